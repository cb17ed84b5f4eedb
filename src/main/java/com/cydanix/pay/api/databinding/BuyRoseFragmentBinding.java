/*
 * Binds the views of one inflated layout to typed final fields, so callers reach each child
 * without looking up IDs again. A caller either uses inflate, which builds the layout from
 * LayoutIds.buyRoseFragment, can add it to a parent, and then passes it to bind, or calls bind
 * directly on a view tree it already holds. bind looks up 42 child IDs from ViewIds in a fixed
 * sequence and stops at the first one that is absent. Only when all of them are found does it pass
 * them, with the root, to the constructor. The resulting object only holds references and performs
 * no further lookups.
 */
package com.cydanix.pay.api.databinding;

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

import com.daltavia.core.uikit.view.UiKitLoadingView;
import com.daltavia.core.uikit.view.stateview.StateTextView;

import resources.LayoutIds;
import resources.ViewIds;

/**
 * Instances normally come from bind or inflate, which resolve every view before calling the public
 * constructor. getRoot meets the ViewBinding contract by returning the top ConstraintLayout, and
 * the 42 other fields are descendants found beneath it.
 */
public final class BuyRoseFragmentBinding implements ViewBinding {
    /**
     * Top-level view, passed to bind as rootView and cast to ConstraintLayout there. Every other
     * field is found among its descendants rather than being the root itself.
     */
    @NonNull
    public final ConstraintLayout root;
    /**
     * First ID that bind looks up. If the layout lacks it, no other lookup runs and the error
     * names this ID.
     */
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final ImageView roseImage;
    @NonNull
    public final TextView countText;
    @NonNull
    public final LinearLayout rechargeLayout;
    /**
     * The nine ImageView fields from iconImage to icon9Image are resolved one after another in
     * bind, in the order declared here. A missing icon is therefore reported before any later icon
     * or card is checked.
     */
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ImageView icon2Image;
    @NonNull
    public final ImageView icon3Image;
    @NonNull
    public final ImageView icon4Image;
    @NonNull
    public final ImageView icon5Image;
    @NonNull
    public final ImageView icon6Image;
    @NonNull
    public final ImageView icon7Image;
    @NonNull
    public final ImageView icon8Image;
    @NonNull
    public final ImageView icon9Image;
    /**
     * The six ConstraintLayout fields cardLayout1 to cardLayout6 share the root's class but are
     * distinct children, each found by its own ID and never by position.
     */
    @NonNull
    public final ConstraintLayout cardLayout1;
    @NonNull
    public final ConstraintLayout cardLayout2;
    @NonNull
    public final ConstraintLayout cardLayout3;
    @NonNull
    public final ConstraintLayout cardLayout4;
    @NonNull
    public final ConstraintLayout cardLayout5;
    @NonNull
    public final ConstraintLayout cardLayout6;
    /**
     * The RecyclerView fields rosesList and giftList only give access to the list widgets. This
     * binding attaches no adapter, so the owner has to supply one before any item is shown.
     */
    @NonNull
    public final RecyclerView rosesList;
    /**
     * Declared as UiKitLoadingView, and bind casts the found view to that class. The layout
     * therefore has to declare that class, or a subclass of it, under this ID.
     */
    @NonNull
    public final UiKitLoadingView loadingView;
    @NonNull
    public final TextView tipText1;
    @NonNull
    public final TextView tipText2;
    @NonNull
    public final RecyclerView giftList;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final TextView balanceText;
    @NonNull
    public final TextView payText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView totalText;
    /**
     * The four StateTextView fields are declared in this order and looked up in the same order in
     * bind: payButton, confirmButton, cancelButton, rechargeButton.
     */
    @NonNull
    public final StateTextView payButton;
    @NonNull
    public final StateTextView confirmButton;
    @NonNull
    public final StateTextView cancelButton;
    @NonNull
    public final StateTextView rechargeButton;
    @NonNull
    public final TextView noteText;
    /**
     * One of two LinearLayout fields, the other being rechargeLayout. Like every field it is final
     * and marked NonNull, and bind keeps that promise by refusing to construct when any lookup
     * returns null.
     */
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final TextView rulesText;
    @NonNull
    public final TextView detailText;
    /**
     * The last ID that bind looks up. Finding it is what lets bind reach the constructor call.
     */
    @NonNull
    public final TextView moreText;

