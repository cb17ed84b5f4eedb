/*
 * Adapts a list of public room records into a RecyclerView with three card layouts: fleet cards,
 * KTV cards and league cards. getItemViewType picks the layout from each record's show_type and
 * mode, onCreateViewHolder inflates it, and onBindViewHolder sends the record to the matching bind
 * method by holder type. Every bind method fills text, images and visibility and hooks the card
 * click to the shared listener field. setData replaces and addData appends to the one backing list
 * that getItemCount, getData and binding all read.
 */
package com.cydanix.feature.echo.echo_api.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.feature.echo.echo_api.bean.PublicRoomListData
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout
import com.daltavia.core.uikit.view.stateview.StateTextView
import app.config6.ConfigManager
import image.loadImage as loadUrl
import res.R
import app.text.isNullish

class LeagueRoomListStyle1Adapter(context: Context) : ILeagueRoomListAdapter() {
  /**
   * Backing list for every position; getData hands out this same instance, so outside changes to
   * it reach the adapter without any notify call.
   */
  private var dataList = kotlin.collections.ArrayList<PublicRoomListData>()
  /**
   * Set once from the constructor and used only to load the gender icon drawables; if it were null
   * the age tag would get no icon but would still get its colours.
   */
  private var context: Context? = null
  /**
   * Read when a click happens rather than when the item is bound, so a listener set after binding
   * still receives clicks on cards that are already shown.
   */
  private var listener: RoomClickListener? = null

  /**
   * Maps numeric KTV user tag IDs to their display labels; an ID that is not a key here gives
   * null, and bindKtvItem then hides that tag slot.
   */
  private val tagNames = mapOf(
    1 to "🔥Hot",
    2 to "优质",
    11 to "人美声甜",
    12 to "开口脆",
    13 to "神仙嗓音",
    14 to "五音不全",
    24 to "主唱表演",
    25 to "男女对唱",
    26 to "组队K歌",
    27 to "欢乐合唱",
  )

  init {
    this.context = context
  }

