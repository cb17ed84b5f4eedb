/*
 * Wraps one inflated password-edit layout and keeps direct references to its root and ten child
 * views, so callers need no repeated lookups. inflate turns the layout resource into a view tree,
 * attaches it to a parent only on request, and passes the root to bind. bind looks up the ten
 * children by id in a fixed order. Only when every one is found does it build the instance, with
 * the root cast to RelativeLayout. The first child that cannot be found ends binding with a
 * NullPointerException naming its id, so a returned instance has no null field.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;

/**
 * 直播间密码编辑布局的视图绑定。
 */
public final class PublicLivePasswordEditBinding implements ViewBinding {
    /**
     * 根布局。
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * 密码输入框。
     */
    @NonNull
    public final EditText passwordInput;

    /**
     * 密码输入区域容器。
     */
    @NonNull
    public final LinearLayout inputContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView confirmText;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView hintText;

    /**
     * The four divider fields are typed as plain View, so bind accepts a view of any class under
     * those ids.
     */
    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final View leftDivider;

    @NonNull
    public final View rightDivider;

    /**
     * Stores the given references unchecked; only the path through bind guarantees each one was
     * actually found, so direct callers must supply non-null views themselves.
     */
    public PublicLivePasswordEditBinding(
            @NonNull RelativeLayout rootView,
            @NonNull EditText passwordInput,
            @NonNull LinearLayout inputContainer,
            @NonNull TextView titleText,
            @NonNull TextView confirmText,
            @NonNull TextView cancelText,
            @NonNull TextView hintText,
            @NonNull View topDivider,
            @NonNull View bottomDivider,
            @NonNull View leftDivider,
            @NonNull View rightDivider) {
        this.rootView = rootView;
        this.passwordInput = passwordInput;
        this.inputContainer = inputContainer;
        this.titleText = titleText;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.hintText = hintText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.leftDivider = leftDivider;
        this.rightDivider = rightDivider;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the narrowed RelativeLayout type, which the ViewBinding interface permits as a
        // covariant return.
        return rootView;
    }

    @NonNull
    public static PublicLivePasswordEditBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed with attachToRoot false so it only supplies layout params for the
        // root. The returned view is then the layout root itself rather than the parent, which is
        // what bind expects.
        View root = inflater.inflate(ResourceIds2.publicLivePasswordEditLayout, parent, false);
        // A true attachToParent needs a non-null parent; with a null parent, addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublicLivePasswordEditBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. When a lookup fails and control leaves the
        // block, it still names the first view that was not found.
        int id;
        // Each nested check continues only when the previous lookup returned a view; any null
        // skips all later lookups and falls through to the error path after the block.
        missingId:
        {
            id = DranoLorApiConstants.passwordInputId;
            // findChildViewById searches the root's child views and their descendants and returns
            // null when no view carries the id. Its generic result is assigned to the declared
            // type, so a view of another class under this id throws ClassCastException.
            EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput != null) {
                id = DranoLorApiConstants.inputContainerId;
                LinearLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
                if (inputContainer != null) {
                    id = DranoLorApiConstants.titleTextId;
                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = DranoLorApiConstants.confirmTextId;
                        TextView confirmText = ViewBindings.findChildViewById(rootView, id);
                        if (confirmText != null) {
                            id = DranoLorApiConstants.cancelTextId;
                            TextView cancelText = ViewBindings.findChildViewById(rootView, id);
                            if (cancelText != null) {
                                id = DranoLorApiConstants.hintTextId;
                                TextView hintText = ViewBindings.findChildViewById(rootView, id);
                                if (hintText != null) {
                                    id = DranoLorApiConstants.topDividerId;
                                    View topDivider = ViewBindings.findChildViewById(rootView, id);
                                    if (topDivider != null) {
                                        id = DranoLorApiConstants.bottomDividerId;
                                        View bottomDivider = ViewBindings.findChildViewById(rootView, id);
                                        if (bottomDivider != null) {
                                            id = DranoLorApiConstants.leftDividerId;
                                            View leftDivider = ViewBindings.findChildViewById(rootView, id);
                                            if (leftDivider != null) {
                                                id = DranoLorApiConstants.rightDividerId;
                                                View rightDivider = ViewBindings.findChildViewById(rootView, id);
                                                if (rightDivider != null) {
                                                    // Reached only after all ten children are found; a
                                                    // root that is not a RelativeLayout makes this cast
                                                    // throw ClassCastException.
                                                    return new PublicLivePasswordEditBinding(
                                                            (RelativeLayout) rootView,
                                                            passwordInput,
                                                            inputContainer,
                                                            titleText,
                                                            confirmText,
                                                            cancelText,
                                                            hintText,
                                                            topDivider,
                                                            bottomDivider,
                                                            leftDivider,
                                                            rightDivider);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if passwordInput and inputContainer are found but titleText is not, id still
        // equals titleTextId, so getResourceName turns that int into its resource name for the
        // message.
        String missingView = rootView.getResources().getResourceName(id);
        // A missing required view fails here at bind time, instead of leaving a null field to fail
        // later.
        throw new NullPointerException("Missing required view with ID: " + missingView);
    }
}
