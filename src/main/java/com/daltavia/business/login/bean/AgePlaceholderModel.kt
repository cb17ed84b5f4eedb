package com.daltavia.business.login.bean

/**
 * 占位
 */
class AgePlaceholderModel : BaseAgeModel(3)
