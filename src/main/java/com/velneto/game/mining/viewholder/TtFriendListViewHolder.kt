/*
 * Binds one friend row of the garden friend list in a RecyclerView, showing avatar, name, wealth
 * level, gender or age, a relation badge, and either an apply button, a countdown area or a
 * stealable-packet effect. bind stores a Pair of the list item and a new CountDownHelper in the
 * root view's tag. startCountdown and releaseEffects read that tag back, so bind must run before
 * either of them. startCountdown also relies on the visibility that bind chose for the packet.
 * Taps on the apply button and the packet reach the caller only through the FriendListener given
 * to setListener.
 */
package com.velneto.game.mining.viewholder

import android.graphics.Color
import android.graphics.PointF
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.feature.common.bean.bean.TtFriendListItemBean
import com.velneto.game.mining.databinding.EchoItemTtFriendListBinding
import com.daltavia.core.common.kotlin_ext.setOnNoDoubleClickListenerWithEffect
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.coroutine2.Globals.CountDownHelper
import app.util.dpToPx
import item.GardenListItem
import gender.GenderDrawables
import image.loadImage
import router.Router
import app.common.ViewLocationHelper
import level.LevelIconProvider

class TtFriendListViewHolder(
    val mBinding: EchoItemTtFriendListBinding
) : RecyclerView.ViewHolder(mBinding.root) {

    /**
     * Stays null until setListener is called; the notify methods use a safe call, so taps before
     * that do nothing.
     */
    private var listener: FriendListener? = null

    companion object {
        /**
         * Inflates with attachToRoot false because the RecyclerView attaches holder views itself.
         */
        fun create(group: ViewGroup): RecyclerView.ViewHolder {
            return TtFriendListViewHolder(
                EchoItemTtFriendListBinding.inflate(LayoutInflater.from(group.context), group, false)
            )
        }
    }

    /**
     * 获取View在屏幕中的位置
     */
    private fun View.getViewScreenRect(): Rect {
        val globalVisibleRect = Rect()
        this.getGlobalVisibleRect(globalVisibleRect)
        val location = IntArray(2)
        this.getLocationOnScreen(location)
        val screenPointF = PointF(location[0].toFloat(), location[1].toFloat())
        // The returned rectangle comes only from ViewLocationHelper.getScreenRect; onGuide
        // receives it as the packet's tappable area.
        return ViewLocationHelper.getScreenRect(this)
    }

    /**
     * Binds into the binding of the viewHolder argument, not necessarily this holder's own
     * mBinding.
     */
    fun bind(
        viewHolder: TtFriendListViewHolder,
        gardenListItem: GardenListItem<*>
    ) {
        // Items whose data is not a TtFriendListItemBean return here and keep whatever the
        // recycled row last showed.
        val bean = gardenListItem.data as? TtFriendListItemBean ?: return

        viewHolder.mBinding.apply {
            // tag: 保存数据项和倒计时器，用于取消该控件内的操作
            root.tag = Pair(gardenListItem, CountDownHelper())

            ivHeader.loadImage(bean.user_info?.avatar_url, isCircle = true)
            nameText.text = bean.user_info?.nickname

            ivHeader.setOnNoDoubleClickListenerWithEffect {
                // A null or empty room id opens the member page. Otherwise the user is in a live
                // room and the live page opens instead.
                if (bean.room?.id.isNullOrEmpty()) {
                    Router.build("/member/info")
                        .addParameter("id", bean.user_info?.id)
                        .execute()
                } else {
                    // 在直播间 打开直播间
                    Router.build("/friend/live").addParameter(
                        "live_params",
                        LiveParamsBean().apply {
                            // A non-numeric room id becomes a null room_id.
                            room_id = bean.room?.id?.toIntOrNull()
                            n_type = 1
                            enter_type = "garden_friend_list"
                        }
                    ).execute()
                }
            }

            // A missing wealth_info counts as level 0 and hides the badge. A wealth_lv of 5 shows
            // "Lv.5".
            if ((bean.user_info?.wealth_info?.wealth_lv ?: 0) > 0) {
                frameLayout.visibility = View.VISIBLE
                levelImage.setImageResource(
                    LevelIconProvider.getIcon(bean.user_info?.wealth_info?.wealth_class)
                )
                levelText.text = "Lv." + bean.user_info?.wealth_info?.wealth_lv
            } else {
                frameLayout.visibility = View.GONE
            }

            // An applying row shows the age with a gender icon in place of the info row, and hides
            // both the packet and the countdown area.
            if (bean.isApplying()) {
                actionText.visibility = View.VISIBLE
                infoLayout.visibility = View.GONE

                actionText.text = bean.user_info?.age_str
                actionText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (bean.user_info?.isMale() == true) GenderDrawables.male else GenderDrawables.female, 0, 0, 0
                )
                applyView.apply {
                    // The apply button is shown only when apply_state is 3, and only that button
                    // triggers onItemClick.
                    visibility =
                        if (bean.relation != null && bean.relation?.apply_state == 3) View.VISIBLE else View.GONE
                    setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View) {
                            notifyItemClick(bean)
                        }
                    })
                }

                svgaPackageCanStolen.visibility = View.GONE
                actionLayout.visibility = View.GONE
            } else {
                actionText.visibility = View.GONE
                infoLayout.visibility = View.VISIBLE

                genderImage.setImageResource(
                    if (bean.user_info?.isMale() == true) GenderDrawables.male else GenderDrawables.female,
                )

                // Values 1 to 4 each pick a label with a matching text and stroke colour. A null
                // or any other value clears the text and makes both colours transparent, so a
                // recycled row keeps no old badge.
                when (bean.relation?.intimacy_relation) {
                    1 -> {
                        followText.apply {
                            text = "CP"
                            setTextColor(Color.parseColor("#FF488A"))
                            setNormalStrokeColor(Color.parseColor("#FF488A"))
                        }
                    }
                    2 -> {
                        followText.apply {
                            text = "闺蜜"
                            setTextColor(Color.parseColor("#AE48FF"))
                            setNormalStrokeColor(Color.parseColor("#AE48FF"))
                        }
                    }
                    3 -> {
                        followText.apply {
                            text = "铁铁"
                            setTextColor(Color.parseColor("#0095FF"))
                            setNormalStrokeColor(Color.parseColor("#0095FF"))
                        }
                    }
                    4 -> {
                        followText.apply {
                            text = "知己"
                            setTextColor(Color.parseColor("#FFB800"))
                            setNormalStrokeColor(Color.parseColor("#FFB800"))
                        }
                    }
                    else -> {
                        followText.apply {
                            text = ""
                            setTextColor(Color.TRANSPARENT)
                            setNormalStrokeColor(Color.TRANSPARENT)
                        }
                    }
                }

                // The apply button never shows in the normal layout.
                applyView.visibility = View.GONE

                // A positive countdown shows the countdown area, whose text startCountdown fills,
                // and hides the packet. With no time left, the packet shows unless it was already
                // stolen or there is no garden time.
                if (bean.getCountDownSeconds() > 0L) {
                    svgaPackageCanStolen.visibility = View.GONE
                    actionLayout.visibility = View.VISIBLE
                } else {
                    svgaPackageCanStolen.visibility =
                        if (bean.user_info?.had_steal == true || !bean.hasGardenTime) View.GONE else View.VISIBLE
                    actionLayout.visibility = View.GONE

                    svgaPackageCanStolen.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View) {
                            // Measured at tap time, so the rectangle reflects the row's current
                            // scroll position.
                            val screenRect = svgaPackageCanStolen.getViewScreenRect()
                            notifyGuide(bean, screenRect)
                        }
                    })
                }
            }
        }
    }

    /**
     * 释放动画
     */
    fun releaseEffects() {
        (mBinding.root.tag as? Pair<GardenListItem<*>, CountDownHelper>)?.second?.apply {
            // Runs only when the tag holds the Pair set by bind. It cancels the timer, stops the
            // packet effect, and hides and stops both live-room effects.
            cancel()
            mBinding.svgaPackageCanStolen.stopEffect()
            mBinding.giftAnimImage.apply {
                visibility = View.GONE
                stopEffect()
            }
            mBinding.waveView.apply {
                visibility = View.GONE
                stop()
            }
        }
    }

    private fun notifyItemClick(bean: TtFriendListItemBean) {
        listener?.onItemClick(bean)
    }

    /**
     * 用于引导时用到，当前可点击坐标
     */
    private fun notifyGuide(bean: TtFriendListItemBean, screenRect: Rect) {
        listener?.onGuide(bean, screenRect)
    }

    fun setListener(listener: FriendListener) {
        this.listener = listener
    }

    /**
     * 开启计时器
     */
    fun startCountdown(onTimeFinish: (GardenListItem<TtFriendListItemBean>) -> Unit) {
        // Returns silently if bind has not stored a Pair yet, or if the item or its data is
        // missing.
        val (item, countDownHelper) =
            mBinding.root.tag as? Pair<GardenListItem<TtFriendListItemBean>?, CountDownHelper> ?: return
        if (item == null) return
        val bean = item.data as? TtFriendListItemBean ?: return
        // Applying rows and rows with no time left cancel the helper instead of starting it.
        if (bean.isApplying() || bean.getCountDownSeconds() <= 0L) {
            countDownHelper.cancel()
        } else {
            // Counts down the bean's seconds as milliseconds at one-second steps. onFinish hands
            // the item back so the caller can react.
            countDownHelper.start2(
                millisInFuture = bean.getCountDownSeconds() * 1000L,
                countDownInterval = 1000L,
                onTick = { millsUntilFinished ->
                    mBinding.apply {
                        // Treats the tick value as whole seconds and pads values under 10. For
                        // example, 125 gives "02" and "05", shown as 02:05.
                        val minute = (millsUntilFinished / 60).let { if (it < 10) "0$it" else "$it" }
                        val second = (millsUntilFinished % 60).let { if (it < 10) "0$it" else "$it" }
                        locationText.text = "$minute:$second"
                    }
                },
                onFinish = { onTimeFinish(item) },
            )
        }

        with(mBinding) {
            // Reads the visibility bind chose, so the looping packet effect starts only on rows
            // where the packet is shown.
            if (svgaPackageCanStolen.visibility == View.VISIBLE) {
                svgaPackageCanStolen.apply {
                    setmLoops(-1)
                    setmClearAfterDetached(false)
                    showEffect("red_packet_steal_full.svga")
                }
            } else {
                svgaPackageCanStolen.stopEffect()
            }

            // Live-room effects follow the same room-id test as the avatar click: hidden and
            // stopped without a room, started with one.
            if (bean.room?.id.isNullOrEmpty()) {
                giftAnimImage.apply {
                    visibility = View.GONE
                    stopEffect()
                }
                waveView.apply {
                    visibility = View.GONE
                    stop()
                }
            } else {
                waveView.apply {
                    visibility = View.VISIBLE

                    setAutoPlay(true)
                    setColor(Color.parseColor("#33008AFF"))
                    setSpeed(800)
                    setInitialRadius(dpToPx(21))
                    setAlphaDiffValue(25)
                    start()
                }
                giftAnimImage.apply {
                    visibility = View.VISIBLE
                    setmLoops(-1)
                    setmClearAfterDetached(false)
                    showEffect("live_status_blue.svga")
                }
            }
        }
    }

    /**
     * onItemClick comes from the apply button; onGuide comes from a packet tap and carries its
     * screen rectangle.
     */
    interface FriendListener {
        fun onItemClick(bean: TtFriendListItemBean)
        fun onGuide(bean: TtFriendListItemBean, screenRect: Rect)
    }
}
