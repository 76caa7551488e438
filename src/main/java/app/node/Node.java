/*
 * Holds one setting entry: its owning Module, an optional parent Node, a SettingType, a name, a
 * title and a marked flag, each changeable through plain accessors. NodeRegistry treats an entry
 * with no parent as a root and matches entries by owner, parent and name. getPath gives the
 * parent's name, or a constant decoded once in the static block when there is no parent. The
 * static dirty flag is shared by every instance; ChatHandler flips it and NodeRegistry reads it.
 */
package app.node;

import app.core.Module;

import net.minecraft.client.Minecraft;

public class Node
{
    private SettingType type;
    private boolean marked;
    private Module owner;
    private Node parent;
    Minecraft client;
    public static boolean dirty;
    public static boolean active;
    private String title;
    private String name;
    private static final String noParentName;
    
    static {
        final char[] charArray = "".toCharArray();
        for (int length = charArray.length, i = 0; i < length; ++i) {
            final char c = charArray[i];
            char key = '\0';
            // Each char of the literal is XORed with a key chosen by its index mod 7, and the
            // interned result becomes noParentName.
            switch (i % 7) {
                case 0: {
                    key = 'R';
                    break;
                }
                case 1: {
                    key = 'q';
                    break;
                }
                case 2: {
                    key = '-';
                    break;
                }
                case 3: {
                    key = '\u0014';
                    break;
                }
                case 4: {
                    key = 'L';
                    break;
                }
                case 5: {
                    key = '\n';
                    break;
                }
                default: {
                    key = '8';
                    break;
                }
            }
            charArray[i] = (char)(c ^ key);
        }
        final String intern = new String(charArray).intern();
        noParentName = intern;
    }
    
    public Node(final Module module, final Node parent, final SettingType type, final String name, final String title) {
        // The client reference is captured when the node is built rather than looked up on each
        // use.
        this.client = Minecraft.func_71410_x();
        this.owner = module;
        this.parent = parent;
        this.type = type;
        // Every new node starts unmarked.
        this.marked = false;
        this.name = name;
        this.title = title;
        // A nonzero SettingType.counter flips the shared dirty flag on each construction.
        if (SettingType.counter != 0) {
            Node.dirty = !Node.dirty;
        }
    }
    
    public Module getOwner() {
        return this.owner;
    }
    
    public void setOwner(final Module owner) {
        this.owner = owner;
    }
    
    public Node getParent() {
        return this.parent;
    }
    
    public String getPath() {
        // Returns only the direct parent's name, not a full chain; a root gets noParentName.
        return (this.getParent() == null) ? Node.noParentName : this.getParent().getName();
    }
    
    public void setParent(final Node parent) {
        this.parent = parent;
    }
    
    public SettingType getType() {
        return this.type;
    }
    
    public void setType(final SettingType type) {
        this.type = type;
    }
    
    public boolean isMarked() {
        return this.marked;
    }
    
    public void setMarked(final boolean marked) {
        this.marked = marked;
    }
    
    public void toggleMarked() {
        // XOR with true negates, so each call flips marked.
        this.setMarked(this.isMarked() ^ true);
    }
    
    public String getName() {
        return this.name;
    }
    
    public void setName(final String name) {
        this.name = name;
    }
    
    public String getTitle() {
        return this.title;
    }
    
    public void setTitle(final String title) {
        this.title = title;
    }
}
