/*
 * Copies the parameters "title", "qrcode" and "logo" into mTitle, mQrCode and mQrCodeLogo of a
 * UikitQRCodeScanFragment. Each value is fetched from the injector as a String. A null value
 * leaves its field unchanged.
 */
package com.daltavia.core.uikit.qrcode.ui

import androidx.annotation.Keep
import component.ComponentType
import inject.VariableInjector
import injection.BaseInjection
import app.param.ParamType
import com.google.gson.reflect.TypeToken

/**
 * Keeps R8 or ProGuard from removing or renaming this class.
 */
@Keep
class UikitQRCodeScanFragmentInjection : BaseInjection<UikitQRCodeScanFragment>() {

    override fun getType(): ComponentType {
        return ComponentType.FRAGMENT
    }

    override fun inject(
        target: Any,
        injector: VariableInjector
    ) {
        // A target of another type gives null here, so all three values are still fetched but then
        // discarded.
        val fragment = target as? UikitQRCodeScanFragment
        injector.getVariable<String, UikitQRCodeScanFragment>(
            this,
            fragment,
            "title",
            object : TypeToken<String>() {}.type,
            String::class,
            ParamType.AUTO
        )?.let {
            if (fragment != null) {
                // Relies on the injector returning a String for this type token, since any other
                // value type would throw ClassCastException.
                fragment.mTitle = it as String
            }
        }
        injector.getVariable<String, UikitQRCodeScanFragment>(
            this,
            fragment,
            "qrcode",
            object : TypeToken<String>() {}.type,
            String::class,
            ParamType.AUTO
        )?.let {
            if (fragment != null) {
                fragment.mQrCode = it as String
            }
        }
        injector.getVariable<String, UikitQRCodeScanFragment>(
            this,
            fragment,
            "logo",
            object : TypeToken<String>() {}.type,
            String::class,
            ParamType.AUTO
        )?.let {
            if (fragment != null) {
                fragment.mQrCodeLogo = it as String
            }
        }
    }
}
