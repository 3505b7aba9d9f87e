/*
 * Checks under Robolectric that the manifest starts App as the application, that its mInstance
 * refers to that same object, and which package name it runs under.
 */
package com.dranonex.wx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startsFromTheManifest() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, app.mInstance);
        assertEquals("com.zb.scm", app.getPackageName());
    }
}
