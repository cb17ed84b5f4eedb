/*
 * Bottom dialog where the user picks tags of one type from a wrapping list and gets them back
 * through a callback. newInstance puts the type id and the tag list in the arguments. onCreateView
 * inflates the layout once, then initData reads those arguments, sets the limit and seeds
 * mSelectedTags from tags already flagged selected, and initView builds the header and the list.
 * Each tap keeps a tag's selected flag and its membership in mSelectedTags in step, then refreshes
 * the count text and the confirm styling. Confirming hands mSelectedTags to the callback and
 * closes the dialog only when at least one tag is chosen.
 */
package com.cydanix.member.ttcard.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.cydanix.core.common.data.member.TtFirstTag
import com.cydanix.member.ttcard.R
import com.cydanix.member.ttcard.adapter.TtCardTagListAdapter
import com.cydanix.member.ttcard.databinding.TtcardLayoutDialogFirstLevelBinding
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import java.io.Serializable

class TtCardTagsDialog : BaseBottomDialogFragment() {


  private var mTags: List<TtFirstTag>? = null

  private var mTypeId: Int = 0

  /**
   * Upper limit on selections. initData replaces it with 4 for type 69 and 6 for any other type.
   */
  private var mMaxCount: Int = 4

  private var mBinding: TtcardLayoutDialogFirstLevelBinding? = null

  /**
   * Holds the same tag objects as mTags, so toggling a tag's selected flag and its membership here
   * must happen together.
   */
  private var mSelectedTags: MutableList<TtFirstTag> = arrayListOf()

  /**
   * Kept in a field, not in the arguments bundle.
   */
  private var mSelectedCallback: ((List<TtFirstTag>) -> Unit)? = null

  private var mTypeResMap: HashMap<Int, Int> = HashMap<Int, Int>().apply {
    putAll(
        hashMapOf(
            68 to R.drawable.ttcard_icon_type_68,
            69 to R.drawable.ttcard_icon_type_69,
            70 to R.drawable.ttcard_icon_type_70,
            71 to R.drawable.ttcard_icon_type_71,
        )
    )
  }

  /**
   * Type 70 has no entry here, so setCount writes the text "null" in front of its count.
   */
  private var mTitleMap: HashMap<Int, String> = HashMap<Int, String>().apply {
    putAll(
        hashMapOf(
            68 to "喜欢的兴趣是",
            69 to "喜欢的游戏是",
            71 to "喜欢的生活方式是",
        )
    )
  }

  private fun initData() {
    this.mTypeId = arguments?.getInt(BUNDLE_KEY_TYPE_ID, 0) ?: 0
    if (mTypeId == 69) {
      mMaxCount = 4
    } else {
      mMaxCount = 6
    }
    // If the tags were stored as null or as a different type, mTags is null and the list shows no
    // items.
    val tags =
        arguments?.getSerializable(BUNDLE_KEY_SELECTED_FIRST_LEVEL_TAGS) as? MutableList<TtFirstTag>
    this.mTags = tags
    tags?.also { tagSet ->
      tagSet.forEach {
        if (it.selected) {
          this.mSelectedTags.add(it)
        }
      }
    }
  }

  private fun initTags() {
    val flexLayoutManager = FlexboxLayoutManager(context).apply {
      setFlexDirection(FlexDirection.ROW)
      setFlexWrap(FlexWrap.WRAP)
    }
    mBinding?.tagList?.layoutManager = flexLayoutManager
    val mTagListAdapter = TtCardTagListAdapter(requireContext(), this@TtCardTagsDialog.mTags)
    mBinding?.tagList?.adapter = mTagListAdapter
    mTagListAdapter.setItemClickCallback { adapter, tag, position ->
      if (tag != null) {
        if (!tag.selected) {
          // Adding is refused once the limit is reached. For example, with type 69 and 4 tags
          // picked, a fifth tap only shows the toast. Removing a tag is always allowed.
          if (mSelectedTags.size >= mMaxCount) {
            ToastUtils.showText("此分类已达最大选择上限哦")
          } else {
            mSelectedTags.add(tag)
            tag.selected = true
            adapter.notifyItemChanged(position)
          }
        } else {
          mSelectedTags.remove(tag)
          tag.selected = false
          adapter.notifyItemChanged(position)
        }
      } else {
        mSelectedTags.remove<TtFirstTag?>(tag)
        tag?.selected = false
        adapter.notifyItemChanged(position)
      }
      setCount()
      refreshButtonState()
    }
  }

  private fun initView() {
    mBinding?.confirmView?.text = "请创建你的${AppContext.computeAppName()}卡"
    // A type with no icon entry falls back to resource 0.
    mBinding?.iconView?.setImageResource(mTypeResMap[mTypeId] ?: 0)
    setCount()
    initTags()
    // The title view works as the confirm button. It checks whether any tags are selected on each
    // tap instead of being disabled, and refreshButtonState only changes how it looks.
    mBinding?.titleView?.setOnClickListener {
      if (mSelectedTags.isEmpty()) {
        ToastUtils.showText("选中至少一个标签哦")
      } else {
        mSelectedCallback?.invoke(mSelectedTags)
        dismissAllowingStateLoss()
      }
    }
    refreshButtonState()
  }

  private fun refreshButtonState() {
    if (mSelectedTags.size > 0) {
      mBinding?.titleView?.setBackgroundResource(R.drawable.ttcard_btn_bg_enabled)
      mBinding?.titleView?.setTextColor(Color.WHITE)
    } else {
      mBinding?.titleView?.setBackgroundResource(R.drawable.ttcard_btn_bg_disabled)
      mBinding?.titleView?.setTextColor(Color.parseColor("#80FFFFFF"))
    }
  }

  private fun setCount() {
    val title = mTitleMap[mTypeId]
    // Rendered as the title followed by the count and the limit, for example "(2/6)" after two
    // picks of a type other than 69.
    mBinding?.subtitleView?.text = "$title(${mSelectedTags.size}/${mMaxCount})"
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View? {
    // Skips inflating again when the view is recreated, so initData does not add the preselected
    // tags to mSelectedTags a second time.
    if (mBinding == null) {
      mBinding = TtcardLayoutDialogFirstLevelBinding.inflate(inflater, container, false)
      initData()
      initView()
    }
    return mBinding?.root
  }

  fun setSelectCallback(callback: (List<TtFirstTag>) -> Unit) {
    this.mSelectedCallback = callback
  }

  companion object {
    const val BUNDLE_KEY_SELECTED_FIRST_LEVEL_TAGS = "selected_first_level_tags"
    const val BUNDLE_KEY_TYPE_ID = "type_id"
    fun newInstance(
      type_id: Int, tags: List<TtFirstTag>?, callback: (List<TtFirstTag>) -> Unit
    ): TtCardTagsDialog {
      val bundle = Bundle()
      // A list that is not Serializable is stored as null.
      bundle.putSerializable(BUNDLE_KEY_SELECTED_FIRST_LEVEL_TAGS, tags as? Serializable)
      bundle.putInt(BUNDLE_KEY_TYPE_ID, type_id)
      return TtCardTagsDialog().apply {
        arguments = bundle
        setSelectCallback(callback)
      }
    }
  }
}
