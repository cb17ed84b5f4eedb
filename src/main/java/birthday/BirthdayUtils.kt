package birthday

import android.content.Context
import android.text.TextUtils
import com.cydanix.member.edit.view.PickerViewDialog
import app.log4.Logger2
import app.coroutine2.Globals.IntParser
import java.util.Calendar

object BirthdayUtils {
    /**
     * 判断出生日期是否满18岁
     *
     * @param birthDay 日期 (格式如/2018-02-01)
     * @return true:满18岁,false:不满18岁
     */
    fun isAdult(birthDay: String?): Boolean {
        // Expects "yyyy-MM-dd". With fewer than three parts, it[1] or it[2] throws once the year
        // alone cannot decide the result.
        val temp = birthDay?.split("-")
        temp?.let {
            val cal = Calendar.getInstance()
            // Compares year, then month, then day in turn, so someone born exactly 18 years ago
            // today counts as adult (day difference 0).
            val year = cal.get(Calendar.YEAR) - IntParser.parseInt(it[0])
            if (year > 18) {
                return true
            }
            if (year < 18) {
                return false
            }
            val month = cal.get(Calendar.MONTH) + 1 - IntParser.parseInt(it[1])
            if (month > 0) {
                return true
            } else if (month < 0) {
                return false
            }
            val day = cal.get(Calendar.DAY_OF_MONTH) - IntParser.parseInt(it[2])
            return day >= 0
        }
        return false
    }

    private fun fillMonths(
        dialog: PickerViewDialog,
        monthList: ArrayList<String>,
        monthListNotify: ArrayList<String>,
        monthLimit: Int
    ) {
        // -1 or any non-positive limit means all twelve months. Otherwise only months
        // 1..monthLimit are listed.
        val maxMonth = if (monthLimit == -1 || monthLimit <= 0) {
            12
        } else {
            monthLimit
        }
        monthList.clear()
        for (i in 1..maxMonth) {
            monthList.add(if (i <= 9) "0$i月" else "$i月")
            if (i == maxMonth) {
                break
            }
        }
        monthListNotify.clear()
        monthListNotify.addAll(monthList)
        // Column 1 is the month wheel. The separate notify list receives a fresh copy of
        // monthList.
        dialog.notifyItem(1, monthListNotify)
    }

