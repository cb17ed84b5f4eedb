/*
 * Inflates the layout LibraryResourceIds.layout_public_sticker and resolves each of its required
 * child views into a typed final field of one binding object. The inflate method builds the view
 * tree, adds it to a parent if asked, and passes it to bind. The bind method looks up each ID in a
 * fixed order below the root. It then either calls the constructor with every view it found or
 * throws an exception that names the first ID it could not find. The root must be a
 * ConstraintLayout, and it also fills the viewPagerEmoticonContent field. Once built, the object
 * holds no state other than these view references.
 */
package com.daltavia.business.moment.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.flexbox.FlexboxLayout;
import com.daltavia.business.moment.publish.ui.publish.view.ScrollEditText;
import com.daltavia.core.uikit.view.UiKitLoadingView;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;

import generated.FriendLiveManager;
import app.generated.LibraryResourceIds;

/**
 * Holds direct references to the views of one inflated tree, so callers read fields instead of
 * repeating findViewById. An instance is only meaningful while that tree is alive, and each field
 * points into the same tree that rootView heads.
 */
public final class FragmentPublicStickerBinding implements ViewBinding {
  /**
   * Top of the bound tree. bind casts the view it receives to ConstraintLayout, so a layout whose
   * outermost element is another type fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ScrollEditText editText;

  @NonNull
  public final FrameLayout emoticonKeyboardManager;

  @NonNull
  public final FrameLayout emoticonLayoutManager;

  @NonNull
  public final View emoticonManagerLine;

  @NonNull
  public final FlexboxLayout emoticonTypeLayout;

  @NonNull
  public final ImageView iconPublicIconClose;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final ImageView ivNoDownloadedData;

  @NonNull
  public final ImageView ivSearchIcon;

  @NonNull
  public final ImageView ivSearchText;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final LinearLayout llNoDownloadedData;

  @NonNull
  public final StateLinearLayout slNoData;

  @NonNull
  public final StateLinearLayout slNoDownloadedData;

  @NonNull
  public final UiKitLoadingView uiKitLoadingView;

  @NonNull
  public final RecyclerView viewPagerEmoticon;

  /**
   * bind does not look this up by ID; it assigns the root itself, so this field and rootView are
   * the same object.
   */
  @NonNull
  public final ConstraintLayout viewPagerEmoticonContent;

  @NonNull
  public final RecyclerView viewPagerEmoticonLabel;

  @NonNull
  public final TextView viewPagerEmoticonLabelTitle;

  @NonNull
  public final TextView viewPagerEmoticonSize;

  @NonNull
  public final ViewPager viewPagerEmoticonTypes;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView typeRecyclerView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final FrameLayout stickerContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final StateLinearLayout stateLayoutList;

  @NonNull
  public final StateLinearLayout stateLayout;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FlexboxLayout labelsLayout;

  @NonNull
  public final UiKitLoadingView loadingView;

