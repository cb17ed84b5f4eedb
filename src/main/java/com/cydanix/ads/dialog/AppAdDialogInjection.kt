package com.cydanix.ads.dialog

import androidx.annotation.Keep
import com.cydanix.ads.bean.AdInfo
import com.cydanix.core.common.inject.strategy.InjectStrategy
import injection.BaseInjection
import com.cydanix.core.common.target.TargetType

/**
 * Kept so the router can still find this class by name after shrinking; it only fills a dialog, so
 * it reports a fragment target.
 */
@Keep
class AppAdDialogInjection : BaseInjection<AppAdDialog>() {

    override fun getType(): TargetType {
        return TargetType.FRAGMENT
    }

    override fun inject(target: Any, injector: com.cydanix.core.common.router.template.Injector) {
        // A target of another type yields null, and the null-safe call below then leaves it
        // untouched.
        val dialog = target as? AppAdDialog
        val adInfo = injector.getVariable(
            this,
            dialog,
            "ad_info",
            AdInfoTypeToken().type,
            AdInfo::class,
            InjectStrategy.AUTO
        ) as AdInfo?
        if (adInfo != null) dialog?.setAdInfo(adInfo)
    }
}
