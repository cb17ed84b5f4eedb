package im.zego.ktv.chorus.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The load-more footer as the chorus_load_more_song layout places it.
 */
public class KTVLoadMoreTagView extends KTVLoadMoreView {

    public KTVLoadMoreTagView(Context context) {
        super(context);
    }

    public KTVLoadMoreTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
