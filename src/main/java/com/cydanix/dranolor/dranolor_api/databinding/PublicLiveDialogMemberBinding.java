/*
 * Binds the views of one inflated layout, rooted at a NestedScrollView, into typed final fields so
 * callers can reach about sixty child views without repeated ID lookups. Control runs from
 * inflate, which inflates the layout resource and optionally attaches it to a parent, into bind,
 * which resolves every required child by ID in a fixed order and then calls the constructor. The
 * constructor only stores references, and getRoot hands back the same root that bind received. A
 * binding is only produced when every listed child exists; otherwise bind throws and names the
 * first missing ID.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.cydanix.dranolor.dranolor_api.view.PublicLiveCPBlindTimeView;
import com.cydanix.dranolor.dranolor_api.view.PublicLiveCloseRelationView;
import com.daltavia.core.uikit.view.UiKitAvatarView;
import com.daltavia.core.uikit.view.UikitGradientTextView;
import com.daltavia.core.uikit.view.gtv.GiftTransparentVideoViewV2;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

/**
 * Each field is assigned once in the constructor and never reassigned, so a binding always points
 * at the views of the one hierarchy it was built from. The NonNull markers on fields are backed by
 * bind, which refuses to construct an instance when any lookup returns null; the public
 * constructor itself performs no such check.
 */
public final class PublicLiveDialogMemberBinding implements ViewBinding {
  /**
   * Root of the hierarchy, unlike every other field: it is not found by ID but taken from bind's
   * rootView argument by a cast, and getRoot returns this exact object.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final PublicLiveCloseRelationView closeRelationView;

  @NonNull
  public final PublicLiveCPBlindTimeView cpBlindTimeView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout frameLayout1;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final FrameLayout frameLayout3;

  /**
   * Found and stored like the plain views; playback or sizing is not started here.
   */
  @NonNull
  public final GiftTransparentVideoViewV2 giftVideoView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ShapeableImageView shapeImageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ShapeableImageView shapeImageView2;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ShapeableImageView shapeImageView3;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  /**
   * Typed as the UI kit avatar class, so the layout must declare that class, or a subclass, under
   * this ID.
   */
  @NonNull
  public final UiKitAvatarView avatarView;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView imageView15;

  /**
   * The LinearLayout, StateConstraintLayout and FrameLayout fields below are containers in the
   * layout; bind requires each of them to exist even if callers only touch their children.
   */
  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final StateConstraintLayout stateLayout1;

  @NonNull
  public final StateConstraintLayout stateLayout2;

  @NonNull
  public final StateConstraintLayout stateLayout3;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final LinearLayout linearLayout8;

  /**
   * Only the view reference is captured; no adapter or layout manager is attached by this class.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView1;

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

  /**
   * Separate from the plain TextView fields because its declared type is the UI kit gradient text
   * class, so the cast in bind checks for that class.
   */
  @NonNull
  public final UikitGradientTextView gradientTextView;

  @NonNull
  public final StateTextView stateTextView1;

