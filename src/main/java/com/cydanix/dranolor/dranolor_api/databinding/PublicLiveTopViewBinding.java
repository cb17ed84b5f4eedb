/*
 * Binds the views of one inflated layout to typed fields, so callers can use views without
 * repeated id lookups. inflate() inflates the layout resource and hands its root to bind(). bind()
 * looks up each required descendant by id in a fixed order, passes the first group of results to
 * the constructor, then assigns sixteen more fields directly on the new object. The first lookup
 * that comes back null ends binding with a NullPointerException naming that id's resource, so a
 * caller gets either a binding with every field set or no binding at all. The root must be a
 * ConstraintLayout, and it is stored twice, as rootView and as constraintLayout.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import com.fennevik.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.cydanix.dranolor.dranolor_api.view.PublicLiveMusicEnterView;
import com.cydanix.dranolor.dranolor_api.view.PublicLiveThreeMicTaskTipView;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot(). Every field refers
 * to a view inside that one root's hierarchy, so a binding belongs to a single inflation and a new
 * one is needed for each new root.
 */
public final class PublicLiveTopViewBinding implements ViewBinding {
    /**
     * Root of the bound hierarchy and the value getRoot() returns. bind() casts the view passed to
     * it to ConstraintLayout, so this field and constraintLayout are the same object.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Comes from the same cast as rootView rather than from an id lookup, so it is always
     * identical to rootView.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * First view bind() looks up, under the id constant frame_layout. If it is absent, no later
     * lookup runs and this id is the one reported.
     */
    @NonNull
    public final FrameLayout frameLayout;

    /**
     * imageView1 through imageView16 come from the id constants image_view1 to image_view16,
     * looked up in ascending order. A layout lacking several of them reports only the
     * lowest-numbered missing one.
     */
    @NonNull
    public final ImageView imageView1;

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

    @NonNull
    public final ImageView imageView9;

    @NonNull
    public final ImageView imageView10;

    @NonNull
    public final ImageView imageView11;

    @NonNull
    public final ImageView imageView12;

    @NonNull
    public final ImageView imageView13;

    @NonNull
    public final ImageView imageView14;

    @NonNull
    public final ImageView imageView15;

    @NonNull
    public final ImageView imageView16;

    /**
     * Typed as the library's StateLinearLayout, so the lookup result is cast to that class. A
     * plain LinearLayout under this id fails with ClassCastException, not with the missing-view
     * exception.
     */
    @NonNull
    public final StateLinearLayout stateLinearLayout;

    @NonNull
    public final FrameLayout frameLayout2;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final StateLinearLayout stateLinearLayout2;

    @NonNull
    public final LinearLayout linearLayout3;

    /**
     * Custom view type from this package. bind() only locates and casts it; like every other view
     * here, it receives no configuration in this class.
     */
    @NonNull
    public final PublicLiveMusicEnterView musicEnterView;

    @NonNull
    public final FrameLayout frameLayout3;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final LinearLayout linearLayout4;

    @NonNull
    public final RelativeLayout relativeLayout2;

    /**
     * The TextView and StateTextView fields are interleaved in lookup order (text_view1,
     * frame_layout4, state_text_view1, text_view2 and so on). That order decides which id is
     * reported when several views are missing.
     */
    @NonNull
    public final TextView textView1;

    @NonNull
    public final FrameLayout frameLayout4;

    @NonNull
    public final StateTextView stateTextView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final StateTextView stateTextView2;

    @NonNull
    public final StateTextView stateTextView3;

    @NonNull
    public final StateTextView stateTextView4;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final StateTextView stateTextView5;

    @NonNull
    public final StateTextView stateTextView6;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final StateTextView stateTextView7;

    @NonNull
    public final StateTextView stateTextView8;

    /**
     * textView5 through textView12 are searched one after another near the end of the constructor
     * group, just before threeMicTaskTipView.
     */
    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final TextView textView7;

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

    /**
     * Last constructor argument and last lookup before the binding object is created. Once it is
     * found, construction proceeds and the sixteen later fields are filled on the new instance.
     */
    @NonNull
    public final PublicLiveThreeMicTaskTipView threeMicTaskTipView;

