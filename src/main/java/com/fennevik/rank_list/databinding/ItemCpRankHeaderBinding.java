/*
 * Gives typed access to the views of the layout LayoutIds.itemCpRankHeader, so callers do not have
 * to look them up themselves. inflate builds the view tree and passes its root to bind. bind
 * resolves 41 child views through their ViewIds constants one after another and calls the
 * constructor only once every lookup has succeeded. If any view is absent, bind throws a
 * NullPointerException naming the first missing id rather than returning a partial binding. An
 * instance keeps no state beyond its final view references, and when built by bind its root and
 * contentLayout fields are the same ConstraintLayout.
 */
package com.fennevik.rank_list.databinding;

import res.LayoutIds;
import res.ViewIds;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implementing ViewBinding lets code that only knows the interface fetch the top view through
 * getRoot. All other access goes through the public final fields: the views they point to can be
 * changed, but a field can never be repointed after construction.
 */
public final class ItemCpRankHeaderBinding implements ViewBinding {
    /**
     * Taken by a plain cast of the view that bind receives, so the layout's top element must be a
     * ConstraintLayout. Any other type fails with ClassCastException before a single child lookup
     * runs.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * bind passes the same object for both root and contentLayout, so a change made through one
     * field is visible through the other. They can only differ when the public constructor is
     * called directly with two distinct layouts.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * The six FrameLayout fields, rankFrame through crownFrame, are the first views bind resolves,
     * each through the ViewIds constant with the field's own name. If the layout has a view with
     * one of these ids but its type is not FrameLayout, the assignment in bind fails with
     * ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final FrameLayout rankFrame;

    @NonNull
    public final FrameLayout medalFrame;

    @NonNull
    public final FrameLayout badgeFrame;

    @NonNull
    public final FrameLayout avatarFrame;

    @NonNull
    public final FrameLayout levelFrame;

    @NonNull
    public final FrameLayout crownFrame;

    /**
     * Twenty ImageView fields, firstIcon to twentiethIcon, each filled from the ViewIds constant
     * of the same name. bind resolves them in this numeric order, directly after the six frames.
     */
    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final ImageView thirdIcon;

    @NonNull
    public final ImageView fourthIcon;

    @NonNull
    public final ImageView fifthIcon;

    @NonNull
    public final ImageView sixthIcon;

    @NonNull
    public final ImageView seventhIcon;

    @NonNull
    public final ImageView eighthIcon;

    @NonNull
    public final ImageView ninthIcon;

    @NonNull
    public final ImageView tenthIcon;

    @NonNull
    public final ImageView eleventhIcon;

    @NonNull
    public final ImageView twelfthIcon;

    @NonNull
    public final ImageView thirteenthIcon;

    @NonNull
    public final ImageView fourteenthIcon;

    @NonNull
    public final ImageView fifteenthIcon;

    @NonNull
    public final ImageView sixteenthIcon;

    @NonNull
    public final ImageView seventeenthIcon;

    @NonNull
    public final ImageView eighteenthIcon;

    @NonNull
    public final ImageView nineteenthIcon;

    @NonNull
    public final ImageView twentiethIcon;

    /**
     * Four LinearLayout fields, resolved after the twentieth icon. Each must exist somewhere
     * beneath the root, not necessarily as a direct child, for bind to succeed.
     */
    @NonNull
    public final LinearLayout headerRowOne;

    @NonNull
    public final LinearLayout headerRowTwo;

    @NonNull
    public final LinearLayout headerRowThree;

    @NonNull
    public final LinearLayout headerRowFour;

    /**
     * Eleven TextView fields, the last group bind resolves; eleventhText is the final lookup
     * before the constructor runs.
     */
    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    @NonNull
    public final TextView fifthText;

    @NonNull
    public final TextView sixthText;

    @NonNull
    public final TextView seventhText;

    @NonNull
    public final TextView eighthText;

    @NonNull
    public final TextView ninthText;

    @NonNull
    public final TextView tenthText;

    @NonNull
    public final TextView eleventhText;

