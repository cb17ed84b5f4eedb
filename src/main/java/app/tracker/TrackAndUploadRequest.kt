/*
 * Runs one upload through the uploader's EventUploader with its app, user and game values, then
 * hands the Result, success or failure, to the optional callback.
 */
package app.tracker

class TrackAndUploadRequest(
    private val uploader: TrackerUploader,
    private val eventData: String,
    private val callback: ((Result<Boolean>) -> Unit)?
) {
    suspend fun execute() {
        val result = uploader.eventUploader.uploadEvent(
            eventData,
            uploader.appId,
            uploader.userId,
            uploader.gameType
        )
        callback?.invoke(result)
    }
}
