/*
 * Stand-in for the Unity engine, which is not rebuilt here: a blank view for the game's screen,
 * and UnitySendMessage, which logs each message that would reach the game.
 */
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout
{
	public static final String TAG = "Unity";

	public UnityPlayer(Context pContext)
	{
		super(pContext);
	}

	public static void UnitySendMessage(String pObject, String pMethod, String pMessage)
	{
		Log.i(TAG, pObject + "." + pMethod + "(" + pMessage + ")");
	}
}
