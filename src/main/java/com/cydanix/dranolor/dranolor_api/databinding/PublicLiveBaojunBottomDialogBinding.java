/*
 * Holds typed references to the views of one inflated bottom-dialog layout, so dialog code reaches
 * each widget through a field instead of searching the tree again. inflate() expands
 * ResourceIds2.layoutBottomDialog, optionally adds it to a parent, and passes the root to bind().
 * bind() runs a fixed chain of id lookups taken from DranoLorApiConstants, each guarded by a null
 * check. Only when all of them succeed does it hand the views and the root to the constructor,
 * which stores them in final fields. A layout lacking any required id makes bind() throw rather
 * than return a partly filled binding.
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

import com.orzangleli.xdanmuku.DanmuContainerView;
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.cydanix.dranolor.dranolor_api.view.baojun.PublicLiveBaoJunProgressView;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;
import com.daltavia.core.uikit.view.stateview.StateTextView;

/**
 * Implements ViewBinding, whose one required method here is getRoot(); everything else is read
 * through public final fields. Those fields are set once in the constructor and never reassigned,
 * so one instance stays tied to the single view tree it was built from.
 */
public final class PublicLiveBaojunBottomDialogBinding implements ViewBinding
{
    /**
     * The root of the binding. bind() does not look it up by id but casts the view it receives to
     * ConstraintLayout, so the top element of the layout must be a ConstraintLayout. That cast
     * only runs after every child lookup has passed.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Child found under DranoLorApiConstants.danmuContainer. It is the first lookup in bind(),
     * so a layout without it fails before any other view is checked.
     */
    @NonNull
    public final DanmuContainerView danmuContainer;

    /**
     * Child found under DranoLorApiConstants.infoText; the layout must provide it for bind() to
     * succeed.
     */
    @NonNull
    public final TextView infoText;

    /**
     * Third lookup in bind(), after danmuContainer and infoText. Because bind() stops at the first
     * null, a layout missing both this icon and a later view reports only this one; the later gap
     * shows up only once this one is present.
     */
    @NonNull
    public final ImageView ivCloseIcon;

    /**
     * Looked up right after ivCloseIcon. The field type acts as a check: findChildViewById has a
     * generic return type that is cast to ImageView on assignment, so a view of another kind under
     * this id throws ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final ImageView ivHelpIcon;
    /**
     * Bound after ivHelpIcon and before ivShareIcon. Any ImageView subclass in the layout also
     * satisfies the assignment, since the only check is that the found view is an instance of
     * ImageView.
     */
    @NonNull
    public final ImageView ivRankIcon;
    /**
     * Fifth required child. If it is absent, id still holds DranoLorApiConstants.ivShareIcon when
     * control falls out of the nested ifs, and that constant is what the exception message is
     * built from.
     */
    @NonNull
    public final ImageView ivShareIcon;
    /**
     * Found by searching the root's direct children in order, each together with its own subtree.
     * If the same id appears in two branches, the branch whose top child comes first under the
     * root supplies this field.
     */
    @NonNull
    public final ImageView ivGiftIcon;
    /**
     * No lookup in bind() is optional, so a layout variant that leaves this icon out makes bind()
     * throw. The view must be present even if the dialog never shows it.
     */
    @NonNull
    public final ImageView ivRuleIcon;
    /**
     * Sits between ivRuleIcon and ivSettingIcon in the lookup order. Reordering or inserting
     * checks around it changes which id is reported when several views are missing, not whether
     * bind() fails.
     */
    @NonNull
    public final ImageView ivTipIcon;
    /**
     * The root view itself is never matched by findChildViewById, which starts at the root's
     * children. This id, like every other looked-up id, must therefore sit on a descendant of the
     * root rather than on the root element.
     */
    @NonNull
    public final ImageView ivSettingIcon;
    /**
     * Last of the icon lookups and declared ImageView like the eight before it; once it passes,
     * bind() continues with the container views, beginning at layoutTop.
     */
    @NonNull
    public final ImageView ivMusicIcon;

