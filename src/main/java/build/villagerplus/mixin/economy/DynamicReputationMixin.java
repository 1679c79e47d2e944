package build.villagerplus.mixin.economy;

import build.villagerplus.VillagerPLUS;

import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = Villager.class, priority = 1500)
public class DynamicReputationMixin {

    @Inject(method = "updateSpecialPrices", at = @At("HEAD"), cancellable = true, require = 0)
    private void handleReputationPrices(CallbackInfo ci) {
        if (VillagerPLUS.CONFIG == null) return;
        
        // Se a reputação não foi configurada, deixa o Minecraft usar a vanilla
        if (VillagerPLUS.CONFIG.dynamicReputation == 0) return;

        Villager villager = (Villager) (Object) this;
        // Client-side calls return before the cancel, so vanilla pricing still runs there.
        if (villager.level() == null || villager.level().isClientSide()) return;

        // Se a reputação existe, nós assumimos o controle total da função:
        // a função original não é executada
        ci.cancel(); 

        MerchantOffers offers = villager.getOffers();
        if (offers == null) return;

        // Limita a reputação ao intervalo de -100 a 100
        int finalReputationValue = VillagerPLUS.CONFIG.dynamicReputation;
        // The clamp keeps the price difference within the base cost, so a discount never exceeds
        // the price.
        if (finalReputationValue > 100) finalReputationValue = 100;
        if (finalReputationValue < -100) finalReputationValue = -100;

        for (MerchantOffer offer : offers) {
            // O sinal é invertido: reputação positiva gera desconto (diferença negativa), negativa gera multa
            int baseCost = offer.getBaseCostA().getCount();
            // At reputation 50, a base cost of 10 gives -5; at -100 it gives +10. The cast
            // truncates toward zero, so a base cost of 3 at reputation 50 gives -1.
            int specialPrice = (int) (baseCost * (-finalReputationValue / 100.0f));
            offer.setSpecialPriceDiff(specialPrice);
        }
    }
}
