package com.dalrefen.framework.impl;

import android.content.Context;
import android.content.res.AssetManager;

import com.dalrefen.framework.FileIO;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/*
 * Our implementation of FileIO
 */
class AndroidFileIO implements FileIO {

	AssetManager assets;
	Context context;

	public AndroidFileIO(AssetManager assets, Context context) {
		this.assets = assets;
		this.context = context;
	}

	/*
	 * Accepts assets path to read and then returns its InputStream.
	 */
	public InputStream readAsset(String filename) throws IOException {
		// AssetManager throws IOException when the asset does not exist.
		return assets.open(filename);
	}

	/*
	 * Same as readAsset but reads from the app's private files.
	 */
	public InputStream readFile(String Filename) throws IOException {
		// Returns null if the file does not exist
		FileInputStream inputStream = null;
		try {
			// Callers must check for null, because both a missing file and a failed open end in
			// null.
			File myFile = context.getFileStreamPath(Filename);
			if (myFile.exists()) {
				inputStream = this.context.openFileInput(Filename);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return inputStream;
	}

	/*
	 * Write any setting files with this access
	 */
	public OutputStream writeFile(String Filename) throws IOException {
		FileOutputStream outputStream = null;
		try {
			// Mode 0 is private mode: an existing file is replaced, not appended to, and only this
			// app can read it.
			outputStream = this.context.openFileOutput(Filename, 0);
		} catch (IOException e) {
			e.printStackTrace();
			// A failed open reaches the caller as the declared IOException, not as null.
			throw e;
		}
		return outputStream;
	}
}
