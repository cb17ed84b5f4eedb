/*
 * Holds direct references to the views of the layout LayoutIds.dialogMemberAiVirtualCompanion: a
 * StateConstraintLayout root with two ImageViews and two TextViews. inflate builds the layout
 * unattached and hands it to bind. bind looks up each child by id and either returns a binding
 * holding all four or throws an exception naming the first id it could not find.
 */
package com.cydanix.member.info.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;

import member.LayoutIds;
import member.route.MemberInfoIds;

public final class DialogMemberAiVirtualCompanionBinding implements ViewBinding {
  @NonNull
  public final StateConstraintLayout root;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  public DialogMemberAiVirtualCompanionBinding(@NonNull StateConstraintLayout root,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.root = root;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public StateConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogMemberAiVirtualCompanionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself rather than the parent, so
    // bind can cast it, while the parent still supplies layout params. If attachToParent is true
    // and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(LayoutIds.dialogMemberAiVirtualCompanion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMemberAiVirtualCompanionBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = MemberInfoIds.firstImage;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = MemberInfoIds.secondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = MemberInfoIds.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = MemberInfoIds.textView;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a StateConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogMemberAiVirtualCompanionBinding((StateConstraintLayout) rootView, firstImage,
          secondImage, firstText, secondText);
    }
    // getResourceName turns the numeric id into its resource name for the message. Lookups run in
    // the order above, so when several views are missing, only the first is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
