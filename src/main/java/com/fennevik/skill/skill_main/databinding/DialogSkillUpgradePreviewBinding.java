/*
 * Binds the skill upgrade preview dialog layout to typed fields. inflate builds the view tree and
 * passes its root to bind, which finds thirty-five child views by id, checks that each is present
 * and casts it to its expected widget type. bind then hands them to the constructor. The root
 * itself is cast to ConstraintLayout and stored twice, as rootLayout and contentLayout. Any absent
 * child stops bind with a NullPointerException naming that id, so bind returns a binding only once
 * every child has been found.
 */
package com.fennevik.skill.skill_main.databinding;

import res.LayoutResIds;
import res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.gtv.GiftTransparentVideoViewV2;

public final class DialogSkillUpgradePreviewBinding implements ViewBinding {

    /**
     * Same object as rootLayout: bind casts the root view itself to ConstraintLayout and passes it
     * to the constructor both as the first argument and in the contentLayout slot.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView costText;

    @NonNull
    public final TextView countText;

    /**
     * Typed as plain View, so bind accepts whatever widget class the layout places under
     * dividerViewId without a cast.
     */
    @NonNull
    public final View dividerView;

    /**
     * Custom video view from the uikit module; bind casts the found child to this class, so the
     * layout must declare this type or a subclass under giftVideoViewId, or a ClassCastException
     * follows.
     */
    @NonNull
    public final GiftTransparentVideoViewV2 giftVideoView;

    /**
     * The twelve infoText fields come from infoText1Id to infoText12Id and are looked up in that
     * numeric order in bind.
     */
    @NonNull
    public final TextView infoText1;

    @NonNull
    public final TextView infoText2;

    @NonNull
    public final TextView infoText3;

    @NonNull
    public final TextView infoText4;

    @NonNull
    public final TextView infoText5;

    @NonNull
    public final TextView infoText6;

    @NonNull
    public final TextView infoText7;

    @NonNull
    public final TextView infoText8;

    @NonNull
    public final TextView infoText9;

    @NonNull
    public final TextView infoText10;

    @NonNull
    public final TextView infoText11;

    @NonNull
    public final TextView infoText12;

    /**
     * leftPanel and rightPanel are cast to LinearLayout in bind, so changing their container type
     * in the layout means changing these fields as well.
     */
    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final TextView nextText;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final LinearLayout rightPanel;

    /**
     * Root of the inflated tree, returned by getRoot; it is the same object as contentLayout.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Found by imageIcon1Id rather than an id named after this field; the same id backs closeIcon
     * in DialogSkillRewardBinding, and each bind resolves it only within its own root's tree.
     */
    @NonNull
    public final ImageView skillIcon1;

    /**
     * Fields sit in name order, which puts 10 to 13 before 2; the constructor and bind use numeric
     * order instead, so match a field to its lookup by name, not by position.
     */
    @NonNull
    public final ImageView skillIcon10;

    @NonNull
    public final ImageView skillIcon11;

    @NonNull
    public final ImageView skillIcon12;

    /**
     * Found by imageIcon2Id, the id DialogSkillRewardBinding uses for arrowIcon, while skillIcon2
     * to skillIcon12 use their own numbered ids.
     */
    @NonNull
    public final ImageView skillIcon13;

    @NonNull
    public final ImageView skillIcon2;

    @NonNull
    public final ImageView skillIcon3;

    @NonNull
    public final ImageView skillIcon4;

    @NonNull
    public final ImageView skillIcon5;

    @NonNull
    public final ImageView skillIcon6;

    @NonNull
    public final ImageView skillIcon7;

    @NonNull
    public final ImageView skillIcon8;

    @NonNull
    public final ImageView skillIcon9;

    /**
     * bind only checks that this RecyclerView exists; this class sets no adapter or layout manager
     * on it.
     */
    @NonNull
    public final RecyclerView skillList;

    @NonNull
    public final TextView tagText;

