/*
 * A callback that gets a FileUtils2 result together with a success flag.
 */
package gift.callback

import config.FileUtils2

interface FlagCallback {
    fun onResult(
        result: FileUtils2,
        isSuccess: Boolean
    )
}
