/*
 * Shows a horizontal row of beauty-option items plus an on/off switch, backed by a
 * FaceUnityOperationBean that FaceUnityHelper loads in onCreate and that is saved back after each
 * updateFaceUItem and in onDestroy. initView adds one item view per list entry, in list order, so
 * child index i always pairs with list[i]; the helpers that walk the children depend on that
 * pairing. Tapping an item forces the switch on, clears every selection, selects that item and
 * reports it through OperationCallback. Tapping the switch flips it, clears all selections and
 * enables or disables every item.
 */
package com.daltavia.business.moment.publish.ui.publish.dialog.inner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.common.ScreenUtils2 as DensityUtil
import app.common.business.moment.publish.beauty.faceunity.utils.FaceUnityHelper
import app.track2.TrackerFacade
import com.daltavia.business.moment.publish.R
import com.daltavia.business.moment.publish.databinding.MomentPublishFragmentFaceuOperationBinding
import com.daltavia.business.moment.publish.ui.publish.bean.FaceUnityOperationBean
import com.daltavia.business.moment.publish.ui.publish.bean.FaceUnityOperationItemBean
import com.daltavia.business.moment.publish.ui.publish.view.FaceUnityOperationItemView
import com.daltavia.core.uikit.containers.BaseFragment
import java.util.ArrayList

/**
 * 美颜页面 Fragment，包含美颜选项以及一个开关
 *
 */
class FaceUnityOperationFragment : BaseFragment() {

    private var mBinding: MomentPublishFragmentFaceuOperationBinding? = null
    private var mOperationCallback: OperationCallback? = null
    private var mFaceOperationBean = FaceUnityOperationBean()

    /**
     * 设置操作回调
     *
     * @param callback
     */
    fun setCallback(callback: OperationCallback) {
        mOperationCallback = callback
    }

    private fun clearAllSelected() {
        // Walks the children using the same index into the list, which holds only because initView
        // added the views in list order.
        for (index in 0 until (mBinding?.llOperationContainer?.childCount ?: 0)) {
            val view = mBinding?.llOperationContainer?.getChildAt(index) as? FaceUnityOperationItemView
            val newFaceUnityData = mFaceOperationBean.list[index]
            newFaceUnityData.isSelected = false
            view?.bindData(newFaceUnityData)
        }
    }

