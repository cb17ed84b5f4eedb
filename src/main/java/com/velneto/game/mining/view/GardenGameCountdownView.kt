/*
 * Renders a countdown as six single-character cells. updateCountDown formats the value on a
 * background dispatcher and strips the colons. It then writes the i-th character of the result
 * into the i-th cell, so the cell order fixed in init decides which digit goes where.
 */
package com.velneto.game.mining.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.velneto.game.mining.databinding.ViewFarmGameCountdownBinding
import com.velneto.game.mining.databinding.ViewFarmGameCountdownItemBinding

import app.coroutine2.launchCoroutine
import app.util.TimeFormatter as DateUtils2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GardenGameCountdownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    val binding = ViewFarmGameCountdownBinding.inflate(LayoutInflater.from(context),this, true)

    /**
     * The list order is the character-position mapping: day, hour, minute, second, tick, extra.
     */
    private val timeViewList = mutableListOf<ViewFarmGameCountdownItemBinding>()

    init {
        timeViewList.add(binding.dayItem)
        timeViewList.add(binding.hourItem)
        timeViewList.add(binding.minuteItem)
        timeViewList.add(binding.secondItem)
        timeViewList.add(binding.tickItem)
        timeViewList.add(binding.extraItem)
    }

    fun updateCountDown(scope: CoroutineScope, sec: Long) {
       scope.launchCoroutine {
           // Formatting runs on Dispatchers.Default. withContext then resumes in the launching
           // coroutine's context, where the TextViews are written.
           val timeStr = withContext(Dispatchers.Default) {
               formatDigits(sec)
           }
           // one digit per item, separators removed
           timeViewList.forEachIndexed { index, item ->
               item.valueText.text = timeStr[index].toString()
           }
       }
    }

    /**
     * Colons are dropped so each remaining character maps to one cell, e.g. "01:02:05" becomes
     * "010205". A null result becomes an empty string.
     */
    private fun formatDigits(sec: Long): String = DateUtils2.formatHms(sec.toInt()).orEmpty().replace(":", "")
}
