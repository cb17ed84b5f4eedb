/*
 * Reports whether shared external storage is currently mounted (MEDIA_MOUNTED).
 */
package app.imagesave

import android.os.Environment

object StorageUtils {

    /**
     * 外部存储是否可用
     */
    fun isMounted(): Boolean {
        return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
    }
}
