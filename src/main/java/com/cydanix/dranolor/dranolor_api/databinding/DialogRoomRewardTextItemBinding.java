/*
 * Wraps a layout whose root is a single TextView, exposing that one view both as the root and as
 * textView2; inflate builds the view from its layout resource and hands it to bind.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class DialogRoomRewardTextItemBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView textView2;

    public DialogRoomRewardTextItemBinding(@NonNull TextView rootView, @NonNull TextView textView2) {
        this.rootView = rootView;
        this.textView2 = textView2;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogRoomRewardTextItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            // The layout's root is the text view itself
            TextView textView = (TextView)rootView;
            return new DialogRoomRewardTextItemBinding(textView, textView);
        }
    }

    @NonNull
    public static DialogRoomRewardTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the item's own root rather than parent; it is added
        // by hand below, so parent must be non-null when attachToParent is true.
        View view = inflater.inflate(ResourceIds2.dialogRoomRewardTextItem, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }
}
