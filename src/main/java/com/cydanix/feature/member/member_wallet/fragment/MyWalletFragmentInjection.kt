/*
 * Fills a MyWalletFragment's mMemberId from the injector's "member_id" variable, requested as a
 * String with the type from MyWalletMemberIdTypeToken. getType marks it as a fragment component.
 */
package com.cydanix.feature.member.member_wallet.fragment

import androidx.annotation.Keep
import component.ComponentType
import inject.VariableInjector
import injection.BaseInjection
import app.param.ParamType
import java.lang.reflect.Type

/**
 * Keep stops shrinkers from stripping or renaming this class.
 */
@Keep
class MyWalletFragmentInjection : BaseInjection<MyWalletFragment>() {
    override fun getType(): ComponentType {
        return ComponentType.FRAGMENT;
    }

    override fun inject(target: Any, injector: VariableInjector) {
        val instance: com.cydanix.feature.member.member_wallet.fragment.MyWalletFragment? =
            target as? com.cydanix.feature.member.member_wallet.fragment.MyWalletFragment;
        // 成员变量 memberId
        val memberIdType: Type = MyWalletMemberIdTypeToken().type
        // If the injector returns a non-null value that is not a String, the as String? cast
        // throws.
        val memberId_ = injector.getVariable<String, MyWalletFragment>(
            this,
            instance,
            "member_id",
            memberIdType,
            String::class,
            ParamType.AUTO
        ) as String?;
        // The field is assigned only when both the value and the fragment are present; otherwise
        // it stays untouched.
        if ((memberId_ != null && instance != null)) {
            instance.mMemberId = memberId_;
        }

    }

}
