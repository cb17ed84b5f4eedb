/*
 * Keeps the media picker's shared state in one shared manager: device folders cached per page
 * index, the ordered selection, the current item and display flags. loadFolders queries device
 * media per page, caches the result, binds it to every MediaSelectionListener and then selects the
 * current folder on pages 0 to 2. selectMedia, deselectMedia, toggleMedia and moveSelectedMedia
 * edit the selection, then notify listeners and, while callbackEnabled is set, the selection
 * callback. The selection holds one media type: up to maxSelectCount items of type 1, otherwise a
 * single item. Listeners must register again after reset, which clears them.
 */
package app.picker

import android.view.View
import android.widget.ImageView
import android.widget.VideoView
import androidx.fragment.app.FragmentActivity
import app.coroutine2.Globals.ToastUtils as ToastUtil2
import app.toast.ToastMessages
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.LocalMediaFolder
import com.luck.picture.lib.model.LocalMediaLoader
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.listener.OnQueryDataResultListener
import com.cydanix.core.common.data.moment.MomentAiTemplate
import java.util.concurrent.CopyOnWriteArrayList

class MediaSelectionManager {

    companion object {
        /**
         * Lives in the companion, so setMaxSelectCount affects every manager and reset does not
         * restore it; defaults to 9.
         */
        private var maxSelectCount = 9
        @JvmField
        val instance = InstanceHolder.getManager()

        fun getInstance(): MediaSelectionManager {
            return instance
        }

        /**
         * No bounds check. The limit is skipped while selectionType is 0, so with a value of 1 the
         * first item is accepted and a second is refused because size 1 is not below 1.
         */
        fun setMaxSelectCount(maxSelectCount: Int) {
            this.maxSelectCount = maxSelectCount
        }
    }

    /**
     * Told the final selection only from finishSelection, and only when no finishHandler is set.
     */
    private var resultCallback: SelectionChangeCallback? = null

    // 0 表示尚未选择，否则为已选媒体的类型
    private var selectionType = 0

    private var momentTemplates: List<MomentAiTemplate>? = null
    private var momentTemplate: MomentAiTemplate? = null

    /**
     * When set, finishSelection passes it the selection and skips every callback and listener.
     */
    private var finishHandler: ((List<LocalMedia>) -> Unit)? = null


    private var currentMedia: LocalMedia? = null // 当前选中的媒体
    private var currentFolderName: String? = null // 当前选中的文件夹名称

    // 按页面索引缓存已加载的文件夹
    private val folderMap = mutableMapOf<Int, List<LocalMediaFolder>?>(
        0 to null,
        1 to null,
        2 to null
    )

    /**
     * Copy-on-write lists iterate over a snapshot, so a listener may add or remove listeners
     * during a notification without breaking the loop.
     */
    private val mediaListeners = CopyOnWriteArrayList<MediaSelectionListener>()
    private val videoListeners = CopyOnWriteArrayList<VideoPlayListener>()

    /**
     * Kept in selection order; callbacks and getSelectedMedia receive this live list rather than a
     * copy.
     */
    private val selectedMedia = mutableListOf<LocalMedia>()  // 被选中的文件列表
    private var selectedPosition = -1  // 被选中的的图片位置

    /**
     * At -1 there is no folder entry for the page, so getDisplayMedia returns an empty list until
     * a page index is set.
     */
    private var currentPageIndex = -1  // 当前页面索引
    private var keepSelection = false  // 是否保持选择状态
    private var showSelectedOnly = false // 是否仅显示已选择的媒体
    private var showInPreview = true
    private var selectionCallback: SelectionChangeCallback? = null // 选择变更回调
    private var callbackEnabled = false // 是否启用回调
    /**
     * Only read in loadFolders, where it becomes the loader's isGif flag.
     */
    private var allowMixedTypes = true
    /**
     * When false, handleLoadedFolders drops video items from every loaded folder.
     */
    private var includeAllTypes = true // 是否包含所有媒体类型

    /**
     * Builds, on first access, the manager that instance and getInstance return.
     */
    object InstanceHolder {
        private val manager = MediaSelectionManager()
        fun getManager(): MediaSelectionManager = manager
    }

    /**
     * Leaving pageIndex out keeps the current page and changes only the item and its position.
     */
    fun setCurrentPosition(position: Int, media: LocalMedia, pageIndex: Int = currentPageIndex) {
        selectedPosition = position
        currentMedia = media
        currentPageIndex = pageIndex
    }

