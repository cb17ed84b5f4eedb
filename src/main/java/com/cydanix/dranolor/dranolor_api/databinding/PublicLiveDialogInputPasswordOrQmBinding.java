/*
 * Binds the views of a password-input dialog layout so callers can reach them as typed fields.
 * inflate creates the layout and passes the root to bind. bind finds six required children by id
 * and builds the binding, or throws naming the first child it could not find. The root
 * RelativeLayout is stored in rootView, rootLayout and containerLayout, and each button also has a
 * second name, so these fields point at shared views.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.cydanix.dranolor.dranolor_api.view.PasswordEditText;
import com.daltavia.core.uikit.view.stateview.StateButton;

/**
 * View Binding数据绑定类
 */
public final class PublicLiveDialogInputPasswordOrQmBinding implements ViewBinding {
    /**
     * Root of the inflated layout and the value getRoot returns. bind casts the passed view to
     * RelativeLayout, so a root of any other type fails there.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final StateButton inputFirstButton;

    @NonNull
    public final StateButton inputSecondButton;

    @NonNull
    public final FrameLayout inputFrameLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final PasswordEditText passwordEditText;

    /**
     * Holds the same object as rootView, because bind passes the cast root for both constructor
     * arguments.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView inputTextView;

    /** Views under the names the screen reads (added; aliases point at the same view). */
    public final StateButton firstButton;
    public final StateButton secondButton;
    /**
     * Set to rootView itself, not to a child found by id.
     */
    public final RelativeLayout containerLayout;

    public PublicLiveDialogInputPasswordOrQmBinding(@NonNull RelativeLayout rootView,
              @NonNull StateButton inputFirstButton, @NonNull StateButton inputSecondButton,
              @NonNull FrameLayout inputFrameLayout, @NonNull ImageView imageView,
              @NonNull PasswordEditText passwordEditText, @NonNull RelativeLayout rootLayout,
              @NonNull TextView inputTextView) {
        this.rootView = rootView;
        this.inputFirstButton = inputFirstButton;
        this.inputSecondButton = inputSecondButton;
        this.inputFrameLayout = inputFrameLayout;
        this.imageView = imageView;
        this.passwordEditText = passwordEditText;
        this.rootLayout = rootLayout;
        this.inputTextView = inputTextView;
        // The aliases copy fields assigned above, so these lines must stay after those
        // assignments.
        this.firstButton = this.inputFirstButton;
        this.secondButton = this.inputSecondButton;
        this.containerLayout = this.rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent is dereferenced and must be non-null. The root is then
     * added with addView, not by the inflater.
     */
    @NonNull
    public static PublicLiveDialogInputPasswordOrQmBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout parameters for
        // the root from the parent without adding it yet.
        View root = inflater.inflate(ResourceIds2.inputPasswordLayoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child in a fixed order and keeps the id being tried in id. The first
     * null lookup breaks out of the labelled block, so the exception names that id.
     */
    @NonNull
    public static PublicLiveDialogInputPasswordOrQmBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = DranoLorApiConstants.inputFirstButtonId;
            StateButton inputFirstButton = ViewBindings.findChildViewById(rootView, id);
            if (inputFirstButton == null) {
                break missingId;
            }

            id = DranoLorApiConstants.inputSecondButtonId;
            StateButton inputSecondButton = ViewBindings.findChildViewById(rootView, id);
            if (inputSecondButton == null) {
                break missingId;
            }

            id = DranoLorApiConstants.inputFrameLayoutId;
            FrameLayout inputFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputFrameLayout == null) {
                break missingId;
            }

            id = DranoLorApiConstants.imageViewId;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = DranoLorApiConstants.passwordEditTextId;
            PasswordEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
            if (passwordEditText == null) {
                break missingId;
            }

            // The root itself is used here with no lookup, so this step cannot break out of the
            // block.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = DranoLorApiConstants.inputTextViewId;
            TextView inputTextView = ViewBindings.findChildViewById(rootView, id);
            if (inputTextView == null) {
                break missingId;
            }

            return new PublicLiveDialogInputPasswordOrQmBinding((RelativeLayout) rootView,
                    inputFirstButton, inputSecondButton, inputFrameLayout, imageView,
                    passwordEditText, rootLayout, inputTextView);
        }
        // getResourceName turns the numeric id into its full resource name for the message. An id
        // unknown to the resources would make this call throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
