// Stand-in for Minecraft's BuiltInRegistries: the villager professions.
package net.minecraft.core.registries;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.npc.villager.VillagerProfession;

public final class BuiltInRegistries {
    public static final Registry<VillagerProfession> VILLAGER_PROFESSION = new Registry<>();

    static {
        // Only these six professions exist in this stub, while Minecraft registers every vanilla
        // profession.
        for (var key : List.of(VillagerProfession.NONE, VillagerProfession.ARMORER, VillagerProfession.FARMER,
                VillagerProfession.NITWIT, VillagerProfession.TOOLSMITH, VillagerProfession.WEAPONSMITH)) {
            VILLAGER_PROFESSION.register(key, new VillagerProfession());
        }
    }
}
