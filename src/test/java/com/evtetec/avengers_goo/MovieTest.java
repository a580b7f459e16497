/*
 * Plays "intro.mp4" from the archive laid by StandInArchive, with a media player shadow that
 * reports a 12000 ms movie. It then steps the main looper's clock and reads what the
 * WindowPlayer's overlay draws: the tap-to-skip hint, each subtitle cue in turn, a gap, a long cue
 * split over two lines, and the stop at the end. It also covers a tap skipping the movie, and the
 * SRT rules of UnitySurfaceHolder.readFile and loadSubtitles.
 */
package com.evtetec.avengers_goo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MovieTest
{
	MainActivity mActivity;

	@Before
	public void playMovie() throws Exception
	{
		StandInArchive.lay();
		// 12000 ms duration with 0 ms preparation delay, so prepare returns at once and completion
		// comes after 12 s of looper time.
		ShadowMediaPlayer.setMediaInfoProvider(pSource -> new ShadowMediaPlayer.MediaInfo(12000, 0));
		mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
		mActivity.SubtitlesOn = true;
		mActivity.PlayMovie("intro.mp4");
		// Runs whatever is already due on the main looper before each test starts.
		idleFor(0);
	}

	private static void idleFor(long pMillis)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pMillis));
	}

	/** The texts that the overlay draws on a 160 px wide screen, where text is as wide as its length. */
	private List<String> drawnTexts()
	{
		Canvas lCanvas = new Canvas(Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888));
		mActivity.mWindowPlayer.getSurfaceHolder().dispatchDraw(lCanvas);
		ShadowCanvas lShadow = shadowOf(lCanvas);
		List<String> lTexts = new ArrayList<>();
		for (int i = 0; i < lShadow.getTextHistoryCount(); i++)
			lTexts.add(lShadow.getDrawnTextEvent(i).text.trim());
		return lTexts;
	}

	/**
	 * A stopped movie hides the window and logs the given tag under Static.TAG.
	 */
	private void assertStopped(String pTag)
	{
		assertEquals(View.INVISIBLE, mActivity.mWindowPlayer.getVisibility());
		assertNull(mActivity.mp);
		assertTrue(ShadowLog.getLogsForTag(Static.TAG).stream().anyMatch(l -> l.msg.equals(pTag)));
	}

	@Test
	public void playsWithSubtitlesFollowingThePlayerUntilTheEnd()
	{
		assertEquals(View.VISIBLE, mActivity.mWindowPlayer.getVisibility());
		assertNotNull(mActivity.mp);
		// Two cues were read from the movie's .srt entry.
		assertEquals(2, mActivity.mWindowPlayer.getSurfaceHolder().subs.size());
		assertEquals(Arrays.asList(mActivity.tap_to_skip), drawnTexts());

		// At 5000 ms the first cue replaces the hint; at 6500 ms nothing is drawn; at 8000 ms the
		// second cue is drawn as two lines.
		idleFor(5000);
		assertEquals(Arrays.asList("Placeholder movie."), drawnTexts());
		idleFor(1500);
		assertEquals(0, drawnTexts().size());
		idleFor(1500);
		assertEquals(Arrays.asList("This second cue is long enough that the overlay has to it",
				"break and show it on two lines at the bottom of the screen."), drawnTexts());

		// At 13000 ms the clock is past the 12000 ms end, so completion has called EndMovie.
		idleFor(5000);
		assertStopped(Static.TAG_END_MOVIE);
	}

	@Test
	public void aTapSkipsTheMovie()
	{
		mActivity.mWindowPlayer.performClick();
		// The click calls EndMovie with the skip tag; idling runs anything it posted.
		idleFor(0);
		assertStopped(Static.TAG_SKIP_MOVIE);
	}

	@Test
	public void subtitleRules() throws Exception
	{
		// A last cue without a trailing blank line is still read. 00:01:02,500 becomes 62 × 1000 +
		// 500 = 62500 ms.
		List<SubtitleItems> lItems = UnitySurfaceHolder.readFile(stream("1\n00:01:02,500 --> 00:01:03,000\nLast cue"));
		assertEquals(1, lItems.size());
		assertEquals(62500, lItems.get(0).mTimeStart);
		assertEquals(Arrays.asList("Last cue"), lItems.get(0).mContent);
		// Several blank lines between cues and at the end add no empty cues or lines, so the
		// second cue holds only "B".
		lItems = UnitySurfaceHolder.readFile(stream("1\n00:00:01,000 --> 00:00:02,000\nA\n\n\n2\n00:00:03,000 --> 00:00:04,000\nB\n\n\n"));
		assertEquals(Arrays.asList("B"), lItems.get(1).mContent);

		UnitySurfaceHolder lHolder = mActivity.mWindowPlayer.getSurfaceHolder();
		// A non-numeric index makes loadSubtitles return false with no cues.
		assertFalse(lHolder.loadSubtitles(stream("one\n00:00:01,000 --> 00:00:02,000\nText")));
		assertEquals(0, lHolder.subs.size());
		// Fills subs first to show that the failed load below empties it rather than keeping the
		// old cues.
		lHolder.subs = UnitySurfaceHolder.readFile(stream("1\n00:00:01,000 --> 00:00:02,000\nText"));
		// "-" instead of "-->" is rejected like the bad index.
		assertFalse(lHolder.loadSubtitles(stream("1\n00:00:01,000 - 00:00:02,000\nText")));
		assertEquals(0, lHolder.subs.size());
	}

	private static ByteArrayInputStream stream(String pText)
	{
		return new ByteArrayInputStream(pText.getBytes(StandardCharsets.UTF_8));
	}
}
