/*
 * Robolectric tests of the menus around the board: the level list built from stored progress,
 * choosing a level and the board it yields, and the sound and music toggles with their stored
 * settings. They also cover the rate and share intents, exit confirmation, the pause dialog, and
 * the frame loop and music player stopping when the activity is destroyed. Each test starts from
 * the activity that GameTestCase.startApp builds.
 */
package com.dalretec.candycream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.Button;

public class MenuTest extends GameTestCase {

	/**
	 * Returns the drawable resource the button's background was created from, which is how the
	 * tests tell the level and toggle images apart.
	 */
	int background(Button button) {
		return shadowOf(button.getBackground()).getCreatedFromResId();
	}

	@Test
	public void levelListShowsStoredProgressAndBackReturnsToStart() {
		// Progress is stored through the first activity's editor, then a fresh activity is built
		// so that its level list reads the value at start.
		activity.editor.putInt("HighestLevelUnlocked", 3).commit();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.btn_dlgLevel.performClick();
		assertTrue(activity.dlgLevels.isShowing());
		assertFalse(activity.dlgSplash.isShowing());
		for (int i = 0; i < 3; i++) {
			assertTrue(activity.btnLevels[i].isEnabled());
		}
		// Levels below the highest unlocked one use btn_level and the highest uses
		// btn_level_current; those beyond are disabled and locked. btnLevels[99] implies at least
		// 100 level buttons.
		assertEquals(R.drawable.btn_level, background(activity.btnLevels[1]));
		assertEquals(R.drawable.btn_level_current, background(activity.btnLevels[2]));
		assertFalse(activity.btnLevels[3].isEnabled());
		assertEquals(R.drawable.btn_level_locked, background(activity.btnLevels[99]));

		activity.btnBackToSplash.performClick();
		assertTrue(activity.dlgSplash.isShowing());
		assertFalse(activity.dlgLevels.isShowing());
	}

	@Test
	public void choosingALevelShowsItsGoalAndItsBoard() {
		// This activity gets no idle after setup, unlike the one from startApp, and pressing level
		// 1 on it leaves the level list open with no level information shown.
		MainActivity early = Robolectric.buildActivity(MainActivity.class).setup().get();
		early.btn_dlgLevel.performClick();
		early.btnLevels[0].performClick();
		assertTrue(early.dlgLevels.isShowing());
		assertFalse(early.dlglevelInformation.isShowing());

		chooseLevel(4);
		GameView view = activity.gV;
		assertTrue(activity.dlglevelInformation.isShowing());
		assertFalse(activity.dlgLevels.isShowing());
		assertEquals("Level 4", activity.tvLevelTitle.getText().toString());
		assertEquals("Break all the ice!", activity.tvLevelInformation.getText().toString());
		assertTrue(view.isRunning);
		// Level 4 puts ice on (4, 4) but not on (2, 4), and its starting board has no run but does
		// have a move.
		assertEquals(1, view.ice[4][4]);
		assertEquals(0, view.ice[2][4]);
		assertFalse(view.hasRun());
		assertTrue(view.hasMove());

		// The same view is reused for level 11, and startGame overwrites the ice. This level has a
		// hole at (0, 4) and chocolate at (4, 1), and the loop shows it uses colours 0 to 4 only.
		chooseLevel(11);
		assertEquals("Reach a score of 16500!", activity.tvLevelInformation.getText().toString());
		assertEquals(0, view.ice[4][4]);
		assertEquals(GameView.NONE, view.jewels[0][4]);
		assertEquals(GameView.CHOKO, view.jewels[4][1]);
		for (int i = 0; i < MainActivity.NUM_OF_JEWELS_Y; i++) {
			for (int j = 0; j < MainActivity.NUM_OF_JEWELS_X; j++) {
				assertTrue(view.jewels[i][j] < 5 || view.jewels[i][j] == GameView.CHOKO);
			}
		}

		// Level 8 places a coin at (4, 3), and (0, 0) is a hole in its map.
		chooseLevel(8);
		assertEquals(GameView.COIN, view.jewels[4][3]);
		assertEquals(GameView.NONE, view.jewels[0][0]);
	}

