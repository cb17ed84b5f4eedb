/*
 * Shows the total score on the panel and stores it in mTotalScore, but only when showTotalScore is
 * true.
 */
package com.fennevik.ktv

internal class TotalScoreUpdater(
    private val fragment: KtvFragmentV2,
) : (Boolean, Int) -> Unit {
    override fun invoke(showTotalScore: Boolean, totalScore: Int) {
        if (showTotalScore.not()) return
        fragment.binding?.ktvPanelView?.setTotalScore(totalScore)
        // The score is stored even when the binding or panel is null.
        fragment.mTotalScore = totalScore
    }
}
