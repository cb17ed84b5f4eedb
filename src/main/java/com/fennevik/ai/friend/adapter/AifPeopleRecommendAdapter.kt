/*
 * Displays a RecyclerView list of recommended anchors. Each row shows a nickname, an age badge
 * styled by gender, up to three colored tags and a say-hi button. The caller must assign the
 * anchors list and the viewModel before the list is laid out. onBindViewHolder hands each row to
 * bindItemView, which sets the text, colors and button state. The avatar is loaded with its frame
 * effect in onViewAttachedToWindow and stopped in onViewDetachedFromWindow. A say-hi click goes to
 * viewModel.sayHi and is then reported through trackSayHiClick.
 */
package com.fennevik.ai.friend.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.fennevik.ai.friend.R
import com.fennevik.ai.friend.bean.AiRecommendAnchor
import com.fennevik.ai.friend.databinding.AifItemViewRecommendPeopleBinding
import com.fennevik.ai.friend.viewmodel.AiFViewModel
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.common.ViewUtils
import app.text.StringUtils
import app.common.ScreenUtils2 as DisplayUtils
import app.gift2.FenraRiaUtil as AvatarFrameManager
import app.services.ServiceLocator as ServiceManager
import app.tracking3.TrackEvent as EventProperties
import app.moment.tracking.MomentTracker as AnalyticsProvider

/**
 * 推荐真人对接列表适配器
 */
