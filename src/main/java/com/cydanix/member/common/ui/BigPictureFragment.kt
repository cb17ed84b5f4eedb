/*
 * Shows a list of image URLs as a swipeable full-screen pager with a "current/total" counter and a
 * back button. newInstance packs the URL list and starting index into the arguments Bundle, and
 * onCreateView reads them back to build a PhotoPagerAdapter and set the first page. The back
 * button pops the NavManager stack and then reports the click to SensorsData.
 */
package com.cydanix.member.common.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.member.common.adapter.PhotoPagerAdapter
import com.cydanix.member.common.databinding.FragmentBigPictureCommonBinding
import com.daltavia.core.uikit.containers.BaseFragment
import app.live.cpgift.NavManager

/**
 * 大图浏览Fragment
 */
class BigPictureFragment : BaseFragment() {
    /**
     * Kept across onCreateView calls and inflated only while null, so a recreated view reuses the
     * same root.
     */
    private var mBinding: FragmentBigPictureCommonBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = FragmentBigPictureCommonBinding.inflate(inflater, container, false)
        }
        initTitleBar()
        // The list comes back as a Serializable; if the key is missing or holds another type, the
        // as? cast gives null and the pager is left unset.
        initViewPager(arguments?.getSerializable(INTENT_KEY_PICTURE_URLS) as? ArrayList<String?>)
        return mBinding?.root
    }

    private fun initTitleBar() {
        mBinding?.backButton?.setOnClickListener {
            NavManager.popBackStack()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun initViewPager(picUrls: ArrayList<String?>?) {
        // A null or empty list leaves the pager without an adapter and the counter text untouched.
        if (picUrls.isNullOrEmpty()) return
        val adapter = PhotoPagerAdapter(context, picUrls)
        mBinding?.picturePager?.setAdapter(adapter)
        mBinding?.picturePager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(selected: Int) {
                // Pages are zero-based but shown one-based, e.g. the third of five pages reads
                // "3/5".
                mBinding?.indexText?.text = "${selected + 1}/${picUrls.size}"
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        // Reads the key newInstance writes; 0 when the argument is absent.
        val currentPosition = arguments?.getInt("currentPosition",0)?:0
        mBinding?.picturePager?.currentItem = currentPosition

        // Sets the counter for the starting page as well, e.g. position 2 of 4 URLs shows "3/4".
        mBinding?.indexText?.text = "${currentPosition + 1}/${picUrls.size}"

    }

    companion object {
        const val INTENT_KEY_PICTURE_URLS = "picture_urls"

        /**
         * @param picUrls 大图浏览图片的url集合
         */
        fun newInstance(picUrls: ArrayList<String?>?,currentPosition:Int = 0): BigPictureFragment {
            val fragment = BigPictureFragment()
            val bundle = Bundle()
            // Stored under the same key onCreateView reads; currentPosition defaults to the first
            // page.
            bundle.putSerializable(INTENT_KEY_PICTURE_URLS, picUrls)
            bundle.putInt("currentPosition",currentPosition)
            fragment.arguments = bundle
            return fragment
        }
    }


}
