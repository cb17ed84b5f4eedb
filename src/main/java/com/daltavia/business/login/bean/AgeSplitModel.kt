package com.daltavia.business.login.bean

/**
 * 分割线
 */
class AgeSplitModel : BaseAgeModel(4)
