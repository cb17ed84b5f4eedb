package family

import com.fennevik.R

/**
 * The family grade badges of the room's top bar: one icon per grade, grades above the last one
 * keep the last icon and a missing or lower grade the first.
 */
object FamilyGradeRes {
    private val gradeIcons = intArrayOf(
        R.drawable.family_grade_icon_1,
        R.drawable.family_grade_icon_2,
        R.drawable.family_grade_icon_3,
        R.drawable.family_grade_icon_4,
        R.drawable.family_grade_icon_5,
    )

    fun getGradeIcon(grade: Int): Int = gradeIcons[(grade - 1).coerceIn(0, gradeIcons.size - 1)]
}
