/*
 * Abstract base for dialogs that show one gift-package offer: each subclass receives its content
 * as a single record through bindData and draws it.
 */
package com.cydanix.keepsake.dialog.cpgift

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import com.cydanix.feature.common.bean.bean.ActivityGift
import com.daltavia.core.uikit.containers.BaseDialogFragment

/**
 * CP 礼包活动 弹窗 基类
 */
abstract class CPGiftPackageActivityCommonDialog : BaseDialogFragment() {
    /**
     * Returns the superclass extras unchanged, so view models created in subclasses get the
     * default creation extras.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    abstract fun bindData(data: CPGiftPackageActivityDialogData)

    /**
     * Every field except deadLineTime is nullable, so subclasses must cope with missing titles,
     * gifts, prices, discount and product id.
     */
    data class CPGiftPackageActivityDialogData(
        val title1: String?,
        val title2: String?,
        val title3: String?,
        val deadLineTime: Long,
        val gift1: ActivityGift?,
        val gift2: ActivityGift?,
        val gift3: ActivityGift?,
        val gift4: ActivityGift?,
        val price: Int?,
        val original_price: Int?,
        val discount: String?,
        val product_id: String?
    )
}
