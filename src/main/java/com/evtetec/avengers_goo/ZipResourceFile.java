package com.evtetec.avengers_goo;

import android.content.res.AssetFileDescriptor;
import android.os.ParcelFileDescriptor;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipFile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reader of the expansion zip: entries by name, and a descriptor over the zip file for an entry
 * stored uncompressed.
 */
public class ZipResourceFile
{
	private final File mFile;
	private final ZipFile mZip;

	public ZipResourceFile(String pPath) throws IOException
	{
		mFile = new File(pPath);
		mZip = ZipFile.builder().setFile(mFile).get();
	}

	/**
	 * Returns null when the archive has no such entry.
	 */
	public InputStream getInputStream(String pEntry) throws IOException
	{
		ZipArchiveEntry lEntry = mZip.getEntry(pEntry);
		return lEntry == null ? null : mZip.getInputStream(lEntry);
	}

	/**
	 * Returns null when the archive has no such entry, or the entry is compressed.
	 */
	public AssetFileDescriptor getAssetFileDescriptor(String pEntry) throws IOException
	{
		ZipArchiveEntry lEntry = mZip.getEntry(pEntry);
		if(lEntry == null || lEntry.getMethod() != ZipArchiveEntry.STORED)
			return null;
		return new AssetFileDescriptor(ParcelFileDescriptor.open(mFile, ParcelFileDescriptor.MODE_READ_ONLY), lEntry.getDataOffset(), lEntry.getCompressedSize());
	}
}
