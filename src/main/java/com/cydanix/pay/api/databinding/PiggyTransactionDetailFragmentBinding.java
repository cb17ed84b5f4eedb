/*
 * Wraps a FragmentContainerView as a ViewBinding whose only content is that root, which getRoot
 * returns exactly as the constructor received it.
 */
package com.cydanix.pay.api.databinding;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class PiggyTransactionDetailFragmentBinding implements ViewBinding {
    @NonNull private final FragmentContainerView rootView;

    public PiggyTransactionDetailFragmentBinding(@NonNull FragmentContainerView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FragmentContainerView getRoot() {
        return rootView;
    }
}
