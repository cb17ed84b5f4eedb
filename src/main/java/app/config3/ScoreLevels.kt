package app.config3

import credit.ScoreValues

/**
 * 信誉分等级常量映射。
 */
object ScoreLevels {

    /**
     * Keys 1 to 3 are the score levels; levelScores uses the same keys.
     */
    val levelNames: Map<Int, String> = mapOf(1 to "信誉分健康", 2 to "信誉分异常", 3 to "信誉分严重异常")

    val levelScores: Map<Int, Int> = mapOf(1 to ScoreValues.LEVEL_1, 2 to ScoreValues.LEVEL_2, 3 to ScoreValues.LEVEL_3)


    /** The level badge icons under the name the member profile reads (= levelScores). */
    val levelIcons: Map<Int, Int> get() = levelScores
}
