/*
 * Shows a centered dialog that lists the requirements for creating a family and lets the user go
 * on only when every shown requirement is met. On the first view creation it builds a
 * FamilyCreateConditionPresenter with itself as the callback and asks it to fetch the conditions.
 * The result comes back through showCreateCondition, which stores it, fills each requirement row
 * and enables or styles the create button. A tap on that button reads the stored conditions again
 * to build the arguments for NewFamilyCreateFragment.
 */
package com.cydanix.dranolor.dranolor_api.family.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.databinding.DialogSelfCreateFamilySubmitBinding
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyCreateCondition
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.services.ServiceLocator
import app.family.callback.FamilyCreateConditionCallback
import app.family3.FamilyCreateConditionPresenter
import kotlin.math.roundToInt
import app.live.cpgift.NavManager
import app.router.Router2
import app.text.isNullish
import app.moment.tracking.MomentTracker
import app.tracking3.TrackEvent

class SelfCreateFamilyConditionDialog : BaseDialogFragment(), FamilyCreateConditionCallback {
    /**
     * Nullable so that onCreateView can tell a first call from a later one; every view access goes
     * through safe calls.
     */
    private var mBinding: DialogSelfCreateFamilySubmitBinding? = null
    private var mPresenter: FamilyCreateConditionPresenter? = null
    /**
     * Stays null until the presenter answers; the create click reads it at tap time, so a tap
     * before the answer sends the defaults.
     */
    private var mCondition: FamilyCreateCondition? = null

