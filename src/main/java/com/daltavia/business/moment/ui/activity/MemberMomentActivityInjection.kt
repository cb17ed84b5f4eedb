/*
 * Copies routed parameters onto a MemberMomentActivity one key at a time, through the supplied
 * VariableInjector. Each run block requests a key with its TypeToken type and Kotlin class. It
 * assigns the field only when both the value and the cast target are non-null, so a missing
 * parameter leaves the activity's default in place.
 */
package com.daltavia.business.moment.ui.activity

import androidx.annotation.Keep

import com.google.gson.reflect.TypeToken

import com.daltavia.feature.moment.common.bean.MomentTheme

import injection.BaseInjection
import app.param.ParamType
import component.ComponentType as InjectType
import inject.VariableInjector as Injector

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
class MemberMomentActivityInjection : BaseInjection<MemberMomentActivity>() {
    override fun getType(): InjectType {
        return InjectType.ACTIVITY
    }

    /**
     * A target that is not a MemberMomentActivity makes activity null, and every block then
     * returns without assigning anything.
     */
    override fun inject(target: Any, injector: Injector) {
        val activity = target as? MemberMomentActivity
        run {
            val variable = injector.getVariable<String, MemberMomentActivity>(
                this, activity,
                "member_id",
                object : TypeToken<String>() {}.type,
                String::class,
                ParamType.AUTO
            ) as String?
            if (variable == null || activity == null) return@run
            activity!!.memberId = variable
        }
        run {
            val variable = injector.getVariable<String, MemberMomentActivity>(
                this, activity,
                "delete_comment_from_page",
                object : TypeToken<String>() {}.type,
                String::class,
                ParamType.AUTO
            ) as String?
            if (variable == null || activity == null) return@run
            activity!!.deleteCommentFromPage = variable
        }
        run {
            val variable = injector.getVariable<MomentTheme, MemberMomentActivity>(
                this, activity,
                "moment_theme",
                object : TypeToken<MomentTheme>() {}.type,
                MomentTheme::class,
                ParamType.AUTO
            ) as MomentTheme?
            if (variable == null || activity == null) return@run
            activity!!.momentTheme = variable
        }
        // A missing moment_type leaves momentType at the member default, so the activity stays in
        // member mode instead of theme mode.
        run {
            val variable = injector.getVariable<Int, MemberMomentActivity>(
                this, activity,
                "moment_type",
                object : TypeToken<Int>() {}.type,
                Int::class,
                ParamType.AUTO
            ) as Int?
            if (variable == null || activity == null) return@run
            activity!!.momentType = variable
        }
        // The out_come_type key feeds selectMoment, which the activity compares with select_moment
        // to enter select mode.
        run {
            val variable = injector.getVariable<String, MemberMomentActivity>(
                this, activity,
                "out_come_type",
                object : TypeToken<String>() {}.type,
                String::class,
                ParamType.AUTO
            ) as String?
            if (variable == null || activity == null) return@run
            activity!!.selectMoment = variable
        }
    }
}
