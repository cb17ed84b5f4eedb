/*
 * Binds an inflated layout whose root is a RelativeLayout to typed final references for twenty of
 * its descendant views, so callers use fields instead of repeated id lookups. The static bind
 * method searches beneath the given root for each id in a fixed order. It stops at the first id it
 * cannot resolve and throws with that id's resource name. Otherwise it passes the root and every
 * found view to the constructor, which only stores them. getRoot later returns that same root, and
 * five of the bound views are the custom top views imported from the view package.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.msg.msg_api.view.TopBossLingView;
import com.cydanix.msg.msg_api.view.TopCpMatchRoomView;
import com.cydanix.msg.msg_api.view.TopFollowMeView;
import com.cydanix.msg.msg_api.view.TopNotifyEncounterView;
import com.cydanix.msg.msg_api.view.TopRecomCpRoomView;

import app.liveroom.ids.ResourceIds;

/**
 * Implementing ViewBinding lets code that accepts any binding read the root through getRoot. Every
 * field is final and set once in the constructor, so an instance never switches to different views
 * after it is created.
 */
public final class MsgViewTopFollowBinding implements ViewBinding {
    @NonNull
    public final TopBossLingView bossLingView;
    @NonNull
    public final ImageView icTop;
    /**
     * Found under the id layout_cp_match_room and cast straight to its custom class, like the
     * other four custom-typed fields. A layout that puts a different view type under that id fails
     * with ClassCastException inside bind, not later at use.
     */
    @NonNull
    public final TopCpMatchRoomView layoutCpMatchRoom;
    @NonNull
    public final TopFollowMeView layoutFollowMe;
    @NonNull
    public final FrameLayout layoutFrameTopContainer;
    @NonNull
    public final RelativeLayout layoutRoot;
    @NonNull
    public final TopNotifyEncounterView notifyEncounterView;
    /**
     * Not searched for by id: it is the view passed to bind, cast to RelativeLayout.
     * findChildViewById only looks below that view.
     */
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final TopRecomCpRoomView topRecomCpView;
    /**
     * Container under view_user_action. The seven viewUserAction* views are looked up separately
     * from the same root, so bind requires them to sit somewhere beneath the root, not necessarily
     * inside this container.
     */
    @NonNull
    public final RelativeLayout viewUserAction;
    @NonNull
    public final TextView viewUserActionAction;
    @NonNull
    public final TextView viewUserActionContent;
    @NonNull
    public final ImageView viewUserActionContentHeadPlus;
    @NonNull
    public final TextView viewUserActionExtraTip;
    @NonNull
    public final ImageView viewUserActionImg;
    @NonNull
    public final TextView viewUserActionLabel;
    @NonNull
    public final TextView viewUserActionName;
    /**
     * Container under view_user_finished_count_down. Its three viewUserFinished* companions are
     * likewise found from the root, not from this container.
     */
    @NonNull
    public final RelativeLayout viewUserFinishedCountDown;
    @NonNull
    public final TextView viewUserFinishedLeftValue;
    @NonNull
    public final TextView viewUserFinishedRightValue;
    @NonNull
    public final TextView viewUserFinishedTip;

