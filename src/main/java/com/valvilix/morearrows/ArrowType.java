/*
 * Defines the fixed set of arrow variants, each holding a registry name, an optional vanilla
 * crafting material, default draw ticks, speed multiplier, damage bonus, craft yield, a tier
 * number and an optional required mod id. Callers read these through getters. The codec encodes
 * each constant by its lowercased enum name, which differs from the registry name for
 * REINFORCED_NETHERITE.
 */
package com.valvilix.morearrows;

import com.mojang.serialization.Codec;

import java.util.Locale;

import net.minecraft.util.StringRepresentable;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

import org.jetbrains.annotations.Nullable;

public enum ArrowType implements StringRepresentable
{
	COPPER("copper_arrow", Items.COPPER_INGOT, 40, 1.0, 1.0, 16, 1, null),
	IRON("iron_arrow", Items.IRON_INGOT, 30, 1.0, 1.5, 16, 2, null),
	GOLD("gold_arrow", Items.GOLD_INGOT, 10, 1.05, 0.0, 16, 3, null),
	DIAMOND("diamond_arrow", Items.DIAMOND, 20, 1.0, 2.0, 32, 4, null),
	NETHERITE("netherite_arrow", Items.NETHERITE_INGOT, 12, 1.0, 3.0, 64, 5, null),
	/**
	 * The only constant with no vanilla material and a required mod, so requiresMod() is true for
	 * it alone.
	 */
	REINFORCED_NETHERITE("netherite_diamond_arrow", null, 12, 1.0, 3.5, 64, 6, "simple_enhancement");

	/**
	 * Encodes through getSerializedName(), so REINFORCED_NETHERITE is written as
	 * "reinforced_netherite", not "netherite_diamond_arrow".
	 */
	public static final Codec<ArrowType> CODEC =
			StringRepresentable.fromEnum(ArrowType::values);

	private final String registryName;
	@Nullable
	private final Item vanillaMaterial;
	private final int defaultDrawTicks;
	private final double defaultSpeedMultiplier;
	private final double defaultDamageBonus;
	private final int defaultCraftAmount;
	private final int tier;

	@Nullable
	private final String requiredMod;

	ArrowType(String registryName,
	          @Nullable Item vanillaMaterial,
	          int defaultDrawTicks,
	          double defaultSpeedMultiplier,
	          double defaultDamageBonus,
	          int defaultCraftAmount,
	          int tier,
	          @Nullable String requiredMod)
	{
		this.registryName = registryName;
		this.vanillaMaterial = vanillaMaterial;
		this.defaultDrawTicks = defaultDrawTicks;
		this.defaultSpeedMultiplier = defaultSpeedMultiplier;
		this.defaultDamageBonus = defaultDamageBonus;
		this.defaultCraftAmount = defaultCraftAmount;
		this.tier = tier;
		this.requiredMod = requiredMod;
	}

	public int getTier()
	{
		return this.tier;
	}

	public String getRegistryName()
	{
		return this.registryName;
	}

	@Nullable
	public Item getVanillaMaterial()
	{
		return this.vanillaMaterial;
	}

	public int getDefaultDrawTicks()
	{
		return this.defaultDrawTicks;
	}

	public double getDefaultSpeedMultiplier()
	{
		return this.defaultSpeedMultiplier;
	}

	public double getDefaultDamageBonus()
	{
		return this.defaultDamageBonus;
	}

	public int getDefaultCraftAmount()
	{
		return this.defaultCraftAmount;
	}

	public double getDefaultCrossbowChargeMultiplier()
	{
		// Converts draw ticks to seconds at 20 ticks per second, e.g. IRON's 30 ticks gives 1.5
		// and GOLD's 10 gives 0.5.
		return this.defaultDrawTicks / 20.0;
	}

	@Nullable
	public String getRequiredMod()
	{
		return this.requiredMod;
	}

	public boolean requiresMod()
	{
		return this.requiredMod != null;
	}

	public String getItemId()
	{
		// Builds the id from the registry name, e.g. "morearrows:netherite_diamond_arrow" for
		// REINFORCED_NETHERITE.
		return "morearrows:" + this.registryName;
	}

	@Override
	public String getSerializedName()
	{
		// Locale.ROOT keeps the lowercase form the same under any default locale.
		return this.name().toLowerCase(Locale.ROOT);
	}
}