    /**
     * Stores each argument unchanged in the field of the same name, except that rootView goes to
     * root. It does no lookup and no null check itself. The NonNull annotations are kept by
     * callers such as bind, which passes only views it has already tested. The parameter order
     * must match the argument order in bind's constructor call, because many neighbouring
     * parameters share a type, so a swap would still compile but would point fields at the wrong
     * views.
     */
    public BuyRoseFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frameContainer,
                                  @NonNull NestedScrollView scrollView, @NonNull TextView titleText,
                                  @NonNull TextView priceText, @NonNull ImageView roseImage,
                                  @NonNull TextView countText, @NonNull LinearLayout rechargeLayout,
                                  @NonNull ImageView iconImage, @NonNull ImageView icon2Image,
                                  @NonNull ImageView icon3Image, @NonNull ImageView icon4Image,
                                  @NonNull ImageView icon5Image, @NonNull ImageView icon6Image,
                                  @NonNull ImageView icon7Image, @NonNull ImageView icon8Image,
                                  @NonNull ImageView icon9Image, @NonNull ConstraintLayout cardLayout1,
                                  @NonNull ConstraintLayout cardLayout2, @NonNull ConstraintLayout cardLayout3,
                                  @NonNull ConstraintLayout cardLayout4, @NonNull ConstraintLayout cardLayout5,
                                  @NonNull ConstraintLayout cardLayout6, @NonNull RecyclerView rosesList,
                                  @NonNull UiKitLoadingView loadingView, @NonNull TextView tipText1,
                                  @NonNull TextView tipText2, @NonNull RecyclerView giftList,
                                  @NonNull TextView amountText, @NonNull ConstraintLayout bottomLayout,
                                  @NonNull TextView balanceText, @NonNull TextView payText,
                                  @NonNull TextView hintText, @NonNull TextView totalText,
                                  @NonNull StateTextView payButton, @NonNull StateTextView confirmButton,
                                  @NonNull StateTextView cancelButton, @NonNull StateTextView rechargeButton,
                                  @NonNull TextView noteText, @NonNull LinearLayout footerLayout,
                                  @NonNull TextView rulesText, @NonNull TextView detailText,
                                  @NonNull TextView moreText) {
        // root is the only field whose name differs from its parameter, rootView. getRoot depends
        // on this assignment.
        this.root = rootView;
        this.frameContainer = frameContainer;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.priceText = priceText;
        this.roseImage = roseImage;
        this.countText = countText;
        this.rechargeLayout = rechargeLayout;
        // The nine icon parameters are assigned in numeric order. Each must match its field
        // exactly, since any mix-up between these same-typed ImageViews would compile silently.
        this.iconImage = iconImage;
        this.icon2Image = icon2Image;
        this.icon3Image = icon3Image;
        this.icon4Image = icon4Image;
        this.icon5Image = icon5Image;
        this.icon6Image = icon6Image;
        this.icon7Image = icon7Image;
        this.icon8Image = icon8Image;
        this.icon9Image = icon9Image;
        // Card parameters share the ConstraintLayout type with rootView and bottomLayout, so their
        // position in the argument list is the only thing tying each one to its field.
        this.cardLayout1 = cardLayout1;
        this.cardLayout2 = cardLayout2;
        this.cardLayout3 = cardLayout3;
        this.cardLayout4 = cardLayout4;
        this.cardLayout5 = cardLayout5;
        this.cardLayout6 = cardLayout6;
        this.rosesList = rosesList;
        this.loadingView = loadingView;
        this.tipText1 = tipText1;
        this.tipText2 = tipText2;
        this.giftList = giftList;
        this.amountText = amountText;
        this.bottomLayout = bottomLayout;
        this.balanceText = balanceText;
        this.payText = payText;
        this.hintText = hintText;
        this.totalText = totalText;
        // Buttons are kept with their declared StateTextView type, so callers can use that class's
        // members without casting.
        this.payButton = payButton;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.rechargeButton = rechargeButton;
        this.noteText = noteText;
        this.footerLayout = footerLayout;
        this.rulesText = rulesText;
        this.detailText = detailText;
        this.moreText = moreText;
    }

    /**
     * Returns the stored root rather than searching the tree again, so repeated calls yield the
     * same object. The return type is narrowed from View to ConstraintLayout, which Java allows
     * for an override because return types may be covariant.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Builds the view tree from LayoutIds.buyRoseFragment and returns its binding. When
     * attachToParent is false, parent only influences the layout parameters, and a null parent
     * means the layout is inflated without any.
     */
    @NonNull
    public static BuyRoseFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Passing false makes inflate return the layout's own top view instead of parent, and that
        // top view is what bind needs as rootView. parent is still given so that the top view
        // receives layout parameters generated by it.
        View view = inflater.inflate(LayoutIds.buyRoseFragment, parent, false);
        // Attaching is done by hand after inflation and only when requested, so the same top view
        // is bound whether or not it is added to parent.
        if (attachToParent) {
            parent.addView(view);
        }
        // Binding happens after any addView, so an attached view is bound in place. If a required
        // child is missing, bind throws and a view already added to parent remains there.
        return bind(view);
    }

    /**
     * Resolves all 42 child views of rootView by ID and returns a binding, or throws if any of
     * them is absent. The chain of nested null checks means lookups run strictly in the order
     * written and stop at the first missing view. rootView itself has to be a ConstraintLayout,
     * since it is cast to that type when the binding is built.
     */
    @NonNull
    public static BuyRoseFragmentBinding bind(@NonNull View rootView) {
        // i always holds the ID most recently searched for. When a lookup fails, control falls out
        // of every nested block with i still set to that ID, and the error message after the chain
        // uses it. Reassigning i before each lookup is what keeps that message accurate.
        int i = ViewIds.frameContainer;
        // findChildViewById searches the children of rootView, descending into nested groups, and
        // returns null when nothing carries the ID. The cast only checks a view that was actually
        // found, since casting null succeeds. A view of the wrong class throws ClassCastException
        // instead of reaching the null branch.
        FrameLayout frameContainer = (FrameLayout)ViewBindings.findChildViewById(rootView, i);
        // A null here skips every remaining lookup. For example, if frameContainer is found but
        // scrollView is absent, i equals ViewIds.scrollView on exit and the message names that ID.
        if (frameContainer != null) {
            i = ViewIds.scrollView;
            NestedScrollView scrollView = (NestedScrollView)ViewBindings.findChildViewById(rootView, i);
            if (scrollView != null) {
                i = ViewIds.titleText;
                TextView titleText = (TextView)ViewBindings.findChildViewById(rootView, i);
                if (titleText != null) {
                    i = ViewIds.priceText;
                    TextView priceText = (TextView)ViewBindings.findChildViewById(rootView, i);
                    if (priceText != null) {
                        i = ViewIds.roseImage;
                        ImageView roseImage = (ImageView)ViewBindings.findChildViewById(rootView, i);
                        if (roseImage != null) {
                            i = ViewIds.countText;
                            TextView countText = (TextView)ViewBindings.findChildViewById(rootView, i);
                            if (countText != null) {
                                // rechargeLayout is cast to LinearLayout, so another ViewGroup
                                // class declared under this ID would throw ClassCastException
                                // rather than being reported as missing.
                                i = ViewIds.rechargeLayout;
                                LinearLayout rechargeLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, i);
                                if (rechargeLayout != null) {
                                    i = ViewIds.iconImage;
                                    ImageView iconImage = (ImageView)ViewBindings.findChildViewById(rootView, i);
                                    if (iconImage != null) {
                                        i = ViewIds.icon2Image;
                                        ImageView icon2Image = (ImageView)ViewBindings.findChildViewById(rootView, i);
                                        if (icon2Image != null) {
                                            i = ViewIds.icon3Image;
                                            ImageView icon3Image = (ImageView)ViewBindings.findChildViewById(rootView, i);
                                            if (icon3Image != null) {
                                                i = ViewIds.icon4Image;
                                                ImageView icon4Image = (ImageView)ViewBindings.findChildViewById(rootView, i);
                                                if (icon4Image != null) {
                                                    // If the layout has all nine icons except the one
                                                    // under ViewIds.icon5Image, lookups stop here with i
                                                    // set to that ID, and icon6Image through icon9Image
                                                    // are never searched.
                                                    i = ViewIds.icon5Image;
                                                    ImageView icon5Image = (ImageView)ViewBindings.findChildViewById(rootView, i);
                                                    if (icon5Image != null) {
                                                        i = ViewIds.icon6Image;
                                                        ImageView icon6Image = (ImageView)ViewBindings.findChildViewById(rootView, i);
                                                        if (icon6Image != null) {
                                                            i = ViewIds.icon7Image;
                                                            ImageView icon7Image = (ImageView)ViewBindings.findChildViewById(rootView, i);
                                                            if (icon7Image != null) {
                                                                i = ViewIds.icon8Image;
                                                                ImageView icon8Image = (ImageView)ViewBindings.findChildViewById(rootView, i);
                                                                if (icon8Image != null) {
                                                                    i = ViewIds.icon9Image;
                                                                    ImageView icon9Image = (ImageView)ViewBindings.findChildViewById(rootView, i);
                                                                    if (icon9Image != null) {
                                                                        // Card lookups start only after all nine icons have
                                                                        // been found, so an error about a card implies every
                                                                        // icon is present.
                                                                        i = ViewIds.cardLayout1;
                                                                        ConstraintLayout cardLayout1 = (ConstraintLayout)ViewBindings.findChildViewById(rootView, i);
                                                                        if (cardLayout1 != null) {
                                                                            i = ViewIds.cardLayout2;
                                                                            ConstraintLayout cardLayout2 = (ConstraintLayout)ViewBindings.findChildViewById(rootView, i);
                                                                            if (cardLayout2 != null) {
                                                                                i = ViewIds.cardLayout3;
                                                                                ConstraintLayout cardLayout3 = (ConstraintLayout)ViewBindings.findChildViewById(rootView, i);
                                                                                if (cardLayout3 != null) {
                                                                                    i = ViewIds.cardLayout4;
                                                                                    ConstraintLayout cardLayout4 = (ConstraintLayout)ViewBindings.findChildViewById(rootView, i);
                                                                                    if (cardLayout4 != null) {
                                                                                        i = ViewIds.cardLayout5;
                                                                                        ConstraintLayout cardLayout5 = (ConstraintLayout)ViewBindings.findChildViewById(rootView, i);
                                                                                        if (cardLayout5 != null) {
                                                                                            i = ViewIds.cardLayout6;
                                                                                            ConstraintLayout cardLayout6 = (ConstraintLayout)ViewBindings.findChildViewById(rootView, i);
                                                                                            if (cardLayout6 != null) {
                                                                                                i = ViewIds.rosesList;
                                                                                                RecyclerView rosesList = (RecyclerView)ViewBindings.findChildViewById(rootView, i);
                                                                                                if (rosesList != null) {
                                                                                                    i = ViewIds.loadingView;
                                                                                                    // The cast to UiKitLoadingView is where a class
                                                                                                    // mismatch in the layout surfaces for this ID.
                                                                                                    UiKitLoadingView loadingView = (UiKitLoadingView)ViewBindings.findChildViewById(rootView, i);
                                                                                                    if (loadingView != null) {
                                                                                                        i = ViewIds.tipText1;
                                                                                                        TextView tipText1 = (TextView)ViewBindings.findChildViewById(rootView, i);
                                                                                                        if (tipText1 != null) {
                                                                                                            i = ViewIds.tipText2;
                                                                                                            TextView tipText2 = (TextView)ViewBindings.findChildViewById(rootView, i);
                                                                                                            if (tipText2 != null) {
                                                                                                                i = ViewIds.giftList;
                                                                                                                RecyclerView giftList = (RecyclerView)ViewBindings.findChildViewById(rootView, i);
                                                                                                                if (giftList != null) {
                                                                                                                    i = ViewIds.amountText;
                                                                                                                    TextView amountText = (TextView)ViewBindings.findChildViewById(rootView, i);
                                                                                                                    if (amountText != null) {
                                                                                                                        // bottomLayout is searched from rootView like every
                                                                                                                        // other ID, not from its own children. Views
                                                                                                                        // declared inside it are still found, because the
                                                                                                                        // search descends through the whole tree.
                                                                                                                        i = ViewIds.bottomLayout;
                                                                                                                        ConstraintLayout bottomLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (bottomLayout != null) {
                                                                                                                            i = ViewIds.balanceText;
                                                                                                                            TextView balanceText = (TextView)ViewBindings.findChildViewById(rootView, i);
                                                                                                                            if (balanceText != null) {
                                                                                                                                i = ViewIds.payText;
                                                                                                                                TextView payText = (TextView)ViewBindings.findChildViewById(rootView, i);
                                                                                                                                if (payText != null) {
                                                                                                                                    i = ViewIds.hintText;
                                                                                                                                    TextView hintText = (TextView)ViewBindings.findChildViewById(rootView, i);
                                                                                                                                    if (hintText != null) {
                                                                                                                                        i = ViewIds.totalText;
                                                                                                                                        TextView totalText = (TextView)ViewBindings.findChildViewById(rootView, i);
                                                                                                                                        if (totalText != null) {
                                                                                                                                            // The four StateTextView lookups come after the
                                                                                                                                            // bottom text views. Each result is cast to
                                                                                                                                            // StateTextView, so a view of any other class under
                                                                                                                                            // these IDs throws ClassCastException.
                                                                                                                                            i = ViewIds.payButton;
                                                                                                                                            StateTextView payButton = (StateTextView)ViewBindings.findChildViewById(rootView, i);
                                                                                                                                            if (payButton != null) {
                                                                                                                                                i = ViewIds.confirmButton;
                                                                                                                                                StateTextView confirmButton = (StateTextView)ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                if (confirmButton != null) {
                                                                                                                                                    i = ViewIds.cancelButton;
                                                                                                                                                    StateTextView cancelButton = (StateTextView)ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                    if (cancelButton != null) {
                                                                                                                                                        i = ViewIds.rechargeButton;
                                                                                                                                                        StateTextView rechargeButton = (StateTextView)ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                        if (rechargeButton != null) {
                                                                                                                                                            i = ViewIds.noteText;
                                                                                                                                                            TextView noteText = (TextView)ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                            if (noteText != null) {
                                                                                                                                                                // footerLayout is the second LinearLayout lookup.
                                                                                                                                                                // The three text lookups after it are searched from
                                                                                                                                                                // rootView, not from within footerLayout.
                                                                                                                                                                i = ViewIds.footerLayout;
                                                                                                                                                                LinearLayout footerLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                if (footerLayout != null) {
                                                                                                                                                                    i = ViewIds.rulesText;
                                                                                                                                                                    TextView rulesText = (TextView)ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                    if (rulesText != null) {
                                                                                                                                                                        i = ViewIds.detailText;
                                                                                                                                                                        TextView detailText = (TextView)ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                        if (detailText != null) {
                                                                                                                                                                            // Final lookup. The block that follows it is the
                                                                                                                                                                            // only place where bind returns normally.
                                                                                                                                                                            i = ViewIds.moreText;
                                                                                                                                                                            TextView moreText = (TextView)ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                            if (moreText != null) {
                                                                                                                                                                                // Argument order mirrors the constructor's parameter
                                                                                                                                                                                // list. rootView is cast to ConstraintLayout here,
                                                                                                                                                                                // after all children are confirmed, so a root of
                                                                                                                                                                                // another class fails with ClassCastException only
                                                                                                                                                                                // once every child ID has been found.
                                                                                                                                                                                return new BuyRoseFragmentBinding((ConstraintLayout)rootView, frameContainer, scrollView, titleText, priceText, roseImage, countText, rechargeLayout, iconImage, icon2Image, icon3Image, icon4Image, icon5Image, icon6Image, icon7Image, icon8Image, icon9Image, cardLayout1, cardLayout2, cardLayout3, cardLayout4, cardLayout5, cardLayout6, rosesList, loadingView, tipText1, tipText2, giftList, amountText, bottomLayout, balanceText, payText, hintText, totalText, payButton, confirmButton, cancelButton, rechargeButton, noteText, footerLayout, rulesText, detailText, moreText);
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
        // Reached only when some lookup returned null. getResourceName turns the integer ID held
        // in i into its full package:type/entry name, and throws Resources.NotFoundException
        // instead if rootView's resources do not know that ID.
        String missingId = rootView.getResources().getResourceName(i);
        // Throwing NullPointerException rather than returning null means callers of bind and
        // inflate never receive a partial binding. The message is the fixed prefix joined to the
        // resource name by concat.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
