/*
 * Shows a centered dialog that lists the requirements for creating a family, marks each as met or
 * not, and offers create, buy-roses and close actions. onCreateView inflates the views once,
 * builds the presenter with this dialog as its callback and asks it to fetch the conditions. The
 * presenter answers through showCreateCondition, which stores the condition and fills the rows.
 * The create button's click handler later reads that stored condition to pass the price and league
 * to the create screen.
 */
package com.cydanix.dranolor.dranolor_api.family.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.family.callback.FamilyCreateConditionCallback
import app.family3.FamilyCreateConditionPresenter
import app.live.cpgift.NavManager
import kotlin.math.roundToInt
import app.router.Router2
import level.LevelIconProvider
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.DialogCreateFamilyBinding
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyCreateCondition
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment

class FamilyCreateConditionDialog : BaseDialogFragment(),
    FamilyCreateConditionCallback {

    /**
     * Survives repeated onCreateView calls, so the views are inflated and the presenter built only
     * once per fragment instance.
     */
    private var mBinding: DialogCreateFamilyBinding? = null
    private var mPresenter: FamilyCreateConditionPresenter? = null
    /**
     * Stays null until the presenter calls showCreateCondition, so the create handler falls back
     * to 0 and "" before then.
     */
    private var mCondition: FamilyCreateCondition? = null

    private fun initView() {
        // showCreateCondition makes this button non-clickable unless all three conditions pass.
        mBinding?.iconOne?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Dismisses before navigating, and allows state loss so the dismiss does not throw
                // if state was already saved.
                dismissAllowingStateLoss()
                NavManager.navigateWithDefaults(FamilyCreateFragment().also {
                    val bundle = Bundle()
                    // A missing condition, pay section or league falls back to a price of 0 and an
                    // empty league name.
                    bundle.putInt("pay_price", mCondition?.cond_pay?.need_rose ?: 0)
                    bundle.putString("league", mCondition?.league?.name ?: "")
                    it.arguments = bundle
                })
            }
        })
        // This buy-roses link is visible only when the balance does not exceed the required price,
        // as decided in showCreateCondition.
        mBinding?.labelSeven?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                dismissAllowingStateLoss()
                Router2.navigateUrl("/pay/buy_rose_dialog")
            }
        })
        mBinding?.iconTwo?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                dismissAllowingStateLoss()
            }
        })
    }

    // Formats a rose count, abbreviating thousands as "k" and ten-thousands as "w"
    fun getPriceStr(price: Int): String {
        // Rounds to one decimal: 1234 gives 12.34, then 12, then "1.2k"; 25000 gives "2.5w"; 9960
        // rounds up to "10.0k", not "1.0w".
        return when {
            price < 1000 -> price.toString()
            price in 1000..9999 -> "${((price / 1000f * 10).roundToInt() / 10f)}k"
            price >= 10000 -> "${((price / 10000f * 10).roundToInt() / 10f)}w"
            else -> ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The null check keeps a second view creation from building another presenter or fetching
        // again.
        if (null == mBinding) {
            mBinding = DialogCreateFamilyBinding.inflate(inflater, container, false)
            mPresenter = FamilyCreateConditionPresenter(this)
            initView()
            mPresenter?.fetchCreateCondition()
        }
        return mBinding?.root
    }

    override fun onStart() {
        super.onStart()
        // Centers the window at full width and content height, with no padding and a transparent
        // background, so only the layout's own drawing shows.
        dialog?.window?.let {
            it.setGravity(Gravity.CENTER)
            it.decorView?.setPadding(0, 0, 0, 0)
            it.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * A null condition skips every row and leaves the create button disabled.
     */
    override fun showCreateCondition(condition: FamilyCreateCondition?) {
        mCondition = condition
        mBinding?.labelFour?.text = condition?.descriptions?:""

        if (condition?.cond_grade != null) {
            mBinding?.rowOne?.visibility = View.VISIBLE
            mBinding?.labelOne?.text = condition.cond_grade?.desc
            if (condition.cond_grade?.is_pass == true) {
                mBinding?.iconThree?.setImageResource(ResourceIds.resIdPass)
                mBinding?.labelOne?.setTextColor(Color.parseColor("#78331F"))
            } else {
                mBinding?.iconThree?.setImageResource(ResourceIds.resIdNotPass)
                mBinding?.labelOne?.setTextColor(Color.parseColor("#FF284E"))
            }

            // A level of 0 or less, or a missing level, hides the level badge.
            if ((condition.cond_grade?.cur_grade ?: 0) > 0) {
                mBinding?.familyLayout?.visibility = View.VISIBLE
                // The icon index groups levels by tens: level 25 gives 3, and level 9 gives 1.
                mBinding?.iconSeven?.setImageResource(LevelIconProvider.getLevelIcon((condition.cond_grade?.cur_grade?:0) / 10 + 1))
                mBinding?.labelEight?.text = "Lv.${condition.cond_grade?.cur_grade ?: 0}"
            } else {
                mBinding?.familyLayout?.visibility = View.GONE
            }

        }

        if (condition?.cond_join != null) {
            mBinding?.rowTwo?.visibility = View.VISIBLE
            mBinding?.labelTwo?.text = condition.cond_join?.desc

            if (condition.cond_join?.is_pass == true) {
                mBinding?.iconFour?.setImageResource(ResourceIds.resIdPass)
                mBinding?.labelTwo?.setTextColor(Color.parseColor("#78331F"))
            } else {
                mBinding?.iconFour?.setImageResource(ResourceIds.resIdNotPass)
                mBinding?.labelTwo?.setTextColor(Color.parseColor("#FF284E"))
            }
        }

        if (condition?.cond_pay != null) {
            mBinding?.rowThree?.visibility = View.VISIBLE
            // Shows the raw required count, while the balance below is abbreviated through
            // getPriceStr.
            mBinding?.labelSix?.text = (condition.cond_pay?.need_rose?:0).toString()

            if (condition.cond_pay?.is_pass == true) {
                mBinding?.iconFive?.setImageResource(ResourceIds.resIdPass)
                mBinding?.labelThree?.setTextColor(Color.parseColor("#78331F"))
                mBinding?.labelSix?.setTextColor(Color.parseColor("#78331F"))
            } else {
                mBinding?.iconFive?.setImageResource(ResourceIds.resIdNotPass)
                mBinding?.labelThree?.setTextColor(Color.parseColor("#FF284E"))
                mBinding?.labelSix?.setTextColor(Color.parseColor("#FF284E"))
            }

            // The comparison is strict, so a balance of 500 against a need of 500 still shows the
            // buy prompt and balance.
            if ((condition.cond_pay?.total_rose ?: 0) > (condition.cond_pay?.need_rose ?: 0)) {
                mBinding?.labelSeven?.visibility = View.GONE
                mBinding?.labelFive?.visibility = View.GONE
            } else {
                mBinding?.labelSeven?.visibility = View.VISIBLE
                mBinding?.labelFive?.visibility = View.VISIBLE
                mBinding?.labelFive?.text = "余额：${getPriceStr(condition.cond_pay?.total_rose?:0)}"
            }
        }

        // A missing section counts as not passed, so all three must be present and passed to
        // enable creation.
        if (condition != null && condition.cond_grade?.is_pass == true &&
            condition.cond_join?.is_pass == true &&
            condition.cond_pay?.is_pass == true
        ) {
            mBinding?.iconOne?.setImageResource(ResourceIds.resIdCreateEnabled)
            mBinding?.iconOne?.isClickable = true
        } else {
            mBinding?.iconOne?.setImageResource(ResourceIds.resIdCreateDisabled)
            mBinding?.iconOne?.isClickable = false
        }
    }
}
