/*
 * Holds typed references to nine views of the tourist member privacy settings layout and inflates
 * that layout through the data binding runtime. Both inflate overloads end in
 * ViewDataBinding.inflateInternal, which picks the concrete binding for the layout id. The
 * three-argument form only adds the default binding component. The constructor is the one place
 * the fields are set, so a subclass passes every view in once.
 */
package com.cydanix.member.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydanix.member.common.view.MemberTitleBar;
import com.daltavia.core.uikit.view.UiKitSwitchButton;

import support.LayoutIds;

public abstract class FragmentTouristMemberSettingPrivacyBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;
    @NonNull
    public final MemberTitleBar titleBar;
    @NonNull
    public final View dividerView;
    @NonNull
    public final UiKitSwitchButton switchButton;
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Parameters arrive in a different order from the field declarations, with the root layout
     * first and the divider view last, so a subclass must match this positional order and not the
     * field order; _localFieldCount goes straight to the superclass.
     */
    public FragmentTouristMemberSettingPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout relativeLayout, FrameLayout frameLayout, UiKitSwitchButton uiKitSwitchButton, TextView textView, ImageView imageView, LinearLayout linearLayout, MemberTitleBar memberTitleBar, TextView textView2, View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = relativeLayout;
        this.frameLayout = frameLayout;
        this.switchButton = uiKitSwitchButton;
        this.primaryText = textView;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.titleBar = memberTitleBar;
        this.secondaryText = textView2;
        this.dividerView = view;
    }

    @NonNull
    public static FragmentTouristMemberSettingPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the process-wide default component, so the result is the same as calling the
        // deprecated overload with DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTouristMemberSettingPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on the runtime mapping this layout id to a subclass of this type;
        // attachToRoot is forwarded unchanged.
        return (FragmentTouristMemberSettingPrivacyBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragmentTouristMemberSettingPrivacy, root, attachToRoot, component);
    }
}
