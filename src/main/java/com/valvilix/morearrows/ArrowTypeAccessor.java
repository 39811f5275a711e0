/*
 * Holds a single integer synced-data key defined on AbstractArrow; init() must run before get(),
 * which returns null until then, and each further init() call defines another id.
 */
package com.valvilix.morearrows;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.projectile.AbstractArrow;

public class ArrowTypeAccessor
{
	private static EntityDataAccessor<Integer> accessor = null;

	public static void init()
	{
		accessor = SynchedEntityData.defineId(AbstractArrow.class, EntityDataSerializers.INT);
	}

	public static EntityDataAccessor<Integer> get()
	{
		return accessor;
	}

	private ArrowTypeAccessor()
	{
	}
}