  /**
   * Fills a league card and does nothing when holder is null. Each branch sets visibility both
   * ways because holders are recycled, so a view hidden for one room must be shown again for the
   * next.
   */
  fun bindLeagueItem(holder: LeagueRoomListStyle1ViewHolder?, data: PublicRoomListData?) {
    if (holder != null) {
      holder.titleView.setText(data?.title_theme)

      // 女嘉宾，没有时取房主
      val guestFemale = data?.ext?.guest_female ?: data?.ext?.leader
      // Only when the record has neither a female guest nor a leader does the card fall back to
      // the placeholder image and empty-guest text, with the age tag hidden.
      if (guestFemale == null) {
        holder.onlineAvatar2View.setImageResource(R.mipmap.echo_bg_female_bindimg)
        holder.ageTagView.setVisibility(View.GONE)
        holder.guestNameView.setText("暂无女嘉宾")
        holder.guestNameView.setTextColor(Color.parseColor("#4d000000"))
      } else {
        holder.onlineAvatar2View.loadUrl(guestFemale.avatar_url, isCircle = true)

        holder.ageTagView.setVisibility(View.VISIBLE)
        // A missing age is shown as 0 rather than leaving the tag blank.
        var age = guestFemale.age ?: 0
        holder.ageTagView.setText("${age}岁")
        // Only sex == 0 gets the first icon and the blue colour; any other value, including null,
        // takes the else branch.
        if (guestFemale.sex == 0) {
          val drawableLeft = context?.getResources()?.getDrawable(R.mipmap.echo_ic_mail)
          // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
          // its intrinsic size first.
          drawableLeft?.setBounds(0, 0, drawableLeft.intrinsicWidth, drawableLeft.intrinsicHeight)
          holder.ageTagView.setCompoundDrawables(drawableLeft, null, null, null)
          holder.ageTagView.setNormalBackgroundColor(Color.parseColor("#36C2FF"))
          holder.ageTagView.setPressedBackgroundColor(Color.parseColor("#36C2FF"))
        } else {
          val drawableLeft = context?.getResources()?.getDrawable(R.mipmap.echo_ic_female)
          drawableLeft?.setBounds(0, 0, drawableLeft.intrinsicWidth, drawableLeft.intrinsicHeight)
          holder.ageTagView.setCompoundDrawables(drawableLeft, null, null, null)
          holder.ageTagView.setNormalBackgroundColor(Color.parseColor("#FF61A1"))
          holder.ageTagView.setPressedBackgroundColor(Color.parseColor("#FF61A1"))
        }

        holder.guestNameView.setText(guestFemale.nickname)
        holder.guestNameView.setTextColor(Color.parseColor("#d9000000"))
      }

      // 背景图
      holder.backgroundView.loadUrl(data?.background_url)

      // Mode 22 shows the bottom row of online avatars and an online count; every other mode shows
      // the leader row with nickname and optional nameplate.
      if (data?.mode == 22) {
        holder.ageLayout.setVisibility(View.GONE)
        holder.bottomLayout.setVisibility(View.VISIBLE)

        bindOnlineAvatars(holder, data?.online_avatar_list)

        val liveCount = data?.live_count ?: 0
        holder.liveCountView.setText("${liveCount}人在线")

      } else {
        holder.ageLayout.setVisibility(View.VISIBLE)
        holder.bottomLayout.setVisibility(View.GONE)

        holder.onlineIconView.loadUrl(data?.ext?.leader?.avatar_url, isCircle = true)

        holder.nicknameView.text = data?.ext?.leader?.nickname
        val nameplates = data?.ext?.nameplates
        if (!nameplates.isNullish()) {
          holder.infoLayout.setVisibility(View.VISIBLE)
          holder.nameplateView.setText(nameplates)

          // Without a family grade the level defaults to 1, and it is looked up as a string key,
          // so level 1 reads the config entry "1".
          val fightingLevel = data?.ext?.family_grade?.fighting_level ?: 1
          val configuration = ConfigManager.getActiveConfigPref().get() as AppConfiguration?
          val nameplate =
            configuration?.family_app_config?.family_fighting_level_res?.get(fightingLevel.toString())?.name_plate
          // The side icon loads the configured nameplate image only when it is non-empty; a
          // missing config, level or empty string all fall back to the bundled icon.
          if (nameplate?.isEmpty() == false) {
            holder.sideIconView.loadUrl(nameplate)
          } else {
            holder.sideIconView.setImageResource(R.mipmap.echo_icon_nature)
          }
        } else {
          holder.infoLayout.setVisibility(View.GONE)
        }
      }

      holder.cardLayout.setOnClickListener(object : NoDoubleClickListener() {
        override fun onNoDoubleClick(v: View?) {
          listener?.onRoomClick(data)
        }
      })
    }
  }

  /**
   * Fills five fixed avatar slots from the URL list by index. A slot whose index is past the list
   * end, or whose URL is nullish, is hidden. For example, a list of two URLs shows
   * onlineAvatar0View and onlineAvatar1View and hides the other three.
   */
  fun bindOnlineAvatars(holder: LeagueRoomListStyle1ViewHolder, avatarList: List<String>?) {
    // Slot order is fixed by this list, not by view IDs: index 2 is onlineAvatar3View, index 3 is
    // guestBadgeView and index 4 is guestAvatarView.
    val avatarViews = listOf(
      holder.onlineAvatar0View,
      holder.onlineAvatar1View,
      holder.onlineAvatar3View,
      holder.guestBadgeView,
      holder.guestAvatarView
    )

    for (i in 0 until 5) {
      val avatarUrl = avatarList?.getOrNull(i)
      val view = avatarViews[i]
      // The image is loaded even when the slot is hidden, so a recycled view gets the new,
      // possibly null, URL instead of keeping the last room's avatar.
      view.setVisibility(if (avatarUrl.isNullish()) View.GONE else View.VISIBLE)
      view.loadUrl(avatarUrl, isCircle = true)
    }
  }

