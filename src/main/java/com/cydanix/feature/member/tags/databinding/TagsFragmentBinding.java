/*
 * Collects the five views of the tags page from a view tree that inflate creates or the caller
 * supplies. bind looks them up by R ids in a fixed order and throws on the first one missing. The
 * private constructor means bind, directly or through inflate, is the only way to build one, and
 * the root is kept as a plain View with no cast.
 */
package com.cydanix.feature.member.tags.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fennevik.R;

/**
 * Binds the member tags page (tags_fragment): the tag list, its loading bar, and the skip and
 * submit buttons with the submit's own loading bar.
 */
public final class TagsFragmentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ContentLoadingProgressBar contentLoading;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final ContentLoadingProgressBar submitLoading;

  /**
   * Argument order must match the call in bind. Two ContentLoadingProgressBars and two TextViews
   * share types, so a swap compiles but crosses them.
   */
  private TagsFragmentBinding(@NonNull View rootView, @NonNull RecyclerView recycler,
      @NonNull ContentLoadingProgressBar contentLoading, @NonNull TextView tvSkip,
      @NonNull TextView tvSubmit, @NonNull ContentLoadingProgressBar submitLoading) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.contentLoading = contentLoading;
    this.tvSkip = tvSkip;
    this.tvSubmit = tvSubmit;
    this.submitLoading = submitLoading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TagsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is taken from R directly, not from LayoutIds. It is inflated against the parent
    // for its layout params and attached only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tags_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagsFragmentBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup, so a break leaves it naming the missing view.
    int id;
    missingId: {
      id = R.id.recycler;
      // rootView.findViewById also matches the root itself, and it searches the whole tree beneath
      // it.
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.content_loading;
      ContentLoadingProgressBar contentLoading = rootView.findViewById(id);
      if (contentLoading == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = rootView.findViewById(id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.submit_loading;
      ContentLoadingProgressBar submitLoading = rootView.findViewById(id);
      if (submitLoading == null) {
        break missingId;
      }

      // This is reached only after all five views are found.
      return new TagsFragmentBinding(rootView, recycler, contentLoading, tvSkip, tvSubmit,
          submitLoading);
    }
    // For example, a layout without submit_loading passes the first four lookups and reports a
    // resource name ending in id/submit_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
