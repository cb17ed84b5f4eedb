/*
 * Shows a single dress config as a custom ConstraintLayout, inflating its binding when
 * constructed. bindData then fills the image, the face-value text and the price text, putting a
 * drawable beside the price. The icon choice and the price drawable follow the same rules as the
 * rows of the list adapter.
 */
package com.cydanix.dranolor.dranolor_api.dialog.cpspace.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.coroutine2.Globals.AppContext
import com.cydanix.core.common.data.live.DressConfig
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.databinding.CpSpaceViewDressItemBinding
import app.config7.ServerConfig
import app.util.dpToPx as dp2pxInt
import app.image2.ImageLoader

class DressItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * Set in init, so it is non-null after construction; the safe call in bindData only guards
     * against null.
     */
    private var mBinding: CpSpaceViewDressItemBinding? = null

    init {
        mBinding = CpSpaceViewDressItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Returns the primary drawable only when the application package name equals the value from
     * ServerConfig.
     */
    private fun getPigletResource(): Int {
        val context = AppContext.getApplicationContext()
        if (context.packageName == ServerConfig.packageNames.getCredentials()) {
            return R.drawable.ic_piglet_primary
        }
        return R.drawable.ic_piglet
    }

    fun bindData(data: DressConfig) {
        mBinding?.apply {
            // Category 0 uses bgIcon, any other uses icon, and a null face_value or price is shown
            // as 0.
            if (data.category == 0) {
                ImageLoader.load(firstImage, data.bgIcon, cornerRadius = 16.dp2pxInt)
            } else {
                ImageLoader.load(firstImage, data.icon, cornerRadius = 16.dp2pxInt)
            }
            thirdText.text = "颜值+${data.face_value ?: 0}"
            secondText.text = "${data.price ?: 0}"
            val drawable = context.resources.getDrawable( getPigletResource())
            // Bounds must be set before setCompoundDrawables, or the drawable would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight())
            secondText.setCompoundDrawables(drawable, null, null, null)
        }
    }
}
