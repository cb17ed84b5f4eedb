/*
 * Applies a reward detail response to the live view's binding. With no reward it hides the game
 * layout. In mode 1 it shows or hides the piglet row, the points row, their divider and the layout
 * based on the amounts. Other modes only get the click handler.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.view.View
import app.image2.ImageLoader
import app.text.isNullish
import com.cydanix.dranolor.dranolor_api.bean.RewardDetailBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

internal class RewardDetailCallback(
    private val liveView: PublicLiveHeartQuickMatchView,
    private val mode: Int,
) : Function2<Call<ResponseBaseBean<RewardDetailBean>>, RewardDetailBean?, Unit> {
    override fun invoke(
        call: Call<ResponseBaseBean<RewardDetailBean>>,
        bean: RewardDetailBean?,
    ) {
        // A null bean or level 0 hides the layout and returns before the click listener is set.
        if (bean == null || bean.level == 0) {
            liveView.mBinding?.gameLayout?.visibility = View.GONE
            return
        }
        if (mode == 1) {
            liveView.mBinding?.gameLayout?.visibility = View.VISIBLE
            liveView.mBinding?.fifthRow?.visibility = View.VISIBLE
            // With piglet 3, the text reads 小猪券x3.
            if (bean.piglet > 0) {
                liveView.mBinding?.fourthRow?.visibility = View.VISIBLE
                liveView.mBinding?.fifthTextView?.text =
                    StringBuilder().append("小猪券x").append(bean.piglet).toString()
            } else {
                liveView.mBinding?.fourthRow?.visibility = View.GONE
            }
            // Points show only when points_url is also not nullish; points 50 gives the text 50积分.
            if (bean.points > 0 && !bean.points_url.isNullish()) {
                liveView.mBinding?.secondRow?.visibility = View.VISIBLE
                ImageLoader.load(liveView.mBinding?.ninthImage, bean.points_url)
                liveView.mBinding?.sixthTextView?.text =
                    StringBuilder().append(bean.points).append("积分").toString()
            } else {
                liveView.mBinding?.secondRow?.visibility = View.GONE
            }
            // Reading visibility back here relies on the assignments just above; the divider shows
            // only when both rows are visible.
            if (liveView.mBinding?.fourthRow?.visibility == View.VISIBLE && liveView.mBinding?.secondRow?.visibility == View.VISIBLE) {
                liveView.mBinding?.bottomDividerView?.visibility = View.VISIBLE
            } else {
                liveView.mBinding?.bottomDividerView?.visibility = View.GONE
            }
            // With neither row visible, the layout shown at the start of mode 1 is hidden again.
            if (liveView.mBinding?.fourthRow?.visibility == View.GONE && liveView.mBinding?.secondRow?.visibility == View.GONE) {
                liveView.mBinding?.gameLayout?.visibility = View.GONE
            }
        }
        // Reached in every mode once the level is nonzero; a tap hides the layout.
        liveView.mBinding?.gameLayout?.setOnClickListener {
            liveView.mBinding?.gameLayout?.visibility = View.GONE
        }
    }
}