    /**
     * Parameter order follows the lookup order in bind, not the field order. With this many
     * TextView and ImageView parameters of the same type, swapping two arguments still compiles
     * and silently binds the wrong views.
     */
    public DialogSkillUpgradePreviewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView costText, @NonNull GiftTransparentVideoViewV2 giftVideoView, @NonNull ImageView skillIcon1, @NonNull ImageView skillIcon2, @NonNull ImageView skillIcon3, @NonNull ImageView skillIcon4, @NonNull ImageView skillIcon5, @NonNull ImageView skillIcon6, @NonNull ImageView skillIcon7, @NonNull ImageView skillIcon8, @NonNull ImageView skillIcon9, @NonNull ImageView skillIcon10, @NonNull ImageView skillIcon11, @NonNull ImageView skillIcon12, @NonNull ImageView skillIcon13, @NonNull LinearLayout leftPanel, @NonNull LinearLayout rightPanel, @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView skillList, @NonNull TextView countText, @NonNull TextView nextText, @NonNull TextView noteText, @NonNull TextView tagText, @NonNull TextView infoText1, @NonNull TextView infoText2, @NonNull TextView infoText3, @NonNull TextView infoText4, @NonNull TextView infoText5, @NonNull TextView infoText6, @NonNull TextView infoText7, @NonNull TextView infoText8, @NonNull TextView infoText9, @NonNull TextView infoText10, @NonNull TextView infoText11, @NonNull TextView infoText12, @NonNull View dividerView) {
        // The first parameter is the root; the contentLayout parameter receives the same object
        // from bind.
        this.rootLayout = rootView;
        this.costText = costText;
        this.giftVideoView = giftVideoView;
        this.skillIcon1 = skillIcon1;
        this.skillIcon2 = skillIcon2;
        this.skillIcon3 = skillIcon3;
        this.skillIcon4 = skillIcon4;
        this.skillIcon5 = skillIcon5;
        this.skillIcon6 = skillIcon6;
        this.skillIcon7 = skillIcon7;
        this.skillIcon8 = skillIcon8;
        this.skillIcon9 = skillIcon9;
        this.skillIcon10 = skillIcon10;
        this.skillIcon11 = skillIcon11;
        this.skillIcon12 = skillIcon12;
        this.skillIcon13 = skillIcon13;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.contentLayout = contentLayout;
        this.skillList = skillList;
        this.countText = countText;
        this.nextText = nextText;
        this.noteText = noteText;
        this.tagText = tagText;
        this.infoText1 = infoText1;
        this.infoText2 = infoText2;
        this.infoText3 = infoText3;
        this.infoText4 = infoText4;
        this.infoText5 = infoText5;
        this.infoText6 = infoText6;
        this.infoText7 = infoText7;
        this.infoText8 = infoText8;
        this.infoText9 = infoText9;
        this.infoText10 = infoText10;
        this.infoText11 = infoText11;
        this.infoText12 = infoText12;
        this.dividerView = dividerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root that bind cast, which is also exposed as contentLayout.
        return this.rootLayout;
    }

    @NonNull
    public static DialogSkillUpgradePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false gives the root layout params from
        // parent without adding it; the add, if wanted, happens by hand below.
        View rootView = inflater.inflate(LayoutResIds.dialogSkillUpgradePreview, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(rootView);
        }
        // bind runs after any add, so a layout lacking a required child throws only after its root
        // has already been placed in parent.
        return bind(rootView);
    }

    @NonNull
    public static DialogSkillUpgradePreviewBinding bind(@NonNull View rootView) {
        // Each lookup follows one pattern: find by id under rootView, and on null build the
        // message from the id's resource name and throw. Checks stop at the first absent child, so
        // the message names only that id even if later ones are absent too.
        TextView costText = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.costTextId);
        if (costText == null) {
            String missingId = rootView.getResources().getResourceName(ViewIds.costTextId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast checks the type as well as presence: a view of another class under this id
        // throws ClassCastException, not the NullPointerException used for absence.
        GiftTransparentVideoViewV2 giftVideoView = (GiftTransparentVideoViewV2) ViewBindings.findChildViewById(rootView, ViewIds.giftVideoViewId);
        if (giftVideoView == null) {
            String missingId2 = rootView.getResources().getResourceName(ViewIds.giftVideoViewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
        }
        // First icon borrows imageIcon1Id; skillIcon2 to skillIcon12 that follow use ids named
        // after their fields.
        ImageView skillIcon1 = (ImageView) ViewBindings.findChildViewById(rootView, ViewIds.imageIcon1Id);
        if (skillIcon1 == null) {
            String missingId3 = rootView.getResources().getResourceName(ViewIds.imageIcon1Id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId3));
        }
        ImageView skillIcon2 = (ImageView) ViewBindings.findChildViewById(rootView, ViewIds.skillIcon2Id);
        if (skillIcon2 == null) {
            String missingId4 = rootView.getResources().getResourceName(ViewIds.skillIcon2Id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId4));
        }
        ImageView skillIcon3 = (ImageView) ViewBindings.findChildViewById(rootView, ViewIds.skillIcon3Id);
        if (skillIcon3 == null) {
            String missingId5 = rootView.getResources().getResourceName(ViewIds.skillIcon3Id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId5));
        }
        ImageView skillIcon4 = (ImageView) ViewBindings.findChildViewById(rootView, ViewIds.skillIcon4Id);
        if (skillIcon4 == null) {
            String missingId6 = rootView.getResources().getResourceName(ViewIds.skillIcon4Id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId6));
        }
        ImageView skillIcon5 = (ImageView) ViewBindings.findChildViewById(rootView, ViewIds.skillIcon5Id);
        if (skillIcon5 == null) {
            String missingId7 = rootView.getResources().getResourceName(ViewIds.skillIcon5Id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId7));
        }
        ImageView skillIcon6 = (ImageView) ViewBindings.findChildViewById(rootView, ViewIds.skillIcon6Id);
        if (skillIcon6 == null) {
            String missingId8 = rootView.getResources().getResourceName(ViewIds.skillIcon6Id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId8));
        }
        ImageView skillIcon7 = (ImageView) ViewBindings.findChildViewById(rootView, ViewIds.skillIcon7Id);
        if (skillIcon7 == null) {
            String missingId9 = rootView.getResources().getResourceName(ViewIds.skillIcon7Id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId9));
        }
        ImageView skillIcon8 = (ImageView) ViewBindings.findChildViewById(rootView, ViewIds.skillIcon8Id);
        if (skillIcon8 == null) {
            String missingId10 = rootView.getResources().getResourceName(ViewIds.skillIcon8Id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId10));
        }
        ImageView skillIcon9 = (ImageView) ViewBindings.findChildViewById(rootView, ViewIds.skillIcon9Id);
        if (skillIcon9 == null) {
            String missingId11 = rootView.getResources().getResourceName(ViewIds.skillIcon9Id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId11));
        }
        ImageView skillIcon10 = (ImageView) ViewBindings.findChildViewById(rootView, ViewIds.skillIcon10Id);
        if (skillIcon10 == null) {
            String missingId12 = rootView.getResources().getResourceName(ViewIds.skillIcon10Id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId12));
        }
        ImageView skillIcon11 = (ImageView) ViewBindings.findChildViewById(rootView, ViewIds.skillIcon11Id);
        if (skillIcon11 == null) {
            String missingId13 = rootView.getResources().getResourceName(ViewIds.skillIcon11Id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId13));
        }
        ImageView skillIcon12 = (ImageView) ViewBindings.findChildViewById(rootView, ViewIds.skillIcon12Id);
        if (skillIcon12 == null) {
            String missingId14 = rootView.getResources().getResourceName(ViewIds.skillIcon12Id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId14));
        }
        // Last icon borrows imageIcon2Id, the other id shared with DialogSkillRewardBinding.
        ImageView skillIcon13 = (ImageView) ViewBindings.findChildViewById(rootView, ViewIds.imageIcon2Id);
        if (skillIcon13 == null) {
            String missingId15 = rootView.getResources().getResourceName(ViewIds.imageIcon2Id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId15));
        }
        // The seventeenth lookup; both panels must be LinearLayout instances under these ids.
        LinearLayout leftPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, ViewIds.leftPanelId);
        if (leftPanel == null) {
            String missingId16 = rootView.getResources().getResourceName(ViewIds.leftPanelId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId16));
        }
        LinearLayout rightPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, ViewIds.rightPanelId);
        if (rightPanel == null) {
            String missingId17 = rootView.getResources().getResourceName(ViewIds.rightPanelId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId17));
        }
        // No lookup or null check here, since contentLayout is the root itself. A root of any
        // other class fails with ClassCastException only after the seventeen earlier children have
        // passed.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;
        // Lookups resume here for the remaining eighteen children, through the divider.
        RecyclerView skillList = (RecyclerView) ViewBindings.findChildViewById(rootView, ViewIds.skillListId);
        if (skillList == null) {
            String missingId18 = rootView.getResources().getResourceName(ViewIds.skillListId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId18));
        }
        TextView countText = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.countTextId);
        if (countText == null) {
            String missingId19 = rootView.getResources().getResourceName(ViewIds.countTextId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId19));
        }
        TextView nextText = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.nextTextId);
        if (nextText == null) {
            String missingId20 = rootView.getResources().getResourceName(ViewIds.nextTextId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId20));
        }
        TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.noteTextId);
        if (noteText == null) {
            String missingId21 = rootView.getResources().getResourceName(ViewIds.noteTextId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId21));
        }
        TextView tagText = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.tagTextId);
        if (tagText == null) {
            String missingId22 = rootView.getResources().getResourceName(ViewIds.tagTextId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId22));
        }
        // infoText1 to infoText12 are fetched in numeric order; if the layout lacks one, bind
        // throws at the lowest absent number.
        TextView infoText1 = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.infoText1Id);
        if (infoText1 == null) {
            String missingId23 = rootView.getResources().getResourceName(ViewIds.infoText1Id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId23));
        }
        TextView infoText2 = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.infoText2Id);
        if (infoText2 == null) {
            String missingId24 = rootView.getResources().getResourceName(ViewIds.infoText2Id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId24));
        }
        TextView infoText3 = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.infoText3Id);
        if (infoText3 == null) {
            String missingId25 = rootView.getResources().getResourceName(ViewIds.infoText3Id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId25));
        }
        TextView infoText4 = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.infoText4Id);
        if (infoText4 == null) {
            String missingId26 = rootView.getResources().getResourceName(ViewIds.infoText4Id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId26));
        }
        TextView infoText5 = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.infoText5Id);
        if (infoText5 == null) {
            String missingId27 = rootView.getResources().getResourceName(ViewIds.infoText5Id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId27));
        }
        TextView infoText6 = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.infoText6Id);
        if (infoText6 == null) {
            String missingId28 = rootView.getResources().getResourceName(ViewIds.infoText6Id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId28));
        }
        TextView infoText7 = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.infoText7Id);
        if (infoText7 == null) {
            String missingId29 = rootView.getResources().getResourceName(ViewIds.infoText7Id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId29));
        }
        TextView infoText8 = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.infoText8Id);
        if (infoText8 == null) {
            String missingId30 = rootView.getResources().getResourceName(ViewIds.infoText8Id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId30));
        }
        TextView infoText9 = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.infoText9Id);
        if (infoText9 == null) {
            String missingId31 = rootView.getResources().getResourceName(ViewIds.infoText9Id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId31));
        }
        TextView infoText10 = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.infoText10Id);
        if (infoText10 == null) {
            String missingId32 = rootView.getResources().getResourceName(ViewIds.infoText10Id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId32));
        }
        TextView infoText11 = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.infoText11Id);
        if (infoText11 == null) {
            String missingId33 = rootView.getResources().getResourceName(ViewIds.infoText11Id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId33));
        }
        TextView infoText12 = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.infoText12Id);
        if (infoText12 == null) {
            String missingId34 = rootView.getResources().getResourceName(ViewIds.infoText12Id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId34));
        }
        // Last lookup; unlike the others it needs no cast because the field is a plain View.
        View dividerView = ViewBindings.findChildViewById(rootView, ViewIds.dividerViewId);
        if (dividerView == null) {
            String missingId35 = rootView.getResources().getResourceName(ViewIds.dividerViewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId35));
        }
        // contentLayout is passed twice, first as the root and again in its own slot, so getRoot
        // and the contentLayout field give the same view.
        return new DialogSkillUpgradePreviewBinding(contentLayout, costText, giftVideoView, skillIcon1, skillIcon2, skillIcon3, skillIcon4, skillIcon5, skillIcon6, skillIcon7, skillIcon8, skillIcon9, skillIcon10, skillIcon11, skillIcon12, skillIcon13, leftPanel, rightPanel, contentLayout, skillList, countText, nextText, noteText, tagText, infoText1, infoText2, infoText3, infoText4, infoText5, infoText6, infoText7, infoText8, infoText9, infoText10, infoText11, infoText12, dividerView);
    }
}
