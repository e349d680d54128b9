// SWEM stand-in: plain state behind each member.
package com.alaharranhonor.swem.entity.horse;

import java.util.*;
import com.alaharranhonor.swem.community.TackType;
import com.alaharranhonor.swem.entity.horse.behaviors.AbstractBehavior;
import com.alaharranhonor.swem.entity.horse.behaviors.impl.*;
import com.alaharranhonor.swem.item.tack.TackItem;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.util.GeckoLibUtil;

public abstract class AbstractSwemHorse extends AbstractHorse implements GeoEntity {
    public static final EntityDataAccessor<Boolean> RENDER_BRIDLE = new EntityDataAccessor<>();
    public int delayedLeashHolderId2, speedLevel;
    public float jumpHeight;
    public Player owner;
    public final List<String> moves = new ArrayList<>();
    private boolean bridleLeashed;
    private final Map<Class<?>, AbstractBehavior> behaviors = new HashMap<>();
    private final Map<TackType, ItemStack> tack = new EnumMap<>(TackType.class);
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    protected AbstractSwemHorse(EntityType<? extends AbstractSwemHorse> type, Level level) {
        super(type, level);
        getEntityData().set(RENDER_BRIDLE, true);
        for (var behavior : List.of(new ActionBehavior(this), new EatingBehavior(this), new FlightBehavior(this),
                new LayingBehavior(this), new RRPAnimBehavior(this), new SleepingBehavior(this))) {
            behaviors.put(behavior.getClass(), behavior);
        }
    }

    public <B extends AbstractBehavior> B getBehavior(Class<B> type) { return type.cast(behaviors.get(type)); }
    public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }
    public boolean canAccessHorse(Player player) { return owner == null || owner == player; }
    public boolean canEquip(ItemStack stack, TackType type) {
        return stack.isEmpty() || stack.getItem() instanceof TackItem item && item.type == type;
    }

    public boolean equip(ItemStack stack, TackType type) {
        boolean fits = canEquip(stack, type);
        if (fits) tack.put(type, stack);
        return fits;
    }

    public ItemStack getBridle() { return tack.getOrDefault(TackType.BRIDLE, ItemStack.EMPTY); }
    public ItemStack getBreastCollar() { return tack.getOrDefault(TackType.BREAST_COLLAR, ItemStack.EMPTY); }
    public boolean hasBridle() { return !getBridle().isEmpty(); }
    public boolean isBridleLeashed() { return bridleLeashed; }
    public void setBridleLeashed(boolean bridleLeashed) { this.bridleLeashed = bridleLeashed; }
    public boolean canIncrementSpeed() { return speedLevel < 4; }
    public void incrementSpeed() { speedLevel++; }
    public void decrementSpeed() { speedLevel--; }
    public void onPlayerWhistle() { moves.add("whistle"); }
    public void disobey() { moves.add("disobey"); }
    public void startBite() { moves.add("bite"); }
    public void startKick() { moves.add("kick"); }
    public void startStomp() { moves.add("stomp"); }
    public void startJump() { moves.add("jump"); }
    public boolean canAttack(LivingEntity target) { return true; }
    public boolean canPlayerMount() { return true; }
    public void doPlayerRide(Player player) { player.startRiding(this); }
    public void setDelayedLeashHolderId(int holderId) { delayedLeashHolderId2 = holderId; }

    public void tick() {
        super.tick();
        if (delayedLeashHolderId2 != 0) setLeashedTo(level().getEntity(delayedLeashHolderId2), false);
        delayedLeashHolderId2 = 0;
    }
}
