package com.daltavia.core.uikit.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Single-line text view that scrolls its text as a marquee; it reports itself focused, so the
 * marquee runs without taking the focus from other views.
 */
public class UiKitMarqueeView extends AppCompatTextView {

    public UiKitMarqueeView(Context context) {
        this(context, null);
    }

    public UiKitMarqueeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public UiKitMarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setHorizontallyScrolling(true);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
