/*
 * Gives typed access to the views of the moment_publish_dialog_tab_faceu_operation layout: a tab
 * layout, a pager and two progress groups, each with its own container, SeekBar and progress
 * label. inflate builds the tree and hands it to bind. bind looks up fifteen ids one by one and
 * calls the constructor with the root plus all fifteen, and fourteen of those sixteen arguments
 * end up in fields. Any missing id aborts bind with a NullPointerException carrying that id's
 * resource name.
 */
package com.daltavia.business.moment.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltavia.business.moment.publish.R;
import com.daltavia.business.moment.publish.ui.view.NoScrollViewPager;
import com.daltavia.core.uikit.view.UiKitBorderRoundBlurView;
import com.daltavia.core.uikit.view.UiKitTabLayout;

public final class MomentPublishDialogTabFaceuOperationBinding implements ViewBinding {
    /**
     * Typed as plain View because bind takes the dot_face_makeup_filter result without a cast; the
     * makeup dot below is handled the same way.
     */
    @NonNull
    public final View faceMakeupFilterDot;
    @NonNull
    public final View faceMakeupMakeupDot;
    /**
     * This container is a LinearLayout, while faceuProgressLayout is a ConstraintLayout, so the
     * two progress groups use different field types.
     */
    @NonNull
    public final LinearLayout faceMakeupProgressLayout;
    @NonNull
    public final TextView faceMakeupProgressText;
    @NonNull
    public final SeekBar faceuSeekBar;
    @NonNull
    public final ConstraintLayout faceuProgressLayout;
    /**
     * Filled from the faceuOperationTabLayout id and cast to the UI kit tab layout type.
     */
    @NonNull
    public final UiKitTabLayout faceuTabLayout;
    @NonNull
    public final TextView faceuProgressText;
    @NonNull
    public final TextView resetText;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Filled from the id spelled viewpage and cast to NoScrollViewPager.
     */
    @NonNull
    public final NoScrollViewPager viewPager;
    /**
     * Comes from face_makeup_seek_bar and is the first SeekBar argument; faceuSeekBar is the
     * second.
     */
    @NonNull
    public final SeekBar faceMakeupSeekBar;
    @NonNull
    public final TextView faceMakeupFilterText;
    @NonNull
    public final TextView faceMakeupMakeupText;

