/*
 * Shows a bottom-anchored dialog with up to three scroll wheels for picking birthday values, plus
 * a title, an optional tip line and an age and constellation line. Callers hand over lists and
 * default choices through the setters before the dialog is shown, because onCreate reads them once
 * to build the wheels. Scrolling wheel one forwards to the WheelItemSelectListener, which can
 * answer through notifyItem with fresh lists for the other wheels and through setAge and
 * setConstellation. The confirm button closes the dialog and passes all three picks to the
 * SelectedItemListener in one call.
 */
package com.cydanix.member.ttcard.view

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.contrarywind.view.WheelView
import com.cydanix.member.ttcard.bean.ItemSelectedData
import app.coroutine2.Globals.AppContext
import res.Drawables
import res.Ids
import res.Layouts
import res.Styles
import adapter.ArrayWheelAdapter as ListWheelAdapter
import android.content.Context

/**
 * @Description 新建交友卡生日和星座弹窗
 */
class ChooseBirthdayDialog(val mContext: Context) : AlertDialog(mContext) {

  private var tv_tips: TextView? = null
  private var tv_confirm: TextView? = null
  private var tv_title: TextView? = null
  private var wheel_one: WheelView? = null
  private var wheel_two: WheelView? = null
  private var wheel_three: WheelView? = null
  private var tv_age: TextView? = null
  private var tv_constellation: TextView? = null
  private var ll_constellation: LinearLayout? = null
  /**
   * Only compared against in wheel one's listener and used in setData; when null,
   * mDefaultNotSelectText is used in its place.
   */
  private var mNotSelectText: String? = null
  private val mDefaultNotSelectText = "不选"//默认不选内容为不选
  //wheelView控件属性默认值↓
  private var mShowItemCount = 7
  private var mDividerType: WheelView.DividerType = WheelView.DividerType.FILL
  /**
   * A value of 1.0 counts as a fraction in setDialogTheme, so the dialog spans the full screen
   * width.
   */
  private var mWheelWidthOrPercent: Double = 1.0
  /**
   * Zero makes setDialogTheme skip the height, leaving the window's own height in place.
   */
  private var mWheelHeightOrPercent: Double = 0.0
  private var mOneLists: ArrayList<String>? = null//第一圈数据
  private var mTwoLists: ArrayList<String>? = null//第二圈数据
  /**
   * Starts as an empty list rather than null, so notifyItem(2, …) can fill it even before setData
   * runs.
   */
  private var mThreeLists: ArrayList<String>? = ArrayList()//第三圈数据
  private var mOneSelectData: String? = null//第一圈上次选中数据
  private var mTwoSelectData: String? = null//第二圈上次选中数据
  private var mThreeSelectData: String? = null//第三圈上次选中数据
  /**
   * Read inside setData, so it must be set before setData for it to take effect.
   */
  private var mIsAddNotSelect = true
  private var mIsLoop = false//是否循环滚动，默认不支持
  //选中条目监听
  private var mSelectedItemListener: SelectedItemListener? = null
  /**
   * Gets wheel-level scroll events; mSelectedItemListener only hears about the final confirm.
   */
  private var mThreeSelectListener: WheelItemSelectListener? = null


  override fun onCreate(savedInstanceState: Bundle?) {
    //设置透明背景
    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    // The transparent background is set first; setDialogTheme later replaces it with the dialog
    // drawable when that id is positive.
    super.onCreate(savedInstanceState)
    setContentView(Layouts.dialog_choose_birthday)
    initView()
  }

  /**
   * Runs from onCreate, so setAge, setConstellation and setTipsText only have views to change once
   * the dialog has been shown.
   */
  private fun initView() {
    ll_constellation = findViewById(Ids.ll_constellation)
    tv_age = findViewById(Ids.tv_age)
    tv_constellation = findViewById(Ids.tv_constellation)
    wheel_one = findViewById(Ids.wheel_one)
    wheel_two = findViewById(Ids.wheel_two)
    wheel_three = findViewById(Ids.wheel_three)
    tv_confirm = findViewById(Ids.tv_confirm)
    tv_tips = findViewById(Ids.tv_tips)
    tv_title = findViewById(Ids.tv_title)
    // The app name from AppContext is placed into the title text here, so the title is set in code
    // rather than taken from the layout.
    tv_title?.setText("请创建你的${AppContext.computeAppName()}卡")
    setDialogStyle()
    setWheelView()
    setOnClickContent()
  }

