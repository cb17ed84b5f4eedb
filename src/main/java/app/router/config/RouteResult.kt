/*
 * Holds a mutable route outcome: a status code that starts at LoginResult.OK's code, plus headers.
 */
package app.router.config

import app.login2.LoginResult

class RouteResult {
    var code: Int = LoginResult.OK.code
    val headers: MutableMap<String, String> = mutableMapOf()
}
