/*
 * A header bar for the garden game that inflates its layout, routes taps to pages or
 * caller-supplied callbacks, and shows gold, coin balance, nickname and avatar. It starts working
 * only after initView registers it as a lifecycle observer. onCreate wires the remaining click
 * handlers and starts collecting game info into the gold text, and each onResume refreshes the
 * avatar, nickname and coin balance. All coroutines run in the owner's lifecycle scope, so they
 * end with that lifecycle. avatarJob keeps the current avatar load so the next resume can cancel
 * it before starting another.
 */
package com.velneto.game.mining.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import app.garden.api.GardenService
import com.cydanix.feature.config.bean.AppConfiguration
import com.velneto.game.mining.databinding.GardenGameTopLayoutBinding
import com.daltavia.core.common.kotlin_ext.launchSafe
import com.daltavia.core.common.kotlin_ext.setOnNoDoubleClickListener
import app.config6.ConfigManager
import app.coroutine2.Globals.AppContext
import app.garden.anim.NumberFormatter
import app.guide.GardenGameDataRepository
import app.net.request.launchHttp
import app.image2.ImageLoader
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import router.Router
import session.UserSession

class GardenGameTopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), DefaultLifecycleObserver {

    val binding: GardenGameTopLayoutBinding
    /**
     * Set by the host; while null, taps on the gold icon and gold text do nothing.
     */
    var showGoldInstructionDialog: (() -> Unit)? = null
    var showUpgradeInstructionDialog: (() -> Unit)? = null

    private var avatarJob: Job? = null

    init {
        binding = GardenGameTopLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        binding.addMine.setOnNoDoubleClickListener {
            showGoldInstructionDialog?.invoke()
        }
        binding.textMine.setOnNoDoubleClickListener {
            showGoldInstructionDialog?.invoke()
        }
    }

    /**
     * Must be called for onCreate and onResume to run; an observer added late still receives the
     * lifecycle events it missed, so onCreate fires at once.
     */
    fun initView(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        binding.containerCoin.setOnNoDoubleClickListener {
            Router.build("/pay/recharge").execute()
        }
        binding.ivAvatar.setOnNoDoubleClickListener {
            Router.build("/member/info")
                .addParameter("id", UserSession.getMemberId())
                .execute()
        }
        binding.rankIV.setOnNoDoubleClickListener {
            val appConfiguration = ConfigManager.getModuleConfigPref().get() as? AppConfiguration
            val weekRankLink = appConfiguration?.ktv_score?.ktv_week_rank_link
            // With no configured link, or an empty one, falls back to the built-in rank page,
            // picking the test or production host by AppContext.isTestMode().
            val url = if (weekRankLink.isNullOrEmpty()) {
                val baseUrl =
                    if (AppContext.isTestMode()) "https://h5-test.garden.example/" else "https://h5.garden.example/"
                "${baseUrl}webview/page/social/view/rank/index.html"
            } else {
                weekRankLink
            }
            Router.build("/webview")
                .addParameter("url", url)
                .execute()
        }
        binding.taskIV.setOnNoDoubleClickListener {
            val config = ConfigManager.getModuleConfigPref().get() as? AppConfiguration
            val baseUrl =
                config?.tt_ab_switch?.anchor_settlement_set?.family_task_reward_url ?: ""
            // Keeps the query string valid: a base that already has a query, such as "task?a=1",
            // becomes "task?a=1&member_id=42", and one without becomes "task?member_id=42".
            val separator = if (baseUrl.contains("?")) "&" else "?"
            val url = "${baseUrl}${separator}member_id=${UserSession.getMemberId()}"
            Router.build("/webview")
                .addParameter("url", url)
                .execute()
        }
        // Collection lasts until the lifecycle scope is cancelled, and null game info leaves the
        // previous gold text in place.
        owner.lifecycle.coroutineScope.launchSafe {
            GardenGameDataRepository.gameInfo.collect {
                it?.let {
                    binding.textMine.text = NumberFormatter.formatCount(it.currentTotalGoldCount())
                }
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        binding.rankIV.setmLoops(-1)
        binding.rankIV.showEffect("echo_top_rank_enter.svga")
        loadAvatar(owner)
        binding.titleText.text = UserSession.getSession().member.nickname
        // Reloaded on every resume so the balance reflects changes made on other screens, such as
        // the recharge page.
        updateCoinView(owner)
    }

    /**
     * Public, so hosts can refresh the balance outside onResume; a null wallet leaves timeText
     * unchanged, and a null gold value shows as 0.
     */
    fun updateCoinView(owner: LifecycleOwner) {
        owner.lifecycle.coroutineScope.launchHttp {
            val wallet =
                GardenService.createService().getWalletInfo(UserSession.getMemberId())
            wallet?.let {
                binding.timeText.text = NumberFormatter.formatCount(it.gold ?: 0L)
            }
        }
    }

    private fun loadAvatar(owner: LifecycleOwner) {
        // Cancelling first stops repeated resumes from running several retry loops at once.
        avatarJob?.cancel()
        avatarJob = owner.lifecycleScope.launchSafe {
            // The avatar may not be available yet: retry up to 9 times, one second apart,
            // then load whatever value was read last.
            var imageUrl: String? = null
            // Each empty read is followed by a one-second wait, so a URL that appears on the third
            // read arrives after about 2 s, and nine empty reads take about 9 s.
            for (index in 0 until 9) {
                imageUrl = UserSession.getSession().member.realAvatar
                if (!imageUrl.isNullOrEmpty()) {
                    break
                } else {
                    delay(1000L)
                }
            }
            // If every read was empty, the null or empty value is still passed to the loader.
            ImageLoader.loadUrl(binding.ivAvatar, imageUrl, circle = true)
        }
    }
}
