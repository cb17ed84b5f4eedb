/*
 * Builds and runs a three-wheel year, month and day birthday picker, along with the age, adulthood
 * and zodiac helpers it relies on. showBirthdayPicker lists the years from 75 back to 18 back and
 * picks a starting selection from the profile string or from the youngest year. It then shows the
 * dialog, and the wheel listeners refill the month and day lists through fillMonths and fillDays,
 * so that the youngest year stops at today's month and day. The listeners share the mutable label
 * strings and checked positions, and each change recomputes dialog.age and dialog.constellation
 * from the labels. On confirmation, onComplete receives a year-MM-DD string built from the wheel
 * positions.
 */
package birthday2

import android.content.Context
import android.text.TextUtils
import app.coroutine2.parseInt
import app.log4.Logger2
import com.cydanix.member.ttcard.bean.ItemSelectedData
import com.cydanix.member.ttcard.view.ChooseBirthdayDialog
import java.util.Calendar

/**
 * Holds no state of its own; all mutable state lives in locals captured by the listeners in
 * showBirthdayPicker.
 */
object BirthdayUtils {

    /**
     * Expects a year-month-day string with a 1-based month, and a null input gives false. It
     * compares the year difference, then the month difference, then the day difference, so the
     * result turns true on the 18th birthday itself.
     */
    fun isAdult(birthDay: String?): Boolean {
        val split = birthDay?.split("-")
        var isAdult = false
        if (split != null) {
            val calendar = Calendar.getInstance()
            val yearAge = calendar[Calendar.YEAR] - split[0].parseInt()
            if (yearAge > 18) {
                isAdult = true
            } else if (yearAge < 18) {
                isAdult = false
            } else {
                // Only reached when the birth year is exactly 18 years back; Calendar.MONTH is
                // zero-based, hence the + 1.
                val monthAge = calendar[Calendar.MONTH] + 1 - split[1].parseInt()
                if (monthAge > 0) {
                    isAdult = true
                } else if (monthAge < 0) {
                    isAdult = false
                } else {
                    val dayAge = calendar[Calendar.DAY_OF_MONTH] - split[2].parseInt()
                    // Same month: if today is the 10th, a birthday on the 10th gives dayAge 0 and
                    // true, while the 11th gives -1 and false.
                    isAdult = dayAge >= 0
                }
            }
        }
        return isAdult
    }

    /**
     * Rebuilds the labels 01月 to N月, where N is maxFromCalendar, or 12 when it is -1 or any other
     * non-positive value; for example, 5 yields 01月 through 05月. The filled list is copied into
     * arrayCache, and the cache is what goes to notifyItem with index 1.
     */
    private fun fillMonths(dialog: ChooseBirthdayDialog, months: ArrayList<String>, arrayCache: ArrayList<String>, maxFromCalendar: Int){
        val mMaxFromCalendar = when {
            maxFromCalendar == -1 -> {
                12
            }
            maxFromCalendar <= 0 -> {
                12
            }
            else -> {
                maxFromCalendar
            }
        }
        // months is the list showBirthdayPicker also passed to setData, so clearing it first keeps
        // labels from piling up across year changes.
        months.clear()
        for (i in 1..mMaxFromCalendar) {
            months.add(when {
                i <= 9 -> {
                    "0$i月"
                }
                else -> {
                    "$i月"
                }
            })
        }
        arrayCache.clear()
        arrayCache.addAll(months)
        dialog.notifyItem(1, arrayCache)
    }

    /**
     * nextYear is a year-wheel position and currentYear is the first listed year, so their sum is
     * the calendar year; nextMonth is the zero-based month position. currentDay caps the list: -1,
     * any non-positive value, or a value past the month's length gives the full month, and
     * otherwise the labels stop at that day.
     */
    private fun fillDays(dialog: ChooseBirthdayDialog?, days: ArrayList<String>, arrayCache: ArrayList<String>, nextYear: Int, nextMonth: Int, currentYear: Int, currentDay: Int){
        // Month nextMonth + 1 with day 0 rolls back to the last day of the selected month, so
        // position 1 in a leap year resolves to February 29 and getActualMaximum returns 29.
        val calendar = Calendar.getInstance().apply {
            set(nextYear + currentYear, nextMonth + 1, 0)
        }
        val mMaxFromCalendar = when {
            currentDay == -1 -> {
                calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            }
            currentDay <= 0 -> {
                calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            }
            currentDay > calendar.getActualMaximum(Calendar.DAY_OF_MONTH) -> {
                calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            }
            else -> {
                currentDay
            }
        }
        days.clear()
        for (i in 1..mMaxFromCalendar) {
            days.add(when {
                i <= 9 -> {
                    "0$i日"
                }
                else -> {
                    "$i日"
                }
            })
        }
        arrayCache.clear()
        arrayCache.addAll(days)
        // With a null dialog the lists are still refilled, but no notification is made.
        dialog?.notifyItem(2, arrayCache)
    }

