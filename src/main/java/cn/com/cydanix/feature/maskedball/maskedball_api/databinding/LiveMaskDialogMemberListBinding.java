/*
 * Holds the member-list sheet's root and its four named views, each looked up once by id. inflate
 * builds the layout without attaching it, adds it to the parent only when asked, then hands the
 * new root to bind. bind finds each view in turn and fails on the first one absent.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import cn.com.cydanix.feature.maskedball.maskedball_api.R;
import cn.com.cydanix.feature.maskedball.maskedball_api.view.common.tablayout.ScaleTabLayout;

/**
 * The owner's member-list sheet (MaskMembersListDialog): its tabs over the pages, and the row that refreshes the mic records.
 */
public final class LiveMaskDialogMemberListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout refreshRecordLayout;

  @NonNull
  public final ImageView imageRefresh;

  @NonNull
  public final ScaleTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private LiveMaskDialogMemberListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout refreshRecordLayout, @NonNull ImageView imageRefresh, @NonNull ScaleTabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.refreshRecordLayout = refreshRecordLayout;
    this.imageRefresh = imageRefresh;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveMaskDialogMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveMaskDialogMemberListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, which bind
    // needs; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.live_mask_dialog_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveMaskDialogMemberListBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error below, with id still
    // holding the missing view's id. The lookups run in this fixed order, so when two views are
    // absent only the first is reported.
    missingId: {
      id = R.id.refreshRecordLayout;
      LinearLayout refreshRecordLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshRecordLayout == null) {
        break missingId;
      }

      id = R.id.imageRefresh;
      ImageView imageRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imageRefresh == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      ScaleTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new LiveMaskDialogMemberListBinding((LinearLayout) rootView, refreshRecordLayout, imageRefresh, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout without imageRefresh stops at the second lookup and throws with that
    // resource's full name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
