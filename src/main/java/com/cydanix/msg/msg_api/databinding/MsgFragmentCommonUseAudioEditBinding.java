/*
 * Gives typed access to the common use audio edit fragment layout: an AudioLongView and
 * AudioRecordButton from this module's view package, an EditText, a UI kit loading view and title
 * bar, and a hint text, all under a ConstraintLayout root. inflate builds the tree and passes it
 * to bind, which resolves the six children by id in a fixed order. A binding is constructed only
 * when every lookup returns a view; otherwise bind throws with the name of the first id not found.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.msg.msg_api.view.AudioLongView;
import com.cydanix.msg.msg_api.view.AudioRecordButton;
import com.daltavia.core.uikit.view.UiKitLoadingView;
import com.daltavia.core.uikit.view.UiKitTitleBar;

import app.liveroom.ids.LayoutIds;
import app.liveroom.ids.ResourceIds;

public final class MsgFragmentCommonUseAudioEditBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AudioLongView audioLongView;

    @NonNull
    public final EditText inputEdit;

    @NonNull
    public final AudioRecordButton recordButton;

    @NonNull
    public final UiKitLoadingView loadingView;

    @NonNull
    public final UiKitTitleBar titleBar;

    @NonNull
    public final TextView hintText;

    /**
     * Stores the views as given; bind supplies them only after each has been found, so direct
     * callers must make sure themselves that none is null.
     */
    public MsgFragmentCommonUseAudioEditBinding(@NonNull ConstraintLayout rootView,
            @NonNull AudioLongView audioLongView, @NonNull EditText inputEdit,
            @NonNull AudioRecordButton recordButton, @NonNull UiKitLoadingView loadingView,
            @NonNull UiKitTitleBar titleBar, @NonNull TextView hintText) {
        this.rootView = rootView;
        this.audioLongView = audioLongView;
        this.inputEdit = inputEdit;
        this.recordButton = recordButton;
        this.loadingView = loadingView;
        this.titleBar = titleBar;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachment off and adds the root to parent itself when attachToParent is true,
     * which requires a non-null parent; the tree then goes through bind.
     */
    @NonNull
    public static MsgFragmentCommonUseAudioEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.msgFragmentCommonUseAudioEdit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MsgFragmentCommonUseAudioEditBinding bind(@NonNull View rootView) {
        // Assigned before each search so that a break leaves it naming the view that was not
        // found.
        int id;
        missingId: {
            id = ResourceIds.audioEditLongView;
            // A view with this id that is not an AudioLongView fails here with ClassCastException,
            // since the generic result is cast to the variable type.
            AudioLongView audioLongView = ViewBindings.findChildViewById(rootView, id);
            if (audioLongView == null) {
                break missingId;
            }

            id = ResourceIds.audioEditInput;
            EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
            if (inputEdit == null) {
                break missingId;
            }

            id = ResourceIds.audioEditRecordButton;
            AudioRecordButton recordButton = ViewBindings.findChildViewById(rootView, id);
            if (recordButton == null) {
                break missingId;
            }

            id = ResourceIds.audioEditLoadingView;
            UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = ResourceIds.audioEditTitleBar;
            UiKitTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = ResourceIds.audioEditHintText;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed; the root is cast to ConstraintLayout.
            return new MsgFragmentCommonUseAudioEditBinding((ConstraintLayout) rootView,
                    audioLongView, inputEdit, recordButton, loadingView, titleBar, hintText);
        }
        // For example, a layout lacking audioEditRecordButton breaks at the third lookup, leaving
        // the loading view, title bar and hint never searched, and the message names that button
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