    fun isShowSelectedOnly() = showSelectedOnly

    // 选择文件夹
    fun selectFolder(pageIndex: Int, folderName: String?) {
        // The name is stored even when no folder on this page matches; listeners then get null
        // images, as they do for a page not yet loaded.
        currentFolderName = folderName
        var folderImages: List<LocalMedia>? = null
        // No early exit, so with duplicate folder names the last match wins, whereas
        // getDisplayMedia returns the first.
        folderMap[pageIndex]?.forEach { folder ->
            if (folder.name == currentFolderName) {
                folderImages = folder.data
            }
        }
        mediaListeners.forEach {
            it.onFolderSelected(pageIndex, folderName, folderImages)
        }
    }

    // 添加选择监听器
    fun addMediaListener(listener: MediaSelectionListener) {
        mediaListeners.add(listener)
    }

    // 通知开始播放视频
    fun notifyStartPlayVideo(
        videoView: VideoView,
        ivPlay: ImageView,
        photoView: View,
        media: LocalMedia
    ) {
        // Only VideoPlayListener instances hear this; media listeners are not told.
        videoListeners.forEach {
            it.onStartPlayVideo(videoView, ivPlay, photoView, media)
        }
    }


    // 取消选择媒体
    fun deselectMedia(media: LocalMedia) {
        // remove drops the first equal element; emptying the list resets selectionType so that any
        // type may be picked next.
        selectedMedia.remove(media)
        if (selectedMedia.size <= 0) {
            selectionType = 0
        }
        mediaListeners.forEach {
            it.onMediaUnSelected(media)
        }
        if (callbackEnabled) {
            selectionCallback?.onSelectionChanged(selectedMedia)
        }

    }


    // 移动选择顺序
    fun moveSelectedMedia(fromIndex: Int, toIndex: Int) {
        // Both indices must be valid or removeAt or add throws. toIndex counts in the list after
        // removal: [A, B, C] moved from 0 to 2 becomes [B, C], then [B, C, A].
        val selectedItem = selectedMedia.removeAt(fromIndex)
        selectedMedia.add(toIndex, selectedItem)
        mediaListeners.forEach {
            it.onMediaSelectedPositionChanged(selectedItem, fromIndex, toIndex)
        }
        if (callbackEnabled) {
            selectionCallback?.onSelectionChanged(selectedMedia)
        }
    }

    // 检查选择数量限制
    private fun checkSelectionLimit(media: LocalMedia): Boolean {
        // Same rules as canSelectMedia, but each refusal shows a toast. With maxSelectCount 9 and
        // nine images selected, a tenth image shows the limit toast and returns false.
        if (selectionType == 0 || isSelected(media)) {
            return true // 尚未选择或已选择
        }
        val mediaType = PictureMimeType.getMimeType(media.mimeType)
        if (selectionType != mediaType) {
            ToastUtil2.showToast(ToastMessages.MSG_CANNOT_SELECT_DIFFERENT_MEDIA_TYPE)
            return false // 禁止混合选择
        }
        if (mediaType == 1) {
            if (selectedMedia.size >= maxSelectCount) {
                ToastUtil2.showToast("最多选择${maxSelectCount}个素材")
            }
            return selectedMedia.size < maxSelectCount // 允许选择图片
        }
        // Any type other than 1 allows only one item.
        if (selectedMedia.size >= 1) {
            ToastUtil2.showToast(ToastMessages.MSG_ONLY_ALLOW_SELECT_ONE_VIDEO)
        }
        return selectedMedia.size < 1
    }

    // 通知绑定文件夹
    fun notifyBindFolders(pageIndex: Int) {
        // Does nothing until loadFolders has cached this page.
        val folders = folderMap[pageIndex] ?: return
        mediaListeners.forEach {
            it.onBindFolders(pageIndex, folders)
        }
    }

    fun setKeepSelection(isKeepSelection: Boolean) {
        this.keepSelection = isKeepSelection
    }

    /**
     * Enforced even on an empty selection: after setSelectionType(1), canSelectMedia refuses any
     * item whose type is not 1.
     */
    fun setSelectionType(selectionType: Int) {
        this.selectionType = selectionType
    }

    fun isCallbackEnabled(): Boolean {
        return callbackEnabled
    }

    /**
     * selectMedia's result is dropped here; a refused item stays unselected after its toast.
     */
    fun toggleMedia(media: LocalMedia) {
        if (isSelected(media)) {
            deselectMedia(media)
        } else {
            selectMedia(media)
        }
    }

