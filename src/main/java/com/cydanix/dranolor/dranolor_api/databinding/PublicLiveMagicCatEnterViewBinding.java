/*
 * Inflates and binds the magic cat enter layout, whose root LinearLayout is also exposed as
 * contentLayout. bind first requires the title text found by catEnterTextId and constructs the
 * binding. It then looks up tvMessage through R.id.magic_cat_enter_message and assigns it to the
 * already built object. Either missing view ends in a NullPointerException naming its resource.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import com.fennevik.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class PublicLiveMagicCatEnterViewBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootLayout;
   /**
    * Same object as rootLayout, since bind passes the root view for both.
    */
   @NonNull
   public final LinearLayout contentLayout;
   @NonNull
   public final TextView titleText;
  /** Bound in bind() after construction. */
  @NonNull
  public TextView tvMessage;


   /**
    * Leaves tvMessage unset; only bind fills it after construction.
    */
   public PublicLiveMagicCatEnterViewBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout contentLayout, @NonNull TextView titleText) {
      this.rootLayout = rootLayout;
      this.contentLayout = contentLayout;
      this.titleText = titleText;
   }

   @NonNull
   @Override
   public LinearLayout getRoot() {
      return this.rootLayout;
   }

   @NonNull
   public static PublicLiveMagicCatEnterViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated detached so that bind receives the new root; attaching, when asked, is done by
      // hand and needs a non-null parent.
      View root = inflater.inflate(ResourceIds2.magicCatEnterLayout, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static PublicLiveMagicCatEnterViewBinding bind(@NonNull View rootView) {
      // The root doubles as contentLayout, and this cast runs before any lookup, so a root that is
      // not a LinearLayout fails with ClassCastException before the missing-view checks.
      LinearLayout contentLayout = (LinearLayout)rootView;
      int id = DranoLorApiConstants.catEnterTextId;
      TextView titleText = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
         String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      } else {
         PublicLiveMagicCatEnterViewBinding binding = new PublicLiveMagicCatEnterViewBinding((LinearLayout)rootView, contentLayout, titleText);
         // Looked up only after the title succeeded, so a layout missing both views reports the
         // title id.
         binding.tvMessage = ViewBindings.findChildViewById(rootView, R.id.magic_cat_enter_message);
         if (binding.tvMessage == null) {
           String missingId = rootView.getResources().getResourceName(R.id.magic_cat_enter_message);
           throw new NullPointerException("Missing required view with ID: ".concat(missingId));
         }
         return binding;
      }
   }
}
