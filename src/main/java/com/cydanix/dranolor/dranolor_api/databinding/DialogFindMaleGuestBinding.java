/*
 * Holds typed references to the views of the layout ResourceIds2.dialogFindMaleGuest, so callers
 * need not look them up again. inflate builds the view tree without attaching it, adds it to the
 * parent when asked, then hands it to bind. bind finds fourteen child views by their
 * DranoLorApiConstants ids, one after another, and passes them with the root to the constructor.
 * The constructor stores each view under a positional name and, for most of them, again under a
 * screen-facing alias that is the same object. Building the binding fails as a whole if any one
 * view is absent.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class DialogFindMaleGuestBinding implements ViewBinding {
    /**
     * The root of the inflated layout. bind casts the view it receives to ConstraintLayout, so a
     * layout with another root type fails there with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final LinearLayout firstLinearLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ImageView firstImageView;
    @NonNull
    public final ImageView secondImageView;
    @NonNull
    public final ImageView thirdImageView;
    @NonNull
    public final LinearLayout secondLinearLayout;
    @NonNull
    public final LinearLayout thirdLinearLayout;
    @NonNull
    public final LinearLayout fourthLinearLayout;
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final TextView secondTextView;
    @NonNull
    public final TextView thirdTextView;
    @NonNull
    public final TextView fourthTextView;
    @NonNull
    public final TextView fifthTextView;

    /** Views under the names the screen reads (added; aliases point at the same view). */
    public final RecyclerView guestList;
    public final FrameLayout frameContainer;
    public final ImageView leftIcon;
    public final LinearLayout footerLayout;
    public final LinearLayout actionLayout;
    public final LinearLayout emptyLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView timeText;
    /**
     * Ten aliases cover ten of the fourteen child views. secondImageView, thirdImageView,
     * fourthLinearLayout and fifthTextView have no alias and are reached only by their positional
     * names.
     */
    public final TextView statusText;

    /**
     * bind calls this only after checking that every view is non-null. The aliases below are set
     * from the fields just assigned, so a change made through either name, such as hiding the
     * view, shows through the other.
     */
    public DialogFindMaleGuestBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frameLayout, @NonNull LinearLayout firstLinearLayout, @NonNull RecyclerView recyclerView, @NonNull ImageView firstImageView, @NonNull ImageView secondImageView, @NonNull ImageView thirdImageView, @NonNull LinearLayout secondLinearLayout, @NonNull LinearLayout thirdLinearLayout, @NonNull LinearLayout fourthLinearLayout, @NonNull TextView firstTextView, @NonNull TextView secondTextView, @NonNull TextView thirdTextView, @NonNull TextView fourthTextView, @NonNull TextView fifthTextView) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.firstLinearLayout = firstLinearLayout;
        this.recyclerView = recyclerView;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.thirdImageView = thirdImageView;
        this.secondLinearLayout = secondLinearLayout;
        this.thirdLinearLayout = thirdLinearLayout;
        this.fourthLinearLayout = fourthLinearLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.fifthTextView = fifthTextView;
        // Aliases copy references, not views: guestList is recyclerView, footerLayout is
        // firstLinearLayout, titleText is firstTextView, and so on down to statusText, which is
        // fourthTextView.
        this.guestList = this.recyclerView;
        this.frameContainer = this.frameLayout;
        this.leftIcon = this.firstImageView;
        this.footerLayout = this.firstLinearLayout;
        this.actionLayout = this.secondLinearLayout;
        this.emptyLayout = this.thirdLinearLayout;
        this.titleText = this.firstTextView;
        this.subtitleText = this.secondTextView;
        this.timeText = this.thirdTextView;
        this.statusText = this.fourthTextView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the object stored in rootView, which is the same view that was passed to bind.
        return this.rootView;
    }

    /**
     * Looks up views in a fixed order, nesting each lookup under the success of the one before,
     * and returns only when all fourteen are found. The search covers the children of view and
     * their descendants, not view itself. id is reassigned before each lookup, so when the chain
     * stops it holds the id of the first view that was not found. For example, if the frame layout
     * and first linear layout are found but the recycler view is not, id equals
     * findMaleGuestRecyclerView and the exception names that resource. A view with the right id
     * but the wrong class throws ClassCastException at its cast instead.
     */
    @NonNull
    public static DialogFindMaleGuestBinding bind(@NonNull View view) {
        int id = DranoLorApiConstants.findMaleGuestFrameLayout;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = DranoLorApiConstants.findMaleGuestFirstLinearLayout;
            LinearLayout firstLinearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (firstLinearLayout != null) {
                id = DranoLorApiConstants.findMaleGuestRecyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    id = DranoLorApiConstants.findMaleGuestFirstImageView;
                    ImageView firstImageView = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (firstImageView != null) {
                        id = DranoLorApiConstants.findMaleGuestSecondImageView;
                        ImageView secondImageView = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (secondImageView != null) {
                            id = DranoLorApiConstants.findMaleGuestThirdImageView;
                            ImageView thirdImageView = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (thirdImageView != null) {
                                id = DranoLorApiConstants.findMaleGuestSecondLinearLayout;
                                LinearLayout secondLinearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (secondLinearLayout != null) {
                                    id = DranoLorApiConstants.findMaleGuestThirdLinearLayout;
                                    LinearLayout thirdLinearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                    if (thirdLinearLayout != null) {
                                        id = DranoLorApiConstants.findMaleGuestFourthLinearLayout;
                                        LinearLayout fourthLinearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                        if (fourthLinearLayout != null) {
                                            id = DranoLorApiConstants.findMaleGuestFirstTextView;
                                            TextView firstTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (firstTextView != null) {
                                                id = DranoLorApiConstants.findMaleGuestSecondTextView;
                                                TextView secondTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (secondTextView != null) {
                                                    id = DranoLorApiConstants.findMaleGuestThirdTextView;
                                                    TextView thirdTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (thirdTextView != null) {
                                                        id = DranoLorApiConstants.findMaleGuestFourthTextView;
                                                        TextView fourthTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (fourthTextView != null) {
                                                            id = DranoLorApiConstants.findMaleGuestFifthTextView;
                                                            TextView fifthTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (fifthTextView != null) {
                                                                return new DialogFindMaleGuestBinding((ConstraintLayout) view, frameLayout, firstLinearLayout, recyclerView, firstImageView, secondImageView, thirdImageView, secondLinearLayout, thirdLinearLayout, fourthLinearLayout, firstTextView, secondTextView, thirdTextView, fourthTextView, fifthTextView);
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
        // Reached only when some lookup returned null. getResourceName turns the numeric id into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static DialogFindMaleGuestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot set to false lets a non-null parent supply layout parameters
        // while keeping the view detached, so attaching happens once, explicitly, below.
        View inflate = inflater.inflate(ResourceIds2.dialogFindMaleGuest, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(inflate);
        }
        // bind runs after any attach, so if a required view is missing the exception is thrown
        // with the view already added to parent.
        return bind(inflate);
    }
}
