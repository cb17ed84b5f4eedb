/*
 * A RelativeLayout emoji panel: a ViewPager of emoji pages tied to a TabLayout, with the set of
 * pages chosen by the scene type given at construction. init inflates the binding once and stores
 * the scene type, dice URL and hide-gif flag. It then calls initTabLayout, which builds the shared
 * page list, the adapter and the page-change listener, and calls initTabsWithScene to fill the
 * pages and tab views, in some scenes after an asynchronous fetch. Clicks inside pages come back
 * through one shared listener, which inserts emoji keys into the EditText from setUpWithEditText
 * or passes GIF URLs to the EmojiGifListener.
 */
package com.daltavia.core.uikit.emoji.view

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.cydanix.feature.config.bean.AppConfiguration
import com.daltavia.core.uikit.databinding.UikitEmojiBaseBinding
import com.daltavia.core.uikit.emoji.adapter.EmojiPagerAdapter
import com.daltavia.core.uikit.emoji.bean.EmojiCustom
import com.daltavia.core.uikit.emoji.bean.EmojiGif
import app.config6.ConfigManager
import app.util.AppInfo.isContextValid
import app.emoji.custom.EmojiGifManager
import app.emoji.custom.EmojiResManager
import app.image2.ImageLoader
import app.log4.Logger2
import permissionconfig.PermissionGroups
import app.services.ServiceLocator
import app.analytics3.ClickEvent
import app.moment.tracking.MomentTracker as EventTracker
import app.resources.ids.AttributeIds
import app.resources.ids.ColorIds
import app.resources.ids.DrawableIds
import app.resources.ids.LayoutIds
import app.resources.ids.ViewIds

class UiKitEmojiView : RelativeLayout {

    /**
     * View binding; null until init runs, and init builds the panel only while it is still null.
     */
    private var mView: UikitEmojiBaseBinding? = null
    private var pagerAdapter: EmojiPagerAdapter? = null
    /**
     * Page views backing the adapter; their order is both the pager order and the tab order, so
     * the index fields below are positions in this list.
     */
    private var list: ArrayList<View>? = null
    private var editText: EditText? = null
    /**
     * True until the collection page is first selected, so a swipe to that page loads the
     * collection only once.
     */
    private var mIsFirstCome = true
    /**
     * Pager positions of the normal, collection and hot pages; -1 means that page is absent, and
     * -1 never matches a real position in onPageSelected.
     */
    private var INDEX_NORMAL_EMOJI = -1
    private var INDEX_COLLECT_EMOJI = -1
    private var INDEX_HOT_EMOJI = -1

    // 用来确定ViewRely展示的时候，不是所有的TAB都要发送请求，并且防止重复下载
    private var momentIndexSet = hashSetOf<Int>()

    private var emojiNormalView: UiKitEmojiNormalView? = null
    private var emojiCollectionView: UiKitEmojiCollectionView? = null
    private var emojiGifView: UiKitEmojiGifView? = null

    enum class SceneType {
        SMALL_TEAM,//小队直播间
        MESSAGE_INPUT,//私信详情页
        MOMENT_INPUT,
        PUBLIC_LIVE,
    }

    /**
     * Read by initTabsWithScene, so it must be set before initTabLayout runs. setSceneType after
     * construction only changes analytics and getCollectionGif, not the pages already built.
     */
    private var emojiSceneType: SceneType? = null
    /**
     * Extra GIF URL shown on the collection page in the PUBLIC_LIVE scene before the stored
     * collection loads.
     */
    private var diceUrl: String? = null

    // 是否隐藏“最近”栏和“热门”栏表情gif
    private var hideEmojiGif = false

    fun setSceneType(emojiSceneType: SceneType) {
        this.emojiSceneType = emojiSceneType
    }

    /**
     * Maps a raw pager position to the element label sent with click analytics; positions above 2
     * give an empty string. The label follows the position, not the page type, so a scene with a
     * different page order reports the same labels.
     */
    private fun getElementContent(position: Int): String {
        return when (position) {
            0 -> {
                "表情_表情"
            }

            1 -> {
                "表情_收藏"
            }

            2 -> {
                "表情_HOT"
            }

            else -> ""
        }
    }

