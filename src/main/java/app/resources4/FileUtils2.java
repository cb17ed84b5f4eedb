package app.resources4;

import com.fennevik.R;

/** Styleable of the garden farmland item view (values from R). */
public final class FileUtils2 {
    private FileUtils2() {
    }

    public static final int[] miningGameItemView = R.styleable.MiningGameItemView;
    public static final int miningItemTextIndex = R.styleable.MiningGameItemView_miningItemText;
}