  @NonNull
  public final TextView textView9;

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
  public final StateTextView stateTextView2;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  /**
   * Declared as plain View, so any view class under these IDs satisfies the type, and only
   * presence is enforced.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Parameter order must match the argument order in the call at the end of bind. Many
   * neighbouring parameters share a type, such as the eighteen TextView ones, so swapping two
   * arguments still compiles and silently binds fields to the wrong views. No argument is checked
   * for null here.
   */
  public PublicLiveDialogMemberBinding(@NonNull NestedScrollView scrollView,
      @NonNull PublicLiveCloseRelationView closeRelationView,
      @NonNull PublicLiveCPBlindTimeView cpBlindTimeView, @NonNull CardView cardView,
      @NonNull FrameLayout frameLayout1, @NonNull FrameLayout frameLayout2,
      @NonNull FrameLayout frameLayout3, @NonNull GiftTransparentVideoViewV2 giftVideoView,
      @NonNull ImageView imageView1, @NonNull ShapeableImageView shapeImageView1,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull ShapeableImageView shapeImageView2, @NonNull ImageView imageView4,
      @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull ImageView imageView7,
      @NonNull ShapeableImageView shapeImageView3, @NonNull ImageView imageView8,
      @NonNull ImageView imageView9, @NonNull UiKitAvatarView avatarView,
      @NonNull ImageView imageView10, @NonNull ImageView imageView11,
      @NonNull ImageView imageView12, @NonNull ImageView imageView13,
      @NonNull ImageView imageView14, @NonNull ImageView imageView15,
      @NonNull LinearLayout linearLayout1, @NonNull StateConstraintLayout stateLayout1,
      @NonNull StateConstraintLayout stateLayout2, @NonNull StateConstraintLayout stateLayout3,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5,
      @NonNull LinearLayout linearLayout6, @NonNull LinearLayout linearLayout7,
      @NonNull LinearLayout linearLayout8, @NonNull RecyclerView recyclerView,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull TextView textView8,
      @NonNull UikitGradientTextView gradientTextView, @NonNull StateTextView stateTextView1,
      @NonNull TextView textView9, @NonNull TextView textView10, @NonNull TextView textView11,
      @NonNull TextView textView12, @NonNull TextView textView13, @NonNull TextView textView14,
      @NonNull TextView textView15, @NonNull StateTextView stateTextView2,
      @NonNull TextView textView16, @NonNull TextView textView17, @NonNull TextView textView18,
      @NonNull View view1, @NonNull View view2) {
    // Assignments follow parameter order one to one; every field must be assigned because all are
    // final, so dropping a line here stops compilation.
    this.scrollView = scrollView;
    this.closeRelationView = closeRelationView;
    this.cpBlindTimeView = cpBlindTimeView;
    this.cardView = cardView;
    this.frameLayout1 = frameLayout1;
    this.frameLayout2 = frameLayout2;
    this.frameLayout3 = frameLayout3;
    this.giftVideoView = giftVideoView;
    this.imageView1 = imageView1;
    this.shapeImageView1 = shapeImageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.shapeImageView2 = shapeImageView2;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.shapeImageView3 = shapeImageView3;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.avatarView = avatarView;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.imageView14 = imageView14;
    this.imageView15 = imageView15;
    this.linearLayout1 = linearLayout1;
    this.stateLayout1 = stateLayout1;
    this.stateLayout2 = stateLayout2;
    this.stateLayout3 = stateLayout3;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.linearLayout6 = linearLayout6;
    this.linearLayout7 = linearLayout7;
    this.linearLayout8 = linearLayout8;
    this.recyclerView = recyclerView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.gradientTextView = gradientTextView;
    this.stateTextView1 = stateTextView1;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.stateTextView2 = stateTextView2;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.view1 = view1;
    this.view2 = view2;
  }

