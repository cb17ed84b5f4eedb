package app.resourceids;

import com.fennevik.R;

/**
 * View ids (R.id) read by the register screen.
 */
public final class ViewIds {

    public static final int photoPicker = R.id.photoPicker;
}
