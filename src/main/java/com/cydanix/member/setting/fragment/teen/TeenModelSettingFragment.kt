/*
 * Shows the minor-mode setting screen, whose look and button action depend on one flag read from
 * the fragment arguments in onCreate. onCreateView builds the binding once and then runs initView,
 * initListener and initData in that order, so the flag must be set before the view is created.
 * When the mode is on, the switch button navigates to the password page to close it. When it is
 * off, the button stays disabled until the agreement box is ticked, and a click then asks the
 * presenter to check state. The presenter answers through openTeenModelState or
 * skipToPasswordSetPage.
 */
package com.cydanix.member.setting.fragment.teen

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config3.AppUrls
import app.config6.ConfigManager
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.base2.EventBus as AppEventBus
import app.event.EmptyEventB
import app.event.TabIndexEvent
import app.live.cpgift.NavManager
import app.router.Router2
import app.welvomex.WelvoMexStatePresenter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.cydanix.member.setting.databinding.FragmentTeenModelSettingBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseFragment
import support.DrawableIds
import welvomex.callback.WelvoMexPasswordListener

/**
 * 未成年人模式设置页面
 * 1.页面参数 - 用户未成年人模式开启状态 teenModelOpened
 * 2.页面样式 - 页面样式根据具体开启状态区分
 * 3.开启/关闭页面流程 -> 已开启时跳转TeenModelPasswordFragment页面关闭，未开启时交由Presenter处理开启
 */
class TeenModelSettingFragment : BaseFragment(), WelvoMexPasswordListener {

    private var mBinding: FragmentTeenModelSettingBinding? = null
    private var mPresenter: WelvoMexStatePresenter? = null
    /**
     * Nullable, but onCreate always leaves it non-null by falling back to false, so the null
     * branches below only matter before onCreate runs.
     */
    private var teenModelOpened: Boolean? = false

    private fun initView() {

        // The app name is filled in at runtime, so the text follows whatever computeAppName
        // returns.
        mBinding?.tvDescription?.text =
            "为呵护未成年人健康成长，${AppContext.computeAppName()}推出未成年人模式，该模式下部分功能将无法使用，请监护人主动设置。"

        val resources: Resources = resources
        val drawable: Drawable = resources.getDrawable(if (teenModelOpened == true) DrawableIds.welvoMexOpenedIcon else DrawableIds.welvoMexClosedIcon)
        mBinding?.ivTeenModelState?.setImageDrawable(drawable)
        mBinding?.btnSwitchTeenModel?.text = if (teenModelOpened == true) "关闭未成年人模式" else "开启未成年人模式"
        // With the mode off this is false, so the button starts disabled and only the agreement
        // checkbox can enable it; the `?: true` fallback applies only if the flag is null.
        mBinding?.btnSwitchTeenModel?.isEnabled = teenModelOpened ?: true

        // Hiding the agreement row when the mode is on also hides the checkbox, so it cannot
        // disable the close button.
        mBinding?.layoutAgreement?.visibility = if (teenModelOpened == true) View.GONE else View.VISIBLE
    }

