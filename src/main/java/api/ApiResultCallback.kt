package api

/** Callback of an upload request; onStart runs when the request is about to be sent. */
open class ApiResultCallback<T> {
    open fun onStart() {}
}
