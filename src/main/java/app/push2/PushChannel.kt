/*
 * Lists push providers, each mapped to its short string identifier.
 */
package app.push2

enum class PushChannel(val value: String) {
    GETUI("getui"),
    VIVO("vivo"),
    HUAWEI("hw")
}
