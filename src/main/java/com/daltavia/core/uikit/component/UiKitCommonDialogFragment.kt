/*
 * Shows a centered, configurable dialog built from a serializable Config. newInstance puts the
 * Config into the arguments Bundle, onCreate reads it back, and onCreateView inflates the binding
 * once and calls initView to apply it. initView sets the window size and cancel rules, and shows
 * each text or button only when its Config string is not nullish. It also applies colors and
 * backgrounds that differ from -1, and wires every button to call its FragmentListener callback
 * before dismissing. An optional CountDownTimer updates a seconds label, and the dismiss paths use
 * the dismissNotified flag so dismissListener is reported once per close.
 */
package com.daltavia.core.uikit.component

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import app.resources.ids.DrawableIds
import app.text.isNullish
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.daltavia.core.common.bean.BaseBean
import com.daltavia.core.uikit.containers.BaseDialogFragment
import com.daltavia.core.uikit.databinding.UikitFragmentCommonDialogBinding
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener

/**
 * 通用基础通用弹窗
 */
class UiKitCommonDialogFragment : BaseDialogFragment() {

    /**
     * Set only by startShowCountDown; dismiss, dismissAllowingStateLoss and the dialog's dismiss
     * listener cancel it and set it to null, so ticks stop once the dialog closes.
     */
    private var timer: CountDownTimer? = null   //倒计时
    /**
     * Read from the arguments in onCreate; when it is null, initView falls back to Config()
     * defaults and the back handler treats the dialog as cancelable.
     */
    private var config: Config? = null                          //配置
    /**
     * Held only in this field, unlike config, which travels in the arguments Bundle; every
     * callback is called with ?., so a missing listener or lambda is skipped.
     */
    private var listener: FragmentListener? = null   //对外回调实例
    /**
     * Non-null between onCreateView and onDestroyView; onCreateView checks it so that initView
     * runs once per inflation.
     */
    private var binding: UikitFragmentCommonDialogBinding? = null
    /**
     * Reset in initView, so a fragment whose view is inflated again can report its next close.
     */
    private var dismissNotified = false

    /**
     * Must be Serializable, which here comes through BaseBean, because newInstance stores it with
     * putSerializable. Each field is a var with a default, so callers set only what they need. A
     * color of -1 is also opaque white (0xFFFFFFFF) in ARGB, so that exact color is treated as
     * unset.
     */
    data class Config(
        var cancelableTouchOutside: Boolean = true,   //触摸空白处是否可关闭
        var cancelable: Boolean = true,                        //是否可取消，包括返回键以及触摸空白处关闭弹窗
        var backgroudRes: Int = DrawableIds.commonDialogBackground,      //背景框颜色资源
        var title: String = "",                                            //标题
        var bigDesc: String = "",                                         //大描述标题
        var bigDescGravity : Int? = null,                               //大描述的对其方式
        var desc: String = "",                                               //描述
        var smallBtnText: String = "",                                   //三分之一按钮文字
        var txtBtnText: String = "",                                       //纯文字按钮
        var bigBtn1Text: String = "",                                      //3/5按钮
        var bigBtn2Text: String = "",                                      //2/5按钮
        var leftBtnText: String = "",                                     //左半按钮文字
        var rightBtnText: String = "",                                     //右半按钮文字
        var checkBoxText: String = "",                                     //checkBox的文字
        var checkBoxChecked: Boolean = false,                              //checkBox是否选中
        var countDownTime: Int = 0,                           //倒计时秒数，0即不开启倒计时
        var showRightTopClose: Boolean = false,               //是否展示右上角关闭
        @ColorInt var titleTextColor: Int = -1,
        @ColorInt var descTextColor: Int = -1,
        @ColorInt var smallBtnTextColor: Int = -1,
        @ColorInt var txtBtnTextColor: Int = -1,
        @ColorInt var bigBtn1TextColor: Int = -1,
        @ColorInt var bigBtn2TextColor: Int = -1,
        @ColorInt var btnLeftTextColor: Int = -1,
        @ColorInt var btnRightTextColor: Int = -1,
        @ColorInt var checkBoxTextColor: Int = -1,
        @DrawableRes var smallBtnBgRes: Int = -1,
        @DrawableRes var bigBtn1BgRes: Int = -1,
        @DrawableRes var bigBtn2BgRes: Int = -1,
        @DrawableRes var leftBtnBgRes: Int = -1,
        @DrawableRes var rightBtnBgRes: Int = -1,
    ) : BaseBean()

