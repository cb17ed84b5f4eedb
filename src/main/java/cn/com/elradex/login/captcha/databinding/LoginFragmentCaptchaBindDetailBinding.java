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

/**
 * Typed view references for login_fragment_captcha_bind_detail; every field is final and filled
 * once in the constructor.
 */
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
     * The parameter order follows the generated layout order, not the field order, so linearLayout
     * goes to layoutContainer and textView goes to hintText; the Impl subclass has to pass views
     * in exactly this order.
     */
    public LoginFragmentCaptchaBindDetailBinding(Object obj, View view, int i, LinearLayout linearLayout, TextView textView, ImageButton imageButton, RelativeLayout relativeLayout, TextView textView2, TextView textView3, TextView textView4, EditText editText, ImageView imageView, TextView textView5, LinearLayout linearLayout2, ImageView imageView2, View view2, EditText editText2) {
        super(obj, view, i);
        this.hintText = textView;
        this.backButton = imageButton;
        this.toolbarLayout = relativeLayout;
        this.titleText = textView2;
        this.phoneText = textView3;
        this.tipText = textView4;
        this.captchaInput = editText;
        this.captchaImage = imageView;
        this.refreshText = textView5;
        this.clearButton = imageView2;
        this.divider = view2;
        this.phoneInput = editText2;
        this.layoutContainer = linearLayout;
        this.inputLayout = linearLayout2;
    }
}
