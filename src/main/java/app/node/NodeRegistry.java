/*
 * Keeps setting nodes in the entries list and answers lookups over it by owner, name and parent.
 * Owner names go through resolveOwner to the module manager, and nodes match by reference equality
 * with the module it returns. Each finder scans in list order and returns the first hit or null,
 * so a duplicate after the first is never returned. allEntries and findRootsOf read the
 * featureManager's list rather than this instance's.
 */
package app.node;

import app.registry.UtilityMod;
import app.core.Module;
import app.node.api.FolderSelection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class NodeRegistry
{
    /**
     * Raw-typed; every element is cast to Node, so anything else stored here makes the finders
     * throw ClassCastException.
     */
    public ArrayList entries;
    private ArrayList pending;
    
    public NodeRegistry() {
        this.pending = new ArrayList(Collections.emptyList());
        this.entries = new ArrayList();
    }
    
    public static ArrayList allEntries() {
        return UtilityMod.featureManager.entries;
    }
    
    public ArrayList entriesOf(final Module mod) {
        return mod.getFeatures();
    }
    
    /**
     * A root is a node owned by mod that has no parent; results keep the order of the global list.
     */
    public ArrayList findRootsOf(final Module mod) {
        final ArrayList<Node> list = new ArrayList<Node>();
        final Iterator iterator = allEntries().iterator();
        while (true) {
            if (iterator.hasNext()) {
                final Node member = (Node)iterator.next();
                if (member.getOwner() != mod || member.getParent() != null) {
                    continue;
                }
                list.add(member);
            } else {
                return list;
            }
        }
    }
    
    /**
     * Collects the parentless nodes of the named owner, then returns the first one whose name
     * equals name.
     */
    public Node findByOwnerAndName(final String ownerName, final String name) {
        final ArrayList<Node> list = new ArrayList<Node>();
        final Iterator iterator = this.entries.iterator();
        while (true) {
            if (iterator.hasNext()) {
                final Node member = (Node)iterator.next();
                // resolveOwner runs again for every entry; if it yields null, only nodes without
                // an owner pass this test.
                if (member.getOwner() != this.resolveOwner(ownerName) || member.getParent() != null) {
                    continue;
                }
                list.add(member);
            } else {
                final Iterator<Node> candidates = list.iterator();
                while (true) {
                    if (candidates.hasNext()) {
                        final Node node;
                        if (!(node = candidates.next()).getName().equals(name)) {
                            continue;
                        }
                        return node;
                    }
                    return null;
                }
            }
        }
    }
    
    /**
     * Works like findByOwnerAndName, except that child nodes are candidates too.
     */
    public Node findAnyByOwnerAndName(final String ownerName, final String name) {
        final ArrayList<Node> list = new ArrayList<Node>();
        final Iterator iterator = this.entries.iterator();
        while (true) {
            if (iterator.hasNext()) {
                final Node member = (Node)iterator.next();
                if (member.getOwner() != this.resolveOwner(ownerName)) {
                    continue;
                }
                list.add(member);
            } else {
                final Iterator<Node> candidates = list.iterator();
                while (true) {
                    if (candidates.hasNext()) {
                        final Node result;
                        if (!(result = candidates.next()).getName().equals(name)) {
                            continue;
                        }
                        return result;
                    }
                    // On a miss with dirty set, SettingType.counter is increased, which makes
                    // later Node constructors flip dirty.
                    if (Node.dirty) {
                        final int i = SettingType.counter;
                        SettingType.counter = i + 1;
                    }
                    return null;
                }
            }
        }
    }
    
    /**
     * Matches only child nodes, because a root has a null parent; owner A, parent P and name x
     * finds an entry x owned by A whose direct parent is named P.
     */
    public Node findByPath(final String ownerName, final String parentName, final String name) {
        final Iterator iterator = this.entries.iterator();
        while (iterator.hasNext()) {
            final Node node = (Node)iterator.next();
            // getOwner() is dereferenced here, so every entry whose name matches must have an
            // owner.
            if (node.getName().equals(name) && node.getOwner().getName().equals(ownerName)) {
                final Node parent;
                if ((parent = node.getParent()) != null && parent.getName().equals(parentName)) {
                    return node;
                }
                continue;
            }
        }
        return null;
    }
    
    /**
     * Ignores owner and parent, so when several modules use the same name the earliest entry wins.
     */
    public Node findByName(final String name) {
        final Iterator iterator = this.entries.iterator();
        while (iterator.hasNext()) {
            final Node node;
            if (!(node = (Node)iterator.next()).getName().equals(name)) {
                continue;
            }
            return node;
        }
        return null;
    }
    
    public Module resolveOwner(final String name) {
        return UtilityMod.moduleManager.findModule(name);
    }
    
    /**
     * Sets the enabled flag to false on each StringArrayList entry; such entries are cast to
     * FolderSelection and must be instances of it, and all other types are skipped.
     */
    public void clearAllSelections() {
        final Iterator iterator = this.entries.iterator();
        while (true) {
            if (iterator.hasNext()) {
                final Node member;
                if (!((member = (Node)iterator.next()).getType() == SettingType.StringArrayList)) {
                    continue;
                }
                ((FolderSelection)member).setEnabledFlag(false);
            } else {
                return;
            }
        }
    }
}
