/*
 * Checks that compareVersionNames orders dotted version names, giving -1, 0 or 1.
 */
package com.priraria.i2i.priraria;

import static com.priraria.i2i.priraria.Utility.VersionComparator.compareVersionNames;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VersionComparatorTest {
    @Test
    public void comparesPartsAsNumbersAndTheLongerNameWinsATie() {
        // 9 is less than 10 as a number, although "9" sorts after "1" as text.
        assertEquals(-1, compareVersionNames("1.9.5", "1.10.0"));
        assertEquals(0, compareVersionNames("1.13.42", "1.13.42"));
        assertEquals(1, compareVersionNames("2.0", "1.99.99"));
        assertEquals(1, compareVersionNames("1.2.0", "1.2"));
        assertEquals(-1, compareVersionNames("1.2", "1.2.0"));
        // A part that is not a number makes the names compare equal.
        assertEquals(0, compareVersionNames("1.x", "1.2"));
    }
}
