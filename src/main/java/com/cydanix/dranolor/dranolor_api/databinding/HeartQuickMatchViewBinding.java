/*
 * Gives callers typed references to the views of one inflated layout, so they can reach each view
 * without looking it up again. Callers get an instance from inflate, which inflates the layout
 * resource and then binds it, or from bind, which takes a root that was already inflated. bind
 * looks up each required child by its id in a fixed order and builds the binding only if every
 * lookup succeeds. The first id that is absent is turned into a resource name and reported in a
 * NullPointerException. Every field is final and set once by the constructor, so a binding stays
 * tied to the view tree given to bind.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.cydanix.dranolor.dranolor_api.view.AutoPlayTopicView;
import com.cydanix.dranolor.dranolor_api.view.MoveFrameLayout;
import com.cydanix.dranolor.dranolor_api.view.PublicLiveCountDownProgressBarView;
import com.cydanix.dranolor.dranolor_api.view.PublicLiveCountDownView;
import com.cydanix.dranolor.dranolor_api.view.PublicLiveCpGameMicContainer;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

/**
 * Meets the ViewBinding contract through getRoot. The class is final and has no setters, so each
 * new view tree needs a new binding from bind or inflate; an old instance cannot be pointed at
 * other views.
 */
public final class HeartQuickMatchViewBinding implements ViewBinding {
   /**
    * Top of the bound tree. bind casts the view it receives to ConstraintLayout for this field, so
    * the layout's root element must be of that type. Otherwise bind throws a ClassCastException,
    * and only after all child lookups have succeeded.
    */
   @NonNull
   public final ConstraintLayout rootView;
   /**
    * Like every field after rootView, this one is found among the views below the root, never the
    * root itself. A layout whose root carries this id would still be reported as missing.
    */
   @NonNull
   public final ConstraintLayout containerLayout;
   /**
    * Declared with the library's StateConstraintLayout type. The lookup that fills it returns that
    * type through an unchecked generic call, so a view of another class under this id fails with a
    * cast error in bind, not as a missing view.
    */
   @NonNull
   public final StateConstraintLayout stateLayout;
   @NonNull
   public final ConstraintLayout bottomLayout;
   @NonNull
   public final MoveFrameLayout moveFrameLayout;
   /**
    * The ten image fields are filled in declared order, first to tenth. Field order, constructor
    * parameter order and bind's argument order must stay in step, because nothing else ties each
    * reference to its id.
    */
   @NonNull
   public final ImageView firstImage;
   @NonNull
   public final ImageView secondImage;
   @NonNull
   public final ImageView thirdImage;
   @NonNull
   public final ImageView fourthImage;
   @NonNull
   public final ImageView fifthImage;
   @NonNull
   public final ImageView sixthImage;
   @NonNull
   public final ImageView seventhImage;
   @NonNull
   public final ImageView eighthImage;
   @NonNull
   public final ImageView ninthImage;
   @NonNull
   public final ImageView tenthImage;
   /**
    * Six LinearLayout rows, each looked up by its own id. Nothing here checks which row holds
    * which image; the fields hold whatever views carry these ids in the layout.
    */
   @NonNull
   public final LinearLayout firstRow;
   @NonNull
   public final LinearLayout secondRow;
   @NonNull
   public final LinearLayout thirdRow;
   @NonNull
   public final LinearLayout fourthRow;
   @NonNull
   public final LinearLayout fifthRow;
   @NonNull
   public final LinearLayout sixthRow;
   /**
    * Typed as the project's own container class. A view of a different class under this id gives a
    * ClassCastException at the assignment in bind.
    */
   @NonNull
   public final PublicLiveCpGameMicContainer cpGameMicContainer;
   @NonNull
   public final ConstraintLayout gameLayout;
   @NonNull
   public final RecyclerView recyclerView;
   /**
    * Two separate SVGA image views with distinct ids. Both are required, so a layout with only one
    * of them makes bind throw for the second id.
    */
   @NonNull
   public final UiKitSVGAImageView svgaImageView;
   @NonNull
   public final UiKitSVGAImageView secondSvgaImageView;
   @NonNull
   public final ConstraintLayout matchLayout;
   @NonNull
   public final AutoPlayTopicView topicView;
   /**
    * Typed as the library's StateTextView, not a plain TextView, so the view under this id must be
    * that class or a subclass.
    */
   @NonNull
   public final StateTextView stateTextView;
   /**
    * Nine plain TextView fields follow. Any TextView subclass placed under these ids also matches.
    */
   @NonNull
   public final TextView firstTextView;
   @NonNull
   public final TextView secondTextView;
   @NonNull
   public final TextView thirdTextView;
   @NonNull
   public final TextView fourthTextView;
   @NonNull
   public final TextView fifthTextView;
   @NonNull
   public final TextView sixthTextView;
   @NonNull
   public final TextView seventhTextView;
   @NonNull
   public final TextView eighthTextView;
   @NonNull
   public final TextView ninthTextView;
   /**
    * Typed as a bare View, so any view class under this id matches. Only its presence is checked.
    */
   @NonNull
   public final View dividerView;
   /**
    * The countdown view and progress bar view are separate required fields with separate ids. bind
    * checks the countdown view first, so a layout lacking both reports only the countdown id.
    */
   @NonNull
   public final PublicLiveCountDownView countDownView;
   @NonNull
   public final PublicLiveCountDownProgressBarView countDownProgressView;
   /**
    * Filled by the last lookup in bind, so this id is checked only after all 40 other child
    * lookups have succeeded.
    */
   @NonNull
   public final View bottomDividerView;

