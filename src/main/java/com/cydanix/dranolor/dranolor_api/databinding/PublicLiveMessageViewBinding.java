/*
 * Inflates and binds the live message layout, exposing two PublicLiveSelfSkillBuffView instances,
 * a list LinearLayout, the message RecyclerView and a send StateTextView. inflate creates the view
 * tree detached, attaches it when asked, and then calls bind. bind checks the five children in a
 * fixed order, each nested test guarding the next. It builds the binding with the root cast to
 * ConstraintLayout only when every child is found; otherwise it throws naming the last id tried.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.cydanix.dranolor.dranolor_api.skill.view.PublicLiveSelfSkillBuffView;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class PublicLiveMessageViewBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootLayout;
   @NonNull
   public final PublicLiveSelfSkillBuffView firstSkillBuff;
   @NonNull
   public final PublicLiveSelfSkillBuffView secondSkillBuff;
   @NonNull
   public final LinearLayout listLayout;
   @NonNull
   public final RecyclerView messageRecyclerView;
   @NonNull
   public final StateTextView sendText;

   /**
    * Stores the six references without validation; bind is where their presence is enforced.
    */
   public PublicLiveMessageViewBinding(@NonNull ConstraintLayout rootLayout, @NonNull PublicLiveSelfSkillBuffView firstSkillBuff, @NonNull PublicLiveSelfSkillBuffView secondSkillBuff, @NonNull LinearLayout listLayout, @NonNull RecyclerView messageRecyclerView, @NonNull StateTextView sendText) {
      this.rootLayout = rootLayout;
      this.firstSkillBuff = firstSkillBuff;
      this.secondSkillBuff = secondSkillBuff;
      this.listLayout = listLayout;
      this.messageRecyclerView = messageRecyclerView;
      this.sendText = sendText;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return this.rootLayout;
   }

   @NonNull
   public static PublicLiveMessageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The detached root, not the parent, is what inflate returns here and what bind must
      // receive.
      View root = inflater.inflate(ResourceIds2.messageLayout, parent, false);
      if (attachToParent) {
         // attachToParent true requires a non-null parent.
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static PublicLiveMessageViewBinding bind(@NonNull View rootView) {
      // The first skill buff is found under requestIgnoreMoment, and whatever view that id names
      // in the layout must be a PublicLiveSelfSkillBuffView or the cast fails.
      int id = DranoLorApiConstants.requestIgnoreMoment;
      PublicLiveSelfSkillBuffView firstSkillBuff = (PublicLiveSelfSkillBuffView)ViewBindings.findChildViewById(rootView, id);
      if (firstSkillBuff != null) {
         id = DranoLorApiConstants.secondSkillBuffId;
         PublicLiveSelfSkillBuffView secondSkillBuff = (PublicLiveSelfSkillBuffView)ViewBindings.findChildViewById(rootView, id);
         if (secondSkillBuff != null) {
            id = DranoLorApiConstants.listLayoutId;
            LinearLayout listLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
            if (listLayout != null) {
               id = DranoLorApiConstants.messageRecyclerViewId;
               RecyclerView messageRecyclerView = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
               if (messageRecyclerView != null) {
                  id = DranoLorApiConstants.sendTextId;
                  StateTextView sendText = (StateTextView)ViewBindings.findChildViewById(rootView, id);
                  if (sendText != null) {
                     // Reached only after all five lookups succeed; for example, a missing send
                     // text leaves sendTextId in id and skips this return.
                     return new PublicLiveMessageViewBinding((ConstraintLayout)rootView, firstSkillBuff, secondSkillBuff, listLayout, messageRecyclerView, sendText);
                  }
               }
            }
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
