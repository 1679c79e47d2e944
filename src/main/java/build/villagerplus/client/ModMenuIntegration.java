/*
 * Gives Mod Menu a factory that builds a YetAnotherConfigLib settings screen over the shared
 * VillagerPLUS.CONFIG object. Each option ties a reset default, a getter and a setter to one
 * public field of that object, so the screen edits the live config in place. The options sit in
 * three categories: villager and trading settings; quality-of-life settings for quick mining, wood
 * cutting and tool durability; and a Beta category with fixed enchantment levels. On save, YACL
 * pushes the edited values through the setters and then calls salvar on the same object. The mod
 * initializer must have loaded the config before the screen opens.
 */
package build.villagerplus.client;

import build.villagerplus.VillagerPLUS;
import build.villagerplus.config.SimpleConfig;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.LabelOption;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionDescription;
import dev.isxander.yacl3.api.OptionGroup;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import dev.isxander.yacl3.api.controller.BooleanControllerBuilder;
import dev.isxander.yacl3.api.controller.FloatSliderControllerBuilder;
import dev.isxander.yacl3.api.controller.IntegerSliderControllerBuilder;

import net.minecraft.network.chat.Component;

/**
 * Implements ModMenuApi only to hand Mod Menu a config screen factory. The class keeps no state of
 * its own. Every value it shows or edits is a field of VillagerPLUS.CONFIG, and the save callback
 * at the end of the chain leaves persistence to SimpleConfig.salvar. The layout is one fluent
 * chain: categories hold groups, groups hold options, and each level ends with build(). These
 * nested build() calls close each group and category, so moving an option means moving its whole
 * builder block up to its own build().
 */
public class ModMenuIntegration implements ModMenuApi {

