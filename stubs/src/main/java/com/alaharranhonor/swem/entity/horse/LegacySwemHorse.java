// SWEM stand-in.
package com.alaharranhonor.swem.entity.horse;

import com.alaharranhonor.swem.entity.HorseAnimations;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import software.bernie.geckolib.animation.*;

public class LegacySwemHorse extends AbstractSwemHorse {
    public LegacySwemHorse(EntityType<? extends LegacySwemHorse> type, Level level) { super(type, level); }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "horse", 0, this::horseAnimationHandler));
    }

    public PlayState horseAnimationHandler(AnimationState<?> state) { return state.setAndContinue(HorseAnimations.STAND_IDLE); }
}