    /**
     * A plain holder of optional lambdas with no supertype, so it cannot go into the arguments
     * Bundle and is handed over through setListener instead.
     */
    class FragmentListener(
        var smallBtnClickListener: (() -> Unit)? = null,             //三分之一按钮按下回调，注意此回调将会在点击三分之一按钮，并且关闭弹窗之前触发。
        var txtBtnClickListener: (() -> Unit)? = null,                 //纯文字按钮被按下回调，注意此回调将会在点击纯文字按钮，并且关闭弹窗之前触发。
        var bigBtn1ClickListener: (() -> Unit)? = null,                //3/5按钮被按下回调，注意此回调将会在点击3/5按钮，并且关闭弹窗之前触发。
        var bigBtn2ClickListener: (() -> Unit)? = null,                //2/5按钮被按下回调，注意此回调将会在点击2/5按钮，并且关闭弹窗之前触发。
        var btnLeftClickListener: (() -> Unit)? = null,              //左半按钮被按下回调，注意此回调将会在点击左半按钮，并且关闭弹窗之前触发。
        var btnRightClickListener: (() -> Unit)? = null,              //右半按钮被按下回调，注意此回调将会在点击右半按钮，并且关闭弹窗之前触发。
        var checkBoxCheckedChangeListener: ((Boolean) -> Unit)? = null,       //checkBox选中状态变化回调。
        var dismissListener: (() -> Unit)? = null,    //弹窗关闭回调。
        var countDownListener: ((Int, Boolean) -> Unit)? = null,//倒计时回调，参数为剩余秒数及是否结束
        var rightTopCloseListener : (() -> Unit)? = null      //右上角关闭按钮按下回调。
    )

    companion object {
        // The same key is used to write the Config in newInstance and to read it in onCreate.
        private const val KEY_DIALOG_CONFIG = "key_dialog_config"
        // Storing the Config in the arguments lets it be read again when the fragment is
        // recreated; the listener must still be set separately with setListener.
        fun newInstance(config: Config): UiKitCommonDialogFragment {
            val ft = UiKitCommonDialogFragment()
            val bnd = Bundle()
            bnd.putSerializable(KEY_DIALOG_CONFIG, config)
            ft.arguments = bnd
            return ft
        }
    }

    // 不可取消且不可点击外部关闭时才通知关闭回调
    private fun dispatchDismiss() {
        if (this.config?.cancelable == true || this.config?.cancelableTouchOutside == true) return
        // When either flag is true, the close is reported by the dialog's OnDismissListener set in
        // initView; when both are false, any second report after that one is a no-op.
        notifyDismissOnce()
    }

    private fun notifyDismissOnce() {
        // The flag is set before invoking the callback, so a dismissListener that dismisses again
        // cannot cause a second report.
        if (dismissNotified) return
        dismissNotified = true
        this.listener?.dismissListener?.invoke()
    }

