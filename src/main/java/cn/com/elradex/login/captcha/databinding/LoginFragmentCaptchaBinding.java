/*
 * Declares the 24 view references of the main captcha login layout as final fields of a
 * ViewDataBinding and offers static inflate helpers. inflate supplies the default
 * DataBindingComponent and delegates to inflateWithComponent. That method inflates
 * FileUtils.login_fragment_captcha through ViewDataBinding.inflateInternal and casts the result.
 * In this module, DataBinderMapperImpl builds a LoginFragmentCaptchaBindingImpl for that layout,
 * so the cast holds.
 */
package cn.com.elradex.login.captcha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.FileUtils;

import com.daltavia.core.uikit.view.UiKitHrefTextView;
import com.daltavia.core.uikit.view.UiKitLoadingView;

public abstract class LoginFragmentCaptchaBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final RelativeLayout bottomBar;
    @NonNull
    public final UiKitHrefTextView agreementLink;
    @NonNull
    public final CheckBox agreementCheck;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final EditText captchaInput;
    @NonNull
    public final ImageView clearIcon;
    @NonNull
    public final ImageView closeIcon;
    /**
     * A ConstraintLayout Group, which applies visibility changes to all the views it references
     * together.
     */
    @NonNull
    public final Group contentGroup;
    @NonNull
    public final TextView countdownText;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final RelativeLayout topBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RelativeLayout loadingLayout;
    @NonNull
    public final EditText phoneInput;
    @NonNull
    public final UiKitLoadingView loadingView;
    @NonNull
    public final LinearLayout rootContainer;
    @NonNull
    public final Guideline rightGuideline;
    @NonNull
    public final TextView helperText;
    @NonNull
    public final Guideline leftGuideline;
    @NonNull
    public final TextView sendCodeText;
    @NonNull
    public final TextView subtitleText;

    /**
     * obj is passed as the binding component. z says whether the inflated root is attached to
     * viewGroup; with z false, viewGroup still supplies the layout params.
     */
    @Deprecated
    @NonNull
    public static LoginFragmentCaptchaBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // The cast throws ClassCastException if the mapper for this layout returns a binding that
        // doesn't extend LoginFragmentCaptchaBinding.
        return (LoginFragmentCaptchaBinding) ViewDataBinding.inflateInternal(layoutInflater, FileUtils.login_fragment_captcha, viewGroup, z, obj);
    }

    /**
     * Parameters follow the generated layout order. For example the first LinearLayout becomes
     * rootContainer and the third RelativeLayout becomes loadingLayout, so callers have to match
     * this position for position.
     */
    public LoginFragmentCaptchaBinding(Object obj, View view, int i, LinearLayout rootContainer, Button submitButton, ImageView closeIcon, ImageButton backButton, ImageView logoImage, RelativeLayout topBar, RelativeLayout bottomBar, TextView titleText, TextView subtitleText, TextView countdownText, EditText captchaInput, TextView sendCodeText, ImageView clearIcon, CheckBox agreementCheck, Guideline leftGuideline, Group contentGroup, Guideline rightGuideline, UiKitHrefTextView agreementLink, TextView helperText, UiKitLoadingView loadingView, RelativeLayout loadingLayout, ImageView avatarImage, View bottomDivider, EditText phoneInput) {
        // There are 24 view parameters after obj, view and i, one per field, each assigned once;
        // the Impl passes 0 for i, the observed field count.
        super(obj, view, i);
        this.rootContainer = rootContainer;
        this.submitButton = submitButton;
        this.closeIcon = closeIcon;
        this.backButton = backButton;
        this.logoImage = logoImage;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countdownText = countdownText;
        this.captchaInput = captchaInput;
        this.sendCodeText = sendCodeText;
        this.clearIcon = clearIcon;
        this.agreementCheck = agreementCheck;
        this.leftGuideline = leftGuideline;
        this.contentGroup = contentGroup;
        this.rightGuideline = rightGuideline;
        this.agreementLink = agreementLink;
        this.helperText = helperText;
        this.loadingView = loadingView;
        this.loadingLayout = loadingLayout;
        this.avatarImage = avatarImage;
        this.bottomDivider = bottomDivider;
        this.phoneInput = phoneInput;
    }

    @NonNull
    public static LoginFragmentCaptchaBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // DataBindingUtil.getDefaultComponent returns null unless a default component has been
        // set, and null is then passed on as the component.
        return inflateWithComponent(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }
}
