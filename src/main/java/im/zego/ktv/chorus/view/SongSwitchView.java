package im.zego.ktv.chorus.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The original/accompaniment switch of the KTV player menu; it can only be flipped when the song
 * has both tracks.
 */
public class SongSwitchView extends SwitchCompat {

    public SongSwitchView(Context context) {
        super(context);
    }

    public SongSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SongSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSongType(boolean hasAccompany, boolean hasOriginal) {
        setEnabled(hasAccompany && hasOriginal);
    }
}
