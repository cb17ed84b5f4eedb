/*
 * Copies five string parameters from a VariableInjector into a ReportCenterFragment's fields. For
 * each key it builds the reflected Type from a Gson TypeToken subclass and asks the injector for
 * the value with ParamType.AUTO. It assigns the value only when both the value and the fragment
 * are non-null. A missing parameter therefore leaves that field's current value untouched. The
 * keys are handled independently, one after another.
 */
package com.cydanix.feature.report

import androidx.annotation.Keep
import component.ComponentType
import inject.VariableInjector
import injection.BaseInjection
import app.param.ParamType
import java.lang.reflect.Type

@Keep
class ReportCenterFragmentInjection: BaseInjection<ReportCenterFragment>() {
    /**
     * Marks this injection as targeting a fragment component.
     */
    override fun getType(): ComponentType {
        return ComponentType.FRAGMENT
    }

    override fun inject(target: Any, injector: VariableInjector) {
        // A safe cast gives null for any other target type; the injector calls below still run,
        // but no field gets assigned.
        val fragment : ReportCenterFragment? = target as? ReportCenterFragment
        val fieldip = "member_id"
        val type: Type = MemberIdType().type
        // The `as String?` cast throws ClassCastException if the injector returns a non-null value
        // of another type; null passes through.
        val param = injector.getVariable<String, ReportCenterFragment>(this, fragment, fieldip, type, String::class, ParamType.AUTO) as String?
        param ?. let {
            fragment ?. let {
                // The member_id key lands in mTargetId, whereas the other keys go to fields named
                // like the key.
                it.mTargetId = param
            }
        }
        val fieldip2 = "report_source"
        val type2: Type = ReportSourceType().type
        val param2 = injector.getVariable<String, ReportCenterFragment>(this, fragment, fieldip2, type2, String::class, ParamType.AUTO) as String?
        param2 ?. let {
            fragment ?. let {
                it.report_source = param2
            }
        }
        val fieldip3 = "report_source_id"
        val type3: Type = ReportSourceIdType().type
        val param3 = injector.getVariable<String, ReportCenterFragment>(this, fragment, fieldip3, type3, String::class, ParamType.AUTO) as String?
        param3 ?. let {
            fragment ?. let {
                it.report_source_id = param3
            }
        }
        val fieldip4 = "report_content_category"
        val type4: Type = ReportContentCategoryType().type
        val param4 = injector.getVariable<String, ReportCenterFragment>(this, fragment, fieldip4, type4, String::class, ParamType.AUTO) as String?
        param4 ?. let {
            fragment ?. let {
                it.report_content_category = param4
            }
        }
        val fieldip5 = "report_meta_id"
        val type5: Type = ReportMetaIdType().type
        val param5 = injector.getVariable<String, ReportCenterFragment>(this, fragment, fieldip5, type5, String::class, ParamType.AUTO) as String?
        param5 ?. let {
            fragment ?. let {
                it.report_meta_id = param5
            }
        }
    }
}