  /**
   * Fills a KTV card. The guest block matches bindLeagueItem, but both the age and bottom layouts
   * are always hidden, and a game tag row and user tag chips are shown in their place.
   */
  fun bindKtvItem(holder: KtvRoomItemViewHolder?, data: PublicRoomListData?) {
    if (holder != null) {
      holder.titleView.setText(data?.title_theme)

      // 女嘉宾，没有时取房主
      val guestFemale = data?.ext?.guest_female ?: data?.ext?.leader
      if (guestFemale == null) {
        holder.guestAvatarView.setImageResource(R.mipmap.echo_bg_female_bindimg)
        holder.ageTagView.setVisibility(View.GONE)
        holder.guestNameView.setText("暂无女嘉宾")
        holder.guestNameView.setTextColor(Color.parseColor("#4d000000"))
      } else {
        holder.guestAvatarView.loadUrl(guestFemale.avatar_url, isCircle = true)

        holder.ageTagView.setVisibility(View.VISIBLE)
        var age = guestFemale.age ?: 0
        holder.ageTagView.setText("${age}岁")
        if (guestFemale.sex == 0) {
          val drawableLeft = context?.getResources()?.getDrawable(R.mipmap.echo_ic_mail)
          drawableLeft?.setBounds(0, 0, drawableLeft.intrinsicWidth, drawableLeft.intrinsicHeight)
          holder.ageTagView.setCompoundDrawables(drawableLeft, null, null, null)
          holder.ageTagView.setNormalBackgroundColor(Color.parseColor("#36C2FF"))
          holder.ageTagView.setPressedBackgroundColor(Color.parseColor("#36C2FF"))
        } else {
          val drawableLeft = context?.getResources()?.getDrawable(R.mipmap.echo_ic_female)
          drawableLeft?.setBounds(0, 0, drawableLeft.intrinsicWidth, drawableLeft.intrinsicHeight)
          holder.ageTagView.setCompoundDrawables(drawableLeft, null, null, null)
          holder.ageTagView.setNormalBackgroundColor(Color.parseColor("#FF61A1"))
          holder.ageTagView.setPressedBackgroundColor(Color.parseColor("#FF61A1"))
        }

        holder.guestNameView.setText(guestFemale.nickname)
        holder.guestNameView.setTextColor(Color.parseColor("#d9000000"))
      }

      // 背景图
      holder.backgroundView.loadUrl(data?.background_url)

      // 标签
      holder.ageLayout.setVisibility(View.GONE)
      holder.bottomLayout.setVisibility(View.GONE)
      val tagName = data?.ext?.game_card?.tag_name
      // The divider is shown and hidden together with the tag name.
      if (tagName.isNullish()) {
        holder.tagNameView.setVisibility(View.GONE)
        holder.dividerView.setVisibility(View.GONE)
      } else {
        holder.tagNameView.setVisibility(View.VISIBLE)
        holder.dividerView.setVisibility(View.VISIBLE)
        holder.tagNameView.setText(tagName)
      }

      // User tags come as strings and are turned into ints so they can key tagNames.
      val tags = ArrayList<Int>()
      data?.ext?.game_card?.ktv_tags?.user_tags?.forEach {
        tags.add(it.toInt())
      }
      // 获取标签布局
      val tagsLayout = holder.tagsLayout
      // 为每一个标签设置文本
      tagsLayout.children.forEachIndexed { index, child ->
        val tagText = tagNames[tags.getOrNull(index)]
        if (tagText.isNullish()) {
          child.isVisible = false
        } else {
          child.isVisible = true
          (child as? TextView)?.text = tagText
        }
      }

      // Unlike the league card, the count is shown as a bare number with no suffix.
      val liveCount = data?.live_count ?: 0
      holder.liveCountView.setText("$liveCount")

      holder.cardLayout.setOnClickListener(object : NoDoubleClickListener() {
        override fun onNoDoubleClick(v: View?) {
          listener?.onRoomClick(data)
        }
      })
    }
  }

