/*
 * Shows a number row in one of two modes, with the binding inflated and attached when the view is
 * built. showHurt loads an optional mount image and a round avatar, sets the hurt icon and passes
 * the number to numberView with 0. showIntimacy hides both images, sets the intimacy icon and
 * passes 1. Either method can be called again to switch modes, because each sets every image it
 * uses.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.bean.packetrain.PacketRainMemberInfo
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveBaojunNumberViewBinding
import com.cydanix.hide
import com.cydanix.show
import app.image2.ImageLoader
import app.text.isNullish

class PublicLiveBaoJunNumberView :FrameLayout {
    private val TAG = PublicLiveBaoJunNumberView::class.java.simpleName

    private var mData: PacketRainMemberInfo? = null
    private var mBinding: PublicLiveBaojunNumberViewBinding? =
        PublicLiveBaojunNumberViewBinding.inflate(LayoutInflater.from(context), this, true)


    constructor(context: Context) : super(context) {

    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

    }

    fun showHurt(
        headImage: String?,
        url: String?,
        intimacy: Int
    ) {
        mBinding?.apply {
            // A null or nullish url hides the mount image rather than loading it, so a mount from
            // an earlier call does not stay on screen.
            if (!isNullish(url)) {
                ImageLoader.loadImage(ivMount, url)
                ivMount.show()
            } else {
                ivMount.hide()
            }
            ImageLoader.loadImage(firstImage, headImage, isCircle = true)
            firstImage.visibility = View.VISIBLE
            thirdImage.setImageResource(ResourceIds.iconHurt)
            numberView.showNum(intimacy, 0)
        }
    }

    fun showIntimacy(intimacy: Int) {
        mBinding?.apply {
            firstImage.visibility = View.GONE
            ivMount.hide()
            thirdImage.setImageResource(ResourceIds.iconIntimacy)
            numberView.showNum(intimacy, 1)
        }
    }

}
