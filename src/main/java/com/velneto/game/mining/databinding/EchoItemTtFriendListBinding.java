/*
 * Holds typed references to the views of a friend-list row layout: avatar and icons, state views,
 * text labels, buttons, SVGA animations and a wave view. inflate builds
 * LayoutIds.echo_item_tt_friend_list and passes the new tree to bind. bind resolves seventeen
 * views through a chain of null-checked lookups with ids from ViewIds, and throws naming the first
 * one missing. Once all seventeen are found, it looks up twelve more views with ids from
 * com.fennevik.R.id and stores whatever those lookups return. getRoot returns the ConstraintLayout
 * root.
 */
package com.velneto.game.mining.databinding;

import app.resources4.LayoutIds;
import app.resources4.ViewIds;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitSVGAImageView;
import com.daltavia.core.uikit.view.UiKitWaveView;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class EchoItemTtFriendListBinding implements ViewBinding {
    /**
     * The twelve fields declared before rootView are filled from lookups that bind does not
     * null-check, so each holds null when the tree has no view with its com.fennevik.R.id id.
     */
    @NonNull
    public final TextView locationText;
    @NonNull
    public final UiKitSVGAImageView giftAnimImage;
    @NonNull
    public final StateTextView followText;
    @NonNull
    public final ImageView genderImage;
    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final UiKitSVGAImageView svgaPackageCanStolen;
    @NonNull
    public final TextView applyView;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final TextView levelText;
    @NonNull
    public final ImageView levelImage;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ImageView ivHeader;
   /**
    * Root of the row: the view given to bind, cast to ConstraintLayout. It and the seventeen
    * fields after it come from the root itself or from lookups that must succeed.
    */
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final FrameLayout headerLayout;
   @NonNull
   public final ConstraintLayout contentLayout;
   @NonNull
   public final ImageView avatarImage;
   @NonNull
   public final ImageView firstIcon;
   @NonNull
   public final ImageView secondIcon;
   @NonNull
   public final ImageView thirdIcon;
   @NonNull
   public final StateLinearLayout stateLayout;
   @NonNull
   public final LinearLayout infoLayout;
   @NonNull
   public final UiKitSVGAImageView firstSvga;
   @NonNull
   public final UiKitSVGAImageView secondSvga;
   @NonNull
   public final StateTextView stateText;
   @NonNull
   public final TextView nameText;
   @NonNull
   public final TextView descText;
   @NonNull
   public final TextView extraText;
   @NonNull
   public final StateTextView firstButton;
   @NonNull
   public final StateTextView secondButton;
   @NonNull
   public final UiKitWaveView waveView;

   /**
    * Takes the root and the seventeen checked views first, in lookup order, then the twelve extra
    * views in an order that differs from their field declarations, with ivHeader first and
    * locationText last. Arguments are positional and many share a type such as TextView or
    * ImageView, so a reordering in bind compiles yet binds the wrong view.
    */
   public EchoItemTtFriendListBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull FrameLayout headerLayout,
      @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView avatarImage,
      @NonNull ImageView firstIcon,
      @NonNull ImageView secondIcon,
      @NonNull ImageView thirdIcon,
      @NonNull StateLinearLayout stateLayout,
      @NonNull LinearLayout infoLayout,
      @NonNull UiKitSVGAImageView firstSvga,
      @NonNull UiKitSVGAImageView secondSvga,
      @NonNull StateTextView stateText,
      @NonNull TextView nameText,
      @NonNull TextView descText,
      @NonNull TextView extraText,
      @NonNull StateTextView firstButton,
      @NonNull StateTextView secondButton,
      @NonNull UiKitWaveView waveView
   , @NonNull ImageView ivHeader, @NonNull FrameLayout frameLayout, @NonNull ImageView levelImage, @NonNull TextView levelText, @NonNull TextView actionText, @NonNull TextView applyView, @NonNull UiKitSVGAImageView svgaPackageCanStolen, @NonNull LinearLayout actionLayout, @NonNull ImageView genderImage, @NonNull StateTextView followText, @NonNull UiKitSVGAImageView giftAnimImage, @NonNull TextView locationText) {
        // Each parameter is copied to the field of the same name; none of these assignments reads
        // another field, so their order has no effect.
        this.locationText = locationText;
        this.giftAnimImage = giftAnimImage;
        this.followText = followText;
        this.genderImage = genderImage;
        this.actionLayout = actionLayout;
        this.svgaPackageCanStolen = svgaPackageCanStolen;
        this.applyView = applyView;
        this.actionText = actionText;
        this.levelText = levelText;
        this.levelImage = levelImage;
        this.frameLayout = frameLayout;
        this.ivHeader = ivHeader;
      this.rootView = rootView;
      this.headerLayout = headerLayout;
      this.contentLayout = contentLayout;
      this.avatarImage = avatarImage;
      this.firstIcon = firstIcon;
      this.secondIcon = secondIcon;
      this.thirdIcon = thirdIcon;
      this.stateLayout = stateLayout;
      this.infoLayout = infoLayout;
      this.firstSvga = firstSvga;
      this.secondSvga = secondSvga;
      this.stateText = stateText;
      this.nameText = nameText;
      this.descText = descText;
      this.extraText = extraText;
      this.firstButton = firstButton;
      this.secondButton = secondButton;
      this.waveView = waveView;
   }

   @NonNull
   public static EchoItemTtFriendListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater uses parent only for layout params; attaching happens by hand before bind, so
      // a failing bind leaves the row already in parent.
      View view = inflater.inflate(LayoutIds.echo_item_tt_friend_list, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @NonNull
   public static EchoItemTtFriendListBinding bind(@NonNull View view) {
      // The chain starts with ViewIds.bindHeaderVisibility for the header FrameLayout. id is
      // overwritten before each of the seventeen lookups, so on a null result it names the view
      // that failed. For example, a missing friend_state_layout leaves id equal to it and skips
      // every search after it.
      int id = ViewIds.bindHeaderVisibility;
      FrameLayout headerLayout = (FrameLayout)ViewBindings.findChildViewById(view, id);
      if (headerLayout != null) {
         id = ViewIds.friend_content_layout;
         ConstraintLayout contentLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
         if (contentLayout != null) {
            id = ViewIds.friend_avatar_image;
            ImageView avatarImage = (ImageView)ViewBindings.findChildViewById(view, id);
            if (avatarImage != null) {
               id = ViewIds.friend_first_icon;
               ImageView firstIcon = (ImageView)ViewBindings.findChildViewById(view, id);
               if (firstIcon != null) {
                  id = ViewIds.friend_second_icon;
                  ImageView secondIcon = (ImageView)ViewBindings.findChildViewById(view, id);
                  if (secondIcon != null) {
                     id = ViewIds.friend_third_icon;
                     ImageView thirdIcon = (ImageView)ViewBindings.findChildViewById(view, id);
                     if (thirdIcon != null) {
                        id = ViewIds.friend_state_layout;
                        // The StateLinearLayout and StateTextView casts expect those UI kit types
                        // at these ids; a view of another type throws ClassCastException rather
                        // than the missing-view error.
                        StateLinearLayout stateLayout = (StateLinearLayout)ViewBindings.findChildViewById(view, id);
                        if (stateLayout != null) {
                           id = ViewIds.friend_info_layout;
                           LinearLayout infoLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
                           if (infoLayout != null) {
                              id = ViewIds.friend_first_svga;
                              // Both SVGA views use the same UI kit class, so swapping
                              // friend_first_svga and friend_second_svga would not be caught by
                              // the casts.
                              UiKitSVGAImageView firstSvga = (UiKitSVGAImageView)ViewBindings.findChildViewById(view, id);
                              if (firstSvga != null) {
                                 id = ViewIds.friend_second_svga;
                                 UiKitSVGAImageView secondSvga = (UiKitSVGAImageView)ViewBindings.findChildViewById(view, id);
                                 if (secondSvga != null) {
                                    id = ViewIds.friend_state_text;
                                    StateTextView stateText = (StateTextView)ViewBindings.findChildViewById(view, id);
                                    if (stateText != null) {
                                       id = ViewIds.friend_name_text;
                                       TextView nameText = (TextView)ViewBindings.findChildViewById(view, id);
                                       if (nameText != null) {
                                          id = ViewIds.friend_desc_text;
                                          TextView descText = (TextView)ViewBindings.findChildViewById(view, id);
                                          if (descText != null) {
                                             id = ViewIds.friend_extra_text;
                                             TextView extraText = (TextView)ViewBindings.findChildViewById(view, id);
                                             if (extraText != null) {
                                                id = ViewIds.friend_first_button;
                                                StateTextView firstButton = (StateTextView)ViewBindings.findChildViewById(view, id);
                                                if (firstButton != null) {
                                                   id = ViewIds.friend_second_button;
                                                   StateTextView secondButton = (StateTextView)ViewBindings.findChildViewById(view, id);
                                                   if (secondButton != null) {
                                                      id = ViewIds.friend_wave_view;
                                                      UiKitWaveView waveView = (UiKitWaveView)ViewBindings.findChildViewById(view, id);
                                                      if (waveView != null) {
                                                         // Reached only after all seventeen checked lookups
                                                         // succeed. These twelve use ids from
                                                         // com.fennevik.R.id instead of ViewIds, and neither
                                                         // update id nor test the result. A missing view here
                                                         // therefore neither throws nor appears in the error
                                                         // message, and its null result goes straight into
                                                         // the constructor.
                                                         ImageView ivHeader = (ImageView) ViewBindings.findChildViewById(view, com.fennevik.R.id.ivHeader);
                                                         FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, com.fennevik.R.id.frameLayout);
                                                         ImageView levelImage = (ImageView) ViewBindings.findChildViewById(view, com.fennevik.R.id.levelImage);
                                                         TextView levelText = (TextView) ViewBindings.findChildViewById(view, com.fennevik.R.id.levelText);
                                                         TextView actionText = (TextView) ViewBindings.findChildViewById(view, com.fennevik.R.id.actionText);
                                                         TextView applyView = (TextView) ViewBindings.findChildViewById(view, com.fennevik.R.id.applyView);
                                                         UiKitSVGAImageView svgaPackageCanStolen = (UiKitSVGAImageView) ViewBindings.findChildViewById(view, com.fennevik.R.id.svgaPackageCanStolen);
                                                         LinearLayout actionLayout = (LinearLayout) ViewBindings.findChildViewById(view, com.fennevik.R.id.actionLayout);
                                                         ImageView genderImage = (ImageView) ViewBindings.findChildViewById(view, com.fennevik.R.id.genderImage);
                                                         StateTextView followText = (StateTextView) ViewBindings.findChildViewById(view, com.fennevik.R.id.followText);
                                                         UiKitSVGAImageView giftAnimImage = (UiKitSVGAImageView) ViewBindings.findChildViewById(view, com.fennevik.R.id.giftAnimImage);
                                                         TextView locationText = (TextView) ViewBindings.findChildViewById(view, com.fennevik.R.id.locationText);
                                                         // The root cast to ConstraintLayout comes last; the
                                                         // arguments follow the constructor's order exactly,
                                                         // with the twelve extras after waveView.
                                                         return new EchoItemTtFriendListBinding((ConstraintLayout)view, headerLayout, contentLayout, avatarImage, firstIcon, secondIcon, thirdIcon, stateLayout, infoLayout, firstSvga, secondSvga, stateText, nameText, descText, extraText, firstButton, secondButton, waveView, ivHeader, frameLayout, levelImage, levelText, actionText, applyView, svgaPackageCanStolen, actionLayout, genderImage, followText, giftAnimImage, locationText);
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

      // Only the checked chain can reach here, so id names one of the seventeen ViewIds entries
      // and never a com.fennevik.R.id id.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Returns the ConstraintLayout stored from bind's view argument; no method replaces it.
    */
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
