package build.villagerplus.mixin.economy;

import build.villagerplus.VillagerPLUS;

import net.minecraft.world.item.trading.MerchantOffer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = MerchantOffer.class, priority = 1500) 
public abstract class DemandMultiplierMixin {

    @Shadow private int demand; // Campo original do Minecraft

    // 1. Controla o Bônus de Demanda
    @Inject(method = "getDemand", at = @At("HEAD"), cancellable = true, require = 0)
    private void dynamicDemandGetter(CallbackInfoReturnable<Integer> cir) {
        // Only the returned value is scaled; the stored field is not changed here. The int cast
        // truncates toward zero, so demand 5 × 1.5 gives 7 and demand -3 × 1.5 gives -4.
        if (VillagerPLUS.CONFIG != null) {
            double multiplier = VillagerPLUS.CONFIG.demandMultiplier;
            int currentDemand = this.demand;
            cir.setReturnValue((int) (currentDemand * multiplier));
        }
    }

    // 2. Controla a Flutuação Base
    @Inject(method = "updateDemand", at = @At("TAIL"))
    private void applyDynamicDemand(CallbackInfo ci) {
        // This rescales the stored field after each vanilla update, and the getter above scales it
        // again when it is read.
        if (VillagerPLUS.CONFIG != null) {
            double multiplier = VillagerPLUS.CONFIG.demandMultiplier;
            this.demand = (int) (this.demand * multiplier);
        }
    }
}
