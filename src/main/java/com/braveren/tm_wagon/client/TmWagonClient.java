/*
 * Client-only entry point: on the mod bus's renderer registration event it pairs the wagon entity
 * type with PassengerCanopyWagonRenderer, reading the type holder inside the listener, once entity
 * types are registered.
 */
package com.braveren.tm_wagon.client;

import com.braveren.tm_wagon.TmWagon;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@Mod(value = "tm_wagon", dist = Dist.CLIENT)
public final class TmWagonClient {
    public TmWagonClient(IEventBus modBus) {
        modBus.addListener(EntityRenderersEvent.RegisterRenderers.class, event -> event.registerEntityRenderer(
                TmWagon.PASSENGER_CANOPY_WAGON.get(), PassengerCanopyWagonRenderer::new));
    }
}
