/*
 * Counts, for each id, how many scores landed in each band: 90 and up is level 1, 80 to 89 is
 * level 2, and 70 to 79 is level 3. Scores below 70 are not recorded. The counts live in one
 * app-wide object until clearAll.
 */
package com.fennevik.ktv.score

/**
 * - @Description:  统计分数
 */
object ScoreLevelCounter {


    private val levelCounts = HashMap<String, HashMap<Int, Int>>()

    /**
     * An id's inner map is created on its first score of 70 or more. For example, recording 85
     * twice for "a" stores level 2 with a count of 2.
     */
    fun recordScore(id: String, score: Int) {
        if (score >= 90) {
            val level = 1
            if(levelCounts[id] == null)
                levelCounts.put(id, HashMap())
            val count = levelCounts[id]?.get(level) ?: 0
            levelCounts[id]?.put(level, count + 1)
        } else if (score >= 80) {
            val level = 2
            if(levelCounts[id] == null)
                levelCounts.put(id, HashMap())
            val count = levelCounts[id]?.get(level) ?: 0
            levelCounts[id]?.put(level, count + 1)
        } else if (score >= 70) {
            val level = 3
            if(levelCounts[id] == null)
                levelCounts.put(id, HashMap())
            val count = levelCounts[id]?.get(level) ?: 0
            levelCounts[id]?.put(level, count + 1)
        }

    }

    /**
     * Maps the score to the same bands. After the example above, getLevelCount("a", 81) returns 2.
     * A score below 70 maps to -1, which is never stored, so it returns 0.
     */
    fun getLevelCount(id: String, score: Int): Int {
        val level = if (score >= 90) 1 else if (score >= 80) 2 else if (score >= 70) 3 else -1
        return levelCounts[id]?.get(level) ?: 0
    }

    fun clearAll() {
        levelCounts.clear()
    }
}
