/*
 * Declares the view references of the captcha bind-detail layout as final fields of a
 * ViewDataBinding, each filled once by the constructor. The concrete Impl subclass finds the views
 * in the inflated tree and passes them in, so this class does no lookup and declares no variables.
 */
package cn.com.elradex.login.captcha.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LoginFragmentCaptchaBindDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final EditText captchaInput;
    @NonNull
    public final ImageView captchaImage;
    @NonNull
    public final ImageView clearButton;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final LinearLayout inputLayout;
    @NonNull
    public final LinearLayout layoutContainer;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final EditText phoneInput;
    @NonNull
    public final TextView refreshText;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final RelativeLayout toolbarLayout;
    @NonNull
    public final TextView titleText;

    /**
     * The parameter order follows the generated layout order, not the field order, so the first
     * LinearLayout goes to layoutContainer and the first TextView goes to hintText; the Impl
     * subclass has to pass views in exactly this order.
     */
    public LoginFragmentCaptchaBindDetailBinding(Object obj, View view, int i, LinearLayout layoutContainer, TextView hintText, ImageButton backButton, RelativeLayout toolbarLayout, TextView titleText, TextView phoneText, TextView tipText, EditText captchaInput, ImageView captchaImage, TextView refreshText, LinearLayout inputLayout, ImageView clearButton, View divider, EditText phoneInput) {
        // obj is handed to ViewDataBinding as the binding component and i as the count of observed
        // fields; the Impl passes 0.
        super(obj, view, i);
        this.hintText = hintText;
        this.backButton = backButton;
        this.toolbarLayout = toolbarLayout;
        this.titleText = titleText;
        this.phoneText = phoneText;
        this.tipText = tipText;
        this.captchaInput = captchaInput;
        this.captchaImage = captchaImage;
        this.refreshText = refreshText;
        this.clearButton = clearButton;
        this.divider = divider;
        this.phoneInput = phoneInput;
        // Each field is final and assigned exactly once, so the order of these assignments has no
        // effect; only the parameter positions matter.
        this.layoutContainer = layoutContainer;
        this.inputLayout = inputLayout;
    }
}
