/*
 * Builds the family-creation screen. It fills static text and a price or description line from the
 * fragment arguments, and wires an image picker, a join-limit switch and live length counters. The
 * create button gathers the form into a FamilyListItem for FamilyCreatePresenter, which reports
 * back through createFamilySuccess. The binding, presenter and listeners are created only on the
 * first onCreateView, and later calls return the same root view. mFamilyLogoUrl and mJoinLimit
 * hold form state set by the listeners and read when the family is submitted.
 */
package com.cydanix.dranolor.dranolor_api.family.ui

import app.tracking3.TrackEvent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.family.callback.FamilyCreateCallback
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.FragmentNewCreateFamilyBinding
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyListItem
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import app.services.ServiceLocator
import app.family.FamilyRoles
import app.image2.ImageLoader
import app.live.track.ImageUploader
import app.live.track.LiveEventReporter
import app.live.cpgift.NavManager
import app.family3.FamilyCreatePresenter
import app.scheduling.MainDispatcher
import app.text.isNullish
import app.coroutine2.Globals.ToastUtils
import app.moment.tracking.MomentTracker

class NewFamilyCreateFragment : BaseImmersiveFragment(), FamilyCreateCallback {
    companion object {
        /**
         * 家族口号长度限制
         */
        const val WELCOME_MAX_LENGTH = 20

        /**
         * 家族名称长度
         */
        const val FAMILY_NAME_MAX_LENGTH = 8

        /**
         * 家族公告长度
         */
        const val FAMILY_BULLETIN_LENGTH = 100

        /**
         * 默认的家族logo
         */
        const val DEFAULT_LOGO =
            "https://img.example/upload/files/202304/2023041815134842869458.png"
    }

    /**
     * Created with this fragment as its callback in onCreateView, so createFamily does nothing
     * until the view has been built once.
     */
    private var mCreatePresenter: FamilyCreatePresenter? = null

