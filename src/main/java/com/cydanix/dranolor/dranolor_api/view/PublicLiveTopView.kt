/*
 * Builds and refreshes the top bar of a live audio room from a DranoLorRoom and from the shared
 * DranoLorState. initViewByData is the main entry. It decides each widget's visibility, text and
 * background from the room's mode and flags, then rebinds every click listener, most of which
 * forward to DranoLorState dialogs, EventBus DialogArgs posts or Router2 routes. The smaller
 * public methods (refreshJoinState, setJoinState, setSongInfo, onKtvStateChanged,
 * showFamilyTaskTip, showKtvWeekRank) each repaint one area and do not take a room, so they assume
 * initViewByData has already laid out the bar. The current member is read once, when the view is
 * created.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import session.UserSession
import app.config6.ConfigManager
import app.base2.EventBus
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.feature.common.bean.bean.dranolor.SongInfo
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveTopViewBinding
import com.cydanix.dranolor.dranolor_api.music.MusicPlayTabFragment
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.route.args.DialogArgs
import family.FamilyGradeRes
import app.image2.ImageLoader
import app.live.room.DranoLorState
import app.live.cpgift.NavManager
import app.router.Router2
import app.storage4.KvStoreManager
import app.text.isNullish
import app.coroutine2.Globals.ToastUtils
import app.live.track.LiveEventReporter

/**
 * Top bar of a live room. It shows the room's title, ID, level, tags, audience avatars and
 * owner-only entries. initViewByData rebuilds almost all of it from a DranoLorRoom, and the
 * other public methods refresh single parts.
 */
