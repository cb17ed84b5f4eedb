/*
 * Wraps the chat input layout, an edit text and a send button under a LinearLayout root. inflate
 * inflates the layout and passes the root to bind. bind finds the edit text and send button by ID
 * and returns a holder exposing them as fields.
 */
package com.fennevik.ai.friend.databinding;

import com.fennevik.ai.friend.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;


public final class AifViewChatInputBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText editText;

    /**
     * Refers to the same LinearLayout object as rootView, since bind passes that one view for both
     * arguments.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView sendButton;

    public AifViewChatInputBinding(@NonNull LinearLayout rootView, @NonNull EditText editText,
            @NonNull LinearLayout rootLayout, @NonNull TextView sendButton) {
        this.rootView = rootView;
        this.editText = editText;
        this.rootLayout = rootLayout;
        this.sendButton = sendButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AifViewChatInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attaching is done separately so the returned
        // view is the input layout's root.
        View root = inflater.inflate(R.layout.aif_view_chat_input, parent, false);
        // A null parent with attachToParent true fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AifViewChatInputBinding bind(@NonNull View rootView) {
        int id = R.id.edit_text;
        EditText editText = rootView.findViewById(id);
        if (editText != null) {
            // The cast happens only after the edit text is found; if the root is not a
            // LinearLayout it throws ClassCastException before the send button is looked up.
            LinearLayout rootLayout = (LinearLayout) rootView;
            id = R.id.tv_btn_send;
            TextView sendButton = rootView.findViewById(id);
            if (sendButton != null) {
                return new AifViewChatInputBinding(rootLayout, editText, rootLayout, sendButton);
            }
        }
        // id names the first missing view: edit_text if the first lookup fails, otherwise
        // tv_btn_send.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
