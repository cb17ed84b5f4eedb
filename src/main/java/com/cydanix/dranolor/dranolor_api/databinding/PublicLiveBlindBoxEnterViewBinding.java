/*
 * View binding for a blind box entry layout with a FrameLayout root. Both inflate overloads
 * inflate the layout unattached, add it to the parent only when asked, and call bind. bind looks
 * up three linear layouts, a cover image and two text views by ID in a fixed order. At the first
 * one that is absent it throws a NullPointerException naming that resource; otherwise it builds
 * the binding, whose only way to reach the root is getRoot.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fennevik.R;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** View binding of layout public_live_blind_box_enter_view: the root and the views its users read. */
public final class PublicLiveBlindBoxEnterViewBinding implements ViewBinding {
  /**
   * Private, unlike the child view fields, so callers reach the root only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private PublicLiveBlindBoxEnterViewBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout containerLayout, @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout, @NonNull ImageView coverImage, @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLiveBlindBoxEnterViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout params from a parent; the caller
    // attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicLiveBlindBoxEnterViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params, while false defers attaching to the
    // explicit addView.
    View root = inflater.inflate(R.layout.public_live_blind_box_enter_view, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLiveBlindBoxEnterViewBinding bind(@NonNull View rootView) {
    // Keeps the ID of the most recent lookup so the code after the labelled block can report which
    // view was missing.
    int id;
    missingId: {
      // The lookup order decides which view gets reported: if both the cover and the title are
      // missing, the message names only blind_box_enter_cover, because the cover is checked first.
      id = R.id.blind_box_enter_container;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }
      id = R.id.blind_box_enter_first;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }
      id = R.id.blind_box_enter_second;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }
      id = R.id.blind_box_enter_cover;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }
      id = R.id.blind_box_enter_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.blind_box_enter_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      // The cast requires the inflated root to be a FrameLayout; any other root throws a
      // ClassCastException.
      return new PublicLiveBlindBoxEnterViewBinding((FrameLayout) rootView, containerLayout, firstLayout, secondLayout, coverImage, titleText, subtitleText);
    }
    // Reached only through a break, with id still holding the resource that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
