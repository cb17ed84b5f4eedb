/*
 * Shows a horizontal row of face makeup options loaded from FaceUnityOperationStore, lets the user
 * pick one option or turn them all off, and writes the resulting state back to the store. onCreate
 * loads the bean, and onCreateView inflates the layout once and builds one item view per list
 * entry, in list order. So child view i always comes from list entry i. Clicks change the flags in
 * the shared list, rebind the views and report to the OperationCallback. updateFaceUItem and
 * onDestroy save the whole bean back to the store.
 */
package com.daltavia.business.moment.publish.ui.publish.dialog.inner

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.daltavia.business.moment.publish.databinding.MomentPublishFragmentFaceMakeupOperationBinding
import com.daltavia.business.moment.publish.ui.publish.bean.FaceUnityOperationBean
import com.daltavia.business.moment.publish.ui.publish.bean.FaceUnityOperationItemBean
import com.daltavia.business.moment.publish.ui.publish.view.FaceMakeupOperationItemView
import com.daltavia.core.uikit.containers.BaseFragment
import lib.common.business.moment.publish.face.beauty.record.local.FaceUnityOperationStore
import app.common.ScreenUtils2 as DisplayUtil
import java.util.ArrayList

class FaceMakeupOperationFragment : BaseFragment() {
    /**
     * Once inflated, the binding is never cleared here, so later onCreateView calls return the
     * same root and skip initView.
     */
    private var binding: MomentPublishFragmentFaceMakeupOperationBinding? = null
    private var operationCallback: OperationCallback? = null

