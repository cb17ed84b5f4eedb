/*
 * Observer contract for the media picker: items being selected, unselected or reordered, the album
 * finishing, and per-page folder lists or a chosen folder's items.
 */
package app.picker

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.LocalMediaFolder

interface MediaSelectionListener {
    fun onMediaSelected(localMedia: LocalMedia)
    fun onMediaUnSelected(localMedia: LocalMedia)
    fun onMediaSelectedPositionChanged(localMedia: LocalMedia, fromIndex: Int, toIndex: Int)
    fun onPhotoAlbumFinish()
    fun onBindFolders(type: Int, data: List<LocalMediaFolder>)
    fun onFolderSelected(type: Int, folderName: String?, images: List<LocalMedia>?)
}
