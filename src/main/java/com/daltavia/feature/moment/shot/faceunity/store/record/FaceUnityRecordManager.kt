package com.daltavia.feature.moment.shot.faceunity.store.record

import app.storage4.KvStoreManager
import com.daltavia.business.moment.publish.ui.publish.bean.FaceUnityOperationBean
import com.google.gson.Gson

/**
 * The member's beauty and makeup choices, kept in the key-value store so the next shot starts with
 * them. Read once and held until [reset]; with nothing saved, the switch is on and no effect is set.
 */
class FaceUnityRecordManager private constructor() {

    private val gson = Gson()
    private var beauty: FaceUnityOperationBean? = null
    private var makeup: FaceUnityOperationBean? = null

    @Synchronized
    fun getBeautyRecord(): FaceUnityOperationBean =
        beauty ?: load(KEY_BEAUTY).also { beauty = it }

    @Synchronized
    fun saveBeautyRecord(record: FaceUnityOperationBean) {
        beauty = record
        KvStoreManager.getStore().putString(KEY_BEAUTY, gson.toJson(record))
    }

    @Synchronized
    fun getMakeupRecord(): FaceUnityOperationBean =
        makeup ?: load(KEY_MAKEUP).also { makeup = it }

    @Synchronized
    fun saveMakeupRecord(record: FaceUnityOperationBean) {
        makeup = record
        KvStoreManager.getStore().putString(KEY_MAKEUP, gson.toJson(record))
    }

    /** Drops the records held, so the next read takes the saved ones. */
    @Synchronized
    fun reset() {
        beauty = null
        makeup = null
    }

    private fun load(key: String): FaceUnityOperationBean {
        val json = KvStoreManager.getStore().getString(key)
        return try {
            json?.let { gson.fromJson(it, FaceUnityOperationBean::class.java) }
        } catch (e: Exception) {
            null
        } ?: FaceUnityOperationBean()
    }

    companion object {
        private const val KEY_BEAUTY = "faceunity_beauty_record"
        private const val KEY_MAKEUP = "faceunity_makeup_record"

        @JvmStatic
        val instance = FaceUnityRecordManager()
    }
}
