/*
 * Connects the inflated publish-mood layout to typed view references. inflate creates the view
 * tree from the layout resource and hands its root to bind. bind looks up each required child by
 * resource id in a fixed order and passes the results to the constructor, along with the root cast
 * to ConstraintLayout. A binding holds only those final references, and getRoot returns the top
 * view. If any child is absent, bind stops at the first missing one and throws with that view's
 * resource name, so a partly filled binding is never returned.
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

import com.daltavia.business.moment.publish.ui.publish.view.ScrollEditText;
import com.daltavia.core.uikit.view.UiKitLoadingView;

import app.generated.LibraryResourceIds;
import app.generated.ResourceIdTable;

/**
 * Every field is final and set once in the constructor, so a binding reflects exactly the view
 * tree it was built from; inflating the layout again needs a new binding.
 */
public final class FragmentPublishMoodBinding implements ViewBinding {
    /**
     * This is the top view of the layout; bind also passes this same object into the topicLayout
     * slot.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Found under the publish_loading_view id, while progressView comes from loading_view, so the
     * two fields refer to different views.
     */
    @NonNull
    public final UiKitLoadingView loadingView;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ScrollEditText scrollEditText;
    @NonNull
    public final FrameLayout mediaFrame;
    @NonNull
    public final ImageView iconView1;
    @NonNull
    public final ImageView iconView2;
    @NonNull
    public final ImageView iconView3;
    @NonNull
    public final ImageView iconView4;
    @NonNull
    public final ImageView iconView5;
    @NonNull
    public final ImageView iconView6;
    @NonNull
    public final ImageView iconView7;
    @NonNull
    public final ImageView iconView8;
    @NonNull
    public final ImageView iconView9;
    @NonNull
    public final LinearLayout leftPanel;
    @NonNull
    public final LinearLayout rightPanel;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final LinearLayout bottomPanel;
    /**
     * Bound from the loading_view id, which is not the id used for loadingView.
     */
    @NonNull
    public final UiKitLoadingView progressView;
    @NonNull
    public final RecyclerView imageList;
    /**
     * When built by bind this is the root view itself rather than a child found by id, so it is
     * the same object as rootLayout and getRoot().
     */
    @NonNull
    public final ConstraintLayout topicLayout;
    @NonNull
    public final RecyclerView topicList;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView submitText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final TextView tagText;

    /**
     * Only assigns the arguments. Nothing here checks for null, and the NonNull markers are not
     * checked at run time, so a caller building a binding without bind must supply every view
     * itself.
     */
    public FragmentPublishMoodBinding(@NonNull final ConstraintLayout rootLayout,
                                      @NonNull final UiKitLoadingView loadingView, @NonNull final CardView cardView,
                                      @NonNull final ConstraintLayout contentLayout,
                                      @NonNull final ScrollEditText scrollEditText,
                                      @NonNull final FrameLayout mediaFrame, @NonNull final ImageView iconView1,
                                      @NonNull final ImageView iconView2, @NonNull final ImageView iconView3,
                                      @NonNull final ImageView iconView4, @NonNull final ImageView iconView5,
                                      @NonNull final ImageView iconView6, @NonNull final ImageView iconView7,
                                      @NonNull final ImageView iconView8, @NonNull final ImageView iconView9,
                                      @NonNull final LinearLayout leftPanel, @NonNull final LinearLayout rightPanel,
                                      @NonNull final ConstraintLayout footerLayout,
                                      @NonNull final LinearLayout bottomPanel,
                                      @NonNull final UiKitLoadingView progressView,
                                      @NonNull final RecyclerView imageList,
                                      @NonNull final ConstraintLayout topicLayout,
                                      @NonNull final RecyclerView topicList, @NonNull final TextView titleText,
                                      @NonNull final TextView submitText, @NonNull final TextView countText,
                                      @NonNull final TextView hintText, @NonNull final TextView cancelText,
                                      @NonNull final TextView tagText) {
        this.rootLayout = rootLayout;
        this.loadingView = loadingView;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.scrollEditText = scrollEditText;
        this.mediaFrame = mediaFrame;
        this.iconView1 = iconView1;
        this.iconView2 = iconView2;
        this.iconView3 = iconView3;
        this.iconView4 = iconView4;
        this.iconView5 = iconView5;
        this.iconView6 = iconView6;
        this.iconView7 = iconView7;
        this.iconView8 = iconView8;
        this.iconView9 = iconView9;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.footerLayout = footerLayout;
        this.bottomPanel = bottomPanel;
        this.progressView = progressView;
        this.imageList = imageList;
        this.topicLayout = topicLayout;
        this.topicList = topicList;
        this.titleText = titleText;
        this.submitText = submitText;
        this.countText = countText;
        this.hintText = hintText;
        this.cancelText = cancelText;
        this.tagText = tagText;
    }

