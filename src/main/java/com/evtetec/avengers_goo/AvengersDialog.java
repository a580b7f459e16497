/*
 * Builds a payment-choice dialog with two image buttons whose pictures come from the expansion
 * archive. DisplayDialog stores the item code and shows the dialog on the UI thread. A tap
 * forwards that code either to the GameRoot object through InAppPurchaseGoogle or to
 * MainActivity.PlasmaPurcashe, then resets the code and closes the dialog.
 */
package com.evtetec.avengers_goo;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;

public class AvengersDialog 
{
	MainActivity instance;
	final Dialog dialog;
	final LinearLayout mLinearLayout;
	/**
	 * Code of the pending purchase; "-1" means none has been requested since the last choice.
	 */
	String CodeItem="-1";
	
	public AvengersDialog(MainActivity ctx)
	{
		instance = ctx;
		dialog = new Dialog(ctx);
		mLinearLayout = new LinearLayout(ctx);
		final ImageButton GooglePlay = new ImageButton(ctx);
		final ImageButton Samsung = new ImageButton(ctx);
		
		Bitmap mBitmapGoogle = null;
		Bitmap mBitmapSamsung = null;
		// Both streams are closed when the block exits; on an IOException any bitmap not yet
		// decoded stays null, so its button shows no image.
		try (InputStream lGoogle = ApplicationAvengers.getExpansionInputStream(Static.PATH_GOOGLE_PLAY);
				InputStream lSamsung = ApplicationAvengers.getExpansionInputStream(Static.PATH_SAMSUNG))
		{
			mBitmapGoogle = new BitmapDrawable(lGoogle).getBitmap();
			mBitmapSamsung = new BitmapDrawable(lSamsung).getBitmap();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		
		GooglePlay.setImageBitmap(mBitmapGoogle);			
		Samsung.setImageBitmap(mBitmapSamsung);
		
		mLinearLayout.addView(GooglePlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		mLinearLayout.addView(Samsung, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		
		GooglePlay.setOnClickListener(new View.OnClickListener() {				

				@Override
				public void onClick(View v) 
				{
					Log.d(Static.TAG,"Google play payment choose");
					instance.UnitySendMessage("GameRoot", "InAppPurchaseGoogle", CodeItem);
					// Reset after forwarding, so a later tap without a new DisplayDialog sends
					// "-1" rather than the old item.
					CodeItem="-1";
					dialog.dismiss();
				}
			});
		
		Samsung.setOnClickListener(new View.OnClickListener() {
						
							@Override
							public void onClick(View v) 
							{
								Log.d(Static.TAG,"Samsung Seller payment choose");
								instance.PlasmaPurcashe(CodeItem);
								CodeItem="-1";
								dialog.dismiss();
							}
				  });

		dialog.addContentView(mLinearLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		dialog.setTitle("Choose payment");
	}
	
	public void DisplayDialog(String CodeID)
	{
		// Stored before show is posted, so either button sees this code when tapped.
		CodeItem=CodeID;		
		
		instance.runOnUiThread(new Runnable() 
		{			
			@Override
			public void run() 
			{				
				dialog.show();
			}
		});
	}

}