    fun showBirthdayPicker(context: Context?, birthdayStr: String?, callback: (birthDay: String) -> Unit) {
        if (context == null) {
            return
        }
        val dialog = PickerViewDialog(context)
        var yearIndex = -1
        var monthIndex = -1
        val calendar = Calendar.getInstance()
        val currentYear = calendar[Calendar.YEAR]
        val currentMonth = calendar[Calendar.MONTH] + 1
        val currentDay = calendar[Calendar.DAY_OF_MONTH]

        // 生成第一列（年）
        val minYear = currentYear - 75
        val maxYear = currentYear - 18

        // 设置默认年月日
        var selectYearStr: String? = (currentYear - 18).toString() + "年"
        var selectMonthStr: String? = currentMonth.toString() + "月"
        var selectDayStr: String? = currentDay.toString() + "日"

        // 生成第三列（日）
        val temp = Calendar.getInstance()//取当前日期。
        // Calendar months are 0-based and day 0 rolls back to the last day of the previous month,
        // so (year, 1, 0) lands on the last day of January of that year, not February.
        temp[currentYear - 18, 1, 0] //设置为2月的最后一天
        var maxDay = temp.getActualMaximum(Calendar.DAY_OF_MONTH)
        val monthLimit: Int
        val listYear = ArrayList<String>()
        val listMonth = ArrayList<String>()
        val listDay = ArrayList<String>()
        val listDayNotify = ArrayList<String>()
        val listMonthNotify = ArrayList<String>()
        for (i in minYear..maxYear) {
            listYear.add("$i年")
            if (i == maxYear) {
                break
            }
        }
        // The fallback branches select the cutoff year with its months capped at the current
        // month. maxDay is then the length of January of that year, which matches monthIndex 0.
        if (!TextUtils.isEmpty(birthdayStr) && birthdayStr?.contains("-") == true) {
            val arr = birthdayStr?.split("-")
            if (arr != null && arr.size >= 3) {
                // A stored birthday under 18 is replaced with the year before the cutoff year, so
                // the preselected year is always within listYear.
                val temYear = if (isAdult(birthdayStr)) {
                    IntParser.parseInt(arr[0])
                } else {
                    (currentYear - 18) - 1
                }
                selectYearStr = "${temYear}年"
                selectMonthStr = arr[1] + "月"
                selectDayStr = arr[2] + "日"

                // The 1-based month from the string is used as the 0-based month of the next one,
                // and day 0 steps back to the last day of the chosen month. Example: "2000-02-xx"
                // sets (2000, 2, 0), which is 2000-02-29, giving maxDay 29.
                temp[temYear, IntParser.parseInt(arr[1]), 0] //设置为该月的最后一天
                maxDay = temp.getActualMaximum(Calendar.DAY_OF_MONTH)
                // In the youngest allowed year, months after the current month are hidden, and in
                // the current month days after today are hidden, so the latest pickable date is
                // exactly 18 years ago today.
                if ("${currentYear - 18}年" == selectYearStr) {
                    monthLimit = if (currentMonth < 12) currentMonth else 12
                    if (IntParser.parseInt(arr[1]) == currentMonth) {
                        maxDay = currentDay
                    }
                } else {
                    monthLimit = 12
                }
                // Index into listYear, which starts at minYear. A year outside minYear..maxYear
                // gives an index outside the list.
                yearIndex = temYear - minYear
                monthIndex = IntParser.parseInt(arr[1]) - 1
            } else {
                monthLimit = if (currentMonth < 12) currentMonth else 12
                yearIndex = maxYear - minYear
                monthIndex = 0
                temp[maxYear, 1, 0] //设置为2月的最后一天
                maxDay = temp.getActualMaximum(Calendar.DAY_OF_MONTH)
            }
        } else {
            monthLimit = if (currentMonth < 12) currentMonth else 12
            yearIndex = maxYear - minYear
            monthIndex = 0
            temp[maxYear, 1, 0] //设置为2月的最后一天
            maxDay = temp.getActualMaximum(Calendar.DAY_OF_MONTH)
        }
        // 生成第二列（月）
        for (i in 1..monthLimit) {
            listMonth.add(if (i <= 9) "0$i月" else "$i月")
            if (i == monthLimit) {
                break
            }
        }
        for (i in 1..maxDay) {
            listDay.add(if (i <= 9) "0$i日" else "$i日")
            if (i == maxDay) {
                break
            }
        }
        dialog.setIsAddNotSelect(false)
        dialog.setData(listYear, listMonth, listDay)

        dialog.setThreeSelectListener(object : PickerViewDialog.ThreeSelectListener {
            override fun onOneSelected(result: String?, pos: Int) {
                Logger2.info("BirthdayUtils", "setThreeSelectListener :: oneSelect -> $result  $pos")
                selectYearStr = result
                yearIndex = pos
                // Changing the year resets month and day to the first entry, because the old month
                // or day may no longer exist under the new limits.
                selectMonthStr = "01月"
                selectDayStr = "01日"
                var monthLimit: Int = -1
                var dayLimit: Int = -1
                if ("${currentYear - 18}年" == selectYearStr) {
                    monthLimit = currentMonth
                    // This checks the month index from before the reset on the next lines.
                    // dayLimit is only forwarded when that old month equals the current month, but
                    // it is applied to month 0.
                    if (monthIndex + 1 == monthLimit) {
                        dayLimit = currentDay
                    }
                }
                monthIndex = 0
                fillMonths(dialog, listMonth, listMonthNotify, monthLimit)
                fillDays(dialog, listDay, listDayNotify, yearIndex, monthIndex, minYear, dayLimit)
                if (dialog != null) {
                    val age = calculateAge(
                        IntParser.parseInt(selectYearStr?.removeSuffix("年")),
                        IntParser.parseInt(selectMonthStr?.removeSuffix("月")),
                        IntParser.parseInt(selectDayStr?.removeSuffix("日"))
                    )
                    dialog.setAge(age)
                }
                if (dialog != null) {
                    dialog.setConstellation(
                        getConstellation(
                            IntParser.parseInt(selectMonthStr?.removeSuffix("月")),
                            IntParser.parseInt(selectDayStr?.removeSuffix("日"))
                        )
                    )
                }
            }

            override fun onTwoSelected(result: String?, pos: Int) {
                Logger2.info("BirthdayUtils", "setThreeSelectListener :: twoSelect -> $result  $pos")
                selectMonthStr = result
                selectDayStr = "01日"
                monthIndex = pos

                var dayLimit = -1
                // Caps the days at today only for the current month of the youngest allowed year.
                if ("${currentYear - 18}年" == selectYearStr && monthIndex + 1 == currentMonth) {
                    dayLimit = currentDay
                }
                fillDays(dialog, listDay, listDayNotify, yearIndex, monthIndex, minYear, dayLimit)
                if (dialog != null) {
                    val age = calculateAge(
                        IntParser.parseInt(selectYearStr?.removeSuffix("年")),
                        IntParser.parseInt(selectMonthStr?.removeSuffix("月")),
                        IntParser.parseInt(selectDayStr?.removeSuffix("日"))
                    )
                    dialog.setAge(age)
                }
                if (dialog != null) {
                    dialog.setConstellation(
                        getConstellation(
                            IntParser.parseInt(selectMonthStr?.removeSuffix("月")),
                            IntParser.parseInt(selectDayStr?.removeSuffix("日"))
                        )
                    )
                }
            }

            override fun onThreeSelected(result: String?, pos: Int) {
                Logger2.info("BirthdayUtils", "setThreeSelectListener :: threeSelect -> $result  $pos")
                selectDayStr = result
                if (dialog != null) {
                    val age = calculateAge(
                        IntParser.parseInt(selectYearStr?.removeSuffix("年")),
                        IntParser.parseInt(selectMonthStr?.removeSuffix("月")),
                        IntParser.parseInt(selectDayStr?.removeSuffix("日"))
                    )
                    dialog.setAge(age)
                }
                if (dialog != null) {
                    dialog.setConstellation(
                        getConstellation(
                            IntParser.parseInt(selectMonthStr?.removeSuffix("月")),
                            IntParser.parseInt(selectDayStr?.removeSuffix("日"))
                        )
                    )
                }
            }
        })
        // The date is built from wheel positions, not labels. Year = minYear + position, and month
        // and day are position + 1, zero-padded to two digits, e.g. positions (57, 0, 4) with
        // minYear 1950 give "2007-01-05".
        dialog.setSelectedItemListener { oneItem, twoItem, threeItem ->
            var month = twoItem.position + 1
            val monthStr = if (month <= 9) "0$month" else "$month"
            var day = threeItem.position + 1
            val dayStr = if (day <= 9) "0$day" else "$day"
            val item = oneItem.position
            callback.invoke((minYear + item).toString() + "-" + monthStr + "-" + dayStr)
        }
        // Labels here are unpadded for the default ("5月") but padded from the string or the wheels
        // ("05月"). Matching is left to the dialog.
        dialog.setSelectData(selectYearStr, selectMonthStr, selectDayStr)
        dialog.show()
        dialog.setTipsText("* 生日信息对外不公开，仅显示年龄、星座")
        // Age and sign are shown for the initial selection once the dialog is showing. The
        // listeners repeat this after each wheel change.
        val age = calculateAge(
            IntParser.parseInt(selectYearStr?.removeSuffix("年")),
            IntParser.parseInt(selectMonthStr?.removeSuffix("月")),
            IntParser.parseInt(selectDayStr?.removeSuffix("日"))
        )
        dialog.setAge(age)
        dialog.setConstellation(
            getConstellation(
                IntParser.parseInt(selectMonthStr?.removeSuffix("月")),
                IntParser.parseInt(selectDayStr?.removeSuffix("日"))
            )
        )
    }

