/*
 * Checks the mod's changes to MerchantOffer through the offer's own methods, each test starting
 * from default settings via Game.start. Infinite stock, on by default, keeps uses at zero and
 * keeps the offer in stock. The price multiplier scales the first cost, rounded and held between 1
 * and 64. The demand multiplier scales how much a sell-out later raises the price.
 */
package build.villagerplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TradingTest {

    @BeforeEach
    void start() throws Exception {
        Game.start();
    }

    /**
     * Maximum uses is 2, so three calls to increaseUses go past it.
     */
    private static MerchantOffer usedPastItsMaxUses() {
        MerchantOffer offer = new MerchantOffer(new ItemStack(Items.EMERALD, 10), new ItemStack(Items.BREAD, 6), 2, 0.05f);
        for (int i = 0; i < 3; i++) offer.increaseUses();
        return offer;
    }

    @Test
    void infiniteStockNeverRunsOut() {
        MerchantOffer offer = usedPastItsMaxUses();

        assertFalse(offer.isOutOfStock());
        assertEquals(0, offer.getUses());
    }

    @Test
    void withoutInfiniteStockAnOfferRunsOut() {
        VillagerPLUS.CONFIG.infiniteStock = false;
        MerchantOffer offer = usedPastItsMaxUses();

        assertTrue(offer.isOutOfStock());
        assertEquals(3, offer.getUses());
    }

    private static int cost(MerchantOffer offer) {
        return offer.getCostA().getCount();
    }

    private static MerchantOffer offer(int baseCost) {
        return new MerchantOffer(new ItemStack(Items.EMERALD, baseCost), new ItemStack(Items.BREAD, 6), 12, 0.2f);
    }

    @Test
    void priceMultiplierScalesTheFinalCostRoundedWithinOneTo64() {
        // Traced: 10 × 1.5 gives 15; 10 × 0.25 = 2.5 rounds to 3; 1 × 0.25 is raised to the floor
        // of 1; 20 × 5 = 100 is cut to the cap of 64.
        VillagerPLUS.CONFIG.tradePriceMultiplier = 1.5f;
        assertEquals(15, cost(offer(10)));
        VillagerPLUS.CONFIG.tradePriceMultiplier = 0.25f;
        assertEquals(3, cost(offer(10)));
        assertEquals(1, cost(offer(1)));
        VillagerPLUS.CONFIG.tradePriceMultiplier = 5.0f;
        assertEquals(64, cost(offer(20)));
    }

    /**
     * Twelve uses equal the offer's maximum, so updateDemand records a demand of 12 before
     * resetUses restocks the offer.
     */
    private static MerchantOffer soldOutAndRestocked() {
        MerchantOffer offer = offer(10);
        for (int i = 0; i < 12; i++) offer.increaseUses();
        offer.updateDemand();
        offer.resetUses();
        return offer;
    }

    @Test
    void demandMultiplierScalesInflationAndZeroSwitchesItOff() {
        // Stock has to run out for demand to build, and infinite stock keeps uses at zero, so it
        // is switched off first.
        VillagerPLUS.CONFIG.infiniteStock = false;
        // Vanilla: demand 12 adds floor(10 × 12 × 0.2).
        assertEquals(34, cost(soldOutAndRestocked()));

        // Half of 12 gives a demand of 6, so the cost is 10 + floor(10 × 6 × 0.2) = 22.
        VillagerPLUS.CONFIG.demandMultiplier = 0.5;
        MerchantOffer halved = soldOutAndRestocked();
        assertEquals(22, cost(halved));
        assertEquals(6, halved.getDemand());
        // A second sell-out adds another half of 12, without rescaling the first.
        for (int i = 0; i < 12; i++) halved.increaseUses();
        halved.updateDemand();
        assertEquals(12, halved.getDemand());

        // At zero no demand is recorded, so the cost stays at its base of 10.
        VillagerPLUS.CONFIG.demandMultiplier = 0;
        assertEquals(10, cost(soldOutAndRestocked()));
    }
}