    // 面部操作列表
    private var faceOperationBean = FaceUnityOperationBean()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces the empty default bean with the stored one before any view is built.
        faceOperationBean = FaceUnityOperationStore.getOperation()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (binding == null) {
            binding = MomentPublishFragmentFaceMakeupOperationBinding.inflate(
                inflater,
                container,
                false
            )
            // The root tag holds the "fragment_type" argument, or -1 when there are no arguments
            // or the key is missing.
            binding?.root?.tag = arguments?.getInt(
                "fragment_type",
                -1
            ) ?: -1
            initView()
        }
        return binding?.root
    }

    private fun initView() {
        // Without a context nothing is built, and the container stays as it was.
        val ctx = context ?: return
        // Clearing first lets resetAllFaceUItems rebuild the row without duplicating views.
        binding?.itemContainer?.removeAllViews()
        faceOperationBean.list.forEachIndexed { index, item ->
            val itemView = FaceMakeupOperationItemView(ctx)
            itemView.layoutParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .apply {
                        // Every item gets a 15dp end margin, and only the first also gets a 19dp
                        // start margin, which indents the row.
                        marginEnd = DisplayUtil.dp2px(15)
                        if (index == 0) {
                            marginStart = DisplayUtil.dp2px(19)
                        }
                    }
            binding?.itemContainer?.addView(itemView)
            itemView.bindData(item)
            // The stored selection is reported while the row is built, so the callback only sees
            // it if setCallback ran before the view was created.
            if (item.isSelected) {
                operationCallback?.onItemSelected(item, faceOperationBean.list)
            }
            itemView.setOnClickListener {
                clearAllSelected()
                // The entry is read by index when the click happens, so a replacement made by
                // updateFaceUItem is the one that gets selected.
                val current = faceOperationBean.list[index]
                current.isSelected = true
                current.isMakeupEffect = true
                itemView.bindData(current)
                operationCallback?.onItemSelected(current, faceOperationBean.list)

                // Choosing any item turns the switch on, which hides the highlighted "off" state.
                faceOperationBean.isSwitchOn = true
                setSwitchView(true)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
        // The click area is the "off" control: it clears every selection, reports false, and marks
        // the switch off.
        binding?.clickArea?.setOnClickListener {
            clearAllSelected()
            operationCallback?.onSwitchToggled(false, faceOperationBean.list)
            faceOperationBean.isSwitchOn = false
            setSwitchView(false)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding?.switchCircle?.setColor(Color.parseColor("#078CFF"))
            ?.setWidth(DisplayUtil.dp2px(2).toFloat())
            ?.isFill(false)
            ?.refresh()
        setSwitchView(faceOperationBean.isSwitchOn)
    }

    // 设置按钮样式
    private fun setSwitchView(isSwitchOn: Boolean) {
        // Off shows the blue outlined circle and blue text, and on hides the circle and turns the
        // text white.
        binding?.switchCircle?.visibility = if (!isSwitchOn) View.VISIBLE else View.GONE
        binding?.switchText?.setTextColor(if (!isSwitchOn) Color.parseColor("#078CFF") else Color.WHITE)
    }

    // 通知所有列表是否可用
    private fun notifyAllItemEnabledChanged(isEnabled: Boolean) {
        binding?.itemContainer?.childCount?.let { it }?.let { count ->
            (0..<count).forEach { index ->
                val child = binding?.itemContainer?.getChildAt(index) as? FaceMakeupOperationItemView
                // Relies on child i matching list entry i. Besides clearing the flags, this also
                // changes whether each view is enabled.
                val item = faceOperationBean.list[index]
                item.isSelected = false
                item.isMakeupEffect = false
                child?.bindData(item)
                child?.setEnable(isEnabled)
            }
        }
    }

    private fun clearAllSelected() {
        // 清除选中状态
        binding?.itemContainer?.childCount?.let { it }?.let { count ->
            (0..<count).forEach { index ->
                val child = binding?.itemContainer?.getChildAt(index) as? FaceMakeupOperationItemView
                // Clears the flags in the list data as well as in the views, so the next save
                // stores nothing as selected.
                val item = faceOperationBean.list[index]
                item.isSelected = false
                item.isMakeupEffect = false
                child?.bindData(item)
            }
        }
    }

    /**
     * 重置所有面部操作
     */
    fun resetAllFaceUItems() {
        // Reloads from the store, so click selections made since the last save are dropped, and
        // then the views are rebuilt.
        faceOperationBean = FaceUnityOperationStore.getOperation()
        initView()
    }

    /**
     * 更新面部操作
     */
    fun updateFaceUItem(item: FaceUnityOperationItemBean) {
        // 保存本地记录
        val faceUIndex = faceOperationBean.list.indexOfFirst { item.text == it.text }
            .takeIf { it != -1 } ?: return
        faceOperationBean.list[faceUIndex] = item
        updateFaceUItemView(item)
        updateFaceUnityOperationToLocalRecord(faceOperationBean)
    }

    // 搜索当前 binding?.itemContainer 子项中 item 值相同的更新内容
    private fun updateFaceUItemView(item: FaceUnityOperationItemBean) {
        binding?.itemContainer?.childCount?.let { it }?.let { count ->
            (0 until count).forEach { index ->
                val child = binding?.itemContainer?.getChildAt(index) as? FaceMakeupOperationItemView
                // Compares against the data the view was last bound with and stops at the first
                // view that matches.
                if (item.text == child?.faceUnityData?.text) {
                    child?.bindData(item)
                    return
                }
            }
        }
    }

    /**
     * 更新面部操作到本地记录
     */
    private fun updateFaceUnityOperationToLocalRecord(bean: FaceUnityOperationBean) =
        FaceUnityOperationStore.saveOperation(bean)

    override fun onDestroy() {
        super.onDestroy()
        // Saves the current selection and switch state, including changes from clicks that were
        // never saved.
        updateFaceUnityOperationToLocalRecord(faceOperationBean)
    }

    /**
     * Must be called before the view is created to receive the initial selection from initView.
     */
    fun setCallback(callback: OperationCallback) {
        operationCallback = callback
    }

    /**
     * Both methods receive the fragment's live list, so the receiver sees any later changes the
     * fragment makes to it.
     */
    interface OperationCallback {
        fun onSwitchToggled(
            isOn: Boolean,
            faceUItemList: ArrayList<FaceUnityOperationItemBean>,
        )

        fun onItemSelected(
            item: FaceUnityOperationItemBean,
            faceUItemList: ArrayList<FaceUnityOperationItemBean>,
        )
    }
}
