/*
 * Checks the mod's villager features through vanilla villager calls. These cover delayed healing
 * over ticks with happy-villager particles, and the profession, level and sleeping conditions on
 * that healing. They also cover reputation settings that change trade prices and the enchantment
 * level on armorer and weaponsmith trades. Each test starts from default settings via Game.start
 * and builds villagers directly from a profession key and a level. JUnit makes a new instance for
 * each test, so the level and player fields start fresh every time.
 */
package build.villagerplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.gossip.GossipType;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.villager.VillagerData;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class VillagerTest {
    /**
     * Particles sent by villagers are recorded here, so the particle count holds for one test
     * only.
     */
    private final ServerLevel level = new ServerLevel();
    private final ServerPlayer player = new ServerPlayer(level);

    @BeforeEach
    void start() throws Exception {
        Game.start();
    }

    private Villager villager(ResourceKey<VillagerProfession> profession, int professionLevel) {
        return new Villager(level, new VillagerData(BuiltInRegistries.VILLAGER_PROFESSION.getOrThrow(profession), professionLevel));
    }

    /**
     * Five damage from the default maximum of 20 leaves 15 health, which the tests treat as the
     * unhealed baseline.
     */
    private static Villager hurtAndTicked(Villager villager, int ticks) {
        villager.hurt(null, 5.0f);
        for (int i = 0; i < ticks; i++) villager.tick();
        return villager;
    }

    /** What the player pays for the villager's first offer once trading starts. */
    private int priceFor(Villager villager) {
        // In vanilla, startTrading updates the special prices from the player's reputation, so the
        // cost is read only after it.
        villager.startTrading(player);
        return villager.getOffers().getFirst().getCostA().getCount();
    }

    @Test
    void hurtVillagerHealsAfterTheDelayThenOncePerInterval() {
        // Hurt for 10 ticks, then 100 ticks of delay and 20 ticks a heal.
        Villager villager = hurtAndTicked(villager(VillagerProfession.FARMER, 1), 109);
        assertEquals(15.0f, villager.getHealth());

        // The 110th tick is the first heal, worth one point, and it sends five happy-villager
        // particles.
        villager.tick();
        assertEquals(16.0f, villager.getHealth());
        assertEquals(5, level.sentParticles.stream().filter(ParticleTypes.HAPPY_VILLAGER::equals).count());

        // Nineteen more ticks leave health unchanged, and the twentieth, tick 130, heals the next
        // point.
        for (int i = 0; i < 19; i++) villager.tick();
        assertEquals(16.0f, villager.getHealth());
        villager.tick();
        assertEquals(17.0f, villager.getHealth());
    }

    @Test
    void regenerationSkipsUnemployedAndLowLevelVillagersAndHonoursSleeping() {
        // The unemployed and nitwit villagers are level 5, so their lack of healing comes from
        // their profession, not from their level. A level 2 farmer falls below the minimum of 3
        // and a level 3 farmer meets it.
        VillagerPLUS.CONFIG.minimumRegenProfessionLevel = 3;
        assertEquals(15.0f, hurtAndTicked(villager(VillagerProfession.NONE, 5), 200).getHealth());
        assertEquals(15.0f, hurtAndTicked(villager(VillagerProfession.NITWIT, 5), 200).getHealth());
        assertEquals(15.0f, hurtAndTicked(villager(VillagerProfession.FARMER, 2), 200).getHealth());
        assertTrue(hurtAndTicked(villager(VillagerProfession.FARMER, 3), 200).getHealth() > 15.0f);

        // With sleeping required, 200 awake ticks heal nothing, and after startSleeping 100 ticks
        // give one point.
        VillagerPLUS.CONFIG.regenOnlyWhileSleeping = true;
        Villager villager = hurtAndTicked(villager(VillagerProfession.FARMER, 3), 200);
        assertEquals(15.0f, villager.getHealth());
        villager.startSleeping();
        for (int i = 0; i < 100; i++) villager.tick();
        assertEquals(16.0f, villager.getHealth());
    }

    @Test
    void withoutReprisalsHurtingAVillagerRaisesNoPrices() {
        // With gossip disabled, the hurt records no minor negative gossip, so the farmer's first
        // offer keeps its base cost of 10.
        VillagerPLUS.CONFIG.disableGossip = true;
        Villager villager = villager(VillagerProfession.FARMER, 1);
        villager.hurt(player, 1.0f);
        assertEquals(10, priceFor(villager));

        // Other gossip still counts: +10 reputation takes floor(10 × 0.2) off.
        villager.getGossips().add(player.getUUID(), GossipType.MINOR_POSITIVE, 10);
        assertEquals(8, priceFor(villager));
    }

    @Test
    void withReprisalsHurtingAVillagerRaisesPrices() {
        Villager villager = villager(VillagerProfession.FARMER, 1);
        villager.hurt(player, 1.0f);
        // 25 minor negative gossip: reputation -25 adds floor(25 × 0.2).
        assertEquals(15, priceFor(villager));
    }

    @Test
    void fixedReputationReplacesThePlayersOwn() {
        // A fixed reputation of 50 halves the base cost of 10 to 5, whatever the player's own
        // reputation is after the hurt.
        VillagerPLUS.CONFIG.dynamicReputation = 50;
        Villager villager = villager(VillagerProfession.FARMER, 1);
        villager.hurt(player, 1.0f);
        assertEquals(5, priceFor(villager));

        // The same villager is reused. Since priceFor starts trading again, the new value of -100
        // is picked up and doubles the cost to 20.
        VillagerPLUS.CONFIG.dynamicReputation = -100;
        assertEquals(20, priceFor(villager));
    }

    /**
     * Reads one enchantment's level on the first offer's result. In vanilla, getLevel gives 0 for
     * an enchantment the item lacks.
     */
    private static int level(Villager villager, Holder<Enchantment> enchantment) {
        ItemEnchantments enchantments = villager.getOffers().getFirst().getResult().get(DataComponents.ENCHANTMENTS);
        return enchantments.getLevel(enchantment);
    }

    @Test
    void smithTradesGetTheConfiguredEnchantmentLevelCappedAtEachMax() {
        // The setting of 3 applies to protection and unbreaking, while mending stays at 1, its
        // maximum.
        VillagerPLUS.CONFIG.armorerEnchantmentLevel = 3;
        Villager armorer = villager(VillagerProfession.ARMORER, 5);
        assertEquals(3, level(armorer, Enchantments.PROTECTION));
        assertEquals(3, level(armorer, Enchantments.UNBREAKING));
        assertEquals(1, level(armorer, Enchantments.MENDING));

        VillagerPLUS.CONFIG.weaponsmithEnchantmentLevel = 5;
        assertEquals(5, level(villager(VillagerProfession.WEAPONSMITH, 5), Enchantments.SHARPNESS));
        // 5 is above protection's maximum of 4, so the level is capped at 4. Sharpness allows 5,
        // so it gets the full value.
        VillagerPLUS.CONFIG.armorerEnchantmentLevel = 5;
        assertEquals(4, level(villager(VillagerProfession.ARMORER, 5), Enchantments.PROTECTION));
    }

    @Test
    void smithLevelZeroAndOtherProfessionsKeepVanillaEnchantments() {
        // The armorer setting leaves a toolsmith's efficiency at its vanilla 1. An armorer setting
        // of 0 keeps the vanilla level, here protection 2.
        VillagerPLUS.CONFIG.armorerEnchantmentLevel = 5;
        assertEquals(1, level(villager(VillagerProfession.TOOLSMITH, 5), Enchantments.EFFICIENCY));
        VillagerPLUS.CONFIG.armorerEnchantmentLevel = 0;
        assertEquals(2, level(villager(VillagerProfession.ARMORER, 5), Enchantments.PROTECTION));
    }
}
