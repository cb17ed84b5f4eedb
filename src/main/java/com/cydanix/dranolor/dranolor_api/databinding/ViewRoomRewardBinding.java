/*
 * Binds the room reward layout to typed fields: a ConstraintLayout root with two countdown
 * circles, two StateTextViews and four ImageViews. inflate() builds the view tree without
 * attaching it, adds it to the parent only when asked, and then hands the root to bind(). bind()
 * looks up six children before construction and assigns x21 and x22 afterward, so calling the
 * constructor alone leaves those two fields unset. The first child that cannot be found aborts
 * binding with a NullPointerException naming its id.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import com.fennevik.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.ViewIds;
import com.cydanix.dranolor.dranolor_api.component.view.RoomRewardCountdownCircleView;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class ViewRoomRewardBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RoomRewardCountdownCircleView firstCountdownView;

    @NonNull
    public final RoomRewardCountdownCircleView secondCountdownView;

    @NonNull
    public final StateTextView primaryTextView;

    @NonNull
    public final StateTextView secondaryTextView;

    @NonNull
    public final ImageView firstImageView;

    @NonNull
    public final ImageView secondImageView;
  /** Bound in bind() after construction. */
  @NonNull
  public ImageView x21;

  /** Bound in bind() after construction. */
  @NonNull
  public ImageView x22;


    /**
     * Only the seven final fields are set here; x21 and x22 stay null until bind() assigns them.
     */
    public ViewRoomRewardBinding(@NonNull ConstraintLayout rootView, @NonNull RoomRewardCountdownCircleView firstCountdownView, @NonNull RoomRewardCountdownCircleView secondCountdownView, @NonNull StateTextView primaryTextView, @NonNull StateTextView secondaryTextView, @NonNull ImageView firstImageView, @NonNull ImageView secondImageView) {
        this.rootView = rootView;
        this.firstCountdownView = firstCountdownView;
        this.secondCountdownView = secondCountdownView;
        this.primaryTextView = primaryTextView;
        this.secondaryTextView = secondaryTextView;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRoomRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // With attachToRoot false, a non-null parent still supplies layout params, and attaching
        // is done by addView below; viewGroup must be non-null when attachToParent is true, or
        // addView throws.
        View root = inflater.inflate(com.cydanix.dranolor.dranolor_api.ResourceIds2.viewRoomReward, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRoomRewardBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing id is reported.
        int id;
        missingId:
        {
            // id is updated before each lookup in this fixed order, so the exception reports the
            // first absent view.
            id = ViewIds.firstCountdown;
            RoomRewardCountdownCircleView firstCountdownView = ViewBindings.findChildViewById(rootView, id);
            if (firstCountdownView == null) {
                break missingId;
            }

            id = ViewIds.secondCountdown;
            RoomRewardCountdownCircleView secondCountdownView = ViewBindings.findChildViewById(rootView, id);
            if (secondCountdownView == null) {
                break missingId;
            }

            id = ViewIds.textTitle;
            StateTextView primaryTextView = ViewBindings.findChildViewById(rootView, id);
            if (primaryTextView == null) {
                break missingId;
            }

            id = ViewIds.textSubtitle;
            StateTextView secondaryTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondaryTextView == null) {
                break missingId;
            }

            id = ViewIds.firstImage;
            ImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
            if (firstImageView == null) {
                break missingId;
            }

            id = ViewIds.secondImage;
            ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
            if (secondImageView == null) {
                break missingId;
            }

            // The cast to ConstraintLayout throws ClassCastException if the inflated root has
            // another type.
            ViewRoomRewardBinding binding = new ViewRoomRewardBinding((ConstraintLayout) rootView, firstCountdownView,
                    secondCountdownView, primaryTextView, secondaryTextView, firstImageView,
                    secondImageView);
            // These two lookups use R.id directly rather than ViewIds and write into the already
            // built binding, so a missing view discards the partly filled object.
            binding.x21 = ViewBindings.findChildViewById(rootView, R.id.x21);
            if (binding.x21 == null) {
              // id must be set here because the lookup above never wrote it; without this, the
              // message would name secondImage instead of x21.
              id = R.id.x21;
              break missingId;
            }
            binding.x22 = ViewBindings.findChildViewById(rootView, R.id.x22);
            if (binding.x22 == null) {
              id = R.id.x22;
              break missingId;
            }
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