    private fun fillDays(
        dialog: PickerViewDialog?,
        dayList: ArrayList<String>,
        dayListNotify: ArrayList<String>,
        yearPos: Int,
        monthPos: Int,
        minYear: Int,
        maxDay: Int
    ) {
        val calendar = Calendar.getInstance()//取当前日期。
        // monthPos is 0-based, so monthPos + 1 with day 0 gives the last day of the selected
        // month. Example: yearPos + minYear = 2001 with monthPos 1 gives 2001-02-28.
        calendar[yearPos + minYear, monthPos + 1, 0] //设置为该月的最后一天
        val tempMaxDay =
            if (maxDay == -1 || maxDay <= 0 || maxDay > calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            } else {
                maxDay
            }
        dayList.clear()
        for (i in 1..tempMaxDay) {
            dayList.add(if (i <= 9) "0$i日" else "$i日")
            if (i == tempMaxDay) {
                break
            }
        }
        dayListNotify.clear()
        dayListNotify.addAll(dayList)
        dialog?.notifyItem(2, dayListNotify)
    }

    fun calculateAge(year: Int, month: Int, day: Int): Int {
        var age: Int
        val currentTime = Calendar.getInstance()
        val currentYear = currentTime[Calendar.YEAR]
        val currentMonth = currentTime[Calendar.MONTH] + 1
        val currentDay = currentTime[Calendar.DAY_OF_MONTH]
        age = currentYear - year
        // Subtracts a year if this year's birthday has not come yet. Example: today 2024-03-10,
        // born 2000-03-11 gives 24 - 1 = 23.
        if (currentMonth < month || currentMonth == month && currentDay < day) {
            age--
        }
        // The result is clamped, so any value of 18 or less, including future dates, shows as 18.
        return if (age <= 18) 18 else age
    }

    /**
     * Each month splits at a fixed day: days before it keep the earlier sign. Months outside 1..12
     * give an empty string.
     */
    fun getConstellation(month: Int, day: Int): String {
        return when (month) {
            1 ->  //1月
                if (day < 21) {
                    "摩羯座"
                } else "水瓶座"

            2 ->  //2月
                if (day < 20) {
                    "水瓶座"
                } else "双鱼座"

            3 ->  //3月
                if (day < 21) {
                    "双鱼座"
                } else "白羊座"

            4 ->  //4月
                if (day < 21) {
                    "白羊座"
                } else "金牛座"

            5 ->  //5月
                if (day < 22) {
                    "金牛座"
                } else "双子座"

            6 ->  //6月
                if (day < 22) {
                    "双子座"
                } else "巨蟹座"

            7 ->  //7月
                if (day < 23) {
                    "巨蟹座"
                } else "狮子座"

            8 ->  //8月
                if (day < 24) {
                    "狮子座"
                } else "处女座"

            9 ->  //9月
                if (day < 24) {
                    "处女座"
                } else "天秤座"

            10 ->  //10月
                if (day < 24) {
                    "天秤座"
                } else "天蝎座"

            11 ->  //11月
                if (day < 23) {
                    "天蝎座"
                } else "射手座"

            12 ->  //12月
                if (day < 22) {
                    "射手座"
                } else "摩羯座"

            else -> ""
        }
    }
}