    /**
     * The blur view and the layout_progress FrameLayout are accepted but not stored. bind still
     * requires them in the layout, yet the binding has no field for them afterwards. Arguments
     * follow bind's lookup order: seekBar is the face makeup bar, seekBar2 the faceu bar, and
     * textView4 the faceu progress label.
     */
    public MomentPublishDialogTabFaceuOperationBinding(@NonNull ConstraintLayout constraintLayout, @NonNull UiKitBorderRoundBlurView uiKitBorderRoundBlurView, @NonNull View view, @NonNull View view2, @NonNull LinearLayout linearLayout, @NonNull SeekBar seekBar, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull ConstraintLayout constraintLayout2, @NonNull UiKitTabLayout uiKitTabLayout, @NonNull SeekBar seekBar2, @NonNull TextView textView4, @NonNull FrameLayout frameLayout, @NonNull TextView textView5, @NonNull NoScrollViewPager noScrollViewPager) {
        rootLayout = constraintLayout;
        faceMakeupFilterDot = view;
        faceMakeupMakeupDot = view2;
        faceMakeupProgressLayout = linearLayout;
        faceMakeupSeekBar = seekBar;
        faceMakeupFilterText = textView;
        faceMakeupMakeupText = textView2;
        faceMakeupProgressText = textView3;
        faceuProgressLayout = constraintLayout2;
        faceuTabLayout = uiKitTabLayout;
        faceuSeekBar = seekBar2;
        faceuProgressText = textView4;
        resetText = textView5;
        viewPager = noScrollViewPager;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MomentPublishDialogTabFaceuOperationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The inflater does not attach, so the parent only supplies layout params; the view is
        // added next when z is true, and a null viewGroup then fails at addView.
        View inflate = layoutInflater.inflate(R.layout.moment_publish_dialog_tab_faceu_operation, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static MomentPublishDialogTabFaceuOperationBinding bind(@NonNull View view) {
        // Shared prefix for the single failure message at the end.
        String str = "Missing required view with ID: ";
        // i always holds the id of the latest lookup. For example, if the blur view is found but
        // dot_face_makeup_filter is not, the throw reports dot_face_makeup_filter.
        int i = R.id.blurView;
        UiKitBorderRoundBlurView uiKitBorderRoundBlurView = (UiKitBorderRoundBlurView) view.findViewById(i);
        if (uiKitBorderRoundBlurView != null) {
            i = R.id.dot_face_makeup_filter;
            // findViewById already returns View, so the two dots need no cast and may be any view
            // type in the layout.
            View findViewById = view.findViewById(i);
            if (findViewById != null) {
                i = R.id.dot_face_makeup_makeup;
                View findViewById2 = view.findViewById(i);
                if (findViewById2 != null) {
                    i = R.id.face_makeup_layout_progress;
                    LinearLayout linearLayout = (LinearLayout) view.findViewById(i);
                    if (linearLayout != null) {
                        i = R.id.face_makeup_seek_bar;
                        SeekBar seekBar = (SeekBar) view.findViewById(i);
                        if (seekBar != null) {
                            i = R.id.face_makeup_tv_filter;
                            TextView textView = (TextView) view.findViewById(i);
                            if (textView != null) {
                                i = R.id.face_makeup_tv_makeup;
                                TextView textView2 = (TextView) view.findViewById(i);
                                if (textView2 != null) {
                                    i = R.id.face_makeup_tv_progress;
                                    TextView textView3 = (TextView) view.findViewById(i);
                                    if (textView3 != null) {
                                        i = R.id.faceu_layout_progress;
                                        // faceu_layout_progress must be a ConstraintLayout; a
                                        // different widget under this id fails the cast with
                                        // ClassCastException.
                                        ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(i);
                                        if (constraintLayout != null) {
                                            i = R.id.faceuOperationTabLayout;
                                            UiKitTabLayout uiKitTabLayout = (UiKitTabLayout) view.findViewById(i);
                                            if (uiKitTabLayout != null) {
                                                i = R.id.faceu_seek_bar;
                                                SeekBar seekBar2 = (SeekBar) view.findViewById(i);
                                                if (seekBar2 != null) {
                                                    i = R.id.faceu_tv_progress;
                                                    TextView textView4 = (TextView) view.findViewById(i);
                                                    if (textView4 != null) {
                                                        i = R.id.layout_progress;
                                                        // layout_progress must exist and be a FrameLayout
                                                        // even though only the constructor receives it.
                                                        FrameLayout frameLayout = (FrameLayout) view.findViewById(i);
                                                        if (frameLayout != null) {
                                                            i = R.id.tv_reset;
                                                            TextView textView5 = (TextView) view.findViewById(i);
                                                            if (textView5 != null) {
                                                                i = R.id.viewpage;
                                                                NoScrollViewPager noScrollViewPager = (NoScrollViewPager) view.findViewById(i);
                                                                if (noScrollViewPager != null) {
                                                                    // The root is cast to ConstraintLayout; a layout
                                                                    // with a different root type fails here.
                                                                    return new MomentPublishDialogTabFaceuOperationBinding((ConstraintLayout) view, uiKitBorderRoundBlurView, findViewById, findViewById2, linearLayout, seekBar, textView, textView2, textView3, constraintLayout, uiKitTabLayout, seekBar2, textView4, frameLayout, textView5, noScrollViewPager);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The resource name of the first missing id is appended to the shared prefix.
        throw new NullPointerException(str.concat(view.getResources().getResourceName(i)));
    }
}
