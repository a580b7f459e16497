/*
 * Stand-in for the licence server that the downloader asks before a download: it can't be reached
 * from here, so it refuses every request.
 */
package com.google.android.vending.expansion.downloader.impl;

class LicenseServer
{
	static boolean isLicensed(String pPublicKey, byte[] pSalt)
	{
		return false;
	}
}
