/*
 * Copies the preview's launch parameters onto a UiKitMediaPreviewFragment and reports the
 * component as a fragment. For each named key, inject asks the VariableInjector for a value,
 * passing a TypeToken subclass with the full generic type, a raw class and a ParamType. It assigns
 * the result only when it is non-null, so a missing key leaves the fragment's default. The Uri
 * list is the only value fetched as ParamType.PARCELABLE_LIST. The values take effect only if set
 * before onCreateView, where the fragment reads them.
 */
package com.daltavia.core.uikit.component

import android.net.Uri
import androidx.annotation.Keep
import app.param.ParamType
import injection.BaseInjection
import component.ComponentType
import inject.VariableInjector
import com.google.gson.reflect.TypeToken

@Keep
class UiKitMediaPreviewFragmentInjection : BaseInjection<UiKitMediaPreviewFragment>() {

    /**
     * Gson TypeToken subclasses keep their type argument at runtime. This matters most for the
     * List tokens below, whose element types would otherwise be lost to erasure.
     */
    class OldImageUrlToken : TypeToken<String>()

    class ImageUrlToken : TypeToken<String>()

    class FromToken : TypeToken<Int>()

    class VideoImageBgUrlToken : TypeToken<String>()

    class VideoPathToken : TypeToken<String>()
    class PositionToken : TypeToken<Int>()
    class ImgListToken : TypeToken<List<String>>()
    class ImageUriListToken : TypeToken<List<Uri>>()

    override fun getType(): ComponentType {
        return ComponentType.FRAGMENT
    }

    /**
     * The casts to MutableList<String> and List<Uri> cannot be checked at runtime, hence the
     * suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun inject(target: Any, injector: VariableInjector) {
        // A target of any other type becomes null here. getVariable is still called with that
        // null, but every assignment is skipped.
        val uiKitMediaPreviewFragment = target as? UiKitMediaPreviewFragment
        (injector.getVariable<String, UiKitMediaPreviewFragment>(
            this,
            uiKitMediaPreviewFragment,
            "imgurl",
            OldImageUrlToken().type,
            String::class,
            ParamType.AUTO
        ) as String?)?.let {
            // The "imgurl" key fills oldImageUrl, which the fragment's initImage uses in place of
            // the "images" value whenever it is non-empty.
            uiKitMediaPreviewFragment?.oldImageUrl = it
        }
        (injector.getVariable<String, UiKitMediaPreviewFragment>(
            this,
            uiKitMediaPreviewFragment,
            "images",
            ImageUrlToken().type,
            String::class,
            ParamType.AUTO
        ) as String?)?.let {
            uiKitMediaPreviewFragment?.imageUrl = it
        }
        (injector.getVariable<MutableList<String>, UiKitMediaPreviewFragment>(
            this,
            uiKitMediaPreviewFragment,
            "imgList",
            ImgListToken().type,
            List::class,
            ParamType.AUTO
        ) as MutableList<String>?)
            ?.let { uiKitMediaPreviewFragment?.imgList = it }
        (injector.getVariable<List<Uri>, UiKitMediaPreviewFragment>(
            this,
            uiKitMediaPreviewFragment,
            "imgUriList",
            ImageUriListToken().type,
            List::class,
            ParamType.PARCELABLE_LIST
        ) as List<Uri>?)
            ?.let { uiKitMediaPreviewFragment?.imageUriList = it }
        (injector.getVariable<Int, UiKitMediaPreviewFragment>(
            this,
            uiKitMediaPreviewFragment,
            "position",
            PositionToken().type,
            Int::class,
            ParamType.AUTO
        ) as Int?)?.let {
            // Becomes the starting page and the selected dot. No range check against the list
            // sizes is made here.
            uiKitMediaPreviewFragment?.position = it
        }
        (injector.getVariable<String, UiKitMediaPreviewFragment>(
            this,
            uiKitMediaPreviewFragment,
            "video_path",
            VideoPathToken().type,
            String::class,
            ParamType.AUTO
        ) as String?)?.let {
            // A non-empty "video_path" is what makes the fragment show and set up its video view.
            uiKitMediaPreviewFragment?.videoPath = it
        }
        (injector.getVariable<Int, UiKitMediaPreviewFragment>(
            this,
            uiKitMediaPreviewFragment,
            "from",
            FromToken().type,
            Int::class,
            ParamType.AUTO
        ) as Int?)?.let {
            // The fragment treats only the value 1 specially, insetting the video view.
            uiKitMediaPreviewFragment?.from = it
        }
        (injector.getVariable<String, UiKitMediaPreviewFragment>(
            this,
            uiKitMediaPreviewFragment,
            "videoImageBgUrl",
            VideoImageBgUrlToken().type,
            String::class,
            ParamType.AUTO
        ) as String?)?.let {
            // Passed with videoPath to the video view's setUp, so it is used only when
            // "video_path" is non-empty.
            uiKitMediaPreviewFragment?.videoImageBgUrl = it
        }
    }
}
