/*
 * Registers the mod's wagon entity type with NeoForge: the deferred register keeps the type's
 * factory, and the mod constructor hooks that register onto the mod event bus so the holder is
 * bound when entity types are registered.
 */
package com.braveren.tm_wagon;

import com.braveren.tm_wagon.entity.WagonEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod("tm_wagon")
public final class TmWagon {
    private static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(Registries.ENTITY_TYPE, "tm_wagon");

    public static final DeferredHolder<EntityType<?>, EntityType<WagonEntity>> PASSENGER_CANOPY_WAGON =
            ENTITY_TYPES.register("passenger_canopy_wagon",
                    () -> EntityType.Builder.of(WagonEntity::new, MobCategory.MISC).build("passenger_canopy_wagon"));

    public TmWagon(IEventBus modBus) {
        // Must run during mod construction so the listener exists before registration fires.
        ENTITY_TYPES.register(modBus);
    }
}
