/*
 * Reads and writes the makeup record through FaceUnityRecordManager's shared instance, with no
 * caching here.
 */
package lib.common.business.moment.publish.face.beauty.record.local

import com.daltavia.business.moment.publish.ui.publish.bean.FaceUnityOperationBean
import com.daltavia.feature.moment.shot.faceunity.store.record.FaceUnityRecordManager

/** The makeup page's saved choices (FaceUnityRecordManager's makeup record). */
object FaceUnityOperationStore {
    /**
     * JvmStatic, so Java callers reach both functions as plain static methods.
     */
    @JvmStatic
    fun getOperation(): FaceUnityOperationBean = FaceUnityRecordManager.instance.getMakeupRecord()

    @JvmStatic
    fun saveOperation(record: FaceUnityOperationBean) = FaceUnityRecordManager.instance.saveMakeupRecord(record)
}