  /**
   * 设置弹框区域宽高、显示位置
   */
  private fun setDialogStyle() {
    window?.setGravity(Gravity.BOTTOM)// 此处可以设置dialog显示的位置 为底部
    //设置弹出dialog位置底部动画
    window?.setWindowAnimations(Styles.bottom_dialog_style)
    setDialogTheme(
      this,
      mWheelWidthOrPercent,
      mWheelHeightOrPercent,
      Drawables.dialog_background
    )
  }

  /**
   * 设置WheelView显示样式
   */
  private fun setWheelView() {
    // A wheel whose list is null or empty is left unconfigured, with its visibility as the layout
    // gives it.
    val lists: ArrayList<String>? = mOneLists
    if (lists != null && !lists.isEmpty()) {
      wheel_one?.adapter = ListWheelAdapter(mOneLists)
      wheel_one?.setCyclic(mIsLoop)
      wheel_one?.setItemsVisibleCount(mShowItemCount)
      wheel_one?.setDividerType(mDividerType)
      wheel_one?.visibility = View.VISIBLE
      wheel_one?.setOnItemSelectedListener { position ->
        //一级选完后动态展示第二等级的数据
        val str: String? = mOneLists?.get(position)
        // Picking the not-select entry (the one setData appended) hides the other wheels and sends
        // no event; INVISIBLE keeps their space, so the layout does not shift.
        val select = str == (if (mNotSelectText != null) mNotSelectText else mDefaultNotSelectText)
        if (select) {
          if (mTwoLists != null && !mTwoLists!!.isEmpty()) {
            wheel_two?.visibility = View.INVISIBLE
          }
          if (!mThreeLists.isNullOrEmpty()) {
            wheel_three?.visibility = View.INVISIBLE
          }
        } else {
          if (mTwoLists != null && !mTwoLists!!.isEmpty()) {
            wheel_two?.visibility = View.VISIBLE
          }
          if (!mThreeLists.isNullOrEmpty()) {
            wheel_three?.visibility = View.VISIBLE
          }
          // Only real picks reach the listener, which is the hook where a caller refreshes wheels
          // two and three through notifyItem.
          mThreeSelectListener?.onOneItemSelected(mOneLists?.get(position), position)
        }
      }
      //默认选中项
      if (!TextUtils.isEmpty(mOneSelectData)) {
        // Linear search for the saved choice; with list ["1990", "1991", "不选"] and saved "1991"
        // the wheel starts at 1, and a value not in the list leaves it at 0.
        var pos = 0
        for (i in mOneLists!!.indices) {
          if (mOneLists!![i] == mOneSelectData) {
            pos = i
            break
          }
        }
        wheel_one?.currentItem = pos
      } else {
        wheel_one?.currentItem = 0
      }
    }

    if (mTwoLists != null && !mTwoLists!!.isEmpty()) {
      wheel_two?.adapter = ListWheelAdapter(mTwoLists)
      wheel_two?.setCyclic(mIsLoop)
      wheel_two?.setItemsVisibleCount(mShowItemCount)
      wheel_two?.setDividerType(mDividerType)
      wheel_two?.visibility = View.VISIBLE
      // Unlike wheel one, this listener forwards every position, with no not-select check.
      wheel_two?.setOnItemSelectedListener { position ->
        mThreeSelectListener?.onTwoItemSelected(mTwoLists!![position], position)
      }
      //默认选中项
      if (!TextUtils.isEmpty(mTwoSelectData)) {
        var pos = 0
        for (i in mTwoLists!!.indices) {
          if (mTwoLists!![i] == mTwoSelectData) {
            pos = i
            break
          }
        }
        wheel_two?.currentItem = pos
      } else {
        wheel_two?.currentItem = 0
      }
    }

    if (mThreeLists != null && !mThreeLists!!.isEmpty()) {
      wheel_three?.adapter = ListWheelAdapter(mThreeLists)
      wheel_three?.setCyclic(mIsLoop)
      wheel_three?.setItemsVisibleCount(mShowItemCount)
      wheel_three?.setDividerType(mDividerType)
      wheel_three?.visibility = View.VISIBLE
      wheel_three?.setOnItemSelectedListener { position ->
        mThreeSelectListener?.onThreeItemSelected(mThreeLists!![position], position)
      }
      //默认选中项
      if (!TextUtils.isEmpty(mThreeSelectData)) {
        var pos = 0;
        for (i in mThreeLists?.indices!!) {
          if (mThreeLists?.get(i) == mThreeSelectData) {
            pos = i
            break
          }
        }
        wheel_three?.currentItem = pos
      } else {
        wheel_three?.currentItem = 0
      }
    }
  }

