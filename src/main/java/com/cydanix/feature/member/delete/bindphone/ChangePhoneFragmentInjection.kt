/*
 * Sets a ChangePhoneFragment's bind_id from the "bind_id" String returned by VariableInjector, and
 * reports the fragment component type.
 */
package com.cydanix.feature.member.delete.bindphone

import injection.BaseInjection
import component.ComponentType
import androidx.annotation.Keep
import app.param.ParamType
import inject.VariableInjector
import com.google.gson.reflect.TypeToken

@Keep
class ChangePhoneFragmentInjection : BaseInjection<ChangePhoneFragment>() {
	override fun getType(): ComponentType {
		return ComponentType.FRAGMENT
	}

	/**
	 * bind_id is left unchanged when the injector returns null or the target is not a
	 * ChangePhoneFragment.
	 */
	override fun inject(target: Any, injector: VariableInjector) {
		(injector.getVariable<String, ChangePhoneFragment>(this, target as? ChangePhoneFragment, "bind_id", object : TypeToken<String>() {}.type, String::class, ParamType.AUTO) as String?)?.let { if (target is ChangePhoneFragment) target.bind_id = it }
	}
}
