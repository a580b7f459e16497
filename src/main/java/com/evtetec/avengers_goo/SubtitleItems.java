package com.evtetec.avengers_goo;

import java.io.BufferedReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

public class SubtitleItems 
{
	public ArrayList<String> mContent;
	public int mId;
	public long mTimeStart;
	public long mTimeEnd;
	
	public SubtitleItems() 
	{
		mContent = new ArrayList<String>();
		mId = 0;
		mTimeStart = 0;
		mTimeEnd = 0;
	}
	
	@Override
	public String toString() 
	{
		return mId+": "+mTimeStart+": "+mTimeEnd+": "+mContent;
	}
	
	/**
	 * Reads one block: after any blank lines, a numeric line, a "start --> end" line, then text
	 * lines up to a blank line.
	 * Returns true when a blank line ends the block, and false at end of input.
	 */
	public boolean parseItem( BufferedReader pBr ) throws Exception
	{
		String line = pBr.readLine();
		while (line != null && line.length() == 0) // Blank lines between blocks
		{
		    line = pBr.readLine();
		}
		if (line == null) // End of file
		{
		    return false;
		}
		if (!line.matches("[0-9]+")) // Header
		{
		    throw new Exception("Wrong Header");
		}

		String timestamp = pBr.readLine();
		String[] split = timestamp.split(" --> "); // Timestamp
		if (split.length != 2) 
		{
		    throw new Exception("Wrong Timestamp");
		}

		SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss,SSS");
		// GMT makes the parsed time count milliseconds from midnight, so 00:01:02,500 gives 62500.
		format.setTimeZone(TimeZone.getTimeZone("GMT"));

		mTimeStart = format.parse(split[0]).getTime();
		mTimeEnd = format.parse(split[1]).getTime();

		while ((line = pBr.readLine()) != null) 
		{
		    if (line.length() == 0) 
		    {
		        return true;
		    }
		    mContent.add(line);
		}
		return false;
    }
}
