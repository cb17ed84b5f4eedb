/*
 * Declares ZipUtil as an empty class with no members or behaviour.
 */
package com.daltavia.security.utils

class ZipUtil
