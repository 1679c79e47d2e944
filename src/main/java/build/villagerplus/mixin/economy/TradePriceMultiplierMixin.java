/*
 * Scales the cost count returned by getModifiedCostCount by the configured tradePriceMultiplier,
 * then rounds it and clamps it to 1..64.
 */
package build.villagerplus.mixin.economy;

import build.villagerplus.VillagerPLUS;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.world.item.trading.MerchantOffer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(value = MerchantOffer.class, priority = 1500)
public class TradePriceMultiplierMixin {

    @ModifyReturnValue(method = "getModifiedCostCount", at = @At("RETURN"))
    private int modifyTradePrice(int originalValue) {
        if (VillagerPLUS.CONFIG == null) return originalValue;
        
        float multiplier = VillagerPLUS.CONFIG.tradePriceMultiplier;
        
        if (multiplier == 1.0f) return originalValue;
        
        int modifiedValue = Math.round(originalValue * multiplier);
        // For example, 10 × 1.5 rounds to 15, 50 × 2 = 100 is clamped to 64, and 1 × 0.3 rounds to
        // 0, which is raised to 1.
        return Math.max(1, Math.min(modifiedValue, 64));
    }
}