    /**
     * Takes a 1-based month. It subtracts one from the year difference when this year's birthday
     * has not come yet, then raises any result of 18 or less to 18; a computed 17 therefore
     * returns 18.
     */
    fun calculateAge(year: Int, month: Int, day: Int): Int{
        val currentCalendar = Calendar.getInstance()
        val currentYear = currentCalendar[Calendar.YEAR]
        var age = currentYear - year
        val currentMonth = currentCalendar[Calendar.MONTH] + 1
        val currentDay = currentCalendar[Calendar.DAY_OF_MONTH]
        if (currentMonth < month) {
            age -= 1
        } else if (currentMonth == month && currentDay < day) {
            age -= 1
        }
        if (age <= 18) {
            age = 18
        }
        return age
    }

    /**
     * Maps a 1-based month and day by a per-month cutoff day: days below the cutoff get the sign
     * that began in the previous month, later days get the next sign. For example, month 3 day 20
     * gives 双鱼座 and day 21 gives 白羊座. A month outside 1 to 12 matches no branch and returns the
     * initial value.
     */
    fun getConstellation(month: Int, day: Int): String {
        var constellation = ""
        when(month) {
            1 -> {
                constellation =  if (day < 21) "摩羯座" else "水瓶座"
            }
            2 -> {
                constellation = if (day < 20) "水瓶座" else "双鱼座"
            }
            3 -> {
                constellation = if (day < 21) "双鱼座" else "白羊座"
            }
            4 -> {
                constellation = if (day < 21) "白羊座" else "金牛座"
            }
            5 -> {
                constellation = if (day < 22) "金牛座" else "双子座"
            }
            6 -> {
                constellation = if (day < 22) "双子座" else "巨蟹座"
            }
            7 -> {
                constellation = if (day < 23) "巨蟹座" else "狮子座"
            }
            8 -> {
                constellation = if (day < 24) "狮子座" else "处女座"
            }
            9 -> {
                constellation = if (day < 24) "处女座" else "天秤座"
            }
            10 -> {
                constellation = if (day < 24) "天秤座" else "天蝎座"
            }
            11 -> {
                constellation = if (day < 23) "天蝎座" else "射手座"
            }
            12 -> {
                constellation = if (day < 22) "射手座" else "摩羯座"
            }
        }
        return constellation
    }

