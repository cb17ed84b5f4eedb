/*
 * A ViewPager adapter that shows one scene image per page and covers a scene with a mask when it
 * is locked. A scene is locked only when the lock is turned on and the current love value is lower
 * than the scene's own threshold. `setLoveValue` updates that value and makes the pager rebuild
 * every page, so the masks are worked out again.
 */
package com.cydanix.dranolor.dranolor_api.pretendcp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter
import app.image2.ImageLoader
import com.cydanix.feature.config.bean.PretendCpSceneBean
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds2

class PublicLivePretendCpLoveSceneAdapter(mList: List<PretendCpSceneBean>?, show: Boolean = false) :
    PagerAdapter() {

    /**
     * Starts at 0, so with the lock on, every scene with a positive `love_val` is masked until
     * `setLoveValue` is called.
     */
    private var loveValue: Long = 0
    private var showLock = false
    var scenes: List<PretendCpSceneBean>? = null

    init {
        scenes = mList
        showLock = show
    }

    override fun getCount(): Int {
        return scenes?.size ?: 0
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // `instantiateItem` returns the page view itself as its key, so an identity check is
        // enough here.
        return view == obj
    }


    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val bean = scenes?.getOrNull(position)
        val itemView = LayoutInflater.from(container.context)
            .inflate(ResourceIds2.item_pretend_cp_love_scene, container, false)
        val ivScene = itemView.findViewById<ImageView>(DranoLorApiConstants.iv_scene)
        val rlMask = itemView.findViewById<RelativeLayout>(DranoLorApiConstants.rl_mask)
        ImageLoader.loadImage(ivScene, bean?.url)
        // With the lock on and `loveValue` 50, a scene with `love_val` 100 is masked, and one with
        // 50 is not. A missing bean counts as 0 and so is never masked.
        if (showLock && loveValue < (bean?.love_val ?: 0)) {
            rlMask.visibility = View.VISIBLE
        } else {
            rlMask.visibility = View.GONE
        }
        // The page must be added to the container here, because `destroyItem` removes that same
        // view.
        container.addView(itemView)
        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    fun setLoveValue(loveV: Long) {
        loveValue = loveV
        notifyDataSetChanged()
    }

    override fun getItemPosition(obj: Any): Int {
        // Returning `POSITION_NONE` makes `notifyDataSetChanged` destroy and rebuild every page,
        // which is how a new love value reaches pages already on screen.
        return POSITION_NONE
    }
}
