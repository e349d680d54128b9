// Minecraft stand-in.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class AbstractHorse extends Mob implements HasCustomInventoryScreen {
    private boolean tamed, standing;

    protected AbstractHorse(EntityType<? extends AbstractHorse> type, Level level) { super(type, level); }

    public boolean isTamed() { return tamed; }
    public void setTamed(boolean tamed) { this.tamed = tamed; }
    public boolean isStanding() { return standing; }
    public void setStanding(boolean standing) { this.standing = standing; }
    /**
     * Opens unconditionally; Minecraft first requires a tamed horse on the server.
     */
    @Override public void openCustomInventoryScreen(Player player) { player.openHorseInventory(this); }
}
