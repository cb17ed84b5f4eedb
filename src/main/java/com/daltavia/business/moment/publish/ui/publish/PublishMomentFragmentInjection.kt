/*
 * Copies named launch parameters into a PublishMomentFragment's fields. inject asks the
 * VariableInjector for each key in turn. Each request passes the runtime Type captured by a Gson
 * TypeToken subclass together with the Kotlin class, and the result is written into the matching
 * field. A field is assigned only when the lookup returned non-null and the target really is a
 * PublishMomentFragment, so a missing key leaves that field's current value in place. getType
 * reports that this injection targets a fragment.
 */
package com.daltavia.business.moment.publish.ui.publish

import injection.BaseInjection
import component.ComponentType
import app.param.ParamType
import androidx.annotation.Keep
import com.luck.picture.lib.entity.LocalMedia
import com.daltavia.feature.moment.common.bean.MomentTheme
import com.daltavia.feature.moment.common.bean.RecommendEntity
import inject.VariableInjector

/**
 * The androidx Keep annotation stops code shrinking from removing this class and its members.
 */
@Keep
class PublishMomentFragmentInjection() : BaseInjection<PublishMomentFragment>() {
    override fun getType() : ComponentType {
        return ComponentType.FRAGMENT
    }

    override fun inject(target : Any, injector : VariableInjector) {
        // Stays null when target is some other type; the lookups still run, but every assignment
        // below is skipped.
        var fragment : PublishMomentFragment? = null
        if (target is PublishMomentFragment) {
            fragment = target
        }
        // Each lookup passes this injection, the possibly null fragment, the key, the captured
        // generic Type and the class. The as String? cast throws if the injector returns a
        // non-null value of another type.
        val picturePath = injector.getVariable<String, PublishMomentFragment>(this, fragment, "photography_picture", PhotographyPictureToken().type, String::class, ParamType.AUTO) as String?
        if (picturePath != null && fragment != null) {
            fragment.mPicturePath = picturePath
        }
        val videoPath = injector.getVariable<String, PublishMomentFragment>(this, fragment, "photography_video", PhotographyVideoToken().type, String::class, ParamType.AUTO) as String?
        if (videoPath != null && fragment != null) {
            fragment.mVideoPath = videoPath
        }
        val momentType = injector.getVariable<String, PublishMomentFragment>(this, fragment, "type", MomentTypeToken().type, String::class, ParamType.AUTO) as String?
        if (momentType != null && fragment != null) {
            fragment.mType = momentType
        }
        val scene = injector.getVariable<String, PublishMomentFragment>(this, fragment, "scene", SceneToken().type, String::class, ParamType.AUTO) as String?
        if (scene != null && fragment != null) {
            fragment.mScene = scene
        }
        val recommendEntity = injector.getVariable<RecommendEntity, PublishMomentFragment>(this, fragment, "share_topic_data", ShareTopicDataToken().type, RecommendEntity::class, ParamType.AUTO) as RecommendEntity?
        if (recommendEntity != null && fragment != null) {
            fragment.mRecommendEntity = recommendEntity
        }
        val stringSelectData = injector.getVariable<String, PublishMomentFragment>(this, fragment, "string_select_data", StringSelectDataToken().type, String::class, ParamType.AUTO) as String?
        if (stringSelectData != null && fragment != null) {
            fragment.mStringSelectData = stringSelectData
        }
        val momentTheme = injector.getVariable<MomentTheme, PublishMomentFragment>(this, fragment, "moment_theme", MomentThemeToken().type, MomentTheme::class, ParamType.AUTO) as MomentTheme?
        if (momentTheme != null && fragment != null) {
            fragment.mMomentTheme = momentTheme
        }
        // Lookup is by exact key, so creat_moment_refer_page must be spelled exactly as written
        // here; the value lands in referTitle.
        val referTitle = injector.getVariable<String, PublishMomentFragment>(this, fragment, "creat_moment_refer_page", ReferPageToken().type, String::class, ParamType.AUTO) as String?
        if (referTitle != null && fragment != null) {
            fragment.referTitle = referTitle
        }
        // The Boolean? result is unboxed into hasMeishe only when present; an absent key keeps the
        // field's current value.
        val hasMeishe = injector.getVariable<Boolean, PublishMomentFragment>(this, fragment, "has_meishe", HasMeisheToken().type, Boolean::class, ParamType.AUTO) as Boolean?
        if (hasMeishe != null && fragment != null) {
            fragment.hasMeishe = hasMeishe
        }
        val openPictures = injector.getVariable<String, PublishMomentFragment>(this, fragment, "open_pictures", OpenPicturesToken().type, String::class, ParamType.AUTO) as String?
        if (openPictures != null && fragment != null) {
            fragment.mOpenPictures = openPictures
        }
        // The raw ArrayList class is passed while the token carries ArrayList<LocalMedia>. The
        // cast is unchecked, so element types are verified only when items are read.
        val selectedMedias = injector.getVariable<ArrayList<*>, PublishMomentFragment>(this, fragment, "selected_medias", SelectedMediasToken().type, ArrayList::class, ParamType.AUTO) as ArrayList<LocalMedia>?
        if (selectedMedias != null && fragment != null) {
            fragment.selectedMediasFromPhotoAlbum = selectedMedias
        }
        // TypeToken<Int> captures java.lang.Integer as its Type, matching the boxed Int? this cast
        // expects.
        val subTabId = injector.getVariable<Int, PublishMomentFragment>(this, fragment, "moment_sub_tab_id", MomentSubTabIdToken().type, Int::class, ParamType.AUTO) as Int?
        if (subTabId != null && fragment != null) {
            fragment.mMomentBelongSubTabId = subTabId
        }
        val fromLoveSpace = injector.getVariable<Int, PublishMomentFragment>(this, fragment, "from_love_space", FromLoveSpaceToken().type, Int::class, ParamType.AUTO) as Int?
        if (fromLoveSpace != null && fragment != null) {
            fragment.mFromLoveSpace = fromLoveSpace
        }
    }
}
