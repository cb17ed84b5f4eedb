/*
 * Shows a bottom dialog in which the user picks sub-tags under each first-level tag group and
 * hands the picks back through a callback. newInstance puts the type id and tag groups in the
 * arguments and keeps the callback in a field. On the first onCreateView, initData reads the
 * arguments and drops groups without sub-tags, then initView fills the header and the list. Each
 * adapter change restyles the confirm button, and a tap delivers the selection only when every
 * group has a pick.
 */
package com.cydanix.member.ttcard.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.core.common.data.member.TtFirstTag
import com.cydanix.core.common.data.member.TtSubTag
import com.cydanix.member.ttcard.R
import com.cydanix.member.ttcard.adapter.TtCardTagGroupAdapter
import com.cydanix.member.ttcard.databinding.TtcardLayoutDialogSubTagsBinding
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment
import java.io.Serializable

class TtCardTagsGroupDialog : BaseBottomDialogFragment() {

    companion object{
        const val BUNDLE_KEY_SELECTED_FIRST_LEVEL_TAGS = "selected_first_level_tags"
        const val BUNDLE_KEY_TYPE_ID = "type_id"

        fun newInstance(
            typeId: Int,
            selectedFirstLevelTags: List<TtFirstTag>?,
            callback: (List<TtSubTag>) -> Unit
        ): TtCardTagsGroupDialog {
            val bundle = Bundle().apply {
                // A list that is not Serializable is stored as null, which initData then reads as
                // having no tags.
                putSerializable(BUNDLE_KEY_SELECTED_FIRST_LEVEL_TAGS, selectedFirstLevelTags as? Serializable)
                putInt(BUNDLE_KEY_TYPE_ID,typeId)
            }
            val dialog = TtCardTagsGroupDialog().also {
                it.arguments = bundle
            }
            dialog.setSelectCallback(callback)
            return dialog
        }
    }

    private var mBinding: TtcardLayoutDialogSubTagsBinding? = null
    private var mSelectedCallback: ((List<TtSubTag>) -> Unit)? = null

    private var mTags: MutableList<TtFirstTag>? = null

    private var mTypeId:Int = 0

    //最多可选标签数：类型69为4个，其余为6个
    private var mMaxCount = 4

    //type对应资源
    private var mTypeResMap:HashMap<Int,Int> =
        hashMapOf(
            68 to R.drawable.ttcard_type_68,
            69 to R.drawable.ttcard_type_69,
            70 to R.drawable.ttcard_type_70,
            71 to R.drawable.ttcard_type_71
        )


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is built once, so a later onCreateView returns the same root without reading
        // the arguments again.
        if (mBinding == null) {
            mBinding = TtcardLayoutDialogSubTagsBinding.inflate(inflater, container, false)
            initData()
            initView()
        }
        return mBinding?.root
    }

    private fun initData() {
        // Missing arguments give type 0, which has no icon in mTypeResMap and a max count of 6.
        mTypeId = arguments?.getInt(BUNDLE_KEY_TYPE_ID, 0) ?: 0
        mMaxCount = if (mTypeId == 69) 4 else 6
        // Groups are removed from this list in place, so the adapter and both selection checks
        // only see groups that still have sub-tags.
        mTags =
            arguments?.getSerializable(BUNDLE_KEY_SELECTED_FIRST_LEVEL_TAGS) as? MutableList<TtFirstTag>

        //过滤掉二级标签为空的数据
        val iterator = mTags?.iterator()
        // Removing through the iterator lets entries be dropped while the loop is still walking
        // the list.
        while(iterator?.hasNext() == true){
            val tag = iterator.next()
            if(tag.subsets.isNullOrEmpty()){
                iterator.remove()
            }
        }
    }


    private fun initTags() {
        mBinding?.tagList?.apply {
            layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }
        val adapter = TtCardTagGroupAdapter(requireContext(), mTags)
        mBinding?.tagList?.adapter = adapter
        adapter.changeListener = {
            refreshButtonState()
        }
    }

    private fun initView() {
        mBinding?.confirmView?.text = "请创建你的${AppContext.computeAppName()}卡"
        // A type that is not in the map passes resource id 0 rather than a drawable.
        mBinding?.iconView?.setImageResource(mTypeResMap[mTypeId] ?: 0)
        mBinding?.subtitleView?.text = if(mTypeId == 69) "你的风格是" else "详细描述下吧"
        initTags()
        // titleView is the confirm button here: the callback runs and the dialog closes only when
        // every group has a selection, and otherwise a toast is shown.
        mBinding?.titleView?.setOnClickListener { view ->
            if(isAllSubTagSelected()){
                val result = getSelectTags()
                mSelectedCallback?.invoke(result)
                dismissAllowingStateLoss()
            }else{
                ToastUtils.showText("每个分类都要选择标签哦")
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // This sets the starting style, because the tags passed in may already be selected.
        refreshButtonState()
    }

    /**
     * Collects the tag_id of each group that has at least one selected sub-tag. For example, with
     * three groups and picks only in the first and third, the set size is 2, not 3, so the result
     * is false. An empty or null list also returns false.
     */
    private fun isAllSubTagSelected():Boolean{
        val set = HashSet<Int>()
        mTags?.forEach { one ->
            one.subsets?.forEach { two ->
                if(two.selected){
                    set.add(one.tag_id)
                }
            }
        }
        return set.isNotEmpty() && mTags != null && set.size == mTags?.size
    }

    private fun refreshButtonState(){
        if(isAllSubTagSelected()){
            mBinding?.titleView?.setBackgroundResource(R.drawable.ttcard_button_selected)
            mBinding?.titleView?.setTextColor(Color.WHITE)
        }else{
            mBinding?.titleView?.setBackgroundResource(R.drawable.ttcard_button_unselected)
            mBinding?.titleView?.setTextColor(Color.parseColor("#80FFFFFF"))
        }
    }

    fun setSelectCallback(callback: (List<TtSubTag>) -> Unit) {
        mSelectedCallback = callback
    }

    /**
     * Flattens the selected sub-tags in group order, then in sub-tag order, into one new list.
     */
    private fun getSelectTags(): List<TtSubTag> {
        val selectSubTag = ArrayList<TtSubTag>()
        mTags?.forEach {
            it.subsets?.forEach { child ->
                if(child.selected){
                    selectSubTag.add(child)
                }
            }
        }
        return selectSubTag
    }
}
