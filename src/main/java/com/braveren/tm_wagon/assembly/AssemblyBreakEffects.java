package com.braveren.tm_wagon.assembly;

import com.braveren.tm_wagon.material.WoodMaterial;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;

/**
 * Break particles use the wood's planks instead of the original block, while
 * the game event still reports the original state.
 */
final class AssemblyBreakEffects {
    static void play(Level level, BlockPos pos, Player player, BlockState original, WoodMaterial wood) {
        // Nothing is played when this level flag is set; the method returns before any particles,
        // sound or game event.
        if (level.f_46443_) return;
        // The dust uses the planks' default state, so it looks the same whatever state the broken
        // block had.
        BlockState dust = Block.m_49814_(wood.planks()).m_49966_();
        // 2001: block destroy particles and sound
        level.m_46796_(2001, pos, Block.m_49956_(dust));
        // Listeners of the game event still see the player and the original state, not the planks.
        level.m_220407_(GameEvent.f_157794_, pos, GameEvent.Context.m_223719_(player, original));
    }

    private AssemblyBreakEffects() {
    }
}
