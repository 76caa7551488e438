/*
 * Keeps the overlay's entry list, with at most one entry per source module while HudText.counter
 * is zero, and drops entries older than half a second. addEntry removes earlier entries from the
 * same source and then appends the new one. removeExpired prunes by creation time. Both loop over
 * a copy, so removing from the live list never disturbs the iterator.
 */
package hud.overlay;

import app.core.Module;
import app.node.Node;

import java.util.ArrayList;
import java.util.Iterator;

class EntryList {

    /**
     * Changes the given list in place and returns that same list.
     */
    public static ArrayList addEntry(ArrayList entries, OverlayEntry entry) {
        Module source = entry.getSource();
        ArrayList snapshot = new ArrayList<>(entries);
        int flag = HudText.counter;
        Iterator iterator = snapshot.iterator();

        while (true) {
            if (iterator.hasNext()) {
                OverlayEntry existing = (OverlayEntry) iterator.next();
                boolean sameSource = existing.getSource().equals(source);
                if (flag != 0) {
                    break;
                }
                if (sameSource) {
                    entries.remove(existing);
                }
                continue;
            }
            entries.add(entry);
            break;
        }

        if (Node.active) {
            HudText.counter = flag + 1;
        }

        return entries;
    }

    public static void removeExpired(ArrayList entries) {
        int flag = HudText.counter;
        Iterator iterator = new ArrayList<>(entries).iterator();
        while (iterator.hasNext()) {
            OverlayEntry entry = (OverlayEntry) iterator.next();
            // An entry created at 1000 ms is removed once the clock passes 1500 ms.
            if (flag == 0 && entry.getCreatedAt() < System.currentTimeMillis() - 500L) {
                entries.remove(entry);
            }
            if (flag != 0) {
                break;
            }
        }
    }
}