  /**
   * Implements the ViewBinding contract, letting generic callers obtain the root as a View without
   * knowing this class.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the reference stored at construction, so repeated calls yield the same instance that
    // was passed to bind or created by inflate.
    return scrollView;
  }

  /**
   * Resolves every required child of rootView and builds the binding, or throws if any is absent.
   * rootView must be the NestedScrollView root of this layout, because it is cast at the end.
   * Lookups run strictly in the order written, and each one stops the search on failure, so the
   * cost is at most one lookup per field.
   */
  @NonNull
  public static PublicLiveDialogMemberBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the ID whose
    // lookup failed; the error path reads it to build the message.
    int id;
    // The labelled block works as a forward jump: any break skips the return at its end and lands
    // on the error path. Normal completion of the block always returns, so the code after it runs
    // only after a break.
    missingId: {
      // The first missing ID in this sequence is the one reported. For example, if both the
      // imageView3 and textView5 IDs are absent, the lookup for imageView3 comes earlier, breaks
      // first, and its resource name appears in the exception.
      id = DranoLorApiConstants.closeRelationViewId;
      // The lookup's generic result is cast to the declared local type on assignment, so a view
      // that exists under this ID but has an unrelated class throws ClassCastException here
      // instead of producing the missing-view error.
      PublicLiveCloseRelationView closeRelationView = ViewBindings.findChildViewById(rootView, id);
      if (closeRelationView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.cpBlindTimeViewId;
      PublicLiveCPBlindTimeView cpBlindTimeView = ViewBindings.findChildViewById(rootView, id);
      if (cpBlindTimeView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.cardViewId;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.frameLayout1Id;
      FrameLayout frameLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout1 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.frameLayout2Id;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.frameLayout3Id;
      FrameLayout frameLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout3 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.giftVideoViewId;
      GiftTransparentVideoViewV2 giftVideoView = ViewBindings.findChildViewById(rootView, id);
      if (giftVideoView == null) {
        break missingId;
      }

      // From here the image views are fetched one after another; each null check matters because a
      // missing view would otherwise be passed to the constructor and break the field's non-null
      // guarantee.
      id = DranoLorApiConstants.imageView1Id;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      // A ShapeableImageView is still an ImageView, but the local type here requires the shapeable
      // subclass, so a plain ImageView under this ID fails the cast.
      id = DranoLorApiConstants.shapeImageView1Id;
      ShapeableImageView shapeImageView1 = ViewBindings.findChildViewById(rootView, id);
      if (shapeImageView1 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.imageView2Id;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.imageView3Id;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.shapeImageView2Id;
      ShapeableImageView shapeImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (shapeImageView2 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.imageView4Id;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.imageView5Id;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.imageView6Id;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.imageView7Id;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.shapeImageView3Id;
      ShapeableImageView shapeImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (shapeImageView3 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.imageView8Id;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.imageView9Id;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      // Same rule as the other lookups: the avatar class, or a subclass, must be declared under
      // this ID.
      id = DranoLorApiConstants.avatarViewId;
      UiKitAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.imageView10Id;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.imageView11Id;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.imageView12Id;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.imageView13Id;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.imageView14Id;
      ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.imageView15Id;
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      // Container lookups begin here; they are interleaved with the three StateConstraintLayout
      // lookups, and that order decides which ID is reported when several are missing.
      id = DranoLorApiConstants.linearLayout1Id;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.stateLayout1Id;
      StateConstraintLayout stateLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout1 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.stateLayout2Id;
      StateConstraintLayout stateLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout2 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.stateLayout3Id;
      StateConstraintLayout stateLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout3 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.linearLayout2Id;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.linearLayout3Id;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.linearLayout4Id;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.linearLayout5Id;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.linearLayout6Id;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.linearLayout7Id;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.linearLayout8Id;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      // Fetching the list view does not configure it; a caller must set it up before it shows
      // items.
      id = DranoLorApiConstants.recyclerViewId;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The text view lookups follow. Their count and order must stay in step with the constructor
      // parameters, since the final call passes them positionally.
      id = DranoLorApiConstants.textView1Id;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.textView2Id;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.textView3Id;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.textView4Id;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.textView5Id;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.textView6Id;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.textView7Id;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.textView8Id;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      // The cast check applies the gradient text class here; a plain TextView under this ID would
      // fail.
      id = DranoLorApiConstants.gradientTextViewId;
      UikitGradientTextView gradientTextView = ViewBindings.findChildViewById(rootView, id);
      if (gradientTextView == null) {
        break missingId;
      }

      // The state text view type is required here and again for stateTextView2; both take part in
      // the same first-missing-wins reporting.
      id = DranoLorApiConstants.stateTextView1Id;
      StateTextView stateTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (stateTextView1 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.textView9Id;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.textView10Id;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.textView11Id;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.textView12Id;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.textView13Id;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.textView14Id;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.textView15Id;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.stateTextView2Id;
      StateTextView stateTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (stateTextView2 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.textView16Id;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.textView17Id;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.textView18Id;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      // Because the local type is View, this and the next lookup can only fail by absence, never
      // by a class mismatch.
      id = DranoLorApiConstants.view1Id;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.view2Id;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view. rootView is cast to NestedScrollView
      // only now, after all lookups, so a root of another class passes the ID checks and then
      // throws ClassCastException here. Arguments are positional and must follow the constructor's
      // parameter order exactly.
      return new PublicLiveDialogMemberBinding((NestedScrollView) rootView, closeRelationView,
          cpBlindTimeView, cardView, frameLayout1, frameLayout2, frameLayout3, giftVideoView,
          imageView1, shapeImageView1, imageView2, imageView3, shapeImageView2, imageView4,
          imageView5, imageView6, imageView7, shapeImageView3, imageView8, imageView9, avatarView,
          imageView10, imageView11, imageView12, imageView13, imageView14, imageView15, linearLayout1,
          stateLayout1, stateLayout2, stateLayout3, linearLayout2, linearLayout3, linearLayout4,
          linearLayout5, linearLayout6, linearLayout7, linearLayout8, recyclerView, textView1,
          textView2, textView3, textView4, textView5, textView6, textView7, textView8, gradientTextView,
          stateTextView1, textView9, textView10, textView11, textView12, textView13, textView14,
          textView15, stateTextView2, textView16, textView17, textView18, view1, view2);
    }
    // Labels and local variables live in separate namespaces in Java, so this variable does not
    // clash with the label of the same name. getResourceName turns the failing integer ID back
    // into its full resource name for the message, and it throws Resources.NotFoundException if
    // the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals failure by exception rather than returning null, so a caller of bind either gets a
    // fully populated binding or an exception whose message names the single missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Creates the hierarchy from this class's layout resource and binds it. parent may be null only
   * when attachToParent is false, because attaching dereferences it.
   */
  @NonNull
  public static PublicLiveDialogMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters that match
    // the parent's type without attaching. It also makes the return value the layout's own root;
    // with true the inflater would return parent instead, and the cast in bind would then apply to
    // the wrong view.
    View root = inflater.inflate(ResourceIds2.publicLiveDialogMember, parent, false);
    // Attachment is done by hand after inflation, so the binding's root and the view added to
    // parent are the same object.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after attaching gives the same result as before, since every lookup searches beneath
    // root and does not depend on parent; any missing child throws from here after root has
    // already been added to parent.
    return bind(root);
  }
}
