/*
 * SurfaceView overlay for MainActivity's player. Each dispatchDraw reads the position from
 * instance.mp and fades a tap-to-skip text in and out while the position is below 4000. When
 * SubtitlesOn is set, it also draws, on black boxes, the first line of the subtitle covering that
 * position, moving words to a second row when it is too wide. loadSubtitles fills subs through
 * readFile and SubtitleItems.parseItem; hide and show change visibility on the UI thread.
 */
package com.evtetec.avengers_goo;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class UnitySurfaceHolder extends SurfaceView implements SurfaceHolder.Callback {
	
	MainActivity instance;
	Typeface typeface=null;	
	int mCounter = 0;
	
	public ArrayList<SubtitleItems> subs = new ArrayList<SubtitleItems>();
	
	public UnitySurfaceHolder(MainActivity pContext)
	{
		super(pContext);
		getHolder().addCallback(this);
		instance = pContext;
	}
	
	public UnitySurfaceHolder(MainActivity pContext, AttributeSet pAttrs)
	{
		super(pContext, pAttrs);
		getHolder().addCallback(this);
		instance = pContext;
	}

	public UnitySurfaceHolder(MainActivity pContext, AttributeSet pAttrs, int pDefStyle)
	{
		super(pContext, pAttrs, pDefStyle);
		getHolder().addCallback(this);
		instance = pContext;
	}

	/**
	 * Linear scan with inclusive bounds; when entries overlap, the earliest one in the list wins;
	 * null if none matches.
	 */
	private SubtitleItems getSubtitles(long pTime)
	{
		SubtitleItems lItem;
		for( int i=0; i < subs.size(); i++ )
		{
			lItem = subs.get(i);
			if(lItem.mTimeStart <= pTime && lItem.mTimeEnd >= pTime)
				return lItem;
		}
		return null;	
	}
	
	/**
	 * On success it requests a redraw and returns true; on any exception subs becomes an empty
	 * list, so no old subtitles are drawn, and it returns false.
	 */
	public boolean loadSubtitles( InputStream pStream )
	{
		try 
		{  
			subs = readFile( pStream );
			
			Log.d(Static.TAG, "loadSubtitles ok" );
			
			for (SubtitleItems item : subs)
			{
				for (String line : item.mContent)
				{
					Log.d(Static.TAG, "Napisy : " + line );
				}
						
			}
			
			invalidate();
			
			return true;
		} 		
		catch (Exception e) 
		{			
			subs=new ArrayList<SubtitleItems>();	
			e.printStackTrace();
			Log.d(Static.TAG, "loadSubtitles bad" );
			
		}
		
		return false;
	}
	
	public static ArrayList<SubtitleItems> readFile( InputStream pStream ) throws Exception 
	{
		// Each block ended by a blank line is kept and a fresh item is started; the item being
		// filled when input ends is added as well, even if it read nothing.
		ArrayList<SubtitleItems> data = new ArrayList<SubtitleItems>();
		SubtitleItems lItem = new SubtitleItems();
		
			
		BufferedReader lBr = new BufferedReader(new InputStreamReader( pStream ));
		while(lItem.parseItem(lBr)){
		    data.add(lItem);
		    lItem = new SubtitleItems();
		}
		data.add(lItem);
		return data;
	}
	
	@Override
	protected void dispatchDraw(Canvas pCanvas) 
	{
		super.dispatchDraw(pCanvas);	
		long timeCurrentPosition;
		
		// With no player the position is -1, which gives alpha 0 below, so the skip text is
		// invisible.
		if(instance.mp == null)
			timeCurrentPosition = -1;
		else
		     timeCurrentPosition = instance.mp.getCurrentPosition();
		
		if(timeCurrentPosition < 4000)
		{
			float alpha = 255;
			
			// Fades in below 1500 and is full up to 2501, then fades out; both 750 and 3250 give
			// 127.5, which is truncated to 127.
			if(timeCurrentPosition < 1500)
				alpha=(int)(alpha * (timeCurrentPosition / 1500.0f));
			else if (timeCurrentPosition > 2501)
						alpha -= 255.0f * ((timeCurrentPosition - 2500.0f) / 1500.0f);
			
			Paint paintTap = new Paint(); // paint porp. 
		    paintTap.setColor(Color.argb((int)alpha, 255, 255, 255));
		    paintTap.setTextAlign(Paint.Align.CENTER);
				
			if(typeface!=null){
				paintTap.setTypeface(typeface);
			}
			  
		    paintTap.setTextSize(30);
			// Centered horizontally, with the baseline at 10% of the canvas height from the top.
			pCanvas.drawText(instance.tap_to_skip,pCanvas.getWidth()/2,(float) (pCanvas.getHeight()-(pCanvas.getHeight() * 0.9)), paintTap);
		}
		
		if(instance.SubtitlesOn) // turn on/off subtitles
		{
			SubtitleItems lItem = getSubtitles(timeCurrentPosition);
			
			if(lItem!=null && lItem.mContent.size() > 0){
				
				// Only the first content line is drawn, split into words on single spaces.
				String[] items = lItem.mContent.get(0).split(" "); // split to words
				String item="";
				String item2="";
										
				Paint paint = new Paint(); // paint porp. 
			    paint.setColor(Color.WHITE);
			    paint.setTextAlign(Paint.Align.CENTER);
				
				if(typeface!=null){
					paint.setTypeface(typeface);
				}
				
				
				Paint paintBox = new Paint();
				paintBox.setColor(Color.BLACK);
			    paint.setTextSize(24);
			    
			    //second line if subtitles are too long
			    for (int i = 0; i < items.length; i++)    	
			    {
			    	// Each word is measured against the first row built so far; if it would exceed
			    	// width minus 100 it goes to the second row, yet a later shorter word may
			    	// still join the first.
			    	if(paint.measureText(item+" "+items[i]) > pCanvas.getWidth()-100){
						item2+= " "+items[i];
					}else{
						item+= " "+items[i];
					}
				}
			    
			    // one row sentence
			    if( item2 == "" )
			    {
			    	
			    	// The box starts 10 px left of the text and is 25 px wider than it.
			    	int left = (int) ((pCanvas.getWidth() / 2) - (paint.measureText(item) / 2))-10;
				    int right = left + (int)paint.measureText(item)+25;
				    int top = pCanvas.getHeight()-47;
				    int bottom = pCanvas.getHeight()-9;
				    
					Rect rect = new Rect(left,top,right,bottom);
					pCanvas.drawRect(rect, paintBox);
					
			    	
			    	// The baseline rises 20 px for each content line of the entry, for example 20
			    	// px above the bottom for a one-line entry.
			    	pCanvas.drawText(item, pCanvas.getWidth()/2,pCanvas.getHeight() - (lItem.mContent.size() * 20 ), paint);
			    }
			    else
			    {
			    	// two row sentence
			    	int left = (int) ((pCanvas.getWidth() / 2) - (paint.measureText(item) / 2))-10;
				    int right = left + (int)paint.measureText(item)+25;
				    int top = pCanvas.getHeight()-60-15;
				    int bottom = pCanvas.getHeight()-60+22;
				    
					Rect rect = new Rect(left,top,right,bottom);
					pCanvas.drawRect(rect, paintBox);	
					
					left = (int) ((pCanvas.getWidth() / 2) - (paint.measureText(item2) / 2))-10;
				    right = left + (int)paint.measureText(item2)+25;
				    top = pCanvas.getHeight()-47;
				    bottom = pCanvas.getHeight()-9;
				    
					rect = new Rect(left,top,right,bottom);
					pCanvas.drawRect(rect, paintBox);					
			    	
			    	pCanvas.drawText(item, pCanvas.getWidth()/2,pCanvas.getHeight() - (lItem.mContent.size() * 20 )-30, paint);
			    	pCanvas.drawText(item2,pCanvas.getWidth()/2,pCanvas.getHeight() - (lItem.mContent.size() * 20 ), paint);
				}
			}					    
		}		
		
	    // Requests another draw at once, so the overlay keeps following the playback position.
	    invalidate();
	}
	
	

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) 
	{
				
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) 
	{
		
		
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) 	
	{
		
		
	}
	
	public void hide()
	{
		instance.runOnUiThread(new Runnable() 
		{			
			@Override
			public void run() 
			{
				setVisibility(View.INVISIBLE);
			}
		});
			
		// Cleared on the calling thread, not in the posted runnable, so the draws that follow use
		// position -1.
		instance.mp = null;
	}
	
	public void show()
	{
		instance.runOnUiThread(new Runnable() 
		{			
			@Override
			public void run() 
			{
				setVisibility(View.VISIBLE);
			}
		});	
	}

}