    /**
     * Mod Menu receives a lambda, not a finished screen. Each call of that lambda rebuilds the
     * whole option tree from scratch, so every opening starts from the config values as they stand
     * at that moment. That includes the plain booleans handed to available(). They are read only
     * at build time and do not follow later toggles inside the same screen.
     */
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // telaAnterior is the screen that was showing when the settings were requested. It is left
        // untouched and passed to generateScreen at the very end, so leaving the YACL screen
        // returns the player to it rather than to some fixed screen.
        return telaAnterior -> {
            // Captured once per build and closed over by most getter and setter lambdas below, so
            // every edit lands on the same shared instance the rest of the mod reads. It must be
            // non-null, because the available() calls dereference it while the tree is built.
            // Opening the screen before VillagerPLUS.onInitialize has run would therefore throw a
            // NullPointerException. The two durability save-chance options instead read
            // VillagerPLUS.CONFIG directly each time their lambdas run. Within one build that is
            // the same object unless the static field is reassigned in the meantime.
            SimpleConfig config = VillagerPLUS.CONFIG;

            // Every option below follows one pattern. The first argument of binding is only the
            // value YACL restores when the user resets that option, and it is set here separately
            // from whatever value the field starts with. The getter supplies the control's
            // starting value. The setter runs only when the user saves, so leaving without saving
            // changes no field. Each controller limits what the user can pick: the regen delay
            // slider allows 1 to 30 seconds in half-second steps, and the regen interval allows
            // 0.1 to 10 seconds in tenths.
            return YetAnotherConfigLib.createBuilder()
                    .title(Component.literal("Mod Settings"))
                    .category(ConfigCategory.createBuilder()
                            .name(Component.literal("Geral"))

                            // ==========================================
                            // GROUP 1: VILLAGERS
                            // ==========================================
                            .group(OptionGroup.createBuilder()
                                    .name(Component.literal("Villager Settings"))
                                    .description(OptionDescription.of(Component.literal("Manage all villager-related mechanics and economy adjustments.")))

                                    .option(Option.<Boolean>createBuilder()
                                            .name(Component.literal("Infinite Stock"))
                                            .description(OptionDescription.of(Component.literal("Activate infinite stock to buy infinitely.")))
                                            .binding(true, () -> config.infiniteStock, nv -> config.infiniteStock = nv)
                                            .controller(BooleanControllerBuilder::create).build())

                                    .option(Option.<Boolean>createBuilder()
                                            .name(Component.literal("Passive Regeneration"))
                                            .description(OptionDescription.of(Component.literal("Toggle this on or off if you don't want Villagers to regenerate.")))
                                            .binding(true, () -> config.villagerRegeneration, nv -> config.villagerRegeneration = nv)
                                            .controller(BooleanControllerBuilder::create).build())

                                    .option(Option.<Float>createBuilder()
                                            .name(Component.literal("Regen Start Delay (Seconds)"))
                                            .description(OptionDescription.of(Component.literal("How long a villager must go without taking damage before healing begins.")))
                                            .binding(5.0f, () -> config.villagerRegenDelaySeconds, nv -> config.villagerRegenDelaySeconds = nv)
                                            .controller(opt -> FloatSliderControllerBuilder.create(opt).range(1.0f, 30.0f).step(0.5f)).build())

                                    .option(Option.<Float>createBuilder()
                                            .name(Component.literal("Regen Speed (Seconds)"))
                                            .description(OptionDescription.of(Component.literal("The interval between each heal point.")))
                                            .binding(1.0f, () -> config.villagerRegenIntervalSeconds, nv -> config.villagerRegenIntervalSeconds = nv)
                                            .controller(opt -> FloatSliderControllerBuilder.create(opt).range(0.1f, 10.0f).step(0.1f)).build())

                                    .option(Option.<Boolean>createBuilder()
                                            .name(Component.literal("Show Regen Particles"))
                                            .description(OptionDescription.of(Component.literal("Show the green happy particles when a villager heals. Disabling improves performance.")))
                                            .binding(true, () -> config.villagerRegenParticles, nv -> config.villagerRegenParticles = nv)
                                            .controller(BooleanControllerBuilder::create).build())

                                    .option(Option.<Boolean>createBuilder()
                                            .name(Component.literal("Regen Only While Sleeping"))
                                            .description(OptionDescription.of(Component.empty()
                                                    .append(Component.literal("When enabled, villagers will only regenerate their health while they are sleeping in a bed.\n\n"))
                                                    .append(Component.literal("⚠️ REQUIREMENT: ").withStyle(net.minecraft.ChatFormatting.RED, net.minecraft.ChatFormatting.BOLD))
                                                    .append(Component.literal("The main 'Passive Regeneration' option above must be enabled for this to work.").withStyle(net.minecraft.ChatFormatting.GRAY))))
                                            .binding(false, () -> config.regenOnlyWhileSleeping, nv -> config.regenOnlyWhileSleeping = nv)
                                            .available(config.villagerRegeneration)
                                            .controller(BooleanControllerBuilder::create)
                                            .build())

                                    .option(Option.<Integer>createBuilder()
                                            .name(Component.literal("Minimum Profession Level for Regen"))
                                            .description(OptionDescription.of(Component.empty()
                                                    .append(Component.literal("The minimum level required for a villager to start healing. Higher levels require more experienced villagers.\n\n"))
                                                    .append(Component.literal("⚠️ REQUIREMENT: ").withStyle(net.minecraft.ChatFormatting.RED, net.minecraft.ChatFormatting.BOLD))
                                                    .append(Component.literal("The main 'Passive Regeneration' option above must be enabled for this to work.").withStyle(net.minecraft.ChatFormatting.GRAY))))
                                            .binding(1, () -> config.minimumRegenProfessionLevel, nv -> config.minimumRegenProfessionLevel = nv)
                                            .available(config.villagerRegeneration)
                                            .controller(opt -> IntegerSliderControllerBuilder.create(opt)
                                                    .range(1, 5)
                                                    .step(1)
                                                    .formatValue(val -> {
                                                        // Turns the stored profession level into the label
                                                        // shown on the slider. The range just above is 1 to
                                                        // 5 in steps of 1, so the slider itself only yields
                                                        // the five named cases; for example, 3 shows as
                                                        // Journeyman (Level 3). This option's available()
                                                        // received config.villagerRegeneration as a plain
                                                        // boolean at build time. So after Passive
                                                        // Regeneration is switched on and saved, the screen
                                                        // must be reopened before this option and the
                                                        // sleep-only option above become editable.
                                                        return switch (val) {
                                                            // Levels 1 to 5 follow the vanilla villager tiers in
                                                            // order, from Novice up to Master. The number in
                                                            // brackets is kept so each label still matches the
                                                            // stored value.
                                                            case 1 -> Component.literal("Novice (Level 1)");
                                                            case 2 -> Component.literal("Apprentice (Level 2)");
                                                            case 3 -> Component.literal("Journeyman (Level 3)");
                                                            case 4 -> Component.literal("Expert (Level 4)");
                                                            case 5 -> Component.literal("Master (Level 5)");
                                                            // A switch expression over a boxed Integer with
                                                            // constant cases is not exhaustive without a
                                                            // default, so this branch is required. Any value
                                                            // outside 1 to 5, such as 0, falls here and shows as
                                                            // Level 0.
                                                            default -> Component.literal("Level " + val);
                                                        };
                                                    })).build())

                                    .option(Option.<Boolean>createBuilder()
                                            .name(Component.literal("Disable Villager Reprisals"))
                                            .description(OptionDescription.of(Component.literal("When enabled, villagers will ignore player aggression. Attacking or killing them will no longer trigger price spikes or iron golem hostility.")))
                                            .binding(false, () -> config.disableGossip, nv -> config.disableGossip = nv)
                                            .controller(BooleanControllerBuilder::create).build())

                                    .build())

                            // ==========================================
                            // GROUP 2: DYNAMIC TRADING OPTIONS
                            // ==========================================
                            .group(OptionGroup.createBuilder()
                                    .name(Component.literal("Dynamic Options"))
                                    .description(OptionDescription.of(Component.literal("Dynamic options to control the vanilla trading system.")))

                                    .option(Option.<Integer>createBuilder()
                                            .name(Component.literal("Reputation Modifier"))
                                            .description(OptionDescription.of(Component.literal("Sets a fixed social reputation score. Positive values apply a direct price discount, while negative values cause a direct penalty price inflation.")))
                                            .binding(0, () -> config.dynamicReputation, nv -> config.dynamicReputation = nv)
                                            .controller(opt -> IntegerSliderControllerBuilder.create(opt)
                                                    .range(-100, 100)
                                                    .step(1)
                                                    .formatValue(val -> {
                                                        // Labels the reputation slider, which runs from -100
                                                        // to 100 in steps of 1 with 0 as the reset default.
                                                        // Concatenating an int adds no plus sign, so
                                                        // positive values get one explicitly; 25 shows as
                                                        // +25% (Discount).
                                                        if (val > 0) return Component.literal("+" + val + "% (Discount)");
                                                        // No sign is added here because a negative int
                                                        // already prints its minus, so -30 shows as -30%
                                                        // (Inflation).
                                                        if (val < 0) return Component.literal(val + "% (Inflation)");
                                                        // Reached only for exactly 0, the reset default and
                                                        // the point between the two branches above. It is
                                                        // labelled Neutral (0) rather than 0%, so neither
                                                        // sign convention ever applies to zero.
                                                        return Component.literal("Neutral (0)");
                                                    }))
                                            .build())

                                    .option(Option.<Float>createBuilder()
                                            .name(Component.literal("Trade Price Multiplier"))
                                            .description(OptionDescription.of(Component.empty()
                                                    .append(Component.literal("Adjusts the global economy scale by multiplying the final cost of all trades.\n\n"))
                                                    .append(Component.literal("0.5x = Half Price (Global Discount)\n"))
                                                    .append(Component.literal("1.0x = Vanilla (Default)\n"))
                                                    .append(Component.literal("2.0x = Double Price (Hardcore Economy)"))))
                                            .binding(1.0f, () -> config.tradePriceMultiplier, nv -> config.tradePriceMultiplier = nv)
                                            .controller(opt -> FloatSliderControllerBuilder.create(opt)
                                                    .range(0.1f, 5.0f)
                                                    .step(0.1f)
                                                    .formatValue(val -> Component.literal(String.format("%.1fx", val))))
                                            .build())

                                    .option(Option.<Integer>createBuilder()
                                            .name(Component.literal("Demand Multiplier (Inflation)"))
                                            .description(OptionDescription.of(Component.literal("Controls the intensity of price spikes when an item is bought repeatedly. 0% completely disables inflation.")))
                                            .binding(100, () -> (int) Math.round(config.demandMultiplier * 100), nv -> config.demandMultiplier = nv / 100.0)
                                            .controller(opt -> IntegerSliderControllerBuilder.create(opt)
                                                    .range(0, 100)
                                                    .step(1)
                                                    .formatValue(val -> {
                                                        // The slider works in whole percent while
                                                        // demandMultiplier holds a fraction. The getter
                                                        // multiplies by 100 and rounds, and the setter
                                                        // divides by 100.0. For example, 0.57 shows as 57 and
                                                        // comes back as 0.57, while a stored 0.375 shows as
                                                        // 38. The default of 100 stands for a multiplier of
                                                        // 1.0.
                                                        if (val == 0) return Component.literal("Disabled (0%)");
                                                        // Only the two ends of the 0 to 100 range get named
                                                        // labels, and 0 was handled on the line above. Since
                                                        // 100 is also the reset default, a user who never
                                                        // moves this slider sees Vanilla (100%). The trade
                                                        // price multiplier slider above formats with
                                                        // String.format and %.1f, which follows the default
                                                        // locale. There, 1.5 can appear as 1,5x where a
                                                        // comma is the decimal separator, and every value
                                                        // from 0.1 to 5.0 shows exactly one decimal place.
                                                        if (val == 100) return Component.literal("Vanilla (100%)");
                                                        // Every other position, 1 to 99, shows as a plain
                                                        // whole percentage; for example, 57 shows as 57%
                                                        // Intensity.
                                                        return Component.literal(val + "% Intensity");
                                                    }))
                                            .build())
                                    .build())
                            .build())

                    // ==========================================
                    // CATEGORY 2: QUALITY OF LIFE (QoL)
                    // ==========================================
                    .category(ConfigCategory.createBuilder().name(Component.literal("Quality of Life"))

                            // Quick Mining Group
                            .group(OptionGroup.createBuilder().name(Component.literal("Mining Options"))
                                    .description(OptionDescription.of(Component.literal("Configure mechanics related to faster mining operations.")))

                                    .option(Option.<Boolean>createBuilder()
                                            .name(Component.literal("Enable Quick Mining"))
                                            .description(OptionDescription.of(Component.literal("Toggle whether chain mining ores should be enabled.")))
                                            .binding(false, () -> config.enableQuickMining, nv -> config.enableQuickMining = nv)
                                            .controller(BooleanControllerBuilder::create).build())

                                    .option(Option.<Boolean>createBuilder()
                                            .name(Component.literal("Free Quick Mining"))
                                            .description(OptionDescription.of(Component.literal("If enabled, mining ores in cascade will be completely free (won't require active tool states).")))
                                            .binding(false, () -> config.freeQuickMining, nv -> config.freeQuickMining = nv)
                                            .controller(BooleanControllerBuilder::create).build())

                                    .option(Option.<Integer>createBuilder()
                                            .name(Component.literal("Quick Mining Block Limit"))
                                            .description(OptionDescription.of(Component.empty()
                                                    .append(Component.literal("Set the maximum number of blocks that can be broken at once when chain mining ores.\n\n"))
                                                    .append(Component.literal("⚠️ PERFORMANCE NOTE: ").withStyle(net.minecraft.ChatFormatting.YELLOW, net.minecraft.ChatFormatting.BOLD))
                                                    .append(Component.literal("Higher values allow massive chains but might cause slight tick drops on giant veins."))))
                                            .binding(32, () -> config.maxQuickMiningBlocks, nv -> config.maxQuickMiningBlocks = nv)
                                            .controller(opt -> IntegerSliderControllerBuilder.create(opt).range(1, 256).step(1)).build())
                                    .build())

                            // Wood Cutting group
                            .group(OptionGroup.createBuilder().name(Component.literal("Wood Cutting Options"))
                                    .description(OptionDescription.of(Component.literal("Configure mechanics for sweeping timber and tree chopping.")))

                                    .option(Option.<Boolean>createBuilder()
                                            .name(Component.literal("Enable Rapid Wood Cutting"))
                                            .description(OptionDescription.of(Component.literal("Toggle whether chopping down entire trees at once should be enabled.")))
                                            .binding(false, () -> config.enableRapidWoodCutting, nv -> config.enableRapidWoodCutting = nv)
                                            .controller(BooleanControllerBuilder::create).build())

                                    .option(Option.<Integer>createBuilder()
                                            .name(Component.literal("Rapid Wood Cutting Block Limit"))
                                            .description(OptionDescription.of(Component.literal("Set the maximum number of log blocks that can be chopped down at once.")))
                                            .binding(256, () -> config.maxRapidWoodCuttingBlocks, nv -> config.maxRapidWoodCuttingBlocks = nv)
                                            .controller(opt -> IntegerSliderControllerBuilder.create(opt).range(1, 512).step(4)).build())

                                    .option(Option.<Integer>createBuilder()
                                            .name(Component.literal("Leaves Volume Limit"))
                                            .description(OptionDescription.of(Component.empty()
                                                    .append(Component.literal("The maximum number of leaf blocks broken in a single cascade. Increase for mega-trees.\n\n"))
                                                    .append(Component.literal("⚠️ PERFORMANCE NOTE: ").withStyle(net.minecraft.ChatFormatting.YELLOW, net.minecraft.ChatFormatting.BOLD))
                                                    .append(Component.literal("Values above 1024 are extremely fast due to our new cascade logic, but giant chain reactions might cause minor micro-stutters on low-end servers."))))
                                            .binding(1024, () -> config.rapidWoodCuttingVolumeLimit, nv -> config.rapidWoodCuttingVolumeLimit = nv)
                                            .controller(opt -> IntegerSliderControllerBuilder.create(opt).range(100, 2048).step(50)).build())
                                    .build())

                            // Durability group
                            .group(OptionGroup.createBuilder().name(Component.literal("Tool Options"))
                                    .description(OptionDescription.of(Component.literal("Independently configure the durability of your tools.")))

                                    .option(Option.<Integer>createBuilder()
                                            .name(Component.literal("Vein Mining Durability Save Chance"))
                                            .description(OptionDescription.of(Component.literal("The percentage chance that your pickaxe will NOT lose durability while chain mining ores.")))
                                            .binding(50, () -> VillagerPLUS.CONFIG.quickMiningDurabilitySaveChance, nv -> VillagerPLUS.CONFIG.quickMiningDurabilitySaveChance = nv)
                                            // Seção aparece cinza se a mineração rápida estiver desativada
                                            .available(VillagerPLUS.CONFIG.enableQuickMining)
                                            .controller(opt -> IntegerSliderControllerBuilder.create(opt).range(0, 100).step(5)
                                                    .formatValue(val -> Component.literal(val + "%"))).build())

                                    .option(Option.<Integer>createBuilder()
                                            .name(Component.literal("Tree Cutting Durability Save Chance"))
                                            .description(OptionDescription.of(Component.literal("The percentage chance that your axe will NOT lose durability while cutting down trees in cascade.")))
                                            .binding(50, () -> VillagerPLUS.CONFIG.rapidWoodCuttingDurabilitySaveChance, nv -> VillagerPLUS.CONFIG.rapidWoodCuttingDurabilitySaveChance = nv)
                                            // Seção aparece cinza se a derrubada de árvore estiver desativada
                                            .available(VillagerPLUS.CONFIG.enableRapidWoodCutting)
                                            .controller(opt -> IntegerSliderControllerBuilder.create(opt).range(0, 100).step(5)
                                                    .formatValue(val -> Component.literal(val + "%"))).build())
                                    .build())

                            .build())

                    .category(ConfigCategory.createBuilder().name(Component.literal("Beta"))
                            .option(LabelOption.create(Component.literal("Experimental Features Area").withStyle(net.minecraft.ChatFormatting.YELLOW, net.minecraft.ChatFormatting.BOLD)))
                            .option(LabelOption.create(Component.literal("New experimental mechanics and test systems will be available here in future versions. Stay tuned!").withStyle(net.minecraft.ChatFormatting.GRAY, net.minecraft.ChatFormatting.ITALIC)))

                            .option(Option.<Integer>createBuilder()
                                    .name(Component.literal("Armorer Enchantment Level"))
                                    .description(OptionDescription.of(Component.literal("Sets a fixed level for all enchantments sold by Armorers. Set to 0 to keep vanilla behavior.")))
                                    .binding(0, () -> config.armorerEnchantmentLevel, nv -> config.armorerEnchantmentLevel = nv)
                                    .controller(opt -> IntegerSliderControllerBuilder.create(opt).range(0, 5).step(1)
                                            .formatValue(val -> {
                                                // The three smith sliders in the Beta category share
                                                // this formatter shape. Their range is 0 to 5 in
                                                // steps of 1. 0 is both the range start and the
                                                // reset default, and it is labelled Vanilla to match
                                                // the option text saying 0 keeps vanilla behaviour.
                                                // The durability sliders above are greyed out
                                                // through available() when their feature was off at
                                                // build time. These options have no such condition,
                                                // so they stay editable whatever else is set. The
                                                // two label entries at the top of this category only
                                                // display text and bind no field.
                                                if (val == 0) return Component.literal("Vanilla");
                                                // Any value from 1 to 5 shows with its number, so 3
                                                // shows as Level 3. The label does not check the
                                                // range, so a stored 7 would show as Level 7.
                                                return Component.literal("Level " + val);
                                            })).build())

                            .option(Option.<Integer>createBuilder()
                                    .name(Component.literal("Weaponsmith Enchantment Level"))
                                    .description(OptionDescription.of(Component.literal("Sets a fixed level for all enchantments sold by Weaponsmiths. Set to 0 to keep vanilla behavior.")))
                                    .binding(0, () -> config.weaponsmithEnchantmentLevel, nv -> config.weaponsmithEnchantmentLevel = nv)
                                    .controller(opt -> IntegerSliderControllerBuilder.create(opt).range(0, 5).step(1)
                                            .formatValue(val -> {
                                                // Same mapping as the Armorer slider, here for
                                                // weaponsmithEnchantmentLevel: 0 shows as Vanilla.
                                                if (val == 0) return Component.literal("Vanilla");
                                                // Values 1 to 5 show as Level n; for example, 5
                                                // shows as Level 5.
                                                return Component.literal("Level " + val);
                                            })).build())

                            .option(Option.<Integer>createBuilder()
                                    .name(Component.literal("Toolsmith Enchantment Level"))
                                    .description(OptionDescription.of(Component.literal("Sets a fixed level for all enchantments sold by Toolsmiths. Set to 0 to keep vanilla behavior.")))
                                    .binding(0, () -> config.toolsmithEnchantmentLevel, nv -> config.toolsmithEnchantmentLevel = nv)
                                    .controller(opt -> IntegerSliderControllerBuilder.create(opt).range(0, 5).step(1)
                                            .formatValue(val -> {
                                                // Same mapping once more, for
                                                // toolsmithEnchantmentLevel. After this option the
                                                // Beta category is closed, and the save callback
                                                // config::salvar is bound to the captured instance.
                                                // YACL calls it after writing every pending value
                                                // through the setters, so salvar persists the fields
                                                // exactly as just edited.
                                                if (val == 0) return Component.literal("Vanilla");
                                                // Non-zero values show as Level n; for example, 1
                                                // shows as Level 1.
                                                return Component.literal("Level " + val);
                                            })).build())
                            .build())
                    .save(config::salvar)
                    .build()
                    .generateScreen(telaAnterior);
        };
    }
}