  /** Bound in bind() after construction. */
  @NonNull
  public ImageView imageFamilyGrade;

  /** Bound in bind() after construction. */
  @NonNull
  public ImageView imageManage;

  /** Bound in bind() after construction. */
  @NonNull
  public TextView textSubTags;

  /** Bound in bind() after construction. */
  @NonNull
  public ImageView imageAvatar1;

  /** Bound in bind() after construction. */
  @NonNull
  public ImageView imageAvatar2;

  /** Bound in bind() after construction. */
  @NonNull
  public ImageView imageAvatar3;

  /** Bound in bind() after construction. */
  @NonNull
  public TextView textAudienceCount;

  /** Bound in bind() after construction. */
  @NonNull
  public TextView textWhiteRoomTag;

  /** Bound in bind() after construction. */
  @NonNull
  public ImageView imageChangeType;

  /** Bound in bind() after construction. */
  @NonNull
  public ImageView imageChangeTypeArrow;

  /** Bound in bind() after construction. */
  @NonNull
  public TextView textRoomType;

  /** Bound in bind() after construction. */
  @NonNull
  public TextView textKtvSubType;

  /** Bound in bind() after construction. */
  @NonNull
  public LinearLayout layoutRoomTypeExtra;

  /** Bound in bind() after construction. */
  @NonNull
  public LinearLayout layoutMemberCount;

  /** Bound in bind() after construction. */
  @NonNull
  public ImageView imageNetwork;

  /** Bound in bind() after construction. */
  @NonNull
  public StateLinearLayout layoutKtvState;

