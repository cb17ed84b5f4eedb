/*
 * Reads an int from the store, falling back to defaultValue, which is zero unless given.
 */
package com.daltavia.base.storage.sp.ext

import app.prefs.KeyValueStore

fun KeyValueStore.getIntValue(key: String, defaultValue: Int = 0): Int = getInt(key, defaultValue)
