/*
 * Shows a bottom dialog with two tabs for tuning face effects: on the first each item has one
 * intensity, and on the second each item has two intensity slots, picked by a pair of toggle
 * labels. Each tab fragment is wired with a callback as the tab manager creates it, and item picks
 * or switch changes flow back into this dialog. The dialog keeps the selected item of each tab,
 * sets that tab's seek bar from the item's intensity, and turns seek bar moves into effect events
 * posted on the event bus. The tab position saved in FaceUnityStateManager decides which tab's
 * callbacks take effect. A confirmed reset clears that manager and both fragments, then posts a
 * reset event.
 */
package com.daltavia.business.moment.publish.ui.publish.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.daltavia.business.moment.publish.R
import com.daltavia.business.moment.publish.databinding.MomentPublishDialogTabFaceuOperationBinding
import com.daltavia.business.moment.publish.ui.publish.bean.FaceUnityOperationItemBean
import com.daltavia.business.moment.publish.ui.publish.dialog.inner.FaceMakeupOperationFragment
import com.daltavia.business.moment.publish.ui.publish.dialog.inner.FaceUnityOperationFragment
import com.daltavia.core.uikit.containers.BaseDialogFragment
import com.daltavia.core.uikit.view.tablayout.UiKitTabLayoutManager
import app.log4.Logger2 as Logger
import app.common.ScreenUtils2 as DensityUtil
import app.services.ServiceLocator as Tracker
import app.base.core.analysis.model.ExposeEvent
import app.moment.tracking.MomentTracker as SensorsService
import app.live.cpgift.NavManager
import com.daltavia.core.uikit.component.HintDialogFactory
import app.base2.EventBus as EventBusManager
import com.daltavia.feature.moment.shot.faceunity.event.bean.FaceUnitySelectedEvent as ChangeFaceMakeupEvent
import com.daltavia.feature.moment.shot.faceunity.event.bean.FaceUnityResetEvent as ResetFaceUnityEvent
import com.daltavia.feature.moment.shot.faceunity.event.bean.FaceUnityChangedEvent as UpdateFaceEffectEvent
import app.base.feature.moment.publish.beauty.manager.state.FaceUnityStateManager

