/*
 * Shows a recommended-room card filled from a RecomRoomPopInfo, and hides itself when given null.
 * Each bindData call resets and refills the inflated views: icons by gender and mode, avatar and
 * texts, up to three tag labels and a config-driven score tag. Clicks call the close and join
 * callbacks stored by setListener, read when clicked, so the two methods may run in either order.
 */
package com.cydanix.msg.msg_api.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import app.config6.ConfigManager
import app.image2.ImageLoader
import app.liveroom.ids.DrawableIds
import app.liveroom.ids.LayoutIds
import app.text.isNullish
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.msg.msg_api.databinding.TopRecomCpLiveRoomBinding
import com.cydanix.msg.msg_common.bean.RecomRoomPopInfo
import com.daltavia.core.common.listeners.NoDoubleClickListener
import session.UserSession

class TopRecomCpRoomView : CardView {
    /**
     * Both callbacks stay null until setListener runs, and clicks before that do nothing.
     */
    private var close: (() -> Unit)? = null
    private var join: ((RecomRoomPopInfo) -> Unit)? = null
    /**
     * Set in the three-argument constructor, which both shorter constructors chain into.
     */
    private var binding: TopRecomCpLiveRoomBinding? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // View.inflate with this as root attaches the layout to the card itself.
        binding = TopRecomCpLiveRoomBinding.bind(View.inflate(context, LayoutIds.topRecomCpLiveRoom, this))
        setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Null hides the card before any view is touched; otherwise it is made visible again, so a
     * hidden card can be rebound.
     */
    fun bindData(popInfo: RecomRoomPopInfo?) {
        if (popInfo == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        val member = popInfo?.member
        // A null member counts as not male and gets the female icon.
        if (member?.isMale == true) {
            binding?.giftIcon?.setImageResource(DrawableIds.maleGiftIcon)
        } else {
            binding?.giftIcon?.setImageResource(DrawableIds.femaleGiftIcon)
        }
        // Mode 100 shows avatarImage; any other mode shows moreIcon with room_type_icon unless
        // isNullish flags that icon.
        if (popInfo?.mode == 100) {
            binding?.avatarImage?.visibility = View.VISIBLE
            binding?.moreIcon?.visibility = View.GONE
        } else {
            binding?.avatarImage?.visibility = View.GONE
            if (isNullish(popInfo?.room_type_icon)) {
                binding?.moreIcon?.visibility = View.GONE
            } else {
                binding?.moreIcon?.visibility = View.VISIBLE
                ImageLoader.loadImage(binding?.moreIcon, popInfo?.room_type_icon)
            }
        }
        // avatar_url is used only when avatar is null.
        val avatarUrl = member?.avatar ?: member?.avatar_url
        ImageLoader.loadImage(binding?.coverImage, avatarUrl, isCircle = true)
        binding?.cityText?.text = member?.nickname ?:  ""
        binding?.nameText?.text = member?.age_str ?: ""
        // All three are hidden first so a rebind with fewer tags keeps no stale label.
        binding?.followButton?.visibility = View.GONE
        binding?.inviteButton?.visibility = View.GONE
        binding?.enterButton?.visibility = View.GONE


        //cp铃铛加分样式
        var configuration = ConfigManager.getModuleConfigPref().get() as AppConfiguration?

        var cp_bell_add_scores  = configuration?.tryst2_activity_config?.cp_bell_add_scores

        // The tag shows only for a non-null, non-zero cp_bell_add_scores while the signed-in user,
        // not the pop member, is not male: 5 shows "+5", while null config, null or 0 hides it.
        if(cp_bell_add_scores == null || cp_bell_add_scores != 0 ){
            if(cp_bell_add_scores!=null&& !UserSession.getInstance().getCurrentMember().isMale){
                binding?.tagText?.visibility =View.VISIBLE
                binding?.tagText?.text = "+$cp_bell_add_scores"
            }else{
                binding?.tagText?.visibility =View.GONE
            }
        }else{
            binding?.tagText?.visibility =View.GONE
        }


        // Two tags fill followButton and inviteButton and leave enterButton hidden; a fourth tag
        // is dropped.
        popInfo?.member?.tag_names?.take(3)?.forEachIndexed { index, name ->
            if (index == 0) {
                binding?.followButton?.visibility = View.VISIBLE
                binding?.followButton?.text = name
            }
            if (index == 1) {
                binding?.inviteButton?.visibility = View.VISIBLE
                binding?.inviteButton?.text = name
            }
            if (index == 2) {
                binding?.enterButton?.visibility = View.VISIBLE
                binding?.enterButton?.text = name
            }
        }
        // Listeners are replaced on each bind, so join receives this bind's popInfo.
        binding?.cameraIcon?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                close?.invoke()
            }
        })
        binding?.ageText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                join?.invoke(popInfo)
            }
        })
    }

    fun setListener(close: () -> Unit, join: (RecomRoomPopInfo) -> Unit) {
        this.close = close
        this.join = join
    }
}

// The view names this file uses for the fields of TopRecomCpLiveRoomBinding.
private val TopRecomCpLiveRoomBinding.giftIcon get() = genderIcon
private val TopRecomCpLiveRoomBinding.coverImage get() = avatarFrameImage
private val TopRecomCpLiveRoomBinding.followButton get() = confirmButton
