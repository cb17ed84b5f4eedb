/*
 * An AppCompatImageView with the three standard view constructors and no behaviour of its own, so
 * layouts can name it as its own type.
 */
package im.zego.ktv.chorus.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Song cover of the KTV song list items (loaded by Glide).
 */
public class SongCoverImageView extends AppCompatImageView {

    public SongCoverImageView(Context context) {
        super(context);
    }

    public SongCoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SongCoverImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
