/*
 * Pairs a picture-library LocalMedia item with a view type that defaults to TYPE_PARENT.
 */
package app.picture.bean

import com.luck.picture.lib.entity.LocalMedia

data class MediaBean(
    var viewType:Int=TYPE_PARENT,  //视图类型
    var media: LocalMedia?=null
) {
    companion object {
        const val TYPE_PARENT = 1
    }
}
