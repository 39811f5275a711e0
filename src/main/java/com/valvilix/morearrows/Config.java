/*
 * Builds the mod's configuration spec with one section per arrow type and offers getters that
 * return the setting for a given ArrowType. The static block runs the private constructor through
 * ModConfigSpec.Builder.configure; the constructor defines every value, stores the handles in
 * public fields and indexes them by type in CFG_MAP. The getters look up that map and fall back to
 * the enum defaults when a type has no entry. onConfigEvent only logs when an event concerns this
 * spec.
 */
package com.valvilix.morearrows;

import com.mojang.logging.LogUtils;

import java.util.EnumMap;
import java.util.Map;

import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;

public class Config
{
	/**
	 * Bundles the six value handles of one arrow section, so the getters can pick them by
	 * ArrowType instead of switching over the named fields.
	 */
	private record ConfigRef(
			ModConfigSpec.IntValue drawTicks,
			ModConfigSpec.DoubleValue speedMultiplier,
			ModConfigSpec.DoubleValue damageBonus,
			ModConfigSpec.IntValue craftAmount,
			ModConfigSpec.BooleanValue enabled,
			ModConfigSpec.DoubleValue crossbowChargeMultiplier
	)
	{
	}

	/**
	 * Must be initialised before the static block below, because static initialisers run in
	 * textual order and the constructor writes into this map; if it were declared after that
	 * block, it would still be null while the constructor runs.
	 */
	private static final Map<ArrowType, ConfigRef> CFG_MAP = new EnumMap<>(ArrowType.class);

	/**
	 * Both are set together by the static block: CONFIG holds the value handles and SPEC is the
	 * spec that onConfigEvent compares against.
	 */
	public static final Config CONFIG;
	public static final ModConfigSpec SPEC;

	/**
	 * Each group of six handles is public and is also reachable through CFG_MAP; the iron, gold,
	 * diamond and netherite groups repeat this layout.
	 */
	public final ModConfigSpec.IntValue copperDrawTicks;
	public final ModConfigSpec.DoubleValue copperSpeedMultiplier;
	public final ModConfigSpec.DoubleValue copperDamageBonus;
	public final ModConfigSpec.IntValue copperCraftAmount;
	public final ModConfigSpec.BooleanValue copperEnabled;
	public final ModConfigSpec.DoubleValue copperCrossbowCharge;

	public final ModConfigSpec.IntValue ironDrawTicks;
	public final ModConfigSpec.DoubleValue ironSpeedMultiplier;
	public final ModConfigSpec.DoubleValue ironDamageBonus;
	public final ModConfigSpec.IntValue ironCraftAmount;
	public final ModConfigSpec.BooleanValue ironEnabled;
	public final ModConfigSpec.DoubleValue ironCrossbowCharge;

	public final ModConfigSpec.IntValue goldDrawTicks;
	public final ModConfigSpec.DoubleValue goldSpeedMultiplier;
	public final ModConfigSpec.DoubleValue goldDamageBonus;
	public final ModConfigSpec.IntValue goldCraftAmount;
	public final ModConfigSpec.BooleanValue goldEnabled;
	public final ModConfigSpec.DoubleValue goldCrossbowCharge;

	public final ModConfigSpec.IntValue diamondDrawTicks;
	public final ModConfigSpec.DoubleValue diamondSpeedMultiplier;
	public final ModConfigSpec.DoubleValue diamondDamageBonus;
	public final ModConfigSpec.IntValue diamondCraftAmount;
	public final ModConfigSpec.BooleanValue diamondEnabled;
	public final ModConfigSpec.DoubleValue diamondCrossbowCharge;

	public final ModConfigSpec.IntValue netheriteDrawTicks;
	public final ModConfigSpec.DoubleValue netheriteSpeedMultiplier;
	public final ModConfigSpec.DoubleValue netheriteDamageBonus;
	public final ModConfigSpec.IntValue netheriteCraftAmount;
	public final ModConfigSpec.BooleanValue netheriteEnabled;
	public final ModConfigSpec.DoubleValue netheriteCrossbowCharge;

