/*
 * Drives the album screen, which is a three-page pager of media lists with a sliding tab
 * indicator, a folder drop-down in the title bar, a strip of selected media that can be reordered
 * by drag, and an optional row of AI templates. Selection state, folder data and the template all
 * live in the MediaSelectionManager singleton; the fragment registers itself as its listener and
 * redraws the title, counters and panels when it calls back. Folder callbacks carry a page index
 * and are dropped unless that index matches currentPagePosition. Whether the manager reports
 * isCallbackEnabled picks between two layouts: a white title bar with a confirm action, or a dark
 * pager screen with a bottom cancel button.
 */
package com.daltavia.photo.album

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.util.dpToPx as dp2pxInt
import app.picker.MediaSelectionListener
import app.picker.MediaSelectionManager
import selector.R
import com.luck.picture.lib.listener.OnAlbumItemClickListener
import com.luck.picture.lib.config.PicturePopWindowConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.LocalMediaFolder
import com.luck.picture.lib.tools.ScreenUtils
import com.luck.picture.lib.widget.FolderPopWindow
import com.cydanix.core.common.data.moment.MomentAiTemplate
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.selector.databinding.YdPhotoAlbumFragmentBinding
import com.daltavia.photo.album.adapter.AiTemplateAiAdapter
import com.daltavia.photo.album.adapter.OnTemplateSelectListener
import com.daltavia.photo.album.adapter.PaGridAdapter
import com.daltavia.photo.album.adapter.PaViewPagerAdapter
import com.daltavia.photo.album.decoration.SpaceItemDecoration
import com.daltavia.photo.album.itemtouch.PaTouchCallback

/**
 * Acts as the manager's selection listener and as the folder pop-up's item click listener, so both
 * feed the same title and panel updates.
 */
