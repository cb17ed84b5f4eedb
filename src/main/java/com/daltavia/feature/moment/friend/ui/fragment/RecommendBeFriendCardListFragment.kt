/*
 * Shows a full-screen friend-recommendation popup in one of two modes chosen by `type`, with its
 * members read from the `extra` bundle in bindData. Mode 0 picks the other party of a new
 * friendship and shows a swipeable card stack of members to recommend to them. Any other type
 * first shows a page with the suggesting member, the suggested user and their common friends, and
 * switches to the same card stack if the compose stream later delivers a non-empty member list.
 * Each mode runs a chain of animations in which one stage's end listener starts the next, ending
 * in the wave text and then the fly-in cards of showAnimateArea3. View-model LiveData results
 * drive toasts, button state, analytics events and NavManager.popBackStack, and the fragment also
 * acts as a DialogItem that doShow displays and onDestroy removes from the DialogItem queues.
 */
package com.daltavia.feature.moment.friend.ui.fragment

import session.UserSession
import app.tracking3.AnalyticsEvent
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.ViewAnimUtils.createAnimator as animate
import com.cydanix.core.common.data.member.Member
import com.cydanix.disableView
import com.cydanix.glide.GlideUtils
import com.cydanix.hide
import com.cydanix.show
import com.cydanix.view.SimpleRecyclerViewAdapter
import com.cydanix.view.SimpleRecyclerViewHolder
import com.daltavia.feature.moment.friend.R
import com.daltavia.feature.moment.friend.bean.FriendCircleBean
import com.daltavia.feature.moment.friend.bean.SensorsBean
import com.daltavia.feature.moment.friend.databinding.MomentFragmentRecommendBeFriendBinding
import com.daltavia.feature.moment.friend.ui.view.card.CardItemTouchHelperCallback
import com.daltavia.feature.moment.friend.ui.view.card.CardLayoutManager
import com.daltavia.feature.moment.friend.viewmodel.RecommendBeFriendViewModel
import com.daltavia.mvvm.AbsBaseFragment
import app.coroutine2.Globals.AppContext as AppUtils
import app.coroutine2.Globals.ToastUtils as ToastUtil
import app.dialog.DialogItem
import app.image2.ImageLoader
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.live.cpgift.NavManager
import app.live.cpgift.NavOptionsBuilder
import app.router.Router2
import app.services.ServiceLocator
import com.daltavia.feature.moment.friend.ui.view.card.OnSwipeListener
import app.text.isNullish
import app.moment.tracking.MomentTracker as TrackService
import app.util.DisplayUtils
import java.util.concurrent.TimeUnit

/**
 * Fragment and DialogItem at once. `type` picks the mode: 0 for the friend-recommend card stack,
 * anything else for the receive-recommend page. `extra` carries the serialized members. Both are
 * constructor values, and doShow passes them to a new instance rather than showing this one.
 */
