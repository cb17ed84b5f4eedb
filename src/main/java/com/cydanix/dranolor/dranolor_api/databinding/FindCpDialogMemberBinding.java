/*
 * Binds a dialog member layout whose root is a RelativeLayout, holding typed references to two
 * FrameLayouts, three ImageViews, an avatar view, five LinearLayouts, a RecyclerView, three
 * TextViews and three StateTextViews. inflate creates the tree and passes it to bind, which runs
 * eighteen lookups in a fixed order, nesting one inside the next, and builds the binding only when
 * all of them succeed. The first lookup that returns null stops the chain, and bindNoValue throws
 * with that view's resource name. The fields are final and set once, so each instance belongs to
 * exactly one inflated tree.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitAvatarView;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class FindCpDialogMemberBinding implements ViewBinding {

    @NonNull
    public final UiKitAvatarView avatarView;
    @NonNull
    public final FrameLayout firstFrame;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final LinearLayout firstLayout;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final StateTextView firstStateText;
    @NonNull
    public final FrameLayout secondFrame;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final LinearLayout secondLayout;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final StateTextView secondStateText;
    @NonNull
    public final LinearLayout fifthLayout;
    /**
     * Same object as the rootView given to bind, cast to RelativeLayout; getRoot returns it.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * The list view inside the dialog; this class only holds the reference and sets no adapter or
     * layout manager.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout fourthLayout;
    @NonNull
    public final ImageView thirdImage;
    @NonNull
    public final LinearLayout thirdLayout;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final StateTextView thirdStateText;


    /**
     * The parameter order differs from the field declaration order: frames, images, avatar,
     * layouts, third image, recycler, plain texts, then state texts. Anyone calling this by
     * position must follow the parameter list, because neighbouring parameters share a type and a
     * swap would still compile. No null checks are made here; bind guarantees non-null arguments.
     */
    public FindCpDialogMemberBinding(@NonNull RelativeLayout rootLayout, @NonNull FrameLayout firstFrame,
                                         @NonNull FrameLayout secondFrame, @NonNull ImageView firstImage,
                                         @NonNull ImageView secondImage, @NonNull UiKitAvatarView avatarView,
                                         @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
                                         @NonNull LinearLayout thirdLayout, @NonNull LinearLayout fourthLayout,
                                         @NonNull LinearLayout fifthLayout, @NonNull ImageView thirdImage,
                                         @NonNull RecyclerView recyclerView, @NonNull TextView firstText,
                                         @NonNull TextView secondText, @NonNull TextView thirdText,
                                         @NonNull StateTextView firstStateText, @NonNull StateTextView secondStateText,
                                         @NonNull StateTextView thirdStateText
    ) {
        this.rootLayout = rootLayout;
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.avatarView = avatarView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.fifthLayout = fifthLayout;
        this.thirdImage = thirdImage;
        this.recyclerView = recyclerView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.firstStateText = firstStateText;
        this.secondStateText = secondStateText;
        this.thirdStateText = thirdStateText;
    }

    @NonNull
    public static FindCpDialogMemberBinding bind(@NonNull View rootView) {
        // id is set before each lookup, and each later lookup runs only if the previous one found
        // a view, so at the fall-through below id holds exactly the id that failed; for example,
        // with everything up to the recycler present and the first text absent, id ends as
        // findCpFirstText.
        int id;
        id = DranoLorApiConstants.findCpFirstFrame;
        // findChildViewById searches the children of rootView for the id and returns null on no
        // match; each cast assumes the view found has the expected class, and a view of another
        // class throws ClassCastException rather than taking the missing-view path.
        FrameLayout firstFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (firstFrame != null) {
            id = DranoLorApiConstants.findCpSecondFrame;
            FrameLayout secondFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (secondFrame != null) {
                id = DranoLorApiConstants.findCpFirstImage;
                ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (firstImage != null) {
                    id = DranoLorApiConstants.findCpSecondImage;
                    ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (secondImage != null) {
                        id = DranoLorApiConstants.findCpAvatarView;
                        UiKitAvatarView avatarView = (UiKitAvatarView) ViewBindings.findChildViewById(rootView, id);
                        if (avatarView != null) {
                            id = DranoLorApiConstants.findCpFirstLayout;
                            LinearLayout firstLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (firstLayout != null) {
                                id = DranoLorApiConstants.findCpSecondLayout;
                                LinearLayout secondLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (secondLayout != null) {
                                    id = DranoLorApiConstants.findCpThirdLayout;
                                    LinearLayout thirdLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (thirdLayout != null) {
                                        id = DranoLorApiConstants.findCpFourthLayout;
                                        LinearLayout fourthLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (fourthLayout != null) {
                                            id = DranoLorApiConstants.findCpFifthLayout;
                                            LinearLayout fifthLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (fifthLayout != null) {
                                                id = DranoLorApiConstants.findCpThirdImage;
                                                ImageView thirdImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (thirdImage != null) {
                                                    id = DranoLorApiConstants.findCpRecyclerView;
                                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                    if (recyclerView != null) {
                                                        id = DranoLorApiConstants.findCpFirstText;
                                                        // The three TextViews found under the findCp*Text
                                                        // ids are held in locals named firstStateText,
                                                        // secondStateText and thirdStateText, and fill the
                                                        // firstText, secondText and thirdText fields. The
                                                        // StateTextViews looked up after them are the locals
                                                        // ending in 2 and fill the firstStateText,
                                                        // secondStateText and thirdStateText fields.
                                                        TextView firstStateText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (firstStateText != null) {
                                                            id = DranoLorApiConstants.findCpSecondText;
                                                            TextView secondStateText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (secondStateText != null) {
                                                                id = DranoLorApiConstants.findCpThirdText;
                                                                TextView thirdStateText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (thirdStateText != null) {
                                                                    id = DranoLorApiConstants.findCpFirstStateText;
                                                                    // StateTextView lookups run after all the plain
                                                                    // TextView lookups, so when both kinds are absent
                                                                    // the error names the TextView id.
                                                                    StateTextView firstStateText2 = (StateTextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (firstStateText2 != null) {
                                                                        id = DranoLorApiConstants.findCpSecondStateText;
                                                                        StateTextView secondStateText2 = (StateTextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (secondStateText2 != null) {
                                                                            id = DranoLorApiConstants.findCpThirdStateText;
                                                                            StateTextView thirdStateText2 = (StateTextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (thirdStateText2 != null) {
                                                                                // Arguments are listed in constructor parameter
                                                                                // order, not field order; rootView must be a
                                                                                // RelativeLayout or this cast throws
                                                                                // ClassCastException.
                                                                                return new FindCpDialogMemberBinding((RelativeLayout) rootView,
                                                                                        firstFrame, secondFrame, firstImage, secondImage,
                                                                                        avatarView, firstLayout, secondLayout, thirdLayout,
                                                                                        fourthLayout, fifthLayout, thirdImage, recyclerView,
                                                                                        firstStateText, secondStateText, thirdStateText,
                                                                                        firstStateText2, secondStateText2, thirdStateText2);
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
                }
            }
        }

        // Reached only after some lookup returned null; bindNoValue always throws, so this return
        // never completes normally.
        return bindNoValue(rootView, id);
    }

    private static FindCpDialogMemberBinding bindNoValue(View rootView, int id) {
        // getResourceName maps the numeric id to its full resource name for the message and throws
        // Resources.NotFoundException if the id does not exist in these resources.
        String errMsg = rootView
                .getResources()
                .getResourceName(id);

        // The exception type is NullPointerException even though nothing was dereferenced; callers
        // catching missing-view failures must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(errMsg));
    }

    @NonNull
    public static FindCpDialogMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachParent) {
        // parent only supplies layout params for the inflated root here; when attachParent is true
        // it must be non-null, since addView is called on it, and the root is added before bind
        // runs, so a failed bind leaves it attached.
        View rootView = inflater.inflate(ResourceIds2.findCpDialogMember, parent, false);
        if (attachParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        // Returns the RelativeLayout root stored at construction, the same view that was passed to
        // bind.
        return rootLayout;
    }
}
