/*
 * Shows the seats of a MaskRoomDetail as a five-column grid backed by MaskMicAdapter, and passes
 * seat actions from the adapter on to the listener given to newInstance. The room detail arrives
 * through the fragment arguments and is read once, when the view is first inflated. bindingData
 * can later replace it and pushes it to the adapter. notifyUserSpeakChanged maps speaking user ids
 * to grid positions by the room's member map order and marks the matching on-screen seat views as
 * speaking. The remaining lifecycle overrides only forward events to the analytics tracking
 * helper.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.mask_mic

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import cn.com.cydanix.feature.maskedball.maskedball_api.mask_mic.listener.MaskMicCallback
import cn.com.cydanix.feature.maskedball.maskedball_api.mask_mic.listener.MaskMicFragmentListener
import app.log4.Logger2 as Logger
import cn.com.cydanix.feature.maskedball.maskedball_api.databinding.LiveMaskMicFragmentBinding
import cn.com.cydanix.feature.maskedball.maskedball_api.mask_mic.adapter.MaskMicAdapter
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.daltavia.apm.core.tools.monitor.jobs.activity.AsmActivityHelper
import com.daltavia.ui.live.mask.bean.MaskRoomDetail
import java.util.ArrayList

/**
 * 蒙面夜麦位的fragment
 */
class MaskMicFragment : Fragment() {
    private var mContext: Context? = null
    private var mBinding: LiveMaskMicFragmentBinding? = null
    private var mAdapter: MaskMicAdapter? = null
    /**
     * Set only through newInstance and not stored in the arguments, so a fragment instance created
     * any other way keeps null here and onMicAction calls go nowhere.
     */
    private var mListener: MaskMicFragmentListener? = null
    /**
     * Used both to build the adapter and to look up speaking members; bindingData replaces it.
     */
    private var mMaskRoom: MaskRoomDetail? = null
    private var mLayoutManager: GridLayoutManager? = null

    companion object {
        private val TAG: String = MaskMicFragment::class.java.simpleName
        fun newInstance(
            maskRoom: MaskRoomDetail?,
            listener: MaskMicFragmentListener?
        ): MaskMicFragment {
            val fragment = MaskMicFragment()
            // With a null room no arguments are set, so initView leaves mMaskRoom null.
            if (maskRoom != null) {
                val data = Bundle()
                data.putSerializable("mask_mic_data", maskRoom)
                fragment.arguments = data
            }
            fragment.setMaskMicFragmentListener(listener)
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host activity is the context given to the layout manager and adapter in
        // initRecyclerView.
        mContext = activity
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        AsmActivityHelper.recordFragmentInflateStart()
        // The binding outlives view recreation, so inflation and initView run only on the first
        // call and later calls return the same root view.
        if (mBinding == null) {
            mBinding =
                    LiveMaskMicFragmentBinding.inflate(inflater, container, false)
            initView()
        }
        val root = mBinding?.root
        AsmActivityHelper.recordFragmentInflateEnd(MaskMicFragment::class.java.name)
        return root
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    private fun initView() {
        val arguments = arguments
        if (arguments != null) {
            // The safe cast yields null if the key is missing or holds another type.
            mMaskRoom = arguments.getSerializable("mask_mic_data") as? MaskRoomDetail
        }
        initRecyclerView()
    }

    private fun initRecyclerView() {
        val binding = mBinding
        if (binding != null) {
            val recyclerView = binding.micRecyclerView
            if (recyclerView != null) {
                // Five seats per row, so adapter position 7 lands in row 2, column 3.
                mLayoutManager = GridLayoutManager(mContext, 5)
                recyclerView.layoutManager = mLayoutManager
                mAdapter =
                        MaskMicAdapter(
                                mContext,
                                mMaskRoom,
                                mAdapterListener
                        )
                recyclerView.adapter = mAdapter
                val itemAnimator = recyclerView.itemAnimator
                if (itemAnimator is DefaultItemAnimator) {
                    // With change animations off, item updates redraw in place instead of
                    // cross-fading.
                    itemAnimator.supportsChangeAnimations = false
                }
            }
        }
    }

    private fun setMaskMicFragmentListener(listener: MaskMicFragmentListener?) {
        mListener = listener
    }

    /**
     * If called before the first onCreateView, only mMaskRoom is stored, and initView then
     * overwrites it with the argument value when arguments were set.
     */
    fun bindingData(maskRoom: MaskRoomDetail?) {
        mMaskRoom = maskRoom
        mAdapter?.updateMembers(maskRoom)
    }

    fun notifyUserSpeakChanged(speakIds: ArrayList<String>) {
        Logger.d(TAG, "notifyUserSpeakChanged :: speakIds size = " + speakIds.size)
        if (speakIds.isNotEmpty()) {
            for (id in speakIds) {
                // 回调的说话成员
                val targetMember = mMaskRoom?.getMicMemberById(id)
                if (targetMember != null) {
                    val allMembers = mMaskRoom?.membersMap?.values
                    // Assumes grid positions follow membersMap value order, so the third value
                    // maps to index 2, the third cell; indexOf gives -1 when the member is absent.
                    val index = allMembers?.indexOf(targetMember) ?: -1
                    if (index >= 0 && index < (mLayoutManager?.itemCount ?: 0)) {
                        // findViewByPosition returns null for positions not currently laid out, so
                        // off-screen seats are skipped; only the speaking flag true is ever sent
                        // from here.
                        var childItemView = mLayoutManager!!.findViewByPosition(index)
                        if (childItemView != null) {
                            Logger.d(
                                    TAG,
                                    "notifyUserSpeakChanged :: " + targetMember.nickname + " -> 检测到说话状态，位置 -> " + index
                            )
                            mAdapter?.setUserSpeakStatus(childItemView, true, targetMember)
                        }
                    }
                }
            }
        }
    }

    /**
     * Created with the fragment, so it already exists when initRecyclerView hands it to the
     * adapter.
     */
    private val mAdapterListener: MaskMicCallback = object : MaskMicCallback {
        override fun onMicAction(action: String?, uid: String?) {
            mListener?.onMicAction(action, uid)
        }
    }
}
