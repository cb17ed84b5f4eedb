package com.daltavia.business.moment.tourist.ui.adapter

import android.view.View
import analytics.Analytics
import app.base2.EventBus
import com.cydanix.core.common.data.member.Member
import com.daltavia.business.moment.bean.PopupMenuEntry
import com.daltavia.business.moment.ui.adapter.PopupMenuListAdapter
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import com.daltavia.feature.moment.common.bean.Moment
import events.DeleteMomentEvent
import retrofit2.Call as ApiCall
import network.Response2
import session.UserSession
import util.isContextValid

/**
 * Holds the click listeners and network callbacks for one tourist moment card; each nested class
 * keeps a reference to the card it acts on.
 */
abstract class TouristMomentType {

    class VideoDetailClickListener(
        private val type: TouristMomentType,
        private val position: Int
    ) : NoDoubleClickListener(1000L) {

        /**
         * Nothing happens unless the card has a moment and a listener; without a video view the
         * detail opens at position zero, not playing.
         */
        override fun onNoDoubleClick(v: View?) {
            val moment = type.moment
            if (moment != null && getListener(type) != null) {
                var currPosition = 0
                var playing = false
                val videoView = type.cardBinding?.videoView
                if (videoView != null) {
                    // Both values are read before the listener call so the detail page can resume
                    // at the same point and state.
                    currPosition = videoView.currentPositionWhenPlaying
                    playing = videoView.isInPlayingState
                }
                getListener(type)?.onVideoDetail(moment, position, currPosition, playing)
            }
        }
    }

    class MomentLikeCallback(private val type: TouristMomentType) :
        Function2<ApiCall<ResponseBaseBean<Moment>>, Moment?, Unit> {
        override fun invoke(call: ApiCall<ResponseBaseBean<Moment>>, momentRsp: Moment?) {
            // A null response leaves the like state untouched; tracking, the like display and the
            // state update all key off the returned moment's is_like.
            momentRsp?.also {
                trackClickEvent(type, if (it.is_like) "like" else "unlike")
                showLike(type, it.is_like)
                type.updateLikeState(true)
            }
        }
    }

    class MomentLikeSuccessCallback(private val type: TouristMomentType) :
        Function2<ApiCall<ResponseBaseBean<Moment>>, ApiResult?, Unit> {
        override fun invoke(call: ApiCall<ResponseBaseBean<Moment>>, apiResult: ApiResult?) {
            // Success and failure both only call setPendingDelete(true), whatever the result.
            type.setPendingDelete(true)
        }
    }

    class MomentLikeFailureCallback(private val type: TouristMomentType) :
        Function2<ApiCall<ResponseBaseBean<Moment>>, Throwable?, Unit> {
        override fun invoke(call: ApiCall<ResponseBaseBean<Moment>>, t: Throwable?) {
            type.setPendingDelete(true)
        }
    }

    object MomentResponseCallback : Function1<Response2<ResponseBaseBean<Moment>>?, Unit> {
        override fun invoke(p1: Response2<ResponseBaseBean<Moment>>?) {
            // The response is not used.
        }
    }

    class MomentDeleteCallback(private val type: TouristMomentType) :
        Function2<ApiCall<ResponseBaseBean<Moment>>, Moment?, Unit> {
        override fun invoke(call: ApiCall<ResponseBaseBean<Moment>>, moment: Moment?) {
            // Called before the context check, so it runs even when the screen is gone.
            type.setPendingDelete(true)
            if (!isContextValid(type.context)) {
                return
            }

            // The listener is told of the deletion only when the server reports the moment as
            // hidden; the delete event below is posted either way.
            if (moment != null && Moment.ReviewState.HIDE.value == moment.status) {
                type.moment?.also {
                    // The stored moment count drops by one only when the card's moment belongs to
                    // the signed-in member.
                    if (it.isCurrMemberMoment(UserSession.getMemberId())) {
                        UserSession.sessionMember().saveMember(MemberMomentCountDecrementer)
                    }
                }
                getListener(type)?.onDeleteMoment(moment, getPosition(type))
            }
            EventBus.post(DeleteMomentEvent("deleteMoment"))
        }

        object MemberMomentCountDecrementer : Function1<Member, Unit> {
            override fun invoke(p1: Member) {
                // Plain decrement with no floor, so a count already at zero becomes negative.
                p1.moment_count--
            }
        }
    }

    object IgnoreErrorCallback : Function1<Throwable?, Unit> {
        override fun invoke(p1: Throwable?) {
            // Errors are ignored.
        }
    }

    class RefreshActionCallback(private val type: TouristMomentType) : Function0<Unit> {
        override fun invoke() {
            type.requestDelete()
        }
    }

    class LoginPromptMenuListener: PopupMenuListAdapter.OnItemClickListener {
        override fun onItemClick(position: Int, entry: PopupMenuEntry?) {
            Analytics.track("登录后发现更多精彩")
        }
    }

    object EmptyActionCallback : Function0<Unit> {
        override fun invoke() {
            // Nothing to do.
        }
    }
}
