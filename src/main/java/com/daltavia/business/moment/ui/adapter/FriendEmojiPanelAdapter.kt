/*
 * Shows a friend-state panel of emoji items and turns touches on each item into emoji sends. A tap
 * shorter than 500 ms plays one fly animation and sends one emoji. Holding longer starts a
 * runnable that animates every 200 ms and updates the fragment's counter; on release a request
 * with num 10 goes out. A long-press tip shows on the first item until the first looping send
 * stores a flag and rebinds item 0. When locked, items get no touch handling.
 */
package com.daltavia.business.moment.ui.adapter

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventDispatcher
import app.tracking3.TrackEvent
import api.FileUtils
import app.coroutine2.Globals.VibrateUtils
import emoji.EmojiBean
import app.net.request.request
import app.network.ApiClient
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.storage4.KvStoreManager
import com.daltavia.business.moment.ui.dialog.FriendStateEmojiInteractFragment
import com.daltavia.business.moment.utils.LikeAnimationUtils
import com.daltavia.feature.moment.common.bean.FriendState

class FriendEmojiPanelAdapter constructor(
    var rootView: ViewGroup?,
    private var avatarView: View,
    private var emojiList: List<EmojiBean>,
    var friendState: FriendState? = null,
    private var locked: Boolean = false,
    var fragment: FriendStateEmojiInteractFragment? = null
): RecyclerView.Adapter<FriendEmojiPanelAdapter.ViewHolder>() {
    private val logTag = FriendEmojiPanelAdapter::class.java.simpleName

    override fun getItemCount(): Int {
        return emojiList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(LayoutIds.emojiItem, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The tip appears only on position 0, only when the panel is unlocked and the stored flag
        // is still false; INVISIBLE rather than GONE keeps the tip's space reserved.
        if(position == 0 && !locked && !KvStoreManager.getStore().getBoolean("showed_emoji_long_press_tip", false)) {
            holder.tipText.visibility = View.VISIBLE
        } else {
            holder.tipText.visibility = View.INVISIBLE
        }

        val emojiBean = emojiList[position]
        holder.emojiImage.setImageResource(emojiBean.iconRes)
        holder.titleText.text = emojiBean.name
        // When locked, no listener is attached here, so items only display.
        if(!locked) {
            holder.itemView.setOnTouchListener(MyTouchListener(emojiBean, holder.emojiImage, avatarView))
        }
    }

    /**
     * A new listener is created on each bind, so lastDownAt and sendNum belong to one item's
     * gesture state.
     */
    inner class MyTouchListener constructor(var emojiBean: EmojiBean, var startView: ImageView, var endView: View) : View.OnTouchListener {
        private var lastDownAt = 0L
        private var sendNum = 0
        private val ACTION_DURATION = 200L
        private val LONG_CLICK_LIMIT = 500L

        /**
         * Every runnable goes through this main-looper handler, so
         * removeCallbacksAndMessages(null) drops all pending runnables and ends a running loop.
         */
        private var mHandler: Handler? = Handler(Looper.getMainLooper())

        private fun apiPraiseEmoji(bean: EmojiBean, isLoop: Boolean) {
            val eventName = "interact_status"
            val eventId = "send_emoji"
            val slideSectionId = friendState?.uid
            // For example, bean.id 7 on a long press gives {"emoji_id":7,"num":10}.
            val slideSectionName = """{"emoji_id":${bean.id},"num":${if (isLoop) 10 else 1}}"""
            EventDispatcher.track(
                TrackEvent(eventId)
                    .put("\$title", eventName)
                    .put("slide_section_id", slideSectionId)
                    .put("slide_section_name", slideSectionName)
            )

            // All result callbacks are empty, so the request's outcome is ignored.
            ApiClient.getDefaultService(FileUtils::class.java)
                .sendExpressions(bean.id, friendState?.uid, if (isLoop) 10 else 1)
                .request {
                    onSuccess { _, _ -> }
                    onError { _, _ -> }
                    onFailure { _, _ -> }
                }
        }

        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            when(event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    Log.i(logTag, "ACTION_DOWN")
                    // The first animation runs only if the finger is still down after 500 ms, and
                    // that runnable keeps looping.
                    mHandler?.postDelayed(EmojiClickRunnable(emojiBean, startView, endView), LONG_CLICK_LIMIT)
                    lastDownAt = System.currentTimeMillis()
                    // Consuming the down event makes the rest of the gesture come to this
                    // listener.
                    return true
                }

                MotionEvent.ACTION_CANCEL -> {
                    Log.i(logTag, "ACTION_CANCEL")
                    sendNum = 0
                    fragment?.hiddenEmojiCountView()
                    mHandler?.removeCallbacksAndMessages(null)
                }

                MotionEvent.ACTION_UP -> {
                    Log.i(logTag, "ACTION_UP")
                    val now = System.currentTimeMillis()
                    mHandler?.removeCallbacksAndMessages(null)
                    // Down at 1000 and up at 1300 gives 300 < 500, so one non-looping animation
                    // and a num 1 request. Up at 1800 means the loop already ran, so a num 10
                    // request.
                    if (now - lastDownAt < LONG_CLICK_LIMIT) {
                        mHandler?.post(EmojiClickRunnable(emojiBean, startView, endView, false))
                        apiPraiseEmoji(emojiBean, false)
                    } else {
                        apiPraiseEmoji(emojiBean, true)
                    }
                    // Resets the counter and hides the fragment's count view for the next gesture.
                    sendNum = 0
                    fragment?.hiddenEmojiCountView()
                }

                else -> {}
            }
            // Events other than DOWN are not consumed.
            return false
        }
    // Plays one send animation; while looping (long press) it reschedules itself.
    inner class EmojiClickRunnable constructor(
        var emojiBean: EmojiBean,
        var startView: ImageView,
        var endView: View,
        var looping: Boolean = true
        ) : Runnable {
        override fun run() {
            LikeAnimationUtils.startFlyAnimation(rootView, startView, endView)
            if(looping) {
                // sendNum is the enclosing listener's field and is pre-incremented, so the first
                // looped run shows 1, the next one 200 ms later shows 2.
                fragment?.refreshEmojiCountView(++sendNum)
            }
            VibrateUtils.vibrate(startView.context)
            if(looping) {
                mHandler?.postDelayed(
                    EmojiClickRunnable(emojiBean, startView, endView),
                    ACTION_DURATION
                )
            }
            // The first looping send marks the tip as seen and rebinds item 0, so onBindViewHolder
            // hides it. The itemCount check skips the notify when the list is empty.
            if(looping && !KvStoreManager.getStore().getBoolean("showed_emoji_long_press_tip", false)) {
                KvStoreManager.getStore().put("showed_emoji_long_press_tip", true)
                if(itemCount <= 0) {
                    return
                }
                notifyItemChanged(0)
            }
        }
    }
    }

    /**
     * Caches the image, name and tip views from the emojiItem layout so binding does no lookups.
     */
    inner class ViewHolder constructor(itemView: View): RecyclerView.ViewHolder(itemView) {
        val emojiImage: ImageView = itemView.findViewById(ResourceIds.emojiImage)
        val titleText: TextView = itemView.findViewById(ResourceIds.emojiName)
        val tipText: TextView = itemView.findViewById(ResourceIds.longPressTip)
     }
}
