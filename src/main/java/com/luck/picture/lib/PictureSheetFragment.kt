/*
 * Hosts a PictureSelectorFragment inside a bottom sheet dialog that opens fully expanded, with a
 * height equal to the screen minus a top offset taken from the arguments. The same arguments go to
 * the child fragment, and its selection callback is relayed to the listener given to the
 * constructor. Sliding the sheet forwards the offset to the child so it can animate its title.
 * show first tears down any earlier showing and adds the fragment only when it is detached and has
 * no dialog. dismiss both closes the dialog and removes the fragment.
 */
package com.luck.picture.lib

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.luck.picture.lib.interfaces.PictureSelectorFragmentListener
import com.luck.picture.lib.tools.ScreenUtils
import res.DownloadManager2
import app.attr.SelectorLayoutIds
import app.attr.SelectorViewIds

class PictureSheetFragment(
    private val mContext: Context,
    private val mListener: PictureSelectorFragmentListener?,
) :
    BottomSheetDialogFragment() {
    private val TAG: String = PictureSheetFragment::class.java.simpleName

    /**
     * Read from the top_offset_height argument, 0 when absent, and subtracted from the screen
     * height in getHeight.
     */
    private var mTopOffsetHeight: Int = 0
    private var mBehavior: BottomSheetBehavior<FrameLayout>? = null

    private var mPictureFragment: PictureSelectorFragment? = null
    private var mView: View? = null

    // 获取上一页面传递的数据
    private fun getBundleData() {
        arguments?.let {
            mTopOffsetHeight = it.getInt("top_offset_height")
            SelectorModule.logger.i(
                TAG,
                "getBundleData :: mTopOffsetHeight = $mTopOffsetHeight"
            )
        }
    }

    /**
     * 强制弹起时保持本页面高度。
     */
    private fun getHeight(): Int {
        val screenHeight = ScreenUtils.getScreenHeight(mContext)
        // For example, a 2340 px screen with an offset of 300 gives a 2040 px sheet, and with no
        // offset the sheet spans the full screen height.
        return screenHeight - mTopOffsetHeight
    }

    private fun initListener() {
        // Relies on mBehavior from onCreateDialog, which runs before onCreateView calls initView;
        // if the behavior is null, no callback is registered.
        mBehavior?.IlIiIiiIll(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                SelectorModule.logger.i(
                    TAG,
                    "initListener :: " +
                            "BottomSheetCallback -> onSlide :: " +
                            "slideOffset = $slideOffset"
                )
                mPictureFragment?.notifyTitleAnimWithSlide(slideOffset, true)
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                SelectorModule.logger.i(
                    TAG,
                    "initListener :: " +
                            "BottomSheetCallback -> onStateChanged :: " +
                            "newState = $newState"
                )
            }
        })
    }

    /**
     * 使用 childFragmentManager 填充 fragment 。
     */
    private fun initPictureFragment() {
        // A new child is created on every initView call, including when onCreateView reuses the
        // cached view.
        val pictureFragment = PictureSelectorFragment()
        pictureFragment.arguments = arguments
        mPictureFragment = pictureFragment
        pictureFragment.setPictureSelectorFragmentListener(object :
            PictureSelectorFragmentListener {
            override fun onSelectedImages(
                data: Intent?,
                isOriginal: Boolean,
                isSaveToDCIM: Boolean,
            ) {
                // Relays the selection outward; with a null mListener the result is dropped.
                mListener?.onSelectedImages(data, isOriginal, isSaveToDCIM)
            }
        })
        val fragmentTransaction = childFragmentManager.ii1ill()
        fragmentTransaction.llIii(
            SelectorViewIds.tag,
            pictureFragment
        )
            .liI11l11iI()
    }

    private fun initView() {
        getBundleData()
        initPictureFragment()
        initListener()
    }

    override fun dismiss() {
        Log.i(TAG, "dismiss :: isAdded = $isAdded, dialog = ${dialog}")
        dialog?.let {
            if (it.isShowing) {
                // The dismiss listener is cleared before closing, so the fragment's own dismiss
                // callback does not run for this programmatic close.
                it.setOnDismissListener(null)
                it.dismiss()
            }
        }
        // The removal is skipped when the fragment is not attached, so dismiss on a sheet that was
        // never shown does nothing beyond the dialog check.
        if (isAdded) {
            requireFragmentManager()
                .ii1ill()
                .lIIli(this)
                .liI11l11iI()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(mContext, DownloadManager2.bottomSheetDialogTheme)
        // A touch outside the sheet cancels it; the behavior is kept so that initListener and
        // onStart can drive it.
        dialog.setCanceledOnTouchOutside(true)
        mBehavior = dialog.behavior
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The inflated view is cached, and on later calls it is detached from its old parent
        // before being returned, because a view cannot have two parents.
        if (null == mView) {
            mView = inflater.inflate(
                SelectorLayoutIds.fragmentPictureSheet,
                container,
                false
            ).apply {
                initView()
            }
        } else {
            (mView?.parent as? ViewGroup)?.removeView(mView)
            initView()
        }
        return mView
    }

    override fun onStart() {
        super.onStart()

        /**
         * 修改 BottomSheetDialog 高。
         * 支持强制弹起及保持原有状态
         */
        dialog?.let {
            // Only a BottomSheetDialog is resized; the sheet container is looked up by
            // SelectorViewIds.bottomSheet, and if it is missing the block is skipped.
            if (it is BottomSheetDialog) {
                it.window?.findViewById<FrameLayout>(SelectorViewIds.bottomSheet)
            } else {
                null
            }
        }?.apply {
            val layoutParams = this.layoutParams as CoordinatorLayout.LayoutParams
            // 想要的高
            val height = getHeight()
            // Using one value for the layout height and the peek height keeps the sheet the same
            // height whether collapsed or expanded; false applies the peek height without
            // animation.
            layoutParams.height = height
            mBehavior?.setPeekHeight(height, false)
            // 展开
            mBehavior?.Il11iIl1I(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        /**
         * 如果是已添加状态。
         */
        dismiss()
        Log.i(TAG, "show :: isAdded = $isAdded, dialog = ${dialog}")
        // After the dismiss above, the sheet is added only if it is detached and its dialog is
        // gone, which keeps the same instance from being added twice.
        if (!isAdded && dialog == null) {
            manager.ii1ill()
                .add(this, tag)
                .liI11l11iI()
        }
    }
}
