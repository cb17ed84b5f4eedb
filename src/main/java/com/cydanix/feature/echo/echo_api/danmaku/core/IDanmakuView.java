package com.cydanix.feature.echo.echo_api.danmaku.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The view of one danmaku, which the DanmakuManager moves across its container. A subclass shows
 * its danmaku's data and says how wide its text is; the manager reuses a view after restore().
 */
public abstract class IDanmakuView<T extends DanmakuData> extends FrameLayout {

    /** Told when the view starts to cross its line, and when it has left the container. */
    public interface OnEnterListener {
        void onEnter(IDanmakuView<?> view);
    }

    public interface OnExitListener {
        void onExit(IDanmakuView<?> view);
    }

    protected T mDanmaku;

    private final List<OnEnterListener> enterListeners = new ArrayList<>();
    private final List<OnExitListener> exitListeners = new ArrayList<>();

    public IDanmakuView(Context context) {
        super(context);
    }

    public IDanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IDanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract T getDanmaku();

    public abstract void setDanmaku(T danmaku);

    /** The width the text needs, in pixels: how far past the left edge the view must go to leave. */
    public abstract int getTextLength();

    /** Makes the view ready for another danmaku. */
    public void restore() {
        mDanmaku = null;
    }

    public void addOnEnterListener(OnEnterListener listener) {
        enterListeners.add(listener);
    }

    public void addOnExitListener(OnExitListener listener) {
        exitListeners.add(listener);
    }

    public void clearOnEnterListeners() {
        enterListeners.clear();
    }

    public void clearOnExitListeners() {
        exitListeners.clear();
    }

    void dispatchEnter() {
        for (OnEnterListener listener : new ArrayList<>(enterListeners)) {
            listener.onEnter(this);
        }
    }

    void dispatchExit() {
        for (OnExitListener listener : new ArrayList<>(exitListeners)) {
            listener.onExit(this);
        }
    }
}
