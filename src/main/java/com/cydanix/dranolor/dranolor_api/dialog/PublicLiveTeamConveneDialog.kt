/*
 * Shows a full-screen dialog in which the user in a live room writes a short call-out text and
 * broadcasts it to world, league hall or family hall through DranoLorApi.sendInviteRoomMsg. The
 * liveRoom in DranoLorState decides which controls appear and what default text is filled in. When
 * game_card.game_ty is -3, extra Hpjy pickers appear: mode and map drop-downs plus member-count
 * and view rows. Otherwise an optional pair of level lists appears, driven by the
 * need_choice_level argument. The popup listener classes write their picks back into the shared
 * binding and the minLevel/maxLevel fields, and convene() reads all of this state when the send
 * button is tapped.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import app.net.request.request

import app.tracking3.TrackEvent as AnalyticsEvent
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config6.ConfigManager
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.cydanix.dranolor.dranolor_api.adapter.HpjyOptionAdapter
import com.cydanix.dranolor.dranolor_api.adapter.HpjyPopMenuAdapter
import com.cydanix.dranolor.dranolor_api.adapter.PublicLiveConveneLevelAdapter
import com.cydanix.dranolor.dranolor_api.adapter.SendLocationListAdapter
import com.cydanix.dranolor.dranolor_api.bean.ConveneLevelBean
import com.cydanix.dranolor.dranolor_api.bean.ConveneOption
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveDialogTeamConveneBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.util.dpToPx
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.api.service.DranoLorApi
import app.live.room.DranoLorState
import app.moment.tracking.MomentTracker
import app.network.ApiClient
import app.net.request.ApiErrorHandler
import app.net.request.enqueueCall
import router.Router
import app.common.ScreenUtils2 as ScreenUtils
import app.services.ServiceLocator
import app.text.isNullish
import app.moment.tracking.MomentTracker as EventTracker

/**
 * Create it through newInstance, so that the level flag is in the arguments before onCreate reads
 * it.
 */
class PublicLiveTeamConveneDialog : BaseDialogFragment() {
    private val TAG = "PublicLiveTeamConveneDialog"

    /**
     * Public so that the nested listener classes can write picked values into its views; it stays
     * null until onCreateView inflates it.
     */
    var mBinding: PublicLiveDialogTeamConveneBinding? = null
    /** 除了和平精英之外选择的段位开始结束段位 */
    var minLevel = ""
    /**
     * An empty string means no level range was picked; convene() uses the pair only when both
     * values are non-empty.
     */
    var maxLevel = ""
    /**
     * Both option adapters are built only by initHpjyOptions when game_ty is -3, and they are
     * rebuilt each time the mode changes.
     */
    private var mMemberViewAdapter: HpjyOptionAdapter? = null
    private var mMemberCountAdapter: HpjyOptionAdapter? = null

    /**
     * Read from the fragment arguments in onCreate; it chooses which level controls initView
     * shows.
     */
    private var mNeedChoiceLevel = false
    /**
     * The list order has to match the index-to-scope mapping in initSendLocation; the first entry
     * is preselected to match the default mSendScope of 1.
     */
    private val mSendOptions by lazy {
        listOf(ConveneOption("世界", true), ConveneOption("联盟大厅", false), ConveneOption("家族大厅", false))
    }
    private var mSendScope = 1;

