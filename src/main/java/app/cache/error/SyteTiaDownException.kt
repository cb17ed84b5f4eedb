package app.cache.error

/**
 * Every message is prefixed with "SyteTiaDown---", so logs can be filtered by that tag.
 */
class SyteTiaDownException constructor(message: String, cause: Throwable? = null) :
    Exception("SyteTiaDown---$message", cause)