  /**
   * Fills a fleet card from the leader and game card data. Unlike the other two bind methods, it
   * takes a non-null holder and has no null check.
   */
  fun bindFleetItem(holder: FleetRoomItemViewHolder, data: PublicRoomListData?) {
    holder.leaderAvatarView.loadUrl(data?.ext?.leader?.avatar_url, isCircle = true)
    // The same leader avatar URL is loaded twice: round in the small avatar view and unclipped in
    // the large view.
    holder.avatarView.loadUrl(data?.ext?.leader?.avatar_url, isCircle = false)
    holder.titleView.text = data?.title_theme
    val area = data?.ext?.game_card?.area
    holder.areaView.setText(area)
    if (data?.ext?.leader?.sex == 0) {
      val drawableLeft = context?.getDrawable(R.mipmap.echo_ic_mail)
      drawableLeft?.setBounds(0, 0, drawableLeft.intrinsicWidth, drawableLeft.intrinsicHeight)
      holder.ageTagView.setCompoundDrawables(drawableLeft, null, null, null)
      holder.ageTagView.setNormalBackgroundColor(Color.parseColor("#36C2FF"))
      holder.ageTagView.setPressedBackgroundColor(Color.parseColor("#36C2FF"))
    } else {
      val drawableLeft = context?.getDrawable(R.mipmap.echo_ic_female)
      drawableLeft?.setBounds(0, 0, drawableLeft.intrinsicWidth, drawableLeft.intrinsicHeight)
      holder.ageTagView.setCompoundDrawables(drawableLeft, null, null, null)
      holder.ageTagView.setNormalBackgroundColor(Color.parseColor("#FF61A1"))
      holder.ageTagView.setPressedBackgroundColor(Color.parseColor("#FF61A1"))
    }
    holder.ageTagView.setText((data?.ext?.leader?.age).toString())
    holder.nicknameView.setText((data?.ext?.leader?.nickname).toString())
    val province = data?.ext?.leader?.location?.province
    if (!province.isNullish()) {
      holder.provinceView.isVisible = true
      holder.provinceView.setText(province)
    } else {
      holder.provinceView.isVisible = false
    }
    // Missing counts read as 0, so a card with no game card data shows "0/0" before the suffix.
    val members = data?.ext?.game_card?.member_cur_count ?: 0
    val maxMembers = data?.ext?.game_card?.member_up_count ?: 0
    holder.memberCountView.setText("$members/${maxMembers}加入")
    // All three member avatars are hidden first so that a recycled holder does not keep old
    // avatars when the new list is shorter.
    holder.onlineAvatar0View.isVisible = false
    holder.onlineAvatar1View.isVisible = false
    holder.onlineAvatar2View.isVisible = false

    val onlineAvatar1 = data?.online_avatar_list

    // At most three avatars are shown, and only the slots the list reaches are turned back on;
    // with two URLs the third slot stays hidden.
    onlineAvatar1?.take(3)?.forEachIndexed { index, avatar ->
      when (index) {
        0 -> {
          holder.onlineAvatar0View.isVisible = true
          holder.onlineAvatar0View.loadUrl(avatar)
        }

        1 -> {
          holder.onlineAvatar1View.isVisible = true
          holder.onlineAvatar1View.loadUrl(avatar)
        }

        2 -> {
          holder.onlineAvatar2View.isVisible = true
          holder.onlineAvatar2View.loadUrl(avatar)
        }
      }
    }
    holder.cardLayout.setOnClickListener(object : NoDoubleClickListener() {
      override fun onNoDoubleClick(v: View?) {
        listener?.onRoomClick(data)
      }
    })
  }

  /**
   * A null list is ignored and keeps the current rows, while an empty list clears them. The whole
   * list is redrawn.
   */
  override fun setData(newData: List<PublicRoomListData>?) {
    if (newData == null) return
    dataList.clear()
    dataList.addAll(newData)
    notifyDataSetChanged()
  }

