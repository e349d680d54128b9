// SWEM stand-in.
package com.alaharranhonor.swem.community.content.tack.type;

public record BridleTypeData(String getModelType) {}
