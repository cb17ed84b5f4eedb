/*
 * Holds typed references to the eighteen child views of a ConstraintLayout item layout: two
 * FrameLayouts, seven ImageViews, a UikitSpineView, two UiKitSVGAImageViews and six TextViews. The
 * static bind method is the entry point: it looks each child up under rootView by its resource id,
 * stops at the first one it cannot find, and otherwise passes all of them with the cast root to
 * the constructor. Callers then read the public final fields directly and use getRoot for the
 * item's top view. Every field is assigned once, so one instance stays tied to the view tree it
 * was bound from.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.ResourceIds;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitSVGAImageView;
import com.daltavia.core.uikit.view.UikitSpineView;

public final class ItemMemberRalrirelFriendCp2Binding implements ViewBinding {
  /**
   * The same object as the rootView passed to bind, narrowed to ConstraintLayout; getRoot returns
   * it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Each child field holds the view that bind found under the ResourceIds entry of the same name,
   * for example frameLayout2 comes from ResourceIds.frameLayout2.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final FrameLayout frameLayout2;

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

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final UikitSpineView spineView;

  @NonNull
  public final UiKitSVGAImageView svgaImageView;

  @NonNull
  public final UiKitSVGAImageView svgaImageView2;

  @NonNull
  public final TextView textView;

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

  public ItemMemberRalrirelFriendCp2Binding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2,
      @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imageView6,
      @NonNull ImageView imageView7, @NonNull UikitSpineView spineView,
      @NonNull UiKitSVGAImageView svgaImageView, @NonNull UiKitSVGAImageView svgaImageView2,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6) {
    this.rootLayout = rootLayout;
    this.frameLayout = frameLayout;
    this.frameLayout2 = frameLayout2;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.spineView = spineView;
    this.svgaImageView = svgaImageView;
    this.svgaImageView2 = svgaImageView2;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
  }

  /**
   * Returns the stored root, which is the view passed to bind, so adding it to a parent attaches
   * every bound child with it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Succeeds only when all eighteen children exist under rootView and rootView is a
   * ConstraintLayout; otherwise it throws, so a returned binding never has a null field.
   */
  @NonNull
  public static ItemMemberRalrirelFriendCp2Binding bind(@NonNull View rootView) {
    // Declared outside the nested checks so that, after a lookup fails, it still holds the id that
    // was being searched for and can be named in the exception.
    int id;
    id = ResourceIds.frameLayout;
    FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
    // Each nested check runs only if the previous view was found; the first missing view skips
    // every later lookup and falls through to the exception.
    if (frameLayout != null) {
      id = ResourceIds.frameLayout2;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 != null) {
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
                    id = ResourceIds.imageView7;
                    ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
                    if (imageView7 != null) {
                      id = ResourceIds.spineView;
                      // The result type is inferred from the variable, so if the view with this id
                      // is not a UikitSpineView the assignment fails with a ClassCastException
                      // rather than a null.
                      UikitSpineView spineView = ViewBindings.findChildViewById(rootView, id);
                      if (spineView != null) {
                        id = ResourceIds.svgaImageView;
                        UiKitSVGAImageView svgaImageView = ViewBindings.findChildViewById(rootView, id);
                        if (svgaImageView != null) {
                          id = ResourceIds.svgaImageView2;
                          UiKitSVGAImageView svgaImageView2 = ViewBindings.findChildViewById(rootView, id);
                          if (svgaImageView2 != null) {
                            id = ResourceIds.textView;
                            TextView textView = ViewBindings.findChildViewById(rootView, id);
                            if (textView != null) {
                              id = ResourceIds.textView2;
                              TextView textView2 = ViewBindings.findChildViewById(rootView, id);
                              if (textView2 != null) {
                                id = ResourceIds.textView3;
                                TextView textView3 = ViewBindings.findChildViewById(rootView, id);
                                if (textView3 != null) {
                                  id = ResourceIds.textView4;
                                  TextView textView4 = ViewBindings.findChildViewById(rootView, id);
                                  if (textView4 != null) {
                                    id = ResourceIds.textView5;
                                    TextView textView5 = ViewBindings.findChildViewById(rootView, id);
                                    if (textView5 != null) {
                                      id = ResourceIds.textView6;
                                      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
                                      if (textView6 != null) {
                                        // The cast throws ClassCastException if rootView is not a
                                        // ConstraintLayout, even when all children were found.
                                        return new ItemMemberRalrirelFriendCp2Binding((ConstraintLayout) rootView,
                                            frameLayout, frameLayout2, imageView, imageView2,
                                            imageView3, imageView4, imageView5, imageView6,
                                            imageView7, spineView, svgaImageView, svgaImageView2,
                                            textView, textView2, textView3, textView4, textView5,
                                            textView6);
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
    // Reached only when a lookup returned null. For example, if imageView2 is found but imageView3
    // is not, id equals ResourceIds.imageView3 and the message ends with the full resource name
    // getResourceName returns for it, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
