/*
 * Builds a reusable confirm dialog with black, centered body text above a row that holds a Cancel
 * button, a blank spacer and a Yes button, all white on black. ShowMessage fills in the title,
 * body and button labels and then shows the dialog on the UI thread of MainActivity.instance,
 * which must be set first. Cancel only dismisses the dialog; Yes ends the process.
 */
package com.evtetec.avengers_goo;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MessageBox {
	
	Dialog myDialog;
	TextView Body;
	Button Yes;
	Button Cancel;
	
	@SuppressLint("NewApi")
	public MessageBox(Context ctx){
				
		myDialog = new Dialog(ctx);
		
		LinearLayout mLinearLayout = new LinearLayout(ctx);
		mLinearLayout.setBackgroundColor(Color.BLACK);
		
		TextView mTextView = new TextView(ctx);
		// Spaces only, so this view serves as a gap between the two buttons.
		mTextView.setText("       ");
		
		Body = new TextView(ctx);
		Body.setBackgroundColor(Color.BLACK);
		Body.setTextColor(Color.WHITE);
		Body.setGravity(Gravity.CENTER);
		
		Cancel = new ButtonOutlined(ctx);
		Yes = new ButtonOutlined(ctx);
		
		Cancel.setBackgroundColor(Color.BLACK);
		Cancel.setTextColor(Color.WHITE);
		Cancel.setGravity(Gravity.CENTER);
		
		Yes.setBackgroundColor(Color.BLACK);
		Yes.setTextColor(Color.WHITE);
		Yes.setGravity(Gravity.CENTER);
		
		Cancel.setOnClickListener(new View.OnClickListener() 
							
		{
			@Override
			public void onClick(View v) 
			{				
				myDialog.dismiss();
			}
		});				
		
		Yes.setOnClickListener(new View.OnClickListener() 
		
		{
			@Override
			public void onClick(View v) 
			{												
				System.exit(0); 	
				MainActivity.instance.finish();
				myDialog.dismiss();
			}
		});
		
		LinearLayout baseLinear = new LinearLayout(ctx);
		baseLinear.setOrientation(LinearLayout.VERTICAL);
		
		mLinearLayout.setGravity(Gravity.CENTER);
		// Sizes are fixed pixel values: each button is 250 wide, the body 800x200, the button row
		// 800x150, all inside an 800x350 content area.
		mLinearLayout.addView(Cancel, new ViewGroup.LayoutParams(250,ViewGroup.LayoutParams.WRAP_CONTENT));
		mLinearLayout.addView(mTextView);
		
		mLinearLayout.addView(Yes, new ViewGroup.LayoutParams(250,ViewGroup.LayoutParams.WRAP_CONTENT));
	
		baseLinear.addView(Body, new ViewGroup.LayoutParams(800,200));
		baseLinear.addView(mLinearLayout,new ViewGroup.LayoutParams(800,150));
		
		myDialog.addContentView(baseLinear, new ViewGroup.LayoutParams(800,350));
			
	}

	
	public void ShowMessage(String title,String body,String Yes,String Cancel)
	{
				
		// The texts are set on the calling thread; only show is posted to the UI thread.
		myDialog.setTitle(title);
		Body.setText(body);		
		// this. is needed because the parameters Yes and Cancel hide the fields with the same
		// names.
		this.Yes.setText(Yes);
		this.Cancel.setText(Cancel);
		
		MainActivity.instance.runOnUiThread(new Runnable() 
		{			
			@Override
			public void run() 
			{				
				myDialog.show();
			}
		});
	}
}
