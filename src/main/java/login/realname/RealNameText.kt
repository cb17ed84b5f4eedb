/*
 * Shared holder for the real-name verification title string.
 */
package login.realname

// 实名认证文案
object RealNameText {
    val title = "实名认证"
}
