/*
 * Stand-in for the APK expansion downloader library, which no registry here serves: starts the
 * download service when the main expansion file is not on the external storage.
 */
package com.google.android.vending.expansion.downloader;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;

public class DownloaderClientMarshaller
{
	public static final int NO_DOWNLOAD_REQUIRED = 0;
	public static final int DOWNLOAD_REQUIRED = 2;

	public static int startDownloadServiceIfRequired(Context pContext, Intent pIntent, Class<?> pServiceClass)
			throws PackageManager.NameNotFoundException
	{
		String lPackage = pContext.getPackageName();
		int lVersion = pContext.getPackageManager().getPackageInfo(lPackage, 0).versionCode;
		File lFile = new File(Environment.getExternalStorageDirectory(),
				"Android/obb/" + lPackage + "/main." + lVersion + "." + lPackage + ".obb");
		if(lFile.exists())
			return NO_DOWNLOAD_REQUIRED;
		pContext.startService(new Intent(pContext, pServiceClass));
		return DOWNLOAD_REQUIRED;
	}
}
