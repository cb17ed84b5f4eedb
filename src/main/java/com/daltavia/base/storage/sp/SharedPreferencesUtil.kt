package com.daltavia.base.storage.sp

import app.prefs.KeyValueStore
import app.storage4.KvStoreManager

/** The app's key-value store, as the masked-ball room reads it. */
object SharedPreferencesUtil {
    @JvmStatic
    fun getInstance(): KeyValueStore = KvStoreManager.getStore()
}
