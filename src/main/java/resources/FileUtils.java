package resources;

import com.fennevik.R;

/** Resource ids the view bindings read (values from R). */
public final class FileUtils {
    private FileUtils() {
    }

    public static final int ageText = R.id.ageText;
    public static final int avatarFrame = R.id.avatarFrame;
    public static final int avatarImage = R.id.avatarImage;
    public static final int bottomDivider = R.id.bottomDivider;
    public static final int heightText = R.id.heightText;
    public static final int infoContainer = R.id.infoContainer;
    public static final int jobText = R.id.jobText;
    public static final int nameText = R.id.nameText;
    public static final int timeText = R.id.timeText;
    public static final int topDivider = R.id.topDivider;

    // Ids the bindings of the member screens read (values from R).
    public static final int linearContainer = R.id.linearContainer;
    public static final int loadingView = R.id.loadingView;
    public static final int recyclerView = R.id.recyclerView;
    public static final int refreshLayout = R.id.refreshLayout;
    public static final int titleBar = R.id.titleBar;
}