    /**
     * A container typed ConstraintLayout. Because the lookup result is cast to this type, changing
     * the element to another ViewGroup in the layout makes bind() throw ClassCastException unless
     * this field's declared type changes with it.
     */
    @NonNull
    public final ConstraintLayout layoutTop;

    /**
     * Bound after layoutTop and before layoutRankList. As with every field, its declared type and
     * the variable type in bind() must agree with the element in the layout, and the constructor
     * parameter in the same position must match.
     */
    @NonNull
    public final ConstraintLayout layoutMiddle;

    /**
     * One of the LinearLayout containers among mostly ConstraintLayout ones. Its element in the
     * layout must be a LinearLayout or a subclass of it for the assignment in bind() to succeed.
     */
    @NonNull
    public final LinearLayout layoutRankList;

    /**
     * ConstraintLayout container checked after layoutRankList. The argument's position in the
     * constructor call at the end of bind() decides which field it lands in, so the argument and
     * parameter lists have to stay in the same order.
     */
    @NonNull
    public final ConstraintLayout layoutBottom;

    /**
     * LinearLayout, like layoutRankList and layoutFooter; the remaining containers bound here are
     * ConstraintLayout. A type mismatch shows up as ClassCastException in bind(), not as the
     * missing-view error.
     */
    @NonNull
    public final LinearLayout layoutGiftBar;

    /**
     * Looked up just before the five lettered containers. Like the other containers it is only
     * located here: no children, constraints or visibility are set on it in this class.
     */
    @NonNull
    public final ConstraintLayout layoutProgress;

    /**
     * First of five containers looked up in order A to E. A missing one stops bind() at that
     * letter, so the exception message names exactly which container the layout lacks.
     */
    @NonNull
    public final ConstraintLayout layoutBaojunA;

    /**
     * Second lettered container. If every earlier lookup passed and B is absent, id equals
     * DranoLorApiConstants.layoutBaojunB at the throw, and containers C to E are never searched.
     */
    @NonNull
    public final ConstraintLayout layoutBaojunB;

    /**
     * Third lettered container. All five share the ConstraintLayout type, so mixing up two of them
     * in the constructor call would still compile and bind the wrong view; only the order of
     * arguments keeps them apart.
     */
    @NonNull
    public final ConstraintLayout layoutBaojunC;

    /**
     * Fourth lettered container. Its lookup succeeds if findChildViewById finds a view with this
     * id anywhere under one of the root's children; nesting depth does not matter.
     */
    @NonNull
    public final ConstraintLayout layoutBaojunD;

    /**
     * Last lettered container; after it passes, bind() moves on to layoutFooter and then to the
     * four progress views.
     */
    @NonNull
    public final ConstraintLayout layoutBaojunE;

    /**
     * Third LinearLayout container and the last of the container lookups; the element under this
     * id must be a LinearLayout or a subclass of it.
     */
    @NonNull
    public final LinearLayout layoutFooter;

    /**
     * Custom PublicLiveBaoJunProgressView. The layout must declare that class, or a subclass of
     * it, under this id, because a view of any other class here fails the cast in bind().
     */
    @NonNull
    public final PublicLiveBaoJunProgressView progressFirst;

    /**
     * Second of four progress views looked up in order, first to fourth. All four share one type,
     * so their order in the constructor call alone decides which field each one lands in.
     */
    @NonNull
    public final PublicLiveBaoJunProgressView progressSecond;

    /**
     * Third progress view. Like the others it is bound as a view reference only; no progress value
     * is read or set in this class.
     */
    @NonNull
    public final PublicLiveBaoJunProgressView progressThird;

    /**
     * Fourth and last progress view; after it, bind() looks up the three RecyclerView lists.
     */
    @NonNull
    public final PublicLiveBaoJunProgressView progressFourth;

    /**
     * RecyclerView found by id only. Nothing in this class assigns an adapter, so the list shows
     * no items until the code holding the binding sets one.
     */
    @NonNull
    public final RecyclerView listRankers;

    /**
     * Second of three lists, looked up between listRankers and listGuests; any RecyclerView
     * subclass in the layout satisfies the type check.
     */
    @NonNull
    public final RecyclerView listContributors;

