/*
 * Before a restored Bundle is read on API 28 or 29, sets the context's class loader on it and on
 * each nested Bundle under the saved-state registry key, so their values are unmarshalled with
 * that loader.
 */
package app.savedstate

import android.content.Context
import android.os.Build
import android.os.Bundle

object SavedStateRestorer {
    fun restoreBundle(context: Context, bundle: android.os.Bundle?) {
        if (bundle == null || !isRestoreSupported()) return
        bundle.classLoader = context.javaClass.classLoader
        val keysBundle = bundle.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key")
        keysBundle?.let {
            val keys = it.keySet()
            if (keys != null) {
                for (key in keys) {
                    // A key that throws is printed and skipped, so the remaining nested Bundles
                    // still get the loader.
                    try {
                        val b = it.get(key) as? android.os.Bundle
                        if (b != null) {
                            b.classLoader = context.javaClass.classLoader
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    // Only applied on API levels 28 and 29.
    fun isRestoreSupported(): Boolean {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.Q || Build.VERSION.SDK_INT == Build.VERSION_CODES.P
    }
}
