/*
 * Three constants, each carrying a fixed lower-case string id.
 */
package com.braveren.tm_wagon.assembly;

public enum WagonPart {
    HORSE_SHAFTS("horse_shafts"), HUMAN_SHAFTS("human_shafts"), PASSENGER_CANOPY("passenger_canopy");

    public final String id;

    WagonPart(String id) {
        this.id = id;
    }
}
