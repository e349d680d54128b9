// Minecraft stand-in.
package net.minecraft.world.entity;

import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    private Entity leashHolder;

    protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }

    public Entity getLeashHolder() { return leashHolder; }
    /**
     * broadcast is ignored; when it is true Minecraft sends clients a leash link packet.
     */
    public void setLeashedTo(Entity holder, boolean broadcast) { leashHolder = holder; }
    public void setDelayedLeashHolderId(int holderId) { setLeashedTo(level().getEntity(holderId), false); }

    public void dropLeash(boolean broadcast, boolean dropItem) {
        if (leashHolder != null && dropItem) spawnAtLocation(new ItemStack(Items.LEAD));
        leashHolder = null;
    }
}
