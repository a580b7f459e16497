/*
 * lay and gameMessages are independent static helpers. lay writes the archive that MainActivity
 * opens on start. gameMessages turns log lines under UnityPlayer.TAG into strings such as
 * "UtilFunc.AndroidOnResume()".
 */
package com.evtetec.avengers_goo;

import com.unity3d.player.UnityPlayer;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** Test helper: the stand-in expansion file and the messages that reached the game. */
class StandInArchive
{
	/** Zips stubs/obb/, every entry stored, to Static.PATH_SOURCE. */
	static void lay() throws IOException
	{
		// Relative path, resolved from the directory the tests run in.
		Path lRoot = Paths.get("stubs/obb");
		File lObb = new File(Static.PATH_SOURCE);
		lObb.getParentFile().mkdirs();
		try (ZipArchiveOutputStream lZip = new ZipArchiveOutputStream(lObb); Stream<Path> lFiles = Files.walk(lRoot))
		{
			// Every entry is stored, because getExpansionFileDescriptor serves only stored
			// entries, and PlayMovie needs it for the movie.
			lZip.setMethod(ZipArchiveOutputStream.STORED);
			// Sorting gives a fixed entry order; the filter skips directories, which get no
			// entries of their own.
			for (Path lPath : (Iterable<Path>) lFiles.filter(Files::isRegularFile).sorted()::iterator)
			{
				// Entry names are paths relative to stubs/obb, so stubs/obb/a/b becomes entry a/b.
				lZip.putArchiveEntry(new ZipArchiveEntry(lRoot.relativize(lPath).toString()));
				Files.copy(lPath, lZip);
				lZip.closeArchiveEntry();
			}
		}
	}

	static List<String> gameMessages()
	{
		// Keeps only the message text, in logging order, including messages from earlier in the
		// same test.
		return ShadowLog.getLogsForTag(UnityPlayer.TAG).stream().map(l -> l.msg).collect(Collectors.toList());
	}
}