class RecommendBeFriendCardListFragment constructor(
    var type: Int,
    var extra: Bundle? = null
) :
    AbsBaseFragment<RecommendBeFriendViewModel, MomentFragmentRecommendBeFriendBinding>(),
    DialogItem {
    private var mTipsView: TextView? = null
    private var mTargetNameTv: TextView? = null
    var mTargetAvatar: ImageView? = null
    /**
     * Enter-animation targets of the receive page. They are bound in showAnimateArea0 and animated
     * by startAnimation, so they stay null in mode 0.
     */
    private var mAnimate1_child1: View? = null
    private var mAnimate2_child2: View? = null
    private var mCommentFriendRv: RecyclerView? = null
    private var mFriendListTip: TextView? = null
    /**
     * Receive mode: the member from the "member" key. Their avatar shrinks aside in
     * exChangeAvatarAnimation, and their id goes out with the apply request.
     */
    var mMiddleMember: Member? = null
    /**
     * Member the card stack recommends people to. In mode 0 it is the non-self party. In receive
     * mode it becomes mTargetMember1 once compose data arrives. The card item text and the like
     * request read it.
     */
    private var mTargetMember: Member? = null
    /**
     * Receive mode: the user from "target_user". The apply button, the unlike button and the
     * target avatar click all use it.
     */
    private var mTargetMember1: Member? = null
    /**
     * Card stack data. The same list object is given to both the adapter and the swipe callback. A
     * null or empty list means handleRecommendCardData builds no stack.
     */
    private var mMemberList: ArrayList<Member>? = null
    /**
     * Mode 0 pair from "make_friend_user" and "to_recommend_user". bindData treats one of them as
     * the logged-in user.
     */
    private var mMakeFriendMember: Member? = null
    private var mToBeFriendMember: Member? = null
    private var mRecommendMember: Member? = null
    /**
     * Receive mode common friends. The list is cleared and refilled in bindData rather than
     * replaced, so showAnimateArea0 and the adapter see the same instance.
     */
    private val mCommonFriendList by lazy {
        arrayListOf<Member>()
    }
    /**
     * Enter sets for startAnimation. startLaunch indexes them by interval tick, and the list size
     * is the number of ticks.
     */
    private val mAnimatorArrayList by lazy {
        arrayListOf<AnimatorSet>()
    }

    var mMiddleAvatar: ImageView? = null

    private var mAniamtorArea0: View? = null
    var mAniamtorArea1: View? = null
    private var mAniamtorArea3: View? = null
    private var mAniamtorArea4: View? = null
    private var mSelectAfterView: View? = null
    private var mCongratulationTip: TextView? = null
    private var mToBeFriendAvatar: ImageView? = null
    private var mLikeView: View? = null
    private var mDislikeView: View? = null
    private var mUnLikeBtn: View? = null
    private var mApplyBtn: TextView? = null
    private var mRvView: View? = null
    private var mRv: RecyclerView? = null
    private var mRecommendAdapter: RecommendBeFriendAdapter? = null
    private var mArea4TitleTv: TextView? = null
    /**
     * Member on the top card. It is set to the first list entry when the stack is built and moved
     * by onSwiped. It is sent as the attachment in the like, dislike and later events.
     */
    private var mCurrentRecommendMember: Member? = null
    /**
     * Created in handleRecommendCardData. It stays null until a non-empty member list arrives, so
     * the like and dislike buttons swipe nothing before then.
     */
    private var cardCallback: CardItemTouchHelperCallback<Member>? = null
    /**
     * Source codes sent with requests and compared against SensorsBean.type: 0 for the card like
     * and dislike buttons, 1 for the receive page. getSensorsTitle turns them into analytics
     * titles.
     */
    private var CLICK_FROM_CARD_LIKE_OR_UNLICK = 0
    private var CLICK_FROM_RECEIVE_PAGE = 1
    /**
     * Interval subscription from startLaunch. It is disposed before each new run and in onDestroy,
     * so no enter animation starts after the fragment is destroyed.
     */
    private var mCountDownDisposable: Disposable? = null

    /**
     * Subscribes the five result streams first, then reads `extra` and builds the page for the
     * mode. Everything after the observers sits inside extra?.apply, including initListener and
     * the page view event. A null bundle therefore leaves the page unfilled and its buttons
     * without listeners. View fields come from initView; any that are still null make the ?. calls
     * below do nothing.
     */
    override fun bindData() {
        super.bindData()
        viewModel?.getMessageLiveData()?.observe(this, Observer {
            onGetShieldUserResult(it)
        })

        viewModel?.getAttentionLiveData()?.observe(this, Observer {
            onGetRecommendResult(it)
        })
        viewModel?.getFetchLiveData()?.observe(this, Observer {
            onGetApplyFriendResult(it)
        })
        viewModel?.getDranoLorData()?.observe(this, Observer {
            onGetFriendComposeData(it)
        })
        viewModel?.getResultLiveData()?.observe(this, Observer {
            onGetFriendComposeFail(it)
        })

        extra?.apply {
            if (type == 0) {
                mMakeFriendMember = getSerializable("make_friend_user") as? Member
                mToBeFriendMember = getSerializable("to_recommend_user") as? Member

                mMemberList = getSerializable("member_list") as? ArrayList<Member>
                // Whichever of the pair is not the logged-in user becomes the target. If the
                // current member_id equals mMakeFriendMember's, the target is mToBeFriendMember.
                // Otherwise it is mMakeFriendMember, and that includes the case where
                // mMakeFriendMember is null.
                val target =
                    if (UserSession.getInstance().getMember().member_id == mMakeFriendMember?.member_id) {
                        mToBeFriendMember
                    } else {
                        mMakeFriendMember
                    }
                mTargetMember = target
                // The cards and the congratulation text are filled before showAnimateArea1 starts
                // the visible chain, so each stage finds its data in place.
                handleRecommendCardData(target)
                refreshCongratulationTextInfo()
                showAnimateArea1(mTargetMember)
                TAG.d {
                    "bindData ,mMakeFriendMember =${mMakeFriendMember}, mToBeFriendMember =${mToBeFriendMember}" +
                            ",, mMemberList size =${mMemberList?.size}"
                }
            } else {
                // Receive mode reads the suggester, the suggested user and the recommended user.
                // In this class mRecommendMember appears only in log lines.
                mMiddleMember = getSerializable("member") as? Member
                mTargetMember1 = getSerializable("target_user") as? Member
                mRecommendMember = getSerializable("recommend_user") as? Member
                val commonFriendList: ArrayList<Member>? =
                    getSerializable("common_friends") as? ArrayList<Member>
                // The list is cleared before the copy, so a repeated bindData does not append
                // duplicates. A missing key leaves the list empty, which hides the common friend
                // views in showAnimateArea0.
                mCommonFriendList.clear()
                commonFriendList?.apply {
                    mCommonFriendList.addAll(commonFriendList)
                }

                // Binds the receive page views, including the unlike and apply buttons that
                // initListener wires just after this.
                showAnimateArea0()
                TAG.d {
                    "bindData ,mTargetMembe1r =${mTargetMember1?.nickname}"
                }
                TAG.d {
                    "bindData ,mRecommendMember =${mRecommendMember}"
                }
                TAG.d {
                    "bindData ,mMiddleMember =${mMiddleMember}"
                }
                TAG.d {
                    "bindData ,commonFriendList =${commonFriendList}"
                }
            }
            // Runs for both modes after the views are bound. mUnLikeBtn and mApplyBtn exist only
            // after showAnimateArea0, so in mode 0 those two listeners are never set.
            initListener()
            // The page view title follows the mode through getSensorsTitle; for example, type 1
            // gives receive_recommend_popup.
            ServiceLocator.get(TrackService::class.java)?.track(
                AnalyticsEvent("cydanix_page_view")
                    .put("\$title", getSensorsTitle(type))
                    .put("\$is_login_id", UserSession.isLoggedIn())
            )
        }
    }

    /**
     * Handles the fetch stream. It labels the apply button on success and disables the button
     * whether or not the request succeeded.
     */
    private fun onGetApplyFriendResult(it: SensorsBean) {
        if (it.isSuccess) {
            mApplyBtn?.text = "已申请"
        }
        val code = it.data?.code
        // Only a page opened in receive mode reports the add_friend click. This check reads the
        // fragment's own type, while the title comes from the result's type.
        if (type == CLICK_FROM_RECEIVE_PAGE) {
            ServiceLocator.get(TrackService::class.java)?.track(
                AnalyticsEvent("mutual_click_template")
                    .put("\$title", getSensorsTitle(it.type))
                    .put("\$element_content", "add_friend")
                    .put("mutual_click_is_success", it.isSuccess)
                    .put("mutual_object_id", mTargetMember?.id)
            )
        }

        mApplyBtn?.disableView()
    }

    /**
     * A non-empty member list turns the receive page into the card stack. mTargetMember takes
     * mTargetMember1, the cards are built against it, and showAnimateArea1 runs the same chain as
     * mode 0. A null bean, null data, data that is not a FriendCircleBean, or an empty list closes
     * the page instead.
     */
    private fun onGetFriendComposeData(it: SensorsBean) {
        TAG.d {
            "onGetFriendComposeData ,mTargetMember =${mTargetMember1}"
        }
        TAG.d {
            "onGetRecommendResult memberlist =${it.data?.data as? FriendCircleBean}"
        }
        val friendCircleBean = it.data?.data as? FriendCircleBean
        if (!friendCircleBean?.member_list.isNullOrEmpty()) {
            mMemberList = friendCircleBean?.member_list
            mCongratulationTip?.text = "已申请贴贴"
            mTargetMember = mTargetMember1
            handleRecommendCardData(mTargetMember1)
            showAnimateArea1(mTargetMember1)
        } else {
            NavManager.popBackStack()
        }
    }

    /**
     * A failed compose call reports add_friend as failed, with the current user as object and the
     * top card as attachment, and then closes the page.
     */
    private fun onGetFriendComposeFail(it: SensorsBean) {
        ServiceLocator.get(TrackService::class.java)?.track(
            AnalyticsEvent("mutual_click_template")
                .put("\$title", getSensorsTitle(it.type))
                .put("\$element_content", "add_friend")
                .put("mutual_click_is_success", false)
                .put("mutual_object_id", UserSession.getInstance().getMember().id)
                .put("attachment_id", mCurrentRecommendMember?.id)
        )
        NavManager.popBackStack()
    }

    /**
     * Result of sendFollowRequest. It always shows the toast, then reports "deny" for the card
     * button (type 0) or "later" for the receive page (type 1). Results with any other type are
     * not tracked.
     */
    private fun onGetShieldUserResult(it: SensorsBean) {
        TAG.d {
            "onGetShieldUserResult "
        }
        ToastUtil.showToast("将不会再为你推荐该用户")
        if (it.type == CLICK_FROM_CARD_LIKE_OR_UNLICK) {
            ServiceLocator.get(TrackService::class.java)?.track(
                AnalyticsEvent("mutual_click_template")
                    .put("\$title", getSensorsTitle(it.type))
                    .put("\$element_content", "deny")
                    .put("mutual_click_is_success", it.isSuccess)
                    .put("mutual_object_id", UserSession.getInstance().getMember().id)
                    .put("attachment_id", mCurrentRecommendMember?.id)
            )
        } else if (it.type == CLICK_FROM_RECEIVE_PAGE) {
            ServiceLocator.get(TrackService::class.java)?.track(
                AnalyticsEvent("mutual_click_template")
                    .put("\$title", getSensorsTitle(it.type))
                    .put("\$element_content", "later")
                    .put("mutual_click_is_success", it.isSuccess)
                    .put("mutual_object_id", mTargetMember?.id)
            )
        }
    }

    /**
     * Maps a request source to the analytics title. The literals 0 and 1 sit beside the constants,
     * so the mapping holds even if those vars change. Null and every other value fall to the else
     * branch.
     */
    private fun getSensorsTitle(type: Int?): String {
        return when (type) {
            CLICK_FROM_CARD_LIKE_OR_UNLICK, 0 -> "friend_recommend_popup"
            CLICK_FROM_RECEIVE_PAGE, 1 -> "receive_recommend_popup"
            else -> ""
        }
    }

    /**
     * Result of sendAttentionRequest from the like button. It is reported as "accept", with the
     * top card member as attachment.
     */
    private fun onGetRecommendResult(it: SensorsBean) {
        ServiceLocator.get(TrackService::class.java)?.track(
            AnalyticsEvent("mutual_click_template")
                .put("\$title", getSensorsTitle(it.type))
                .put("\$element_content", "accept")
                .put("mutual_click_is_success", it.isSuccess)
                .put("mutual_object_id", UserSession.getInstance().getMember().id)
                .put("attachment_id", mCurrentRecommendMember?.id)
        )
    }

    /**
     * Builds the swipeable card stack only for a non-empty mMemberList. Each call makes a fresh
     * adapter and CardItemTouchHelperCallback, both bound to the same list, plus a
     * CardLayoutManager that receives the ItemTouchHelper. It then takes the first member as the
     * current card and writes the question title pairing it with targetMember. With no members
     * nothing changes, and any earlier stack stays.
     */
    private fun handleRecommendCardData(targetMember: Member?) {
        if (!mMemberList.isNullOrEmpty()) {
            mRv?.apply {
                itemAnimator = DefaultItemAnimator()
                val recommendBeFriendAdapter = RecommendBeFriendAdapter().apply {
                    setData(mMemberList)
                }
                mRecommendAdapter = recommendBeFriendAdapter
                adapter = recommendBeFriendAdapter
                // Both !! are met here: the adapter was assigned just above, and the list was
                // checked non-empty on entry.
                cardCallback = CardItemTouchHelperCallback(mRecommendAdapter!!, mMemberList!!, object :
                    OnSwipeListener<Member>() {
                    override fun onSwipedClear() {
                        // Swiping away the last card closes the page. Posting moves the pop out of
                        // the swipe callback to a later main-thread message.
                        mRv?.post {
                            NavManager.popBackStack()
                        }
                    }

                    override fun onSwiping(
                        holder: RecyclerView.ViewHolder?,
                        ratio: Float,
                        direction: Int
                    ) {
                        TAG.d {
                            "onSwiped into onSwiping  ratio =$ratio"
                        }
                        holder?.itemView?.apply {
                            // Fades the card as it moves out. A ratio of 0.3 in either direction
                            // gives alpha 0.7, and a ratio of 1 gives 0.
                            alpha = 1 - Math.abs(ratio)
                        }
                    }

                    override fun onSwiped(
                        holder: RecyclerView.ViewHolder?,
                        dataList: ArrayList<Member>,
                        direction: Int
                    ) {
                        // A null holder falls back to position 0. The bounds check skips the
                        // update when the list has no entry at that position, for example position
                        // 3 in a list of 3.
                        val layoutPosition = holder?.layoutPosition ?: 0
                        if (dataList.isNotEmpty() && layoutPosition <= dataList.size - 1) {
                            mCurrentRecommendMember = dataList[layoutPosition]
                            TAG.d {
                                "onSwiped layoutPosition =$layoutPosition, mMemberList size =${mMemberList?.size}" +
                                        ", mCurrentRecommendMember name ${mCurrentRecommendMember?.nickname}"
                            }
                            mArea4TitleTv?.text =
                                "${mCurrentRecommendMember?.nickname} 和 ${targetMember?.nickname} 是好友吗？"
                            // Once a single member is left, the background card view behind the
                            // stack is hidden. The same rule is applied when the stack is built.
                            if (mMemberList?.size == 1) {
                                mRvView?.visibility = View.GONE
                            }
                        }
                    }
                })
                // The helper is built before CardLayoutManager, which takes it, and is attached
                // only after the layout manager is set.
                val itemTouchHelper = ItemTouchHelper(cardCallback!!)
                layoutManager =
                    CardLayoutManager(
                        this,
                        itemTouchHelper
                    )
                itemTouchHelper.attachToRecyclerView(mRv)
                if (mMemberList?.size == 1) {
                    mRvView?.visibility = View.GONE
                }
            }
            // This sits outside the mRv block, so the first member and the title are set even when
            // the RecyclerView is not bound.
            mCurrentRecommendMember = mMemberList?.get(0)
            mArea4TitleTv?.text =
                "${mCurrentRecommendMember?.nickname} 和 ${targetMember?.nickname} 是好友吗？"
        }


        TAG.d {
            "targetMember =${targetMember?.nickname}, mToBeFriendMember name =${mToBeFriendMember?.nickname}, " +
                    "mMakeFriendMember name - ${mMakeFriendMember?.nickname}"
        }
    }

    /**
     * Wires the buttons; bindData calls it after the mode's views are bound. Any view that is
     * still null at that point gets no listener.
     */
    private fun initListener() {
        setOnBackListener {
        }
        mBinding?.apply {
            // Swipes the top card when there is one, then sends the attention request for the
            // target and the current card with source 0. The request is sent even when no card is
            // left, using whatever mCurrentRecommendMember holds.
            btnLike.setOnClickListener {
                if ((recyclerView.adapter?.itemCount ?: 0) > 0) {
                    cardCallback?.swipeToLike(
                        recyclerView,
                        recyclerView.findViewHolderForAdapterPosition(0)
                    )
                }
                TAG.d {
                    "currentMember = ${mCurrentRecommendMember?.nickname},mTargetMember = ${mTargetMember?.nickname}"
                }
                viewModel?.sendAttentionRequest(
                    mTargetMember?.id,
                    mCurrentRecommendMember?.id,
                    CLICK_FROM_CARD_LIKE_OR_UNLICK
                )
            }
            // Dislike does the same through sendFollowRequest, but passes member_id where like
            // passes id. Its result arrives in onGetShieldUserResult.
            btnDislike.setOnClickListener {
                if ((recyclerView.adapter?.itemCount ?: 0) > 0) {
                    cardCallback?.swipeToDislike(
                        recyclerView,
                        recyclerView.findViewHolderForAdapterPosition(0)
                    )
                }
                viewModel?.sendFollowRequest(
                    mCurrentRecommendMember?.member_id,
                    CLICK_FROM_CARD_LIKE_OR_UNLICK
                )
            }
            // "Later" on the card page sends its event with a fixed friend_recommend_popup title,
            // marked successful, and closes at once without waiting on any request.
            mSelectAfterView?.setOnClickListener {
                ServiceLocator.get(TrackService::class.java)?.track(
                    AnalyticsEvent("mutual_click_template")
                        .put("\$title", "friend_recommend_popup")
                        .put("\$element_content", "later")
                        .put("mutual_click_is_success", true)
                        .put("mutual_object_id", UserSession.getInstance().getMember().id)
                        .put("attachment_id", mCurrentRecommendMember?.id)
                )

                NavManager.popBackStack()
            }
            // Receive page unlike sends the follow request with source 1 and pops the page
            // straight away, without waiting for onGetShieldUserResult.
            mUnLikeBtn?.setOnClickListener {
                viewModel?.sendFollowRequest(
                    mTargetMember1?.member_id,
                    CLICK_FROM_RECEIVE_PAGE
                )
                NavManager.popBackStack()
            }
            mApplyBtn?.setOnClickListener {
                TAG.d {
                    "mTargetMember = ${mTargetMember1?.id}, target Name = ${mTargetMember1?.nickname}" +
                            "mRecommendMember = ${mRecommendMember?.id}, recom name = ${mRecommendMember?.nickname}" +
                            "middleMember = ${mMiddleMember?.id}, middle name = ${mMiddleMember?.nickname}"
                }
                // Apply on the receive page sends the target and middle ids with source 1; the 2
                // is passed through unchanged. The card stack appears only if the compose stream
                // later delivers members.
                viewModel?.loadRecommendFriends(
                    mTargetMember1?.id,
                    mMiddleMember?.id,
                    2,
                    CLICK_FROM_RECEIVE_PAGE
                )
            }
        }
    }

    /**
     * Mode 0 header: loads the target's rounded avatar. It writes the congratulation line only
     * when the nickname is not nullish; otherwise the layout's own text stays.
     */
    private fun refreshCongratulationTextInfo() {
        GlideUtils.loadRoundedImage(
            context, mTargetMember?.avatar_url,
            mToBeFriendAvatar, R.dimen.moment_avatar_radius
        )
        if (!mTargetMember?.nickname.isNullish()) {
            mCongratulationTip?.text = "恭喜你和 ${mTargetMember?.nickname} 成为密友"
        }
    }

    /**
     * Caches binding views in fields so the animation methods can reach them. The receive page
     * views are cached separately, in showAnimateArea0.
     */
    override fun initView() {
        super.initView()
        isInitView = false
        mBinding?.apply {
            mSelectAfterView = btnSelectAfter
            mCongratulationTip = becomeFriendLayout.tvCongratulation
            mToBeFriendAvatar = becomeFriendLayout.ivAvatar
            mAniamtorArea0 = receiveRecommendLayout.animateArea0
            mAniamtorArea1 = becomeFriendLayout.animateArea1
            mAniamtorArea3 = waveTextView
            mAniamtorArea4 = animateArea4
            mArea4TitleTv = tvArea4Title
            mRv = recyclerView
            mRvView = rvBgView
            mDislikeView = btnDislike
            mLikeView = btnLike
        }
    }

    /**
     * Builds an enter animation but does not start it: a slide up from 800 px below together with
     * a fade-in. The set's duration and interpolator apply to both children, so the 400 and 500
     * passed to animate are replaced by `time`. The view is shown when the set starts. A null view
     * returns null, which startAnimation leaves out of its list.
     */
    private fun enterAnimation0(
        target: View?, time: Long, targetInterpolator: Interpolator
    ): AnimatorSet? {
        if (target == null) {
            return null
        }

        val translationY = animate(
            target,
            "translationY",
            0,
            null,
            400,
            null,
            800f,
            0f
        )
        val animate = animate(
            target,
            "alpha",
            0,
            null,
            500,
            null,
            0f,
            1f
        )

        val animatorSet = AnimatorSet()
        animatorSet.interpolator = targetInterpolator
        animatorSet.duration = time
        animatorSet.playTogether(translationY, animate)
        animatorSet.addListener(object :
            Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                target.show()
            }
        })
        return animatorSet
    }

    /**
     * Shrinks the middle avatar to 0.4 and grows the target avatar from 0 to 1, both around their
     * bottom-right corner, then moves on to showAnimateArea2. The work is posted to each view so
     * width and height are laid out before the pivots are set. The second runnable reads the
     * shrink animators created by the first; if either is still null, no set starts and the chain
     * stops here. The target avatar also becomes a link to that member's info page.
     */
    private fun exChangeAvatarAnimation(animDuration: Long) {
        val imageSmallLeftView = mMiddleAvatar
        val imagRightView = mTargetAvatar
        if (imageSmallLeftView != null && imagRightView != null) {
            var scaleToSmallAnimatorX: ObjectAnimator? = null
            var scaleToSmallAnimatorY: ObjectAnimator? = null
            val scaleMin = 0.4f
            imageSmallLeftView.post {
                imageSmallLeftView.pivotX = imageSmallLeftView.width.toFloat()
                imageSmallLeftView.pivotY = imageSmallLeftView.height.toFloat()
                scaleToSmallAnimatorX = animate(
                    imageSmallLeftView,
                    "scaleX",
                    0,
                    null,
                    animDuration,
                    OvershootInterpolator(),
                    1f,
                    scaleMin
                )
                scaleToSmallAnimatorY = animate(
                    imageSmallLeftView,
                    "scaleY",
                    0,
                    null,
                    animDuration,
                    OvershootInterpolator(),
                    1f,
                    scaleMin
                )
            }
            mTargetAvatar?.setOnClickListener {
                Router2.build3("/member/info")
                    .addParameter(
                        "id", mTargetMember1?.id
                    )
                    .execute()
            }
            imagRightView.post {
                imagRightView.pivotX = imagRightView.width.toFloat()
                imagRightView.pivotY = imagRightView.height.toFloat()
                val scaleToBigAnimatorX = animate(
                    imagRightView,
                    "scaleX",
                    0,
                    null,
                    animDuration,
                    OvershootInterpolator(),
                    0f,
                    1f
                )
                val scaleToBigAnimatorY = animate(
                    imagRightView,
                    "scaleY",
                    0,
                    null,
                    animDuration,
                    OvershootInterpolator(),
                    0f,
                    1f
                )
                val smallX = scaleToSmallAnimatorX
                val smallY = scaleToSmallAnimatorY
                if (smallX != null && smallY != null) {
                    val animatorSetSmall =
                        AnimatorSet()
                    // The set's interpolator and duration replace the ones passed for each of the
                    // four animators.
                    animatorSetSmall.interpolator = OvershootInterpolator()
                    animatorSetSmall.duration = animDuration
                    animatorSetSmall.playTogether(
                        smallX,
                        smallY,
                        scaleToBigAnimatorX,
                        scaleToBigAnimatorY
                    )
                    animatorSetSmall.addListener(object :
                        Animator.AnimatorListener {
                        override fun onAnimationEnd(animation: Animator) {
                            // This path is reached from showAnimateArea0, the receive-recommend
                            // branch of bindData, so the target user of that branch is used.
                            showAnimateArea2(mTargetMember1)
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationStart(animation: Animator) {
                        }
                    })
                    animatorSetSmall.start()
                }
            }
        }
    }

    /**
     * Reverse of enterAnimation0: slides the view 200 px down and fades it out over animDuration.
     * showAnimateArea2 is called as the set starts, so the wave text begins while the view is
     * still leaving. A null view returns before anything runs, and showAnimateArea2 is then not
     * called.
     */
    fun exitAnimation(
        targetMember: Member?,
        toView: View?,
        animDuration: Long,
        interpolator: Interpolator
    ) {
        if (toView == null) {
            return
        }
        val translationY = animate(
            toView,
            "translationY",
            0,
            null,
            400,
            null,
            0f,
            200f
        )
        val animate = animate(
            toView,
            "alpha",
            0,
            null,
            500,
            null,
            1f,
            0f
        )
        val bottomGroupLayoutAnimatorSet = AnimatorSet()
        bottomGroupLayoutAnimatorSet.interpolator = interpolator
        bottomGroupLayoutAnimatorSet.duration = animDuration
        bottomGroupLayoutAnimatorSet.playTogether(translationY, animate)
        bottomGroupLayoutAnimatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                showAnimateArea2(targetMember)
            }
        })
        bottomGroupLayoutAnimatorSet.start()
    }

    /**
     * Stage shared by both chains: shows the wave text, hides area 1, and sets the listener that
     * starts showAnimateArea3 when the wave text calls back. The line names the member and the app
     * name; with a null member, the template writes "null" in its place.
     */
    fun showAnimateArea2(model: Member?) {
        val text = "让我们帮助 ${model?.nickname} 找到更多一起${AppUtils.getAppName()}的密友吧~"
        TAG.d {
            "showAnimateArea2 =${model?.nickname}, text name =${text}"
        }
        mBinding?.apply {
            waveTextView.apply {
                show()
                mAniamtorArea1?.hide()
                setWaveTextViewAnimaListener {
                    showAnimateArea3()
                }
                val textConfig = TextConfig()
                textConfig.apply {
                    setTextColor(Color.parseColor("#ff000000"))
                    setTextSize(22f)
                    waveTextView.setTextConfig(this)
                }
                setText(text, 50)
            }
        }
    }


    /**
     * Receive page enter stage: builds the two child enter sets, skips null ones, shows area 0 and
     * passes the count to startLaunch. The list is cleared first, so a repeated call does not keep
     * older sets.
     */
    private fun startAnimation() {
        mAnimatorArrayList.clear()
        val animatorChild1 = enterAnimation0(
            mAnimate1_child1,
            400,
            DecelerateInterpolator()
        )
        val animatorChild2 = enterAnimation0(
            mAnimate2_child2,
            400,
            DecelerateInterpolator()
        )

        animatorChild1?.apply {
            mAnimatorArrayList.add(this)
        }
        animatorChild2?.apply {
            mAnimatorArrayList.add(this)
        }
        mAniamtorArea0?.show()

        startLaunch(mAnimatorArrayList.size)
    }

    /**
     * Worked case for two sets: tick 0 at 0 ms starts set 0, and tick 1 at 800 ms starts set 1
     * plus exChangeAvatarAnimation(400). With a count of 0, take(0) completes at once, so nothing
     * starts and the avatar exchange never runs. Any earlier run is disposed first.
     */
    private fun startLaunch(animatorSetCount: Int) {
        val start: Long = animatorSetCount.toLong()
        TAG.d {
            "startLaunch start Long =$start"
        }
        mCountDownDisposable?.dispose()
        // starts one enter animation every 800 ms, the last one is followed by the avatar exchange
        mCountDownDisposable =
            Observable.interval(0, 800, TimeUnit.MILLISECONDS)
                .take(start)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    TAG.d {
                        "along =$it"
                    }
                    // Every tick is a valid index, because take limits the ticks to the list size
                    // passed in.
                    mAnimatorArrayList[it.toInt()].start()
                    if (it.toInt() == animatorSetCount - 1) {
                        exChangeAvatarAnimation(400)
                    }
                }
                .doOnComplete {
                }
                .subscribe()
    }

    /**
     * Final stage: the two select cards swing in from opposite sides, starting 200 px right and
     * left, rotated 20 degrees, at alpha 0.2. Each card gets a 5 px vertical shake once it lands,
     * and area 4 is shown. The 600 ms set durations replace the 500 passed to each animator.
     */
    private fun showAnimateArea3() {
        mBinding?.apply {
            val title = firstSelectLayout.cvItem
            val translationXAnimator = animate(
                title,
                "translationX",
                0,
                null,
                500,
                null,
                200f,
                0f
            )
            val alphaAnimator = animate(
                title,
                "alpha",
                0,
                null, 500,
                null,
                0.2f,
                1.0f
            )
            val rotationAnimator = animate(
                title, "rotation", 0, null, 500, null,
                20f, 0f
            )

            val middleAvatarAnimatorSet =
                AnimatorSet()
            middleAvatarAnimatorSet.playTogether(
                translationXAnimator, alphaAnimator, rotationAnimator
            )
            middleAvatarAnimatorSet.duration = 600
            middleAvatarAnimatorSet.interpolator = DecelerateInterpolator()
            middleAvatarAnimatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    //设置头像动画抖动
                    val shakeTranslateAnimator =
                        ObjectAnimator.ofFloat(title, "translationY", 0f, 5f, 0f, -5f, 0f)
                    val shakeAnimatorSet =
                        AnimatorSet()
                    shakeAnimatorSet.playTogether(shakeTranslateAnimator)
                    shakeAnimatorSet.duration = 400
                    shakeAnimatorSet.start()
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })

            val leftTitle = secondSelectLayout.cvItem
            val translationXAnimator1 = animate(
                leftTitle,
                "translationX",
                0,
                null,
                500,
                null,
                -200f,
                0f
            )
            val alphaAnimator1 = animate(
                leftTitle, "alpha", 0, null, 500, null,
                0.2f, 1.0f
            )
            val rotationAnimator1 = animate(
                leftTitle, "rotation", 0, null, 500, null,
                -20f, 0f
            )

            val leftAvatarAnimatorSet = AnimatorSet()
            leftAvatarAnimatorSet.playTogether(
                translationXAnimator1, alphaAnimator1, rotationAnimator1
            )
            leftAvatarAnimatorSet.duration = 600
            leftAvatarAnimatorSet.interpolator = DecelerateInterpolator()
            leftAvatarAnimatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    //设置头像动画抖动
                    val shakeTranslateAnimator =
                        ObjectAnimator.ofFloat(leftTitle, "translationY", 0f, 5f, 0f, -5f, 0f)
                    val shakeAnimatorSet =
                        AnimatorSet()
                    shakeAnimatorSet.playTogether(shakeTranslateAnimator)
                    shakeAnimatorSet.duration = 400
                    shakeAnimatorSet.start()
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
            val rvTitle = rvRl
            val translationXAnimator2 = animate(
                rvTitle,
                "translationX", 0, null, 400, null, -10f, 0f
            )
            val rotationAnimator2 = animate(
                rvTitle,
                "rotation", 0, null, 500, null, -20f, 0f
            )

            val titleAnimatorSet = AnimatorSet()
            titleAnimatorSet.playTogether(
                translationXAnimator2, rotationAnimator2
            )
            titleAnimatorSet.duration = 500
            titleAnimatorSet.interpolator = DecelerateInterpolator()
            titleAnimatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })

            animateArea4.show()

            middleAvatarAnimatorSet.start()
            leftAvatarAnimatorSet.start()
        }
    }

    override fun initLayout(): Int {
        return R.layout.moment_fragment_recommend_be_friend
    }

    override fun getString() = DialogItem.DialogItemHelper.describe(this)

    override fun getUniqueName(): String {
        return RecommendBeFriendCardListFragment::class.java.name
    }

    override fun canShow(): Boolean {
        return true
    }

    /**
     * Pushes a new fragment built from this one's type and extra, using the moment dialog enter
     * and exit animations.
     */
    override fun doShow() {
        TAG.d {
            "type = ${type}, bundle = ${extra}"
        }

        NavManager.navigateWithOptions(NavOptionsBuilder().apply {
            setFragment(RecommendBeFriendCardListFragment(type, extra))
            setAnimations(
                R.anim.moment_dialog_enter,
                R.anim.moment_dialog_exit,
                0,
                0
            )
        })
    }

    fun doDismiss() {
        NavManager.popBackStack()
    }

    override fun getPriority(): Int {
        return 9
    }

    /**
     * Stops the interval so no enter animation or avatar exchange starts after destroy, then takes
     * this item out of the DialogItem queues.
     */
    override fun onDestroy() {
        super.onDestroy()
        mCountDownDisposable?.dispose()
        DialogItem.DialogItemHelper.removeFromQueues(this)
    }

    /**
     * Shortens a nickname to its first five characters plus "...": "Alexandra" gives "Alexa...",
     * while a name of five or fewer characters is kept whole. return@loop leaves the run block at
     * index 5, so later characters are not appended. Null or empty input gives an empty string.
     */
    private fun transformNickNameLength(nickName: String?): String {
        if (nickName.isNullOrEmpty()) {
            return ""
        } else {
            val sb = StringBuilder()
            run loop@{
                nickName.toCharArray().mapIndexed { index, c ->
                    TAG.d {
                        "mapIndexed index = ${index}"
                    }
                    if (index > 4) {
                        sb.append("...")
                        return@loop
                    } else {
                        sb.append(c)
                    }
                }
            }
            return sb.toString()
        }
    }

    /**
     * Opening stage of mode 0, also used in receive mode after compose data arrives. It swaps area
     * 0 for area 1 and drops the avatar from 500 px above over 800 ms. It then scales the icon
     * from 4x to 1x and wiggles it, each step taking 600 ms. The drop's end listener starts the
     * icon set, and the icon set's end starts showAnimateArea2 for the same member.
     */
    private fun showAnimateArea1(member: Member?) {
        TAG.d {
            "showAnimateArea1 = target = ${member}, avatar_url = ${member?.avatar_url}"
        }
        mBinding?.apply {
            mAniamtorArea1?.show()
            mAniamtorArea0?.hide()
            GlideUtils.loadRoundedImage(
                context,
                member?.avatar_url,
                becomeFriendLayout.ivAvatar, R.dimen.moment_avatar_radius
            )
            val title = becomeFriendLayout.ivAvatar
            val translationXAnimator1 = ObjectAnimator.ofFloat(
                title,
                "translationY", -500f, 0F
            )
            translationXAnimator1.duration = 800

            val rotateAnimate1 = ObjectAnimator.ofFloat(becomeFriendLayout.ivIcon, "scaleX", 4F, 1F)
            rotateAnimate1.duration = 600
            val rotateAnimate2 = ObjectAnimator.ofFloat(becomeFriendLayout.ivIcon, "scaleY", 4F, 1F)
            rotateAnimate2.duration = 600
            val rotateAnimate3 =
                ObjectAnimator.ofFloat(becomeFriendLayout.ivIcon, "rotation", -10f, 10f, -10f, 10f, 0f)
            rotateAnimate3.duration = 600
            val rotateAnimatorSet = AnimatorSet()

            // Both scale animators run together, and the rotation wiggle starts only after they
            // finish.
            rotateAnimatorSet.play(rotateAnimate1).with(rotateAnimate2).before(rotateAnimate3)
            rotateAnimatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    showAnimateArea2(member)
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
            translationXAnimator1.start()
            translationXAnimator1.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    rotateAnimatorSet.start()
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
        }
    }

    /**
     * Opening stage of the receive page. It binds the page views to fields, loads the middle and
     * target avatars, and writes the tip, the name and the common friends. It then calls
     * startAnimation. mUnLikeBtn and mApplyBtn are set here, which is why initListener must come
     * after this call.
     */
    private fun showAnimateArea0() {

        mBinding?.apply {
            receiveRecommendLayout.apply {
                mMiddleAvatar = ivMiddleAvatar
                mTargetAvatar = ivTargetAvatar
                mCommentFriendRv = rvCommonFriend
                mFriendListTip = tvFriendListTip
                mTipsView = tvTips
                mTargetNameTv = tvTargetName
                mAnimate1_child1 = animateChild1
                mAnimate2_child2 = animateChild2
                mUnLikeBtn = btnUnlike
                mApplyBtn = btnApply
            }
        }
        GlideUtils.loadRoundedImage(
            context, mMiddleMember?.avatar_url,
            mMiddleAvatar, R.dimen.moment_avatar_radius
        )
        GlideUtils.loadRoundedImage(
            context, mTargetMember1?.avatar_url,
            mTargetAvatar, R.dimen.moment_avatar_radius
        )
        TAG.d {
            "targetMember =${mTargetMember1?.nickname}, mToBeFriendMember name =${mRecommendMember?.nickname}, " +
                    "mMakeFriendMember name - ${mTargetMember?.nickname}"
        }
        (mMiddleMember?.nickname + " 觉得你认识")
            .apply {
                mTipsView?.text = this
            }
        mTargetNameTv?.text = "${mTargetMember1?.nickname}"
        // With no common friends, both the tip and the list are hidden, leaving the avatars, the
        // tip line and the name.
        if (mCommonFriendList.isEmpty()) {
            mFriendListTip?.hide()
            mCommentFriendRv?.hide()
        } else {
            // Tip line: the fixed prefix, then each friend's shortened nickname after a space. For
            // example, friends "Alexandra" and "Bo" give the prefix followed by " Alexa... Bo".
            val sb = StringBuilder()
            sb.append("你们的共同密友有")

            mCommonFriendList.forEach {
                sb.append(" ")
                val nickName = transformNickNameLength(it.nickname)
                sb.append(nickName)
            }
            mFriendListTip?.text = sb.toString()
            mFriendListTip?.show()
            mCommentFriendRv?.apply {
                var mGridLayoutManager: RecyclerView.LayoutManager? = null
                show()
                // Five or more friends use a five-column grid spaced by AverageGridItemDecoration.
                // Fewer use a horizontal wrap-content row with a 16 dp gap after each item. The
                // count check keeps repeated calls from stacking decorations.
                if (mCommonFriendList.size >= 5) {
                    mGridLayoutManager =
                        GridLayoutManager(requireContext(), 5)
                    layoutManager = mGridLayoutManager
                    if (mCommentFriendRv?.itemDecorationCount == 0) {
                        addItemDecoration(AverageGridItemDecoration())
                    }
                } else {
                    mGridLayoutManager =
                        LinearLayoutManager(
                            requireContext(),
                            LinearLayoutManager.HORIZONTAL,
                            false
                        )
                    layoutManager = mGridLayoutManager
                    // Wrap content so a short row takes only the width of its avatars;
                    // requestLayout applies the changed params.
                    this.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    if (mCommentFriendRv?.itemDecorationCount == 0) {
                        addItemDecoration(SpaceItemDecoration())
                    }
                    requestLayout()
                }
                val commonFriendListAdapter =
                    CommonFriendListAdapter()
                commonFriendListAdapter.setData(mCommonFriendList)
                adapter = commonFriendListAdapter
            }
        }
        startAnimation()
    }

    /**
     * Adapter for the common friend row or grid; it inflates one avatar item per member.
     */
    inner class CommonFriendListAdapter : SimpleRecyclerViewAdapter<Member>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): SimpleRecyclerViewHolder<Member> {
            return CommonFriendListHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.moment_item_common_friend_in_guide, parent, false)
            )
        }
    }

    /**
     * Card stack adapter; RecommendBeFriendViewHolder binds its items.
     */
    inner class RecommendBeFriendAdapter : SimpleRecyclerViewAdapter<Member>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): SimpleRecyclerViewHolder<Member> {
            return RecommendBeFriendViewHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.moment_layout_recom_be_friend_card_item, parent, false)
            )
        }
    }

    /**
     * Loads one common friend avatar at the moment_common_friend_avatar_size dimension. A null
     * member leaves the item view unchanged.
     */
    inner class CommonFriendListHolder(itemView: View) :
        SimpleRecyclerViewHolder<Member>(itemView) {
        val avatarIv: ImageView = itemView.findViewById(R.id.common_friend_avatar_iv)

        override fun bind(bean: Member?, position: Int) {
            super.bind(bean, position)
            bean ?: return
            val commonFriendSize =
                itemView.resources.getDimensionPixelSize(R.dimen.moment_common_friend_avatar_size)
            ImageLoader.loadUrl(
                avatarIv, bean.avatar_url,
                0,
                false,
                commonFriendSize
            )
        }
    }

    /**
     * Adds a 16 dp gap to the right of every item, the last one included, as long as the adapter
     * has items.
     */
    inner class SpaceItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val itemCount = parent.adapter?.itemCount
            if (itemCount == null || itemCount == 0) {
                return
            }
            outRect.right = DisplayUtils.dp2px(16)
        }
    }

    /**
     * Spreads grid cells so the gaps between columns come out equal. Each cell gets totalWidth /
     * spanCount, and column i is shifted left by i times the difference between the step (minSpace
     * + ave) and the cell width. Rows after the first get a 15 dp top gap. Non-grid managers and a
     * single column get no offset, which also keeps spanCount - 1 from being zero in the division.
     */
    inner class AverageGridItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val layoutManager = parent.layoutManager
            if (layoutManager !is GridLayoutManager) {
                return
            }

            val spanCount = layoutManager.spanCount
            val totalWidth =
                parent.measuredWidth - parent.paddingStart - parent.paddingEnd
            val minSpace = view.resources.getDimension(R.dimen.moment_common_friend_min_space)
            val singleWidth = totalWidth / spanCount
            TAG.d {
                "spanCount =${spanCount}"
            }
            if (spanCount == 1) {
                return
            }


            val position =
                parent.getChildAdapterPosition(view)
            val spanIndex = layoutManager.spanSizeLookup.getSpanIndex(position, spanCount)
            val spanGroupIndex = layoutManager.spanSizeLookup
                .getSpanGroupIndex(position, spanCount)
            // spreads the remaining width evenly over the gaps between the columns
            val ave = (totalWidth - minSpace * spanCount) / (spanCount - 1)
            // Example: width 1000, 5 spans, minSpace 100 gives singleWidth 200 and ave 125.
            // Columns 0 to 4 then get left offsets of 0, 25, 50, 75 and 100.
            outRect.left = ((minSpace + ave) * spanIndex - singleWidth * spanIndex).toInt()
            if (spanGroupIndex > 0) {
                outRect.top = DisplayUtils.dp2px(15f)
            }
            return
        }
    }

    /**
     * Card item: avatar, nickname and a line naming mTargetMember. The name is read from the
     * fragment at bind time, so a rebind after mTargetMember changes shows the new name. Tapping
     * the avatar opens that member's info page.
     */
    inner class RecommendBeFriendViewHolder(itemView: View) :
        SimpleRecyclerViewHolder<Member>(itemView) {
        val avatarIv: ImageView = itemView.findViewById(R.id.animator_avatar_iv)
        val nickNameTv: TextView = itemView.findViewById(R.id.nick_name_tv)
        val nickInfoTv: TextView = itemView.findViewById(R.id.nick_info_tv)
        var avatarRadiusRes: Int = R.dimen.moment_avatar_radius

        override fun bind(bean: Member?, position: Int) {
            super.bind(bean, position)
            bean ?: return
            TAG.d {
                "bean =${bean}, text name =${bean.nickname}"
            }
            GlideUtils.loadRoundedImage(
                itemView.context, bean.avatar_url,
                avatarIv, avatarRadiusRes
            )
            nickNameTv.text = bean.nickname
            nickInfoTv.text =
                "把Ta推荐给${mTargetMember?.nickname}，一起贴贴~"

            avatarIv.setOnClickListener {
                Router2.build3("/member/info")
                    .addParameter("id", bean.id)
                    .execute()
            }
        }
    }

}
