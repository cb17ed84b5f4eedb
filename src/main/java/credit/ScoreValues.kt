package credit

import com.fennevik.R

/**
 * Badge icon of each credit score level (ScoreLevels.levelScores; the profile cards show it next
 * to the score). Placeholder art.
 */
object ScoreValues {
    val LEVEL_1 = R.drawable.member_credit_level_1
    val LEVEL_2 = R.drawable.member_credit_level_2
    val LEVEL_3 = R.drawable.member_credit_level_3
}
