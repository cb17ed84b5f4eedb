/*
 * Copies launch parameters from a VariableInjector into the fields of a MomentInputTextActivity.
 * For each parameter key, inject builds the full Java Type with a Gson TypeToken and asks the
 * injector for a value. It writes the value into the matching field only when both the value and
 * the cast target are non-null. Each key is handled on its own, in a fixed order, with no state
 * shared between them. A key that yields null leaves that field at whatever value it already held.
 */
package com.daltavia.business.moment.ui.activity

import injection.BaseInjection
import component.ComponentType
import androidx.annotation.Keep
import app.param.ParamType
import com.daltavia.business.moment.view.input.MomentInputTextView
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.feature.moment.common.bean.MomentComment
import com.google.gson.reflect.TypeToken
import inject.VariableInjector

/**
 * The androidx Keep annotation stops code shrinking from removing or renaming this class.
 */
@Keep
class MomentInputTextActivityInjection : BaseInjection<MomentInputTextActivity>() {

    /**
     * Reports that this injection targets an activity component.
     */
    override fun getType(): ComponentType = ComponentType.ACTIVITY

    override fun inject(target: Any, injector: VariableInjector) {
        // A safe cast, so a target of any other type gives null. The lookups below still run, but
        // no field is assigned.
        val instance = target as? MomentInputTextActivity

        // The anonymous TypeToken subclass captures the full Type object that is passed to
        // getVariable with the KClass and the key.
        val fromPageType = object : TypeToken<String>() {}.type
        // The result is cast to a nullable String, so a missing "from_page" value gives null
        // rather than an exception.
        val fromPage = injector.getVariable<String, MomentInputTextActivity>(this, instance, "from_page", fromPageType, String::class, ParamType.AUTO) as String?
        if (fromPage != null && instance != null) {
            instance.mFromPage = fromPage
        }
        val momentType = object : TypeToken<Moment>() {}.type
        val moment = injector.getVariable<Moment, MomentInputTextActivity>(this, instance, "moment", momentType, Moment::class, ParamType.AUTO) as Moment?
        if (moment != null && instance != null) {
            instance.mMoment = moment
        }
        val momentPositionType = object : TypeToken<Int>() {}.type
        // A missing value gives null, not 0. The null check below then keeps mMomentPosition at
        // its existing value instead of overwriting it with zero.
        val momentPosition = injector.getVariable<Int, MomentInputTextActivity>(this, instance, "moment_position", momentPositionType, Int::class, ParamType.AUTO) as Int?
        if (momentPosition != null && instance != null) {
            instance.mMomentPosition = momentPosition
        }
        val commentType = object : TypeToken<MomentComment>() {}.type
        val comment = injector.getVariable<MomentComment, MomentInputTextActivity>(this, instance, "comment", commentType, MomentComment::class, ParamType.AUTO) as MomentComment?
        if (comment != null && instance != null) {
            instance.mComment = comment
        }
        val commentModelType = object : TypeToken<MomentInputTextView.CommentModel>() {}.type
        // The nested CommentModel type from MomentInputTextView is resolved the same way as the
        // plain bean types.
        val commentModel = injector.getVariable<MomentInputTextView.CommentModel, MomentInputTextActivity>(this, instance, "comment_model", commentModelType, MomentInputTextView.CommentModel::class, ParamType.AUTO) as MomentInputTextView.CommentModel?
        if (commentModel != null && instance != null) {
            instance.mCommentModel = commentModel
        }
        val editDefaultTextType = object : TypeToken<String>() {}.type
        val editDefaultText = injector.getVariable<String, MomentInputTextActivity>(this, instance, "edit_default_text", editDefaultTextType, String::class, ParamType.AUTO) as String?
        if (editDefaultText != null && instance != null) {
            instance.mEditDefaultText = editDefaultText
        }
        val editHintTextType = object : TypeToken<String>() {}.type
        val editHintText = injector.getVariable<String, MomentInputTextActivity>(this, instance, "edit_hint_text", editHintTextType, String::class, ParamType.AUTO) as String?
        if (editHintText != null && instance != null) {
            instance.mEditHintText = editHintText
        }
        val isEmojiStatusType = object : TypeToken<Boolean>() {}.type
        // A Boolean? is used, so an absent "is_emoji_status" leaves mIsEmojiStatus untouched
        // rather than forcing false.
        val isEmojiStatus = injector.getVariable<Boolean, MomentInputTextActivity>(this, instance, "is_emoji_status", isEmojiStatusType, Boolean::class, ParamType.AUTO) as Boolean?
        if (isEmojiStatus != null && instance != null) {
            instance.mIsEmojiStatus = isEmojiStatus
        }
        val recomStatPageType = object : TypeToken<String>() {}.type
        val recomStatPage = injector.getVariable<String, MomentInputTextActivity>(this, instance, "recom_stat_page", recomStatPageType, String::class, ParamType.AUTO) as String?
        if (recomStatPage != null && instance != null) {
            instance.mRecomStatPage = recomStatPage
        }
        val recomStatIdType = object : TypeToken<String>() {}.type
        val recomStatId = injector.getVariable<String, MomentInputTextActivity>(this, instance, "recom_stat_id", recomStatIdType, String::class, ParamType.AUTO) as String?
        if (recomStatId != null && instance != null) {
            instance.mRecomStatId = recomStatId
        }
        val ridType = object : TypeToken<String>() {}.type
        // The keys "rid" and "exp_id" map to fields named rid and exp_id, without the m prefix
        // used by the other fields.
        val rid = injector.getVariable<String, MomentInputTextActivity>(this, instance, "rid", ridType, String::class, ParamType.AUTO) as String?
        if (rid != null && instance != null) {
            instance.rid = rid
        }
        val expIdType = object : TypeToken<String>() {}.type
        val expId = injector.getVariable<String, MomentInputTextActivity>(this, instance, "exp_id", expIdType, String::class, ParamType.AUTO) as String?
        if (expId != null && instance != null) {
            instance.exp_id = expId
        }
    }
}
