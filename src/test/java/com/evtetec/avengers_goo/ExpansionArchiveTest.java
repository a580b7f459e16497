/*
 * Writes a zip at Static.PATH_SOURCE with one stored and one deflated entry under assets/, then
 * registers it with ApplicationAvengers. Entries are looked up by name without the assets/ prefix.
 * Streams serve both entries, but a descriptor serves only the stored one, and missing names give
 * null. The application's package code and resource paths are checked to point at the file. A
 * later registration over non-zip bytes must keep the archive opened before.
 */
package com.evtetec.avengers_goo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ExpansionArchiveTest
{
	static final byte[] MOVIE = "stored movie bytes".getBytes(StandardCharsets.UTF_8);
	/**
	 * Fifteen characters repeated 40 times gives 600 bytes of repetitive text, so deflating really
	 * changes the stored form.
	 */
	static final byte[] TEXT = "deflated text, ".repeat(40).getBytes(StandardCharsets.UTF_8);

	@Before
	public void openArchive() throws IOException
	{
		File lObb = new File(Static.PATH_SOURCE);
		// The parent folder may not exist yet; deleting first makes the output stream start a
		// fresh file.
		lObb.getParentFile().mkdirs();
		lObb.delete();
		try (ZipArchiveOutputStream lZip = new ZipArchiveOutputStream(lObb))
		{
			put(lZip, "assets/movie.mp4", ZipArchiveEntry.STORED, MOVIE);
			put(lZip, "assets/text.txt", ZipArchiveEntry.DEFLATED, TEXT);
		}
		// Registration comes after the try block closes the stream, so the archive is complete on
		// disk.
		ApplicationAvengers.setExpansionFileInApp();
	}

	private static void put(ZipArchiveOutputStream pZip, String pName, int pMethod, byte[] pData) throws IOException
	{
		ZipArchiveEntry lEntry = new ZipArchiveEntry(pName);
		// The method per entry decides whether getExpansionFileDescriptor can serve it.
		lEntry.setMethod(pMethod);
		pZip.putArchiveEntry(lEntry);
		pZip.write(pData);
		pZip.closeArchiveEntry();
	}

	@Test
	public void servesEntriesByStreamAndStoredOnesByDescriptor() throws IOException
	{
		assertArrayEquals(MOVIE, ApplicationAvengers.getExpansionInputStream("movie.mp4").readAllBytes());
		assertArrayEquals(TEXT, ApplicationAvengers.getExpansionInputStream("text.txt").readAllBytes());
		// Reading through the descriptor gives the same bytes as the stream, so its offset and
		// length cover exactly the stored data.
		assertArrayEquals(MOVIE, ApplicationAvengers.getExpansionFileDescriptor("movie.mp4").createInputStream().readAllBytes());
		assertEquals(Static.PATH_SOURCE, RuntimeEnvironment.getApplication().getPackageCodePath());
		assertEquals(Static.PATH_SOURCE, RuntimeEnvironment.getApplication().getPackageResourcePath());
	}

	@Test
	public void missingOrCompressedEntriesGiveNullAndNoZipKeepsTheOpenedArchive() throws IOException
	{
		assertNull(ApplicationAvengers.getExpansionInputStream("missing.txt"));
		assertNull(ApplicationAvengers.getExpansionFileDescriptor("missing.txt"));
		assertNull(ApplicationAvengers.getExpansionFileDescriptor("text.txt"));

		File lObb = new File(Static.PATH_SOURCE);
		lObb.delete();
		// TEXT is not a zip, yet the read below still returns MOVIE, showing that the earlier
		// archive stays in use.
		Files.write(lObb.toPath(), TEXT);
		ApplicationAvengers.setExpansionFileInApp();
		assertArrayEquals(MOVIE, ApplicationAvengers.getExpansionInputStream("movie.mp4").readAllBytes());
	}
}
