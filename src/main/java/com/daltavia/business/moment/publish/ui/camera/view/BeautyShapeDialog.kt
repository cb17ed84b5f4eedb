/*
 * Shows a full-width bottom dialog for tuning beauty and shape effects on a capture video effect.
 * Callers pass in up to three lists of BeautyShapeData, and mCurrListType decides which one the
 * adapter shows: the combined list, or one of two tabs. Picking an item records it as the checked
 * item and position, then moves the seek bar to its stored progress. While an item is checked,
 * each seek bar change turns the progress into a value, sends it to the effect and the listener,
 * and on save writes it back into the current list. On dismiss, the ids and real values of the
 * current list are written as JSON to the key-value store.
 */
package com.daltavia.business.moment.publish.ui.camera.view

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.meicam.sdk.NvsCaptureVideoFx
import com.daltavia.business.moment.publish.R
import com.daltavia.business.moment.publish.ui.camera.adapter.BeautyShapeAdapter
import com.daltavia.business.moment.publish.ui.camera.bean.BeautyShapeData
import app.storage4.KvStoreManager as PreferenceStore
import app.text.StringUtils
import app.generated.AppLogger

/**
 * With a null effect the dialog still updates its UI, listener and stored values, because
 * setFloatVal is only reached through a safe call.
 */
