/*
 * Binds live group cards. Each card shows a status animation, a tag and online count laid out by
 * room type, a title, the leader's round avatar and name, up to three member avatars in a nested
 * horizontal list, and a background chosen from the position. room_type 3 replaces the count with
 * a fixed live label and hides the online icon. room_type 2 shows the tag and the count. Other
 * types also show a room type label unless it is empty or the tag mentions KTV. isFiltered rejects
 * items whose room_id is already listed, and setSensorsEnabled only stores a flag.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.list.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.cydanix.feature.maskedball.maskedball_api.R
import cn.com.cydanix.feature.maskedball.maskedball_api.base.BaseRecyclerAdapter
import cn.com.cydanix.feature.maskedball.maskedball_api.list.bean.LiveGroupBean.LiveGroupListBean
import cn.com.cydanix.feature.maskedball.maskedball_api.list.view.LiveGroupListBgView
import com.daltavia.core.uikit.view.UiKitLiveVideoSvgView
import com.daltavia.core.uikit.view.stateview.StateImageView
import com.daltavia.core.uikit.view.stateview.StateTextView
import app.text.StringUtils
import app.image2.ImageLoader

class LiveGroupCommonAdapter(context: Context, list: List<LiveGroupListBean>?) :
        BaseRecyclerAdapter<LiveGroupListBean>(context, list) {

    /**
     * These are the room_type values that get their own layout in onBindViewHolder. Any other
     * value, including null, falls into the else branch.
     */
    companion object {
        private const val LIVE_BLIND_DATE_CHAT = 2
        private const val LIVE_KTV = 3
    }

    override fun getLayoutId() = R.layout.item_live_group_common

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The base binding runs first, so anything set below wins for the same views.
        super.onBindViewHolder(holder, position)
        val bean = items?.get(position)
        with(holder.itemView) {
            (findViewById(R.id.small_team_status) as UiKitLiveVideoSvgView).setSvg("live_status_black.svga")

            // Every branch sets the visibility of the online icon and of the type label
            // explicitly. Holders are recycled across room types, so a view hidden for one card
            // would otherwise stay hidden on the next card.
            when (bean?.room_type) {
                LIVE_KTV -> {
                    findViewById<ImageView>(R.id.image_small_team_online).visibility = View.GONE
                    // This fixed label, meaning live now, takes the place of the member count for
                    // this room type.
                    findViewById<TextView>(R.id.text_small_team_online_count).run { text = "直播中" }
                    findViewById<TextView>(R.id.text_small_team_tag).run { text = bean.room_type_name }
                    findViewById<StateTextView>(R.id.liveTypeText)?.visibility = View.GONE
                }

                LIVE_BLIND_DATE_CHAT -> {

                    findViewById<TextView>(R.id.text_small_team_tag).run { text = bean.tag_name }
                    findViewById<ImageView>(R.id.image_small_team_online).run {
                        visibility = View.VISIBLE

                    }
                    findViewById<TextView>(R.id.text_small_team_online_count).run { text = bean.current_count.toString() }
                    // The online icon is tinted with color_303030 here and in the else branch.
                    findViewById<ImageView>(R.id.image_small_team_online).setColorFilter(
                            ContextCompat.getColor(
                                    context,
                                    R.color.color_303030
                            )
                    )

                    findViewById<StateTextView>(R.id.liveTypeText)?.visibility = View.GONE

                }

                else -> {

                    findViewById<TextView>(R.id.text_small_team_tag).run { text = bean?.tag_name }
                    findViewById<ImageView>(R.id.image_small_team_online).run {
                        visibility = View.VISIBLE

                    }
                    findViewById<TextView>(R.id.text_small_team_online_count).run { text = bean?.current_count.toString() }
                    findViewById<ImageView>(R.id.image_small_team_online).setColorFilter(
                            ContextCompat.getColor(
                                    context,
                                    R.color.color_303030
                            )
                    )

                    // The type label is hidden when room_type_name is empty or the tag contains
                    // KTV. For example, tag_name "KTV night" hides it even when room_type_name is
                    // set.
                    if (StringUtils.isEmpty(bean?.room_type_name) || bean?.tag_name?.contains("KTV") == true) {
                        findViewById<StateTextView>(R.id.liveTypeText)?.apply {
                            visibility = View.GONE
                        }
                    } else findViewById<StateTextView>(R.id.liveTypeText)?.apply {
                        visibility = View.VISIBLE
                        text = bean?.room_type_name
                    }

                }
            }
            // A missing title, and below it a missing nickname, shows empty text rather than null.
            findViewById<TextView>(R.id.text_small_team_title).run {
                text = bean?.title_theme ?: ""
            }

            findViewById<StateImageView>(R.id.image_team_leader_avatar).run {
                ImageLoader.loadImage(
                        this,
                        bean?.leader_avatar,
                        isCircle = true
                )
            }

            findViewById<TextView>(R.id.text_team_leader_name).run {
                text = bean?.nickname ?: ""
            }

            findViewById<RecyclerView>(R.id.rv_small_team_avatars).run {
                // The nested list gets its layout manager and adapter only once per holder.
                // Recycled holders just swap in new members, which is why the cast below relies on
                // this adapter being the AvatarListAdapter created here.
                if (this.adapter == null) {
                    this.layoutManager =
                            LinearLayoutManager(this@with.context, LinearLayoutManager.HORIZONTAL, false)
                    this.adapter =
                            AvatarListAdapter(
                                    this@with.context,
                                    bean?.simple_members?.take(3)?.toList()
                            )
                } else {
                    (this.adapter as AvatarListAdapter).setItems(bean?.simple_members?.take(3)?.toMutableList())
                }
            }
            // The value passed repeats from 0 to 5 down the list. For example, position 7 passes
            // 1.
            findViewById<LiveGroupListBgView>(R.id.ivBg).setViewPosition(position % 6)
        }
    }

    override fun isFiltered(item: LiveGroupListBean?): Boolean {
        // An incoming item is rejected when its room_id already appears in the current items.
        // Otherwise the base rule decides. Items with null room_id also match each other.
        if (currentItems?.any { it.room_id == item?.room_id } == true) {
            return true
        }
        return super.isFiltered(item)
    }

    fun setChecked(selected: Boolean) {

    }

    // 是否上报曝光（只有当前显示的列表上报）
    private var mSensorsEnabled = false

    fun setSensorsEnabled(enabled: Boolean) {
        mSensorsEnabled = enabled
    }

}
