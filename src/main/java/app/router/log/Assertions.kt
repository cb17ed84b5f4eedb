/*
 * Assertion helpers that throw AssertionError once Router is initialized. Before that, they only
 * log the failure through LogHolder's logger, if one is set.
 */
package app.router.log

import app.charset.StringUtils4

import app.router.LogHolder
import app.router.Router

private const val TAG = "Router-" + "Assertion"

fun assertNotNull(o: Any?, message: String) {
    assertEqual(true, o != null) { "variable should not be null, $message" }
}

fun assertEqual(o: Any?, o1: Any?, onFail: () -> String) {
    // onFail runs only on a mismatch, so the message is never built when the values match.
    if (o != o1) {
        val message = "assertion error, ${onFail()}"
        if (Router.initialized) {
            throw AssertionError(message)
        } else {
            LogHolder.logger?.e(TAG, message)
        }
    }
}

fun assertNotEmpty(s: String?, message: String) {
    assertEqual(true, !(s == null || StringUtils4.isEmpty(s))) {"string is empty, $message"}
}
