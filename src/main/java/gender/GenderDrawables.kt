package gender

import com.fennevik.R

/** The gender icons shown beside a member's age or name. */
object GenderDrawables {
    @JvmField
    val male: Int = R.drawable.male_icon

    @JvmField
    val female: Int = R.drawable.female_icon
}
