// Stand-in for Tencent MMKV, whose native engine can't run on the JVM host: each MMKV id is one of
// the app's SharedPreferences files, and every write is committed at once, as MMKV writes at once.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(private val prefs: SharedPreferences) :
    SharedPreferences by prefs, SharedPreferences.Editor {

    override fun edit(): SharedPreferences.Editor = this

    private inline fun write(block: SharedPreferences.Editor.() -> Unit): SharedPreferences.Editor {
        prefs.edit().apply(block).commit()
        return this
    }

    override fun putString(key: String?, value: String?) = write { putString(key, value) }
    override fun putStringSet(key: String?, values: Set<String>?) = write { putStringSet(key, values) }
    override fun putInt(key: String?, value: Int) = write { putInt(key, value) }
    override fun putLong(key: String?, value: Long) = write { putLong(key, value) }
    override fun putFloat(key: String?, value: Float) = write { putFloat(key, value) }
    override fun putBoolean(key: String?, value: Boolean) = write { putBoolean(key, value) }
    override fun remove(key: String?) = write { remove(key) }
    override fun clear() = write { clear() }
    override fun commit(): Boolean = true
    override fun apply() {}

    companion object {
        const val SINGLE_PROCESS_MODE = 1
        const val MULTI_PROCESS_MODE = 2

        private var appContext: Context? = null

        @JvmStatic
        fun initialize(context: Context): String {
            appContext = context.applicationContext ?: context
            return appContext!!.filesDir.absolutePath + "/mmkv"
        }

        @JvmStatic
        fun mmkvWithID(mmapID: String, mode: Int): MMKV {
            val context = appContext ?: throw IllegalStateException("You should Call MMKV.initialize() first.")
            // The mode is ignored in this stub, and each id becomes one private SharedPreferences
            // file, so MULTI_PROCESS_MODE gives none of the cross-process sharing that it gives in
            // MMKV.
            return MMKV(context.getSharedPreferences("mmkv_$mmapID", Context.MODE_PRIVATE))
        }
    }
}
