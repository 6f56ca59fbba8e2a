/*
 * Builds DataRule values through the companion factory functions and checks which inputs are
 * refused and which come back as the expected subtype. The refused helper turns each build into
 * its failure message, or null when it succeeded, so every check compares exact message text.
 */
package com.weltetra.scannersdk.model

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Data rules are checked against the device's limits when they are built. */
@RunWith(RobolectricTestRunner::class)
class DataRuleValidationTest {
    /**
     * Catches only IllegalArgumentException, so any other exception fails the test, and a null
     * result means the factory accepted the input.
     */
    private fun refused(build: () -> DataRule): String? =
        try {
            build()
            null
        } catch (e: IllegalArgumentException) {
            e.message
        }

    @Test
    fun prefixAndSuffixTakeOneToTenBytes() {
        assertEquals("prefix must not be empty", refused { DataRule.prefix("") })
        assertEquals("suffix supports at most 10 bytes", refused { DataRule.suffix(ByteArray(11)) })
        assertArrayEquals("#\r".toByteArray(), (DataRule.suffix("#\r") as DataRule.SetSuffix).bytes)
        assertEquals(10, (DataRule.prefix(ByteArray(10)) as DataRule.SetPrefix).bytes.size)
    }

    @Test
    fun hideLengthsAndStartTakeOneTo255() {
        assertEquals("length must be in range 1-255", refused { DataRule.hideStart(0) })
        assertEquals("start must be in range 1-255", refused { DataRule.hideMiddle(256, 4) })
        assertEquals("length must be in range 1-255", refused { DataRule.hideMiddle(1, -1) })
        assertEquals(DataRule.HideEnd(255), DataRule.hideEnd(255))
    }

    @Test
    fun replaceTakesOneToSixSourceBytesAtMostFiveTargetBytesAndSixInAll() {
        assertEquals("replace source must not be empty", refused { DataRule.replace("", "x") })
        assertEquals("replace source supports at most 6 bytes", refused { DataRule.replace("ABCDEFG", "") })
        assertEquals("replace target supports at most 5 bytes", refused { DataRule.replace("A", "BCDEFG") })
        // Each side passes its own limit here (4 of 6 and 3 of 5), but 4 + 3 = 7 breaks the
        // combined limit of 6; "ABCD" with "XY" totals exactly 6 and is accepted.
        assertEquals("replace source and target support at most 6 bytes total", refused { DataRule.replace("ABCD", "XYZ") })
        val rule = DataRule.replace("ABCD", "XY") as DataRule.Replace
        assertArrayEquals("XY".toByteArray(), rule.target)
        // An empty target is accepted, unlike an empty source, and yields a zero-length
        // replacement.
        assertEquals(0, (DataRule.replace("-", "") as DataRule.Replace).target.size)
    }
}