    fun setMomentTemplate(template: MomentAiTemplate?) {
        momentTemplate = template
    }

    fun getMomentTemplates(): List<MomentAiTemplate>? = momentTemplates

    fun isShowInPreview(): Boolean = showInPreview

    /**
     * With showSelectedOnly the live selection is returned; otherwise the items of the first
     * folder on the current page whose name matches, or a new empty list.
     */
    fun getDisplayMedia(): List<LocalMedia> {
        if (showSelectedOnly) {
            return selectedMedia
        }

        folderMap[currentPageIndex]?.forEach { folder ->
            if (folder.name == currentFolderName) {
                // return inside the inline forEach leaves getDisplayMedia itself, not just the
                // lambda.
                return folder.data
            }
        }
        return mutableListOf()
    }


    /**
     * Flips the current item: deselects it if selected, otherwise tries to select it.
     */
    fun reselectCurrentMedia() {
        currentMedia?.apply {
            toggleMedia(this)
        }
    }

    /**
     * The given page is notified first, then the other two of pages 0 to 2, all with the same
     * folder name.
     */
    fun refreshFolders(pageIndex: Int, folderName: String?) {
        selectFolder(pageIndex, folderName)
        for (i in 0 until 3) {
            if (i == pageIndex) continue
            // 同步其他页面的文件夹选择
            selectFolder(i, folderName)
        }
    }

    fun setShowSelectedOnly(showSelectedOnly: Boolean) {
        this.showSelectedOnly = showSelectedOnly
    }

    fun selectMedia(media: LocalMedia): Boolean {
        // 结果不用，只为超限时弹出提示
        checkSelectionLimit(media)
        // canSelectMedia applies the same rules without toasts and makes the decision.
        if (!canSelectMedia(media)) return false

        // The first item fixes the selection type for later picks.
        if (selectedMedia.size == 0) {
            selectionType = PictureMimeType.getMimeType(media.mimeType)
        }
        selectedMedia.add(media)
        // 通知监听器
        mediaListeners.forEach {
            it.onMediaSelected(media)
        }
        if (callbackEnabled) {
            selectionCallback?.onSelectionChanged(selectedMedia)
        }
        return true
    }

    fun isSelected(media: LocalMedia): Boolean {
        return selectedMedia.contains(media)
    }

    fun setCallbackEnabled(enable: Boolean) {
        this.callbackEnabled = enable
    }

    /**
     * Switches getDisplayMedia to the selection alone; currentPageIndex is left as it was.
     */
    fun markCurrent(position: Int, media: LocalMedia, showInPreview: Boolean = true) {
        selectedPosition = position
        currentMedia = media
        showSelectedOnly = true
        this.showInPreview = showInPreview
    }

    /**
     * A cached page is rebound to listeners with no new query and no refreshFolders; an uncached
     * page is queried, and a second call before that query completes starts another one.
     */
    fun loadFolders(activity: FragmentActivity, pageIndex: Int) {
        val folderListCached = folderMap[pageIndex]
        // 如果有缓存则直接返回
        if (folderListCached != null) {
            mediaListeners.forEach {
                it.onBindFolders(pageIndex, folderListCached)
            }
            return
        }
        // 页面索引对应的加载类型
        val pageType = when (pageIndex) {
            1 -> 2
            2 -> 1
            else -> 0
        }

        // Type, gif and no duration limit, in the library's config form.
        val config = PictureSelectionConfig().apply {
            chooseMode = pageType
            isGif = instance.allowMixedTypes
            videoMaxSecond = 0
            videoMinSecond = 0
        }
        // handleLoadedFolders runs from onComplete, so this page's cache stays empty until the
        // loader reports.
        LocalMediaLoader(activity, config).loadAllMedia(object : OnQueryDataResultListener<LocalMediaFolder>() {
            override fun onComplete(folderList: MutableList<LocalMediaFolder>) {
                handleLoadedFolders(pageIndex, folderList)
            }
        })
    }

