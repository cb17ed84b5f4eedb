// Stand-in for the Zego pitch view (a UI library not served): keeps the layout place and its listeners.
package im.zego.pitchview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ZegoPitchView extends View {

    public interface PitchHeightListener {
        void onPitchHeight(float curLinePitchCenterX, float pitchPointCY);
    }

    /**
     * Listeners are stored, but this stub draws nothing and never calls them.
     */
    private final List<PitchHeightListener> pitchHeightListeners = new ArrayList<>();

    public ZegoPitchView(Context context) {
        super(context);
    }

    public ZegoPitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZegoPitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addPitchHeightListener(PitchHeightListener listener) {
        if (listener != null) {
            pitchHeightListeners.add(listener);
        }
    }
}
