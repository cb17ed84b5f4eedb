package feature;

import com.fennevik.R;

/** Resource ids its users read (values from R). */
public final class AvatarStrings {
    private AvatarStrings() {
    }

    public static final int photoTooLarge = R.string.photoTooLarge;
    public static final int selectPhoto = R.string.selectPhoto;
}
