/*
 * Wraps an inflated overlay layout in an object that holds typed references to the root and
 * twenty-eight of its descendants, plus four more linear layouts, so callers reach children
 * through fields instead of repeated lookups. inflate() builds the view tree from a layout
 * resource, can add it to a parent, and hands it to bind(). bind() looks up each required child by
 * id in a fixed order, constructs the binding from the results, and then fills the four extra
 * fields. A missing child ends the process with a NullPointerException naming that child's
 * resource, so a binding is returned only when every view was found.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import com.fennevik.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.cydanix.dranolor.dranolor_api.pk.view.PKFamilyGameOperationView;
import com.cydanix.dranolor.dranolor_api.view.PublicLiveMessageView;
import com.cydanix.dranolor.dranolor_api.view.PublicLiveTTGameTopView;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

/**
 * Instances hold only view references. Every final field is fixed by the constructor, while the
 * four LinearLayout fields below stay writable and are assigned by bind() after the constructor
 * returns.
 */
public final class PublicLiveTtGameOverlayBinding implements ViewBinding {
   /**
    * The four ConstraintLayout panels are found in two pairs: panels 1 and 2 come right after the
    * overlay images, and panels 3 and 4 come after the frame panel.
    */
   @NonNull
   public final ConstraintLayout constraintPanel1;
   @NonNull
   public final ConstraintLayout constraintPanel2;
   @NonNull
   public final ConstraintLayout constraintPanel3;
   @NonNull
   public final ConstraintLayout constraintPanel4;
   /**
    * The frame panel is looked up between the state linear panel and constraint panel 3.
    */
   @NonNull
   public final FrameLayout framePanel;
   @NonNull
   public final LinearLayout linearPanel1;
   @NonNull
   public final LinearLayout linearPanel2;
   /**
    * bind() looks this view up first, so if it is absent the error names this view's id even when
    * other views are absent too.
    */
   @NonNull
   public final PublicLiveMessageView messageView;
   /**
    * Looked up after the two linear panels and before the two state text views.
    */
   @NonNull
   public final PKFamilyGameOperationView operationView;
   /**
    * The twelve overlay images are declared in text order (1, 10, 11, 12, 2, ...), but bind()
    * looks them up numerically from 1 to 12. That numeric order decides which missing image the
    * error names.
    */
   @NonNull
   public final ImageView overlayImage1;
   @NonNull
   public final ImageView overlayImage10;
   @NonNull
   public final ImageView overlayImage11;
   @NonNull
   public final ImageView overlayImage12;
   @NonNull
   public final ImageView overlayImage2;
   @NonNull
   public final ImageView overlayImage3;
   @NonNull
   public final ImageView overlayImage4;
   @NonNull
   public final ImageView overlayImage5;
   @NonNull
   public final ImageView overlayImage6;
   @NonNull
   public final ImageView overlayImage7;
   @NonNull
   public final ImageView overlayImage8;
   @NonNull
   public final ImageView overlayImage9;
   @NonNull
   public final RelativeLayout relativePanel;
   /**
    * This is the view passed to bind(), cast to ConstraintLayout. It is not looked up by id, and
    * getRoot() returns it.
    */
   @NonNull
   public final ConstraintLayout rootLayout;
   @NonNull
   public final StateLinearLayout stateLinearPanel;
   @NonNull
   public final StateTextView stateTextView1;
   @NonNull
   public final StateTextView stateTextView2;
   @NonNull
   public final TextView textView1;
   @NonNull
   public final TextView textView2;
   /**
    * Second lookup in bind(), right after messageView.
    */
   @NonNull
   public final PublicLiveTTGameTopView topGameView;

  /** Bound in bind() after construction. */
  @NonNull
  public LinearLayout layoutTtGameBottomButtonsPrepare;

  /** Bound in bind() after construction. */
  @NonNull
  public LinearLayout layoutTtGameBottomButtonsGaming;

  /** Bound in bind() after construction. */
  @NonNull
  public LinearLayout layoutGameMessage;

  /** Bound in bind() after construction. */
  @NonNull
  public LinearLayout layoutTtGameMessageViewGaming;

