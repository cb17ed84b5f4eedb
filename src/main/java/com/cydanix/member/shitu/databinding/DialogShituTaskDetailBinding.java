/*
 * Wraps the view tree of the layout LayoutIds.dialogShituTaskDetail in one object that holds a
 * typed, non-null reference to each of its eighteen named child views, plus the root. Callers
 * either pass an already inflated tree to bind, or call inflate, which inflates the layout and
 * hands the result to bind. bind looks up every child by its id in a fixed order and builds the
 * object only when all of them are found, so every field is set on a returned binding. getRoot
 * returns the root ConstraintLayout that the caller places on screen.
 */
package com.cydanix.member.shitu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.member.shitu.LayoutIds;
import com.cydanix.member.shitu.ResourceIds;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;

/**
 * Every field is final and assigned once in the constructor, so an instance always points at the
 * views of the single tree it was built from; binding a different tree needs a new instance.
 */
public final class DialogShituTaskDetailBinding implements ViewBinding {
    @NonNull public final LinearLayout actionLayout;
    @NonNull public final TextView actionText;
    @NonNull public final TextView descriptionText;
    /**
     * taskGroup and detailGroup are ConstraintLayout Group helpers: setting a Group's visibility
     * changes the visibility of the views it references, and the Group draws nothing itself.
     */
    @NonNull public final Group detailGroup;
    @NonNull public final TextView footerText;
    @NonNull public final ImageView headerImage;
    @NonNull public final RecyclerView imageList;
    @NonNull public final RecyclerView memberList;
    @NonNull public final TextView priceText;
    @NonNull public final RecyclerView rewardList;
    @NonNull public final TextView rewardText;
    /**
     * The view passed to bind, cast to ConstraintLayout; unlike the other fields it is never
     * searched for by id.
     */
    @NonNull public final ConstraintLayout root;
    @NonNull public final TextView statusText;
    @NonNull public final StateConstraintLayout stateLayoutContent;
    @NonNull public final StateConstraintLayout stateLayoutTop;
    @NonNull public final TextView subtitleText;
    @NonNull public final Group taskGroup;
    @NonNull public final TextView timeText;
    @NonNull public final TextView titleText;

    /**
     * Stores the given views without checking them. The parameter order (root, state layouts,
     * groups, image, layout, lists, then texts) differs from the field order, so positional calls
     * must follow this signature, as bind does.
     */
    public DialogShituTaskDetailBinding(@NonNull ConstraintLayout root,
                                        @NonNull StateConstraintLayout stateLayoutTop,
                                        @NonNull StateConstraintLayout stateLayoutContent,
                                        @NonNull Group taskGroup, @NonNull Group detailGroup,
                                        @NonNull ImageView headerImage, @NonNull LinearLayout actionLayout,
                                        @NonNull RecyclerView memberList, @NonNull RecyclerView imageList,
                                        @NonNull RecyclerView rewardList,
                                        @NonNull TextView titleText, @NonNull TextView subtitleText,
                                        @NonNull TextView timeText, @NonNull TextView statusText,
                                        @NonNull TextView descriptionText, @NonNull TextView rewardText,
                                        @NonNull TextView priceText, @NonNull TextView actionText,
                                        @NonNull TextView footerText) {
        this.root = root;
        this.stateLayoutTop = stateLayoutTop;
        this.stateLayoutContent = stateLayoutContent;
        this.taskGroup = taskGroup;
        this.detailGroup = detailGroup;
        this.headerImage = headerImage;
        this.actionLayout = actionLayout;
        this.memberList = memberList;
        this.imageList = imageList;
        this.rewardList = rewardList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.statusText = statusText;
        this.descriptionText = descriptionText;
        this.rewardText = rewardText;
        this.priceText = priceText;
        this.actionText = actionText;
        this.footerText = footerText;
    }

