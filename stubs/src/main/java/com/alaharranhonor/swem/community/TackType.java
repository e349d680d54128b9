// SWEM stand-in.
package com.alaharranhonor.swem.community;

public enum TackType {
    BRIDLE, BREAST_COLLAR
}
