/*
 * Two plain constants, SHAFTS and BODY, carrying no data.
 */
package com.braveren.tm_wagon.assembly;

public enum WagonSlot {
    SHAFTS, BODY
}