class PhotoAlbumFragment :
    BaseFragment(),
    MediaSelectionListener,
    OnAlbumItemClickListener {

    companion object {
        /**
         * Stores the category type both in the arguments and in the field; onCreate reads it again
         * from the arguments, and the arguments are what Android hands back when it recreates the
         * fragment.
         */
        fun newInstance(args: Bundle): PhotoAlbumFragment {
            val fragment = PhotoAlbumFragment()
            fragment.arguments = args
            fragment.mDefaultSingleType = args.getInt("intent_category_type", 0)
            return fragment
        }
    }

    /**
     * Set in onCreateView; every other method reads it, so none of them may run before the view
     * exists.
     */
    private lateinit var mViewBinding: YdPhotoAlbumFragmentBinding
    /**
     * Holds the per-page fragments; contentViewNeedTouchEvent reaches into them through it.
     */
    private var adapter: PaViewPagerAdapter? = null
    private var mAiAdapter: AiTemplateAiAdapter? = null
    /**
     * Stays null until the end of initView; every use goes through a null-safe call.
     */
    private var folderWindow: FolderPopWindow? = null
    private var mDefaultSingleType = 0
    /**
     * Index of the visible pager page, written only by onPageSelected; folder callbacks and
     * refreshFolders are keyed by it.
     */
    private var currentPagePosition = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = YdPhotoAlbumFragmentBinding.inflate(inflater)
        return mViewBinding.root
    }

    /**
     * Styles the status bar before any view exists: a black, non-light status bar in the pager
     * layout, or immersive mode in callback mode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDefaultSingleType = arguments?.getInt("intent_category_type", 0) ?: 0
        context?.let {
            if (!MediaSelectionManager.getInstance().isCallbackEnabled()) {
                setStatusColor(ContextCompat.getColor(it, R.color.pa_black))
                setLightStatus(false)
            } else {
                setImmersive(true)
            }
        }
    }

    /**
     * The order matters: initView builds the adapters and the folder window, and initData
     * registers for manager callbacks only after the views those callbacks touch are ready.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        initView(mViewBinding)
        initListener(mViewBinding)
        initData()
    }

    /**
     * Tells the manager the album is gone whenever the fragment is destroyed, however it was
     * closed.
     */
    override fun onDestroy() {
        super.onDestroy()
        MediaSelectionManager.getInstance().notifyAlbumFinish()
    }

    private fun initData() {
        MediaSelectionManager.getInstance().addMediaListener(this)
    }

    /**
     * Each tab label jumps the pager to its page, with 0, 1 and 2 in left-to-right order, and
     * recolours the labels through updatePosition.
     */
    private fun initListener(mViewBinding: YdPhotoAlbumFragmentBinding) {
        mViewBinding.confirmText.setOnClickListener {
            updatePosition(0)
        }
        mViewBinding.durationText.setOnClickListener {
            updatePosition(1)
        }
        mViewBinding.emptyText.setOnClickListener {
            updatePosition(2)
        }
    }

    private fun initView(mViewBinding: YdPhotoAlbumFragmentBinding) {
        mViewBinding.titleBar.leftIcon.setOnClickListener {
            activity?.finish()
            activity?.overridePendingTransition(R.anim.pa_window_fade_out, R.anim.pa_window_fade_in)
        }
        mViewBinding.titleBar.actionText.setOnClickListener {
            MediaSelectionManager.getInstance().finishSelection()
        }
        mViewBinding.cancelText.text = getString(R.string.pa_album_cancel)
        // In callback mode the pager tabs, content area and back icon are hidden, the title bar
        // turns white with a visible confirm action, and the bottom bar moves down by 47dp.
        if (MediaSelectionManager.getInstance().isCallbackEnabled()) {
            val layoutParams = mViewBinding.bottomBar.layoutParams
            val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
            marginLayoutParams.topMargin = dp2pxInt(47)
            mViewBinding.bottomBar.layoutParams = marginLayoutParams
            mViewBinding.emptyView.visibility = View.VISIBLE
            mViewBinding.bottomBar.setBackgroundResource(R.drawable.pa_black_alpha_20)
            mViewBinding.titleBar.actionText.visibility = android.view.View.VISIBLE
            mViewBinding.titleBar.centerLayout.background = null
            mViewBinding.titleBar.root.setBackgroundColor(
                resources.getColor(
                    R.color.pa_white
                )
            )
            mViewBinding.titleBar.titleText.setBackgroundColor(
                resources.getColor(
                    R.color.pa_white
                )
            )
            mViewBinding.titleBar.actionText.setBackgroundColor(
                resources.getColor(
                    R.color.pa_white
                )
            )
            context?.let {
                mViewBinding.titleBar.titleText.setTextColor(
                    it.resources.getColor(
                        R.color.pa_title_text
                    )
                )
            }
            mViewBinding.titleBar.rightIcon.background = null
            mViewBinding.contentLayout.visibility = android.view.View.GONE
            mViewBinding.titleBar.leftIcon.visibility = android.view.View.GONE
            mViewBinding.albumContainer.visibility = android.view.View.GONE
        }
        // Runs before the adapters are attached, so the counter text already shows the current
        // selection on first display.
        updatePanel()
        // Without an activity the pager gets a null adapter and stays empty.
        adapter = activity?.let { PaViewPagerAdapter(it, mDefaultSingleType) }
        mViewBinding.previewPager.setAdapter(adapter)
        mViewBinding.previewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Reapplied on every scroll frame in the pager layout, so the status bar stays
                // dark while pages move.
                if (!MediaSelectionManager.getInstance().isCallbackEnabled()) {
                    setLightStatus(false)
                }
                // 页面滑动时同步移动指示器
                onMoveIndicator(position, positionOffset)
                // An offset of exactly 0 or 1 means the page has settled; updatePosition then
                // snaps the indicator and recolours the labels for the stored page.
                if (positionOffset == 1f || positionOffset == 0f) {
                    updatePosition(currentPagePosition)
                }
            }

            // Asks the manager to push folders for the new page; onBindFolders then refreshes the
            // title and the drop-down list.
            override fun onPageSelected(position: Int) {
                currentPagePosition = position
                MediaSelectionManager.getInstance().notifyBindFolders(currentPagePosition)
            }
        })
        // 已选图片横向列表，支持拖拽排序
        mViewBinding.photoGrid.setLayoutManager(LinearLayoutManager(context, RecyclerView.HORIZONTAL, false))
        // Built while currentPagePosition is still 0, so the strip starts out tied to the first
        // page.
        val paGridAdapter = PaGridAdapter(activity, mViewBinding.photoGrid, currentPagePosition, true)
        mViewBinding.photoGrid.setAdapter(paGridAdapter)
        mViewBinding.photoGrid.addItemDecoration(SpaceItemDecoration(0, dp2pxInt(8)))
        // The touch callback works on the same adapter instance, so a drag reorders the items that
        // the strip shows.
        val mCallBack = PaTouchCallback(paGridAdapter)
        val mItemTouchHelper = ItemTouchHelper(mCallBack)
        mItemTouchHelper.attachToRecyclerView(mViewBinding.photoGrid)
        mViewBinding.titleBar.centerLayout.setOnClickListener {
            // With no folders bound yet, the tap does nothing, so an empty pop-up never opens.
            if ((folderWindow?.folderData?.size ?: 0) <= 0) {
                return@setOnClickListener
            }
            // Works as a toggle: a second tap closes the pop-up, and the dismiss listener then
            // turns the arrow back down.
            if (folderWindow?.isShowing == true) {
                folderWindow?.dismiss()
            } else {
                context?.let {
                    val drawableResId = R.drawable.pa_icon_arrow_up
                    val drawable = ResourcesCompat.getDrawable(
                        it.resources,
                        drawableResId,
                        it.theme
                    )
                    mViewBinding.titleBar.rightIcon.setImageDrawable(drawable)
                }
                // The arrow turns up before the pop-up opens, anchored under the whole title bar.
                folderWindow?.showAsDropDown(mViewBinding.titleBar.root)
            }
        }
        // 默认选中第一个页面
        updatePosition(0)
        // Moves the arrow straight to the first tab's offset with no animation.
        updateIndicatorPosition(0)

        // The folder window is created after updatePosition(0). The folder button checks
        // folderWindow with a null-safe call, so a click before this point does nothing.
        // PictureSelector 2.7.3's folder window takes its look from the selection config, so the
        // colours of createConfig() are not handed to it; it fills the screen below the 48dp
        // title bar, and the title follows the chosen folder through onFolderSelected.
        folderWindow = FolderPopWindow(requireContext())
        folderWindow?.height = ScreenUtils.getScreenHeight(requireContext()) - ScreenUtils.dip2px(requireContext(), 48f)
        folderWindow?.setOnAlbumItemClickListener(this@PhotoAlbumFragment)
        // Any dismissal, whether by tap, by picking a folder or by touching outside, restores the
        // down arrow.
        folderWindow?.setOnDismissListener {
            context?.let {
                val drawableResId = R.drawable.pa_icon_arrow_down
                val drawable = ResourcesCompat.getDrawable(
                    it.resources,
                    drawableResId,
                    it.theme
                )
                mViewBinding.titleBar.rightIcon.setImageDrawable(drawable)
            }
        }

        mViewBinding.cancelText.setOnClickListener {
            // 通知媒体选择管理器结束选择
            MediaSelectionManager.getInstance().finishSelection()
        }

        initAiStyleView()
    }

    // 初始化AI模板RecyclerView
    private fun initAiStyleView() {
        val instance = MediaSelectionManager.getInstance()
        val templates = instance.getMomentTemplates()

        // 仅当数据源存在时才绑定和显示RecyclerView
        if (!templates.isNullOrEmpty()) {
            // 1. 设置初始显示状态
            mViewBinding.previewText.visibility = android.view.View.VISIBLE
            mViewBinding.albumList.visibility = android.view.View.VISIBLE

            // 2. 初始化RecyclerView
            mViewBinding.albumList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // The adapter gets the full list plus the manager's current template, so the right
            // item is highlighted when the row is first shown.
            mAiAdapter = AiTemplateAiAdapter().apply {
                // 设置数据源和回调
                setTemplates(instance.getMomentTemplates(), instance.getMomentTemplate())
                setListener(object: OnTemplateSelectListener {
                    // The manager is updated before the highlight, so it holds the chosen template
                    // by the time the list redraws; a null template is passed through unchanged.
                    override fun onTemplateSelected(template: MomentAiTemplate?) {
                        MediaSelectionManager.getInstance().setMomentTemplate(template)
                        // 通知adapter更新选中项
                        mAiAdapter?.selectTemplate(template)
                    }
                })
            }
            mViewBinding.albumList.adapter = mAiAdapter

        } else {
            mViewBinding.previewText.visibility = android.view.View.GONE
            mViewBinding.albumList.visibility = android.view.View.GONE
        }
    }

    /**
     * Only the folder name is sent on; the manager reloads the current page's media for it, and
     * the title changes later through onFolderSelected.
     */
    override fun onItemClick(
        position: Int,
        isCameraFolder: Boolean,
        bucketId: Long,
        folderName: String?,
        images: List<LocalMedia>?
    ) {
        MediaSelectionManager.getInstance().refreshFolders(currentPagePosition, folderName)
        folderWindow?.dismiss()
    }

    override fun onBindFolders(
        position: Int,
        folders: List<LocalMediaFolder>
    ) {
        // Folder lists pushed for a page that is not visible are ignored, so a background page
        // cannot overwrite the title.
        if (currentPagePosition != position) {
            return
        }
        var folderName = MediaSelectionManager.getInstance().getCurrentFolderName()
        // A null or blank name falls back to the camera-roll label, and the result is cut to the
        // title width by handlerFolderName.
        folderName = handlerFolderName(if (folderName.isNullOrBlank()) getString(R.string.pa_camera_roll) else folderName)
        mViewBinding.titleBar.titleText.text = folderName
        folderWindow?.bindFolder(folders)
    }

    /**
     * Uses the same page filter and fallback as onBindFolders, but only the title changes here;
     * the drop-down list is left as it is.
     */
    override fun onFolderSelected(
        position: Int,
        folderName: String?,
        images: List<LocalMedia>?
    ) {
        if (currentPagePosition != position) {
            return
        }
        val targetName = handlerFolderName(if (folderName.isNullOrBlank()) getString(R.string.pa_camera_roll) else folderName)
        mViewBinding.titleBar.titleText.text = targetName
    }

    /**
     * Selecting and unselecting both redraw the whole panel from the manager's count, so the shown
     * number always comes from the manager.
     */
    override fun onMediaSelected(media: LocalMedia) {
        updatePanel()
    }

    override fun onMediaSelectedPositionChanged(
        media: LocalMedia,
        width: Int,
        height: Int
    ) {
    }

    override fun onMediaUnSelected(media: LocalMedia) {
        updatePanel()
    }

    /**
     * 处理文件夹名称，超过10个字符时按显示宽度截断（ASCII字符计1，其它字符计2），超出宽度时追加省略号
     *
     * @param folderName 文件夹原始名称
     * @return 处理后的文件夹名称
     */
    private fun handlerFolderName(folderName: String): String {
        // length counts display width; alLeagthSize counts how many characters fit within that
        // width.
        var length = 0
        var alLeagthSize = 0.0f
        val char = folderName.toCharArray()
        // 累计显示宽度，达到20时停止
        for (cat: Char in char) {
            // Chars below U+0080 (plain ASCII) count as width 1, and every other UTF-16 char
            // counts as 2.
            if (cat < '\u0080') {
                length += 1
            } else {
                length += 2
            }
            alLeagthSize += 1
            // Stops at the first char that brings the width to 20 or more; that char is still
            // counted as kept.
            if (length >= 20) {
                break
            }
        }
        var cutName = folderName
        // Names of 10 chars or fewer are returned unchanged, even if they are wide: ten 2-wide
        // chars reach exactly 20.
        if (folderName.length > 10) {
            // For example, a 25-char ASCII name stops at char 20 and becomes the first 20 chars
            // plus "...", and a 12-char CJK name stops at char 10 and becomes 10 chars plus "...".
            // A 20-char ASCII name also reaches 20, but nothing is cut, so no ellipsis is added.
            if (length >= 20) {
                cutName = folderName.substring(0, alLeagthSize.toInt())
                if (alLeagthSize.toInt() < folderName.length) cutName += "..."
            } else {
                // The loop ran to the end without reaching width 20, so alLeagthSize equals the
                // name length; for example, a 16-char ASCII name comes back whole.
                cutName = folderName.substring(0, alLeagthSize.toInt())
            }
        }
        return cutName
    }

    /**
     * 创建PicturePopWindowConfig配置对象
     *
     * @return PicturePopWindowConfig 配置对象，无context时为null
     */
    private fun createConfig(): PicturePopWindowConfig? {
        var runTimeConfig: PicturePopWindowConfig? = null
        getContext()?.let {
            if (MediaSelectionManager.getInstance().isCallbackEnabled()) {
                val headBarColor = Color.parseColor("#FFFFFF")
                val headBarTextColor = Color.parseColor("#303030")
                val headBarCancelTextColor = Color.parseColor("#989898")
                val cornerColor = Color.WHITE
                runTimeConfig = PicturePopWindowConfig(
                    null,
                    null,
                    cornerColor,
                    headBarColor,
                    headBarTextColor,
                    headBarCancelTextColor,
                    0,
                    false
                )
            } else {
                val headBarColor = Color.parseColor("#000000")
                val headBarTextColor = Color.parseColor("#FFFFFF")
                val headBarCancelTextColor = Color.parseColor("#80FFFFFF")
                val cornerColor = Color.WHITE
                val bgColor = Color.parseColor("#262626")
                runTimeConfig = PicturePopWindowConfig(
                    null,
                    null,
                    cornerColor,
                    headBarColor,
                    headBarTextColor,
                    headBarCancelTextColor,
                    bgColor,
                    true
                )
            }
        }
        return runTimeConfig
    }

    /**
     * 根据已选数量更新完成按钮文案以及已选列表的显示状态
     */
    private fun updatePanel() {
        // The count always comes from the manager, so both layouts show the same number.
        val selectedSize: Int = MediaSelectionManager.getInstance().getSelectedMedia().size
        val cancelTextId: Int = R.string.pa_album_cancel
        // In callback mode only the title action text changes, for example the confirm label
        // followed by "(3)" for three items; the strip and the count view are left as they are.
        if (MediaSelectionManager.getInstance().isCallbackEnabled()) {
            var cancelText: String = getString(R.string.pa_confirm_title)
            if (selectedSize > 0) {
                cancelText = "$cancelText($selectedSize)"
            }
            mViewBinding.titleBar.actionText.text = cancelText
            return
        }
        // In the pager layout the cancel button carries the count, and the selected strip is shown
        // only while at least one item is selected.
        var cancelText: String = getString(cancelTextId)
        if (selectedSize > 0) {
            cancelText = "$cancelText($selectedSize)"
            mViewBinding.photoGrid.visibility = View.VISIBLE
        } else {
            mViewBinding.photoGrid.visibility = View.GONE
        }
        mViewBinding.cancelText.text = cancelText
        // The count view is hidden when nothing is selected or when the AI template row is on
        // screen, so the two never show together.
        if (selectedSize <= 0 || mViewBinding.albumList.visibility == android.view.View.VISIBLE) {
            mViewBinding.countText.visibility = android.view.View.GONE
        } else {
            mViewBinding.countText.visibility = android.view.View.VISIBLE
        }
    }

    /**
     * 关闭相册页面
     */
    override fun onPhotoAlbumFinish() {
        (activity as? PhotoAlbumActivity)?.dragLayout?.setBackgroundColor(Color.TRANSPARENT)
        // Clears the drag layout background before finishing, and uses the same fade pair as the
        // back icon.
        activity?.finish()
        activity?.overridePendingTransition(R.anim.pa_window_fade_out, R.anim.pa_window_fade_in)
    }

    /**
     * 检查当前页的列表是否还能向上滚动
     * @return 能向上滚动时为true，否则为false
     */
    fun contentViewNeedTouchEvent(): Boolean = adapter?.fragments?.get(currentPagePosition)?.mViewBinding?.albumList?.canScrollVertically(-1) == true

    /**
     * 移动导航指示器到指定位置
     * @param position 目标位置
     * @param positionOffset 位置偏移量(0-1之间的浮点数)
     */
    private fun onMoveIndicator(position: Int, positionOffset: Float) {
        // Interpolates from the current tab's offset toward the next one; for example, with a
        // 300px container, three 60px tabs and a 20px arrow, page 0 at offset 0.5 gives 20 + 120 ×
        // 0.5 = 80.
        val move = getPositionOffsetX(position) + getNeedMovePosition(position) * positionOffset
        mViewBinding.dropdownArrow.translationX = move
    }

    /**
     * 更新导航指示器位置
     * @param position 新的位置
     */
    private fun updateIndicatorPosition(position: Int) {
        val parentTotalWidth = mViewBinding.albumContainer.width
        val indicatorTotalWidth = mViewBinding.confirmText.width
        val originTotalWidth = mViewBinding.durationText.width
        val confirmTotalWidth = mViewBinding.emptyText.width
        val width = mViewBinding.dropdownArrow.width
        // Sets translationX directly with no animation; the width values read above do not affect
        // the result.
        val offset = getPositionOffsetX(position)
        mViewBinding.dropdownArrow.translationX = offset
    }

    /**
     * 计算需要移动的位置
     * @param position 目标位置
     * @return 需要移动的距离
     */
    private fun getNeedMovePosition(position: Int): Float {
        // Gives the distance between the centres of the tab at position and the tab after it.
        // Position 2 has no tab after it, so it moves 0.
        return when (position) {
            0 -> {
                // Half the first tab, plus the gap, plus half the second tab. The gap is half the
                // container's free width, because the free space is split into two equal gaps
                // between the three tabs.
                mViewBinding.confirmText.width / 2f + mViewBinding.durationText.width / 2f + (mViewBinding.albumContainer.width - mViewBinding.confirmText.width - mViewBinding.durationText.width - mViewBinding.emptyText.width) / 2f
            }
            1 -> {
                mViewBinding.durationText.width / 2f + mViewBinding.emptyText.width / 2f + (mViewBinding.albumContainer.width - mViewBinding.confirmText.width - mViewBinding.durationText.width - mViewBinding.emptyText.width) / 2f
            }
            else -> 0f
        }
    }

    /**
     * 获取指定位置的X偏移量
     * @param position 目标位置
     * @return X偏移量
     */
    private fun getPositionOffsetX(position: Int): Float {
        return when (position) {
            // Centres the arrow under the first tab: with a 60px tab and a 20px arrow the offset
            // is 20.
            0 -> (mViewBinding.confirmText.width - mViewBinding.dropdownArrow.width) / 2f
            // First tab, one gap, then the arrow centred under the second tab: with the example
            // sizes this is 60 + 60 + 20 = 140, which is 120 more than position 0, matching
            // getNeedMovePosition(0).
            1 -> mViewBinding.confirmText.width.toFloat() + (mViewBinding.albumContainer.width - mViewBinding.confirmText.width - mViewBinding.durationText.width - mViewBinding.emptyText.width) / 2f + (mViewBinding.durationText.width - mViewBinding.dropdownArrow.width) / 2f
            // The first two tabs plus all the free space (both gaps), then the arrow centred under
            // the third tab: with the example sizes this is 60 + 60 + 120 + 20 = 260.
            2 -> (mViewBinding.confirmText.width + mViewBinding.durationText.width + (mViewBinding.albumContainer.width - mViewBinding.confirmText.width - mViewBinding.durationText.width - mViewBinding.emptyText.width)).toFloat() + (mViewBinding.emptyText.width - mViewBinding.dropdownArrow.width) / 2f
            else -> 0f
        }
    }

    /**
     * 更新指定位置并显示
     * @param position 要更新的位置
     */
    private fun updatePosition(position: Int) {
        // Jumps without smooth scrolling; the scroll callback later calls this again with the same
        // page, which only resets the indicator and colours.
        mViewBinding.previewPager.setCurrentItem(position, false)
        updateIndicatorPosition(position)
         // Exactly one label gets the selected colour; any position outside 0 to 2 leaves the
         // colours as they are, and without a context nothing is recoloured.
         context?.let {
             val selectedColor = ContextCompat.getColor(it, R.color.pa_white)
             val normalColor = ContextCompat.getColor(it, R.color.pa_18939d)
             when(position) {
                 0 -> {
                     mViewBinding.confirmText.setTextColor(selectedColor)
                     mViewBinding.durationText.setTextColor(normalColor)
                     mViewBinding.emptyText.setTextColor(normalColor)

                 }
                 1 -> {
                     mViewBinding.confirmText.setTextColor(normalColor)
                     mViewBinding.durationText.setTextColor(selectedColor)
                     mViewBinding.emptyText.setTextColor(normalColor)
                 }
                 2 -> {
                     mViewBinding.confirmText.setTextColor(normalColor)
                     mViewBinding.durationText.setTextColor(normalColor)
                     mViewBinding.emptyText.setTextColor(selectedColor)
                 }
             }
        }
    }
}
