/*
 * Names six drawable ids: a sixth and a seventh image for each of male and female, plus a KTV and
 * a default pop-target image.
 */
package resid;

import com.fennevik.R;

/** Images of the big recommend room dialog (values = R.drawable; placeholder shapes). */
public final class DialogDrawables {
    /**
     * Private; no instances.
     */
    private DialogDrawables() {
    }

    public static final int maleSeventhImageRes = R.drawable.echo_recom_male_seventh;
    public static final int maleSixthImageRes = R.drawable.echo_recom_male_sixth;
    public static final int femaleSeventhImageRes = R.drawable.echo_recom_female_seventh;
    public static final int femaleSixthImageRes = R.drawable.echo_recom_female_sixth;
    public static final int popTargetKtvImageRes = R.drawable.echo_recom_pop_target_ktv;
    public static final int popTargetDefaultImageRes = R.drawable.echo_recom_pop_target_default;
}
