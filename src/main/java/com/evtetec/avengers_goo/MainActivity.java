/*
 * Builds the game screen as a UnityPlayer view with a WindowPlayer laid over it for movies, and
 * creates the exit box. On start, the file at Static.PATH_SOURCE decides what happens next. If it
 * exists, the expansion file is registered and the payment chooser is built. If not, a toast is
 * shown and the downloader is asked to start AvengersDownloaderService. PlayMovie loads subtitles
 * and starts a MediaPlayer on the window. EndMovie, reached on completion or on a tap, stops and
 * releases that player and hides the window. Pause and resume are forwarded to the game as Unity
 * messages with an empty payload.
 */
package com.evtetec.avengers_goo;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.samsungapps.plasma.Plasma;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Activity of the Unity game: the game's view with the movie window over it, the exit box and the
 * payment chooser, reached by the game through instance.
 */
public class MainActivity extends Activity
{
	public static MainActivity instance;

	public MediaPlayer mp = null;
	public String tap_to_skip = "Tap to skip";
	public boolean SubtitlesOn = false;

	public UnityPlayer mUnityPlayer;
	public WindowPlayer mWindowPlayer;
	public MessageBox mMessageBox;
	public AvengersDialog mAvengersDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		instance = this;
		Log.d(Static.TAG, Static.TAG_LIB_STARTED);

		mUnityPlayer = new UnityPlayer(this);
		mWindowPlayer = new WindowPlayer(this, this);
		// The window is added as a child before setContentView and hidden right after, so it sits
		// over the game's view but stays invisible until PlayMovie shows it.
		mUnityPlayer.addView(mWindowPlayer);
		setContentView(mUnityPlayer);
		mWindowPlayer.hide();
		mWindowPlayer.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// mp stays null until PlayMovie has started a player, so a tap before any movie
				// does nothing.
				if(mp != null)
					EndMovie(Static.TAG_SKIP_MOVIE);
			}
		});

		mMessageBox = new MessageBox(this);

		// With no file here, mAvengersDialog stays null, which DownloadTest checks.
		if(new File(Static.PATH_SOURCE).exists())
		{
			ApplicationAvengers.setExpansionFileInApp();
			mAvengersDialog = new AvengersDialog(this);
		}
		else
		{
			Toast.makeText(this, Static.STRING_MISSING_SOURCE, Toast.LENGTH_LONG).show();
			try
			{
				DownloaderClientMarshaller.startDownloadServiceIfRequired(this, getIntent(), AvengersDownloaderService.class);
			}
			catch (PackageManager.NameNotFoundException e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		UnitySendMessage(Static.UNITY_PROVIDER, Static.UNITY_onPause, "");
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		UnitySendMessage(Static.UNITY_PROVIDER, Static.UNITY_onResume, "");
	}

	public void UnitySendMessage(String pObject, String pMethod, String pMessage)
	{
		UnityPlayer.UnitySendMessage(pObject, pMethod, pMessage);
	}

	public void PlasmaPurcashe(String pCode)
	{
		// Only a true answer from Plasma tells the game, with the item code as the message; an
		// unpaid item is just logged.
		if(Plasma.purchaseItem(pCode))
			UnitySendMessage("GameRoot", "InAppPurchaseSamsung", pCode);
		else
			Log.d(Static.TAG, Static.TAG_PLASMA + "item " + pCode + " not paid");
	}

	/**
	 * Plays a movie entry of the expansion file in the WindowPlayer, with the subtitles of the same
	 * name (.srt) from its Subtitles/ folder.
	 */
	public void PlayMovie(String pName)
	{
		Log.d(Static.TAG, Static.TAG_PLAY_MOVIE);
		UnitySurfaceHolder lHolder = mWindowPlayer.getSurfaceHolder();
		// The regex drops the last extension, so "intro.mp4" becomes Static.PATH_SUBTITLES +
		// "intro.srt". A failure opening or closing the subtitles is only printed, and the movie
		// still plays.
		try (InputStream lSubtitles = ApplicationAvengers.getExpansionInputStream(Static.PATH_SUBTITLES + pName.replaceFirst("\\.[^.]*$", "") + ".srt"))
		{
			lHolder.loadSubtitles(lSubtitles);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		// For a missing or compressed entry this is null, as ExpansionArchiveTest checks. The call
		// on it then throws, and the catch below leaves the window hidden.
		AssetFileDescriptor lFd = ApplicationAvengers.getExpansionFileDescriptor(pName);
		try
		{
			MediaPlayer lPlayer = new MediaPlayer();
			lPlayer.setDataSource(lFd.getFileDescriptor(), lFd.getStartOffset(), lFd.getLength());
			// MediaPlayer lets the caller close the descriptor once setDataSource returns.
			lFd.close();
			lPlayer.setDisplay(lHolder.getHolder());
			lPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
			{
				@Override
				public void onCompletion(MediaPlayer pPlayer)
				{
					EndMovie(Static.TAG_END_MOVIE);
				}
			});
			// prepare is synchronous. mp and the visible window are set only after start succeeds,
			// so any failure above leaves both unchanged.
			lPlayer.prepare();
			lPlayer.start();
			mp = lPlayer;
			mWindowPlayer.show();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Needs mp set; it is called by the completion listener and by a tap.
	 */
	void EndMovie(String pTag)
	{
		Log.d(Static.TAG, pTag);
		mp.stop();
		mp.release();
		mWindowPlayer.hide();
	}
}
