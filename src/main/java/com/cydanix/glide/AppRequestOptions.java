/*
 * Subclasses Glide RequestOptions so every chained option call returns AppRequestOptions, keeping
 * chains typed as this class. Each override forwards its arguments unchanged to RequestOptions and
 * casts the result, and no fields are added. AppRequestManager.IIiilI builds a new instance and
 * calls Ilili to copy plain RequestOptions into this type. The casts hold only while the
 * superclass returns an instance of this class.
 */
package com.cydanix.glide;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

import i111ll1iiI.lili11i_2;

import ii1i1il.lIi1lIlllI_2;

import lIiii1i1iI.liI11l11iI_2;

public final class AppRequestOptions extends RequestOptions {
    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions lil1lI1I11(@NonNull lili11i_2 strategy) {
        // Throws ClassCastException if the superclass returns options of another class; every
        // override here depends on the same condition.
        return (AppRequestOptions) super.lil1lI1I11(strategy);
    }

    @NonNull
    @Override
    @CheckResult
    public <Y> AppRequestOptions iIll(@NonNull Option<Y> option, @NonNull Y value) {
        // Y ties the value to the option's declared type at compile time.
        return (AppRequestOptions) super.iIll(option, value);
    }
    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions IIIIIl111(@NonNull liI11l11iI_2 option) {
        // liI11l11iI_2 comes from the imported lIiii1i1iI package and is forwarded unchanged.
        return (AppRequestOptions) super.IIIIIl111(option);
    }
    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions Ilill(@NonNull Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.Ilill(transformation);
    }
    @NonNull
    @Override
    public AppRequestOptions llII1illiI() {
        // Unlike most overrides here it has no @CheckResult, so lint does not warn when its return
        // value is ignored; iIiiII below is the same.
        return (AppRequestOptions) super.llII1illiI();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions l1llIl1II(boolean disallowHardwareConfig) {
        // This method and li111l take the same boolean but call separate superclass methods.
        return (AppRequestOptions) super.l1llIl1II(disallowHardwareConfig);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions i1lII11(@NonNull Class<?> decodeClass) {
        return (AppRequestOptions) super.i1lII11(decodeClass);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions ii11liI1(@FloatRange float sizeMultiplier) {
        // The multiplier is forwarded without a bounds check here.
        return (AppRequestOptions) super.ii11liI1(sizeMultiplier);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions li111l(boolean disallowHardwareConfig) {
        return (AppRequestOptions) super.li111l(disallowHardwareConfig);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions l1ilIIi(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.l1ilIIi(resourceId);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions iIiiIi1i() {
        return (AppRequestOptions) super.iIiiIi1i();
    }
    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions I11lIiIi(@NonNull com.bumptech.glide.Priority options) {
        return (AppRequestOptions) super.I11lIiIi(options);
    }
    @Override
    @CheckResult
    public AppRequestOptions clone() {
        // The cast relies on the superclass clone keeping the runtime class, as Object.clone does.
        return (AppRequestOptions) super.clone();
    }
    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions ii1ill(@NonNull lIi1lIlllI_2 transitionFactory) {
        return (AppRequestOptions) super.ii1ill(transitionFactory);
    }
    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions llIi1ilI1() {
        return (AppRequestOptions) super.llIi1ilI1();
    }
    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions iIilIi1(int width, int height) {
        // width and height reach the superclass as given.
        return (AppRequestOptions) super.iIilIi1(width,height);
    }
    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions Il1l1Ii() {
        return (AppRequestOptions) super.Il1l1Ii();
    }
    @NonNull
    @Override
    public AppRequestOptions iIiiII() {
        return (AppRequestOptions) super.iIiiII();
    }
    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions i1IIIi1II() {
        return (AppRequestOptions) super.i1IIIi1II();
    }
    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions llIl1Iill(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.llIl1Iill(resourceId);
    }
    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions Ilili(@NonNull com.bumptech.glide.request.BaseRequestOptions<?> options) {
        // AppRequestManager.IIiilI calls this on a fresh instance to copy a plain RequestOptions;
        // the returned value must be an AppRequestOptions for the cast to succeed.
        return (AppRequestOptions) super.Ilili(options);
    }
}
