/*
 * Gives typed access to the views of a layout whose root is a ConstraintLayout: an edit text, many
 * image buttons, panels, containers, two recycler views, a barrier, a record button and several
 * text views. bind is the only factory and takes a view that was already inflated elsewhere. It
 * looks up every child in a fixed order, casting each result to its field's type, and returns a
 * binding only when all are found. The first missing id stops the lookup and becomes a resource
 * name inside a NullPointerException. The root is held twice, as rootView and as contentLayout.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.msg.msg_api.view.AudioRecordButton;
import com.daltavia.core.uikit.emoji.view.UiKitEmojiconGifEditText;

import app.liveroom.ids.ResourceIds;

public final class MsgViewMessageInputBinding implements ViewBinding {
    /**
     * The root passed to bind. getRoot returns it, and contentLayout refers to the same object.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A constraint Barrier is a virtual helper that positions other views, yet it is looked up and
     * must exist like any other child.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final ImageView voiceIcon;

    @NonNull
    public final FrameLayout inputContainer;

    @NonNull
    public final FrameLayout moreContainer;

    @NonNull
    public final FrameLayout recordContainer;

    /**
     * The view under this id must be this custom class or a subclass, or bind throws
     * ClassCastException.
     */
    @NonNull
    public final AudioRecordButton audioRecordButton;

    /**
     * The view under this id must be this edit text class or a subclass, or bind throws
     * ClassCastException.
     */
    @NonNull
    public final UiKitEmojiconGifEditText inputEditText;

    @NonNull
    public final ImageView emojiButton;

    @NonNull
    public final LinearLayout toolbarLayout;

    /**
     * Declared as Button, unlike the ImageView actions around it, so the layout must place a
     * Button or a subclass under this id.
     */
    @NonNull
    public final Button sendButton;

    @NonNull
    public final ImageView photoButton;

    @NonNull
    public final ImageView cameraButton;

    @NonNull
    public final ImageView videoButton;

    @NonNull
    public final ImageView giftButton;

    @NonNull
    public final ImageView redPacketButton;

    @NonNull
    public final ImageView locationButton;

    @NonNull
    public final ImageView fileButton;

    @NonNull
    public final ImageView micButton;

    @NonNull
    public final ImageView keyboardButton;

    @NonNull
    public final ImageView addButton;

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final LinearLayout moreMenuPanel;

    @NonNull
    public final LinearLayout emojiPanel;

    /**
     * Not looked up by id: bind fills it with the root itself, so in a binding made by bind it
     * always equals rootView.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final LinearLayout actionPanel;

    @NonNull
    public final ConstraintLayout recordLayout;

    /**
     * The RecyclerView fields hold only the views; nothing here sets adapters or layout managers.
     */
    @NonNull
    public final RecyclerView emojiRecycler;

    @NonNull
    public final RecyclerView moreRecycler;

    @NonNull
    public final TextView recordHintText;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView hintText;

    public MsgViewMessageInputBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier barrier, @NonNull ImageView voiceIcon,
            @NonNull FrameLayout inputContainer, @NonNull FrameLayout moreContainer,
            @NonNull FrameLayout recordContainer, @NonNull AudioRecordButton audioRecordButton,
            @NonNull UiKitEmojiconGifEditText inputEditText, @NonNull ImageView emojiButton,
            @NonNull LinearLayout toolbarLayout, @NonNull Button sendButton,
            @NonNull ImageView photoButton, @NonNull ImageView cameraButton,
            @NonNull ImageView videoButton, @NonNull ImageView giftButton,
            @NonNull ImageView redPacketButton, @NonNull ImageView locationButton,
            @NonNull ImageView fileButton, @NonNull ImageView micButton,
            @NonNull ImageView keyboardButton, @NonNull ImageView addButton,
            @NonNull LinearLayout leftPanel, @NonNull LinearLayout moreMenuPanel,
            @NonNull LinearLayout emojiPanel, @NonNull ConstraintLayout contentLayout,
            @NonNull ConstraintLayout bottomLayout, @NonNull LinearLayout actionPanel,
            @NonNull ConstraintLayout recordLayout, @NonNull RecyclerView emojiRecycler,
            @NonNull RecyclerView moreRecycler, @NonNull TextView recordHintText,
            @NonNull TextView cancelText, @NonNull TextView timeText, @NonNull TextView titleText,
            @NonNull TextView tipText, @NonNull TextView countText, @NonNull TextView nameText,
            @NonNull TextView hintText) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.voiceIcon = voiceIcon;
        this.inputContainer = inputContainer;
        this.moreContainer = moreContainer;
        this.recordContainer = recordContainer;
        this.audioRecordButton = audioRecordButton;
        this.inputEditText = inputEditText;
        this.emojiButton = emojiButton;
        this.toolbarLayout = toolbarLayout;
        this.sendButton = sendButton;
        this.photoButton = photoButton;
        this.cameraButton = cameraButton;
        this.videoButton = videoButton;
        this.giftButton = giftButton;
        this.redPacketButton = redPacketButton;
        this.locationButton = locationButton;
        this.fileButton = fileButton;
        this.micButton = micButton;
        this.keyboardButton = keyboardButton;
        this.addButton = addButton;
        this.leftPanel = leftPanel;
        this.moreMenuPanel = moreMenuPanel;
        this.emojiPanel = emojiPanel;
        this.contentLayout = contentLayout;
        this.bottomLayout = bottomLayout;
        this.actionPanel = actionPanel;
        this.recordLayout = recordLayout;
        this.emojiRecycler = emojiRecycler;
        this.moreRecycler = moreRecycler;
        this.recordHintText = recordHintText;
        this.cancelText = cancelText;
        this.timeText = timeText;
        this.titleText = titleText;
        this.tipText = tipText;
        this.countText = countText;
        this.nameText = nameText;
        this.hintText = hintText;
    }

    /**
     * Returns the root as a ConstraintLayout rather than View, narrowing the ViewBinding return
     * type.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Needs a view already inflated from the matching layout. It searches only that view's
     * descendants and builds nothing until every lookup succeeds.
     */
    @NonNull
    public static MsgViewMessageInputBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Every break skips the return and falls through to the throw below. The only other way
        // out of the block is returning a complete binding.
        missingId: {
            // Example: if the barrier is found but the view under the next id is not, id holds
            // that next id when the break fires, and the message names it.
            id = ResourceIds.resourceId2131296483;
            // findChildViewById is generic, so this assignment performs the cast to Barrier. A
            // view of another type under this id throws ClassCastException here instead of
            // reaching the missing-id path.
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = ResourceIds.resourceId2131296619;
            ImageView voiceIcon = ViewBindings.findChildViewById(rootView, id);
            if (voiceIcon == null) {
                break missingId;
            }

            id = ResourceIds.resourceId2131297246;
            // FrameLayout containers are matched the same way, and any FrameLayout subclass under
            // these ids is accepted.
            FrameLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
            if (inputContainer == null) {
                break missingId;
            }

            id = ResourceIds.resourceId2131297383;
            FrameLayout moreContainer = ViewBindings.findChildViewById(rootView, id);
            if (moreContainer == null) {
                break missingId;
            }

            id = ResourceIds.resourceId2131297395;
            FrameLayout recordContainer = ViewBindings.findChildViewById(rootView, id);
            if (recordContainer == null) {
                break missingId;
            }

            id = ResourceIds.resourceId2131297796;
            // The same cast rule applies to the custom record button, so a plain view placed under
            // this id would fail here.
            AudioRecordButton audioRecordButton = ViewBindings.findChildViewById(rootView, id);
            if (audioRecordButton == null) {
                break missingId;
            }

            id = ResourceIds.resourceId2131297798;
            UiKitEmojiconGifEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
            if (inputEditText == null) {
                break missingId;
            }

            id = ResourceIds.resourceId2131297799;
            ImageView emojiButton = ViewBindings.findChildViewById(rootView, id);
            if (emojiButton == null) {
                break missingId;
            }

            id = ResourceIds.resourceId2131297801;
            // LinearLayout lookups accept any LinearLayout subclass; a ConstraintLayout under this
            // id would fail the cast.
            LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = ResourceIds.resourceId2131297802;
            // Cast to Button at assignment. An ImageButton here would fail, since ImageButton is
            // not a Button.
            Button sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }

            id = ResourceIds.resourceId2131298041;
            ImageView photoButton = ViewBindings.findChildViewById(rootView, id);
            if (photoButton == null) {
                break missingId;
            }

            id = ResourceIds.resourceId2131298044;
            ImageView cameraButton = ViewBindings.findChildViewById(rootView, id);
            if (cameraButton == null) {
                break missingId;
            }

            id = ResourceIds.resourceId2131298045;
            ImageView videoButton = ViewBindings.findChildViewById(rootView, id);
            if (videoButton == null) {
                break missingId;
            }

            id = ResourceIds.resourceId2131298069;
            ImageView giftButton = ViewBindings.findChildViewById(rootView, id);
            if (giftButton == null) {
                break missingId;
            }

            id = ResourceIds.resourceId2131298189;
            ImageView redPacketButton = ViewBindings.findChildViewById(rootView, id);
            if (redPacketButton == null) {
                break missingId;
            }

            id = ResourceIds.resourceId2131298321;
            ImageView locationButton = ViewBindings.findChildViewById(rootView, id);
            if (locationButton == null) {
                break missingId;
            }

            id = ResourceIds.resourceId2131298323;
            ImageView fileButton = ViewBindings.findChildViewById(rootView, id);
            if (fileButton == null) {
                break missingId;
            }

            id = ResourceIds.resourceId2131298430;
            ImageView micButton = ViewBindings.findChildViewById(rootView, id);
            if (micButton == null) {
                break missingId;
            }

            id = ResourceIds.resourceId2131298947;
            ImageView keyboardButton = ViewBindings.findChildViewById(rootView, id);
            if (keyboardButton == null) {
                break missingId;
            }

            id = ResourceIds.resourceId2131298948;
            ImageView addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            id = ResourceIds.resourceId2131299083;
            LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }

            id = ResourceIds.resourceId2131299137;
            LinearLayout moreMenuPanel = ViewBindings.findChildViewById(rootView, id);
            if (moreMenuPanel == null) {
                break missingId;
            }

            id = ResourceIds.resourceId2131299141;
            LinearLayout emojiPanel = ViewBindings.findChildViewById(rootView, id);
            if (emojiPanel == null) {
                break missingId;
            }

            // findChildViewById only searches below the root, so the root cannot be found by id
            // and is cast instead. A root that is not a ConstraintLayout throws ClassCastException
            // here, after the earlier lookups have already passed.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = ResourceIds.resourceId2131299379;
            // This ConstraintLayout is a descendant distinct from the root, unlike contentLayout.
            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = ResourceIds.resourceId2131299528;
            LinearLayout actionPanel = ViewBindings.findChildViewById(rootView, id);
            if (actionPanel == null) {
                break missingId;
            }

            id = ResourceIds.resourceId2131300028;
            ConstraintLayout recordLayout = ViewBindings.findChildViewById(rootView, id);
            if (recordLayout == null) {
                break missingId;
            }

            id = ResourceIds.resourceId2131300542;
            // Found only if it sits somewhere below the root; a RecyclerView elsewhere in the
            // window with the same id is not seen.
            RecyclerView emojiRecycler = ViewBindings.findChildViewById(rootView, id);
            if (emojiRecycler == null) {
                break missingId;
            }

            id = ResourceIds.resourceId2131300646;
            // Example: if both recycler ids exist but sit under different parents, both are still
            // found, since the search covers every depth below the root.
            RecyclerView moreRecycler = ViewBindings.findChildViewById(rootView, id);
            if (moreRecycler == null) {
                break missingId;
            }

            id = ResourceIds.resourceId2131301287;
            TextView recordHintText = ViewBindings.findChildViewById(rootView, id);
            if (recordHintText == null) {
                break missingId;
            }

            id = ResourceIds.resourceId2131301288;
            TextView cancelText = ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            id = ResourceIds.resourceId2131301683;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = ResourceIds.resourceId2131301686;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.resourceId2131302142;
            // Ids need not be unique in the layout. The search goes child by child and returns the
            // first match, so a duplicate id later in the tree is ignored.
            TextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            id = ResourceIds.resourceId2131302143;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = ResourceIds.resourceId2131302611;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means all required children were found.
            id = ResourceIds.resourceId2131302617;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            // The root is passed in effect twice: once cast here as rootView and once as
            // contentLayout from the earlier cast.
            return new MsgViewMessageInputBinding((ConstraintLayout) rootView, barrier, voiceIcon,
                    inputContainer, moreContainer, recordContainer, audioRecordButton, inputEditText,
                    emojiButton, toolbarLayout, sendButton, photoButton, cameraButton, videoButton,
                    giftButton, redPacketButton, locationButton, fileButton, micButton,
                    keyboardButton, addButton, leftPanel, moreMenuPanel, emojiPanel, contentLayout,
                    bottomLayout, actionPanel, recordLayout, emojiRecycler, moreRecycler,
                    recordHintText, cancelText, timeText, titleText, tipText, countText, nameText,
                    hintText);
        }
        // getResources on the root resolves the id into its package:type/entry name. An id unknown
        // to those resources would throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // A caller that wants to handle a mismatched layout must catch NullPointerException, the
        // type thrown here. Its message is the fixed prefix followed by the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
