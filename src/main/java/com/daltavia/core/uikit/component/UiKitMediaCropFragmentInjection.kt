/*
 * Copies route parameters into the public fields of a UiKitMediaCropFragment through the given
 * VariableInjector. Each parameter is requested by its snake_case name, together with the Gson
 * Type from its TypeToken subclass, its Kotlin class and ParamType.AUTO. When getVariable returns
 * null, the field keeps the fragment's default, so only supplied parameters override it. The
 * fragment's validateArguments checks the values written here later.
 */
package com.daltavia.core.uikit.component

import androidx.annotation.Keep
import injection.BaseInjection
import inject.VariableInjector
import component.ComponentType
import app.param.ParamType

/**
 * Marks the class to be kept by code shrinking.
 */
@Keep
class UiKitMediaCropFragmentInjection : BaseInjection<UiKitMediaCropFragment>() {

    /**
     * Reports the target kind as a fragment.
     */
    override fun getType(): ComponentType {
        return ComponentType.FRAGMENT
    }

    override fun inject(
        target: Any,
        injector: VariableInjector,
    ) {
        // Safe cast: if target is another type, fragment is null, the getVariable calls still run
        // and every assignment is skipped.
        val fragment = target as? UiKitMediaCropFragment

        // Any string is accepted here; validateArguments later narrows it to png, jpg or webp.
        injector.getVariable<String, UiKitMediaCropFragment>(
            this,
            fragment,
            "format",
            FormatType().type,
            String::class,
            ParamType.AUTO,
        )?.let { fragment?.format = it }

        injector.getVariable<Int, UiKitMediaCropFragment>(
            this,
            fragment,
            "quality",
            QualityType().type,
            Int::class,
            ParamType.AUTO,
        )?.let { fragment?.quality = it }

        // Parameter names differ from field names: input_uri fills input, and output_uri fills
        // output in the same way.
        injector.getVariable<String, UiKitMediaCropFragment>(
            this,
            fragment,
            "input_uri",
            InputUriType().type,
            String::class,
            ParamType.AUTO,
        )?.let { fragment?.input = it }

        injector.getVariable<String, UiKitMediaCropFragment>(
            this,
            fragment,
            "output_uri",
            OutputUriType().type,
            String::class,
            ParamType.AUTO,
        )?.let { fragment?.output = it }

        injector.getVariable<Float, UiKitMediaCropFragment>(
            this,
            fragment,
            "aspect",
            AspectType().type,
            Float::class,
            ParamType.AUTO,
        )?.let { fragment?.aspect = it }

        injector.getVariable<Int, UiKitMediaCropFragment>(
            this,
            fragment,
            "max_width",
            MaxWidthType().type,
            Int::class,
            ParamType.AUTO,
        )?.let { fragment?.maxWidth = it }

        injector.getVariable<Int, UiKitMediaCropFragment>(
            this,
            fragment,
            "max_height",
            MaxHeightType().type,
            Int::class,
            ParamType.AUTO,
        )?.let { fragment?.maxHeight = it }

        // Stored in maxFileSize, which initializeView passes to setMaxBitmapSize.
        injector.getVariable<Int, UiKitMediaCropFragment>(
            this,
            fragment,
            "max_file_size",
            MaxFileSizeType().type,
            Int::class,
            ParamType.AUTO,
        )?.let { fragment?.maxFileSize = it }

        injector.getVariable<Boolean, UiKitMediaCropFragment>(
            this,
            fragment,
            "enable_rotate",
            EnableRotateType().type,
            Boolean::class,
            ParamType.AUTO,
        )?.let { fragment?.enableRotate = it }

        injector.getVariable<Boolean, UiKitMediaCropFragment>(
            this,
            fragment,
            "enable_scale",
            EnableScaleType().type,
            Boolean::class,
            ParamType.AUTO,
        )?.let { fragment?.enableScale = it }
    }
}
