/*
 * Holds a concrete age and its selection state, passing 1 to BaseAgeModel.
 */
package com.daltavia.business.login.bean

class AgeNormalModel(var age: Int, var isSelected: Boolean) : BaseAgeModel(1)
