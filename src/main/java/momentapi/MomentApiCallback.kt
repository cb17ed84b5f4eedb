package momentapi

/** Told of one moment request: its start, the result, an error message and its end. */
interface MomentApiCallback<T> {
    fun onStart() {}

    fun onSuccess(result: T?) {}

    fun onError(message: String) {}

    fun onFinish() {}
}
