/*
 * Drives AvengersDialog, the payment chooser that MainActivity builds once the archive exists.
 * press shows it for an item code, clicks a button of its layout by index, and checks that the
 * dialog closed and CodeItem went back to "-1". Button 0 sends the code straight to the game.
 * Button 1 goes through Plasma, which answers unpaid unless setPaid(true) was called.
 */
package com.evtetec.avengers_goo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageButton;

import com.samsungapps.plasma.Plasma;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest
{
	AvengersDialog mChooser;

	@Before
	public void start() throws Exception
	{
		StandInArchive.lay();
		mChooser = Robolectric.buildActivity(MainActivity.class).setup().get().mAvengersDialog;
	}

	@After
	public void unpaid()
	{
		// Plasma's paid flag is static, so resetting it keeps one test's setPaid(true) from
		// reaching the next.
		Plasma.setPaid(false);
	}

	private Dialog press(String pCode, int pButton)
	{
		mChooser.DisplayDialog(pCode);
		shadowOf(Looper.getMainLooper()).idle();
		Dialog lDialog = ShadowDialog.getLatestDialog();
		assertTrue(lDialog.isShowing());
		// Children 0 and 1 of the layout are the two payment buttons.
		mChooser.mLinearLayout.getChildAt(pButton).performClick();
		assertFalse(lDialog.isShowing());
		assertEquals("-1", mChooser.CodeItem);
		return lDialog;
	}

	@Test
	public void googlePlaySendsTheCodeToTheGame()
	{
		Dialog lDialog = press("7", 0);
		assertEquals("Choose payment", shadowOf(lDialog).getTitle());
		for (int i = 0; i < 2; i++)
			assertEquals(160, ((BitmapDrawable) ((ImageButton) mChooser.mLinearLayout.getChildAt(i)).getDrawable()).getBitmap().getWidth());
		// Game messages appear as Object.Method(message), so this is item code 7 reaching
		// GameRoot.
		assertTrue(StandInArchive.gameMessages().contains("GameRoot.InAppPurchaseGoogle(7)"));
	}

	@Test
	public void samsungUnpaidGivesTheGameNothing()
	{
		press("8", 1);
		// Unpaid means no GameRoot message at all, only the Static.TAG_PLASMA log line.
		assertFalse(StandInArchive.gameMessages().stream().anyMatch(m -> m.startsWith("GameRoot")));
		assertTrue(ShadowLog.getLogsForTag(Static.TAG).stream().anyMatch(l -> l.msg.startsWith(Static.TAG_PLASMA)));
	}

	@Test
	public void samsungPaidSendsTheCodeToTheGame()
	{
		Plasma.setPaid(true);
		press("9", 1);
		assertTrue(StandInArchive.gameMessages().contains("GameRoot.InAppPurchaseSamsung(9)"));
	}
}
