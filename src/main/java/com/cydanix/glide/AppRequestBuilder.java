/*
 * Narrows a Glide RequestBuilder so each chained call returns AppRequestBuilder rather than the
 * base type, and callers can keep chaining without casts. Each override passes its arguments
 * unchanged to the superclass and casts the result; the class adds no state. The casts hold only
 * while the superclass returns an instance of this class. AppRequestManager.llII1illiI creates
 * builders of this class directly.
 */
package com.cydanix.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import i111ll1iiI.lili11i_2;

import ii1i1il.lIi1lIlllI_2;

import java.io.File;

public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    /**
     * AppRequestManager.llII1illiI calls this with its own glide and context and with itself as
     * the manager; transcodeClass fixes TranscodeType.
     */
    public AppRequestBuilder(@NonNull Glide glide,
                      @NonNull RequestManager requestManager,
                      @NonNull Class<TranscodeType> transcodeClass,
                      @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> l1ilIIi(@DrawableRes int resourceId) {
        // Throws ClassCastException at this cast if the superclass returns a builder of another
        // class; every override below depends on the same condition.
        return (AppRequestBuilder<TranscodeType>) super.l1ilIIi(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> lIIlIl(@Nullable Drawable errorDrawable) {
        // null is allowed by the annotation and is passed on unchanged.
        return (AppRequestBuilder<TranscodeType>) super.lIIlIl(errorDrawable);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> i1IIIi1II() {
        return (AppRequestBuilder<TranscodeType>) super.i1IIIi1II();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> Il1l1Ii() {
        return (AppRequestBuilder<TranscodeType>) super.Il1l1Ii();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> li111l(boolean disallowHardwareConfig) {
        // This method and l1llIl1II take the same boolean but forward to different superclass
        // methods, so they must not be merged.
        return (AppRequestBuilder<TranscodeType>) super.li111l(disallowHardwareConfig);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> l1llIl1II(boolean disallowHardwareConfig) {
        return (AppRequestBuilder<TranscodeType>) super.l1llIl1II(disallowHardwareConfig);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> iI1Iii11Il(@Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        // The generic bound requires the thumbnail request to produce the same TranscodeType as
        // this builder.
        return (AppRequestBuilder<TranscodeType>) super.iI1Iii11Il(thumbnailRequest);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> ii1III(
            @Nullable Object thumbnail) {
        // This overload and the String one below are chosen at compile time; a String argument
        // always binds to IIIi, while other objects bind here.
        return (AppRequestBuilder<TranscodeType>) super.ii1III(thumbnail);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> IIIi(
            @Nullable String thumbnail) {
        return (AppRequestBuilder<TranscodeType>) super.IIIi(thumbnail);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> iill11ill(@Nullable RequestListener<TranscodeType> requestListener) {
        // This method and liii1IIl1 take the same listener type but call separate superclass
        // methods.
        return (AppRequestBuilder<TranscodeType>) super.iill11ill(requestListener);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> liii1IIl1(@Nullable RequestListener<TranscodeType> requestListener) {
        return (AppRequestBuilder<TranscodeType>) super.liii1IIl1(requestListener);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> iillI1iI(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // The wildcard accepts transition options declared for TranscodeType or for any supertype
        // of it.
        return (AppRequestBuilder<TranscodeType>) super.iillI1iI(transitionOptions);
    }
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> Ilili(@NonNull BaseRequestOptions<?> options) {
        // Accepts options of any BaseRequestOptions subtype, including AppRequestOptions.
        return (AppRequestBuilder<TranscodeType>)super.Ilili(options);
    }
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> iIiiIi1i() {
        return (AppRequestBuilder<TranscodeType>) super.iIiiIi1i();
    }
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> I11lIiIi(@NonNull Priority options) {
        return (AppRequestBuilder<TranscodeType>)super.I11lIiIi(options);
    }
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> ii1ill(@NonNull lIi1lIlllI_2 transitionFactory) {
        return (AppRequestBuilder<TranscodeType>)super.ii1ill(transitionFactory);
    }
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> iIilIi1(int width, int height) {
        // width and height are forwarded as given, with no range check here.
        return (AppRequestBuilder<TranscodeType>)super.iIilIi1(width,height);
    }
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> Ilill(@NonNull Transformation<Bitmap> transformation) {
        return (AppRequestBuilder<TranscodeType>)super.Ilill(transformation);
    }
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> clone() {
        // The cast holds as long as the superclass clone keeps the runtime class, as Object.clone
        // does.
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> IIIIIl111(@NonNull lIiii1i1iI.liI11l11iI_2 option) {
        // The parameter type is written with its package because this file has no import for it.
        return (AppRequestBuilder<TranscodeType>) super.IIIIIl111(option);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> I111lliI(@NonNull Transformation<Bitmap>... transformation) {
        // The varargs array is forwarded as is, so calling with no arguments passes an empty array
        // to the superclass.
        return (AppRequestBuilder<TranscodeType>) super.I111lliI(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> AppRequestBuilder<TranscodeType> iIll(@NonNull Option<Y> option, @NonNull Y
            value) {
        // Y ties the value type to the option at compile time, so a mismatched value does not
        // compile.
        return (AppRequestBuilder<TranscodeType>) super.iIll(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> lili11i() {
        return (AppRequestBuilder<TranscodeType>) super.lili11i();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> i1lII11(@NonNull Class<?> decodeClass) {
        return (AppRequestBuilder<TranscodeType>) super.i1lII11(decodeClass);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> ii11liI1(@FloatRange float sizeMultiplier) {
        // sizeMultiplier is forwarded without any bounds being checked here.
        return (AppRequestBuilder<TranscodeType>) super.ii11liI1(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> lil1lI1I11(@NonNull lili11i_2 strategy) {
        return (AppRequestBuilder<TranscodeType>) super.lil1lI1I11(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> llII11i1li(@DrawableRes @Nullable @RawRes Integer resourceId) {
        // resourceId may be null and may name either a drawable or a raw resource.
        return (AppRequestBuilder<TranscodeType>)  super.llII11i1li(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> l1IlIilli(@Nullable File file) {
        // file may be null and is passed on unchanged.
        return (AppRequestBuilder<TranscodeType>)  super.l1IlIilli(file);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> l11iI1Il() {
        return (AppRequestBuilder<TranscodeType>) super.l11iI1Il();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> llIl1Iill(@DrawableRes int resourceId) {
        // Takes the same kind of drawable id as l1ilIIi but calls a different superclass method.
        return (AppRequestBuilder<TranscodeType>) super.llIl1Iill(resourceId);
    }
}
