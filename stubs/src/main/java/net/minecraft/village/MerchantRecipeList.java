// Stand-in for the game (Minecraft 1.12.2): only what the mod calls.
package net.minecraft.village;

import java.util.ArrayList;

public class MerchantRecipeList extends ArrayList<MerchantRecipe> {
}
