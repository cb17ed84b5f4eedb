/*
 * Reads and writes only the beauty record through FaceUnityRecordManager's shared instance; the
 * makeup record is left alone.
 */
package app.common.business.moment.publish.beauty.faceunity.utils

import com.daltavia.business.moment.publish.ui.publish.bean.FaceUnityOperationBean
import com.daltavia.feature.moment.shot.faceunity.store.record.FaceUnityRecordManager

/** The beauty page's saved choices (FaceUnityRecordManager's beauty record). */
object FaceUnityHelper {
    @JvmStatic
    fun getFURecord(): FaceUnityOperationBean = FaceUnityRecordManager.instance.getBeautyRecord()

    /**
     * Replaces the stored beauty record; FaceUnityStateManager.resetAll writes an empty one the
     * same way.
     */
    @JvmStatic
    fun saveFURecord(record: FaceUnityOperationBean) = FaceUnityRecordManager.instance.saveBeautyRecord(record)
}