  public FragmentPublicStickerBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ScrollEditText editText, @NonNull FrameLayout emoticonKeyboardManager,
      @NonNull FrameLayout emoticonLayoutManager, @NonNull View emoticonManagerLine,
      @NonNull FlexboxLayout emoticonTypeLayout, @NonNull ImageView iconPublicIconClose,
      @NonNull ImageView ivNoData, @NonNull ImageView ivNoDownloadedData,
      @NonNull ImageView ivSearchIcon, @NonNull ImageView ivSearchText,
      @NonNull LinearLayout llNoData, @NonNull LinearLayout llNoDownloadedData,
      @NonNull StateLinearLayout slNoData, @NonNull StateLinearLayout slNoDownloadedData,
      @NonNull UiKitLoadingView uiKitLoadingView, @NonNull RecyclerView viewPagerEmoticon,
      @NonNull ConstraintLayout viewPagerEmoticonContent,
      @NonNull RecyclerView viewPagerEmoticonLabel,
      @NonNull TextView viewPagerEmoticonLabelTitle, @NonNull TextView viewPagerEmoticonSize,
      @NonNull ViewPager viewPagerEmoticonTypes,
      @NonNull LinearLayout bottomContainer,
      @NonNull View divider,
      @NonNull ImageView ivDelete,
      @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView typeRecyclerView,
      @NonNull ViewPager viewPager,
      @NonNull ImageView ivSearch,
      @NonNull LinearLayout emptyLayout,
      @NonNull LinearLayout loadingLayout,
      @NonNull FrameLayout stickerContainer,
      @NonNull ImageView ivClose,
      @NonNull ImageView ivClear,
      @NonNull StateLinearLayout stateLayoutList,
      @NonNull StateLinearLayout stateLayout,
      @NonNull ImageView ivCover,
      @NonNull TextView countText,
      @NonNull TextView titleText,
      @NonNull FlexboxLayout labelsLayout,
      @NonNull UiKitLoadingView loadingView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.editText = editText;
    this.emoticonKeyboardManager = emoticonKeyboardManager;
    this.emoticonLayoutManager = emoticonLayoutManager;
    this.emoticonManagerLine = emoticonManagerLine;
    this.emoticonTypeLayout = emoticonTypeLayout;
    this.iconPublicIconClose = iconPublicIconClose;
    this.ivNoData = ivNoData;
    this.ivNoDownloadedData = ivNoDownloadedData;
    this.ivSearchIcon = ivSearchIcon;
    this.ivSearchText = ivSearchText;
    this.llNoData = llNoData;
    this.llNoDownloadedData = llNoDownloadedData;
    this.slNoData = slNoData;
    this.slNoDownloadedData = slNoDownloadedData;
    this.uiKitLoadingView = uiKitLoadingView;
    this.viewPagerEmoticon = viewPagerEmoticon;
    this.viewPagerEmoticonContent = viewPagerEmoticonContent;
    this.viewPagerEmoticonLabel = viewPagerEmoticonLabel;
    this.viewPagerEmoticonLabelTitle = viewPagerEmoticonLabelTitle;
    this.viewPagerEmoticonSize = viewPagerEmoticonSize;
    this.viewPagerEmoticonTypes = viewPagerEmoticonTypes;
    this.bottomContainer = bottomContainer;
    this.divider = divider;
    this.ivDelete = ivDelete;
    this.recyclerView = recyclerView;
    this.typeRecyclerView = typeRecyclerView;
    this.viewPager = viewPager;
    this.ivSearch = ivSearch;
    this.emptyLayout = emptyLayout;
    this.loadingLayout = loadingLayout;
    this.stickerContainer = stickerContainer;
    this.ivClose = ivClose;
    this.ivClear = ivClear;
    this.stateLayoutList = stateLayoutList;
    this.stateLayout = stateLayout;
    this.ivCover = ivCover;
    this.countText = countText;
    this.titleText = titleText;
    this.labelsLayout = labelsLayout;
    this.loadingView = loadingView;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers get the
   * concrete root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a fresh view tree and a binding for it in one call. Each call gives a new, independent
   * tree; calling it twice never shares views.
   */
  @NonNull
  public static FragmentPublicStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that suit it. Attaching is
    // turned off here and done by hand below, so the returned root is always the inflated layout's
    // own root and never the parent.
    View root = inflater.inflate(LibraryResourceIds.layout_public_sticker, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs whether or not the root was attached, so a missing view fails here in either
    // case.
    return bind(root);
  }

  /**
   * Validates that every required view exists under rootView and builds the binding from them. The
   * lookups run one after another; the first failure stops the search, and a later missing view is
   * not reported until the earlier one is present.
   */
  @NonNull
  public static FragmentPublicStickerBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that its last assigned value survives a break and
    // tells the throw which ID was missing.
    int id;
    // Every break in this block skips the return and lands on the code that builds the error,
    // which makes the block a single exit for all missing-view cases.
    missingId: {
      // The ID is stored before each lookup, so on a break it always holds the ID that just
      // failed. For example, if card_view is absent, id keeps FriendLiveManager.card_view and the
      // message names that resource.
      id = FriendLiveManager.card_view;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view that carries this ID but has an unrelated class throws ClassCastException here rather
      // than returning null.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = FriendLiveManager.edit_text;
      // The view with this ID must be a ScrollEditText or a subclass of it; a plain EditText in
      // the layout would fail the cast.
      ScrollEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = FriendLiveManager.emoticon_keyboard_manager;
      FrameLayout emoticonKeyboardManager = ViewBindings.findChildViewById(rootView, id);
      if (emoticonKeyboardManager == null) {
        break missingId;
      }

      id = FriendLiveManager.emoticon_layout_manager;
      FrameLayout emoticonLayoutManager = ViewBindings.findChildViewById(rootView, id);
      if (emoticonLayoutManager == null) {
        break missingId;
      }

      id = FriendLiveManager.emoticon_manager_line;
      View emoticonManagerLine = ViewBindings.findChildViewById(rootView, id);
      if (emoticonManagerLine == null) {
        break missingId;
      }

      id = FriendLiveManager.emoticon_type_layout;
      FlexboxLayout emoticonTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (emoticonTypeLayout == null) {
        break missingId;
      }

      id = FriendLiveManager.icon_public_icon_close;
      ImageView iconPublicIconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconPublicIconClose == null) {
        break missingId;
      }

