/*
 * Copies three string parameters, keyed "memberId", "report_source" and "report_source_id", from a
 * VariableInjector into the matching fields of a ReportCenterFragment.
 */
package com.cydanix.msg.msg_api.conversation

import injection.BaseInjection
import component.ComponentType
import androidx.annotation.Keep
import app.param.ParamType
import com.google.gson.reflect.TypeToken
import inject.VariableInjector

@Keep
class ReportCenterFragmentInjection : BaseInjection<ReportCenterFragment>() {
    override fun getType(): ComponentType {
        return ComponentType.FRAGMENT
    }

    override fun inject(target: Any, injector: VariableInjector) {
        // A target of another type gives null here. The variables are still fetched but nothing is
        // assigned.
        val it: ReportCenterFragment? = target as? ReportCenterFragment
        val mTargetId = injector.getVariable<String, ReportCenterFragment>(this,
            it,
            "memberId",
            object : TypeToken<String?>() {}.type,
            String::class,
            ParamType.AUTO)
        // A null value leaves the field's current value in place instead of clearing it.
        if (mTargetId != null && it != null) {
            it.mTargetId = mTargetId
        }
        val mReportSource = injector.getVariable<String, ReportCenterFragment>(this,
            it,
            "report_source",
            object : TypeToken<String?>() {}.type,
            String::class,
            ParamType.AUTO)
        if (mReportSource != null && it != null) {
            it.mReportSource = mReportSource
        }
        val mReportSourceID = injector.getVariable<String, ReportCenterFragment>(this,
            it,
            "report_source_id",
            object : TypeToken<String?>() {}.type,
            String::class,
            ParamType.AUTO)
        if (mReportSourceID != null && it != null) {
            it.mReportSourceID = mReportSourceID
        }
    }
}
