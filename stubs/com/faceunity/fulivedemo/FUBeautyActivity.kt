// Stand-in for FaceUnity's beauty camera screen (com.faceunity.fulivedemo, the FaceUnity SDK's
// camera module, which no registry serves): no camera or beauty engine is here, so it takes no
// photo and answers at once as a cancelled capture.
package com.faceunity.fulivedemo

import android.app.Activity
import android.os.Bundle

class FUBeautyActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }
}
