/*
 * Interface holding constants: file names inside the expansion archive, storage paths built from
 * the external storage directory, log tag and messages, Unity-related names and download state
 * texts. PATH_SOURCE is built from APP_VERSION and the package name. PATH_ASSETS is the prefix
 * that ApplicationAvengers adds to every archive lookup.
 */
package com.evtetec.avengers_goo;

import android.os.Environment;

public interface Static 
{

	/**
	 * The main expansion file name embeds this value, so 4 gives
	 * main.4.com.evtetec.avengers_goo.obb. Changing it changes which file PATH_SOURCE points to.
	 */
	final static int	APP_VERSION = 4;
	/**
	 * Appended to TAG_LIB_STARTED.
	 */
	final static String LIB_VERSION = "v 1.0.3.1";
	
	final static String	FILE_NAME_MXP = "MXP.zip";
	final static String	FILE_NAME_Avengers = "avengers.png";
	final static String	FILE_NAME_BLACKSCREEN = "black.png";
	final static String	FILE_NAME_GameManual = "GameManual.zip";
	final static String PATH_LOADING_SCREEN = "loading.png";

	/**
	 * Button images for AvengersDialog, read from the expansion archive.
	 */
	final static String PATH_GOOGLE_PLAY = "gplay.jpg";
	final static String PATH_SAMSUNG = "samsung.jpg";
	
	/**
	 * Put in front of names passed to ApplicationAvengers' getters, so PATH_GOOGLE_PLAY is looked
	 * up as assets/gplay.jpg.
	 */
	final static String PATH_ASSETS = "assets/";
	final static String PATH_SUBTITLES = "Subtitles/";
	
	final static String PREFS_NAME = "Launched";
	
	final static String STRING_MISSING_SOURCE = "Missing source! Download it!";
	/**
	 * Both paths are computed once, when the interface is initialized, from the external storage
	 * directory at that moment; with /storage/emulated/0 this gives
	 * /storage/emulated/0/Android/data/com.evtetec.avengers_goo/.
	 */
	final static String PATH_DATA = Environment.getExternalStorageDirectory().getPath()+"/Android/data/com.evtetec.avengers_goo/";
	/**
	 * ApplicationAvengers reports this as the package code and resource path and opens it as the
	 * shared archive.
	 */
	final static String PATH_SOURCE = Environment.getExternalStorageDirectory().getPath()+"/Android/obb/com.evtetec.avengers_goo/main."+ APP_VERSION +".com.evtetec.avengers_goo.obb";
	final static int TIME_DISPLAY_TEGRA_LOGO = 3000;
	
	
	// Common
	final static String time_remaining_notification = " s left";
	final static String UNITY_PROVIDER = "UtilFunc";
	final static String UNITY_onPause = "AndroidOnPause";
	final static String UNITY_onResume = "AndroidOnResume";
	
	// Debug Log
	final static String TAG = "WASS Lib";
	final static String TAG_LIB_STARTED = "library is actived, "+LIB_VERSION;	
	final static String TAG_PLASMA_RECIVED_ITEMS_INFO = "Plasma : Get list with items informations";
	final static String TAG_PLASMA = "Plasma : ";
	final static String TAG_HIDE_BLACK_SCREEN = "Hide black screen";
	final static String TAG_SHOW_BLACK_SCREEN = "Show black screen";
	final static String TAG_SKIP_MOVIE = "Skip Movie";
	final static String TAG_PLAY_MOVIE = "Play Movie";	
	final static String TAG_END_MOVIE = "End Movie";	

	final static String TAG_SHOW_HTML = "Show HTML";
	final static String TAG_HIDE_HTML = "Hide HTML";
	final static String TAG_HIDE_LOGO = "Hide logo";
	final static String TAG_SHOW_LOGO = "Show logo";
	final static String TAG_HIDE_LOADING = "Hide loading screen";
	final static String TAG_SHOW_LOADING = "Show loading screen";
	final static String TAG_SHOW_SUBTITLES = "Show subtitles for movie";
	final static String TAG_HIDE_SUBTITLES = "Hide subtitles for movie";
	final static String TAG_DECOMPRESS_START = "Decompress start";
	final static String TAG_DECOMPRESS_END = "Decompress end";


	
	final static String state_connecting = "Connecting to the download server";
	final static String state_fetching_url = "Looking for resources to download";
	final static String state_idle = "Waiting for download to start";
	final static String state_downloading= "Downloading resources";
	final static String state_completed= "Download finished";
	final static String state_paused_network_setup_failure= "Download paused. Test a website in browser";
	final static String state_paused_wifi_disabled= "Download paused because wifi is disabled";
	final static String state_paused_wifi_unavailable= "Download paused because wifi is unavailable";
	final static String state_paused_network_unavailable= "Download paused because no network is available";
	final static String state_paused_roaming= "Download paused because you are roaming";
	final static String state_paused_by_request= "Download paused";
	final static String state_paused_sdcard_unavailable= "Download paused because the external storage is unavailable";
	final static String state_failed_unlicensed= "Download failed because you may not have purchased this app";
	final static String state_failed_fetching_url= "Download failed because the resources could not be found";
	final static String state_failed_sdcard_full= "Download failed because the external storage is full";
	final static String state_failed_cancelled= "Download cancelled";
	final static String state_unknown= "Starting...";

}