    /**
     * Last of the three lists. It has the same RecyclerView type as the other two, so these three
     * constructor arguments must stay in lookup order.
     */
    @NonNull
    public final RecyclerView listGuests;

    /**
     * UiKitSVGAImageView. The element under this id must be that class or a subclass of it, or
     * bind() throws ClassCastException on the assignment.
     */
    @NonNull
    public final UiKitSVGAImageView svgaEffect;

    /**
     * Second view of the same UiKitSVGAImageView type, looked up right after svgaEffect; this
     * class only locates it and calls no methods on it.
     */
    @NonNull
    public final UiKitSVGAImageView svgaBadge;

    /**
     * First of the TextView lookups. From here to textStatus every lookup is typed TextView, so a
     * layout that swaps two of these ids between elements still binds without error, just to
     * different views.
     */
    @NonNull
    public final TextView textTitle;

    /**
     * Looked up after textTitle. A TextView subclass in the layout, such as a Button, also passes
     * the type check, because Button extends TextView.
     */
    @NonNull
    public final TextView textSubtitle;

    /**
     * Bound as a TextView and left as inflated; nothing in this class writes text to it or to any
     * other bound view.
     */
    @NonNull
    public final TextView textCountdown;

    /**
     * Looked up between textCountdown and textPriceOne. If it is absent, the exception carries
     * this id's resource name.
     */
    @NonNull
    public final TextView textNotice;

    /**
     * First of three price fields, looked up One, Two, Three in that order. A missing one stops
     * bind() there, so the later ones are not searched.
     */
    @NonNull
    public final TextView textPriceOne;

    /**
     * Second price field, between textPriceOne and textPriceThree. All three are TextView, so only
     * the argument order in the constructor call keeps them on the right fields.
     */
    @NonNull
    public final TextView textPriceTwo;

    /**
     * Third price field; textDesc follows it in the lookup order.
     */
    @NonNull
    public final TextView textPriceThree;

    /**
     * Looked up after the price fields. The search goes child by child under the root, so a
     * duplicate of this id in an earlier branch would be the one bound.
     */
    @NonNull
    public final TextView textDesc;

    /**
     * Looked up after textDesc and before textRank. The reference stays fixed for the life of the
     * binding, so a view swapped into the tree later is not picked up unless bind() runs again.
     */
    @NonNull
    public final TextView textTimer;

    /**
     * A TextView distinct from the ImageView ivRankIcon; the two come from different constants and
     * are checked at different points in the chain.
     */
    @NonNull
    public final TextView textRank;

    /**
     * Looked up right before textCoin. Both are TextView, so their adjacent constructor arguments
     * could be swapped without a compile error.
     */
    @NonNull
    public final TextView textGold;

    /**
     * Follows textGold. If bind() reports this id as missing, every lookup before it, from
     * danmuContainer onward, has already succeeded.
     */
    @NonNull
    public final TextView textCoin;

    /**
     * A TextView distinct from the ImageView ivTipIcon; each is bound through its own constant in
     * DranoLorApiConstants.
     */
    @NonNull
    public final TextView textTip;

    /**
     * Looked up after textTip. Any TextView subclass satisfies the assignment, so a clickable
     * element in the layout binds here as long as it extends TextView.
     */
    @NonNull
    public final TextView textAction;

    /**
     * Last plain TextView lookup. Only textConfirm is searched after it, so if this passes and
     * bind() still throws a missing-view error, textConfirm is the absent id.
     */
    @NonNull
    public final TextView textStatus;

    /**
     * Bound as StateTextView, so the layout element under DranoLorApiConstants.textConfirm must
     * be of that type. It is the last lookup in bind().
     */
    @NonNull
    public final StateTextView textConfirm;

    public PublicLiveBaojunBottomDialogBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull DanmuContainerView danmuContainer,
            @NonNull TextView infoText,
            @NonNull ImageView ivCloseIcon,
            @NonNull ImageView ivHelpIcon,
            @NonNull ImageView ivRankIcon,
            @NonNull ImageView ivShareIcon,
            @NonNull ImageView ivGiftIcon,
            @NonNull ImageView ivRuleIcon,
            @NonNull ImageView ivTipIcon,
            @NonNull ImageView ivSettingIcon,
            @NonNull ImageView ivMusicIcon,
            @NonNull ConstraintLayout layoutTop,

