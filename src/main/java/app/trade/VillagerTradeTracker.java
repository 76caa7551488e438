/*
 * Keeps one TradeTracker session per villager found near the player and uses those sessions to
 * pick villagers or merchant recipes for a wanted item. scanVillagers fills the session list.
 * updateTrader and recordTrade then store recipes, restock time and trade time on the matching
 * sessions, and the find methods read those values. The find methods only consider sessions that
 * know the item's stock, hold no more than the player's count and are due for restock. Every loop
 * also reads the shared static stateFlag: when it is nonzero, the loop ends after its first
 * element. findVillager can raise stateFlag from Node.dirty.
 */
package app.trade;

import app.registry.UtilityMod;
import app.node.Node;
import S.U.P.inventory.InventoryUtil;
import S.U.P.distance.DistanceUtil;
import app.chat.util.ChatMessenger;

import java.util.ArrayList;
import java.util.Iterator;

import net.minecraft.client.gui.GuiMerchant;
import net.minecraft.entity.Entity;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.item.Item;
import net.minecraft.village.MerchantRecipe;

public class VillagerTradeTracker
{
    /**
     * Holds one TradeTracker per tracked villager. Sessions are added only by scanVillagers and
     * are never removed in this class. getSessions hands out this same list.
     */
    ArrayList sessions;
    // nonzero switches the lookups below to their short-circuit paths
    public static int stateFlag;
    /**
     * Message fragments filled by the static initializer; indices 0 and 5 frame the chat report,
     * and 1 to 4 label the describe output.
     */
    private static final String[] STRINGS;
    
    public VillagerTradeTracker() {
        this.sessions = new ArrayList();
    }
    
    public void scanVillagers() {
        // Walks the client world's entity list on every call. A session is added only for a
        // villager within 10.0 by DistanceUtil.distanceToEntityEye that is not already tracked.
        final Iterator iterator = UtilityMod.mc.field_71441_e.field_72996_f.iterator();
        while (iterator.hasNext()) {
            final Entity entity = (Entity) iterator.next();
            try {
                final boolean isVillager = entity instanceof EntityVillager;
                if (stateFlag == 0) {
                    if (!isVillager || !(DistanceUtil.distanceToEntityEye(entity) <= 10.0)) {
                        continue;
                    }
                } else if (isVillager) {
                    break;
                }
                final EntityVillager villager = (EntityVillager) entity;
                // isTracked compares by reference, so repeated scans add no duplicate session for
                // the same villager entity.
                if (!isTracked(villager) && stateFlag == 0) {
                    this.sessions.add(new TradeTracker(villager));
                }
            } catch (NullPointerException nullPointerException) {
                // The catch rethrows the same exception, so a null error reaches the caller
                // exactly as if it were uncaught.
                throw nullPointerException;
            }
            if (stateFlag != 0) break;
        }
    }
    
    /**
     * Matches on object identity of getVillager, not equals, and returns false for an empty
     * session list.
     */
    public boolean isTracked(final EntityVillager entityVillager) {
        final Iterator iterator = this.sessions.iterator();
        while (iterator.hasNext()) {
            final TradeTracker tradeTracker = (TradeTracker) iterator.next();
            if (tradeTracker.getVillager() == entityVillager) {
                return true;
            }
            if (stateFlag != 0) break;
        }
        return false;
    }
    
