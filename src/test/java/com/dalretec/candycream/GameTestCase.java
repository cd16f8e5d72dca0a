package com.dalretec.candycream;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

/** Starts the app as Android does, with the host's part: the music's media info. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestCase {
	MainActivity activity;
	final List<MediaPlayer> players = new ArrayList<>();

	@Before
	public void startApp() {
		// ShadowMediaPlayer needs media info for this data source before the player is prepared:
		// 1000 ms long, no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.dalretec.candycream/" + R.raw.audio),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Every player created is recorded, so music() returns the latest.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Lets tasks posted for the first second run before a test starts.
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

	// the level chosen, its jewels arranged as (2i + j) % 5, which leaves no run and no move, but
	// for one move left at (6, 5) so that the board is not shuffled; new jewels are taken from the
	// given colours in turn, other random choices stay random
	GameView play(int level, int... newColors) {
		chooseLevel(level);
		GameView view = activity.gV;
		for (int i = 0; i < MainActivity.NUM_OF_JEWELS_Y; i++) {
			for (int j = 0; j < MainActivity.NUM_OF_JEWELS_X; j++) {
				// Only coloured cells are replaced; coins, chocolate, superspecials and holes
				// stay.
				if (view.color(i, j) != GameView.NONE) {
					view.jewels[i][j] = (2 * i + j) % 5;
				}
			}
		}
		// Swapping (6, 5) up with (5, 5) gives 6, 6, 6 in row 5, the only move.
		view.jewels[5][6] = view.jewels[5][7] = view.jewels[6][5] = 6;
		view.random = new Random() {
			int next;

			@Override
			public int nextInt(int bound) {
				// New jewels cycle through newColors, which must not be empty once one is drawn;
				// chocolate spread and shuffles stay random.
				return bound == view.numOfColors ? newColors[next++ % newColors.length] : super.nextInt(bound);
			}
		};
		// Sounds from starting the level are dropped, so played() sees only the test's own.
		shadowOf(activity.soundpool).clearPlayed();
		return view;
	}

	// row 0 gets three 5s from the swap of (1, 3) up to (0, 3)
	GameView runOnTop(int level, int... newColors) {
		GameView view = play(level, newColors);
		view.jewels[0][1] = view.jewels[0][2] = view.jewels[1][3] = 5;
		return view;
	}

	void touch(int action, float i, float j) {
		GameView view = activity.gV;
		long now = SystemClock.uptimeMillis();
		// Cell centres: j sets x and i sets y; fractional indices give points between cells.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.left + (j + 0.5f) * view.cell,
				view.top + (i + 0.5f) * view.cell, 0));
	}

	void drag(int i1, int j1, int i2, int j2) {
		touch(MotionEvent.ACTION_DOWN, i1, j1);
		// For side neighbours the midpoint is exactly half a cell away, which is not past the
		// threshold, so the swap comes with the second move.
		touch(MotionEvent.ACTION_MOVE, (i1 + i2) / 2f, (j1 + j2) / 2f);
		touch(MotionEvent.ACTION_MOVE, i2, j2);
		touch(MotionEvent.ACTION_UP, i2, j2);
	}

	boolean played(int sound) {
		return shadowOf(activity.soundpool).wasResourcePlayed(sound);
	}
}
