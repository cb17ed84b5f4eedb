/*
 * Holds the optional granted and denied callbacks a PermissionHelper DSL request fills in, read
 * back through the getters when the request ends. A callback left unset stays null and is skipped
 * by the ?.invoke calls.
 */
package app.permission2

class PermissionRequestConfig2 {
    private var resultCallback: ((Boolean) -> Unit)? = null
    private var grantedCallback: ((List<String>) -> Unit)? = null
    private var deniedCallback: ((List<String>) -> Unit)? = null

    fun getResultCallback(): ((Boolean) -> Unit)? {
        return resultCallback
    }

    fun getGrantedCallback(): ((List<String>) -> Unit)? {
        return grantedCallback
    }

    /**
     * Replaces any earlier granted callback, so the latest call wins, whether it came through this
     * name, onGranted or setGrantedCallback.
     */
    fun grantedCallback(init: (List<String>) -> Unit) {
        this.grantedCallback = init
    }

    fun getDeniedCallback(): ((List<String>) -> Unit)? {
        return deniedCallback
    }

    /**
     * Same rule as grantedCallback: the last denied callback set, under any of its three names, is
     * the one invoked.
     */
    fun deniedCallback(init: (List<String>) -> Unit) {
        this.deniedCallback = init
    }

    // The other names the callers use for the two setters.
    fun onGranted(init: (List<String>) -> Unit) = grantedCallback(init)

    fun setGrantedCallback(init: (List<String>) -> Unit) = grantedCallback(init)

    fun onDenied(init: (List<String>) -> Unit) = deniedCallback(init)

    fun setDeniedCallback(init: (List<String>) -> Unit) = deniedCallback(init)
}
