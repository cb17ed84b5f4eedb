/*
 * Builds the "more" bottom sheet for a live room: a grid of option rows whose visibility depends
 * on the room's mode and show type, the user's role, family data and configuration switches. Each
 * row either toggles room state, posts a DialogArgs key on EventBus for another screen to open,
 * opens a web page, or calls DranoLorApi. onCreateView loads the configuration, inflates the
 * binding once and runs initView, which sets every row's visibility and listener and only then
 * spaces the visible rows. Most actions dismiss the sheet; screen sharing and the wedding effects
 * dismiss it only when the server responds.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.media.projection.MediaProjectionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.children
import androidx.core.view.isVisible
import app.api.service.DranoLorApi
import app.route.args.DialogArgs
import app.net.request.enqueueCall
import com.fennevik.ktv.KtvApplauseHelper
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.member.Family
import com.cydanix.core.common.data.member.FamilyExtInfo
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.feature.config.bean.CydaNixABSwitch
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.databinding.DialogPublicLiveBottomMoreBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment
import app.config6.ConfigManager
import app.base2.EventBus
import app.event.CdnEvent
import app.live.room.DranoLorState
import app.network.ApiClient
import app.router.Router2
import session.UserSession
import app.text.isNullish
import app.live.track.LiveRoomTracker
import app.common.ScreenUtils2
import app.util.dpToPx as dp2pxInt
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils

class PublicLiveBottomMoreDialog : BaseBottomDialogFragment() {

    /**
     * Created once in onCreateView and kept afterwards, so the rows are set up only once per
     * dialog instance.
     */
    private var binding: DialogPublicLiveBottomMoreBinding? = null
    /**
     * Read by initView for the screen-share switch, so it is loaded in onCreateView before
     * initView runs.
     */
    private var mAppConfig: AppConfiguration? = null

    //初始化
    private fun initView() {
        //更改图片大小
        resizeIcon(binding?.icon5)
        resizeIcon(binding?.icon8)
        resizeIcon(binding?.icon12)

        resizeIcon(binding?.icon3)
        resizeIcon(binding?.icon2)
        resizeIcon(binding?.icon6)
        resizeIcon(binding?.icon9)

        resizeIcon(binding?.icon7)
        resizeIcon(binding?.icon11)
        resizeIcon(binding?.icon10)
        resizeIcon(binding?.icon4)
        resizeIcon(binding?.icon1)

        // The icon shows the action a tap would take, so while the room is playing it shows the
        // close image; the click handler makes the same choice again after toggling.
        binding?.icon5?.setImageResource(if(DranoLorState.instance.isRoomPlaying()) R.drawable.icon_public_live_bottom_more_close_media else R.drawable.icon_public_live_bottom_more_open_media)
        val instance = DranoLorState.instance
        // The mute row is hidden in modes 24 and 20 and while a game runs; a null room passes the
        // mode tests and shows it.
        binding?.row6?.isVisible = instance.liveRoom?.mode != 24 && instance.liveRoom?.mode != 20 && instance.liveRoom?.isPlayingGame() != true
        binding?.row6?.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                DranoLorState.instance.let {
                    // The flag is flipped first, so the mute call, the tracker status and the icon
                    // below all use the new value: playing gives mute true and status 1.
                    it.setRoomPlaying(!it.isRoomPlaying())
                    it.getRoomManager()?.rtcService?.muteAllRemoteAudioStream(it.isRoomPlaying())

                    LiveRoomTracker.click("mute_others", status = if (it.isRoomPlaying()) 1 else 0)

                    binding?.icon5?.setImageResource(if(it.isRoomPlaying()) R.drawable.icon_public_live_bottom_more_close_media else R.drawable.icon_public_live_bottom_more_open_media)
                }

            }

        })

        if (instance.liveRoom?.mode == 24 || instance.liveRoom?.isAiScene() == true) {
            binding?.row9?.isVisible = false
        } else {
            binding?.row9?.isVisible = false
        }
        binding?.row9?.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                dismissAllowingStateLoss()
                EventBus.post(DialogArgs("friend_dialog"))
            }

        })

        //联盟长设置
        binding?.row4?.isVisible = instance.liveRoom?.isLeagueRoom()==true && instance.liveRoom?.checkIsOwner(UserSession.getMemberId()) == true
        binding?.row4?.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                dismissAllowingStateLoss()
                EventBus.post(DialogArgs("open_league_data"))
            }

        })


        //家族设置
        val family: Family? = UserSession.instance.getUser().family
        val info: FamilyExtInfo? = family?.ext
        val fty = info?.fty
        // Needs a family room owned by this member and a family type of 0 or 2; no family, or a
        // null type, hides the row.
        binding?.row2?.isVisible = instance.liveRoom?.isFamilyRoom()==true && instance.liveRoom?.checkIsOwner(UserSession.getMemberId()) == true && (fty == 0 || fty == 2)
        binding?.row2?.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                dismissAllowingStateLoss()
                EventBus.post(DialogArgs("open_family_data"))
            }

        })

        //家族召集令
        if (instance.liveRoom?.mode == 20 && instance.liveRoom?.isAiScene() != true && instance.liveRoom?.checkIsOwner(UserSession.getMemberId()) == true) {
            binding?.row3?.isVisible = false
        } else {
            binding?.row3?.isVisible = false
        }
        binding?.row3?.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                dismissAllowingStateLoss()
                EventBus.post(DialogArgs("convene_dialog"))
            }

        })

        //开启pk
        val mode = instance.liveRoom?.mode
        // Mode and member are read once here, so the PK handler below uses these values even if
        // the room changes while the sheet is open, while its other checks read the room again on
        // each tap.
        val dranoLorMember: DranoLorMember? = instance.liveRoom?.getMemberById(UserSession.getMemberId())
        binding?.row7?.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                dismissAllowingStateLoss()
                // Guards run in this order and the first failing one toasts and stops: role in
                // mode 22, role in a league room, mode 25, a PK or game PK already running, KTV
                // host, game, screen share, then show type 16.
                if (mode == 22) {
                    if (dranoLorMember?.isRoomOwnerOrManager() != true) {
                        ToastUtils.showToast("只有家族长或副家族长可以开启PK")
                        return
                    }
                }
                val instance = DranoLorState.instance
                if (instance.liveRoom?.isLeagueRoom() == true) {
                    if (dranoLorMember?.isRoomOwner() != true) {
                        ToastUtils.showToast("只有联盟长可以开启PK")
                        return
                    }
                }

                if (instance.liveRoom?.mode == 25) {
                    ToastUtils.showToast("当前在联盟大厅非活动模式，不能开启PK")
                    return
                }

                if (intercepedPKState()) return

                if (KtvApplauseHelper.isHostMode()) {
                    ToastUtils.showToast("当前在KTV中，不能开启PK")
                    return
                }
                if (instance.liveRoom?.isPlayingGame() == true) {
                    ToastUtils.showToast("当前在游戏中，不能开启PK")
                    return
                }
                if(instance.liveRoom?.isShareScreenMode() == true){
                    ToastUtils.showToast("投屏模式下不能开启PK哦~")
                    return
                }

                if (instance.liveRoom?.show_type == 16) {
                    ToastUtils.showToast("假装CP活动进行中，不能开启PK")
                    return
                }

                // Only these two paths open the PK dialog; anyone else who passes every guard,
                // such as a user in another mode, gets the generic toast.
                if (mode == 22 && dranoLorMember?.isRoomOwnerOrManager() == true) {
                    EventBus.post(DialogArgs("open_pk_dialog", null))
                    return
                }

                if (instance.liveRoom?.isLeagueRoom() == true && dranoLorMember?.isRoomOwner() == true) {
                    EventBus.post(DialogArgs("open_pk_dialog", null))
                    return
                }


                ToastUtils.showToast("当前身份不能开启PK")
            }

        })


        // A null configuration, switch object or flag at any step leaves bol false, which hides
        // both PK rows.
        var find: CydaNixABSwitch? = null
        val configuration = ConfigManager.activeConfigPref.get()
        val find1: AppConfiguration? = configuration
        if (find1 != null) find = find1.tt_ab_switch
        val aBPrileTec = find?.ab_live_pk
        val listPrileTec: Boolean? = aBPrileTec?.is_switch_on
        val bol = listPrileTec ?: false

        // PK entry needs the switch plus either mode 22 outside a whitelisted room or any league
        // room; the click handler still checks the member's role.
        binding?.row7?.isVisible = bol && (( mode == 22 && instance.liveRoom?.isInWhiteRoom != true) || instance.liveRoom?.isLeagueRoom()==true)

        //比赛设置
        binding?.row8?.isVisible = bol && instance.liveRoom?.isLeagueRoom()==true
        binding?.row8?.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                dismissAllowingStateLoss()

                // The current time is appended on every tap, so each opening of the page carries a
                // different query value; test mode picks the test host.
                var registerMatch = (if (AppContext.isTestMode) "https://h5-test.live.example/webview/page/social/view/league_data/pk/index.html" else "https://h5.live.example/webview/page/social/view/league_data/pk/index.html") + "?time=" + System.currentTimeMillis()
                Router2.build("/webview").withParam("url", registerMatch).execute()
            }

        })

        //开启投屏
        val shareScreenConfig = mAppConfig?.share_screen_switch
        // Shown only when the share-screen switch is exactly 1, the room is not whitelisted and
        // the mode is 20, 22, 25, 26 or 28; a null mode is not in the list.
        binding?.row10?.isVisible = shareScreenConfig == 1 && instance.liveRoom?.isInWhiteRoom != true && instance.liveRoom?.mode in listOf(
            20,
            22,
            25,
            26,
            28
        )
        binding?.row10?.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                openShareScreen()
            }
        })
        // Both wedding rows follow the same emcee check on the member read above; row 12 sends
        // type 1 and row 11 sends type 2.
        binding?.row12?.isVisible = instance.liveRoom?.checkIsEmcee(dranoLorMember?.id) == true
        binding?.row12?.setOnClickListener(object : NoDoubleClickListener(5000){
            override fun onNoDoubleClick(v: View?) {
                startWeddingEffect(1)
            }
        })
        binding?.row11?.isVisible = instance.liveRoom?.checkIsEmcee(dranoLorMember?.id) == true
        binding?.row11?.setOnClickListener(object : NoDoubleClickListener(5000){
            override fun onNoDoubleClick(v: View?) {
                startWeddingEffect(2)
            }
        })

        binding?.row5?.isVisible = instance.liveRoom?.isLeagueRoom()==true && instance.liveRoom?.checkIsOwner(UserSession.getMemberId()) == true
        binding?.row5?.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                dismissAllowingStateLoss()
                EventBus.post(DialogArgs("open_member_manage_dialog"))
            }

        })
        binding?.row1?.isVisible = instance.liveRoom?.isFamilyRoom()==true && instance.liveRoom?.checkIsOwner(UserSession.getMemberId()) == true
        binding?.row1?.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                dismissAllowingStateLoss()
                EventBus.post(DialogArgs("open_change_family_room_type_dialog"))
            }

        })

        // Must run after all visibility changes, because it spaces only the rows that are visible
        // at that moment.
        setItemsMargin()

    }

    /**
     * Shared by the PK and screen-share actions: toasts and returns true for the first running
     * state found, show type 12, a CP PK or show type 14, and returns false when none apply.
     */
    private fun intercepedPKState(): Boolean {
        val instance = DranoLorState.instance

        if (instance.liveRoom?.show_type == 12) {
            ToastUtils.showToast("正在pk中...")
            return true
        }
        if (instance.liveRoom?.isCpPkIng() == true) {
            ToastUtils.showToast("正在pk中...")
            return true
        }
        if (instance.liveRoom?.show_type == 14) {
            ToastUtils.showToast("正在游戏pk中~")
            return true
        }
        return false
    }


    /**
     * 投屏
     */
    private fun openShareScreen() {
        // Users with real_status 1 keep the sheet open until the server answers; everyone else
        // sees it close at once, but the checks below still run and may toast.
        if (UserSession.instance.getUser().real_status != 1) {
            dismissAllowingStateLoss()
        }
        if (intercepedPKState()) return
        val instance = DranoLorState.instance
        if (instance.liveRoom?.show_type == 16) {
            ToastUtils.showToast("假装CP活动进行中，不能开启投屏")
            return
        }
        if (instance.liveRoom?.show_type == 10) {
            ToastUtils.showToast("ktv模式下不能开启投屏")
            return
        }

        if (instance.liveRoom?.isPlayingGame() == true) {
            ToastUtils.showToast("游戏中不能开启投屏")
            return
        }

        if (instance.liveRoom?.isPlayingMusic() == true) {
            ToastUtils.showToast("正在播放音乐，不能开启投屏")
            return
        }
        //版本适配
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            ToastUtils.showToast("手机系统版本过低，不能开启投屏")
            return
        }
        // Null when the fragment has no context or the service is not a MediaProjectionManager.
        var mediaProjectionManager = context?.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as? MediaProjectionManager
        if (mediaProjectionManager == null) {
            ToastUtils.showToast("当前设备不支持投屏功能")
            return
        }
        // The member must be on a mic seat; a member not found in the room counts as off mic.
        if (instance.liveRoom?.getMemberById(UserSession.getMemberId())?.isInMic() != true) {
            ToastUtils.showToast("上麦才能开启投屏")
            return
        }
        var require = ApiClient.instance.getDefaultService(DranoLorApi::class.java)
        // Asks the server to switch projection on with value 1; the sheet closes on any response,
        // but capture starts only when a push URL comes back.
        require.switchProjectionLive(instance.liveRoom?.id, 1).enqueueCall {
            onResponse { _, response ->
                val bean = response.body()?.data
                dismissAllowingStateLoss()
                if(!isNullish(bean?.push_url)){
                    // The push URL and this member's id are stored on the room before capture
                    // starts, then CdnEvent(1, "") is posted for other listeners.
                    DranoLorState.instance.liveRoom?.push_url = bean?.push_url
                    DranoLorState.instance.liveRoom?.push_member_id = UserSession.instance.getUser().member_id
                    DranoLorState.instance.getRoomManager()?.rtcService?.setCaptureSource()
                    DranoLorState.instance.getRoomManager()?.rtcService?.startScreenCapture(bean?.push_url)
                    EventBus.post(CdnEvent(1, ""))
                }
            }

        }
    }

    //更改图片大小
    private fun resizeIcon(view: ImageView?) {
        // Fits four icons per row between two 30dp edges and three 36dp gaps, using integer
        // division; e.g. a 1080px screen at density 3 gives (1080 - 324 - 180) / 4 = 144px for
        // both width and height.
        var width = (ScreenUtils2.getScreenWidth(context) - dp2pxInt(36) * 3 - dp2pxInt(30) * 2) / 4
        view?.layoutParams?.width = width
        view?.layoutParams?.height = width
    }

    private fun setItemsMargin() {
        // Margins follow position among visible rows, so hiding a row shifts the rest: with six
        // visible rows, indices 0 and 4 start a row and get 30dp, the others 36dp, and every row
        // gets 30dp bottom margin.
        val children = binding?.flexLayout?.children?.filter { it.visibility == View.VISIBLE }
        children?.forEachIndexed { index, view ->
            val i = index % 4
            (view.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                if (i == 0) {
                    marginStart = dp2pxInt(30)
                } else {
                    marginStart = dp2pxInt(36)
                }
                bottomMargin = dp2pxInt(30)
            }

        }
    }

    /**
     * Does nothing when the room id is nullish; otherwise sends the ceremony type and closes the
     * sheet on any response without reading its body.
     */
    fun startWeddingEffect(type : Int) {
        val id = DranoLorState.instance.liveRoom?.id
        if (isNullish(id)) return
        val require = ApiClient.instance.getDefaultService(DranoLorApi::class.java)
        require.openWeddingCeremony(id, type).enqueueCall {
            onResponse { _, _ ->
                dismissAllowingStateLoss()
            }
        }

    }

    companion object {
        fun create(): PublicLiveBottomMoreDialog {
            return PublicLiveBottomMoreDialog()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The config is read only if not yet loaded, and initView runs only for the first
        // inflation, so a later call returns the same root.
        if (mAppConfig == null) mAppConfig = ConfigManager.getModuleConfigPref().get()
        if (binding == null) {
            binding = DialogPublicLiveBottomMoreBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }
}
