/*
 * Binds the views of the family management screen, whose root is a LinearLayout, so callers get
 * typed references instead of calling findViewById by hand. A caller either inflates the layout
 * through inflate, which hands the new tree to bind, or passes an existing tree to bind directly.
 * bind looks up each required view by an ID held in DranoLorApiConstants, in a fixed order, and
 * stops at the first one that is absent, throwing with that view's resource name. Only when every
 * lookup succeeds does it call the constructor. The constructor then also looks up two extra views
 * whose absence is tolerated.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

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

import com.google.android.material.imageview.ShapeableImageView;
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.family.view.FamilyLevelView;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitTitleBar;

public final class FragmentFamilyManageBinding implements ViewBinding {
    /**
     * The root of the inflated tree, returned by getRoot; bind casts the view it receives to this
     * type.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final ImageView inviteIcon;

    @NonNull
    public final ImageView shareIcon;

    @NonNull
    public final ImageView editIcon;

    @NonNull
    public final ImageView deleteIcon;

    @NonNull
    public final ImageView moreIcon;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ImageView helpIcon;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ImageView settingsIcon;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout memberLayout;

    @NonNull
    public final ConstraintLayout levelLayout;

    @NonNull
    public final ConstraintLayout noticeLayout;

    @NonNull
    public final ConstraintLayout rankLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final ConstraintLayout panelLayout;

    @NonNull
    public final ConstraintLayout actionLayout;

    @NonNull
    public final RecyclerView memberList;

    @NonNull
    public final UiKitTitleBar titleBar;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView idText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView levelText;

    @NonNull
    public final TextView incomeText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView numberText;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView hintText;

    /**
     * Custom view for the family level, found under levelViewId as the last lookup in bind.
     */
    @NonNull
    public final FamilyLevelView levelView;

    /** Views under the names the screen reads (added; aliases point at the same view). */
    public final View leagueLayout;
    public final ImageView joinWayIcon;

    public FragmentFamilyManageBinding(@NonNull LinearLayout rootLayout,
                                       @NonNull ShapeableImageView avatarImage,
                                       @NonNull ImageView inviteIcon,
                                       @NonNull ImageView shareIcon,
                                       @NonNull ImageView editIcon,
                                       @NonNull ImageView deleteIcon,
                                       @NonNull ImageView moreIcon,
                                       @NonNull ImageView searchIcon,
                                       @NonNull ImageView closeIcon,
                                       @NonNull ImageView helpIcon,
                                       @NonNull ImageView backIcon,
                                       @NonNull ImageView settingsIcon,
                                       @NonNull ConstraintLayout headerLayout,
                                       @NonNull ConstraintLayout memberLayout,
                                       @NonNull ConstraintLayout levelLayout,
                                       @NonNull ConstraintLayout noticeLayout,
                                       @NonNull ConstraintLayout rankLayout,
                                       @NonNull ConstraintLayout contentLayout,
                                       @NonNull ConstraintLayout bottomLayout,
                                       @NonNull ConstraintLayout panelLayout,
                                       @NonNull ConstraintLayout actionLayout,
                                       @NonNull RecyclerView memberList,
                                       @NonNull UiKitTitleBar titleBar,
                                       @NonNull TextView nameText,
                                       @NonNull TextView idText,
                                       @NonNull TextView countText,
                                       @NonNull TextView levelText,
                                       @NonNull TextView incomeText,
                                       @NonNull TextView dateText,
                                       @NonNull TextView statusText,
                                       @NonNull TextView numberText,
                                       @NonNull TextView descText,
                                       @NonNull TextView tipText,
                                       @NonNull TextView titleText,
                                       @NonNull TextView subtitleText,
                                       @NonNull TextView valueText,
                                       @NonNull TextView hintText,
                                       @NonNull FamilyLevelView levelView) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.inviteIcon = inviteIcon;
        this.shareIcon = shareIcon;
        this.editIcon = editIcon;
        this.deleteIcon = deleteIcon;
        this.moreIcon = moreIcon;
        this.searchIcon = searchIcon;
        this.closeIcon = closeIcon;
        this.helpIcon = helpIcon;
        this.backIcon = backIcon;
        this.settingsIcon = settingsIcon;
        this.headerLayout = headerLayout;
        this.memberLayout = memberLayout;
        this.levelLayout = levelLayout;
        this.noticeLayout = noticeLayout;
        this.rankLayout = rankLayout;
        this.contentLayout = contentLayout;
        this.bottomLayout = bottomLayout;
        this.panelLayout = panelLayout;
        this.actionLayout = actionLayout;
        this.memberList = memberList;
        this.titleBar = titleBar;
        this.nameText = nameText;
        this.idText = idText;
        this.countText = countText;
        this.levelText = levelText;
        this.incomeText = incomeText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.numberText = numberText;
        this.descText = descText;
        this.tipText = tipText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.hintText = hintText;
        this.levelView = levelView;
        // These two lookups use IDs from the com.fennevik R class rather than
        // DranoLorApiConstants, and their results are never checked. A layout without
        // league_layout or join_way_icon still binds, and the matching field is left null, so
        // readers of these fields must handle null.
        this.leagueLayout = ViewBindings.findChildViewById(rootLayout, com.fennevik.R.id.league_layout);
        this.joinWayIcon = ViewBindings.findChildViewById(rootLayout, com.fennevik.R.id.join_way_icon);
    }

    /**
     * Satisfies ViewBinding by returning the LinearLayout root that bind received.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates the management layout and binds it in one step. parent may be null only when
     * attachToParent is false, because the attach step calls parent.addView.
     */
    @NonNull
    public static FragmentFamilyManageBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater create layout params from the
        // parent without attaching. The view is attached only on the line below, so the root
        // passed to bind is always the layout's own root and not the parent.
        View root = inflater.inflate(ResourceIds2.layoutFamilyManage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing required view makes this throw, so a partly bound object is never returned
        // from inflate.
        return bind(root);
    }

    /**
     * Looks up the required views under rootView in declaration order and returns a binding only
     * when all of them are found. Otherwise it throws a NullPointerException that names the first
     * missing ID.
     */
    @NonNull
    public static FragmentFamilyManageBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that, after a break, it still holds the ID of the
        // lookup that failed, for the error message at the end.
        int id;
        // Each failed lookup breaks out of this block and skips the return, so control falls
        // through to the throw below. The block never completes normally, because its last
        // statement returns.
        missingId:
        {
            // The order of these lookups decides which ID is reported. For example, if avatarImage
            // is found but inviteIcon is not, id holds inviteIconId at the break, and the message
            // names that resource even when later views are missing too.
            id = DranoLorApiConstants.avatarImageId;
            // ViewBindings.findChildViewById searches the children of rootView, so an ID on
            // rootView itself would not be matched here.
            ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = DranoLorApiConstants.inviteIconId;
            ImageView inviteIcon = ViewBindings.findChildViewById(rootView, id);
            if (inviteIcon == null) {
                break missingId;
            }

            id = DranoLorApiConstants.shareIconId;
            ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
            if (shareIcon == null) {
                break missingId;
            }

            id = DranoLorApiConstants.editIconId;
            ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
            if (editIcon == null) {
                break missingId;
            }

            id = DranoLorApiConstants.deleteIconId;
            ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
            if (deleteIcon == null) {
                break missingId;
            }

            id = DranoLorApiConstants.moreIconId;
            ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
            if (moreIcon == null) {
                break missingId;
            }

            id = DranoLorApiConstants.searchIconId;
            ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            id = DranoLorApiConstants.closeIconId;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = DranoLorApiConstants.helpIconId;
            ImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
            if (helpIcon == null) {
                break missingId;
            }

            id = DranoLorApiConstants.backIconId;
            ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = DranoLorApiConstants.settingsIconId;
            ImageView settingsIcon = ViewBindings.findChildViewById(rootView, id);
            if (settingsIcon == null) {
                break missingId;
            }

            // From here the lookups move from icons to the ConstraintLayout sections. Each is
            // found by ID alone, so a view of a different class under that ID would fail at the
            // assignment cast rather than at the null check.
            id = DranoLorApiConstants.headerLayoutId;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = DranoLorApiConstants.memberLayoutId;
            ConstraintLayout memberLayout = ViewBindings.findChildViewById(rootView, id);
            if (memberLayout == null) {
                break missingId;
            }

            id = DranoLorApiConstants.levelLayoutId;
            ConstraintLayout levelLayout = ViewBindings.findChildViewById(rootView, id);
            if (levelLayout == null) {
                break missingId;
            }

            id = DranoLorApiConstants.noticeLayoutId;
            ConstraintLayout noticeLayout = ViewBindings.findChildViewById(rootView, id);
            if (noticeLayout == null) {
                break missingId;
            }

            id = DranoLorApiConstants.rankLayoutId;
            ConstraintLayout rankLayout = ViewBindings.findChildViewById(rootView, id);
            if (rankLayout == null) {
                break missingId;
            }

            id = DranoLorApiConstants.contentLayoutId;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = DranoLorApiConstants.bottomLayoutId;
            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = DranoLorApiConstants.panelLayoutId;
            ConstraintLayout panelLayout = ViewBindings.findChildViewById(rootView, id);
            if (panelLayout == null) {
                break missingId;
            }

            id = DranoLorApiConstants.actionLayoutId;
            ConstraintLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionLayout == null) {
                break missingId;
            }

            // The member RecyclerView is only bound here; no adapter or layout manager is set in
            // this class.
            id = DranoLorApiConstants.memberListId;
            RecyclerView memberList = ViewBindings.findChildViewById(rootView, id);
            if (memberList == null) {
                break missingId;
            }

            // UiKitTitleBar is a custom view type, so the layout must declare that class under
            // titleBarId for this cast to succeed.
            id = DranoLorApiConstants.titleBarId;
            UiKitTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The TextView lookups follow in the same order as the constructor parameters, which
            // keeps the final call easy to check against the signature.
            id = DranoLorApiConstants.nameTextId;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.idTextId;
            TextView idText = ViewBindings.findChildViewById(rootView, id);
            if (idText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.countTextId;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.levelTextId;
            TextView levelText = ViewBindings.findChildViewById(rootView, id);
            if (levelText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.incomeTextId;
            TextView incomeText = ViewBindings.findChildViewById(rootView, id);
            if (incomeText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.dateTextId;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.statusTextId;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.numberTextId;
            TextView numberText = ViewBindings.findChildViewById(rootView, id);
            if (numberText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.descTextId;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.tipTextId;
            TextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.titleTextId;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.subtitleTextId;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.valueTextId;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.hintTextId;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            // This is the last required lookup. Passing it means every @NonNull field of the
            // binding has a non-null view.
            id = DranoLorApiConstants.levelViewId;
            FamilyLevelView levelView = ViewBindings.findChildViewById(rootView, id);
            if (levelView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout, which happens
            // when bind is given a tree from another layout. The two optional views are not listed
            // because the constructor looks them up itself.
            return new FragmentFamilyManageBinding((LinearLayout) rootView, avatarImage, inviteIcon,
                    shareIcon, editIcon, deleteIcon, moreIcon, searchIcon, closeIcon, helpIcon,
                    backIcon, settingsIcon, headerLayout, memberLayout, levelLayout, noticeLayout,
                    rankLayout, contentLayout, bottomLayout, panelLayout, actionLayout, memberList,
                    titleBar, nameText, idText, countText, levelText, incomeText, dateText, statusText,
                    numberText, descText, tipText, titleText, subtitleText, valueText, hintText,
                    levelView);
        }
        // Reached only through a break, with id holding the failed ID. getResourceName throws
        // Resources.NotFoundException if that ID has no resource entry, which would replace the
        // intended exception.
        String resourceName = rootView.getResources().getResourceName(id);
        // A NullPointerException rather than a custom type, so callers catching it see the
        // resource name of the missing view in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