class BeautyShapeDialog(
  private val mContext: Context,
  private val mCaptureVideoFx: NvsCaptureVideoFx?
) :
  AlertDialog(mContext) {
  /**
   * Items of the first tab; saving changes these elements in place, so the caller's objects carry
   * the new values.
   */
  private var beautyDataList: ArrayList<BeautyShapeData>? = null
  private var beautyShapeAdapter: BeautyShapeAdapter? = null
  /**
   * Combined list, shown while mCurrListType is BEAUTY_SHAPE_LIST_TYPE, which also hides the tab
   * switch.
   */
  private var beautyShapeDataList: ArrayList<BeautyShapeData>? = null
  private var listener: BeautyShapeValueListener? = null
  /**
   * Item last reported by the adapter; while it is null, setBeautyShapeValue does nothing.
   */
  private var mCheckedBeautyShapeData: BeautyShapeData? = null
  /**
   * Starts at 0, which is BEAUTY_SHAPE_LIST_TYPE, so until a tab is tapped the combined list is
   * the one shown and saved.
   */
  private var mCurrListType = 0
  private var shapeDataList: ArrayList<BeautyShapeData>? = null
  /**
   * Index of the checked item in the list now shown; -1 means none, and the bounds checks on save
   * then skip writing.
   */
  private var mCheckedPosition = -1

  interface BeautyShapeValueListener {
    fun onBeautyValueChanged(id: String?, value: Double)
  }

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.moment_publish_dialog_beauty_shape)
    val layoutParams = window?.attributes
    layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
    layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
    // The dim-behind flag; paired with dimAmount 0 the window behind stays
    // undimmed.
    layoutParams?.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
    layoutParams?.dimAmount = 0.0f
    window?.attributes = layoutParams
    window?.setGravity(Gravity.BOTTOM)
    window?.setBackgroundDrawableResource(android.R.color.transparent)
    window?.setWindowAnimations(R.style.moment_publish_bottom_dialog_anim)
    // Must follow setContentView, since initView looks up views in that layout.
    initView()
  }

  /**
   * Every setter refreshes the display, but only the list matching mCurrListType reaches the
   * adapter.
   */
  fun setBeautyShapeDataList(beautyShapeDataList: ArrayList<BeautyShapeData>?) {
    this.beautyShapeDataList = beautyShapeDataList
    notifyDataSetTypeChanged()
  }

  fun setBeautyDataList(beautyDataList: ArrayList<BeautyShapeData>?) {
    this.beautyDataList = beautyDataList
    notifyDataSetTypeChanged()
  }

  fun setShapeDataList(shapeDataList: ArrayList<BeautyShapeData>?) {
    this.shapeDataList = shapeDataList
    notifyDataSetTypeChanged()
  }

  fun setBeautyShapeDialogListener(listener: BeautyShapeValueListener) {
    this.listener = listener
  }

  private fun initView() {
    initRecyclerView()
    initListener()
  }

  private fun initListener() {
    findViewById<SeekBar>(R.id.sb_beauty_shape_value)!!.setOnSeekBarChangeListener(object :
      SeekBar.OnSeekBarChangeListener {
      // fromUser is ignored, so progress set in code by setSeekBarProgress also lands here, with
      // save false.
      override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        AppLogger.getLogger().i(TAG, "initListener :: OnSeekBarChangeListener -> onProgressChanged ::\nprogress = $progress")
        setBeautyShapeValue(progress, false)
      }

      override fun onStartTrackingTouch(seekBar: SeekBar?) {
        AppLogger.getLogger().i(TAG, "initListener :: OnSeekBarChangeListener -> onStartTrackingTouch ::")
      }

      // Only on release is the value written back into the data list.
      override fun onStopTrackingTouch(seekBar: SeekBar?) {
        AppLogger.getLogger().i(TAG, "initListener :: OnSeekBarChangeListener -> onStopTrackingTouch ::")
        if (seekBar != null) {
          setBeautyShapeValue(seekBar.progress, true)
        }
      }
    })
    // Reset puts defaultValue (or 0.0) into realValue and turns it into a progress.
    // setSeekBarProgress then works out the value again from that progress and saves it, so the
    // stored value is the one that progress maps back to.
    findViewById<LinearLayout>(R.id.ll_beauty_shape_value_reset)!!.setOnClickListener {
      mCheckedBeautyShapeData?.realValue = mCheckedBeautyShapeData?.defaultValue ?: 0.0
      setSeekBarProgress(mCheckedBeautyShapeData?.getRealProgressWithValue() ?: 0)
    }
    findViewById<LinearLayout>(R.id.ll_beauty_shape_yan)!!.setOnClickListener {
      // The position is cleared only when the tab actually changes, so tapping the current tab
      // keeps the selection.
      if (mCurrListType != BEAUTY_LIST_TYPE) mCheckedPosition = -1
      mCurrListType = BEAUTY_LIST_TYPE
      notifyDataSetTypeChanged()
    }
    findViewById<LinearLayout>(R.id.ll_beauty_shape_xing)!!.setOnClickListener {
      if (mCurrListType != SHAPE_LIST_TYPE) mCheckedPosition = -1
      mCurrListType = SHAPE_LIST_TYPE
      notifyDataSetTypeChanged()
    }
  }

  private fun initRecyclerView() {
    findViewById<RecyclerView>(R.id.rv_beauty_shape_list)!!.apply {
      layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
      beautyShapeAdapter =
        BeautyShapeAdapter(mContext,
          object : BeautyShapeAdapter.OnShapeSelectedListener {
            // The position refers to whichever list the adapter holds at the moment of the click.
            override fun onShapeSelected(
              beautyShapeData: BeautyShapeData?,
              position: Int
            ) {
              AppLogger.getLogger().i(TAG, "initRecyclerView :: OnClickViewListener -> onChecked :: position = $position\nbeautyShapeData = $beautyShapeData")
              mCheckedBeautyShapeData = beautyShapeData
              mCheckedPosition = position
              notifyViewWithChecked(beautyShapeData)
            }
          })
      adapter = beautyShapeAdapter
    }
  }

  /**
   * 数据源变化，用于切换美颜与美型数据源
   */
  private fun notifyDataSetTypeChanged() {
    when (mCurrListType) {
      BEAUTY_LIST_TYPE -> {
        findViewById<TextView>(R.id.tv_beauty_shape_yan)!!.setTextColor(ContextCompat.getColor(mContext, R.color.uikit_textLight))
        findViewById<View>(R.id.v_beauty_shape_yan)!!.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_beauty_shape_xing)!!.setTextColor(ContextCompat.getColor(mContext, R.color.moment_publish_textColorGray))
        findViewById<View>(R.id.v_beauty_shape_xing)!!.visibility = View.INVISIBLE
        beautyShapeAdapter?.setShapes(beautyDataList)
        findViewById<LinearLayout>(R.id.ll_beauty_shape_type_switch)!!.visibility = View.VISIBLE
      }
      SHAPE_LIST_TYPE -> {
        findViewById<TextView>(R.id.tv_beauty_shape_yan)!!.setTextColor(ContextCompat.getColor(mContext, R.color.moment_publish_textColorGray))
        findViewById<View>(R.id.v_beauty_shape_yan)!!.visibility = View.INVISIBLE
        findViewById<TextView>(R.id.tv_beauty_shape_xing)!!.setTextColor(ContextCompat.getColor(mContext, R.color.uikit_textLight))
        findViewById<View>(R.id.v_beauty_shape_xing)!!.visibility = View.VISIBLE
        beautyShapeAdapter?.setShapes(shapeDataList)
        findViewById<LinearLayout>(R.id.ll_beauty_shape_type_switch)!!.visibility = View.VISIBLE
      }
      BEAUTY_SHAPE_LIST_TYPE -> {
        beautyShapeAdapter?.setShapes(beautyShapeDataList)
        findViewById<LinearLayout>(R.id.ll_beauty_shape_type_switch)!!.visibility = View.GONE
      }
    }
  }

  /**
   * The value controls show only for items of type BEAUTY or SHAPE. The seek bar is still set in
   * every case, to 0 for a null item.
   */
  private fun notifyViewWithChecked(beautyShapeData: BeautyShapeData?) {
    val hideValueView =
      beautyShapeData == null || !beautyShapeData.checkType(BeautyShapeData.BeautyShapeType.BEAUTY) && !beautyShapeData.checkType(BeautyShapeData.BeautyShapeType.SHAPE)
    findViewById<Group>(R.id.gp_beauty_shape_value)!!.visibility =
      if (hideValueView) View.INVISIBLE else View.VISIBLE
    setSeekBarProgress(beautyShapeData?.progress ?: 0)
  }

  /**
   * Progress becomes a value through the checked item. The effect gets the possibly negated value,
   * while the listener and the saved data get the raw one. For example, if
   * getRealValueWithProgress gives 0.3 for the face size id, the effect receives -0.3 and the
   * listener and list receive 0.3.
   */
  private fun setBeautyShapeValue(progress: Int, save: Boolean) {
    AppLogger.getLogger().i(TAG, "setBeautyShapeValue ::\nmCheckedBeautyShapeData = $mCheckedBeautyShapeData")
    if (mCheckedBeautyShapeData != null) {
      mCheckedBeautyShapeData?.progress = progress
      val realValueWithProgress = mCheckedBeautyShapeData?.getRealValueWithProgress() ?: 0.0
      // The face size effect works in the opposite direction, so only the value sent to the effect is negated
      val realValue = if (mCheckedBeautyShapeData?.id == "Face Size Warp Degree") {
        -realValueWithProgress
      } else {
        realValueWithProgress
      }
      AppLogger.getLogger().i(TAG, "setBeautyShapeValue :: realValue = $realValue")
      mCaptureVideoFx?.setFloatVal(mCheckedBeautyShapeData?.id, realValue)
      listener?.onBeautyValueChanged(mCheckedBeautyShapeData?.id, realValueWithProgress)

      // The label shows the proportional progress from the item, not the raw seek bar position.
      val mProgress = mCheckedBeautyShapeData?.getProgressWithProportion() ?: 0
      AppLogger.getLogger().i(TAG, "setBeautyShapeValue :: mProgress = $mProgress")
      findViewById<TextView>(R.id.tv_beauty_shape_value)!!.text = mProgress.toString()
      AppLogger.getLogger().i(TAG, "setBeautyShapeValue :: save = $save")
      // Saving comes from onStopTrackingTouch and from setSeekBarProgress, never from
      // onProgressChanged.
      if (save) {
        // Picks the list by mCurrListType, the same mapping notifyDataSetTypeChanged uses, so the
        // index matches the list the adapter was given.
        when (mCurrListType) {
          BEAUTY_SHAPE_LIST_TYPE -> {
            // mCheckedPosition comes from whichever list the adapter showed when the item was
            // picked; switching to another tab clears it, so only bounds are checked here.
            if (beautyShapeDataList != null && beautyShapeDataList!!.isNotEmpty() && beautyShapeDataList!!.size > mCheckedPosition && mCheckedPosition >= 0) {
              val beautyShapeData = beautyShapeDataList!![mCheckedPosition]
              beautyShapeData.realValue = realValueWithProgress
              beautyShapeData.progress = progress
            }
          }
          BEAUTY_LIST_TYPE -> {
            if (beautyDataList != null && beautyDataList!!.isNotEmpty() && beautyDataList!!.size > mCheckedPosition && mCheckedPosition >= 0) {
              val beautyShapeData = beautyDataList!![mCheckedPosition]
              beautyShapeData.realValue = realValueWithProgress
              beautyShapeData.progress = progress
            }
          }
          SHAPE_LIST_TYPE -> {
            if (shapeDataList != null && shapeDataList!!.isNotEmpty() && shapeDataList!!.size > mCheckedPosition && mCheckedPosition >= 0) {
              val beautyShapeData = shapeDataList!![mCheckedPosition]
              beautyShapeData.realValue = realValueWithProgress
              beautyShapeData.progress = progress
            }
          }
        }
      }
    }
  }

  /**
   * Setting the progress may first run onProgressChanged with save false; this call then runs the
   * same update again with save true.
   */
  private fun setSeekBarProgress(progress: Int) {
    AppLogger.getLogger().i(TAG, "setSeekBarProgress :: progress = $progress")
    findViewById<SeekBar>(R.id.sb_beauty_shape_value)!!.progress = progress
    setBeautyShapeValue(progress, true)
  }

  override fun dismiss() {
    super.dismiss()
    // Any type other than the two tabs falls back to the combined list.
    val mList = when (mCurrListType) {
      BEAUTY_LIST_TYPE -> beautyDataList
      SHAPE_LIST_TYPE -> shapeDataList
      else -> beautyShapeDataList
    }
    AppLogger.getLogger().i(TAG, "dismiss :: mList size = ${mList?.size}")
    // For an empty or null list nothing is written, so any earlier stored string stays.
    if (!mList.isNullOrEmpty()) {
      val dataParamsMap = HashMap<String, Double?>()
      for (data in mList) {
        // Items with an empty id are skipped. For duplicate ids, the last item in the list wins.
        if (!StringUtils.isEmpty(data.id)) {
          dataParamsMap[data.id!!] = data.realValue
        }
      }

      val jsonStr = Gson().toJson(dataParamsMap)
      AppLogger.getLogger().i(TAG, "dismiss ::\njsonStr = $jsonStr")

      PreferenceStore.getStore().putString("beauty_shape_values", jsonStr)
    }
  }

  /**
   * The three constants are the possible values of mCurrListType.
   */
  companion object {
    val TAG: String = BeautyShapeDialog::class.java.simpleName

    //美型与美颜数据类型
    const val BEAUTY_SHAPE_LIST_TYPE = 0

    //美颜数据类型
    const val BEAUTY_LIST_TYPE = 1

    //美型数据类型
    const val SHAPE_LIST_TYPE = 2
  }
}