            @NonNull ConstraintLayout layoutMiddle,
            @NonNull LinearLayout layoutRankList,
            @NonNull ConstraintLayout layoutBottom,
            @NonNull LinearLayout layoutGiftBar,
            @NonNull ConstraintLayout layoutProgress,
            @NonNull ConstraintLayout layoutBaojunA,
            @NonNull ConstraintLayout layoutBaojunB,
            @NonNull ConstraintLayout layoutBaojunC,
            @NonNull ConstraintLayout layoutBaojunD,
            @NonNull ConstraintLayout layoutBaojunE,
            @NonNull LinearLayout layoutFooter,
            @NonNull PublicLiveBaoJunProgressView progressFirst,
            @NonNull PublicLiveBaoJunProgressView progressSecond,
            @NonNull PublicLiveBaoJunProgressView progressThird,
            @NonNull PublicLiveBaoJunProgressView progressFourth,
            @NonNull RecyclerView listRankers,
            @NonNull RecyclerView listContributors,
            @NonNull RecyclerView listGuests,
            @NonNull UiKitSVGAImageView svgaEffect,
            @NonNull UiKitSVGAImageView svgaBadge,
            @NonNull TextView textTitle,
            @NonNull TextView textSubtitle,
            @NonNull TextView textCountdown,
            @NonNull TextView textNotice,
            @NonNull TextView textPriceOne,
            @NonNull TextView textPriceTwo,
            @NonNull TextView textPriceThree,
            @NonNull TextView textDesc,
            @NonNull TextView textTimer,
            @NonNull TextView textRank,
            @NonNull TextView textGold,
            @NonNull TextView textCoin,
            @NonNull TextView textTip,
            @NonNull TextView textAction,
            @NonNull TextView textStatus,
            @NonNull StateTextView textConfirm)
    {
        // Plain assignments in parameter order. The fields are final, so these are the only writes
        // they ever get.
        this.rootLayout = rootLayout;
        this.danmuContainer = danmuContainer;
        this.infoText = infoText;
        this.ivCloseIcon = ivCloseIcon;
        this.ivHelpIcon = ivHelpIcon;
        this.ivRankIcon = ivRankIcon;
        this.ivShareIcon = ivShareIcon;
        this.ivGiftIcon = ivGiftIcon;
        this.ivRuleIcon = ivRuleIcon;
        this.ivTipIcon = ivTipIcon;
        this.ivSettingIcon = ivSettingIcon;
        this.ivMusicIcon = ivMusicIcon;
        // The containers are assigned after the icons, mirroring the lookup order in bind(), so
        // the fields, the parameters and the lookups all line up in one sequence.
        this.layoutTop = layoutTop;
        this.layoutMiddle = layoutMiddle;
        this.layoutRankList = layoutRankList;
        this.layoutBottom = layoutBottom;
        this.layoutGiftBar = layoutGiftBar;
        this.layoutProgress = layoutProgress;
        this.layoutBaojunA = layoutBaojunA;
        this.layoutBaojunB = layoutBaojunB;
        this.layoutBaojunC = layoutBaojunC;
        this.layoutBaojunD = layoutBaojunD;
        this.layoutBaojunE = layoutBaojunE;
        this.layoutFooter = layoutFooter;
        // The four progress views share one type, so these assignments rely entirely on parameter
        // order; the constructor cannot tell first from fourth.
        this.progressFirst = progressFirst;
        this.progressSecond = progressSecond;
        this.progressThird = progressThird;
        this.progressFourth = progressFourth;
        this.listRankers = listRankers;
        this.listContributors = listContributors;
        this.listGuests = listGuests;
        this.svgaEffect = svgaEffect;
        this.svgaBadge = svgaBadge;
        // From here to textStatus every parameter is a TextView, the longest same-typed run, where
        // an argument swap in bind() would compile without complaint.
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
        this.textCountdown = textCountdown;
        this.textNotice = textNotice;
        this.textPriceOne = textPriceOne;
        this.textPriceTwo = textPriceTwo;
        this.textPriceThree = textPriceThree;
        this.textDesc = textDesc;
        this.textTimer = textTimer;
        this.textRank = textRank;
        this.textGold = textGold;
        this.textCoin = textCoin;
        this.textTip = textTip;
        this.textAction = textAction;
        this.textStatus = textStatus;
        this.textConfirm = textConfirm;
    }

    /**
     * Overrides ViewBinding's View return type with the narrower ConstraintLayout, so callers get
     * the concrete type without a cast. The object returned is the same view that bind() received.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot()
    {
        // No lookup happens here. The field was filled once in the constructor, so repeated calls
        // return the same object.
        return rootLayout;
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, because parent.addView
     * is then called on it. When attachToParent is false, parent may be null and is used only
     * during inflation.
     */
    @NonNull
    public static PublicLiveBaojunBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent)
    {
        // Inflates with attachToRoot false even when attaching. A non-null parent then only
        // supplies layout params for the new root, and inflate returns that root rather than the
        // parent, which is what bind() needs.
        View root = inflater.inflate(ResourceIds2.layoutBottomDialog, parent, false);
        // attachToParent only controls the extra step below; it is never passed to the inflater.
        if (attachToParent)
        {
            // Adds the root as the parent's last child, keeping the layout params created during
            // inflation.
            parent.addView(root);
        }
        // Binding runs after the view is added, so if an id is missing, the root stays attached to
        // parent even though bind() throws.
        return bind(root);
    }

    /**
     * Works on any view tree that holds the expected ids beneath the root's children, not only one
     * made by inflate(). rootView must be a ViewGroup; otherwise findChildViewById returns null
     * for every id, and bind() throws naming danmuContainer, the first lookup.
     */
    @NonNull
    public static PublicLiveBaojunBottomDialogBinding bind(@NonNull View rootView)
    {
        // Tracks the id being searched. It is reassigned before each lookup, so when a lookup
        // fails and control falls through to the end, it still names the failed view for the
        // exception.
        int id;
        id = DranoLorApiConstants.danmuContainer;
        // findChildViewById walks the root's direct children in order and calls findViewById on
        // each, returning the first match or null if there is none; the result is cast to the
        // declared variable type.
        DanmuContainerView danmuContainer = ViewBindings.findChildViewById(rootView, id);
        // Each if guards the next lookup. Any null skips all remaining lookups and the constructor
        // call, and control lands at the throw after the nested blocks.
        if (danmuContainer != null)
        {
            // Second lookup, reached only after danmuContainer was found. The id variable is
            // overwritten first, so a failure here reports infoText.
            id = DranoLorApiConstants.infoText;
            TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText != null)
            {
                id = DranoLorApiConstants.ivCloseIcon;
                ImageView ivCloseIcon = ViewBindings.findChildViewById(rootView, id);
                if (ivCloseIcon != null)
                {
                    id = DranoLorApiConstants.ivHelpIcon;
                    ImageView ivHelpIcon = ViewBindings.findChildViewById(rootView, id);
                    if (ivHelpIcon != null)
                    {
                        id = DranoLorApiConstants.ivRankIcon;
                        ImageView ivRankIcon = ViewBindings.findChildViewById(rootView, id);
                        if (ivRankIcon != null)
                        {
                            id = DranoLorApiConstants.ivShareIcon;
                            ImageView ivShareIcon = ViewBindings.findChildViewById(rootView, id);
                            if (ivShareIcon != null)
                            {
                                id = DranoLorApiConstants.ivGiftIcon;
                                ImageView ivGiftIcon = ViewBindings.findChildViewById(rootView, id);
                                if (ivGiftIcon != null)
                                {
                                    id = DranoLorApiConstants.ivRuleIcon;
                                    ImageView ivRuleIcon = ViewBindings.findChildViewById(rootView, id);
                                    if (ivRuleIcon != null)
                                    {
                                        id = DranoLorApiConstants.ivTipIcon;
                                        ImageView ivTipIcon = ViewBindings.findChildViewById(rootView, id);
                                        if (ivTipIcon != null)
                                        {
                                            id = DranoLorApiConstants.ivSettingIcon;
                                            ImageView ivSettingIcon = ViewBindings.findChildViewById(rootView, id);
                                            if (ivSettingIcon != null)
                                            {
                                                id = DranoLorApiConstants.ivMusicIcon;
                                                ImageView ivMusicIcon = ViewBindings.findChildViewById(rootView, id);
                                                if (ivMusicIcon != null)
                                                {
                                                    // The first container lookup. The generic result is
                                                    // cast to ConstraintLayout on assignment, so a wrong
                                                    // element type fails at this point with
                                                    // ClassCastException before the null check below
                                                    // runs.
                                                    id = DranoLorApiConstants.layoutTop;
                                                    ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
                                                    if (layoutTop != null)
                                                    {
                                                        id = DranoLorApiConstants.layoutMiddle;
                                                        ConstraintLayout layoutMiddle = ViewBindings.findChildViewById(rootView, id);
                                                        if (layoutMiddle != null)
                                                        {
                                                            // Cast to LinearLayout rather than ConstraintLayout;
                                                            // the variable type here, the field type and the
                                                            // layout element have to agree.
                                                            id = DranoLorApiConstants.layoutRankList;
                                                            LinearLayout layoutRankList = ViewBindings.findChildViewById(rootView, id);
                                                            if (layoutRankList != null)
                                                            {
                                                                id = DranoLorApiConstants.layoutBottom;
                                                                ConstraintLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
                                                                if (layoutBottom != null)
                                                                {
                                                                    id = DranoLorApiConstants.layoutGiftBar;
                                                                    LinearLayout layoutGiftBar = ViewBindings.findChildViewById(rootView, id);
                                                                    if (layoutGiftBar != null)
                                                                    {
                                                                        id = DranoLorApiConstants.layoutProgress;
                                                                        ConstraintLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
                                                                        if (layoutProgress != null)
                                                                        {
                                                                            // Start of the five lettered containers, searched
                                                                            // strictly in order A to E.
                                                                            id = DranoLorApiConstants.layoutBaojunA;
                                                                            ConstraintLayout layoutBaojunA = ViewBindings.findChildViewById(rootView, id);
                                                                            if (layoutBaojunA != null)
                                                                            {
                                                                                id = DranoLorApiConstants.layoutBaojunB;
                                                                                ConstraintLayout layoutBaojunB = ViewBindings.findChildViewById(rootView, id);
                                                                                if (layoutBaojunB != null)
                                                                                {
                                                                                    id = DranoLorApiConstants.layoutBaojunC;
                                                                                    ConstraintLayout layoutBaojunC = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (layoutBaojunC != null)
                                                                                    {
                                                                                        // Worked case: the layout has A to C but lacks
                                                                                        // layoutBaojunD. This search returns null, the if
                                                                                        // below fails, and control leaves every enclosing
                                                                                        // block without another lookup. The throw is then
                                                                                        // built from DranoLorApiConstants.layoutBaojunD.
                                                                                        id = DranoLorApiConstants.layoutBaojunD;
                                                                                        ConstraintLayout layoutBaojunD = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (layoutBaojunD != null)
                                                                                        {
                                                                                            id = DranoLorApiConstants.layoutBaojunE;
                                                                                            ConstraintLayout layoutBaojunE = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (layoutBaojunE != null)
                                                                                            {
                                                                                                id = DranoLorApiConstants.layoutFooter;
                                                                                                LinearLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (layoutFooter != null)
                                                                                                {
                                                                                                    // findViewById matches on id only, not on type, so
                                                                                                    // the cast on this assignment is the only check that
                                                                                                    // the view really is a PublicLiveBaoJunProgressView.
                                                                                                    id = DranoLorApiConstants.progressFirst;
                                                                                                    PublicLiveBaoJunProgressView progressFirst = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (progressFirst != null)
                                                                                                    {
                                                                                                        id = DranoLorApiConstants.progressSecond;
                                                                                                        PublicLiveBaoJunProgressView progressSecond = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (progressSecond != null)
                                                                                                        {
                                                                                                            id = DranoLorApiConstants.progressThird;
                                                                                                            PublicLiveBaoJunProgressView progressThird = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (progressThird != null)
                                                                                                            {
                                                                                                                id = DranoLorApiConstants.progressFourth;
                                                                                                                PublicLiveBaoJunProgressView progressFourth = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (progressFourth != null)
                                                                                                                {
                                                                                                                    // First RecyclerView lookup, reached only after all
                                                                                                                    // the icons, containers and progress views were
                                                                                                                    // found.
                                                                                                                    id = DranoLorApiConstants.listRankers;
                                                                                                                    RecyclerView listRankers = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (listRankers != null)
                                                                                                                    {
                                                                                                                        id = DranoLorApiConstants.listContributors;
                                                                                                                        RecyclerView listContributors = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (listContributors != null)
                                                                                                                        {
                                                                                                                            id = DranoLorApiConstants.listGuests;
                                                                                                                            RecyclerView listGuests = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (listGuests != null)
                                                                                                                            {
                                                                                                                                // Cast to UiKitSVGAImageView. The lookup neither
                                                                                                                                // starts nor configures the view; it only returns
                                                                                                                                // the reference.
                                                                                                                                id = DranoLorApiConstants.svgaEffect;
                                                                                                                                UiKitSVGAImageView svgaEffect = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (svgaEffect != null)
                                                                                                                                {
                                                                                                                                    id = DranoLorApiConstants.svgaBadge;
                                                                                                                                    UiKitSVGAImageView svgaBadge = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (svgaBadge != null)
                                                                                                                                    {
                                                                                                                                        id = DranoLorApiConstants.textTitle;
                                                                                                                                        TextView textTitle = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (textTitle != null)
                                                                                                                                        {
                                                                                                                                            id = DranoLorApiConstants.textSubtitle;
                                                                                                                                            TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (textSubtitle != null)
                                                                                                                                            {
                                                                                                                                                id = DranoLorApiConstants.textCountdown;
                                                                                                                                                TextView textCountdown = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (textCountdown != null)
                                                                                                                                                {
                                                                                                                                                    id = DranoLorApiConstants.textNotice;
                                                                                                                                                    TextView textNotice = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (textNotice != null)
                                                                                                                                                    {
                                                                                                                                                        // The three price views are checked One, Two, Three.
                                                                                                                                                        // If Two is absent, the message names textPriceTwo,
                                                                                                                                                        // and textPriceThree is never searched.
                                                                                                                                                        id = DranoLorApiConstants.textPriceOne;
                                                                                                                                                        TextView textPriceOne = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (textPriceOne != null)
                                                                                                                                                        {
                                                                                                                                                            id = DranoLorApiConstants.textPriceTwo;
                                                                                                                                                            TextView textPriceTwo = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (textPriceTwo != null)
                                                                                                                                                            {
                                                                                                                                                                id = DranoLorApiConstants.textPriceThree;
                                                                                                                                                                TextView textPriceThree = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (textPriceThree != null)
                                                                                                                                                                {
                                                                                                                                                                    id = DranoLorApiConstants.textDesc;
                                                                                                                                                                    TextView textDesc = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (textDesc != null)
                                                                                                                                                                    {
                                                                                                                                                                        id = DranoLorApiConstants.textTimer;
                                                                                                                                                                        TextView textTimer = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (textTimer != null)
                                                                                                                                                                        {
                                                                                                                                                                            id = DranoLorApiConstants.textRank;
                                                                                                                                                                            TextView textRank = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (textRank != null)
                                                                                                                                                                            {
                                                                                                                                                                                id = DranoLorApiConstants.textGold;
                                                                                                                                                                                TextView textGold = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (textGold != null)
                                                                                                                                                                                {
                                                                                                                                                                                    id = DranoLorApiConstants.textCoin;
                                                                                                                                                                                    TextView textCoin = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                    if (textCoin != null)
                                                                                                                                                                                    {
                                                                                                                                                                                        id = DranoLorApiConstants.textTip;
                                                                                                                                                                                        TextView textTip = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                        if (textTip != null)
                                                                                                                                                                                        {
                                                                                                                                                                                            id = DranoLorApiConstants.textAction;
                                                                                                                                                                                            TextView textAction = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                            if (textAction != null)
                                                                                                                                                                                            {
                                                                                                                                                                                                id = DranoLorApiConstants.textStatus;
                                                                                                                                                                                                TextView textStatus = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                if (textStatus != null)
                                                                                                                                                                                                {
                                                                                                                                                                                                    // Last lookup; passing it is the only way bind()
                                                                                                                                                                                                    // reaches its return statement.
                                                                                                                                                                                                    id = DranoLorApiConstants.textConfirm;
                                                                                                                                                                                                    StateTextView textConfirm = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                    if (textConfirm != null)
                                                                                                                                                                                                    {
                                                                                                                                                                                                        // Casts rootView only now, after all the lookups. A
                                                                                                                                                                                                        // root that is not a ConstraintLayout but holds
                                                                                                                                                                                                        // every id throws ClassCastException here rather
                                                                                                                                                                                                        // than the missing-view error. The arguments follow
                                                                                                                                                                                                        // the constructor's parameter order exactly.
                                                                                                                                                                                                        return new PublicLiveBaojunBottomDialogBinding((ConstraintLayout) rootView,
                                                                                                                                                                                                                danmuContainer,
                                                                                                                                                                                                                infoText,
                                                                                                                                                                                                                ivCloseIcon,
                                                                                                                                                                                                                ivHelpIcon,
                                                                                                                                                                                                                ivRankIcon,
                                                                                                                                                                                                                ivShareIcon,
                                                                                                                                                                                                                ivGiftIcon,
                                                                                                                                                                                                                ivRuleIcon,
                                                                                                                                                                                                                ivTipIcon,
                                                                                                                                                                                                                ivSettingIcon,
                                                                                                                                                                                                                ivMusicIcon,
                                                                                                                                                                                                                layoutTop,
                                                                                                                                                                                                                layoutMiddle,
                                                                                                                                                                                                                layoutRankList,
                                                                                                                                                                                                                layoutBottom,
                                                                                                                                                                                                                layoutGiftBar,
                                                                                                                                                                                                                layoutProgress,
                                                                                                                                                                                                                layoutBaojunA,
                                                                                                                                                                                                                layoutBaojunB,
                                                                                                                                                                                                                layoutBaojunC,
                                                                                                                                                                                                                layoutBaojunD,
                                                                                                                                                                                                                layoutBaojunE,
                                                                                                                                                                                                                layoutFooter,
                                                                                                                                                                                                                progressFirst,
                                                                                                                                                                                                                progressSecond,
                                                                                                                                                                                                                progressThird,
                                                                                                                                                                                                                progressFourth,
                                                                                                                                                                                                                listRankers,
                                                                                                                                                                                                                listContributors,
                                                                                                                                                                                                                listGuests,
                                                                                                                                                                                                                svgaEffect,
                                                                                                                                                                                                                svgaBadge,
                                                                                                                                                                                                                textTitle,
                                                                                                                                                                                                                textSubtitle,
                                                                                                                                                                                                                textCountdown,
                                                                                                                                                                                                                textNotice,
                                                                                                                                                                                                                textPriceOne,
                                                                                                                                                                                                                textPriceTwo,
                                                                                                                                                                                                                textPriceThree,
                                                                                                                                                                                                                textDesc,
                                                                                                                                                                                                                textTimer,
                                                                                                                                                                                                                textRank,
                                                                                                                                                                                                                textGold,
                                                                                                                                                                                                                textCoin,
                                                                                                                                                                                                                textTip,
                                                                                                                                                                                                                textAction,
                                                                                                                                                                                                                textStatus,
                                                                                                                                                                                                                textConfirm);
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns id into its
        // package:type/entry name; if id has no resource entry, it throws
        // Resources.NotFoundException instead, and the message below is never built.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing keeps bind()'s result @NonNull. Callers never see a partly built binding and
        // must catch NullPointerException if they want to survive a missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
