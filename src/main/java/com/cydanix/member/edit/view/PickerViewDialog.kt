/*
 * A dialog anchored to the bottom of the screen shows up to three wheel pickers, each fed from a
 * string list. Callers set the lists, preselected texts, looping, visible count and size before
 * showing it, because onCreate reads those fields once when it builds the wheels. setData appends
 * a not-select label to the first list, and choosing that label hides the other wheels. Scrolling
 * is forwarded to ThreeSelectListener. Confirm reads every wheel's index, saves the texts as the
 * new preselection and hands three ItemSelectedData to SelectedItemListener.
 */
package com.cydanix.member.edit.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import adapter.ArrayWheelAdapter
import com.contrarywind.view.WheelView
import com.cydanix.member.edit.bean.ItemSelectedData
import com.cydanix.member.edit.databinding.DialogPickerviewBinding
import app.databinding.DrawableIds
import app.databinding.StringIds

/**
 * Most setters only store fields. Only notifyItem, setCurrentItem, setTipsText, setConstellation
 * and setAge touch views.
 */
class PickerViewDialog(private val mContext: Context) : AlertDialog(mContext) {

    private var mClickCallbackListener: ClickCallbackListener? = null
    private var mSelectedItemListener: SelectedItemListener? = null
    private var mOneSelectListener: OneSelectListener? = null
    private var mTwoSelectListener: TwoSelectListener? = null
    private var mThreeSelectListener: ThreeSelectListener? = null
    /**
     * Stays null until onCreate. Every view access goes through safe calls, so view-touching
     * methods called before the dialog is shown do nothing.
     */
    private var mBinding: DialogPickerviewBinding? = null

    private var mOneLists: ArrayList<String>? = null
    private var mTwoLists: ArrayList<String>? = null
    /**
     * Unlike the other two lists, this one starts out empty rather than null. That lets
     * notifyItem(2, ...) install a list even when setData was never given a third list.
     */
    private var mThreeLists: ArrayList<String>? = ArrayList()

    /**
     * setWheelView reads these to choose each wheel's starting item, and the confirm handler
     * overwrites them with the confirmed texts.
     */
    private var mOneSelectData: String? = null
    private var mTwoSelectData: String? = null
    private var mThreeSelectData: String? = null

    /**
     * A height of 0 makes setDialogTheme leave the window height alone. The default width of 1.0
     * means the full screen width.
     */
    private var mWheelHeightOrPercent = 0.0
    private var mWheelWidthOrPercent = 1.0

    private var mNotSelectText: String? = null
    /**
     * Used whenever mNotSelectText is null or empty, both when it is appended and when a scrolled
     * item is compared against it.
     */
    private val mDefaultNotSelectText = "不选"

    private var mIsLoop = false
    /**
     * Only setData reads this flag, so setIsAddNotSelect must be called before setData to take
     * effect. Likewise, changing the not-select text after setData leaves the appended label
     * unable to match the comparison in the first wheel's listener.
     */
    private var mIsAddNotSelect = true

