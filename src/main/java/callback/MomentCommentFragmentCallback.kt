package callback

import com.daltavia.feature.moment.common.bean.Moment

/**
 * What the comment list tells the detail page that holds it: the moment's comments changed
 * ([isDeleted] true after a comment was deleted), or the moment is gone and the page should close.
 */
interface MomentCommentFragmentCallback {
    fun onMomentChanged(moment: Moment?, isDeleted: Boolean)

    fun onBack()
}
