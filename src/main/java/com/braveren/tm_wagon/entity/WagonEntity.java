/*
 * A wagon entity that a player drives and that horses are hitched to. Hitched horses are not
 * stored on the wagon: each call searches nearby for horses whose HorseHarness.owner is this
 * wagon, so the hitch state lives on the horses. A normal click hitches the horses the clicking
 * player leads, or mounts the wagon if the player leads none; a sneaking click unhitches. Each
 * tick the wagon turns and moves by the driver's input, but only while every hitched horse passes
 * SwemCompat.readyToPull, and then it places all hitched horses ahead of it. The slot-to-part map
 * and the canopy flag are the state written to and read from NBT.
 */
package com.braveren.tm_wagon.entity;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import com.braveren.tm_wagon.assembly.WagonPart;
import com.braveren.tm_wagon.assembly.WagonSlot;
import com.braveren.tm_wagon.cargo.FoldingCanopy;
import com.braveren.tm_wagon.cargo.WagonCargo;
import com.braveren.tm_wagon.compat.SwemCompat;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.HasCustomInventoryScreen;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class WagonEntity extends Entity implements GeoEntity, HasCustomInventoryScreen {
    /**
     * Blocks per tick at full forward input; BOOSTED_SPEED applies while the driving player
     * sprints, so zza = 1 gives 0.2 walking or 0.35 sprinting.
     */
    private static final double SPEED = 0.2;
    private static final double BOOSTED_SPEED = 0.35;
    /**
     * Degrees subtracted from yaw per tick per unit of sideways input (xxa).
     */
    private static final float TURN = 4;
    /**
     * Distance in blocks from the wagon to the spot where the hitched horses are placed, measured
     * along the forward direction.
     */
    private static final double HITCH_DISTANCE = 2.5;

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Starts with horse shafts and a passenger canopy body. Loading overwrites only the slots
     * present in the tag, so these defaults remain for missing entries. The EnumMap copy keeps the
     * map mutable, which the Map.of source is not.
     */
    private final Map<WagonSlot, WagonPart> parts = new EnumMap<>(Map.of(
            WagonSlot.SHAFTS, WagonPart.HORSE_SHAFTS, WagonSlot.BODY, WagonPart.PASSENGER_CANOPY));
    /**
     * Replaced, not mutated, on load; only the canopy's installed flag is saved.
     */
    private WagonCargo cargo = new WagonCargo(new FoldingCanopy(false));

    public WagonEntity(EntityType<? extends WagonEntity> type, Level level) {
        super(type, level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    /**
     * Returns the live map, so a caller's changes go straight into what addAdditionalSaveData
     * writes.
     */
    public Map<WagonSlot, WagonPart> parts() {
        return parts;
    }

    public WagonPart cargoBody() {
        return parts.get(WagonSlot.BODY);
    }

    public WagonCargo cargo() {
        return cargo;
    }

    public boolean boostedDrive() {
        return getControllingPassenger() instanceof Player driver && driver.isSprinting();
    }

    /**
     * Only a player riding first controls; with any other first passenger, or none, this gives
     * null, and tick then does not drive.
     */
    @Override
    public LivingEntity getControllingPassenger() {
        return getFirstPassenger() instanceof Player driver ? driver : null;
    }

    @Override
    public boolean isPickable() {
        return true;
    }

    /**
     * The box grows by 10 blocks each way, so a horse farther away than that is no longer found.
     * Tick keeps hitched horses at 2.5 blocks, well inside this range.
     */
    private List<AbstractHorse> hitchedHorses() {
        return level().getEntitiesOfClass(AbstractHorse.class, getBoundingBox().inflate(10), horse -> HorseHarness.owner(horse) == this);
    }

    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        // Sneaking only unhitches; it never hitches or mounts on the same click.
        if (player.isShiftKeyDown()) {
            for (AbstractHorse horse : hitchedHorses()) {
                // SWEM's virtual lead drops no lead item.
                horse.dropLeash(true, !SwemCompat.virtualLead(horse));
                SwemCompat.release(horse);
            }
            return InteractionResult.SUCCESS;
        }
        // Horses within 7 blocks that this player leads. Each is checked on its own, so some can
        // be hitched while others are refused with a message.
        List<AbstractHorse> led = level().getEntitiesOfClass(AbstractHorse.class, getBoundingBox().inflate(7),
                horse -> horse.getLeashHolder() == player);
        for (AbstractHorse horse : led) {
            String error = SwemCompat.attachError(horse, player);
            if (error != null) {
                // The error is a translation key, shown on the action bar.
                player.displayClientMessage(Component.translatable(error), true);
            } else {
                SwemCompat.prepare(horse);
                horse.setLeashedTo(this, true);
            }
        }
        // Refused horses also count as led, so a click that hitches or is refused never mounts the
        // player.
        if (led.isEmpty()) {
            player.startRiding(this);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public void tick() {
        super.tick();
        List<AbstractHorse> horses = hitchedHorses();
        LivingEntity driver = getControllingPassenger();
        // The isEmpty check is needed because allMatch is true on an empty list; without it, a
        // wagon with no horses could be driven.
        if (driver != null && !horses.isEmpty() && horses.stream().allMatch(SwemCompat::readyToPull)) {
            setYRot(getYRot() - driver.xxa * TURN);
            // A negative zza drives backwards at the same rates.
            double speed = driver.zza * (boostedDrive() ? BOOSTED_SPEED : SPEED);
            double yaw = Math.toRadians(getYRot());
            // At yaw 0 the forward direction is +z: (-sin 0, 0, cos 0) * 0.2 = (0, 0, 0.2). No
            // vertical motion is given here.
            move(MoverType.SELF, new Vec3(-Math.sin(yaw) * speed, 0, Math.cos(yaw) * speed));
        }
        // Recomputed after a possible turn, so the horses line up with the new heading even when
        // the wagon did not drive.
        double yaw = Math.toRadians(getYRot());
        for (AbstractHorse horse : horses) {
            // All hitched horses share this one spot, at the wagon's height. At yaw 0, a wagon at
            // z = 10 puts them at z = 12.5.
            horse.setPos(getX() - Math.sin(yaw) * HITCH_DISTANCE, getY(), getZ() + Math.cos(yaw) * HITCH_DISTANCE);
            horse.setYRot(getYRot());
            SwemCompat.prepare(horse);
        }
    }

    @Override
    public void openCustomInventoryScreen(Player player) {
        // Opens the equipment of the first horse found, if there is one; with no hitched horses
        // nothing happens.
        hitchedHorses().stream().findFirst().ifPresent(horse -> SwemCompat.openEquipment(horse, player));
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        // A missing compound or slot string reads as empty and leaves the current part in place;
        // an unknown name makes WagonPart.valueOf throw IllegalArgumentException.
        CompoundTag saved = tag.getCompound("Parts");
        for (WagonSlot slot : WagonSlot.values()) {
            String part = saved.getString(slot.name());
            if (!part.isEmpty()) parts.put(slot, WagonPart.valueOf(part));
        }
        // A missing Canopy flag reads as false.
        cargo = new WagonCargo(new FoldingCanopy(tag.getBoolean("Canopy")));
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        var saved = new CompoundTag();
        // Keys are slot names and values are part names, the same format that
        // readAdditionalSaveData parses.
        parts.forEach((slot, part) -> saved.putString(slot.name(), part.name()));
        tag.put("Parts", saved);
        tag.putBoolean("Canopy", cargo.foldingCanopy().installed());
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
