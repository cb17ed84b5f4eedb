/*
 * Wraps the second my-wallet layout: a ConstraintLayout root and thirty required descendants,
 * namely state-aware views from the uikit stateview package, five ImageViews, nested layouts,
 * eighteen TextViews and a UikitNoScrollViewPager. inflate builds the tree from
 * LayoutResourceIds.memberWalletFragmentMyWallet2 and passes it to bind. bind resolves the
 * descendants one at a time in a fixed order, each lookup nested inside the success of the
 * previous one, and builds the binding only when all thirty are found. On the first miss it throws
 * with that view's resource name. All fields are public final and set once by the constructor.
 */
package com.cydanix.feature.member.member_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UikitNoScrollViewPager;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

import app.resources5.LayoutResourceIds;
import app.resources5.ResourceIds;

public final class MemberWalletFragmentMyWallet2Binding implements ViewBinding {
    /**
     * The same object that was passed to bind, cast to ConstraintLayout. It is not looked up by
     * id, so it has no entry among the ResourceIds used in bind.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The first descendant bind resolves. If it is missing, nothing else is searched and the
     * message names ResourceIds.stateTextView.
     */
    @NonNull
    public final StateTextView stateTextView;

    /**
     * iconOne to iconFive are resolved consecutively right after stateTextView, in that order.
     * Since all five are ImageViews, only their positions in the constructor call keep them apart.
     */
    @NonNull
    public final ImageView iconOne;

    @NonNull
    public final ImageView iconTwo;

    @NonNull
    public final ImageView iconThree;

    @NonNull
    public final ImageView iconFour;

    @NonNull
    public final ImageView iconFive;

    /**
     * Looked up after the five icons, and stateLinearLayout after this one. Both come from the
     * uikit stateview package, like stateTextView.
     */
    @NonNull
    public final StateConstraintLayout stateConstraintLayout;

    @NonNull
    public final StateLinearLayout stateLinearLayout;

    /**
     * A ConstraintLayout descendant separate from rootLayout. Both have the same type, so the
     * constructor relies on rootLayout being the first argument and this one the tenth.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * leftLayout and rightLayout are looked up after contentLayout and before any of the
     * TextViews.
     */
    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final LinearLayout rightLayout;

    /**
     * First of the eighteen TextView fields, which bind resolves in declaration order from
     * balanceText to tipText. A missing one stops the chain at that point.
     */
    @NonNull
    public final TextView balanceText;

    @NonNull
    public final TextView incomeText;

    @NonNull
    public final TextView withdrawText;

    @NonNull
    public final TextView exchangeText;

    @NonNull
    public final TextView rechargeText;

    @NonNull
    public final TextView pointsText;

    @NonNull
    public final TextView rulesText;

    @NonNull
    public final TextView helpText;

    @NonNull
    public final TextView todayText;

    @NonNull
    public final TextView monthText;

    @NonNull
    public final TextView totalText;

    @NonNull
    public final TextView pendingText;

    @NonNull
    public final TextView frozenText;

    @NonNull
    public final TextView availableText;

    @NonNull
    public final TextView withdrawnText;

    @NonNull
    public final TextView recordText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView tipText;

    /**
     * The last lookup in bind. If only this view is missing, all twenty-nine earlier lookups have
     * already succeeded and their results are discarded.
     */
    @NonNull
    public final UikitNoScrollViewPager viewPager;

    public MemberWalletFragmentMyWallet2Binding(@NonNull ConstraintLayout rootLayout, @NonNull StateTextView stateTextView, @NonNull ImageView iconOne, @NonNull ImageView iconTwo, @NonNull ImageView iconThree, @NonNull ImageView iconFour, @NonNull ImageView iconFive, @NonNull StateConstraintLayout stateConstraintLayout, @NonNull StateLinearLayout stateLinearLayout, @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout, @NonNull TextView balanceText, @NonNull TextView incomeText, @NonNull TextView withdrawText, @NonNull TextView exchangeText, @NonNull TextView rechargeText, @NonNull TextView pointsText, @NonNull TextView rulesText, @NonNull TextView helpText, @NonNull TextView todayText, @NonNull TextView monthText, @NonNull TextView totalText, @NonNull TextView pendingText, @NonNull TextView frozenText, @NonNull TextView availableText, @NonNull TextView withdrawnText, @NonNull TextView recordText, @NonNull TextView detailText, @NonNull TextView tipText, @NonNull UikitNoScrollViewPager viewPager) {
        this.rootLayout = rootLayout;
        this.stateTextView = stateTextView;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.stateConstraintLayout = stateConstraintLayout;
        this.stateLinearLayout = stateLinearLayout;
        this.contentLayout = contentLayout;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.balanceText = balanceText;
        this.incomeText = incomeText;
        this.withdrawText = withdrawText;
        this.exchangeText = exchangeText;
        this.rechargeText = rechargeText;
        this.pointsText = pointsText;
        this.rulesText = rulesText;
        this.helpText = helpText;
        this.todayText = todayText;
        this.monthText = monthText;
        this.totalText = totalText;
        this.pendingText = pendingText;
        this.frozenText = frozenText;
        this.availableText = availableText;
        this.withdrawnText = withdrawnText;
        this.recordText = recordText;
        this.detailText = detailText;
        this.tipText = tipText;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // For a binding built by bind, this returns exactly the view bind received, so callers can
        // hand it to whatever hosts the layout.
        return rootLayout;
    }