    private fun initView() {
        // Allows one fresh dismiss report for the dialog built by this inflation.
        dismissNotified = false
        //弹框屬性
        dialog?.let {
            // The window fills the screen width, wraps its content height and is centered.
            it.window?.let { win ->
                win.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                win.setGravity(Gravity.CENTER)
            }

            // A missing config falls back to true, the same as the Config defaults.
            it.setCancelable(this.config?.cancelable ?: true)
            it.setCanceledOnTouchOutside(this.config?.cancelableTouchOutside ?: true)
            // A cancel by back key or outside touch only closes the Dialog, so this handler also
            // dismisses the fragment, cancels the timer and calls dismissListener. When the
            // fragment is dismissed from a button, this can run as well; dismissListener is still
            // reported only once per close.
            it.setOnDismissListener {
                this.dismissAllowingStateLoss()
                notifyDismissOnce()
                this.timer?.cancel()
                this.timer = null
            }
        }

        // Without a config, every field takes its Config() default.
        val cfg = this.config ?: Config()
        this.binding?.let { vb ->
            if (cfg.backgroudRes != 0) vb.firstLayout.setBackgroundResource(cfg.backgroudRes)
            
            /** 标题，描述 */
            vb.eleventhText.text = cfg.title
            // Each text below is assigned first and then shown only when isNullish is false, so an
            // unset string hides its view with GONE and frees its space.
            if (!cfg.title.isNullish()) vb.eleventhText.visibility = View.VISIBLE
            else vb.eleventhText.visibility = View.GONE
            vb.ninthText.text = cfg.desc
            if (!cfg.desc.isNullish()) vb.ninthText.visibility = View.VISIBLE
            else vb.ninthText.visibility = View.GONE
            vb.tenthText.text = cfg.bigDesc
            if (!cfg.bigDesc.isNullish()) vb.tenthText.visibility = View.VISIBLE
            else vb.tenthText.visibility = View.GONE
            // Only a non-null value overrides the layout's gravity; for example, Gravity.START
            // left-aligns the big description.
            if (cfg.bigDescGravity != null) vb.tenthText.gravity = cfg.bigDescGravity!!
            
            /** 按钮是否展示 */
            vb.thirdText.text = cfg.smallBtnText
            if (!cfg.smallBtnText.isNullish()) vb.thirdText.visibility = View.VISIBLE 
            else vb.thirdText.visibility = View.GONE
            vb.fourthText.text = cfg.txtBtnText
            if (!cfg.txtBtnText.isNullish()) vb.fourthText.visibility = View.VISIBLE
            else vb.fourthText.visibility = View.GONE
            vb.firstText.text = cfg.bigBtn1Text
            if (!cfg.bigBtn1Text.isNullish()) vb.firstText.visibility = View.VISIBLE
            else vb.firstText.visibility = View.GONE
            vb.secondText.text = cfg.bigBtn2Text
            if (!cfg.bigBtn2Text.isNullish()) vb.secondText.visibility = View.VISIBLE
            else vb.secondText.visibility = View.GONE
            vb.sixthText.text = cfg.leftBtnText
            if (!cfg.leftBtnText.isNullish()) vb.sixthText.visibility = View.VISIBLE
            else vb.sixthText.visibility = View.GONE
            vb.seventhText.text = cfg.rightBtnText
            if (!cfg.rightBtnText.isNullish()) vb.seventhText.visibility = View.VISIBLE
            else vb.seventhText.visibility = View.GONE
            
            /** 含有checkBox */
            vb.fifthText.text = cfg.checkBoxText
            // The whole thirdLayout row, not just the fifthText label, follows checkBoxText.
            if (!cfg.checkBoxText.isNullish()) vb.thirdLayout.visibility = View.VISIBLE
            else vb.thirdLayout.visibility = View.GONE

            // The countdown starts while the view is being built in onCreateView.
            if (cfg.countDownTime > 0) this.startShowCountDown(cfg.countDownTime)

            // 根据配置更新颜色等信息
            if (cfg.titleTextColor != -1) vb.eleventhText.setTextColor(cfg.titleTextColor)
            // Each override below applies only when the field differs from its -1 default and
            // otherwise keeps the layout's value; backgroudRes above uses 0 as its unset value
            // instead.
            if (cfg.descTextColor != -1) vb.ninthText.setTextColor(cfg.descTextColor)
            if (cfg.smallBtnTextColor != -1) vb.thirdText.setTextColor(cfg.smallBtnTextColor)
            if (cfg.txtBtnTextColor != -1) vb.fourthText.setTextColor(cfg.txtBtnTextColor)
            if (cfg.bigBtn1TextColor != -1) vb.firstText.setTextColor(cfg.bigBtn1TextColor)
            if (cfg.bigBtn2TextColor != -1) vb.secondText.setTextColor(cfg.bigBtn2TextColor)
            if (cfg.leftBtnBgRes != -1) vb.sixthText.setBackgroundResource(cfg.leftBtnBgRes)
            if (cfg.rightBtnBgRes != -1) vb.seventhText.setBackgroundResource(cfg.rightBtnBgRes)
            if (cfg.btnLeftTextColor != -1) vb.sixthText.setTextColor(cfg.btnLeftTextColor)
            if (cfg.btnRightTextColor != -1) vb.seventhText.setTextColor(cfg.btnRightTextColor)
            if (cfg.checkBoxTextColor != -1) vb.fifthText.setTextColor(cfg.checkBoxTextColor)
            if (cfg.smallBtnBgRes != -1) vb.thirdText.setBackgroundResource(cfg.smallBtnBgRes)
            if (cfg.bigBtn1BgRes != -1) vb.firstText.setBackgroundResource(cfg.bigBtn1BgRes)
            if (cfg.bigBtn2BgRes != -1) vb.secondText.setBackgroundResource(cfg.bigBtn2BgRes)
            
            // < ==========  设置点击监听 =========  >
            vb.thirdText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // The callback runs first, while the fragment is still attached.
                    this@UiKitCommonDialogFragment.listener?.smallBtnClickListener?.invoke()
                    // dismissAllowingStateLoss does not throw if the host's state has already been
                    // saved, which plain dismiss would.
                    dismissAllowingStateLoss()
                }
            })
            vb.fourthText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    this@UiKitCommonDialogFragment.listener?.txtBtnClickListener?.invoke()
                    dismissAllowingStateLoss()
                }
            })
            vb.firstText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    this@UiKitCommonDialogFragment.listener?.bigBtn1ClickListener?.invoke()
                    dismissAllowingStateLoss()
                }
            })
            vb.secondText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    this@UiKitCommonDialogFragment.listener?.bigBtn2ClickListener?.invoke()
                    dismissAllowingStateLoss()
                }
            })
            vb.sixthText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    this@UiKitCommonDialogFragment.listener?.btnLeftClickListener?.invoke()
                    dismissAllowingStateLoss()
                }
            })
            vb.seventhText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    this@UiKitCommonDialogFragment.listener?.btnRightClickListener?.invoke()
                    dismissAllowingStateLoss()
                }
            })
            // Fires for direct taps, for taps on the fifthText label and for the initial
            // assignment from checkBoxChecked further down.
            vb.checkBox.setOnCheckedChangeListener { cb, isChecked ->
                this@UiKitCommonDialogFragment.listener?.checkBoxCheckedChangeListener?.invoke(isChecked)
                // Reports the toggle to Sensors Data auto tracking as a click on the checkbox.
                SensorsDataAutoTrackHelper.trackViewOnClick(cb)
            }
            vb.fifthText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // Toggling through isChecked goes through the change listener, so the callback
                    // and tracking run as they do for a direct tap.
                    vb.checkBox.isChecked = !vb.checkBox.isChecked
                }
            })

            // Because the change listener is already attached, this assignment calls
            // checkBoxCheckedChangeListener and tracking whenever it changes the checkbox's
            // current state.
            vb.checkBox.isChecked = cfg.checkBoxChecked
            // The close icon is hidden unless showRightTopClose is true, but its click handler is
            // wired either way.
            vb.imageView.visibility = if (cfg.showRightTopClose) View.VISIBLE else View.GONE
            vb.imageView.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // Runs before the dismiss; dismissListener is reported separately through the
                    // dismiss paths.
                    this@UiKitCommonDialogFragment.listener?.rightTopCloseListener?.invoke()
                    dismissAllowingStateLoss()
                }
            })
        }
    }

    /**
     * 如果需要开启倒计时，调用此方法实现
     *
     * @param int 倒计时总计时长
     * */
    @SuppressLint("SetTextI18n")
    private fun startShowCountDown(int: Int) {
        this.binding?.let { vb ->

            vb.eighthText.visibility = View.VISIBLE
            // Shows the full count before the first tick; for example, 5 gives "5s".
            vb.eighthText.text = "${int}s"

            // The count is converted to Long before multiplying, so large values do not overflow
            // Int; for example, 5 gives 5000 ms with a tick every 1000 ms.
            this.timer = object : CountDownTimer(1000 * int.toLong(), 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // A tick that arrives after the fragment is removed is ignored, so it does not
                    // update the views or call the listener.
                    val curTime = isAdded
                    if (!curTime) return
                    // Integer division truncates; for example, 4998 ms left shows "4s".
                    val sec = (millisUntilFinished / 1000).toInt()
                    vb.eighthText.text = "${sec}s"
                    this@UiKitCommonDialogFragment.listener?.countDownListener?.invoke(sec, false)
                }

                // Reports (0, true) but leaves the label unchanged and the dialog open; closing it
                // is left to the callback.
                override fun onFinish() {
                    val curTime = isAdded
                    if (!curTime) return
                    this@UiKitCommonDialogFragment.listener?.countDownListener?.invoke(0, true)
                }
            }.apply {
                start()
            }
        }
    }

    /**
     * The timer is canceled before super.dismiss so that no tick runs during teardown, and
     * dispatchDismiss runs after the dialog has been dismissed.
     */
    override fun dismiss() {
        timer?.cancel()
        timer = null
        super.dismiss()
        dispatchDismiss()
    }

    /**
     * Follows the same order as dismiss; button clicks, the close icon and the back handler all
     * come through here.
     */
    override fun dismissAllowingStateLoss() {
        timer?.cancel()
        timer = null
        super.dismissAllowingStateLoss()
        dispatchDismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The as? cast yields null for missing arguments or a value of another type.
        this.config = arguments?.get(KEY_DIALOG_CONFIG) as? Config
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // initView runs only when the binding is inflated; the binding is released in
        // onDestroyView, and changing config after this has no effect on the shown views.
        if (this.binding == null) {
            this.binding = UikitFragmentCommonDialogBinding.inflate(inflater, container, false)
            // Called only after the binding is assigned, because initView reads this.binding and
            // skips all view setup when it is null.
            this.initView()
        }
        return this.binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding makes the next onCreateView inflate again and rerun initView.
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back key dismisses only when config is missing or cancelable is true, matching the
        // default passed to setCancelable in initView.
        this.setOnBackListener {
            if (this.config == null || this.config!!.cancelable) {
                this.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Replaces any earlier listener; callbacks read this field when they fire, so a listener set
     * after the dialog is shown still takes effect.
     */
    fun setListener(listener: FragmentListener) {
        this.listener = listener
    }

}
