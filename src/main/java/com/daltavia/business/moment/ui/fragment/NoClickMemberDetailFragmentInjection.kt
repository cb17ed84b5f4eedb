package com.daltavia.business.moment.ui.fragment

import androidx.annotation.Keep
import component.ComponentType
import inject.VariableInjector
import injection.BaseInjection

/**
 * The injection entry of NoClickMemberDetailFragment. The fragment keeps its route values
 * (target_id, moment_theme_id, create_momentbtn_visible, moment_type, member_detail_moment,
 * delete_comment_from_page) private and reads them from its arguments, which the router fills
 * from the route's parameters, so there is no field to set here.
 */
@Keep
class NoClickMemberDetailFragmentInjection : BaseInjection<NoClickMemberDetailFragment>() {
    override fun getType(): ComponentType {
        return ComponentType.FRAGMENT
    }

    override fun inject(target: Any, injector: VariableInjector) {
    }
}