    public ItemCpRankHeaderBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout rankFrame, @NonNull FrameLayout medalFrame, @NonNull FrameLayout badgeFrame, @NonNull FrameLayout avatarFrame, @NonNull FrameLayout levelFrame, @NonNull FrameLayout crownFrame, @NonNull ImageView firstIcon, @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon, @NonNull ImageView fourthIcon, @NonNull ImageView fifthIcon, @NonNull ImageView sixthIcon, @NonNull ImageView seventhIcon, @NonNull ImageView eighthIcon, @NonNull ImageView ninthIcon, @NonNull ImageView tenthIcon, @NonNull ImageView eleventhIcon, @NonNull ImageView twelfthIcon, @NonNull ImageView thirteenthIcon, @NonNull ImageView fourteenthIcon, @NonNull ImageView fifteenthIcon, @NonNull ImageView sixteenthIcon, @NonNull ImageView seventeenthIcon, @NonNull ImageView eighteenthIcon, @NonNull ImageView nineteenthIcon, @NonNull ImageView twentiethIcon, @NonNull LinearLayout headerRowOne, @NonNull LinearLayout headerRowTwo, @NonNull LinearLayout headerRowThree, @NonNull LinearLayout headerRowFour, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText, @NonNull TextView fifthText, @NonNull TextView sixthText, @NonNull TextView seventhText, @NonNull TextView eighthText, @NonNull TextView ninthText, @NonNull TextView tenthText, @NonNull TextView eleventhText) {
        // Views are stored as given, so the binding and the view tree share the same view objects,
        // and a change made through a field affects that view in the tree.
        this.root = root;
        this.contentLayout = contentLayout;
        this.rankFrame = rankFrame;
        this.medalFrame = medalFrame;
        this.badgeFrame = badgeFrame;
        this.avatarFrame = avatarFrame;
        this.levelFrame = levelFrame;
        this.crownFrame = crownFrame;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.fifthIcon = fifthIcon;
        this.sixthIcon = sixthIcon;
        this.seventhIcon = seventhIcon;
        this.eighthIcon = eighthIcon;
        this.ninthIcon = ninthIcon;
        this.tenthIcon = tenthIcon;
        this.eleventhIcon = eleventhIcon;
        this.twelfthIcon = twelfthIcon;
        this.thirteenthIcon = thirteenthIcon;
        this.fourteenthIcon = fourteenthIcon;
        this.fifteenthIcon = fifteenthIcon;
        this.sixteenthIcon = sixteenthIcon;
        this.seventeenthIcon = seventeenthIcon;
        this.eighteenthIcon = eighteenthIcon;
        this.nineteenthIcon = nineteenthIcon;
        this.twentiethIcon = twentiethIcon;
        this.headerRowOne = headerRowOne;
        this.headerRowTwo = headerRowTwo;
        this.headerRowThree = headerRowThree;
        this.headerRowFour = headerRowFour;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
        this.ninthText = ninthText;
        this.tenthText = tenthText;
        this.eleventhText = eleventhText;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers get the layout's top
     * element without a cast. For a binding made by bind, this is the same object as
     * contentLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Creates a new view tree from LayoutIds.itemCpRankHeader and binds it, so each call yields
     * new views and a new binding. parent may be null only while attachToParent is false; with
     * attachToParent true, addView is called on parent, and a null parent throws
     * NullPointerException.
     */
    @NonNull
    public static ItemCpRankHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets LayoutInflater use parent to create layout
        // params suited to it. The call returns the layout's own root rather than parent, and that
        // root is what bind needs for its ConstraintLayout cast.
        View root = inflater.inflate(LayoutIds.itemCpRankHeader, parent, false);
        // The view is added before bind runs, so if bind then throws because a view is missing,
        // the new tree is already in parent and stays there.
        if (attachToParent) parent.addView(root);
        // Passing the inflated root rather than parent limits every child lookup to the new tree,
        // so views elsewhere in parent with matching ids are never picked up.
        return bind(root);
    }

    /**
     * Each lookup is nested inside the null check of the one before it, so the checks run in a
     * fixed order. The first lookup that returns null skips every later one, and control drops out
     * of all the braces to the throw at the end. The constructor is reached only when all 41 views
     * were found. Nothing is cached: calling bind twice on the same view repeats every lookup and
     * returns two separate bindings pointing at the same views.
     */
    @NonNull
    public static ItemCpRankHeaderBinding bind(@NonNull View rootView) {
        // Declared outside the nested blocks and reassigned right before each lookup. When the
        // chain stops, id still holds the constant whose lookup returned null, which is exactly
        // what the final throw reports.
        int id;
        // Runs before any lookup and before id is first assigned, so a root of another view type
        // ends bind with ClassCastException, not the missing-view message.
        ConstraintLayout root = (ConstraintLayout) rootView;
        id = ViewIds.rankFrame;
        // ViewBindings.findChildViewById searches the children of rootView and their descendants
        // for a view with this id and returns null when none matches. Every if below treats that
        // null as its signal to stop.
        FrameLayout rankFrame = ViewBindings.findChildViewById(rootView, id);
        // Example: a layout without ViewIds.rankFrame fails this first test with id still equal to
        // ViewIds.rankFrame. None of the remaining 40 lookups run, and the exception names that
        // id.
        if (rankFrame != null) {
            id = ViewIds.medalFrame;
            FrameLayout medalFrame = ViewBindings.findChildViewById(rootView, id);
            if (medalFrame != null) {
                id = ViewIds.badgeFrame;
                FrameLayout badgeFrame = ViewBindings.findChildViewById(rootView, id);
                if (badgeFrame != null) {
                    id = ViewIds.avatarFrame;
                    FrameLayout avatarFrame = ViewBindings.findChildViewById(rootView, id);
                    if (avatarFrame != null) {
                        id = ViewIds.levelFrame;
                        FrameLayout levelFrame = ViewBindings.findChildViewById(rootView, id);
                        if (levelFrame != null) {
                            id = ViewIds.crownFrame;
                            FrameLayout crownFrame = ViewBindings.findChildViewById(rootView, id);
                            if (crownFrame != null) {
                                // Icons are looked up only after all six frames were found.
                                // Example: a layout missing both crownFrame and firstIcon makes
                                // bind report crownFrame alone, because the chain stops at the
                                // first gap in this order and never reaches the firstIcon lookup.
                                id = ViewIds.firstIcon;
                                ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
                                if (firstIcon != null) {
                                    id = ViewIds.secondIcon;
                                    ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
                                    if (secondIcon != null) {
                                        id = ViewIds.thirdIcon;
                                        ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
                                        if (thirdIcon != null) {
                                            id = ViewIds.fourthIcon;
                                            ImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
                                            if (fourthIcon != null) {
                                                id = ViewIds.fifthIcon;
                                                ImageView fifthIcon = ViewBindings.findChildViewById(rootView, id);
                                                if (fifthIcon != null) {
                                                    id = ViewIds.sixthIcon;
                                                    ImageView sixthIcon = ViewBindings.findChildViewById(rootView, id);
                                                    if (sixthIcon != null) {
                                                        id = ViewIds.seventhIcon;
                                                        ImageView seventhIcon = ViewBindings.findChildViewById(rootView, id);
                                                        if (seventhIcon != null) {
                                                            id = ViewIds.eighthIcon;
                                                            ImageView eighthIcon = ViewBindings.findChildViewById(rootView, id);
                                                            if (eighthIcon != null) {
                                                                id = ViewIds.ninthIcon;
                                                                ImageView ninthIcon = ViewBindings.findChildViewById(rootView, id);
                                                                if (ninthIcon != null) {
                                                                    id = ViewIds.tenthIcon;
                                                                    ImageView tenthIcon = ViewBindings.findChildViewById(rootView, id);
                                                                    if (tenthIcon != null) {
                                                                        id = ViewIds.eleventhIcon;
                                                                        ImageView eleventhIcon = ViewBindings.findChildViewById(rootView, id);
                                                                        if (eleventhIcon != null) {
                                                                            id = ViewIds.twelfthIcon;
                                                                            ImageView twelfthIcon = ViewBindings.findChildViewById(rootView, id);
                                                                            if (twelfthIcon != null) {
                                                                                id = ViewIds.thirteenthIcon;
                                                                                ImageView thirteenthIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                if (thirteenthIcon != null) {
                                                                                    id = ViewIds.fourteenthIcon;
                                                                                    ImageView fourteenthIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (fourteenthIcon != null) {
                                                                                        id = ViewIds.fifteenthIcon;
                                                                                        ImageView fifteenthIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (fifteenthIcon != null) {
                                                                                            id = ViewIds.sixteenthIcon;
                                                                                            ImageView sixteenthIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (sixteenthIcon != null) {
                                                                                                id = ViewIds.seventeenthIcon;
                                                                                                ImageView seventeenthIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (seventeenthIcon != null) {
                                                                                                    id = ViewIds.eighteenthIcon;
                                                                                                    ImageView eighteenthIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (eighteenthIcon != null) {
                                                                                                        id = ViewIds.nineteenthIcon;
                                                                                                        ImageView nineteenthIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (nineteenthIcon != null) {
                                                                                                            id = ViewIds.twentiethIcon;
                                                                                                            ImageView twentiethIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                                            // twentiethIcon is the last ImageView lookup, and
                                                                                                            // its block encloses all row and text lookups. A
                                                                                                            // layout without this icon fails before any of the
                                                                                                            // 15 later views is checked.
                                                                                                            if (twentiethIcon != null) {
                                                                                                                // The row lookups follow the twentieth icon. Moving
                                                                                                                // these blocks would change which id is reported
                                                                                                                // when several views are missing at once, but not
                                                                                                                // whether bind succeeds or fails.
                                                                                                                id = ViewIds.headerRowOne;
                                                                                                                LinearLayout headerRowOne = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (headerRowOne != null) {
                                                                                                                    id = ViewIds.headerRowTwo;
                                                                                                                    LinearLayout headerRowTwo = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (headerRowTwo != null) {
                                                                                                                        id = ViewIds.headerRowThree;
                                                                                                                        LinearLayout headerRowThree = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (headerRowThree != null) {
                                                                                                                            id = ViewIds.headerRowFour;
                                                                                                                            LinearLayout headerRowFour = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (headerRowFour != null) {
                                                                                                                                // Text lookups come last, after all six frames,
                                                                                                                                // twenty icons and four rows were found.
                                                                                                                                id = ViewIds.firstText;
                                                                                                                                TextView firstText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (firstText != null) {
                                                                                                                                    id = ViewIds.secondText;
                                                                                                                                    TextView secondText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (secondText != null) {
                                                                                                                                        id = ViewIds.thirdText;
                                                                                                                                        TextView thirdText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (thirdText != null) {
                                                                                                                                            id = ViewIds.fourthText;
                                                                                                                                            TextView fourthText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (fourthText != null) {
                                                                                                                                                id = ViewIds.fifthText;
                                                                                                                                                TextView fifthText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (fifthText != null) {
                                                                                                                                                    id = ViewIds.sixthText;
                                                                                                                                                    TextView sixthText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (sixthText != null) {
                                                                                                                                                        id = ViewIds.seventhText;
                                                                                                                                                        TextView seventhText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (seventhText != null) {
                                                                                                                                                            id = ViewIds.eighthText;
                                                                                                                                                            TextView eighthText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (eighthText != null) {
                                                                                                                                                                id = ViewIds.ninthText;
                                                                                                                                                                TextView ninthText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (ninthText != null) {
                                                                                                                                                                    id = ViewIds.tenthText;
                                                                                                                                                                    TextView tenthText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    // Example: with every view present except tenthText,
                                                                                                                                                                    // the 39 lookups before it succeed and this test
                                                                                                                                                                    // fails. id holds ViewIds.tenthText, and
                                                                                                                                                                    // eleventhText is never looked up even if it exists.
                                                                                                                                                                    if (tenthText != null) {
                                                                                                                                                                        id = ViewIds.eleventhText;
                                                                                                                                                                        TextView eleventhText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (eleventhText != null) {
                                                                                                                                                                            // The only return in bind, reached only when all 41
                                                                                                                                                                            // locals are non-null. root is passed twice, filling
                                                                                                                                                                            // both the root and contentLayout parameters with
                                                                                                                                                                            // the single cast rootView; the rest follow the
                                                                                                                                                                            // field order exactly.
                                                                                                                                                                            return new ItemCpRankHeaderBinding(root, root, rankFrame, medalFrame, badgeFrame, avatarFrame, levelFrame, crownFrame, firstIcon, secondIcon, thirdIcon, fourthIcon, fifthIcon, sixthIcon, seventhIcon, eighthIcon, ninthIcon, tenthIcon, eleventhIcon, twelfthIcon, thirteenthIcon, fourteenthIcon, fifteenthIcon, sixteenthIcon, seventeenthIcon, eighteenthIcon, nineteenthIcon, twentiethIcon, headerRowOne, headerRowTwo, headerRowThree, headerRowFour, firstText, secondText, thirdText, fourthText, fifthText, sixthText, seventhText, eighthText, ninthText, tenthText, eleventhText);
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
        // Reached whenever any lookup returned null. getResourceName turns the stored id into the
        // resource's full name in package:type/entry form, so the message is the fixed prefix
        // followed by that name. If the id does not belong to a known resource, getResourceName
        // itself throws Resources.NotFoundException instead. The exception is a
        // NullPointerException although nothing was dereferenced, so callers that catch by type
        // must catch that class to handle a missing view.
        throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
    }
}
