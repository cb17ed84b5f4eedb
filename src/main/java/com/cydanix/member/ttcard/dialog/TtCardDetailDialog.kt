/*
 * Shows a card's details in a bottom dialog. newInstance stores the card bean in the arguments. On
 * the first onCreateView after each view teardown, initData reads the bean back and splits its
 * first-level tags into those with sub-tags (mTags) and those without (mEmptyTags). initView then
 * styles the header by tag_type_id, and initTags renders both tag lists, so initData must run
 * first.
 */
package com.cydanix.member.ttcard.dialog

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ScreenUtils2 as DensityUtils
import android.text.TextUtils as StringUtils
import com.cydanix.member.ttcard.R
import com.cydanix.member.ttcard.adapter.TtCardDetailGroupAdapter
import com.cydanix.member.ttcard.databinding.TtCardDialogDetailBinding
import com.daltavia.core.common.bean.member.TtCardBean
import com.daltavia.core.common.bean.member.TtFirstTag
import com.cydanix.core.common.data.member.TtSubTag
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment
import java.io.Serializable

class TtCardDetailDialog : BaseBottomDialogFragment() {
    private var mBinding: TtCardDialogDetailBinding? = null
    private var mTtCard: TtCardBean? = null
    private var mTags: MutableList<TtFirstTag>? = null
    private var mSelectedCallback: ((List<TtSubTag>) -> Unit)? = null

    /**
     * Holds the tags whose subsets are null or empty; these are shown as plain text labels instead
     * of as groups in the list.
     */
    private val mEmptyTags = ArrayList<TtFirstTag>()
    /**
     * This map and the two below are keyed by the card's tag_type_id and pick the header's icon,
     * background image and background color; a key not listed gives null.
     */
    private val mTypeResMap = hashMapOf(
        68 to R.drawable.tt_card_ic_interest,
        69 to R.drawable.tt_card_ic_game_player,
        70 to R.drawable.tt_card_ic_constellation,
        71 to R.drawable.tt_card_ic_life,
    )

    private val mBgResMap = hashMapOf(
        68 to R.drawable.tt_card_detail_bg_type_interest,
        69 to R.drawable.tt_card_detail_bg_type_game,
        70 to R.drawable.tt_card_detail_bg_type_constellation,
        71 to R.drawable.tt_card_detail_bg_type_life,
    )

    private val mBgColorsMap = hashMapOf(
        68 to Color.parseColor("#FF61A1"),
        69 to Color.parseColor("#078CFF"),
        70 to Color.parseColor("#6F6EFF"),
        71 to Color.parseColor("#FF8900"),
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is built once per view and released in onDestroyView, so a new view is
        // inflated each time the dialog is shown again.
        if (mBinding == null) {
            mBinding = TtCardDialogDetailBinding.inflate(inflater, container, false)
            initData()
            initView()
        }
        return mBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    private fun initData() {
        // If the key is missing or holds something other than a TtCardBean, mTtCard is null and
        // every view falls back to its empty state.
        mTtCard = arguments?.getSerializable(BUNDLE_KEY_TT_CARD) as? TtCardBean
        // 过滤掉没有子标签的空标签
        mTags = (mTtCard?.tags as? List<TtFirstTag>)?.toMutableList()
        // toMutableList builds a new list, so the removals below leave the bean's own tags alone;
        // if tags is null or not a List, mTags stays null.
        val tagIterator = mTags?.iterator()
        // Cleared first so a rebuilt view does not list the same empty tags twice.
        mEmptyTags.clear()
        tagIterator?.let { iterator ->
            while (iterator.hasNext()) {
                iterator.next().let {
                    // The safe call turns null subsets into null, and null != false is true, so
                    // null and empty lists both count as empty; e.g. tags [A(2 subsets), B(null),
                    // C([])] leave mTags [A] and mEmptyTags [B, C].
                    if (it.subsets?.isNullOrEmpty() != false) {
                        mEmptyTags.add(it)
                        iterator.remove()
                    }
                }
            }
        }
    }

    private fun initView() {
        // A null or unlisted tag_type_id falls back to 0, which clears the image and makes the
        // background color transparent.
        mBinding?.ivBg?.setImageResource(mBgResMap[mTtCard?.tag_type_id] ?: 0)
        mBinding?.viewBgColor?.setBackgroundColor(mBgColorsMap[mTtCard?.tag_type_id] ?: 0)
        mBinding?.ivType?.setImageResource(mTypeResMap[mTtCard?.tag_type_id] ?: 0)
        mBinding?.tvSaying?.apply {
            // TextUtils.isEmpty is true for both null and "", so the saying is hidden in either
            // case.
            visibility = if (StringUtils.isEmpty(mTtCard?.saying)) View.GONE else View.VISIBLE
            text = mTtCard?.saying
        }
        initTags()
    }

    private fun initTags() {
        // 添加空标签
        if (mEmptyTags.isNotEmpty()) {
            mBinding?.flEmptyTags?.visibility = View.VISIBLE
            mBinding?.llEmptyTags?.removeAllViews()
            // The same params object, with a 24dp end margin, is passed to every label to space
            // them along llEmptyTags.
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                marginEnd = DensityUtils.dp2px(24)
            }
            mEmptyTags.forEach {
                mBinding?.llEmptyTags?.addView(TextView(context).apply {
                    text = it.tag_name
                    setTextColor(Color.WHITE)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                }, layoutParams)
            }
        } else {
            mBinding?.flEmptyTags?.visibility = View.GONE
        }
        // 添加分组标签
        mBinding?.rvTags?.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // The adapter receives only the tags that kept sub-tags after initData's split.
        val groupAdapter = TtCardDetailGroupAdapter(requireContext(), mTags)
        mBinding?.rvTags?.adapter = groupAdapter
        // TODO 选中标签回调信息
        groupAdapter.setOnGroupClick {

        }
    }

    fun setSelectCallback(callback: (List<TtSubTag>) -> Unit) {
        mSelectedCallback = callback
    }

    companion object {
        const val BUNDLE_KEY_TT_CARD = "tt_card_detail"

        /**
         * The as? cast stores null when the bean is not Serializable, and the dialog then opens
         * with no card data.
         */
        fun newInstance(bean: TtCardBean?) = TtCardDetailDialog().apply {
            arguments = Bundle().apply {
                putSerializable(BUNDLE_KEY_TT_CARD, bean as? Serializable)
            }
        }
    }
}
