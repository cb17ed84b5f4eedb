/*
 * Shows one pair's shared pet: its look, name, face value, relation stats, feeding prices and a
 * weekly magic level with a progress bar and rewards. `initData` asks `CpSpaceCatViewModel` for
 * pet, member, relation, feed and magic data, and the replies come back through flows that
 * `observerFlowData` collects while the fragment is STARTED; each flow feeds one `show…` method
 * that writes into the shared `mBinding`. `memberId` and `otherId`, set through `setUiData`, drive
 * every fetch and the owner check, so they need to be set before the view is created. Feeding goes
 * through `feedCat`, which on success refetches pet, magic and feed data so the same observers
 * redraw the screen. An event-bus subscription, registered in `onCreate` and removed in
 * `onDestroy`, refetches magic data when a `DefaultGuideConfig` event is posted.
 */
package com.cydanix.dranolor.dranolor_api.dialog.cpspace

import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.coroutine2.Globals.AppContext
import com.cydanix.core.common.data.live.CPSpaceCatCPRelation
import com.cydanix.core.common.data.live.CpSpaceCatMagicInfo
import com.cydanix.core.common.data.live.CpSpaceFeedInfo
import com.cydanix.core.common.data.live.DressConfig
import com.cydanix.core.common.data.live.LevelInfo
import com.cydanix.core.common.data.live.CalneRexConfig
import com.cydanix.core.common.data.live.CalneRexInfo
import app.util.dpToPx
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.FragmentTabCpSpaceCatBinding
import com.cydanix.dranolor.dranolor_api.dialog.cpspace.innerdailog.CPSpaceCatNameEditDialog
import com.cydanix.dranolor.dranolor_api.dialog.cpspace.vm.CpSpaceCatViewModel
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseFragment
import app.config7.ServerConfig
import app.base2.EventBus as EventBusManager
import app.guide.impl.DefaultGuideConfig
import app.image2.ImageLoader
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.log4.Logger2
import app.live.cpgift.NavManager
import org.greenrobot.eventbus.ThreadMode
import app.router.Router2
import app.scheduling.MainDispatcher
import session.UserSession
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import app.quaderio.H5UrlProvider

class TabCpSpaceCatFragment : BaseFragment() {
    internal val TAG: String = "TabCpSpaceCatFragment"

    /**
     * The two ids of the pair, passed unchanged to every view-model fetch and compared with the
     * session user in `isSelf`.
     */
    internal var memberId: String? = null
    internal var otherId: String? = null

    /**
     * Kept once inflated, so `onCreateView` reuses the same view tree and `initView` runs only
     * once per fragment instance, while `initData` runs on every view creation.
     */
    internal var mBinding: FragmentTabCpSpaceCatBinding? = null

    internal val mViewModel: CpSpaceCatViewModel by viewModels()

