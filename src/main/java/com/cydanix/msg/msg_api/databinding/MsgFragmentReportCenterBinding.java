/*
 * Binds the report center layout and resolves nineteen child views by ID, so the form's inputs,
 * labels, option list and scroll containers can be reached as typed fields. inflate inflates the
 * layout detached, adds it to the parent if asked, and delegates to bind. bind walks the IDs in a
 * fixed nested order and stops at the first one it cannot find. It then throws with that ID's
 * resource name. Only when every lookup succeeds does it construct the binding.
 */
package com.cydanix.msg.msg_api.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.msg.msg_api.view.ScrollViewWithRecycleView;
import com.cydanix.msg.msg_api.view.SlideEditText;

import app.liveroom.ids.ResourceIds;
import app.liveroom.ids.LayoutIds;

public final class MsgFragmentReportCenterBinding implements ViewBinding {
   /**
    * The view handed to bind, cast to RelativeLayout; getRoot returns this instance.
    */
   @NonNull
   public final RelativeLayout rootLayout;
   @NonNull
   public final TextView titleText;
   @NonNull
   public final EditText reasonInput;
   /**
    * Typed as SlideEditText, so bind casts the found view to that subclass and throws
    * ClassCastException if the layout holds a plain EditText under this ID.
    */
   @NonNull
   public final SlideEditText descriptionInput;
   @NonNull
   public final ImageView attachImage;
   @NonNull
   public final RelativeLayout attachLayout;
   @NonNull
   public final LinearLayout optionsLayout;
   @NonNull
   public final TextView subtitleText;
   @NonNull
   public final TextView hintText;
   /**
    * When built by bind, this is the same object as rootLayout, so visibility, padding or
    * listeners set through either field affect the whole screen.
    */
   @NonNull
   public final RelativeLayout submitLayout;
   /**
    * Both scroll containers share the ScrollViewWithRecycleView type and are told apart only by
    * their IDs, reportOptionScroll and reportContentScroll.
    */
   @NonNull
   public final ScrollViewWithRecycleView optionScrollView;
   /**
    * Found by its own ID search anywhere under the root; bind does not check that it sits inside
    * optionScrollView.
    */
   @NonNull
   public final RecyclerView optionList;
   @NonNull
   public final ScrollViewWithRecycleView contentScrollView;
   /**
    * The label fields are plain TextViews found by separate IDs; the binding only captures the
    * references and sets no text.
    */
   @NonNull
   public final TextView reasonLabel;
   @NonNull
   public final TextView detailLabel;
   @NonNull
   public final TextView contactLabel;
   @NonNull
   public final TextView timeLabel;
   @NonNull
   public final TextView submitLabel;
   @NonNull
   public final TextView tipLabel;
   @NonNull
   public final TextView countLabel;
   @NonNull
   public final TextView remarkLabel;

