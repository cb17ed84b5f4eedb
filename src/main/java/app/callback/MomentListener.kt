/*
 * Callback reporting a praised Moment, and a new RecommendMoment body flagged by success and
 * whether the load came from a pull.
 */
package app.callback

import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.feature.moment.common.bean.RecommendMoment

interface MomentListener {
    fun onMomentPraised(moment: Moment?)
    fun notifyMomentsChanged(isSuccess: Boolean, isFromPull: Boolean, body: RecommendMoment?)
}
