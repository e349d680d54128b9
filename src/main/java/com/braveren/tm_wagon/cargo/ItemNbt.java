/*
 * Reads and writes an item stack's BlockEntityTag compound, and shrinks stacks unless a player
 * abilities flag is set.
 */
package com.braveren.tm_wagon.cargo;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class ItemNbt {
    /**
     * A missing tag gives a new empty compound, so callers never get null.
     */
    public static CompoundTag blockEntity(ItemStack stack) {
        CompoundTag tag = stack.m_41737_("BlockEntityTag");
        return tag == null ? new CompoundTag() : tag.m_6426_();
    }

    /**
     * An empty compound removes the key instead of storing it.
     */
    public static void blockEntity(ItemStack stack, CompoundTag tag) {
        if (tag.m_128456_()) stack.m_41749_("BlockEntityTag");
        else stack.m_41700_("BlockEntityTag", tag);
    }

    public static void consume(ItemStack stack, int amount, Player player) {
        if (!player.m_150110_().f_35937_) stack.m_41774_(amount);
    }

    private ItemNbt() {
    }
}