    /**
     * Last non-null pet info from the flow. `showBackground` reads it to find the worn items, so
     * if the config arrives before any pet info, no background is loaded on that emission.
     */
    internal var mPetInfo: CalneRexInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in `onCreate` and unregistered in `onDestroy`, so `onCatMagicRefresh`
        // receives events for the whole fragment life, including while its view is gone.
        EventBusManager.register(this)
        // Set up once per fragment. `repeatOnLifecycle` restarts the collectors on each return to
        // STARTED and cancels them on leaving it.
        observerFlowData()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A view tree kept from an earlier `onCreateView` is returned again rather than
        // re-inflated, so click listeners and owner-only visibility are not set a second time.
        if (mBinding == null) {
            mBinding = FragmentTabCpSpaceCatBinding.inflate(inflater, container, false)
            initView()
        }
        // Data is requested on every view creation; the results reach the screen only through the
        // flows collected in `observerFlowData`.
        initData()
        return mBinding?.root
    }


    private fun observerFlowData() {
        lifecycleScope.launch {
            // Each flow is launched with `launchIn(this)` as its own child coroutine, so the five
            // collectors run side by side and all stop together when the lifecycle drops below
            // STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mViewModel.petInfo.filterNotNull().onEach {
                    mPetInfo = it
                    showViewWithSpineInfo(it)
                    // Besides redrawing the pet, every pet update puts the piglet icon after the
                    // text in `textView3`. The bounds are set by hand because
                    // `setCompoundDrawables` draws with the bounds the drawable already has.
                    val pigletIcon = getPigletResource()
                    val d = resources.getDrawable(pigletIcon)
                    d.setBounds(0, 0, d.minimumWidth, d.minimumHeight)
                    mBinding?.textView3?.setCompoundDrawables(null, null, d, null)
                }.launchIn(this)

                mViewModel.cpRelation.filterNotNull().onEach {
                    showCpRelationInfo(it)
                }.launchIn(this)
                mViewModel.feedInfo.filterNotNull().onEach {
                    showFeedInfo(it)
                }.launchIn(this)
                mViewModel.magicInfo.filterNotNull().onEach {
                    showCatMagicInfo(it)
                }.launchIn(this)

                mViewModel.calneRexConfig.filterNotNull().onEach {
                    showBackground(it)
                }.launchIn(this)
            }
        }
    }

    internal fun showBackground(config: CalneRexConfig?) {
        var backgroundConfig: DressConfig? = null
        // Only items with `dressing == true` are checked. Each is matched by `dress_id` against
        // the config settings, and a match with category 0 becomes the background; if several
        // match, the last one wins.
        mPetInfo?.pet?.dress_package?.filter { it.dressing==true }?.forEach { item ->
            val dressItem = config?.setting?.find { it.dress_id == item.dress_id }
            if (dressItem?.category == 0) {
                backgroundConfig = dressItem
            }
        }
        val bgUrl = backgroundConfig?.bg
        // With no matching background, `imageView4` keeps whatever it showed before.
        if (bgUrl != null) {
            ImageLoader.loadUrl(mBinding?.imageView4, bgUrl, ResourceIds.defaultCatBackground)
        }
    }

    /**
     * Shared by `startCatMagicAnimate`, which cancels and replaces it, and `onDestroy`, which
     * cancels it.
     */
    private var catMagicAnimator: ObjectAnimator? = null
    internal fun showCatMagicInfo(info: CpSpaceCatMagicInfo) {
        mBinding?.let { binding ->
            binding.textView12.text = "明日可解锁魔法机会：${info.next_round_draw_times}次"
            val totalDrawTimes = info.this_round_total_draw_times ?: 0
            // The badge caps its display, so 1500 draws shows "999+", and it is hidden when the
            // count is 0 or missing.
            binding.textView8.text = if (totalDrawTimes > 999) "999+" else totalDrawTimes.toString()
            binding.textView8.visibility = if (totalDrawTimes > 0) View.VISIBLE else View.GONE

            startCatMagicAnimate(totalDrawTimes)


            val currentScore = info.this_round_pool_score ?: 0

            // The loop walks the sorted list and stops at the first level whose `need_score` is
            // above the current score. `findIndex` ends as the last index before that point. With
            // scores 0, 100, 300 and a current score of 150, `findIndex` is 1.
            val levelInfoList = info.level_info?.sortedWith(LevelScoreComparator())
            var findIndex = -1
            val size = levelInfoList?.size ?: 0
            for (index in 0 until size) {
                val levelInfo = levelInfoList?.get(index)
                Logger2.info("showCatMagicInfo", "levelInfoList::${levelInfo?.level_name},need_score::${levelInfo?.need_score},currentScore::${currentScore},index::${index}")
                if ((levelInfo?.need_score ?: 0) <= currentScore) {
                    Logger2.info("showCatMagicInfo", "find findIndex::${index}")
                    findIndex = index
                } else {
                    break
                }
            }
            Logger2.info("showCatMagicInfo", "findIndex::${findIndex}")
            val currentLevelInfo: LevelInfo?
            val nextLevelInfo: LevelInfo?

            if (findIndex != -1) {
                currentLevelInfo = levelInfoList?.get(if (findIndex < 0) 0 else findIndex)
                Logger2.info("showCatMagicInfo", "currentLevelInfo::${currentLevelInfo}")
                val nextLevelIndex = findIndex + 1
                // The next index is clamped to the last index, so at the top level the next level
                // is the current one, which `isMaxLevel` below detects.
                nextLevelInfo = levelInfoList?.get(if (nextLevelIndex > (levelInfoList?.size
                        ?: 0) - 1) (levelInfoList?.size ?: 0) - 1 else nextLevelIndex)
                Logger2.info("showCatMagicInfo", "nextLevelInfo::${nextLevelInfo}")
            } else {
                // When no level is reached, or the list is empty or null, the first level counts
                // as current and the second as next. With a single level, both are that level.
                currentLevelInfo = levelInfoList?.getOrNull(0)
                nextLevelInfo = levelInfoList?.getOrNull(if (size > 1) 1 else 0)
            }
            binding.textView9.text = "本周魔法等级：${currentLevelInfo?.level_name}"

            Logger2.info("showCatMagicInfo", "nextLevelInfo::${nextLevelInfo}")
            val currentLevelScore = currentLevelInfo?.need_score ?: 0
            val nextLevelScore = nextLevelInfo?.need_score ?: 0
            // Progress is measured inside the current band. With a current score of 150, a current
            // level at 100 and a next level at 300, want is 50, need is 200 and percent is 25,
            // giving "50/200（25%）".
            val levelWantScore = (currentScore - currentLevelScore).coerceAtLeast(0)
            val levelNeedScore = nextLevelScore - currentLevelScore
            // This guards against division by zero when both levels share a score, for example at
            // the top level or when the list is empty.
            val percent = if (levelNeedScore == 0) 0 else levelWantScore * 100 / levelNeedScore
            // This is also true when both levels are null, since null equals null, so an empty
            // level list shows "Max" and hides the rewards.
            val isMaxLevel = nextLevelInfo?.need_score == currentLevelInfo?.need_score
            binding.textView10.text =
                if (isMaxLevel) "Max" else "$levelWantScore/$levelNeedScore（$percent%）"
            // Posted so `imageView12` has been laid out and has a real width. The bar fills that
            // width minus 8dp in proportion to the percent; with 200px available and 25%, `view2`
            // becomes 50px wide.
            binding.imageView12.post {
                val width = binding.imageView12.width
                val allWidth = width - dpToPx(8)
                val progressWidth = (allWidth * percent) / 100
                Logger2.info(TAG, "progressWidth::${progressWidth},allWidth::${allWidth}")
                binding.view2.layoutParams =
                    (binding.view2.layoutParams as ViewGroup.LayoutParams).also {
                        if (isMaxLevel) {
                            it.width = ViewGroup.LayoutParams.MATCH_PARENT
                        } else {
                            it.width = progressWidth
                        }
                    }
                val levelId = currentLevelInfo?.level_id ?: 0
                // Level ids 1 to 4 each get their own bar background; any other id, or a missing
                // level, gets the default.
                binding.view2.setBackgroundResource(getLevelProgressResource(levelId))
            }

            if (isMaxLevel) {
                binding.imageView8.visibility = View.GONE
                binding.frameLayout1.visibility = View.GONE
            } else {
                val rewards = nextLevelInfo?.rewards
                // Two rewards fill the pair of slots in `constraintLayout3`, and one reward fills
                // the single slot in `constraintLayout4`. Any other count, including null, hides
                // the whole reward area.
                when (rewards?.size) {
                    2 -> {
                        binding.imageView8.visibility = View.VISIBLE
                        binding.frameLayout1.visibility = View.VISIBLE
                        binding.constraintLayout3.visibility = View.VISIBLE
                        binding.constraintLayout4.visibility = View.GONE
                        nextLevelInfo?.rewards?.get(0)?.let {
                            ImageLoader.loadUrl(binding.imageView9, it.pic)
                            binding.textView5.text = it.num_text
                        }
                        nextLevelInfo?.rewards?.get(1)?.let {
                            ImageLoader.loadUrl(binding.imageView10, it.pic)
                            binding.textView6.text = it.num_text
                        }
                    }

                    1 -> {
                        binding.imageView8.visibility = View.VISIBLE
                        binding.frameLayout1.visibility = View.VISIBLE
                        binding.constraintLayout3.visibility = View.GONE
                        binding.constraintLayout4.visibility = View.VISIBLE
                        nextLevelInfo?.rewards?.get(0)?.let {
                            ImageLoader.loadUrl(binding.imageView11, it.pic)
                            binding.textView7.text = it.num_text
                        }
                    }

                    else -> {
                        binding.imageView8.visibility = View.GONE
                        binding.frameLayout1.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun getLevelProgressResource(levelId: Int): Int {
        return when (levelId) {
            1 -> ResourceIds.levelProgressBg1
            2 -> ResourceIds.levelProgressBg2
            3 -> ResourceIds.levelProgressBg3
            4 -> ResourceIds.levelProgressBg4
            else -> ResourceIds.levelProgressBgDefault
        }
    }

    private fun getPigletResource(): Int {
        // The icon variant is picked by comparing the running app's package name with a value from
        // `ServerConfig`.
        return if (AppContext.applicationContext.packageName == ServerConfig.packageNames.getCredentials()) ResourceIds.pigletIconVariant else ResourceIds.pigletIconDefault
    }

    internal fun showCpRelationInfo(relation: CPSpaceCatCPRelation?) {
        mBinding?.let { binding ->
            val relationDays = relation?.has_been_day ?: 0
            binding.textView28.text = "在一起${relationDays}天"
            binding.textView25.text = "${relation?.intimacy_score ?: 0}亲密度"
            binding.textView24.text = (relation?.intimacy_score_7days ?: 0).toString()
        }
    }

    internal fun showFeedInfo(info: CpSpaceFeedInfo) {
        mBinding?.let { binding ->
            binding.textView26.text = if ((info.my_piglet ?: 0) > 999999) "999999+" else "${info.my_piglet ?: 0}"

            // All three feed tiers follow the same rule. With `free_times` above 0, the button
            // shows the free label with no icon and an "x" badge with the remaining count.
            // Otherwise it shows the price with the piglet icon at the start and hides the badge.
            val feedOneConfig = info.feed_one_config
            binding.textView18.text =
                if ((feedOneConfig?.free_times ?: 0) > 0) "免费" else "${feedOneConfig?.price ?: 0}"
            if ((feedOneConfig?.free_times ?: 0) <= 0) {
                val pigletIcon = getPigletResource()
                val d = resources.getDrawable(pigletIcon)
                d.setBounds(0, 0, d.minimumWidth, d.minimumHeight)
                binding.textView18.setCompoundDrawables(d, null, null, null)
                binding.textView21.visibility = View.GONE
            } else {
                binding.textView18.setCompoundDrawables(null, null, null, null)
                binding.textView21.visibility = View.VISIBLE
                binding.textView21.text = "x${feedOneConfig?.free_times ?: 0}"
            }

            val feedMultiConfig = info.feed_multi_config
            binding.textView19.text =
                if ((feedMultiConfig?.free_times ?: 0) > 0) "免费" else "${feedMultiConfig?.price ?: 0}"
            if ((feedMultiConfig?.free_times ?: 0) <= 0) {
                val pigletIcon = getPigletResource()
                val d = resources.getDrawable(pigletIcon)
                d.setBounds(0, 0, d.minimumWidth, d.minimumHeight)
                binding.textView19.setCompoundDrawables(d, null, null, null)
                binding.textView22.visibility = View.GONE
            } else {
                binding.textView19.setCompoundDrawables(null, null, null, null)
                binding.textView22.visibility = View.VISIBLE
                binding.textView22.text = "x${feedMultiConfig?.free_times ?: 0}"
            }

            val feedMulti100Config = info.feed_multi_100_config
            binding.textView20.text =
                if ((feedMulti100Config?.free_times ?: 0) > 0) "免费" else "${feedMulti100Config?.price
                    ?: 0}"
            if ((feedMulti100Config?.free_times ?: 0) <= 0) {
                val pigletIcon = getPigletResource()
                val d = resources.getDrawable(pigletIcon)
                d.setBounds(0, 0, d.minimumWidth, d.minimumHeight)
                binding.textView20.setCompoundDrawables(d, null, null, null)
                binding.textView23.visibility = View.GONE
            } else {
                binding.textView20.setCompoundDrawables(null, null, null, null)
                binding.textView23.visibility = View.VISIBLE
                binding.textView23.text = "x${feedMulti100Config?.free_times ?: 0}"
            }
        }
    }

    private fun startCatMagicAnimate(thisRoundTotalDrawTimes: Int?) {
        // Any running shake is cancelled first, so repeated magic updates never stack animators,
        // and a count of 0 or less leaves the view still.
        catMagicAnimator?.cancel()
        if ((thisRoundTotalDrawTimes ?: 0) <= 0) return
        mBinding?.let { binding ->
            binding.frameLayout2?.let { view ->
                catMagicAnimator =
                    ObjectAnimator.ofFloat(view, "rotation", 0f, -10f, 10f, -10f, 10f, -10f, 10f, 0f, 0f).apply {
                        duration = 2000 // 动画持续时间，单位毫秒
                        repeatCount = -1 // 一直循环动画
                        repeatMode = ObjectAnimator.RESTART // 每次循环重启动画
                        start()
                    }
            }
        }
    }


    /**
     * Runs only when the binding is first inflated, so everything set here, listeners and
     * owner-only visibility alike, is fixed for the life of the fragment instance.
     */
    private fun initView() {
        mBinding?.let { binding ->
            binding.spineView?.setSize(dpToPx(230), dpToPx(180), dpToPx(300))

            // The edit, history and show controls are visible only when the current user is one of
            // the pair.
            binding.imageView7.visibility = if (isSelf()) View.VISIBLE else View.GONE
            binding.textView17.visibility = if (isSelf()) View.VISIBLE else View.GONE
            binding.textView13.visibility = if (isSelf()) View.VISIBLE else View.GONE
            // For visitors this block is INVISIBLE rather than GONE, so it still holds its space
            // in the layout.
            binding.constraintLayout2.visibility =
                if (!isSelf()) View.INVISIBLE else View.VISIBLE

            binding.imageView13.setOnClickListener(WebDialogClickListener())

            binding.textView24.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    val userId = UserSession.getUserId()
                    // For one of the pair, the target is the other partner. A visitor always
                    // targets `memberId`. `is_visitor` is 2 for one of the pair and 1 otherwise.
                    var targetId = if (isSelf()) {
                        if (userId == memberId) otherId else memberId
                    } else {
                        memberId
                    }

                    Router2.build3("/webview")
                        .addParameter("show_title_bar", false)
                        .addParameter(
                            "url", H5UrlProvider.closeFriendUrl + (
                                    "?target_id=${targetId}&" +
                                            "is_visitor=${if (isSelf()) 2 else 1}"
                                    )
                        )
                        .execute()
                }

            })

            // 编辑猫名称。
            binding.imageView7.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    //打开编辑弹窗。
                    CPSpaceCatNameEditDialog().apply {
                        // The dialog gets the current pet value straight from the view model,
                        // which may still be null if no pet info has arrived.
                        bindData(mViewModel.petInfo.value as CalneRexInfo?, memberId, otherId)
                        NavManager.showDialog(this)
                    }
                }
            })


            binding.textView13.setOnClickListener(NativeCatShowDialogClickListener(binding, this@TabCpSpaceCatFragment))
            binding.textView17.setOnClickListener(CatFeedHistoryClickListener(binding, this@TabCpSpaceCatFragment))
            binding.constraintLayout7.setOnClickListener(FeedCat1ClickListener(binding, this@TabCpSpaceCatFragment))
            binding.constraintLayout8.setOnClickListener(FeedCat10ClickListener(binding, this@TabCpSpaceCatFragment))
            binding.constraintLayout9.setOnClickListener(FeedCat100ClickListener(binding, this@TabCpSpaceCatFragment))

            binding.textView11.setOnClickListener(WebDialogAltClickListener())

            binding.textView4.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // Opens the shop page as a web dialog with both ids and `urlTab=2`.
                    Router2.build3("/webview_dialog")
                        .addParameter(
                            "url", H5UrlProvider.cpDiaryShopUrl + (
                                    "?member_id=${memberId}&" +
                                            "target_id=${otherId}&" +
                                            "urlTab=2"
                                    )
                        )
                        .execute()
                }
            })
        }

    }

    internal fun showViewWithSpineInfo(info: CalneRexInfo?) {
        val binding = mBinding
        // `forceRefresh` makes the spine view rebind on every pet update, even when the pet looks
        // unchanged.
        binding?.spineView?.bindData(info?.pet, forceRefresh = true)
        // The callback is replaced on each update. It later shows the animation's content in
        // `textView3`, overwriting the nick name set below, and reads `mBinding` again when it
        // runs.
        binding?.spineView?.onAnimationStartAction = {
            Logger2.info(TAG, "onAnimationStartAction::$it,content:${it?.content}")
            MainDispatcher.postDelayed {
                mBinding?.textView3?.visibility = View.VISIBLE
                mBinding?.textView3?.text = it?.content
            }
        }
        binding?.apply {
            textView3.text = info?.pet?.nick_name
            textView2.text = "颜值：${info?.pet?.face_value?:0}"
            // 加载缩略图，裁剪后显示到 imageView5
            context?.let { context ->
                val imageUrl = info?.pet?.thumbnail_image_url
                // The thumbnail is loaded asynchronously and cropped before display; if the load
                // or the crop yields nothing, `imageView5` keeps its previous image.
                ImageLoader.loadBitmapFromUrl(context, imageUrl) { bitmap ->
                    if (bitmap != null) {
                        Logger2.info(TAG, "cropCatAvatarBitmap::start::" + false)
                        val croppedBitmap = cropCatAvatarBitmap(bitmap)
                        if (croppedBitmap != null) {
                            Logger2.info(TAG, "cropCatAvatarBitmap::result:" + false)
                            imageView5.setImageBitmap(croppedBitmap)
                        }
                    }
                }
            }

        }
    }

    /**
     * Cuts a centred window five sixteenths of each side, raised by a fifteenth of the height. For
     * a 1600x1600 image, the crop is 500x500, offsetX is 550 and offsetY is 550 - 106 = 444, so
     * the source rect is (550, 444, 1050, 944). The mask rect then covers the whole bitmap, so
     * SRC_IN keeps every cropped pixel and the result is always ARGB_8888.
     */
    private fun cropCatAvatarBitmap(originalBitmap: Bitmap): Bitmap {
        // 原始图片的宽度和高度
        val width = originalBitmap.width
        val height = originalBitmap.height

        // 计算裁剪的宽度和高度（5/16的中间部分）
        val cropWidth = width * 5 / 16
        val cropHeight = height * 5 / 16

        // 计算裁剪的起始点
        val offsetX = (width - cropWidth) / 2
        val offsetY = ((height - cropHeight) / 2) - height / 15

        // 创建裁剪后的Bitmap
        val croppedBitmap = Bitmap.createBitmap(cropWidth, cropHeight, originalBitmap.config)

        // 创建Canvas并绘制裁剪后的图片
        val canvas = Canvas(croppedBitmap)
        val srcRect = Rect(offsetX, offsetY, offsetX + cropWidth, offsetY + cropHeight)
        val destRect = Rect(0, 0, cropWidth, cropHeight)
        canvas.drawBitmap(originalBitmap, srcRect, destRect, null)

        // 创建遮罩
        val roundedBitmap = Bitmap.createBitmap(cropWidth, cropHeight, Bitmap.Config.ARGB_8888)
        val roundedCanvas = Canvas(roundedBitmap)
        val paint = Paint().apply {
            isAntiAlias = true
        }

        // 绘制矩形背景
        roundedCanvas.drawRect(RectF(0f, 0f, cropWidth.toFloat(), cropHeight.toFloat()), paint)

        // 设置裁剪模式并绘制裁剪后的图片
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        roundedCanvas.drawBitmap(croppedBitmap, 0f, 0f, paint)

        return roundedBitmap
    }


    override fun onDestroy() {
        // Undoes `onCreate`'s registration and stops the spine view and the shake animator kept by
        // this instance.
        super.onDestroy()
        EventBusManager.unregister(this)
        mBinding?.spineView?.release()
        catMagicAnimator?.cancel()
    }

    private fun isSelf(): Boolean {
        // True when the logged-in user is either member of the pair.
        return  memberId == UserSession.getUserId() || otherId == UserSession.getUserId()
    }
    private fun initData() {
        // Five independent requests, each delivering its result through a flow observed in
        // `observerFlowData`.
        mViewModel.fetchPetInfo(memberId, otherId)
        mViewModel.fetchMembers(memberId, otherId)
        mViewModel.fetchCpRelation(memberId, otherId)
        mViewModel.fetchFeedInfo(memberId, otherId)
        mViewModel.fetchMagicInfo(memberId, otherId)
    }


    private fun showPetFaceAddAnimation(faceAdd: Int?) {
        // Runs from the feed callback, which can arrive after the fragment is detached or its view
        // is gone, so those cases return early.
        if (!this.isAdded || context == null) return
        val binding = mBinding ?: return
        val textView = binding.strokeTextView ?: return
        textView.visibility = View.VISIBLE
        textView.text = "颜值+${faceAdd?:0}"
        textView.setTextColor(Color.parseColor("#FFE100"))
        textView.setTextSize(14f)
        textView.setStrokeColor(Color.parseColor("#CD4D00"))
        textView.setStrokeWidth(3)

        // Floats the text up 50px over 1.5s. The listener is added right after `start()`, still
        // before any end callback can fire.
        val animator = ObjectAnimator.ofFloat(textView, "translationY", 0f, -50f).apply {
            duration = 1500
            start()
        }
        animator.addListener(ViewHideAnimatorListener(textView))
    }

    /**
     * `pigletCount` picks the tier: 10 uses the multi config, 100 the 100 config, and any other
     * value the single config. Pet and feed data are read from the view model's current values at
     * click time.
     */
    internal fun feedCat(pigletCount: Int) {
        val petInfo = mViewModel.petInfo.value as CalneRexInfo
        val petId = petInfo.pet?.pet_id
        val uid = petInfo.pet?.min_parent_user?.base?.id
        val cpUid = petInfo.pet?.max_parent_user?.base?.id
        val feedInfo = mViewModel.feedInfo.value as CpSpaceFeedInfo
        val feedConfig = when(pigletCount) {
            10 -> {
                feedInfo.feed_multi_config
            }
            100 -> {
                feedInfo.feed_multi_100_config
            }
            else -> {
                feedInfo.feed_one_config
            }
        }
        val type = feedConfig?.type

        // Cost type 3 is sent whenever free feeds remain; otherwise the tier's own `cost_type` is
        // used.
        val costType = if ((feedConfig?.free_times?:0) > 0) 3 else feedConfig?.cost_type
        val endeavorPrice = feedConfig?.price
        val addFaceValue = feedConfig?.add_face_value
        // On success, the face-value popup runs and pet, magic and feed data are refetched. The
        // pet fetch passes 2 for a single feed and 3 otherwise, and the observers then redraw the
        // screen.
        mViewModel.fetchFeed(petId, uid, cpUid, type, costType, endeavorPrice) { isOk ->
            if (isOk) {
                showPetFaceAddAnimation(addFaceValue)
                mViewModel.fetchPetInfo(memberId, otherId, if (pigletCount == 1) 2 else 3)
                mViewModel.fetchMagicInfo(memberId, otherId)
                mViewModel.fetchFeedInfo(memberId, otherId)
            }
        }
    }

    /**
     * Delivered on the main thread. Any posted `DefaultGuideConfig` triggers a magic-info refetch,
     * whatever its contents.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onCatMagicRefresh(eventBusBean: DefaultGuideConfig) {
        mViewModel.fetchMagicInfo(memberId, otherId)
    }

    /**
     * Only stores the ids. They take effect at the next `initData` or `isSelf` call, and
     * `initView`'s owner-only visibility uses whatever values are set when the view is first
     * inflated.
     */
    fun setUiData(memberId: String?, otherId: String?) {
        this.memberId = memberId
        this.otherId = otherId
    }


}
