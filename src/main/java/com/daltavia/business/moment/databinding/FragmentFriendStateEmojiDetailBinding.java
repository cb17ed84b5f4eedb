/*
 * Binds the friend-state emoji detail layout, exposing its avatar, five icon slots, emoji count
 * views, two recycler lists, six text views, several containers and three plain spacer-type views
 * as typed fields. inflate builds the tree from the layout resource and passes it to bind. bind
 * walks twenty-six child ids one after another, each lookup nested inside the success of the one
 * before, and constructs the binding only when every one is found. The first missing id ends the
 * walk and is named in a NullPointerException, so a constructed instance never holds a null field.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.business.moment.ui.EmojiCountView;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;
import com.daltavia.feature.moment.friend.ui.view.AvatarCircleView;

public final class FragmentFriendStateEmojiDetailBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout commentLayout;

    @NonNull
    public final RecyclerView commentRecyclerView;

    @NonNull
    public final TextView commentCountText;

    /**
     * Typed as plain View: bind applies no cast to it, so any view type carrying that id satisfies
     * the lookup; dividerView and spaceView work the same way.
     */
    @NonNull
    public final View bottomView;

    @NonNull
    public final AvatarCircleView avatarView;

    @NonNull
    public final FrameLayout avatarFrame;

    @NonNull
    public final ImageView leftIconView;

    @NonNull
    public final ImageView secondIconView;

    @NonNull
    public final ImageView thirdIconView;

    @NonNull
    public final ImageView fourthIconView;

    @NonNull
    public final ImageView fifthIconView;

    /**
     * The view handed to bind, cast to ConstraintLayout; the same object is also stored in
     * replyLayout.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final StateLinearLayout stateLayout;

    /**
     * Not looked up by id: bind passes the root view for this parameter as well, so replyLayout
     * and rootLayout are one object.
     */
    @NonNull
    public final ConstraintLayout replyLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final LinearLayout emojiListLayout;

    @NonNull
    public final FrameLayout countFrame;

    @NonNull
    public final FrameLayout footerFrame;

    @NonNull
    public final EmojiCountView emojiCountView;

    /**
     * Filled from the lookup of ResourceIds.contentLayout, even though that local in bind is named
     * constraintLayout and the constructor parameter is constraintLayout2; the local and parameter
     * names are offset by one.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RecyclerView emojiRecyclerView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView likeCountText;

    @NonNull
    public final TextView shareCountText;

    @NonNull
    public final View dividerView;

    @NonNull
    public final View spaceView;

    /**
     * Parameter order, not field declaration order, fixes which view lands in which field:
     * constraintLayout and constraintLayout4 both receive the root from bind, and the three
     * trailing View parameters map to dividerView, spaceView and bottomView in that order. Any
     * reordering here must be matched in the single call inside bind, since same-typed arguments
     * swapped by mistake still compile.
     */
    public FragmentFriendStateEmojiDetailBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AvatarCircleView avatarCircleView, @NonNull FrameLayout frameLayout, @NonNull LinearLayout linearLayout, @NonNull EmojiCountView emojiCountView, @NonNull FrameLayout frameLayout2, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull FrameLayout frameLayout3, @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout constraintLayout4, @NonNull StateLinearLayout stateLinearLayout, @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull View view, @NonNull View view2, @NonNull View view3) {
        this.rootLayout = constraintLayout;
        this.avatarView = avatarCircleView;
        this.avatarFrame = frameLayout;
        this.emojiListLayout = linearLayout;
        this.emojiCountView = emojiCountView;
        this.countFrame = frameLayout2;
        this.leftIconView = imageView;
        this.secondIconView = imageView2;
        this.thirdIconView = imageView3;
        this.fourthIconView = imageView4;
        this.fifthIconView = imageView5;
        this.footerFrame = frameLayout3;
        this.contentLayout = constraintLayout2;
        this.commentLayout = constraintLayout3;
        this.replyLayout = constraintLayout4;
        this.stateLayout = stateLinearLayout;
        this.scrollView = nestedScrollView;
        // emojiRecyclerView and commentRecyclerView share the type RecyclerView and are told apart
        // only by the id bind found each under.
        this.emojiRecyclerView = recyclerView;
        this.commentRecyclerView = recyclerView2;
        this.nameText = textView;
        this.timeText = textView2;
        this.contentText = textView3;
        this.likeCountText = textView4;
        this.commentCountText = textView5;
        this.shareCountText = textView6;
        this.dividerView = view;
        this.spaceView = view2;
        this.bottomView = view3;
    }

    @NonNull
    public static FragmentFriendStateEmojiDetailBinding bind(@NonNull View view) {
        // Each step assigns the next id to i before searching, so if findChildViewById returns
        // null the nested if fails, control drops straight to the throw and i still names the
        // missing child; the remaining ids are never searched.
        int i = ResourceIds.avatarView;
        AvatarCircleView avatarCircleView = (AvatarCircleView) ViewBindings.findChildViewById(view, i);
        if (avatarCircleView != null) {
            i = ResourceIds.avatarFrame;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
            if (frameLayout != null) {
                i = ResourceIds.emojiListLayout;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (linearLayout != null) {
                    i = ResourceIds.emojiCountView;
                    EmojiCountView emojiCountView = (EmojiCountView) ViewBindings.findChildViewById(view, i);
                    if (emojiCountView != null) {
                        i = ResourceIds.countFrame;
                        FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, i);
                        if (frameLayout2 != null) {
                            // The five icon slots are checked in fixed order, left to fifth; with
                            // only the third absent, i is ResourceIds.thirdIconView at the throw
                            // and the fourth and fifth are not searched.
                            i = ResourceIds.leftIconView;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                            if (imageView != null) {
                                i = ResourceIds.secondIconView;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                                if (imageView2 != null) {
                                    i = ResourceIds.thirdIconView;
                                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                                    if (imageView3 != null) {
                                        i = ResourceIds.fourthIconView;
                                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, i);
                                        if (imageView4 != null) {
                                            i = ResourceIds.fifthIconView;
                                            ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, i);
                                            if (imageView5 != null) {
                                                i = ResourceIds.footerFrame;
                                                FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                                if (frameLayout3 != null) {
                                                    i = ResourceIds.contentLayout;
                                                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                    if (constraintLayout != null) {
                                                        i = ResourceIds.commentLayout;
                                                        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                        if (constraintLayout2 != null) {
                                                            // The root cast sits mid-chain, after commentLayout
                                                            // is found: a missing earlier child is reported as
                                                            // NullPointerException before a non-ConstraintLayout
                                                            // root could raise ClassCastException, while a wrong
                                                            // root type stops bind before stateLayout and the
                                                            // later children are searched.
                                                            ConstraintLayout constraintLayout3 = (ConstraintLayout) view;
                                                            i = ResourceIds.stateLayout;
                                                            StateLinearLayout stateLinearLayout = (StateLinearLayout) ViewBindings.findChildViewById(view, i);
                                                            if (stateLinearLayout != null) {
                                                                i = ResourceIds.scrollView;
                                                                NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, i);
                                                                if (nestedScrollView != null) {
                                                                    i = ResourceIds.emojiRecyclerView;
                                                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                                                    if (recyclerView != null) {
                                                                        i = ResourceIds.commentRecyclerView;
                                                                        RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                                                        if (recyclerView2 != null) {
                                                                            // The six text lookups run name, time, content, like
                                                                            // count, comment count, share count, the same order
                                                                            // in which the constructor takes textView through
                                                                            // textView6.
                                                                            i = ResourceIds.nameText;
                                                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                                                            if (textView != null) {
                                                                                i = ResourceIds.timeText;
                                                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                if (textView2 != null) {
                                                                                    i = ResourceIds.contentText;
                                                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                    if (textView3 != null) {
                                                                                        i = ResourceIds.likeCountText;
                                                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                        if (textView4 != null) {
                                                                                            i = ResourceIds.commentCountText;
                                                                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                            if (textView5 != null) {
                                                                                                i = ResourceIds.shareCountText;
                                                                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                if (textView6 != null) {
                                                                                                    i = ResourceIds.dividerView;
                                                                                                    // No cast is applied to this and the next two
                                                                                                    // lookups, so they only need the id to exist, not a
                                                                                                    // particular widget type.
                                                                                                    View dividerView = ViewBindings.findChildViewById(view, i);
                                                                                                    if (dividerView != null) {
                                                                                                        i = ResourceIds.spaceView;
                                                                                                        View spaceView = ViewBindings.findChildViewById(view, i);
                                                                                                        if (spaceView != null) {
                                                                                                            i = ResourceIds.bottomView;
                                                                                                            View bottomView = ViewBindings.findChildViewById(view, i);
                                                                                                            if (bottomView != null) {
                                                                                                                // Arguments are positional: the contentLayout view
                                                                                                                // goes in as constraintLayout2 and the commentLayout
                                                                                                                // view as constraintLayout3, while the local
                                                                                                                // constraintLayout3, which is the root, fills both
                                                                                                                // the rootLayout and replyLayout slots.
                                                                                                                return new FragmentFriendStateEmojiDetailBinding(constraintLayout3, avatarCircleView, frameLayout, linearLayout, emojiCountView, frameLayout2, imageView, imageView2, imageView3, imageView4, imageView5, frameLayout3, constraintLayout, constraintLayout2, constraintLayout3, stateLinearLayout, nestedScrollView, recyclerView, recyclerView2, textView, textView2, textView3, textView4, textView5, textView6, dividerView, spaceView, bottomView);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if every view through commentRecyclerView exists but nameText does not, i holds
        // ResourceIds.nameText here and the message ends with the full name from getResourceName,
        // in package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentFriendStateEmojiDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false so bind receives the inflated root rather than viewGroup;
        // viewGroup, when given, only supplies layout params for the new root.
        View inflate = layoutInflater.inflate(LayoutIds.fragmentFriendStateEmojiDetail, viewGroup, false);
        // Attaching is done by hand afterward, which requires a non-null viewGroup whenever z is
        // true.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the cast root view given to bind, the same object exposed as replyLayout.
        return this.rootLayout;
    }
}