	@Test
	public void soundToggleStoresTheSettingAndFlipsItsImage() {
		Button sound = activity.dlgSplash.findViewById(R.id.sound_on_off);
		assertEquals(R.drawable.sound_on, background(sound));
		sound.performClick();
		// Reading with the opposite default proves the value was really written.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("isSoundOn", true));
		assertEquals(R.drawable.sound_off, background(sound));
		sound.performClick();
		assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("isSoundOn", false));
		assertEquals(R.drawable.sound_on, background(sound));
	}

	@Test
	public void musicToggleStoresTheSettingAndStopsOrStartsTheMusic() {
		// A level is chosen first so that the music is playing before it is toggled.
		chooseLevel(1);
		assertTrue(music().isPlaying());
		Button toggle = activity.dlgSplash.findViewById(R.id.music_on_off);
		toggle.performClick();
		assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("isMusicOn", true));
		// Turning music off releases the player, leaving it in END. music() returns the newest
		// player, so the check after turning it back on may see a new one.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music()).getState());
		assertEquals(R.drawable.music_off, background(toggle));
		toggle.performClick();
		assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("isMusicOn", false));
		assertTrue(music().isPlaying());
		assertEquals(R.drawable.music_on, background(toggle));
	}

	@Test
	public void rateUsAndShareStartTheirIntents() {
		activity.dlgSplash.findViewById(R.id.button_rateUs).performClick();
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(activity.getString(R.string.rateUrl), rate.getDataString());

		activity.dlgSplash.findViewById(R.id.button_share).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(activity.getString(R.string.shareUrl), share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void exitAsksFirstAndYesFinishes() {
		// The back key on the splash asks first. The negative button runs first, so the same
		// activity is still alive to try the positive one.
		for (int button : new int[] { DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE }) {
			activity.dlgSplash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(confirm.isShowing());
			confirm.getButton(button).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(confirm.isShowing());
			assertEquals(button == DialogInterface.BUTTON_POSITIVE, activity.isFinishing());
		}

		// The exit button opens the same confirmation on a fresh activity.
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		again.dlgSplash.findViewById(R.id.button_exit).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(confirm.isShowing());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(again.isFinishing());
	}

	@Test
	public void backKeyInALevelPausesIt() {
		chooseLevel(1);
		// Back during a level opens the pause dialog. Continuing resumes the music; going back to
		// the menu stops the game and releases the player.
		activity.onBackPressed();
		assertTrue(activity.dlgPause.isShowing());
		activity.btnPause_continue.performClick();
		assertFalse(activity.dlgPause.isShowing());
		assertTrue(music().isPlaying());

		activity.onBackPressed();
		activity.btnPause_backtomenu.performClick();
		assertFalse(activity.dlgPause.isShowing());
		assertTrue(activity.dlgSplash.isShowing());
		assertFalse(activity.gV.isRunning);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music()).getState());
	}

	@Test
	public void destroyingTheAppStopsItsFrameLoopAndReleasesItsMusic() {
		// with music off, no pause releases the player built at start; this one ends before init()
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("isMusicOn", false).commit();
		ActivityController<MainActivity> early = Robolectric.buildActivity(MainActivity.class).setup();
		MediaPlayer player = music();
		early.destroy();
		// The flag is cleared after destroy, so only a repaint after that point would set it.
		// Idling past a second shows the frame loop is no longer running.
		shadowOf(early.get().gV).clearWasInvalidated();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertFalse(shadowOf(early.get().gV).wasInvalidated());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());

		// This activity is idled for 1100 ms before destroy so that its loop has already been
		// running.
		ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		running.destroy();
		shadowOf(running.get().gV).clearWasInvalidated();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertFalse(shadowOf(running.get().gV).wasInvalidated());
	}
}
