/*
 * Cancels an item's durability loss, at a configured percent chance, while the server is in a
 * chain-mining or tree-cutting pass flagged on VillagerPLUS.
 */
package build.villagerplus.mixin.QoLplayer;

import build.villagerplus.VillagerPLUS;

import java.util.function.Consumer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemStack.class)
public class ToolDurabilityFilterMixin {

    @Inject(method = "applyDamage(ILnet/minecraft/server/level/ServerPlayer;Ljava/util/function/Consumer;)V", at = @At("HEAD"), cancellable = true)
    private void filtrarGastoDeDurabilidade(int newDamage, ServerPlayer player, Consumer<?> onBreak, CallbackInfo ci) {

        // Client-side calls, calls without a player and a config that is not yet loaded leave the
        // damage untouched.
        if (player == null || player.level().isClientSide() || VillagerPLUS.CONFIG == null) return;
        RandomSource random = player.getRandom();

        // random.nextInt(100) gives 0 to 99, so a chance of 50 cancels on 50 of the 100 values.
        // When both flags are set and the first roll fails, the tree-cutting check rolls again.
        if (VillagerPLUS.isChainMining) {
            if (random.nextInt(100) < VillagerPLUS.CONFIG.quickMiningDurabilitySaveChance) {
                ci.cancel();
                return;
            }
        }

        if (VillagerPLUS.isTreeCutting) {
            if (random.nextInt(100) < VillagerPLUS.CONFIG.rapidWoodCuttingDurabilitySaveChance) {
                ci.cancel();
                return;
            }
        }
    }
}
