/*
 * Fills the routed fields of a TouristMomentPreviewActivity from a VariableInjector. For each of
 * the nine fields it takes the same steps: it builds a runtime Type with a Gson TypeToken
 * subclass, asks the injector for the value under a string key with a ParamType, casts it, and
 * assigns it only when it is non-null. Because of that last step, a missing key leaves the field's
 * default in place. Several keys differ from the field names, such as video_info, come_from,
 * comment_id, meta_type and moment_id; these are the same strings initView uses when it builds the
 * preview route.
 */
package com.daltavia.business.moment.tourist.ui.activity

import injection.BaseInjection
import component.ComponentType
import androidx.annotation.Keep
import app.param.ParamType
import com.daltavia.business.moment.bean.ReplyNotification
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.feature.moment.common.bean.VideoInfo
import com.google.gson.reflect.TypeToken as TypeHolder
import inject.VariableInjector
import java.lang.reflect.Type

@Keep
class TouristMomentPreviewActivityInjection : BaseInjection<TouristMomentPreviewActivity>() {
    override fun inject(target: Any, injector: VariableInjector) {
        // A safe cast: if the target is another type, t is null, getVariable still receives null,
        // and every t?. assignment does nothing.
        var t = target as? TouristMomentPreviewActivity
        //inject moment from var
        var temp: Moment? = null
        // The anonymous subclass keeps the generic type Moment? at runtime, which a plain
        // Moment::class could not express.
        val momentType: Type = object : TypeHolder<Moment?>() {}.type
        // If the injector returns a value of another type, this cast throws a ClassCastException
        // instead of skipping the field.
        temp = injector.getVariable<Moment, TouristMomentPreviewActivity>(
            this,
            t,
            "moment",
            momentType,
            Moment::class,
            ParamType.SERIALIZABLE
        ) as Moment?
        if (temp != null) {
            // Only a non-null value replaces the field, so a missing key leaves moment null, and
            // an injected null cannot clear a value that is already set.
            t?.moment = temp
        }
        //inject img_position from var
        var temp1: Int? = null
        val temp1Type: Type = object : TypeHolder<Int?>() {}.type
        // Primitive and String keys use ParamType.AUTO, while moment, video_info and meta_type use
        // SERIALIZABLE, the same types initView passes to its route.
        temp1 = injector.getVariable<Int, TouristMomentPreviewActivity>(
            this,
            t,
            "img_position",
            temp1Type,
            Int::class,
            ParamType.AUTO
        ) as Int?
        if (temp1 != null) {
            // When the key is absent, img_position keeps its default of 0.
            t?.img_position = temp1
        }
        //inject container_immersive from var
        var temp2: Boolean? = null
        val temp2Type: Type = object : TypeHolder<Boolean?>() {}.type
        temp2 = injector.getVariable<Boolean, TouristMomentPreviewActivity>(
            this,
            t,
            "container_immersive",
            temp2Type,
            Boolean::class,
            ParamType.AUTO
        ) as Boolean?
        if (temp2 != null) {
            // When the key is absent, container_immersive stays true and container_status_color
            // stays Color.BLACK.
            t?.container_immersive = temp2
        }
        //inject container_status_color from var
        var temp3: Int? = null
        val temp3Type: Type = object : TypeHolder<Int?>() {}.type
        temp3 = injector.getVariable<Int, TouristMomentPreviewActivity>(
            this,
            t,
            "container_status_color",
            temp3Type,
            Int::class,
            ParamType.AUTO
        ) as Int?
        if (temp3 != null) {
            t?.container_status_color = temp3
        }
        //inject videoInfo from var
        var temp4: VideoInfo? = null
        val temp4Type: Type = object : TypeHolder<VideoInfo?>() {}.type
        temp4 = injector.getVariable<VideoInfo, TouristMomentPreviewActivity>(
            this,
            t,
            "video_info",
            temp4Type,
            VideoInfo::class,
            ParamType.SERIALIZABLE
        ) as VideoInfo?
        if (temp4 != null) {
            t?.videoInfo = temp4
        }
        //inject mComeFrom from var
        var temp5: String? = null
        val temp5Type: Type = object : TypeHolder<String?>() {}.type
        // The key is "come_from", not the field name. When it is absent, mComeFrom stays
        // "page_recom_moment" and initView uses the non-widget branch.
        temp5 = injector.getVariable<String, TouristMomentPreviewActivity>(
            this,
            t,
            "come_from",
            temp5Type,
            String::class,
            ParamType.AUTO
        ) as String?
        if (temp5 != null) {
            t?.mComeFrom = temp5
        }
        //inject commentId from var
        var temp6: String? = null
        val temp6Type: Type = object : TypeHolder<String?>() {}.type
        temp6 = injector.getVariable<String, TouristMomentPreviewActivity>(
            this,
            t,
            "comment_id",
            temp6Type,
            String::class,
            ParamType.AUTO
        ) as String?
        if (temp6 != null) {
            // When comment_id is absent, commentId stays null and is forwarded to the preview as
            // null.
            t?.commentId = temp6
        }
        //inject metaType from var
        var temp7: ReplyNotification.MetaType? = null
        val temp7Type: Type = object : TypeHolder<ReplyNotification.MetaType?>() {}.type
        temp7 = injector.getVariable<ReplyNotification.MetaType, TouristMomentPreviewActivity>(
            this,
            t,
            "meta_type",
            temp7Type,
            ReplyNotification.MetaType::class,
            ParamType.SERIALIZABLE
        ) as ReplyNotification.MetaType?
        if (temp7 != null) {
            // MetaType uses SERIALIZABLE, matching how initView passes meta_type.
            t?.metaType = temp7
        }
        //inject momentId from var
        var temp8: String? = null
        val temp8Type: Type = object : TypeHolder<String?>() {}.type
        // moment_id is only read by initView when come_from is "widget_jump".
        temp8 = injector.getVariable<String, TouristMomentPreviewActivity>(
            this,
            t,
            "moment_id",
            temp8Type,
            String::class,
            ParamType.AUTO
        ) as String?
        if (temp8 != null) {
            t?.momentId = temp8
        }
    }

    override fun getType(): ComponentType {
        // Marks the target as a fragment, which matches TouristMomentPreviewActivity extending
        // BaseImmersiveFragment.
        return ComponentType.FRAGMENT
    }
}