      id = FriendLiveManager.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = FriendLiveManager.iv_no_downloaded_data;
      ImageView ivNoDownloadedData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoDownloadedData == null) {
        break missingId;
      }

      id = FriendLiveManager.iv_search_icon;
      ImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = FriendLiveManager.iv_search_text;
      ImageView ivSearchText = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchText == null) {
        break missingId;
      }

      id = FriendLiveManager.ll_no_data;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = FriendLiveManager.ll_no_downloaded_data;
      LinearLayout llNoDownloadedData = ViewBindings.findChildViewById(rootView, id);
      if (llNoDownloadedData == null) {
        break missingId;
      }

      id = FriendLiveManager.sl_no_data;
      StateLinearLayout slNoData = ViewBindings.findChildViewById(rootView, id);
      if (slNoData == null) {
        break missingId;
      }

      id = FriendLiveManager.sl_no_downloaded_data;
      StateLinearLayout slNoDownloadedData = ViewBindings.findChildViewById(rootView, id);
      if (slNoDownloadedData == null) {
        break missingId;
      }

      id = FriendLiveManager.ui_kit_loading_view;
      UiKitLoadingView uiKitLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (uiKitLoadingView == null) {
        break missingId;
      }

      id = FriendLiveManager.view_pager_emoticon;
      RecyclerView viewPagerEmoticon = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerEmoticon == null) {
        break missingId;
      }

      // No lookup or null check is needed because the root is always present. The cast runs before
      // the remaining lookups, so a root of the wrong type fails here, ahead of any later
      // missing-ID error.
      ConstraintLayout viewPagerEmoticonContent = (ConstraintLayout) rootView;

      // The lookups follow the same pattern from here to the end. None of the views is optional,
      // so removing any of these IDs from the layout makes bind throw.
      id = FriendLiveManager.view_pager_emoticon_label;
      RecyclerView viewPagerEmoticonLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerEmoticonLabel == null) {
        break missingId;
      }

      id = FriendLiveManager.view_pager_emoticon_label_title;
      TextView viewPagerEmoticonLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerEmoticonLabelTitle == null) {
        break missingId;
      }

      id = FriendLiveManager.view_pager_emoticon_size;
      TextView viewPagerEmoticonSize = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerEmoticonSize == null) {
        break missingId;
      }

      id = FriendLiveManager.view_pager_emoticon_types;
      // This ID must name an androidx.viewpager ViewPager. A ViewPager2 in the layout would not
      // match the declared type.
      ViewPager viewPagerEmoticonTypes = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerEmoticonTypes == null) {
        break missingId;
      }

      id = FriendLiveManager.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = FriendLiveManager.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = FriendLiveManager.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = FriendLiveManager.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = FriendLiveManager.type_recycler_view;
      RecyclerView typeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (typeRecyclerView == null) {
        break missingId;
      }

      id = FriendLiveManager.view_pager;
      // As with viewPagerEmoticonTypes, this must be the older androidx ViewPager class and not
      // ViewPager2.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = FriendLiveManager.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = FriendLiveManager.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = FriendLiveManager.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = FriendLiveManager.sticker_container;
      FrameLayout stickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (stickerContainer == null) {
        break missingId;
      }

      id = FriendLiveManager.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = FriendLiveManager.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = FriendLiveManager.state_layout_list;
      StateLinearLayout stateLayoutList = ViewBindings.findChildViewById(rootView, id);
      if (stateLayoutList == null) {
        break missingId;
      }

      id = FriendLiveManager.state_layout;
      StateLinearLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = FriendLiveManager.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = FriendLiveManager.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = FriendLiveManager.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = FriendLiveManager.labels_layout;
      FlexboxLayout labelsLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelsLayout == null) {
        break missingId;
      }

      id = FriendLiveManager.loading_view;
      // This is the last check. The binding object is only created once every lookup above has
      // succeeded, so a partly filled binding never exists.
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root is cast again for the constructor's first parameter. The arguments must stay in
      // the same order as the constructor's parameter list, since positions, not names, decide
      // which field each view lands in.
      return new FragmentPublicStickerBinding((ConstraintLayout) rootView, cardView, editText,
          emoticonKeyboardManager, emoticonLayoutManager, emoticonManagerLine, emoticonTypeLayout,
          iconPublicIconClose, ivNoData, ivNoDownloadedData, ivSearchIcon, ivSearchText, llNoData,
          llNoDownloadedData, slNoData, slNoDownloadedData, uiKitLoadingView, viewPagerEmoticon,
          viewPagerEmoticonContent, viewPagerEmoticonLabel, viewPagerEmoticonLabelTitle,
          viewPagerEmoticonSize, viewPagerEmoticonTypes, bottomContainer, divider, ivDelete, recyclerView, typeRecyclerView, viewPager, ivSearch, emptyLayout, loadingLayout, stickerContainer, ivClose, ivClear, stateLayoutList, stateLayout, ivCover, countText, titleText, labelsLayout, loadingView);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name, so the message points to a readable resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an unchecked NullPointerException, so callers of inflate or bind get
    // no compile-time prompt to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
