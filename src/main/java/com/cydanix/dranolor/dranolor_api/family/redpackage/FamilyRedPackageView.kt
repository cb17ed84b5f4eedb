/*
 * Shows the family red-packet entry in a live room in one of several states (hidden, not started,
 * in progress, drawing), driven by updateByState. Each state sets the ring, images and SVGA
 * animation. The last state passed in is kept, so onResume and the window becoming visible replay
 * it to restart the animations. Clicks are debounced and act on that stored state: an asset check
 * against a configured limit, followed by a toast or by opening the red-packet web page.
 */
package com.cydanix.dranolor.dranolor_api.family.redpackage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.fennevik.ktv.KtvApplauseHelper
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.LayoutFamilyRedpackageBinding
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.config6.ConfigManager
import app.live.room.DranoLorState
import app.logging3.LoggerProvider
import app.router.Router2
import app.text.isNullish

class FamilyRedPackageView  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var mBinding: LayoutFamilyRedpackageBinding? = null
    /**
     * Last state code given to updateByState; read by clicks and by the onResume and visibility
     * replays.
     */
    private var state = 0

    init {
        mBinding = LayoutFamilyRedpackageBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                onViewClick()
            }
        })
    }

    private fun checkFamilyAssets(onPass: () -> Unit) {
        // Uses the configured limit, or 10000 when the config or its red-packet section is
        // missing. The query result goes to AssetsCheckCallback, which runs onPass only at or
        // above the limit.
        val assetsLimit = ConfigManager.activeConfigPref.get()?.family_red_packet_cfg?.family_assets_limit
            ?: 10000L
        AppConfigProvider.queryFamilyAssets(AssetsCheckCallback(assetsLimit, onPass))
    }

    private fun enterDetail() {
        val roomData = DranoLorState.getLiveRoom()
        val id = roomData?.id
        // Without a room id there is nothing to open, so a toast is shown instead.
        if (id.isNullish()) {
            ToastUtils.show("未获取到房间信息，请稍后再试")
            return
        }
        // Member count sent as num; 0 when the room or its member list is missing.
        val size = roomData?.member_list?.size?:0
        var url = if (AppContext.isTestMode()) {
            "https://h5-test.app.example/webview/page/social/view/family/hongbao/index.html?room_id=$id&num=$size"
        } else {
            "https://h5.app.example/webview/page/social/view/family/hongbao/index.html?room_id=$id&num=$size"
        }
        // is_playing_game is true only when a room exists and it is playing a game, or KTV host
        // mode is on.
        url += "&is_playing_game="+(roomData != null && (roomData.isPlayingGame() || KtvApplauseHelper.isHostMode()))
        Router2.build("/webview").withParam("url", url).withParam("show_title_bar", false).execute()
    }

    private fun onViewClick() {
        when (state) {
            // Not started: passing the asset check only leads to a not-started toast. In progress:
            // the check gates the page. Drawing: the page opens without a check.
            1 -> checkFamilyAssets(ActivityNotStartedAction)
            2 -> checkFamilyAssets { enterDetail() }
            3 -> enterDetail()
            else -> {}
        }
        // Called on every click, including state 0 and unknown states.
        AppConfigProvider.setClicked(true)
    }

    private fun showAwardingSvga() {
        // Skips the animation until the app instance reports it is initialized.
        if(!AppContext.instance.isInitialized())return
        val binding = mBinding ?: return
        LoggerProvider.getLogger().i("SVGA_RPG_TEST","showAwardingSvga")
        binding.svgaImage.stopEffect()
        binding.svgaImage.setmLoops(-1)
        binding.svgaImage.showEffect("family_red_packet_awarding.svga",null)
    }

    private fun showInProgressSvga() {
        if(!AppContext.instance.isInitialized())return
        val binding = mBinding ?: return
        LoggerProvider.getLogger().i("SVGA_RPG_TEST","showInProgressSvga")
        binding.svgaImage.stopEffect()
        binding.svgaImage.setmLoops(-1)
        binding.svgaImage.showEffect("family_red_packet_open.svga",null)
    }


    private fun stopSvga() {
        mBinding?.svgaImage?.stopEffect()
    }

    fun onResume() {
        updateByState(state)
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == View.VISIBLE) {
            updateByState(state)
        }
    }

    fun updateByState(state: Int) {
        // Stored before any early return, so a later replay still uses it while the view is
        // hidden.
        this.state = state
        val roomData = DranoLorState.getLiveRoom()
        // A room whose show_type is 12 hides the view whatever the state.
        if(roomData?.show_type == 12) {
            visibility = View.GONE
            return
        }
        val binding = mBinding ?: return
        // 0: 隐藏, 1: 未开启, 2: 进行中, 3: 开奖
        when (state) {
            0 -> {
                visibility = View.GONE
            }

            1 -> {
                visibility = View.VISIBLE
                // INVISIBLE hides the ring but keeps its layout space.
                binding.progressView.visibility = View.INVISIBLE
                binding.imageTwo.setImageResource(ResourceIds.icFamilyRpWaiting)
                binding.imageOne.visibility = View.VISIBLE
                binding.imageOne.setImageResource(ResourceIds.icFamilyRpWaitingTag)
                binding.svgaImage.visibility = View.GONE
                stopSvga()
            }

            2 -> {
                visibility = View.VISIBLE
                binding.progressView.visibility = View.VISIBLE
                binding.imageTwo.setImageResource(ResourceIds.icFamilyRpInProgress)
                binding.imageOne.visibility = View.GONE
                binding.svgaImage.visibility = View.VISIBLE
                showInProgressSvga();
            }

            3 -> {
                visibility = View.VISIBLE
                binding.progressView.visibility = View.VISIBLE
                binding.imageTwo.setImageResource(ResourceIds.icFamilyRpAwarding)
                binding.imageOne.visibility = View.GONE
                binding.svgaImage.visibility = View.VISIBLE
                showAwardingSvga();
            }

            else -> {
                visibility = View.GONE
            }
        }

    }

    /**
     * Passes the percentage straight to the ring, without animation.
     */
    fun updateProgress(progress: Int) {
        val binding = mBinding ?: return
        binding.progressView.setProgress(progress)
    }

    fun updateTime(timeString: String) {
        val binding = mBinding ?: return
        binding.textView.text = timeString
    }

}
