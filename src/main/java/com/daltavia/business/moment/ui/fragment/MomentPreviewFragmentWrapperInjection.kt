/*
 * Copies six named variables from an injector onto a MomentPreviewFragmentWrapper. Each field
 * follows the same step. The code asks the injector for the value by key, passing a
 * TypeToken-derived type, the Kotlin class and a serialization mode. It assigns the value only
 * when both the value and the cast target are non-null. A field whose value comes back null keeps
 * whatever it held before.
 */
package com.daltavia.business.moment.ui.fragment

import androidx.annotation.Keep
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.feature.moment.common.bean.VideoInfo
import injection.BaseInjection
import inject.VariableInjector as Injector
import component.ComponentType as InjectionType
import app.param.ParamType as VariableSerializeType

@Keep
class MomentPreviewFragmentWrapperInjection : BaseInjection<MomentPreviewFragmentWrapper>() {
    /**
     * Marks this injection as targeting a fragment.
     */
    override fun getType(): InjectionType = InjectionType.FRAGMENT

    override fun inject(target: Any, injector: Injector) {
        // A safe cast, so a target of another type becomes null. Every assignment below is then
        // skipped, although getVariable is still called with the null target.
        val targetT = target as? MomentPreviewFragmentWrapper
        // Moment and VideoInfo are requested in SERIALIZABLE mode, while the Int, Boolean and
        // String values use AUTO.
        val moment = injector.getVariable<Moment, MomentPreviewFragmentWrapper>(this, targetT, "moment", MomentToken().type, Moment::class, VariableSerializeType.SERIALIZABLE) as Moment?
        if (moment != null && targetT != null) {
            targetT.moment = moment
        }
        // When the injector yields null for a key, the field keeps its previous value instead of
        // being reset.
        val imgPosition = injector.getVariable<Int, MomentPreviewFragmentWrapper>(this, targetT, "img_position", ImgPositionToken().type, Int::class, VariableSerializeType.AUTO) as Int?
        if (imgPosition != null && targetT != null) {
            targetT.img_position = imgPosition
        }
        val containerImmersive = injector.getVariable<Boolean, MomentPreviewFragmentWrapper>(this, targetT, "container_immersive", BooleanToken().type, Boolean::class, VariableSerializeType.AUTO) as Boolean?
        if (containerImmersive != null && targetT != null) {
            targetT.container_immersive = containerImmersive
        }
        // container_status_color is also an Int but goes through its own StatusColorToken rather
        // than ImgPositionToken.
        val containerStatusColor = injector.getVariable<Int, MomentPreviewFragmentWrapper>(this, targetT, "container_status_color", StatusColorToken().type, Int::class, VariableSerializeType.AUTO) as Int?
        if (containerStatusColor != null && targetT != null) {
            targetT.container_status_color = containerStatusColor
        }
        val videoInfo = injector.getVariable<VideoInfo, MomentPreviewFragmentWrapper>(this, targetT, "video_info", VideoInfoToken().type, VideoInfo::class, VariableSerializeType.SERIALIZABLE) as VideoInfo?
        if (videoInfo != null && targetT != null) {
            targetT.videoInfo = videoInfo
        }
        // Key and field name differ here, as with video_info above, so renaming either side breaks
        // the mapping.
        val comeFrom = injector.getVariable<String, MomentPreviewFragmentWrapper>(this, targetT, "come_from", StringToken().type, String::class, VariableSerializeType.AUTO) as String?
        if (comeFrom != null && targetT != null) {
            targetT.mComeFrom = comeFrom
        }
    }
}
