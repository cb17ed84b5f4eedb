/*
 * Wraps the custom greeting-info screen: inflate builds the layout, and bind looks up 38 child
 * views by ids from DranoLorApiConstants. These are two AudioLongView, eight ImageView, eight
 * ConstraintLayout, eighteen TextView and two StateTextView children. Each lookup leaves the
 * labeled block at the first null, and the last id assigned names the missing view in the thrown
 * NullPointerException, so a binding is only built once every view exists. The constructor stores
 * each view in its own field and then copies six image views and both audio views into alias
 * fields. Each alias and its numbered field name one view object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.cydanix.msg.msg_api.view.AudioLongView;
import com.daltavia.core.uikit.view.stateview.StateTextView;

/**
 * 自定义打招呼信息页面的ViewBinding
 */
public final class FragmentTabCustomSayhiInfoBinding implements ViewBinding {

    /**
     * Top-level view of the inflated layout, returned by getRoot; bind casts the view it receives
     * to this type.
     */
    @NonNull
    public final ConstraintLayout root;

    // 音频组件
    @NonNull
    public final AudioLongView audioLongView1;
    /**
     * Filled from sayhiInfoAudioLongView2 and also reachable as secondAudioLongView.
     */
    @NonNull
    public final AudioLongView audioLongView2;

    // 图标组件
    @NonNull
    public final ImageView imageView1;
    /**
     * imageView2 and imageView6 are the only image views with no alias field; the other six map to
     * the delete-named aliases in the constructor.
     */
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final ImageView imageView4;
    @NonNull
    public final ImageView imageView5;
    @NonNull
    public final ImageView imageView6;
    @NonNull
    public final ImageView imageView7;
    @NonNull
    public final ImageView imageView8;

    // 布局容器组件
    @NonNull
    public final ConstraintLayout layout;
    /**
     * Each numbered layout field is filled from the sayhiInfoLayout id with the same digit, while
     * the unnumbered layout field comes from sayhiInfoLayout1.
     */
    @NonNull
    public final ConstraintLayout layout2;
    @NonNull
    public final ConstraintLayout layout3;
    @NonNull
    public final ConstraintLayout layout4;
    @NonNull
    public final ConstraintLayout layout5;
    @NonNull
    public final ConstraintLayout layout6;
    @NonNull
    public final ConstraintLayout layout7;
    @NonNull
    public final ConstraintLayout layout8;

    // 文本显示组件
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TextView textView5;
    @NonNull
    public final TextView textView6;
    @NonNull
    public final TextView textView7;
    /**
     * The view found under sayhiInfoStateTextView1 must be a StateTextView, or the typed
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final StateTextView stateTextView1;
    @NonNull
    public final TextView textView8;
    @NonNull
    public final TextView textView9;
    @NonNull
    public final TextView textView10;
    @NonNull
    public final TextView textView11;
    @NonNull
    public final TextView textView12;
    @NonNull
    public final TextView textView13;
    @NonNull
    public final TextView textView14;
    @NonNull
    public final TextView textView15;
    /**
     * Sits between textView15 and textView16 in both the field list and the constructor's
     * parameter order, and bind passes its arguments in that same order.
     */
    @NonNull
    public final StateTextView stateTextView2;
    @NonNull
    public final TextView textView16;
    @NonNull
    public final TextView textView17;
    @NonNull
    public final TextView textView18;

    /** Views under the names the screen reads (added; aliases point at the same view). */
    public final ImageView ivFemaleTextDelete;
    /**
     * Same object as imageView3.
     */
    public final ImageView ivFemaleImageDelete;
    /**
     * Same object as imageView4.
     */
    public final ImageView ivFemaleAudioDelete;
    /**
     * Same object as imageView5.
     */
    public final ImageView ivMaleTextDelete;
    /**
     * Same object as imageView7.
     */
    public final ImageView ivMaleImageDelete;
    /**
     * Same object as imageView8.
     */
    public final ImageView ivMaleAudioDelete;
    /**
     * Same object as audioLongView1, so a change made through either name affects the one view.
     */
    public final AudioLongView audioLongView;
    /**
     * Same object as audioLongView2.
     */
    public final AudioLongView secondAudioLongView;

