/*
 * Declares the LocalMediaExt class, which has no members, state or behaviour.
 */
package com.luck.picture.lib.entity

class LocalMediaExt {
}