   /**
    * Takes the views positionally, in an order that differs from the field declarations. Swapped
    * arguments among the twelve same-typed ImageViews or the same-typed panels still compile, so a
    * caller must follow this parameter order exactly, as bind() does. The constructor does not set
    * the four writable LinearLayout fields.
    */
   public PublicLiveTtGameOverlayBinding(@NonNull ConstraintLayout rootLayout, @NonNull PublicLiveMessageView messageView, @NonNull PublicLiveTTGameTopView topGameView, @NonNull ImageView overlayImage1, @NonNull ImageView overlayImage2, @NonNull ImageView overlayImage3, @NonNull ImageView overlayImage4, @NonNull ImageView overlayImage5, @NonNull ImageView overlayImage6, @NonNull ImageView overlayImage7, @NonNull ImageView overlayImage8, @NonNull ImageView overlayImage9, @NonNull ImageView overlayImage10, @NonNull ImageView overlayImage11, @NonNull ImageView overlayImage12, @NonNull ConstraintLayout constraintPanel1, @NonNull ConstraintLayout constraintPanel2, @NonNull RelativeLayout relativePanel, @NonNull StateLinearLayout stateLinearPanel, @NonNull FrameLayout framePanel, @NonNull ConstraintLayout constraintPanel3, @NonNull ConstraintLayout constraintPanel4, @NonNull LinearLayout linearPanel1, @NonNull LinearLayout linearPanel2, @NonNull PKFamilyGameOperationView operationView, @NonNull StateTextView stateTextView1, @NonNull StateTextView stateTextView2, @NonNull TextView textView1, @NonNull TextView textView2) {
      this.rootLayout = rootLayout;
      this.messageView = messageView;
      this.topGameView = topGameView;
      this.overlayImage1 = overlayImage1;
      this.overlayImage2 = overlayImage2;
      this.overlayImage3 = overlayImage3;
      this.overlayImage4 = overlayImage4;
      this.overlayImage5 = overlayImage5;
      this.overlayImage6 = overlayImage6;
      this.overlayImage7 = overlayImage7;
      this.overlayImage8 = overlayImage8;
      this.overlayImage9 = overlayImage9;
      this.overlayImage10 = overlayImage10;
      this.overlayImage11 = overlayImage11;
      this.overlayImage12 = overlayImage12;
      this.constraintPanel1 = constraintPanel1;
      this.constraintPanel2 = constraintPanel2;
      this.relativePanel = relativePanel;
      this.stateLinearPanel = stateLinearPanel;
      this.framePanel = framePanel;
      this.constraintPanel3 = constraintPanel3;
      this.constraintPanel4 = constraintPanel4;
      this.linearPanel1 = linearPanel1;
      this.linearPanel2 = linearPanel2;
      this.operationView = operationView;
      this.stateTextView1 = stateTextView1;
      this.stateTextView2 = stateTextView2;
      this.textView1 = textView1;
      this.textView2 = textView2;
   }

   /**
    * Creates the overlay's view tree from its layout resource and binds it. When attachToParent is
    * true, parent must be non-null, because it is dereferenced to add the view.
    */
   @NonNull
   public static PublicLiveTtGameOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is always false here, so the inflater uses parent only to build matching
      // layout params and returns the inflated root. Attaching is done separately below, so bind()
      // receives that root rather than the parent.
      View view = inflater.inflate(ResourceIds2.public_live_tt_game_overlay, parent, false);
      // When attachToParent is false, parent may be null and the tree is returned unattached.
      if (attachToParent) {
         parent.addView(view);
      }

