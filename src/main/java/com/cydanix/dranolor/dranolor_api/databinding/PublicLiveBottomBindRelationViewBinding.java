/*
 * View binding for a bottom bind-relation layout whose root is a StateLinearLayout. inflate
 * inflates the layout unattached, attaches it only on request, and passes it to bind. bind looks
 * up one icon and three text views by ID and throws a NullPointerException naming the first one it
 * cannot find. The bottomBindLayout field is not looked up at all: it is the root itself, so
 * rootView and bottomBindLayout always refer to the same object.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;

/**
 * 底部绑定关系视图
 */
public final class PublicLiveBottomBindRelationViewBinding implements ViewBinding {
    /**
     * The same object as bottomBindLayout, because bind passes the root for both.
     */
    @NonNull
    public final StateLinearLayout rootView;

    @NonNull
    public final ImageView bottomBindIconImage;

    /**
     * The root cast to StateLinearLayout, not a separate child view.
     */
    @NonNull
    public final StateLinearLayout bottomBindLayout;

    @NonNull
    public final TextView bottomBindFirstText;

    @NonNull
    public final TextView bottomBindSecondText;

    @NonNull
    public final TextView bottomBindThirdText;

    public PublicLiveBottomBindRelationViewBinding(@NonNull StateLinearLayout rootView,
            @NonNull ImageView bottomBindIconImage, @NonNull StateLinearLayout bottomBindLayout,
            @NonNull TextView bottomBindFirstText, @NonNull TextView bottomBindSecondText,
            @NonNull TextView bottomBindThirdText) {
        this.rootView = rootView;
        this.bottomBindIconImage = bottomBindIconImage;
        this.bottomBindLayout = bottomBindLayout;
        this.bottomBindFirstText = bottomBindFirstText;
        this.bottomBindSecondText = bottomBindSecondText;
        this.bottomBindThirdText = bottomBindThirdText;
    }

    @Override
    @NonNull
    public StateLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PublicLiveBottomBindRelationViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with the parent for layout params but unattached; the addView below handles
        // attaching.
        View root = inflater.inflate(ResourceIds2.bottomBindRelationLayoutId, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublicLiveBottomBindRelationViewBinding bind(@NonNull View rootView) {
        // Holds the last ID tried, so the failure path can name the missing view.
        int id;
        missingId: {
            id = DranoLorApiConstants.bottomBindIconImageId;
            ImageView bottomBindIconImage = ViewBindings.findChildViewById(rootView, id);
            if (bottomBindIconImage == null) {
                break missingId;
            }

            // Taken from the root instead of by ID, because findChildViewById searches only below
            // the root and would never return the root itself. This cast runs after the icon
            // lookup, so a wrong root type with the icon present throws a ClassCastException
            // before any text view is checked.
            StateLinearLayout bottomBindLayout = (StateLinearLayout) rootView;

            // The three text views are checked in order first, second, third, and only the first
            // one missing is reported.
            id = DranoLorApiConstants.bottomBindFirstTextId;
            TextView bottomBindFirstText = ViewBindings.findChildViewById(rootView, id);
            if (bottomBindFirstText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.bottomBindSecondTextId;
            TextView bottomBindSecondText = ViewBindings.findChildViewById(rootView, id);
            if (bottomBindSecondText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.bottomBindThirdTextId;
            TextView bottomBindThirdText = ViewBindings.findChildViewById(rootView, id);
            if (bottomBindThirdText == null) {
                break missingId;
            }

            // Passes the same root object twice, as both rootView and bottomBindLayout.
            return new PublicLiveBottomBindRelationViewBinding((StateLinearLayout) rootView,
                    bottomBindIconImage, bottomBindLayout, bottomBindFirstText,
                    bottomBindSecondText, bottomBindThirdText);
        }
        // Reached only by a break; getResourceName turns id into a readable resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
