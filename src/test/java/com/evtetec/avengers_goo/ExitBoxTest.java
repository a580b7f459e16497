/*
 * Checks that MessageBox.ShowMessage puts the title, body and both button texts into a showing
 * dialog. It also checks that Cancel dismisses that dialog without finishing the activity. A
 * second test checks that ButtonOutlined draws a grey edge around an unchanged fill.
 */
package com.evtetec.avengers_goo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExitBoxTest
{
	@Test
	public void showsTheTextsAndCancelOnlyCloses()
	{
		MainActivity lActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
		MessageBox lBox = lActivity.mMessageBox;

		lBox.ShowMessage("Quit", "Leave the game?", "Yes", "Cancel");
		// Lets anything ShowMessage posted to the main looper run before the latest dialog is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		Dialog lDialog = ShadowDialog.getLatestDialog();
		assertTrue(lDialog.isShowing());
		assertEquals("Quit", shadowOf(lDialog).getTitle());
		assertEquals("Leave the game?", lBox.Body.getText().toString());
		assertEquals("Yes", lBox.Yes.getText().toString());
		assertEquals("Cancel", lBox.Cancel.getText().toString());

		lBox.Cancel.performClick();
		assertFalse(lDialog.isShowing());
		assertFalse(lActivity.isFinishing());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void buttonOutlinedDrawsAGreyOutlineAtItsEdge()
	{
		ButtonOutlined lButton = new ButtonOutlined(RuntimeEnvironment.getApplication());
		lButton.setBackgroundColor(Color.BLACK);
		lButton.layout(0, 0, 100, 50);
		Bitmap lBitmap = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
		lButton.draw(new Canvas(lBitmap));

		// Pixel (1, 25) lies on the left edge at mid-height. Equal red and blue above 100 means a
		// grey line, while the centre (50, 25) keeps the black background.
		int lEdge = lBitmap.getPixel(1, 25);
		assertTrue(Color.red(lEdge) > 100 && Color.red(lEdge) == Color.blue(lEdge));
		assertEquals(Color.BLACK, lBitmap.getPixel(50, 25));
	}
}