    public PublicLiveTopViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayout,
            @NonNull ImageView imageView1, @NonNull ImageView imageView2,
            @NonNull ImageView imageView3, @NonNull ImageView imageView4,
            @NonNull ImageView imageView5, @NonNull ImageView imageView6,
            @NonNull ImageView imageView7, @NonNull ImageView imageView8,
            @NonNull ImageView imageView9, @NonNull ImageView imageView10,
            @NonNull ImageView imageView11, @NonNull ImageView imageView12,
            @NonNull ImageView imageView13, @NonNull ImageView imageView14,
            @NonNull ImageView imageView15, @NonNull ImageView imageView16,
            @NonNull StateLinearLayout stateLinearLayout, @NonNull FrameLayout frameLayout2,
            @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2,
            @NonNull StateLinearLayout stateLinearLayout2, @NonNull LinearLayout linearLayout3,
            @NonNull PublicLiveMusicEnterView musicEnterView, @NonNull FrameLayout frameLayout3,
            @NonNull RelativeLayout relativeLayout, @NonNull LinearLayout linearLayout4,
            @NonNull RelativeLayout relativeLayout2, @NonNull TextView textView1,
            @NonNull FrameLayout frameLayout4, @NonNull StateTextView stateTextView1,
            @NonNull TextView textView2, @NonNull StateTextView stateTextView2,
            @NonNull StateTextView stateTextView3, @NonNull StateTextView stateTextView4,
            @NonNull TextView textView3, @NonNull StateTextView stateTextView5,
            @NonNull StateTextView stateTextView6, @NonNull TextView textView4,
            @NonNull StateTextView stateTextView7, @NonNull StateTextView stateTextView8,
            @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7,
            @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView textView10,
            @NonNull TextView textView11, @NonNull TextView textView12,
            @NonNull PublicLiveThreeMicTaskTipView threeMicTaskTipView) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.frameLayout = frameLayout;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.imageView9 = imageView9;
        this.imageView10 = imageView10;
        this.imageView11 = imageView11;
        this.imageView12 = imageView12;
        this.imageView13 = imageView13;
        this.imageView14 = imageView14;
        this.imageView15 = imageView15;
        this.imageView16 = imageView16;
        this.stateLinearLayout = stateLinearLayout;
        this.frameLayout2 = frameLayout2;
        this.linearLayout = linearLayout;
        this.linearLayout2 = linearLayout2;
        this.stateLinearLayout2 = stateLinearLayout2;
        this.linearLayout3 = linearLayout3;
        this.musicEnterView = musicEnterView;
        this.frameLayout3 = frameLayout3;
        this.relativeLayout = relativeLayout;
        this.linearLayout4 = linearLayout4;
        this.relativeLayout2 = relativeLayout2;
        this.textView1 = textView1;
        this.frameLayout4 = frameLayout4;
        this.stateTextView1 = stateTextView1;
        this.textView2 = textView2;
        this.stateTextView2 = stateTextView2;
        this.stateTextView3 = stateTextView3;
        this.stateTextView4 = stateTextView4;
        this.textView3 = textView3;
        this.stateTextView5 = stateTextView5;
        this.stateTextView6 = stateTextView6;
        this.textView4 = textView4;
        this.stateTextView7 = stateTextView7;
        this.stateTextView8 = stateTextView8;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.threeMicTaskTipView = threeMicTaskTipView;
    }

    /**
     * Returns the root passed to bind(), the same object held in constraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachment forced off, because LayoutInflater returns the parent instead of
     * the new root when attaching. This way bind() always receives the inflated root, and
     * attaching is done separately with addView when requested.
     */
    @NonNull
    public static PublicLiveTopViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With a non-null parent and attach false, the inflater uses parent only to create layout
        // params for the root. With a null parent the root gets none from here.
        View root = inflater.inflate(ResourceIds2.public_live_top_view, parent, false);
        // Passing true requires a non-null parent, since addView is called on it. The view is
        // attached before bind() runs, so if bind() throws, the inflated view stays in the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any already-inflated view, not only ones from inflate(). The view must be a
     * ConstraintLayout with every required id among its descendants. findChildViewById searches
     * the root's children and their subtrees, never the root itself.
     */
    @NonNull
    public static PublicLiveTopViewBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. When the block is left early it names the
        // missing view, and it is read only after the block.
        int id;
        // Labelled block used as a jump target: each break skips the remaining lookups and the
        // return, landing on the exception code after the block. Control can leave normally only
        // through the return at its end. Labels have their own namespace in Java, so the local
        // String of the same name below does not clash with it.
        missingId: {
            // Unchecked cast: a root that is not a ConstraintLayout throws ClassCastException
            // here, before any lookup. This local becomes the constraintLayout field.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            // In this first group, id is set before each lookup, so it already names the view when
            // the null check breaks out.
            id = DranoLorApiConstants.frame_layout;
            // The generic result is assigned to a typed local, so Java inserts a cast. A view with
            // this id but the wrong class throws ClassCastException instead of reaching the null
            // check.
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            // Example: if the layout has frame_layout, image_view1 and image_view2 but not
            // image_view3, the third image check breaks with id equal to image_view3. The
            // exception then names that resource, and image_view4 onward are never searched.
            id = DranoLorApiConstants.image_view1;
            ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.image_view2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.image_view3;
            ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.image_view4;
            ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
            if (imageView4 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.image_view5;
            ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
            if (imageView5 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.image_view6;
            ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
            if (imageView6 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.image_view7;
            ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
            if (imageView7 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.image_view8;
            ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
            if (imageView8 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.image_view9;
            ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
            if (imageView9 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.image_view10;
            ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
            if (imageView10 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.image_view11;
            ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
            if (imageView11 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.image_view12;
            ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
            if (imageView12 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.image_view13;
            ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
            if (imageView13 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.image_view14;
            ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
            if (imageView14 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.image_view15;
            ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
            if (imageView15 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.image_view16;
            ImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
            if (imageView16 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.state_linear_layout;
            StateLinearLayout stateLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (stateLinearLayout == null) {
                break missingId;
            }

            id = DranoLorApiConstants.frame_layout2;
            FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout2 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.linear_layout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = DranoLorApiConstants.linear_layout2;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.state_linear_layout2;
            StateLinearLayout stateLinearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (stateLinearLayout2 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.linear_layout3;
            LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout3 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.music_enter_view;
            PublicLiveMusicEnterView musicEnterView =
                    ViewBindings.findChildViewById(rootView, id);
            if (musicEnterView == null) {
                break missingId;
            }

            id = DranoLorApiConstants.frame_layout3;
            FrameLayout frameLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout3 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.relative_layout;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = DranoLorApiConstants.linear_layout4;
            LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout4 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.relative_layout2;
            RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout2 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.text_view1;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.frame_layout4;
            FrameLayout frameLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout4 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.state_text_view1;
            StateTextView stateTextView1 = ViewBindings.findChildViewById(rootView, id);
            if (stateTextView1 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.text_view2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.state_text_view2;
            StateTextView stateTextView2 = ViewBindings.findChildViewById(rootView, id);
            if (stateTextView2 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.state_text_view3;
            StateTextView stateTextView3 = ViewBindings.findChildViewById(rootView, id);
            if (stateTextView3 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.state_text_view4;
            StateTextView stateTextView4 = ViewBindings.findChildViewById(rootView, id);
            if (stateTextView4 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.text_view3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.state_text_view5;
            StateTextView stateTextView5 = ViewBindings.findChildViewById(rootView, id);
            if (stateTextView5 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.state_text_view6;
            StateTextView stateTextView6 = ViewBindings.findChildViewById(rootView, id);
            if (stateTextView6 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.text_view4;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.state_text_view7;
            StateTextView stateTextView7 = ViewBindings.findChildViewById(rootView, id);
            if (stateTextView7 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.state_text_view8;
            StateTextView stateTextView8 = ViewBindings.findChildViewById(rootView, id);
            if (stateTextView8 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.text_view5;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.text_view6;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.text_view7;
            TextView textView7 = ViewBindings.findChildViewById(rootView, id);
            if (textView7 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.text_view8;
            TextView textView8 = ViewBindings.findChildViewById(rootView, id);
            if (textView8 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.text_view9;
            TextView textView9 = ViewBindings.findChildViewById(rootView, id);
            if (textView9 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.text_view10;
            TextView textView10 = ViewBindings.findChildViewById(rootView, id);
            if (textView10 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.text_view11;
            TextView textView11 = ViewBindings.findChildViewById(rootView, id);
            if (textView11 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.text_view12;
            TextView textView12 = ViewBindings.findChildViewById(rootView, id);
            if (textView12 == null) {
                break missingId;
            }

            // Final lookup of the constructor group. Reaching the construction below means every
            // constructor argument is non-null.
            id = DranoLorApiConstants.three_mic_task_tip_view;
            PublicLiveThreeMicTaskTipView threeMicTaskTipView =
                    ViewBindings.findChildViewById(rootView, id);
            if (threeMicTaskTipView == null) {
                break missingId;
            }

            // Passes the cast rootView again alongside constraintLayout, so both fields hold the
            // root. Arguments must follow the constructor's parameter order exactly: many
            // neighbouring parameters share a type, so a swap would compile but bind the wrong
            // views.
            PublicLiveTopViewBinding binding = new PublicLiveTopViewBinding((ConstraintLayout) rootView, constraintLayout,
                    frameLayout, imageView1, imageView2, imageView3, imageView4, imageView5,
                    imageView6, imageView7, imageView8, imageView9, imageView10, imageView11,
                    imageView12, imageView13, imageView14, imageView15, imageView16, stateLinearLayout,
                    frameLayout2, linearLayout, linearLayout2, stateLinearLayout2, linearLayout3,
                    musicEnterView, frameLayout3, relativeLayout, linearLayout4, relativeLayout2,
                    textView1, frameLayout4, stateTextView1, textView2, stateTextView2, stateTextView3,
                    stateTextView4, textView3, stateTextView5, stateTextView6, textView4,
                    stateTextView7, stateTextView8, textView5, textView6, textView7, textView8,
                    textView9, textView10, textView11, textView12, threeMicTaskTipView);
            // These sixteen lookups assign straight into the new object's fields and use R.id
            // resources rather than DranoLorApiConstants. If one fails, the partly filled binding
            // is dropped and never returned.
            binding.imageFamilyGrade = ViewBindings.findChildViewById(rootView, R.id.top_image_family_grade);
            if (binding.imageFamilyGrade == null) {
              // Unlike the first group, id is set only after a lookup fails, because the lookup
              // takes the resource id directly. At the break, id still holds the missing view's
              // id.
              id = R.id.top_image_family_grade;
              break missingId;
            }
            binding.imageManage = ViewBindings.findChildViewById(rootView, R.id.top_image_manage);
            if (binding.imageManage == null) {
              id = R.id.top_image_manage;
              break missingId;
            }
            binding.textSubTags = ViewBindings.findChildViewById(rootView, R.id.top_text_sub_tags);
            if (binding.textSubTags == null) {
              id = R.id.top_text_sub_tags;
              break missingId;
            }
            binding.imageAvatar1 = ViewBindings.findChildViewById(rootView, R.id.top_image_avatar1);
            if (binding.imageAvatar1 == null) {
              id = R.id.top_image_avatar1;
              break missingId;
            }
            binding.imageAvatar2 = ViewBindings.findChildViewById(rootView, R.id.top_image_avatar2);
            if (binding.imageAvatar2 == null) {
              id = R.id.top_image_avatar2;
              break missingId;
            }
            binding.imageAvatar3 = ViewBindings.findChildViewById(rootView, R.id.top_image_avatar3);
            if (binding.imageAvatar3 == null) {
              id = R.id.top_image_avatar3;
              break missingId;
            }
            binding.textAudienceCount = ViewBindings.findChildViewById(rootView, R.id.top_text_audience_count);
            if (binding.textAudienceCount == null) {
              id = R.id.top_text_audience_count;
              break missingId;
            }
            binding.textWhiteRoomTag = ViewBindings.findChildViewById(rootView, R.id.top_text_white_room_tag);
            if (binding.textWhiteRoomTag == null) {
              id = R.id.top_text_white_room_tag;
              break missingId;
            }
            binding.imageChangeType = ViewBindings.findChildViewById(rootView, R.id.top_image_change_type);
            if (binding.imageChangeType == null) {
              id = R.id.top_image_change_type;
              break missingId;
            }
            binding.imageChangeTypeArrow = ViewBindings.findChildViewById(rootView, R.id.top_image_change_type_arrow);
            if (binding.imageChangeTypeArrow == null) {
              id = R.id.top_image_change_type_arrow;
              break missingId;
            }
            binding.textRoomType = ViewBindings.findChildViewById(rootView, R.id.top_text_room_type);
            if (binding.textRoomType == null) {
              id = R.id.top_text_room_type;
              break missingId;
            }
            binding.textKtvSubType = ViewBindings.findChildViewById(rootView, R.id.top_text_ktv_sub_type);
            if (binding.textKtvSubType == null) {
              id = R.id.top_text_ktv_sub_type;
              break missingId;
            }
            binding.layoutRoomTypeExtra = ViewBindings.findChildViewById(rootView, R.id.top_layout_room_type_extra);
            if (binding.layoutRoomTypeExtra == null) {
              id = R.id.top_layout_room_type_extra;
              break missingId;
            }
            binding.layoutMemberCount = ViewBindings.findChildViewById(rootView, R.id.top_layout_member_count);
            if (binding.layoutMemberCount == null) {
              id = R.id.top_layout_member_count;
              break missingId;
            }
            binding.imageNetwork = ViewBindings.findChildViewById(rootView, R.id.top_image_network);
            if (binding.imageNetwork == null) {
              id = R.id.top_image_network;
              break missingId;
            }
            // Last check; once it passes, every field of the binding, final or not, holds a
            // non-null view.
            binding.layoutKtvState = ViewBindings.findChildViewById(rootView, R.id.top_layout_ktv_state);
            if (binding.layoutKtvState == null) {
              id = R.id.top_layout_ktv_state;
              break missingId;
            }
            // Only exit that yields a binding, reached only when every lookup above succeeded.
            return binding;
        }
        // Turns the numeric id into its resource name, in package:type/entry form, for a readable
        // message. getResourceName throws Resources.NotFoundException instead if the id has no
        // resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        // Nothing here catches this exception, so it reaches the caller of bind(), or of
        // inflate(), directly.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
