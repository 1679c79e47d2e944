/*
 * While the infiniteStock setting is on, both hooks replace the MerchantOffer methods:
 * isOutOfStock answers false and getUses answers 0. With the setting off, or before the config is
 * loaded, the vanilla methods run unchanged.
 */
package build.villagerplus.mixin.economy;

import build.villagerplus.VillagerPLUS;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net.minecraft.world.item.trading.MerchantOffer", priority = 1500)
public class InfiniteStockMixin {

    @Shadow private int uses;

    @Inject(method = "isOutOfStock", at = @At("HEAD"), cancellable = true, require = 0)
    private void forceNeverOutOfStock(CallbackInfoReturnable<Boolean> cir) {
        if (VillagerPLUS.CONFIG != null && VillagerPLUS.CONFIG.infiniteStock) {
            // Zeroing the stored field as well means code that reads uses directly also sees an
            // unused offer.
            this.uses = 0; 
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "getUses", at = @At("HEAD"), cancellable = true, require = 0)
    private void returnZeroUses(CallbackInfoReturnable<Integer> cir) {
        if (VillagerPLUS.CONFIG != null && VillagerPLUS.CONFIG.infiniteStock) {
            cir.setReturnValue(0);
        }
    }
}
