/*
 * Wraps every interaction with SWEM horses behind a single mod-loaded check, so callers can pass
 * any AbstractHorse. Each public method first calls horse(), which needs SWEM to be loaded and the
 * entity to be an AbstractSwemHorse. Only then does it forward to the nested Api class, the only
 * code that names SWEM types. Other horses get a null error, count as ready to pull, or see no
 * effect. Api covers hitch validation, tack checks, opening SWEM's inventory screen, the
 * bridle-lead flag, and resetting horse behaviours before pulling.
 */
package com.braveren.tm_wagon.compat;

import com.alaharranhonor.swem.entity.horse.AbstractSwemHorse;
import com.alaharranhonor.swem.entity.horse.behaviors.impl.ActionBehavior;
import com.alaharranhonor.swem.entity.horse.behaviors.impl.EatingBehavior;
import com.alaharranhonor.swem.entity.horse.behaviors.impl.FlightBehavior;
import com.alaharranhonor.swem.entity.horse.behaviors.impl.LayingBehavior;
import com.alaharranhonor.swem.entity.horse.behaviors.impl.RRPAnimBehavior;
import com.alaharranhonor.swem.entity.horse.behaviors.impl.SleepingBehavior;
import com.alaharranhonor.swem.setup.ItemSetup;
import com.braveren.tm_wagon.entity.HorseHarness;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.player.Player;
import net.neoforged.fml.ModList;

/** Optional SWEM integration; SWEM classes are only touched when the mod is loaded. */
public final class SwemCompat {
    /**
     * Read once at class initialisation and reused for every later call.
     */
    private static final boolean LOADED = ModList.get().isLoaded("swem");

    public static boolean horse(Entity entity) {
        // The short-circuit keeps Api, and with it every SWEM class, from being touched when SWEM
        // is absent.
        return LOADED && Api.horse(entity);
    }

    /** Returns a translation key only when SWEM affects this player/horse interaction. */
    public static String attachError(AbstractHorse horse, Player player) {
        // A null result covers both non-SWEM horses and SWEM horses with no objection.
        return horse(horse) ? Api.attachError(horse, player) : null;
    }

    /** Non-SWEM horses are always ready; SWEM horses need a bridle and a driving harness. */
    public static boolean readyToPull(AbstractHorse horse) {
        // Uses only the tack check, without the passenger, access or flight checks applied when
        // attaching.
        return !horse(horse) || Api.equipmentError(horse) == null;
    }

    public static void openEquipment(AbstractHorse horse, Player player) {
        if (horse(horse)) {
            Api.openEquipment(horse, player);
        }
    }

    /**
     * Always false for non-SWEM horses.
     */
    public static boolean virtualLead(AbstractHorse horse) {
        return horse(horse) && Api.virtualLead(horse);
    }

    /** On the server, clears SWEM sleeping, laying, eating, roleplay, flight and action states. */
    public static void prepare(AbstractHorse horse) {
        if (horse(horse) && !horse.level().isClientSide) {
            Api.prepare(horse);
        }
    }

    /**
     * Clears the same bridle-lead flag that virtualLead reads.
     */
    public static void release(AbstractHorse horse) {
        if (horse(horse)) {
            Api.release(horse);
        }
    }

    private static final class Api {
        static boolean horse(Entity entity) { return entity instanceof AbstractSwemHorse; }

        static String attachError(AbstractHorse entity, Player player) {
            var horse = (AbstractSwemHorse) entity;
            // The order decides which single message the player sees. For example, an untamed
            // horse with no tack reports the access key, not the tack key.
            if (!horse.getPassengers().isEmpty()) {
                return "message.tm_wagon.hitch_occupied";
            }
            if (!horse.isTamed() || !horse.canAccessHorse(player)) {
                return "message.tm_wagon.swem_access_required";
            }
            String gear = equipmentError(horse);
            if (gear != null) {
                return gear;
            }
            FlightBehavior flight = horse.getBehavior(FlightBehavior.class);
            // Flight is checked last, so a flying horse with missing tack reports the tack problem
            // first.
            return flight.isLaunchingOrFlying() ? "message.tm_wagon.hitch_blocked" : null;
        }

