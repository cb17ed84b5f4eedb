package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.graphics.Typeface
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.dranolor.callback.RelationCallback
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.feature.common.bean.bean.dranolor.PublicLiveMicStateInfo
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveThreeMicContainerBinding
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.config6.ConfigManager
import app.gift2.FenraRiaUtil
import app.image2.ImageLoader
import app.live.room.DranoLorState
import dranolor.room2.AvatarDownloadChecker
import dranolor.room2.MicRedPacketManager
import session.UserSession
import app.text.isNullish
import app.util.dpToPx

/**
 * Layout for the three-seat public live room: host on seat 1, male guest on seat 2, female guest
 * on seat 3; in a black room three extra small mic items are also shown.
 */
class PublicLiveThreeMicContainer(context: Context) : ConstraintLayout(context),
    RelationCallback {

    private var mBinding: PublicLiveThreeMicContainerBinding? = null

    private var mSelf: Member? = null
    private var mMaleMember: DranoLorMember? = null
    private var mFemaleMember: DranoLorMember? = null

    private var hasCheck = false
    private var isBlackRoom = false
    private var isShowingRedPacketGuide = false

    private var mIntimacyMap: HashMap<Int, PublicLiveIntimacyConnectView> = HashMap()

     fun bindAllData(
        dranoLorRoom: DranoLorRoom?,
        isBlackRoom: Boolean,
        isSmallMic: Boolean,
        isRefreshRelation: Boolean
    ) {
        // The red packet check runs once on the first bind and again only when the black-room flag
        // flips, so repeated binds of the same room type do not re-trigger it.
        if (this.isBlackRoom != isBlackRoom || !hasCheck) {
            hasCheck = true
            MicRedPacketManager.instance.checkShow(0)
        }

        this.isBlackRoom = isBlackRoom

        // With no mic areas nothing is rebound, but the intimacy links and the on-mic guide below
        // still refresh from the members kept by the last bind.
        if (dranoLorRoom?.mic_areas.isNullOrEmpty()) {
            reportExceptionData(
                dranoLorRoom?.id ?: "empty",
                dranoLorRoom?.mode ?: -1,
                0,
                false,
                "mic_areas is null or empty"
            )
        } else {
            // A null or zero mic_num counts as a malformed seat; the later lookups find seats by
            // mic_num 1, 2 and 3, so such a seat never shows anyone.
            val isMicNumberNull =
                dranoLorRoom?.mic_areas?.any { it.mic_num == null || it.mic_num == 0 }
            // Expected seat count: a black room carries 6 mic areas, a normal room 3. Any other
            // size is reported, but binding still continues.
            val micNum = if (isBlackRoom) 6 else 3
            if (dranoLorRoom?.mic_areas?.size != micNum || isMicNumberNull == true) {
                reportExceptionData(
                    dranoLorRoom?.id ?: "empty",
                    dranoLorRoom?.mode ?: -1,
                    dranoLorRoom?.mic_areas?.size ?: -1,
                    isMicNumberNull == true,
                    "mic_areas size is wrong or miss mic_nun"
                )
            }
            // 主持信息
            val hostId = dranoLorRoom?.ext?.leader?.id
            val hostMember: DranoLorMember? = dranoLorRoom?.getMemberById(hostId)
            val hostStateInfo: PublicLiveMicStateInfo? =
                dranoLorRoom?.getMicStateInfoByMemberId(hostId)
            // The host is shown only while actually seated on mic 1; being the room leader without
            // that seat falls through to the empty host state.
            if (hostMember != null && hostStateInfo?.mic_num == 1) {
                var svgaPath: String? = null
                svgaPath =
                    FenraRiaUtil.shared.resolveSvgaPath(context, hostMember.brand?.svga_name)
                // A brand name that resolves to no local file starts a download and the avatar is
                // drawn without the effect for now; a later bind picks up the file once present.
                if (!hostMember.brand?.svga_name.isNullOrEmpty() && svgaPath.isNullOrEmpty()) {
                    AvatarDownloadChecker.instance.checkDownloadAvatarResBySvgaName(
                        hostMember.brand?.svga_name
                    )
                }
                mBinding?.micAvatarView3?.showAvatarWithPath(
                    hostMember.avatar_url,
                    svgaPath
                )
                mBinding?.labelText23?.text = hostMember.nickname ?: ""

                // Game info depends on the globally held live room, not the room passed in, so the
                // two can disagree while state is updating.
                val mListBean: DranoLorRoom? = DranoLorState.instance.liveRoom
                if (mListBean != null && mListBean.isNeedShowGameInfo()) {
                    showGameInfo(
                        mBinding?.stateBarLayout4,
                        mBinding?.labelText18,
                        hostMember.game_nickname,
                        mBinding?.stateText3,
                        hostMember.show_sub_tags,
                        mBinding?.micIconImage6,
                        hostMember.id == mSelf?.id
                    )
                } else {
                    mBinding?.stateBarLayout4?.hide()
                    mBinding?.stateText3?.hide()
                }
            } else {
                mBinding?.micAvatarView3?.showEmpty(ResourceIds.hostEmptyAvatar)
                mBinding?.labelText23?.text = "暂无主持"
                mBinding?.stateBarLayout4?.hide()
                mBinding?.stateText3?.hide()
            }


            //是房主
            if (hostId == UserSession.currentUserId()) {
                mBinding?.micIconImage5?.show()
                mBinding?.labelText5?.show()
                val mode = dranoLorRoom?.mode
                // Mode 20 gets the gathering and transfer controls, mode 24 the lock-room toggle;
                // any other mode keeps only the default host icon and label.
                if (mode == null || mode != 20) {
                    if (mode != null && mode == 24) {
                        mBinding?.micIconImage5?.hide()
                        mBinding?.labelText5?.hide()

                        mBinding?.labelText5?.text = "召集小姐姐"
                        mBinding?.labelText24?.hide()
                        mBinding?.labelText25?.hide()

                        // show_type 11 means the room is already locked, so the toggle offers to
                        // unlock and the gathering entry is hidden.
                        if (dranoLorRoom?.show_type == 11) {
                            mBinding?.labelText24?.text = "关闭锁房"
                            mBinding?.micIconImage5?.hide()
                            mBinding?.labelText5?.hide()
                        } else {
                            mBinding?.labelText24?.text = "开启锁房"
                        }
                        mBinding?.labelText24?.setOnClickListener(object : NoDoubleClickListener() {
                            override fun onNoDoubleClick(view: View) {
                                openOrCloseTraining()
                            }
                        })
                    }
                } else {
                    // show_type 19 hides the gathering entry; the label text and transfer listener
                    // are still set so they are ready if it is shown again.
                    if (dranoLorRoom?.show_type == 19) {
                        mBinding?.micIconImage5?.hide()
                        mBinding?.labelText5?.hide()
                    }
                    mBinding?.labelText5?.text = "开黑召集"
                    mBinding?.labelText24?.hide()
                    mBinding?.labelText25?.hide()

                    mBinding?.labelText25?.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(view: View) {
                            transferToFamilyRoom()
                        }
                    })
                    hideGuestRewardPoints()
                }
                // hostMember may be null here when the current user leads the room without being
                // seated on mic 1.
                mBinding?.micIconImage5?.setOnClickListener(MemberClickListener(hostMember))
            } else {
                mBinding?.micIconImage5?.hide()
                mBinding?.labelText5?.hide()
            }

            //男嘉宾
            var micArea: PublicLiveMicStateInfo? =
                dranoLorRoom?.mic_areas?.firstOrNull { it.mic_num == 2 }
            val guestId = micArea?.uid
            if (!guestId.isNullish()) {
                val guestMember: DranoLorMember? = dranoLorRoom?.getMemberById(guestId)
                if (guestMember != null) {
                    // The slot background is set only on the empty-to-occupied transition; a seat
                    // that stays occupied keeps what it already has.
                    if (mMaleMember == null) {
                        mBinding?.slotFrame8?.setBackgroundResource(ResourceIds.micSlotBackground)
                    }
                    mMaleMember = guestMember
                    mBinding?.micIconImage9?.visibility = View.GONE
                    mBinding?.micAvatarView2?.visibility = View.VISIBLE
                    mBinding?.decorImage1?.visibility =
                        if (guestMember.is_meng_new_b()) View.VISIBLE else View.GONE
                    mBinding?.decorImage2?.visibility =
                        if (guestMember.is_meng_new_b()) View.VISIBLE else View.GONE


                    var svgaPath: String? = null
                    svgaPath =
                        FenraRiaUtil.shared.resolveSvgaPath(context, guestMember.brand?.svga_name)
                    if (!guestMember.brand?.svga_name.isNullOrEmpty() && svgaPath.isNullOrEmpty()) {
                        AvatarDownloadChecker.instance.checkDownloadAvatarResBySvgaName(
                            guestMember.brand?.svga_name
                        )
                    }

                    mBinding?.micAvatarView2?.showAvatarWithPath(
                        guestMember.avatar_url,
                        svgaPath
                    )
                    mBinding?.labelText21?.text = guestMember.nickname ?: ""
                    mBinding?.labelText22?.text = guestMember.nickname ?: ""
                    mBinding?.labelText21?.setTypeface(Typeface.DEFAULT_BOLD)
                    mBinding?.labelText22?.setTypeface(Typeface.DEFAULT_BOLD)
                    mBinding?.stateLayout2?.visibility = View.GONE

                    //男嘉宾红包显示
                    if (mSelf != null && mSelf?.isFemale == true
                        && !isBlackRoom
                        && (mSelf?.family_role == 5 ||
                                mSelf?.family_role == 4)
                    ) {
                        mBinding?.redPackageProgress?.bindData(guestMember)
                    } else {
                        mBinding?.redPackageProgress?.visibility = View.GONE
                    }
                    stopCountDown()
                } else {
                    resetMaleUI()
                }
            } else {
                resetMaleUI()
            }
            micArea = dranoLorRoom?.mic_areas?.firstOrNull { it.mic_num == 3 }
            // Comparing before mFemaleMember is reassigned is what detects a change; moving this
            // below the assignment would stop the callback firing on a new occupant.
            if (mFemaleMember?.id != micArea?.uid) {
                onFemaleMicChange(micArea?.uid)
            }
            if (!micArea?.uid.isNullish()) {
                val femaleMember: DranoLorMember? = dranoLorRoom?.getMemberById(micArea?.uid)
                if (femaleMember != null) {
                    if (mFemaleMember == null) {
                        mBinding?.slotFrame7?.setBackgroundResource(ResourceIds.micSlotBackground)
                    }
                    mFemaleMember = femaleMember
                    mBinding?.micIconImage8?.visibility = View.GONE
                    mBinding?.micAvatarView1?.visibility = View.VISIBLE
                    mBinding?.micBadgeImage1?.visibility =
                        if (femaleMember.is_meng_new_b()) View.VISIBLE else View.GONE

                    mBinding?.micBadgeImage2?.visibility =
                        if (femaleMember.is_meng_new_b()) View.VISIBLE else View.GONE

                    var svgaPath: String? = null
                    svgaPath =
                        FenraRiaUtil.shared.resolveSvgaPath(context, femaleMember.brand?.svga_name)
                    if (!femaleMember.brand?.svga_name.isNullOrEmpty() && svgaPath.isNullOrEmpty()) {
                        AvatarDownloadChecker.instance.checkDownloadAvatarResBySvgaName(
                            femaleMember.brand?.svga_name
                        )
                    }
                    mBinding?.micAvatarView1?.showAvatarWithPath(
                        femaleMember.avatar_url,
                        svgaPath
                    )
                    // Unlike the male guest, a null nickname is passed straight through rather
                    // than replaced with an empty string.
                    mBinding?.labelText12?.text = femaleMember.nickname
                    mBinding?.labelText13?.text = femaleMember.nickname
                    mBinding?.labelText12?.setTypeface(Typeface.DEFAULT_BOLD)
                    mBinding?.labelText13?.setTypeface(Typeface.DEFAULT_BOLD)
                    // A seated female guest ends any red packet guide animation and countdown that
                    // was running for the empty seat.
                    isShowingRedPacketGuide = false
                    mBinding?.svgaEffectView6?.stopEffect()
                    mBinding?.stateLayout1?.visibility = View.GONE
                    stopFemaleCountDown()
                } else {
                    resetFemaleUI()
                }
            }
            else {
                resetFemaleUI()
            }

            // With exactly one guest seated the connect layout falls back to the single-guest
            // form; when both or neither are seated it is left as it is.
            if (mMaleMember == null && mFemaleMember != null) {
                mBinding?.slotFrame7?.setBackgroundResource(ResourceIds.micSlotBackground)
                adjustViewWhenConnect(false)
                showGuestsGameInfo(false)
            } else if (mMaleMember != null && mFemaleMember == null) {
                adjustViewWhenConnect(false)
                showGuestsGameInfo(false)
                mBinding?.slotFrame8?.setBackgroundResource(ResourceIds.micSlotBackground)
            }

            // Relations are requested only after both guest fields are updated, so the requests
            // use the current pair.
            getGuestsRelation()
            getMeAndGuestRelation()

            //黑房三麦初始化,否则需要重置
            if (isBlackRoom) {
                if (dranoLorRoom != null) {
                    initSmallMicData()
                    bindSmallMicData(dranoLorRoom, isSmallMic)
                }
                // The step guide icon belongs to normal rooms only and is hidden in a black room.
                mBinding?.micIconImage24?.visibility = View.GONE
            } else {
                mBinding?.apply {
                    micItemView1.visibility = View.GONE
                    micItemView2.visibility = View.GONE
                    micItemView3.visibility = View.GONE
                    // Small mic items are hidden and reset to a 72 dp avatar outside black rooms,
                    // so leftover black-room state does not carry into a normal room.
                    micItemView1.setAvatarSize(dpToPx(72))
                    micItemView2.setAvatarSize(dpToPx(72))
                    micItemView3.setAvatarSize(dpToPx(72))
                    resetAllItem()
                    intimacyConnectView2.visibility = View.GONE
                    intimacyConnectView3.visibility = View.GONE

                    val appConfiguration: AppConfiguration? = ConfigManager.getModuleConfigPref().get()
                    val stepGuideIcon: String? =
                        appConfiguration?.three_live_room_config?.three_live_room_step_guide_icon

                    // The step guide icon appears only when the remote module config provides a
                    // non-empty URL.
                    if (!stepGuideIcon.isNullish()) {
                        micIconImage24.visibility = View.VISIBLE
                        ImageLoader.loadImage(micIconImage24, stepGuideIcon)
                    } else {
                        micIconImage24.visibility = View.GONE
                    }
                }

            }
        }

        // Link 1 joins the two guests; links 2 and 3 join small mic items 1–2 and 2–3. Entries
        // missing from the map are skipped.
        mIntimacyMap[1]?.setMLeftMember(mMaleMember)
        mIntimacyMap[1]?.setMRightMember(mFemaleMember)

        mIntimacyMap[2]?.setMLeftMember(mBinding?.micItemView1?.getBindData())
        mIntimacyMap[2]?.setMRightMember(mBinding?.micItemView2?.getBindData())

        mIntimacyMap[3]?.setMLeftMember(mBinding?.micItemView2?.getBindData())
        mIntimacyMap[3]?.setMRightMember(mBinding?.micItemView3?.getBindData())

        // isRefreshRelation chooses a full refresh over rebinding the relations already known.
        if (isRefreshRelation) {
            refreshAllRelations()
        } else {
            bindAllRelations()
        }

         val showGuide = MicRedPacketManager.instance.checkShowOnMicGuide()
         updateOnMicGuideView(showGuide)
    }

}
