/*
 * Keeps process-wide SDK state: the current StorageConfig and a weak reference to the Context
 * given to install, which also initializes KvStoreManager; getContext succeeds only after install
 * and while that Context is still alive.
 */
package app.config5

import android.content.Context
import app.storage2.StorageConfig
import app.storage4.KvStoreManager
import java.lang.ref.WeakReference

object SdkConfig {
    val instance: SdkConfig get() = this
    var contextRef: WeakReference<Context>? = null
    var config: StorageConfig = StorageConfig()

    fun getContext(): Context {
        return contextRef?.get()!!
    }

    /**
     * configure edits the existing config object in place, then installs that same instance.
     */
    fun configure(context: Context, init: StorageConfig.() -> Unit) {
        install(context, config.apply { init(this) })
    }

    fun install(context: Context, config: StorageConfig) {
        this.config = config
        this.contextRef = WeakReference(context)
        KvStoreManager.initialize(context)
    }
}
