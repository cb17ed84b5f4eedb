/*
 * Inflates the media selector layout through view binding and passes each lifecycle and visibility
 * change on to FragmentTrackHelper. The binding is held only from onCreateView until
 * onDestroyView. Every tracking override calls super first and then forwards the same arguments to
 * the helper, so the fragment's own state is updated before it is reported.
 */
package com.daltavia.core.uikit.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.daltavia.core.uikit.databinding.UikitComponentMediaSelectorBinding

/**
 * UIKit 组件媒体选择操作 Fragment
 */
class UiKitMediaSelectorFragment : Fragment() {

    /**
     * Holds the inflated layout only while the view exists: it is set in onCreateView and cleared
     * in onDestroyView.
     */
    private var _binding: UikitComponentMediaSelectorBinding? = null
    /**
     * Non-null view of _binding; it throws NullPointerException if read before onCreateView or
     * after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = UikitComponentMediaSelectorBinding.inflate(layoutInflater)
        return _binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old view hierarchy be released while the fragment object
        // itself may stay alive.
        _binding = null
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

}
