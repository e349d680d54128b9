// Minecraft stand-in: entities move without collisions.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

public abstract class Entity {
    private static int nextId = 1;
    public double xo, zo;
    private double x, y, z;
    private float yRot;
    private boolean shiftKeyDown, sprinting;
    private final int id = nextId++;
    private final Level level;
    private final SynchedEntityData entityData = new SynchedEntityData();
    private final List<Entity> passengers = new ArrayList<>();

    protected Entity(EntityType<?> type, Level level) { this.level = level; }

    public int getId() { return id; }
    public Level level() { return level; }
    public SynchedEntityData getEntityData() { return entityData; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vec3 position() { return new Vec3(x, y, z); }
    /**
     * A zero-size box at the position; Minecraft's box has the entity's width and height.
     */
    public AABB getBoundingBox() { return new AABB(position(), position()); }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public void move(MoverType type, Vec3 movement) { setPos(x + movement.x, y + movement.y, z + movement.z); }
    /**
     * Records only x and z, so getPosition never interpolates y, unlike Minecraft.
     */
    public void tick() { xo = x; zo = z; }
    public InteractionResult interact(Player player, InteractionHand hand) { return InteractionResult.PASS; }
    /**
     * Only adds this entity to the vehicle's passenger list; the rider never records its vehicle.
     */
    public boolean startRiding(Entity vehicle) { return !vehicle.passengers.contains(this) && vehicle.passengers.add(this); }
    public List<Entity> getPassengers() { return passengers; }
    public Entity getFirstPassenger() { return passengers.isEmpty() ? null : passengers.getFirst(); }
    public LivingEntity getControllingPassenger() { return null; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }
    public boolean isSprinting() { return sprinting; }
    public void setSprinting(boolean sprinting) { this.sprinting = sprinting; }
    public void spawnAtLocation(ItemStack stack) { level.addFreshEntity(new ItemEntity(level, x, y, z, stack)); }
    public void load(CompoundTag tag) { readAdditionalSaveData(tag); }
    public CompoundTag saveWithoutId(CompoundTag tag) { addAdditionalSaveData(tag); return tag; }
    public boolean isPickable() { return false; }
    protected void defineSynchedData(SynchedEntityData.Builder builder) {}
    protected void readAdditionalSaveData(CompoundTag tag) {}
    protected void addAdditionalSaveData(CompoundTag tag) {}

    public Vec3 getPosition(float partialTick) { return new Vec3(xo + partialTick * (x - xo), y, zo + partialTick * (z - zo)); }

    /**
     * Always one block up; Minecraft uses a fraction of eye height.
     */
    public Vec3 getRopeHoldPosition(float partialTick) { return getPosition(partialTick).add(0, 1, 0); }
}
