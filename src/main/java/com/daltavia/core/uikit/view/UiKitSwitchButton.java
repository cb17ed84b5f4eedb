/*
 * An on/off switch view that draws a pill-shaped track with a round knob. A tap while enabled
 * flips the opened flag, redraws, and calls the listener's onOpen or onClose. Those defaults pass
 * the call down a chain of names until one is overridden. toggleSwitch and setOpened change the
 * state without calling the listener. Both listener setters write the same single field.
 */
package com.daltavia.core.uikit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * An on/off switch: a tap flips the state and tells the listener; toggleSwitch sets the state
 * without telling it.
 */
public class UiKitSwitchButton extends View {

    /**
     * State callbacks. The callers name them in several ways; each default hands on to the next
     * name, so whichever one a listener overrides is the one that runs.
     */
    public interface OnStateChangeListener {
        /**
         * The chain runs onOpen, onToggleOn, and so on down to the empty toggleToOn, and each
         * default calls the next name. The earliest name a listener overrides runs, and the chain
         * stops there unless that override calls on; overrides further down are then skipped.
         */
        default void onOpen(UiKitSwitchButton button) { onToggleOn(button); }
        default void onToggleOn(UiKitSwitchButton button) { onSwitchedOn(button); }
        default void onSwitchedOn(UiKitSwitchButton button) { onSwitchOn(button); }
        default void onSwitchOn(UiKitSwitchButton button) { onChecked(button); }
        default void onChecked(UiKitSwitchButton button) { toggleToOn(button); }
        default void toggleToOn(UiKitSwitchButton button) { }

        /**
         * The off chain mirrors the on chain, from onClose down to the empty toggleToOff.
         */
        default void onClose(UiKitSwitchButton button) { onToggleOff(button); }
        default void onToggleOff(UiKitSwitchButton button) { onSwitchedOff(button); }
        default void onSwitchedOff(UiKitSwitchButton button) { onSwitchOff(button); }
        default void onSwitchOff(UiKitSwitchButton button) { onUnchecked(button); }
        default void onUnchecked(UiKitSwitchButton button) { toggleToOff(button); }
        default void toggleToOff(UiKitSwitchButton button) { }
    }

    /** The same callbacks under the other listener name. */
    public interface OnStateChangedListener extends OnStateChangeListener {
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Starts false, so a new switch is off until it is tapped or set.
     */
    private boolean opened;
    @Nullable
    private OnStateChangeListener listener;

    public UiKitSwitchButton(Context context) {
        this(context, null);
    }

    public UiKitSwitchButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UiKitSwitchButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        // A disabled switch returns before flipping. The flag changes before the listener is
        // called, so isOpened() inside the callback already gives the new state.
        setOnClickListener(v -> {
            if (!isEnabled()) {
                return;
            }
            opened = !opened;
            invalidate();
            if (listener != null) {
                if (opened) {
                    listener.onOpen(this);
                } else {
                    listener.onClose(this);
                }
            }
        });
    }

    /** Sets the state without calling the listener. */
    public void toggleSwitch(boolean open) {
        opened = open;
        invalidate();
    }

    /** toggleSwitch under the name the menus' switches are set with. */
    public void setOpened(boolean open) {
        toggleSwitch(open);
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOnStateChangeListener(@Nullable OnStateChangeListener listener) {
        this.listener = listener;
    }

    /**
     * This shares the field with setOnStateChangeListener, so whichever setter runs last replaces
     * the other's listener.
     */
    public void setOnStateChangedListener(@Nullable OnStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted size is 44 by 24 dp, which is 88 by 48 px at density 2. resolveSize lets an
        // exact or smaller parent limit override it.
        float d = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (44 * d), widthMeasureSpec), resolveSize((int) (24 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        rect.set(0, 0, getWidth(), h);
        paint.setColor(opened ? 0xFF4CD964 : 0xFFE5E5E5);
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(0xFFFFFFFF);
        // The knob is 2 px smaller than half the height and sits at one rounded end. At 88 by 48
        // px, r is 22 and the centre x is 24 when off and 64 when on.
        float r = h / 2 - 2;
        canvas.drawCircle(opened ? getWidth() - h / 2 : h / 2, h / 2, r, paint);
    }
}
