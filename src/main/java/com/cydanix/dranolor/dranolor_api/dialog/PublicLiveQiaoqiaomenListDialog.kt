/*
 * Shows a bottom dialog listing members waiting to enter a room, where the host can accept or
 * ignore each one. The room id comes in through the arguments, and requestData loads the waiting
 * list from DranoLorApi. initView then shows that list through PublicLiveQqmListAdapter and starts
 * a one-second countdown. Each tick lowers every member's ttl and drops the members whose ttl has
 * run out. Accepting, ignoring or the list running empty all post KnockListChangedEvent, so other
 * parts of the room can refresh their own knock state.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.service.DranoLorApi
import app.base2.EventBus
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.dranolor.dranolor_api.adapter.PublicLiveQqmListAdapter
import com.cydanix.dranolor.dranolor_api.bean.QiaomenMember
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveDialogQiaoqiaomenListBinding
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment
import event.KnockListChangedEvent
import app.network.ApiClient
import app.net.request.enqueueResponse
import router.Router
import app.scheduling.MainDispatcher
import app.live.track.LiveEventReporter
import java.util.Timer
import java.util.TimerTask

class PublicLiveQiaoqiaomenListDialog : BaseBottomDialogFragment() {
    private var binding: PublicLiveDialogQiaoqiaomenListBinding? = null
    private var mAdapter: PublicLiveQqmListAdapter? = null
    private var mList: List<QiaomenMember>? = null
    /**
     * Read back from the arguments in onCreate; because newInstance stores 0 for a null id, a null
     * room id arrives here as 0.
     */
    private var mRoomId: Int? = null
    /**
     * Holds at most one running countdown; null means no countdown is active.
     */
    private var mTimer: Timer? = null

    companion object {
        const val BUNDLE_KEY_ROOM_ID = "room_id"
        fun newInstance(roomId: Int?): PublicLiveQiaoqiaomenListDialog {
            return PublicLiveQiaoqiaomenListDialog().apply {
                arguments = Bundle().apply {
                    putInt(BUNDLE_KEY_ROOM_ID, roomId ?: 0)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mRoomId = arguments?.getInt(BUNDLE_KEY_ROOM_ID)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is kept across view recreation, so the first load and the listener setup
        // happen only on the first inflate.
        if (binding == null) {
            binding = PublicLiveDialogQiaoqiaomenListBinding.inflate(inflater, container, false)
            requestData()
            initListener()
        }
        return binding?.root
    }

    private fun initListener() {
        binding?.closeImage?.setOnClickListener { v -> dismissAllowingStateLoss(); SensorsDataAutoTrackHelper.trackViewOnClick(v) }
    }

    /**
     * Reports the click, then answers the knock with status 1 for accept or 2 for ignore.
     */
    private fun agreeOrIgnore(isAgree: Boolean, adapter: PublicLiveQqmListAdapter?, member: QiaomenMember?) {
        LiveEventReporter.reportMutualClick(if (isAgree) "accept_knock" else "dismiss_knock", member?.id ?: "", mRoomId)
        val service = ApiClient.instance.getDefaultService(DranoLorApi::class.java)
        service.answerKnockDoor(mRoomId?.toString(), member?.id, if (isAgree) 1 else 2).enqueueResponse {
            setOnResponse { _, _ ->
                (adapter?.members as? MutableList<QiaomenMember>)?.remove(member)
                adapter?.notifyDataSetChanged()
                // Tells listeners outside this dialog that the waiting list changed.
                EventBus.post(KnockListChangedEvent())
            }
        }
    }

    /**
     * Each successful load replaces mList and the adapter, and restarts the countdown against the
     * new list.
     */
    fun requestData() {
        val service = ApiClient.instance.getDefaultService(DranoLorApi::class.java)
        service.getKnockDoorList(mRoomId.toString()).enqueueResponse {
            setOnResponse { _, data ->
                releaseTimer()
                startTimer()
                initView(data?.filterNotNull())
            }
        }
    }

    /**
     * Keeps the list as mList and writes a count-based message into emptyText (0 when the list is
     * null).
     */
    private fun initView(list: List<QiaomenMember>?) {
        this.mList = list
        binding?.run {
            emptyText?.text = "${list?.size ?: 0}人等待中，你同意后对方才可进入房间"
        }
        context?.let {
            // The adapter gets the same list instance as mList, so removals made by the timer or
            // by agreeOrIgnore show up on the next notify.
            mAdapter = PublicLiveQqmListAdapter(it, list as? MutableList<QiaomenMember>)
            binding?.run {
                listRecyclerView?.layoutManager = LinearLayoutManager(it, LinearLayoutManager.VERTICAL, false)
                listRecyclerView?.adapter = mAdapter
            }
            // Primary click accepts, secondary click ignores, and an avatar click opens the
            // member's info page.
            mAdapter?.listener = object : PublicLiveQqmListAdapter.QqmItemListener {
                override fun onSecondaryClick(member: QiaomenMember?) {
                    agreeOrIgnore(false, mAdapter, member)
                }

                override fun onAvatarClick(member: QiaomenMember?) {
                    Router.build("/member/info")
                            .withParam("id", member?.id).execute()
                }

                override fun onPrimaryClick(member: QiaomenMember?) {
                    agreeOrIgnore(true, mAdapter, member)
                }
            }
        }
    }

    private fun startTimer() {
        if (mTimer == null) {
            mTimer = Timer().apply {
                // The first tick runs after 1000 ms and then repeats every 1000 ms.
                schedule(object : TimerTask() {
                    override fun run() = MainDispatcher.post {
                        // Posted to the main thread, where the adapter and agreeOrIgnore use the
                        // same list; a list that is not mutable yields a null iterator and nothing
                        // counts down.
                        val iterator: MutableIterator<QiaomenMember>? = (mList as? MutableList<QiaomenMember>)?.iterator()
                        while (iterator?.hasNext() == true) {
                            val next = iterator.next()
                            // A null ttl counts as 0, so that member drops out on the first tick.
                            // A ttl of 3 becomes 2, then 1, and is removed on the third tick.
                            val ttl = (next.ttl ?: 0) - 1
                            if (ttl <= 0) {
                                iterator.remove()
                            } else {
                                next.ttl = ttl
                            }
                        }
                        MainDispatcher.postDelayed {
                            mAdapter?.notifyDataSetChanged()
                            binding?.emptyText?.text = "${mList?.size ?: 0}人等待中，你同意后对方才可进入房间"
                        }
                        // Once nobody is left, it announces the change and stops ticking until
                        // requestData starts a new timer.
                        if (mList.isNullOrEmpty()) {
                            EventBus.post(KnockListChangedEvent())
                            releaseTimer()
                        }
                    }
                }, 1000, 1000)
            }
        }
    }

    private fun releaseTimer() {
        mTimer?.cancel()
        mTimer = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so ticks no longer reach the list or the views after the dialog is
        // destroyed.
        releaseTimer()
    }
}
