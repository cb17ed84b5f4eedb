/*
 * Holds typed references to the sixteen views of the auth input screen layout, from the phone and
 * code fields and agreement checkbox to the guidelines and footer text. It also provides the entry
 * points that inflate that layout. A concrete subclass resolves the views and passes them to the
 * constructor, which sets up the base ViewDataBinding first and then stores each view in a final
 * field. inflate goes through ViewDataBinding.inflateInternal, using the default component when
 * none is given.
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

public abstract class AuthApiFragmentAuthInputBinding extends ViewDataBinding {
  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final TextView codeLabel;

  @NonNull
  public final TextView agreementLabel;

  @NonNull
  public final AppCompatCheckBox agreementCheck;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView helperText;

  @NonNull
  public final TextView linkText;

  /**
   * Guidelines are layout anchors with no visible content, held here like the other views so they
   * can be read or moved.
   */
  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final View separator;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final TextView footerText;

  /**
   * The view parameters are passed by position, and several EditText and TextView parameters sit
   * side by side, so a swapped argument in a subclass would still compile but fill the wrong
   * field.
   */
  public AuthApiFragmentAuthInputBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText phoneInput, TextView phoneLabel, EditText codeInput,
      TextView codeLabel, TextView agreementLabel, AppCompatCheckBox agreementCheck,
      Button submitButton, TextView helperText, TextView linkText, Guideline startGuideline,
      ImageView clearIcon, TextView hintText, View separator, Guideline endGuideline,
      TextView bottomText, TextView footerText) {
    // The base class is set up before any field is assigned; _localFieldCount is the number of
    // observable fields it will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.phoneInput = phoneInput;
    this.phoneLabel = phoneLabel;
    this.codeInput = codeInput;
    this.codeLabel = codeLabel;
    this.agreementLabel = agreementLabel;
    this.agreementCheck = agreementCheck;
    this.submitButton = submitButton;
    this.helperText = helperText;
    this.linkText = linkText;
    this.startGuideline = startGuideline;
    this.clearIcon = clearIcon;
    this.hintText = hintText;
    this.separator = separator;
    this.endGuideline = endGuideline;
    this.bottomText = bottomText;
    this.footerText = footerText;
  }

  @NonNull
  public static AuthApiFragmentAuthInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates so both entry points share one inflation path, with the component taken from
    // DataBindingUtil's default.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AuthApiFragmentAuthInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The concrete type comes from the framework's mapper lookup for this layout id, such as the
    // auth module's getDataBinder, which checks the root tag and builds an
    // AuthApiFragmentAuthInputBindingImpl.
    return ViewDataBinding.<AuthApiFragmentAuthInputBinding>inflateInternal(inflater, LayoutIds.auth_api_fragment_auth_input, null, false, component);
  }
}
