package com.esotericsoftware.spine.android;

import android.graphics.Canvas;

import androidx.annotation.Nullable;

import callback.ControllerCallback;

import download.DownloadManager2;

import format.TimeFormatter;

import app.texture.SkeletonHolder;

/**
 * The holder is set later through lIiiI1. Until then, Ili1il11l and lili11i throw.
 */
public class Ilili_2 {
    public final ControllerCallback iI1ill1I;
    public boolean Ili1il11l = true;
    public double lili11i = 0.0D;
    public double lIiiI1 = 0.0D;
    /**
     * Offsets start at 0 and scales at 1, so there is no transform until liI11l11iI is called.
     */
    public double liilI1lI = 1.0D;
    public double iIiIilI = 1.0D;
    @Nullable
    public ControllerCallback Ilili;
    @Nullable
    public ControllerCallback llII1illiI;
    public SkeletonHolder llIi1ilI1;

    public Ilili_2(ControllerCallback listener) {
        this.iI1ill1I = listener;
    }

    public void iI1ill1I(Canvas canvas, TimeFormatter<iI1ill1I_2.Ilili_2> commands) {
    }

    public void llII1illiI(Canvas canvas) {
    }

    public boolean iIiIilI() {
        return this.Ili1il11l;
    }

    public SkeletonHolder Ili1il11l() {
        if (this.llIi1ilI1 == null) {
            throw new RuntimeException("Controller is not initialized yet.");
        } else {
            return this.llIi1ilI1;
        }
    }

    /**
     * The holder is stored before the listener runs, so the callback can read it without the
     * not-initialized exception.
     */
    public void lIiiI1(SkeletonHolder controller) {
        this.llIi1ilI1 = controller;
        if (this.iI1ill1I != null) {
            this.iI1ill1I.invoke(this);
        }
    }

    public void liI11l11iI(double x, double y, double scaleX, double scaleY) {
        this.lili11i = x;
        this.lIiiI1 = y;
        this.liilI1lI = scaleX;
        this.iIiIilI = scaleY;
    }

    /**
     * Check this before calling Ili1il11l or lili11i to avoid their exception.
     */
    public boolean liilI1lI() {
        return this.llIi1ilI1 != null;
    }

    public DownloadManager2 lili11i() {
        if (this.llIi1ilI1 == null) {
            throw new RuntimeException("Controller is not initialized yet.");
        } else {
            return this.llIi1ilI1.getPlayerState();
        }
    }

    public void llIi1ilI1() {
        // This callback is optional; nothing happens when it is unset.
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
