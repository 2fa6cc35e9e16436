/*
 * Loads typefaces from the app's assets with Typeface.createFromAsset and remembers the last one
 * loaded.
 */
package com.dalrefen.framework.impl;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import com.dalrefen.framework.Font;

public class AndroidFont implements Font{
	
	AssetManager assets;
	Typeface typeFace;
	
	public AndroidFont(AssetManager assets) {
		this.assets = assets;
	}

	public Typeface newFont(String font)
	{
		typeFace = Typeface.createFromAsset(assets, font);
		return typeFace;
	}
	
	/**
	 * Returns null until newFont has been called.
	 */
	public Typeface getTypeface()
	{
		return typeFace;
	}
}