	/**
	 * These fields belong to REINFORCED_NETHERITE, whose config section is named
	 * netherite_diamond_arrow after its registry name.
	 */
	public final ModConfigSpec.IntValue reinforcedDrawTicks;
	public final ModConfigSpec.DoubleValue reinforcedSpeedMultiplier;
	public final ModConfigSpec.DoubleValue reinforcedDamageBonus;
	public final ModConfigSpec.IntValue reinforcedCraftAmount;
	public final ModConfigSpec.BooleanValue reinforcedEnabled;
	public final ModConfigSpec.DoubleValue reinforcedCrossbowCharge;

	/**
	 * configure constructs a Config with the builder and returns it paired with the finished spec;
	 * CFG_MAP is filled as a side effect of that constructor call.
	 */
	static
	{
		Pair<Config, ModConfigSpec> pair = new ModConfigSpec.Builder().configure(Config::new);
		CONFIG = pair.getLeft();
		SPEC = pair.getRight();
	}

	/**
	 * Initialised after the static block, so LOGGER is still null while the constructor runs; only
	 * onConfigEvent uses it.
	 */
	private static final Logger LOGGER = LogUtils.getLogger();

	/**
	 * Each push opens a section named after the type's registry name and the matching pop closes
	 * it, so the same keys such as drawTicks can repeat across sections. The text passed to
	 * comment() is itself a translation key string.
	 */
	private Config(ModConfigSpec.Builder builder)
	{
		builder.push("copper_arrow");
		// The default comes from the enum (COPPER 40 ticks), and accepted values run from 1 to
		// 200.
		copperDrawTicks = builder.comment("config.morearrows.copper_arrow.drawTicks.comment")
				.translation("config.morearrows.copper_arrow.drawTicks")
				.defineInRange("drawTicks", ArrowType.COPPER.getDefaultDrawTicks(), 1, 200);
		// Speed multiplier is limited to 0.1 to 5.0; the COPPER default is 1.0.
		copperSpeedMultiplier = builder.comment("config.morearrows.copper_arrow.speedMultiplier.comment")
				.translation("config.morearrows.copper_arrow.speedMultiplier")
				.defineInRange("speedMultiplier", ArrowType.COPPER.getDefaultSpeedMultiplier(), 0.1, 5.0);
		// Damage bonus is limited to 0.0 to 100.0; the COPPER default is 1.0.
		copperDamageBonus = builder.comment("config.morearrows.copper_arrow.damageBonus.comment")
				.translation("config.morearrows.copper_arrow.damageBonus")
				.defineInRange("damageBonus", ArrowType.COPPER.getDefaultDamageBonus(), 0.0, 100.0);
		// Craft amount is limited to 1 to 64; the COPPER default is 16.
		copperCraftAmount = builder.comment("config.morearrows.copper_arrow.craftAmount.comment")
				.translation("config.morearrows.copper_arrow.craftAmount")
				.defineInRange("craftAmount", ArrowType.COPPER.getDefaultCraftAmount(), 1, 64);
		copperEnabled = builder.comment("config.morearrows.copper_arrow.enabled.comment")
				.translation("config.morearrows.copper_arrow.enabled")
				.define("enabled", true);
		// The default is the enum's draw ticks divided by 20, here 40 / 20 = 2.0. It is computed
		// from the enum value, not from the configured drawTicks, so editing drawTicks leaves
		// crossbowCharge unchanged.
		copperCrossbowCharge = builder.comment("config.morearrows.copper_arrow.crossbowCharge.comment")
				.translation("config.morearrows.copper_arrow.crossbowCharge")
				.defineInRange("crossbowCharge", ArrowType.COPPER.getDefaultCrossbowChargeMultiplier(), 0.1, 5.0);
		// Closing the section here makes the next push a sibling; without this pop, iron_arrow
		// would nest inside copper_arrow.
		builder.pop();

		// Holds the same six entries as copper; IRON defaults are 30 ticks, speed 1.0, damage 1.5,
		// 16 arrows and crossbow charge 30 / 20 = 1.5.
		builder.push("iron_arrow");
		ironDrawTicks = builder.comment("config.morearrows.iron_arrow.drawTicks.comment")
				.translation("config.morearrows.iron_arrow.drawTicks")
				.defineInRange("drawTicks", ArrowType.IRON.getDefaultDrawTicks(), 1, 200);
		ironSpeedMultiplier = builder.comment("config.morearrows.iron_arrow.speedMultiplier.comment")
				.translation("config.morearrows.iron_arrow.speedMultiplier")
				.defineInRange("speedMultiplier", ArrowType.IRON.getDefaultSpeedMultiplier(), 0.1, 5.0);
		ironDamageBonus = builder.comment("config.morearrows.iron_arrow.damageBonus.comment")
				.translation("config.morearrows.iron_arrow.damageBonus")
				.defineInRange("damageBonus", ArrowType.IRON.getDefaultDamageBonus(), 0.0, 100.0);
		ironCraftAmount = builder.comment("config.morearrows.iron_arrow.craftAmount.comment")
				.translation("config.morearrows.iron_arrow.craftAmount")
				.defineInRange("craftAmount", ArrowType.IRON.getDefaultCraftAmount(), 1, 64);
		ironEnabled = builder.comment("config.morearrows.iron_arrow.enabled.comment")
				.translation("config.morearrows.iron_arrow.enabled")
				.define("enabled", true);
		ironCrossbowCharge = builder.comment("config.morearrows.iron_arrow.crossbowCharge.comment")
				.translation("config.morearrows.iron_arrow.crossbowCharge")
				.defineInRange("crossbowCharge", ArrowType.IRON.getDefaultCrossbowChargeMultiplier(), 0.1, 5.0);
		builder.pop();

		// GOLD defaults are 10 ticks, speed 1.05, damage 0.0 (the range's lower bound), 16 arrows
		// and crossbow charge 0.5.
		builder.push("gold_arrow");
		goldDrawTicks = builder.comment("config.morearrows.gold_arrow.drawTicks.comment")
				.translation("config.morearrows.gold_arrow.drawTicks")
				.defineInRange("drawTicks", ArrowType.GOLD.getDefaultDrawTicks(), 1, 200);
		goldSpeedMultiplier = builder.comment("config.morearrows.gold_arrow.speedMultiplier.comment")
				.translation("config.morearrows.gold_arrow.speedMultiplier")
				.defineInRange("speedMultiplier", ArrowType.GOLD.getDefaultSpeedMultiplier(), 0.1, 5.0);
		goldDamageBonus = builder.comment("config.morearrows.gold_arrow.damageBonus.comment")
				.translation("config.morearrows.gold_arrow.damageBonus")
				.defineInRange("damageBonus", ArrowType.GOLD.getDefaultDamageBonus(), 0.0, 100.0);
		goldCraftAmount = builder.comment("config.morearrows.gold_arrow.craftAmount.comment")
				.translation("config.morearrows.gold_arrow.craftAmount")
				.defineInRange("craftAmount", ArrowType.GOLD.getDefaultCraftAmount(), 1, 64);
		goldEnabled = builder.comment("config.morearrows.gold_arrow.enabled.comment")
				.translation("config.morearrows.gold_arrow.enabled")
				.define("enabled", true);
		goldCrossbowCharge = builder.comment("config.morearrows.gold_arrow.crossbowCharge.comment")
				.translation("config.morearrows.gold_arrow.crossbowCharge")
				.defineInRange("crossbowCharge", ArrowType.GOLD.getDefaultCrossbowChargeMultiplier(), 0.1, 5.0);
		builder.pop();

		// DIAMOND defaults are 20 ticks, speed 1.0, damage 2.0, 32 arrows and crossbow charge 1.0.
		builder.push("diamond_arrow");
		diamondDrawTicks = builder.comment("config.morearrows.diamond_arrow.drawTicks.comment")
				.translation("config.morearrows.diamond_arrow.drawTicks")
				.defineInRange("drawTicks", ArrowType.DIAMOND.getDefaultDrawTicks(), 1, 200);
		diamondSpeedMultiplier = builder.comment("config.morearrows.diamond_arrow.speedMultiplier.comment")
				.translation("config.morearrows.diamond_arrow.speedMultiplier")
				.defineInRange("speedMultiplier", ArrowType.DIAMOND.getDefaultSpeedMultiplier(), 0.1, 5.0);
		diamondDamageBonus = builder.comment("config.morearrows.diamond_arrow.damageBonus.comment")
				.translation("config.morearrows.diamond_arrow.damageBonus")
				.defineInRange("damageBonus", ArrowType.DIAMOND.getDefaultDamageBonus(), 0.0, 100.0);
		diamondCraftAmount = builder.comment("config.morearrows.diamond_arrow.craftAmount.comment")
				.translation("config.morearrows.diamond_arrow.craftAmount")
				.defineInRange("craftAmount", ArrowType.DIAMOND.getDefaultCraftAmount(), 1, 64);
		diamondEnabled = builder.comment("config.morearrows.diamond_arrow.enabled.comment")
				.translation("config.morearrows.diamond_arrow.enabled")
				.define("enabled", true);
		diamondCrossbowCharge = builder.comment("config.morearrows.diamond_arrow.crossbowCharge.comment")
				.translation("config.morearrows.diamond_arrow.crossbowCharge")
				.defineInRange("crossbowCharge", ArrowType.DIAMOND.getDefaultCrossbowChargeMultiplier(), 0.1, 5.0);
		builder.pop();

		// NETHERITE defaults are 12 ticks, speed 1.0, damage 3.0, 64 arrows (the craftAmount
		// maximum) and crossbow charge 0.6.
		builder.push("netherite_arrow");
		netheriteDrawTicks = builder.comment("config.morearrows.netherite_arrow.drawTicks.comment")
				.translation("config.morearrows.netherite_arrow.drawTicks")
				.defineInRange("drawTicks", ArrowType.NETHERITE.getDefaultDrawTicks(), 1, 200);
		netheriteSpeedMultiplier = builder.comment("config.morearrows.netherite_arrow.speedMultiplier.comment")
				.translation("config.morearrows.netherite_arrow.speedMultiplier")
				.defineInRange("speedMultiplier", ArrowType.NETHERITE.getDefaultSpeedMultiplier(), 0.1, 5.0);
		netheriteDamageBonus = builder.comment("config.morearrows.netherite_arrow.damageBonus.comment")
				.translation("config.morearrows.netherite_arrow.damageBonus")
				.defineInRange("damageBonus", ArrowType.NETHERITE.getDefaultDamageBonus(), 0.0, 100.0);
		netheriteCraftAmount = builder.comment("config.morearrows.netherite_arrow.craftAmount.comment")
				.translation("config.morearrows.netherite_arrow.craftAmount")
				.defineInRange("craftAmount", ArrowType.NETHERITE.getDefaultCraftAmount(), 1, 64);
		netheriteEnabled = builder.comment("config.morearrows.netherite_arrow.enabled.comment")
				.translation("config.morearrows.netherite_arrow.enabled")
				.define("enabled", true);
		netheriteCrossbowCharge = builder.comment("config.morearrows.netherite_arrow.crossbowCharge.comment")
				.translation("config.morearrows.netherite_arrow.crossbowCharge")
				.defineInRange("crossbowCharge", ArrowType.NETHERITE.getDefaultCrossbowChargeMultiplier(), 0.1, 5.0);
		builder.pop();

		// The section name follows the registry name netherite_diamond_arrow; defaults are 12
		// ticks, speed 1.0, damage 3.5, 64 arrows and crossbow charge 0.6.
		builder.push("netherite_diamond_arrow");
		reinforcedDrawTicks = builder.comment("config.morearrows.netherite_diamond_arrow.drawTicks.comment")
				.translation("config.morearrows.netherite_diamond_arrow.drawTicks")
				.defineInRange("drawTicks", ArrowType.REINFORCED_NETHERITE.getDefaultDrawTicks(), 1, 200);
		reinforcedSpeedMultiplier = builder.comment("config.morearrows.netherite_diamond_arrow.speedMultiplier.comment")
				.translation("config.morearrows.netherite_diamond_arrow.speedMultiplier")
				.defineInRange("speedMultiplier", ArrowType.REINFORCED_NETHERITE.getDefaultSpeedMultiplier(), 0.1, 5.0);
		reinforcedDamageBonus = builder.comment("config.morearrows.netherite_diamond_arrow.damageBonus.comment")
				.translation("config.morearrows.netherite_diamond_arrow.damageBonus")
				.defineInRange("damageBonus", ArrowType.REINFORCED_NETHERITE.getDefaultDamageBonus(), 0.0, 100.0);
		reinforcedCraftAmount = builder.comment("config.morearrows.netherite_diamond_arrow.craftAmount.comment")
				.translation("config.morearrows.netherite_diamond_arrow.craftAmount")
				.defineInRange("craftAmount", ArrowType.REINFORCED_NETHERITE.getDefaultCraftAmount(), 1, 64);
		reinforcedEnabled = builder.comment("config.morearrows.netherite_diamond_arrow.enabled.comment")
				.translation("config.morearrows.netherite_diamond_arrow.enabled")
				.define("enabled", true);
		reinforcedCrossbowCharge = builder.comment("config.morearrows.netherite_diamond_arrow.crossbowCharge.comment")
				.translation("config.morearrows.netherite_diamond_arrow.crossbowCharge")
				.defineInRange("crossbowCharge", ArrowType.REINFORCED_NETHERITE.getDefaultCrossbowChargeMultiplier(), 0.1, 5.0);
		builder.pop();

		// Registers each type's handles under its enum constant, and all six constants get an
		// entry; a type added to ArrowType without a line here would make the getters return its
		// enum defaults.
		CFG_MAP.put(ArrowType.COPPER, new ConfigRef(copperDrawTicks, copperSpeedMultiplier, copperDamageBonus, copperCraftAmount, copperEnabled, copperCrossbowCharge));
		CFG_MAP.put(ArrowType.IRON, new ConfigRef(ironDrawTicks, ironSpeedMultiplier, ironDamageBonus, ironCraftAmount, ironEnabled, ironCrossbowCharge));
		CFG_MAP.put(ArrowType.GOLD, new ConfigRef(goldDrawTicks, goldSpeedMultiplier, goldDamageBonus, goldCraftAmount, goldEnabled, goldCrossbowCharge));
		CFG_MAP.put(ArrowType.DIAMOND, new ConfigRef(diamondDrawTicks, diamondSpeedMultiplier, diamondDamageBonus, diamondCraftAmount, diamondEnabled, diamondCrossbowCharge));
		CFG_MAP.put(ArrowType.NETHERITE, new ConfigRef(netheriteDrawTicks, netheriteSpeedMultiplier, netheriteDamageBonus, netheriteCraftAmount, netheriteEnabled, netheriteCrossbowCharge));
		CFG_MAP.put(ArrowType.REINFORCED_NETHERITE, new ConfigRef(reinforcedDrawTicks, reinforcedSpeedMultiplier, reinforcedDamageBonus, reinforcedCraftAmount, reinforcedEnabled, reinforcedCrossbowCharge));
	}

