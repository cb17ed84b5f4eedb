/*
 * Turns the dialog_choice_bind_relation layout into typed view references: inflate builds the view
 * tree and passes its root to bind, which finds every child by id and hands them all to the
 * constructor in one call. The resulting object holds only final references, so callers read views
 * through its public fields or getRoot. A root that lacks any looked-up id makes bind throw a
 * NullPointerException naming that id. A root that is not a ConstraintLayout fails at the cast
 * once all lookups have succeeded.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cydanix.dranolor.dranolor_api.R;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;

/**
 * Four parallel groups (cp, guimi, cydanix, zhiji), each with a StateLinearLayout, a gift icon and
 * a gift count; bind requires all twelve views.
 */
public final class DialogChoiceBindRelationBinding implements ViewBinding {
  /**
   * Same instance that getRoot returns, exposed here as a field as well.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView cpGiftIcon;

  @NonNull
  public final ImageView guimiGiftIcon;

  @NonNull
  public final ImageView cydanixGiftIcon;

  @NonNull
  public final ImageView zhijiGiftIcon;

  @NonNull
  public final StateLinearLayout cpLayout;

  @NonNull
  public final StateLinearLayout guimiLayout;

  @NonNull
  public final StateLinearLayout cydanixLayout;

  @NonNull
  public final StateLinearLayout zhijiLayout;

  @NonNull
  public final TextView cpGiftCount;

  @NonNull
  public final TextView guimiGiftCount;

  @NonNull
  public final TextView cydanixGiftCount;

  @NonNull
  public final TextView zhijiGiftCount;

  public DialogChoiceBindRelationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cpGiftIcon, @NonNull ImageView guimiGiftIcon,
      @NonNull ImageView cydanixGiftIcon, @NonNull ImageView zhijiGiftIcon,
      @NonNull StateLinearLayout cpLayout, @NonNull StateLinearLayout guimiLayout,
      @NonNull StateLinearLayout cydanixLayout, @NonNull StateLinearLayout zhijiLayout,
      @NonNull TextView cpGiftCount, @NonNull TextView guimiGiftCount,
      @NonNull TextView cydanixGiftCount, @NonNull TextView zhijiGiftCount) {
    this.rootView = rootView;
    this.cpGiftIcon = cpGiftIcon;
    this.guimiGiftIcon = guimiGiftIcon;
    this.cydanixGiftIcon = cydanixGiftIcon;
    this.zhijiGiftIcon = zhijiGiftIcon;
    this.cpLayout = cpLayout;
    this.guimiLayout = guimiLayout;
    this.cydanixLayout = cydanixLayout;
    this.zhijiLayout = zhijiLayout;
    this.cpGiftCount = cpGiftCount;
    this.guimiGiftCount = guimiGiftCount;
    this.cydanixGiftCount = cydanixGiftCount;
    this.zhijiGiftCount = zhijiGiftCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChoiceBindRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than parent, which bind
    // needs to cast; when attachToParent is true the root is added to parent afterwards by hand.
    View root = inflater.inflate(R.layout.dialog_choice_bind_relation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and its descendants with findViewById, and the fixed lookup order decides
   * which id is reported when several are missing.
   */
  @NonNull
  public static DialogChoiceBindRelationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break jumps past the return to the throw below, with id still set to the lookup that
    // failed; e.g. if iv_cp_gift is found but iv_guimi_gift is not, the message names
    // iv_guimi_gift and the remaining ten lookups never run.
    missingId: {
      id = R.id.iv_cp_gift;
      ImageView cpGiftIcon = rootView.findViewById(id);
      if (cpGiftIcon == null) {
        break missingId;
      }

      id = R.id.iv_guimi_gift;
      ImageView guimiGiftIcon = rootView.findViewById(id);
      if (guimiGiftIcon == null) {
        break missingId;
      }

      id = R.id.iv_cydanix_gift;
      ImageView cydanixGiftIcon = rootView.findViewById(id);
      if (cydanixGiftIcon == null) {
        break missingId;
      }

      id = R.id.iv_zhiji_gift;
      ImageView zhijiGiftIcon = rootView.findViewById(id);
      if (zhijiGiftIcon == null) {
        break missingId;
      }

      id = R.id.ll_cp;
      StateLinearLayout cpLayout = rootView.findViewById(id);
      if (cpLayout == null) {
        break missingId;
      }

      id = R.id.ll_guimi;
      StateLinearLayout guimiLayout = rootView.findViewById(id);
      if (guimiLayout == null) {
        break missingId;
      }

      id = R.id.ll_cydanix;
      StateLinearLayout cydanixLayout = rootView.findViewById(id);
      if (cydanixLayout == null) {
        break missingId;
      }

      id = R.id.ll_zhiji;
      StateLinearLayout zhijiLayout = rootView.findViewById(id);
      if (zhijiLayout == null) {
        break missingId;
      }

      id = R.id.tv_cp_gift_count;
      TextView cpGiftCount = rootView.findViewById(id);
      if (cpGiftCount == null) {
        break missingId;
      }

      id = R.id.tv_guimi_gift_count;
      TextView guimiGiftCount = rootView.findViewById(id);
      if (guimiGiftCount == null) {
        break missingId;
      }

      id = R.id.tv_cydanix_gift_count;
      TextView cydanixGiftCount = rootView.findViewById(id);
      if (cydanixGiftCount == null) {
        break missingId;
      }

      id = R.id.tv_zhiji_gift_count;
      TextView zhijiGiftCount = rootView.findViewById(id);
      if (zhijiGiftCount == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; the cast requires the layout's root
      // element to be a ConstraintLayout.
      return new DialogChoiceBindRelationBinding((ConstraintLayout) rootView, cpGiftIcon,
          guimiGiftIcon, cydanixGiftIcon, zhijiGiftIcon, cpLayout, guimiLayout, cydanixLayout,
          zhijiLayout, cpGiftCount, guimiGiftCount, cydanixGiftCount, zhijiGiftCount);
    }
    // Converts the numeric id into its full resource name so the exception text identifies the
    // view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
