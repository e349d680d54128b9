/*
 * An immutable record that only wraps one FoldingCanopy value.
 */
package com.braveren.tm_wagon.cargo;

public record WagonCargo(FoldingCanopy foldingCanopy) {
}