    /**
     * Opens two level lists below relativeThird. The user first picks a lower level in the first
     * list, then taps an upper level in the second list, which fills textFifth, minLevel and
     * maxLevel.
     */
    private fun choiceConveneLevel() {
        mBinding?.imageFirst?.setImageResource(ResourceIds.iconExpanded)
        val inflater = LayoutInflater.from(context)

        val popupLayout = inflater.inflate(ResourceIds2.levelPopupLayout, null)
        val popWidth = mBinding?.relativeThird?.width ?: ViewGroup.LayoutParams.MATCH_PARENT
        val popup = PopupWindow(popupLayout, popWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        popup.contentView = popupLayout


        val levelFirstRecycler = popupLayout.findViewById<RecyclerView>(DranoLorApiConstants.levelFirstRecycler).apply {
            layoutManager =
                LinearLayoutManager(this@PublicLiveTeamConveneDialog.context, LinearLayoutManager.VERTICAL, false)
        }
        // generateLevelList is called twice, so the two adapters never share bean objects and a
        // selection flag set in one list does not show up in the other.
        val list1 = generateLevelList()
        val level2List = generateLevelList()
        val adapter = context?.let { PublicLiveConveneLevelAdapter(it, list1) }
        levelFirstRecycler.adapter = adapter

        val adapter2 = context?.let { PublicLiveConveneLevelAdapter(it, level2List) }
        popupLayout.findViewById<RecyclerView>(DranoLorApiConstants.levelSecondRecycler).apply {
            layoutManager =
                LinearLayoutManager(this@PublicLiveTeamConveneDialog.context, LinearLayoutManager.VERTICAL, false)
            this.adapter = adapter2
            // The listener goes on the second list only, and it gets the first adapter so it can
            // read that list's selection as the lower bound.
            adapter2?.listener = LevelSelectListener(adapter, this@PublicLiveTeamConveneDialog, popup)
            this.adapter = adapter2
        }

        // A transparent background with outside touch and focus enabled lets a tap outside the
        // popup dismiss it, which also resets the arrow icon.
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popup.isOutsideTouchable = true
        popup.isFocusable = true

        popup.setOnDismissListener {
            mBinding?.imageFirst?.setImageResource(ResourceIds.iconCollapsed)
        }

        // The popup is anchored under the row with a 3dp gap, and its width matches the row, or
        // MATCH_PARENT if the binding is gone.
        popup.showAsDropDown(mBinding?.relativeThird, 0, 3.dpToPx())
    }

    /**
     * Lists the maps of the mode currently shown in textSeventh, so the choices depend on the mode
     * chosen in choiceHpjyMode.
     */
    @SuppressLint("MissingInflatedId")
    private fun choiceHpjyMap() {
        mBinding?.imageSecond?.setImageResource(ResourceIds.iconExpanded)
        val inflater = LayoutInflater.from(context)

        val popupLayout = inflater.inflate(ResourceIds2.hpjyPopupLayout, null)
        val popWidth = mBinding?.relativeFirst?.width ?: ViewGroup.LayoutParams.MATCH_PARENT
        val popup = PopupWindow(popupLayout, popWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        popup.contentView = popupLayout


        val hpjyRecycler = popupLayout.findViewById<RecyclerView>(DranoLorApiConstants.hpjyRecycler).apply {
            layoutManager =
                LinearLayoutManager(this@PublicLiveTeamConveneDialog.context, LinearLayoutManager.VERTICAL, false)
        }
        val appConfig = ConfigManager.getModuleConfigPref().get()
        // If no configured mode matches the displayed name, or that mode has no maps, the built-in
        // map list is used instead.
        val current = appConfig?.room_convene_config?.modes_hpjy?.find { it.mode_name == mBinding?.textSeventh?.text }
        val options =
            generateHpjyOptions(current?.mode_maps, listOf("度假岛", "山谷", "沙漠", "雨林", "雪地", "黄金岛", "经典海岛"))

        val adapter = context?.let { HpjyPopMenuAdapter(it, options) }
        hpjyRecycler.adapter = adapter
        // The listener writes the picked map into textSixth and closes the popup.
        adapter?.listener = MapMenuSelectListener(popup, this)

        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popup.isOutsideTouchable = true
        popup.isFocusable = true

        popup.setOnDismissListener {
            mBinding?.imageSecond?.setImageResource(ResourceIds.iconCollapsed)
        }

        popup.showAsDropDown(mBinding?.relativeFirst, 0, 3.dpToPx())

    }

    /**
     * Lists the configured mode names, or a built-in list when none are configured; picking a
     * different mode rebuilds every Hpjy option through ModeMenuSelectListener.
     */
    @SuppressLint("MissingInflatedId")
    private fun choiceHpjyMode() {
        mBinding?.imageThird?.setImageResource(ResourceIds.iconExpanded)
        val inflater = LayoutInflater.from(context)

        val popupLayout = inflater.inflate(ResourceIds2.hpjyPopupLayout, null)
        val popWidth = mBinding?.relativeSecond?.width ?: ViewGroup.LayoutParams.MATCH_PARENT
        val popup = PopupWindow(popupLayout, popWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        popup.contentView = popupLayout


        val hpjyRecycler = popupLayout.findViewById<RecyclerView>(DranoLorApiConstants.hpjyRecycler).apply {
            layoutManager =
                LinearLayoutManager(this@PublicLiveTeamConveneDialog.context, LinearLayoutManager.VERTICAL, false)
        }
        val appConfig = ConfigManager.getModuleConfigPref().get()
        // A configured mode with a null name turns into an empty string entry rather than being
        // dropped.
        val options = generateHpjyOptions(
            appConfig?.room_convene_config?.modes_hpjy?.map { it.mode_name ?: "" },
            listOf("经典模式", "创意工坊", "娱乐模式", "团竞模式")
        )

        val adapter = context?.let { HpjyPopMenuAdapter(it, options) }
        hpjyRecycler.adapter = adapter
        adapter?.listener = ModeMenuSelectListener(popup, this)

        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popup.isOutsideTouchable = true
        popup.isFocusable = true

        popup.setOnDismissListener {
            mBinding?.imageThird?.setImageResource(ResourceIds.iconCollapsed)
        }

        popup.showAsDropDown(mBinding?.relativeSecond, 0, 3.dpToPx())
    }

    /**
     * Builds a pair of values for the server: sendContent, a label for the room's activity, and
     * content, the text or option string. It then sends both with the chosen scope.
     */
    private fun convene() {
        // The click event is tracked before the room check, so it is recorded even when sending is
        // refused.
        sensorsCommonPopupClick()
        val room = DranoLorState.instance.liveRoom
        if (room == null) {
            ToastUtils.showToast("您当前不在房间中，无法召集")
            return
        }
        var content = mBinding?.editText?.text.toString()
        var sendContent = "扩列聊天"
        // In a game room the label is the game name from live_game_config, looked up first by the
        // sud game id and then by the zego game id.
        if (room.isPlayingGame()) {
            val gameId = room.ext?.sud_info?.sud_game_id
            var gameName = getSudGameName(gameId)
            if (gameName == null) {
                gameName = getSudGameName(room.ext?.zego_game_info?.id)
            }

            if (!isNullish(gameName)) {
                sendContent = gameName ?: ""
            }
            // An empty text is rejected only in this branch; in the other branch an empty text is
            // sent as is.
            if (content.isEmpty()) {
                ToastUtils.showToast("请输入召集文案")
                return
            }

        } else {
            // These checks run in order and each one overwrites the previous label, so game_ty -3
            // wins over music, and music wins over show_type 10.
            if (DranoLorState.instance.liveRoom?.show_type == 10) {
                sendContent = "KTV"
            }

            if (DranoLorState.instance.liveRoom?.isPlayingMusic() == true) {
                sendContent = "听歌"
            }
            if (DranoLorState.instance.liveRoom?.ext?.game_card?.game_ty == -4) {
                sendContent = "王者开黑"
            }
            // For game_ty -3 the typed text is replaced by a string built from the picked Hpjy
            // options.
            if (DranoLorState.instance.liveRoom?.ext?.game_card?.game_ty == -3) {
                sendContent = "和平精英"
                val process = mBinding?.textSeventh?.text
                val userIdentity = mMemberViewAdapter?.selectedOption?.option
                val gun = mBinding?.textSixth?.text
                // Only the first character of the count option is kept, so an option "4人" becomes
                // '4'.
                val count = mMemberCountAdapter?.selectedOption?.option?.firstOrNull()

                // For example, mode "M", view "V", map "G" and count "4人" give "M-V-G_4".
                content = "$process-$userIdentity-${gun}_$count"
            }
            // A complete level range replaces the typed text, for example "A-B", except in the
            // game_ty -3 case, which keeps its option string.
            if (DranoLorState.instance.liveRoom?.ext?.game_card?.game_ty != -3 && minLevel.isNotEmpty() && maxLevel.isNotEmpty()) {
                content = "$minLevel-$maxLevel"
            }
        }


        // A missing room id is sent as an empty string. mSendScope is 1, 2 or 3, as set by
        // initSendLocation.
        ApiClient.getDefaultService(DranoLorApi::class.java)
            .sendInviteRoomMsg(room.id ?: "", sendContent, content, mSendScope)
            .request {
                setOnResponse { _, _ ->
                    ToastUtils.showToast("已召集")
                    // dismissAllowingStateLoss is overridden below, so a reply that arrives after
                    // the fragment has left its manager does not try to dismiss it.
                    dismissAllowingStateLoss()
                }
                setOnError { _, _ ->
                    ToastUtils.showToast("召集失败，请稍后重试")
                }
                setOnFailure { call, t ->
                    ApiErrorHandler.showException(AppContext.applicationContext, t)
                }
            }

    }

    /**
     * Turns configured strings into options, or uses the defaults when the config is null or
     * empty, and marks the first option selected.
     */
    private fun generateHpjyOptions(configList: List<String>?, defaultList: List<String>): List<ConveneOption> {
        val options = mutableListOf<ConveneOption>()
        if (configList.isNullOrEmpty()) {
            defaultList.forEach { options.add(ConveneOption(it, false)) }
        } else {
            configList.forEach { options.add(ConveneOption(it, false)) }
        }
        // first() throws on an empty list; every caller here passes a non-empty default list.
        options.first().selected = true
        return options
    }

    /**
     * Chooses the built-in level ladder by game_ty (-3 or any other value). A non-empty config
     * list for that case replaces the built-in ladder completely instead of being merged with it.
     */
    private fun generateLevelList(): List<ConveneLevelBean> {
        val room = DranoLorState.instance.liveRoom
        val isSelectedGameHpjy = room?.ext?.game_card?.game_ty == -3
        if (isSelectedGameHpjy) {
            val levels = mutableListOf(
                ConveneLevelBean("青铜", false),
                ConveneLevelBean("白银", false),
                ConveneLevelBean("黄金", false),
                ConveneLevelBean("白金", false),
                ConveneLevelBean("星钻", false),
                ConveneLevelBean("皇冠", false),
                ConveneLevelBean("王牌", false),
                ConveneLevelBean("战神", false)
            )
            val apiGame = ConfigManager.getModuleConfigPref().get()
            val config = apiGame?.room_convene_config?.levels_hpjy
            if (!config.isNullOrEmpty()) {
                levels.clear()
                config.forEach {
                    levels.add(ConveneLevelBean(it, false))
                }
            }

            return levels
        } else {
            val levels = mutableListOf(
                ConveneLevelBean("青铜", false),
                ConveneLevelBean("白银", false),
                ConveneLevelBean("黄金", false),
                ConveneLevelBean("铂金", false),
                ConveneLevelBean("钻石", false),
                ConveneLevelBean("星耀", false),
                ConveneLevelBean("王者", false)
            )
            val apiGame = ConfigManager.getModuleConfigPref().get()
            val config = apiGame?.room_convene_config?.levels
            if (!config.isNullOrEmpty()) {
                levels.clear()
                config.forEach {
                    levels.add(ConveneLevelBean(it, false))
                }
            }
            return levels
        }
    }

    /**
     * Compares the numeric value of each configured game_id with gameId and returns the matching
     * name, or null when nothing matches.
     */
    private fun getSudGameName(gameId: Long?): String? {
        val apiGame = ConfigManager.getModuleConfigPref().get()
        return apiGame?.live_game_config?.game_list?.find { it.game_id?.toLongOrNull() == gameId }?.game_name
    }

    /**
     * Same lookup as getSudGameName, but it returns the share text, and an empty string when
     * nothing matches.
     */
    private fun getSudGameShareContent(gameId: Long?): String {
        val apiGame = ConfigManager.getModuleConfigPref().get()
        return apiGame?.live_game_config?.game_list?.find { it.game_id?.toLongOrNull() == gameId }?.share_content
            ?: ""
    }

    /**
     * 和平精英属性选择器
     * */
    internal fun initHpjyOptions() {

        // Runs from initView and again whenever ModeMenuSelectListener sees a new mode; each run
        // rebuilds the count and view adapters for the current mode.
        val room = DranoLorState.instance.liveRoom
        val selectedGameHpjy = room?.ext?.game_card?.game_ty == -3

        if (selectedGameHpjy) {
            mBinding?.textThird?.visibility = View.VISIBLE
            mBinding?.linearLayout?.visibility = View.VISIBLE
            mBinding?.recyclerFirst?.visibility = View.VISIBLE
            mBinding?.recyclerSecond?.visibility = View.VISIBLE
            val currentContext = context
            if (currentContext != null) {
                // Splits the screen width, minus fixed margins, between two items. If dpToPx
                // triples values, a 1080px screen gives (1080 - 216 - 96 - 24) / 2 = 372px.
                val itemWidth =
                    (ScreenUtils.getScreenWidth(currentContext) - 36.dpToPx() * 2 - 16.dpToPx() * 2 - 8.dpToPx()) / 2
                mBinding?.recyclerFirst?.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                val appConfig = ConfigManager.getModuleConfigPref().get()
                val config = appConfig?.room_convene_config?.modes_hpjy
                // The mode shown in textSeventh is kept if it is still configured; otherwise the
                // first configured mode is used, and with no config textSeventh is set to null.
                var currentOption = config?.find { it.mode_name == mBinding?.textSeventh?.text }
                if (currentOption == null) {
                    currentOption = config?.firstOrNull()
                }
                mBinding?.textSeventh?.text = currentOption?.mode_name
                // The map always resets to the first map of the mode, so changing mode discards an
                // earlier map pick.
                mBinding?.textSixth?.text = currentOption?.mode_maps?.firstOrNull()
                val list = generateHpjyOptions(currentOption?.mode_count, listOf("2人", "4人"))
                mMemberCountAdapter = HpjyOptionAdapter(currentContext, list, itemWidth, false)

                mBinding?.recyclerFirst?.adapter = mMemberCountAdapter

                mBinding?.recyclerSecond?.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                val viewList = generateHpjyOptions(currentOption?.mode_view, listOf("第一人称", "第三人称"))
                mMemberViewAdapter = HpjyOptionAdapter(currentContext, viewList, itemWidth, false)

                mBinding?.recyclerSecond?.adapter = mMemberViewAdapter
            }
            // The listeners are set again on every run; each set replaces the one before, so taps
            // do not open several popups.
            mBinding?.relativeSecond?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    choiceHpjyMode()
                }

            })
            mBinding?.relativeFirst?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    choiceHpjyMap()
                }

            })

        } else {
            // Only the views are hidden here; the option adapters stay null, and convene() does
            // not read them outside game_ty -3.
            mBinding?.textThird?.visibility = View.GONE
            mBinding?.linearLayout?.visibility = View.GONE
            mBinding?.recyclerFirst?.visibility = View.GONE
            mBinding?.recyclerSecond?.visibility = View.GONE
        }
    }

    /**
     * Builds the target row from mSendOptions; each selection changes only mSendScope, which
     * convene() sends.
     */
    private fun initSendLocation() {
        context?.let {
            mBinding?.recyclerThird?.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val adapter = SendLocationListAdapter(it, mSendOptions)
            mBinding?.recyclerThird?.adapter = adapter
            // Maps row index to scope value: 0 gives SEND_SCOPE_WORLD (1), 1 gives
            // SEND_SCOPE_LEAGUE (3), 2 gives SEND_SCOPE_FAMILY (2), and any other index falls back
            // to 1.
            adapter.onSelectedListener = {
                val scope = when (it) {
                    0 -> 1
                    1 -> 3
                    2 -> 2
                    else -> 1
                }
                mSendScope = scope
            }
        }
    }

    /**
     * Runs once per inflated binding from onCreateView. It wires the listeners, fills the default
     * text and then the Hpjy and scope controls, and finally tracks the expose event.
     */
    @SuppressLint("SetTextI18n")
    private fun initView() {

        // With the level flag on, textSecond and relativeFourth are hidden, and the level picker
        // further down is shown in their place.
        if (mNeedChoiceLevel) {
            mBinding?.textSecond?.visibility = View.GONE
            mBinding?.relativeFourth?.visibility = View.GONE
        }

        // frameContent fills the whole window, so a tap around the card closes the dialog.
        mBinding?.frameContent?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                dismissAllowingStateLoss()
            }

        })
        // This empty listener takes in taps on the card itself, so they do not fall through to
        // frameContent and close the dialog.
        mBinding?.contentLayout?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
            }

        })

        mBinding?.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // Input longer than MAX_LENGTH_CONTENT is cut to its first MAX_LENGTH_CONTENT characters.
                // Calling setText fires this watcher again with the shorter text, which then takes
                // the else branch and updates the counter.
                if ((editable?.length ?: 0) > MAX_LENGTH_CONTENT) {
                    val str = editable?.toString()
                    val content = str?.substring(0, MAX_LENGTH_CONTENT) ?: ""
                    mBinding?.editText?.setText(content)
                } else {
                    mBinding?.textFirst?.text = "${editable?.length ?: 0}/20"
                }
            }
        })
        // This is only the starting value; the setText call further down fires the watcher, which
        // resets the counter for the default text.
        mBinding?.textFirst?.text = "0/20"

        // The picker starts with the label "不限段位", and minLevel and maxLevel stay empty until
        // LevelSelectListener fills them.
        if (mNeedChoiceLevel) {
            mBinding?.textFourth?.visibility = View.VISIBLE
            mBinding?.relativeThird?.visibility = View.VISIBLE
            mBinding?.textFifth?.text = "不限段位"
            mBinding?.relativeThird?.setOnClickListener {
                choiceConveneLevel()
            }
        } else {
            mBinding?.textFourth?.visibility = View.GONE
            mBinding?.relativeThird?.visibility = View.GONE
        }

        mBinding?.button?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                convene()
            }

        })
        val room = DranoLorState.instance.liveRoom
        // The first matching case wins: a non-zero sud game id, then a non-zero zego game id, then
        // show_type 10, game_ty -5, music, and finally a fixed fallback. A configured share text
        // is empty when the id is not found.
        val content = if (room?.ext?.sud_info?.sud_game_id != null && room.ext?.sud_info?.sud_game_id != 0L) {
            getSudGameShareContent(room.ext?.sud_info?.sud_game_id)
        } else if (room?.ext?.zego_game_info?.id != null && room.ext?.zego_game_info?.id != 0L) {
            getSudGameShareContent(room.ext?.zego_game_info?.id)
        } else if (DranoLorState.instance.liveRoom?.show_type == 10) {
            "想一起K歌的人快来～"
        } else if (DranoLorState.instance.liveRoom?.ext?.game_card?.game_ty == -5) {
            "想加玩伴的快来～"
        } else if (DranoLorState.instance.liveRoom?.isPlayingMusic() == true) {
            "想一起听歌的人快来～"
        } else {
            "不限"
        }
        // Because of the watcher, a default text longer than MAX_LENGTH_CONTENT is cut to its
        // first 20 characters here.
        mBinding?.editText?.setText(content)

        // Runs after the default text is set, and reads textSeventh, which may already hold a mode
        // from an earlier run.
        initHpjyOptions()

        initSendLocation()

        sensorsCommonPopupExpose()
    }

    /**
     * Records a send click; popup_type 2 and the room type as $title are shared with the expose
     * event below.
     */
    private fun sensorsCommonPopupClick() {
        var liveSensorName = DranoLorState.instance.liveRoom?.sensorRoomType ?: ""
        val event = AnalyticsEvent("common_popup_click")
            .put("popup_type", 2)
            .put("popup_button_content", "send")
            .put("\$title", liveSensorName)
            .put("attachment_id", DranoLorState.instance.liveRoom?.id)
        val tracker: EventTracker? = ServiceLocator.getService(MomentTracker::class.java)
        tracker?.track(event)
    }

    /**
     * Records that the popup was shown; initView tracks it once per inflation.
     */
    private fun sensorsCommonPopupExpose() {
        var liveSensorName = DranoLorState.instance.liveRoom?.sensorRoomType ?: ""
        val event = AnalyticsEvent("common_popup_expose")
            .put("popup_type", 2)
            .put("\$title", liveSensorName)
            .put("attachment_id", DranoLorState.instance.liveRoom?.id)
        val tracker: EventTracker? = ServiceLocator.getService(MomentTracker::class.java)
        tracker?.track(event)
    }

    /**
     * Dismisses only while the fragment still has a fragment manager; otherwise the call does
     * nothing.
     */
    override fun dismissAllowingStateLoss() {
        if (fragmentManager != null) {
            super.dismissAllowingStateLoss()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pan mode keeps the text field visible above the keyboard by shifting the host activity's
        // window.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        arguments?.apply {
            // Defaults to false when the dialog was created without arguments.
            mNeedChoiceLevel = getBoolean(BUNDLE_KEY_NEED_CHOICE_LEVEL, false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Router.register runs on every view creation, even when the binding is reused.
        Router.register(this)
        // The binding is kept across view re-creation, so initView and its listeners run only once
        // per fragment instance.
        if (mBinding == null) {
            mBinding = PublicLiveDialogTeamConveneBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    override fun onStart() {
        // These window attributes are set before super.onStart shows the dialog, so it opens
        // centered, full screen and without padding or a window background.
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes?.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        super.onStart()
    }

    /**
     * Writes the picked map name into textSixth, which convene() later puts in the Hpjy content
     * string.
     */
    class MapMenuSelectListener(
        private val window: PopupWindow,
        private val dialog: PublicLiveTeamConveneDialog
    ) : HpjyPopMenuAdapter.PopMenuListener {
        override fun isSelectionDisabled(): Boolean {
            return true
        }

        override fun onSelected(option: ConveneOption?) {
            window.dismiss()
            dialog.mBinding?.textSixth?.text = option?.option
        }
    }

    /**
     * Applies a picked mode and rebuilds the dependent options.
     */
    class ModeMenuSelectListener(
        private val window: PopupWindow,
        private val dialog: PublicLiveTeamConveneDialog
    ) : HpjyPopMenuAdapter.PopMenuListener {
        override fun isSelectionDisabled(): Boolean {
            return true
        }

        override fun onSelected(option: ConveneOption?) {
            window.dismiss()
            // Re-picking the current mode is ignored, so the map and the count and view picks are
            // not reset for nothing.
            if (option?.option != dialog.mBinding?.textSeventh?.text) {
                dialog.mBinding?.textSeventh?.text = option?.option
                dialog.initHpjyOptions()
            }
        }

    }

    /**
     * Attached to the second list; adapter is the first list's adapter, whose selection is the
     * lower level.
     */
    class LevelSelectListener(
        private val adapter: PublicLiveConveneLevelAdapter?,
        private val dialog: PublicLiveTeamConveneDialog,
        private val window: PopupWindow,
    ) : PublicLiveConveneLevelAdapter.OnLevelSelectListener {

        /**
         * Blocks any pick in the second list until a level has been selected in the first list.
         */
        override fun canSelect(): Boolean {
            if (adapter?.selectedLevel == null) {
                ToastUtils.showToast("请先选择最低段位")
                return false
            }
            return true
        }

        /**
         * For a first-list pick A and a tapped level B, the label reads "A - B", minLevel becomes
         * A and maxLevel becomes B.
         */
        override fun onLevelSelected(bean: ConveneLevelBean?) {
            dialog.mBinding?.textFifth?.text = "${adapter?.selectedLevel?.level} - ${bean?.level}"
            window.dismiss()

            dialog.minLevel = adapter?.selectedLevel?.level ?: ""
            dialog.maxLevel = bean?.level ?: ""
        }
    }

    companion object {
        const val BUNDLE_KEY_NEED_CHOICE_LEVEL = "need_choice_level"

        /**
         * The text watcher enforces this limit, and the counter labels show it as the literal
         * "/20".
         */
        const val MAX_LENGTH_CONTENT = 20

        /**
         * These are the scope values passed to sendInviteRoomMsg; initSendLocation maps the row
         * indexes onto them.
         */
        const val SEND_SCOPE_WORLD = 1
        const val SEND_SCOPE_FAMILY = 2
        const val SEND_SCOPE_LEAGUE = 3

        /**
         * Stores the flag in the arguments Bundle, so onCreate reads it again when the system
         * recreates the fragment.
         */
        fun newInstance(needChoiceLevel: Boolean): PublicLiveTeamConveneDialog {
            val dialog = PublicLiveTeamConveneDialog()
            dialog.arguments = Bundle().apply {
                putBoolean(BUNDLE_KEY_NEED_CHOICE_LEVEL, needChoiceLevel)
            }
            return dialog
        }
    }
}
