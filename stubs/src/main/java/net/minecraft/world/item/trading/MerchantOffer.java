// Stand-in for Minecraft's MerchantOffer: uses, max uses, demand, price multiplier and special
// price, from which the cost is computed as the game does.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

public class MerchantOffer {
    private final ItemStack baseCostA;
    private final ItemStack result;
    private int uses;
    private final int maxUses;
    private int specialPriceDiff;
    private int demand;
    private final float priceMultiplier;

    /**
     * This offer has no second cost and no experience reward, unlike Minecraft's offers.
     */
    public MerchantOffer(ItemStack baseCostA, ItemStack result, int maxUses, float priceMultiplier) {
        this.baseCostA = baseCostA;
        this.result = result;
        this.maxUses = maxUses;
        this.priceMultiplier = priceMultiplier;
    }

    public ItemStack getBaseCostA() {
        return baseCostA;
    }

    public ItemStack getCostA() {
        return baseCostA.copyWithCount(getModifiedCostCount(baseCostA));
    }

    private int getModifiedCostCount(ItemStack cost) {
        int count = cost.getCount();
        int inflation = Math.max(0, (int) Math.floor((float) (count * demand) * priceMultiplier));
        return Math.clamp(count + inflation + specialPriceDiff, 1, cost.getMaxStackSize());
    }

    public ItemStack getResult() {
        return result;
    }

    public int getUses() {
        return uses;
    }

    public void increaseUses() {
        uses++;
    }

    public void resetUses() {
        uses = 0;
    }

    public boolean isOutOfStock() {
        return uses >= maxUses;
    }

    public int getDemand() {
        return demand;
    }

    public void updateDemand() {
        demand = demand + uses - (maxUses - uses);
    }

    public float getPriceMultiplier() {
        return priceMultiplier;
    }

    public void setSpecialPriceDiff(int diff) {
        specialPriceDiff = diff;
    }

    public void addToSpecialPriceDiff(int diff) {
        specialPriceDiff += diff;
    }
}
