package momentlistener

import com.daltavia.feature.moment.common.bean.Moment

/** Told by a comment sheet when the moment it shows changed (a comment or like), or when the sheet was cancelled. */
interface MomentChangedListener {
    fun onChanged(changedMmoment: Moment?, isLike: Boolean)

    fun onCancel()
}
