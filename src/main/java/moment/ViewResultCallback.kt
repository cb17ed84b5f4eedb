/*
 * Generic callback that reports a result of type T together with a View.
 */
package moment

import android.view.View

interface ViewResultCallback<T> {
    fun onResult(view: View, result: T)
}
