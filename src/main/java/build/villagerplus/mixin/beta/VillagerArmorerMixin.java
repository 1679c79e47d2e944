package build.villagerplus.mixin.beta;

import build.villagerplus.VillagerPLUS;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.villager.VillagerData;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Villager.class)
public class VillagerArmorerMixin {

    @Inject(method = "updateTrades(Lnet/minecraft/server/level/ServerLevel;)V", at = @At("TAIL"))
    private void aoAtualizarTrocasDeEquipamentos(ServerLevel level, CallbackInfo ci) {
        // Inside a mixin, this is the Villager instance at runtime; the cast through Object gets
        // past the compile-time type check.
        Villager villager = (Villager) (Object) this;
        
        VillagerData data = villager.getVillagerData();
        if (data.profession() == null) return;

        int nivelDesejado = 0;
        String profissaoNome = "";

        // 1. Define o nível com base na profissão do Aldeão
        if (data.profession().is(VillagerProfession.ARMORER)) {
            nivelDesejado = VillagerPLUS.CONFIG.armorerEnchantmentLevel;
            profissaoNome = "Armorer";
        } else if (data.profession().is(VillagerProfession.WEAPONSMITH)) {
            nivelDesejado = VillagerPLUS.CONFIG.weaponsmithEnchantmentLevel;
            profissaoNome = "Weaponsmith";
        } else if (data.profession().is(VillagerProfession.TOOLSMITH)) {
            nivelDesejado = VillagerPLUS.CONFIG.toolsmithEnchantmentLevel;
            profissaoNome = "Toolsmith";
        }

        // Se não for uma profissão gerenciada ou estiver desativada na configuração, encerra o método
        if (nivelDesejado <= 0) {
            return;
        }

        MerchantOffers ofertas = villager.getOffers();
        if (ofertas == null || ofertas.isEmpty()) return;

        System.out.println("[VillagerPLUS-Debug] Modifying trades of " + profissaoNome + " for the level: " + nivelDesejado);

        // This runs at the tail of updateTrades, after new offers are added, so offers rewritten
        // on an earlier call pass through again and are skipped by phase 1.
        for (MerchantOffer oferta : ofertas) {
            if (oferta == null) {
                continue;
            }

            ItemStack itemResultado = oferta.getResult();
            if (itemResultado == null || itemResultado.isEmpty() || !itemResultado.has(DataComponents.ENCHANTMENTS)) {
                continue;
            }

            // 2. Lê os encantamentos atuais
            ItemEnchantments encantamentosAtuais = itemResultado.get(DataComponents.ENCHANTMENTS);
            if (encantamentosAtuais == null || encantamentosAtuais.isEmpty()) {
                continue;
            }

            boolean precisaAtualizar = false;
            
            // ==========================================================
            // FASE 1: LEITURA
            // Iteramos sobre TODOS os encantamentos atuais para validar os níveis
            // ==========================================================
            for (Object2IntMap.Entry<Holder<Enchantment>> entrada : encantamentosAtuais.entrySet()) {
                Holder<Enchantment> enchantmentHolder = entrada.getKey();
                if (enchantmentHolder == null) {
                    continue;
                }

                // This pass only decides whether a rewrite is needed; the level actually written
                // is computed separately in phase 2.
                int maxNativo = enchantmentHolder.value().getMaxLevel();
                // Encantamentos de nível único (ex: Mending) ficam sempre no nível 1
                int nivelAlvo = (maxNativo == 1) ? 1 : Math.min(nivelDesejado, 5); 
                
                // Se o nível atual for diferente do alvo do config, precisamos atualizar
                if (entrada.getIntValue() != nivelAlvo) {
                    precisaAtualizar = true;
                    break;
                }
            }

            // Se todos os encantamentos do item já estiverem de acordo com o config, ignora
            if (!precisaAtualizar) {
                continue;
            }

            // ==========================================================
            // FASE 2: ESCRITA
            // ==========================================================
            try {
                // ItemEnchantments is immutable, so a mutable copy is edited while the original
                // map is iterated, and the collection being looped over is never changed.
                ItemEnchantments.Mutable novosEncantamentos = new ItemEnchantments.Mutable(encantamentosAtuais);
                
                // Iteramos por todos novamente para atualizar a cópia
                for (Object2IntMap.Entry<Holder<Enchantment>> entrada : encantamentosAtuais.entrySet()) {
                    Holder<Enchantment> enchantmentHolder = entrada.getKey();
                    if (enchantmentHolder == null) {
                        continue;
                    }

                    // Levels can go down as well as up. Config 3 gives Sharpness (max 5) level 3,
                    // config 7 gives Unbreaking (max 3) level 3, and Mending (max 1) stays at 1.
                    int maxNativo = enchantmentHolder.value().getMaxLevel();
                    
                    // Limita ao nível máximo nativo do encantamento
                    int nivelFinal = (maxNativo == 1) ? 1 : Math.min(nivelDesejado, maxNativo);
                    novosEncantamentos.set(enchantmentHolder, nivelFinal);
                }
                
                // Aplica a mudança apenas uma vez com as imutáveis
                itemResultado.set(DataComponents.ENCHANTMENTS, novosEncantamentos.toImmutable());

            } catch (Exception e) {
                // Logger de segurança para o console
                VillagerPLUS.LOGGER.error("[Villager PLUS] Failed to inject enchantment level into equipment of " + profissaoNome, e);
            }
        }
    }
}
