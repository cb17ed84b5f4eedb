/*
 * Shows a fixed-size centered dialog where the user sets male and female entry limits before
 * confirming a publish. The create factory stores a SmallTeamHotRecommend in the arguments bundle
 * and attaches the confirm callback, onCreate reads the data back into mData, and onViewCreated
 * runs initView, which fills the remaining-count text, wires the close and confirm buttons, and
 * seeds two switches from the auth value. The two flags mSetMale and mSetFemale are the shared
 * state: switch listeners update them, initConfirmState enables or disables confirm from them, and
 * getAuth turns them into a code from 0 to 3 that is passed to the listener before the dialog is
 * dismissed.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.view.dailog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import cn.com.cydanix.feature.maskedball.maskedball_api.R
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.SmallTeamHotRecommend
import cn.com.cydanix.feature.maskedball.maskedball_api.databinding.DialogLiveMaskPublishBinding
import com.cydanix.feature.report.view.SwitchButton

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.daltavia.apm.core.tools.monitor.jobs.activity.AsmActivityHelper

import app.ui.density.DensityUtils

class MaskPublishDialog : DialogFragment() {

    companion object {

        const val BUNDLE_KEY_PUBLISH_INFO = "mask_publish_info"

        /**
         * 用于生成DialogFragment的实例
         */
        fun create(
            publishInfo: SmallTeamHotRecommend?,
            listener: ((Int) -> Unit)?
        ): MaskPublishDialog {
            val dialog = MaskPublishDialog()
            val args = Bundle()
            // A null publishInfo is allowed, so mData is null later and the defaults apply: a
            // count of 0 and an auth of 0.
            args.putSerializable(BUNDLE_KEY_PUBLISH_INFO, publishInfo)
            dialog.arguments = args
            // Only the data survives recreation through the bundle, because the listener lives in
            // a field and a recreated instance starts with it null until setOnConfirmListener is
            // called again.
            dialog.setOnConfirmListener(listener)
            return dialog
        }
    }

    private var mBinding: DialogLiveMaskPublishBinding? = null
    private var mConfirmPublishListener: ((Int) -> Unit)? = null

    //传递过来的数据
    private var mData: SmallTeamHotRecommend? = null

    //男女限制
    private var mSetMale = false                //限男
    private var mSetFemale = false              //限女

    override fun onCreate(savedInstanceState: Bundle?) {
        // After the super call, mData is read back with a safe cast, so a missing bundle or a
        // value of another type leaves it null.
        super.onCreate(savedInstanceState)

        //传递过来的数据
        mData = arguments?.getSerializable(BUNDLE_KEY_PUBLISH_INFO) as? SmallTeamHotRecommend
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AsmActivityHelper.recordFragmentInflateStart()
        // The binding is inflated once and kept, so a later onCreateView returns the same root
        // view instead of inflating again.
        if (null == mBinding) {
            mBinding =
                DialogLiveMaskPublishBinding.inflate(inflater, container, false)
        }
        val binding = mBinding?.root
        AsmActivityHelper.recordFragmentInflateEnd(MaskPublishDialog::class.java.name)
        return binding
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // The window is sized to 288 by 256 dp converted to pixels, with no decor padding and a
        // transparent background, so only the layout's own background shows.
        window?.setGravity(Gravity.CENTER)
        window?.run {
            decorView?.setPadding(0, 0, 0, 0)
            setLayout(
                DensityUtils.dp2px(288f),
                DensityUtils.dp2px(256f)
            )
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * Each instrumented override calls super first and then forwards the event to
     * FragmentTrackHelper.
     */
    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    /**
     * 设置确认发布，关闭弹窗的监听
     */
    fun setOnConfirmListener(listener: ((Int) -> Unit)? = null) {
        // Replaces any earlier listener, and passing null clears it.
        mConfirmPublishListener = listener
    }

    /**
     * 初始化界面
     */
    private fun initView() {
        //点击关闭按钮
        mBinding?.ivClose?.let {
            it.setOnClickListener { view ->
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
        //今日发布次数
        mBinding?.tvRemainCount?.let { 
            // Shows total_num minus cur_counter, with missing values read as 0, for example 5
            // minus 2 shows 3; the result is negative if cur_counter is larger than total_num.
            it.text = "今日剩余发布次数${((mData?.total_num ?: 0) - (mData?.cur_counter ?: 0))}次"
        }
        //点击确认发布
        mBinding?.llConfirm?.let { 
            // The auth code is computed and sent before dismiss. Setting a click listener makes
            // the view clickable, so initDefaultSwitch has to run after this line for its disabled
            // state to stick.
            it.setOnClickListener { view ->
                mConfirmPublishListener?.invoke(getAuth())
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
        //初始化开关
        initDefaultSwitch()
    }

    /**
     * 根据默认数据初始化开关的状态
     */
    private fun initDefaultSwitch(){
        // A null auth becomes 0, which means male only. Values outside 0 to 3 match no branch and
        // leave both flags unchanged.
        when (mData?.auth ?: 0) {
            0->{
                //限男
                mSetMale = true
                mSetFemale = false
            }
            1->{
                //限女入场
                mSetMale = false
                mSetFemale = true
            }
            2->{
                //限男限女入场
                mSetMale = true
                mSetFemale = true
            }
            3->{
                //都可以进入
                mSetMale = false
                mSetFemale = false
            }
        }
        //初始化点击事件
        initConfirmState()
        // Both switches are set from the flags before their listeners are attached.
        mBinding?.switchSetMale?.setOpened(mSetMale)
        mBinding?.switchSetFemale?.setOpened(mSetFemale)
        mBinding?.switchSetMale?.setOnStateChangedListener(object :
            SwitchButton.OnStateChangedListener {
            // Each listener callback updates its flag, sets the switch to match, and then
            // refreshes the confirm button so that its state follows the two flags.
            override fun onOpened(button: SwitchButton) {
                mSetMale = true
                mBinding?.switchSetMale?.setOpened(true)
                initConfirmState()
            }

            override fun onClosed(button: SwitchButton) {
                mSetMale = false
                mBinding?.switchSetMale?.setOpened(false)
                initConfirmState()
            }
        })
        mBinding?.switchSetFemale?.setOnStateChangedListener(object :
            SwitchButton.OnStateChangedListener {
            override fun onOpened(button: SwitchButton) {
                mSetFemale = true
                mBinding?.switchSetFemale?.setOpened(true)
                initConfirmState()
            }

            override fun onClosed(button: SwitchButton) {
                mSetFemale = false
                mBinding?.switchSetFemale?.setOpened(false)
                initConfirmState()
            }
        })
        mBinding?.switchSetMale?.visibility = View.VISIBLE
        mBinding?.switchSetFemale?.visibility = View.VISIBLE
    }

    /**
     * 初始化确认发布的状态
     */
    private fun initConfirmState() {
        // With both flags off, confirm gets the unable background and stops taking clicks. Turning
        // either switch on enables it again.
        if (!mSetMale && !mSetFemale) {
            //都不限制，改变按钮样式，并且不能点击
            mBinding?.llConfirm?.setBackgroundResource(R.drawable.bg_live_mask_publish_dialog_publish_unable)
            mBinding?.llConfirm?.isClickable = false
        }
        else {
            mBinding?.llConfirm?.setBackgroundResource(R.drawable.bg_live_mask_publish_dialog_publish)
            mBinding?.llConfirm?.isClickable = true
        }
    }

    /**
     * 根据两个开关的状态，转换成对应的限制值
     */
    private fun getAuth(): Int {
        // This inverts the mapping in initDefaultSwitch: male only gives 0, female only gives 1,
        // both give 2, and neither gives 3. Later checks override earlier ones. For example, with
        // both flags on, the first check yields 0, the second changes it to 2, and the third keeps
        // 2.
        var auth =
            if (!mSetMale && mSetFemale) 1    //限女入场
            else 0
        auth =
            if (mSetMale && mSetFemale) 2     //限男限女入场
            else auth
        auth =
            if (!mSetMale && !mSetFemale) 3   //都可以进入
            else auth

        return auth
    }
}
