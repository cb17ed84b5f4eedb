/*
 * Fills a recommended-room popup from RecomRoomPopInfo: the host's avatar, nickname and age with a
 * gender icon, the room tags, up to three on-mic avatars and a count of all on-mic members.
 * bindData keeps the info in popInfo, so the join click hands back whatever was bound last. The
 * close and join callbacks come from setListener and stay null until it is called, so the clicks
 * do nothing before then.
 */
package com.cydanix.msg.msg_api.view

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.liveroom.ids.DrawableIds
import app.liveroom.ids.LayoutIds
import image.loadImage
import com.cydanix.msg.msg_api.databinding.TopHallMatchLiveRoomBinding
import com.cydanix.msg.msg_common.bean.RecomRoomPopInfo
import com.daltavia.core.common.listeners.NoDoubleClickListener

class TopMatchHallRoomView : ConstraintLayout {

    private var binding: TopHallMatchLiveRoomBinding? = null

    constructor(context: Context) : this(context, attrs = null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, defStyleAttr = 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        binding = TopHallMatchLiveRoomBinding.bind(inflate(context, LayoutIds.TOP_HALL_MATCH_LIVE_ROOM, this))
        setBackgroundColor(android.graphics.Color.TRANSPARENT)
    }

    private var close: (() -> Unit)? = null
    /**
     * Receives the bound info, which is null if bindData was given null.
     */
    private var join: ((RecomRoomPopInfo?) -> Unit)? = null
    private var popInfo: RecomRoomPopInfo? = null

    /**
     * A null member means that slot is hidden. Binding a member shows the slot and loads the
     * avatar.
     */
    private fun setOnlineMember(view: ImageView?, member: RecomRoomPopInfo.RoomMember?) {
        if (member == null) {
            view?.visibility = View.GONE
            return
        }
        view?.visibility = View.VISIBLE
        view.loadImage(member.avatar_url, isCircle = true)
    }

    fun bindData(popInfo: RecomRoomPopInfo?) {
        this.popInfo = popInfo

        binding?.apply {
            coverImage.loadImage(popInfo?.member?.realAvatar, isCircle = true)
            countText.setText(popInfo?.member?.nickname)
            titleText.setText(popInfo?.member?.age_str)

            val res = context?.resources
            // Decodes the male or female icon on every bind; femaleIcon holds whichever one was
            // chosen.
            val f = BitmapFactory.decodeResource(
                context?.resources,
                if (popInfo?.member?.isFemale == true) DrawableIds.FEMALE_ICON else DrawableIds.MALE_ICON
            )
            val femaleIcon = android.graphics.drawable.BitmapDrawable(res, f)
            // setCompoundDrawables draws with the drawable's own bounds, so without this the icon
            // would have zero size.
            femaleIcon.setBounds(0, 0, femaleIcon.intrinsicWidth, femaleIcon.intrinsicHeight)
            titleText.setCompoundDrawables(femaleIcon, null, null, null)

            // A null tag list passes null, which TextView shows as empty; ["a", "b"] becomes "a |
            // b".
            tagText.setText(popInfo?.room_tags?.joinToString(" | "))
            // Slots follow list order, and getOrNull hides slots past the list's end, so two
            // members hide the third slot.
            setOnlineMember(badgeImage, popInfo?.on_mic_members?.getOrNull(0))
            setOnlineMember(micIcon, popInfo?.on_mic_members?.getOrNull(1))
            setOnlineMember(cameraIcon, popInfo?.on_mic_members?.getOrNull(2))
            // Counts every on-mic member, not just the three shown: five members show three
            // avatars but the number 5, and a null list shows 0.
            followButton.setText("${popInfo?.on_mic_members?.size ?: 0}人正在聊")

            subtitleText?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    close?.invoke()
                }
            })

            joinButton?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    join?.invoke(this@TopMatchHallRoomView.popInfo)
                }
            })
        }
    }

    fun getCloseTextView(): TextView? = binding?.subtitleText

    fun setListener(close: () -> Unit, join: (RecomRoomPopInfo?) -> Unit) {
        this.close = close
        this.join = join
    }
}
