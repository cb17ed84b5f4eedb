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

/**
 * Typed view references for login_fragment_captcha; the constructor fills each final field exactly
 * once.
 */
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
     * Passes an explicit binding component; inflate uses the default one.
     */
    @Deprecated
    @NonNull
    public static LoginFragmentCaptchaBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (LoginFragmentCaptchaBinding) ViewDataBinding.inflateInternal(layoutInflater, FileUtils.login_fragment_captcha, viewGroup, z, obj);
    }

    /**
     * Parameters follow the generated layout order. For example linearLayout becomes rootContainer
     * and relativeLayout3 becomes loadingLayout, so callers have to match this position for
     * position.
     */
    public LoginFragmentCaptchaBinding(Object obj, View view, int i, LinearLayout linearLayout, Button button, ImageView imageView, ImageButton imageButton, ImageView imageView2, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, TextView textView, TextView textView2, TextView textView3, EditText editText, TextView textView4, ImageView imageView3, CheckBox checkBox, Guideline guideline, Group group, Guideline guideline2, UiKitHrefTextView uiKitHrefTextView, TextView textView5, UiKitLoadingView uiKitLoadingView, RelativeLayout relativeLayout3, ImageView imageView4, View view2, EditText editText2) {
        super(obj, view, i);
        this.rootContainer = linearLayout;
        this.submitButton = button;
        this.closeIcon = imageView;
        this.backButton = imageButton;
        this.logoImage = imageView2;
        this.topBar = relativeLayout;
        this.bottomBar = relativeLayout2;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.countdownText = textView3;
        this.captchaInput = editText;
        this.sendCodeText = textView4;
        this.clearIcon = imageView3;
        this.agreementCheck = checkBox;
        this.leftGuideline = guideline;
        this.contentGroup = group;
        this.rightGuideline = guideline2;
        this.agreementLink = uiKitHrefTextView;
        this.helperText = textView5;
        this.loadingView = uiKitLoadingView;
        this.loadingLayout = relativeLayout3;
        this.avatarImage = imageView4;
        this.bottomDivider = view2;
        this.phoneInput = editText2;
    }

    @NonNull
    public static LoginFragmentCaptchaBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Returns the binding of the inflated layout; when z is true the root is also attached to
        // viewGroup.
        return inflateWithComponent(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }
}
