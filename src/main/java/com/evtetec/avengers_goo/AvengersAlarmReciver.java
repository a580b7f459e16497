/*
 * Broadcast receiver that, for any delivered intent, asks the expansion downloader library to
 * start AvengersDownloaderService if a download is still required; a NameNotFoundException is only
 * logged.
 */
package com.evtetec.avengers_goo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;

public class AvengersAlarmReciver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		try 
		{
			DownloaderClientMarshaller.startDownloadServiceIfRequired(context, intent, AvengersDownloaderService.class);
		} 
		catch (PackageManager.NameNotFoundException e) 
		{
			e.printStackTrace();
		}
	}
}
