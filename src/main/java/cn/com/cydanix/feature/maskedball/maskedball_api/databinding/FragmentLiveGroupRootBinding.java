/*
 * Wraps the RelativeLayout at the top of the group root screen and returns it from getRoot. The
 * constructor is private to this class.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentLiveGroupRootBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private FragmentLiveGroupRootBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
