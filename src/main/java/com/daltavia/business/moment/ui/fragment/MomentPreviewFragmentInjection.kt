/*
 * Copies navigation arguments into the public properties of a MomentPreviewFragment. The injector
 * calls inject with a target and a VariableInjector, and each of the twelve keys is looked up
 * through getVariable. Each lookup passes the key string, the Gson TypeToken type of one nested
 * class and the Kotlin class, and the result is cast and assigned to the matching property.
 * Moment, VideoInfo and ReplyNotification.MetaType are read as SERIALIZABLE. The Int, Boolean and
 * String values are read as AUTO.
 */
package com.daltavia.business.moment.ui.fragment

import androidx.annotation.Keep
import com.daltavia.business.moment.bean.ReplyNotification
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.feature.moment.common.bean.VideoInfo
import component.ComponentType
import inject.VariableInjector
import injection.BaseInjection
import app.param.ParamType
import com.google.gson.reflect.TypeToken

@Keep
class MomentPreviewFragmentInjection : BaseInjection<MomentPreviewFragment>() {

    /**
     * Reports this injection as being for a fragment component; inject itself never consults this
     * value.
     */
    override fun getType(): ComponentType {
        return ComponentType.FRAGMENT
    }

    // Each argument is applied only when the injector supplies a value and the target is a MomentPreviewFragment.
    override fun inject(target: Any, injector: VariableInjector) {
        // The safe cast gives null instead of throwing for a foreign target, but every getVariable
        // call below still runs and receives that null fragment.
        val fragment = target as? MomentPreviewFragment

        (injector.getVariable<Moment, MomentPreviewFragment>(this, fragment, "moment", MomentType().type, Moment::class, ParamType.SERIALIZABLE) as Moment?)?.let {
                result ->
            fragment?.moment = result
        }

        (injector.getVariable<Int, MomentPreviewFragment>(this, fragment, "img_position", ImgPositionType().type, Int::class, ParamType.AUTO) as Int?)?.let {
                result ->
            fragment?.img_position = result
        }

        (injector.getVariable<Boolean, MomentPreviewFragment>(this, fragment, "container_immersive", ContainerImmersiveType().type, Boolean::class, ParamType.AUTO) as Boolean?)?.let {
                result ->
            fragment?.container_immersive = result
        }
        (injector.getVariable<Int, MomentPreviewFragment>(this, fragment, "container_status_color", ContainerStatusColorType().type, Int::class, ParamType.AUTO) as Int?)?.let {
                result ->
            fragment?.container_status_color = result
        }
        (injector.getVariable<VideoInfo, MomentPreviewFragment>(this, fragment, "video_info", VideoInfoType().type, VideoInfo::class, ParamType.SERIALIZABLE) as VideoInfo?)?.let {
                result ->
            fragment?.videoInfo = result
        }

        (injector.getVariable<String, MomentPreviewFragment>(this, fragment, "comment_id", CommentIdType().type, String::class, ParamType.AUTO) as String?)?.let {
                result ->
            fragment?.commentId = result
        }

        (injector.getVariable<ReplyNotification.MetaType, MomentPreviewFragment>(this, fragment, "meta_type", MetaTypeType().type, ReplyNotification.MetaType::class, ParamType.SERIALIZABLE) as ReplyNotification.MetaType?)?.let {
                result ->
            fragment?.metaType = result
        }

        (injector.getVariable<String, MomentPreviewFragment>(this, fragment, "moment_id", MomentIdType().type, String::class, ParamType.AUTO) as String?)?.let {
                result ->
            fragment?.momentId = result
        }

        (injector.getVariable<String, MomentPreviewFragment>(this, fragment, "come_from", ComeFromType().type, String::class, ParamType.AUTO) as String?)?.let {
                result ->
            fragment?.mComeFrom = result
        }

        (injector.getVariable<Int, MomentPreviewFragment>(this, fragment, "width", WidthType().type, Int::class, ParamType.AUTO) as Int?)?.let {
                result ->
            fragment?.width = result
        }

        (injector.getVariable<Int, MomentPreviewFragment>(this, fragment, "height", HeightType().type, Int::class, ParamType.AUTO) as Int?)?.let {
                result ->
            fragment?.height = result
        }
        (injector.getVariable<Int, MomentPreviewFragment>(this, fragment, "tab_id", TabIdType().type, Int::class, ParamType.AUTO) as Int?)?.let {
                result ->
            fragment?.tabId = result
        }
    }

    /**
     * Each nested class subclasses Gson's TypeToken so that its generic argument survives erasure
     * and can be read back through .type. Classes with the same argument, such as the four Int
     * tokens, are still kept separate, one per key.
     */
    class MomentType : TypeToken<Moment>()

    class ImgPositionType : TypeToken<Int>()

    class ContainerImmersiveType : TypeToken<Boolean>()

    class ContainerStatusColorType : TypeToken<Int>()

    class VideoInfoType : TypeToken<VideoInfo>()

    class CommentIdType : TypeToken<String>()

    class MetaTypeType : TypeToken<ReplyNotification.MetaType>()

    class MomentIdType : TypeToken<String>()

    class ComeFromType : TypeToken<String>()

    class WidthType : TypeToken<Int>()

    class HeightType : TypeToken<Int>()

    class TabIdType : TypeToken<Int>()
}