	/**
	 * Calls get() on the stored handle on every use, so it returns the current setting: IRON gives
	 * 30 until the config sets another value in 1..200. The enum default applies only when the
	 * type has no map entry.
	 */
	public static int getDrawTicks(ArrowType type)
	{
		ConfigRef ref = CFG_MAP.get(type);
		return ref != null ? ref.drawTicks().get() : type.getDefaultDrawTicks();
	}

	/**
	 * Looks up the same way; the setting is limited to 0.1..5.0, so GOLD's default 1.05 is
	 * returned until changed.
	 */
	public static double getSpeedMultiplier(ArrowType type)
	{
		ConfigRef ref = CFG_MAP.get(type);
		return ref != null ? ref.speedMultiplier().get() : type.getDefaultSpeedMultiplier();
	}

	/**
	 * Returns the configured bonus in 0.0..100.0, e.g. 3.5 for REINFORCED_NETHERITE by default.
	 */
	public static double getDamageBonus(ArrowType type)
	{
		ConfigRef ref = CFG_MAP.get(type);
		return ref != null ? ref.damageBonus().get() : type.getDefaultDamageBonus();
	}

	/**
	 * Returns the configured yield in 1..64, e.g. 32 for DIAMOND by default.
	 */
	public static int getCraftAmount(ArrowType type)
	{
		ConfigRef ref = CFG_MAP.get(type);
		return ref != null ? ref.craftAmount().get() : type.getDefaultCraftAmount();
	}

	/**
	 * Returns the stored crossbowCharge setting, which is independent of the configured drawTicks;
	 * the enum-derived value is used only for a type without an entry.
	 */
	public static double getCrossbowChargeMultiplier(ArrowType type)
	{
		ConfigRef ref = CFG_MAP.get(type);
		return ref != null ? ref.crossbowChargeMultiplier().get() : type.getDefaultCrossbowChargeMultiplier();
	}

	/**
	 * Compares the spec by identity, so events for any other config spec are ignored. On a match
	 * it only logs, because the getters keep no copies of the values and need no refresh.
	 */
	public static void onConfigEvent(ModConfigEvent configEvent)
	{
		if (configEvent.getConfig().getSpec() == Config.SPEC)
		{
			LOGGER.info("More Arrows config reloaded.");
		}
	}
}
