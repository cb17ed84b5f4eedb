package app.kit.business.moment.publish.camera.beauty.utils

import android.content.Context
import com.daltavia.business.moment.publish.R
import com.daltavia.business.moment.publish.ui.camera.bean.BeautyShapeData
import com.daltavia.business.moment.publish.ui.camera.bean.BeautyShapeData.BeautyShapeType

/**
 * The shape values the camera screens set on the capture effect (the face-size, face-width and
 * nose-width warps), each a button of the beauty-shape panel with its value from 0 to 1. The same
 * list serves the AR effect ([arType] 1) and the plain beauty effect.
 */
object BeautyShapeDataSource {
    private val SHAPES = arrayOf(
        "Face Size Warp Degree" to R.string.moment_publish_beauty_shape_face_size,
        "Face Width Warp Degree" to R.string.moment_publish_beauty_shape_face_width,
        "Nose Width Warp Degree" to R.string.moment_publish_beauty_shape_nose_width
    )

    @JvmStatic
    fun getBeautyShapeDataList(context: Context, arType: Int): ArrayList<BeautyShapeData> {
        val list = ArrayList<BeautyShapeData>()
        for (shape in SHAPES) {
            list.add(BeautyShapeData(shape.first, R.drawable.moment_publish_beauty_shape_icon, context.getString(shape.second), BeautyShapeType.SHAPE))
        }
        return list
    }
}
