/*
 * Uploads the given push ID, which may be null, for its push channel each time onError is called.
 */
package app.startup

import app.push2.PushChannel
import push.PushListener
import push.upload.PushIdUploader

class AppPushListener : PushListener {

    override fun onError(serviceType: PushChannel, pushId: String?) {
        PushIdUploader.uploadPushId(serviceType, pushId)
    }
}
