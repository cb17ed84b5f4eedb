package app.network.callback

import auth2.AuthBean

/**
 * Single-method callback taking a possibly null AuthBean, usable as a lambda.
 */
fun interface ResultListener {
    fun onResult(bean: AuthBean?)
}
