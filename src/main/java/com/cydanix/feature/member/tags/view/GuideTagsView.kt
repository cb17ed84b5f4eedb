/*
 * A compound LinearLayout that shows one or two groups of tags in wrapping rows and keeps a single
 * selection shared by both groups. setView gives each group a FlexboxLayoutManager and a
 * UserTagsInnerAdapter. Each adapter's click callback toggles the tag's selected flag, adds the
 * tag to or removes it from mSelectedList under a maxCount cap, and then calls notifySubmitStyle.
 * notifySubmitStyle passes the current list to the optional SubmitListener and restyles the submit
 * button. The button is shown only when no SubmitListener is supplied; its click hands the
 * selection to confirm if the selection is not empty.
 */
package com.cydanix.feature.member.tags.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.coroutine2.Globals.ToastUtils as ToastUtil
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.cydanix.feature.member.tags.R
import com.cydanix.feature.member.tags.adapter.UserTagsInnerAdapter
import com.cydanix.feature.member.tags.bean.UserTag
import com.cydanix.feature.member.tags.bean.UserTagGroup
import com.cydanix.feature.member.tags.databinding.LayoutGuideChoiceTagsBinding

class GuideTagsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var submitListener: SubmitListener? = null
    private var mBinding: LayoutGuideChoiceTagsBinding? = null
    /**
     * Shared by both groups, so the cap counts tags from either group. The list itself, not a
     * copy, is passed to onSubmit and confirm.
     */
    private var mSelectedList = mutableListOf<UserTag>()

    interface SubmitListener {
        fun onSubmit(selected: MutableList<UserTag>)
    }

    init {
        mBinding = LayoutGuideChoiceTagsBinding.bind(inflate(context, R.layout.layout_guide_choice_tags, this))
    }

    /**
     * Runs after every tag click, including clicks rejected by the cap. The label shows the
     * current count, for example 3 selected gives "（3/12）".
     */
    fun notifySubmitStyle() {
        submitListener?.onSubmit(mSelectedList)
        if (mSelectedList.isNotEmpty()) {
            mBinding?.tvSubmit?.isClickable = true
            mBinding?.tvSubmit?.text = "确认，就是这些标签了！（${mSelectedList.size}/12）"
            mBinding?.tvSubmit?.setBackgroundResource(R.drawable.bg_submit_button_enable)
            mBinding?.tvSubmit?.setTextColor(Color.WHITE)
        }else{
            // Making the button unclickable while empty matches the size check in the click
            // handler.
            mBinding?.tvSubmit?.isClickable = false
            mBinding?.tvSubmit?.text = "确认，就是这些标签了！（0/12）"
            mBinding?.tvSubmit?.setBackgroundResource(R.drawable.bg_submit_button_unable)
            mBinding?.tvSubmit?.setTextColor(Color.parseColor("#989898"))
        }
    }

    /**
     * tags must hold at least one group, or tags[0] throws. A group with null tags shows as empty.
     * Groups after the second are not displayed.
     */
    fun setView(
            tags: MutableList<UserTagGroup>,
            maxCount: Int,
            listener: SubmitListener? = null,
            confirm: ((List<UserTag>) -> Unit)?
    ) {
        submitListener = listener
        // Whoever supplies a SubmitListener receives live updates, so the view's own submit button
        // is hidden.
        if (listener != null) mBinding?.tvSubmit?.visibility = View.GONE
        else mBinding?.tvSubmit?.visibility = View.VISIBLE
        val flexboxLayoutManager = FlexboxLayoutManager(context)
        //设置主轴排列方式
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        //设置是否换行
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        mBinding?.rvTags?.layoutManager = flexboxLayoutManager
        val innerAdapter = UserTagsInnerAdapter(tags[0].tags ?: mutableListOf(), true)
        innerAdapter.setListener(object : UserTagsInnerAdapter.OnTagClickListener {
            override fun onTagClick(position: Int, tag: UserTag?) {
                tag?.let {
                    // Compares with true so that a null selected flag counts as not selected.
                    if (tag.selected == true) {
                        mSelectedList.remove(tag)
                        tag.selected = false
                        innerAdapter.notifyDataSetChanged()
                    } else if (mSelectedList.size >= maxCount) {
                        ToastUtil.show("最多选择12个哦！")
                    } else {
                        tag.selected = true
                        mSelectedList.add(tag)
                        innerAdapter.notifyDataSetChanged()
                    }
                    // Reports the new state to the SubmitListener and restyles the button after
                    // each toggle.
                    notifySubmitStyle()
                }
            }

        })
        // The second title and list are made visible only when a second group exists.
        if (tags.size > 1) {
            val flexboxLayoutManager2 = FlexboxLayoutManager(context)
            //设置主轴排列方式
            flexboxLayoutManager2.flexDirection = FlexDirection.ROW
            //设置是否换行
            flexboxLayoutManager2.flexWrap = FlexWrap.WRAP
            mBinding?.tvSecondTitle?.visibility = View.VISIBLE
            mBinding?.rvSecondTags?.layoutManager = flexboxLayoutManager2
            // A separate adapter for the second group, whose click logic mirrors the first
            // group's.
            val flowInnerAdapter = UserTagsInnerAdapter(tags[1].tags
                    ?: mutableListOf(), true)
            flowInnerAdapter.setListener(object : UserTagsInnerAdapter.OnTagClickListener {
                override fun onTagClick(position: Int, tag: UserTag?) {
                    tag?.let {
                        if (tag.selected == true) {
                            mSelectedList.remove(tag)
                            tag.selected = false
                            flowInnerAdapter.notifyDataSetChanged()
                        } else if (mSelectedList.size >= maxCount) {
                            ToastUtil.show("最多选择12个哦！")
                        } else {
                            tag.selected = true
                            mSelectedList.add(tag)
                            flowInnerAdapter.notifyDataSetChanged()
                        }
                        notifySubmitStyle()

                    }
                }

            })
            mBinding?.rvSecondTags?.adapter = flowInnerAdapter
        }
        // The first list's adapter is attached after its click listener is set.
        mBinding?.rvTags?.adapter = innerAdapter
        // Each call to setView installs a new click handler on the button, replacing the previous
        // one.
        mBinding?.tvSubmit?.setOnClickListener {
            confirm?.let {
                // An empty selection never reaches confirm, and a null confirm makes the click do
                // nothing.
                if (mSelectedList.size > 0) confirm(mSelectedList)
            }
        }
    }
}
