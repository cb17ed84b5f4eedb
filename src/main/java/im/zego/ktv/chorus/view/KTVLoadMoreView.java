/*
 * A list footer built in code: a centered spinner that showLoading shows and showFinish hides with
 * GONE, leaving only the footer's padding.
 */
package im.zego.ktv.chorus.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Footer of the KTV song lists: a spinner while the next page loads, empty once the list is done.
 */
public class KTVLoadMoreView extends FrameLayout {

    private final ProgressBar progressBar;

    public KTVLoadMoreView(Context context) {
        this(context, null);
    }

    public KTVLoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Uses RecyclerView layout params so the footer can be handed straight to a RecyclerView
        // as an item that spans its width.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBar = new ProgressBar(context);
        // 24 dp in pixels, e.g. 72 px at density 3. Half of that, 36 px, pads the top and the
        // bottom.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        int padding = size / 2;
        setPadding(0, padding, 0, padding);
        addView(progressBar, new LayoutParams(size, size, Gravity.CENTER));
    }

    public void showLoading() {
        progressBar.setVisibility(VISIBLE);
    }

    public void showFinish() {
        progressBar.setVisibility(GONE);
    }
}
