/*
 * Binds a card item view with a LinearLayout root to twelve child views: an icon, bottom and style
 * layouts, a button row with left and right buttons, and six text views. No inflate method exists
 * here, so callers inflate the view themselves and pass the root to bind, which casts it, resolves
 * twelve ids in a fixed order, and either builds the binding or throws naming the first absent id.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cydanix.msg.msg_api.R;

public final class MsgItemButtonCardViewBinding implements ViewBinding {
  /**
   * Public here, and also returned by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout style2Layout;

  @NonNull
  public final RelativeLayout buttonsLayout;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView marginLine;

  @NonNull
  public final TextView matchLine;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final TextView styleText;

  @NonNull
  public final TextView titleText;

  /**
   * The constructor receives the root twice, as root and rootView; bind passes the same
   * LinearLayout for both.
   */
  public MsgItemButtonCardViewBinding(@NonNull LinearLayout root, @NonNull LinearLayout rootView,
      @NonNull ImageView iconView,
      @NonNull LinearLayout bottomLayout, @NonNull LinearLayout style2Layout,
      @NonNull RelativeLayout buttonsLayout, @NonNull Button leftButton,
      @NonNull Button rightButton, @NonNull TextView descText, @NonNull TextView marginLine,
      @NonNull TextView matchLine, @NonNull TextView stateText, @NonNull TextView styleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.bottomLayout = bottomLayout;
    this.style2Layout = style2Layout;
    this.buttonsLayout = buttonsLayout;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.descText = descText;
    this.marginLine = marginLine;
    this.matchLine = matchLine;
    this.stateText = stateText;
    this.styleText = styleText;
    this.titleText = titleText;
  }

  @NonNull
  public static MsgItemButtonCardViewBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException before any id is checked.
    LinearLayout rootLayout = (LinearLayout) rootView;
    // Each lookup keeps its id so a missing view can be named in the error.
    int id;
    // Example: with the icon and bottom layout present but ll_msg_button_card_style2 absent, the
    // third lookup returns null and the exception names that id.
    missingId: {
      id = R.id.iv_msg_button_card_icon;
      ImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.ll_msg_button_card_bottom;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.ll_msg_button_card_style2;
      LinearLayout style2Layout = rootView.findViewById(id);
      if (style2Layout == null) {
        break missingId;
      }

      // The button row container and its two buttons are looked up as separate required views;
      // losing any one of the three stops the binding.
      id = R.id.rl_msg_button_card_buttons;
      RelativeLayout buttonsLayout = rootView.findViewById(id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.tb_msg_button_card_left_bt;
      Button leftButton = rootView.findViewById(id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.tb_msg_button_card_right_bt;
      Button rightButton = rootView.findViewById(id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.tv_msg_button_card_desc;
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      // Margin and match line views are typed as TextView here; a view of another type under
      // either id fails the assignment with ClassCastException rather than the missing-view error.
      id = R.id.tv_msg_button_card_margin_line;
      TextView marginLine = rootView.findViewById(id);
      if (marginLine == null) {
        break missingId;
      }

      id = R.id.tv_msg_button_card_match_line;
      TextView matchLine = rootView.findViewById(id);
      if (matchLine == null) {
        break missingId;
      }

      id = R.id.tv_msg_button_card_state;
      TextView stateText = rootView.findViewById(id);
      if (stateText == null) {
        break missingId;
      }

      id = R.id.tv_msg_button_card_style;
      TextView styleText = rootView.findViewById(id);
      if (styleText == null) {
        break missingId;
      }

      id = R.id.tv_msg_button_card_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // rootLayout is passed for both root parameters; every other argument is non-null because
      // each null result broke out above.
      return new MsgItemButtonCardViewBinding(rootLayout, rootLayout, iconView, bottomLayout,
          style2Layout, buttonsLayout, leftButton, rightButton, descText, marginLine, matchLine,
          stateText, styleText, titleText);
    }
    // getResourceName turns the int id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the same LinearLayout that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
