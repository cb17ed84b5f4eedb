/*
 * Copies named launch parameters into a TouristMomentPreviewFragment's properties. inject reads
 * each key through the VariableInjector with its TypeToken Type and Kotlin class. It writes only
 * non-null results, and only when the target is that fragment. The moment, video_info and
 * meta_type parameters are requested as ParamType.SERIALIZABLE, while the rest use ParamType.AUTO.
 * getType marks this injection as a fragment component.
 */
package com.daltavia.business.moment.tourist.ui.fragment

import injection.BaseInjection

import component.ComponentType

import androidx.annotation.Keep

import com.daltavia.business.moment.bean.ReplyNotification
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.feature.moment.common.bean.VideoInfo

import app.param.ParamType

import com.google.gson.reflect.TypeToken

import inject.VariableInjector

/**
 * Fills the fragment's properties from the parameters passed to it.
 */
@Keep
class TouristMomentPreviewFragmentInjection : BaseInjection<TouristMomentPreviewFragment>() {
    override fun getType(): ComponentType {
        return ComponentType.FRAGMENT
    }

    /**
     * These subclasses only carry a concrete generic Type for getVariable. Nullability markers are
     * lost in that Type, so Int? appears as java.lang.Integer.
     */
    class MomentType2 : TypeToken<Moment?>() {
    }

    class VideoInfoType : TypeToken<VideoInfo?>() {
    }

    class MomentIdType : TypeToken<String?>() {
    }

    class ImgPositionType : TypeToken<Int?>() {
    }

    class CommentIdType : TypeToken<String?>() {
    }

    class ContainerImmersiveType : TypeToken<Boolean?>() {
    }

    class ContainerStatusColorType : TypeToken<Int?>() {
    }

    class MetaTypeType : TypeToken<ReplyNotification.MetaType?>() {
    }

    class ComeFromType : TypeToken<String?>() {
    }

    override fun inject(target: Any, injector: VariableInjector) {
        // A safe cast. Any other target yields null, the lookups still run, and nothing is
        // assigned.
        val t: TouristMomentPreviewFragment? = target as? TouristMomentPreviewFragment
        // The getVariable type arguments are inferred from the call here rather than written out.
        var variable: Any? = injector.getVariable(this, t, "moment", MomentType2().type, Moment::class, ParamType.SERIALIZABLE)
        if (variable != null && t != null) {
            t.moment = variable as Moment?
        }
        variable = injector.getVariable(this, t, "img_position", ImgPositionType().type, Int::class, ParamType.AUTO)
        if (variable != null && t != null) {
            // img_position, container_immersive and container_status_color are cast to non-null
            // Int or Boolean. The injector must therefore return a boxed Integer or Boolean, since
            // a String value throws ClassCastException.
            t.img_position = variable as Int
        }
        variable = injector.getVariable(this, t, "container_immersive", ContainerImmersiveType().type, Boolean::class, ParamType.AUTO)
        if (variable != null && t != null) {
            t.container_immersive = variable as Boolean
        }
        variable = injector.getVariable(this, t, "container_status_color", ContainerStatusColorType().type, Int::class, ParamType.AUTO)
        if (variable != null && t != null) {
            t.container_status_color = variable as Int
        }
        variable = injector.getVariable(this, t, "video_info", VideoInfoType().type, VideoInfo::class, ParamType.SERIALIZABLE)
        if (variable != null && t != null) {
            t.videoInfo = variable as VideoInfo?
        }
        variable = injector.getVariable(this, t, "comment_id", CommentIdType().type, String::class, ParamType.AUTO)
        if (variable != null && t != null) {
            t.commentId = variable as String?
        }
        // meta_type is an enum-typed value read through SERIALIZABLE, and the cast requires
        // exactly ReplyNotification.MetaType.
        variable = injector.getVariable(this, t, "meta_type", MetaTypeType().type, ReplyNotification.MetaType::class, ParamType.SERIALIZABLE)
        if (variable != null && t != null) {
            t.metaType = variable as ReplyNotification.MetaType?
        }
        variable = injector.getVariable(this, t, "moment_id", MomentIdType().type, String::class, ParamType.AUTO)
        if (variable != null && t != null) {
            t.momentId = variable as String?
        }
        variable = injector.getVariable(this, t, "come_from", ComeFromType().type, String::class, ParamType.AUTO)
        if (variable != null && t != null) {
            // The come_from key fills mComeFrom. The parameter name and property name are
            // independent, so changing one does not move the other.
            t.mComeFrom = variable as String?
        }
    }
}
