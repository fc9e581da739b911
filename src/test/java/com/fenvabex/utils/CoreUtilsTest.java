/*
 * Checks that CoreUtils returns the package name and app label of the app under test, as
 * Robolectric loads them.
 */
package com.fenvabex.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoreUtilsTest {

    @Test
    public void packageNameAndLabelComeFromTheManifest() {
        assertEquals("com.fenvabex", CoreUtils.getPackageName());
        assertEquals("Fenvabex Game", CoreUtils.getAppLabel());
    }
}
