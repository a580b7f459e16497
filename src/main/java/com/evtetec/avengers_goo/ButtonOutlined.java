/*
 * Button that first draws a grey, partly transparent 2-pixel rectangle outline one pixel inside
 * its clip bounds and then does the normal button drawing. Both constructors call
 * setWillNotDraw(false) so that onDraw runs.
 */
package com.evtetec.avengers_goo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.Button;

public class ButtonOutlined extends Button 
{
	public ButtonOutlined(Context context) 
	{
		super(context);
		this.setWillNotDraw(false);
	}
	
	public ButtonOutlined(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		this.setWillNotDraw(false);
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
	    Paint lPaint = new Paint();
	    lPaint.setARGB(192, 172, 172, 172);
	    lPaint.setStyle(Paint.Style.STROKE);
	    lPaint.setStrokeWidth(2);
	    
	    Rect rect = canvas.getClipBounds();
	    // Inset by one pixel so the stroke is not cut off at the edge; clip bounds (0,0)-(100,40)
	    // give the rectangle (1,1)-(99,39).
	    rect = new Rect(1, 1, rect.right - 1, rect.bottom - 1);
	    
	    canvas.drawRect(rect, lPaint);
	    super.onDraw(canvas);
	}

}