    /**
     * Meets the ViewBinding contract by returning the stored root, typed as ConstraintLayout so
     * callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates the layout and binds it in one step. parent may be null only when attachToParent is
     * false, because attaching calls parent.addView.
     */
    @NonNull
    public static FragmentPublishMoodBinding inflate(@NonNull final LayoutInflater inflater,
                                                     @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Passing false stops the inflater from attaching the view itself, while a non-null parent
        // still supplies the layout parameters; attaching, if requested, happens explicitly on the
        // next step.
        final View root = inflater.inflate(LibraryResourceIds.fragment_publish_mood, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so if a required view is missing, the exception comes
        // after the root has already been added to parent.
        return bind(root);
    }

    /**
     * Works on any already-inflated instance of this layout. The root must be a ConstraintLayout
     * and all 27 looked-up children must exist beneath it; otherwise the call throws instead of
     * returning.
     */
    @NonNull
    public static FragmentPublishMoodBinding bind(@NonNull final View rootView) {
        // Any missing child breaks out with its id, which is reported by the exception below.
        int id;
        // id is declared outside the block so that its last assigned value is still available
        // after a break. Each lookup writes id before searching, which keeps id equal to the view
        // that failed.
        missingId: {
            // Lookups run in this order and stop at the first null. For example, if both card_view
            // and tag_text were absent, only card_view would be named in the error.
            id = ResourceIdTable.publish_loading_view;
            final UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = ResourceIdTable.card_view;
            final CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = ResourceIdTable.content_layout;
            final ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ResourceIdTable.scroll_edit_text;
            final ScrollEditText scrollEditText = ViewBindings.findChildViewById(rootView, id);
            if (scrollEditText == null) {
                break missingId;
            }

            id = ResourceIdTable.media_frame;
            final FrameLayout mediaFrame = ViewBindings.findChildViewById(rootView, id);
            if (mediaFrame == null) {
                break missingId;
            }

            id = ResourceIdTable.icon_view_1;
            final ImageView iconView1 = ViewBindings.findChildViewById(rootView, id);
            if (iconView1 == null) {
                break missingId;
            }

            id = ResourceIdTable.icon_view_2;
            final ImageView iconView2 = ViewBindings.findChildViewById(rootView, id);
            if (iconView2 == null) {
                break missingId;
            }

            id = ResourceIdTable.icon_view_3;
            final ImageView iconView3 = ViewBindings.findChildViewById(rootView, id);
            if (iconView3 == null) {
                break missingId;
            }

            id = ResourceIdTable.icon_view_4;
            final ImageView iconView4 = ViewBindings.findChildViewById(rootView, id);
            if (iconView4 == null) {
                break missingId;
            }

            id = ResourceIdTable.icon_view_5;
            final ImageView iconView5 = ViewBindings.findChildViewById(rootView, id);
            if (iconView5 == null) {
                break missingId;
            }

            id = ResourceIdTable.icon_view_6;
            final ImageView iconView6 = ViewBindings.findChildViewById(rootView, id);
            if (iconView6 == null) {
                break missingId;
            }

            id = ResourceIdTable.icon_view_7;
            final ImageView iconView7 = ViewBindings.findChildViewById(rootView, id);
            if (iconView7 == null) {
                break missingId;
            }

            id = ResourceIdTable.icon_view_8;
            final ImageView iconView8 = ViewBindings.findChildViewById(rootView, id);
            if (iconView8 == null) {
                break missingId;
            }

            id = ResourceIdTable.icon_view_9;
            final ImageView iconView9 = ViewBindings.findChildViewById(rootView, id);
            if (iconView9 == null) {
                break missingId;
            }

            id = ResourceIdTable.left_panel;
            final LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }

            id = ResourceIdTable.right_panel;
            final LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }

            id = ResourceIdTable.footer_layout;
            final ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = ResourceIdTable.bottom_panel;
            final LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
            if (bottomPanel == null) {
                break missingId;
            }

            id = ResourceIdTable.loading_view;
            final UiKitLoadingView progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            id = ResourceIdTable.image_list;
            final RecyclerView imageList = ViewBindings.findChildViewById(rootView, id);
            if (imageList == null) {
                break missingId;
            }

            // The cast runs only after the first 20 lookups succeed. A root that is not a
            // ConstraintLayout then fails with ClassCastException rather than with the
            // missing-view message.
            final ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = ResourceIdTable.topic_list;
            final RecyclerView topicList = ViewBindings.findChildViewById(rootView, id);
            if (topicList == null) {
                break missingId;
            }

            id = ResourceIdTable.title_text;
            final TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIdTable.submit_text;
            final TextView submitText = ViewBindings.findChildViewById(rootView, id);
            if (submitText == null) {
                break missingId;
            }

            id = ResourceIdTable.count_text;
            final TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = ResourceIdTable.hint_text;
            final TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = ResourceIdTable.cancel_text;
            final TextView cancelText = ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            id = ResourceIdTable.tag_text;
            final TextView tagText = ViewBindings.findChildViewById(rootView, id);
            if (tagText == null) {
                break missingId;
            }

            // All 27 lookups have succeeded at this point. The root goes in twice: cast inline as
            // rootLayout, and again through the local rootLayout into the topicLayout slot.
            return new FragmentPublishMoodBinding((ConstraintLayout) rootView, loadingView, cardView,
                    contentLayout, scrollEditText, mediaFrame, iconView1, iconView2, iconView3, iconView4,
                    iconView5, iconView6, iconView7, iconView8, iconView9, leftPanel, rightPanel,
                    footerLayout, bottomPanel, progressView, imageList, rootLayout, topicList,
                    titleText, submitText, countText, hintText, cancelText, tagText);
        }
        // getResourceName returns a name of the form package:type/entry, so a missing card_view is
        // reported ending in :id/card_view, which points at the layout entry rather than a bare
        // integer.
        final String missingId = rootView.getResources().getResourceName(id);
        // Control reaches here only through a break, because the block's last statement returns;
        // NullPointerException is the signal that a required view is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
