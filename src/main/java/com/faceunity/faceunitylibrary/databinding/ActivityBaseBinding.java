/*
 * Gives typed access to the views of the activity_base layout. Either inflate overload builds the
 * tree from R.layout.activity_base and hands its root to bind. bind looks up every required child
 * by id in a fixed order and passes them all to the private constructor. If any lookup fails, bind
 * throws a NullPointerException naming the first missing id instead of returning, so every field
 * of a returned binding refers to a real view. The root must be a RelativeLayout, which getRoot
 * returns; the fields cover a GL surface, choice buttons, seek bars and the blocks that group
 * them.
 */
package com.faceunity.faceunitylibrary.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.faceunity.faceunitylibrary.R;
import com.faceunity.view.AspectFrameLayout;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public final class ActivityBaseBinding implements ViewBinding {
    /**
     * Root of the tree being bound. bind casts its argument to RelativeLayout, so binding a tree
     * whose root is another type throws ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Public fields are final and assigned only by the constructor, so if views are later removed
     * or replaced in the tree, these references are not refreshed.
     */
    @NonNull
    public final AspectFrameLayout afl;

    @NonNull
    public final Switch allBlurLevel;

    /**
     * blurLevel0 to blurLevel6 are seven separate buttons, one per id blur_level0 through
     * blur_level6; there is no array, so code that treats them as a group must list each field.
     */
    @NonNull
    public final Button blurLevel0;

    @NonNull
    public final Button blurLevel1;

    @NonNull
    public final Button blurLevel2;

    @NonNull
    public final Button blurLevel3;

    @NonNull
    public final Button blurLevel4;

    @NonNull
    public final Button blurLevel5;

    @NonNull
    public final Button blurLevel6;

    @NonNull
    public final Button btnChooseBeautyFilter;

    @NonNull
    public final Button btnChooseCamera;

    @NonNull
    public final Button btnChooseEffect;

    @NonNull
    public final Button btnChooseFaceShape;

    @NonNull
    public final Button btnChooseFilter;

    @NonNull
    public final Button btnChooseSkinBeauty;

    @NonNull
    public final Button btnRecording;

    @NonNull
    public final ImageView cancel;

    @NonNull
    public final DiscreteSeekBar cheekthinLevelSeekbar;

    @NonNull
    public final LinearLayout cheekthinLevelSelectBlock;

    @NonNull
    public final DiscreteSeekBar colorLevelSeekbar;

    @NonNull
    public final ImageView commit;

    @NonNull
    public final FrameLayout effectBeautySelect;

    @NonNull
    public final RecyclerView effectRecycleView;

    @NonNull
    public final LinearLayout effectSelectBlock;

    @NonNull
    public final DiscreteSeekBar enlargeEyeLevelSeekbar;

    @NonNull
    public final LinearLayout enlargeEyeLevelSelectBlock;

    /**
     * The four face-shape buttons carry an index from 0 to 3 in their names, matching ids
     * face_shape_0_nvshen through face_shape_3_default.
     */
    @NonNull
    public final Button faceShape0Nvshen;

    @NonNull
    public final Button faceShape1Wanghong;

    @NonNull
    public final Button faceShape2Ziran;

    @NonNull
    public final Button faceShape3Default;

    @NonNull
    public final DiscreteSeekBar faceShapeSeekbar;

    @NonNull
    public final DiscreteSeekBar filterLevelSeekbar;

    /**
     * This view is only looked up; nothing here sets a renderer on this surface or starts
     * rendering.
     */
    @NonNull
    public final GLSurfaceView glsv;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final ImageView imageview;

    @NonNull
    public final TextView isCalibratingText;

    @NonNull
    public final ImageView ivFaceDetect;

    @NonNull
    public final RelativeLayout layoutImage;

    @NonNull
    public final LinearLayout linFaceShape;

    @NonNull
    public final LinearLayout mainBottom;

    @NonNull
    public final DiscreteSeekBar redLevelSeekbar;

    @NonNull
    public final LinearLayout skinBeautySelectBlock;

    @NonNull
    public final TextView tvSystemError;

    /**
     * Private, so that instances come only from bind, which checks every argument for null first.
     * The parameter order must match the argument order in bind's constructor call. Because many
     * parameters share a type, such as the 18 Button parameters, a swapped pair would still
     * compile yet wire the wrong view to a field.
     */
    private ActivityBaseBinding(@NonNull RelativeLayout rootView, @NonNull AspectFrameLayout afl,
            @NonNull Switch allBlurLevel, @NonNull Button blurLevel0, @NonNull Button blurLevel1,
            @NonNull Button blurLevel2, @NonNull Button blurLevel3, @NonNull Button blurLevel4,
            @NonNull Button blurLevel5, @NonNull Button blurLevel6,
            @NonNull Button btnChooseBeautyFilter, @NonNull Button btnChooseCamera,
            @NonNull Button btnChooseEffect, @NonNull Button btnChooseFaceShape,
            @NonNull Button btnChooseFilter, @NonNull Button btnChooseSkinBeauty,
            @NonNull Button btnRecording, @NonNull ImageView cancel,
            @NonNull DiscreteSeekBar cheekthinLevelSeekbar,
            @NonNull LinearLayout cheekthinLevelSelectBlock,
            @NonNull DiscreteSeekBar colorLevelSeekbar, @NonNull ImageView commit,
            @NonNull FrameLayout effectBeautySelect, @NonNull RecyclerView effectRecycleView,
            @NonNull LinearLayout effectSelectBlock,
            @NonNull DiscreteSeekBar enlargeEyeLevelSeekbar,
            @NonNull LinearLayout enlargeEyeLevelSelectBlock, @NonNull Button faceShape0Nvshen,
            @NonNull Button faceShape1Wanghong, @NonNull Button faceShape2Ziran,
            @NonNull Button faceShape3Default, @NonNull DiscreteSeekBar faceShapeSeekbar,
            @NonNull DiscreteSeekBar filterLevelSeekbar, @NonNull GLSurfaceView glsv,
            @NonNull TextView hintText, @NonNull ImageView imageview,
            @NonNull TextView isCalibratingText, @NonNull ImageView ivFaceDetect,
            @NonNull RelativeLayout layoutImage, @NonNull LinearLayout linFaceShape,
            @NonNull LinearLayout mainBottom, @NonNull DiscreteSeekBar redLevelSeekbar,
            @NonNull LinearLayout skinBeautySelectBlock, @NonNull TextView tvSystemError) {
        // References are stored as passed; no view is looked up or modified during construction.
        this.rootView = rootView;
        this.afl = afl;
        this.allBlurLevel = allBlurLevel;
        this.blurLevel0 = blurLevel0;
        this.blurLevel1 = blurLevel1;
        this.blurLevel2 = blurLevel2;
        this.blurLevel3 = blurLevel3;
        this.blurLevel4 = blurLevel4;
        this.blurLevel5 = blurLevel5;
        this.blurLevel6 = blurLevel6;
        this.btnChooseBeautyFilter = btnChooseBeautyFilter;
        this.btnChooseCamera = btnChooseCamera;
        this.btnChooseEffect = btnChooseEffect;
        this.btnChooseFaceShape = btnChooseFaceShape;
        this.btnChooseFilter = btnChooseFilter;
        this.btnChooseSkinBeauty = btnChooseSkinBeauty;
        this.btnRecording = btnRecording;
        this.cancel = cancel;
        this.cheekthinLevelSeekbar = cheekthinLevelSeekbar;
        this.cheekthinLevelSelectBlock = cheekthinLevelSelectBlock;
        this.colorLevelSeekbar = colorLevelSeekbar;
        this.commit = commit;
        this.effectBeautySelect = effectBeautySelect;
        this.effectRecycleView = effectRecycleView;
        this.effectSelectBlock = effectSelectBlock;
        this.enlargeEyeLevelSeekbar = enlargeEyeLevelSeekbar;
        this.enlargeEyeLevelSelectBlock = enlargeEyeLevelSelectBlock;
        this.faceShape0Nvshen = faceShape0Nvshen;
        this.faceShape1Wanghong = faceShape1Wanghong;
        this.faceShape2Ziran = faceShape2Ziran;
        this.faceShape3Default = faceShape3Default;
        this.faceShapeSeekbar = faceShapeSeekbar;
        this.filterLevelSeekbar = filterLevelSeekbar;
        this.glsv = glsv;
        this.hintText = hintText;
        this.imageview = imageview;
        this.isCalibratingText = isCalibratingText;
        this.ivFaceDetect = ivFaceDetect;
        this.layoutImage = layoutImage;
        this.linFaceShape = linFaceShape;
        this.mainBottom = mainBottom;
        this.redLevelSeekbar = redLevelSeekbar;
        this.skinBeautySelectBlock = skinBeautySelectBlock;
        this.tvSystemError = tvSystemError;
    }

    /**
     * Returns the same RelativeLayout that bind received; with the inflate overloads this is the
     * inflated layout root, not the parent.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment. With a null parent, LayoutInflater
     * builds no layout params for the root, so its layout_width and layout_height attributes take
     * effect only once the caller adds it to a parent that supplies params.
     */
    @NonNull
    public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that inflate returns the layout root itself. With
        // true it would return parent, and bind would then search from the parent and cast it.
        View root = inflater.inflate(R.layout.activity_base, parent, false);
        // parent must be non-null when attachToParent is true, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the activity_base root, or any RelativeLayout whose subtree holds every
     * required id. findViewById searches the view itself and its descendants, so ids in nested
     * children are found.
     */
    @NonNull
    public static ActivityBaseBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; its id is then reported below.
        int id;
        // The label lets any failed check jump past the return, with id still holding the id just
        // tried. On success the return leaves the method, and the code after the block never runs.
        missingId: {
            id = R.id.afl;
            // findViewById is generic, so its result is cast to the variable's type. A view that
            // has this id but a different class throws ClassCastException here rather than
            // breaking out to the missing-id report.
            AspectFrameLayout afl = rootView.findViewById(id);
            if (afl == null) {
                break missingId;
            }

            id = R.id.all_blur_level;
            Switch allBlurLevel = rootView.findViewById(id);
            if (allBlurLevel == null) {
                break missingId;
            }

            // The blur buttons are checked in index order from 0 to 6. If blur_level3 and
            // blur_level5 are both absent, only blur_level3 is reported.
            id = R.id.blur_level0;
            Button blurLevel0 = rootView.findViewById(id);
            if (blurLevel0 == null) {
                break missingId;
            }

            id = R.id.blur_level1;
            Button blurLevel1 = rootView.findViewById(id);
            if (blurLevel1 == null) {
                break missingId;
            }

            id = R.id.blur_level2;
            Button blurLevel2 = rootView.findViewById(id);
            if (blurLevel2 == null) {
                break missingId;
            }

            id = R.id.blur_level3;
            Button blurLevel3 = rootView.findViewById(id);
            if (blurLevel3 == null) {
                break missingId;
            }

            id = R.id.blur_level4;
            Button blurLevel4 = rootView.findViewById(id);
            if (blurLevel4 == null) {
                break missingId;
            }

            id = R.id.blur_level5;
            Button blurLevel5 = rootView.findViewById(id);
            if (blurLevel5 == null) {
                break missingId;
            }

            id = R.id.blur_level6;
            Button blurLevel6 = rootView.findViewById(id);
            if (blurLevel6 == null) {
                break missingId;
            }

            // Lookups follow the alphabetical order of the ids, so the reported id is the first
            // missing one in this sequence, not necessarily the first one absent in the layout's
            // own order.
            id = R.id.btn_choose_beauty_filter;
            Button btnChooseBeautyFilter = rootView.findViewById(id);
            if (btnChooseBeautyFilter == null) {
                break missingId;
            }

            id = R.id.btn_choose_camera;
            Button btnChooseCamera = rootView.findViewById(id);
            if (btnChooseCamera == null) {
                break missingId;
            }

            id = R.id.btn_choose_effect;
            Button btnChooseEffect = rootView.findViewById(id);
            if (btnChooseEffect == null) {
                break missingId;
            }

            id = R.id.btn_choose_face_shape;
            Button btnChooseFaceShape = rootView.findViewById(id);
            if (btnChooseFaceShape == null) {
                break missingId;
            }

            id = R.id.btn_choose_filter;
            Button btnChooseFilter = rootView.findViewById(id);
            if (btnChooseFilter == null) {
                break missingId;
            }

            id = R.id.btn_choose_skin_beauty;
            Button btnChooseSkinBeauty = rootView.findViewById(id);
            if (btnChooseSkinBeauty == null) {
                break missingId;
            }

            id = R.id.btn_recording;
            Button btnRecording = rootView.findViewById(id);
            if (btnRecording == null) {
                break missingId;
            }

            // cancel and commit are looked up and stored like the rest; the binding attaches no
            // listeners to any view, leaving click handling to the caller.
            id = R.id.cancel;
            ImageView cancel = rootView.findViewById(id);
            if (cancel == null) {
                break missingId;
            }

            // Seek bars and their LinearLayout blocks are separate required lookups, for example
            // cheekthin_level_seekbar and cheekthin_level_select_block. Removing a block from the
            // layout fails bind even if its seek bar remains.
            id = R.id.cheekthin_level_seekbar;
            DiscreteSeekBar cheekthinLevelSeekbar = rootView.findViewById(id);
            if (cheekthinLevelSeekbar == null) {
                break missingId;
            }

            id = R.id.cheekthin_level_select_block;
            LinearLayout cheekthinLevelSelectBlock = rootView.findViewById(id);
            if (cheekthinLevelSelectBlock == null) {
                break missingId;
            }

            id = R.id.color_level_seekbar;
            DiscreteSeekBar colorLevelSeekbar = rootView.findViewById(id);
            if (colorLevelSeekbar == null) {
                break missingId;
            }

            id = R.id.commit;
            ImageView commit = rootView.findViewById(id);
            if (commit == null) {
                break missingId;
            }

            id = R.id.effect_beauty_select;
            FrameLayout effectBeautySelect = rootView.findViewById(id);
            if (effectBeautySelect == null) {
                break missingId;
            }

            // The RecyclerView is stored without an adapter or layout manager set by this class,
            // and it shows no items until the caller supplies both.
            id = R.id.effect_recycle_view;
            RecyclerView effectRecycleView = rootView.findViewById(id);
            if (effectRecycleView == null) {
                break missingId;
            }

            id = R.id.effect_select_block;
            LinearLayout effectSelectBlock = rootView.findViewById(id);
            if (effectSelectBlock == null) {
                break missingId;
            }

            id = R.id.enlarge_eye_level_seekbar;
            DiscreteSeekBar enlargeEyeLevelSeekbar = rootView.findViewById(id);
            if (enlargeEyeLevelSeekbar == null) {
                break missingId;
            }

            id = R.id.enlarge_eye_level_select_block;
            LinearLayout enlargeEyeLevelSelectBlock = rootView.findViewById(id);
            if (enlargeEyeLevelSelectBlock == null) {
                break missingId;
            }

            id = R.id.face_shape_0_nvshen;
            Button faceShape0Nvshen = rootView.findViewById(id);
            if (faceShape0Nvshen == null) {
                break missingId;
            }

            id = R.id.face_shape_1_wanghong;
            Button faceShape1Wanghong = rootView.findViewById(id);
            if (faceShape1Wanghong == null) {
                break missingId;
            }

            id = R.id.face_shape_2_ziran;
            Button faceShape2Ziran = rootView.findViewById(id);
            if (faceShape2Ziran == null) {
                break missingId;
            }

            id = R.id.face_shape_3_default;
            Button faceShape3Default = rootView.findViewById(id);
            if (faceShape3Default == null) {
                break missingId;
            }

            id = R.id.face_shape_seekbar;
            DiscreteSeekBar faceShapeSeekbar = rootView.findViewById(id);
            if (faceShapeSeekbar == null) {
                break missingId;
            }

            id = R.id.filter_level_seekbar;
            DiscreteSeekBar filterLevelSeekbar = rootView.findViewById(id);
            if (filterLevelSeekbar == null) {
                break missingId;
            }

            id = R.id.glsv;
            GLSurfaceView glsv = rootView.findViewById(id);
            if (glsv == null) {
                break missingId;
            }

            id = R.id.hint_text;
            TextView hintText = rootView.findViewById(id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.imageview;
            ImageView imageview = rootView.findViewById(id);
            if (imageview == null) {
                break missingId;
            }

            id = R.id.is_calibrating_text;
            TextView isCalibratingText = rootView.findViewById(id);
            if (isCalibratingText == null) {
                break missingId;
            }

            id = R.id.iv_face_detect;
            ImageView ivFaceDetect = rootView.findViewById(id);
            if (ivFaceDetect == null) {
                break missingId;
            }

            id = R.id.layout_image;
            RelativeLayout layoutImage = rootView.findViewById(id);
            if (layoutImage == null) {
                break missingId;
            }

            id = R.id.lin_face_shape;
            LinearLayout linFaceShape = rootView.findViewById(id);
            if (linFaceShape == null) {
                break missingId;
            }

            id = R.id.main_bottom;
            LinearLayout mainBottom = rootView.findViewById(id);
            if (mainBottom == null) {
                break missingId;
            }

            id = R.id.red_level_seekbar;
            DiscreteSeekBar redLevelSeekbar = rootView.findViewById(id);
            if (redLevelSeekbar == null) {
                break missingId;
            }

            id = R.id.skin_beauty_select_block;
            LinearLayout skinBeautySelectBlock = rootView.findViewById(id);
            if (skinBeautySelectBlock == null) {
                break missingId;
            }

            // tv_system_error is the last check, so reaching the return means all 43 lookups have
            // succeeded.
            id = R.id.tv_system_error;
            TextView tvSystemError = rootView.findViewById(id);
            if (tvSystemError == null) {
                break missingId;
            }

            // The cast happens only after every lookup has succeeded. A root that is not a
            // RelativeLayout but holds all ids fails with ClassCastException, while one that is
            // missing an id fails first with the missing-id exception.
            return new ActivityBaseBinding((RelativeLayout) rootView, afl, allBlurLevel, blurLevel0,
                    blurLevel1, blurLevel2, blurLevel3, blurLevel4, blurLevel5, blurLevel6,
                    btnChooseBeautyFilter, btnChooseCamera, btnChooseEffect, btnChooseFaceShape,
                    btnChooseFilter, btnChooseSkinBeauty, btnRecording, cancel,
                    cheekthinLevelSeekbar, cheekthinLevelSelectBlock, colorLevelSeekbar, commit,
                    effectBeautySelect, effectRecycleView, effectSelectBlock,
                    enlargeEyeLevelSeekbar, enlargeEyeLevelSelectBlock, faceShape0Nvshen,
                    faceShape1Wanghong, faceShape2Ziran, faceShape3Default, faceShapeSeekbar,
                    filterLevelSeekbar, glsv, hintText, imageview, isCalibratingText, ivFaceDetect,
                    layoutImage, linFaceShape, mainBottom, redLevelSeekbar, skinBeautySelectBlock,
                    tvSystemError);
        }
        // getResourceName turns the numeric id into its full resource name, in the form
        // package:id/entry. A missing tv_system_error is thus reported with a message ending in
        // id/tv_system_error.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so callers receive either a complete binding or an
        // exception, never a partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
