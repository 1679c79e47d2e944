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
}
