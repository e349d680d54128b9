/*
 * An immutable record with one boolean, installed, and no logic.
 */
package com.braveren.tm_wagon.cargo;

public record FoldingCanopy(boolean installed) {
}
