/*
 * Shows the lobby screen a player sees just before a game starts. It fills up to four player slots
 * with an avatar, a frame, a sex icon and a name, sets a background image and runs a countdown
 * label. The caller must call bindData before the view is created, because initView reads the
 * stored fields once, when the binding is first inflated. The close image and the exit text both
 * call exit. exit sends a join request for the current user's seat through the activity-scoped
 * view model, then clears the self-entering-game state.
 */
package com.daltavia.business.moment.welvelor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.daltavia.business.moment.databinding.FragmentLorvoTraEnteringBinding
import com.daltavia.business.moment.welvelor.bean.LorvoTraItemBean
import com.daltavia.business.moment.welvelor.bean.LobbyRoomPlayer
import com.daltavia.business.moment.welvelor.vm.LorvoTraViewModel
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import com.daltavia.core.uikit.view.UiKitAvatarView
import app.util.dpToPx as dp2pxInt
import app.gift2.FenraRiaUtil
import app.log4.Logger2
import app.resources3.DrawableIds
import session.UserSession

/**
 *  游戏大厅进入游戏片段
 */
class LorvoTraEnteringFragment : BaseImmersiveFragment() {

    private val TAG: String = LorvoTraEnteringFragment::class.java.simpleName
    private val mViewModel: LorvoTraViewModel by activityViewModels()
    private var mGameTry: Int? = null
    private var mSessionId: String? = null
    private var mBgRes: Int? = null
    private var mBinding: FragmentLorvoTraEnteringBinding? = null
    private var mLorvoTraItem: LorvoTraItemBean? = null

    /**
     * Only stores the values and touches no views, so calling this after the binding exists does
     * not refresh an already built screen.
     */
    fun bindData(session: String?, gameTry: Int?, bgRes: Int?, lorvoTraItem: LorvoTraItemBean?) {
        mLorvoTraItem = lorvoTraItem
        mGameTry = gameTry
        mSessionId = session
        mBgRes = bgRes
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept across view recreation, so initView runs once per fragment instance
        // and listeners and the countdown are not started again.
        if (mBinding == null) {
            mBinding = FragmentLorvoTraEnteringBinding.inflate(
                layoutInflater,
                container,
                false
            )
            initView()
        }
        return mBinding?.root
    }

    private fun initView() {
        mBinding?.run {
            secondImage.setOnClickListener {
                exit()
            }
            mBgRes?.run {
                firstImage.setImageResource(this)
            }

            // 1.设置头像 2.设置性别图标 3.设置昵称
            this@LorvoTraEnteringFragment.setUserAvatar(
                mLorvoTraItem,
                mLorvoTraItem?.players?.getOrNull(0),
                firstAvatar,
                firstText
            )
            // getOrNull yields null for a slot beyond the player list, and setUserAvatar then
            // hides that slot.
            this@LorvoTraEnteringFragment.setUserAvatar(
                mLorvoTraItem,
                mLorvoTraItem?.players?.getOrNull(1),
                secondAvatar,
                secondText
            )
            this@LorvoTraEnteringFragment.setUserAvatar(
                mLorvoTraItem,
                mLorvoTraItem?.players?.getOrNull(2),
                thirdAvatar,
                thirdText
            )
            this@LorvoTraEnteringFragment.setUserAvatar(
                mLorvoTraItem,
                mLorvoTraItem?.players?.getOrNull(3),
                fourthAvatar,
                fourthText
            )
            // 进入游戏倒计时
            val startAt = mLorvoTraItem?.getOpenAtSeconds() ?: 0L
            // The open time is in seconds and startCountdown takes milliseconds, hence the
            // multiplication by 1000; a missing or zero time shows 0s at once.
            if (startAt > 0) {
                countDownText.startCountdown(startAt * 1000, object :
                    Function2<Float, Boolean, Unit> { // 可直接传匿名Lambda
                    override fun invoke(value: Float, isEnd: Boolean) {
                        Logger2.info(
                            "UikitSpineMenuItemView",
                            "startCountdown::value:${value},isEnd:${isEnd}"
                        )
                        // Remaining seconds are (1 - value) scaled by the full duration and
                        // truncated, e.g. startAt 10 and value 0.25 give 7.5, shown as 7.
                        val seconds = ((1 - value) * startAt).toInt()
                        if (!isEnd) {
                            countDownText.text = "即将进入游戏..." + seconds + "s"
                        } else {
                            // When the countdown ends, the label is forced to 0s whatever value
                            // says.
                            countDownText.text = "即将进入游戏...0s"
                        }
                    }
                })
            } else {
                countDownText.text = "即将进入游戏...0s"
            }
            /**
             * 点击退出房间
             */
            fifthText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    exit()
                }
            })
        }
    }

    private fun setUserAvatar(
        bean: LorvoTraItemBean?, player: LobbyRoomPlayer?,
        avatarView: UiKitAvatarView?, text: TextView?
    ) {
        // The margin is applied even when the slot is hidden below.
        avatarView?.setMargin(dp2pxInt(7), 0)
        // A null player or an empty user_id hides both the avatar and the name.
        if (player?.user_id.isNullOrEmpty()) {
            avatarView?.visibility = View.GONE
            text?.visibility = View.GONE
        } else {
            avatarView?.visibility = View.VISIBLE
            text?.visibility = View.VISIBLE
            val path =
                FenraRiaUtil.resolveSvgaPath(context, player?.user_frame)
            avatarView?.showAvatarWithPath(player?.user_avatar, path)
            val context = avatarView?.context
            // Only sex 0 gets the first icon; any other value, including a null player's, gets the
            // other icon.
            if (player?.user_sex == 0) {
                val drawable = context?.resources?.getDrawable(DrawableIds.sexZeroIcon)
                // setCompoundDrawables draws with the drawable's own bounds, so bounds must be set
                // to the intrinsic size or the icon has no size.
                drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight);
                text?.setCompoundDrawables(drawable, null, null, null)
            } else {
                val drawable = context?.resources?.getDrawable(DrawableIds.sexOtherIcon)
                drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight);
                text?.setCompoundDrawables(drawable, null, null, null)
            }
            text?.text = player?.user_name
        }
    }

    private fun exit() {
        // indexOfFirst gives -1 when the current user is not in the list, and the whole value is
        // null when the item or its players are null; either is passed on as is.
        val index: Int? =
            mLorvoTraItem?.players?.indexOfFirst {
                return@indexOfFirst it?.user_id == UserSession.currentUserId()
            }
        // An unset mGameTry becomes the text null through toString, and a missing lobby_id becomes
        // 0.
        mViewModel.joinGameRoom(
            mSessionId,
            mGameTry.toString(),
            mLorvoTraItem?.lobby_id?.toLong() ?: 0L,
            index,
            1
        )
        // Runs right after the join request, so the self-entering state is cleared whatever that
        // request leads to.
        mViewModel.setSelfEnterGaming(false, null, null, 0, null)
    }
}
