/*
 * Holds typed references to the nineteen child views of the itemMemberRalrirelFriendCp layout: two
 * FrameLayouts, seven ImageViews, two UiKitSVGAImageViews and eight TextViews. inflate builds the
 * view tree from that layout and hands it to bind, which looks each child up by resource id, fails
 * on the first one absent, and passes the results with the cast root to the constructor. Several
 * fields are filled from ids whose names differ from the field names, so the mapping from field to
 * id has to be read from bind rather than assumed.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitSVGAImageView;

public final class ItemMemberRalrirelFriendCpBinding implements ViewBinding {
  /**
   * The root view bind received, narrowed to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final FrameLayout frameLayout2;

  /**
   * Filled from ResourceIds.textView7, not from ResourceIds.textView, and passed in the
   * constructor's first TextView slot.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  /**
   * Filled from ResourceIds.imageView8; no field here is read from ResourceIds.imageView7.
   */
  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final UiKitSVGAImageView svgaImageView;

  @NonNull
  public final UiKitSVGAImageView svgaImageView2;

  /**
   * textView2 to textView8 are filled from ResourceIds.textView8 and then ResourceIds.textView
   * through ResourceIds.textView6 in order, so each holds a view whose id carries a different
   * name; for example textView4 comes from ResourceIds.textView2 and textView8 from
   * ResourceIds.textView6.
   */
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

  public ItemMemberRalrirelFriendCpBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2,
      @NonNull TextView textView, @NonNull ImageView imageView, @NonNull ImageView imageView2,
      @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5,
      @NonNull ImageView imageView6, @NonNull ImageView imageView7,
      @NonNull UiKitSVGAImageView svgaImageView, @NonNull UiKitSVGAImageView svgaImageView2,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7,
      @NonNull TextView textView8) {
    this.rootLayout = rootLayout;
    this.frameLayout = frameLayout;
    this.frameLayout2 = frameLayout2;
    this.textView = textView;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.svgaImageView = svgaImageView;
    this.svgaImageView2 = svgaImageView2;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
  }

  /**
   * Returns the root view from bind, so attaching it to a parent attaches all bound children too.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with attachToRoot false even when attachToParent is true, so the parent only supplies
   * layout parameters, and then adds the root by hand; bind therefore runs on the same tree either
   * way. With attachToParent true the parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ItemMemberRalrirelFriendCpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.itemMemberRalrirelFriendCp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after addView means a missing child still throws even though the root has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * Checks the children in the fixed order of the nested ifs below and throws on the first one
   * missing, so a caller that gets a result can rely on every field being non-null.
   */
  @NonNull
  public static ItemMemberRalrirelFriendCpBinding bind(@NonNull View rootView) {
    // Kept outside the nested checks so that it still holds the failing lookup's id when control
    // reaches the exception.
    int id;
    id = ResourceIds.frameLayout;
    FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
    // Each level runs only if the previous view was found; the first null ends the search and
    // skips all later lookups.
    if (frameLayout != null) {
      id = ResourceIds.frameLayout2;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 != null) {
        id = ResourceIds.textView7;
        TextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView != null) {
          id = ResourceIds.imageView;
          ImageView imageView = ViewBindings.findChildViewById(rootView, id);
          if (imageView != null) {
            id = ResourceIds.imageView2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 != null) {
              id = ResourceIds.imageView3;
              ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
              if (imageView3 != null) {
                id = ResourceIds.imageView4;
                ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
                if (imageView4 != null) {
                  id = ResourceIds.imageView5;
                  ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
                  if (imageView5 != null) {
                    id = ResourceIds.imageView6;
                    ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
                    if (imageView6 != null) {
                      // The seventh ImageView slot uses the imageView8 id, so if that view is
                      // missing the exception names imageView8.
                      id = ResourceIds.imageView8;
                      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
                      if (imageView7 != null) {
                        id = ResourceIds.svgaImageView;
                        // The view's type is inferred from the variable; a view with this id that
                        // is not a UiKitSVGAImageView fails with a ClassCastException at this
                        // assignment.
                        UiKitSVGAImageView svgaImageView = ViewBindings.findChildViewById(rootView, id);
                        if (svgaImageView != null) {
                          id = ResourceIds.svgaImageView2;
                          UiKitSVGAImageView svgaImageView2 = ViewBindings.findChildViewById(rootView, id);
                          if (svgaImageView2 != null) {
                            id = ResourceIds.textView8;
                            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
                            if (textView2 != null) {
                              id = ResourceIds.textView;
                              TextView textView3 = ViewBindings.findChildViewById(rootView, id);
                              if (textView3 != null) {
                                id = ResourceIds.textView2;
                                TextView textView4 = ViewBindings.findChildViewById(rootView, id);
                                if (textView4 != null) {
                                  id = ResourceIds.textView3;
                                  TextView textView5 = ViewBindings.findChildViewById(rootView, id);
                                  if (textView5 != null) {
                                    id = ResourceIds.textView4;
                                    TextView textView6 = ViewBindings.findChildViewById(rootView, id);
                                    if (textView6 != null) {
                                      id = ResourceIds.textView5;
                                      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
                                      if (textView7 != null) {
                                        id = ResourceIds.textView6;
                                        TextView textView8 = ViewBindings.findChildViewById(rootView, id);
                                        if (textView8 != null) {
                                          // The cast throws ClassCastException if the root is not
                                          // a ConstraintLayout, even when every child was found.
                                          return new ItemMemberRalrirelFriendCpBinding((ConstraintLayout) rootView,
                                              frameLayout, frameLayout2, textView, imageView,
                                              imageView2, imageView3, imageView4, imageView5,
                                              imageView6, imageView7, svgaImageView, svgaImageView2,
                                              textView2, textView3, textView4, textView5, textView6,
                                              textView7, textView8);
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
    // Reached only when a lookup returned null. For example, if imageView4 is found but imageView5
    // is not, id equals ResourceIds.imageView5 and the message ends with the full name
    // getResourceName gives for it, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
