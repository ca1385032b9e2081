/*
 * Holds one static MediaPlayer shared across the app; the class cannot be instantiated.
 */
package com.solvazo;

import android.media.MediaPlayer;

public class MediaPlayerClass {
	public static MediaPlayer globalniPlayer = new MediaPlayer();     
    private MediaPlayerClass() {
    }
}
