/*
 * Shows a waiting screen before a game room opens: a background image, up to four seated players
 * with avatar, name and sex icon, and a countdown line. `bindData` must be called before the view
 * is created, because `onCreateView` builds the layout once and `initView` reads the stored fields
 * only at that moment. Leaving through the second image or the fifth text calls `exit`, which
 * sends a room operation through the activity-scoped view model and clears the self-entering-game
 * state.
 */
package com.daltavia.business.moment.welvelor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.daltavia.business.moment.databinding.FragmentGameRoomEnteringBinding
import com.daltavia.business.moment.welvelor.bean.GameRoomItemBean
import com.daltavia.business.moment.welvelor.bean.GameSeatItem
import com.daltavia.business.moment.welvelor.vm.GameRoomViewModel
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import com.daltavia.core.uikit.view.UiKitAvatarView
import app.util.dpToPx as dp2pxInt
import app.gift2.FenraRiaUtil
import app.image2.ImageLoader
import app.log4.Logger2
import app.resources3.DrawableIds
import session.UserSession

/**
 * 进入游戏房间的Fragment
 */
class GameRoomEnteringFragment : BaseImmersiveFragment() {

    private val TAG = GameRoomEnteringFragment::class.java.simpleName
    private var mBinding: FragmentGameRoomEnteringBinding? = null
    /**
     * Scoped to the hosting activity, so state set here is seen by other fragments of that
     * activity.
     */
    private val mViewModel: GameRoomViewModel by activityViewModels()
    private var mLorvoTraItem: GameRoomItemBean? = null
    private var mGameTry: Int? = null
    private var mBgResUrl: String? = null


    /**
     * 退出游戏房-请求退出接口
     */
    private fun exit() {

        // Uses the current user's seat index from `online_players`, falling back to 0 when the
        // list is null or the user is not in it.
        val currentMicPos = mLorvoTraItem?.online_players?.find { it?.user_id == UserSession.currentUserId() }?.mic_index ?: 0
        mViewModel.quickRoomOp(mGameTry ?: 0, mLorvoTraItem?.room_id?.toString(), currentMicPos, 1)
        mViewModel.setSelfEnterGaming(false,null,null,null)
    }

    private fun initView() {
        mBinding?.let { binding ->
            binding.secondImage.setOnClickListener {
                exit()
            }
            val imageUrl = mBgResUrl
            ImageLoader.load(
                binding.firstImage,
                imageUrl,
            )
            // Fills fixed slots 0 to 3. `getOrNull` yields null for missing players, so
            // `setUserAvatar` hides that slot, and any players past the fourth are never shown.
            setUserAvatar(mLorvoTraItem, mLorvoTraItem?.online_players?.getOrNull(0), binding.firstAvatar, binding.firstText)
            setUserAvatar(mLorvoTraItem, mLorvoTraItem?.online_players?.getOrNull(1), binding.secondAvatar, binding.secondText)
            setUserAvatar(mLorvoTraItem, mLorvoTraItem?.online_players?.getOrNull(2), binding.thirdAvatar, binding.thirdText)
            setUserAvatar(mLorvoTraItem, mLorvoTraItem?.online_players?.getOrNull(3), binding.fourthAvatar, binding.fourthText)


            val countdownTimes = mLorvoTraItem?.openAtSeconds ?: 0L
            if (countdownTimes > 0L) {
                binding.countDownText.let {
                    // `openAtSeconds` is in seconds, so it is scaled to milliseconds for the
                    // countdown.
                    it.startCountdown(countdownTimes * 1000L) { value, isEnd ->
                        Logger2.info("UikitSpineMenuItemView", "startCountdown::value:$value,isEnd:$isEnd")
                        // Remaining seconds are (1 - value) × total. For example, with 10 seconds
                        // and value 0.25 this gives 7.5, which is shown as 7.
                        val second = ((1 - value) * countdownTimes)
                        if (!isEnd) {
                            it.text = "即将进入游戏...${second.toInt()}秒"
                        } else {
                            it.text = "即将进入游戏...0秒"
                        }
                    }
                }
            } else {
                // A zero or missing open time skips the countdown and shows 0 seconds at once.
                binding.countDownText.text = "即将进入游戏...0秒"
            }

            // Unlike `secondImage`, which uses a plain listener, this exit path goes through
            // `NoDoubleClickListener`.
            binding.fifthText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    exit()
                }
            })
        }

    }

    private fun setUserAvatar(
        bean: GameRoomItemBean?,
        item: GameSeatItem?,
        avatarView: UiKitAvatarView?,
        textView: TextView?
    ) {
        // The margin is set even for slots that end up hidden.
        avatarView?.setMargin(7.dp2pxInt(), 0)
        // A null or empty user id hides both views and skips loading the frame and avatar.
        if (item?.user_id.isNullOrEmpty()) {
            avatarView?.visibility = View.GONE
            textView?.visibility = View.GONE
            return
        }
        avatarView?.visibility = View.VISIBLE
        textView?.visibility = View.VISIBLE

        val bgPath = FenraRiaUtil.resolveSvgaPath(context, item?.user_frame)
        val mUserAvatar = item?.user_avatar
        avatarView?.showAvatarWithPath(mUserAvatar, bgPath)
        val mSexIcon = item?.user_sex
        val context = avatarView?.context
        // Only a value of 0 gets the first icon; any other value, including null, gets the other
        // one.
        if (mSexIcon == 0) {
            val drawable = context?.resources?.getDrawable(DrawableIds.sexZeroIcon)
            // `setCompoundDrawables` draws only drawables that already have bounds, so the
            // intrinsic size is applied first.
            drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            textView?.setCompoundDrawables(
                drawable, null, null, null
            )
        } else {
            val drawable = context?.resources?.getDrawable(DrawableIds.sexOtherIcon)
            drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            textView?.setCompoundDrawables(
                drawable, null, null, null
            )
        }

        textView?.text = item?.user_name
    }


    /**
     * Only stores the values. Calling it after the view exists does not refresh the screen,
     * because `initView` runs once.
     */
    fun bindData(gameTry: Int?, bgResUrl: String?, lorvoTraItem: GameRoomItemBean?) {
        this.mLorvoTraItem = lorvoTraItem
        this.mGameTry = gameTry
        this.mBgResUrl = bgResUrl
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reuses an existing binding, so a recreated view keeps its first state instead of being
        // inflated and initialised again.
        if (mBinding == null) {
            mBinding = FragmentGameRoomEnteringBinding.inflate(layoutInflater, container, false)
            initView()
        }
        return mBinding?.root
    }

}
