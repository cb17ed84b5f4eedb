package com.daltavia.business.moment.view.scaleview;

/**
 * Final class that declares no fields or methods.
 */
public final class ScaleViewUtils {
}
