/*
 * Gives typed access to the views of one inflated layout so callers can reach them without their
 * own lookups. inflate builds the view tree from ResourceIds2.fragment_family_list and passes it
 * to bind. bind looks up each child by an id from DranoLorApiConstants and calls the constructor
 * only when all twenty-three are found. A missing child makes bind throw rather than return a
 * partial binding, so a binding from bind has every field set. The fields are final, so a binding
 * keeps pointing at the same views for its whole life.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitRefreshLayout;
import com.daltavia.core.uikit.view.UiKitTitleBar;
import com.daltavia.core.uikit.view.stateview.StateButton;

/**
 * Implements ViewBinding, whose getRoot gives the top view of the layout; the other fields are the
 * named children inside it.
 */
public final class FragmentFamilyListBinding implements ViewBinding {
   /**
    * The top view of the layout. bind fills it by casting the view it was given, so it is the same
    * object passed to bind, not a child found by id.
    */
   @NonNull
   public final ConstraintLayout rootLayout;
   @NonNull
   public final FrameLayout frameContainer;
   @NonNull
   public final StateButton primaryButton;
   @NonNull
   public final StateButton secondaryButton;
   @NonNull
   public final ShapeableImageView avatarImage;
   /**
    * The six icons are looked up one by one in bind, first to sixth, and each must be present in
    * the layout or bind throws.
    */
   @NonNull
   public final ImageView firstIcon;
   @NonNull
   public final ImageView secondIcon;
   @NonNull
   public final ImageView thirdIcon;
   @NonNull
   public final ImageView fourthIcon;
   @NonNull
   public final ImageView fifthIcon;
   @NonNull
   public final ImageView sixthIcon;
   @NonNull
   public final UiKitRefreshLayout refreshLayout;
   @NonNull
   public final RelativeLayout contentLayout;
   @NonNull
   public final RecyclerView recyclerView;
   @NonNull
   public final ShapeableImageView avatarFrame;
   /**
    * Typed only as View, so bind takes it without a cast, and a view of any class with that id
    * satisfies the lookup.
    */
   @NonNull
   public final View dividerView;
   @NonNull
   public final UiKitTitleBar titleBar;
   @NonNull
   public final FrameLayout bottomContainer;
   /**
    * The six text views are the last lookups in bind, so a layout missing any earlier view fails
    * before these are searched.
    */
   @NonNull
   public final TextView firstText;
   @NonNull
   public final TextView secondText;
   @NonNull
   public final TextView thirdText;
   @NonNull
   public final TextView fourthText;
   @NonNull
   public final TextView fifthText;
   @NonNull
   public final TextView sixthText;

   /**
    * Stores the given views as they are, with no lookups or checks of its own. bind is the path
    * that checks the views against the layout, so calling this constructor directly skips that
    * check.
    */
   public FragmentFamilyListBinding(@NonNull ConstraintLayout rootLayout, @NonNull FrameLayout frameContainer, @NonNull StateButton primaryButton, @NonNull StateButton secondaryButton, @NonNull ShapeableImageView avatarImage, @NonNull ImageView firstIcon, @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon, @NonNull ImageView fourthIcon, @NonNull ImageView fifthIcon, @NonNull ImageView sixthIcon, @NonNull UiKitRefreshLayout refreshLayout, @NonNull RelativeLayout contentLayout, @NonNull RecyclerView recyclerView, @NonNull ShapeableImageView avatarFrame, @NonNull View dividerView, @NonNull UiKitTitleBar titleBar, @NonNull FrameLayout bottomContainer, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText, @NonNull TextView fifthText, @NonNull TextView sixthText) {
      this.rootLayout = rootLayout;
      this.frameContainer = frameContainer;
      this.primaryButton = primaryButton;
      this.secondaryButton = secondaryButton;
      this.avatarImage = avatarImage;
      this.firstIcon = firstIcon;
      this.secondIcon = secondIcon;
      this.thirdIcon = thirdIcon;
      this.fourthIcon = fourthIcon;
      this.fifthIcon = fifthIcon;
      this.sixthIcon = sixthIcon;
      this.refreshLayout = refreshLayout;
      this.contentLayout = contentLayout;
      this.recyclerView = recyclerView;
      this.avatarFrame = avatarFrame;
      this.dividerView = dividerView;
      this.titleBar = titleBar;
      this.bottomContainer = bottomContainer;
      this.firstText = firstText;
      this.secondText = secondText;
      this.thirdText = thirdText;
      this.fourthText = fourthText;
      this.fifthText = fifthText;
      this.sixthText = sixthText;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootLayout;
   }

