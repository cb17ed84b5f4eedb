/*
 * Wraps the photo album launcher behind a storage-permission request so a fragment can pick one
 * item or several and receive them as PhotoPickerItem values. Both pick methods request read and
 * write external storage first. Only after permission is granted do they check that the fragment
 * is still attached and has an activity, then launch the album with an empty preselection list.
 * Album results are converted with transToPickerItem before they reach the caller's optional
 * callback, and an empty selection produces no callback.
 */
package photo.picker.request

import android.Manifest
import androidx.fragment.app.Fragment
import com.luck.picture.lib.entity.transToPickerItem
import com.velneto.core.uikit.picker.PhotoPickerItem
import com.daltavia.photo.album.PhotoAlbumLauncher
import java.io.File
import app.permission2.PermissionManager
import app.coroutine2.Globals.ToastUtils

object PhotoPickerHelper {


    /**
     * 将新的类型值转换为相册使用的类型值
     */
    fun convertPickerType(newType: Int): Int {
        // Maps 0 to 2 and 2 to 0, and keeps 1 as 1; any other value, for example 5, falls back to
        // 2, the same as 0.
        return when (newType) {
            0 -> 2
            1 -> 1
            2 -> 0
            else -> 2
        }
    }

    /**
     * 单选图片/视频
     *
     * @param fragment     fragment
     * @param pickType     选择类型
     * @param callback     回调
     */
    fun pickPhoto(fragment: Fragment, pickType: Int, callback: ((PhotoPickerItem) -> Unit)?) {
        val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        // 请求权限
        PermissionManager.getInstance().requestPermission(fragment.requireContext(), permissions) {
            setGrantedCallback {
                // 检查Fragment是否仍然有效
                if (!fragment.isAdded) {
                    // The grant callback can run after the fragment has been removed, so a
                    // detached fragment ends the flow without launching the album or calling back.
                    return@setGrantedCallback
                }
                val activity = fragment.activity
                // With a null activity nothing is launched and the caller's callback is never
                // invoked.
                if (activity != null) {
                    // 构造相册启动器触发
                    PhotoAlbumLauncher.launchAlbum(
                        activity,
                        arrayListOf(),
                        pickType,
                    ) { calledSelectedMedia ->
                        if (calledSelectedMedia.isNotEmpty()) {
                            // Only the first selected item is used, even if the album returns more
                            // than one.
                            val localMedia = calledSelectedMedia[0]
                            val result = File(localMedia.path)
                            val exists = result.exists()
                            // A path that no longer exists on disk shows a toast and skips the
                            // callback.
                            if (!exists) {
                                ToastUtils.show("文件不存在")
                            } else {
                                callback?.invoke(localMedia.transToPickerItem())
                            }
                        }
                    }
                }
            }
            setDeniedCallback {
                fragment.isAdded
            }
        }
    }

    /**
     * 多选图片/视频
     *
     * @param fragment      fragment
     * @param pickType      选择类型
     * @param maxSelectSize 最大选择数量
     * @param callback      回调
     */
    fun pickPhotos(fragment: Fragment, pickType: Int, maxSelectSize: Int, callback: ((List<PhotoPickerItem>) -> Unit)?) {
        val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // 请求权限
        PermissionManager.getInstance().requestPermission(fragment.requireContext(), permissions) {
            setGrantedCallback {
                // 检查Fragment是否仍然有效
                if (!fragment.isAdded) {
                    return@setGrantedCallback
                }
                val activity = fragment.activity
                if (activity != null) {
                    // 构造相册启动器触发
                    PhotoAlbumLauncher.launchAlbumWithMode(
                        activity,
                        arrayListOf(),
                        pickType,
                        maxSelectSize,
                    ) { calledSelectedMedia ->
                        if (calledSelectedMedia.isNotEmpty()) {
                            // The whole selection is converted and passed on at once, without the
                            // file-existence check that pickPhoto does.
                            callback?.invoke(calledSelectedMedia.transToPickerItem())
                        }
                    }
                }
            }
            setDeniedCallback {
                fragment.isAdded
            }
        }
    }
}
