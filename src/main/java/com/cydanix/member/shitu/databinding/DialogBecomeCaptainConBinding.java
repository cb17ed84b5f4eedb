/*
 * Binds a dialog layout inflated from LayoutIds.becomeCaptainCon to typed fields for three images,
 * a RecyclerView, a StateTextView and the root. inflate creates the view, attaches it to the
 * parent only if asked, and then calls bind. bind resolves the five children in order and throws a
 * NullPointerException naming the first id it cannot find. Otherwise it returns the binding.
 */
package com.cydanix.member.shitu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.member.shitu.LayoutIds;
import com.cydanix.member.shitu.ResourceIds;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class DialogBecomeCaptainConBinding implements ViewBinding {
    /**
     * Set to the view passed to bind. The cast there means the layout root must be a
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final ImageView thirdImage;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final StateTextView actionText;

    public DialogBecomeCaptainConBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull ImageView thirdImage, @NonNull RecyclerView recyclerView, @NonNull StateTextView actionText) {
        this.rootLayout = rootLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.recyclerView = recyclerView;
        this.actionText = actionText;
    }

    @NonNull
    public static DialogBecomeCaptainConBinding bind(@NonNull View view) {
        // firstImage is looked up under ResourceIds.praiseCount. The name of the constant has no
        // effect here; only the id value it holds decides which view is found. id keeps the last
        // id tried, so a null result here reports this id in the exception.
        int id = ResourceIds.praiseCount;
        ImageView firstImage = (ImageView) ViewBindings.findChildViewById(view, id);
        if (firstImage != null) {
            id = ResourceIds.captainSecondImageId;
            ImageView secondImage = (ImageView) ViewBindings.findChildViewById(view, id);
            if (secondImage != null) {
                id = ResourceIds.captainThirdImageId;
                ImageView thirdImage = (ImageView) ViewBindings.findChildViewById(view, id);
                if (thirdImage != null) {
                    id = ResourceIds.captainRecyclerId;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                    if (recyclerView != null) {
                        id = ResourceIds.captainActionTextId;
                        StateTextView actionText = (StateTextView) ViewBindings.findChildViewById(view, id);
                        if (actionText != null) {
                            // All five lookups succeeded. Failing any one skips this return and
                            // falls through to the exception.
                            return new DialogBecomeCaptainConBinding((ConstraintLayout)view, firstImage, secondImage, thirdImage, recyclerView, actionText);
                        }
                    }
                }
            }
        }
        // The message uses the resource name of the id whose lookup returned null. For example, a
        // layout without the RecyclerView yields ResourceIds.captainRecyclerId's name.
        String resourceName = view.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        throw nullPointerException;
    }

    @NonNull
    public static DialogBecomeCaptainConBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Inflated without attaching so the parent only provides layout parameters. Attachment
        // depends on attachToRoot, and bind runs afterwards even if the view was added.
        View view = layoutInflater.inflate(LayoutIds.becomeCaptainCon, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(view);
        }
        return DialogBecomeCaptainConBinding.bind(view);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
