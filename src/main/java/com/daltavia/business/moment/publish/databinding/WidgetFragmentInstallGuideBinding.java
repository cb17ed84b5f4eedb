/*
 * Binds the widget_fragment_install_guide layout and exposes three step labels, a next-step label
 * and a ViewPager. bind checks eight child ids in order and stops at the first missing one with a
 * NullPointerException naming it; inflate ends in the same check. Three of the views it finds are
 * passed to the constructor but not kept.
 */
package com.daltavia.business.moment.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.daltavia.business.moment.publish.R;

public final class WidgetFragmentInstallGuideBinding implements ViewBinding {
    @NonNull
    public final TextView tvStep2;
    @NonNull
    public final TextView tvStep3;
    @NonNull
    public final TextView tvNextStep;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView tvStep1;
    @NonNull
    public final ViewPager viewPager;

    /**
     * ll_step, tv_desc_1 and tv_desc_2 arrive as linearLayout, textView and textView2 and are
     * dropped, yet removing them from the layout would still make bind throw. textView3 is
     * tv_next_step, and textView4 to textView6 are the three steps in order.
     */
    public WidgetFragmentInstallGuideBinding(@NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull ViewPager viewPager2) {
        rootLayout = constraintLayout;
        tvNextStep = textView3;
        tvStep1 = textView4;
        tvStep2 = textView5;
        tvStep3 = textView6;
        viewPager = viewPager2;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static WidgetFragmentInstallGuideBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Attach is false, so the parent supplies only layout params; the explicit addView below
        // needs a non-null viewGroup whenever z is true.
        View inflate = layoutInflater.inflate(R.layout.widget_fragment_install_guide, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static WidgetFragmentInstallGuideBinding bind(@NonNull View view) {
        // The prefix is the same for every failure; only the resource name appended at the throw
        // changes.
        String str = "Missing required view with ID: ";
        // i tracks the current lookup. For example, if tvStep2 is absent, i stays at R.id.tvStep2
        // and the message names that id.
        int i = R.id.ll_step;
        LinearLayout linearLayout = (LinearLayout) view.findViewById(i);
        if (linearLayout != null) {
            i = R.id.tv_desc_1;
            TextView textView = (TextView) view.findViewById(i);
            if (textView != null) {
                i = R.id.tv_desc_2;
                TextView textView2 = (TextView) view.findViewById(i);
                if (textView2 != null) {
                    i = R.id.tv_next_step;
                    TextView textView3 = (TextView) view.findViewById(i);
                    if (textView3 != null) {
                        i = R.id.tvStep1;
                        TextView textView4 = (TextView) view.findViewById(i);
                        if (textView4 != null) {
                            i = R.id.tvStep2;
                            TextView textView5 = (TextView) view.findViewById(i);
                            if (textView5 != null) {
                                i = R.id.tvStep3;
                                TextView textView6 = (TextView) view.findViewById(i);
                                if (textView6 != null) {
                                    // The id is the lower-case viewpager, while the field is
                                    // viewPager, and the view must be an androidx ViewPager for
                                    // the cast to succeed.
                                    i = R.id.viewpager;
                                    ViewPager viewPager2 = (ViewPager) view.findViewById(i);
                                    if (viewPager2 != null) {
                                        // The root is cast to ConstraintLayout, so a layout with
                                        // any other top view type fails here.
                                        return new WidgetFragmentInstallGuideBinding((ConstraintLayout) view, linearLayout, textView, textView2, textView3, textView4, textView5, textView6, viewPager2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check, with i holding the first id not found.
        throw new NullPointerException(str.concat(view.getResources().getResourceName(i)));
    }
}
