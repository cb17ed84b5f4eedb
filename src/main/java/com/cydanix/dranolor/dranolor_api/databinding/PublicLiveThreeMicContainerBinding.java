/*
 * Binds the children of the public_live_three_mic_container layout to typed fields so callers
 * reach each view without their own lookups. inflate builds the layout without attaching it,
 * optionally adds it to the given parent, and then passes the tree to bind. bind looks up every
 * required child by id in a fixed order and stops at the first one it cannot find. Only when all
 * lookups succeed does it call the constructor, after which it fills the two non-final room6 image
 * fields. A missing child ends in a NullPointerException that names the resource, so a returned
 * binding holds a non-null view in every field.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import com.cydanix.dranolor.dranolor_api.R;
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

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.cydanix.dranolor.dranolor_api.view.PublicLiveIntimacyConnectView;
import com.cydanix.dranolor.dranolor_api.view.PublicLiveMaleRedPackageProgressView;
import com.cydanix.dranolor.dranolor_api.view.PublicLiveMicAvatarView;
import com.cydanix.dranolor.dranolor_api.view.PublicLiveMicItemView;
import com.cydanix.dranolor.dranolor_api.view.PublicLiveMicSvgaExpressionView;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

/**
 * Instances normally come from bind, either directly or through inflate. The constructor is
 * public, so a caller can also build one itself. Such a caller must supply every view in the
 * declared order and must set ivAddLeftBgRoom6 and ivAddRightBgRoom6 afterwards, because the
 * constructor never assigns them and leaves them null.
 */
public final class PublicLiveThreeMicContainerBinding implements ViewBinding {
    /**
     * Root of the bound tree and the value getRoot returns. bind receives it as a plain View and
     * casts it to ConstraintLayout only after every child lookup has succeeded. A layout whose
     * root is another type therefore fails with ClassCastException at construction time, and only
     * if all children were found first.
     */
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * First view bind resolves. Field order here follows the order of the lookups and of the
     * constructor parameters. Adding a view means changing the field list, the parameter list, the
     * assignment block, the lookup sequence and the constructor call together, in matching
     * positions. Many neighbouring parameters share a type, so a misplaced argument still compiles
     * and silently binds the wrong view.
     */
    @NonNull
    public final FrameLayout slotFrame1;
    /**
     * One of three PublicLiveMicAvatarView fields, numbered 1 to 3 and looked up one after
     * another. Because the found view is assigned to this custom type, a view with the matching id
     * but a different class makes bind throw ClassCastException rather than the missing-view
     * error.
     */
    @NonNull
    public final PublicLiveMicAvatarView micAvatarView1;
    @NonNull
    public final PublicLiveMicAvatarView micAvatarView2;
    @NonNull
    public final PublicLiveMicAvatarView micAvatarView3;
    /**
     * A nested ConstraintLayout found anywhere below the root. The lookup calls findViewById on
     * each child of the root, so the search covers the whole subtree, not just direct children.
     */
    @NonNull
    public final ConstraintLayout constraintLayout1;
    @NonNull
    public final ConstraintLayout constraintLayout2;
    /**
     * The UiKitSVGAImageView fields are numbered 0 to 6 but not looked up in numeric order.
     * Numbers 1 to 6 take their ids from DranoLorApiConstants. svgaEffectView0 uses R.id and is
     * resolved near the very end, just before micLayoutTwo. The numbers therefore say nothing
     * about when a failure occurs.
     */
    @NonNull
    public final UiKitSVGAImageView svgaEffectView1;
    /**
     * decorImage1 and decorImage2 are resolved right after svgaEffectView1 and before the run of
     * slot frames. A failure on either means the root, the three avatar views and both nested
     * constraint layouts were already found.
     */
    @NonNull
    public final ImageView decorImage1;
    @NonNull
    public final ImageView decorImage2;
    /**
     * slotFrame1 to slotFrame9 are all FrameLayouts, but their lookups are split. Frame 1 is the
     * very first lookup; frames 2 to 6 follow the decor images; frame 7 follows
     * intimacyConnectView1; and frames 8 and 9 follow the badge images. An error naming a later
     * frame means every earlier lookup in bind already succeeded.
     */
    @NonNull
    public final FrameLayout slotFrame2;
    @NonNull
    public final FrameLayout slotFrame3;
    @NonNull
    public final FrameLayout slotFrame4;
    @NonNull
    public final FrameLayout slotFrame5;
    @NonNull
    public final FrameLayout slotFrame6;
    /**
     * There are three numbered PublicLiveIntimacyConnectView fields plus an unnumbered
     * intimacyConnectView. The numbered ones use DranoLorApiConstants ids and the unnumbered one
     * uses R.id.intimacy_connect_view. Each is looked up on its own and each must be found for
     * bind to succeed.
     */
    @NonNull
    public final PublicLiveIntimacyConnectView intimacyConnectView1;
    @NonNull
    public final FrameLayout slotFrame7;
    /**
     * micItemView1 to micItemView3 take their ids from DranoLorApiConstants, while micItemView4 to
     * micItemView6 use R.id. smallMic4 to smallMic6 and the three blackRoom avatars are also
     * PublicLiveMicItemView. Twelve fields therefore share this type, and the compiler cannot
     * catch two of them passed to the constructor in swapped order.
     */
    @NonNull
    public final PublicLiveMicItemView micItemView1;
    @NonNull
    public final PublicLiveMicItemView micItemView2;
    @NonNull
    public final PublicLiveMicItemView micItemView3;
    /**
     * micIconImage1 through micIconImage26 are plain ImageViews looked up one after another in
     * bind. Any ImageView or subclass carrying the right id satisfies the assignment, so for these
     * fields only absence, not type, makes a lookup fail.
     */
    @NonNull
    public final ImageView micIconImage1;
    @NonNull
    public final ImageView micIconImage2;
    @NonNull
    public final ImageView micIconImage3;
    @NonNull
    public final ImageView micIconImage4;
    @NonNull
    public final ImageView micIconImage5;
    @NonNull
    public final ImageView micIconImage6;
    @NonNull
    public final ImageView micIconImage7;
    @NonNull
    public final ImageView micIconImage8;
    @NonNull
    public final ImageView micIconImage9;
    @NonNull
    public final ImageView micIconImage10;
    @NonNull
    public final ImageView micIconImage11;
    @NonNull
    public final ImageView micIconImage12;
    @NonNull
    public final ImageView micIconImage13;
    @NonNull
    public final ImageView micIconImage14;
    @NonNull
    public final ImageView micIconImage15;
    @NonNull
    public final ImageView micIconImage16;
    @NonNull
    public final ImageView micIconImage17;
    @NonNull
    public final ImageView micIconImage18;
    @NonNull
    public final ImageView micIconImage19;
    @NonNull
    public final ImageView micIconImage20;
    @NonNull
    public final ImageView micIconImage21;
    @NonNull
    public final ImageView micIconImage22;
    @NonNull
    public final ImageView micIconImage23;
    @NonNull
    public final ImageView micIconImage24;
    @NonNull
    public final ImageView micIconImage25;
    @NonNull
    public final ImageView micIconImage26;
    /**
     * The State-prefixed layouts come from the uikit stateview package. stateBarLayout1 to
     * stateBarLayout5 are StateLinearLayout, and stateLayout1 and stateLayout2 are
     * StateConstraintLayout. Their lookups are interleaved with plain LinearLayouts, so the
     * declared type of each field must match the class the layout uses for that id, or bind throws
     * ClassCastException.
     */
    @NonNull
    public final StateLinearLayout stateBarLayout1;
    @NonNull
    public final StateConstraintLayout stateLayout1;
    @NonNull
    public final StateConstraintLayout stateLayout2;
    @NonNull
    public final StateLinearLayout stateBarLayout2;
    @NonNull
    public final StateLinearLayout stateBarLayout3;
    @NonNull
    public final StateLinearLayout stateBarLayout4;
    /**
     * Plain LinearLayouts numbered 1 to 6. Numbers 1 to 3 are resolved before stateBarLayout5 and
     * numbers 4 to 6 after it, matching the declaration order here.
     */
    @NonNull
    public final LinearLayout linearLayout1;
    @NonNull
    public final LinearLayout linearLayout2;
    @NonNull
    public final LinearLayout linearLayout3;
    @NonNull
    public final StateLinearLayout stateBarLayout5;
    @NonNull
    public final LinearLayout linearLayout4;
    @NonNull
    public final LinearLayout linearLayout5;
    @NonNull
    public final LinearLayout linearLayout6;
    @NonNull
    public final UiKitSVGAImageView svgaEffectView2;
    /**
     * micBadgeImage1 and micBadgeImage2 sit between svgaEffectView2 and slotFrame8 in the lookup
     * sequence.
     */
    @NonNull
    public final ImageView micBadgeImage1;
    @NonNull
    public final ImageView micBadgeImage2;
    @NonNull
    public final FrameLayout slotFrame8;
    @NonNull
    public final FrameLayout slotFrame9;
    @NonNull
    public final PublicLiveIntimacyConnectView intimacyConnectView2;
    @NonNull
    public final PublicLiveIntimacyConnectView intimacyConnectView3;
    @NonNull
    public final UiKitSVGAImageView svgaEffectView3;
    @NonNull
    public final UiKitSVGAImageView svgaEffectView4;
    @NonNull
    public final UiKitSVGAImageView svgaEffectView5;
    /**
     * PublicLiveMicSvgaExpressionView fields 1 to 3. expressionView1 is resolved before
     * svgaEffectView6, and expressionView2 and expressionView3 after it, so the three are not
     * consecutive.
     */
    @NonNull
    public final PublicLiveMicSvgaExpressionView expressionView1;
    @NonNull
    public final UiKitSVGAImageView svgaEffectView6;
    @NonNull
    public final PublicLiveMicSvgaExpressionView expressionView2;
    @NonNull
    public final PublicLiveMicSvgaExpressionView expressionView3;
    /**
     * labelText1 to labelText27 are TextViews, with the five StateTextView fields placed between
     * them. stateText1 and stateText2 follow labelText9, stateText3 follows labelText17, and
     * stateText4 and stateText5 follow labelText19. The label numbering runs on unbroken around
     * them.
     */
    @NonNull
    public final TextView labelText1;
    @NonNull
    public final TextView labelText2;
    @NonNull
    public final TextView labelText3;
    @NonNull
    public final TextView labelText4;
    @NonNull
    public final TextView labelText5;
    @NonNull
    public final TextView labelText6;
    @NonNull
    public final TextView labelText7;
    @NonNull
    public final TextView labelText8;
    @NonNull
    public final TextView labelText9;
    /**
     * A StateTextView from the uikit stateview package. The lookup assigns to this narrower type,
     * so an ordinary TextView under this id would fail the cast in bind.
     */
    @NonNull
    public final StateTextView stateText1;
    @NonNull
    public final StateTextView stateText2;
    @NonNull
    public final TextView labelText10;
    @NonNull
    public final TextView labelText11;
    @NonNull
    public final TextView labelText12;
    @NonNull
    public final TextView labelText13;
    @NonNull
    public final TextView labelText14;
    @NonNull
    public final TextView labelText15;
    @NonNull
    public final TextView labelText16;
    @NonNull
    public final TextView labelText17;
    @NonNull
    public final StateTextView stateText3;
    @NonNull
    public final TextView labelText18;
    @NonNull
    public final TextView labelText19;
    @NonNull
    public final StateTextView stateText4;
    @NonNull
    public final StateTextView stateText5;
    @NonNull
    public final TextView labelText20;
    @NonNull
    public final TextView labelText21;
    @NonNull
    public final TextView labelText22;
    @NonNull
    public final TextView labelText23;
    @NonNull
    public final TextView labelText24;
    @NonNull
    public final TextView labelText25;
    @NonNull
    public final TextView labelText26;
    @NonNull
    public final TextView labelText27;
    /**
     * Last view whose id comes from DranoLorApiConstants. From topMask onward, bind uses the R.id
     * constants of this package's R class, and the layout itself is named through ResourceIds2.
     */
    @NonNull
    public final PublicLiveMaleRedPackageProgressView redPackageProgress;

