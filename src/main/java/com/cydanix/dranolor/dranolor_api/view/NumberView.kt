/*
 * Draws an integer as a horizontal row of digit images, optionally preceded by an "x" or "+"
 * image. showNum clears and rebuilds every child on each call and stores the number in realNum,
 * which the digit helpers read. Every image gets WRAP_CONTENT width and the same given height.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import app.util.dpToPx
import com.cydanix.dranolor.dranolor_api.ResourceIds

class NumberView :LinearLayout{
	constructor(context: Context):this(context,null)
	constructor(context: Context,attributeSet: AttributeSet?):this(context,attributeSet,0)
	constructor(context: Context,attributeSet: AttributeSet?,styleRes:Int):super(context,attributeSet,styleRes){
		orientation = HORIZONTAL
		// Shows "x105" only in the layout editor preview.
		if(isInEditMode) showNum("x", 105)
		gravity = Gravity.CENTER_VERTICAL
	}

	/**
	 * Must be set before the digit loop in showNum, because maxDigits and getDigitNum both read
	 * it.
	 */
	private var realNum=0

	/**
	 * Counts the characters of the decimal string. A negative number's '-' counts too, and it is
	 * drawn with the numberX fallback image.
	 */
	private val maxDigits get():Int = realNum.toString().length

	companion object{
		const val SUPPORT_MAX_NUM = Int.MAX_VALUE
	}

	/**
	 * The digit position is 1-based; for 105, position 2 gives "0".
	 */
	private fun getDigitNum(digit:Int): String {
		val numStr: String = realNum.toString()
		return numStr.toCharArray()[digit-1].toString()
	}

	private fun createImageView(symbol :String):ImageView{
		val imageView= ImageView(context)
		val mRes = getDrawableRes(symbol)
		imageView.setImageResource(mRes)
		return imageView
	}

	/**
	 * For example, showNum("x", 105) builds the images x, 1, 0, 5. Any prefix other than "x" or
	 * "+" adds no image.
	 */
	fun showNum(prefix:String ="",realNum:Int=0,height:Int= dpToPx(22)){
		removeAllViews()

		if(prefix == "x"){
			addView(createImageView("x"))
		}else if(prefix == "+"){
			addView(createImageView("+"))
		}

		this.realNum = realNum
		if(this.realNum>SUPPORT_MAX_NUM) this.realNum = SUPPORT_MAX_NUM

		for(i in 1..maxDigits){
			addView(createImageView(getDigitNum(i)))
		}

		// addView without params gives each child default LinearLayout params, so layoutParams is
		// set here before it is changed.
		for(i in 0 until childCount){
			val childAt = getChildAt(i)
			val layoutParams = childAt.layoutParams
			layoutParams.width=ViewGroup.LayoutParams.WRAP_CONTENT
			layoutParams.height=height
			childAt.layoutParams = layoutParams
		}
	}


	/**
	 * Any symbol other than a digit, "x" or "+" falls back to the x image.
	 */
	@DrawableRes
	private fun getDrawableRes(symbol: String): Int {
		return when(symbol){
			"x" -> ResourceIds.numberX
			"0" -> ResourceIds.number0
			"1" -> ResourceIds.number1
			"2" -> ResourceIds.number2
			"3" -> ResourceIds.number3
			"4" -> ResourceIds.number4
			"5" -> ResourceIds.number5
			"6" -> ResourceIds.number6
			"7" -> ResourceIds.number7
			"8" -> ResourceIds.number8
			"9" -> ResourceIds.number9
			"+" -> ResourceIds.numberPlus
			else -> ResourceIds.numberX
		}
	}
}
