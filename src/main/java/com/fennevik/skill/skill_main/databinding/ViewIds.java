/*
 * Copies the layout's view ids from R into package-private constants, so code in this package can
 * refer to them by these short names. Each field takes R's value when this class is first
 * initialised, and the class has no other members or behaviour. The fields follow the layout's
 * parts: skill icons, side panels and lists, preview texts, the skill detail text, the payment
 * choices and the release controls.
 */
package com.fennevik.skill.skill_main.databinding;

import com.fennevik.R;

/** View ids of the skill release dialog's layout (pack_id; values from R). */
final class ViewIds {
    /**
     * The private constructor means the class is never instantiated; it is read only through its
     * static fields.
     */
    private ViewIds() {
    }

    /**
     * Skill icons one through fifteen; skillNameText sits between the fourteenth and fifteenth
     * icon ids but is not an icon.
     */
    static final int skillIconOne = R.id.skillIconOne;
    static final int skillIconTwo = R.id.skillIconTwo;
    static final int skillIconThree = R.id.skillIconThree;
    static final int skillIconFour = R.id.skillIconFour;
    static final int skillIconFive = R.id.skillIconFive;
    static final int skillIconSix = R.id.skillIconSix;
    static final int skillIconSeven = R.id.skillIconSeven;
    static final int skillIconEight = R.id.skillIconEight;
    static final int skillIconNine = R.id.skillIconNine;
    static final int skillIconTen = R.id.skillIconTen;
    static final int skillIconEleven = R.id.skillIconEleven;
    static final int skillIconTwelve = R.id.skillIconTwelve;
    static final int skillIconThirteen = R.id.skillIconThirteen;
    static final int skillIconFourteen = R.id.skillIconFourteen;
    static final int skillNameText = R.id.skillNameText;
    static final int skillIconFifteen = R.id.skillIconFifteen;
    /**
     * The left and right panels and a list that are separate from rvSkill further down.
     */
    static final int leftPanel = R.id.leftPanel;
    static final int rightPanel = R.id.rightPanel;
    static final int recyclerView = R.id.recyclerView;
    /**
     * Preview texts numbered one through twenty-one, each a separate id in R.
     */
    static final int previewTextOne = R.id.previewTextOne;
    static final int previewTextTwo = R.id.previewTextTwo;
    static final int previewTextThree = R.id.previewTextThree;
    static final int previewTextFour = R.id.previewTextFour;
    static final int previewTextFive = R.id.previewTextFive;
    static final int previewTextSix = R.id.previewTextSix;
    static final int previewTextSeven = R.id.previewTextSeven;
    static final int previewTextEight = R.id.previewTextEight;
    static final int previewTextNine = R.id.previewTextNine;
    static final int previewTextTen = R.id.previewTextTen;
    static final int previewTextEleven = R.id.previewTextEleven;
    static final int previewTextTwelve = R.id.previewTextTwelve;
    static final int previewTextThirteen = R.id.previewTextThirteen;
    static final int previewTextFourteen = R.id.previewTextFourteen;
    static final int previewTextFifteen = R.id.previewTextFifteen;
    static final int previewTextSixteen = R.id.previewTextSixteen;
    static final int previewTextSeventeen = R.id.previewTextSeventeen;
    static final int previewTextEighteen = R.id.previewTextEighteen;
    static final int previewTextNineteen = R.id.previewTextNineteen;
    static final int previewTextTwenty = R.id.previewTextTwenty;
    static final int previewTextTwentyOne = R.id.previewTextTwentyOne;
    /**
     * A divider, the content container and the close button, followed by the tip icon and tip
     * text.
     */
    static final int divider = R.id.divider;
    static final int layoutContent = R.id.layoutContent;
    static final int ivClose = R.id.ivClose;
    static final int ivTip = R.id.ivTip;
    static final int tvTip = R.id.tvTip;
    /**
     * The skill list and its detail texts: the skill's name, current and target level, hit rate
     * with its difference, description and upgrade action.
     */
    static final int rvSkill = R.id.rvSkill;
    static final int tvSkillName = R.id.tvSkillName;
    static final int tvSkillLevel = R.id.tvSkillLevel;
    static final int tvTargetSkillLevel = R.id.tvTargetSkillLevel;
    static final int tvHitRate = R.id.tvHitRate;
    static final int tvHitRateDiff = R.id.tvHitRateDiff;
    static final int tvSkillDesc = R.id.tvSkillDesc;
    static final int tvUpgrade = R.id.tvUpgrade;
    /**
     * Payment choices come in two parallel groups, coin and piglet; each has a container, a
     * checked icon, the user's own balance and the cost.
     */
    static final int tvPayTitle = R.id.tvPayTitle;
    static final int layoutPayCoin = R.id.layoutPayCoin;
    static final int ivCoinChecked = R.id.ivCoinChecked;
    static final int tvSelfCoin = R.id.tvSelfCoin;
    static final int tvCostGold = R.id.tvCostGold;
    static final int layoutPayPiglet = R.id.layoutPayPiglet;
    static final int ivPigletChecked = R.id.ivPigletChecked;
    static final int tvSelfPiglet = R.id.tvSelfPiglet;
    static final int tvCostPiglet = R.id.tvCostPiglet;
    /**
     * Actions to get piggy and to recharge, shown next to the payment choices.
     */
    static final int tvGetPiggy = R.id.tvGetPiggy;
    static final int tvRecharge = R.id.tvRecharge;
    /**
     * The release count with its label and arrow, and the release action that ends the layout.
     */
    static final int tvReleaseCountLabel = R.id.tvReleaseCountLabel;
    static final int tvReleaseCount = R.id.tvReleaseCount;
    static final int ivReleaseCountArrow = R.id.ivReleaseCountArrow;
    static final int tvRelease = R.id.tvRelease;
}
