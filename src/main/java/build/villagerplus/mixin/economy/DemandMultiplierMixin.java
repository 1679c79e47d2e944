package build.villagerplus.mixin.economy;

import build.villagerplus.VillagerPLUS;

import net.minecraft.world.item.trading.MerchantOffer;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = MerchantOffer.class, priority = 1500) 
public abstract class DemandMultiplierMixin {

    @Shadow private int demand; // Campo original do Minecraft
    @Shadow private int uses;
    @Shadow @Final private int maxUses;

    // Controla a Flutuação Base
    @Inject(method = "updateDemand", at = @At("TAIL"))
    private void applyDynamicDemand(CallbackInfo ci) {
        // Vanilla has just added this restock's change, uses - (maxUses - uses), to the stored
        // field. Only that change is rescaled, so earlier demand is not scaled again. The int cast
        // truncates toward zero, so a change of 5 × 1.5 gives 7 and -3 × 1.5 gives -4. The game's
        // getDemand returns the stored field as it stands, so the multiplier is applied once.
        if (VillagerPLUS.CONFIG != null) {
            double multiplier = VillagerPLUS.CONFIG.demandMultiplier;
            int change = this.uses - (this.maxUses - this.uses);
            this.demand = this.demand - change + (int) (change * multiplier);
        }
    }
}
