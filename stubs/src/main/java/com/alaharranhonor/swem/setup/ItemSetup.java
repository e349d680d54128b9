// SWEM stand-in.
package com.alaharranhonor.swem.setup;

import java.util.function.Supplier;
import com.alaharranhonor.swem.community.TackType;
import com.alaharranhonor.swem.item.tack.TackItem;

public final class ItemSetup {
    private static final TackItem HARNESS = new TackItem(TackType.BREAST_COLLAR, null);
    public static final Supplier<TackItem> DRIVING_HARNESS = () -> HARNESS;
}
