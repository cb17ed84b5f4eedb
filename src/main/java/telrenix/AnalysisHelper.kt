package telrenix

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

/**
 * Walks a view tree and hands every view to the background detector (type 1) and every ImageView
 * also to the ImageView detector (type 2).
 */
object AnalysisHelper {

    fun check(root: ViewGroup?) {
        if (root == null) return
        val pending = ArrayDeque<View>()
        pending.add(root)
        while (pending.isNotEmpty()) {
            val view = pending.removeFirst()
            (DetectorFactory.getDetector(1) as ViewBackgroundDetector).detect(view)
            if (view is ImageView) {
                (DetectorFactory.getDetector(2) as ImageViewDetector).detect(view)
            }
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    pending.add(view.getChildAt(i))
                }
            }
        }
    }
}
