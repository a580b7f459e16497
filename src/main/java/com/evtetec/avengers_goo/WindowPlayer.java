/*
 * Builds a full-screen layer that stacks a UnitySurfaceHolder beneath a LinearLayout holding an
 * empty TextView. show and hide post their view changes to the UI thread through
 * MainActivity.runOnUiThread, so they can be called from any thread, and each pairs this frame's
 * visibility with the holder's own show or hide.
 */
package com.evtetec.avengers_goo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

@SuppressLint("ViewConstructor")
public class WindowPlayer extends FrameLayout
{
	public UnitySurfaceHolder mUnitySurfaceHolder = null;

	MainActivity mMainActivity = null;
	LinearLayout mLinearLayout = null;
	TextView mTextView = null;

	public WindowPlayer(Context context, MainActivity pMainActivity)
	{
		super(context);
		mMainActivity = pMainActivity;
		
		mUnitySurfaceHolder = new UnitySurfaceHolder(pMainActivity);
		mLinearLayout = new LinearLayout(pMainActivity);
		mTextView = new TextView(pMainActivity);
		
		// Added first so it sits beneath the text layer, because FrameLayout draws later children
		// on top.
		this.addView(mUnitySurfaceHolder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		mLinearLayout.addView(mTextView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		this.addView(mLinearLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		mTextView.setText("");
		mUnitySurfaceHolder.setZOrderMediaOverlay(true);
	}

	public UnitySurfaceHolder getSurfaceHolder()
	{
		return mUnitySurfaceHolder;
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus)
	{
		super.onWindowFocusChanged(hasWindowFocus);
		mUnitySurfaceHolder.invalidate();
	}

	public void hide()
	{
		mMainActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				WindowPlayer.this.setVisibility(View.INVISIBLE);
				WindowPlayer.this.mUnitySurfaceHolder.hide();
			}
		});
		// This runs on the calling thread, so mp is cleared at once, possibly before the posted
		// hide has run.
		mMainActivity.mp = null;
	}

	public void show()
	{
		mMainActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() {
				// Moves this view to the top of its parent's stacking order before it becomes
				// visible.
				WindowPlayer.this.bringToFront();
				WindowPlayer.this.setVisibility(View.VISIBLE);
				WindowPlayer.this.mUnitySurfaceHolder.show();
			}
		});
	}
}
