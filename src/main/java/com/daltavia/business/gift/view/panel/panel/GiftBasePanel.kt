/*
 * Implements the shared behaviour of a gift panel Fragment whose subclasses supply the concrete
 * views (tabs, red dots, amount labels, send and count buttons) through abstract getters. The base
 * keeps the panel's state: scene, target members, the selected gift, position and count, the
 * current sub-panel mode, and the rose and piglet balances. It wires the tab, send, count-picker
 * and buy buttons to that state. Sends go down one of three paths: the keepsake router, the
 * confession router, or the send presenter's animation. The caller sets config and target through
 * getFragment before the view exists; then onViewCreated runs bindView followed by initializeView.
 * hide detaches the sub-panel listeners and releases the presenter, and changeSubPanelAndTab
 * attaches them again.
 */
package com.daltavia.business.gift.view.panel.panel

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.guard.GuardWallBean
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.feature.config.bean.GiftNumSelectItem
import com.daltavia.business.gift.common.panel.GiftPanel
import com.daltavia.business.gift.common.panel.IGiftSubPanel
import com.daltavia.business.gift.view.panel.bean.GiftRoseResponse
import com.daltavia.business.gift.view.panel.memberpanel.MemberRepository
import com.daltavia.business.gift.view.panel.subpanel.adapter.GiftSendNumPopupMenuListAdapter
import com.daltavia.business.gift.view.panel.view.GiftHintDialog
import com.daltavia.business.gift.view.panel.view.GiftRedDotView
import com.daltavia.core.common.listeners.NoDoubleClickListener
import gift.request.GiftApi
import com.cydanix.core.common.data.ralrirel.RalrirelFriendBean
import app.gift.memberpanel.GiftMemberProvider
import app.gift.memberpanel.MemberPanel.MemberPanelListener
import app.scene.RoomType
import app.tracking3.TrackEvent as AnalyticsEvent
import app.moment.tracking.MomentTracker as AnalyticsService
import app.services.ServiceLocator as ModuleServices
import app.util.AppInfo
import app.roommode.AppFlavor
import app.roommode.BoxType
import app.roommode.PageName as GiftModes
import app.roommode.PartyPageType
import app.roommode.PanelResolver
import app.router.Router2
import callback.RouterCallback
import app.config6.ConfigManager
import feature.gift.GiftModule
import gift.inflate.GiftItemInflater
import gift.image.ImageStyleHolder
import gift.tracking.GiftTracker
import report.GiftSendReporter
import app.coroutine2.Globals.ToastUtils
import session.UserSession
import fenraria.R

/**
 * Base gift panel Fragment; the subclass's layout id is handed straight to Fragment, which
 * inflates it before onViewCreated calls bindView.
 */
