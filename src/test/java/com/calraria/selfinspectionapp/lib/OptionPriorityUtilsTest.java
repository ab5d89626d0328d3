/*
 * Checks that bothForced is true for two equal forced priorities, ALWAYS_OVERRIDE with
 * ALWAYS_OVERRIDE or REQUIRED with REQUIRED, and false for a mixed forced pair or for two OPTIONAL
 * ones.
 */
package com.calraria.selfinspectionapp.lib;

import static androidx.camera.core.impl.Config.OptionPriority.ALWAYS_OVERRIDE;
import static androidx.camera.core.impl.Config.OptionPriority.OPTIONAL;
import static androidx.camera.core.impl.Config.OptionPriority.REQUIRED;
import static camera.adapter.config.OptionPriorityUtils.bothForced;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** camera.adapter's one rule of its own. */
@RunWith(RobolectricTestRunner.class)
public class OptionPriorityUtilsTest {

    @Test
    public void bothForcedOnlyForTheSameForcedPriority() {
        assertTrue(bothForced(ALWAYS_OVERRIDE, ALWAYS_OVERRIDE));
        assertTrue(bothForced(REQUIRED, REQUIRED));
        // Each of these two priorities is forced on its own, but they differ, so the pair does not
        // count as both forced.
        assertFalse(bothForced(REQUIRED, ALWAYS_OVERRIDE));
        assertFalse(bothForced(OPTIONAL, OPTIONAL));
    }
}