@NBSInstrumented
class AifPeopleRecommendAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be assigned before the RecyclerView asks for getItemCount or binds a row, or the
     * lateinit access throws. Positions index straight into this list.
     */
    lateinit var anchors: ArrayList<AiRecommendAnchor>
    /**
     * Supplies the sent-greeting state, the say-hi action and the keyword used in tracking. It
     * must be assigned before the first bind.
     */
    lateinit var viewModel: AiFViewModel

    override fun getItemCount(): Int = anchors.size

    @SuppressLint("SetTextI18n")
    fun bindItemView(holderItem: ItemHolder, anchor: AiRecommendAnchor, position: Int) {

        holderItem.binding.run {
            // 昵称
            tvTitle.text = anchor.nickname ?: ""

            // The badge is hidden first so a recycled row never keeps the previous anchor's badge.
            // It reappears only when one of the gender flags below is true. If both flags are
            // true, the female styling runs second and wins.
            ViewUtils.invisible(llAgeInfo)
            if(anchor.isMale) {
                ivSex.setImageResource(R.drawable.ic_common_male)
                tvAge.setTextColor(Color.parseColor("#35C2FF"))
                llAgeInfo.setNormalBackgroundColor(Color.parseColor("#1A35C2FF"))
                llAgeInfo.setPressedBackgroundColor(Color.parseColor("#1A35C2FF"))
                ViewUtils.visible(llAgeInfo)
            }
            if(anchor.isFemale) {
                ivSex.setImageResource(R.drawable.ic_common_female)
                tvAge.setTextColor(Color.parseColor("#FF91CC"))
                llAgeInfo.setNormalBackgroundColor(Color.parseColor("#1AFF61A1"))
                llAgeInfo.setPressedBackgroundColor(Color.parseColor("#1AFF61A1"))
                ViewUtils.visible(llAgeInfo)
            }
            // 年龄
            tvAge.text = anchor.ageStr ?: ""


            // 标签
            ViewUtils.gone(tvTag1)
            // All three tag views are hidden before filling, so a row that drops from three tags
            // to one keeps no stale tags. take(3) ignores any tags past the third.
            ViewUtils.gone(tvTag2)
            ViewUtils.gone(tvTag3)
            anchor.memberTags?.take(3)?.forEachIndexed { index, tag ->
                when(index) {
                    0 -> {
                        ViewUtils.visible(tvTag1)
                        tvTag1.text = tag.tagName
                        if(!StringUtils.isEmpty(tag.tagColor)) {
                            // Any exception in this block, such as a string Color.parseColor
                            // rejects, sends the slot to its fallback colors. That includes the
                            // text color if it was already set. For example, a 9-character
                            // #AARRGGBB tagColor still sets the text color, but toTranslucentColor
                            // returns null for it, so a failing background parse resets text and
                            // background alike.
                            runCatching {
                                val translucentColor = toTranslucentColor(tag.tagColor)
                                tvTag1.setTextColor(Color.parseColor(tag.tagColor))
                                tvTag1.setNormalBackgroundColor(Color.parseColor(translucentColor))
                                tvTag1.setPressedBackgroundColor(Color.parseColor(translucentColor))
                            }.onFailure {
                                // Each slot has its own fallback color, so tags without a usable
                                // color stay visually distinct by position.
                                tvTag1.setTextColor(Color.parseColor("#FFAA00"))
                                tvTag1.setNormalBackgroundColor(Color.parseColor("#1AFFAA00"))
                                tvTag1.setPressedBackgroundColor(Color.parseColor("#1AFFAA00"))
                            }
                        } else {
                            tvTag1.setTextColor(Color.parseColor("#FFAA00"))
                            tvTag1.setNormalBackgroundColor(Color.parseColor("#1AFFAA00"))
                            tvTag1.setPressedBackgroundColor(Color.parseColor("#1AFFAA00"))
                        }
                    }
                    // This slot repeats the slot 0 logic with a different fallback color.
                    1 -> {
                        ViewUtils.visible(tvTag2)
                        tvTag2.text = tag.tagName
                        if(!StringUtils.isEmpty(tag.tagColor)) {
                            runCatching {
                                val translucentColor = toTranslucentColor(tag.tagColor)
                                tvTag2.setTextColor(Color.parseColor(tag.tagColor))
                                tvTag2.setNormalBackgroundColor(Color.parseColor(translucentColor))
                                tvTag2.setPressedBackgroundColor(Color.parseColor(translucentColor))
                            }.onFailure {
                                tvTag2.setTextColor(Color.parseColor("#7F5FD0"))
                                tvTag2.setNormalBackgroundColor(Color.parseColor("#1A7F5FD0"))
                                tvTag2.setPressedBackgroundColor(Color.parseColor("#1A7F5FD0"))
                            }
                        } else {
                            tvTag2.setTextColor(Color.parseColor("#7F5FD0"))
                            tvTag2.setNormalBackgroundColor(Color.parseColor("#1A7F5FD0"))
                            tvTag2.setPressedBackgroundColor(Color.parseColor("#1A7F5FD0"))
                        }
                    }
                    // This slot repeats the slot 0 logic with a different fallback color.
                    2 -> {
                        ViewUtils.visible(tvTag3)
                        tvTag3.text = tag.tagName
                        if(!StringUtils.isEmpty(tag.tagColor)) {
                            runCatching {
                                val translucentColor = toTranslucentColor(tag.tagColor)
                                tvTag3.setTextColor(Color.parseColor(tag.tagColor))
                                tvTag3.setNormalBackgroundColor(Color.parseColor(translucentColor))
                                tvTag3.setPressedBackgroundColor(Color.parseColor(translucentColor))
                            }.onFailure {
                                tvTag3.setTextColor(Color.parseColor("#FE5885"))
                                tvTag3.setNormalBackgroundColor(Color.parseColor("#1AFE5885"))
                                tvTag3.setPressedBackgroundColor(Color.parseColor("#1AFE5885"))
                            }
                        } else {
                            tvTag3.setTextColor(Color.parseColor("#FE5885"))
                            tvTag3.setNormalBackgroundColor(Color.parseColor("#1AFE5885"))
                            tvTag3.setPressedBackgroundColor(Color.parseColor("#1AFE5885"))
                        }
                    }
                }
            }

            tvLivingStatus.text = "打招呼"
            // The id is copied to a local so the click listener captures a fixed, smart-cast
            // non-null value.
            val id = anchor.id
            // 无id或已打过招呼时按钮置灰
            if(id != null && !viewModel.isSayHiSent(id)) {
                // Whether a row is enabled is decided at bind time from viewModel.isSayHiSent. A
                // row shows its new state only when it is bound again.
                tvLivingStatus.setBackgroundResource(R.drawable.aif_say_hi_enable_btn_bg)
                tvLivingStatus.setTextColor(Color.parseColor("#299DFF"))
                tvLivingStatus.setOnClickListener(object: NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        viewModel.sayHi(id)
                        trackSayHiClick(id)
                    }
                })
            } else {
                tvLivingStatus.setBackgroundResource(R.drawable.aif_say_hi_disable_btn_bg)
                tvLivingStatus.setTextColor(Color.parseColor("#80299DFF"))
                // The listener is cleared so a recycled row that is now disabled cannot fire the
                // previous anchor's click.
                tvLivingStatus.setOnClickListener(null)
            }
        }
    }

    fun getAnchorAt(position: Int) = anchors[position]

    /**
     * Turns a 7-character #RRGGBB string into #AARRGGBB by adding the 1A alpha byte, for example
     * "#FF91CC" becomes "#1AFF91CC". Null input and any other length give null.
     */
    fun toTranslucentColor(colorHex: String?): String? {
        if(colorHex == null || colorHex.length != 7) return null
        return colorHex.replace("#", "#1A", false)
    }

    // 上报打招呼点击
    private fun trackSayHiClick(anchorId: String) {
        // Builds a popup_click event that carries the popup keyword from the viewModel and the
        // anchor id.
        val properties = EventProperties("popup_click")
            .put("\$title", "aigf_real_anchor") // 弹窗标识
            .put("popup_type", viewModel.getRecommendKeyword()) // 弹窗类型
            .put("button_content", "sayhi") // 按钮内容
            .put("attachment_id", anchorId) // 主播id
        // If no analytics service is registered, the call chain ends at null and nothing is
        // reported.
        ServiceManager.getService(AnalyticsProvider::class.java)?.track(properties)
    }

    /**
     * Every row is an ItemHolder inflated without attaching to the parent. RecyclerView adds it to
     * the parent later.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AifItemViewRecommendPeopleBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val anchor = getAnchorAt(position)
        // Only ItemHolder rows are bound. Any other holder type is skipped without error.
        when(holder) {
            is ItemHolder -> bindItemView(holder, anchor, position)
            else -> Unit
        }
    }

    /**
     * The avatar and its frame are set when a row becomes visible, not at bind time, so the effect
     * runs only for attached rows.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // adapterPosition can be negative or stale while items change, so the range check guards
        // the list lookup.
        val position = holder.adapterPosition
        if(holder is ItemHolder &&
            position >= 0 && position < anchors.size) {
            val anchor = getAnchorAt(position)
            val context = holder.binding.root.context
            if(context != null) {
                // The anchor's frame name is resolved to an SVGA path. A missing avatarFrame
                // passes null here.
                val avatarSvgaPath =
                    AvatarFrameManager.resolveSvgaPath(
                        context,
                        anchor.avatarFrame?.svgaName
                    )
                holder.binding.avatarView.run {
                    setPadding(DisplayUtils.dp2px(0), DisplayUtils.dp2px(0))
                    setPadding(DisplayUtils.dp2px(0), DisplayUtils.dp2px(0))
                    setMargin(DisplayUtils.dp2px(10), 0)
                    // The static avatar is enabled as the default, and a missing avatarUrl is
                    // passed as an empty string.
                    showStaticAvatarAsDefault(true)
                    showAvatarWithPath(anchor.avatarUrl ?:"", avatarSvgaPath)
                }
            }
        }
    }

    /**
     * This is the counterpart to onViewAttachedToWindow. It stops the avatar animations when the
     * row leaves the window. It uses the same position range check.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val position = holder.adapterPosition
        if(holder is ItemHolder &&
            position >= 0 && position < anchors.size) {
            holder.binding.avatarView.run {
                stopAvatarEffect()
                stopWave()
                stopAvatarEffect()
            }
        }
    }

    /**
     * Holds the view binding so bindItemView and the attach and detach hooks can reach the row's
     * views without lookups.
     */
    class ItemHolder(val binding: AifItemViewRecommendPeopleBinding)
        : RecyclerView.ViewHolder(binding.root)
}
