/*
 * Immutable APM app id and token pair, compared by value.
 */
package app.config7

data class ApmConfig2(val appId: String, val token: String) {

    override fun toString(): String {
        return "HsApmConfig(appId=$appId, token=$token)"
    }
}
