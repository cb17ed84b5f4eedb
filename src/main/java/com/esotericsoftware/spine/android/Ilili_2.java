/*
 * Keeps drawing state around a SkeletonHolder: a playing flag, an offset-and-scale transform and
 * up to three ControllerCallback hooks, each of which receives this object. init stores the holder
 * and then fires the callback given to the constructor, so getHolder and getPlayerState already
 * work inside that callback. The two nullable callbacks run only through llIi1ilI1 and Ilili, and
 * each call is skipped while its callback is unset. The two Canvas methods do nothing here.
 */
package com.esotericsoftware.spine.android;

import android.graphics.Canvas;

import androidx.annotation.Nullable;

import callback.ControllerCallback;

import download.DownloadManager2;

import format.TimeFormatter;

import app.texture.SkeletonHolder;

/**
 * The holder is set later through init. Until then, getHolder and getPlayerState throw.
 */
public class Ilili_2 {
    public final ControllerCallback onInitialized;
    /**
     * Starts true and no method here changes it, so isPlaying reports true unless the field is
     * assigned directly.
     */
    public boolean playing = true;
    public double offsetX = 0.0D;
    public double offsetY = 0.0D;
    /**
     * Offsets start at 0 and scales at 1, so there is no transform until setCoordinateTransform is called.
     */
    public double scaleX = 1.0D;
    public double scaleY = 1.0D;
    @Nullable
    public ControllerCallback Ilili;
    @Nullable
    public ControllerCallback llII1illiI;
    public SkeletonHolder holder;

    public Ilili_2(ControllerCallback listener) {
        this.onInitialized = listener;
    }

    public void iI1ill1I(Canvas canvas, TimeFormatter<iI1ill1I_2.Ilili_2> commands) {
    }

    public void llII1illiI(Canvas canvas) {
    }

    public boolean isPlaying() {
        return this.playing;
    }

    public SkeletonHolder getHolder() {
        if (this.holder == null) {
            throw new RuntimeException("Controller is not initialized yet.");
        } else {
            return this.holder;
        }
    }

    /**
     * The holder is assigned before the callback runs, so the callback sees an initialized
     * controller. A second call replaces the holder and fires the callback again.
     */
    public void init(SkeletonHolder controller) {
        this.holder = controller;
        if (this.onInitialized != null) {
            this.onInitialized.invoke(this);
        }
    }

    /**
     * The new values replace the previous transform outright rather than combining with it.
     */
    public void setCoordinateTransform(double x, double y, double scaleX, double scaleY) {
        this.offsetX = x;
        this.offsetY = y;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    /**
     * Check this before calling getHolder or getPlayerState to avoid their exception.
     */
    public boolean isInitialized() {
        return this.holder != null;
    }

    /**
     * Asks the holder on every call, so the result reflects the current holder and is not cached
     * here.
     */
    public DownloadManager2 getPlayerState() {
        if (this.holder == null) {
            throw new RuntimeException("Controller is not initialized yet.");
        } else {
            return this.holder.getPlayerState();
        }
    }

    /**
     * Invokes the callback in the field Ilili, while the method named Ilili below invokes the
     * field llII1illiI, so method and field names do not pair up.
     */
    public void llIi1ilI1() {
        if (this.Ilili != null) {
            this.Ilili.invoke(this);
        }
    }

    public void Ilili() {
        if (this.llII1illiI != null) {
            this.llII1illiI.invoke(this);
        }
    }
}
