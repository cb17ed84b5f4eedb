/*
 * Exposes one fraction resource id from R.fraction as a constant.
 */
package com.cydanix.dranolor.dranolor_api;

public final class ResourceIdsC {
    public static final int id = R.fraction.heightPercent;
}
