/*
 * Collects the views of a members-and-scene dialog layout: a close icon, a RecyclerView, members
 * and scene tab texts, a tips text and a ViewPager. inflate creates
 * ResourceIds2.dialog_pretend_cp_members_scene and delegates to bind. bind checks six child IDs in
 * declaration order and constructs the binding only after every one resolves. A missing view ends
 * binding with a NullPointerException whose message carries that view's resource name.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class DialogPretendCpMembersSceneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView membersTabText;

  @NonNull
  public final TextView sceneTabText;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final ViewPager viewPager;

  public DialogPretendCpMembersSceneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull RecyclerView recyclerView,
      @NonNull TextView membersTabText, @NonNull TextView sceneTabText,
      @NonNull TextView tipsText, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.recyclerView = recyclerView;
    this.membersTabText = membersTabText;
    this.sceneTabText = sceneTabText;
    this.tipsText = tipsText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPretendCpMembersSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so inflate returns the layout root; when attachToParent is true,
    // that root is then added to parent, which must be non-null in that case.
    View root = inflater.inflate(ResourceIds2.dialog_pretend_cp_members_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPretendCpMembersSceneBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the return and falls through to the throw, with id
    // naming the failed lookup.
    missingId: {
      id = DranoLorApiConstants.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = DranoLorApiConstants.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.membersTabText;
      TextView membersTabText = ViewBindings.findChildViewById(rootView, id);
      if (membersTabText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.sceneTabText;
      TextView sceneTabText = ViewBindings.findChildViewById(rootView, id);
      if (sceneTabText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tipsText;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      // This is the last required lookup: if the five views before it exist but no ViewPager
      // carries this ID, the block exits with id set to DranoLorApiConstants.viewPager.
      id = DranoLorApiConstants.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // membersTabText, sceneTabText and tipsText are all TextView, so their order here must match
      // the constructor's parameters; a swap compiles but attaches the wrong text views. The cast
      // requires the layout root to be a ConstraintLayout.
      return new DialogPretendCpMembersSceneBinding((ConstraintLayout) rootView, closeIcon,
          recyclerView, membersTabText, sceneTabText, tipsText, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
