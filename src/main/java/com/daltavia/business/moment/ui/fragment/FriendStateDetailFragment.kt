/*
 * Shows a swipeable pager of friend status entries with a page indicator and a back button. The
 * list and start page are either set on mFriendStates and mPosition before the view is created,
 * or, when no list was set, fetched once from the friend-state API. onCreateView inflates the
 * binding once and calls initView, which either builds the pager at once or waits for
 * StateListCallback to deliver a filtered list. Both fields must therefore be assigned before
 * onCreateView for them to affect the first view.
 */
package com.daltavia.business.moment.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import api.MomentApi as FriendStateApi
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.core.common.data.member.Member
import com.daltavia.business.moment.databinding.FragmentFriendStateDetailBinding
import com.daltavia.business.moment.ui.adapter.FriendStateDetailAdapter
import com.daltavia.business.moment.view.FriendStateTransformer
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.feature.moment.common.bean.FriendState
import app.log4.Logger2
import app.live.cpgift.NavManager
import app.network.ApiClient
import retrofit2.Response as Response2
import app.router.Router2
import app.services.ServiceLocator
import session.UserSession
import app.moment.tracking.MomentTracker
import app.tracking3.TrackEvent

class FriendStateDetailFragment : BaseFragment() {

    private val TAG: String = FriendStateDetailFragment::class.java.simpleName

    /**
     * Kept across view recreation, so initView and its network fetch run only once per fragment
     * instance and a returning view reuses the same pager.
     */
    var mBinding: FragmentFriendStateDetailBinding? = null
    /**
     * Null means nothing was supplied and triggers a fetch; an empty list is used as is and only
     * hides the indicator.
     */
    var mFriendStates: List<FriendState>? = null
    private var mCurrentMember: Member? = null
    /**
     * Start page index, applied after the adapter is set and also passed unchanged to the
     * indicator.
     */
    var mPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Router2.attach(this)
        // Captured once here; StateListCallback compares each entry's uid against this member's
        // id.
        mCurrentMember = UserSession.getInstance().member
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = FragmentFriendStateDetailBinding.inflate(
                inflater, container, false
            )
            initView()
        }
        return mBinding?.root
    }

    override fun onResume() {
        super.onResume()
        // Sends a page-view event on every resume; if the service lookup returns null, nothing is
        // tracked.
        ServiceLocator.getService(MomentTracker::class.java)?.track(
            TrackEvent("cydanix_page_view")
                .put("\$title", "status_detail")
        )
    }

    private fun initView() {
        if (mFriendStates == null) {
            // The callback stores the list in the field before building the pager, because
            // notifyIndicator reads the size from mFriendStates, not from its argument.
            apiGetFriendsState { friendStates: List<FriendState>? ->
                mFriendStates = friendStates
                initViewWithData(mFriendStates)
            }
        } else {
            initViewWithData(mFriendStates)
        }
    }

    private fun initViewWithData(friendStates: List<FriendState>?) {
        mBinding?.imageView?.setOnClickListener { view: View? ->
            NavManager.popBackStack()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        mBinding?.pager?.adapter = FriendStateDetailAdapter(friendStates, "status_detail")
        // Set after the adapter so the position refers to the new items.
        mBinding?.pager?.currentItem = mPosition
        mBinding?.pager?.setPageTransformer(FriendStateTransformer())
        // Called directly because the page callback is registered after currentItem is set, so the
        // starting page is not reported through onPageSelected.
        notifyIndicator(mPosition)
        mBinding?.pager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback()
        {
            override fun onPageSelected(position: Int) {
                Logger2.info(TAG, "onPageSelected: position$position")
                notifyIndicator(position)
            }
        })
    }

    private fun notifyIndicator(position: Int) {
        // A null, empty or single-entry list hides the indicator while keeping its layout space;
        // for example 3 entries on page 2 calls changePosition(3, 2).
        if ((mFriendStates?.size ?: 0) <= 1) {
            mBinding?.indicatorView?.visibility = View.INVISIBLE
        } else {
            mBinding?.indicatorView?.visibility = View.VISIBLE
            mBinding?.indicatorView?.changePosition(mFriendStates?.size ?: 0, position)
        }
    }

    /**
     * The callback runs only when both the HTTP status and the body's isSuccess flag indicate
     * success; on any other outcome the pager is never given an adapter.
     */
    private fun apiGetFriendsState(friendStatesCallback: ((List<FriendState>?) -> Unit)) {

        val call = ApiClient.getDefaultService(FriendStateApi::class.java).friendStates()
        StateListCallback(friendStatesCallback, this).also {
            call.subscribe(
                it::onResponse
            )
        }
    }

    /**
     * Bridges the raw API response to the fragment and keeps a reference to it to read
     * mCurrentMember at response time.
     */
    class StateListCallback(
        private val callback: ((List<FriendState>?) -> Unit),
        private val fragment: FriendStateDetailFragment
    ) {

        fun onResponse(response: Response2<ResponseBaseBean<List<FriendState>>>) {
            if (response.isSuccessful) {
                if (response.body()?.isSuccess == true) {
                    // Skip the current user's own entry when it has no state
                    val friendStates = response.body()?.data?.filter {
                        // An entry is kept if it belongs to someone else or already has a state;
                        // if the body has no data, the callback receives null.
                        it.uid != fragment.mCurrentMember?.id || it.current_state != null
                    }
                    callback(friendStates)
                }
            }
        }
    }

}
