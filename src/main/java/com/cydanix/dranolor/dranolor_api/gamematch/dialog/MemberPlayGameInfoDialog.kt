/*
 * Shows a centered dialog card with another member's game record and, when the server reports that
 * a playmate relation can still be set up, offers a paid button to create it. onCreateView
 * inflates the binding once and then starts two separate requests: one loads current-game stats
 * and up to three recent game logos, the other checks the chat relation to decide whether the
 * relation area is shown. The game-info response fills mTargetMember, and the relation button
 * checks it before calling addFriend, so that button does nothing until the profile has loaded.
 * bindData has to run before the view is created, because both requests read mTargetId and
 * mGameType.
 */
package com.cydanix.dranolor.dranolor_api.gamematch.dialog

import app.net.request.request

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api.service.DranoLorApi
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.MemberPlaymateRelation
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.dranolor.dranolor_api.databinding.DialogMemberPlayGameInfoBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.config6.ConfigManager
import app.gamematch.api.GameMatchApi
import app.gift2.FenraRiaUtil
import image.loadUrl
import app.live.room.DranoLorState
import app.net.request.enqueueResponse
import app.network.ApiClient
import app.router.Router2
import session.UserSession
import app.util.dpToPx

class MemberPlayGameInfoDialog : BaseDialogFragment() {
    /**
     * Fallback game type for the game-info request, used when the current live room has no game
     * card type; only bindData sets it.
     */
    private var mGameType: Int = 0

    var mBinding: DialogMemberPlayGameInfoBinding? = null
    /**
     * Filled from the game-info response and null until that response arrives, which keeps the
     * relation button inert.
     */
    var mTargetMember: Member? = null

    private var mTargetId: String? = null
    /**
     * Call before the dialog's view is created, because onCreateView starts both requests with
     * these values.
     */
    fun bindData(mTargetId: String?, mGameType: Int = 0) {
        this.mTargetId = mTargetId
        this.mGameType = mGameType
    }

    /**
     * 是否是搭夥关系
     */
    private fun getPlaymateRelation(memberId: String?, callBack: ((Boolean, MemberPlaymateRelation?) -> Unit)?) {
        // Passes true and the bean to the callback on a normal response, and passes false and null
        // on both error and failure, so callers cannot tell those two cases apart.
        val request = ApiClient.instance.getDefaultService(DranoLorApi::class.java)
            .getChatRelation(memberId)
        request.request {
            setOnResponse { _, responseBean ->
                callBack?.invoke(true, responseBean)
            }
            setOnError { _, _ ->
                callBack?.invoke(false, null)
            }
            setOnFailure { _, _ ->
                callBack?.invoke(false, null)
            }
        }
    }

    /**
     * 初始化 建立关系 业务
     */
    private fun initAddFriend() {
        // On the viewer's own card the relation area is hidden and no relation request is sent.
        if (mTargetId == UserSession.getUserId()) {
            mBinding?.infoLayout?.visibility = View.GONE
            return
        }
        // If the request fails, infoLayout keeps the visibility set in the layout, because only
        // the success branch changes it.
        getPlaymateRelation(mTargetId, { success, playmateRelation ->
            if (success) {
                // Only the three need_ statuses show the relation area; any other status, or a
                // null bean, hides it.
                if (playmateRelation?.status == "need_free_playmate" || playmateRelation?.status == "need_pay_playmate" || playmateRelation?.status == "need_apply_playmate") {
                    mBinding?.infoLayout?.visibility = View.VISIBLE
                    // A showPrice of 0 hides the price text; any other value, such as 30, is shown
                    // as "30".
                    if (playmateRelation?.showPrice == 0)
                        mBinding?.firstText?.visibility = View.GONE
                    else {
                        mBinding?.firstText?.visibility = View.VISIBLE
                        mBinding?.firstText?.text = playmateRelation?.showPrice.toString()
                    }
                    mBinding?.infoLayout?.setOnClickListener(object : NoDoubleClickListener() {

                        override fun onNoDoubleClick(v: View?) {
                            // Sends the original and discounted prices from the relation bean on
                            // to the paid request.
                            if (mTargetMember != null) addFriend(
                                playmateRelation?.original_gold_pay_pm,
                                playmateRelation?.discount_gold_pay_pm
                            )
                        }
                    })
                } else {
                    mBinding?.infoLayout?.visibility = View.GONE
                }
            }
        })
    }

