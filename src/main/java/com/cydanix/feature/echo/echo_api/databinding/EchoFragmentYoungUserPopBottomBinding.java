/*
 * Binds the quick echo publisher's thirteen views under its LinearLayout root to typed fields: a
 * close icon, four topic cards each paired with its selected-mark icon, a switch row with its
 * icon, the text field and the send button. inflate creates the layout and passes its root to
 * bind. bind looks up each id in a fixed order and either builds the binding or throws, naming the
 * first id it could not find. The field names follow the dialog's terms, so several of them differ
 * from their ids.
 */
package com.cydanix.feature.echo.echo_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fennevik.R;

/**
 * Binds the quick echo publisher (echo_fragment_young_user_pop_bottom) for EchoPopUI: its topics
 * by the names the dialog reads them (mate is the look-friends topic, chat the free-chat one).
 */
public final class EchoFragmentYoungUserPopBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout layoutLove;

  @NonNull
  public final ImageView ivLoveSelected;

  @NonNull
  public final ConstraintLayout layoutMate;

  @NonNull
  public final ImageView ivMateSelected;

  @NonNull
  public final ConstraintLayout layoutSay;

  @NonNull
  public final ImageView ivSaySelected;

  @NonNull
  public final ConstraintLayout layoutChat;

  @NonNull
  public final ImageView ivChatSelected;

  @NonNull
  public final RelativeLayout layoutSwitch;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final EditText etContentPop;

  @NonNull
  public final TextView tvSend;

  private EchoFragmentYoungUserPopBottomBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull ConstraintLayout layoutLove, @NonNull ImageView ivLoveSelected, @NonNull ConstraintLayout layoutMate, @NonNull ImageView ivMateSelected, @NonNull ConstraintLayout layoutSay, @NonNull ImageView ivSaySelected, @NonNull ConstraintLayout layoutChat, @NonNull ImageView ivChatSelected, @NonNull RelativeLayout layoutSwitch, @NonNull ImageView ivSwitch, @NonNull EditText etContentPop, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layoutLove = layoutLove;
    this.ivLoveSelected = ivLoveSelected;
    this.layoutMate = layoutMate;
    this.ivMateSelected = ivMateSelected;
    this.layoutSay = layoutSay;
    this.ivSaySelected = ivSaySelected;
    this.layoutChat = layoutChat;
    this.ivChatSelected = ivChatSelected;
    this.layoutSwitch = layoutSwitch;
    this.ivSwitch = ivSwitch;
    this.etContentPop = etContentPop;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EchoFragmentYoungUserPopBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: there is no parent, so the root gets no parent layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EchoFragmentYoungUserPopBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated layout, which bind needs. The addView below does
    // the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.echo_fragment_young_user_pop_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EchoFragmentYoungUserPopBottomBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still names the view that was missing; when
    // every id is found it is never read.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_love;
      ConstraintLayout layoutLove = rootView.findViewById(id);
      if (layoutLove == null) {
        break missingId;
      }

      id = R.id.iv_love_selected;
      ImageView ivLoveSelected = rootView.findViewById(id);
      if (ivLoveSelected == null) {
        break missingId;
      }

      // layoutMate and ivMateSelected hold the look_friends card and its mark, so code that
      // selects the mate topic through these fields works with the look-friends views.
      id = R.id.layout_look_friends;
      ConstraintLayout layoutMate = rootView.findViewById(id);
      if (layoutMate == null) {
        break missingId;
      }

      id = R.id.iv_look_friends_selected;
      ImageView ivMateSelected = rootView.findViewById(id);
      if (ivMateSelected == null) {
        break missingId;
      }

      id = R.id.layout_say;
      ConstraintLayout layoutSay = rootView.findViewById(id);
      if (layoutSay == null) {
        break missingId;
      }

      id = R.id.iv_say_selected;
      ImageView ivSaySelected = rootView.findViewById(id);
      if (ivSaySelected == null) {
        break missingId;
      }

      // The chat fields likewise hold the chat_free card and its mark.
      id = R.id.layout_chat_free;
      ConstraintLayout layoutChat = rootView.findViewById(id);
      if (layoutChat == null) {
        break missingId;
      }

      id = R.id.iv_chat_free_selected;
      ImageView ivChatSelected = rootView.findViewById(id);
      if (ivChatSelected == null) {
        break missingId;
      }

      // layoutSwitch holds the row whose id is layout_choose, typed as a RelativeLayout. If the
      // layout gives that id a view of another type, this assignment fails with ClassCastException
      // rather than producing null.
      id = R.id.layout_choose;
      RelativeLayout layoutSwitch = rootView.findViewById(id);
      if (layoutSwitch == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = rootView.findViewById(id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.et_content_pop;
      EditText etContentPop = rootView.findViewById(id);
      if (etContentPop == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root. The argument order must match the private
      // constructor's parameters, because several share the ConstraintLayout or ImageView types
      // and a swapped pair would still compile.
      return new EchoFragmentYoungUserPopBottomBinding((LinearLayout) rootView, ivClose, layoutLove, ivLoveSelected, layoutMate, ivMateSelected, layoutSay, ivSaySelected, layoutChat, ivChatSelected, layoutSwitch, ivSwitch, etContentPop, tvSend);
    }
    // getResourceName turns the failed id into its full resource name, so the message names the
    // missing view rather than showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
