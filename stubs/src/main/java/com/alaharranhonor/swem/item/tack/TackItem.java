// SWEM stand-in.
package com.alaharranhonor.swem.item.tack;

import com.alaharranhonor.swem.community.TackType;
import net.minecraft.world.item.Item;

public class TackItem extends Item {
    public final TackType type;
    private final Object data;

    public TackItem(TackType type, Object data) { this.type = type; this.data = data; }

    public <D> D getData(Class<D> type) { return type.cast(data); }
}
