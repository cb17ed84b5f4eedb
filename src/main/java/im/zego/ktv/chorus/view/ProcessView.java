/*
 * An overlay that covers a parent ViewGroup with a centered spinner. show adds it at full size to
 * the parent, and dismiss removes it from whatever parent it has. The setters return this so they
 * can be chained before show. The shade choice is read when show runs.
 */
package im.zego.ktv.chorus.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Loading overlay of the KTV song lists: show(parent) lays a spinner over parent (on a dim shade
 * unless setIsShowShade(false)); while it is not cancelable it takes the touches under it.
 */
public class ProcessView extends FrameLayout {

    private boolean showShade = true;
    private boolean cancelable = true;

    public ProcessView(Context context) {
        super(context);
        addView(new ProgressBar(context), new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // A tap on the overlay removes it only while it is cancelable; otherwise the tap is
        // swallowed and the overlay stays.
        setOnClickListener(v -> {
            if (cancelable) {
                dismiss();
            }
        });
    }

    public ProcessView setIsShowShade(boolean showShade) {
        this.showShade = showShade;
        return this;
    }

    public ProcessView setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public void show(ViewGroup parent) {
        // A null parent is ignored, and showing again on the same parent does nothing.
        if (parent == null || getParent() == parent) {
            return;
        }
        // Detaches from any other parent first, since a view can have only one parent and addView
        // would otherwise throw.
        dismiss();
        setBackgroundColor(showShade ? Color.parseColor("#66000000") : Color.TRANSPARENT);
        // Clickable, so taps land on the overlay rather than on the views beneath it.
        setClickable(true);
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