    /**
     * Typed as plain View, so any view with this id satisfies the lookup and only its absence can
     * fail it. bottomMask is typed the same way.
     */
    @NonNull
    public final View topMask;

    @NonNull
    public final ImageView maleAvatar;

    @NonNull
    public final ImageView femaleAvatar;

    /**
     * maleEmptySeat, femaleEmptySeat and femaleEmptySeatText are resolved in that order, right
     * after the two avatars.
     */
    @NonNull
    public final ImageView maleEmptySeat;

    @NonNull
    public final ImageView femaleEmptySeat;

    @NonNull
    public final TextView femaleEmptySeatText;

    /**
     * leftAddRelation and its text are resolved before rightAddRelation and its text. All four are
     * required, so a layout that drops one side cannot be bound.
     */
    @NonNull
    public final ImageView leftAddRelation;

    /**
     * Unlike the fields above, this one is neither final nor a constructor parameter. The
     * constructor leaves it null, and bind assigns it only after construction. Since it is public
     * and mutable, other code can also replace it later. A binding made through the public
     * constructor keeps null here until it is set.
     */
    @NonNull
    public ImageView ivAddLeftBgRoom6;

    /**
     * Filled by bind after ivAddLeftBgRoom6. If the left image is missing, this lookup is never
     * reached and the error names the left id instead.
     */
    @NonNull
    public ImageView ivAddRightBgRoom6;

    @NonNull
    public final TextView leftAddRelationText;

    @NonNull
    public final ImageView rightAddRelation;

    @NonNull
    public final TextView rightAddRelationText;

    /**
     * findFriendsButton and findFemaleButton are typed TextView. bind only finds them and does not
     * configure them.
     */
    @NonNull
    public final TextView findFriendsButton;

    @NonNull
    public final TextView findFemaleButton;

    @NonNull
    public final View bottomMask;

    /**
     * smallMic4 to smallMic6 are looked up separately from micItemView4 to micItemView6 even
     * though the numbers match, so each of the six ids must exist.
     */
    @NonNull
    public final PublicLiveMicItemView smallMic4;

    @NonNull
    public final PublicLiveMicItemView smallMic5;

    @NonNull
    public final PublicLiveMicItemView smallMic6;

    /**
     * The three blackRoom avatars are looked up first, then smallBlackRoomMicContainer, so a
     * missing container is reported only after all three avatars were found.
     */
    @NonNull
    public final PublicLiveMicItemView blackRoomAvatarMale;

    @NonNull
    public final PublicLiveMicItemView blackRoomAvatarFemaleLeft;

    @NonNull
    public final PublicLiveMicItemView blackRoomAvatarFemaleRight;

    @NonNull
    public final LinearLayout smallBlackRoomMicContainer;

    @NonNull
    public final ImageView guestsIcon;

    /**
     * femaleSeatImage1 and femaleSeatImage2 come just after guestsIcon and before the unnumbered
     * intimacyConnectView.
     */
    @NonNull
    public final ImageView femaleSeatImage1;

    @NonNull
    public final ImageView femaleSeatImage2;

    @NonNull
    public final PublicLiveIntimacyConnectView intimacyConnectView;

    @NonNull
    public final ImageView micRoseReconnectView;

    /**
     * Another UiKitSVGAImageView, looked up between micRoseReconnectView and micItemView4.
     */
    @NonNull
    public final UiKitSVGAImageView emoticonAnimationView;

    @NonNull
    public final PublicLiveMicItemView micItemView4;

    @NonNull
    public final PublicLiveMicItemView micItemView5;

    @NonNull
    public final PublicLiveMicItemView micItemView6;

    @NonNull
    public final LinearLayout llStarRelation;

    /**
     * clGuests, clGuests1 and clGuests2 are three ConstraintLayouts resolved one after another.
     * hrContainer, star and hrStar follow them in the same order as declared here.
     */
    @NonNull
    public final ConstraintLayout clGuests;

    @NonNull
    public final ConstraintLayout clGuests1;

    @NonNull
    public final ConstraintLayout clGuests2;

    @NonNull
    public final FrameLayout hrContainer;

    @NonNull
    public final ImageView star;

    @NonNull
    public final ImageView hrStar;

    @NonNull
    public final TextView tvGuestsLabel1;

    @NonNull
    public final TextView tvGuestsName1;