    private fun initListener() {
        mBinding?.btnBack?.setOnClickListener(
            object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View) {
                    NavManager.instance.popBackStack()
                }
            }
        )

        mBinding?.btnWelvoMexGuide?.setOnClickListener(
            object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View) {
                    Router2.build3("/webview").addParameter("url", AppUrls.teenagerSuggestionUrl).execute()
                }
            }
        )
        mBinding?.btnSwitchTeenModel?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                // Closing needs the password page, while opening goes through the presenter, which
                // decides whether a password must be set first.
                if (teenModelOpened == true) {
                    // 已开启 - 跳转关闭页面
                    NavManager.instance.navigate(TeenModelPasswordFragment.createCloseTeenFragment())
                } else {
                    // 未开启 - 请求开启
                    mPresenter?.checkWelvoMexState()
                }
            }
        })
        mBinding?.cbAgreement?.setOnCheckedChangeListener { button, checked ->
            mBinding?.btnSwitchTeenModel?.isEnabled = checked
            SensorsDataAutoTrackHelper.trackViewOnClick(button)
        }
    }

    private fun initData() {
        mBinding?.tvAgreement?.apply {
            text = createAgreementSpan()
            // LinkMovementMethod is needed for the ClickableSpan clicks to reach onClick; without
            // it the links render but do nothing.
            movementMethod = LinkMovementMethod.getInstance()
        }

        mBinding?.tvAgreementSecond?.apply {
            text = createAgreementSecondSpan()
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments default to false, which gives the closed-mode layout.
        teenModelOpened = arguments?.getBoolean(PARAM_TEEN_MODEL_OPENED) ?: false
        // The fragment passes itself as the listener, so the presenter reports back through the
        // two overrides below.
        mPresenter = WelvoMexStatePresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding outlives a destroyed view, so the setup calls run only on first creation and
        // are not repeated when the view is recreated.
        if (null == mBinding) {
            mBinding = FragmentTeenModelSettingBinding.inflate(inflater, container, false)
            initView()
            initListener()
            initData()
        }
        return mBinding?.root
    }

    private fun createAgreementSpan(): SpannableStringBuilder {
        val userAgreement = "我已同意《用户服务协议》和《用户隐私政策》"
        val userAgreementSpan = SpannableStringBuilder(userAgreement)
        // Offsets are hard-coded to the text: 4..12 covers the first bracketed title at indices 4
        // to 11, and the character at 12 between the titles stays plain. Editing the string means
        // recounting these offsets.
        userAgreementSpan.setSpan(
            createAgreementClickSpan(ConfigManager.getThreadLocalConfig().privacyConstant.serviceAgreement),
            4, 12,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        // 13..21 covers the second bracketed title up to the string length of 21.
        userAgreementSpan.setSpan(
            createAgreementClickSpan(ConfigManager.getThreadLocalConfig().privacyConstant.privacyAgreement),
            13,
            21,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        return userAgreementSpan
    }

    private fun createAgreementClickSpan(url: String): ClickableSpan {
        return object : ClickableSpan() {
            @SensorsDataInstrumented
            override fun onClick(widget: View) {
                Router2.build3("/webview").addParameter("url", url).execute()
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Setting both color and linkColor, with underline off, keeps the link blue
                // regardless of the theme link colour.
                ds.color = Color.parseColor("#078CFF")
                ds.linkColor = Color.parseColor("#078CFF")
                ds.isUnderlineText = false
            }
        }
    }

    private fun createAgreementSecondSpan(): SpannableStringBuilder {
        // The joining character before the title appears only when the mode is off, because the
        // first agreement line is shown before it then.
        val userAgreement: String = if (teenModelOpened == true) "《未成年人保护须知》" else "和《未成年人保护须知》"
        val userAgreementSpan = SpannableStringBuilder(userAgreement)
        val clickSpan: ClickableSpan = createAgreementSecondClickSpan(ConfigManager.getThreadLocalConfig().privacyConstant.teenAgreement)
        // Start 1 skips that joining character, so only the title is clickable: when the mode is
        // off the text has 11 characters and the span covers 1..11, and when it is on it covers
        // 0..10.
        val start: Int = if (teenModelOpened == true) 0 else 1
        val end: Int = userAgreement.length
        val flags: Int = Spanned.SPAN_INCLUSIVE_INCLUSIVE
        userAgreementSpan.setSpan(clickSpan, start, end, flags)

        return userAgreementSpan
    }

    /**
     * Builds the same blue, non-underlined span that opens the URL in the webview route as
     * createAgreementClickSpan.
     */
    private fun createAgreementSecondClickSpan(url: String): ClickableSpan {
        return object : ClickableSpan() {
            @SensorsDataInstrumented
            override fun onClick(widget: View) {
                Router2.build3("/webview").addParameter("url", url).execute()
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#078CFF")
                ds.linkColor = Color.parseColor("#078CFF")
                ds.isUnderlineText = false
            }
        }
    }

    /**
     * Presenter callback once the mode is on: a toast, then two bus events for other listeners.
     */
    override fun openTeenModelState() {
        ToastUtils.showToast("未成年人模式开启")
        AppEventBus.post(EmptyEventB())
        AppEventBus.post(TabIndexEvent(0, 1))
    }

    /**
     * Presenter callback when a password must be set before the mode can be turned on.
     */
    override fun skipToPasswordSetPage() {
        NavManager.instance.navigate(TeenModelPasswordFragment.createSetPasswordFragment())
    }

    companion object {
        private const val PARAM_TEEN_MODEL_OPENED = "param_teen_model_state"
        /**
         * Use this instead of the constructor so that onCreate finds the flag under
         * PARAM_TEEN_MODEL_OPENED.
         */
        fun newInstance(teenModelOpened: Boolean): TeenModelSettingFragment {
            val fragment = TeenModelSettingFragment()
            fragment.arguments = Bundle().apply {
                putBoolean(PARAM_TEEN_MODEL_OPENED, teenModelOpened)
            }
            return fragment
        }
    }
}
