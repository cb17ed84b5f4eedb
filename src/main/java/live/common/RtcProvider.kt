/*
 * Real-time communication providers, each identified by a string code.
 */
package live.common

enum class RtcProvider(val value: String) {
    AGORA("1"),         // 声网
    ZEGO("3");          // 即构
}
