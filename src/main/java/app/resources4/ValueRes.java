/*
 * Copies raw resource ids from R into static int fields. There are twenty-six in all: two notify
 * animations, then six flowers with four ids each. The fields are set once at class initialization
 * and only mirror R.
 */
package app.resources4;

import com.fennevik.R;

/** Lottie animation ids (raw) the garden game plays (values from R). */
public final class ValueRes {
    private ValueRes() {
    }

    public static final int anim_notify_claimable = R.raw.anim_notify_claimable;
    public static final int anim_notify_growing = R.raw.anim_notify_growing;
    /**
     * Each flower has Stage1, Stage2, Stage3 and Title. There is no stage 0 or 4 and no array, so
     * code that picks a stage by number must map 1, 2 and 3 onto these fields itself.
     */
    public static final int calendulaStage1 = R.raw.calendula_stage1;
    public static final int calendulaStage2 = R.raw.calendula_stage2;
    public static final int calendulaStage3 = R.raw.calendula_stage3;
    public static final int calendulaTitle = R.raw.calendula_title;
    public static final int lavenderStage1 = R.raw.lavender_stage1;
    public static final int lavenderStage2 = R.raw.lavender_stage2;
    public static final int lavenderStage3 = R.raw.lavender_stage3;
    public static final int lavenderTitle = R.raw.lavender_title;
    public static final int pinkRoseStage1 = R.raw.pink_rose_stage1;
    public static final int pinkRoseStage2 = R.raw.pink_rose_stage2;
    public static final int pinkRoseStage3 = R.raw.pink_rose_stage3;
    public static final int pinkRoseTitle = R.raw.pink_rose_title;
    public static final int redRoseStage1 = R.raw.red_rose_stage1;
    public static final int redRoseStage2 = R.raw.red_rose_stage2;
    public static final int redRoseStage3 = R.raw.red_rose_stage3;
    public static final int redRoseTitle = R.raw.red_rose_title;
    public static final int tulipStage1 = R.raw.tulip_stage1;
    public static final int tulipStage2 = R.raw.tulip_stage2;
    public static final int tulipStage3 = R.raw.tulip_stage3;
    public static final int tulipTitle = R.raw.tulip_title;
    public static final int whiteLilyStage1 = R.raw.white_lily_stage1;
    public static final int whiteLilyStage2 = R.raw.white_lily_stage2;
    public static final int whiteLilyStage3 = R.raw.white_lily_stage3;
    public static final int whiteLilyTitle = R.raw.white_lily_title;
}
