/*
 * Binds the views of one inflated layout to typed fields, so callers reach them without repeated
 * ID lookups. A caller gets an instance in one of two ways: inflate inflates the layout resource
 * ResourceIds2.fragmentFamilyInfo and passes the new root to bind, or the caller calls bind
 * directly on a root that is already inflated. bind finds each of the 37 child views by its
 * DranoLorApiConstants ID in a fixed order, then hands them and the root to the constructor. The
 * first ID that cannot be found stops the process with a NullPointerException that names that ID.
 * Once built, the instance never changes: every field is final, and getRoot returns the root that
 * was given to bind.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.daltavia.core.uikit.view.UiKitTitleBar;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

/**
 * Implements the ViewBinding contract with getRoot as its only instance method; all other view
 * access goes through the public final fields set by the constructor.
 */
public final class FragmentFamilyInfoBinding implements ViewBinding {
   /**
    * The view passed to bind, cast to ConstraintLayout. It is not looked up by ID, so it can never
    * be the view named in the missing-view error.
    */
   @NonNull
   public final ConstraintLayout rootView;

   /**
    * Looked up first in bind, so if this ID is absent the error names it, whichever other views
    * are also missing.
    */
   @NonNull
   public final EditText editText;

   @NonNull
   public final ImageView imageViewOne;

   @NonNull
   public final ImageView imageViewTwo;

   @NonNull
   public final ImageView imageViewThree;

   /**
    * The only image field whose type is a subclass of ImageView; the assignment in bind enforces
    * that type.
    */
   @NonNull
   public final ShapeableImageView avatarImage;

   @NonNull
   public final ImageView imageViewFive;

   @NonNull
   public final ImageView imageViewSix;

   @NonNull
   public final ImageView imageViewSeven;

   @NonNull
   public final ImageView imageViewEight;

   @NonNull
   public final FrameLayout frameContainer;

   @NonNull
   public final LinearLayout linearLayoutOne;

   @NonNull
   public final LinearLayout linearLayoutTwo;

   /**
    * Like stateLinearLayout, stateTextView and titleBar, this field has a class from
    * com.daltavia.core.uikit as its type. The layout must declare that class, or a subclass of it,
    * under this ID, or the assignment in bind fails.
    */
   @NonNull
   public final StateConstraintLayout stateConstraintLayout;

   @NonNull
   public final ConstraintLayout constraintLayoutOne;

   @NonNull
   public final ConstraintLayout constraintLayoutTwo;

   @NonNull
   public final LinearLayout linearLayoutThree;

   @NonNull
   public final StateLinearLayout stateLinearLayout;

   /**
    * Both recycler views are only located here; no adapter or layout manager is set, so the caller
    * must configure them before they can show items.
    */
   @NonNull
   public final RecyclerView recyclerViewOne;

   @NonNull
   public final RecyclerView recyclerViewTwo;

   /**
    * Typed as plain View, so any view class under dividerViewId satisfies bind; only a missing
    * view causes a failure.
    */
   @NonNull
   public final View dividerView;

   /**
    * Looked up with DranoLorApiConstants.titleBarId, the same constant
    * FragmentFamilyInviteListBinding uses for its title bar.
    */
   @NonNull
   public final UiKitTitleBar titleBar;

   @NonNull
   public final StateTextView stateTextView;

   /**
    * The text fields are declared in name-sorted order: textView1, then textView10 through
    * textView15, then textView2 through textView9. The constructor parameters and the lookups in
    * bind run from 1 to 15 in numeric order, so match them by name, not by position, when editing.
    */
   @NonNull
   public final TextView textView1;

   @NonNull
   public final TextView textView10;

   @NonNull
   public final TextView textView11;

   @NonNull
   public final TextView textView12;

   @NonNull
   public final TextView textView13;

   @NonNull
   public final TextView textView14;

   @NonNull
   public final TextView textView15;

