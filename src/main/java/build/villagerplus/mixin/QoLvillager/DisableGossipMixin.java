/*
 * Stops positive-valued major and minor negative gossip from being recorded in a villager's gossip
 * store when disableGossip is on; other gossip types pass through.
 */
package build.villagerplus.mixin.QoLvillager;

import build.villagerplus.VillagerPLUS;

import java.util.UUID;

import net.minecraft.world.entity.ai.gossip.GossipContainer;
import net.minecraft.world.entity.ai.gossip.GossipType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GossipContainer.class)
public class DisableGossipMixin {

    /**
     * require = 0 lets the mixin apply without error even if no add method matches, in which case
     * nothing is blocked.
     */
    @Inject(method = "add", at = @At("HEAD"), cancellable = true, require = 0)
    private void blockNegativeGossip(UUID target, GossipType type, int value, CallbackInfo ci) {
        if (VillagerPLUS.CONFIG == null) return;

        if (VillagerPLUS.CONFIG.disableGossip && value > 0) {
            if (type == GossipType.MAJOR_NEGATIVE || type == GossipType.MINOR_NEGATIVE) {
                ci.cancel();
            }
        }
    }
}