    /**
     * Builds the tree and binds it in one call. When attachToParent is true, parent must be
     * non-null because addView is called on it directly.
     */
    @NonNull
    public static MemberWalletFragmentMyWallet2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root rather than parent. With
        // true, the return value would be parent, and bind would search, and cast, the wrong view.
        // Passing parent still gives the root layout params matching parent.
        View root = inflater.inflate(LayoutResourceIds.memberWalletFragmentMyWallet2, parent, false);
        if (attachToParent) {
            // addView uses the layout params set during inflation, so the root is sized as the
            // parent expects.
            parent.addView(root);
        }
        // bind runs after addView, so a missing descendant throws while the inflated tree is
        // already attached to parent.
        return bind(root);
    }

    /**
     * The nesting makes the lookups strictly sequential: at most thirty searches, stopping at the
     * first null. The order of the nested blocks fixes which missing view gets reported when
     * several are absent.
     */
    @NonNull
    public static MemberWalletFragmentMyWallet2Binding bind(@NonNull View rootView) {
        // id always holds the id currently being searched. For example, if iconThree is missing,
        // stateTextView, iconOne and iconTwo are found and dropped, id stays
        // ResourceIds.iconThree, and the remaining twenty-six lookups never run.
        int id = ResourceIds.stateTextView;
        // findChildViewById searches the descendants of rootView, not rootView itself. If rootView
        // is not a ViewGroup, every lookup returns null and the first id, stateTextView, is the
        // one reported.
        StateTextView stateTextView = ViewBindings.findChildViewById(rootView, id);
        if (stateTextView != null) {
            id = ResourceIds.iconOne;
            // The result is cast to the declared ImageView type. A view with this id but another
            // class fails with ClassCastException instead of reaching the missing-view message.
            ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
            if (iconOne != null) {
                id = ResourceIds.iconTwo;
                ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
                if (iconTwo != null) {
                    id = ResourceIds.iconThree;
                    ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
                    if (iconThree != null) {
                        id = ResourceIds.iconFour;
                        ImageView iconFour = ViewBindings.findChildViewById(rootView, id);
                        if (iconFour != null) {
                            id = ResourceIds.iconFive;
                            ImageView iconFive = ViewBindings.findChildViewById(rootView, id);
                            if (iconFive != null) {
                                id = ResourceIds.stateConstraintLayout;
                                // Both state layouts are required just like the plain views. There
                                // is no optional descendant anywhere in this chain.
                                StateConstraintLayout stateConstraintLayout = ViewBindings.findChildViewById(rootView, id);
                                if (stateConstraintLayout != null) {
                                    id = ResourceIds.stateLinearLayout;
                                    StateLinearLayout stateLinearLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (stateLinearLayout != null) {
                                        id = ResourceIds.contentLayout;
                                        // Resolved by id like the other descendants, so it must
                                        // lie below rootView. It cannot be the root itself,
                                        // because the root is never searched.
                                        ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (contentLayout != null) {
                                            id = ResourceIds.leftLayout;
                                            LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (leftLayout != null) {
                                                id = ResourceIds.rightLayout;
                                                LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
                                                if (rightLayout != null) {
                                                    id = ResourceIds.balanceText;
                                                    // From here on, eighteen TextView lookups follow in
                                                    // a fixed sequence. Adding or removing one means
                                                    // changing this chain, the field list and the
                                                    // constructor together, in the same position.
                                                    TextView balanceText = ViewBindings.findChildViewById(rootView, id);
                                                    if (balanceText != null) {
                                                        id = ResourceIds.incomeText;
                                                        TextView incomeText = ViewBindings.findChildViewById(rootView, id);
                                                        if (incomeText != null) {
                                                            id = ResourceIds.withdrawText;
                                                            TextView withdrawText = ViewBindings.findChildViewById(rootView, id);
                                                            if (withdrawText != null) {
                                                                id = ResourceIds.exchangeText;
                                                                TextView exchangeText = ViewBindings.findChildViewById(rootView, id);
                                                                if (exchangeText != null) {
                                                                    id = ResourceIds.rechargeText;
                                                                    TextView rechargeText = ViewBindings.findChildViewById(rootView, id);
                                                                    if (rechargeText != null) {
                                                                        id = ResourceIds.pointsText;
                                                                        TextView pointsText = ViewBindings.findChildViewById(rootView, id);
                                                                        if (pointsText != null) {
                                                                            id = ResourceIds.rulesText;
                                                                            TextView rulesText = ViewBindings.findChildViewById(rootView, id);
                                                                            if (rulesText != null) {
                                                                                id = ResourceIds.helpText;
                                                                                // If two descendants share an id, findChildViewById
                                                                                // returns the first match in child order, so a
                                                                                // duplicate id would bind whichever view comes
                                                                                // first.
                                                                                TextView helpText = ViewBindings.findChildViewById(rootView, id);
                                                                                if (helpText != null) {
                                                                                    id = ResourceIds.todayText;
                                                                                    TextView todayText = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (todayText != null) {
                                                                                        id = ResourceIds.monthText;
                                                                                        TextView monthText = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (monthText != null) {
                                                                                            id = ResourceIds.totalText;
                                                                                            TextView totalText = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (totalText != null) {
                                                                                                id = ResourceIds.pendingText;
                                                                                                TextView pendingText = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (pendingText != null) {
                                                                                                    id = ResourceIds.frozenText;
                                                                                                    TextView frozenText = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (frozenText != null) {
                                                                                                        id = ResourceIds.availableText;
                                                                                                        TextView availableText = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (availableText != null) {
                                                                                                            id = ResourceIds.withdrawnText;
                                                                                                            // By this point twenty-seven lookups have succeeded.
                                                                                                            // A miss here still discards all of them and throws.
                                                                                                            TextView withdrawnText = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (withdrawnText != null) {
                                                                                                                id = ResourceIds.recordText;
                                                                                                                TextView recordText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (recordText != null) {
                                                                                                                    id = ResourceIds.detailText;
                                                                                                                    TextView detailText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (detailText != null) {
                                                                                                                        id = ResourceIds.tipText;
                                                                                                                        TextView tipText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (tipText != null) {
                                                                                                                            id = ResourceIds.viewPager;
                                                                                                                            // The final lookup. A non-null result here means
                                                                                                                            // every required view is present.
                                                                                                                            UikitNoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (viewPager != null) {
                                                                                                                                // The cast requires the layout's root to be a
                                                                                                                                // ConstraintLayout. The arguments follow the
                                                                                                                                // constructor's parameter order exactly, starting
                                                                                                                                // with the root and ending with viewPager.
                                                                                                                                return new MemberWalletFragmentMyWallet2Binding((ConstraintLayout) rootView,
                                                                                                                                        stateTextView,
                                                                                                                                        iconOne,
                                                                                                                                        iconTwo,
                                                                                                                                        iconThree,
                                                                                                                                        iconFour,
                                                                                                                                        iconFive,
                                                                                                                                        stateConstraintLayout,
                                                                                                                                        stateLinearLayout,
                                                                                                                                        contentLayout,
                                                                                                                                        leftLayout,
                                                                                                                                        rightLayout,
                                                                                                                                        balanceText,
                                                                                                                                        incomeText,
                                                                                                                                        withdrawText,
                                                                                                                                        exchangeText,
                                                                                                                                        rechargeText,
                                                                                                                                        pointsText,
                                                                                                                                        rulesText,
                                                                                                                                        helpText,
                                                                                                                                        todayText,
                                                                                                                                        monthText,
                                                                                                                                        totalText,
                                                                                                                                        pendingText,
                                                                                                                                        frozenText,
                                                                                                                                        availableText,
                                                                                                                                        withdrawnText,
                                                                                                                                        recordText,
                                                                                                                                        detailText,
                                                                                                                                        tipText,
                                                                                                                                        viewPager);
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
        // Reached only when one of the thirty lookups returned null. getResourceName converts the
        // numeric id still held in id into its full resource name for the NullPointerException
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
