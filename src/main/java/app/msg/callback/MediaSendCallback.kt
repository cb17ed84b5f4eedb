/*
 * Reports the outcome of sending media: details of a sent file, or a failure message.
 */
package app.msg.callback

import android.net.Uri

interface MediaSendCallback  {

    fun onMediaSent(conversationId: String, msgId: String,memberId:String, filePath: String, fileName: String, mimeType: String,content:String,uris: ArrayList<Uri>)

    fun onSendFailed(message: String)
}
