/*
 * A compound LinearLayout that builds a four-row tag picker and reports which row the user tapped.
 * Each row (love, friend, find, chat) gets its own touch listener. On ACTION_DOWN the listener
 * switches that row's background, icon and text colour to a pressed style, and on release or
 * cancel it switches them back. On release, isReleasedInside decides whether the gesture counts as
 * a selection; if it does, the listener given to setBarrageTag receives the matching TagType. The
 * binding is created in init before initView runs, so all rows are wired at construction. The
 * listener field is read only at release time, so a listener set afterwards still takes effect.
 */
package com.cydanix.feature.member.tags.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import com.cydanix.feature.member.tags.R
import com.cydanix.feature.member.tags.databinding.LayoutBarrageTagsBinding

class BarrageTagView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned once in init. It is nullable, so every use goes through safe calls.
     */
    private var mBinding: LayoutBarrageTagsBinding? = null
    /**
     * Stays null until setBarrageTag is called; while null, taps only change the row styling.
     */
    private var barrageTagTypeListener: BarrageTagTypeListener? = null

    /**
     * Receives exactly one callback per completed tap inside a row.
     */
    interface BarrageTagTypeListener {
        fun onTagTypeSelected(tagType: TagType)
    }
    /**
     * One constant per row, in the order the rows are wired in initView.
     */
    enum class TagType {
        LOVE,
        FRIEND,
        FIND,
        CHAT
    }
    init {
        // Inflating with this view as the root attaches the layout's children here, and bind then
        // finds the row views among them.
        mBinding = LayoutBarrageTagsBinding.bind(inflate(context, R.layout.layout_barrage_tags, this))
        initView()
    }

    /**
     * Resets all four rows to the normal background and installs their touch listeners. Calling it
     * again replaces the existing listeners rather than adding more.
     */
    fun initView() {
        mBinding?.llLove?.setBackgroundResource(R.drawable.bg_guide_echo_type_n)
        mBinding?.llFriend?.setBackgroundResource(R.drawable.bg_guide_echo_type_n)
        mBinding?.llFind?.setBackgroundResource(R.drawable.bg_guide_echo_type_n)
        mBinding?.llChat?.setBackgroundResource(R.drawable.bg_guide_echo_type_n)

        // Returning true for every event, including ACTION_DOWN, makes this row the receiver of
        // the rest of the gesture, so the ACTION_UP or ACTION_CANCEL that restores the style is
        // delivered here.
        mBinding?.llLove?.setOnTouchListener(object: OnTouchListener{
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                // ACTION_UP and ACTION_CANCEL both restore the normal style; moves keep the row
                // in its pressed style.
                when (event?.action) {
                    //按下
                    MotionEvent.ACTION_DOWN -> {
                        // Pressed style: black icon variant, dark text and pressed background. The
                        // other three rows use the same scheme with their own icons.
                        mBinding?.ivLove?.setImageResource(R.drawable.want_to_love_icon_black)
                        mBinding?.tvLove?.setTextColor(Color.parseColor("#FF303030"))
                        mBinding?.llLove?.setBackgroundResource(R.drawable.bg_guide_echo_type_p)
                    }
                    //抬起
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        mBinding?.llLove?.setBackgroundResource(R.drawable.bg_guide_echo_type_n)
                        mBinding?.ivLove?.setImageResource(R.drawable.want_to_love_icon)
                        mBinding?.tvLove?.setTextColor(Color.parseColor("#989898"))
                        // The listener fires only when the finger is lifted inside the row.
                        if (isReleasedInside(view, event)) barrageTagTypeListener?.onTagTypeSelected(TagType.LOVE)
                    }
                }
                // Consuming the event also means any click listener on the row would not be
                // triggered by these gestures.
                return true
            }

        })

        mBinding?.llFriend?.setOnTouchListener(object: OnTouchListener{
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    //按下
                    MotionEvent.ACTION_DOWN -> {
                        mBinding?.llFriend?.setBackgroundResource(R.drawable.bg_guide_echo_type_p)
                        mBinding?.ivFriend?.setImageResource(R.drawable.want_to_playmate_icon_black)
                        mBinding?.tvFriend?.setTextColor(Color.parseColor("#FF303030"))
                    }
                    //抬起
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        mBinding?.llFriend?.setBackgroundResource(R.drawable.bg_guide_echo_type_n)
                        mBinding?.ivFriend?.setImageResource(R.drawable.want_to_playmate_icon)
                        mBinding?.tvFriend?.setTextColor(Color.parseColor("#989898"))
                        // Same release check as the love row, reporting FRIEND.
                        if (isReleasedInside(view, event)) barrageTagTypeListener?.onTagTypeSelected(TagType.FRIEND)
                    }
                }
                return true
            }

        })

        mBinding?.llFind?.setOnTouchListener(object: OnTouchListener{
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    //按下
                    MotionEvent.ACTION_DOWN -> {
                        mBinding?.ivFind?.setImageResource(R.drawable.want_to_pour_icon_black)
                        mBinding?.tvFind?.setTextColor(Color.parseColor("#FF303030"))
                        mBinding?.llFind?.setBackgroundResource(R.drawable.bg_guide_echo_type_p)
                    }
                    //抬起
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        mBinding?.llFind?.setBackgroundResource(R.drawable.bg_guide_echo_type_n)
                        mBinding?.ivFind?.setImageResource(R.drawable.want_to_pour_icon)
                        mBinding?.tvFind?.setTextColor(Color.parseColor("#989898"))
                        // Same release check as the love row, reporting FIND.
                        if (isReleasedInside(view, event)) barrageTagTypeListener?.onTagTypeSelected(TagType.FIND)
                    }
                }
                return true
            }

        })

        mBinding?.llChat?.setOnTouchListener(object: OnTouchListener{
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    //按下
                    MotionEvent.ACTION_DOWN -> {
                        mBinding?.ivChat?.setImageResource(R.drawable.want_to_small_talk_icon_black)
                        mBinding?.tvChat?.setTextColor(Color.parseColor("#FF303030"))
                        mBinding?.llChat?.setBackgroundResource(R.drawable.bg_guide_echo_type_p)
                    }
                    //抬起
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        mBinding?.llChat?.setBackgroundResource(R.drawable.bg_guide_echo_type_n)
                        mBinding?.ivChat?.setImageResource(R.drawable.want_to_small_talk_icon)
                        // Like the other three rows, release returns the chat label to grey.
                        mBinding?.tvChat?.setTextColor(Color.parseColor("#989898"))
                        // Same release check as the love row, reporting CHAT.
                        if (isReleasedInside(view, event)) barrageTagTypeListener?.onTagTypeSelected(TagType.CHAT)
                    }
                }
                return true
            }

        })
    }

    /**
     * A cancel never counts, because only ACTION_UP passes. The coordinates are relative to the
     * row, so the accepted area is 0 ≤ x < width and 0 ≤ y < height. For example, on a 200×80 row,
     * a release at (199.5, 40) selects, while one at (200, 40) or (50, -1) does not.
     */
    private fun isReleasedInside(view: View?, event: MotionEvent?): Boolean =
        view != null && event != null && event.action == MotionEvent.ACTION_UP &&
            event.x >= 0 && event.x < view.width && event.y >= 0 && event.y < view.height

    /**
     * 选中的事件处理
     */
    fun setBarrageTag(tagTypeListener: BarrageTagTypeListener?){
        // Replaces any earlier listener. Passing null stops selection callbacks but keeps the
        // press styling.
        barrageTagTypeListener = tagTypeListener

    }
}
