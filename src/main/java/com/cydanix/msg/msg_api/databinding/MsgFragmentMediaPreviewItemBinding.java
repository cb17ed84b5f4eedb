/*
 * Binds the media preview item layout, whose root must be a ConstraintLayout holding one required
 * FrameLayout container. inflate inflates the layout and hands the root to bind, which looks up
 * the container by ID and either builds the binding or throws, naming that ID.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.liveroom.ids.ResourceIds;
import app.liveroom.ids.LayoutIds;

public final class MsgFragmentMediaPreviewItemBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootLayout;
   @NonNull
   public final FrameLayout previewContainer;

   public MsgFragmentMediaPreviewItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull FrameLayout previewContainer) {
      this.rootLayout = rootLayout;
      this.previewContainer = previewContainer;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootLayout;
   }

   @NonNull
   public static MsgFragmentMediaPreviewItemBinding bind(@NonNull View rootView) {
      // With a single lookup, a failure always names mediaPreviewContainer; a root that is not a
      // ConstraintLayout fails with ClassCastException at the constructor call instead.
      int id = ResourceIds.mediaPreviewContainer;
      FrameLayout previewContainer = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
      if (previewContainer != null) {
         return new MsgFragmentMediaPreviewItemBinding((ConstraintLayout)rootView, previewContainer);
      } else {
         String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
   }

   @NonNull
   public static MsgFragmentMediaPreviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(LayoutIds.msgFragmentMediaPreviewItem, parent, false);
      // Adding after a detached inflate needs a non-null parent whenever attachToParent is true.
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