   @NonNull
   public static FragmentFamilyListBinding bind(@NonNull View view) {
      // id is reassigned before every lookup, so when a check fails it still holds the id that
      // failed. For example, if frame_container and primary_button are found but secondary_button
      // is not, id equals DranoLorApiConstants.secondary_button when control falls out of the
      // nested checks.
      int id = DranoLorApiConstants.frame_container;
      // findChildViewById searches below view and returns null when no descendant has the id. The
      // cast then throws ClassCastException if a view with that id has a different class.
      FrameLayout frameContainer = (FrameLayout)ViewBindings.findChildViewById(view, id);
      if (frameContainer != null) {
         id = DranoLorApiConstants.primary_button;
         StateButton primaryButton = (StateButton)ViewBindings.findChildViewById(view, id);
         if (primaryButton != null) {
            id = DranoLorApiConstants.secondary_button;
            StateButton secondaryButton = (StateButton)ViewBindings.findChildViewById(view, id);
            if (secondaryButton != null) {
               id = DranoLorApiConstants.avatar_image;
               ShapeableImageView avatarImage = (ShapeableImageView)ViewBindings.findChildViewById(view, id);
               if (avatarImage != null) {
                  id = DranoLorApiConstants.first_icon;
                  ImageView firstIcon = (ImageView)ViewBindings.findChildViewById(view, id);
                  if (firstIcon != null) {
                     id = DranoLorApiConstants.second_icon;
                     ImageView secondIcon = (ImageView)ViewBindings.findChildViewById(view, id);
                     if (secondIcon != null) {
                        id = DranoLorApiConstants.third_icon;
                        ImageView thirdIcon = (ImageView)ViewBindings.findChildViewById(view, id);
                        if (thirdIcon != null) {
                           id = DranoLorApiConstants.fourth_icon;
                           ImageView fourthIcon = (ImageView)ViewBindings.findChildViewById(view, id);
                           if (fourthIcon != null) {
                              id = DranoLorApiConstants.fifth_icon;
                              ImageView fifthIcon = (ImageView)ViewBindings.findChildViewById(view, id);
                              if (fifthIcon != null) {
                                 id = DranoLorApiConstants.sixth_icon;
                                 ImageView sixthIcon = (ImageView)ViewBindings.findChildViewById(view, id);
                                 if (sixthIcon != null) {
                                    id = DranoLorApiConstants.refresh_layout;
                                    UiKitRefreshLayout refreshLayout = (UiKitRefreshLayout)ViewBindings.findChildViewById(view, id);
                                    if (refreshLayout != null) {
                                       id = DranoLorApiConstants.content_layout;
                                       RelativeLayout contentLayout = (RelativeLayout)ViewBindings.findChildViewById(view, id);
                                       if (contentLayout != null) {
                                          id = DranoLorApiConstants.recycler_view;
                                          RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, id);
                                          if (recyclerView != null) {
                                             id = DranoLorApiConstants.avatar_frame;
                                             ShapeableImageView avatarFrame = (ShapeableImageView)ViewBindings.findChildViewById(view, id);
                                             if (avatarFrame != null) {
                                                id = DranoLorApiConstants.divider_view;
                                                View dividerView = ViewBindings.findChildViewById(view, id);
                                                if (dividerView != null) {
                                                   id = DranoLorApiConstants.title_bar;
                                                   UiKitTitleBar titleBar = (UiKitTitleBar)ViewBindings.findChildViewById(view, id);
                                                   if (titleBar != null) {
                                                      id = DranoLorApiConstants.bottom_container;
                                                      FrameLayout bottomContainer = (FrameLayout)ViewBindings.findChildViewById(view, id);
                                                      if (bottomContainer != null) {
                                                         id = DranoLorApiConstants.first_text;
                                                         TextView firstText = (TextView)ViewBindings.findChildViewById(view, id);
                                                         if (firstText != null) {
                                                            id = DranoLorApiConstants.second_text;
                                                            TextView secondText = (TextView)ViewBindings.findChildViewById(view, id);
                                                            if (secondText != null) {
                                                               id = DranoLorApiConstants.third_text;
                                                               TextView thirdText = (TextView)ViewBindings.findChildViewById(view, id);
                                                               if (thirdText != null) {
                                                                  id = DranoLorApiConstants.fourth_text;
                                                                  TextView fourthText = (TextView)ViewBindings.findChildViewById(view, id);
                                                                  if (fourthText != null) {
                                                                     id = DranoLorApiConstants.fifth_text;
                                                                     TextView fifthText = (TextView)ViewBindings.findChildViewById(view, id);
                                                                     if (fifthText != null) {
                                                                        id = DranoLorApiConstants.sixth_text;
                                                                        TextView sixthText = (TextView)ViewBindings.findChildViewById(view, id);
                                                                        if (sixthText != null) {
                                                                           // Reached only when all twenty-three lookups
                                                                           // succeeded. Casting view to ConstraintLayout throws
                                                                           // ClassCastException if the layout's root is of any
                                                                           // other type.
                                                                           return new FragmentFamilyListBinding((ConstraintLayout)view, frameContainer, primaryButton, secondaryButton, avatarImage, firstIcon, secondIcon, thirdIcon, fourthIcon, fifthIcon, sixthIcon, refreshLayout, contentLayout, recyclerView, avatarFrame, dividerView, titleBar, bottomContainer, firstText, secondText, thirdText, fourthText, fifthText, sixthText);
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
               }
            }
         }
      }

      // Every failed null check lands here. The numeric id is turned into its resource name so the
      // exception message says which view is missing. getResourceName throws
      // Resources.NotFoundException if the id is not known to the view's resources.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static FragmentFamilyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(ResourceIds2.fragment_family_list, parent, false);
      // Attaching by hand gives the same end result as letting the inflater attach. attachToParent
      // true requires a non-null parent, because addView is called on it.
      if (attachToParent) {
         parent.addView(view);
      }

      // bind runs after attaching. If a child is missing, the view has already been added to
      // parent when the exception is thrown.
      return bind(view);
   }
}
