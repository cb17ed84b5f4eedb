package resources;

import com.fennevik.R;

/** Resource ids the view bindings read (values from R). */
public final class ConfessionSendData {
    private ConfessionSendData() {
    }

    public static final int receiver = R.layout.fragment_member_recent_visitors;
}
