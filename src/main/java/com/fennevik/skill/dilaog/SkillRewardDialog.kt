/*
 * Shows the gifts in a SkillRewardBean in a dialog fragment. A single gift appears as an icon with
 * a caption; any other count appears as a vertical RecyclerView list. The data field must be
 * filled before onViewCreated, because initView reads it only once per view. onCreate also runs
 * Router2.inject on the dialog. Tapping the title closes the dialog.
 */
package com.fennevik.skill.dilaog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.image2.ImageLoader
import app.router.Router2
import com.fennevik.skill.adapter.SkillRewardListAdapter
import com.fennevik.skill.bean.SkillRewardBean
import com.fennevik.skill.skill_main.databinding.DialogSkillRewardBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import collections.ListUtils

/**
 *@描述：技能礼物的dialog
 **/
open class SkillRewardDialog : BaseDialogFragment() {

    /**
     * A new adapter is created each time the list branch runs.
     */
    private var adapter: SkillRewardListAdapter? = null

    private var mBinding: DialogSkillRewardBinding? = null

    /**
     * Changes made after the view is built do not appear until the view is recreated.
     */
    var data: SkillRewardBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router2.inject(this)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is cleared in onDestroyView, so each new view gets a fresh inflation and
        // the layout is set on the current dialog window.
        if (mBinding == null) {
            mBinding = DialogSkillRewardBinding.inflate(inflater, container, false)
            this.dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return mBinding?.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * 初始化view
     */
    @SuppressLint("SetTextI18n")
    private fun initView() {
        // Returns without binding anything when the fragment has no context.
        val context = context ?: return
        mBinding?.also {
            //如果礼物个数等于1 那就直接显示图片 不显示recyclerview
            if (data?.rewards?.size == 1) {
                val gift = data?.rewards?.let { giftList ->
                    ListUtils.first(giftList)
                }
                it.rewardList.visibility = View.GONE
                it.giftIcon.visibility = View.VISIBLE
                it.descriptionText.visibility = View.VISIBLE
                // When the gift is null, the icon and caption are shown but left empty.
                if (gift != null) {
                    ImageLoader.load(it.giftIcon, gift.icon_url)
                    // For example, a gift named Rose with count 5 gives the caption "Rosex5".
                    it.descriptionText.text = "${gift.name}x${gift.count}"
                }
            } else {
                it.rewardList.visibility = View.VISIBLE
                it.giftIcon.visibility = View.GONE
                it.descriptionText.visibility = View.GONE
                val linearLayoutManager = LinearLayoutManager(context)
                it.rewardList.layoutManager = linearLayoutManager
                adapter = SkillRewardListAdapter()
                adapter?.setData(data?.rewards)
                it.rewardList.adapter = adapter
            }
            // The title text works as the close control.
            it.titleText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissAllowingStateLoss()
                }
            })
        }
    }

    override fun dismissAllowingStateLoss() {
        // Dismisses only while the fragment is added and has a fragment manager. Otherwise the
        // call does nothing.
        if (isAdded && fragmentManager != null) {
            super.dismissAllowingStateLoss()
        }
    }
}
