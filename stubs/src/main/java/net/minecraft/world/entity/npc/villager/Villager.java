// Stand-in for Minecraft's Villager: profession data, gossip, and offers made on first request by
// updateTrades from a plain table of one offer per profession; its special prices follow the
// trading player's reputation.
package net.minecraft.world.entity.npc.villager;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.gossip.GossipContainer;
import net.minecraft.world.entity.ai.gossip.GossipType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

public class Villager extends LivingEntity {
    private VillagerData villagerData;
    private MerchantOffers offers;
    private final GossipContainer gossips = new GossipContainer();

    public Villager(Level level, VillagerData villagerData) {
        super(level);
        this.villagerData = villagerData;
    }

    public VillagerData getVillagerData() {
        return villagerData;
    }

    public GossipContainer getGossips() {
        return gossips;
    }

    @Override
    public void tick() {
        super.tick();
    }

    @Override
    public void hurt(Entity attacker, float amount) {
        super.hurt(attacker, amount);
        if (attacker instanceof Player) gossips.add(attacker.getUUID(), GossipType.MINOR_NEGATIVE, 25);
    }

    public MerchantOffers getOffers() {
        if (offers == null) {
            offers = new MerchantOffers();
            if (level() instanceof ServerLevel serverLevel) updateTrades(serverLevel);
        }
        return offers;
    }

    protected void updateTrades(ServerLevel level) {
        String profession = BuiltInRegistries.VILLAGER_PROFESSION.getKey(villagerData.profession().value()).getPath();
        // The villager's level and chance play no part here, unlike Minecraft, which draws offers
        // at random from its trade lists for each level.
        ItemStack result = switch (profession) {
            case "armorer" -> enchanted(Items.DIAMOND_CHESTPLATE, Enchantments.PROTECTION, 2, Enchantments.UNBREAKING, 1, Enchantments.MENDING, 1);
            case "weaponsmith" -> enchanted(Items.DIAMOND_SWORD, Enchantments.SHARPNESS, 2, Enchantments.MENDING, 1);
            case "toolsmith" -> enchanted(Items.DIAMOND_PICKAXE, Enchantments.EFFICIENCY, 1, Enchantments.UNBREAKING, 2);
            default -> new ItemStack(Items.BREAD, 6);
        };
        getOffers().add(new MerchantOffer(new ItemStack(Items.EMERALD, 10), result, 12, 0.2f));
    }

    @SuppressWarnings("unchecked")
    private static ItemStack enchanted(Item item, Object... enchantmentsAndLevels) {
        ItemEnchantments.Mutable enchantments = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        for (int i = 0; i < enchantmentsAndLevels.length; i += 2) {
            enchantments.set((Holder<Enchantment>) enchantmentsAndLevels[i], (Integer) enchantmentsAndLevels[i + 1]);
        }
        ItemStack stack = new ItemStack(item);
        stack.set(DataComponents.ENCHANTMENTS, enchantments.toImmutable());
        return stack;
    }

    public void startTrading(Player player) {
        // Minecraft also sets the trading player, opens the screen and resets special prices on
        // stopTrading; that step is absent here, so repeated calls pile up discounts.
        updateSpecialPrices(player);
    }

    private void updateSpecialPrices(Player player) {
        int reputation = gossips.getReputation(player.getUUID());
        if (reputation != 0) {
            for (MerchantOffer offer : getOffers()) {
                // The extra Hero of the Village discount that Minecraft gives is skipped here.
                offer.addToSpecialPriceDiff(-(int) Math.floor(reputation * offer.getPriceMultiplier()));
            }
        }
    }
}
