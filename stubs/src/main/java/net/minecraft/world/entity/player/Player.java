// Minecraft stand-in.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public final List<Component> messages = new ArrayList<>();
    public Object containerMenu;

    public Player(Level level) { super(null, level); }

    public void displayClientMessage(Component message, boolean actionBar) { messages.add(message); }
    /**
     * Keeps the horse as containerMenu; no menu opens, unlike Minecraft.
     */
    public void openHorseInventory(AbstractHorse horse) { containerMenu = horse; }
}