    val permissions = PermissionGroups.REQUIRED_PERMISSIONS

    interface EmojiGifListener {
        fun clickEmojiGif(url: String)
    }

    fun setListener(gifListener: EmojiGifListener?) {
        this.gifListener = gifListener
    }

    /**
     * Receives GIF URLs from the shared click listener; while it is null, GIF clicks are dropped.
     */
    private var gifListener: EmojiGifListener? = null

    /**
     * Wires the back (delete) image to send a KEYCODE_DEL key-down to the attached EditText, which
     * deletes like the keyboard backspace key. It does nothing while no EditText is attached.
     */
    private fun initRemoveLisenter() {
        mView?.backImage?.setOnClickListener {
            editText?.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        }
    }

    private fun initTabLayout(hideEmojyiGif: Boolean) {
        list = arrayListOf()
        // The adapter holds this same list, so pages added later show up after
        // notifyDataSetChanged.
        pagerAdapter = EmojiPagerAdapter(list!!)
        mView!!.viewPager.adapter = pagerAdapter
        // setupWithViewPager makes the TabLayout rebuild its tabs from the adapter, so tab objects
        // exist only after the adapter has been notified of the pages.
        mView!!.tabLayout.setupWithViewPager(mView!!.viewPager)
        mView?.tabLayout?.setSelectedTabIndicator(0)
        initTabsWithScene()

        mView!!.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageScrollStateChanged(state: Int) {}

            // Recolours every tab indicator so only the selected one is highlighted, then picks
            // per-page behaviour: the delete button is shown only on the normal emoji page. The
            // collection loads on its first visit, and moment GIF pages load when their list is
            // still empty.
            override fun onPageSelected(position: Int) {
                Logger2.i("UikitEmojiView", "onPageSelected:: p0:$position")
                for (i in list!!.indices) {
                    val customView = mView!!.tabLayout.getTabAt(i)?.customView
                    customView?.findViewById<View>(ViewIds.tabIndicator)
                        ?.setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                if (position == i) ColorIds.indicatorSelected else ColorIds.indicatorUnselected
                            )
                        )
                }
                when (position) {
                    INDEX_NORMAL_EMOJI -> {
                        mView?.backImage?.visibility = View.VISIBLE
                    }

                    INDEX_COLLECT_EMOJI -> {
                        if (mIsFirstCome) {
                            getCollectionGif()
                            mIsFirstCome = false
                        }
                        mView?.backImage?.visibility = View.GONE
                    }

                    in momentIndexSet -> {
                        loadMomentEmojiGift(position)
                        mView?.backImage?.visibility = View.GONE
                    }

                    else -> mView?.backImage?.visibility = View.GONE
                }
                // Click analytics are sent only for the SMALL_TEAM and MESSAGE_INPUT scenes.
                when (emojiSceneType) {
                    SceneType.SMALL_TEAM -> {
                        ServiceLocator.getService(EventTracker::class.java)?.track(
                            ClickEvent(
                                "小队直播间",
                                getElementContent(position)
                            )
                        )
                    }

                    SceneType.MESSAGE_INPUT -> {
                        ServiceLocator.getService(EventTracker::class.java)?.track(
                            ClickEvent(
                                "私信详情",
                                getElementContent(position)
                            )
                        )
                    }

                    else -> {}
                }
            }
        })
    }

    /**
     * The value goes to setBackgroundResource, so callers must pass a drawable or color resource
     * id, not a packed color int.
     */
    fun setTabLayoutBgColor(color: Int) {
        mView?.tabLayout?.setBackgroundResource(color)
    }

    /**
     * Builds pages and tabs for the current scene. PUBLIC_LIVE and MESSAGE_INPUT build them in the
     * fetch callback. Any other scene builds them synchronously: normal, collection and hot pages,
     * then one preview page per downloaded emoji pack.
     */
    private fun initTabsWithScene() {
        if (emojiSceneType == SceneType.PUBLIC_LIVE) {
            mView?.backImage?.visibility = GONE
            // 动态化请求数据
            EmojiGifManager.instance
                .fetchGifsByParent(context, "0", 0) { success, list ->
                    if (success) {
                        // The HOT category goes first so it becomes position 0. For example, a
                        // response [A, HOT, B] gives pages HOT(0), A(1), B(2) and collection(3).
                        val isHot = list?.find { it.name == "HOT" }
                        if (isHot != null) {
                            this.list!!.add(
                                UiKitEmojiMomentGifView(
                                    context,
                                    isHot.id,
                                    isHot.name,
                                    listener
                                )
                            )
                        }
                        list?.filter { it.name != "HOT" }?.forEach {
                            this.list!!.add(
                                UiKitEmojiMomentGifView(
                                    context,
                                    it.id,
                                    it.name,
                                    listener
                                )
                            )
                        }
                        // The collection page is always last, and on a failed fetch it is the only
                        // page.
                        emojiCollectionView = UiKitEmojiCollectionView(context, listener)
                        this.list!!.add(emojiCollectionView!!)
                    } else {

                        emojiCollectionView = UiKitEmojiCollectionView(context, listener)
                        this.list!!.add(emojiCollectionView!!)
                    }
                    pagerAdapter!!.notifyDataSetChanged()
                    // Positions are worked out again from the final list, so earlier entries are
                    // cleared before moment pages are recorded.
                    momentIndexSet.clear()
                    this.list!!.forEachIndexed { index, any ->
                        when (any) {
                            is UiKitEmojiMomentGifView -> {
                                if (any.tagName == "HOT") {
                                    INDEX_HOT_EMOJI = index
                                    setCustomTab(
                                        index,
                                        DrawableIds.hotEmojiTab,
                                        ContextCompat.getColor(
                                            context,
                                            if (index == 0) ColorIds.indicatorSelected else ColorIds.indicatorUnselected
                                        )
                                    )
                                } else {
                                    // A category whose id equals the configured parent id gets the
                                    // special hot icon. The id falls back to 340 when the
                                    // configuration or any field on the path is null.
                                    if (any.tagId == (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.tt_ab_switch?.private_chat_hot_emotion_parent_id ?: 340) {
                                        setCustomTab(
                                            index,
                                            DrawableIds.privateChatHotTab,
                                            ContextCompat.getColor(
                                                context,
                                                if (index == 0) ColorIds.indicatorSelected else ColorIds.indicatorUnselected
                                            )
                                        )
                                    } else {
                                        setCustomTab(
                                            index,
                                            0,
                                            ContextCompat.getColor(
                                                context,
                                                if (index == 0) ColorIds.indicatorSelected else ColorIds.indicatorUnselected
                                            ),
                                            tagName = any.tagName
                                        )
                                    }
                                }
                                // Only the first page is loaded up front; the others load when
                                // onPageSelected finds their position in momentIndexSet.
                                if (index == 0) {
                                    loadMomentEmojiGift(index)
                                }
                                momentIndexSet.add(index)

                            }

                            is UiKitEmojiCollectionView -> {
                                INDEX_COLLECT_EMOJI = index
                                setCustomTab(
                                    index,
                                    DrawableIds.collectionTab,
                                    ContextCompat.getColor(
                                        context,
                                        if (index == 0) ColorIds.indicatorSelected else ColorIds.indicatorUnselected
                                    )
                                )
                                // 先初始化最近的tab信息
                                if (index == 0) {
                                    getCollectionGif()
                                }
                            }
                        }

                    }
                }
        } else if (emojiSceneType == SceneType.MESSAGE_INPUT) {
            mView?.backImage?.visibility = GONE
            // 动态化请求数据
            EmojiGifManager.instance
                .fetchGifsByParent(context, "0", 0) { success, list ->
                    if (success) {
                        // Pages are added in response order, then the normal and collection pages.
                        // For example, [X, Y] gives X(0), Y(1), normal(2), collection(3), so
                        // INDEX_NORMAL_EMOJI becomes 2.
                        list?.forEach { data ->
                            this.list!!.add(
                                UiKitEmojiMomentGifView(
                                    context,
                                    data.id,
                                    data.name,
                                    listener
                                )
                            )
                        }
                    }
                    emojiNormalView = UiKitEmojiNormalView(context, listener)
                    this.list!!.add(emojiNormalView!!)
                    emojiCollectionView = UiKitEmojiCollectionView(context, listener)
                    this.list!!.add(emojiCollectionView!!)
                    pagerAdapter!!.notifyDataSetChanged()
                    this.list?.forEachIndexed { index, viewData ->
                        if (viewData is UiKitEmojiMomentGifView) {
                            if (viewData.tagId == (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.tt_ab_switch?.private_chat_hot_emotion_parent_id ?: 340) {
                                setCustomTab(
                                    index,
                                    DrawableIds.privateChatHotTab,
                                    ContextCompat.getColor(
                                        context,
                                        if (index == 0) ColorIds.indicatorSelected else ColorIds.indicatorUnselected
                                    )
                                )
                            } else {
                                setCustomTab(
                                        index,
                                        0,
                                        ContextCompat.getColor(
                                            context,
                                            if (index == 0) ColorIds.indicatorSelected else ColorIds.indicatorUnselected
                                        ),
                                        tagName = viewData.tagName
                                    )
                            }
                            momentIndexSet.add(index)
                            if (index == 0) {
                                loadMomentEmojiGift(index)
                            }
                        } else if (viewData is UiKitEmojiCollectionView) {
                            INDEX_COLLECT_EMOJI = index
                            setCustomTab(
                                index,
                                DrawableIds.collectionTab,
                                ContextCompat.getColor(
                                    context,
                                    if (index == 0) ColorIds.indicatorSelected else ColorIds.indicatorUnselected
                                )
                            )
                            // 先初始化最近的tab信息
                            if (index == 0) {
                                getCollectionGif()
                            }
                        } else if (viewData is UiKitEmojiNormalView) {
                            INDEX_NORMAL_EMOJI = index
                            setCustomTab(
                                index,
                                DrawableIds.normalEmojiTab,
                                ContextCompat.getColor(
                                    context,
                                    if (index == 0) ColorIds.indicatorSelected else ColorIds.indicatorUnselected
                                )
                            )
                        }
                    }
                }
        } else {
            // The normal page is always position 0 here; with the gif pages shown, the collection
            // is 1 and hot is 2, which matches the fixed indices set below.
            emojiNormalView = UiKitEmojiNormalView(context, listener)
            list!!.add(emojiNormalView!!)
            if (!hideEmojiGif) {
                // 初始化最近和热门的view和栏
                emojiCollectionView = UiKitEmojiCollectionView(context, listener)
                emojiGifView = UiKitEmojiGifView(context, listener)
                list!!.add(emojiCollectionView!!)
                list!!.add(emojiGifView!!)
                getCollectionGif()
                getHotEmojiGif()
            }

            // 初始化预览视图展示，下载下来的预览可以预览
            var downloadedEmojiTabs = EmojiResManager.getDownloadedEmojiTabs()
            if (emojiSceneType != SceneType.MOMENT_INPUT) {
                downloadedEmojiTabs?.forEach {
                    // A pack with a null id gets an empty id string.
                    UiKitEmojiPreviewView(context, it.id ?: "").apply {
                        setOnClickEmojiListener(listener)
                    }.run { list?.add(this) }
                }
            }
            pagerAdapter!!.notifyDataSetChanged()
            INDEX_NORMAL_EMOJI = 0
            setCustomTab(
                0,
                DrawableIds.normalEmojiTab,
                ContextCompat.getColor(context, ColorIds.indicatorSelected)
            )
            // 当不隐藏的时候才有 收藏 和 热门 的 emoji 的tab块。
            var preIndex = 0
            if (!hideEmojiGif) {
                INDEX_COLLECT_EMOJI = 1
                setCustomTab(
                    1,
                    DrawableIds.collectionTab,
                    ContextCompat.getColor(context, ColorIds.indicatorUnselected)
                )
                INDEX_HOT_EMOJI = 2
                setCustomTab(
                    2,
                    DrawableIds.hotEmojiTab,
                    ContextCompat.getColor(
                        context,
                        ColorIds.indicatorUnselected
                    )
                )
                preIndex = 2
            }
            if (emojiSceneType != SceneType.MOMENT_INPUT) {
                if (!downloadedEmojiTabs.isNullOrEmpty()) {
                    downloadedEmojiTabs.forEach {
                        setCustomTab(
                            preIndex + 1,
                            0,
                            ContextCompat.getColor(
                                context,
                                ColorIds.indicatorUnselected
                            ), iconUrl = it.icon
                        )
                        preIndex++
                    }
                }
            }
        }
    }

    /**
     * Inflates a tab view, colours its indicator, and sets the first available content: a drawable
     * resource, else an image URL, else a text label. It then installs the view on the tab at
     * index. It returns early for an invalid context or an index past the page list, and does
     * nothing when the TabLayout has no tab there yet.
     */
    private fun setCustomTab(
        index: Int,
        iconResId: Int = 0,
        color: Int,
        iconUrl: String? = null,
        tagName: String? = null
    ) {
        if (!isContextValid(context)) {
            return;
        }
        if(index>=list!!.size){
            return;
        }
        val nary = LayoutInflater.from(context)
            .inflate(LayoutIds.emojiTabItem, null, false)
        nary.findViewById<View>(ViewIds.tabIndicator)
            .setBackgroundColor(color)
        val tabImage = nary.findViewById<ImageView>(ViewIds.tabIcon)
        if (iconResId != 0) {
            tabImage.setImageResource(iconResId)
        } else if (!TextUtils.isEmpty(iconUrl)) {
            ImageLoader.load(tabImage, iconUrl)
        } else if (!tagName.isNullOrEmpty()) {
            nary.findViewById<TextView>(ViewIds.tabText).text = tagName
        }

        mView!!.tabLayout.getTabAt(index)?.customView = nary
    }

    /**
     * Passes a new GIF path to the collection page, if one exists in this scene.
     */
    fun addEmojiCollection(path: String?) {
        emojiCollectionView?.addCollectionGif(path)
    }

    /**
     * Replaces the current selection with text; a negative selection start or end (no cursor) is
     * clamped to 0, so the text then goes at the start. The cursor is then moved to the end of the
     * whole text, not just past the inserted part. For example, "ab|cd" plus "[x]" gives "ab[x]cd"
     * with the cursor at 7.
     */
    private fun setEmojiText(text: String?) {
        val edtTxt = editText ?: return
        val editable: Editable? = edtTxt.text
        var start: Int = edtTxt.selectionStart
        var end: Int = edtTxt.selectionEnd
        if (start < 0) {
            start = 0
        }
        if (end < 0) {
            end = 0
        }
        editable?.replace(start, end, text)
        edtTxt.setText(editable)
        val selectionLength = edtTxt.text?.length ?: 0
        edtTxt.setSelection(selectionLength)
    }

    /**
     * In PUBLIC_LIVE with a dice URL, the collection page shows that URL right away. Then setList
     * is called again with the stored collection once it loads.
     */
    fun getCollectionGif() {
        if (emojiSceneType == SceneType.PUBLIC_LIVE && !diceUrl.isNullOrEmpty()) {
            emojiCollectionView?.setList(arrayListOf(diceUrl ?: ""))
        }
        EmojiGifManager.instance
            .loadCollectedGifs(context, object : EmojiGifManager.CollectionListener {
                override fun getCollectionGif(list: ArrayList<String>?) {
                    emojiCollectionView?.setList(list)
                }
            })
    }

    /**
     * Fills the hot GIF page, which exists only in the default scene with gifs shown; in other
     * cases emojiGifView is null and the result is ignored.
     */
    fun getHotEmojiGif() {
        EmojiGifManager.instance
            .loadHotGifs(context, object : EmojiGifManager.CollectionListener {
                override fun onSuccess(list: ArrayList<EmojiGif>?) {
                    emojiGifView?.setList(list)
                }
            })
    }

    /**
     * Loads a moment category page only when it has no items yet, which avoids a second download
     * on later selections. Each returned link is used as both the original and the thumbnail, for
     * both the animated and still fields. Positions outside the list or pages of other types are
     * ignored.
     */
    fun loadMomentEmojiGift(index: Int) {
        val contentView = list?.get(index)
        if (contentView is UiKitEmojiMomentGifView && contentView.list.isNullOrEmpty()) {
            EmojiGifManager.instance
                .fetchGifsByParent(context, contentView.tagId ?: "", 1) { success, list ->
                    if (success) {
                        list?.let { dataList ->
                            contentView.setList(ArrayList(dataList.map {
                                EmojiGif().apply {
                                    origin = EmojiGif.EmojiBaseGif().apply {
                                        gif = it.link
                                        gif_still = it.link
                                    }
                                    thumb = EmojiGif.EmojiBaseGif().apply {
                                        gif = it.link
                                        gif_still = it.link
                                    }
                                }
                            }))
                        }
                    }
                }
        }

    }


    /**
     * One listener shared by every page. GIF clicks with a null or empty URL are dropped. Custom
     * emoji insert their key at the cursor, then are saved as recent: the full emoji when a custom
     * list exists, else only the key.
     */
    private val listener = object : UiKitEmojiNormalView.EmojiClickListener {
        override fun clickEmojiGif(url: String?, tagName: String?) {
            if (!url.isNullOrEmpty()) {
                gifListener?.clickEmojiGif(url)
            }
        }

        override fun onCustomEmojiClick(text: EmojiCustom) {
            setEmojiText(text.getKey())
            if (EmojiResManager.hasCustomEmojiList()) {
                EmojiResManager.saveLatelyPreviewEmoji(text)
            } else {
                EmojiResManager.saveLatelyEmojiKeys(text.getKey())
            }
        }
    }

    /**
     * The target for emoji insertion and delete key events; it can be set or replaced at any time,
     * and null turns both off.
     */
    fun setUpWithEditText(editText: EditText?) {
        this.editText = editText
    }

    fun clearEditText() {
        editText?.text?.clear()
    }

    /**
     * Programmatic constructor; the scene type and dice URL must be given here because the tabs
     * are built during construction.
     */
    constructor(
        context: Context,
        hideEmojiGif: Boolean,
        sceneType: SceneType? = null,
        diceUrl: String? = null
    ) : super(context) {
        init(
            null, 0,
            hideEmojiGif, sceneType, diceUrl
        )
    }

    /**
     * Runs only once, while the binding is null. A styled attribute, when attrs is present,
     * replaces the hideEmojiGif argument, with a default of false. Scene, dice URL and flag are
     * stored before initTabLayout because the tab building reads them.
     */
    fun init(
        attrs: AttributeSet?,
        defStyle: Int,
        hideEmojiGif: Boolean,
        emojiSceneType: SceneType? = null,
        diceUrl: String? = null
    ) {
        if (mView == null) {
            mView =
                UikitEmojiBaseBinding.inflate(LayoutInflater.from(context), this, true)
            // 这里进行赋值。
            this.hideEmojiGif = hideEmojiGif
            if (attrs != null) {
                val a = context.obtainStyledAttributes(attrs, AttributeIds.uiKitEmojiView, defStyle, 0)
                this.hideEmojiGif =
                    a.getBoolean(AttributeIds.uiKitEmojiViewHideEmojiGif, false)
                a.recycle()
            }
            this.emojiSceneType = emojiSceneType
            this.diceUrl = diceUrl
            initTabLayout(hideEmojiGif)
            initRemoveLisenter()
        }
    }

    /**
     * XML constructor; the scene type defaults to null, which gives the default scene, and
     * hideEmojiGif comes from the layout attribute.
     */
    constructor(context: Context, attrs: AttributeSet, sceneType: SceneType? = null) : super(
        context,
        attrs
    ) {
        init(attrs, 0, false, sceneType)
    }
}