  /**
   * Appends the new items after the current ones and reports only that range. For example, with 10
   * items and 5 new ones, rows 10 to 14 are inserted. A null or empty list changes nothing on
   * screen.
   */
  override fun addData(newData: List<PublicRoomListData>?) {
    if (newData == null) return
    val start = dataList.size
    dataList.addAll(newData)
    val end = newData.size
    if (end > 0) {
      notifyItemRangeInserted(start, end)
    }
  }

  override fun getItemCount(): Int {
    return dataList.size
  }

  override fun getData(): List<PublicRoomListData> {
    return dataList
  }

  /**
   * Exactly one of the three type checks matches, because onCreateViewHolder makes only these
   * three holder types.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val data = dataList[position]
    if (data == null) {
      return
    }
    if (holder is LeagueRoomListStyle1ViewHolder) {
      bindLeagueItem(holder, data)
    }

    if (holder is KtvRoomItemViewHolder) {
      bindKtvItem(holder, data)
    }

    if (holder is FleetRoomItemViewHolder) {
      bindFleetItem(holder, data)
    }
  }

  /**
   * The show_type check comes first, so a record with show_type 18 and mode 30 gets the fleet
   * layout (2), not the KTV layout (3). A position with no record also falls through to 1.
   */
  override fun getItemViewType(position: Int): Int {
    val data = dataList.getOrNull(position)
    if (data?.show_type == 18 || data?.show_type == 19) {
      return 2
    }

    if (data?.mode == 30) {
      return 3
    }

    return 1
  }

  /**
   * Any view type other than 2 or 3 gets the league layout, matching the default 1 from
   * getItemViewType.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    if (viewType == 2) {
      val itemView =
        LayoutInflater.from(parent.context).inflate(R.layout.echo_item_room_list_fleet_style1, parent, false)
      return FleetRoomItemViewHolder(itemView)
    }
    if (viewType == 3) {
      val itemView =
        LayoutInflater.from(parent.context).inflate(R.layout.echo_item_room_list_ktv_style1, parent, false)
      return KtvRoomItemViewHolder(itemView)
    }
    val itemView =
      LayoutInflater.from(parent.context).inflate(R.layout.echo_item_room_list_league_style1, parent, false)
    return LeagueRoomListStyle1ViewHolder(itemView)
  }

  /**
   * Holds the league card views, looked up once per inflated view. The three online_avatar0 to
   * online_avatar4 lookups feed the five slots of bindOnlineAvatars in the order given there.
   */
  class LeagueRoomListStyle1ViewHolder(private var rootView: View) : RecyclerView.ViewHolder(rootView) {
    var cardLayout: StateConstraintLayout = rootView.findViewById(R.id.card_layout)
    val backgroundView: ImageView = rootView.findViewById(R.id.background)
    val onlineAvatar2View: ImageView = rootView.findViewById(R.id.guest_avatar)
    val titleView: TextView = rootView.findViewById(R.id.title)
    val ageTagView: StateTextView = rootView.findViewById(R.id.age_tag)
    val guestNameView: TextView = rootView.findViewById(R.id.guest_name)

    val onlineIconView: ImageView = rootView.findViewById(R.id.online_icon)
    val nicknameView: TextView = rootView.findViewById(R.id.nickname)
    val infoLayout: ConstraintLayout = rootView.findViewById(R.id.info_layout)
    val nameplateView: TextView = rootView.findViewById(R.id.nameplate)
    val sideIconView: ImageView = rootView.findViewById(R.id.side_icon)
    val ageLayout: LinearLayout = rootView.findViewById(R.id.age_layout)

    val bottomLayout: LinearLayout = rootView.findViewById(R.id.bottom_layout)
    val onlineAvatar0View: ImageView = rootView.findViewById(R.id.online_avatar0)
    val onlineAvatar1View: ImageView = rootView.findViewById(R.id.online_avatar1)
    val onlineAvatar3View: ImageView = rootView.findViewById(R.id.online_avatar2)
    val guestBadgeView: ImageView = rootView.findViewById(R.id.online_avatar3)
    val guestAvatarView: ImageView = rootView.findViewById(R.id.online_avatar4)
    val liveCountView: TextView = rootView.findViewById(R.id.live_status)
  }