    override  fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation, presenter creation, listener setup and the fetch run only once; later calls
        // return the same root view.
        if (mBinding == null) {
            mBinding = DialogSelfCreateFamilySubmitBinding.inflate(inflater, container, false)
            mPresenter = FamilyCreateConditionPresenter(this)
            initView()
            mPresenter?.fetchCreateCondition()
        }
        return mBinding?.root
    }

    private fun initView() {
        // The whole content layout acts as the create button; showCreateCondition toggles
        // isClickable on it.
        mBinding?.contentLayout?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                // Each handler in this method dismisses the dialog before it navigates, so the
                // next screen replaces it instead of stacking under it.
                dismissAllowingStateLoss()
                NavManager.navigate(
                    NewFamilyCreateFragment().apply {
                        arguments = Bundle().apply {
                            // If mCondition or cond_pay is missing, the price defaults to 0 and
                            // the league name to an empty string.
                            putInt(
                                "pay_price",
                                mCondition?.cond_pay?.need_rose ?: 0
                            )
                            putString(
                                "league",
                                mCondition?.league?.name ?: ""
                            )
                            // The description goes into the arguments only when the garden
                            // condition passes, the same test that shows the custom label on the
                            // button.
                            if (mCondition?.cond_garden?.is_pass == true) {
                                putString(
                                    "desc",
                                    mCondition?.cond_garden?.desc ?: ""
                                )
                            }
                        }
                    }
                )
                // Tracking is sent only after navigation has been requested.
                sensorsCreateClick()
            }
        })

        // This link opens the rose purchase route; showCreateCondition controls whether it is
        // visible.
        mBinding?.textView9?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                dismissAllowingStateLoss()
                Router2.navigateUrl("/pay/buy_rose_dialog")
            }
        })

        mBinding?.imageView6?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                dismissAllowingStateLoss()
            }
        })
    }

    private fun sensorsCreateClick() {
        val event = TrackEvent("common_popup_click")
            .put("\$title", " create_family")
            .put("popup_type", " create_family_coin")
            .put("popup_button_content", "yes")
        // If the locator has no MomentTracker registered, the safe call skips tracking silently.
        ServiceLocator.get(MomentTracker::class.java)?.track(event)
    }

    /**
     * Formats a count for display. Below 1000 it is shown as is, so 999 gives "999". From 1000 to
     * 9999 it is divided by 1000 and rounded to one decimal: 1234 gives 12.34, which rounds to 12,
     * giving "1.2k". At 10000 and above it is divided by 10000 instead: 25000 gives "2.5w".
     * Because of the rounding, 9999 gives "10.0k".
     */
    fun getPriceStr(price: Int): String {
        if (price < 1000) {
            return "$price"
        } else if (1000 <= price && price < 10000) {
            val result = ((price / 1000f * 10).roundToInt()) / 10f
            return "$result" + "k"
        } else if (price >= 10000) {
            val result = ((price / 10000f * 10).roundToInt()) / 10f
            return "$result" + "w"
        } else {
            return ""
        }
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart because the dialog window exists by then. A full-width layout, zero decor
        // padding and a transparent background let the layout's own shapes define how the dialog
        // looks.
        dialog?.window?.apply {
            setGravity(Gravity.CENTER)
            decorView?.setPadding(0, 0, 0, 0)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * Called by the presenter with the fetched conditions. A null argument skips every row and
     * leaves the button disabled.
     */
    override fun showCreateCondition(conditions: FamilyCreateCondition?) {
        mCondition = conditions
        //展示风控
        if (conditions?.cond_risk != null) {
            // Rows are only ever set to VISIBLE here; a row whose condition is absent is left
            // untouched.
            mBinding?.relativeLayout1?.visibility = View.VISIBLE
            mBinding?.textView1?.text = conditions.cond_risk?.desc
            if (conditions.cond_risk?.is_pass == true) {
                mBinding?.imageView1?.setImageResource(R.drawable.icon_family_create_require_adopt)
                mBinding?.textView1?.setTextColor(Color.parseColor("#333333"))
                // The verification link in textView8 shows only when the risk check fails, and it
                // opens the bio-only auth scene.
                mBinding?.textView8?.visibility = View.GONE
            } else {
                mBinding?.imageView1?.setImageResource(R.drawable.icon_family_create_require_not_satify)
                mBinding?.textView1?.setTextColor(Color.parseColor("#999999"))
                mBinding?.textView8?.visibility = View.VISIBLE
            }
            mBinding?.textView8?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View) {
                    dismissAllowingStateLoss()
                    Router2.navigateUrl("/auth/start?scene=RPBioOnly")
                }
            })
        }
        //展示加入条件
        if (conditions?.cond_join != null) {
            mBinding?.relativeLayout2?.visibility = View.VISIBLE
            mBinding?.textView2?.text = conditions.cond_join?.desc
            if (conditions.cond_join?.is_pass == true) {
                mBinding?.imageView2?.setImageResource(R.drawable.icon_family_create_require_adopt)
                mBinding?.textView2?.setTextColor(Color.parseColor("#333333"))
            } else {
                mBinding?.imageView2?.setImageResource(R.drawable.icon_family_create_require_not_satify)
                mBinding?.textView2?.setTextColor(Color.parseColor("#999999"))
            }
        }
        //展示直播时长或游戏局数
        if (conditions?.cond_live != null || conditions?.cond_game != null) {
            // Live time and game count share one row. With both descriptions present, the text
            // reads liveDesc(当前累计时长:cur_val)或者gameDesc(当前累计局数:cur_ct_val). If one description is
            // nullish, only the other part appears.
            mBinding?.relativeLayout3?.visibility = View.VISIBLE

            val liveStr = if (!isNullish(conditions?.cond_live?.desc)) {
                (conditions?.cond_live?.desc + "(当前累计时长:" + conditions?.cond_live?.cur_val + ")")
            } else ""
            val gameStr = if (!isNullish(conditions?.cond_game?.desc)) {
                (conditions?.cond_game?.desc + "(当前累计局数:" + conditions?.cond_game?.cur_ct_val + ")")
            } else ""
            val finalDesc = when {
                !isNullish(liveStr) -> liveStr + (if (!isNullish(gameStr)) "或者" else "") + gameStr
                else -> gameStr
            }
            mBinding?.textView3?.text = finalDesc

            // Passing either of the two counts as passing this row.
            if (conditions?.cond_live?.is_pass == true || conditions?.cond_game?.is_pass == true) {
                mBinding?.imageView3?.setImageResource(R.drawable.icon_family_create_require_adopt)
                mBinding?.textView3?.setTextColor(Color.parseColor("#333333"))
            } else {
                mBinding?.imageView3?.setImageResource(R.drawable.icon_family_create_require_not_satify)
                mBinding?.textView3?.setTextColor(Color.parseColor("#999999"))
            }
        }

        //展示玫瑰支付条件
        if (conditions?.cond_pay != null) {
            mBinding?.relativeLayout4?.visibility = View.VISIBLE
            mBinding?.textView5?.text = "${conditions.cond_pay?.need_rose ?: 0}"
            if (conditions.cond_pay?.is_pass == true) {
                mBinding?.imageView4?.setImageResource(R.drawable.icon_family_create_require_adopt)
                mBinding?.textView4?.setTextColor(Color.parseColor("#333333"))
                mBinding?.textView5?.setTextColor(Color.parseColor("#333333"))
            } else {
                mBinding?.imageView4?.setImageResource(R.drawable.icon_family_create_require_not_satify)
                mBinding?.textView4?.setTextColor(Color.parseColor("#999999"))
                mBinding?.textView5?.setTextColor(Color.parseColor("#999999"))
            }
            // The names are crossed: need holds total_rose and total holds need_rose. When
            // total_rose is greater than need_rose, the top-up link and the balance are hidden.
            // When it is equal or smaller, both are shown, with the balance formatted by
            // getPriceStr.
            val need = (conditions.cond_pay?.total_rose ?: 0)
            val total = (conditions.cond_pay?.need_rose ?: 0)
            if (need > total) {
                mBinding?.textView9?.visibility = View.GONE
                mBinding?.textView6?.visibility = View.GONE
            } else {
                mBinding?.textView9?.visibility = View.VISIBLE
                mBinding?.textView6?.visibility = View.VISIBLE
                mBinding?.textView6?.text =
                    "余额：" + getPriceStr((conditions.cond_pay?.total_rose ?: 0))
            }

        }
        //展示自定义家族说明
        if (conditions?.cond_garden?.is_pass == true && !isNullish(
                conditions?.cond_garden?.desc
            )
        ) {
            // The button label uses the garden description only when that condition passes and has
            // text; otherwise it falls back to 创建家族.
            mBinding?.textView7?.text = "${conditions?.cond_garden?.desc}"
            mBinding?.imageView5?.visibility = View.VISIBLE
        } else {
            mBinding?.imageView5?.visibility = View.GONE
            mBinding?.textView7?.text = "创建家族"
        }

        //展示按钮
        val isOpenCustomCreate = conditions?.cond_garden?.is_pass == true
        // The button is enabled only when every present condition passes. Absent conditions count
        // as met, and the live/game pair passes when both are absent or either one passes. A
        // cond_garden that is present but not passing also disables it.
        if ((conditions?.cond_risk == null || conditions.cond_risk?.is_pass == true)
            && (conditions?.cond_join == null || conditions.cond_join?.is_pass == true)
            && (conditions?.cond_pay == null || conditions.cond_pay?.is_pass == true)
            && ((conditions?.cond_live == null && conditions?.cond_game == null) || conditions?.cond_live?.is_pass == true || conditions?.cond_game?.is_pass == true)
            && (conditions?.cond_garden == null || conditions.cond_garden?.is_pass == true)
        ) {
            mBinding?.contentLayout?.isClickable = true
            // A passing garden condition switches to a custom blue background with yellow text
            // instead of the default shape.
            if (isOpenCustomCreate) {
                mBinding?.contentLayout?.setBackgroundResource(R.drawable.shape_create_family_ceil_blue)
                mBinding?.textView7?.setTextColor(Color.parseColor("#FFDD29"))
            } else {
                // Alpha is reset to 1 only in this default branch; the custom branches show the
                // state through the background instead.
                mBinding?.contentLayout?.alpha = 1.0f
                mBinding?.contentLayout?.setBackgroundResource(R.drawable.shape_create_family_ceil)
                mBinding?.textView7?.setTextColor(Color.WHITE)
            }
        } else {
            mBinding?.contentLayout?.isClickable = false
            if (isOpenCustomCreate) {
                mBinding?.contentLayout?.setBackgroundResource(R.drawable.shape_create_family_ceil_gray)
                mBinding?.textView7?.setTextColor(Color.parseColor("#999999"))
            } else {
                // The default disabled state keeps the normal shape at half opacity, while the
                // custom one uses a gray shape.
                mBinding?.contentLayout?.alpha = 0.5f
                mBinding?.contentLayout?.setBackgroundResource(R.drawable.shape_create_family_ceil)
                mBinding?.textView7?.setTextColor(Color.WHITE)
            }
        }
    }
}