   @NonNull
   public final TextView textView2;

   @NonNull
   public final TextView textView3;

   @NonNull
   public final TextView textView4;

   @NonNull
   public final TextView textView5;

   @NonNull
   public final TextView textView6;

   @NonNull
   public final TextView textView7;

   @NonNull
   public final TextView textView8;

   @NonNull
   public final TextView textView9;

   public FragmentFamilyInfoBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull EditText editText,
      @NonNull ImageView imageViewOne,
      @NonNull ImageView imageViewTwo,
      @NonNull ImageView imageViewThree,
      @NonNull ShapeableImageView avatarImage,
      @NonNull ImageView imageViewFive,
      @NonNull ImageView imageViewSix,
      @NonNull ImageView imageViewSeven,
      @NonNull ImageView imageViewEight,
      @NonNull FrameLayout frameContainer,
      @NonNull LinearLayout linearLayoutOne,
      @NonNull LinearLayout linearLayoutTwo,
      @NonNull StateConstraintLayout stateConstraintLayout,
      @NonNull ConstraintLayout constraintLayoutOne,
      @NonNull ConstraintLayout constraintLayoutTwo,
      @NonNull LinearLayout linearLayoutThree,
      @NonNull StateLinearLayout stateLinearLayout,
      @NonNull RecyclerView recyclerViewOne,
      @NonNull RecyclerView recyclerViewTwo,
      @NonNull View dividerView,
      @NonNull UiKitTitleBar titleBar,
      @NonNull StateTextView stateTextView,
      @NonNull TextView textView1,
      @NonNull TextView textView2,
      @NonNull TextView textView3,
      @NonNull TextView textView4,
      @NonNull TextView textView5,
      @NonNull TextView textView6,
      @NonNull TextView textView7,
      @NonNull TextView textView8,
      @NonNull TextView textView9,
      @NonNull TextView textView10,
      @NonNull TextView textView11,
      @NonNull TextView textView12,
      @NonNull TextView textView13,
      @NonNull TextView textView14,
      @NonNull TextView textView15
   ) {
      // Because the fields are final, these assignments are the only place each reference is set.
      this.rootView = rootView;
      this.editText = editText;
      this.imageViewOne = imageViewOne;
      this.imageViewTwo = imageViewTwo;
      this.imageViewThree = imageViewThree;
      this.avatarImage = avatarImage;
      this.imageViewFive = imageViewFive;
      this.imageViewSix = imageViewSix;
      this.imageViewSeven = imageViewSeven;
      this.imageViewEight = imageViewEight;
      this.frameContainer = frameContainer;
      this.linearLayoutOne = linearLayoutOne;
      this.linearLayoutTwo = linearLayoutTwo;
      this.stateConstraintLayout = stateConstraintLayout;
      this.constraintLayoutOne = constraintLayoutOne;
      this.constraintLayoutTwo = constraintLayoutTwo;
      this.linearLayoutThree = linearLayoutThree;
      this.stateLinearLayout = stateLinearLayout;
      this.recyclerViewOne = recyclerViewOne;
      this.recyclerViewTwo = recyclerViewTwo;
      this.dividerView = dividerView;
      this.titleBar = titleBar;
      this.stateTextView = stateTextView;
      this.textView1 = textView1;
      this.textView2 = textView2;
      this.textView3 = textView3;
      this.textView4 = textView4;
      this.textView5 = textView5;
      this.textView6 = textView6;
      this.textView7 = textView7;
      this.textView8 = textView8;
      this.textView9 = textView9;
      this.textView10 = textView10;
      this.textView11 = textView11;
      this.textView12 = textView12;
      this.textView13 = textView13;
      this.textView14 = textView14;
      this.textView15 = textView15;
   }

   /**
    * Returns the root stored by the constructor, typed as ConstraintLayout rather than the View
    * that the ViewBinding interface declares.
    */
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   /**
    * Finds every required child view of a root that is already inflated and builds the binding
    * from them. Each lookup sits inside the previous lookup's non-null check, so control reaches
    * the constructor only when all 37 views exist. Any null falls straight out of the nesting to
    * the error at the end, so the lookup order decides which ID is reported when several views are
    * missing.
    */
   @NonNull
   public static FragmentFamilyInfoBinding bind(@NonNull View view) {
      // id always holds the last looked-up view, so the error below names the missing one
      int id = DranoLorApiConstants.editTextId;
      // findChildViewById searches the descendants of view, not view itself, and returns null when
      // nothing has the ID. If view is not a ViewGroup it finds nothing, so this first lookup
      // fails and the error names editTextId. Its generic return type takes the declared type of
      // the variable, so the downcast happens on this assignment.
      EditText editText = ViewBindings.findChildViewById(view, id);
      if (editText != null) {
         id = DranoLorApiConstants.imageViewOneId;
         // Every later step keeps the same sequence: set id, look up, then test. If a new step
         // looked up before setting id, a failure there would report the previous view's ID
         // instead of its own.
         ImageView imageViewOne = ViewBindings.findChildViewById(view, id);
         if (imageViewOne != null) {
            id = DranoLorApiConstants.imageViewTwoId;
            ImageView imageViewTwo = ViewBindings.findChildViewById(view, id);
            if (imageViewTwo != null) {
               id = DranoLorApiConstants.imageViewThreeId;
               ImageView imageViewThree = ViewBindings.findChildViewById(view, id);
               if (imageViewThree != null) {
                  id = DranoLorApiConstants.avatarImageId;
                  // Assigning the result to ShapeableImageView casts it here. A plain ImageView
                  // under avatarImageId throws ClassCastException rather than reaching the
                  // missing-view error.
                  ShapeableImageView avatarImage = ViewBindings.findChildViewById(view, id);
                  if (avatarImage != null) {
                     id = DranoLorApiConstants.imageViewFiveId;
                     ImageView imageViewFive = ViewBindings.findChildViewById(view, id);
                     if (imageViewFive != null) {
                        id = DranoLorApiConstants.imageViewSixId;
                        ImageView imageViewSix = ViewBindings.findChildViewById(view, id);
                        if (imageViewSix != null) {
                           id = DranoLorApiConstants.imageViewSevenId;
                           ImageView imageViewSeven = ViewBindings.findChildViewById(view, id);
                           if (imageViewSeven != null) {
                              id = DranoLorApiConstants.imageViewEightId;
                              ImageView imageViewEight = ViewBindings.findChildViewById(view, id);
                              if (imageViewEight != null) {
                                 id = DranoLorApiConstants.frameContainerId;
                                 FrameLayout frameContainer = ViewBindings.findChildViewById(view, id);
                                 if (frameContainer != null) {
                                    id = DranoLorApiConstants.linearLayoutOneId;
                                    LinearLayout linearLayoutOne = ViewBindings.findChildViewById(view, id);
                                    if (linearLayoutOne != null) {
                                       id = DranoLorApiConstants.linearLayoutTwoId;
                                       LinearLayout linearLayoutTwo = ViewBindings.findChildViewById(view, id);
                                       if (linearLayoutTwo != null) {
                                          id = DranoLorApiConstants.stateConstraintLayoutId;
                                          StateConstraintLayout stateConstraintLayout = ViewBindings.findChildViewById(view, id);
                                          if (stateConstraintLayout != null) {
                                             id = DranoLorApiConstants.constraintLayoutOneId;
                                             // constraintLayoutOne and constraintLayoutTwo can
                                             // never resolve to the root ConstraintLayout, because
                                             // the lookups search only its descendants.
                                             ConstraintLayout constraintLayoutOne = ViewBindings.findChildViewById(view, id);
                                             if (constraintLayoutOne != null) {
                                                id = DranoLorApiConstants.constraintLayoutTwoId;
                                                ConstraintLayout constraintLayoutTwo = ViewBindings.findChildViewById(view, id);
                                                if (constraintLayoutTwo != null) {
                                                   id = DranoLorApiConstants.linearLayoutThreeId;
                                                   LinearLayout linearLayoutThree = ViewBindings.findChildViewById(view, id);
                                                   if (linearLayoutThree != null) {
                                                      id = DranoLorApiConstants.stateLinearLayoutId;
                                                      StateLinearLayout stateLinearLayout = ViewBindings.findChildViewById(view, id);
                                                      if (stateLinearLayout != null) {
                                                         id = DranoLorApiConstants.recyclerViewOneId;
                                                         RecyclerView recyclerViewOne = ViewBindings.findChildViewById(view, id);
                                                         if (recyclerViewOne != null) {
                                                            id = DranoLorApiConstants.recyclerViewTwoId;
                                                            RecyclerView recyclerViewTwo = ViewBindings.findChildViewById(view, id);
                                                            if (recyclerViewTwo != null) {
                                                               id = DranoLorApiConstants.dividerViewId;
                                                               View dividerView = ViewBindings.findChildViewById(view, id);
                                                               if (dividerView != null) {
                                                                  id = DranoLorApiConstants.titleBarId;
                                                                  UiKitTitleBar titleBar = ViewBindings.findChildViewById(view, id);
                                                                  if (titleBar != null) {
                                                                     id = DranoLorApiConstants.stateTextViewId;
                                                                     StateTextView stateTextView = ViewBindings.findChildViewById(view, id);
                                                                     if (stateTextView != null) {
                                                                        // The fifteen text views are looked up from 1 to 15
                                                                        // in numeric order. If textView4 and textView12 are
                                                                        // both absent, id stops at textView4Id and the error
                                                                        // names only that one.
                                                                        id = DranoLorApiConstants.textView1Id;
                                                                        TextView textView1 = ViewBindings.findChildViewById(view, id);
                                                                        if (textView1 != null) {
                                                                           id = DranoLorApiConstants.textView2Id;
                                                                           TextView textView2 = ViewBindings.findChildViewById(view, id);
                                                                           if (textView2 != null) {
                                                                              id = DranoLorApiConstants.textView3Id;
                                                                              TextView textView3 = ViewBindings.findChildViewById(view, id);
                                                                              if (textView3 != null) {
                                                                                 id = DranoLorApiConstants.textView4Id;
                                                                                 TextView textView4 = ViewBindings.findChildViewById(view, id);
                                                                                 if (textView4 != null) {
                                                                                    id = DranoLorApiConstants.textView5Id;
                                                                                    TextView textView5 = ViewBindings.findChildViewById(view, id);
                                                                                    if (textView5 != null) {
                                                                                       id = DranoLorApiConstants.textView6Id;
                                                                                       TextView textView6 = ViewBindings.findChildViewById(view, id);
                                                                                       if (textView6 != null) {
                                                                                          id = DranoLorApiConstants.textView7Id;
                                                                                          TextView textView7 = ViewBindings.findChildViewById(view, id);
                                                                                          if (textView7 != null) {
                                                                                             id = DranoLorApiConstants.textView8Id;
                                                                                             TextView textView8 = ViewBindings.findChildViewById(view, id);
                                                                                             if (textView8 != null) {
                                                                                                id = DranoLorApiConstants.textView9Id;
                                                                                                TextView textView9 = ViewBindings.findChildViewById(view, id);
                                                                                                if (textView9 != null) {
                                                                                                   id = DranoLorApiConstants.textView10Id;
                                                                                                   TextView textView10 = ViewBindings.findChildViewById(view, id);
                                                                                                   if (textView10 != null) {
                                                                                                      id = DranoLorApiConstants.textView11Id;
                                                                                                      TextView textView11 = ViewBindings.findChildViewById(view, id);
                                                                                                      if (textView11 != null) {
                                                                                                         id = DranoLorApiConstants.textView12Id;
                                                                                                         TextView textView12 = ViewBindings.findChildViewById(view, id);
                                                                                                         if (textView12 != null) {
                                                                                                            id = DranoLorApiConstants.textView13Id;
                                                                                                            TextView textView13 = ViewBindings.findChildViewById(view, id);
                                                                                                            if (textView13 != null) {
                                                                                                               id = DranoLorApiConstants.textView14Id;
                                                                                                               TextView textView14 = ViewBindings.findChildViewById(view, id);
                                                                                                               if (textView14 != null) {
                                                                                                                  id = DranoLorApiConstants.textView15Id;
                                                                                                                  TextView textView15 = ViewBindings.findChildViewById(view, id);
                                                                                                                  if (textView15 != null) {
                                                                                                                     // Reached only when all 37 lookups are non-null. The
                                                                                                                     // root is cast, not looked up, so a root that is not
                                                                                                                     // a ConstraintLayout throws ClassCastException here
                                                                                                                     // even after every child was found.
                                                                                                                     return new FragmentFamilyInfoBinding(
                                                                                                                        (ConstraintLayout)view,
                                                                                                                        editText,
                                                                                                                        imageViewOne,
                                                                                                                        imageViewTwo,
                                                                                                                        imageViewThree,
                                                                                                                        avatarImage,
                                                                                                                        imageViewFive,
                                                                                                                        imageViewSix,
                                                                                                                        imageViewSeven,
                                                                                                                        imageViewEight,
                                                                                                                        frameContainer,
                                                                                                                        linearLayoutOne,
                                                                                                                        linearLayoutTwo,
                                                                                                                        stateConstraintLayout,
                                                                                                                        constraintLayoutOne,
                                                                                                                        constraintLayoutTwo,
                                                                                                                        linearLayoutThree,
                                                                                                                        stateLinearLayout,
                                                                                                                        recyclerViewOne,
                                                                                                                        recyclerViewTwo,
                                                                                                                        dividerView,
                                                                                                                        titleBar,
                                                                                                                        stateTextView,
                                                                                                                        textView1,
                                                                                                                        textView2,
                                                                                                                        textView3,
                                                                                                                        textView4,
                                                                                                                        textView5,
                                                                                                                        textView6,
                                                                                                                        textView7,
                                                                                                                        textView8,
                                                                                                                        textView9,
                                                                                                                        textView10,
                                                                                                                        textView11,
                                                                                                                        textView12,
                                                                                                                        textView13,
                                                                                                                        textView14,
                                                                                                                        textView15
                                                                                                                     );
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

      // Reached whenever a lookup returns null. For example, if frameContainer is missing, the
      // nine earlier lookups succeed and id is frameContainerId. getResourceName turns the numeric
      // ID into the package:type/entry name used in the message, and throws
      // Resources.NotFoundException instead if the ID has no resource.
      String missingId = view.getResources().getResourceName(id);
      // Throwing instead of returning null keeps bind's @NonNull return: a caller gets either a
      // complete binding or this exception.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * Inflates the layout and binds it in one call. attachToParent decides whether the new root is
    * added to parent, and parent may be null only when attachToParent is false.
    */
   @NonNull
   public static FragmentFamilyInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
   ) {
      // Passing parent with false lets the inflater build layout params from parent without adding
      // the view, so attachment is decided separately below.
      View root = inflater.inflate(ResourceIds2.fragmentFamilyInfo, parent, false);
      // parent.addView runs before bind, so a layout missing a required view is already attached
      // to parent when bind throws.
      if (attachToParent) {
         parent.addView(root);
      }

      // bind checks the newly inflated root, so the layout resource and the DranoLorApiConstants
      // IDs must match, or this call throws.
      return bind(root);
   }
}
