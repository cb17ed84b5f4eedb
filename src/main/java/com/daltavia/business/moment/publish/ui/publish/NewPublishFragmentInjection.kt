/*
 * Copies named parameters into a NewPublishFragment. inject looks up each key through the
 * VariableInjector and passes any non-null result to the matching setter. Each lookup gets the
 * runtime Type from one of the nested TypeToken subclasses, plus the Kotlin class of the expected
 * value, always with ParamType.AUTO. The nine lookups run in a fixed order and do not depend on
 * each other, so a missing key only skips its own setter.
 */
package com.daltavia.business.moment.publish.ui.publish

import androidx.annotation.Keep
import component.ComponentType
import inject.VariableInjector
import injection.BaseInjection
import app.param.ParamType
import com.google.gson.reflect.TypeToken

@Keep
class NewPublishFragmentInjection : BaseInjection<NewPublishFragment>() {
    /**
     * Each nested subclass lets TypeToken, which reads its own superclass's type argument, report
     * a concrete Type; inject passes that Type to getVariable.
     */
    internal class ImageUrlType : TypeToken<String>()

    internal class AvatarUrlType : TypeToken<String>()

    internal class VideoUrlType : TypeToken<String>()

    internal class NickNameType : TypeToken<String>()

    internal class SkinCarType : TypeToken<Boolean>()

    internal class MemberIdType : TypeToken<String>()

    internal class MomentIdType : TypeToken<String>()

    internal class ReplyUrlType : TypeToken<String>()

    internal class LiveShotType : TypeToken<Boolean>()

    @Override
    override
    /**
     * Marks this injection as targeting a fragment component.
     */
    fun getType(): ComponentType {
        return ComponentType.FRAGMENT
    }

    @Override
    override
    fun inject(target: Any, injector: VariableInjector) {
        // A target of another type becomes null here. The lookups still run with a null fragment,
        // but the fragment != null checks skip every setter.
        val fragment = target as? NewPublishFragment
        val type = ImageUrlType().type
        // The result is cast to String?, so an absent value gives null and skips the setter; with
        // no image_url, the fragment's image URL stays as it was.
        val string = injector.getVariable<Any, NewPublishFragment>(this, fragment, "image_url", type, String::class, ParamType.AUTO) as String?
        if (string != null && fragment != null) {
            fragment.setImageUrl(string)
        }
        val type2 = VideoUrlType().type
        val string2 = injector.getVariable<Any, NewPublishFragment>(this, fragment, "video_url", type2, String::class, ParamType.AUTO) as String?
        if (string2 != null && fragment != null) {
            fragment.setVideoUrl(string2)
        }
        val type3 = LiveShotType().type
        // Boolean flags use Boolean::class and a Boolean? cast, so a missing flag leaves the
        // fragment's value unchanged rather than setting it to false.
        val bool = injector.getVariable<Any, NewPublishFragment>(this, fragment, "is_live_shot", type3, Boolean::class, ParamType.AUTO) as Boolean?
        if (bool != null && fragment != null) {
            fragment.setLiveShot(bool)
        }
        val type4 = SkinCarType().type
        val bool2 = injector.getVariable<Any, NewPublishFragment>(this, fragment, "skin_car", type4, Boolean::class, ParamType.AUTO) as Boolean?
        if (bool2 != null && fragment != null) {
            fragment.setSkin_car(bool2)
        }
        val type5 = MemberIdType().type
        val string3 = injector.getVariable<Any, NewPublishFragment>(this, fragment, "member_id", type5, String::class, ParamType.AUTO) as String?
        if (string3 != null && fragment != null) {
            fragment.setMemberId(string3)
        }
        val type6 = MomentIdType().type
        val string4 = injector.getVariable<Any, NewPublishFragment>(this, fragment, "moment_id", type6, String::class, ParamType.AUTO) as String?
        if (string4 != null && fragment != null) {
            fragment.setMomentId(string4)
        }
        val type7 = ReplyUrlType().type
        // The key read here is image_url_old, and its value goes to setReply_url through the
        // ReplyUrlType token.
        val string5 = injector.getVariable<Any, NewPublishFragment>(this, fragment, "image_url_old", type7, String::class, ParamType.AUTO) as String?
        if (string5 != null && fragment != null) {
            fragment.setReply_url(string5)
        }
        val type8 = AvatarUrlType().type
        val string6 = injector.getVariable<Any, NewPublishFragment>(this, fragment, "avatar_url", type8, String::class, ParamType.AUTO) as String?
        if (string6 != null && fragment != null) {
            fragment.setAvatarUrl(string6)
        }
        val type9 = NickNameType().type
        val string7 = injector.getVariable<Any, NewPublishFragment>(this, fragment, "nick_name", type9, String::class, ParamType.AUTO) as String?
        if (string7 != null && fragment != null) {
            fragment.setNickNme(string7)
        }
    }
}
