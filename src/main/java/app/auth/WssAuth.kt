package app.auth

import app.network.ApiClient

/**
 * The websocket's Authorization value: the API access token, the same value the HTTP calls send
 * in their Authorization header.
 */
fun fetchWssAuth(onAuth: (String?) -> Unit) {
    onAuth(ApiClient.getAccessToken())
}