    private var mDividerType = WheelView.DividerType.FILL
    /**
     * Applied to every wheel in setWheelView only, so it has to be set before the dialog is
     * created.
     */
    private var mShowItemCount = 7

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DialogPickerviewBinding.inflate(LayoutInflater.from(mContext))
        setContentView(mBinding!!.root)
        initView()
    }

    /**
     * The window is styled first, then the wheels get their data, then the buttons get listeners.
     */
    private fun initView() {
        setDialogStyle()
        setWheelView()
        setOnClickContent()
    }

    private fun setDialogStyle() {
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(StringIds.stringTitle)
        // The size fields are read only here, during onCreate, so setDialogHeightAndWidth must be
        // called before show.
        setDialogTheme(this, mWheelWidthOrPercent, mWheelHeightOrPercent, DrawableIds.drawableBackground)
    }

    private fun setOnClickContent() {
        mBinding?.cancelText?.setOnClickListener {
            dismiss()
        }

        // The dialog is dismissed first, but the results are still read from the wheel views
        // afterwards.
        mBinding?.confirmText?.setOnClickListener {
            dismiss()
            // A wheel with no list contributes an ItemSelectedData left at its defaults, and that
            // default content also becomes the stored preselection.
            val oneData = ItemSelectedData()
            if (!mOneLists.isNullOrEmpty()) {
                oneData.position = mBinding?.yearWheel?.currentItem ?: 0
                oneData.content = mOneLists!![oneData.position]
            }
            // If the first wheel rests on the not-select label, that label is the reported
            // content. The hidden second and third wheels still report whatever item they were
            // left on.
            mOneSelectData = oneData.content

            val twoData = ItemSelectedData()
            if (!mTwoLists.isNullOrEmpty()) {
                twoData.position = mBinding?.dayWheel?.currentItem ?: 0
                twoData.content = mTwoLists!![twoData.position]
            }

            mTwoSelectData = twoData.content

            val threeData = ItemSelectedData()
            if (!mThreeLists.isNullOrEmpty()) {
                threeData.position = mBinding?.monthWheel?.currentItem ?: 0
                threeData.content = mThreeLists!![threeData.position]
            }
            mThreeSelectData = threeData.content

            // The listener fires on every confirm, including when one or more lists are empty.
            if (mSelectedItemListener != null) {
                mSelectedItemListener?.onItemSelected(oneData, twoData, threeData)
            }
        }
    }

    /**
     * Each non-empty list gets an adapter, looping, visible count, divider, scroll listener,
     * visibility and starting item. A wheel whose list is null or empty keeps the state it had in
     * the layout.
     */
    private fun setWheelView() {
        if (!mOneLists.isNullOrEmpty()) {
            mBinding?.yearWheel?.adapter = ArrayWheelAdapter(mOneLists!!)
            mBinding?.yearWheel?.setCyclic(mIsLoop)
            mBinding?.yearWheel?.setItemsVisibleCount(mShowItemCount)
            mBinding?.yearWheel?.setDividerType(mDividerType)
            mBinding?.yearWheel?.setOnItemSelectedListener {
                val text = mOneLists?.get(it)
                // Picking the "not selected" entry hides the other wheels and reports nothing
                if (text == (if (!TextUtils.isEmpty(mNotSelectText)) mNotSelectText!! else mDefaultNotSelectText)) {
                    if (!mTwoLists.isNullOrEmpty()) {
                        mBinding?.dayWheel?.visibility = View.INVISIBLE
                    }

                    if (!mThreeLists.isNullOrEmpty()) {
                        mBinding?.monthWheel?.visibility = View.INVISIBLE
                    }
                    return@setOnItemSelectedListener
                }
                if (!mTwoLists.isNullOrEmpty()) {
                    mBinding?.dayWheel?.visibility = View.VISIBLE
                }

                if (!mThreeLists.isNullOrEmpty()) {
                    mBinding?.monthWheel?.visibility = View.VISIBLE
                }
                // Only real entries reach onOneSelected. Choosing the label returns earlier and
                // sends no callback.
                mThreeSelectListener?.onOneSelected(mOneLists?.get(it), it)
            }
            mBinding?.yearWheel?.visibility = View.VISIBLE
            // The starting item is the first exact match of the preselected text, or 0 if nothing
            // matches. For example, with a list of 1990 and 1991, a preselection of 1991 starts at
            // index 1, while 2000 starts at index 0.
            if (!TextUtils.isEmpty(mOneSelectData)) {
                var position = 0
                for (i in mOneLists!!.indices) {
                    if (mOneLists!![i] == mOneSelectData) {
                        position = i
                        break
                    }
                }
                mBinding?.yearWheel?.currentItem = position
            } else {
                mBinding?.yearWheel?.currentItem = 0
            }
        }

        // The second and third wheels follow the same pattern without any not-select handling, and
        // forward every scroll to the matching ThreeSelectListener method.
        if (!mTwoLists.isNullOrEmpty()) {
            mBinding?.dayWheel?.adapter = ArrayWheelAdapter(mTwoLists!!)
            mBinding?.dayWheel?.setCyclic(mIsLoop)
            mBinding?.dayWheel?.setItemsVisibleCount(mShowItemCount)
            mBinding?.dayWheel?.setDividerType(mDividerType)
            mBinding?.dayWheel?.setOnItemSelectedListener {
                mThreeSelectListener?.onTwoSelected(mTwoLists!![it], it)
            }
            mBinding?.dayWheel?.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(mTwoSelectData)) {
                var position = 0
                for (i in mTwoLists!!.indices) {
                    if (mTwoLists!![i] == mTwoSelectData) {
                        position = i
                        break
                    }
                }
                mBinding?.dayWheel?.currentItem = position
            } else {
                mBinding?.dayWheel?.currentItem = 0
            }
        }

        if (!mThreeLists.isNullOrEmpty()) {
            mBinding?.monthWheel?.adapter = ArrayWheelAdapter(mThreeLists!!)
            mBinding?.monthWheel?.setCyclic(mIsLoop)
            mBinding?.monthWheel?.setItemsVisibleCount(mShowItemCount)
            mBinding?.monthWheel?.setDividerType(mDividerType)
            mBinding?.monthWheel?.setOnItemSelectedListener {
                mThreeSelectListener?.onThreeSelected(mThreeLists!![it], it)
            }
            mBinding?.monthWheel?.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(mThreeSelectData)) {
                var position = 0
                for (i in mThreeLists!!.indices) {
                    if (mThreeLists!![i] == mThreeSelectData) {
                        position = i
                        break
                    }
                }
                mBinding?.monthWheel?.currentItem = position
            } else {
                mBinding?.monthWheel?.currentItem = 0
            }
        }
    }

    /**
     * Works on any dialog's window. For example, on a 1080-pixel-wide screen a width of 0.8
     * becomes 864 pixels and 720.0 becomes 720 pixels. Values of 0 or less leave that dimension
     * unchanged, and a background resource id of 0 or less is skipped.
     */
    fun setDialogTheme(dialog: Dialog, widthOrPercent: Double, heightOrPercent: Double, backgroundRes: Int) {
        val displayMetrics: DisplayMetrics = dialog.context.resources.displayMetrics
        val attributes: WindowManager.LayoutParams = dialog.window!!.attributes
        // Values up to 1.0 are a share of the screen, larger values are pixels
        if (heightOrPercent > 0.0) {
            if (heightOrPercent > 1.0) {
                attributes.height = heightOrPercent.toInt()
            } else {
                attributes.height = (displayMetrics.heightPixels * heightOrPercent).toInt()
            }
        }
        if (widthOrPercent > 0.0) {
            if (widthOrPercent > 1.0) {
                attributes.width = widthOrPercent.toInt()
            } else {
                attributes.width = (displayMetrics.widthPixels * widthOrPercent).toInt()
            }
        }
        dialog.window!!.attributes = attributes
        if (backgroundRes > 0) {
            dialog.window!!.setBackgroundDrawable(dialog.context.resources.getDrawable(backgroundRes))
        }
    }

    /**
     * Width comes first in the arguments. Both values are only stored and take effect when
     * onCreate calls setDialogTheme.
     */
    fun setDialogHeightAndWidth(widthOrPercent: Double, heightOrPercent: Double) {
        mWheelHeightOrPercent = heightOrPercent
        mWheelWidthOrPercent = widthOrPercent
    }

    fun setIsLoop(isLoop: Boolean) {
        mIsLoop = isLoop
    }

    fun setSelectedItemListener(selectedItemListener: SelectedItemListener) {
        mSelectedItemListener = selectedItemListener
    }

    // The listener is accepted but not kept
    fun setClickCallbackListener(clickCallbackListener: ClickCallbackListener) {
    }

    fun setNotSelectText(notSelectText: String?) {
        mNotSelectText = notSelectText
    }

    /**
     * A null text yields the default label; a non-null text is returned as it is.
     */
    fun getNotSelectText(): String {
        return mNotSelectText ?: mDefaultNotSelectText
    }

    // The listener is accepted but not kept
    fun setOneSelectListener(oneSelectListener: OneSelectListener) {
    }

    // The listener is accepted but not kept
    fun setTwoSelectListener(twoSelectListener: TwoSelectListener) {
    }

    fun setThreeSelectListener(threeSelectListener: ThreeSelectListener) {
        mThreeSelectListener = threeSelectListener
    }

    /**
     * The caller's list is copied, so later changes to it do not reach the wheel. The label is
     * then appended after the last entry when mIsAddNotSelect is set.
     */
    fun setData(oneLists: ArrayList<String>) {
        mOneLists = ArrayList()
        mOneLists!!.clear()
        mOneLists!!.addAll(oneLists)
        if (mIsAddNotSelect) {
            mOneLists?.add(if (!TextUtils.isEmpty(mNotSelectText)) mNotSelectText!! else mDefaultNotSelectText)
        }
    }

    /**
     * Both lists are copied. Only the first list receives the not-select label.
     */
    fun setData(oneLists: ArrayList<String>, twoLists: ArrayList<String>) {
        mOneLists = ArrayList()
        mTwoLists = ArrayList()
        mOneLists?.clear()
        mTwoLists?.clear()
        mOneLists?.addAll(oneLists)
        mTwoLists?.addAll(twoLists)
        if (mIsAddNotSelect) {
            mOneLists?.add(if (!TextUtils.isEmpty(mNotSelectText)) mNotSelectText!! else mDefaultNotSelectText)
        }
    }

    fun setData(oneLists: ArrayList<String>, twoLists: ArrayList<String>, threeLists: ArrayList<String>) {
        mOneLists = ArrayList()
        mTwoLists = ArrayList()
        mThreeLists = ArrayList()
        mOneLists?.clear()
        mTwoLists?.clear()
        mThreeLists?.clear()
        mOneLists?.addAll(oneLists)
        mTwoLists?.addAll(oneLists)
        mThreeLists?.addAll(oneLists)
        // After these assignments the second and third lists are the caller's own objects held by
        // reference, not copies. Only the first list is a copy and gets the label.
        mTwoLists = twoLists
        mThreeLists = threeLists
        if (mIsAddNotSelect) {
            mOneLists?.add(if (!TextUtils.isEmpty(mNotSelectText)) mNotSelectText!! else mDefaultNotSelectText)
        }
    }

    /**
     * These texts are matched against the lists when the wheels are built, so they must be set
     * before show to choose the starting items.
     */
    fun setSelectData(oneText: String?, twoText: String?, threeText: String?) {
        mOneSelectData = oneText
        mTwoSelectData = twoText
        mThreeSelectData = threeText
    }

    fun setSelectData(oneText: String?, twoText: String?) {
        mOneSelectData = oneText
        mTwoSelectData = twoText
    }

    fun setSelectData(text: String?) {
        mOneSelectData = text
    }

    fun setDividerType(dividerType: WheelView.DividerType) {
        mDividerType = dividerType
    }

    /**
     * Position 0, 1 or 2 selects the first, second or third wheel; other positions and null or
     * empty lists are ignored. The list contents are replaced and the wheel resets to index 0.
     * Replacing list 0 does not re-append the not-select label, and nothing happens for a list
     * that was never set (still null).
     */
    fun notifyItem(position: Int, lists: ArrayList<String>?) {
        if (lists.isNullOrEmpty()) {
            return
        }

        when (position) {
            0 -> {
                mOneLists?.clear()
                mOneLists?.addAll(lists)
                mOneLists?.let {
                    mBinding?.yearWheel?.adapter = ArrayWheelAdapter(it)
                    mBinding?.yearWheel?.currentItem = 0
                }
            }
            1 -> {
                mTwoLists = mTwoLists?.let { ArrayList(lists) }
                mTwoLists?.let {
                    mBinding?.dayWheel?.adapter = ArrayWheelAdapter(it)
                    mBinding?.dayWheel?.currentItem = 0
                }
            }
            2 -> {
                mThreeLists = mThreeLists?.let { ArrayList(lists) }
                mThreeLists?.let {
                    mBinding?.monthWheel?.adapter = ArrayWheelAdapter(it)
                    mBinding?.monthWheel?.currentItem = 0
                }
            }
        }
    }

    /**
     * The arguments go to the first, second and third wheels in that order. A negative value
     * leaves that wheel untouched. This has no effect before onCreate.
     */
    fun setCurrentItem(position1: Int, position: Int, position2: Int) {
        if (position1 >= 0) {
            mBinding?.yearWheel?.currentItem = position1
        }

        if (position >= 0) {
            mBinding?.dayWheel?.currentItem = position
        }

        if (position2 >= 0) {
            mBinding?.monthWheel?.currentItem = position2
        }
    }

    fun setShowItemCount(showItemCount: Int) {
        mShowItemCount = showItemCount
    }

    /**
     * Empty text is ignored and leaves the hint as it was. Otherwise the hint is shown, but only
     * once the binding exists.
     */
    fun setTipsText(tipsText: String) {
        if (TextUtils.isEmpty(tipsText)) {
            return
        }
        mBinding?.hintText?.text = tipsText
        mBinding?.hintText?.visibility = View.VISIBLE
    }

    /**
     * Shows the wheel container and fills the subtitle. Before onCreate this does nothing.
     */
    fun setConstellation(text: String) {
        mBinding?.wheelContainer?.visibility = View.VISIBLE
        mBinding?.subtitleText?.text = text
    }

    fun setAge(age: Int) {
        mBinding?.wheelContainer?.visibility = View.VISIBLE
        // The age is rendered followed by a fixed suffix.
        mBinding?.titleText?.text = "$age" + "岁"
    }

    fun getMContext(): Context {
        return mContext
    }

    fun setIsAddNotSelect(addNotSelect: Boolean) {
        mIsAddNotSelect = addNotSelect
    }

    /**
     * Called from the confirm handler with one result per wheel. A wheel without a list reports
     * default values.
     */
    interface SelectedItemListener {
        fun onItemSelected(oneData: ItemSelectedData, twoData: ItemSelectedData, threeData: ItemSelectedData)
    }

    interface OneSelectListener

    interface TwoSelectListener

    /**
     * The first text is nullable because it is read with a safe call on the first list. The other
     * two lists are read with non-null assertions.
     */
    interface ThreeSelectListener {
        fun onOneSelected(text: String?, position: Int)
        fun onTwoSelected(text: String, position: Int)
        fun onThreeSelected(text: String, position: Int)
    }

    interface ClickCallbackListener

}
