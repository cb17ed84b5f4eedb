/*
 * Shows public live rooms as cards in a RecyclerView, built from a nullable list of ListBean. The
 * constructor reads category tabs from config into a map once. Each bind does four things: it
 * fills the holder from the bean's ext and game_card fields, reports an exposure event, attaches a
 * debounced click that passes the bean to the listener set through setOnItemClickListener, and
 * shows or hides a lock overlay. Visibility is set on both branches of every check, so a recycled
 * holder never keeps views from an earlier item.
 */
package com.cydanix.feature.echo.echo_api.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.feature.config.bean.TtWallCategoryBean
import com.cydanix.feature.echo.echo_api.bean.ListBean
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.config6.ConfigManager
import app.image2.ImageLoader
import app.moment.tracking.MomentTracker
import res.R
import app.common.ScreenUtils2 as ScreenUtils
import app.services.ServiceLocator
import app.text.isNullish
import gift.plugin.EventTracker
import app.tracking3.TrackEvent

/**
 * Adapter for public live room list
 */
class PublicLiveListAdapter(
    private val context: Context,
    private val items: List<ListBean>?
) : RecyclerView.Adapter<PublicLiveListAdapter.PlayTogetherItemHolder>() {

    private var listener: OnItemClickListener? = null
    /**
     * Worked out once, on first use, as half the screen width in pixels. For example, a 1080-pixel
     * screen gives 540, which each background image then takes as its width.
     */
    private val halfWidth by lazy { ScreenUtils.getScreenWidth(context) / 2 }
    /**
     * Keyed by category id, with a null id stored under 0. When ids repeat, the later category
     * replaces the earlier one.
     */
    private val categoryMap: HashMap<Int, TtWallCategoryBean> = HashMap()

    interface OnItemClickListener {
        fun onItemClick(item: ListBean?)
    }

    /**
     * Replaces any earlier listener. Passing null makes clicks do nothing.
     */
    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    /**
     * If the module config is not an AppConfiguration, or it has no tabs, categoryMap stays empty.
     */
    init {
        // Initialize category map from config
        val config = ConfigManager.getModuleConfigPref().get() as? AppConfiguration
        config?.tt_card_classify_tabs?.forEach { category ->
            categoryMap[category.id ?: 0] = category
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayTogetherItemHolder {
        return PlayTogetherItemHolder(
            LayoutInflater.from(context).inflate(
                R.layout.item_public_live_list,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: PlayTogetherItemHolder, position: Int) {
        // The item is null when the list is null or the position is out of range. In that case the
        // bean bindings are skipped, but tracking, the click handler and the lock branch still
        // run.
        val item = items?.getOrNull(position)
        // Runs on every bind, including rebinds while scrolling, so the same room can be reported
        // more than once.
        trackExpose(item)

        item?.let { bean ->
            // Text icon
            if (bean.ext?.game_card?.text_icon.isNullish()) {
                holder.textIcon.visibility = View.GONE
            } else {
                holder.textIcon.visibility = View.VISIBLE
                ImageLoader.load(holder.textIcon, bean.ext?.game_card?.text_icon)
            }

            // Background image
            if (bean.background_url.isNullish()) {
                holder.backgroundImage.visibility = View.GONE
            } else {
                holder.backgroundImage.visibility = View.VISIBLE
                // The image is fixed to half the screen width whatever size the layout declares.
                holder.backgroundImage.layoutParams.width = halfWidth
                ImageLoader.load(holder.backgroundImage, bean.background_url)
            }

            // Area tags
            val areaList = mutableListOf<String>()
            // Only area sub tags count here, and only the first tag of each one, and only when
            // that tag has a non-empty name.
            bean.ext?.game_card?.sub_tags?.forEach { subTag ->
                if (subTag.e_type == "area") {
                    subTag.tags?.let { tags ->
                        if (tags.getOrNull(0) != null && !TextUtils.isEmpty(tags.getOrNull(0)?.name)) {
                            areaList.add(tags.getOrNull(0)?.name ?: "")
                        }
                    }
                }
            }
            // The list string is stripped of its brackets and commas become dots. For example,
            // [North, East] becomes "North· East". A comma inside a name is turned into a dot as
            // well. An empty list gives "", which hides the view.
            holder.tagText.text = areaList.toString()
                .replace("[", "")
                .replace("]", "")
                .replace(",", "·")
            holder.tagText.visibility = if (TextUtils.isEmpty(holder.tagText.text)) View.GONE else View.VISIBLE

            // Avatar
            ImageLoader.load(
                holder.avatarImage,
                bean.ext?.leader?.avatar_url,
                isCircle = true
            )

            // Title
            holder.titleText.text = bean.title_theme

            // Subtitle from tags
            val subtitleList = mutableListOf<String>()
            // Unlike the area tags, this takes every non-empty name from every sub tag that is not
            // an area tag.
            bean.ext?.game_card?.sub_tags?.forEach { subTag ->
                if (subTag.e_type != "area") {
                    subTag.tags?.map { it.name }?.forEach { name ->
                        if (name != null && !TextUtils.isEmpty(name)) {
                            subtitleList.add(name)
                        }
                    }
                }
            }
            // Built the same way with a different separator, so [Rank, Duo] becomes "Rank / Duo".
            holder.subtitleText.text = subtitleList.toString()
                .replace("[", "")
                .replace("]", "")
                .replace(",", " /")
            holder.subtitleText.visibility = if (TextUtils.isEmpty(holder.subtitleText.text)) View.GONE else View.VISIBLE

            // Live count
            if ((bean.live_count ?: 0) > 0) {
                holder.liveCountLayout.visibility = View.VISIBLE
                holder.liveCountText?.text = "${bean.live_count}"
            } else {
                holder.liveCountLayout.visibility = View.GONE
            }

            // Badge (max hot / max msg)
            val isMaxHot = bean.ext?.is_max_hot == true
            val isMaxMsg = bean.ext?.is_max_msg == true
            // The badge container shows when either flag is set, and each icon shows or hides on
            // its own flag.
            if (isMaxHot || isMaxMsg) {
                holder.badgeLayout.visibility = View.VISIBLE
                holder.maxHotIcon.visibility = if (isMaxHot) View.VISIBLE else View.GONE
                holder.maxMsgIcon.visibility = if (isMaxMsg) View.VISIBLE else View.GONE
            } else {
                holder.badgeLayout.visibility = View.GONE
            }

            // Nameplates (Family badge)
            val nameplates = bean.ext?.nameplates
            if (nameplates.isNullish()) {
                holder.nameplateFrame?.visibility = View.GONE
            } else {
                holder.nameplateFrame?.visibility = View.VISIBLE
                holder.nameplateText?.text = nameplates
                
                // Load nameplate icon from family config
                val fightingLevel = bean.ext?.family_grade?.fighting_level ?: 1
                // The active config is read again on every bind where a nameplate is shown.
                val appConfig = ConfigManager.getActiveConfigPref().get() as? AppConfiguration
                val fightingLevelRes = appConfig?.family_app_config?.family_fighting_level_res?.get(fightingLevel.toString())
                val namePlateUrl = fightingLevelRes?.name_plate
                // When no URL is configured for the level, the built-in default icon is used
                // instead.
                if (!namePlateUrl.isNullOrEmpty()) {
                    ImageLoader.load(holder.nameplateIcon, namePlateUrl)
                } else {
                    // Fallback to default icon
                    holder.nameplateIcon?.setImageResource(R.drawable.ic_default_nameplate)
                }
            }
        }

        // Click listener
        holder.itemView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                listener?.onItemClick(item)
            }
        })

        // Lock state
        if (item?.lock_state == true) {
            holder.lockOverlay.visibility = View.VISIBLE
            holder.lockIcon.visibility = View.VISIBLE
        } else {
            holder.lockOverlay.visibility = View.GONE
            holder.lockIcon.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        // A null list means no rows are shown.
        return items?.size ?: 0
    }

    private fun trackExpose(item: ListBean?) {
        // If no MomentTracker is registered, nothing is tracked.
        val momentTracker: EventTracker? = ServiceLocator.get(
            MomentTracker::class.java
        )
        momentTracker?.let {
            val trackEvent = TrackEvent("live_card_expose")
            trackEvent.put("\$title", "public_tab")
            trackEvent.put("target_user_id", item?.ext?.leader?.id) // 房主id
            // A missing room id is sent as 0, while a missing leader id is passed on as null.
            trackEvent.put("room_id", item?.id ?: 0)
            it.track(trackEvent)
        }
    }

    /**
     * Each view is found once per holder. The fields typed as nullable are always used with safe
     * calls, so the adapter keeps working if the layout lacks those views.
     */
    class PlayTogetherItemHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        val coverFrame: FrameLayout = rootView.findViewById(R.id.fl_cover)
        val tagText: TextView = rootView.findViewById(R.id.tv_tag)
        val textIcon: ImageView = rootView.findViewById(R.id.iv_text_icon)
        val backgroundImage: ImageView = rootView.findViewById(R.id.iv_background)
        val badgeIcon: ImageView = rootView.findViewById(R.id.iv_badge)
        val avatarImage: ImageView = rootView.findViewById(R.id.iv_avatar)
        val titleText: TextView = rootView.findViewById(R.id.tv_title)
        val subtitleText: TextView = rootView.findViewById(R.id.tv_subtitle)
        val liveCountLayout: LinearLayout = rootView.findViewById(R.id.ll_live_count)
        val liveCountText: TextView? = rootView.findViewById(R.id.tv_live_count)
        val badgeLayout: LinearLayout = rootView.findViewById(R.id.ll_badge)
        val maxHotIcon: ImageView = rootView.findViewById(R.id.iv_max_hot)
        val maxMsgIcon: ImageView = rootView.findViewById(R.id.iv_max_msg)
        val lockIcon: ImageView = rootView.findViewById(R.id.iv_lock)
        val lockOverlay: View = rootView.findViewById(R.id.view_lock_overlay)
        val nameplateIcon: ImageView? = rootView.findViewById(R.id.iv_nameplate)
        val nameplateFrame: FrameLayout? = rootView.findViewById(R.id.fl_nameplate)
        val nameplateText: TextView? = rootView.findViewById(R.id.tv_nameplate)
    }
}
