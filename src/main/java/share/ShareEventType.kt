/*
 * Names share event kinds, with each one's string form in value.
 */
package share

/*分享事件类型*/
enum class ShareEventType(val value: String) {
    APP_TO_MINI("appToMini"),
}
