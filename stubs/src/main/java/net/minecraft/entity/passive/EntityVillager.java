// Stand-in for the game (Minecraft 1.12.2): only what the mod calls.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.IMerchant;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.village.MerchantRecipeList;
import net.minecraftforge.fml.common.registry.VillagerRegistry;

public class EntityVillager extends EntityAgeable implements IMerchant {
    public VillagerRegistry.VillagerProfession profession = new VillagerRegistry.VillagerProfession("minecraft:farmer");
    public MerchantRecipeList recipes = new MerchantRecipeList();

    public VillagerRegistry.VillagerProfession getProfessionForge() {
        return profession;
    }

    /**
     * Returns the list as stored and never fills in trades as the game does.
     */
    public MerchantRecipeList func_70934_b(EntityPlayer player) {
        return recipes;
    }
}
