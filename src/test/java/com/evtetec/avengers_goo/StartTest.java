/*
 * Checks one start of MainActivity. ApplicationAvengers.self must be the test's application, and
 * instance the new activity. Reading the first byte of Static.PATH_GOOGLE_PLAY from the archive
 * must give 0xFF. Both the exit box and the chooser must exist, and the game must have had its
 * resume message.
 */
package com.evtetec.avengers_goo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The start: lays the stand-in expansion file, starts MainActivity from the manifest and prints the log. */
@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Test
	public void startsWithTheExpansionFile() throws Exception
	{
		// Echoes every log line to standard output while the test runs.
		ShadowLog.stream = System.out;
		StandInArchive.lay();

		MainActivity lActivity = Robolectric.buildActivity(MainActivity.class).setup().get();

		assertSame(RuntimeEnvironment.getApplication(), ApplicationAvengers.self);
		assertSame(lActivity, MainActivity.instance);
		assertEquals(0xFF, ApplicationAvengers.getExpansionInputStream(Static.PATH_GOOGLE_PLAY).read());
		assertNotNull(lActivity.mMessageBox);
		assertNotNull(lActivity.mAvengersDialog);
		// onResume's forwarded message, logged as Object.Method with an empty payload.
		assertTrue(StandInArchive.gameMessages().contains("UtilFunc.AndroidOnResume()"));
	}
}
