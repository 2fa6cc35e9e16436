/*
 * Opens byte streams by file name: reading bundled assets, reading stored files, or writing stored
 * files, each possibly throwing IOException.
 */
package com.dalrefen.framework;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface FileIO {
	public InputStream readAsset(String file) throws IOException;
	
	public InputStream readFile(String file) throws IOException;
	
	public OutputStream writeFile(String file) throws IOException;
}
