/*
 * Wraps an inflated friend-list dialog layout whose root is a LinearLayout, keeping one final
 * reference to each of fifteen child views and to the root. inflate builds the view tree from
 * ResourceIds2.friendListLayout, optionally adds it to a parent, and hands it to bind. bind
 * resolves every child by an id from DranoLorApiConstants and calls the constructor only after all
 * of them are found, so bind never returns a binding with a missing view. A failed lookup aborts
 * binding with a NullPointerException that names the resource, and no state is kept between
 * instances.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitRefreshLayout;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;

/**
 * Holds the bound views for callers to read directly instead of calling findViewById again; every
 * field is final and set once in the constructor.
 */
public final class PublicLiveDialogFriendListBinding implements ViewBinding {
  /**
   * The same object getRoot returns; bind fills it by casting the view it was given.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final LinearLayout fourthLayout;

  @NonNull
  public final StateLinearLayout stateLayout;

  @NonNull
  public final UiKitRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView firstActionText;

  @NonNull
  public final TextView secondActionText;

  /**
   * Stores each argument as given without checking it; only bind ensures the arguments are
   * non-null, so anyone calling this directly must keep that rule themselves.
   */
  public PublicLiveDialogFriendListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull ImageView fourthImage, @NonNull LinearLayout firstLayout,
      @NonNull LinearLayout secondLayout, @NonNull LinearLayout thirdLayout,
      @NonNull LinearLayout fourthLayout, @NonNull StateLinearLayout stateLayout,
      @NonNull UiKitRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView firstActionText, @NonNull TextView secondActionText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.stateLayout = stateLayout;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.firstActionText = firstActionText;
    this.secondActionText = secondActionText;
  }

  /**
   * Returns the concrete LinearLayout type rather than View, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The parent supplies layout parameters, but the inflater never attaches the view itself; the
   * root is added only when attachToParent is true, and that path calls parent.addView, so it
   * needs a non-null parent.
   */
  @NonNull
  public static PublicLiveDialogFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // the view bind expects to cast and search.
    View root = inflater.inflate(ResourceIds2.friendListLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so a missing child still throws even though the
    // root is already in the parent.
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order and returns a binding only if all fifteen are found;
   * the root must also be a LinearLayout, or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static PublicLiveDialogFriendListBinding bind(@NonNull View rootView) {
    // A lookup that finds nothing leaves the block with that view's id.
    int id;
    // The only normal exit from this block is the return; reaching the code after it means some
    // lookup returned null.
    missingId: {
      // id is reassigned before each lookup, so after a break it still holds the id that failed;
      // if the first and second images are found but the third is not, id equals thirdImageId and
      // the error names that resource.
      id = DranoLorApiConstants.firstImageId;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.secondImageId;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.thirdImageId;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.fourthImageId;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.firstLayoutId;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.secondLayoutId;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.thirdLayoutId;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.fourthLayoutId;
      LinearLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.stateLayoutId;
      StateLinearLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.refreshLayoutId;
      UiKitRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.recyclerViewId;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.titleTextId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.subtitleTextId;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.firstActionTextId;
      TextView firstActionText = ViewBindings.findChildViewById(rootView, id);
      if (firstActionText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.secondActionTextId;
      TextView secondActionText = ViewBindings.findChildViewById(rootView, id);
      if (secondActionText == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a missing child is reported before a
      // wrong root type.
      return new PublicLiveDialogFriendListBinding((LinearLayout) rootView, firstImage,
          secondImage, thirdImage, fourthImage, firstLayout, secondLayout, thirdLayout, fourthLayout,
          stateLayout, refreshLayout, recyclerView, titleText, subtitleText, firstActionText,
          secondActionText);
    }
    // getResourceName turns the numeric id into its resource name, so the message identifies the
    // view without looking up the number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull results of bind and inflate true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
