// Stand-in for the XM module player: the tracker playback is not rebuilt, it only keeps the
// song and whether it plays.
package com.dalretec.candycream;

import android.content.Context;

public class ModPlayer {
	int song;
	boolean loop, playing;

	public ModPlayer(Context context, int song, boolean loop, boolean paused) {
		this.song = song;
		this.loop = loop;
		playing = !paused;
	}

	public void loadNewSong(int song, boolean loop) {
		this.song = song;
		this.loop = loop;
		playing = true;
	}

	public void pausePlay() {
		playing = false;
	}
}
