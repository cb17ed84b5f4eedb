/*
 * Keeps one LinearLayout as the root view and exposes it through getRoot. The constructor is
 * private, so new instances can come only from within this class.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogCustomNoTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private DialogCustomNoTitleBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
