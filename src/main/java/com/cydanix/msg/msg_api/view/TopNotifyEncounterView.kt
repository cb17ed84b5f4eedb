/*
 * Shows an encounter recommendation card built from TopEncounterBean, or hides itself when given
 * null. bindData sets a gender icon, the avatar, nickname and age, and up to three tag labels. It
 * then attaches a close click and a join click that calls back with the same bean; both callbacks
 * come from setListener. Each non-null bind rewrites every view and listener it touches, so the
 * card can be reused for successive beans.
 */
package com.cydanix.msg.msg_api.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import app.liveroom.ids.DrawableIds
import app.liveroom.ids.LayoutIds
import image.loadImage
import com.cydanix.msg.msg_api.databinding.TopRecomEncounterDialogBinding
import com.cydanix.msg.msg_common.bean.TopEncounterBean
import com.daltavia.core.common.listeners.NoDoubleClickListener

class TopNotifyEncounterView : CardView {

    private var binding: TopRecomEncounterDialogBinding? = null

    constructor(context: Context) : this(context, attrs = null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, defStyleAttr = 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        binding = TopRecomEncounterDialogBinding.bind(inflate(context, LayoutIds.TOP_RECOM_ENCOUNTER_DIALOG, this))
        setBackgroundColor(android.graphics.Color.TRANSPARENT)
    }

    private var close: (() -> Unit)? = null
    private var join: ((TopEncounterBean) -> Unit)? = null

    fun bindData(info: TopEncounterBean?) {
        // Returning early keeps the previous content and listeners; only the visibility changes.
        if (info == null) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE
        if (info.isMale) {
            binding?.apply {
                giftIcon?.setImageResource(DrawableIds.ENCOUNTER_MALE_ICON)
            }
        } else {
            binding?.apply {
                giftIcon?.setImageResource(DrawableIds.ENCOUNTER_FEMALE_ICON)
            }
        }

        val avatarUrl = info.avatar_url
        binding?.avatarImage.loadImage(avatarUrl, isCircle = true)

        // ageText receives the nickname and titleText the age string, each falling back to empty
        // text.
        binding?.ageText?.setText(info.nickname ?: "")
        binding?.titleText?.setText(info.age_str ?: "")

        binding?.apply {
            // Resets all three tag views first, so a bean with fewer tags leaves none from an
            // earlier bind showing: three tags followed by one leaves only confirmButton visible.
            confirmButton?.visibility = View.GONE
            skipButton?.visibility = View.GONE
            followButton?.visibility = View.GONE
        }

        // take(3) drops extra tags; indexes 0, 1 and 2 map to confirmButton, skipButton and
        // followButton, and a null list keeps all three hidden.
        info.tags?.take(3)?.forEachIndexed { index, s ->
            if (index == 0) {
                binding?.confirmButton?.visibility = View.VISIBLE
                binding?.confirmButton?.setText(s)
            }
            if (index == 1) {
                binding?.skipButton?.visibility = View.VISIBLE
                binding?.skipButton?.setText(s)
            }
            if (index == 2) {
                binding?.followButton?.visibility = View.VISIBLE
                binding?.followButton?.setText(s)
            }
        }

        binding?.cameraIcon?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                close?.invoke()
            }
        })

        binding?.nameText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // info is non-null here after the early return, which matches join's non-null
                // parameter.
                join?.invoke(info)
            }
        })
    }

    fun setListener(close: () -> Unit, join: (TopEncounterBean) -> Unit) {
        this.close = close
        this.join = join
    }
}

// The view names this file uses for the fields of TopRecomEncounterDialogBinding.
private val TopRecomEncounterDialogBinding.giftIcon get() = genderIcon
private val TopRecomEncounterDialogBinding.titleText get() = tagText
private val TopRecomEncounterDialogBinding.skipButton get() = inviteButton
private val TopRecomEncounterDialogBinding.followButton get() = enterButton
