/*
 * Application subclass that reports the expansion archive at Static.PATH_SOURCE as both its code
 * and resource path, keeps a static reference to itself, and holds one shared ZipResourceFile
 * through which other classes read assets. setExpansionFileInApp or setExpansionFile has to run
 * before either getter, because both getters use the stored archive. Both add Static.PATH_ASSETS
 * in front of the requested name and return null when the lookup throws an exception they catch.
 */
package com.evtetec.avengers_goo;

import android.app.Application;
import android.content.res.AssetFileDescriptor;

import java.io.IOException;
import java.io.InputStream;

public class ApplicationAvengers extends Application {
	
	public static ApplicationAvengers self;
	
	private static ZipResourceFile sExpansionFile;


	@Override
	public String getPackageCodePath() {
		return Static.PATH_SOURCE;
	}

	@Override
	public String getPackageResourcePath() {
		return Static.PATH_SOURCE;
	}

	@Override
	public void onCreate() 
	{
		super.onCreate();	
		// Set on each process start so static code can reach the running application.
		self = this;
	
	}
	
	
	
	
	/************************************
	*	EXPANSION FILE
	************************************/
	public static void setExpansionFile( ZipResourceFile pFile )
	{
		sExpansionFile = pFile;
	}
	
	
	public static InputStream getExpansionInputStream( String pPath )
	{	
		InputStream stream = null;
		try
		{
			stream = sExpansionFile.getInputStream(Static.PATH_ASSETS+pPath);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		
		return stream;		
	}
	
	
	public static AssetFileDescriptor getExpansionFileDescriptor( String pFileName )
	{
		AssetFileDescriptor fd = null;
		try
		{
			fd = sExpansionFile.getAssetFileDescriptor( Static.PATH_ASSETS+pFileName );
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return fd;
	}

	
	public static void setExpansionFileInApp()
	{
		try 
		{
			// If the archive cannot be opened, whatever archive was stored before, possibly none,
			// stays in place.
			setExpansionFile( new ZipResourceFile( Static.PATH_SOURCE ) );


		}
		catch (IOException e) 
		{
			e.printStackTrace();
		}
	}
	
	
	
}
