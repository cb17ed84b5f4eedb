/*
 * Has no members, and final stops it from being subclassed.
 */
package com.cydanix.media.base;

public final class PlayerConstants {
}
