/*
 * Makes a Glide RequestManager hand out AppRequestBuilder and work with AppRequestOptions.
 * llII1illiI is the only method here that constructs a new AppRequestBuilder for a given resource
 * class. The other builder methods cast what the superclass returns, and that works only when the
 * result is an AppRequestBuilder. IIiilI makes sure options are AppRequestOptions before they
 * reach the superclass.
 */
package com.cydanix.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class AppRequestManager extends RequestManager {
    public AppRequestManager(@NonNull com.bumptech.glide.Glide glide, @NonNull com.bumptech.glide.manager.Lifecycle lifeCycle,
                             @NonNull RequestManagerTreeNode treeNode, @NonNull Context
                                     context) {
        // All four arguments go straight to RequestManager; glide and context become the inherited
        // fields that llII1illiI reads.
        super(glide, lifeCycle, treeNode, context);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<Bitmap> llIi1ilI1() {
        // Throws ClassCastException if the superclass result is not an AppRequestBuilder.
        return (AppRequestBuilder<Bitmap>) super.llIi1ilI1();
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<Drawable> liilI1lI() {
        return (AppRequestBuilder<Drawable>) super.liilI1lI();
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<GifDrawable> IIIIIl111() {
        return (AppRequestBuilder<GifDrawable>) super.IIIIIl111();
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<File> ii1ill() {
        return (AppRequestBuilder<File>) super.ii1ill();
    }

    @CheckResult
    @Override
    @NonNull
    public <ResourceType> com.cydanix.glide.AppRequestBuilder<ResourceType> llII1illiI(@NonNull Class<ResourceType> resourceClass) {
        // resourceClass sets the builder's TranscodeType; for example, passing Bitmap.class gives
        // an AppRequestBuilder<Bitmap>, with this manager as the owner.
        return new com.cydanix.glide.AppRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    @NonNull
    @CheckResult
    public com.cydanix.glide.AppRequestBuilder<Drawable> lIIli(@Nullable Drawable drawable) {
        return (com.cydanix.glide.AppRequestBuilder<Drawable>) super.lIIli(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public com.cydanix.glide.AppRequestBuilder<Drawable> liII(@Nullable @DrawableRes @RawRes Integer resourceId) {
        return (com.cydanix.glide.AppRequestBuilder<Drawable>) super.liII(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public com.cydanix.glide.AppRequestBuilder<Drawable> llIii(@Nullable File file) {
        return (com.cydanix.glide.AppRequestBuilder<Drawable>) super.llIii(file);
    }

    @Override
    @CheckResult
    @NonNull
    public com.cydanix.glide.AppRequestBuilder<Drawable> iliI1iliiI(@Nullable String string) {
        return (com.cydanix.glide.AppRequestBuilder<Drawable>) super.iliI1iliiI(string);
    }

    @Override
    public void IIiilI(@NonNull RequestOptions requestOptions) {
        // Options that are already AppRequestOptions are passed on as the same instance, with no
        // copy made.
        if (requestOptions instanceof com.cydanix.glide.AppRequestOptions) {
            super.IIiilI(requestOptions);
        } else {
            // A plain RequestOptions is copied into a new AppRequestOptions through Ilili, so the
            // superclass only ever receives AppRequestOptions here.
            super.IIiilI(new com.cydanix.glide.AppRequestOptions().Ilili(requestOptions));
        }
    }
}
