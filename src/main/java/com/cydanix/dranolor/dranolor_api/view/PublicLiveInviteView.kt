/*
 * Shows a paging strip of circular avatars taken from the gift service's public live playmates
 * list, and hides itself when that request errors or fails. A successful loadData installs a new
 * adapter, fills it with the playmates' avatars or with the current member's own avatar, and
 * starts a main-thread handler loop that moves forward one page every 3000 ms. onAttachedToWindow
 * restarts that loop once an adapter exists, and onDetachedFromWindow stops it. A tap on any page
 * goes to the listener held when the adapter was built.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.cydanix.dranolor.dranolor_api.R
import com.daltavia.core.common.listeners.NoDoubleClickListener
import common.kit.live.api.service.GiftService
import app.image2.ImageLoader
import common.base.lib.network.service.ServiceManager
import app.net.request.request
import common.base.module.account.AccountModule

class PublicLiveInviteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val TAG = "PublicLiveInviteView"
    /**
     * Bound to the main looper, so the auto-play ticks run on the UI thread, where the ViewPager
     * can be changed.
     */
    private var mHandler = Handler(Looper.getMainLooper())
    private val mView: View? = View.inflate(context, R.layout.public_live_invite_view, this)
    private var mAvatarViewPager: ViewPager? = mView?.findViewById<ViewPager>(R.id.avatar_viewpager)

    /**
     * Only the success path makes the view visible and calls callback: true for a non-empty
     * playmate list, false when it falls back to the own avatar; error and failure set GONE and
     * never call it.
     */
    fun loadData(callback: ((Boolean) -> Unit)? = null) {
        val giftService= ServiceManager.get(GiftService::class.java)
        val call = giftService.getPublicLivePlaymates()
        call.request {
            onSuccess { call, wrapper ->
                visibility = View.VISIBLE
                // Clears any pending tick first, so repeated loads leave only one auto-play
                // runnable queued.
                mHandler.removeCallbacks(mAutoPlayRunnable)
                // The listener is captured here, so setOnVPClickListener has to be called before
                // loadData for taps to reach it.
                val avatarsAdapter = AvatarsAdapter(mOnVPClickListener)
                mAvatarViewPager?.adapter = avatarsAdapter
                val avatars = wrapper?.list?.map { it.avatar_url ?: "" }
                // True when the list is null (null != false) or empty; null avatar_url entries
                // were turned into "" above and still count as items.
                if (avatars?.isNullOrEmpty() != false) {
                    // 说明数据为空,采取使用自己头像的逻辑
                    val avatar = AccountModule.getAccountService()?.getCurrentMember()?.avatar ?: ""
                    avatarsAdapter.replaceAvatars(listOf(avatar))
                    callback?.invoke(false)
                } else {
                    avatarsAdapter.replaceAvatars(avatars)
                    callback?.invoke(true)
                }
                // When detached, onAttachedToWindow starts the loop later, because the adapter is
                // already set by then.
                if (isAttachedToWindow) {
                    mHandler.postDelayed(mAutoPlayRunnable, 3000)
                }
            }
            // 接口出错或请求失败时不显示该布局
            onError { call, result -> visibility = View.GONE }
            onFailure { call, t -> visibility = View.GONE }
        }
    }

    /**
     * Each tick reposts itself until it is removed. With 3 avatars the count is 30000, so page 5
     * moves to 6; with one avatar the count is 1, index 1 is not below 1, and the page stays the
     * same while the ticks go on.
     */
    private val mAutoPlayRunnable = object : Runnable {
        override fun run() {
            //每隔3s执行的动作
            var currentItem = mAvatarViewPager?.currentItem?: 0
            currentItem ++
            if (currentItem < (mAvatarViewPager?.adapter?.count?: 0)) {
                mAvatarViewPager?.currentItem = currentItem
            }
            mHandler.postDelayed(this, 3000)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes auto-play once the view is back on screen, if data has already been loaded.
        if (mAvatarViewPager?.adapter != null) {
            mHandler.removeCallbacks(mAutoPlayRunnable)
            mHandler.postDelayed(mAutoPlayRunnable, 3000)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mHandler.removeCallbacks(mAutoPlayRunnable)
    }

    private var mOnVPClickListener: OnAvatarClickListener? = null

    fun setOnVPClickListener(listener: OnAvatarClickListener) {
        mOnVPClickListener = listener
    }

    class AvatarsAdapter(private var clickListener: OnAvatarClickListener? = null) : PagerAdapter() {
        private var avatarUrls = ArrayList<String>()

        override fun getCount(): Int {
            // One avatar gives a single fixed page, and n avatars give 10000·n pages so swiping
            // seems endless, e.g. 3 gives 30000; an empty list gives 0.
            return if(avatarUrls.size == 1) 1 else 10000 * avatarUrls.size
        }

        fun replaceAvatars(list: List<String>?) {
            avatarUrls.clear()
            list?.forEach { avatarUrls.add(it) }
            notifyDataSetChanged()
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // Each page's key object is the ImageView returned by instantiateItem.
            return view == `object`
        }
        //将当前视图添加到container中
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val imageView = ImageView(container.context)
            imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            // Maps a page position onto a real URL: position 7 with 3 URLs loads index 1.
            val avatarUrl = avatarUrls[position % avatarUrls.size]
            ImageLoader.load(imageView, avatarUrl, isCircle = true)
            container.addView(imageView)
            imageView.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    clickListener?.onAvatarClick()
                }
            })
            return imageView
        }
        //从当前container中删除指定位置（position）的View
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Removes the same ImageView that instantiateItem added.
            container.removeView(`object` as View)
        }
    }



    interface OnAvatarClickListener {
        fun onAvatarClick()
    }

}