      // A missing child surfaces from bind() as a NullPointerException, and by then the view may
      // already have been added to parent.
      return bind(view);
   }

   /**
    * Resolves every required child of view and returns a fully populated binding, or throws. Each
    * lookup is nested inside the previous one's null check, so the first absent id stops the
    * search and the remaining lookups are skipped.
    */
   @NonNull
   public static PublicLiveTtGameOverlayBinding bind(@NonNull View view) {
      // id always holds the id of the lookup just attempted. When a null falls out of the nesting,
      // control drops to the end of the method, where id names the failing view. For example, if
      // message_view and top_game_view are found but overlay_image_1 is not, id equals
      // overlay_image_1 at the throw.
      int id = DranoLorApiConstants.message_view;
      // findChildViewById searches the descendants of view and returns null when none matches. A
      // match of another class fails this cast with a ClassCastException rather than the
      // missing-view error.
      PublicLiveMessageView messageView = (PublicLiveMessageView)ViewBindings.findChildViewById(view, id);
      if (messageView != null) {
         id = DranoLorApiConstants.top_game_view;
         PublicLiveTTGameTopView topGameView = (PublicLiveTTGameTopView)ViewBindings.findChildViewById(view, id);
         if (topGameView != null) {
            id = DranoLorApiConstants.overlay_image_1;
            ImageView overlayImage1 = (ImageView)ViewBindings.findChildViewById(view, id);
            if (overlayImage1 != null) {
               id = DranoLorApiConstants.overlay_image_2;
               ImageView overlayImage2 = (ImageView)ViewBindings.findChildViewById(view, id);
               if (overlayImage2 != null) {
                  id = DranoLorApiConstants.overlay_image_3;
                  ImageView overlayImage3 = (ImageView)ViewBindings.findChildViewById(view, id);
                  if (overlayImage3 != null) {
                     id = DranoLorApiConstants.overlay_image_4;
                     ImageView overlayImage4 = (ImageView)ViewBindings.findChildViewById(view, id);
                     if (overlayImage4 != null) {
                        id = DranoLorApiConstants.overlay_image_5;
                        ImageView overlayImage5 = (ImageView)ViewBindings.findChildViewById(view, id);
                        if (overlayImage5 != null) {
                           id = DranoLorApiConstants.overlay_image_6;
                           ImageView overlayImage6 = (ImageView)ViewBindings.findChildViewById(view, id);
                           if (overlayImage6 != null) {
                              id = DranoLorApiConstants.overlay_image_7;
                              ImageView overlayImage7 = (ImageView)ViewBindings.findChildViewById(view, id);
                              if (overlayImage7 != null) {
                                 id = DranoLorApiConstants.overlay_image_8;
                                 ImageView overlayImage8 = (ImageView)ViewBindings.findChildViewById(view, id);
                                 if (overlayImage8 != null) {
                                    id = DranoLorApiConstants.overlay_image_9;
                                    ImageView overlayImage9 = (ImageView)ViewBindings.findChildViewById(view, id);
                                    if (overlayImage9 != null) {
                                       id = DranoLorApiConstants.overlay_image_10;
                                       ImageView overlayImage10 = (ImageView)ViewBindings.findChildViewById(view, id);
                                       if (overlayImage10 != null) {
                                          id = DranoLorApiConstants.overlay_image_11;
                                          ImageView overlayImage11 = (ImageView)ViewBindings.findChildViewById(view, id);
                                          if (overlayImage11 != null) {
                                             id = DranoLorApiConstants.overlay_image_12;
                                             ImageView overlayImage12 = (ImageView)ViewBindings.findChildViewById(view, id);
                                             if (overlayImage12 != null) {
                                                // The panel lookups follow the images, and their
                                                // order here, not the field order, decides which
                                                // missing panel is reported.
                                                id = DranoLorApiConstants.constraint_panel_1;
                                                ConstraintLayout constraintPanel1 = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
                                                if (constraintPanel1 != null) {
                                                   id = DranoLorApiConstants.constraint_panel_2;
                                                   ConstraintLayout constraintPanel2 = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
                                                   if (constraintPanel2 != null) {
                                                      id = DranoLorApiConstants.relative_panel;
                                                      RelativeLayout relativePanel = (RelativeLayout)ViewBindings.findChildViewById(view, id);
                                                      if (relativePanel != null) {
                                                         id = DranoLorApiConstants.state_linear_panel;
                                                         StateLinearLayout stateLinearPanel = (StateLinearLayout)ViewBindings.findChildViewById(view, id);
                                                         if (stateLinearPanel != null) {
                                                            id = DranoLorApiConstants.frame_panel;
                                                            FrameLayout framePanel = (FrameLayout)ViewBindings.findChildViewById(view, id);
                                                            if (framePanel != null) {
                                                               id = DranoLorApiConstants.constraint_panel_3;
                                                               ConstraintLayout constraintPanel3 = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
                                                               if (constraintPanel3 != null) {
                                                                  id = DranoLorApiConstants.constraint_panel_4;
                                                                  ConstraintLayout constraintPanel4 = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
                                                                  if (constraintPanel4 != null) {
                                                                     id = DranoLorApiConstants.linear_panel_1;
                                                                     LinearLayout linearPanel1 = (LinearLayout)ViewBindings.findChildViewById(view, id);
                                                                     if (linearPanel1 != null) {
                                                                        id = DranoLorApiConstants.linear_panel_2;
                                                                        LinearLayout linearPanel2 = (LinearLayout)ViewBindings.findChildViewById(view, id);
                                                                        if (linearPanel2 != null) {
                                                                           // The operation view is checked after both linear
                                                                           // panels, so a layout missing both is reported under
                                                                           // the linear panel's id.
                                                                           id = DranoLorApiConstants.operation_view;
                                                                           PKFamilyGameOperationView operationView = (PKFamilyGameOperationView)ViewBindings.findChildViewById(view, id);
                                                                           if (operationView != null) {
                                                                              id = DranoLorApiConstants.state_text_view_1;
                                                                              StateTextView stateTextView1 = (StateTextView)ViewBindings.findChildViewById(view, id);
                                                                              if (stateTextView1 != null) {
                                                                                 id = DranoLorApiConstants.state_text_view_2;
                                                                                 StateTextView stateTextView2 = (StateTextView)ViewBindings.findChildViewById(view, id);
                                                                                 if (stateTextView2 != null) {
                                                                                    id = DranoLorApiConstants.text_view_1;
                                                                                    TextView textView1 = (TextView)ViewBindings.findChildViewById(view, id);
                                                                                    if (textView1 != null) {
                                                                                       id = DranoLorApiConstants.text_view_2;
                                                                                       // This is the last id-tracked lookup. Once textView2
                                                                                       // is found, all 28 descendants named by
                                                                                       // DranoLorApiConstants are present.
                                                                                       TextView textView2 = (TextView)ViewBindings.findChildViewById(view, id);
                                                                                       if (textView2 != null) {
                                                                                          // view itself becomes rootLayout through a cast, so
                                                                                          // a root that is not a ConstraintLayout throws
                                                                                          // ClassCastException here even after every child was
                                                                                          // found.
                                                                                          PublicLiveTtGameOverlayBinding binding = new PublicLiveTtGameOverlayBinding((ConstraintLayout)view, messageView, topGameView, overlayImage1, overlayImage2, overlayImage3, overlayImage4, overlayImage5, overlayImage6, overlayImage7, overlayImage8, overlayImage9, overlayImage10, overlayImage11, overlayImage12, constraintPanel1, constraintPanel2, relativePanel, stateLinearPanel, framePanel, constraintPanel3, constraintPanel4, linearPanel1, linearPanel2, operationView, stateTextView1, stateTextView2, textView1, textView2);
                                                                                          // The four extra layouts use ids from a different R
                                                                                          // class and are checked one at a time right after
                                                                                          // construction. Each failure throws at once with its
                                                                                          // own id instead of going through the id variable,
                                                                                          // and the partly filled binding is discarded.
                                                                                          binding.layoutTtGameBottomButtonsPrepare = ViewBindings.findChildViewById(view, R.id.tt_game_bottom_buttons_prepare);
                                                                                          if (binding.layoutTtGameBottomButtonsPrepare == null) {
                                                                                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tt_game_bottom_buttons_prepare)));
                                                                                          }
                                                                                          // Checked only after the prepare layout succeeded,
                                                                                          // so one error names at most one of these four
                                                                                          // layouts.
                                                                                          binding.layoutTtGameBottomButtonsGaming = ViewBindings.findChildViewById(view, R.id.tt_game_bottom_buttons_gaming);
                                                                                          if (binding.layoutTtGameBottomButtonsGaming == null) {
                                                                                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tt_game_bottom_buttons_gaming)));
                                                                                          }
                                                                                          binding.layoutGameMessage = ViewBindings.findChildViewById(view, R.id.tt_game_message_layout);
                                                                                          if (binding.layoutGameMessage == null) {
                                                                                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tt_game_message_layout)));
                                                                                          }
                                                                                          binding.layoutTtGameMessageViewGaming = ViewBindings.findChildViewById(view, R.id.tt_game_message_view_gaming);
                                                                                          if (binding.layoutTtGameMessageViewGaming == null) {
                                                                                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tt_game_message_view_gaming)));
                                                                                          }
                                                                                          // Reached only when all 28 nested lookups and all
                                                                                          // four extra checks succeeded.
                                                                                          return binding;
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

      // Reached only when one of the nested lookups returned null. If id is not a known resource,
      // getResourceName throws Resources.NotFoundException instead.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Returns the same view that was passed to bind(), not a lookup result.
    */
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootLayout;
   }
}
