/*
 * Holds an age range as text, passing 2 to BaseAgeModel.
 */
package com.daltavia.business.login.bean

class AgeRangeModel(var range: String) : BaseAgeModel(2)