    /**
     * The field name ends in uppercase IV while its id is R.id.match_ready_iv. Callers reach the
     * view through the field name.
     */
    @NonNull
    public final ImageView matchReadyIV;

    @NonNull
    public final ImageView innerSettingIv;

    /**
     * guestVoiceColumn, myBodyGuestVoiceColumn and guestsInfoLayout are LinearLayouts.
     * myBodyGuestBodyCl, resolved next, is a ConstraintLayout.
     */
    @NonNull
    public final LinearLayout guestVoiceColumn;

    @NonNull
    public final LinearLayout myBodyGuestVoiceColumn;

    @NonNull
    public final LinearLayout guestsInfoLayout;

    @NonNull
    public final ConstraintLayout myBodyGuestBodyCl;

    /**
     * maleShotSvga, femaleShotSvga, maleAvatarHeartSvga, femaleAvatarHeartSvga, micHeartSvga and
     * svgaEffectView0 are six UiKitSVGAImageView lookups in a row, all using R.id.
     */
    @NonNull
    public final UiKitSVGAImageView maleShotSvga;

    @NonNull
    public final UiKitSVGAImageView femaleShotSvga;

    @NonNull
    public final UiKitSVGAImageView maleAvatarHeartSvga;

    @NonNull
    public final UiKitSVGAImageView femaleAvatarHeartSvga;

    @NonNull
    public final UiKitSVGAImageView micHeartSvga;

    @NonNull
    public final UiKitSVGAImageView svgaEffectView0;

    /**
     * Last constructor parameter and the last lookup before construction. If it is missing, no
     * binding object is ever created.
     */
    @NonNull
    public final ConstraintLayout micLayoutTwo;