   /**
    * Stores the 42 references as given and makes no checks. The NonNull annotations are hints for
    * tools, not runtime checks. bind is the path that proves each argument non-null before calling
    * here, so other callers must ensure that themselves.
    */
   public HeartQuickMatchViewBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout,
      @NonNull StateConstraintLayout stateLayout,
      @NonNull ConstraintLayout bottomLayout,
      @NonNull MoveFrameLayout moveFrameLayout,
      @NonNull ImageView firstImage,
      @NonNull ImageView secondImage,
      @NonNull ImageView thirdImage,
      @NonNull ImageView fourthImage,
      @NonNull ImageView fifthImage,
      @NonNull ImageView sixthImage,
      @NonNull ImageView seventhImage,
      @NonNull ImageView eighthImage,
      @NonNull ImageView ninthImage,
      @NonNull ImageView tenthImage,
      @NonNull LinearLayout firstRow,
      @NonNull LinearLayout secondRow,
      @NonNull LinearLayout thirdRow,
      @NonNull LinearLayout fourthRow,
      @NonNull LinearLayout fifthRow,
      @NonNull LinearLayout sixthRow,
      @NonNull PublicLiveCpGameMicContainer cpGameMicContainer,
      @NonNull ConstraintLayout gameLayout,
      @NonNull RecyclerView recyclerView,
      @NonNull UiKitSVGAImageView svgaImageView,
      @NonNull UiKitSVGAImageView secondSvgaImageView,
      @NonNull ConstraintLayout matchLayout,
      @NonNull AutoPlayTopicView topicView,
      @NonNull StateTextView stateTextView,
      @NonNull TextView firstTextView,
      @NonNull TextView secondTextView,
      @NonNull TextView thirdTextView,
      @NonNull TextView fourthTextView,
      @NonNull TextView fifthTextView,
      @NonNull TextView sixthTextView,
      @NonNull TextView seventhTextView,
      @NonNull TextView eighthTextView,
      @NonNull TextView ninthTextView,
      @NonNull View dividerView,
      @NonNull PublicLiveCountDownView countDownView,
      @NonNull PublicLiveCountDownProgressBarView countDownProgressView,
      @NonNull View bottomDividerView
   ) {
      // Many parameters share a type: ten ImageView, nine TextView and six LinearLayout. Swapping
      // two arguments of the same type still compiles but crosses the references, so any edit must
      // keep the parameter list, these assignments and bind's call in the same order.
      this.rootView = rootView;
      this.containerLayout = containerLayout;
      this.stateLayout = stateLayout;
      this.bottomLayout = bottomLayout;
      this.moveFrameLayout = moveFrameLayout;
      this.firstImage = firstImage;
      this.secondImage = secondImage;
      this.thirdImage = thirdImage;
      this.fourthImage = fourthImage;
      this.fifthImage = fifthImage;
      this.sixthImage = sixthImage;
      this.seventhImage = seventhImage;
      this.eighthImage = eighthImage;
      this.ninthImage = ninthImage;
      this.tenthImage = tenthImage;
      this.firstRow = firstRow;
      this.secondRow = secondRow;
      this.thirdRow = thirdRow;
      this.fourthRow = fourthRow;
      this.fifthRow = fifthRow;
      this.sixthRow = sixthRow;
      this.cpGameMicContainer = cpGameMicContainer;
      this.gameLayout = gameLayout;
      this.recyclerView = recyclerView;
      this.svgaImageView = svgaImageView;
      this.secondSvgaImageView = secondSvgaImageView;
      this.matchLayout = matchLayout;
      this.topicView = topicView;
      this.stateTextView = stateTextView;
      this.firstTextView = firstTextView;
      this.secondTextView = secondTextView;
      this.thirdTextView = thirdTextView;
      this.fourthTextView = fourthTextView;
      this.fifthTextView = fifthTextView;
      this.sixthTextView = sixthTextView;
      this.seventhTextView = seventhTextView;
      this.eighthTextView = eighthTextView;
      this.ninthTextView = ninthTextView;
      this.dividerView = dividerView;
      this.countDownView = countDownView;
      this.countDownProgressView = countDownProgressView;
      this.bottomDividerView = bottomDividerView;
   }

   /**
    * The return type is narrowed from View to ConstraintLayout by a covariant override, so callers
    * get the concrete root without a cast. When inflate was called with attachToParent false, the
    * caller must add this view to a parent or window itself.
    */
   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   /**
    * Inflates the layout, optionally attaches it, then binds it, and returns the binding for the
    * newly inflated root. When attachToParent is true, parent must be non-null, because addView is
    * called on it directly. When false, parent may be null.
    */
   @NonNull
   public static HeartQuickMatchViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
   ) {
      // Passing parent with attachToRoot false lets the inflater build LayoutParams that suit
      // parent from the root's layout attributes, without adding the view yet. With a null parent
      // those layout attributes are not turned into LayoutParams. Because attachToRoot is false,
      // the call returns the layout's own root, not parent.
      View root = inflater.inflate(ResourceIds2.heart_quick_match_view, parent, false);
      // Attaching here, and not through the inflater, keeps root as the layout's own root. Had the
      // inflater attached the view, it would have returned parent, and bind would search under
      // parent and cast parent to ConstraintLayout.
      if (attachToParent) {
         // addView uses the LayoutParams the inflater built against this same parent, so the
         // root's layout attributes take effect once it is attached.
         parent.addView(root);
      }

      // Binding runs after attachment. If a required view is missing, the exception is thrown with
      // the root already added to parent.
      return bind(root);
   }

   /**
    * Builds a binding from an already inflated tree through 41 nested lookups. Each step sets id
    * before its lookup, so id holds the id being tried. A null result skips every deeper step and
    * falls through to the failure path with that id still set. Example: container_layout and
    * state_layout are found but bottom_layout is not. id then equals bottom_layout on exit, the
    * message names it, and the later ids are never tried.
    */
   @NonNull
   public static HeartQuickMatchViewBinding bind(@NonNull View rootView) {
      // id is declared outside the nested blocks so the failure path after them can read the last
      // id tried.
      int id = DranoLorApiConstants.container_layout;
      // findChildViewById returns null when the root is not a ViewGroup, so a leaf view passed to
      // bind fails on this first lookup with container_layout named. Otherwise it searches each
      // child's subtree in child order and returns the first match, so with duplicate ids the
      // earliest match wins.
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      // No branch here has an else. A null at this or any later check leaves the nesting without
      // returning, and control reaches the throw after the outermost block.
      if (containerLayout != null) {
         id = DranoLorApiConstants.state_layout;
         StateConstraintLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
         if (stateLayout != null) {
            id = DranoLorApiConstants.bottom_layout;
            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout != null) {
               id = DranoLorApiConstants.move_frame_layout;
               MoveFrameLayout moveFrameLayout = ViewBindings.findChildViewById(rootView, id);
               if (moveFrameLayout != null) {
                  // The images are checked first to tenth. If several are absent, only the first
                  // absent one in this order is reported; fixing it and running again may reveal
                  // the next one.
                  id = DranoLorApiConstants.first_image;
                  ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
                  if (firstImage != null) {
                     id = DranoLorApiConstants.second_image;
                     ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
                     if (secondImage != null) {
                        id = DranoLorApiConstants.third_image;
                        ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
                        if (thirdImage != null) {
                           id = DranoLorApiConstants.fourth_image;
                           ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
                           if (fourthImage != null) {
                              id = DranoLorApiConstants.fifth_image;
                              ImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
                              if (fifthImage != null) {
                                 id = DranoLorApiConstants.sixth_image;
                                 ImageView sixthImage = ViewBindings.findChildViewById(rootView, id);
                                 if (sixthImage != null) {
                                    id = DranoLorApiConstants.seventh_image;
                                    ImageView seventhImage = ViewBindings.findChildViewById(rootView, id);
                                    if (seventhImage != null) {
                                       id = DranoLorApiConstants.eighth_image;
                                       ImageView eighthImage = ViewBindings.findChildViewById(rootView, id);
                                       if (eighthImage != null) {
                                          id = DranoLorApiConstants.ninth_image;
                                          ImageView ninthImage = ViewBindings.findChildViewById(rootView, id);
                                          if (ninthImage != null) {
                                             id = DranoLorApiConstants.tenth_image;
                                             ImageView tenthImage = ViewBindings.findChildViewById(rootView, id);
                                             if (tenthImage != null) {
                                                // The six row lookups start only after all ten
                                                // images are found. A missing row is reported only
                                                // when no image is missing.
                                                id = DranoLorApiConstants.first_row;
                                                LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
                                                if (firstRow != null) {
                                                   id = DranoLorApiConstants.second_row;
                                                   LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
                                                   if (secondRow != null) {
                                                      id = DranoLorApiConstants.third_row;
                                                      LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
                                                      if (thirdRow != null) {
                                                         id = DranoLorApiConstants.fourth_row;
                                                         LinearLayout fourthRow = ViewBindings.findChildViewById(rootView, id);
                                                         if (fourthRow != null) {
                                                            id = DranoLorApiConstants.fifth_row;
                                                            LinearLayout fifthRow = ViewBindings.findChildViewById(rootView, id);
                                                            if (fifthRow != null) {
                                                               id = DranoLorApiConstants.sixth_row;
                                                               LinearLayout sixthRow = ViewBindings.findChildViewById(rootView, id);
                                                               if (sixthRow != null) {
                                                                  // The generic lookup casts its result without a
                                                                  // check. If the view under this id is not this
                                                                  // container class, the assignment throws
                                                                  // ClassCastException, which is not the missing-view
                                                                  // error.
                                                                  id = DranoLorApiConstants.cp_game_mic_container;
                                                                  PublicLiveCpGameMicContainer cpGameMicContainer = ViewBindings.findChildViewById(rootView, id);
                                                                  if (cpGameMicContainer != null) {
                                                                     // From this lookup on, gameLayout, recyclerView,
                                                                     // both SVGA views and matchLayout are required in
                                                                     // this order. Each null at this depth leaves with
                                                                     // that step's id.
                                                                     id = DranoLorApiConstants.game_layout;
                                                                     ConstraintLayout gameLayout = ViewBindings.findChildViewById(rootView, id);
                                                                     if (gameLayout != null) {
                                                                        id = DranoLorApiConstants.recycler_view;
                                                                        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                                                                        if (recyclerView != null) {
                                                                           // The two SVGA lookups use distinct ids, so one view
                                                                           // cannot fill both fields; each id must be present
                                                                           // in the tree.
                                                                           id = DranoLorApiConstants.svga_image_view;
                                                                           UiKitSVGAImageView svgaImageView = ViewBindings.findChildViewById(rootView, id);
                                                                           if (svgaImageView != null) {
                                                                              id = DranoLorApiConstants.second_svga_image_view;
                                                                              UiKitSVGAImageView secondSvgaImageView = ViewBindings.findChildViewById(rootView, id);
                                                                              if (secondSvgaImageView != null) {
                                                                                 id = DranoLorApiConstants.match_layout;
                                                                                 ConstraintLayout matchLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                 if (matchLayout != null) {
                                                                                    // The topic view's class is the project's own. As
                                                                                    // with the other custom types, a view of a different
                                                                                    // class under this id fails at the cast.
                                                                                    id = DranoLorApiConstants.topic_view;
                                                                                    AutoPlayTopicView topicView = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (topicView != null) {
                                                                                       // The view under this id must be the library's
                                                                                       // StateTextView class or a subclass.
                                                                                       id = DranoLorApiConstants.state_text_view;
                                                                                       StateTextView stateTextView = ViewBindings.findChildViewById(rootView, id);
                                                                                       if (stateTextView != null) {
                                                                                          // The nine text views are checked first to ninth,
                                                                                          // and only the first absent one is reported.
                                                                                          id = DranoLorApiConstants.first_text_view;
                                                                                          TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
                                                                                          if (firstTextView != null) {
                                                                                             id = DranoLorApiConstants.second_text_view;
                                                                                             TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
                                                                                             if (secondTextView != null) {
                                                                                                id = DranoLorApiConstants.third_text_view;
                                                                                                TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (thirdTextView != null) {
                                                                                                   id = DranoLorApiConstants.fourth_text_view;
                                                                                                   TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
                                                                                                   if (fourthTextView != null) {
                                                                                                      id = DranoLorApiConstants.fifth_text_view;
                                                                                                      TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
                                                                                                      if (fifthTextView != null) {
                                                                                                         id = DranoLorApiConstants.sixth_text_view;
                                                                                                         TextView sixthTextView = ViewBindings.findChildViewById(rootView, id);
                                                                                                         if (sixthTextView != null) {
                                                                                                            id = DranoLorApiConstants.seventh_text_view;
                                                                                                            TextView seventhTextView = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (seventhTextView != null) {
                                                                                                               id = DranoLorApiConstants.eighth_text_view;
                                                                                                               TextView eighthTextView = ViewBindings.findChildViewById(rootView, id);
                                                                                                               if (eighthTextView != null) {
                                                                                                                  id = DranoLorApiConstants.ninth_text_view;
                                                                                                                  TextView ninthTextView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                  if (ninthTextView != null) {
                                                                                                                     // Declared as View, so this check only needs some
                                                                                                                     // view under the id, whatever its class.
                                                                                                                     id = DranoLorApiConstants.divider_view;
                                                                                                                     View dividerView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                     if (dividerView != null) {
                                                                                                                        // Countdown view, then its progress bar view. Each
                                                                                                                        // has its own id and null check.
                                                                                                                        id = DranoLorApiConstants.count_down_view;
                                                                                                                        PublicLiveCountDownView countDownView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (countDownView != null) {
                                                                                                                           id = DranoLorApiConstants.count_down_progress_view;
                                                                                                                           PublicLiveCountDownProgressBarView countDownProgressView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                           if (countDownProgressView != null) {
                                                                                                                              // Last lookup. Reaching it means the other 40
                                                                                                                              // children were found, so a missing id here can only
                                                                                                                              // be bottom_divider_view.
                                                                                                                              id = DranoLorApiConstants.bottom_divider_view;
                                                                                                                              View bottomDividerView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                              if (bottomDividerView != null) {
                                                                                                                                 // Reached only when all 41 lookups returned
                                                                                                                                 // non-null. The cast of rootView is the first point
                                                                                                                                 // where the root's own class matters; a root that is
                                                                                                                                 // not a ConstraintLayout throws ClassCastException
                                                                                                                                 // here, not the missing-view exception.
                                                                                                                                 return new HeartQuickMatchViewBinding(
                                                                                                                                    (ConstraintLayout)rootView,
                                                                                                                                    containerLayout,
                                                                                                                                    stateLayout,
                                                                                                                                    bottomLayout,
                                                                                                                                    moveFrameLayout,
                                                                                                                                    firstImage,
                                                                                                                                    secondImage,
                                                                                                                                    thirdImage,
                                                                                                                                    fourthImage,
                                                                                                                                    fifthImage,
                                                                                                                                    sixthImage,
                                                                                                                                    seventhImage,
                                                                                                                                    eighthImage,
                                                                                                                                    ninthImage,
                                                                                                                                    tenthImage,
                                                                                                                                    firstRow,
                                                                                                                                    secondRow,
                                                                                                                                    thirdRow,
                                                                                                                                    fourthRow,
                                                                                                                                    fifthRow,
                                                                                                                                    sixthRow,
                                                                                                                                    cpGameMicContainer,
                                                                                                                                    gameLayout,
                                                                                                                                    recyclerView,
                                                                                                                                    svgaImageView,
                                                                                                                                    secondSvgaImageView,
                                                                                                                                    matchLayout,
                                                                                                                                    topicView,
                                                                                                                                    stateTextView,
                                                                                                                                    firstTextView,
                                                                                                                                    secondTextView,
                                                                                                                                    thirdTextView,
                                                                                                                                    fourthTextView,
                                                                                                                                    fifthTextView,
                                                                                                                                    sixthTextView,
                                                                                                                                    seventhTextView,
                                                                                                                                    eighthTextView,
                                                                                                                                    ninthTextView,
                                                                                                                                    dividerView,
                                                                                                                                    countDownView,
                                                                                                                                    countDownProgressView,
                                                                                                                                    bottomDividerView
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
               }
            }
         }
      }

      // Reached only when some lookup returned null, with id set to that lookup's id.
      // getResourceName turns the id into its full name in package:type/entry form for the
      // message, and throws Resources.NotFoundException if the id has no resource entry.
      String missingId = rootView.getResources().getResourceName(id);
      // A missing view is signalled with NullPointerException carrying the resource name. Code
      // that catches a different exception type around bind or inflate will not handle it.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