    /**
     * Edits each loaded folder in place before caching it.
     */
    private fun handleLoadedFolders(pageIndex: Int, folderList: MutableList<LocalMediaFolder>){
        folderList.forEach { folder ->
            // From Android Q PictureSelector's loader gives content URIs as paths; the album's
            // callers read the picked files by path (PhotoPickerHelper checks File(path)), so each
            // item takes the file it stands for.
            folder.data.forEach { media -> if (!media.realPath.isNullOrEmpty()) media.path = media.realPath }
            // Video is recognised through PictureConfig.TYPE_VIDEO, and the filtered copy replaces
            // folder.data.
            if (!includeAllTypes) {
                folder.data = folder.data.filterNot { lmd: LocalMedia ->
                    PictureMimeType.getMimeType(lmd.mimeType) == PictureConfig.TYPE_VIDEO
                }.toMutableList()
            }
        }
        // Only when no folder is current: the first folder of the first page to load becomes
        // current, and later pages reuse that name, getting null images where it is absent.
        if (currentFolderName == null && folderList.size > 0) {
            currentFolderName = folderList[0].name
        }
        // Cached before listeners hear, so any that call getDisplayMedia or notifyBindFolders
        // during onBindFolders find this page.
        folderMap[pageIndex] = folderList
        mediaListeners.forEach {
            it.onBindFolders(pageIndex, folderList)
        }
        // Applies the current folder to this page and then to the other two.
        refreshFolders(pageIndex, currentFolderName)
    }

    fun addVideoListener(listener: VideoPlayListener) {
        videoListeners.add(listener)
    }

    fun getCurrentMedia(): LocalMedia? = currentMedia
    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    fun indexOfMedia(media: LocalMedia): Int {
        return selectedMedia.indexOf(media)
    }

    // 重置所有选择状态
    fun reset(force: Boolean = false) {
        // Taken from the first item still selected, so a kept selection keeps its type.
        if (force || !keepSelection) {
            // force clears the selection even when keepSelection is set.
            selectedMedia.clear()
            showSelectedOnly = false
            // Cleared only together with the selection, so a kept selection survives further
            // unforced resets.
            keepSelection = false
        }
        selectionType = selectedMedia.firstOrNull()?.let { PictureMimeType.getMimeType(it.mimeType) } ?: 0
        // Removes the pre-seeded page keys too; lookups still yield null, so every page counts as
        // unloaded.
        folderMap.clear()
        mediaListeners.clear()
        videoListeners.clear()
        // resultCallback is not cleared here, unlike selectionCallback; currentMedia,
        // selectedPosition, currentPageIndex and maxSelectCount also carry over.
        selectionCallback = null
        callbackEnabled = false
        currentFolderName = null
        showInPreview = true
        momentTemplates = null
        momentTemplate = null
        allowMixedTypes = true
        includeAllTypes = true
        finishHandler = null
    }

    // 获取已选择的媒体列表
    fun getSelectedMedia(): MutableList<LocalMedia> {
        return selectedMedia
    }

    /**
     * With a finishHandler, only it runs. Otherwise selectionCallback is called even while
     * callbackEnabled is false, then resultCallback, then media and video listeners.
     */
    fun finishSelection() {
        if (finishHandler != null) {
            finishHandler?.invoke(selectedMedia)
        } else {
            selectionCallback?.onSelectionChanged(selectedMedia)
            resultCallback?.onSelectionChanged(selectedMedia)
            mediaListeners.forEach {
                it.onPhotoAlbumFinish()
            }
            videoListeners.forEach {
                it.onPhotoAlbumFinish()
            }
        }

    }

    /**
     * Tells media listeners only; video listeners learn of finishing only through finishSelection.
     */
    fun notifyAlbumFinish() {
        mediaListeners.forEach {
            it.onPhotoAlbumFinish()
        }
    }

    fun setResultCallback(callback: SelectionChangeCallback?) {
        resultCallback = callback
    }

    fun getCurrentFolderName(): String? {
        return currentFolderName
    }


    fun getMomentTemplate(): MomentAiTemplate? {
        return momentTemplate
    }

    /**
     * With selectionType 1, maxSelectCount 9 and three images selected, another image gives true,
     * a video gives false, and an already selected item always gives true.
     */
    fun canSelectMedia(media: LocalMedia): Boolean {
        if (selectionType == 0 || isSelected(media)) {
            return true // 尚未选择或已选择
        }
        val mediaType = PictureMimeType.getMimeType(media.mimeType)
        if (selectionType != mediaType) {
            return false // 禁止混合选择
        }
        return if (mediaType == 1) {
            selectedMedia.size < maxSelectCount // 允许选择图片
        } else {
            selectedMedia.size < 1 // 只允许选择一个视频
        }
    }

    fun hasCallbackEnabled(): Boolean {
        return callbackEnabled
    }


}
