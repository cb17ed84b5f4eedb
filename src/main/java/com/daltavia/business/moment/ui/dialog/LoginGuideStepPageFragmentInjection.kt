/*
 * Injection helper for LoginGuideStepPageFragment. It asks the injector for a "target_member"
 * variable typed as Member. When a value comes back and the target really is that fragment, it
 * stores the value in mTargetMember.
 */
package com.daltavia.business.moment.ui.dialog

import injection.BaseInjection
import component.ComponentType
import androidx.annotation.Keep
import app.param.ParamType
import com.cydanix.core.common.data.member.Member
import com.google.gson.reflect.TypeToken
import inject.VariableInjector

@Keep
class LoginGuideStepPageFragmentInjection: BaseInjection<LoginGuideStepPageFragment>() {
  override fun getType(): ComponentType {
    return ComponentType.FRAGMENT
  }

  override fun inject(target: Any, injector: VariableInjector) {
    var targetMemberNewValue = injector.getVariable<Member?, LoginGuideStepPageFragment>(this, target as? LoginGuideStepPageFragment, "target_member", MemberTypeToken().getType(), Member::class, ParamType.AUTO)
    // A null result leaves the fragment's current mTargetMember as it was.
    if (targetMemberNewValue != null && target is LoginGuideStepPageFragment) {
        target.mTargetMember = (targetMemberNewValue)
    }
  }

  /**
   * Subclassing TypeToken captures Member as a runtime Type, which getType() hands to the
   * injector.
   */
  class MemberTypeToken : TypeToken<Member>() {}
}
