package com.daltavia.core.common.listeners;

import android.view.View;

/**
 * The callback of the no-double-click listeners. Declared in Java so that Kotlin subclasses may
 * take the clicked view as View or View?.
 */
public abstract class NoDoubleClickCallback {
    public abstract void onNoDoubleClick(View v);
}
