/*
 * Covers the download path. Without the file at Static.PATH_SOURCE, MainActivity shows the
 * missing-source toast, starts AvengersDownloaderService and builds no chooser. With the file, no
 * service starts. The alarm receiver also starts the service. With no network, the service
 * schedules an alarm aimed at AvengersAlarmReciver; with a network, it logs an unlicensed failure
 * and schedules nothing. In both cases it stops itself.
 */
package com.evtetec.avengers_goo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest
{
	Application mApplication;

	@Before
	public void withoutTheFile()
	{
		mApplication = RuntimeEnvironment.getApplication();
		// Deleting first makes the missing file the default for every test; tests that need it
		// call StandInArchive.lay.
		new File(Static.PATH_SOURCE).delete();
	}

	private void assertDownloadStarted()
	{
		// getNextStartedService takes the recorded start off the queue, so each call checks a
		// separate start.
		assertEquals(AvengersDownloaderService.class.getName(), shadowOf(mApplication).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void startWithoutTheFileShowsTheMessageAndStartsTheDownload()
	{
		MainActivity lActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(Static.STRING_MISSING_SOURCE, ShadowToast.getTextOfLatestToast());
		assertDownloadStarted();
		assertNull(lActivity.mAvengersDialog);
	}

	@Test
	public void startWithTheFileStartsNothing() throws Exception
	{
		StandInArchive.lay();
		Robolectric.buildActivity(MainActivity.class).setup();
		// Null means the branch calling startDownloadServiceIfRequired never ran.
		assertNull(shadowOf(mApplication).getNextStartedService());
	}

	@Test
	public void alarmReceiverStartsTheDownload()
	{
		mApplication.sendBroadcast(new Intent(mApplication, AvengersAlarmReciver.class));
		// Idling the main looper delivers the broadcast, so the receiver has run before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertDownloadStarted();
	}

	@Test
	public void serviceWithoutNetworkSetsTheAlarmForTheReceiver()
	{
		// A null active network drives the service's no-network branch.
		shadowOf(mApplication.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		ServiceController<AvengersDownloaderService> lService = Robolectric.buildService(AvengersDownloaderService.class).create().startCommand(0, 1);
		// Unwraps the next scheduled alarm's PendingIntent to the Intent it will broadcast.
		Intent lAlarm = shadowOf(shadowOf(lService.get().getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation).getSavedIntent();
		assertEquals(AvengersAlarmReciver.class.getName(), lAlarm.getComponent().getClassName());
		assertTrue(shadowOf(lService.get()).isStoppedBySelf());
	}

	@Test
	public void serviceWithNetworkIsRefusedAsUnlicensed()
	{
		ServiceController<AvengersDownloaderService> lService = Robolectric.buildService(AvengersDownloaderService.class).create().startCommand(0, 1);
		// Robolectric's default network is connected, so the service gets past the network check
		// and logs its licence refusal under DownloaderService.TAG.
		assertTrue(ShadowLog.getLogsForTag(DownloaderService.TAG).stream().anyMatch(l -> l.msg.contains("unlicensed")));
		assertNull(shadowOf(lService.get().getSystemService(AlarmManager.class)).getNextScheduledAlarm());
		assertTrue(shadowOf(lService.get()).isStoppedBySelf());
	}
}