        static String equipmentError(AbstractHorse entity) {
            var horse = (AbstractSwemHorse) entity;
            boolean bridle = horse.hasBridle();
            // Only the driving harness item in the breast collar slot counts as a harness.
            boolean harness = horse.getBreastCollar().is(ItemSetup.DRIVING_HARNESS.get());
            // When both pieces are missing, one combined key is returned instead of two separate
            // messages.
            if (!bridle && !harness) {
                return "message.tm_wagon.swem_tack_required";
            }
            if (!bridle) {
                return "message.tm_wagon.swem_bridle_required";
            }
            if (!harness) {
                return "message.tm_wagon.swem_harness_required";
            }
            return null;
        }

        static void openEquipment(AbstractHorse horse, Player player) {
            ((AbstractSwemHorse) horse).openCustomInventoryScreen(player);
        }

        static boolean virtualLead(AbstractHorse horse) {
            return ((AbstractSwemHorse) horse).isBridleLeashed();
        }

        static void release(AbstractHorse horse) {
            ((AbstractSwemHorse) horse).setBridleLeashed(false);
        }

        static void prepare(AbstractHorse entity) {
            var horse = (AbstractSwemHorse) entity;
            // Records whether any visible animation state was active, so triggered animations are
            // stopped only once, at the end.
            boolean clearedAnimation = false;
            SleepingBehavior sleeping = horse.getBehavior(SleepingBehavior.class);
            // The visual flag is read before it is cleared. The actual state and the visual state
            // are separate flags, so each is reset on its own.
            clearedAnimation |= sleeping.isVisuallySleeping();
            if (sleeping.isActuallySleeping()) {
                sleeping.wakeUp();
            }
            if (sleeping.isVisuallySleeping()) {
                sleeping.setVisualSleeping(false);
            }

            LayingBehavior laying = horse.getBehavior(LayingBehavior.class);
            clearedAnimation |= laying.isVisuallyLayingDown();
            if (laying.isActuallyLayingDown()) {
                laying.setLayingDown(false);
            }
            if (laying.isVisuallyLayingDown()) {
                laying.setVisualLayingDown(false);
            }

            // Eating is only interrupted while the horse is pulling.
            if (HorseHarness.pulling(horse)) {
                EatingBehavior eating = horse.getBehavior(EatingBehavior.class);
                clearedAnimation |= eating.isVisuallyEating();
                if (eating.isActuallyEating()) {
                    eating.stopEating();
                }
                if (eating.isVisuallyEating()) {
                    eating.stopVisualEating();
                }
            }

            RRPAnimBehavior roleplay = horse.getBehavior(RRPAnimBehavior.class);
            clearedAnimation |= roleplay.isActive();
            if (roleplay.isActive()) {
                roleplay.setAnimation("");
            }

            FlightBehavior flight = horse.getBehavior(FlightBehavior.class);
            // Unlike the other states, an active flight always counts as a cleared animation,
            // whatever its visual state.
            if (flight.isLaunchingOrFlying()) {
                flight.launchCounter = 0;
                flight.stopFlight(true);
                clearedAnimation = true;
            }

            ActionBehavior actions = horse.getBehavior(ActionBehavior.class);
            clearedAnimation |= actions.hasActiveAction();
            if (actions.hasActiveAction()) {
                actions.stopAction();
            }

            if (clearedAnimation) {
                // Runs only after every behaviour has been reset, and only if at least one of them
                // was showing.
                horse.stopTriggeredAnim("horse", null);
            }
            // Cancel any charged jump and rearing.
            horse.jumpHeight = 0;
            // Jump height and standing are reset on every call, whether or not an animation was
            // cleared.
            horse.setStanding(false);
        }
    }

    private SwemCompat() {}
}
