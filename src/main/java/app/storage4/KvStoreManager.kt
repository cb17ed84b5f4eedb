/*
 * Chooses and holds two key-value stores, a main one and a not-clear one. Both start as ProxyStore
 * wrappers with a null backend. initialize later replaces them with MMKV- or
 * SharedPreferences-backed proxies, depending on SdkConfig's preferenceMode. The properties and
 * getters read the current field each time, but a reference fetched before initialize keeps
 * pointing at the null-backed proxy.
 */
package app.storage4

import android.content.Context
import app.config5.SdkConfig
import app.log4.Logger2
import app.prefs.KeyValueStore
import app.prefs.MmkvStore
import app.prefs.ProxyStore
import app.prefs.SharedPrefsStore
import app.storage2.PreferenceMode
import com.tencent.mmkv.MMKV
import java.lang.ref.WeakReference

internal object KvStoreManager {

    private val tag = KvStoreManager::class.java.simpleName

    /**
     * Held weakly so the manager does not keep the Context alive. mmkvInit throws a
     * NullPointerException if initialize was never called or the Context has been collected.
     */
    private var contextRef: WeakReference<Context>? = null
    val context: Context? get() = contextRef?.get()

    private var mmkvStore: KeyValueStore = ProxyStore("daltavia", null)
    private var mmkvNotClearStore: KeyValueStore = ProxyStore("daltavia_not_clear", null)

    @JvmStatic
    val store: KeyValueStore get() = mmkvStore
    @JvmStatic
    val notClearStore: KeyValueStore get() = mmkvNotClearStore

    @JvmName("storeOf")
    fun getStore(): KeyValueStore = mmkvStore

    fun getDefault(): KeyValueStore = getStore()

    @JvmName("notClearStoreOf")
    fun getNotClearStore(): KeyValueStore = mmkvNotClearStore

    @JvmStatic
    fun initialize(context: Context) {
        this.contextRef = WeakReference(context)
        val sdkConfig = SdkConfig.instance

        Logger2.info(tag, "initialize()")
        Logger2.debug(tag, "initialize :: mode = ${sdkConfig.config.preferenceMode}")
        // Any mode other than MMKV falls back to SharedPreferences-backed stores.
        if (sdkConfig.config.preferenceMode == PreferenceMode.MMKV) {
            initializeMmkv()
        } else {
            initializeNative()
        }
    }

    @JvmStatic
    fun initializeMmkv() {
        Logger2.info(tag, "initializeMmkv()")
        // Runs before the MmkvStore objects are built, because MMKV must be initialized before its
        // stores are opened.
        mmkvInit()
        mmkvStore = ProxyStore("daltavia", MmkvStore("daltavia"))
        mmkvNotClearStore = ProxyStore("daltavia_not_clear", MmkvStore("daltavia_not_clear"))
    }

    @JvmStatic
    fun mmkvInit() {
        Logger2.info(tag, "mmkvInit()")
        MMKV.initialize(context!!)
    }

    @JvmStatic
    fun initializeNative() {
        Logger2.info(tag, "initializeNative()")
        // Keeps the same store names as the MMKV branch, so callers see the same two stores in
        // either mode.
        mmkvStore = ProxyStore("daltavia", SharedPrefsStore("daltavia"))
        mmkvNotClearStore = ProxyStore("daltavia_not_clear", SharedPrefsStore("daltavia_not_clear"))
    }
}
