/*
 * A settings dialog where the user picks how long the gift wall stays visible: 7 days, 30 days or
 * without limit. The current value arrives through bindSetting, is drawn as a selected icon by
 * updateView, and tapping a row only records a pending choice in selectedShowGiftWallDays. The
 * confirm button hands that choice to the save listener only when it differs from the bound value;
 * the other button just dismisses. Once the user has touched anything, later bindSetting calls
 * stop redrawing so they cannot overwrite the pending selection.
 */
package com.daltavia.business.gift.api.giftwall.dialog

import res.AppConfigProvider
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import scheduling.DelayedTaskRunner
import com.daltavia.business.gift.api.databinding.DialogGiftWallSettingBinding
import com.daltavia.business.gift.api.giftwall.bean.GiftWallSettingBean
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment

class GiftWallSettingDialog : BaseDialogFragment() {
    /**
     * Created once in onCreateView and reused, so initView and its listeners run a single time per
     * dialog instance.
     */
    private var binding: DialogGiftWallSettingBinding? = null

    /**
     * Last value passed to bindSetting, used both for the initial drawing and as the baseline the
     * confirm button compares against.
     */
    private var giftWallSetting: GiftWallSettingBean? = null

    private var saveSettingListener: ((Int) -> Unit)? = null

    /**
     * Stays null until a row is tapped, in which case confirm saves nothing.
     */
    private var selectedShowGiftWallDays: Int? = null

    /**
     * Set by every click handler; after that, bindSetting still stores the new setting but no
     * longer refreshes the icons.
     */
    private var hasOp = false

    private fun initView() {
        giftWallSetting?.let { setting ->
            updateView(setting.show_gift_wall_days)
        }

        // Dismiss without saving; the pending selection is discarded with the dialog.
        binding?.settingText1?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                hasOp = true

                dismissAllowingStateLoss()
            }
        })

        binding?.settingText2?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                hasOp = true

                // Example: bound value 30, user taps the 7-day row, so the listener gets 7;
                // tapping the 30-day row again gives no call.
                if (selectedShowGiftWallDays != giftWallSetting?.show_gift_wall_days) {
                    selectedShowGiftWallDays?.let { saveSettingListener?.invoke(it) }
                }
                dismissAllowingStateLoss()
            }
        })

        // Row and image numbers do not line up: layout3 is 7 days, layout2 is 30 days and layout4
        // is no limit, matching the image mapping in updateView.
        binding?.settingLayout3?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                hasOp = true

                selectSetting(SETTING_DAY_7)
            }
        })
        binding?.settingLayout2?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                hasOp = true

                selectSetting(SETTING_DAY_30)
            }
        })
        binding?.settingLayout4?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                hasOp = true

                selectSetting(SETTING_DAY_WITHOUT_LIMIT)
            }
        })
    }

    private fun selectSetting(value: Int) {
        selectedShowGiftWallDays = value

        updateView(value)
    }

    /**
     * Each case marks exactly one row selected; 7 lights settingImage2, 30 lights settingImage1, 0
     * lights settingImage3. Any other value, including null, clears all three.
     */
    private fun updateView(selectedSetting: Int?) {
        binding?.apply {
            when (selectedSetting) {
                SETTING_DAY_7 -> {
                    settingImage2.setImageResource(AppConfigProvider.selectedIcon)
                    settingImage1.setImageResource(AppConfigProvider.unselectedIcon)
                    settingImage3.setImageResource(AppConfigProvider.unselectedIcon)
                }

                SETTING_DAY_30 -> {
                    settingImage1.setImageResource(AppConfigProvider.selectedIcon)
                    settingImage2.setImageResource(AppConfigProvider.unselectedIcon)
                    settingImage3.setImageResource(AppConfigProvider.unselectedIcon)
                }

                SETTING_DAY_WITHOUT_LIMIT -> {
                    settingImage3.setImageResource(AppConfigProvider.selectedIcon)
                    settingImage2.setImageResource(AppConfigProvider.unselectedIcon)
                    settingImage1.setImageResource(AppConfigProvider.unselectedIcon)
                }

                else -> {
                    settingImage3.setImageResource(AppConfigProvider.unselectedIcon)
                    settingImage2.setImageResource(AppConfigProvider.unselectedIcon)
                    settingImage1.setImageResource(AppConfigProvider.unselectedIcon)
                }
            }
        }
    }

    /**
     * The setting is stored even when the view is not refreshed, so a later confirm compares
     * against the newest bound value.
     */
    fun bindSetting(setting: GiftWallSettingBean?) {
        giftWallSetting = setting

        if (hasOp) {
            return
        }

        // The redraw goes through DelayedTaskRunner; if binding is still null when it runs,
        // updateView does nothing, and initView applies the stored setting once the view exists.
        DelayedTaskRunner.runDelayed {
            updateView(setting?.show_gift_wall_days)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (this.binding == null) {
            binding = DialogGiftWallSettingBinding.inflate(inflater, container, false)
            initView()
        }

        return binding?.root
    }

    /**
     * Centres the window, strips its background and padding, and blocks dismissal by tapping
     * outside, so only the two buttons close it.
     */
    override fun onStart() {
        dialog?.window?.attributes?.let {
            it.gravity = Gravity.CENTER
        }
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.setCanceledOnTouchOutside(false)
        super.onStart()
    }

    fun setOnSaveSettingClickListener(saveSettingListener: (Int) -> Unit) {
        this.saveSettingListener = saveSettingListener
    }

    companion object {
        private const val TAG = "GiftWallSettingDialog"

        const val SETTING_DAY_7 = 7
        const val SETTING_DAY_30 = 30
        /**
         * Zero stands for no limit, the same value the bean carries.
         */
        const val SETTING_DAY_WITHOUT_LIMIT = 0

        /**
         * The setting and save listener are supplied afterwards through bindSetting and
         * setOnSaveSettingClickListener.
         */
        fun newInstance(): GiftWallSettingDialog {
            return GiftWallSettingDialog()
        }
    }
}
