/*
 * Binds an inflated layout whose LinearLayout root holds two included sections, two RecyclerViews,
 * an inner layout, a divider, a title bar and five text views. bind resolves each child under the
 * root in a fixed order. The two included sections are handed to their own bind methods, so their
 * children are looked up inside those sub-roots rather than here. Only when every lookup and both
 * nested binds succeed is the object built; the first failure ends the process with an exception.
 */
package com.cydanix.keepsake.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.keepsake.ViewIds;
import com.daltavia.business.moment.databinding.ItemMemberRalrirelFriendCpBinding;
import com.daltavia.core.uikit.view.UiKitTitleBar;

public final class FragmentKeepsakeBindBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ItemMemberRalrirelFriendCpBinding cpItemBinding;

  @NonNull
  public final KeepsakeRelationNormalViewBinding relationNormalBinding;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RecyclerView rvLeftList;

  @NonNull
  public final RecyclerView rvRightList;

  @NonNull
  public final View dividerView;

  @NonNull
  public final UiKitTitleBar titleBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDays;

  /**
   * Stores references only, with no lookups or runtime null checks. Direct callers must pass fully
   * bound nested bindings and real views.
   */
  public FragmentKeepsakeBindBinding(@NonNull LinearLayout rootLayout,
      @NonNull ItemMemberRalrirelFriendCpBinding cpItemBinding,
      @NonNull KeepsakeRelationNormalViewBinding relationNormalBinding,
      @NonNull LinearLayout layoutContent, @NonNull RecyclerView rvLeftList,
      @NonNull RecyclerView rvRightList, @NonNull View dividerView, @NonNull UiKitTitleBar titleBar,
      @NonNull TextView tvTitle, @NonNull TextView tvSubtitle, @NonNull TextView tvName,
      @NonNull TextView tvDate, @NonNull TextView tvDays) {
    this.rootLayout = rootLayout;
    this.cpItemBinding = cpItemBinding;
    this.relationNormalBinding = relationNormalBinding;
    this.layoutContent = layoutContent;
    this.rvLeftList = rvLeftList;
    this.rvRightList = rvRightList;
    this.dividerView = dividerView;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvName = tvName;
    this.tvDate = tvDate;
    this.tvDays = tvDays;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * The root must be a LinearLayout, because of the cast at the end. Lookups search below the
   * root, never the root itself.
   */
  @NonNull
  public static FragmentKeepsakeBindBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block, leaving id set to the failing lookup so the
    // error path can name it.
    missingId: {
      id = ViewIds.cpItem;
      View cpItem = ViewBindings.findChildViewById(rootView, id);
      if (cpItem == null) {
        break missingId;
      }
      // The nested bind runs at once, before the remaining lookups here. If one of its own
      // required views is absent, it throws with that inner id, and this method's error path is
      // never reached.
      ItemMemberRalrirelFriendCpBinding cpItemBinding = ItemMemberRalrirelFriendCpBinding.bind(cpItem);

      id = ViewIds.relationNormal;
      View relationNormal = ViewBindings.findChildViewById(rootView, id);
      if (relationNormal == null) {
        break missingId;
      }
      // This section is bound the same way as the one above: a failure inside it is reported by
      // its own bind, not by this method.
      KeepsakeRelationNormalViewBinding relationNormalBinding = KeepsakeRelationNormalViewBinding.bind(relationNormal);

      id = ViewIds.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = ViewIds.rvLeftList;
      RecyclerView rvLeftList = ViewBindings.findChildViewById(rootView, id);
      if (rvLeftList == null) {
        break missingId;
      }

      id = ViewIds.rvRightList;
      RecyclerView rvRightList = ViewBindings.findChildViewById(rootView, id);
      if (rvRightList == null) {
        break missingId;
      }

      id = ViewIds.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.titleBar;
      UiKitTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // From here on, the field names differ from the ids they are read from. tvTitle is the view
      // with id tvHeader, tvSubtitle is the one with id tvName, and tvName, tvDate and tvDays come
      // from tvBindName, tvBindDate and tvBindDays. Go by these ids, not the field names, when
      // matching fields to the layout.
      id = ViewIds.tvHeader;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tvName;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tvBindName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = ViewIds.tvBindDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = ViewIds.tvBindDays;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      // Reached only after both nested binds and all eleven direct lookups succeed.
      return new FragmentKeepsakeBindBinding((LinearLayout) rootView, cpItemBinding,
          relationNormalBinding, layoutContent, rvLeftList, rvRightList, dividerView, titleBar,
          tvTitle, tvSubtitle, tvName, tvDate, tvDays);
    }
    // id holds whichever direct lookup failed last. For example, if only tvBindDays is absent, the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
