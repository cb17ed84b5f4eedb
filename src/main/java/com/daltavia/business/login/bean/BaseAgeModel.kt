package com.daltavia.business.login.bean

/**
 * An entry of the age picker list; [type] says which kind (1 single age, 2 range, 3 placeholder, 4 split).
 */
abstract class BaseAgeModel(val type: Int)
