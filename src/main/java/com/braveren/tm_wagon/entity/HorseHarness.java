/*
 * Reads a horse's hitch state from its leash holder alone, storing nothing; pulling also needs
 * that wagon to have a controlling passenger.
 */
package com.braveren.tm_wagon.entity;

import net.minecraft.world.entity.animal.horse.AbstractHorse;

/** A horse is hitched while a wagon holds its leash. */
public final class HorseHarness {
    public static WagonEntity owner(AbstractHorse horse) {
        // Null when the horse is unleashed or held by anything other than a wagon.
        return horse.getLeashHolder() instanceof WagonEntity wagon ? wagon : null;
    }

    public static boolean attached(AbstractHorse horse) {
        return owner(horse) != null;
    }

    public static boolean pulling(AbstractHorse horse) {
        WagonEntity wagon = owner(horse);
        return wagon != null && wagon.getControllingPassenger() != null;
    }

    private HorseHarness() {
    }
}
