/*
 * Declares the abstract binding for the unbind variant of the phone-and-code input layout. It
 * holds eighteen public final view references that a concrete subclass supplies through the
 * constructor. Callers get an instance through the static inflate methods. These call
 * ViewDataBinding.inflateInternal, which inflates the layout and creates the binding that data
 * binding has registered for that layout ID.
 */
package com.daltavia.feature.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.auth3.LayoutIds;

public abstract class AuthApiFragmentAuthInputUnbindBinding extends ViewDataBinding {

    @NonNull
    public final TextView agreementLabel;
    @NonNull
    public final TextView bottomText;
    @NonNull
    public final EditText codeInput;
    @NonNull
    public final TextView codeLabel;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView helperText;
    @NonNull
    public final EditText phoneInput;
    @NonNull
    public final TextView phoneLabel;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView linkText;
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final ImageView clearIcon;
    /**
     * This AppCompatCheckBox is exposed under the name listener.
     */
    @NonNull
    public final AppCompatCheckBox listener;
    @NonNull
    public final View separator;
    @NonNull
    public final Guideline endGuideline;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final TextView textTip;
    @NonNull
    public final ImageView imageLogo;

    /**
     * The parameters come in a different order from the field declarations, and subclasses pass
     * the views by position. Reordering the parameters means reordering every caller's arguments
     * in the same way. localFieldCount tells the superclass how many observable fields it must
     * track.
     */
    public AuthApiFragmentAuthInputUnbindBinding(Object bindingComponent, View root, int localFieldCount,
            EditText phoneInput, TextView phoneLabel, EditText codeInput, TextView codeLabel,
            TextView agreementLabel, AppCompatCheckBox listener, Button submitButton, TextView helperText,
            TextView linkText, Guideline startGuideline, ImageView clearIcon, ImageView imageLogo,
            TextView hintText, View separator, Guideline endGuideline, TextView footerText, TextView textTip,
            TextView bottomText) {
        // The superclass is set up before any view field is assigned, as Java requires.
        super(bindingComponent, root, localFieldCount);
        this.phoneInput = phoneInput;
        this.phoneLabel = phoneLabel;
        this.codeInput = codeInput;
        this.codeLabel = codeLabel;
        this.agreementLabel = agreementLabel;
        this.listener = listener;
        this.submitButton = submitButton;
        this.helperText = helperText;
        this.linkText = linkText;
        this.startGuideline = startGuideline;
        this.clearIcon = clearIcon;
        this.imageLogo = imageLogo;
        this.hintText = hintText;
        this.separator = separator;
        this.endGuideline = endGuideline;
        this.footerText = footerText;
        this.textTip = textTip;
        this.bottomText = bottomText;
    }

    @NonNull
    public static AuthApiFragmentAuthInputUnbindBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the component set globally through DataBindingUtil, which may be null if none was
        // set.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AuthApiFragmentAuthInputUnbindBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false attach flag return a root that is not attached to anything; the
        // caller must add it to a view hierarchy.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.authInputUnbind, null, false, component);
    }

}
