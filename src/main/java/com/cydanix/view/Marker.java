/*
 * Declares an empty final class that has no fields or methods.
 */
package com.cydanix.view;

public final class Marker {
}