  /**
   * Holds the KTV card views. It looks up the same IDs as the league holder plus the tag name,
   * tags container, live count and divider; bindKtvItem only touches a subset of these.
   */
  class KtvRoomItemViewHolder(private var rootView: View) : RecyclerView.ViewHolder(rootView) {
    var cardLayout: StateConstraintLayout = rootView.findViewById(R.id.card_layout)
    val backgroundView: ImageView = rootView.findViewById(R.id.background)
    val guestAvatarView: ImageView = rootView.findViewById(R.id.guest_avatar)
    val titleView: TextView = rootView.findViewById(R.id.title)
    val ageTagView: StateTextView = rootView.findViewById(R.id.age_tag)
    val guestNameView: TextView = rootView.findViewById(R.id.guest_name)
    val onlineIconView: ImageView = rootView.findViewById(R.id.online_icon)
    val statusTextView: TextView = rootView.findViewById(R.id.nickname)
    val infoLayout: ConstraintLayout = rootView.findViewById(R.id.info_layout)
    val emptyHintView: TextView = rootView.findViewById(R.id.nameplate)
    val sideIconView: ImageView = rootView.findViewById(R.id.side_icon)
    val ageLayout: LinearLayout = rootView.findViewById(R.id.age_layout)
    val bottomLayout: LinearLayout = rootView.findViewById(R.id.bottom_layout)
    val iconView1: ImageView = rootView.findViewById(R.id.online_avatar0)
    val iconView2: ImageView = rootView.findViewById(R.id.online_avatar1)
    val iconView3: ImageView = rootView.findViewById(R.id.online_avatar2)
    val iconView4: ImageView = rootView.findViewById(R.id.online_avatar3)
    val iconView5: ImageView = rootView.findViewById(R.id.online_avatar4)
    val liveStatusView: TextView = rootView.findViewById(R.id.live_status)

    // 标签
    val tagNameView: TextView = rootView.findViewById(R.id.tag_name)
    val tagsLayout: LinearLayout = rootView.findViewById(R.id.tags)
    val liveCountView: TextView = rootView.findViewById(R.id.live_count)
    val dividerView: View = rootView.findViewById(R.id.divider)
  }

  /**
   * Holds the fleet card views. Its click target is a plain ConstraintLayout with its own ID, not
   * the StateConstraintLayout used by the other two cards.
   */
  class FleetRoomItemViewHolder(private var rootView: View) : RecyclerView.ViewHolder(rootView) {
    var cardLayout: ConstraintLayout = rootView.findViewById(R.id.fleet_card_layout)
    val avatarView: ImageView = rootView.findViewById(R.id.background)
    val leaderAvatarView: ImageView = rootView.findViewById(R.id.guest_avatar)
    val titleView: TextView = rootView.findViewById(R.id.title)
    val nicknameView: TextView = rootView.findViewById(R.id.guest_name)
    val areaView: TextView = rootView.findViewById(R.id.content)
    val ageTagView: StateTextView = rootView.findViewById(R.id.age_tag)
    val provinceView: TextView = rootView.findViewById(R.id.province)
    val memberCountView: TextView = rootView.findViewById(R.id.member_count)
    val onlineAvatar0View: ImageView = rootView.findViewById(R.id.member_avatar0)
    val onlineAvatar1View: ImageView = rootView.findViewById(R.id.member_avatar1)
    val onlineAvatar2View: ImageView = rootView.findViewById(R.id.member_avatar2)
  }

  /**
   * Replaces the shared listener that every card's click handler reads; passing null makes clicks
   * do nothing.
   */
  override fun setOnRoomClickListener(listener: RoomClickListener?) {
    this.listener = listener
  }

  companion object
}