    var mBinding: FragmentNewCreateFamilyBinding? = null
    /**
     * Holds either -1 (switch shown off) or 1 (switch shown on); the click handler flips it and
     * createFamily sends it as join_limit.
     */
    private var mJoinLimit = -1
    /**
     * Stays empty until the picker returns a usable URL; createFamily falls back to DEFAULT_LOGO
     * while it fails the isNullish check.
     */
    var mFamilyLogoUrl = ""


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The null check makes setup run once per fragment instance, so a repeated view request
        // reuses the same binding and listeners instead of inflating a fresh layout.
        if (mBinding == null) {
            mBinding = FragmentNewCreateFamilyBinding.inflate(inflater, container, false)
            mCreatePresenter = FamilyCreatePresenter(this)
            initView()
            initListeners()
        }
        return mBinding?.root
    }

    private fun initListeners() {
        mBinding?.stateTextView?.let { v ->
            v.setOnClickListener(object : NoDoubleClickListener(3000L) {
                override fun onNoDoubleClick(v: View?) {
                    // The returned URL is stored and previewed only when it passes isNullish, so a
                    // nullish result leaves the previous logo and preview in place.
                    ImageUploader.pickImage(
                        this@NewFamilyCreateFragment, DranoLorApiConstants.PICK_IMAGE_REQUEST_CODE
                    ) { url ->
                        if (!url.isNullish()) {
                            mFamilyLogoUrl = url.orEmpty()
                            ImageLoader.loadUrl(mBinding?.shapeableImage, url)
                        }
                    }
                }

            })
        }


        // Sets the starting icon and mode label from mJoinLimit, which begins at -1, so the screen
        // opens with the switch off.
        mBinding?.imageView2?.setImageResource(
            if (mJoinLimit == -1) ResourceIds.iconSwitchOff else ResourceIds.iconSwitchOn
        )
        mBinding?.textView4?.text = FamilyRoles.joinModeNames[mJoinLimit]
        // Each tap flips mJoinLimit and redraws the icon and label from the new value; for example
        // -1 becomes 1, which shows iconSwitchOn and joinModeNames[1].
        mBinding?.imageView2?.setOnClickListener {
            // 加入限制在 -1 与 1 之间切换
            mJoinLimit =
                if (mJoinLimit == -1) 1 else -1
            mBinding?.imageView2?.setImageResource(
                if (mJoinLimit == -1) ResourceIds.iconSwitchOff else ResourceIds.iconSwitchOn
            )
            mBinding?.textView4?.text = FamilyRoles.joinModeNames[mJoinLimit]
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
        // Uses the no-argument NoDoubleClickListener, unlike the 3000L passed to the logo picker's
        // listener.
        mBinding?.linearLayout1?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                createFamily()
            }
        })

        //家族名称长度监听
        mBinding?.textInput3?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Shows the raw, untrimmed length against the limit, so a three-character name gives
            // "3/8".
            override fun afterTextChanged(s: Editable?) {
                val len = s?.length ?: 0
                mBinding?.textView3?.text = "${len}/${FAMILY_NAME_MAX_LENGTH}"
            }
        })
        //家族口号长度监听
        mBinding?.textInput4?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val len = s?.length ?: 0
                mBinding?.textView7?.text = "${len}/${WELCOME_MAX_LENGTH}"
            }
        })
        //名牌的实时效果监听
        mBinding?.textInput1?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Mirrors the trimmed nameplate into the preview; whitespace-only input restores the
            // placeholder text.
            override fun afterTextChanged(s: Editable?) {
                val trim = s?.trim()
                if (trim.isNullOrEmpty()) {
                    mBinding?.textView5?.text = "铭牌效果"
                } else {
                    mBinding?.textView5?.text = trim
                }
            }

        })

        //家族公告长度监听
        mBinding?.textInput2?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val len = s?.length ?: 0
                mBinding?.textView1?.text = "${len}/${FAMILY_BULLETIN_LENGTH}"
            }
        })
    }

    private fun initView() {
        mBinding?.titleBar?.setMiddleTitle("创建家族")
            ?.setBarBackgroundColor(android.R.color.transparent)
            ?.setBottomDivideWithVisibility(View.GONE)
            ?.leftImg?.setOnClickListener {
                NavManager.popBackStack()
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
            }
        mBinding?.titleBar?.middleTxt?.textSize = 16f
        mBinding?.titleBar?.middleTxt?.typeface = Typeface.DEFAULT_BOLD
        mBinding?.textView5?.text = "名牌效果"
        // These starting counters write the limits as literals, so they must be kept in step with
        // the constants used by the watchers.
        mBinding?.textView7?.text = "0/20"
        mBinding?.textView3?.text = "0/8"
        mBinding?.textView1?.text = "0/100"

        //没有描述时显示创建价格，否则显示描述
        val desc = arguments?.getString("desc")
        // A description argument replaces the price. When the description is nullish, the price
        // row is shown; otherwise textView2 is hidden and imageView1 switches to the description
        // icon, with the text in textView6.
        if (desc.isNullish()) {
            mBinding?.textView2?.visibility = View.VISIBLE
            // This is null when the fragment has no arguments, and 0 when the key is missing. For
            // example, pay_price 500 shows the icon and "500", while 0 or null hides the icon and
            // clears the text.
            val payPrice = arguments?.getInt("pay_price", 0)
            if (payPrice != 0 && payPrice != null) {
                mBinding?.imageView1?.visibility = View.VISIBLE
                mBinding?.textView6?.text = payPrice.toString()
            } else {
                mBinding?.imageView1?.visibility = View.GONE
                mBinding?.textView6?.text = ""
            }

        } else {
            mBinding?.textView2?.visibility = View.GONE
            mBinding?.imageView1?.setImageResource(ResourceIds.iconCreateFamilyDesc)
            mBinding?.imageView1?.visibility = View.VISIBLE
            mBinding?.textView6?.text = desc

        }
    }

    /**
     * 创建家族
     */
    private fun createFamily() {
        // Name and nameplate are trimmed and then checked with isNullish; a failing value shows a
        // toast and returns before the presenter is called. Slogan and bulletin are passed on
        // without any check.
        val familyName = mBinding?.textInput3?.text?.toString()?.trim()
        if (familyName.isNullish()) {
            ToastUtils.showText("家族名称不能为空")
            return
        }
        val nameplate = mBinding?.textInput1?.text?.toString()?.trim()
        if (nameplate.isNullish()) {
            ToastUtils.showText("家族铭牌不能为空")
            return
        }

        val slogan = mBinding?.textInput4?.text?.toString()?.trim()
        val bulletinBoard = mBinding?.textInput2?.text?.toString()?.trim()
        val info = FamilyListItem()
        info.title_theme = familyName
        info.nameplate = nameplate
        info.avatar_url = if (mFamilyLogoUrl.isNullish()) DEFAULT_LOGO else mFamilyLogoUrl
        info.join_limit = mJoinLimit
        info.slogan = slogan
        info.bulletin_board = bulletinBoard

        mCreatePresenter?.createFamily(info)
        // This tracking call runs right after the request is handed to the presenter rather than
        // on success, so it is recorded for every submission that passes validation.
        sensorClick("pay")
    }

    //神策埋点
    private fun sensorClick(shumeiElementContent: String) {
        // The "${"$"}" template yields a literal dollar sign, so the keys are "$title" and
        // "$element_content"; called with "pay", it sends title create_family and element_content
        // pay. Nothing is tracked if ServiceLocator returns no MomentTracker.
        ServiceLocator.get(MomentTracker::class.java)?.track(
            TrackEvent("mutual_click_template")
                .put("${"$"}title", "create_family")
                .put("${"$"}element_content", shumeiElementContent)
        )
    }


    override fun createFamilySuccess() {
        // The back navigation is posted with a 1000 ms delay, while the toast and click report
        // below run at once.
        MainDispatcher.postDelayed(1000) {
            NavManager.popBackStack();
        }
        ToastUtils.showText("创建家族成功")
        LiveEventReporter.reportAppClick(
            "family_create",
            "click_family_in_creation"
        )
    }
}