  //设置点击事件
  private fun setOnClickContent() {
    // dismiss runs before the results are built, but currentItem is still read from the wheels,
    // which keep their state after the dialog closes.
    tv_confirm?.setOnClickListener {

      dismiss()
      val selectedData1 = ItemSelectedData()
      // For an empty or null list the ItemSelectedData stays as freshly built, so the listener
      // always receives three objects.
      if (mOneLists != null && !mOneLists!!.isEmpty()) {
        selectedData1.position = wheel_one?.currentItem ?: 0
        selectedData1.content = mOneLists?.get(wheel_one?.currentItem ?: 0)
      }
      // Saving the pick makes it the default selection if the same dialog is shown again and
      // onCreate runs once more.
      mOneSelectData = selectedData1.content

      val selectedData2 = ItemSelectedData()
      if (mTwoLists != null && !mTwoLists!!.isEmpty()) {
        selectedData2.position = wheel_two?.currentItem ?: 0
        selectedData2.content = mTwoLists?.get(wheel_two?.currentItem ?: 0)
      }
      mTwoSelectData = selectedData2.content

      val selectedData3 = ItemSelectedData()
      if (mThreeLists != null && !mThreeLists!!.isEmpty()) {
        selectedData3.position = wheel_three?.currentItem ?: 0
        selectedData3.content = mThreeLists?.get(wheel_three?.currentItem ?: 0)
      }
      mThreeSelectData = selectedData3.content

      mSelectedItemListener?.onItemsSelected(selectedData1, selectedData2, selectedData3)
    }
  }

  fun setSelectedItemListener(selectedItemListener: SelectedItemListener) {
    mSelectedItemListener = selectedItemListener
  }

  //更新数据(0、对应第一圈，1、对应第二圈，2、对应第三圈)
  fun notifyItem(position: Int, list: java.util.ArrayList<String>?) {
    // Null or empty input is ignored, so a wheel is never emptied by this method.
    if (list == null || list.isEmpty()) {
      return
    }
    // Keys 0, 1 and 2 match wheels one, two and three; any other key does nothing, and every
    // refreshed wheel jumps back to its first item.
    when (position) {
      0-> {
        // Contents are swapped in place; for wheels one and two this does nothing before setData,
        // since those fields are still null.
        mOneLists?.clear()
        mOneLists?.addAll(list)
        if (mOneLists != null) {
          wheel_one?.adapter = ListWheelAdapter(mOneLists)
          wheel_one?.currentItem = 0
        }
      }
      1-> {
        mTwoLists?.clear()
        mTwoLists?.addAll(list)
        if (mTwoLists != null) {
          wheel_two?.adapter = ListWheelAdapter(mTwoLists)
          wheel_two?.currentItem = 0
        }
      }
      2 -> {
        mThreeLists?.clear()
        mThreeLists?.addAll(list)
        if (mThreeLists != null) {
          wheel_three?.adapter = ListWheelAdapter(mThreeLists)
          wheel_three?.currentItem = 0
        }
      }
    }
  }

  /**
   * Receives the final three picks when the confirm button is tapped, once per tap.
   */
  interface SelectedItemListener {
    fun onItemsSelected(
      selectedItem1: ItemSelectedData, selectedItem2: ItemSelectedData,
      selectedItem3: ItemSelectedData
    )
  }

  interface WheelItemSelectListener {
    fun onOneItemSelected(oneItem: String?, position: Int)
    fun onTwoItemSelected(twoItem: String?, position: Int)
    fun onThreeItemSelected(threeItem: String?, position: Int)
  }