    /**
     * bind passes arguments by position, so a reordering of parameters here must be matched there.
     * Otherwise views of the same type, such as two TextViews, get swapped with no compile error.
     */
    public FragmentTabCustomSayhiInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull AudioLongView audioLongView1, @NonNull AudioLongView audioLongView2,
            @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
            @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imageView6,
            @NonNull ImageView imageView7, @NonNull ImageView imageView8,
            @NonNull ConstraintLayout layout, @NonNull ConstraintLayout layout2, @NonNull ConstraintLayout layout3,
            @NonNull ConstraintLayout layout4, @NonNull ConstraintLayout layout5, @NonNull ConstraintLayout layout6,
            @NonNull ConstraintLayout layout7, @NonNull ConstraintLayout layout8,
            @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
            @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
            @NonNull TextView textView7, @NonNull StateTextView stateTextView1, @NonNull TextView textView8,
            @NonNull TextView textView9, @NonNull TextView textView10, @NonNull TextView textView11,
            @NonNull TextView textView12, @NonNull TextView textView13, @NonNull TextView textView14,
            @NonNull TextView textView15, @NonNull StateTextView stateTextView2, @NonNull TextView textView16,
            @NonNull TextView textView17, @NonNull TextView textView18) {
        this.root = rootView;
        this.audioLongView1 = audioLongView1;
        this.audioLongView2 = audioLongView2;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.layout = layout;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.layout4 = layout4;
        this.layout5 = layout5;
        this.layout6 = layout6;
        this.layout7 = layout7;
        this.layout8 = layout8;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.stateTextView1 = stateTextView1;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.stateTextView2 = stateTextView2;
        this.textView16 = textView16;
        this.textView17 = textView17;
        this.textView18 = textView18;
        // Aliases are assigned after the fields they copy, so they receive the references already
        // stored; the ivFemale names take imageView1, 3 and 4, and the ivMale names take 5, 7 and
        // 8.
        this.ivFemaleTextDelete = this.imageView1;
        this.ivFemaleImageDelete = this.imageView3;
        this.ivFemaleAudioDelete = this.imageView4;
        this.ivMaleTextDelete = this.imageView5;
        this.ivMaleImageDelete = this.imageView7;
        this.ivMaleAudioDelete = this.imageView8;
        // Both audio aliases are set last, after audioLongView1 and audioLongView2 are stored.
        this.audioLongView = this.audioLongView1;
        this.secondAudioLongView = this.audioLongView2;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentTabCustomSayhiInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach so that it returns the layout root itself, which bind
        // needs. The parent, when given, still provides layout params.
        View root = inflater.inflate(ResourceIds2.layoutFragmentTabCustomSayhiInfo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Every inflated tree goes through the same lookups and missing-view check as a tree bound
        // directly.
        return bind(root);
    }

    @NonNull
    public static FragmentTabCustomSayhiInfoBinding bind(@NonNull View rootView) {
        // Holds the resource id of the lookup in progress, so after a break it still names the
        // view that came back null.
        int id;
        // 任一视图缺失时跳出，并报告该视图的资源ID
        missingId: {
            // Lookups run in constructor-argument order; if several views are missing, only the
            // first one in this sequence is reported.
            id = DranoLorApiConstants.sayhiInfoAudioLongView1;
            final AudioLongView audioLongView1 = ViewBindings.findChildViewById(rootView, id);
            if (audioLongView1 == null) {
                break missingId;
            }
            id = DranoLorApiConstants.sayhiInfoAudioLongView2;
            final AudioLongView audioLongView2 = ViewBindings.findChildViewById(rootView, id);
            if (audioLongView2 == null) {
                break missingId;
            }
            id = DranoLorApiConstants.sayhiInfoImageView1;
            final ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }
            id = DranoLorApiConstants.sayhiInfoImageView2;
            final ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }
            id = DranoLorApiConstants.sayhiInfoImageView3;
            final ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }
            id = DranoLorApiConstants.sayhiInfoImageView4;
            final ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
            if (imageView4 == null) {
                break missingId;
            }
            id = DranoLorApiConstants.sayhiInfoImageView5;
            final ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
            if (imageView5 == null) {
                break missingId;
            }
            id = DranoLorApiConstants.sayhiInfoImageView6;
            final ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
            if (imageView6 == null) {
                break missingId;
            }
            id = DranoLorApiConstants.sayhiInfoImageView7;
            final ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
            if (imageView7 == null) {
                break missingId;
            }
            id = DranoLorApiConstants.sayhiInfoImageView8;
            final ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
            if (imageView8 == null) {
                break missingId;
            }
            // The unnumbered layout field is read from sayhiInfoLayout1, matching the numbering of
            // layout2 to layout8.
            id = DranoLorApiConstants.sayhiInfoLayout1;
            final ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }
            id = DranoLorApiConstants.sayhiInfoLayout2;
            final ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, id);
            if (layout2 == null) {
                break missingId;
            }
            id = DranoLorApiConstants.sayhiInfoLayout3;
            final ConstraintLayout layout3 = ViewBindings.findChildViewById(rootView, id);
            if (layout3 == null) {
                break missingId;
            }
            id = DranoLorApiConstants.sayhiInfoLayout4;
            final ConstraintLayout layout4 = ViewBindings.findChildViewById(rootView, id);
            if (layout4 == null) {
                break missingId;
            }
            id = DranoLorApiConstants.sayhiInfoLayout5;
            final ConstraintLayout layout5 = ViewBindings.findChildViewById(rootView, id);
            if (layout5 == null) {
                break missingId;
            }
            id = DranoLorApiConstants.sayhiInfoLayout6;
            final ConstraintLayout layout6 = ViewBindings.findChildViewById(rootView, id);
            if (layout6 == null) {
                break missingId;
            }
            id = DranoLorApiConstants.sayhiInfoLayout7;
            final ConstraintLayout layout7 = ViewBindings.findChildViewById(rootView, id);
            if (layout7 == null) {
                break missingId;
            }
            id = DranoLorApiConstants.sayhiInfoLayout8;
            final ConstraintLayout layout8 = ViewBindings.findChildViewById(rootView, id);
            if (layout8 == null) {
                break missingId;
            }
            // The text views are looked up one to seven, then stateTextView1, then eight to
            // fifteen, then stateTextView2, then sixteen to eighteen, following the parameter
            // list.
            id = DranoLorApiConstants.sayhiInfoTextView1;
            final TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }
            id = DranoLorApiConstants.sayhiInfoTextView2;
            final TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }
            id = DranoLorApiConstants.sayhiInfoTextView3;
            final TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }
            id = DranoLorApiConstants.sayhiInfoTextView4;
            final TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }
            id = DranoLorApiConstants.sayhiInfoTextView5;
            final TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }
            id = DranoLorApiConstants.sayhiInfoTextView6;
            final TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }
            id = DranoLorApiConstants.sayhiInfoTextView7;
            final TextView textView7 = ViewBindings.findChildViewById(rootView, id);
            if (textView7 == null) {
                break missingId;
            }
            // The typed local forces a cast of the generic result, so a view of another class
            // under this id throws ClassCastException rather than breaking out.
            id = DranoLorApiConstants.sayhiInfoStateTextView1;
            final StateTextView stateTextView1 = ViewBindings.findChildViewById(rootView, id);
            if (stateTextView1 == null) {
                break missingId;
            }
            id = DranoLorApiConstants.sayhiInfoTextView8;
            final TextView textView8 = ViewBindings.findChildViewById(rootView, id);
            if (textView8 == null) {
                break missingId;
            }
            id = DranoLorApiConstants.sayhiInfoTextView9;
            final TextView textView9 = ViewBindings.findChildViewById(rootView, id);
            if (textView9 == null) {
                break missingId;
            }
            id = DranoLorApiConstants.sayhiInfoTextView10;
            final TextView textView10 = ViewBindings.findChildViewById(rootView, id);
            if (textView10 == null) {
                break missingId;
            }
            id = DranoLorApiConstants.sayhiInfoTextView11;
            final TextView textView11 = ViewBindings.findChildViewById(rootView, id);
            if (textView11 == null) {
                break missingId;
            }
            id = DranoLorApiConstants.sayhiInfoTextView12;
            final TextView textView12 = ViewBindings.findChildViewById(rootView, id);
            if (textView12 == null) {
                break missingId;
            }
            id = DranoLorApiConstants.sayhiInfoTextView13;
            final TextView textView13 = ViewBindings.findChildViewById(rootView, id);
            if (textView13 == null) {
                break missingId;
            }
            id = DranoLorApiConstants.sayhiInfoTextView14;
            final TextView textView14 = ViewBindings.findChildViewById(rootView, id);
            if (textView14 == null) {
                break missingId;
            }
            id = DranoLorApiConstants.sayhiInfoTextView15;
            final TextView textView15 = ViewBindings.findChildViewById(rootView, id);
            if (textView15 == null) {
                break missingId;
            }
            // As with stateTextView1, the local's type checks that the found view is a
            // StateTextView.
            id = DranoLorApiConstants.sayhiInfoStateTextView2;
            final StateTextView stateTextView2 = ViewBindings.findChildViewById(rootView, id);
            if (stateTextView2 == null) {
                break missingId;
            }
            id = DranoLorApiConstants.sayhiInfoTextView16;
            final TextView textView16 = ViewBindings.findChildViewById(rootView, id);
            if (textView16 == null) {
                break missingId;
            }
            id = DranoLorApiConstants.sayhiInfoTextView17;
            final TextView textView17 = ViewBindings.findChildViewById(rootView, id);
            if (textView17 == null) {
                break missingId;
            }
            id = DranoLorApiConstants.sayhiInfoTextView18;
            final TextView textView18 = ViewBindings.findChildViewById(rootView, id);
            if (textView18 == null) {
                break missingId;
            }

            // Reached only when all 38 lookups have returned views; the cast requires the layout's
            // top-level view to be a ConstraintLayout.
            return new FragmentTabCustomSayhiInfoBinding((ConstraintLayout) rootView,
                    audioLongView1, audioLongView2, imageView1, imageView2, imageView3, imageView4,
                    imageView5, imageView6, imageView7, imageView8,
                    layout, layout2, layout3, layout4, layout5, layout6, layout7, layout8,
                    textView1, textView2, textView3, textView4, textView5, textView6, textView7,
                    stateTextView1, textView8, textView9, textView10, textView11, textView12,
                    textView13, textView14, textView15, stateTextView2, textView16, textView17,
                    textView18);
        }
        // Only reached through a break. getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
