/*
 * Binds a LinearLayout-rooted layout made of a header view, a frame, an image, a list, a title bar
 * and three text views, one of them a StateTextView. inflate() creates the tree detached and hands
 * its root to bind(). bind() resolves all eight children before the constructor stores them, and
 * any missing child ends in an exception that names its id.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.business.moment.view.CpRelationWallHeaderView;
import com.daltavia.core.uikit.view.UiKitTitleBar;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class FragmentMemberCpRelationWallBinding implements ViewBinding {
    /**
     * Is rootView itself, cast to LinearLayout, and getRoot() returns this type.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final CpRelationWallHeaderView headerView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final UiKitTitleBar titleBar;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final StateTextView stateTextView;

    @NonNull
    public final TextView secondTextView;

    public FragmentMemberCpRelationWallBinding(@NonNull LinearLayout root,
            @NonNull CpRelationWallHeaderView headerView, @NonNull FrameLayout frameLayout,
            @NonNull ImageView imageView, @NonNull RecyclerView recyclerView,
            @NonNull UiKitTitleBar titleBar, @NonNull TextView firstTextView,
            @NonNull StateTextView stateTextView, @NonNull TextView secondTextView) {
        this.root = root;
        this.headerView = headerView;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.firstTextView = firstTextView;
        this.stateTextView = stateTextView;
        this.secondTextView = secondTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Checks proceed strictly from headerView to secondTextView. Only the first missing view is
     * reported, because the later lookups never run once a break leaves the labeled block. If the
     * title bar is absent, for example, id holds the title bar's constant and the three text views
     * are not searched.
     */
    @NonNull
    public static FragmentMemberCpRelationWallBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Unlike the other lookups, this one uses a named id constant. It still goes through
            // the same generic lookup, and the declared type CpRelationWallHeaderView is enforced
            // by the cast on assignment.
            id = ResourceIds.headerView;
            CpRelationWallHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            id = ResourceIds.resId2131297284;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = ResourceIds.resId2131298794;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ResourceIds.resId2131300616;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ResourceIds.resId2131301088;
            UiKitTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = ResourceIds.resId2131301868;
            TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstTextView == null) {
                break missingId;
            }

            id = ResourceIds.resId2131301870;
            // The view under this id must be a StateTextView, not just any TextView. A plain
            // TextView here would fail the cast inside bind().
            StateTextView stateTextView = ViewBindings.findChildViewById(rootView, id);
            if (stateTextView == null) {
                break missingId;
            }

            id = ResourceIds.resId2131302071;
            TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) {
                break missingId;
            }

            // The constructor argument order must match the field order declared above, since two
            // TextView parameters sit on either side of stateTextView and the compiler would not
            // catch swapping them.
            return new FragmentMemberCpRelationWallBinding((LinearLayout) rootView, headerView,
                    frameLayout, imageView, recyclerView, titleBar, firstTextView, stateTextView,
                    secondTextView);
        }
        // Reached only through a break, so id is always one of the eight constants above and never
        // uninitialized.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentMemberCpRelationWallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the returned view is the layout root and not the parent. Attaching,
        // when requested, happens afterwards and requires a non-null parent.
        View root = inflater.inflate(LayoutIds.layoutFragmentMemberCpRelationWall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