    /**
     * Returns the villager of the qualifying session with the lowest stock, and ties keep the
     * earlier session; a stock of -1 means the item is unknown to that session. Example: heldCount
     * 8 and due sessions with stock 5, 3, 3 pick 5 first, then the first 3, and skip the second 3.
     * Returns null when no session qualifies.
     */
    public EntityVillager findVillager(final Item item, final int heldCount) {
        EntityVillager villager = null;
        // The 0 is never compared while villager is null, so the first qualifying session is
        // always taken.
        int lowestStock = 0;
        final Iterator iterator = this.sessions.iterator();
        while (iterator.hasNext()) {
            final TradeTracker tradeTracker = (TradeTracker) iterator.next();
            final int stockOf = tradeTracker.getStockOf(item);
            try {
                if (stateFlag != 0) {
                    if (stockOf > -1) {
                        break;
                    }
                    tradeTracker.isRestockDue();
                } else {
                    if (stockOf == -1 || stockOf > heldCount) {
                        continue;
                    }
                    if (!tradeTracker.isRestockDue()) {
                        continue;
                    }
                    // keep the session with the lowest stock seen so far
                    if (stockOf >= lowestStock && villager != null) {
                        continue;
                    }
                }
            } catch (NullPointerException nullPointerException) {
                throw nullPointerException;
            }
            lowestStock = stockOf;
            // The recipe this returns is not kept; only the villager is returned.
            tradeTracker.findRecipe(item);
            villager = tradeTracker.getVillager();
            if (stateFlag != 0) break;
        }
        try {
            // While Node.dirty is set, each call increments stateFlag, which sends every later
            // lookup down its short-circuit path.
            if (Node.dirty) { ++stateFlag; }
            return villager;
        } catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        }
    }
    
    /**
     * Uses the same selection as findVillager but ranks sessions by getStockAfterRestock. It
     * remembers the chosen session's recipe and, when the merchantTrader notify setting is on,
     * sends one chat line naming that recipe's two stacks.
     */
    public EntityVillager findVillagerWithReport(final Item item, final int heldCount) {
        EntityVillager villager = null;
        int lowestStock = 0;
        MerchantRecipe merchantRecipe = null;
        boolean report = false;
        boolean interrupted = false;
        final Iterator iterator = this.sessions.iterator();
        while (iterator.hasNext()) {
            final TradeTracker tradeTracker = (TradeTracker) iterator.next();
            final int stockAfterRestock = tradeTracker.getStockAfterRestock(item);
            if (stateFlag != 0) {
                // the scan stops at the first session and reports on any nonzero stock
                report = stockAfterRestock != 0;
                interrupted = true;
                break;
            }
            try {
                if (stockAfterRestock == -1 || stockAfterRestock > heldCount) {
                    continue;
                }
                if (!tradeTracker.isRestockDue()) {
                    continue;
                }
                if (stockAfterRestock >= lowestStock && villager != null) {
                    continue;
                }
            } catch (NullPointerException nullPointerException) {
                throw nullPointerException;
            }
            lowestStock = stockAfterRestock;
            merchantRecipe = tradeTracker.findRecipe(item);
            villager = tradeTracker.getVillager();
            if (stateFlag != 0) {
                Node.dirty = !Node.dirty;
                break;
            }
        }
        if (!interrupted) {
            // A report is sent only when a recipe was found and the setting is enabled; the single
            // & evaluates both sides even when the recipe is null.
            report = merchantRecipe != null & UtilityMod.moduleManager.merchantTrader.notifySetting.isEnabled();
        }
        try {
            if (report) {
                ChatMessenger.sendPlainMessage(STRINGS[5] + merchantRecipe.func_77394_a().func_82833_r() + STRINGS[0] + merchantRecipe.func_77397_d().func_82833_r());
            }
            return villager;
        } catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        }
    }
    
    /**
     * Tries the items in list order, passing the player's current count from
     * InventoryUtil.countItem. Returns the first non-null villager, or null when the list is empty
     * or nothing matches.
     */
    public EntityVillager findVillagerAmong(final ArrayList list) {
        // read once, findVillager may change it
        final int flag = stateFlag;
        final Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            final Item item = (Item) iterator.next();
            final EntityVillager villager = this.findVillager(item, InventoryUtil.countItem(item));
            try {
                if (flag != 0) return villager;
                if (villager != null) {
                    return villager;
                }
            } catch (NullPointerException nullPointerException) {
                throw nullPointerException;
            }
            if (flag != 0) break;
        }
        return null;
    }
    
    /**
     * Tries each item in order and returns the first non-null villager. Each
     * findVillagerWithReport call along the way may post its own chat line.
     */
    public EntityVillager findVillagerWithReportAmong(final ArrayList list) {
        final Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            final Item item = (Item) iterator.next();
            final EntityVillager villagerWithReport = this.findVillagerWithReport(item, InventoryUtil.countItem(item));
            try {
                if (stateFlag != 0) return villagerWithReport;
                if (villagerWithReport != null) {
                    return villagerWithReport;
                }
            } catch (NullPointerException nullPointerException) {
                throw nullPointerException;
            }
            if (stateFlag != 0) break;
        }
        return null;
    }
    
    /**
     * Returns the recipe of the first session in list order that knows the item, holds no more
     * than heldCount and is due for restock. Unlike findVillager, it does not look for the lowest
     * stock.
     */
    public MerchantRecipe findRecipe(final Item item, final int heldCount) {
        final Iterator iterator = this.sessions.iterator();
        while (iterator.hasNext()) {
            final TradeTracker tradeTracker = (TradeTracker) iterator.next();
            try {
                if (stateFlag != 0) {
                    if (tradeTracker.getStockOf(item) > -1) {
                        break;
                    }
                } else {
                    if (tradeTracker.getStockOf(item) == -1 || tradeTracker.getStockOf(item) > heldCount) {
                        continue;
                    }
                    if (!tradeTracker.isRestockDue()) {
                        continue;
                    }
                }
            } catch (NullPointerException nullPointerException) {
                throw nullPointerException;
            }
            return tradeTracker.findRecipe(item);
        }
        return null;
    }
    
    /**
     * Returns the first non-null recipe across the items, each checked against the player's
     * current count, or null if none is found.
     */
    public MerchantRecipe findRecipeAmong(final ArrayList list) {
        final Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            final Item item = (Item) iterator.next();
            final MerchantRecipe recipe = this.findRecipe(item, InventoryUtil.countItem(item));
            try {
                if (stateFlag != 0) return recipe;
                if (recipe != null) {
                    return recipe;
                }
            } catch (NullPointerException nullPointerException) {
                throw nullPointerException;
            }
            if (stateFlag != 0) break;
        }
        return null;
    }
    
    /**
     * Copies the open merchant screen's recipe list for the player into every session of this
     * villager and stamps the restock time. The session's name is set only after that, so it
     * matches the entity's current name.
     */
    public void updateTrader(final EntityVillager entityVillager, final GuiMerchant guiMerchant) {
        final Iterator iterator = this.sessions.iterator();
        while (iterator.hasNext()) {
            final TradeTracker tradeTracker = (TradeTracker) iterator.next();
            try {
                if (stateFlag == 0) {
                    if (tradeTracker.getVillager() != entityVillager) {
                        continue;
                    }
                    tradeTracker.setRecipes(guiMerchant.func_147035_g().func_70934_b(UtilityMod.mc.field_71439_g));
                    tradeTracker.setLastRestockTime();
                }
                tradeTracker.villagerName = entityVillager.func_70005_c_();
                if (stateFlag != 0) break;
            } catch (NullPointerException nullPointerException) {
                throw nullPointerException;
            }
        }
    }
    
    /**
     * Stamps the last trade time on every session of the given villager and leaves all other
     * sessions unchanged.
     */
    public void recordTrade(final EntityVillager entityVillager) {
        final Iterator iterator = this.sessions.iterator();
        while (iterator.hasNext()) {
            final TradeTracker tradeTracker = (TradeTracker) iterator.next();
            try {
                if (stateFlag == 0 && tradeTracker.getVillager() != entityVillager) {
                    continue;
                }
                tradeTracker.setLastTradeTime();
                if (stateFlag != 0) break;
            } catch (NullPointerException nullPointerException) {
                throw nullPointerException;
            }
        }
    }
    
    /**
     * Collects the villagers whose session has a null or empty recipe list, such as those
     * updateTrader has not filled yet. The returned list is new on each call.
     */
    public ArrayList getVillagersWithoutRecipes() {
        final ArrayList list = new ArrayList();
        final Iterator iterator = this.sessions.iterator();
        while (iterator.hasNext()) {
            final TradeTracker tradeTracker = (TradeTracker) iterator.next();
            try {
                if (stateFlag != 0) return (ArrayList) tradeTracker.getRecipes();
                // villagers without known recipes are collected
                if (tradeTracker.getRecipes() != null) {
                    if (!tradeTracker.getRecipes().isEmpty()) {
                        continue;
                    }
                }
            } catch (NullPointerException nullPointerException) {
                throw nullPointerException;
            }
            list.add(tradeTracker.getVillager());
            if (stateFlag != 0) break;
        }
        return list;
    }
    
    /**
     * Returns the live list itself, so a caller's changes alter the tracked sessions.
     */
    public ArrayList getSessions() {
        return this.sessions;
    }
    
    /**
     * Builds a text report for each session. It holds the name line, then one line per recipe with
     * both stack counts and names plus func_82784_g, then the restock and trade times and two
     * blank lines.
     */
    public String describe() {
        final StringBuilder sb = new StringBuilder();
        final Iterator iterator = this.sessions.iterator();
        while (iterator.hasNext()) {
            final TradeTracker tradeTracker = (TradeTracker) iterator.next();
            sb.append(tradeTracker.villagerName + "\n");
            if (stateFlag != 0) break;
            // A null recipe list is treated as empty, so sessions without recipes still print
            // their name and times.
            final Iterator recipeIterator = (tradeTracker.getRecipes() == null ? new ArrayList() : tradeTracker.getRecipes()).iterator();
            while (recipeIterator.hasNext()) {
                final MerchantRecipe merchantRecipe = (MerchantRecipe) recipeIterator.next();
                try {
                    sb.append(merchantRecipe.func_77394_a().func_190916_E() + " " + merchantRecipe.func_77394_a().func_82833_r() + STRINGS[2] + merchantRecipe.func_77397_d().func_190916_E() + " " + merchantRecipe.func_77397_d().func_82833_r() + STRINGS[1] + merchantRecipe.func_82784_g() + "\n");
                    if (stateFlag != 0) break;
                }
                catch (NullPointerException nullPointerException) {
                    throw nullPointerException;
                }
            }
            sb.append(STRINGS[4] + tradeTracker.getLastRestockTime() + "\n");
            sb.append(STRINGS[3] + tradeTracker.getLastTradeTime() + "\n");
            sb.append("\n");
            sb.append("\n");
        }
        return sb.toString();
    }
    
    static {
        // decodes the message fragments: length-prefixed chunks, each XOR-ed with a 7-value key
        final String[] decoded = new String[6];
        // Every slot starts as an empty string, so no entry of STRINGS is null even if a slot is
        // not filled.
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        String data = "";
        int dataLength = "".length();
        int chunkLength = 5;
        int pos = -1;
        boolean lastPart = false;
        while (!data.isEmpty()) {
            ++pos;
            final char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
            for (int index = 0; index < chars.length; ++index) {
                final int key;
                switch (index % 7) {
                    case 0:
                        key = 77;
                        break;
                    case 1:
                        key = 31;
                        break;
                    case 2:
                        key = 6;
                        break;
                    case 3:
                        key = 15;
                        break;
                    case 4:
                        key = 39;
                        break;
                    case 5:
                        key = 28;
                        break;
                    default:
                        key = 67;
                        break;
                }
                chars[index] = (char) (chars[index] ^ key);
            }
            // Each decoded chunk takes the next slot, so at most six chunks fit before the array
            // overflows.
            decoded[count++] = new String(chars).intern();
            pos += chunkLength;
            if (pos < dataLength) {
                // The character right after a chunk gives the length of the next chunk.
                chunkLength = data.charAt(pos);
                continue;
            }
            if (lastPart) {
                break;
            }
            // When the first data run ends, the loop switches once to a second run with a fresh
            // position, and lastPart stops it at the end of that run.
            lastPart = true;
            data = "";
            dataLength = "".length();
            chunkLength = '\n';
            pos = -1;
        }
        STRINGS = decoded;
    }
}
