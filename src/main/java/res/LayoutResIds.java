package res;

import com.fennevik.R;

/** View and layout ids that the bindings of this package read (values from R). */
public final class LayoutResIds {
    private LayoutResIds() {}

    public static final int dialogSkillReward = R.layout.dialog_skill_reward;
    public static final int dialogSkillUpgradePreview = R.layout.dialog_skill_upgrade_preview;
}
