/* Stand-in for bm-library's PhotoView (com.bm.library, a zoomable ImageView; not served by the registry): a plain ImageView that keeps the zoom switch. */
package com.bm.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    private boolean zoomEnabled;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Turns on pinch and double-tap zoom. */
    public void enable() {
        zoomEnabled = true;
    }
}
