/*
 * Stand-in for the APK expansion downloader library's service. Without a network it pauses and
 * sets an alarm for the app's receiver; with one it asks the licence server's stand-in, which
 * refuses, so the download fails as unlicensed. Either way the service stops.
 */
package com.google.android.vending.expansion.downloader.impl;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.util.Log;

public abstract class DownloaderService extends Service
{
	public static final String TAG = "DownloaderService";
	public static final long RETRY_DELAY_MS = 60000;

	public abstract String getPublicKey();

	public abstract byte[] getSALT();

	public abstract String getAlarmReceiverClassName();

	@Override
	public IBinder onBind(Intent pIntent)
	{
		return null;
	}

	@Override
	public int onStartCommand(Intent pIntent, int pFlags, int pStartId)
	{
		NetworkInfo lNetwork = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if(lNetwork == null || !lNetwork.isConnected())
		{
			Log.i(TAG, "paused: no network, retry by alarm");
			Intent lAlarm = new Intent().setClassName(this, getAlarmReceiverClassName());
			PendingIntent lPending = PendingIntent.getBroadcast(this, 0, lAlarm, PendingIntent.FLAG_IMMUTABLE);
			((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + RETRY_DELAY_MS, lPending);
		}
		else if(!LicenseServer.isLicensed(getPublicKey(), getSALT()))
		{
			Log.i(TAG, "failed: unlicensed");
		}
		stopSelf();
		return START_NOT_STICKY;
	}
}
