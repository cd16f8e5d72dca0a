package com.dalretec.candycream;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import android.media.MediaPlayer;
import android.os.Looper;

/** Starts the app as Android does, with the host's part: the music's media info. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestCase {
	MainActivity activity;
	final List<MediaPlayer> players = new ArrayList<>();

	@Before
	public void startApp() {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.dalretec.candycream/" + R.raw.audio),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
	}

	void unlock(int highestLevel) {
		activity.editor.putInt("HighestLevelUnlocked", highestLevel).commit();
		activity.setButtonBackgrounds();
	}

	// the player picks the level in the level list
	void chooseLevel(int level) {
		unlock(level);
		activity.btn_dlgLevel.performClick();
		activity.btnLevels[level - 1].performClick();
	}

	MediaPlayer music() {
		return players.get(players.size() - 1);
	}
}
