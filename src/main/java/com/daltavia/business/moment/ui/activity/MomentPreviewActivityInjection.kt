/*
 * Copies twelve named values from a VariableInjector into the fields of a MomentPreviewActivity.
 * inject asks for each key in turn, passing the key, a Type taken from a nested TypeToken
 * subclass, the Kotlin class and a ParamType. It writes the field only when the returned value is
 * non-null, so a missing value leaves that field as it was. The nested token classes exist only to
 * supply those Type objects.
 */
package com.daltavia.business.moment.ui.activity

import injection.BaseInjection
import component.ComponentType
import androidx.annotation.Keep
import com.daltavia.business.moment.bean.ReplyNotification
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.feature.moment.common.bean.VideoInfo
import com.google.gson.reflect.TypeToken
import app.param.ParamType
import inject.VariableInjector

/**
 * Keep lets this class and its name survive code shrinking.
 */
@Keep
class MomentPreviewActivityInjection : BaseInjection<MomentPreviewActivity>() {

    /**
     * Returns ComponentType.FRAGMENT as this injection's component kind.
     */
    override fun getType() = ComponentType.FRAGMENT

    /**
     * Each getVariable result is cast to the nullable field type, and a null result skips the
     * assignment. For example, an absent "width" leaves width at whatever the activity already
     * holds. Lookups run in a fixed order, from moment to tab_id. No assignment reads another
     * field. Moment, VideoInfo and MetaType use ParamType.SERIALIZABLE, while ints, booleans and
     * strings use AUTO.
     */
    override fun inject(target: Any, injector: VariableInjector) {
        // This is a safe cast. If target is another type, obj is null, getVariable is still called
        // for every key, and the obj?. assignments drop every result.
        val obj = target as? MomentPreviewActivity
        (injector.getVariable<Moment, MomentPreviewActivity>(
            this, obj,
            "moment",
            MomentType2().type,
            Moment::class,
            ParamType.SERIALIZABLE
        ) as Moment?)?.let { obj?.moment = it }
        (injector.getVariable<Int, MomentPreviewActivity>(
            this, obj,
            "img_position",
            ImgPositionType().type,
            Int::class,
            ParamType.AUTO
        ) as Int?)?.let { obj?.img_position = it }
        (injector.getVariable<Boolean, MomentPreviewActivity>(
            this, obj,
            "container_immersive",
            ContainerImmersiveType().type,
            Boolean::class,
            ParamType.AUTO
        ) as Boolean?)?.let { obj?.container_immersive = it }
        (injector.getVariable<Int, MomentPreviewActivity>(
            this, obj,
            "container_status_color",
            ContainerStatusColorType().type,
            Int::class,
            ParamType.AUTO
        ) as Int?)?.let { obj?.container_status_color = it }
        (injector.getVariable<VideoInfo, MomentPreviewActivity>(
            this, obj,
            "video_info",
            VideoInfoType().type,
            VideoInfo::class,
            ParamType.SERIALIZABLE
        ) as VideoInfo?)?.let { obj?.videoInfo = it }
        (injector.getVariable<String, MomentPreviewActivity>(
            this, obj,
            "come_from",
            ComeFromType().type,
            String::class,
            ParamType.AUTO
        ) as String?)?.let { obj?.mComeFrom = it }
        (injector.getVariable<String, MomentPreviewActivity>(
            this, obj,
            "comment_id",
            CommentIdType().type,
            String::class,
            ParamType.AUTO
        ) as String?)?.let { obj?.commentId = it }
        (injector.getVariable<ReplyNotification.MetaType, MomentPreviewActivity>(
            this, obj,
            "meta_type",
            MetaTypeType().type,
            ReplyNotification.MetaType::class,
            ParamType.SERIALIZABLE
        ) as ReplyNotification.MetaType?)?.let { obj?.metaType = it }
        (injector.getVariable<String, MomentPreviewActivity>(
            this, obj,
            "moment_id",
            MomentIdType().type,
            String::class,
            ParamType.AUTO
        ) as String?)?.let { obj?.momentId = it }
        (injector.getVariable<Int, MomentPreviewActivity>(
            this, obj,
            "width",
            WidthType().type,
            Int::class,
            ParamType.AUTO
        ) as Int?)?.let { obj?.width = it }
        (injector.getVariable<Int, MomentPreviewActivity>(
            this, obj,
            "height",
            HeightType().type,
            Int::class,
            ParamType.AUTO
        ) as Int?)?.let { obj?.height = it }
        (injector.getVariable<Int, MomentPreviewActivity>(
            this, obj,
            "tab_id",
            TabIdType().type,
            Int::class,
            ParamType.AUTO
        ) as Int?)?.let { obj?.tabId = it }
    }

    // Subclasses that capture the generic type of each injected field
    class MomentType2 : TypeToken<Moment>()

    /**
     * Each token class pairs with one key in inject. At runtime the Int and Boolean tokens carry
     * the boxed java.lang types, while the Kotlin class is passed beside them.
     */
    class ImgPositionType : TypeToken<Int>()

    class ContainerImmersiveType : TypeToken<Boolean>()

    class ContainerStatusColorType : TypeToken<Int>()

    class VideoInfoType : TypeToken<VideoInfo>()

    class ComeFromType : TypeToken<String>()

    class CommentIdType : TypeToken<String>()

    /**
     * This token is for the nested ReplyNotification.MetaType and is read with SERIALIZABLE.
     */
    class MetaTypeType : TypeToken<ReplyNotification.MetaType>()

    class MomentIdType : TypeToken<String>()

    class WidthType : TypeToken<Int>()

    class HeightType : TypeToken<Int>()

    /**
     * This is the last token, for tab_id. A new injected field needs both a getVariable block in
     * inject and its own token class here.
     */
    class TabIdType : TypeToken<Int>()
}