    /**
     * Only stores references and checks nothing. Its parameter order differs from the field order:
     * the view_user_action texts come before their container, then the finished group, then the
     * five custom views. bind passes arguments by position, so any reorder here must be mirrored
     * in the call at the end of bind. Many parameters share a type, so a swap still compiles and
     * silently binds the wrong view to a field.
     */
    public MsgViewTopFollowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icTop, @NonNull FrameLayout layoutFrameTopContainer, @NonNull RelativeLayout layoutRoot, @NonNull TextView viewUserActionAction, @NonNull TextView viewUserActionContent, @NonNull ImageView viewUserActionContentHeadPlus, @NonNull TextView viewUserActionExtraTip, @NonNull RelativeLayout viewUserAction, @NonNull TextView viewUserActionLabel, @NonNull ImageView viewUserActionImg, @NonNull TextView viewUserActionName, @NonNull RelativeLayout viewUserFinishedCountDown, @NonNull TextView viewUserFinishedLeftValue, @NonNull TextView viewUserFinishedRightValue, @NonNull TextView viewUserFinishedTip, @NonNull TopCpMatchRoomView layoutCpMatchRoom, @NonNull TopFollowMeView layoutFollowMe, @NonNull TopBossLingView bossLingView, @NonNull TopNotifyEncounterView notifyEncounterView, @NonNull TopRecomCpRoomView topRecomCpView) {
        this.rootView = rootView;
        this.icTop = icTop;
        this.layoutFrameTopContainer = layoutFrameTopContainer;
        this.layoutRoot = layoutRoot;
        this.layoutCpMatchRoom = layoutCpMatchRoom;
        this.layoutFollowMe = layoutFollowMe;
        this.bossLingView = bossLingView;
        this.notifyEncounterView = notifyEncounterView;
        this.topRecomCpView = topRecomCpView;
        this.viewUserAction = viewUserAction;
        this.viewUserActionAction = viewUserActionAction;
        this.viewUserActionContent = viewUserActionContent;
        this.viewUserActionContentHeadPlus = viewUserActionContentHeadPlus;
        this.viewUserActionExtraTip = viewUserActionExtraTip;
        this.viewUserActionLabel = viewUserActionLabel;
        this.viewUserActionImg = viewUserActionImg;
        this.viewUserActionName = viewUserActionName;
        this.viewUserFinishedCountDown = viewUserFinishedCountDown;
        this.viewUserFinishedLeftValue = viewUserFinishedLeftValue;
        this.viewUserFinishedRightValue = viewUserFinishedRightValue;
        this.viewUserFinishedTip = viewUserFinishedTip;
    }

    @NonNull
    public static MsgViewTopFollowBinding bind(@NonNull View view) {
        // id is reassigned before every lookup and left untouched when a lookup fails, so after a
        // failure it still holds the id that was missing. For example, if ic_top is found but
        // layout_frame_top_container is not, the nested ifs fall through with id equal to the
        // frame container's id, and the final message names that view.
        int id = ResourceIds.ic_top;
        // findChildViewById returns null when no descendant of view carries this id. The cast
        // throws ClassCastException if a view of another type has the id.
        ImageView icTop = (ImageView) ViewBindings.findChildViewById(view, id);
        if (icTop != null) {
            id = ResourceIds.layout_frame_top_container;
            FrameLayout layoutFrameTopContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (layoutFrameTopContainer != null) {
                id = ResourceIds.layout_root;
                RelativeLayout layoutRoot = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                if (layoutRoot != null) {
                    id = ResourceIds.view_user_action_action;
                    TextView viewUserActionAction = (TextView) ViewBindings.findChildViewById(view, id);
                    if (viewUserActionAction != null) {
                        id = ResourceIds.view_user_action_content;
                        TextView viewUserActionContent = (TextView) ViewBindings.findChildViewById(view, id);
                        if (viewUserActionContent != null) {
                            id = ResourceIds.view_user_action_content_head_plus;
                            ImageView viewUserActionContentHeadPlus = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (viewUserActionContentHeadPlus != null) {
                                id = ResourceIds.view_user_action_extra_tip;
                                TextView viewUserActionExtraTip = (TextView) ViewBindings.findChildViewById(view, id);
                                if (viewUserActionExtraTip != null) {
                                    // The view_user_action container is checked after four of its
                                    // named siblings. The order of lookups only changes which
                                    // missing id is reported first, not whether binding succeeds.
                                    id = ResourceIds.view_user_action;
                                    RelativeLayout viewUserAction = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                    if (viewUserAction != null) {
                                        id = ResourceIds.view_user_action_label;
                                        TextView viewUserActionLabel = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (viewUserActionLabel != null) {
                                            id = ResourceIds.view_user_action_img;
                                            ImageView viewUserActionImg = (ImageView) ViewBindings.findChildViewById(view, id);
                                            if (viewUserActionImg != null) {
                                                id = ResourceIds.view_user_action_name;
                                                TextView viewUserActionName = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (viewUserActionName != null) {
                                                    id = ResourceIds.view_user_finished_count_down;
                                                    RelativeLayout viewUserFinishedCountDown = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                    if (viewUserFinishedCountDown != null) {
                                                        id = ResourceIds.view_user_finished_left_value;
                                                        TextView viewUserFinishedLeftValue = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (viewUserFinishedLeftValue != null) {
                                                            id = ResourceIds.view_user_finished_right_value;
                                                            TextView viewUserFinishedRightValue = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (viewUserFinishedRightValue != null) {
                                                                id = ResourceIds.view_user_finished_tip;
                                                                TextView viewUserFinishedTip = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (viewUserFinishedTip != null) {
                                                                    id = ResourceIds.layout_cp_match_room;
                                                                    TopCpMatchRoomView layoutCpMatchRoom = (TopCpMatchRoomView) ViewBindings.findChildViewById(view, id);
                                                                    if (layoutCpMatchRoom != null) {
                                                                        id = ResourceIds.layout_follow_me;
                                                                        TopFollowMeView layoutFollowMe = (TopFollowMeView) ViewBindings.findChildViewById(view, id);
                                                                        if (layoutFollowMe != null) {
                                                                            id = ResourceIds.bossLingView;
                                                                            TopBossLingView bossLingView = (TopBossLingView) ViewBindings.findChildViewById(view, id);
                                                                            if (bossLingView != null) {
                                                                                id = ResourceIds.notifyEncounterView;
                                                                                TopNotifyEncounterView notifyEncounterView = (TopNotifyEncounterView) ViewBindings.findChildViewById(view, id);
                                                                                if (notifyEncounterView != null) {
                                                                                    // Last of the twenty lookups. Control reaches the
                                                                                    // return below only when every id has resolved to a
                                                                                    // non-null view.
                                                                                    id = ResourceIds.topRecomCpView;
                                                                                    TopRecomCpRoomView topRecomCpView = (TopRecomCpRoomView) ViewBindings.findChildViewById(view, id);
                                                                                    if (topRecomCpView != null) {
                                                                                        // The root itself is cast to RelativeLayout here, so
                                                                                        // a layout with another root type fails with
                                                                                        // ClassCastException even after all children were
                                                                                        // found. The arguments follow the constructor's
                                                                                        // parameter order, not the field order.
                                                                                        return new MsgViewTopFollowBinding((RelativeLayout) view, icTop, layoutFrameTopContainer, layoutRoot, viewUserActionAction, viewUserActionContent, viewUserActionContentHeadPlus, viewUserActionExtraTip, viewUserAction, viewUserActionLabel, viewUserActionImg, viewUserActionName, viewUserFinishedCountDown, viewUserFinishedLeftValue, viewUserFinishedRightValue, viewUserFinishedTip, layoutCpMatchRoom, layoutFollowMe, bossLingView, notifyEncounterView, topRecomCpView);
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
        // The nested ifs have no else branches, so any null lookup falls through to this line.
        // getResourceName turns the int id held in id into its full resource name from the view's
        // Resources, so the message identifies the missing view by name rather than by number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the reference bind received as its argument, with no new lookup.
        return this.rootView;
    }
}
