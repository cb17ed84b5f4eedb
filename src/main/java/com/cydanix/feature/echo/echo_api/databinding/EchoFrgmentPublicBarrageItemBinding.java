/*
 * Holds the views of the echo_frgment_public_barrage_item layout: a ScrollView root with an edit
 * field, back, avatar and report images, a loading view and four text views. inflate and
 * inflateWithParent create the view tree, and bind finds each required child by id in a fixed
 * order, throwing with the name of the first one missing.
 */
package com.cydanix.feature.echo.echo_api.databinding;

import com.cydanix.feature.echo.echo_api.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltavia.core.uikit.view.UiKitLoadingView;

public final class EchoFrgmentPublicBarrageItemBinding implements ViewBinding {
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final EditText etPublic;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivReport;
    @NonNull
    public final UiKitLoadingView loading;
    @NonNull
    public final ScrollView rootView;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final TextView tvSend;
    @NonNull
    public final TextView tvTimeType;

    /**
     * The LinearLayout and RelativeLayout found by bind are not stored.
     */
    public EchoFrgmentPublicBarrageItemBinding(@NonNull ScrollView scrollView, @NonNull EditText editText, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull LinearLayout linearLayout, @NonNull UiKitLoadingView uiKitLoadingView, @NonNull RelativeLayout relativeLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.rootView = scrollView;
        this.etPublic = editText;
        this.backIcon = imageView;
        this.ivAvatar = imageView2;
        this.ivReport = imageView3;
        this.loading = uiKitLoadingView;
        this.tvContent = textView;
        this.tvNickname = textView2;
        this.tvSend = textView3;
        this.tvTimeType = textView4;
    }

    @NonNull
    public static EchoFrgmentPublicBarrageItemBinding bind(@NonNull View view) {
        // i tracks the id being looked up, so a failure reports that view; if iv_report is
        // missing, i is R.id.iv_report when the chain exits.
        int i = R.id.et_public;
        EditText editText = (EditText) view.findViewById(i);
        if (editText != null) {
            i = R.id.ic_back;
            ImageView imageView = (ImageView) view.findViewById(i);
            if (imageView != null) {
                i = R.id.iv_avatar;
                ImageView imageView2 = (ImageView) view.findViewById(i);
                if (imageView2 != null) {
                    i = R.id.iv_report;
                    ImageView imageView3 = (ImageView) view.findViewById(i);
                    if (imageView3 != null) {
                        i = R.id.ll_user;
                        LinearLayout linearLayout = (LinearLayout) view.findViewById(i);
                        if (linearLayout != null) {
                            i = R.id.loading;
                            UiKitLoadingView uiKitLoadingView = (UiKitLoadingView) view.findViewById(i);
                            if (uiKitLoadingView != null) {
                                i = R.id.rl_avatar;
                                RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(i);
                                if (relativeLayout != null) {
                                    i = R.id.tv_content;
                                    TextView textView = (TextView) view.findViewById(i);
                                    if (textView != null) {
                                        i = R.id.tv_nickname;
                                        TextView textView2 = (TextView) view.findViewById(i);
                                        if (textView2 != null) {
                                            i = R.id.tv_send;
                                            TextView textView3 = (TextView) view.findViewById(i);
                                            if (textView3 != null) {
                                                i = R.id.tv_time_type;
                                                TextView textView4 = (TextView) view.findViewById(i);
                                                if (textView4 != null) {
                                                    // Returns only after all eleven lookups succeed; the
                                                    // root is cast to ScrollView, which throws
                                                    // ClassCastException for any other root type.
                                                    return new EchoFrgmentPublicBarrageItemBinding((ScrollView) view, editText, imageView, imageView2, imageView3, linearLayout, uiKitLoadingView, relativeLayout, textView, textView2, textView3, textView4);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the missing id into its resource name for the exception message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static EchoFrgmentPublicBarrageItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and without attaching, so the caller must place the root.
        return inflateWithParent(layoutInflater, null, false);
    }

    @NonNull
    public static EchoFrgmentPublicBarrageItemBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false here; with z true the view is added to viewGroup
        // afterwards, so viewGroup must not be null in that case.
        View inflate = layoutInflater.inflate(R.layout.echo_frgment_public_barrage_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ScrollView getRoot() {
        return this.rootView;
    }
}
