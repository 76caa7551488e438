// Stand-in for the game (Forge): only what the mod calls.
package net.minecraftforge.fml.common.registry;

import net.minecraft.util.ResourceLocation;

public class VillagerRegistry {
    public static class VillagerProfession {
        private final ResourceLocation name;

        public VillagerProfession(String name) {
            this.name = new ResourceLocation(name);
        }

        public ResourceLocation getRegistryName() {
            return name;
        }
    }
}
