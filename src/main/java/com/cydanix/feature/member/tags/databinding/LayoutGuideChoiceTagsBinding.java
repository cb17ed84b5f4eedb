/*
 * There is no inflate method: the caller inflates layout_guide_choice_tags itself and passes the
 * view that holds it to bind. bind requires four children in order (rv_tags, tv_second_title,
 * rv_second_tags, tv_submit) and throws a NullPointerException naming the first missing ID.
 */
package com.cydanix.feature.member.tags.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fennevik.R;

/**
 * Binds the guide's tag choice (layout_guide_choice_tags, merged into GuideTagsView): the first
 * group's tags, the second group's title and tags, and the submit button.
 */
public final class LayoutGuideChoiceTagsBinding implements ViewBinding {
  /**
   * Kept as a plain View and never cast, so bind accepts any view type holding the children, such
   * as a parent the layout was merged into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvTags;

  @NonNull
  public final TextView tvSecondTitle;

  @NonNull
  public final RecyclerView rvSecondTags;

  @NonNull
  public final TextView tvSubmit;

  private LayoutGuideChoiceTagsBinding(@NonNull View rootView, @NonNull RecyclerView rvTags,
      @NonNull TextView tvSecondTitle, @NonNull RecyclerView rvSecondTags,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.rvTags = rvTags;
    this.tvSecondTitle = tvSecondTitle;
    this.rvSecondTags = rvSecondTags;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideChoiceTagsBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block with id naming it, which the throw below reports;
    // the block ends in a return when all four are found.
    missingId: {
      id = R.id.rv_tags;
      RecyclerView rvTags = rootView.findViewById(id);
      if (rvTags == null) {
        break missingId;
      }

      id = R.id.tv_second_title;
      TextView tvSecondTitle = rootView.findViewById(id);
      if (tvSecondTitle == null) {
        break missingId;
      }

      id = R.id.rv_second_tags;
      RecyclerView rvSecondTags = rootView.findViewById(id);
      if (rvSecondTags == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new LayoutGuideChoiceTagsBinding(rootView, rvTags, tvSecondTitle, rvSecondTags,
          tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