class FaceUnityTabBottomDialogFragment : BaseDialogFragment() {
    private val TAG = FaceUnityTabBottomDialogFragment::class.java.simpleName
    private var mBinding: MomentPublishDialogTabFaceuOperationBinding? = null
    private var mTabLayoutManager: UiKitTabLayoutManager? = null
    /**
     * Assigned in onFragmentInit once the tab manager builds the fragment, so it stays null until
     * then and every use goes through a safe call.
     */
    private var mFaceUnityOperationFragment: FaceUnityOperationFragment? = null
    private var mFaceMakeupOperationFragment: FaceMakeupOperationFragment? = null
    /**
     * These two indexes must match the order of the addItem/addFragment pairs in initView: beauty
     * first at 0, makeup second at 1.
     */
    private var mFaceUnityOperationPosition = 0
    private var mFaceMakeupOperationPosition = 1
    /**
     * Item whose intensity the beauty seek bar shows and edits; set only by onSelectFaceUItem.
     */
    private var mSelectedFaceUnityOperationItemBean: FaceUnityOperationItemBean? = null
    private var mSelectedFaceMakeupOperationItemBean: FaceUnityOperationItemBean? = null
    /**
     * True selects slot 0 of the makeup item's effect (the filter label), false selects slot 1
     * (the makeup label). Every slot lookup in this class derives its index from this flag.
     */
    private var isSelectFilterOrMakeup = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is released with the view, so each onCreateView inflates a fresh view
        // tree and its listeners.
        if (mBinding == null) {
            mBinding = MomentPublishDialogTabFaceuOperationBinding.inflate(inflater, container, false)
        }
        return mBinding?.root
    }

    /**
     * initView needs the binding from onCreateView, so it runs here after the view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()

        // Anchors the window to the bottom at full width and 250 dp high, with a transparent
        // background so only the layout's own drawing shows.
        val window = dialog?.window
        window?.setGravity(Gravity.BOTTOM)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setWindowAnimations(R.style.uikit_dialog_anim_bottom)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(250))
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // 取消灰色背景
        val layoutParams = window?.attributes
        // The dim flag is set with a dim amount of 0, so nothing behind the dialog is visibly
        // darkened.
        layoutParams?.dimAmount = 0f
        layoutParams!!.flags = layoutParams.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        window?.attributes = layoutParams
    }

    private fun initView() {
        //初始化tabLayout
        mTabLayoutManager = UiKitTabLayoutManager(context)
        // 美颜
        mTabLayoutManager?.addItem("美颜")
        // Each addFragment passes only a class, so the tab manager creates the instance and hands
        // it back through onFragmentInit.
        mTabLayoutManager?.addFragment(FaceUnityOperationFragment::class.java)
        // 美妆
        mTabLayoutManager?.addItem("美妆")
        mTabLayoutManager?.addFragment(FaceMakeupOperationFragment::class.java)
        //初始化tab颜色以及大小
        mTabLayoutManager?.setTabSize(14f, 14f)
        mTabLayoutManager?.setDefaultTextColor("#80ffffff")
        mTabLayoutManager?.setSelectedTextColor("#ffffff")
        //绑定fragment的管理器、ViewPager以及TabLayout
        mTabLayoutManager?.setupWithViewPager(
            childFragmentManager, mBinding?.viewPager, mBinding?.faceuTabLayout,
            DensityUtil.dp2px(10)
        )
        //切换页卡监听接口
        mTabLayoutManager?.setPageListener(object : UiKitTabLayoutManager.TabPageListener {
            // Receives each tab fragment as it is created. The position decides which field stores
            // the fragment and which callback is attached; the safe cast leaves the field null if
            // the type does not match.
            override fun onFragmentInit(fragment: Fragment, position: Int) {
                if (position == mFaceUnityOperationPosition) {
                    mFaceUnityOperationFragment = fragment as? FaceUnityOperationFragment
                    setFaceUnityOperationListener()
                } else if (position == mFaceMakeupOperationPosition) {
                    mFaceMakeupOperationFragment = fragment as? FaceMakeupOperationFragment
                    setFaceMakeupOperationListener()
                }
            }

            override fun onPageSelected(i: Int) {
                // Saving the position here is what makes the item callbacks below accept picks
                // only from the visible tab. Both progress layouts are hidden because the shown
                // seek bar belongs to an item of the previous tab.
                FaceUnityStateManager.saveTabPosition(i)
                mBinding?.faceuProgressLayout?.setVisibility(View.GONE)
                mBinding?.faceMakeupProgressLayout?.setVisibility(View.GONE)
            }
        })
        //设置默认页卡
        mTabLayoutManager?.setCurrentItem(FaceUnityStateManager.loadTabPosition())

        // 美颜SeekBar
        mBinding?.faceuSeekBar?.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // Maps progress to intensity by dividing by 100 (65 gives 0.65), stores it on the
            // selected item and posts it. Setting progress from code also lands here when the
            // value changes, because fromUser is not checked.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                mBinding?.faceuProgressText?.text = progress.toString()
                val intensity = progress.toFloat() / 100
                mSelectedFaceUnityOperationItemBean?.faceunityEffect?.setIntensity(intensity)
                val effect = mSelectedFaceUnityOperationItemBean?.faceunityEffect
                updateFaceEffect(effect?.node, effect?.getKey(), effect?.getIntensity())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                Logger.d(TAG, "onStartTrackingTouch")
            }

            // The fragment gets the updated item only when the drag ends, while the effect events
            // above go out on every step.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                Logger.d(TAG, "onStopTrackingTouch")
                if (mSelectedFaceUnityOperationItemBean != null) {
                    mFaceUnityOperationFragment?.updateFaceUItem(mSelectedFaceUnityOperationItemBean!!)
                }
            }
        })

        // 美妆-滤镜、妆容SeekBar
        mBinding?.faceMakeupSeekBar?.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // Writes to the slot picked by isSelectFilterOrMakeup. For example, with the makeup
            // label active, progress 40 stores 0.4 in slot 1 and posts slot 1's key.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                mBinding?.faceMakeupProgressText?.text = progress.toString()
                val intensity = progress.toFloat() / 100
                mSelectedFaceMakeupOperationItemBean?.faceunityEffect?.setIntensityAtPosition(
                    intensity,
                    if (isSelectFilterOrMakeup) 0 else 1
                )
                val effect = mSelectedFaceMakeupOperationItemBean?.faceunityEffect
                val key = effect?.getKeyAtPosition(if (isSelectFilterOrMakeup) 0 else 1)
                updateFaceEffect(effect?.node, key, intensity)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                Logger.d(TAG, "onStartTrackingTouch")
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                Logger.d(TAG, "onStopTrackingTouch")
                if (mSelectedFaceMakeupOperationItemBean != null) {
                    mFaceMakeupOperationFragment?.updateFaceUItem(mSelectedFaceMakeupOperationItemBean!!)
                }
            }
        })

        // 美妆-滤镜
        mBinding?.faceMakeupFilterText?.setOnClickListener {
            onSelectFilterOrMakeup(true)
        }

        // 美妆-妆容
        mBinding?.faceMakeupMakeupText?.setOnClickListener {
            onSelectFilterOrMakeup(false)
        }
        // Applies the label styling and seek bar value for the starting slot. No makeup item is
        // selected yet at this point, so the bar starts at 0.
        onSelectFilterOrMakeup(isSelectFilterOrMakeup)

        // 重置所有
        mBinding?.resetText?.setOnClickListener {
            // The reset runs only from the dialog's confirm button; cancel does nothing.
            NavManager.showDialog(HintDialogFactory.hintDialog(action = {
                setTitle("提示")
                setSubtitle("确定全部恢复默认效果吗？")
                positiveButton("确认") { onResetAllFaceUnity() }
                negativeButton("取消") {}
            }))
        }
    }

    /**
     * Order: hide both bars, clear the saved state, clear both fragments' items, then tell
     * listeners through a reset event.
     */
    private fun onResetAllFaceUnity() {
        mBinding?.faceuProgressLayout?.setVisibility(View.GONE)
        mBinding?.faceMakeupProgressLayout?.setVisibility(View.GONE)
        FaceUnityStateManager.resetAll()
        mFaceUnityOperationFragment?.resetAllFaceUItems()
        mFaceMakeupOperationFragment?.resetAllFaceUItems()
        resetFaceUnityAndMakeup()
    }

    /**
     * Shows the beauty bar and hides the makeup bar, then loads the item's intensity times 100,
     * truncated, into the bar (0.456 gives 45). A null item or effect gives 0.
     */
    private fun onSelectFaceUItem(selectedFaceUnityOperationItemBean: FaceUnityOperationItemBean?) {
        mBinding?.faceuProgressLayout?.setVisibility(View.VISIBLE)
        mBinding?.faceMakeupProgressLayout?.setVisibility(View.GONE)

        mSelectedFaceUnityOperationItemBean = selectedFaceUnityOperationItemBean
        val intensity: Float = selectedFaceUnityOperationItemBean?.faceunityEffect?.getIntensity() ?: 0f
        mBinding?.faceuSeekBar?.progress = (intensity * 100).toInt()
        mBinding?.faceuProgressText?.text = (intensity * 100).toInt().toString()
        Logger.d(TAG, "onSelectFaceUItem, $selectedFaceUnityOperationItemBean")
    }

    private fun setFaceUnityOperationListener() {
        mFaceUnityOperationFragment?.setCallback(object :
            FaceUnityOperationFragment.OperationCallback {
            override fun onItemSelected(item: FaceUnityOperationItemBean) {
                if (FaceUnityStateManager.loadTabPosition() == mFaceUnityOperationPosition) {
                    onSelectFaceUItem(item)
                }
            }

            // Turning the switch off hides the bar but keeps its space, and posts intensity 0 for
            // every item. Turning it on re-posts each item's stored intensity. An item with no
            // effect posts null node and key with 0.
            override fun onSwitchChanged(
                isCheckedItem: Boolean, itemList: ArrayList<FaceUnityOperationItemBean>
            ) {
                if (!isCheckedItem) {
                    mBinding?.faceuProgressLayout?.setVisibility(View.INVISIBLE)
                }
                for (itemBean in itemList) {
                    val faceUnityEffect = itemBean.faceunityEffect
                    var intensity = 0f
                    if (isCheckedItem && faceUnityEffect != null) {
                        intensity = faceUnityEffect.getIntensity()
                    }
                    updateFaceEffect(faceUnityEffect?.node, faceUnityEffect?.getKey(), intensity)
                }
            }
        })
    }

    /**
     * A null intensity is sent as 0f, so the event always carries a number.
     */
    private fun updateFaceEffect(node: String?, key: String?, intensity: Float?) {
        EventBusManager.post(UpdateFaceEffectEvent(node, key, intensity ?: 0f))
    }

    /**
     * Besides syncing the bar to the active slot, posts the makeup change with the whole list,
     * then posts both slots. As a result both the filter and the makeup intensity apply, whichever
     * label is active.
     */
    private fun onSelectFaceMakeupItem(
        selectedFaceMakeupOperationItemBean: FaceUnityOperationItemBean?,
        itemList: ArrayList<FaceUnityOperationItemBean>
    ) {
        mBinding?.faceuProgressLayout?.setVisibility(View.GONE)
        mBinding?.faceMakeupProgressLayout?.setVisibility(View.VISIBLE)

        mSelectedFaceMakeupOperationItemBean = selectedFaceMakeupOperationItemBean
        val intensity: Float = selectedFaceMakeupOperationItemBean?.faceunityEffect?.getIntensityAtPosition(
            if (isSelectFilterOrMakeup) 0 else 1
        ) ?: 0f
        // intensity is already non-null through the elvis default, so the !! never throws here.
        mBinding?.faceMakeupSeekBar?.progress = (intensity!! * 100).toInt()
        mBinding?.faceMakeupProgressText?.text = (intensity * 100).toInt().toString()
        Logger.d(TAG, "onSelectFaceMakeupItem, $selectedFaceMakeupOperationItemBean")
        val effect = selectedFaceMakeupOperationItemBean?.faceunityEffect
        changeFaceMakeup(effect?.node, itemList)
        updateFaceEffect(effect?.node, effect?.getKeyAtPosition(0), effect?.getIntensityAtPosition(0))
        updateFaceEffect(effect?.node, effect?.getKeyAtPosition(1), effect?.getIntensityAtPosition(1))
    }

    private fun setFaceMakeupOperationListener() {
        mFaceMakeupOperationFragment?.setCallback(object :
            FaceMakeupOperationFragment.OperationCallback {
            override fun onItemSelected(item: FaceUnityOperationItemBean, itemList: ArrayList<FaceUnityOperationItemBean>) {
                if (FaceUnityStateManager.loadTabPosition() == mFaceMakeupOperationPosition) {
                    onSelectFaceMakeupItem(item, itemList)
                }
            }

            // Only switching off acts: it hides the makeup bar and posts a change with a null
            // node. Switching on posts nothing.
            override fun onSwitchToggled(
                isCheckedItem: Boolean, itemList: ArrayList<FaceUnityOperationItemBean>
            ) {
                if (!isCheckedItem) {
                    mBinding?.faceMakeupProgressLayout?.setVisibility(View.INVISIBLE)
                    changeFaceMakeup(null, itemList)
                }
            }
        })
    }

    /**
     * The active label is drawn at full alpha with its dot visible, and the other at half alpha
     * with its dot hidden. The bar is then reloaded from the selected item's chosen slot, or 0
     * with no selection.
     */
    private fun onSelectFilterOrMakeup(isSelectFilterOrMakeup: Boolean) {
        this.isSelectFilterOrMakeup = isSelectFilterOrMakeup
        if (isSelectFilterOrMakeup) {
            mBinding?.faceMakeupFilterText?.alpha = 1f
            mBinding?.faceMakeupMakeupText?.alpha = 0.5f
            mBinding?.faceMakeupFilterDot?.setVisibility(View.VISIBLE)
            mBinding?.faceMakeupMakeupDot?.setVisibility(View.INVISIBLE)
        } else {
            mBinding?.faceMakeupFilterText?.alpha = 0.5f
            mBinding?.faceMakeupMakeupText?.alpha = 1f
            mBinding?.faceMakeupFilterDot?.setVisibility(View.INVISIBLE)
            mBinding?.faceMakeupMakeupDot?.setVisibility(View.VISIBLE)
        }
        val intensity: Float = mSelectedFaceMakeupOperationItemBean?.faceunityEffect?.getIntensityAtPosition(
            if (this.isSelectFilterOrMakeup) 0 else 1
        ) ?: 0f
        mBinding?.faceMakeupSeekBar?.progress = (intensity!! * 100).toInt()
        mBinding?.faceMakeupProgressText?.text = (intensity * 100).toInt().toString()
    }

    private fun changeFaceMakeup(node: String?, itemList: ArrayList<FaceUnityOperationItemBean>) {
        EventBusManager.post(ChangeFaceMakeupEvent(node, itemList))
    }

    private fun resetFaceUnityAndMakeup() {
        EventBusManager.post(ResetFaceUnityEvent())
    }

    /**
     * Logs an exposure event, then dismisses and removes any earlier showing, and flushes pending
     * transactions if the fragment is still added. If it is still added or a dialog is still
     * present after that, it returns without adding. Otherwise it adds itself with state loss
     * allowed. Any exception is only printed.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            sensorsExpose()

            dismiss()
            if (isAdded) requireFragmentManager().executePendingTransactions()
            if (isAdded || dialog != null) {
                return
            }
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun sensorsExpose() {
        // The tracking service comes from the locator; if none is registered, nothing is tracked.
        val sensorsService = Tracker.getService(SensorsService::class.java) as SensorsService?
        sensorsService?.track(ExposeEvent().apply { setPageName("beauty") })
    }

    /**
     * Clears the dialog's dismiss listener before dismissing it, so that listener does not run.
     * The fragment is removed by the explicit transaction below, which allows state loss.
     */
    override fun dismiss() {
        try {
            val dialog = dialog
            if (dialog != null && dialog.isShowing) {
                dialog.setOnDismissListener(null)
                dialog.dismiss()
            }
            if (isAdded) {
                val ft = requireFragmentManager().beginTransaction()
                ft.remove(this)
                ft.commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