abstract class GiftBasePanel(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId), GiftPanel,
    GiftPanelView {
    private val TAG = GiftBasePanel::class.java.simpleName
    private var sceneId: String? = null
    private var sceneType: PartyPageType? = null
    private var sendEnable: GiftPanel.PanelMarker? = null
    private var targetSource: AppFlavor? = null
    private var targetMember: Member? = null
    private var targetMembers: List<Member>? = null
    private var mSelectedItemPointInScreen: PointF? = null
    private var pigletCounts = 0L
    private var roseCounts = 0L
    // The panel's presenter and config; subclasses read them and set their own config.
    protected var mGiftPresenter: GiftPanelPresenter2? = GiftPanelPresenter(this, GiftApi, MemberRepository())
    /**
     * Animation and send presenter used by sendGift and flyGift; subclasses may swap it through
     * setMGiftSendPresenter, and sends then go through getMGiftSendPresenter.
     */
    private var mGiftSendPresenter: GiftSendAnimationListener? = GiftSendPresenter(this, GiftApi)
    @JvmField protected var memberListProvider: GiftMemberProvider? = null
    private var giftMemberListener: MemberPanelListener? = null
    private var mDialog: GiftHintDialog? = null
    private var mWearFrameDialog: GiftHintDialog? = null
    /**
     * Panel configuration; setConfig merges into this instance instead of replacing it, so values
     * set earlier survive a partial update.
     */
    open var mConfig = GiftPanel.PanelConfig()
    @JvmField protected var mUseNewMemberPanel = true
    private var mListener: GiftPanel.SendListener? = null

    /**
     * Selected send count; it is reset to the default item whenever a gift is selected or a
     * sub-panel without multi-count support is shown.
     */
    internal var mSelectNum: GiftNumSelectItem? = GiftNumSelectItem.createDefault()
    @JvmField protected var mSelectGift: Gift? = null
    private var mSelectPosition = 0
    /**
     * Mode of the sub-panel now shown; changeSubPanelAndTab updates it, and the tab, send and
     * count handlers read it to find the active sub-panel.
     */
    private var curSubGiftMode: BoxType = BoxType.CLASSIC

    /**
     * Called from onViewCreated before initializeView, so every abstract view getter must return
     * its view once this returns.
     */
    abstract fun bindView(rootView: View, savedInstanceState: Bundle?)

    abstract fun getBuyRoseBtn(): View?

    abstract fun getSendGiftView(): TextView?

    abstract fun getGiftNumView(): TextView?

    abstract fun getRoseAmountView(): TextView?

    abstract fun getPigletAmountView(): TextView?

    abstract fun getSubGiftPanels(): Map<BoxType, IGiftSubPanel>?

    abstract fun getSubGiftPanelTabs(): Map<BoxType, View>?

    abstract fun getSubGiftPanelRedDots(): Map<BoxType, GiftRedDotView>?

    abstract fun getSubGiftPanelTabPopus(): Map<BoxType, View>?

    abstract fun updateCommonBoxBannerView()

    abstract fun updateBlindBoxBannerView(visible: Boolean)

    abstract fun updateCpBlindBoxBannerView(gift: Gift?)

    abstract override fun updateImageBannerView(url: String?, url1: String?)

    abstract override fun showGuardLevelPanel(guardWall: GuardWallBean?)

    abstract override fun showMemberPanel()

    abstract override fun showWealthLevelPanel(response: GiftRoseResponse?)

    // The relations of the panel's members (friend id to relation), from the member provider.
    open fun getRelationsMap(): HashMap<String, RalrirelFriendBean> {
        return memberListProvider?.getRalrirelFriends() ?: hashMapOf()
    }

    override fun beforeGetFragment() {
    }

    /**
     * Prepares the panel for a target and returns itself; the state is set first, so it works both
     * before and after the view is created.
     */
    override fun getFragment(
        target: Member,
        sceneId: String,
        sceneType: PartyPageType?,
        targetSource: AppFlavor
    ): Fragment {
        // Stores a new Member holding only id, nickname, avatar_url and avatar, so the panel does
        // not hold the caller's Member object.
        setTargetMember(Member().apply {
            this.id = target?.id
            this.nickname = target?.nickname
            this.avatar_url = target?.avatar_url
            this.avatar = target?.avatar
        })
        // The target list starts with just that copied member; updateTargetMembers or
        // repeatSendGift may replace it later.
        setTargetMembers(mutableListOf<Member>().apply {
            getTargetMember()?.let { add(it) }
        })
        setSceneType(sceneType)
        setTargetSource(targetSource)
        setSceneId(sceneId)
        // Starts on the configured first mode, or CLASSIC when the config has none.
        setCurSubGiftMode(mConfig.firstMode ?: BoxType.CLASSIC)
        // Once the view exists, banners and the sub-panel refresh here; otherwise initializeView
        // does the same work after onViewCreated.
        if (view != null) {
            mGiftPresenter?.loadBanners(target?.id)
            showSubPanel()
        }
        return this
    }

    override fun getConfig(): GiftPanel.PanelConfig {
        return mConfig
    }

    override fun getCurSubGiftMode(): BoxType {
        return curSubGiftMode
    }

    override fun getGiftMemberListProvider(): GiftMemberProvider? {
        return memberListProvider
    }

    fun getGiftMemberListener(): MemberPanelListener? {
        return giftMemberListener
    }

    open fun getMGiftSendPresenter(): GiftSendAnimationListener? {
        return mGiftSendPresenter
    }

    override fun getMListener(): GiftPanel.SendListener? {
        return mListener
    }

    open fun getMSelectGift(): Gift? {
        return mSelectGift
    }

    open fun getMSelectNum(): GiftNumSelectItem? {
        return mSelectNum
    }

    open fun getMSelectPosition(): Int {
        return mSelectPosition
    }

    open fun getMSelectedItemPointInScreen(): PointF? {
        return mSelectedItemPointInScreen
    }

    fun getMUseNewMemberPanel() = mUseNewMemberPanel

    fun getMemberListProvider(): GiftMemberProvider? {
        return memberListProvider
    }

    override fun getPanelContext(): Context? {
        return context
    }

    override fun getPigletCounts(): Long {
        return pigletCounts
    }

    /**
     * Builds the room type from three config values: isNotInRoom, the panel page name (empty when
     * there is no panel type) and roomMode.
     */
    fun getRoomModel(): RoomType {
        return PanelResolver.buildRoomType(
            isLive = mConfig.isNotInRoom,
            pageName = mConfig.panelType?.pageName.orEmpty(),
            roomMode = mConfig.roomMode
        )
    }

    override fun getRoseCounts(): Long {
        return roseCounts
    }

    override fun getSceneId(): String? {
        return sceneId
    }

    override fun getSceneType(): PartyPageType? {
        return sceneType
    }

    override fun getSubPanels(): Map<BoxType, IGiftSubPanel>? {
        return getSubGiftPanels()
    }

    override fun getTargetMember(): Member? {
        return targetMember
    }

    override fun getTargetMembers(): List<Member>? {
        return targetMembers
    }

    override fun getTargetSource(): AppFlavor? {
        return targetSource
    }

    /**
     * Hides rather than removes the Fragment, using the gift in/out animations;
     * commitAllowingStateLoss lets this run after state has been saved.
     */
    override fun hide() {
        fragmentManager?.beginTransaction()?.setCustomAnimations(
            R.anim.gift_in,
            R.anim.gift_out
        )?.hide(this)?.commitAllowingStateLoss()
        // Clearing every sub-panel listener stops item callbacks while the panel is hidden;
        // changeSubPanelAndTab sets them again.
        getSubGiftPanels()?.forEach { (_, value) ->
            value.setListener(null)
        }
        // Releases the presenter, but the field stays non-null, so later calls still reach the
        // same presenter object.
        mGiftPresenter?.release()
    }

    /**
     * Runs after bindView: loads banners for the current target, applies the config style to the
     * sub-panels, shows the current mode and attaches the click handlers.
     */
    open fun initializeView() {
        mGiftPresenter?.loadBanners(getTargetMember()?.id)
        setSubPanelStyle()
        showSubPanel()
        initBaseListeners()
    }

    // 是否显示中
    open fun isShowing(): Boolean {
        // Stays false while the panel is hidden by hide(), because hide keeps the Fragment added
        // and only changes isHidden.
        return isAdded && !isHidden
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the shared GiftItemInflater and ImageStyleHolder state when the panel is
        // destroyed.
        GiftItemInflater.release()
        ImageStyleHolder.resetImageStyle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        GiftModule.getGiftModule().d(TAG, "onViewCreated()")
        bindView(view, savedInstanceState)
        initializeView()
    }

    override fun refreshAssets() {
        mGiftPresenter?.refreshBalance()
    }

    override fun refreshGifts(giftMode: BoxType) {
        mGiftPresenter?.switchSubPanel(giftMode)
    }

    override fun repeatSendGift(gift: Gift, targetMembers: List<Member>) {
        // Builds the count item from the gift's own name and count, so the repeat sends the same
        // count as the gift object.
        var countSelectItem = GiftNumSelectItem()
        countSelectItem.apply {
            name = gift?.name
            num = gift?.count
        }
        setTargetMembers(targetMembers)
        // Uses the current selected position and a null screen point, so the fly animation gets no
        // start point from the grid.
        sendGiftListener.sendGift(gift, countSelectItem, getMSelectPosition(), null)
    }

    /**
     * Merges the given config field by field: a null optional field keeps its current value, while
     * isNotInRoom and roomMode are always copied.
     */
    open fun setConfig(config: GiftPanel.PanelConfig) {
        mConfig.apply {
            config.firstMode?.let {
                firstMode = it
            }
            isNotInRoom = config.isNotInRoom
            config.panelType?.let {
                panelType = it
            }
            config.giftBoxCategory?.let {
                giftBoxCategory = it
            }
            roomMode = config.roomMode
            config.presenterId?.let {
                presenterId = it
            }
            isNotInRoom = config.isNotInRoom
            config.mOrientation?.let {
                mOrientation = it
            }
            config.recomId?.let {
                recomId = it
            }
        }
    }

    open fun setCurSubGiftMode(curSubGiftMode: BoxType) {
        this.curSubGiftMode = curSubGiftMode
    }

    override fun setGiftMemberListProvider(provider: GiftMemberProvider?) {
        memberListProvider = provider
    }

    fun setGiftMemberListener(listener: MemberPanelListener?) {
        giftMemberListener = listener
    }

    override fun setMemberListener(listener: MemberPanelListener) {
        giftMemberListener = listener
    }

    open fun setMGiftSendPresenter(giftPresenter: GiftSendAnimationListener?) {
        mGiftSendPresenter = giftPresenter
    }

    open fun setMListener(listener: GiftPanel.SendListener?) {
        mListener = listener
    }

    open fun setMSelectGift(gift: Gift?) {
        mSelectGift = gift
    }

    open fun setMSelectNum(num: GiftNumSelectItem?) {
        mSelectNum = num
    }

    open fun setMSelectPosition(mSelectPosition: Int) {
        this.mSelectPosition = mSelectPosition
    }

    open fun setMSelectedItemPointInScreen(mSelectedItemPointInScreen: PointF?) {
        this.mSelectedItemPointInScreen = mSelectedItemPointInScreen
    }

    fun setMUseNewMemberPanel(mUseNewMemberPanel: Boolean) {
        this.mUseNewMemberPanel = mUseNewMemberPanel
    }

    fun setMemberListProvider(memberListProvider: GiftMemberProvider?) {
        this.memberListProvider = memberListProvider
    }

    /**
     * Pushes the orientation to every sub-panel; setSubPanelStyle also sets it from the config
     * during initializeView.
     */
    open fun setOrientation(orientation: IGiftSubPanel.Orientation) {
        getSubGiftPanels()?.forEach {
            it.value.mOrientation = orientation
        }
    }

    open fun setSendGiftEnable(enable: GiftPanel.PanelMarker?) {
    }

    /**
     * Stores the balance and at once shows it in the amount view in short form.
     */
    override fun setPigletCounts(counts: Long) {
        pigletCounts = counts
        setPigletCount()
    }

    override fun setRoseCounts(counts: Long) {
        roseCounts = counts
        setRoseCount()
    }

    /**
     * Only the sub-panel registered for giftMode receives the list; a mode with no sub-panel drops
     * the data.
     */
    override fun setSubPanelData(giftMode: BoxType, data: List<Gift>?) {
        getSubGiftPanels()?.let {
            it[giftMode]?.setData(data, giftMode)
        }
    }

    override fun setTargetMember(member: Member?) {
        targetMember = member
    }

    override fun setTargetMembers(members: List<Member>?) {
        targetMembers = members
    }

    open fun setSceneId(sceneId: String?) {
        this.sceneId = sceneId
    }

    open fun setSceneType(sceneType: PartyPageType?) {
        this.sceneType = sceneType
    }

    open fun setTargetSource(targetSource: AppFlavor?) {
        this.targetSource = targetSource
    }

    override fun setUseNewMemberPanel(use: Boolean) {
        mUseNewMemberPanel = use
    }

    /**
     * Shortens a balance for display. Examples: 999 gives "999", 1500 gives "1.5k", 25000 gives
     * 25000/10000 = 2.5 and so "2.5w", and 1000000 gives "99w+". 9999 gives 9.999, shown as
     * "10.0k". The decimal separator follows the default locale of String.format.
     */
    private fun getCountStr(num: Long): String {
        return when {
            // The thousands range is 1000 to 9999 inclusive, shown with one decimal as k.
            num in 1000..9999 -> {
                "${String.format("%.1f", num.toFloat() / 1000)}k"
            }
            // The ten-thousands range is 10000 to 999999, divided by 10000 and shown as w.
            num in 10000..999999 -> {
                "${String.format("%.1f", num.toFloat() / 10000)}w"
            }
            // Values above 999999 are capped at the fixed text; zero and negative values fall to
            // the else branch as plain digits.
            num > 999999 -> {
                "99w+"
            }
            else -> {
                "$num"
            }
        }
    }

    private fun setPigletCount() {
        GiftModule.getGiftModule().i(TAG, "setRoseCount:: mCurrRoseCounts=${getRoseCounts()}")
        getPigletAmountView()?.text = getCountStr(getPigletCounts())
    }

    private fun setRoseCount() {
        GiftModule.getGiftModule().i(TAG, "setRoseCount:: mCurrRoseCounts=${getRoseCounts()}")
        getRoseAmountView()?.text = getCountStr(getRoseCounts())
    }

    /**
     * Missing config values fall back to MaskedParty and VERTICAL for every sub-panel.
     */
    private fun setSubPanelStyle() {
        getSubGiftPanels()?.forEach { (_, value) ->
            value.mPanelType = mConfig.panelType ?: GiftModes.MaskedParty
            value.mOrientation = mConfig.mOrientation ?: IGiftSubPanel.Orientation.VERTICAL
        }
    }

    /**
     * Only TextView tabs are styled: bold and selected when active, normal when not; other view
     * types are left unchanged.
     */
    private fun setTabSelect(view: View, isSelect: Boolean) {
        (view as? TextView)?.apply {
            typeface = if (isSelect) {
                Typeface.DEFAULT_BOLD
            } else {
                Typeface.DEFAULT
            }
            isSelected = isSelect
        }
    }

    open fun showSubTab(giftMode: BoxType, show: Boolean) {
        getSubGiftPanelTabs()?.get(giftMode)?.let {
            it.visibility = if (show) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * Only the CLASSIC and AVATAR tabs have tip popups; other modes just hide both tips.
     */
    open fun showPopupNew(giftMode: BoxType, keepSakeTip: String?, show: Boolean) {
        val tabPopus = getSubGiftPanelTabPopus()
        val classicTip = tabPopus?.get(BoxType.CLASSIC)
        val avatarTip = tabPopus?.get(BoxType.AVATAR)
        // Both tips are hidden first, so at most one is visible after the call and show=false
        // clears them both.
        classicTip?.visibility = View.GONE
        avatarTip?.visibility = View.GONE
        if (show) {
            when (giftMode) {
                BoxType.CLASSIC -> {
                    (classicTip as? TextView)?.text = keepSakeTip
                    classicTip?.visibility = View.VISIBLE
                }
                BoxType.AVATAR -> {
                    (avatarTip as? TextView)?.text = keepSakeTip
                    avatarTip?.visibility = View.VISIBLE
                }
                else -> {
                }
            }
        }
    }


    /**
     * Asks before spending; the rose and piglet texts are both formatted with roseCount.
     */
    override fun showGiftPayDialog(roseCount: Int, costType: Int?, cb: (() -> Unit)?) {
        GiftModule.getGiftModule().i(TAG, "showDialog:: ")
        // Does nothing while the previous pay dialog is still showing, so repeated taps don't
        // stack dialogs.
        if (mDialog?.isShowing == true) return
        if (AppInfo.isActivityValid(activity)) {
            mDialog = GiftHintDialog(requireActivity(), GiftBaseHintCallback { cb?.invoke() })
            // costType 0 picks the rose text, 1 the piglet text, and null or any other value falls
            // back to the rose text.
            val content = when (costType) {
                0 -> {
                    getString(
                        R.string.rose_not_enough,
                        roseCount
                    )
                }
                1 -> {
                    getString(
                        R.string.piglet_not_enough,
                        roseCount
                    )
                }
                else -> {
                    getString(
                        R.string.rose_not_enough,
                        roseCount
                    )
                }
            }
            // When showSpendRosesDialog does not return true (false or null), the callback runs at
            // once instead of waiting for the dialog.
            if (mDialog?.showSpendRosesDialog(
                    content = content,
                    isChecked = false,
                    preKey = GiftHintDialog.getSpendGiftDialogKey(),
                    costType = costType ?: 0,
                    roseCount = roseCount,
                    isNewUI = true
                ) != true) {
                cb?.invoke()
            }
        }
    }


    override fun showRedDot(giftMode: BoxType?, show: Boolean, tip: String?) {
        GiftModule.getGiftModule().i(TAG, "showRedDot:: giftMode=${giftMode?.value} show=$show")
        // Looks up the red dot by mode; a null mode or a mode with no dot changes nothing.
        getSubGiftPanelRedDots()?.get(giftMode)?.showDot(show, tip)
    }

    /**
     * Confirmation for changing a frame, with the same guards as the pay dialog: no second dialog
     * while one shows, and only when the activity is valid.
     */
    override fun showWearFrameDialog(result: (() -> Unit)?) {
        GiftModule.getGiftModule().i(TAG, "showWearFrameDialog:: ")
        if (mWearFrameDialog?.isShowing == true) return
        if (AppInfo.isActivityValid(activity)) {
            mWearFrameDialog =
                GiftHintDialog(requireActivity(), GiftBaseAltHintCallback { result?.invoke() })
            // As with the pay dialog, a result other than true runs the result callback at once.
            if (mWearFrameDialog?.showSpendRosesDialog(
                    content = "确定更换此花环？",
                    isChecked = false,
                    preKey = GiftHintDialog.getWearFrameDialogKey()
                ) != true) {
                result?.invoke()
            }
        }

    }

    /**
     * Replaces the single target with a copy of four fields and reloads banners for the new id;
     * the target list is not changed here.
     */
    override fun updateTarget(member: Member) {
        setTargetMember(Member().apply {
            this.id = member?.id
            this.nickname = member?.nickname
            this.avatar_url = member?.avatar_url
            this.avatar = member?.avatar
        })
        mGiftPresenter?.loadBanners(member?.id)
    }

    override fun updateTargetMembers(members: List<Member>) {
        setTargetMembers(members)
    }

    override fun setSendListener(listener: GiftPanel.SendListener?) {
        setMListener(listener)
    }

    /**
     * Applies the builder to a fresh PanelConfig, then merges it with the same rules as
     * setConfig(config).
     */
    override fun setConfig(builder: GiftPanel.PanelConfig.() -> Unit) {
        val config = GiftPanel.PanelConfig()
        config.builder()
        setConfig(config)
    }

    /**
     * Runs cb only when the balance covers price times count; otherwise it shows a toast or opens
     * the buy flow.
     */
    private fun checkCanPay(gift: Gift, cb: () -> Unit): Boolean {
        gift.count = gift.count
        // Piglet gifts are checked against the piglet balance. For example, price 10 times count 5
        // is 50, which is more than 30 piglets, so a toast shows and cb does not run.
        if (gift.cost_type == 1) { // 小猪卷
            if (gift.price * gift.count > getPigletCounts()) {
                ToastUtils.showTextToast("小猪劵不足")
            } else {
                cb.invoke()
            }
            return false
        }
        val member = UserSession.getInstance().getMember()
        // A desc containing "vip" in any case needs a VIP member; without one, or with no session
        // member, the buy flow opens.
        if (gift.desc?.contains("vip", true) == true) {
            if (member == null || !member.vip) {
                gotoPay()
                return false
            }
        }
        // Rose gifts compare price times count with the rose balance; on a shortfall the buy flow
        // opens and the panel hides.
        if (gift.price * gift.count > getRoseCounts()) {
            gotoPay()
            hide()
            return false
        }
        cb.invoke()
        return false
    }

    /**
     * Gift ids that use the confession flow, read from the module config; the list is empty when
     * the config or its fields are missing.
     */
    private fun getConfessionGiftSetting(): List<Int> {
        val config =
            ConfigManager.getModuleConfigPref().get() as AppConfiguration?
        return config?.specific_gifts?.bene_card_gifts ?: emptyList()
    }

    /**
     * Decides which path a send takes; the checks run in order, so a keepsake gift never reaches
     * the confession or animation paths.
     */
    private val sendGiftListener = object {
        fun sendGift(gift: Gift?, selectNum: GiftNumSelectItem?, position: Int, pointInScreen: PointF?) {
            // The send and repeat buttons can pass a null gift when nothing is selected; the toast
            // shows and nothing is sent.
            if (gift == null) {
                ToastUtils.showTextToast("请先选择礼物!")
                return
            }
            // 信物礼物
            if (gift.category == Gift.getGiftTypeKeepsake()) {
                // Keepsake gifts go to the relation and keepsake routes instead of the send
                // presenter.
                sendKeepSakeGift(gift)
                return
            }
            //表白
            if (getConfessionGiftSetting().contains(gift.id)) {
                sendConfession(gift)
                return
            }
            // Blind-box gifts log an extra analytics click event before the normal send; the send
            // itself still happens below.
            if (gift.category == Gift.getGiftTypeBlindBox()) {  // 天使礼物
                // Maps the scene type to the analytics title; unlisted scene types send a null
                // title.
                val sceneName = when (getSceneType()) {
                    PartyPageType.MemberEdit -> "my_page"
                    PartyPageType.AudioRoom -> "public_audio"
                    PartyPageType.AudioTrystDouble -> "TrystDouble"
                    PartyPageType.AudioTrystTriadic -> "AudioTrystTriadic"
                    PartyPageType.ActivityTryst2CP -> "ActivityTryst2CP"
                    PartyPageType.AudioMakeFriends9 -> "MakeFriends9"
                    PartyPageType.AudioGrabSong -> "GrabSong"
                    PartyPageType.Chat -> "msg_detail_page"
                    PartyPageType.KTVParty -> "KTVParty"
                    else -> null
                }
                val analyticsService = ModuleServices.getService(AnalyticsService::class.java)
                if (analyticsService != null) {
                    val event = AnalyticsEvent("app_click")
                    event.put("\$title", sceneName)
                    event.put("\$element_content", "wish_angel")
                    analyticsService.track(event)
                }
            }
            // In AVATAR_RUCKSACK mode the presenter sends exactly one item without the fly
            // animation.
            if (getCurSubGiftMode() == BoxType.AVATAR_RUCKSACK) {
                getMGiftSendPresenter()?.sendGift(
                    context,
                    gift,
                    position,
                    1,
                    getSubGiftPanels()?.get(getCurSubGiftMode())
                )
            } else {
                // Every other mode uses the fly animation with the selected count (1 when none is
                // set), the active sub-panel and the tapped screen point.
                getMGiftSendPresenter()?.flyGift(
                    context,
                    gift,
                    position,
                    selectNum?.num ?: 1,
                    getSubGiftPanels()?.get(getCurSubGiftMode()),
                    pointInScreen
                )
            }
        }
    }

    /**
     * Opens the confession dialog for the first target member, passing the gift id and pack id; a
     * null member is passed as is.
     */
    private fun sendConfession(gift: Gift) {
        val member = getTargetMembers()?.firstOrNull()
        Router2.create("/dranolor/league/send_confession_dialog")
            .withParam("gift_id", gift.id)
            .withParam("pack_id", gift.package_gift_id)
            .withParam("member", member)
            .execute()
    }

    /**
     * Keepsakes need a target that is not the current user. Whether the target is in the relation
     * map picks between the new-relation dialog and the direct keepsake send.
     */
    private fun sendKeepSakeGift(gift: Gift) {
        val targetId: String? = getTargetMembers()?.firstOrNull()?.id
        // With no target a toast shows, but the send-success report at the end still runs.
        if (targetId == null) {
            ToastUtils.showTextToast("没有选中要送信物的人")
        } else {
            // Sending to oneself returns before the report, so it is the only branch that skips
            // it.
            if (targetId == UserSession.getMemberId()) {
                ToastUtils.showTextToast("不能给自己送信物")
                return
            } else {
                // An absent entry means no existing relation; relationType stays null in that
                // case.
                val relationsMap = getRelationsMap()
                val friend = relationsMap[targetId]
                val relationType = friend?.intimacy_relation
                if (!relationsMap.containsKey(targetId)) {
                    // New relations must pass the balance check first; only then does the panel
                    // hide and open the relation dialog with the room id from the router.
                    checkCanPay(gift) {
                        hide()
                        Router2.create("/keepsake/relation/dialog")
                            .withParam("target_member", getTargetMembers()?.firstOrNull())
                            .withParam("keepsake_gift", gift)
                            .withParam("scene_type", getSceneType()?.value ?: "")
                            .withParam("room_id", Router2.navigateUrl("/get/room_id") as? Int)
                            .execute()
                    }
                } else if (gift.extra?.only_for_cp == true) {
                    // The status-2 toast shows before routing. change_to_cp is true unless the
                    // relation type is 1, and a null type counts as 0, so a type-1 friend gets
                    // false and any other type gets true.
                    if (gift.extra?.keepsake_status == 2) {
                        ToastUtils.showTextToast("装扮成功，马上生效~")
                    }
                    (Router2.create("/send/keepsake/gift")
                        .withParam("target_id", getTargetMembers()?.firstOrNull()?.id)
                        .withParam("keepsake_gift", gift)
                        .withParam("change_to_cp", (relationType ?: 0) != 1)
                        .withParam("type", relationType)
                        .withParam("scene_type", getSceneType()?.value ?: "")
                        .withParam("room_id", Router2.navigateUrl("/get/room_id") as? Int)
                        .execute() as RouterCallback<Boolean>).setOnResult {
                        // The panel hides only when the router reports a result, so it stays open
                        // while the keepsake send is pending.
                        hide()
                    }
                } else {
                    if (gift.extra?.keepsake_status == 2) {
                        ToastUtils.showTextToast("装扮成功，马上生效~")
                    }
                    (Router2.create("/send/keepsake/gift")
                        .withParam("target_id", getTargetMembers()?.firstOrNull()?.id)
                        .withParam("keepsake_gift", gift)
                        .withParam("type", relationType)
                        .withParam("scene_type", getSceneType()?.value ?: "")
                        .withParam("room_id", Router2.navigateUrl("/get/room_id") as? Int)
                        .execute() as RouterCallback<Boolean>).setOnResult {
                        hide()
                    }
                }
            }
        }
        // Reports the send with the scene, config category and page name; null values become the
        // text "null" through toString.
        GiftSendReporter.trackGiftSendSuccess(
            pageUrl = "/gift/panel/send/success",
            gift = gift,
            receiver = getTargetMember()?.id,
            sceneName = getSceneType()?.value,
            sceneId = getSceneId().toString(),
            panelName = javaClass.simpleName,
            roomMode = getConfig().giftBoxCategory.toString(),
            pageName = getConfig().panelType?.pageName.toString()
        )
    }

    /**
     * Attaches the click handlers; it runs from initializeView, so the views from bindView must
     * already exist.
     */
    fun initBaseListeners() {
        // A tap on the root view outside the child views hides the panel.
        view?.setOnClickListener {
            hide()
        }
        // Routes item callbacks from every sub-panel to the shared subPanelListener.
        getSubGiftPanels()?.forEach {
            it.value.setListener(subPanelListener)
        }
        // 礼物tab
        getSubGiftPanelTabs()?.forEach {
            // Every tab is made visible here; showSubTab can hide one afterwards.
            it.value.visibility = View.VISIBLE
            // A tap on the current tab is ignored, so the list is not reloaded.
            it.value.setOnClickListener { it1 ->
                if (curSubGiftMode == it.key) return@setOnClickListener
                //礼物面板模式切换
                GiftTracker.trackGiftPanelSwitch(it.key, getSceneId())
                // true asks the presenter to refresh the list for the new mode.
                changeSubPanelAndTab(it.key, true)
                // Selection is read back from the new sub-panel so the send button and banners
                // match that tab.
                mSelectGift = getSubGiftPanels()?.get(it.key)?.getSelectItem()
                mSelectPosition = getSubGiftPanels()?.get(it.key)?.getSelectPosition() ?: 0
                updateBlindBoxBannerView(mSelectGift != null && mSelectGift?.category == Gift.getGiftTypeBlindBox())
                updateCommonBoxBannerView()
                GiftTracker.trackGiftPanelMode(it.key, getTargetMember())
            }
        }
        // Opens the buy dialog, hides the panel and logs the click with the scene type.
        getBuyRoseBtn()?.setOnClickListener {
            buyRose()
            hide()
            GiftTracker.trackBuyRose(getSceneType())
        }
        // NoDoubleClickListener filters rapid repeat taps so one gift isn't sent twice.
        getSendGiftView()?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Reads the gift from the active sub-panel again, since the cached selection may
                // belong to another mode.
                mSelectGift = getSubGiftPanels()?.get(curSubGiftMode)?.getSelectItem()
                // Gifts with sell_type 1 cannot be given and are stopped here.
                if (mSelectGift?.sell_type == 1) {
                    ToastUtils.showTextToast("该礼物不支持赠送给其他人")
                    return
                }
                // Normal-category gifts need enough stock: for example rest_count 3 with count 10
                // shows the shortage toast; a missing rest_count counts as 0.
                if (mSelectGift?.category == Gift.getGiftTypeNormal() && (mSelectGift?.rest_count
                        ?: 0) < (mSelectNum?.num ?: 0)
                ) {
                    ToastUtils.showTextToast("背包礼物数量不足")
                    return
                }
                // Passes the cached count, position and screen point to the send routing.
                sendGiftListener.sendGift(mSelectGift, mSelectNum, mSelectPosition, mSelectedItemPointInScreen)
            }
        })
        // Opens the count picker above the count view.
        getGiftNumView()?.setOnClickListener {
            // The picker is blocked when the active sub-panel disallows multiple counts or the
            // selected gift is a mic effect.
            if (getSubGiftPanels()?.get(curSubGiftMode)?.mEnableSelectMultiNum == false) return@setOnClickListener
            if (mSelectGift?.category == Gift.getGiftTypeMicEffect()) return@setOnClickListener
            // Count options come from the module config.
            val items = (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)
                ?.tt_gift_config?.gift_select_num_list
            // A null or empty config list falls back to the single default count.
            val menuItems = if (items.isNullOrEmpty())
                listOf(GiftNumSelectItem.createDefault()) else items
            // A picked item becomes the selected count.
            showPopupMenu(menuItems) { _, it ->
                mSelectNum = it
                // The arrow shows unless the selected gift is a mic effect.
                if (mSelectGift?.category != Gift.getGiftTypeMicEffect()) {
                    val drawable = resources.getDrawable(R.drawable.gift_arrow_down)
                    getGiftNumView()?.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        drawable,
                        null
                    )
                } else {
                    getGiftNumView()?.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        null
                    )
                }
                // Shows the picked count, or empty text when it has no number.
                getGiftNumView()?.text = mSelectNum?.num?.toString() ?: ""
            }
        }
    }

    /**
     * Receives callbacks from every sub-panel; hide clears it and changeSubPanelAndTab sets it
     * again.
     */
    private val subPanelListener = object : IGiftSubPanel.GiftItemListener {
        @SuppressLint("UseCompatLoadingForDrawables")
        override fun <T : Gift?> onGiftItemSelected(item: T, position: Int, pointInScreen: PointF?) {
            // Caches the selection used by the send button and by showSubPanel.
            mSelectGift = item
            mSelectPosition = position
            mSelectedItemPointInScreen = pointInScreen
            val drawable = resources.getDrawable(R.drawable.gift_arrow_down)
            // Only the sub-panel of the current mode gets the selection and sets the count view's
            // arrow.
            getSubGiftPanels()?.forEach { (mode, p) ->
                if (mode == curSubGiftMode) {
                    p.setSelectItem(item, position)
                    if (!p.mEnableSelectMultiNum) {
                        mSelectNum = GiftNumSelectItem.createDefault()
                        getGiftNumView()?.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            null,
                            null
                        )
                    } else {
                        getGiftNumView()?.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            drawable,
                            null
                        )
                    }
                    getGiftNumView()?.text = mSelectNum?.num.toString()
                }
            }
            // Banner updates follow the new item: the blind-box banner shows only for blind-box
            // gifts.
            updateBlindBoxBannerView(item?.category == Gift.getGiftTypeBlindBox())
            updateCpBlindBoxBannerView(item)
            updateCommonBoxBannerView()
            // The count returns to the default after every selection, whatever the multi-count
            // branch above set.
            mSelectNum = GiftNumSelectItem.createDefault()
            getGiftNumView()?.text = mSelectNum?.num.toString()
            // The final arrow state depends only on whether the item is a mic effect: none for mic
            // effects, the down arrow otherwise.
            if (item?.category != Gift.getGiftTypeMicEffect()) {
                getGiftNumView()?.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    drawable,
                    null
                )
            } else {
                getGiftNumView()?.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
            }
        }

        // A direct item click sends through the presenter straight to the server; the selectNum
        // and point arguments are not used.
        override fun onGiftItemClick(item: Gift?, selectNum: Int, pointInScreen: PointF?) {
            mGiftPresenter?.sendGiftToServer(item)
        }

        // Any view click inside a sub-panel only switches the presenter's loading state on.
        override fun onViewClick(v: View?) {
            mGiftPresenter?.setLoading(true)
        }
    }


    /**
     * Opens the rose purchase dialog through the router; buy-button and shortfall paths both use
     * it.
     */
    override fun buyRose() {
        Router2.navigateUrl("/pay/buy_rose_dialog")
    }

    /**
     * Shows the shortfall toast, then opens the buy dialog.
     */
    private fun gotoPay() {
        GiftModule.getGiftModule().i(TAG, "gotoPay:: 玫瑰数不足去支付页")
        ToastUtils.showResToast(R.string.gift_rose_not_enough)
        buyRose()
    }

    /**
     * Shows the current mode's sub-panel, reading its selection first so the banners match it
     * before the switch.
     */
    private fun showSubPanel() {
        this.mSelectGift = getSubGiftPanels()?.get(curSubGiftMode)?.getSelectItem()
        this.mSelectPosition = getSubGiftPanels()?.get(curSubGiftMode)?.getSelectPosition() ?: 0
        updateBlindBoxBannerView(mSelectGift != null && mSelectGift?.category == Gift.getGiftTypeBlindBox())
        updateCommonBoxBannerView()
        // Called without the refresh flag, so the interface's default decides whether the list
        // reloads.
        changeSubPanelAndTab(curSubGiftMode)
        // Sets the presenter's loading state once the mode is applied.
        mGiftPresenter?.setLoading(true)
        GiftTracker.trackGiftPanelSwitch(curSubGiftMode, getSceneId())
    }

    /**
     * Makes giftMode current: shows its sub-panel and hides the others, sets up the count view,
     * attaches the listener and styles the tabs.
     */
    override fun changeSubPanelAndTab(giftMode: BoxType, needRefreshTabData: Boolean) {
        GiftModule.getGiftModule()
            .i(TAG, "TabDebug changeSubPanelAndTab:: giftMode=${giftMode.value} + needRefreshTabData:$needRefreshTabData")
        // Set first, so the loop below and later handlers see the new mode.
        setCurSubGiftMode(giftMode)

        getSubGiftPanels()?.forEach { (mode, p) ->
            if (mode == curSubGiftMode) {
                p.show()
                // The list reloads only on request, such as from a tab tap.
                if (needRefreshTabData) {
                    mGiftPresenter?.refreshGiftList()
                }
                GiftModule.getGiftModule()
                    .i(
                        TAG,
                        "changeSubPanelAndTab:: giftMode=${giftMode.value}，mEnableSelectMultiNum：${p.mEnableSelectMultiNum}"
                    )
                // Sub-panels without multi-count support force the default count and drop the
                // arrow, so the count can't be changed.
                if (p.mEnableSelectMultiNum.not()) {
                    mSelectNum = GiftNumSelectItem.createDefault()
                    getGiftNumView()?.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        null
                    )
                } else {
                    val drawable = resources.getDrawable(R.drawable.gift_arrow_down)
                    getGiftNumView()?.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        drawable,
                        null
                    )
                }
                getGiftNumView()?.text = mSelectNum?.num.toString()
            } else {
                p.hide()
            }
            // Every sub-panel, shown or hidden, gets the listener again, undoing the clearing done
            // in hide.
            p.setListener(subPanelListener)
        }
        // Only the current mode's tab ends up bold and selected.
        getSubGiftPanelTabs()?.forEach { (mode, p) ->
            setTabSelect(p, curSubGiftMode == mode)
        }
    }

    /**
     * Shows the count options in a popup list; the adapter gets the window and calls listener when
     * an item is picked.
     */
    private fun showPopupMenu(
        menuItems: List<GiftNumSelectItem>,
        listener: GiftSendNumPopupMenuListAdapter.OnMenuItemClickListener
    ) {
        // Inflated with a null parent because the PopupWindow, not a view group, hosts the
        // content.
        val popupView = LayoutInflater.from(context).inflate(R.layout.gift_send_num_popup, null)
        val popupWindow = PopupWindow(
            popupView,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        popupWindow.contentView = popupView
        val recyclerView = popupView.findViewById<RecyclerView>(R.id.rv_menu)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val adapter = GiftSendNumPopupMenuListAdapter(requireContext(), menuItems, popupWindow)
        recyclerView.adapter = adapter
        adapter.setListener(listener)

        // 设置 PopupWindow 的背景为透明
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With a transparent background, outside touch and focus set, a tap outside or the back
        // key closes the popup.
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        val location = IntArray(2)
        // The popup is measured unspecified to get its height before showing, then placed above
        // the count view: a view top at y 1500 with a 400 px popup gives y 1100; x matches the
        // view's left edge.
        getGiftNumView()?.getLocationOnScreen(location)
        // 获取视图的尺寸
        popupView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // 计算 PopupWindow 的高度
        val popupHeight = popupView.measuredHeight
        // 显示 PopupWindow，并根据按钮的位置动态设置偏移量
        popupWindow.showAtLocation(
            getGiftNumView(), Gravity.NO_GRAVITY,
            location[0], location[1] - popupHeight
        )
    }
}
