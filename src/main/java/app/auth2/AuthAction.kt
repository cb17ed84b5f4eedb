/*
 * Enumerates authentication actions, each carrying a lowercase string value.
 */
package app.auth2

enum class AuthAction(val value: String) {
    LOGIN("login"),
    REGISTER("register"),
    OTHER("other");
}
