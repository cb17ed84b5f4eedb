package credit

/**
 * Keys of the credit score levels (ScoreLevels.levelScores). The code gives no score floors, so
 * each level stands for itself; nothing reads levelScores yet.
 */
object ScoreValues {
    const val LEVEL_1 = 1
    const val LEVEL_2 = 2
    const val LEVEL_3 = 3
}
