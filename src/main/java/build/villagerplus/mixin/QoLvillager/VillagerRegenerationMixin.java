/*
 * Heals a villager by one health point at a steady rate on the server tick, once it has gone a
 * configured time without being hurt. Each villager keeps its own counter of unhurt ticks spent
 * below full health. The delay and interval from the config decide at which counts a heal fires.
 */
package build.villagerplus.mixin.QoLvillager;

import build.villagerplus.VillagerPLUS;

import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.villager.VillagerData;
import net.minecraft.world.entity.npc.villager.VillagerProfession;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = Villager.class, priority = 1500)
public abstract class VillagerRegenerationMixin {

    @Unique
    private int ticksSinceLastDamage = 0;

    @Inject(method = "tick", at = @At("HEAD"))
    private void handleVillagerRegen(CallbackInfo ci) {
        if (VillagerPLUS.CONFIG == null || !VillagerPLUS.CONFIG.villagerRegeneration) return;

        Villager villager = (Villager) (Object) this;

        if (villager.level().isClientSide()) return;

        if (VillagerPLUS.CONFIG.regenOnlyWhileSleeping && !villager.isSleeping()) {
            return;
        }

        VillagerData data = villager.getVillagerData();

        Holder<VillagerProfession> profissaoHolder = data.profession();
        // An unbound holder skips the profession check; villagers without a profession and nitwits
        // never regenerate.
        if (profissaoHolder.isBound()) {
            String path = BuiltInRegistries.VILLAGER_PROFESSION.getKey(profissaoHolder.value()).getPath();
            if (path.equals("none") || path.equals("nitwit")) {
                return;
            }
        }

        if (data.level() < VillagerPLUS.CONFIG.minimumRegenProfessionLevel) {
            return;
        }

        if (villager.getHealth() >= villager.getMaxHealth()) {
            ticksSinceLastDamage = 0;
            return;
        }

        if (villager.hurtTime == 0) {
            this.ticksSinceLastDamage++;

            // Seconds become ticks at 20 per second, floored at 1 so the modulo below never
            // divides by zero; 0.01 seconds gives 0 ticks, which is raised to 1.
            int delayRequeridoTicks = Math.max(1, (int) (VillagerPLUS.CONFIG.villagerRegenDelaySeconds * 20.0f));
            int intervaloCuraTicks = Math.max(1, (int) (VillagerPLUS.CONFIG.villagerRegenIntervalSeconds * 20.0f));

            if (ticksSinceLastDamage >= delayRequeridoTicks) {
                // With a delay of 100 and an interval of 20, heals happen at counts 100, 120, 140
                // and so on until full health resets the counter.
                if ((ticksSinceLastDamage - delayRequeridoTicks) % intervaloCuraTicks == 0) {
                    villager.heal(1.0f);

                    if (VillagerPLUS.CONFIG.villagerRegenParticles && villager.level() instanceof ServerLevel serverLevel) {
                        serverLevel.sendParticles(ParticleTypes.HAPPY_VILLAGER, villager.getX(), villager.getY() + 1.0, villager.getZ(), 5, 0.3, 0.3, 0.3, 0.0);
                    }
                }
            }
        } else {
            this.ticksSinceLastDamage = 0;
        }
    }
}