    /**
     * Stores each argument in the field of the same name and does nothing else. It performs no
     * null checks, so the NonNull annotations are a contract the caller must keep. The two room6
     * image fields are left null. Arguments are positional, and bind passes them in exactly the
     * declared order.
     */
    public PublicLiveThreeMicContainerBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout slotFrame1,
            @NonNull PublicLiveMicAvatarView micAvatarView1, @NonNull PublicLiveMicAvatarView micAvatarView2,
            @NonNull PublicLiveMicAvatarView micAvatarView3, @NonNull ConstraintLayout constraintLayout1,
            @NonNull ConstraintLayout constraintLayout2, @NonNull UiKitSVGAImageView svgaEffectView1,
            @NonNull ImageView decorImage1, @NonNull ImageView decorImage2, @NonNull FrameLayout slotFrame2,
            @NonNull FrameLayout slotFrame3, @NonNull FrameLayout slotFrame4, @NonNull FrameLayout slotFrame5,
            @NonNull FrameLayout slotFrame6, @NonNull PublicLiveIntimacyConnectView intimacyConnectView1,
            @NonNull FrameLayout slotFrame7, @NonNull PublicLiveMicItemView micItemView1,
            @NonNull PublicLiveMicItemView micItemView2, @NonNull PublicLiveMicItemView micItemView3,
            @NonNull ImageView micIconImage1, @NonNull ImageView micIconImage2, @NonNull ImageView micIconImage3,
            @NonNull ImageView micIconImage4, @NonNull ImageView micIconImage5, @NonNull ImageView micIconImage6,
            @NonNull ImageView micIconImage7, @NonNull ImageView micIconImage8, @NonNull ImageView micIconImage9,
            @NonNull ImageView micIconImage10, @NonNull ImageView micIconImage11, @NonNull ImageView micIconImage12,
            @NonNull ImageView micIconImage13, @NonNull ImageView micIconImage14, @NonNull ImageView micIconImage15,
            @NonNull ImageView micIconImage16, @NonNull ImageView micIconImage17, @NonNull ImageView micIconImage18,
            @NonNull ImageView micIconImage19, @NonNull ImageView micIconImage20, @NonNull ImageView micIconImage21,
            @NonNull ImageView micIconImage22, @NonNull ImageView micIconImage23, @NonNull ImageView micIconImage24,
            @NonNull ImageView micIconImage25, @NonNull ImageView micIconImage26,
            @NonNull StateLinearLayout stateBarLayout1, @NonNull StateConstraintLayout stateLayout1,
            @NonNull StateConstraintLayout stateLayout2, @NonNull StateLinearLayout stateBarLayout2,
            @NonNull StateLinearLayout stateBarLayout3, @NonNull StateLinearLayout stateBarLayout4,
            @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout2,
            @NonNull LinearLayout linearLayout3, @NonNull StateLinearLayout stateBarLayout5,
            @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5,
            @NonNull LinearLayout linearLayout6, @NonNull UiKitSVGAImageView svgaEffectView2,
            @NonNull ImageView micBadgeImage1, @NonNull ImageView micBadgeImage2, @NonNull FrameLayout slotFrame8,
            @NonNull FrameLayout slotFrame9, @NonNull PublicLiveIntimacyConnectView intimacyConnectView2,
            @NonNull PublicLiveIntimacyConnectView intimacyConnectView3, @NonNull UiKitSVGAImageView svgaEffectView3,
            @NonNull UiKitSVGAImageView svgaEffectView4, @NonNull UiKitSVGAImageView svgaEffectView5,
            @NonNull PublicLiveMicSvgaExpressionView expressionView1, @NonNull UiKitSVGAImageView svgaEffectView6,
            @NonNull PublicLiveMicSvgaExpressionView expressionView2,
            @NonNull PublicLiveMicSvgaExpressionView expressionView3, @NonNull TextView labelText1,
            @NonNull TextView labelText2, @NonNull TextView labelText3, @NonNull TextView labelText4,
            @NonNull TextView labelText5, @NonNull TextView labelText6, @NonNull TextView labelText7,
            @NonNull TextView labelText8, @NonNull TextView labelText9, @NonNull StateTextView stateText1,
            @NonNull StateTextView stateText2, @NonNull TextView labelText10, @NonNull TextView labelText11,
            @NonNull TextView labelText12, @NonNull TextView labelText13, @NonNull TextView labelText14,
            @NonNull TextView labelText15, @NonNull TextView labelText16, @NonNull TextView labelText17,
            @NonNull StateTextView stateText3, @NonNull TextView labelText18, @NonNull TextView labelText19,
            @NonNull StateTextView stateText4, @NonNull StateTextView stateText5, @NonNull TextView labelText20,
            @NonNull TextView labelText21, @NonNull TextView labelText22, @NonNull TextView labelText23,
            @NonNull TextView labelText24, @NonNull TextView labelText25, @NonNull TextView labelText26,
            @NonNull TextView labelText27, @NonNull PublicLiveMaleRedPackageProgressView redPackageProgress, @NonNull View topMask, @NonNull ImageView maleAvatar, @NonNull ImageView femaleAvatar, @NonNull ImageView maleEmptySeat, @NonNull ImageView femaleEmptySeat, @NonNull TextView femaleEmptySeatText, @NonNull ImageView leftAddRelation, @NonNull TextView leftAddRelationText, @NonNull ImageView rightAddRelation, @NonNull TextView rightAddRelationText, @NonNull TextView findFriendsButton, @NonNull TextView findFemaleButton, @NonNull View bottomMask, @NonNull PublicLiveMicItemView smallMic4, @NonNull PublicLiveMicItemView smallMic5, @NonNull PublicLiveMicItemView smallMic6, @NonNull PublicLiveMicItemView blackRoomAvatarMale, @NonNull PublicLiveMicItemView blackRoomAvatarFemaleLeft, @NonNull PublicLiveMicItemView blackRoomAvatarFemaleRight, @NonNull LinearLayout smallBlackRoomMicContainer, @NonNull ImageView guestsIcon, @NonNull ImageView femaleSeatImage1, @NonNull ImageView femaleSeatImage2, @NonNull PublicLiveIntimacyConnectView intimacyConnectView, @NonNull ImageView micRoseReconnectView, @NonNull UiKitSVGAImageView emoticonAnimationView, @NonNull PublicLiveMicItemView micItemView4, @NonNull PublicLiveMicItemView micItemView5, @NonNull PublicLiveMicItemView micItemView6, @NonNull LinearLayout llStarRelation, @NonNull ConstraintLayout clGuests, @NonNull ConstraintLayout clGuests1, @NonNull ConstraintLayout clGuests2, @NonNull FrameLayout hrContainer, @NonNull ImageView star, @NonNull ImageView hrStar, @NonNull TextView tvGuestsLabel1, @NonNull TextView tvGuestsName1, @NonNull ImageView matchReadyIV, @NonNull ImageView innerSettingIv, @NonNull LinearLayout guestVoiceColumn, @NonNull LinearLayout myBodyGuestVoiceColumn, @NonNull LinearLayout guestsInfoLayout, @NonNull ConstraintLayout myBodyGuestBodyCl, @NonNull UiKitSVGAImageView maleShotSvga, @NonNull UiKitSVGAImageView femaleShotSvga, @NonNull UiKitSVGAImageView maleAvatarHeartSvga, @NonNull UiKitSVGAImageView femaleAvatarHeartSvga, @NonNull UiKitSVGAImageView micHeartSvga, @NonNull UiKitSVGAImageView svgaEffectView0, @NonNull ConstraintLayout micLayoutTwo) {
        // Plain field stores in declaration order. None of them touch the views themselves, so
        // construction changes nothing in the view tree.
        this.rootView = rootView;
        this.slotFrame1 = slotFrame1;
        this.micAvatarView1 = micAvatarView1;
        this.micAvatarView2 = micAvatarView2;
        this.micAvatarView3 = micAvatarView3;
        this.constraintLayout1 = constraintLayout1;
        this.constraintLayout2 = constraintLayout2;
        this.svgaEffectView1 = svgaEffectView1;
        this.decorImage1 = decorImage1;
        this.decorImage2 = decorImage2;
        this.slotFrame2 = slotFrame2;
        this.slotFrame3 = slotFrame3;
        this.slotFrame4 = slotFrame4;
        this.slotFrame5 = slotFrame5;
        this.slotFrame6 = slotFrame6;
        this.intimacyConnectView1 = intimacyConnectView1;
        this.slotFrame7 = slotFrame7;
        this.micItemView1 = micItemView1;
        this.micItemView2 = micItemView2;
        this.micItemView3 = micItemView3;
        this.micIconImage1 = micIconImage1;
        this.micIconImage2 = micIconImage2;
        this.micIconImage3 = micIconImage3;
        this.micIconImage4 = micIconImage4;
        this.micIconImage5 = micIconImage5;
        this.micIconImage6 = micIconImage6;
        this.micIconImage7 = micIconImage7;
        this.micIconImage8 = micIconImage8;
        this.micIconImage9 = micIconImage9;
        this.micIconImage10 = micIconImage10;
        this.micIconImage11 = micIconImage11;
        this.micIconImage12 = micIconImage12;
        this.micIconImage13 = micIconImage13;
        this.micIconImage14 = micIconImage14;
        this.micIconImage15 = micIconImage15;
        this.micIconImage16 = micIconImage16;
        this.micIconImage17 = micIconImage17;
        this.micIconImage18 = micIconImage18;
        this.micIconImage19 = micIconImage19;
        this.micIconImage20 = micIconImage20;
        this.micIconImage21 = micIconImage21;
        this.micIconImage22 = micIconImage22;
        this.micIconImage23 = micIconImage23;
        this.micIconImage24 = micIconImage24;
        this.micIconImage25 = micIconImage25;
        this.micIconImage26 = micIconImage26;
        this.stateBarLayout1 = stateBarLayout1;
        this.stateLayout1 = stateLayout1;
        this.stateLayout2 = stateLayout2;
        this.stateBarLayout2 = stateBarLayout2;
        this.stateBarLayout3 = stateBarLayout3;
        this.stateBarLayout4 = stateBarLayout4;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.stateBarLayout5 = stateBarLayout5;
        this.linearLayout4 = linearLayout4;
        this.linearLayout5 = linearLayout5;
        this.linearLayout6 = linearLayout6;
        this.svgaEffectView2 = svgaEffectView2;
        this.micBadgeImage1 = micBadgeImage1;
        this.micBadgeImage2 = micBadgeImage2;
        this.slotFrame8 = slotFrame8;
        this.slotFrame9 = slotFrame9;
        this.intimacyConnectView2 = intimacyConnectView2;
        this.intimacyConnectView3 = intimacyConnectView3;
        this.svgaEffectView3 = svgaEffectView3;
        this.svgaEffectView4 = svgaEffectView4;
        this.svgaEffectView5 = svgaEffectView5;
        this.expressionView1 = expressionView1;
        this.svgaEffectView6 = svgaEffectView6;
        this.expressionView2 = expressionView2;
        this.expressionView3 = expressionView3;
        this.labelText1 = labelText1;
        this.labelText2 = labelText2;
        this.labelText3 = labelText3;
        this.labelText4 = labelText4;
        this.labelText5 = labelText5;
        this.labelText6 = labelText6;
        this.labelText7 = labelText7;
        this.labelText8 = labelText8;
        this.labelText9 = labelText9;
        this.stateText1 = stateText1;
        this.stateText2 = stateText2;
        this.labelText10 = labelText10;
        this.labelText11 = labelText11;
        this.labelText12 = labelText12;
        this.labelText13 = labelText13;
        this.labelText14 = labelText14;
        this.labelText15 = labelText15;
        this.labelText16 = labelText16;
        this.labelText17 = labelText17;
        this.stateText3 = stateText3;
        this.labelText18 = labelText18;
        this.labelText19 = labelText19;
        this.stateText4 = stateText4;
        this.stateText5 = stateText5;
        this.labelText20 = labelText20;
        this.labelText21 = labelText21;
        this.labelText22 = labelText22;
        this.labelText23 = labelText23;
        this.labelText24 = labelText24;
        this.labelText25 = labelText25;
        this.labelText26 = labelText26;
        this.labelText27 = labelText27;
        // From here the assignments cover the fields whose ids come from R.id rather than
        // DranoLorApiConstants. Their order still matches the parameter list.
        this.redPackageProgress = redPackageProgress;
        this.topMask = topMask;
        this.maleAvatar = maleAvatar;
        this.femaleAvatar = femaleAvatar;
        this.maleEmptySeat = maleEmptySeat;
        this.femaleEmptySeat = femaleEmptySeat;
        this.femaleEmptySeatText = femaleEmptySeatText;
        this.leftAddRelation = leftAddRelation;
        this.leftAddRelationText = leftAddRelationText;
        this.rightAddRelation = rightAddRelation;
        this.rightAddRelationText = rightAddRelationText;
        this.findFriendsButton = findFriendsButton;
        this.findFemaleButton = findFemaleButton;
        this.bottomMask = bottomMask;
        this.smallMic4 = smallMic4;
        this.smallMic5 = smallMic5;
        this.smallMic6 = smallMic6;
        this.blackRoomAvatarMale = blackRoomAvatarMale;
        this.blackRoomAvatarFemaleLeft = blackRoomAvatarFemaleLeft;
        this.blackRoomAvatarFemaleRight = blackRoomAvatarFemaleRight;
        this.smallBlackRoomMicContainer = smallBlackRoomMicContainer;
        this.guestsIcon = guestsIcon;
        this.femaleSeatImage1 = femaleSeatImage1;
        this.femaleSeatImage2 = femaleSeatImage2;
        this.intimacyConnectView = intimacyConnectView;
        this.micRoseReconnectView = micRoseReconnectView;
        this.emoticonAnimationView = emoticonAnimationView;
        this.micItemView4 = micItemView4;
        this.micItemView5 = micItemView5;
        this.micItemView6 = micItemView6;
        this.llStarRelation = llStarRelation;
        this.clGuests = clGuests;
        this.clGuests1 = clGuests1;
        this.clGuests2 = clGuests2;
        this.hrContainer = hrContainer;
        this.star = star;
        this.hrStar = hrStar;
        this.tvGuestsLabel1 = tvGuestsLabel1;
        this.tvGuestsName1 = tvGuestsName1;
        this.matchReadyIV = matchReadyIV;
        this.innerSettingIv = innerSettingIv;
        this.guestVoiceColumn = guestVoiceColumn;
        this.myBodyGuestVoiceColumn = myBodyGuestVoiceColumn;
        this.guestsInfoLayout = guestsInfoLayout;
        this.myBodyGuestBodyCl = myBodyGuestBodyCl;
        this.maleShotSvga = maleShotSvga;
        this.femaleShotSvga = femaleShotSvga;
        this.maleAvatarHeartSvga = maleAvatarHeartSvga;
        this.femaleAvatarHeartSvga = femaleAvatarHeartSvga;
        this.micHeartSvga = micHeartSvga;
        this.svgaEffectView0 = svgaEffectView0;
        this.micLayoutTwo = micLayoutTwo;
    }

    /**
     * Returns the ConstraintLayout that bind was given, the top of the inflated tree. When inflate
     * ran with attachToParent false, this is the view the caller must add to a parent itself.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Always inflates with attachToRoot false and attaches afterwards, so the layout root is what
     * gets bound and returned whatever attachToParent says. A non-null parent still supplies
     * LayoutParams during inflation without being attached. Passing attachToParent true with a
     * null parent throws NullPointerException at addView, after inflation has already happened.
     */
    @NonNull
    public static PublicLiveThreeMicContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches here. With attachToRoot true, LayoutInflater would return the
        // parent instead of the layout root, and bind would then search the parent's children and
        // cast the parent to ConstraintLayout.
        View view = inflater.inflate(ResourceIds2.public_live_three_mic_container, parent, false);
        // Attaching after inflation keeps the returned view as the layout root. addView appends it
        // as the parent's last child and uses the LayoutParams produced during inflation.
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after attachment. If it throws, the view has already been added to the parent,
        // and nothing here removes it again.
        return bind(view);
    }

    /**
     * Resolves every child by id in a fixed order inside the labeled block missingId. Any null
     * result breaks out of the block and skips construction, so the code after the block runs only
     * on failure. The variable id always holds the id of the lookup just attempted, which lets the
     * error name the first missing view exactly. Only descendants of rootView are searched, so
     * rootView itself never matches, even if its id equals a child's id.
     */
    @NonNull
    public static PublicLiveThreeMicContainerBinding bind(@NonNull View rootView) {
        // Declared outside the block so that its last value is still readable at the throw after
        // the block. A declaration inside missingId would be out of scope there.
        int id;
        // A labeled block, not a loop. break missingId jumps to the first statement after the
        // closing brace, and a successful run never falls off the end because the block ends in a
        // return.
        missingId: {
            // Lookup order decides which id gets reported. Example: if the layout lacks the view
            // for mic_avatar_view_2, slotFrame1 and micAvatarView1 are found, id is then set to
            // DranoLorApiConstants.mic_avatar_view_2, and the lookup returns null. The message
            // names that resource even when later views are missing too.
            id = DranoLorApiConstants.slot_frame_1;
            // findChildViewById returns null when rootView is not a ViewGroup, so a leaf root
            // fails at this first lookup and the error reports the id from
            // DranoLorApiConstants.slot_frame_1.
            FrameLayout slotFrame1 = ViewBindings.findChildViewById(rootView, id);
            if (slotFrame1 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.mic_avatar_view_1;
            // When two descendants share an id, the search visits the root's children in index
            // order and calls findViewById on each. The match inside the earliest child subtree
            // wins, and any later duplicate is ignored.
            PublicLiveMicAvatarView micAvatarView1 = ViewBindings.findChildViewById(rootView, id);
            if (micAvatarView1 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.mic_avatar_view_2;
            PublicLiveMicAvatarView micAvatarView2 = ViewBindings.findChildViewById(rootView, id);
            if (micAvatarView2 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.mic_avatar_view_3;
            PublicLiveMicAvatarView micAvatarView3 = ViewBindings.findChildViewById(rootView, id);
            if (micAvatarView3 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.constraint_layout_1;
            ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout1 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.constraint_layout_2;
            ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout2 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.svga_effect_view_1;
            // The generic return type is inferred from the declared type of the local. The
            // implicit cast is checked at this assignment, so a view of another class under this
            // id throws ClassCastException here rather than the missing-view exception.
            UiKitSVGAImageView svgaEffectView1 = ViewBindings.findChildViewById(rootView, id);
            if (svgaEffectView1 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.decor_image_1;
            ImageView decorImage1 = ViewBindings.findChildViewById(rootView, id);
            if (decorImage1 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.decor_image_2;
            ImageView decorImage2 = ViewBindings.findChildViewById(rootView, id);
            if (decorImage2 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.slot_frame_2;
            FrameLayout slotFrame2 = ViewBindings.findChildViewById(rootView, id);
            if (slotFrame2 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.slot_frame_3;
            FrameLayout slotFrame3 = ViewBindings.findChildViewById(rootView, id);
            if (slotFrame3 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.slot_frame_4;
            FrameLayout slotFrame4 = ViewBindings.findChildViewById(rootView, id);
            if (slotFrame4 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.slot_frame_5;
            FrameLayout slotFrame5 = ViewBindings.findChildViewById(rootView, id);
            if (slotFrame5 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.slot_frame_6;
            FrameLayout slotFrame6 = ViewBindings.findChildViewById(rootView, id);
            if (slotFrame6 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.intimacy_connect_view_1;
            // First of the intimacy connect lookups. intimacyConnectView2 and intimacyConnectView3
            // come much later, after slotFrame9.
            PublicLiveIntimacyConnectView intimacyConnectView1 = ViewBindings.findChildViewById(rootView, id);
            if (intimacyConnectView1 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.slot_frame_7;
            FrameLayout slotFrame7 = ViewBindings.findChildViewById(rootView, id);
            if (slotFrame7 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.mic_item_view_1;
            PublicLiveMicItemView micItemView1 = ViewBindings.findChildViewById(rootView, id);
            if (micItemView1 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.mic_item_view_2;
            PublicLiveMicItemView micItemView2 = ViewBindings.findChildViewById(rootView, id);
            if (micItemView2 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.mic_item_view_3;
            PublicLiveMicItemView micItemView3 = ViewBindings.findChildViewById(rootView, id);
            if (micItemView3 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.mic_icon_image_1;
            // Start of the micIconImage run, which goes from 1 to 26 with no other lookups in
            // between, ahead of stateBarLayout1.
            ImageView micIconImage1 = ViewBindings.findChildViewById(rootView, id);
            if (micIconImage1 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.mic_icon_image_2;
            ImageView micIconImage2 = ViewBindings.findChildViewById(rootView, id);
            if (micIconImage2 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.mic_icon_image_3;
            ImageView micIconImage3 = ViewBindings.findChildViewById(rootView, id);
            if (micIconImage3 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.mic_icon_image_4;
            ImageView micIconImage4 = ViewBindings.findChildViewById(rootView, id);
            if (micIconImage4 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.mic_icon_image_5;
            ImageView micIconImage5 = ViewBindings.findChildViewById(rootView, id);
            if (micIconImage5 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.mic_icon_image_6;
            ImageView micIconImage6 = ViewBindings.findChildViewById(rootView, id);
            if (micIconImage6 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.mic_icon_image_7;
            ImageView micIconImage7 = ViewBindings.findChildViewById(rootView, id);
            if (micIconImage7 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.mic_icon_image_8;
            ImageView micIconImage8 = ViewBindings.findChildViewById(rootView, id);
            if (micIconImage8 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.mic_icon_image_9;
            ImageView micIconImage9 = ViewBindings.findChildViewById(rootView, id);
            if (micIconImage9 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.mic_icon_image_10;
            ImageView micIconImage10 = ViewBindings.findChildViewById(rootView, id);
            if (micIconImage10 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.mic_icon_image_11;
            ImageView micIconImage11 = ViewBindings.findChildViewById(rootView, id);
            if (micIconImage11 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.mic_icon_image_12;
            ImageView micIconImage12 = ViewBindings.findChildViewById(rootView, id);
            if (micIconImage12 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.mic_icon_image_13;
            ImageView micIconImage13 = ViewBindings.findChildViewById(rootView, id);
            if (micIconImage13 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.mic_icon_image_14;
            ImageView micIconImage14 = ViewBindings.findChildViewById(rootView, id);
            if (micIconImage14 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.mic_icon_image_15;
            ImageView micIconImage15 = ViewBindings.findChildViewById(rootView, id);
            if (micIconImage15 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.mic_icon_image_16;
            ImageView micIconImage16 = ViewBindings.findChildViewById(rootView, id);
            if (micIconImage16 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.mic_icon_image_17;
            ImageView micIconImage17 = ViewBindings.findChildViewById(rootView, id);
            if (micIconImage17 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.mic_icon_image_18;
            ImageView micIconImage18 = ViewBindings.findChildViewById(rootView, id);
            if (micIconImage18 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.mic_icon_image_19;
            ImageView micIconImage19 = ViewBindings.findChildViewById(rootView, id);
            if (micIconImage19 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.mic_icon_image_20;
            ImageView micIconImage20 = ViewBindings.findChildViewById(rootView, id);
            if (micIconImage20 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.mic_icon_image_21;
            ImageView micIconImage21 = ViewBindings.findChildViewById(rootView, id);
            if (micIconImage21 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.mic_icon_image_22;
            ImageView micIconImage22 = ViewBindings.findChildViewById(rootView, id);
            if (micIconImage22 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.mic_icon_image_23;
            ImageView micIconImage23 = ViewBindings.findChildViewById(rootView, id);
            if (micIconImage23 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.mic_icon_image_24;
            ImageView micIconImage24 = ViewBindings.findChildViewById(rootView, id);
            if (micIconImage24 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.mic_icon_image_25;
            ImageView micIconImage25 = ViewBindings.findChildViewById(rootView, id);
            if (micIconImage25 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.mic_icon_image_26;
            ImageView micIconImage26 = ViewBindings.findChildViewById(rootView, id);
            if (micIconImage26 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.state_bar_layout_1;
            // The assignment narrows to StateLinearLayout. A plain LinearLayout under this id
            // would be found but would fail the cast.
            StateLinearLayout stateBarLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (stateBarLayout1 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.state_layout_1;
            StateConstraintLayout stateLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (stateLayout1 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.state_layout_2;
            StateConstraintLayout stateLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (stateLayout2 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.state_bar_layout_2;
            StateLinearLayout stateBarLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (stateBarLayout2 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.state_bar_layout_3;
            StateLinearLayout stateBarLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (stateBarLayout3 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.state_bar_layout_4;
            StateLinearLayout stateBarLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (stateBarLayout4 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.linear_layout_1;
            LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout1 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.linear_layout_2;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.linear_layout_3;
            LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout3 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.state_bar_layout_5;
            StateLinearLayout stateBarLayout5 = ViewBindings.findChildViewById(rootView, id);
            if (stateBarLayout5 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.linear_layout_4;
            LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout4 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.linear_layout_5;
            LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout5 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.linear_layout_6;
            LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout6 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.svga_effect_view_2;
            UiKitSVGAImageView svgaEffectView2 = ViewBindings.findChildViewById(rootView, id);
            if (svgaEffectView2 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.mic_badge_image_1;
            ImageView micBadgeImage1 = ViewBindings.findChildViewById(rootView, id);
            if (micBadgeImage1 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.mic_badge_image_2;
            ImageView micBadgeImage2 = ViewBindings.findChildViewById(rootView, id);
            if (micBadgeImage2 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.slot_frame_8;
            FrameLayout slotFrame8 = ViewBindings.findChildViewById(rootView, id);
            if (slotFrame8 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.slot_frame_9;
            FrameLayout slotFrame9 = ViewBindings.findChildViewById(rootView, id);
            if (slotFrame9 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.intimacy_connect_view_2;
            // intimacyConnectView2 and intimacyConnectView3 are resolved back to back, right after
            // slotFrame9.
            PublicLiveIntimacyConnectView intimacyConnectView2 = ViewBindings.findChildViewById(rootView, id);
            if (intimacyConnectView2 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.intimacy_connect_view_3;
            PublicLiveIntimacyConnectView intimacyConnectView3 = ViewBindings.findChildViewById(rootView, id);
            if (intimacyConnectView3 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.svga_effect_view_3;
            UiKitSVGAImageView svgaEffectView3 = ViewBindings.findChildViewById(rootView, id);
            if (svgaEffectView3 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.svga_effect_view_4;
            UiKitSVGAImageView svgaEffectView4 = ViewBindings.findChildViewById(rootView, id);
            if (svgaEffectView4 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.svga_effect_view_5;
            UiKitSVGAImageView svgaEffectView5 = ViewBindings.findChildViewById(rootView, id);
            if (svgaEffectView5 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.expression_view_1;
            PublicLiveMicSvgaExpressionView expressionView1 = ViewBindings.findChildViewById(rootView, id);
            if (expressionView1 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.svga_effect_view_6;
            UiKitSVGAImageView svgaEffectView6 = ViewBindings.findChildViewById(rootView, id);
            if (svgaEffectView6 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.expression_view_2;
            PublicLiveMicSvgaExpressionView expressionView2 = ViewBindings.findChildViewById(rootView, id);
            if (expressionView2 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.expression_view_3;
            PublicLiveMicSvgaExpressionView expressionView3 = ViewBindings.findChildViewById(rootView, id);
            if (expressionView3 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.label_text_1;
            TextView labelText1 = ViewBindings.findChildViewById(rootView, id);
            if (labelText1 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.label_text_2;
            TextView labelText2 = ViewBindings.findChildViewById(rootView, id);
            if (labelText2 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.label_text_3;
            TextView labelText3 = ViewBindings.findChildViewById(rootView, id);
            if (labelText3 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.label_text_4;
            TextView labelText4 = ViewBindings.findChildViewById(rootView, id);
            if (labelText4 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.label_text_5;
            TextView labelText5 = ViewBindings.findChildViewById(rootView, id);
            if (labelText5 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.label_text_6;
            TextView labelText6 = ViewBindings.findChildViewById(rootView, id);
            if (labelText6 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.label_text_7;
            TextView labelText7 = ViewBindings.findChildViewById(rootView, id);
            if (labelText7 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.label_text_8;
            TextView labelText8 = ViewBindings.findChildViewById(rootView, id);
            if (labelText8 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.label_text_9;
            TextView labelText9 = ViewBindings.findChildViewById(rootView, id);
            if (labelText9 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.state_text_1;
            // Narrowed to StateTextView. A view of another class under this id fails with
            // ClassCastException here.
            StateTextView stateText1 = ViewBindings.findChildViewById(rootView, id);
            if (stateText1 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.state_text_2;
            StateTextView stateText2 = ViewBindings.findChildViewById(rootView, id);
            if (stateText2 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.label_text_10;
            TextView labelText10 = ViewBindings.findChildViewById(rootView, id);
            if (labelText10 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.label_text_11;
            TextView labelText11 = ViewBindings.findChildViewById(rootView, id);
            if (labelText11 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.label_text_12;
            TextView labelText12 = ViewBindings.findChildViewById(rootView, id);
            if (labelText12 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.label_text_13;
            TextView labelText13 = ViewBindings.findChildViewById(rootView, id);
            if (labelText13 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.label_text_14;
            TextView labelText14 = ViewBindings.findChildViewById(rootView, id);
            if (labelText14 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.label_text_15;
            TextView labelText15 = ViewBindings.findChildViewById(rootView, id);
            if (labelText15 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.label_text_16;
            TextView labelText16 = ViewBindings.findChildViewById(rootView, id);
            if (labelText16 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.label_text_17;
            TextView labelText17 = ViewBindings.findChildViewById(rootView, id);
            if (labelText17 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.state_text_3;
            StateTextView stateText3 = ViewBindings.findChildViewById(rootView, id);
            if (stateText3 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.label_text_18;
            TextView labelText18 = ViewBindings.findChildViewById(rootView, id);
            if (labelText18 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.label_text_19;
            TextView labelText19 = ViewBindings.findChildViewById(rootView, id);
            if (labelText19 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.state_text_4;
            StateTextView stateText4 = ViewBindings.findChildViewById(rootView, id);
            if (stateText4 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.state_text_5;
            StateTextView stateText5 = ViewBindings.findChildViewById(rootView, id);
            if (stateText5 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.label_text_20;
            TextView labelText20 = ViewBindings.findChildViewById(rootView, id);
            if (labelText20 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.label_text_21;
            TextView labelText21 = ViewBindings.findChildViewById(rootView, id);
            if (labelText21 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.label_text_22;
            TextView labelText22 = ViewBindings.findChildViewById(rootView, id);
            if (labelText22 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.label_text_23;
            TextView labelText23 = ViewBindings.findChildViewById(rootView, id);
            if (labelText23 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.label_text_24;
            TextView labelText24 = ViewBindings.findChildViewById(rootView, id);
            if (labelText24 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.label_text_25;
            TextView labelText25 = ViewBindings.findChildViewById(rootView, id);
            if (labelText25 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.label_text_26;
            TextView labelText26 = ViewBindings.findChildViewById(rootView, id);
            if (labelText26 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.label_text_27;
            TextView labelText27 = ViewBindings.findChildViewById(rootView, id);
            if (labelText27 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.red_package_progress;
            // Last lookup that takes its id from DranoLorApiConstants. A failure here means every
            // earlier DranoLorApiConstants-based view was found.
            PublicLiveMaleRedPackageProgressView redPackageProgress = ViewBindings.findChildViewById(rootView, id);
            if (redPackageProgress == null) {
                break missingId;
            }

            // From here the ids are R.id constants. Both kinds go through the same null check and
            // the same getResourceName call at the end, so each must be a resource id the app's
            // Resources know. Otherwise the error path itself throws Resources.NotFoundException.
            id = R.id.top_mask;
            // Assigned to plain View, so this lookup can fail only on absence, never on type. The
            // same holds for bottomMask.
            View topMask = ViewBindings.findChildViewById(rootView, id);
            if (topMask == null) {
                break missingId;
            }

            id = R.id.male_avatar;
            ImageView maleAvatar = ViewBindings.findChildViewById(rootView, id);
            if (maleAvatar == null) {
                break missingId;
            }

            id = R.id.female_avatar;
            ImageView femaleAvatar = ViewBindings.findChildViewById(rootView, id);
            if (femaleAvatar == null) {
                break missingId;
            }

            id = R.id.male_empty_seat;
            ImageView maleEmptySeat = ViewBindings.findChildViewById(rootView, id);
            if (maleEmptySeat == null) {
                break missingId;
            }

            id = R.id.female_empty_seat;
            ImageView femaleEmptySeat = ViewBindings.findChildViewById(rootView, id);
            if (femaleEmptySeat == null) {
                break missingId;
            }

            id = R.id.female_empty_seat_text;
            TextView femaleEmptySeatText = ViewBindings.findChildViewById(rootView, id);
            if (femaleEmptySeatText == null) {
                break missingId;
            }

            id = R.id.left_add_relation;
            ImageView leftAddRelation = ViewBindings.findChildViewById(rootView, id);
            if (leftAddRelation == null) {
                break missingId;
            }

            id = R.id.left_add_relation_text;
            TextView leftAddRelationText = ViewBindings.findChildViewById(rootView, id);
            if (leftAddRelationText == null) {
                break missingId;
            }

            id = R.id.right_add_relation;
            ImageView rightAddRelation = ViewBindings.findChildViewById(rootView, id);
            if (rightAddRelation == null) {
                break missingId;
            }

            id = R.id.right_add_relation_text;
            TextView rightAddRelationText = ViewBindings.findChildViewById(rootView, id);
            if (rightAddRelationText == null) {
                break missingId;
            }

            id = R.id.find_friends_button;
            TextView findFriendsButton = ViewBindings.findChildViewById(rootView, id);
            if (findFriendsButton == null) {
                break missingId;
            }

            id = R.id.find_female_button;
            TextView findFemaleButton = ViewBindings.findChildViewById(rootView, id);
            if (findFemaleButton == null) {
                break missingId;
            }

            id = R.id.bottom_mask;
            View bottomMask = ViewBindings.findChildViewById(rootView, id);
            if (bottomMask == null) {
                break missingId;
            }

            id = R.id.small_mic_4;
            // smallMic4 to smallMic6 are consecutive lookups narrowed to PublicLiveMicItemView.
            PublicLiveMicItemView smallMic4 = ViewBindings.findChildViewById(rootView, id);
            if (smallMic4 == null) {
                break missingId;
            }

            id = R.id.small_mic_5;
            PublicLiveMicItemView smallMic5 = ViewBindings.findChildViewById(rootView, id);
            if (smallMic5 == null) {
                break missingId;
            }

            id = R.id.small_mic_6;
            PublicLiveMicItemView smallMic6 = ViewBindings.findChildViewById(rootView, id);
            if (smallMic6 == null) {
                break missingId;
            }

            id = R.id.black_room_avatar_male;
            PublicLiveMicItemView blackRoomAvatarMale = ViewBindings.findChildViewById(rootView, id);
            if (blackRoomAvatarMale == null) {
                break missingId;
            }

            id = R.id.black_room_avatar_female_left;
            PublicLiveMicItemView blackRoomAvatarFemaleLeft = ViewBindings.findChildViewById(rootView, id);
            if (blackRoomAvatarFemaleLeft == null) {
                break missingId;
            }

            id = R.id.black_room_avatar_female_right;
            PublicLiveMicItemView blackRoomAvatarFemaleRight = ViewBindings.findChildViewById(rootView, id);
            if (blackRoomAvatarFemaleRight == null) {
                break missingId;
            }

            id = R.id.small_black_room_mic_container;
            // Resolved after the three blackRoom avatars, so its failure implies all three were
            // found.
            LinearLayout smallBlackRoomMicContainer = ViewBindings.findChildViewById(rootView, id);
            if (smallBlackRoomMicContainer == null) {
                break missingId;
            }

            id = R.id.guests_icon;
            ImageView guestsIcon = ViewBindings.findChildViewById(rootView, id);
            if (guestsIcon == null) {
                break missingId;
            }

            id = R.id.female_seat_image_1;
            ImageView femaleSeatImage1 = ViewBindings.findChildViewById(rootView, id);
            if (femaleSeatImage1 == null) {
                break missingId;
            }

            id = R.id.female_seat_image_2;
            ImageView femaleSeatImage2 = ViewBindings.findChildViewById(rootView, id);
            if (femaleSeatImage2 == null) {
                break missingId;
            }

            id = R.id.intimacy_connect_view;
            // The unnumbered intimacy connect view, using R.id, separate from the three numbered
            // ones looked up earlier.
            PublicLiveIntimacyConnectView intimacyConnectView = ViewBindings.findChildViewById(rootView, id);
            if (intimacyConnectView == null) {
                break missingId;
            }

            id = R.id.mic_rose_reconnect_view;
            ImageView micRoseReconnectView = ViewBindings.findChildViewById(rootView, id);
            if (micRoseReconnectView == null) {
                break missingId;
            }

            id = R.id.emoticon_animation_view;
            UiKitSVGAImageView emoticonAnimationView = ViewBindings.findChildViewById(rootView, id);
            if (emoticonAnimationView == null) {
                break missingId;
            }

            id = R.id.mic_item_view_4;
            PublicLiveMicItemView micItemView4 = ViewBindings.findChildViewById(rootView, id);
            if (micItemView4 == null) {
                break missingId;
            }

            id = R.id.mic_item_view_5;
            PublicLiveMicItemView micItemView5 = ViewBindings.findChildViewById(rootView, id);
            if (micItemView5 == null) {
                break missingId;
            }

            id = R.id.mic_item_view_6;
            PublicLiveMicItemView micItemView6 = ViewBindings.findChildViewById(rootView, id);
            if (micItemView6 == null) {
                break missingId;
            }

            id = R.id.ll_star_relation;
            LinearLayout llStarRelation = ViewBindings.findChildViewById(rootView, id);
            if (llStarRelation == null) {
                break missingId;
            }

            id = R.id.cl_guests;
            // The three clGuests lookups are consecutive. A failure on cl_guests_2 means clGuests
            // and clGuests1 were both found.
            ConstraintLayout clGuests = ViewBindings.findChildViewById(rootView, id);
            if (clGuests == null) {
                break missingId;
            }

            id = R.id.cl_guests_1;
            ConstraintLayout clGuests1 = ViewBindings.findChildViewById(rootView, id);
            if (clGuests1 == null) {
                break missingId;
            }

            id = R.id.cl_guests_2;
            ConstraintLayout clGuests2 = ViewBindings.findChildViewById(rootView, id);
            if (clGuests2 == null) {
                break missingId;
            }

            id = R.id.hr_container;
            FrameLayout hrContainer = ViewBindings.findChildViewById(rootView, id);
            if (hrContainer == null) {
                break missingId;
            }

            id = R.id.star;
            ImageView star = ViewBindings.findChildViewById(rootView, id);
            if (star == null) {
                break missingId;
            }

            id = R.id.hr_star;
            ImageView hrStar = ViewBindings.findChildViewById(rootView, id);
            if (hrStar == null) {
                break missingId;
            }

            id = R.id.tv_guests_label_1;
            TextView tvGuestsLabel1 = ViewBindings.findChildViewById(rootView, id);
            if (tvGuestsLabel1 == null) {
                break missingId;
            }

            id = R.id.tv_guests_name_1;
            TextView tvGuestsName1 = ViewBindings.findChildViewById(rootView, id);
            if (tvGuestsName1 == null) {
                break missingId;
            }

            id = R.id.match_ready_iv;
            ImageView matchReadyIV = ViewBindings.findChildViewById(rootView, id);
            if (matchReadyIV == null) {
                break missingId;
            }

            id = R.id.inner_setting_iv;
            ImageView innerSettingIv = ViewBindings.findChildViewById(rootView, id);
            if (innerSettingIv == null) {
                break missingId;
            }

            id = R.id.guest_voice_column;
            LinearLayout guestVoiceColumn = ViewBindings.findChildViewById(rootView, id);
            if (guestVoiceColumn == null) {
                break missingId;
            }

            id = R.id.my_body_guest_voice_column;
            LinearLayout myBodyGuestVoiceColumn = ViewBindings.findChildViewById(rootView, id);
            if (myBodyGuestVoiceColumn == null) {
                break missingId;
            }

            id = R.id.guests_info_layout;
            LinearLayout guestsInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (guestsInfoLayout == null) {
                break missingId;
            }

            id = R.id.my_body_guest_body_cl;
            ConstraintLayout myBodyGuestBodyCl = ViewBindings.findChildViewById(rootView, id);
            if (myBodyGuestBodyCl == null) {
                break missingId;
            }

            id = R.id.male_shot_svga;
            UiKitSVGAImageView maleShotSvga = ViewBindings.findChildViewById(rootView, id);
            if (maleShotSvga == null) {
                break missingId;
            }

            id = R.id.female_shot_svga;
            UiKitSVGAImageView femaleShotSvga = ViewBindings.findChildViewById(rootView, id);
            if (femaleShotSvga == null) {
                break missingId;
            }

            id = R.id.male_avatar_heart_svga;
            UiKitSVGAImageView maleAvatarHeartSvga = ViewBindings.findChildViewById(rootView, id);
            if (maleAvatarHeartSvga == null) {
                break missingId;
            }

            id = R.id.female_avatar_heart_svga;
            UiKitSVGAImageView femaleAvatarHeartSvga = ViewBindings.findChildViewById(rootView, id);
            if (femaleAvatarHeartSvga == null) {
                break missingId;
            }

            id = R.id.mic_heart_svga;
            UiKitSVGAImageView micHeartSvga = ViewBindings.findChildViewById(rootView, id);
            if (micHeartSvga == null) {
                break missingId;
            }

            id = R.id.svga_effect_view_0;
            UiKitSVGAImageView svgaEffectView0 = ViewBindings.findChildViewById(rootView, id);
            if (svgaEffectView0 == null) {
                break missingId;
            }

            id = R.id.mic_layout_two;
            // Final lookup before construction. Passing this check means all lookups in bind
            // except the two room6 images have succeeded.
            ConstraintLayout micLayoutTwo = ViewBindings.findChildViewById(rootView, id);
            if (micLayoutTwo == null) {
                break missingId;
            }

            // Reached only when every earlier lookup found a view. The cast of rootView happens
            // here, after the lookups, so a wrong root type surfaces as ClassCastException only if
            // all children exist. Arguments follow the constructor's parameter order exactly.
            PublicLiveThreeMicContainerBinding binding = new PublicLiveThreeMicContainerBinding((ConstraintLayout) rootView, slotFrame1, micAvatarView1,
                    micAvatarView2, micAvatarView3, constraintLayout1, constraintLayout2, svgaEffectView1, decorImage1,
                    decorImage2, slotFrame2, slotFrame3, slotFrame4, slotFrame5, slotFrame6, intimacyConnectView1,
                    slotFrame7, micItemView1, micItemView2, micItemView3, micIconImage1, micIconImage2, micIconImage3,
                    micIconImage4, micIconImage5, micIconImage6, micIconImage7, micIconImage8, micIconImage9,
                    micIconImage10, micIconImage11, micIconImage12, micIconImage13, micIconImage14, micIconImage15,
                    micIconImage16, micIconImage17, micIconImage18, micIconImage19, micIconImage20, micIconImage21,
                    micIconImage22, micIconImage23, micIconImage24, micIconImage25, micIconImage26, stateBarLayout1,
                    stateLayout1, stateLayout2, stateBarLayout2, stateBarLayout3, stateBarLayout4, linearLayout1,
                    linearLayout2, linearLayout3, stateBarLayout5, linearLayout4, linearLayout5, linearLayout6,
                    svgaEffectView2, micBadgeImage1, micBadgeImage2, slotFrame8, slotFrame9, intimacyConnectView2,
                    intimacyConnectView3, svgaEffectView3, svgaEffectView4, svgaEffectView5, expressionView1,
                    svgaEffectView6, expressionView2, expressionView3, labelText1, labelText2, labelText3, labelText4,
                    labelText5, labelText6, labelText7, labelText8, labelText9, stateText1, stateText2, labelText10,
                    labelText11, labelText12, labelText13, labelText14, labelText15, labelText16, labelText17,
                    stateText3, labelText18, labelText19, stateText4, stateText5, labelText20, labelText21,
                    labelText22, labelText23, labelText24, labelText25, labelText26, labelText27, redPackageProgress, topMask, maleAvatar, femaleAvatar, maleEmptySeat, femaleEmptySeat, femaleEmptySeatText, leftAddRelation, leftAddRelationText, rightAddRelation, rightAddRelationText, findFriendsButton, findFemaleButton, bottomMask, smallMic4, smallMic5, smallMic6, blackRoomAvatarMale, blackRoomAvatarFemaleLeft, blackRoomAvatarFemaleRight, smallBlackRoomMicContainer, guestsIcon, femaleSeatImage1, femaleSeatImage2, intimacyConnectView, micRoseReconnectView, emoticonAnimationView, micItemView4, micItemView5, micItemView6, llStarRelation, clGuests, clGuests1, clGuests2, hrContainer, star, hrStar, tvGuestsLabel1, tvGuestsName1, matchReadyIV, innerSettingIv, guestVoiceColumn, myBodyGuestVoiceColumn, guestsInfoLayout, myBodyGuestBodyCl, maleShotSvga, femaleShotSvga, maleAvatarHeartSvga, femaleAvatarHeartSvga, micHeartSvga, svgaEffectView0, micLayoutTwo);
            // The two room6 images are resolved after construction and written straight into the
            // new binding. If either is missing, the break abandons that binding without returning
            // it, and the usual missing-view error is thrown.
            id = R.id.iv_add_left_bg_room6;
            binding.ivAddLeftBgRoom6 = ViewBindings.findChildViewById(rootView, id);
            if (binding.ivAddLeftBgRoom6 == null) {
                break missingId;
            }
            // Reached only after ivAddLeftBgRoom6 was found. It fails in the same way, through the
            // shared break.
            id = R.id.iv_add_right_bg_room6;
            binding.ivAddRightBgRoom6 = ViewBindings.findChildViewById(rootView, id);
            if (binding.ivAddRightBgRoom6 == null) {
                break missingId;
            }
            // Reached only when every lookup, including both room6 images, returned non-null, so
            // every field of the returned binding is set.
            return binding;
        }
        // Reached only through a break. getResourceName turns the numeric id into a name of the
        // form package:type/entry. For an id the resources do not contain, it throws
        // Resources.NotFoundException, which then replaces the exception below.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException signals that a view the binding treats as non-null is absent. The
        // message ends with the resource name, which points to the id the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
