/*
 * Declares the abstract data binding type for the echo_dialog_barrage_dating layout, holding its
 * avatar and close images, chat button and two text views. The static inflate methods build it
 * through the data binding library, which returns the concrete subclass.
 */
package com.cydanix.feature.echo.echo_api.databinding;

import com.cydanix.feature.echo.echo_api.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


public abstract class EchoDialogBarrageDatingBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final Button gotoChatButton;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView titleText;

    /**
     * The LinearLayout argument is accepted but not stored; only five views become fields.
     */
    public EchoDialogBarrageDatingBinding(Object obj, View view, int i, Button button, ImageView imageView, ImageView imageView2, LinearLayout linearLayout, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.gotoChatButton = button;
        this.avatarImage = imageView;
        this.closeImage = imageView2;
        this.contentText = textView;
        this.titleText = textView2;
    }

    @NonNull
    public static EchoDialogBarrageDatingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflateWithComponent(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EchoDialogBarrageDatingBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // Passes the parent and attach flag straight to the library, and obj as the binding
        // component; inflate supplies the default component.
        return (EchoDialogBarrageDatingBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.echo_dialog_barrage_dating, viewGroup, z, obj);
    }
}
