/*
 * Router injection for MemberInfoFragmentNew. inject reads the route parameters id, tab_position,
 * from and hide_say_hi from the injector and assigns them to the fragment's fields.
 */
package com.cydanix.member.info.frament

import androidx.annotation.Keep
import injection.BaseInjection
import lib.kit.core.router.injection.injector.Injector
import lib.kit.core.router.type.TargetType
import lib.kit.core.router.variable.strategy.InjectStrategy

@Keep
class MemberInfoFragmentNewInjection : BaseInjection<MemberInfoFragmentNew>() {
    override fun getType(): TargetType {
        return TargetType.FRAGMENT
    }

    override fun inject(target: Any, injector: Injector) {
        // A target of another type leaves mifn null, so every assignment below is skipped.
        val mifn = target as? MemberInfoFragmentNew
        // A field is only written when the injector returns a non-null value, so a missing
        // parameter leaves that field as it was.
        injector.getVariable(this, mifn, "id", IdTypeToken().type, String::class, InjectStrategy.AUTO)?.let { mifn?.mMemberId = it }
        injector.getVariable(this, mifn, "tab_position", TabPositionTypeToken().type, Int::class, InjectStrategy.AUTO)?.let { mifn?.initTabIndex = it }
        injector.getVariable(this, mifn, "from", FromTypeToken().type, String::class, InjectStrategy.AUTO)?.let { mifn?.fromPage = it }
        injector.getVariable(this, mifn, "hide_say_hi", HideSayHiTypeToken().type, Boolean::class, InjectStrategy.AUTO)?.let { mifn?.hideSayHi = it }
    }
}