    @NonNull
    public static DialogShituTaskDetailBinding bind(@NonNull View rootView) {
        // id always holds the id of the view currently being searched for. A failed check skips
        // every later lookup and goes straight to the throw, so the message names the first
        // missing view; for example, if titleText is absent, id still holds ResourceIds.titleText
        // when the throw runs.
        int id = ResourceIds.stateLayoutTop;
        // findChildViewById searches the children of rootView and their descendants and returns
        // null when nothing matches, so a missing id ends in the exception below rather than in a
        // null field.
        StateConstraintLayout stateLayoutTop = ViewBindings.findChildViewById(rootView, id);
        if (stateLayoutTop != null) {
            id = ResourceIds.stateLayoutContent;
            StateConstraintLayout stateLayoutContent = ViewBindings.findChildViewById(rootView, id);
            if (stateLayoutContent != null) {
                id = ResourceIds.taskGroup;
                Group taskGroup = ViewBindings.findChildViewById(rootView, id);
                if (taskGroup != null) {
                    id = ResourceIds.detailGroup;
                    Group detailGroup = ViewBindings.findChildViewById(rootView, id);
                    if (detailGroup != null) {
                        id = ResourceIds.headerImage;
                        ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
                        if (headerImage != null) {
                            id = ResourceIds.actionLayout;
                            LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
                            if (actionLayout != null) {
                                id = ResourceIds.memberList;
                                RecyclerView memberList = ViewBindings.findChildViewById(rootView, id);
                                if (memberList != null) {
                                    id = ResourceIds.imageList;
                                    RecyclerView imageList = ViewBindings.findChildViewById(rootView, id);
                                    if (imageList != null) {
                                        id = ResourceIds.rewardList;
                                        RecyclerView rewardList = ViewBindings.findChildViewById(rootView, id);
                                        if (rewardList != null) {
                                            id = ResourceIds.titleText;
                                            TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                            if (titleText != null) {
                                                id = ResourceIds.subtitleText;
                                                TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                                                if (subtitleText != null) {
                                                    id = ResourceIds.timeText;
                                                    TextView timeText = ViewBindings.findChildViewById(rootView, id);
                                                    if (timeText != null) {
                                                        id = ResourceIds.statusText;
                                                        TextView statusText = ViewBindings.findChildViewById(rootView, id);
                                                        if (statusText != null) {
                                                            id = ResourceIds.descriptionText;
                                                            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
                                                            if (descriptionText != null) {
                                                                id = ResourceIds.rewardText;
                                                                TextView rewardText = ViewBindings.findChildViewById(rootView, id);
                                                                if (rewardText != null) {
                                                                    id = ResourceIds.priceText;
                                                                    TextView priceText = ViewBindings.findChildViewById(rootView, id);
                                                                    if (priceText != null) {
                                                                        id = ResourceIds.actionText;
                                                                        TextView actionText = ViewBindings.findChildViewById(rootView, id);
                                                                        if (actionText != null) {
                                                                            id = ResourceIds.footerText;
                                                                            TextView footerText = ViewBindings.findChildViewById(rootView, id);
                                                                            if (footerText != null) {
                                                                                // Reached only when all eighteen lookups succeeded.
                                                                                // The cast requires rootView itself to be a
                                                                                // ConstraintLayout; any other root type fails here
                                                                                // with ClassCastException even though every child
                                                                                // was found.
                                                                                return new DialogShituTaskDetailBinding((ConstraintLayout) rootView,
                                                                                        stateLayoutTop,
                                                                                        stateLayoutContent,
                                                                                        taskGroup,
                                                                                        detailGroup,
                                                                                        headerImage,
                                                                                        actionLayout,
                                                                                        memberList,
                                                                                        imageList,
                                                                                        rewardList,
                                                                                        titleText,
                                                                                        subtitleText,
                                                                                        timeText,
                                                                                        statusText,
                                                                                        descriptionText,
                                                                                        rewardText,
                                                                                        priceText,
                                                                                        actionText,
                                                                                        footerText);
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
        // Reached only after a failed lookup. getResourceName turns the numeric id into its full
        // resource name for the message, so the error names the layout entry rather than a raw
        // integer.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * attachToParent true requires a non-null parent, because addView is called on it directly;
     * with false, parent may be null and the caller adds getRoot() itself.
     */
    @NonNull
    public static DialogShituTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for the new
        // root from parent while leaving the root detached, so the optional addView below is the
        // only place it gets attached.
        View root = inflater.inflate(LayoutIds.dialogShituTaskDetail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so if a child view is missing the exception is
        // thrown after the root has already been added to parent.
        return bind(root);
    }

    /**
     * Returns the same view bind received, typed as ConstraintLayout instead of View.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
