/*
 * Declares callbacks for a moment update with its success flag, and for refresh.
 */
package callbacks

import com.daltavia.feature.moment.common.bean.Moment

interface MomentListener {
    fun onMomentUpdate(moment: Moment, success: Boolean)
    fun onMomentRefresh()
}
