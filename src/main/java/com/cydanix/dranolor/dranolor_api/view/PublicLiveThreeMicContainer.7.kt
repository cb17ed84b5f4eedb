package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.dranolor.callback.RelationCallback
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveThreeMicContainerBinding
import app.image2.ImageLoader
import app.text.isNullish

class PublicLiveThreeMicContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), RelationCallback {

    /**
     * The binding may be null. Every access is null-safe, so calls made before it is set do
     * nothing.
     */
    private var mBinding: PublicLiveThreeMicContainerBinding? = null

    private var isBlackRoom: Boolean = false

    /**
     * Both slot layouts are kept updated: isBlackRoom picks which frame, label row, icon and count
     * are visible. The text of both label pairs is written either way, so switching modes never
     * shows stale text.
     */
    private fun showLeftRelationButton(isMute: Boolean, img_url: String?, presentMsg: String?, userCount: Int) {
        if (isBlackRoom) {
            mBinding?.slotFrame2?.visibility = View.VISIBLE
            mBinding?.slotFrame1?.visibility = View.GONE
            mBinding?.linearLayout3?.visibility = View.VISIBLE
            mBinding?.linearLayout2?.visibility = View.GONE

        } else {
            mBinding?.slotFrame2?.visibility = View.GONE
            mBinding?.slotFrame1?.visibility = View.VISIBLE
            mBinding?.linearLayout3?.visibility = View.GONE
            mBinding?.linearLayout2?.visibility = View.VISIBLE
        }
        // Hand-holding labels use fixed icons; otherwise show the mute state and the optional image
        if (presentMsg == "去牵手" || presentMsg == "牵手中") {
            mBinding?.micIconImage1?.setImageResource(ResourceIds.ic_zhuangtai_tuoxie)
            mBinding?.micIconImage2?.setImageResource(ResourceIds.pts_tuoxie)
            mBinding?.micIconImage14?.visibility = View.VISIBLE
            mBinding?.micIconImage14?.setImageResource(ResourceIds.ic_fangzhu_tuoxie)
            mBinding?.micIconImage15?.visibility = View.VISIBLE
            mBinding?.micIconImage15?.setImageResource(ResourceIds.ic_fangzhu_tuoxie)
        } else {
            mBinding?.micIconImage1?.setImageResource(if (isMute) ResourceIds.ic_mic_down_live2 else ResourceIds.ic_mic_up_live2)
            mBinding?.micIconImage2?.setImageResource(if (isMute) ResourceIds.img_nan else ResourceIds.img_nv)
            // With no image URL, both image views are hidden. Otherwise only the view for the
            // current mode is shown and loaded, and the other keeps its previous visibility.
            if (img_url.isNullish()) {
                mBinding?.micIconImage14?.visibility = View.GONE
                mBinding?.micIconImage15?.visibility = View.GONE
            } else {
                if (isBlackRoom) {
                    mBinding?.micIconImage15?.visibility = View.VISIBLE
                    ImageLoader(mBinding?.micIconImage15, img_url)
                } else {
                    mBinding?.micIconImage14?.visibility = View.VISIBLE
                    ImageLoader(mBinding?.micIconImage14, img_url)
                }
            }
        }
        mBinding?.labelText1?.text = presentMsg
        mBinding?.labelText2?.text = presentMsg
        // A zero or negative userCount hides both count icons and labels and clears their text. A
        // positive count shows only the current mode's pair but writes the number to both, for
        // example 3 becomes "3".
        if (userCount > 0) {
            if (isBlackRoom) {
                mBinding?.micIconImage19?.visibility = View.VISIBLE
            } else {
                mBinding?.micIconImage18?.visibility = View.VISIBLE
            }
            if (isBlackRoom) {
                mBinding?.labelText7?.visibility = View.VISIBLE
            } else {
                mBinding?.labelText6?.visibility = View.VISIBLE
            }
            mBinding?.labelText6?.text = userCount.toString()
            mBinding?.labelText7?.text = userCount.toString()
        } else {
            mBinding?.micIconImage18?.visibility = View.GONE
            mBinding?.micIconImage19?.visibility = View.GONE
            mBinding?.labelText6?.visibility = View.GONE
            mBinding?.labelText7?.visibility = View.GONE
            mBinding?.labelText6?.text = ""
            mBinding?.labelText7?.text = ""
        }
        // Checked after the count branch so the "加玩伴" label always hides the count icon and text,
        // even when userCount is positive. This compares labelText1's text, which was just set
        // from presentMsg.
        if (mBinding?.labelText1?.text == "加玩伴") {
            mBinding?.micIconImage18?.visibility = View.GONE
            mBinding?.micIconImage19?.visibility = View.GONE
            mBinding?.labelText6?.visibility = View.GONE
            mBinding?.labelText7?.visibility = View.GONE
        }
    }
}
