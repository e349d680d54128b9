/*
 * Lists wagon materials; DEFAULT is the only constant.
 */
package com.braveren.tm_wagon.material;

public enum WagonMaterial {
    DEFAULT
}
