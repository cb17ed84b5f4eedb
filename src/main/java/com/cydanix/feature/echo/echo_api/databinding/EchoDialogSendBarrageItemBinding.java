/*
 * Holds the views of the echo_dialog_send_barrage_item layout: a ScrollView root containing four
 * SendBarrageTypeView options, an edit field, avatar and back images, a loading view and three
 * text views. inflate builds the view tree, and bind looks up each required child by id, failing
 * with the name of the first one absent. bind creates an instance only after every lookup has
 * succeeded.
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

import com.cydanix.feature.echo.echo_api.view.SendBarrageTypeView;
import com.daltavia.core.uikit.view.UiKitLoadingView;

public final class EchoDialogSendBarrageItemBinding implements ViewBinding {
    @NonNull
    public final SendBarrageTypeView barrageLove;
    @NonNull
    public final SendBarrageTypeView barragePlaymate;
    @NonNull
    public final SendBarrageTypeView barragePour;
    @NonNull
    public final SendBarrageTypeView barrageSmallTalk;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final UiKitLoadingView loading;
    @NonNull
    public final ScrollView rootView;
    @NonNull
    public final EditText sendEditText;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final TextView tvNumber;
    @NonNull
    public final TextView tvSend;

    /**
     * The LinearLayout and RelativeLayout arguments are required by bind but not kept as fields.
     */
    public EchoDialogSendBarrageItemBinding(@NonNull ScrollView scrollView, @NonNull SendBarrageTypeView sendBarrageTypeView, @NonNull SendBarrageTypeView sendBarrageTypeView2, @NonNull SendBarrageTypeView sendBarrageTypeView3, @NonNull SendBarrageTypeView sendBarrageTypeView4, @NonNull EditText editText, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull LinearLayout linearLayout, @NonNull UiKitLoadingView uiKitLoadingView, @NonNull RelativeLayout relativeLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = scrollView;
        this.barrageLove = sendBarrageTypeView;
        this.barragePlaymate = sendBarrageTypeView2;
        this.barragePour = sendBarrageTypeView3;
        this.barrageSmallTalk = sendBarrageTypeView4;
        this.sendEditText = editText;
        this.backIcon = imageView;
        this.ivAvatar = imageView2;
        this.loading = uiKitLoadingView;
        this.tvNickname = textView;
        this.tvNumber = textView2;
        this.tvSend = textView3;
    }

    /**
     * Looks up the thirteen children in a fixed order, each nested under the previous one's null
     * check, and returns a binding only when all are found.
     */
    @NonNull
    public static EchoDialogSendBarrageItemBinding bind(@NonNull View view) {
        // i holds the id currently being searched, so when a lookup fails it still names that
        // view; for example, if et_send is absent the chain stops with i set to R.id.et_send.
        int i = R.id.barrage_love;
        SendBarrageTypeView sendBarrageTypeView = (SendBarrageTypeView) view.findViewById(i);
        if (sendBarrageTypeView != null) {
            i = R.id.barrage_playmate;
            SendBarrageTypeView sendBarrageTypeView2 = (SendBarrageTypeView) view.findViewById(i);
            if (sendBarrageTypeView2 != null) {
                i = R.id.barrage_pour;
                SendBarrageTypeView sendBarrageTypeView3 = (SendBarrageTypeView) view.findViewById(i);
                if (sendBarrageTypeView3 != null) {
                    i = R.id.barrage_small_talk;
                    SendBarrageTypeView sendBarrageTypeView4 = (SendBarrageTypeView) view.findViewById(i);
                    if (sendBarrageTypeView4 != null) {
                        i = R.id.et_send;
                        EditText editText = (EditText) view.findViewById(i);
                        if (editText != null) {
                            i = R.id.ic_back;
                            ImageView imageView = (ImageView) view.findViewById(i);
                            if (imageView != null) {
                                i = R.id.iv_avatar;
                                ImageView imageView2 = (ImageView) view.findViewById(i);
                                if (imageView2 != null) {
                                    i = R.id.ll_barrage;
                                    LinearLayout linearLayout = (LinearLayout) view.findViewById(i);
                                    if (linearLayout != null) {
                                        i = R.id.loading;
                                        UiKitLoadingView uiKitLoadingView = (UiKitLoadingView) view.findViewById(i);
                                        if (uiKitLoadingView != null) {
                                            i = R.id.rl_avatar;
                                            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(i);
                                            if (relativeLayout != null) {
                                                i = R.id.tv_nickname;
                                                TextView textView = (TextView) view.findViewById(i);
                                                if (textView != null) {
                                                    i = R.id.tv_number;
                                                    TextView textView2 = (TextView) view.findViewById(i);
                                                    if (textView2 != null) {
                                                        i = R.id.tv_send;
                                                        TextView textView3 = (TextView) view.findViewById(i);
                                                        if (textView3 != null) {
                                                            // Casts the root to ScrollView, so binding a layout
                                                            // with a different root type throws
                                                            // ClassCastException.
                                                            return new EchoDialogSendBarrageItemBinding((ScrollView) view, sendBarrageTypeView, sendBarrageTypeView2, sendBarrageTypeView3, sendBarrageTypeView4, editText, imageView, imageView2, linearLayout, uiKitLoadingView, relativeLayout, textView, textView2, textView3);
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
            }
        }
        // Reached only through a failed lookup; the resource name of the missing id goes into the
        // message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static EchoDialogSendBarrageItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflating against the parent gives the root layout params from it without attaching; the
        // view is attached separately below.
        View inflate = layoutInflater.inflate(R.layout.echo_dialog_send_barrage_item, viewGroup, false);
        // When z is true the parent must be non-null, since addView is called on it directly.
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
