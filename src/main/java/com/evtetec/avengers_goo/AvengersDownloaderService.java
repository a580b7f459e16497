package com.evtetec.avengers_goo;

import android.util.Log;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;

/**
 * Service run by the expansion downloader library. It supplies the licensing key, the salt and the
 * receiver used to restart downloads.
 */
public class AvengersDownloaderService extends DownloaderService 
{
	// You must use the public key belonging to your publisher account
	private static final String PUBLIC_KEY = "YOUR_LICENSE_PUBLIC_KEY";
	// You should also modify this salt
	private static final byte[] SALT = new byte[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19 };
	
	public AvengersDownloaderService( )
	{
		Log.d(Static.TAG, "AvengersDownloaderService" );
	}

	@Override
	public String getPublicKey() 
	{
		return PUBLIC_KEY;
	}

	@Override
	public byte[] getSALT() 
	{
		return SALT;
	}

	/**
	 * This must name the receiver that restarts this same service from its alarm.
	 */
	@Override
	public String getAlarmReceiverClassName() 
	{
		return AvengersAlarmReciver.class.getName();
	}
}
