package com.cydanix.feature.member.tags.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import com.cydanix.feature.member.tags.R
import com.cydanix.feature.member.tags.databinding.LayoutBarrageTagsBinding

/**
 * Four fixed tag rows; touching one reports its TagType to the listener set through setBarrageTag.
 */
class BarrageTagView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var mBinding: LayoutBarrageTagsBinding? = null
    private var barrageTagTypeListener: BarrageTagTypeListener? = null

    interface BarrageTagTypeListener {
        fun onTagTypeSelected(tagType: TagType)
    }
    enum class TagType {
        LOVE,
        FRIEND,
        FIND,
        CHAT
    }
    init {
        mBinding = LayoutBarrageTagsBinding.bind(inflate(context, R.layout.layout_barrage_tags, this))
        initView()
    }

    fun initView() {
        mBinding?.llLove?.setBackgroundResource(R.drawable.bg_guide_echo_type_n)
        mBinding?.llFriend?.setBackgroundResource(R.drawable.bg_guide_echo_type_n)
        mBinding?.llFind?.setBackgroundResource(R.drawable.bg_guide_echo_type_n)
        mBinding?.llChat?.setBackgroundResource(R.drawable.bg_guide_echo_type_n)

        // Each row returns true from onTouch, so it consumes the whole gesture and never gets a
        // normal click; the press and release styling here is the only visual feedback.
        mBinding?.llLove?.setOnTouchListener(object: OnTouchListener{
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                // Only ACTION_DOWN and ACTION_UP are handled. On ACTION_CANCEL or any move the row
                // stays in its pressed style until a later UP arrives.
                when (event?.action) {
                    //按下
                    MotionEvent.ACTION_DOWN -> {
                        mBinding?.ivLove?.setImageResource(R.drawable.want_to_love_icon_black)
                        mBinding?.tvLove?.setTextColor(Color.parseColor("#FF303030"))
                        mBinding?.llLove?.setBackgroundResource(R.drawable.bg_guide_echo_type_p)
                    }
                    //抬起
                    MotionEvent.ACTION_UP -> {
                        // Release restores the normal background, default icon and grey text, so
                        // the view never keeps a lasting selected state; selection lives only with
                        // the listener.
                        mBinding?.llLove?.setBackgroundResource(R.drawable.bg_guide_echo_type_n)
                        mBinding?.ivLove?.setImageResource(R.drawable.want_to_love_icon)
                        mBinding?.tvLove?.setTextColor(Color.parseColor("#989898"))
                        // The listener fires on every ACTION_UP, even when the finger was lifted
                        // outside the row, because no bounds check is made.
                        barrageTagTypeListener?.onTagTypeSelected(TagType.LOVE)
                    }
                }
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
                    MotionEvent.ACTION_UP -> {
                        mBinding?.llFriend?.setBackgroundResource(R.drawable.bg_guide_echo_type_n)
                        mBinding?.ivFriend?.setImageResource(R.drawable.want_to_playmate_icon)
                        mBinding?.tvFriend?.setTextColor(Color.parseColor("#989898"))
                        barrageTagTypeListener?.onTagTypeSelected(TagType.FRIEND)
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
                    MotionEvent.ACTION_UP -> {
                        mBinding?.llFind?.setBackgroundResource(R.drawable.bg_guide_echo_type_n)
                        mBinding?.ivFind?.setImageResource(R.drawable.want_to_pour_icon)
                        mBinding?.tvFind?.setTextColor(Color.parseColor("#989898"))
                        barrageTagTypeListener?.onTagTypeSelected(TagType.FIND)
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
                    MotionEvent.ACTION_UP -> {
                        mBinding?.llChat?.setBackgroundResource(R.drawable.bg_guide_echo_type_n)
                        mBinding?.ivChat?.setImageResource(R.drawable.want_to_small_talk_icon)
                        // Unlike the other three rows, release here sets the text to the same dark
                        // colour used while pressed, so the chat label does not return to grey.
                        mBinding?.tvChat?.setTextColor(Color.parseColor("#FF303030"))
                        barrageTagTypeListener?.onTagTypeSelected(TagType.CHAT)
                    }
                }
                return true
            }

        })
    }

    /**
     * 选中的事件处理
     */
    fun setBarrageTag(tagTypeListener: BarrageTagTypeListener?){
        // Passing null stops notifications; the touch styling still runs.
        barrageTagTypeListener = tagTypeListener

    }
}