  /**
   * Shows the whole constellation row, so calling either setAge or setConstellation makes both
   * labels visible.
   */
  fun setAge(age: Int) {
    ll_constellation?.visibility = View.VISIBLE
    tv_age?.text = "${age}岁"
  }

  fun setConstellation(constellation: String) {
    ll_constellation?.visibility = View.VISIBLE
    tv_constellation?.text = "${constellation}"
  }

  //设置静态默认数据
  fun setData(
    oneLists: ArrayList<String>,
    twoLists: ArrayList<String>, threeLists: ArrayList<String>
  ) {
    // Each call replaces all three lists with new ones, so any earlier notifyItem contents are
    // dropped.
    mOneLists = ArrayList()
    mTwoLists = ArrayList()
    mThreeLists = ArrayList()
    mOneLists?.clear()
    mTwoLists?.clear()
    mThreeLists?.clear()
    mOneLists?.addAll(oneLists)
    mTwoLists?.addAll(oneLists)
    mThreeLists?.addAll(oneLists)
    // The copies of oneLists added to the fresh two and three lists above are discarded here: both
    // fields now hold copies of the caller's lists, so later notifyItem calls leave the caller's
    // lists untouched.
    mTwoLists = ArrayList(twoLists)
    mThreeLists = ArrayList(threeLists)
    // Adds the not-select entry to the end of the first list only; with input ["1990", "1991"]
    // wheel one shows ["1990", "1991", "不选"].
    if (mIsAddNotSelect)
      mOneLists?.add(if (!TextUtils.isEmpty(mNotSelectText)) mNotSelectText!! else mDefaultNotSelectText)
  }

  //设置默认选中数据
  fun setSelectData(oneSelectData: String?, twoSelectData: String?, threeSelectData: String?) {
    // Only stored here and read when setWheelView builds the wheels, so changes after the dialog
    // is shown take effect only the next time onCreate runs.
    mOneSelectData = oneSelectData
    mTwoSelectData = twoSelectData
    mThreeSelectData = threeSelectData
  }

  fun setIsAddNotSelect(isAddNotSelect: Boolean) {
    mIsAddNotSelect = isAddNotSelect
  }

  fun setThreeSelectListener(threeSelectListener: WheelItemSelectListener) {
    mThreeSelectListener = threeSelectListener
  }

  /**
   * An empty tip keeps the tip view as the layout has it instead of showing a blank line.
   */
  fun setTipsText(tipsText: String) {
    if (TextUtils.isEmpty(tipsText)) {
      return
    }
    tv_tips?.text = tipsText
    tv_tips?.visibility = View.VISIBLE
  }

  /**
   * 弹框的背景颜色
   * widthOrPercent 可传入像素值，或者百分比，1、不传按默认值，2、传入<=1按百分比值计算，3、传入>1直接设置宽高值
   * heightOrPercent 可传入像素值，或者百分比，1、不传按默认值，2、传入<=1按百分比值计算，3、传入>1直接设置宽高值
   */
  fun setDialogTheme(
    dialog: Dialog,
    widthOrPercent: Double, heightOrPercent: Double, drawableBackground: Int
  ) {
    // Sizes come from the screen's display metrics, so a fraction scales with the device in
    // pixels.
    val dm = dialog.context.resources.displayMetrics
    val attributes = dialog.window!!.attributes
    //设置宽高
    if (heightOrPercent > 0) {
      // Values above 1 are taken as pixels: 360.0 gives 360 px, while 0.5 on a 2000 px tall screen
      // gives 1000 px.
      if (heightOrPercent > 1)
        attributes.height = heightOrPercent.toInt()
      else
        attributes.height = (dm.heightPixels * heightOrPercent).toInt()
    }
    // Zero or a negative value skips the width, so only positive inputs change the window.
    if (widthOrPercent > 0) {
      if (widthOrPercent > 1)
        attributes.width = widthOrPercent.toInt()
      else
        attributes.width = (dm.widthPixels * widthOrPercent).toInt()//按屏幕宽度比例设置宽度
    }
    //设置参数
    dialog.window!!.setAttributes(attributes)
    //设置背景图
    if (drawableBackground > 0)
      // Applied only for a positive resource id; otherwise the transparent background from
      // onCreate remains.
      dialog.window!!
        .setBackgroundDrawable(dialog.context.resources.getDrawable(drawableBackground))
  }
}
