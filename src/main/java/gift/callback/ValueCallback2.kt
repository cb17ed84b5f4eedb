/*
 * A callback that gets a single FileUtils2 result and no success flag.
 */
package gift.callback

import config.FileUtils2

interface ValueCallback2 {
    fun onResult(
        result: FileUtils2
    )
}