    fun addFriend(original_price: Int?, discount_price: Int?) {
        // Takes the gift id from the module configuration when it is present, and otherwise uses
        // the constant below.
        val appConfig = ConfigManager.getModuleConfigPref().get() as AppConfiguration?
        val gift_id =
            appConfig?.audio_tryst_triadic_config?.request_friends_gift_id ?: 947
        // The room id is the current live room's id parsed as an Int, so "1234" gives 1234; a
        // missing room or a non-numeric id gives 0.
        val request = ApiClient.instance.getDefaultService(DranoLorApi::class.java).payToEstablishRelation(
            mTargetId,
            100,
            DranoLorState.instance.getLiveRoom()?.id?.toIntOrNull() ?: 0,
            "public_audio",
            gift_id,
            original_price,
            discount_price
        )
        // No error handler is set, so the dialog closes only from the response callback.
        request.enqueueResponse {
            setOnResponse { _, _ ->
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * 游戏玩家资料
     */
    private fun initGameInfo() {
        // Takes the game type from the live room's game card when one exists, and otherwise falls
        // back to mGameType from bindData.
        val request = ApiClient.instance.getDefaultService(GameMatchApi::class.java)
            .getUserGameInfo(
                mTargetId, DranoLorState.instance.getLiveRoom()?.ext?.game_card?.game_ty
                    ?: mGameType
            )
        request.enqueueResponse {
            setOnResponse { _, response ->
                val binding = mBinding
                if (binding != null) {
                    mTargetMember = response?.member
                    val path = FenraRiaUtil.resolveSvgaPath(context, mTargetMember?.brand?.svga_name)
                    mBinding?.micAvatarView?.let {
                        it.showAvatarWithPath(mTargetMember?.avatar_url, path)
                    }
                    mBinding?.thirdText?.text = mTargetMember?.nickname
                    // All three recent-game slots start hidden, and take(3) then reveals one slot
                    // per entry in order; with two recent plays, only secondImage and thirdImage
                    // appear.
                    binding.secondImage.visibility = View.GONE
                    binding.thirdImage.visibility = View.GONE
                    binding.fourthImage.visibility = View.GONE
                    response?.last_plays?.take(3)?.forEachIndexed { index, info ->
                        when (index) {
                            0 -> {
                                binding.secondImage.visibility = View.VISIBLE
                                loadUrl(binding.secondImage, info.logo)
                            }

                            1 -> {
                                binding.thirdImage.visibility = View.VISIBLE
                                loadUrl(binding.thirdImage, info.logo)
                            }

                            2 -> {
                                binding.fourthImage.visibility = View.VISIBLE
                                loadUrl(binding.fourthImage, info.logo)
                            }
                        }
                    }
                    binding.secondText.text =
                        if (response?.last_plays.isNullOrEmpty()) "最近还没有游戏记录" else "最近玩过："
                    loadUrl(binding.firstImage, response?.cur_game_info?.logo)
                    // A total above 999 shows as "999+", so 1500 shows "999+" and 42 shows "42".
                    binding.fourthText.text = (response?.cur_game_info?.sums
                        ?: 0).let { if (it > 999) "999+" else it.toString() }
                    val wns = response?.cur_game_info?.wins ?: 0
                    val lost = response?.cur_game_info?.lost ?: 0
                    val count = wns + lost
                    // The win rate is wins divided by wins plus losses, and 0 when both are zero;
                    // 7 wins and 3 losses give 0.7, which is shown as "70.0%".
                    val rate = if (count > 0) (response?.cur_game_info?.wins
                        ?: 0) * 1f / count else 0f
                    // String.format uses the default locale, so the decimal separator follows the
                    // device settings.
                    binding.fifthText.text = String.format("%.1f", rate * 100) + "%"
                }
            }
        }
        mBinding?.micAvatarView?.setOnClickListener(object : NoDoubleClickListener() {

            override fun onNoDoubleClick(v: View?) {
                // Closes the dialog before routing to the member info page with the target id.
                dismissAllowingStateLoss()
                Router2.build3("/member/info").addParameter("id", mTargetId)
                    .execute()
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated only once and reused when the view is created again, but both
        // requests still run on every onCreateView call.
        if (mBinding == null) {
            mBinding = DialogMemberPlayGameInfoBinding.inflate(inflater, container, false)
        }
        initGameInfo()
        initAddFriend()
        return mBinding?.root
    }

    override fun onStart() {
        // Sets center gravity, a 280 by 318 dp size, no background and no decor padding before
        // super.onStart shows the dialog.
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.attributes?.width = dpToPx(280)
        dialog?.window?.attributes?.height = dpToPx(318)
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.setCanceledOnTouchOutside(true)
        super.onStart()
    }
}
