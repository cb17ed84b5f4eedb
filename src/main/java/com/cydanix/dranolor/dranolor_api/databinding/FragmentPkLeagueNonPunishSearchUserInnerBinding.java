/*
 * Wraps the fragmentPkLeagueNonPunishSearchUserInner layout: a ConstraintLayout root holding a
 * search input, three images, a nested content layout, a list and two text views. inflate builds
 * the tree and hands it to bind. bind finds each child by a DranoLorApiConstants id and then
 * either passes all eight to the constructor or throws, naming the first missing id.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;

/**
 * Binds the views of the {@link ResourceIds2#fragmentPkLeagueNonPunishSearchUserInner} layout.
 */
public final class FragmentPkLeagueNonPunishSearchUserInnerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final EditText searchInput;

  /**
   * firstImage and secondImage come from the searchFirstImage and searchSecondImage ids, while
   * thirdImage uses the thirdImage id.
   */
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  /**
   * A ConstraintLayout nested inside root and found by id; it is not the root itself.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * textView1 is bound from the searchTextView id and textView2 from userListTextView. The
   * userListTextView and userListRecyclerView ids are also read by
   * FragmentPkLeagueNonPunishUserListInnerBinding.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  public FragmentPkLeagueNonPunishSearchUserInnerBinding(@NonNull ConstraintLayout root,
      @NonNull EditText searchInput, @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull ImageView thirdImage, @NonNull ConstraintLayout contentLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView1, @NonNull TextView textView2) {
    this.root = root;
    this.searchInput = searchInput;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPkLeagueNonPunishSearchUserInnerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters. When attachToParent is
    // true, parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(ResourceIds2.fragmentPkLeagueNonPunishSearchUserInner, parent, false);
    if(attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPkLeagueNonPunishSearchUserInnerBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out to the error path with id still set to that lookup's id. For
    // example, a missing contentLayout gives a message with the contentLayout resource name, and
    // the recycler and text views after it are never searched.
    missingId: {
      id = DranoLorApiConstants.searchInput;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = DranoLorApiConstants.searchFirstImage;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.searchSecondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.thirdImage;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.userListRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.searchTextView;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.userListTextView;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentPkLeagueNonPunishSearchUserInnerBinding((ConstraintLayout) rootView,
          searchInput, firstImage, secondImage, thirdImage, contentLayout, recyclerView, textView1,
          textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
