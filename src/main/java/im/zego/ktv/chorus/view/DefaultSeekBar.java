/*
 * A seek bar whose touch input can be switched off at run time. While it is locked, progress can
 * still be set from code; only touches are refused.
 */
package im.zego.ktv.chorus.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Seek bar of the KTV volume panel that can be locked: with setTouch(false) it ignores touches.
 */
public class DefaultSeekBar extends AppCompatSeekBar {

    private boolean touchable = true;

    public DefaultSeekBar(Context context) {
        super(context);
    }

    public DefaultSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DefaultSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTouch(boolean touchable) {
        this.touchable = touchable;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This short-circuits: when locked, super never sees the event and false is returned, so
        // no drag starts and the touch is not consumed.
        return touchable && super.onTouchEvent(event);
    }
}
