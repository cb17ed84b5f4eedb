/*
 * A bottom-sheet dialog lets the user pick a birth date on three wheels, limited to ages 18 to 75
 * by the current year. newInstance puts the starting date into the arguments and stores the
 * callback, and onCreate reads the date back. Picking a year rebuilds the months and days, and
 * picking a month rebuilds the days. For the year exactly 18 years back, months and days stop at
 * today's month and day. Confirm hands the current year, month and day to the callback and
 * dismisses the dialog.
 */
package com.daltavia.feature.login.register.input

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydanix.feature.login.register.databinding.RegisterDialogAgeBinding
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment
import java.util.Calendar

class AgeDialog : BaseBottomDialogFragment() {
    private val TAG = AgeDialog::class.java.simpleName

    /**
     * Receives year, month (1 to 12) and day.
     */
    private var mListener: ((Int, Int, Int) -> Unit)? = null

    companion object {
        const val PARAM_SELECTED_YEAR = "selected_year"
        const val PARAM_SELECTED_MONTH = "selected_month"
        const val PARAM_SELECTED_DAY = "selected_day"

        /**
         * Only the three date values go into the arguments; the callback is kept just in this
         * field.
         */
        fun newInstance(
            selectedYear: Int,
            selectedMonth: Int,
            selectedDay: Int,
            listener: (Int, Int, Int) -> Unit
        ): AgeDialog {
            val fragment = AgeDialog()
            fragment.arguments = Bundle().apply {
                putInt(PARAM_SELECTED_YEAR, selectedYear)
                putInt(PARAM_SELECTED_MONTH, selectedMonth)
                putInt(PARAM_SELECTED_DAY, selectedDay)
            }
            fragment.setListener(listener)
            return fragment
        }
    }

    private var binding: RegisterDialogAgeBinding? = null

    /**
     * Fallback year used when the arguments hold no year.
     */
    private var defaultYear = Calendar.getInstance().get(Calendar.YEAR) - 23
    private var selectedYear: Int = defaultYear
    private var selectedMonth: Int = 1
    private var selectedDay: Int = 1

    /**
     * Built once, when initView first reads it.
     */
    private val years: List<Int> by lazy { computeYears() }
    private var months: List<Int> = emptyList()
    private var days: List<Int> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selectedYear = arguments?.getInt(PARAM_SELECTED_YEAR, defaultYear) ?: defaultYear
        selectedMonth = arguments?.getInt(PARAM_SELECTED_MONTH, 1) ?: 1
        selectedDay = arguments?.getInt(PARAM_SELECTED_DAY, 1) ?: 1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The views are inflated and wired only once; a later call returns the same root.
        if (binding == null) {
            binding = RegisterDialogAgeBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }

    fun setListener(listener: ((Int, Int, Int) -> Unit)? = null) {
        mListener = listener
    }

    private fun initView() {
        binding?.confirmButton?.setOnClickListener {
            if (null != mListener) {
                mListener?.invoke(selectedYear, selectedMonth, selectedDay)
            }
            dismissAllowingStateLoss()
        }

        // The wheel named wheelDay shows the years, and changing it rebuilds the months and days
        // below it.
        binding?.wheelDay?.setEntries(years.map { it.toString() })
        binding?.wheelDay?.setOnWheelChangedListener { _, _, index ->
            selectedYear = years[index]
            setupMonths()
            setupDays()
        }

        // This must run before the month index is chosen, since it fills months.
        setupMonths()

        // If the starting year is not in the list, the wheel keeps its default position.
        if (years.contains(selectedYear))
            binding?.wheelDay?.setCurrentIndex(
                years.indexOf(selectedYear),
                false
            )
        if (months.contains(selectedMonth))
            binding?.wheelMonth?.setCurrentIndex(
                months.indexOf(selectedMonth),
                false
            )

        setupDays()
    }

    private fun setupMonths() {
        months = computeMonth(selectedYear)

        // The month is captured so it can be found again in the rebuilt list. A month no longer
        // offered is moved to the latest month the list allows.
        selectedMonth = selectedMonth.coerceAtMost(months.last())
        val month = selectedMonth

        binding?.wheelMonth?.setEntries(months.map { it.toString() })
        binding?.wheelMonth?.setOnWheelChangedListener { _, _, index ->
            selectedMonth = months[index]
            setupDays()
        }
        // Finds the clamped month again after setEntries has replaced the entries.
        binding?.wheelMonth?.setCurrentIndex(months.indexOf(month), false)
    }

    private fun setupDays() {

        days = computeDays(selectedYear, selectedMonth)

        // A day past the end of the new month is clamped, so day 31 becomes 30 after switching to
        // a 30-day month.
        selectedDay = selectedDay.coerceAtMost(days.last())
        val day = selectedDay

        // The wheel named wheelYear shows the days.
        binding?.wheelYear?.setEntries(days.map { it.toString() })
        binding?.wheelYear?.setOnWheelChangedListener { _, _, index ->
            selectedDay = days[index]
        }
        binding?.wheelYear?.setCurrentIndex(days.indexOf(day), false)
    }

    /**
     * For current year Y this gives Y-75 through Y-18, which is 58 entries.
     */
    private fun computeYears(): List<Int> {
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        return IntRange(
            currentYear - 75, // (75岁)
            currentYear - 18  // (18岁)
        ).toList()
    }

    /**
     * Calendar.MONTH counts from zero, so +1 yields the current month number; every other year
     * gets all 12 months.
     */
    private fun computeMonth(year: Int): List<Int> {
        val calendar = Calendar.getInstance()
        return IntRange(
            1,
            if (year == calendar.get(Calendar.YEAR) - 18)
                calendar.get(Calendar.MONTH) + 1
            else
                12
        ).toList()
    }

    /**
     * Today's fields are read before set() changes the calendar to the chosen month.
     */
    private fun computeDays(year: Int, month: Int): List<Int> {
        val calendar = Calendar.getInstance()
        val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
        val currentActualYear = calendar.get(Calendar.YEAR)
        val currentMonth = calendar.get(Calendar.MONTH)
        // The calendar moves to day 1 of the chosen month, so getActualMaximum returns that
        // month's length, including 29 for a leap-year February.
        calendar.set(year, month - 1, 1)

        return IntRange(
            1,
            if (year != currentActualYear - 18 || currentMonth + 1 != month)
                calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            else
                currentDay
        ).toList()
    }

}
