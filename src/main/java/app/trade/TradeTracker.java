package app.trade;

import S.U.P.inventory.InventoryUtil;

import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.village.MerchantRecipe;
import net.minecraft.village.MerchantRecipeList;

public class TradeTracker {
    
    public String villagerName;

    /**
     * Object reference to the entity this object analyzes.
     */
    private EntityVillager villager;

    private MerchantRecipeList recipes = null;
    private long lastRestockTime = 0;
    private long lastTradeTime = 0;

    public TradeTracker(EntityVillager e) {
        villager = e;
    }

    /**
     * Gets the backing {@link EntityVillager} object.
     * @return EntityVillager
     */
    public EntityVillager getVillager() {
        return villager;
    }


    /**
     * Gets the time when the last trade was completed.
     * @return Long timestamp
     */
    public long getLastTradeTime() {
        return lastTradeTime;
    }

    /**
     * Sets the time when the last trade was completed
     * by getting the system time.
     */
    public void setLastTradeTime() {
        lastTradeTime = System.currentTimeMillis();
    }


    /**
     * Gets the time when the villager was last restocked.
     * @return Long timestamp
     */
    public long getLastRestockTime() {
        return lastRestockTime;
    }

    /**
     * Sets the time when the villager was last restocked
     * by getting the system time.
     */
    public void setLastRestockTime() {
        lastRestockTime = System.currentTimeMillis();
    }


    /**
     * Gets the generated trade recipe list as a MerchantRecipeList object.
     * @return Generated trade recipe list
     */
    public MerchantRecipeList getRecipes() {
        return recipes;
    }

    /**
     * Sets the trade recipe list.
     * @param r Trade recipe list object
     */
    public void setRecipes(MerchantRecipeList r) {
        recipes = r;
    }


    /**
     * For the first matching trade that buys the item, returns the amount of the
     * first bought item. For a trade that sells it, returns 0 if enough emeralds
     * are held, else -1. Disabled trades are skipped unless a trade happened
     * since the last restock. If no trade matches, returns -1.
     * @param selector The item to find.
     * @return Amount, 0 or -1.
     */
    public int getStockOf(Item selector) {
        if(recipes == null) {
            return -1;
        }
        for(MerchantRecipe recipe : recipes) {
            if(recipe.func_82784_g() && getLastTradeTime() < getLastRestockTime()) {
                continue;
            }
            Item i = recipe.func_77394_a().func_77973_b();
            if(i == selector) {
                return recipe.func_77394_a().func_190916_E();
            }
            i = recipe.func_77397_d().func_77973_b();
            if(i == selector) {
                i = Items.field_151166_bC;
                if(InventoryUtil.countItem(i) >= recipe.func_77394_a().func_190916_E()) {
                    return 0;
                } else {
                    return -1;
                }
            }
        }
        return -1;
    }

    /**
     * Like {@link #getStockOf(Item)}, but a disabled trade only counts when the
     * restock came less than 18000 ms after the last trade and more than 3000 ms ago.
     * If no trade matches, returns -1.
     * @return Amount, 0 or -1.
     */
    public int getStockAfterRestock(Item selector) {
        if(recipes == null) {
            return -1;
        }
        for(MerchantRecipe recipe : recipes) {           
            if(recipe.func_82784_g() &&
            ((getLastRestockTime() - getLastTradeTime() >= 60 * 60 * 5) ||
            (System.currentTimeMillis() - getLastRestockTime() <= 3000)
            )) {
                continue;
            }
            Item i = recipe.func_77394_a().func_77973_b();
            if(i == selector) {
                return recipe.func_77394_a().func_190916_E();
            }
            i = recipe.func_77397_d().func_77973_b();
            if(i == selector) {
                i = Items.field_151166_bC;
                if(InventoryUtil.countItem(i) >= recipe.func_77394_a().func_190916_E()) {
                    return 0;
                } else {
                    return -1;
                }
            }
        }
        return -1;
    }

    /**
     * Calculates whether more than 3300 ms have passed since the last trade.
     * @return boolean
     */
    public boolean isRestockDue() {
        return (System.currentTimeMillis() - getLastTradeTime()) > 60 * 55L;
    }

    /**
     * Finds the first enabled trade that buys or sells the item.
     * Returns null if there is none.
     * @param selector Trade item
     * @return MerchantRecipe
     */
    public MerchantRecipe findRecipe(Item selector) {
        if(recipes == null) {
            return null;
        }
        for(MerchantRecipe recipe : recipes) {
            if(recipe.func_82784_g()) {
                continue;
            }
            if(recipe.func_77394_a().func_77973_b() == selector) {
                return recipe;
            }
            else if(recipe.func_77397_d().func_77973_b() == selector) {
                return recipe;
            }
        }
        return null;
    }
}
