/*
 * Holds one shared 24-hour HH:mm:ss SimpleDateFormat for rendering timestamps.
 */
package app.wss.model

import java.text.SimpleDateFormat

object TimeFormats {
    //时间格式化
    @JvmField
    val timeFormat = SimpleDateFormat("HH:mm:ss")
}
