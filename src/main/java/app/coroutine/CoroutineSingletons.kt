/*
 * Three marker constants; COROUTINE_SUSPENDED is the one CoroutineIntrinsics returns.
 */
package app.coroutine

enum class CoroutineSingletons { COROUTINE_SUSPENDED, UNDECIDED, RESUMED }
