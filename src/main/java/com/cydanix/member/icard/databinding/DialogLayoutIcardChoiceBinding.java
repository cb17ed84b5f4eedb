/*
 * Holds the views of the icard choice dialog layout: a LinearLayout root, a RecyclerView list and
 * title, confirm and cancel TextViews. inflate always inflates without attaching, adds the view
 * itself when asked and passes the result to bind. bind resolves each child by id and throws if
 * any is absent, so an instance built by bind never has a null view field.
 */
package com.cydanix.member.icard.databinding;

import icardres.CardLayoutIds;
import icardres.CardViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 视图绑定类
 */
public final class DialogLayoutIcardChoiceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView cancelText;

  public DialogLayoutIcardChoiceBinding(@NonNull LinearLayout root, @NonNull RecyclerView list,
      @NonNull TextView titleText, @NonNull TextView confirmText, @NonNull TextView cancelText) {
    this.root = root;
    this.list = list;
    this.titleText = titleText;
    this.confirmText = confirmText;
    this.cancelText = cancelText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogLayoutIcardChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because the view is added to it directly.
    View root = inflater.inflate(CardLayoutIds.dialog_layout_icard_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutIcardChoiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The RecyclerView is looked up by CardViewIds.position; as in every step, id is assigned
      // first so the throw below can name the view that failed.
      id = CardViewIds.position;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = CardViewIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = CardViewIds.confirm_text;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = CardViewIds.cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      // The cast means the layout's top element must be a LinearLayout, or a ClassCastException is
      // thrown.
      return new DialogLayoutIcardChoiceBinding((LinearLayout) rootView, list, titleText,
          confirmText, cancelText);
    }
    // This point is reached only through a break, so id holds the first missing view's id, turned
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