    private fun initView() {
        val context = getContext() ?: return
        mBinding?.llOperationContainer?.removeAllViews()
        mFaceOperationBean.list.forEachIndexed { index, bean ->
            val itemView = FaceUnityOperationItemView(context)
            val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                // Every item gets a 15dp end margin, and only the first also gets a 19dp start
                // margin, so the row reads 19dp, item, 15dp, item, 15dp, and so on.
                marginEnd = DensityUtil.dp2px(15)
                if (index == 0) {
                    marginStart = DensityUtil.dp2px(19)
                }
            }
            itemView.layoutParams = layoutParams
            mBinding?.llOperationContainer?.addView(itemView)
            itemView.bindData(bean)
            // 选中调用回调
            if (bean.isSelected) {
                // Items already marked selected in the saved record are reported while the views
                // are built, so the callback can re-apply the restored effect.
                mOperationCallback?.onItemSelected(bean)
            }
            // 点击切换回调
            itemView.setOnClickListener {
                // Enabling all items also resets every isSelected flag, so the clearAllSelected
                // call below finds nothing left to clear.
                notifyAllItemEnabledChanged(true)
                mFaceOperationBean.isSwitchOn = true
                setSwitchView(mFaceOperationBean.isSwitchOn)
                // 清除所有选中，更新单个为选中
                clearAllSelected()
                val current = mFaceOperationBean.list[index]
                current.isSelected = true
                itemView.bindData(current)
                mOperationCallback?.onItemSelected(current)
                // 神策统计
                sensorsClick("turnon")
            }
        }
        mBinding?.layoutSwitch?.setOnClickListener {
            // The callback gets the list after notifyAllItemEnabledChanged has cleared every
            // isSelected flag, so no item is marked selected in either direction of the toggle.
            val isOn = !mFaceOperationBean.isSwitchOn
            notifyAllItemEnabledChanged(isOn)
            mOperationCallback?.onSwitchChanged(isOn, mFaceOperationBean.list)
            mFaceOperationBean.isSwitchOn = isOn
            setSwitchView(mFaceOperationBean.isSwitchOn)
            // 神策统计
            sensorsClick(if (isOn) "turnon" else "turnoff")
        }
        setSwitchView(mFaceOperationBean.isSwitchOn)
        // Items are only disabled when the switch is off; when it is on, the views keep their
        // default enabled state and their restored selection.
        if (!mFaceOperationBean.isSwitchOn) {
            notifyAllItemEnabledChanged(mFaceOperationBean.isSwitchOn)
        }
    }

    /**
     * 刷新所有item状态
     *
     * @param enable 是否启用
     */
    private fun notifyAllItemEnabledChanged(enable: Boolean) {
        for (index in 0 until (mBinding?.llOperationContainer?.childCount ?: 0)) {
            val view = mBinding?.llOperationContainer?.getChildAt(index) as? FaceUnityOperationItemView
            // Disabling or enabling also drops the selection in the shared bean, not just in the
            // view, so the next save no longer holds a selected item.
            val newFaceUnityData = mFaceOperationBean.list[index]
            newFaceUnityData.isSelected = false
            view?.bindData(newFaceUnityData)
            view?.setEnable(enable)
        }
    }

    /**
     * 神策打点
     */
    private fun sensorsClick(switchStatus: String) {
        TrackerFacade.trackClick("beauty", switchStatus)
    }

    fun resetAllFaceUItems() {
        // Replaces the in-memory state with the stored record and rebuilds the row; initView
        // removes the old children first, so calling this twice does not duplicate views.
        mFaceOperationBean = FaceUnityHelper.getFURecord()
        initView()
    }

    private fun setSwitchView(switchOn: Boolean) {
        mBinding?.ivSwitch?.setImageResource(
                if (switchOn) {
                    R.drawable.moment_publish_icon_faceu_switch_on
                } else {
                    R.drawable.moment_publish_icon_faceu_switch_off
                })
        mBinding?.tvSwitch?.text = if (switchOn) "开启" else "关闭"
    }

    fun updateFaceUItem(item: FaceUnityOperationItemBean) {
        // update list
        var index = -1
        // Items are matched by their text, and only the first match is replaced. An item whose
        // text matches nothing is ignored and nothing is saved.
        for (i in mFaceOperationBean.list.indices) {
            if (item.text == mFaceOperationBean.list[i].text) {
                index = i
                break
            }
        }
        if (index != -1) {
            mFaceOperationBean.list[index] = item
            updateFaceUItemView(item)
            updateFaceUnityOperationToLocalRecord(mFaceOperationBean)
        }
    }

    private fun updateFaceUItemView(newFaceUnityData: FaceUnityOperationItemBean) {
        for (index in 0 until (mBinding?.llOperationContainer?.childCount ?: 0)) {
            val view = mBinding?.llOperationContainer?.getChildAt(index) as? FaceUnityOperationItemView
            // The view is found by the text of the data it is currently bound to, not by its
            // position, so it is found even if the list order has changed.
            if (newFaceUnityData.text == view?.faceUnityData?.text) {
                view?.bindData(newFaceUnityData)
                break
            }
        }
    }


    private fun updateFaceUnityOperationToLocalRecord(operationBean: FaceUnityOperationBean) {
        FaceUnityHelper.saveFURecord(operationBean)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mFaceOperationBean = FaceUnityHelper.getFURecord()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is created only once and then reused, so initView and its listeners are not
        // set up again when the view is recreated. The root is tagged with the "fragment_type"
        // argument, or -1 when it is missing.
        if (null == mBinding) {
            mBinding = MomentPublishFragmentFaceuOperationBinding.inflate(inflater, container, false)
            mBinding?.root?.tag = arguments?.getInt("fragment_type", -1) ?: -1
            initView()
        }
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Saves the final switch state and selection, including changes made only through clicks,
        // which are not saved anywhere else.
        updateFaceUnityOperationToLocalRecord(mFaceOperationBean)
    }

    /**
     * Lets the host react to the switch being toggled and to an item being selected. It is called
     * only from this fragment's click handlers and from initView.
     */
    interface OperationCallback {
        /**
         * 开关切换回调
         *
         * @param isOn 是否打开
         * @param list 美颜item选中状态列表
         */
        fun onSwitchChanged(isOn: Boolean, list: ArrayList<FaceUnityOperationItemBean>)

        /**
         * 美颜item选中改变回调
         *
         * @param item 改变后的美颜真体
         */
        fun onItemSelected(item: FaceUnityOperationItemBean)
    }
}
