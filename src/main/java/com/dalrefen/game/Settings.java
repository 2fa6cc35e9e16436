/*
 * Persists the sound flag and the high scores through the framework's FileIO. load fills the
 * static fields from the file and save writes them back, so other code sees whatever was last
 * loaded or set.
 */
package com.dalrefen.game;

import com.dalrefen.framework.FileIO;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * Keeps the sound flag and four high scores in ".dalrefen", one value per line: the
 * boolean first, then the four integers.
 */
public class Settings {
    public static boolean soundEnabled = true;
    public static int[] highscores = new int[4];

    public static void load(FileIO files) {
        BufferedReader in = null;
        try {
        	InputStream inputStream;
        	   inputStream= files.readFile(".dalrefen");
        	   // A null stream means nothing is read, and the current values stay as they are.
        	   if ( inputStream != null )
        		   in = new BufferedReader(new InputStreamReader(inputStream));
             if (in!=null)
             {
            	 // parseBoolean gives false for a missing line or any text other than "true" (case
            	 // ignored). A missing or bad score line makes parseInt throw
            	 // NumberFormatException, which stops the loop and keeps the scores already read.
            	 soundEnabled = Boolean.parseBoolean(in.readLine());
            	 for(int i = 0; i < 4; i++) {
            		 highscores[i] = Integer.parseInt(in.readLine());
            	 }
            }
        } catch (IOException e) {
        } catch (NumberFormatException e) {
        	e.printStackTrace();
        } finally {
        	if(in != null)
            try {
                in.close();
            } catch (IOException e) {
            }
            
        }
    }

    public static void save(FileIO files) {
        BufferedWriter out = null;
        try {
            // For example, sound on and scores 100, 80, 50, 30 produce the lines true, 100, 80,
            // 50, 30, which is the order load reads them back.
            out = new BufferedWriter(new OutputStreamWriter(files.writeFile(".dalrefen")));
            out.write(Boolean.toString(soundEnabled));
            out.write("\n");
            for(int i = 0; i < 4; i++) {
            	out.write(Integer.toString(highscores[i]));
            	out.write("\n");
            }
        } catch (IOException e) {
        	e.printStackTrace();
        } finally {
        	if(out != null)
            try {
            	
                // Closing flushes the buffered writer; without it the written lines might not
                // reach the file.
                out.close();
            } catch (IOException e) {
            }
        }
    }
}