   /**
    * Assigns all twenty-one fields in parameter order. Many adjacent parameters are TextViews, so
    * swapped arguments still compile, and callers must match this order exactly.
    */
   public MsgFragmentReportCenterBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView titleText, @NonNull EditText reasonInput, @NonNull SlideEditText descriptionInput, @NonNull ImageView attachImage, @NonNull RelativeLayout attachLayout, @NonNull LinearLayout optionsLayout, @NonNull TextView subtitleText, @NonNull TextView hintText, @NonNull RelativeLayout submitLayout, @NonNull ScrollViewWithRecycleView optionScrollView, @NonNull RecyclerView optionList, @NonNull ScrollViewWithRecycleView contentScrollView, @NonNull TextView reasonLabel, @NonNull TextView detailLabel, @NonNull TextView contactLabel, @NonNull TextView timeLabel, @NonNull TextView submitLabel, @NonNull TextView tipLabel, @NonNull TextView countLabel, @NonNull TextView remarkLabel) {
      this.rootLayout = rootLayout;
      this.titleText = titleText;
      this.reasonInput = reasonInput;
      this.descriptionInput = descriptionInput;
      this.attachImage = attachImage;
      this.attachLayout = attachLayout;
      this.optionsLayout = optionsLayout;
      this.subtitleText = subtitleText;
      this.hintText = hintText;
      this.submitLayout = submitLayout;
      this.optionScrollView = optionScrollView;
      this.optionList = optionList;
      this.contentScrollView = contentScrollView;
      this.reasonLabel = reasonLabel;
      this.detailLabel = detailLabel;
      this.contactLabel = contactLabel;
      this.timeLabel = timeLabel;
      this.submitLabel = submitLabel;
      this.tipLabel = tipLabel;
      this.countLabel = countLabel;
      this.remarkLabel = remarkLabel;
   }

   @NonNull
   public RelativeLayout getRoot() {
      return this.rootLayout;
   }

   @NonNull
   public static MsgFragmentReportCenterBinding bind(@NonNull View rootView) {
      // Lookups run from the title down to the remark label, and id is reassigned before each one,
      // so the exception names only the first missing view in this order. Example: if both
      // reportHint and reportTipLabel are absent, the chain stops at the hint and the message
      // names reportHint alone.
      int id = ResourceIds.reportTitle;
      TextView titleText = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (titleText != null) {
         id = ResourceIds.reportReasonInput;
         EditText reasonInput = (EditText)ViewBindings.findChildViewById(rootView, id);
         if (reasonInput != null) {
            id = ResourceIds.reportDescriptionInput;
            SlideEditText descriptionInput = (SlideEditText)ViewBindings.findChildViewById(rootView, id);
            if (descriptionInput != null) {
               id = ResourceIds.reportAttachImage;
               ImageView attachImage = (ImageView)ViewBindings.findChildViewById(rootView, id);
               if (attachImage != null) {
                  id = ResourceIds.reportAttachLayout;
                  RelativeLayout attachLayout = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
                  if (attachLayout != null) {
                     id = ResourceIds.reportOptionsLayout;
                     LinearLayout optionsLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                     if (optionsLayout != null) {
                        id = ResourceIds.reportSubtitle;
                        TextView subtitleText = (TextView)ViewBindings.findChildViewById(rootView, id);
                        if (subtitleText != null) {
                           id = ResourceIds.reportHint;
                           TextView hintText = (TextView)ViewBindings.findChildViewById(rootView, id);
                           if (hintText != null) {
                              // The root is cast partway through the chain, after the first eight
                              // lookups succeed. If it is not a RelativeLayout, this throws
                              // ClassCastException instead of the missing-view exception, and the
                              // later IDs are never checked.
                              RelativeLayout rootView1 = (RelativeLayout)rootView;
                              id = ResourceIds.reportOptionScroll;
                              // Each of the remaining eleven lookups is guarded like the earlier
                              // ones, so none runs unless every view before it was found.
                              ScrollViewWithRecycleView optionScrollView = (ScrollViewWithRecycleView)ViewBindings.findChildViewById(rootView, id);
                              if (optionScrollView != null) {
                                 id = ResourceIds.reportOptionList;
                                 RecyclerView optionList = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
                                 if (optionList != null) {
                                    id = ResourceIds.reportContentScroll;
                                    ScrollViewWithRecycleView contentScrollView = (ScrollViewWithRecycleView)ViewBindings.findChildViewById(rootView, id);
                                    if (contentScrollView != null) {
                                       id = ResourceIds.reportReasonLabel;
                                       TextView reasonLabel = (TextView)ViewBindings.findChildViewById(rootView, id);
                                       if (reasonLabel != null) {
                                          id = ResourceIds.reportDetailLabel;
                                          TextView detailLabel = (TextView)ViewBindings.findChildViewById(rootView, id);
                                          if (detailLabel != null) {
                                             id = ResourceIds.reportContactLabel;
                                             TextView contactLabel = (TextView)ViewBindings.findChildViewById(rootView, id);
                                             if (contactLabel != null) {
                                                id = ResourceIds.reportTimeLabel;
                                                TextView timeLabel = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                if (timeLabel != null) {
                                                   id = ResourceIds.reportSubmitLabel;
                                                   TextView submitLabel = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                   if (submitLabel != null) {
                                                      id = ResourceIds.reportTipLabel;
                                                      TextView tipLabel = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                      if (tipLabel != null) {
                                                         id = ResourceIds.reportCountLabel;
                                                         TextView countLabel = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                         if (countLabel != null) {
                                                            id = ResourceIds.reportRemarkLabel;
                                                            // This is the last lookup; once it passes, every
                                                            // required view exists and construction cannot fail
                                                            // on a missing ID.
                                                            TextView remarkLabel = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                            if (remarkLabel != null) {
                                                               // the root view also serves as the submit layout
                                                               return new MsgFragmentReportCenterBinding(rootView1, titleText, reasonInput, descriptionInput, attachImage, attachLayout, optionsLayout, subtitleText, hintText, rootView1, optionScrollView, optionList, contentScrollView, reasonLabel, detailLabel, contactLabel, timeLabel, submitLabel, tipLabel, countLabel, remarkLabel);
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
                     }
                  }
               }
            }
         }
      }

      // Reached from any failed lookup. The NullPointerException carries the resource name, so
      // crash logs show which view the layout lacks.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static MsgFragmentReportCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating detached and adding afterwards keeps the parent's layout params on the root
      // while bind still runs on the new tree.
      View root = inflater.inflate(LayoutIds.msgFragmentReportCenter, parent, false);
      // parent must be non-null when attachToParent is true.
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