    /**
     * Does nothing when context is null. onComplete is called only from the dialog's confirm
     * listener, with the picked birthday and the constellation of the current labels.
     */
    fun showBirthdayPicker(context: Context?, profileBirthday: String?, onComplete: (birthday:String?, constellation: String?) -> Unit){

        context?.let { it ->
            val dialog = ChooseBirthdayDialog(it)
            val years = arrayListOf<String>()
            val months = arrayListOf<String>()
            val days = arrayListOf<String>()
            // fillDays and fillMonths copy each refill into these caches before notifying the
            // dialog.
            val daysSaved = arrayListOf<String>()
            val monthSaved = arrayListOf<String>()

            // These are wheel positions, not values: year position p means year currentYearMin +
            // p, and month position m means month m + 1.
            var setFirstCheckedYear = -1
            var setFirstCheckedMonth = -1

            // Span back to the oldest listed year; since the youngest listed year is 18 back, the
            // year list holds 58 entries.
            val startYear = 75

            val calendar = Calendar.getInstance()
            val currentYear = calendar[Calendar.YEAR]
            val currentYearMin = currentYear - startYear
            val currentYearMax = currentYear - 18
            val currentMonth = calendar[Calendar.MONTH] + 1
            val currentDay = calendar[Calendar.DAY_OF_MONTH]

            // Labels carry the 年, 月 and 日 suffixes the wheels show, and every handler strips them
            // again with substringBefore before parsing.
            var thisYear: String? = "${currentYear - 18}年"
            // Zero-padded like the month wheel's labels, so the current month is preselected.
            var thisMothSet: String? = "${currentMonth.toString().padStart(2, '0')}月"
            var thisDayOfMonth: String? = "${currentDay}日"
            calendar.set(currentYear - 18, Calendar.FEBRUARY,0)
            // Overwritten in both branches below before the day list is built.
            var maxDayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

            //年份设置
            var maxFromCalendar = 12
            // With the constants above, currentYearMin is 57 below currentYearMax, so this guard
            // always passes.
            if (currentYearMin <= currentYearMax) {
                for (i in currentYearMin..currentYearMax) {
                    years.add("$i年")
                }
            }

            val isEmptyProfile = TextUtils.isEmpty(profileBirthday)
            var result: List<String>? = null

            if (!isEmptyProfile) {
                result = profileBirthday?.split("-")
            }
            // The profile is used only if it contains a dash and splits into at least three parts;
            // anything else falls through to the default branch.
            if (!isEmptyProfile && profileBirthday?.contains("-") == true && result != null && result.size >= 3) {

                // A profile that isAdult rejects gets the year one before the youngest listed
                // year, which keeps the preselected year inside the list, while month and day
                // still come from the profile.
                val setYearPI = if (isAdult(profileBirthday)) result[0].parseInt() else currentYearMax - 1
                val setMonthPI = result[1].parseInt()

                thisYear = "$setYearPI年"
                // Month and day labels reuse the profile's own text unchanged.
                thisMothSet = "${result[1]}月"
                thisDayOfMonth = "${result[2]}日"

                // The same day-0 rollback as in fillDays: the 1-based setMonthPI, read as a
                // zero-based month, lands on the last day of the profile month, so a 2 gives
                // February's length for that year.
                calendar.set(setYearPI,setMonthPI,0)
                val mMaxFromCalendar = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                //具体月和日设置
                if ("${currentYear - 18}年" == thisYear) {
                    //是18年
                    maxFromCalendar = if (currentMonth < 12) currentMonth else 12
                    // In the youngest year, the month list stops at today's month, and days stop
                    // at today only when the profile month is the current month.
                    val isEqualTodayMonth = result[1].parseInt() == currentMonth

                    maxDayOfMonth = if (isEqualTodayMonth) currentDay else mMaxFromCalendar

                } else {
                    //不是18年
                    maxFromCalendar = 12
                    maxDayOfMonth = mMaxFromCalendar
                }
                // Converts values to positions: the year becomes its offset from currentYearMin
                // and the month becomes zero-based.
                setFirstCheckedYear = setYearPI - currentYearMin
                setFirstCheckedMonth = setMonthPI - 1

                //年份设置已完成
            } else {
                // Positions for the youngest year, which is 57 in the 58-entry list, and month
                // position 0.
                setFirstCheckedYear = currentYearMax - currentYearMin
                setFirstCheckedMonth = 0

                // Later months of the youngest year would fall before the 18th birthday, so the
                // month list ends at today's month.
                if (currentMonth < 12) {
                    maxFromCalendar = currentMonth
                }
                // The current month of the youngest year is preselected, so days stop at today.
                calendar.set(currentYearMax,currentMonth,0)
                val mMaxFromCalendar = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                maxDayOfMonth = minOf(mMaxFromCalendar, currentDay)
            }

            //月份设置
            for (i in 1..maxFromCalendar) {
                // Same two-digit format fillMonths produces, so the initial lists and refilled
                // lists look alike.
                months.add(
                    when {
                        i <= 9 -> {
                            "0$i月"
                        }
                        else -> {
                            "$i月"
                        }
                    }
                )
            }
            //天设置
            for (i in 1..maxDayOfMonth) {
                days.add(
                    when {
                        i <= 9 -> {
                            "0$i日"
                        }
                        else -> {
                            "$i日"
                        }
                    }
                )
            }

            dialog.setIsAddNotSelect(false)

            // These are the same list instances that fillMonths and fillDays later clear and
            // refill.
            dialog.setData(years,months,days)

            dialog.setThreeSelectListener(object : ChooseBirthdayDialog.WheelItemSelectListener{
                // A year change resets month and day to 01 and refills both wheels. For the
                // youngest year fillMonths gets today's month as its cap; otherwise it gets -1,
                // which means all 12 months.
                override fun onOneItemSelected(selItem: String?, selPosition: Int) {
                    Logger2.info("BirthdayUtils","setThreeSelectListener :: oneSelect -> $selItem  $selPosition")
                    //年份更改
                    thisYear = selItem
                    setFirstCheckedYear = selPosition
                    thisMothSet = "01月"
                    thisDayOfMonth = "01日"

                    val setCurrentImgDefaultMonth = "${currentYear - 18}年" == thisYear
                    var maxDayOfMonth = -1
                    val maxFromCalendar = if (setCurrentImgDefaultMonth) {
                        val maxMonth = currentMonth
                        // The month is reset to January just below, before fillDays runs, so
                        // days are capped only when January is the current month.
                        if (1 == maxMonth) {
                            maxDayOfMonth = currentDay //最大天数
                        }
                        maxMonth
                    } else {
                        -1
                    }
                    //月份设置
                    setFirstCheckedMonth = 0
                    fillMonths(dialog,months,monthSaved,maxFromCalendar)
                    // Runs after setFirstCheckedMonth is reset to 0, so the day count is for
                    // January of the newly selected year.
                    fillDays(dialog,days,daysSaved,setFirstCheckedYear,setFirstCheckedMonth, currentYearMin,maxDayOfMonth)

                    // Age and constellation are parsed from the label strings, for example 01月
                    // strips to 01 before parseInt.
                    dialog.age = calculateAge(thisYear?.substringBefore("年").parseInt(),thisMothSet?.substringBefore("月").parseInt(), thisDayOfMonth?.substringBefore("日").parseInt())
                    dialog.constellation = getConstellation(thisMothSet?.substringBefore("月").parseInt(), thisDayOfMonth?.substringBefore("日").parseInt())
                }

                // A month change resets the day to 01 and refills only the day wheel; the month
                // list stays as it is.
                override fun onTwoItemSelected(selItem: String?, selPosition: Int) {
                    Logger2.info("BirthdayUtils","setThreeSelectListener :: twoSelect -> $selItem  $selPosition")
                    //月份更改
                    thisMothSet = selItem
                    thisDayOfMonth = "01日"
                    setFirstCheckedMonth = selPosition

                    val setCurrentImgDefaultMonth = "${currentYear - 18}年" == thisYear
                    // Days are capped at today only in the youngest year's current month; -1 lets
                    // fillDays use the full month length.
                    val maxDayOfMonth = if (setCurrentImgDefaultMonth && (setFirstCheckedMonth + 1) == currentMonth) currentDay else -1

                    //具体日期变化
                    fillDays(dialog,days,daysSaved, setFirstCheckedYear, setFirstCheckedMonth, currentYearMin,maxDayOfMonth)

                    dialog.age = calculateAge(thisYear?.substringBefore("年").parseInt(),thisMothSet?.substringBefore("月").parseInt(), thisDayOfMonth?.substringBefore("日").parseInt())
                    dialog.constellation = getConstellation(thisMothSet?.substringBefore("月").parseInt(), thisDayOfMonth?.substringBefore("日").parseInt())
                }

                // A day change touches no list, only the shared day label and the derived age and
                // constellation.
                override fun onThreeItemSelected(selItem: String?, selPosition: Int) {
                    Logger2.info("BirthdayUtils","setThreeSelectListener :: threeSelect -> $selItem  $selPosition")
                    //具体日期变化
                    thisDayOfMonth = selItem

                    dialog.age = calculateAge(thisYear?.substringBefore("年").parseInt(),thisMothSet?.substringBefore("月").parseInt(), thisDayOfMonth?.substringBefore("日").parseInt())
                    dialog.constellation = getConstellation(thisMothSet?.substringBefore("月").parseInt(), thisDayOfMonth?.substringBefore("日").parseInt())
                }

            })
            dialog.setSelectedItemListener(object: ChooseBirthdayDialog.SelectedItemListener{
                // Builds the birthday from the three positions, not from the labels: the year is
                // currentYearMin plus its position, and month and day are position + 1,
                // zero-padded. Positions 40, 2 and 4 give currentYearMin + 40 followed by -03-05.
                override fun onItemsSelected(
                    oneItem: ItemSelectedData,
                    twoItem: ItemSelectedData,
                    threeItem: ItemSelectedData
                ) {
                    val month = (twoItem.position + 1).let {
                        when {
                            it <= 9 -> {
                                "0${twoItem.position + 1}"
                            }
                            else -> {
                                "${twoItem.position + 1}"
                            }
                        }
                    }

                    val day = (threeItem.position + 1).let {
                        when {
                            it <= 9 -> {
                                "0${threeItem.position + 1}"
                            }
                            else -> {
                                "${threeItem.position + 1}"
                            }
                        }
                    }

                    val getBirthday = "${oneItem.position + currentYearMin}-$month-$day"


                    // The constellation comes from the labels the wheel listeners last stored, not
                    // from the positions used for the birthday string.
                    onComplete(getBirthday, getConstellation(thisMothSet?.substringBefore("月").parseInt(), thisDayOfMonth?.substringBefore("日").parseInt()))
                }
            })

            // The starting selection is passed as label strings, matching the text in the lists
            // given to setData.
            dialog.setSelectData(
                thisYear,
                thisMothSet,
                thisDayOfMonth
            )

            dialog.show()
            dialog.setTipsText("* 生日信息对外不公开，仅显示年龄、星座")

            // The starting age and constellation come from the initial labels chosen above.
            dialog.age = calculateAge(thisYear?.substringBefore("年").parseInt(),thisMothSet?.substringBefore("月").parseInt(), thisDayOfMonth?.substringBefore("日").parseInt())
            dialog.constellation = getConstellation(thisMothSet?.substringBefore("月").parseInt(), thisDayOfMonth?.substringBefore("日").parseInt())

        }
    }

}
