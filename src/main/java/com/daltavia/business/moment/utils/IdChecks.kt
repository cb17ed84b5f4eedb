package com.daltavia.business.moment.utils

/** An id the server really gave: not null, not blank and not the "0" placeholder. */
fun String?.isValidId(): Boolean = !isNullOrBlank() && this != "0"
