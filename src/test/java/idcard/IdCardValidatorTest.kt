package idcard

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The ID-number check that real-name entry (AuthInputFragment) applies before anything is
 * sent: 18 characters whose last is the weighted-sum check code (X for 10, in either case).
 */
class IdCardValidatorTest {

    @Test
    fun checkCodeDecides() {
        assertTrue(IdCardValidator.isValid("11010519491231002X"))
        assertTrue(IdCardValidator.isValid(" 11010519491231002x "))
        assertTrue(IdCardValidator.isValid("440524188001010014"))
        assertFalse(IdCardValidator.isValid("110105194912310021"))
        assertFalse(IdCardValidator.isValid("440524188001010015"))
    }

    @Test
    fun otherLengthsAreRefused() {
        assertFalse(IdCardValidator.isValid("110105491231002"))
        assertFalse(IdCardValidator.isValid("11010519491231002X1"))
        assertFalse(IdCardValidator.isValid(null))
    }
}
