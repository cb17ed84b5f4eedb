package app.base.feature.moment.publish.beauty.manager.state

import app.storage4.KvStoreManager
import com.daltavia.feature.moment.shot.faceunity.store.record.FaceUnityRecordManager
import com.daltavia.business.moment.publish.ui.publish.bean.FaceUnityOperationBean

/**
 * The beauty panel's state: the tab last shown (beauty or makeup), kept for the next opening, and
 * resetting every choice.
 */
object FaceUnityStateManager {
    private const val KEY_TAB = "faceunity_tab_position"

    @JvmStatic
    fun saveTabPosition(position: Int) = KvStoreManager.getStore().putInt(KEY_TAB, position)

    @JvmStatic
    fun loadTabPosition(): Int = KvStoreManager.getStore().getInt(KEY_TAB, 0)

    /** Every beauty and makeup choice back to none, switches on. */
    @JvmStatic
    fun resetAll() {
        FaceUnityRecordManager.instance.saveBeautyRecord(FaceUnityOperationBean())
        FaceUnityRecordManager.instance.saveMakeupRecord(FaceUnityOperationBean())
    }
}