class PublicLiveTopView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    /**
     * Binding inflated and attached in init. Every access goes through ?., so setting it to null
     * turns all later calls into no-ops.
     */
    var mBinding: PublicLiveTopViewBinding? = null
    /**
     * Snapshot of the signed-in member taken at construction. The manage icon, follow button and
     * family join icon in initViewByData compare against this snapshot, while other owner checks
     * ask UserSession.currentUserId() at call time.
     */
    internal var mCurrentMember: Member? = null
    private var mPopupWindow: PopupWindow? = null

    init {
        // attachToParent is true, so the inflated layout becomes this ConstraintLayout's child and
        // the binding's views are live as soon as the constructor returns.
        mBinding = PublicLiveTopViewBinding.inflate(LayoutInflater.from(context),this,true)
        mCurrentMember = UserSession.memberStore.getMember()
    }

    /**
     * Toggles only the week-rank icon; its click listener is bound in initViewByData. GONE rather
     * than INVISIBLE lets neighbouring views take its space.
     */
    fun showKtvWeekRank(show: Boolean) {
        mBinding?.imageView10?.visibility = if(show) { View.VISIBLE }else{ View.GONE }
    }

    /**
     * Shows the follow button only in modes 24 and 20, and only to non-owners. A null room matches
     * neither mode, so the button is hidden and its listener removed.
     */
    private fun bindRoomFollow(roomData: DranoLorRoom?) {
        val isSingingRoom = roomData?.mode == 24 || roomData?.mode == 20
        //是否是房主
        val isOwner = roomData?.checkIsOwner(mCurrentMember?.id) ?: false
        if (isSingingRoom && !isOwner) {
            mBinding?.stateTextView8?.setVisibility(View.VISIBLE)
            // relation 1 makes the button selected with "已关注". Any other value, including null,
            // gives the unselected "关注". The click only calls followRoom, so the label changes
            // only when this method runs again with updated room data.
            val isFollow = roomData?.relation == 1
            mBinding?.stateTextView8?.setSelected(isFollow)
            mBinding?.stateTextView8?.setText(if(isFollow) "已关注" else "关注")
            mBinding?.stateTextView8?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    DranoLorState.followRoom()
                }
            })
        } else {
            mBinding?.stateTextView8?.setVisibility(View.GONE)
            mBinding?.stateTextView8?.setOnClickListener(null)
        }
    }

    /**
     * Call again whenever the room changes. Each branch sets both the shown and hidden state of
     * its widgets and every listener is replaced, so a later call fully overrides an earlier one.
     * A null room makes every flag false and every mode comparison fail, leaving most optional
     * parts hidden.
     */
    fun initViewByData(room: DranoLorRoom?) {
        val isWedding = room?.isWeddingHall() == true
        val isBirthday = room?.isBirthdayHall() == true
        val isFamily: Boolean = room?.isFamilyRoom() == true
        val isLeague = room?.isLeagueRoom() == true //联盟房
        val isFace = room?.isHallRoom() == true
        val content = room?.title_theme

        // Wedding and birthday halls swap the normal title and ID for a party header. Example:
        // bridegroom "A" and bride "B" give "A&B 的派对", and a missing nickname is printed as
        // "null".
        if (isWedding || isBirthday) {
            mBinding?.frameLayout?.setVisibility(View.VISIBLE)
            mBinding?.textView7?.setVisibility(View.GONE)
            mBinding?.textView5?.setVisibility(View.GONE)
            mBinding?.frameLayout2?.setVisibility(View.GONE)
            val wedding_info = room?.ext?.wedding_info
            val bridegroomNickName = wedding_info?.bridegroom?.nickname
            val brideNickName = wedding_info?.bride?.nickname
            mBinding?.textView11?.setText(
                "${bridegroomNickName}&${brideNickName} 的派对"
            )
            mBinding?.textView10?.setText("ID:${room?.id}")
            // Counts members that are off mic and not hidden. Example: 5 members, 2 on mic and 1
            // hidden off mic give "在线：2". A null member list gives 0.
            val onlineCount =
                room?.member_list?.filter { it.isInMic() == false && it.is_hidden == false }?.size
                    ?: 0
            mBinding?.textView4?.setText("在线：${onlineCount}")
        } else {
            mBinding?.frameLayout?.setVisibility(View.GONE)
            mBinding?.textView7?.setVisibility(View.VISIBLE)
            val pretty_id = room?.pretty_id
            // The pretty ID replaces the plain ID only for league or family rooms, and only when
            // it is non-empty and not the string "0". Otherwise "ID:" plus the numeric id is
            // shown.
            if ((isLeague || isFamily) && (!pretty_id.isNullOrEmpty()) && pretty_id != "0") {
                mBinding?.textView5?.setVisibility(View.GONE)
                mBinding?.frameLayout2?.setVisibility(View.VISIBLE)
                mBinding?.stateTextView7?.setText(room?.pretty_id.toString())
            } else {
                mBinding?.textView5?.setVisibility(View.VISIBLE)
                mBinding?.frameLayout2?.setVisibility(View.GONE)
                mBinding?.textView5?.setText("ID:" + room?.id)
            }
        }

        //家族等级
        if (isFamily) {
            mBinding?.imageFamilyGrade?.setVisibility(View.VISIBLE)
            // A missing family grade falls back to grade 0 for the icon lookup.
            mBinding?.imageFamilyGrade?.setImageResource(
                FamilyGradeRes.getGradeIcon(room?.ext?.family_grade?.grade ?: 0)
            )
        } else {
            mBinding?.imageFamilyGrade?.setVisibility(View.GONE)
        }

        //房间等级
        val roomLevelModel = room?.ext?.room_level
        // A missing level becomes "Lv.0", so the text is built even without level data.
        val roomLevelName = "Lv." + (roomLevelModel?.level ?: 0)
        val roomLevelUrl = roomLevelModel?.badge_url
        val isSingingRoom = room?.mode == 24 || room?.mode == 20
        val hasName = !roomLevelName.isNullish()
        val hasIcon = !roomLevelUrl.isNullish()
        // Only modes 24 and 20 show the level chip. Tapping it opens the rule page, whose URL is
        // read from config at click time.
        if (isSingingRoom && (hasName || hasIcon)) {
            mBinding?.frameLayout3?.visibility = View.VISIBLE
            mBinding?.textView6?.text = roomLevelName
            // The badge is loaded only when a URL exists. Otherwise imageView14 is cleared.
            if(hasIcon) {
                ImageLoader.loadUrl(mBinding?.imageView14, roomLevelUrl)
            } else {
                mBinding?.imageView14?.setImageDrawable(null)
            }
            mBinding?.frameLayout3?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    openRoomLevelRuleWeb()
                }
            })
        } else {
            mBinding?.frameLayout3?.visibility = View.GONE
            mBinding?.frameLayout3?.setOnClickListener(null)
        }

        mBinding?.textView7?.setText(content)
        // Only an explicit true shows the lock icon; false or a null room hides it.
        if (room?.lock_state == true) {
            mBinding?.imageView11?.let { it.show() }
        } else {
            mBinding?.imageView11?.let { it.hide() }
        }

        //房主，或50模式下的房主/管理员可见
        val showManage = if (!isWedding && !isBirthday) {
            val isOwner = room?.checkIsOwner(mCurrentMember?.id) == true
            isOwner || (room?.mode == 50 && room?.getMemberById(mCurrentMember?.id)?.isRoomOwnerOrManager() == true)
        } else {
            false
        }
        mBinding?.imageManage?.setVisibility(if (showManage) View.VISIBLE else View.GONE)

        // Runs for every room type, including wedding and birthday halls where textView5 is
        // hidden, so the text is set even when not shown.
        mBinding?.textView5?.setText("ID:" + room?.id)
        var game_card = room?.ext?.game_card
        mBinding?.textView8?.setText(game_card?.tag_name)
        var tag_id = room?.ext?.game_card?.tag_id
        // Checks run in order, so tag_id 588 wins over any mode. Example: mode 21 with tag 588
        // gets shape_3, and mode 21 with another tag gets the license background. Mode 22 gets the
        // plain shape, and modes 24 and 20 get shape_2.
        if(tag_id == 588) {
            mBinding?.relativeLayout2?.setBackgroundResource(R.drawable.friend_live_room_tag_shape_3)
        } else if(room?.mode == 21) {
            mBinding?.relativeLayout2?.setBackgroundResource(R.drawable.friend_license_bg_tag_normal)
        } else if(room?.mode != 24 && room?.mode != 20) {
            mBinding?.relativeLayout2?.setBackgroundResource(R.drawable.friend_live_room_tag_shape)
        } else {
            mBinding?.relativeLayout2?.setBackgroundResource(R.drawable.friend_live_room_tag_shape_2)
        }

        val tagName = room?.ext?.game_card?.tag_name
        // The first branch removes the tag chip and its space, while INVISIBLE in the last branch
        // hides it but keeps its space. The chip is visible only outside mode 50 and outside
        // family, league and hall rooms, and only when a tag name exists.
        if (room?.mode == 24 || room?.mode == 20 || isWedding || isBirthday || room?.mode == 30) {
            mBinding?.linearLayout4?.setVisibility(View.GONE)
        } else if (room?.mode != 50 && !isFamily && !tagName.isNullish() && !isLeague && !isFace) {
            mBinding?.linearLayout4?.setVisibility(View.VISIBLE)
        } else {
            mBinding?.linearLayout4?.setVisibility(View.INVISIBLE)
        }

        //公告
        if((room?.mode == 22) || (room?.mode == 24) || (room?.mode == 20) || isLeague || isFace) {
            mBinding?.stateTextView6?.setVisibility(View.VISIBLE)
            mBinding?.stateTextView6?.setText(if(isLeague) "联盟公告" else "公告")
            mBinding?.stateTextView6?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    DranoLorState.showAudioRoomNoticeDialog()
                }
            })
        } else {
            mBinding?.stateTextView6?.setVisibility(View.GONE)
        }

        bindRoomFollow(room)

        val meId = UserSession.currentUserId()
        // The owner gets an arrow icon after the tag text. Other rooms have the icon removed.
        if (room?.checkIsOwner(meId) == true) {
            mBinding?.textView8?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.friend_live_room_tag_arrow, 0)
        } else {
            mBinding?.textView8?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }

        //子标签，以"/"拼接
        val subTags = room?.ext?.game_card?.sub_tags
        // Builds the label by joining every tag name from all sub_tag groups with "/". Example:
        // groups [A, B] and [C] give "A/B/C/", and the trailing slash is cut to "A/B/C". If every
        // group has null tags, the label is still made visible, with empty text.
        if (subTags.isNullOrEmpty()) {
            mBinding?.textSubTags?.setVisibility(View.GONE)
        } else {
            mBinding?.textSubTags?.setVisibility(View.VISIBLE)
            val builder = StringBuilder()
            room?.ext?.game_card?.sub_tags?.forEach { bean ->
                bean.tags?.forEach { tag ->
                    builder.append(tag.name)
                    builder.append("/")
                }
            }
            var subTagText = builder.toString()
            mBinding?.textSubTags?.let {
                if (subTagText.endsWith("/")) {
                    subTagText = subTagText.substring(0, subTagText.length - 1)
                }
                it.setText(subTagText)
            }
        }

        //在线观众头像
        if (room?.mode != 22 && room?.mode != 50 && !isLeague
            && !(room?.mode == 20 && room?.isShareScreenMode() == true)
            && !isWedding && !isBirthday && !isFace
        ) {
            mBinding?.linearLayout2?.setVisibility(View.VISIBLE)
            // In modes 24 and 20, members on mic count as audience; in other modes they are left
            // out. Hidden members are left out in both cases.
            val audienceList = if (room?.mode == 24 || room?.mode == 20) {
                room?.member_list?.filter { it.is_hidden == false }
            } else {
                room?.member_list?.filter { it.isInMic() == false && it.is_hidden == false }
            }
            // All three avatars are hidden first, so a shorter list than last time leaves no stale
            // avatar.
            mBinding?.imageAvatar1?.setVisibility(View.GONE)
            mBinding?.imageAvatar2?.setVisibility(View.GONE)
            mBinding?.imageAvatar3?.setVisibility(View.GONE)
            // Only the first three members get an avatar, but the counter shows the whole list
            // size. Example: 7 visible members show three avatars and "7". An empty or null list
            // hides the counter.
            audienceList?.forEachIndexed { index, member ->
                if (index == 0) {
                    mBinding?.imageAvatar1?.setVisibility(View.VISIBLE)
                    ImageLoader.loadUrl(mBinding?.imageAvatar1, member.avatar_url, circle = true)
                }
                if (index == 1) {
                    mBinding?.imageAvatar2?.setVisibility(View.VISIBLE)
                    ImageLoader.loadUrl(mBinding?.imageAvatar2, member.avatar_url, circle = true)
                }
                if (index == 2) {
                    mBinding?.imageAvatar3?.setVisibility(View.VISIBLE)
                    ImageLoader.loadUrl(mBinding?.imageAvatar3, member.avatar_url, circle = true)
                }
            }
            if ((audienceList?.size ?: 0) > 0) {
                mBinding?.textAudienceCount?.setText(audienceList?.size.toString())
                mBinding?.textAudienceCount?.setVisibility(View.VISIBLE)
            } else {
                mBinding?.textAudienceCount?.setVisibility(View.GONE)
            }
            // Posts the member_list dialog event and also reports the tap to the analytics helper.
            mBinding?.linearLayout2?.setOnClickListener {
                EventBus.post(DialogArgs("member_list"))
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        } else {
            mBinding?.linearLayout2?.setVisibility(View.GONE)
        }

        if (isFamily) {
            // In a white room the tag replaces both join entries. Its label comes from the first
            // configured decoration whose show_type matches the room, falling back to "自习模式".
            if (room?.isInWhiteRoom == true) {
                val configuration = ConfigManager.getModuleConfigPref().get() as AppConfiguration?
                val resource = configuration?.tt_res_config?.white_room_decorate_resource_list
                    ?.firstOrNull { it.show_type == room.show_type }
                mBinding?.textWhiteRoomTag?.setText(resource?.name ?: "自习模式")
                // show_type 20 to 23 each pick their own background; any other value uses the same
                // background as 20.
                val tagBackground = when (room.show_type) {
                    20 -> R.drawable.friend_live_white_room_tag_bg
                    21 -> R.drawable.friend_live_white_room_tag_bg_21
                    22 -> R.drawable.friend_live_white_room_tag_bg_22
                    23 -> R.drawable.friend_live_white_room_tag_bg_23
                    else -> R.drawable.friend_live_white_room_tag_bg
                }
                mBinding?.textWhiteRoomTag?.setBackgroundResource(tagBackground)
                mBinding?.textWhiteRoomTag?.setVisibility(View.VISIBLE)
                mBinding?.imageView16?.setVisibility(View.GONE)
                mBinding?.stateTextView2?.setVisibility(View.GONE)
            } else {
                // Uses the member snapshot from construction. refreshJoinState repaints these
                // entries from the member it observes instead.
                if (mCurrentMember?.family != null) {
                    mBinding?.imageView16?.setVisibility(View.VISIBLE)
                    mBinding?.stateTextView2?.setVisibility(View.GONE)
                } else {
                    mBinding?.imageView16?.setVisibility(View.GONE)
                    mBinding?.stateTextView2?.setVisibility(View.GONE)
                }
                mBinding?.textWhiteRoomTag?.setVisibility(View.GONE)
            }
        } else {
            mBinding?.imageView16?.setVisibility(View.GONE)
            mBinding?.stateTextView2?.setVisibility(View.GONE)
            mBinding?.textWhiteRoomTag?.setVisibility(View.GONE)
        }

        //房型切换入口，仅房主可见
        if (listOf(20, 24, 30, 22, 26).contains(room?.mode) && room?.checkIsOwner(meId) == true) {
            mBinding?.imageChangeType?.setVisibility(View.VISIBLE)
            mBinding?.imageChangeTypeArrow?.setVisibility(View.VISIBLE)
            mBinding?.textRoomType?.setVisibility(View.VISIBLE)
            if ((listOf(22, 26).contains(room?.mode) && DranoLorState.liveRoom?.isInKtvWhiteList() != true)
                || DranoLorState.liveRoom?.isInWhiteRoom == true
            ) {
                mBinding?.imageChangeType?.setVisibility(View.GONE)
                mBinding?.imageChangeTypeArrow?.setVisibility(View.GONE)
                mBinding?.textRoomType?.setVisibility(View.GONE)
            }
            // Only mode 30 shows the sub-type label; an unknown show_type yields an empty label.
            if (room?.mode != 30) {
                mBinding?.textKtvSubType?.setVisibility(View.GONE)
            } else {
                mBinding?.textKtvSubType?.setVisibility(View.VISIBLE)
                mBinding?.textKtvSubType?.setText(getKtvSubTypeName(room?.show_type ?: 0))
            }
            mBinding?.layoutRoomTypeExtra?.setVisibility(View.GONE)
            when (room?.mode) {
                24 -> mBinding?.textRoomType?.setText("三方房")
                20 -> mBinding?.textRoomType?.setText("开黑房")
                22 -> mBinding?.textRoomType?.setText("家族房")
                26 -> mBinding?.textRoomType?.setText("联盟房")
                30 -> mBinding?.textRoomType?.setText("音乐房")
            }
        } else {
            mBinding?.imageChangeType?.setVisibility(View.GONE)
            mBinding?.imageChangeTypeArrow?.setVisibility(View.GONE)
            mBinding?.textRoomType?.setVisibility(View.GONE)
            mBinding?.layoutRoomTypeExtra?.setVisibility(View.GONE)
            mBinding?.textKtvSubType?.setVisibility(View.GONE)
        }

        //KTV沉浸模式，仅麦上用户可见
        if (room?.mode == 30 && room?.getMemberById(meId)?.isInMic() == true) {
            mBinding?.stateLinearLayout?.setVisibility(View.VISIBLE)
            if (DranoLorState.isImmersionMode) {
                mBinding?.stateLinearLayout?.setNormalBackgroundColor(Color.parseColor("#4dffffff"))
                mBinding?.imageView9?.setImageResource(R.drawable.friend_live_ktv_immersion_cancel_icon)
                mBinding?.textView3?.setText("取消沉浸")
            } else {
                mBinding?.stateLinearLayout?.setNormalBackgroundColor(Color.parseColor("#1affffff"))
                mBinding?.imageView9?.setImageResource(R.drawable.friend_live_ktv_immersion_icon)
                mBinding?.textView3?.setText("沉浸模式")
            }
        } else {
            mBinding?.stateLinearLayout?.setVisibility(View.GONE)
        }
        // Bound even when the control is hidden. Each tap flips the shared flag and mutes or
        // unmutes all remote audio to match. Example: false becomes true, remote audio is muted,
        // "开启沉浸模式" is toasted and the button repaints to "取消沉浸".
        mBinding?.stateLinearLayout?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                DranoLorState.isImmersionMode = !DranoLorState.isImmersionMode
                DranoLorState.rtcManager?.rtcService?.muteAllRemoteAudioStream(DranoLorState.isImmersionMode)
                ToastUtils.showToast(if (DranoLorState.isImmersionMode) "开启沉浸模式" else "关闭沉浸模式")
                initKtvImmersionMode()
            }
        })

        mBinding?.layoutMemberCount?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                EventBus.post(DialogArgs("member_list"))
            }
        })
        // The bar's "..." opens the room's top menu.
        mBinding?.imageView8?.setOnClickListener(TopMenuListener())
        mBinding?.linearLayout4?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                changeRoomType()
            }
        })
        mBinding?.imageChangeType?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                changeRoomType()
            }
        })
        mBinding?.textKtvSubType?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                DranoLorState.showKtvSubTypeDialog()
            }
        })
        mBinding?.imageNetwork?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                DranoLorState.showNetworkDialog()
            }
        })

        // The music page opens only while the owner is in the room, but the tap is reported either
        // way: "play_music" for the owner, "add_music" for others.
        mBinding?.musicEnterView?.setOnClickListener{
            val liveRoom = DranoLorState.liveRoom
            if(liveRoom?.checkOwnerIsInRoom() == true) {
                NavManager.openFragment(MusicPlayTabFragment.newInstance())
            }
            LiveEventReporter.reportAppClick("public_audio", if(DranoLorState.liveRoom?.checkIsOwner(UserSession.currentUserId()) == true) "play_music" else "add_music")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // The config is read once here and captured by the week-rank listener, so later config
        // changes reach the dialog only after initViewByData runs again.
        var moduleConfig = ConfigManager.getModuleConfigPref().get() as AppConfiguration?
        mBinding?.imageView10?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                DranoLorState.showKtvWeekRankDialog(moduleConfig)
            }
        })
        // The cp space icon shows only when the room has a cp_space_url. The listener reads the
        // URL from the room passed to this call.
        mBinding?.imageView12?.setVisibility(if(room?.ext?.cp_space_url.isNullish()) { View.GONE }else{ View.VISIBLE })
        mBinding?.imageView12?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                Router2.build("/webview_dialog")
                    .addParameter("url", room?.ext?.cp_space_url)
                    .execute()
            }
        })
        // Hidden in AI scenes; the check reads DranoLorState.liveRoom, not the room argument.
        mBinding?.imageView15?.setVisibility(if (DranoLorState.liveRoom?.isAiScene() == true) View.GONE else View.VISIBLE)
        mBinding?.imageView15?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                EventBus.post(
                    DialogArgs(
                        "ai_dialog_name"
                    )
                )
            }
        })

        mBinding?.stateTextView3?.setVisibility(if (room?.isFamilyRoom() == true) View.VISIBLE else View.GONE)
        mBinding?.stateTextView3?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Passes the room given to this call, even if the shared live room has since
                // changed.
                DranoLorState.showFamilyTaskDialog(room)
            }
        })

        mBinding?.stateTextView4?.setVisibility(if (room?.isHallRoom() == true) View.VISIBLE else View.GONE)
        mBinding?.stateTextView4?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Reads the hall id from DranoLorState.liveRoom at click time.
                Router2.build("/live/facemember")
                    .addParameter("hall_id", DranoLorState.liveRoom?.id)
                    .execute()
            }
        })

        // The join icon and the join button both call joinFamily.
        mBinding?.imageView16?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                DranoLorState.joinFamily()
            }
        })
        mBinding?.stateTextView2?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                DranoLorState.joinFamily()
            }
        })
    }

    fun showFamilyTaskTip(show: Boolean) {
        // The tip appears only when the family task button is visible, which initViewByData
        // decides. A call before that, or in a non-family room, hides the tip.
        if(show && mBinding?.stateTextView3?.visibility == View.VISIBLE) {
            mBinding?.imageView7?.setVisibility(View.VISIBLE)
        }else{
            mBinding?.imageView7?.setVisibility(View.GONE)
        }
    }


    fun updateKtvView() {
    }

    fun updateThreeMicTaskTip(taskNum: Int? = null, isRefreshByApi: Boolean = true) {

    }

    /**
     * Reads getConfigPref, not the module config used elsewhere. With no rule URL the tap does
     * nothing; otherwise the page opens without a title bar.
     */
    private fun openRoomLevelRuleWeb() {
        val configurationPref = ConfigManager.getConfigPref().get() as AppConfiguration?
        val roomLevelRuleUrl = configurationPref?.h5_common_cfg?.room_level_rule_url
        if(roomLevelRuleUrl.isNullOrEmpty()) {
            return
        }
        Router2.build("/webview_dialog")
            .addParameter("url", roomLevelRuleUrl)
            .addParameter("show_title_bar", false)
            .execute()
    }

    //锁房引导，只展示一次
    private fun showGuide(view: View) {
        // The flag is written to KvStoreManager's not-clear store before the popup shows, so the
        // guide appears at most once while that flag is stored, even if it is dismissed at once.
        // Only the owner sees it, and not in modes 100 or 24.
        if (!KvStoreManager.getNotClearStore().getBoolean("has_show_lock_room_guide")) {
            if (DranoLorState.liveRoom?.checkIsOwner(UserSession.currentUserId()) == true) {
                if (DranoLorState.liveRoom?.mode != 100 && DranoLorState.liveRoom?.mode != 24) {
                    KvStoreManager.getNotClearStore().putValue("has_show_lock_room_guide", true)
                    val guideView = LayoutInflater.from(context).inflate(R.layout.public_live_lock_room_guide, null)
                    // -2 is LayoutParams.WRAP_CONTENT for both width and height, so the popup
                    // sizes to the guide layout.
                    val popupWindow = PopupWindow(guideView, -2, -2)
                    popupWindow.contentView = guideView
                    guideView?.findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
                        popupWindow.dismiss()
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                    // A transparent background together with outside-touchable and focusable lets
                    // a tap outside or the back key dismiss the popup. The close icon dismisses it
                    // too.
                    popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    popupWindow.isOutsideTouchable = true
                    popupWindow.isFocusable = true
                    popupWindow.showAsDropDown(view)
                }
            }
        }
    }

    //弹窗切换房间按钮
    private fun changeRoomType() {
        // Checks are tried in order, and the first match toasts a reason and returns. They cover
        // mode 20 with show_type 19 or 10, mode 24 with show_type 11, then screen sharing.
        // Example: mode 20 with show_type 10 shows "KTV模式下不能切换房型". Only the owner finally posts
        // the change_type dialog event, and others get no feedback.
        val room = DranoLorState.liveRoom
        if (room?.mode == 20) {
            var show_type: Int? = DranoLorState.liveRoom?.show_type
            if(show_type == 19) {
                ToastUtils.showToast("车队模式下不能切换房型")
                return;
            }
        }
        if (DranoLorState.liveRoom?.mode == 20) {
            var show_type: Int? = DranoLorState.liveRoom?.show_type
            if(show_type == 10) {
                ToastUtils.showToast("KTV模式下不能切换房型")
                return;
            }
        }
        if(DranoLorState.liveRoom?.mode == 24) {
            var show_type: Int? = DranoLorState.liveRoom?.show_type
            if(show_type == 11) {
                ToastUtils.showToast("锁房模式中不能切换房型")
                return;
            }
        }
        if(DranoLorState.liveRoom?.isShareScreenMode() == true) {
            ToastUtils.showToast("投屏中不能切换房型")
            return;
        }
        if(DranoLorState.liveRoom?.checkIsOwner(UserSession.currentUserId()) == true) {
            EventBus.post(DialogArgs("change_type"))
        }
    }

    /**
     * Maps show_type 24 to 27 to a label. Any other value gives an empty string, which the caller
     * still shows.
     */
    private fun getKtvSubTypeName(showType: Int): String {
        return when (showType) {
            24 -> "主唱表演"
            25 -> "男女对唱"
            26 -> "组队K歌"
            27 -> "欢乐合唱"
            else -> ""
        }
    }

    /**
     * Repaints the immersion button from the shared flag only; visibility is left to
     * initViewByData.
     */
    private fun initKtvImmersionMode() {
        if (DranoLorState.isImmersionMode) {
            mBinding?.stateLinearLayout?.setNormalBackgroundColor(Color.parseColor("#4dffffff"))
            mBinding?.imageView9?.setImageResource(R.drawable.friend_live_ktv_immersion_cancel_icon)
            mBinding?.textView3?.setText("取消沉浸")
        } else {
            mBinding?.stateLinearLayout?.setNormalBackgroundColor(Color.parseColor("#1affffff"))
            mBinding?.imageView9?.setImageResource(R.drawable.friend_live_ktv_immersion_icon)
            mBinding?.textView3?.setText("沉浸模式")
        }
    }

    fun refreshSvga() {
        mBinding?.musicEnterView?.refreshSvga()
    }

    /**
     * Colors the KTV state layout with the first color when sign is true and the second otherwise.
     */
    fun onKtvStateChanged(sign: Boolean ) {
        if (sign) {
            mBinding?.layoutKtvState?.setNormalBackgroundColor(Color.parseColor("#975DFF"))
        } else {
            mBinding?.layoutKtvState?.setNormalBackgroundColor(Color.parseColor("#33FFFFFF"))
        }
    }

    fun getAudienceList(): LinearLayout? {
        return mBinding?.linearLayout2
    }

    /**
     * Repaints the family join area from DranoLorState.liveRoom in three states. A white room
     * shows the tag. A pending request (request_join_id above 0) shows the dimmed "已申请" via
     * setJoinState. Otherwise the current member decides. Non-family rooms hide all three views.
     */
    fun refreshJoinState() {
        val room = DranoLorState.liveRoom;
        if(room?.isFamilyRoom() == true) {
            if(DranoLorState.liveRoom?.isInWhiteRoom == true) {
                mBinding?.textWhiteRoomTag?.setVisibility(View.VISIBLE)
                mBinding?.stateTextView2?.setVisibility(View.GONE)
                mBinding?.imageView16?.setVisibility(View.GONE)
            } else {
                var mInviteJoinId = DranoLorState.liveRoom?.ext?.request_join_id ?: 0
                if(mInviteJoinId > 0) {
                    setJoinState()
                } else {
                    // Unlike initViewByData, this reads the member through an observer. A member
                    // who already has a family sees the join icon instead of the apply button.
                    UserSession.memberStore.observeCurrentMember { me: Member? ->
                        if(me?.family != null) {
                            mBinding?.stateTextView2?.setVisibility(View.GONE)
                            mBinding?.imageView16?.setVisibility(View.VISIBLE)
                            mBinding?.textWhiteRoomTag?.setVisibility(View.GONE)
                        } else {
                            mBinding?.textWhiteRoomTag?.setVisibility(View.GONE)
                            mBinding?.stateTextView2?.setVisibility(View.VISIBLE)
                            mBinding?.imageView16?.setVisibility(View.GONE)
                            // Alpha and text are reset here to undo the dimmed "已申请" state, so
                            // the shown button offers "申请加入".
                            mBinding?.stateTextView2?.setAlpha(1f)
                            mBinding?.stateTextView2?.setText("申请加入")
                        }
                    }
                }
            }
        } else {
            mBinding?.stateTextView2?.setVisibility(View.GONE)
            mBinding?.imageView16?.setVisibility(View.GONE)
            mBinding?.textWhiteRoomTag?.setVisibility(View.GONE)
        }
    }

    fun setJoinState() {
        // Half alpha marks the request as pending. refreshJoinState restores full alpha when no
        // request is pending and the apply button is shown.
        mBinding?.stateTextView2?.setAlpha( 0.5f)
        mBinding?.stateTextView2?.setText("已申请")
        mBinding?.stateTextView2?.setVisibility(View.VISIBLE)
        mBinding?.imageView16?.setVisibility(View.GONE)
        mBinding?.textWhiteRoomTag?.setVisibility(View.GONE)
    }

    //更新播放歌曲信息
    fun setSongInfo(songInfo: SongInfo?) {
        // The music entry is hidden in mode 24 and in white rooms, whatever song is passed.
        // Elsewhere a null song hides it, and a song shows it with that info.
        var room = DranoLorState.liveRoom
        if(room?.mode == 24 || DranoLorState.liveRoom?.isInWhiteRoom == true) {
            mBinding?.musicEnterView?.visibility = View.GONE
        } else {
            if(songInfo != null) {
                mBinding?.musicEnterView?.visibility = View.VISIBLE
                mBinding?.musicEnterView?.setSongInfo(songInfo)
            } else {
                mBinding?.musicEnterView?.visibility = View.GONE
            }
        }
    }
}
