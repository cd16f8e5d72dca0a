/*
 * Checks whole moves made through the GameTestCase helpers: each test plants matching jewels by
 * hand, then drags or touches and reads the score, moves, board, sounds and end of level back from
 * the view and activity. Cells are jewels[row][column], and drag and touch take a row, then a
 * column.
 */
package com.dalretec.candycream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import android.view.MotionEvent;

public class MovesTest extends GameTestCase {

	@Test
	public void dragThatMakesARunClearsItAndJewelsFallPastAHole() {
		GameView view = play(17, 5, 6);
		// The 5 dragged up from (4, 2) to (3, 2) completes row 3 across columns 1 to 3.
		view.jewels[3][1] = view.jewels[3][3] = view.jewels[4][2] = 5;
		drag(4, 2, 3, 2);
		// Three cleared jewels at 60 each make 180.
		assertEquals(180, view.score);
		assertEquals(34, view.moves);
		assertTrue(played(R.raw.sfx_swap));
		assertTrue(played(R.raw.sfx_swap_match));
		// In column 2 the jewel swapped down stays at row 4, and row 2 remains NONE while jewels
		// from above fall past it.
		assertEquals(3, view.jewels[4][2]);
		assertEquals(4, view.jewels[3][2]);
		assertEquals(GameView.NONE, view.jewels[2][2]);
		assertEquals(2, view.jewels[1][2]);
		assertEquals(6, view.jewels[0][2]);
		assertTrue(view.isRunning);
	}

	@Test
	public void swapWithoutARunIsUndone() {
		GameView view = play(1, 5, 6);
		// A down and up on (0, 0) selects it, and the next down on its neighbour (0, 1) asks for
		// the swap.
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			touch(action, 0, 0);
		}
		touch(MotionEvent.ACTION_DOWN, 0, 1);
		assertEquals(0, view.jewels[0][0]);
		assertEquals(1, view.jewels[0][1]);
		assertEquals(10, view.moves);
		assertEquals(0, view.score);
		assertTrue(played(R.raw.sfx_swap_invalid));
		assertFalse(played(R.raw.sfx_swap));
	}

	@Test
	public void cascadeScoresItsSecondStepDouble() {
		GameView view = runOnTop(1, 6, 6, 6, 5, 6, 5);
		drag(1, 3, 0, 3);
		// Three jewels at 60 in the first step, then three at 120 in the cascade: 180 + 360 = 540.
		assertEquals(3 * 60 + 3 * 120, view.score);
		assertTrue(played(R.raw.sfx_swap_match));
		assertTrue(played(R.raw.sfx_swap_match2));
		assertFalse(played(R.raw.sfx_swap_match3));
	}

	@Test
	public void winningUnlocksTheNextLevelAndTheNextTouchShowsTheMenu() {
		GameView view = runOnTop(1, 5, 6);
		// One three-jewel run adds 180 and lifts the score to exactly 1500, which wins level 1.
		view.score = 1500 - 180;
		drag(1, 3, 0, 3);
		assertTrue(played(R.raw.sfx_level_won));
		assertFalse(view.isRunning);
		assertEquals(2, activity.level);
		assertTrue(activity.btnLevels[1].isEnabled());
		assertEquals(R.drawable.btn_level_current, shadowOf(activity.btnLevels[1].getBackground()).getCreatedFromResId());
		// END is the MediaPlayer state after release, so the level music was released.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music()).getState());
		assertFalse(activity.dlgSplash.isShowing());
		touch(MotionEvent.ACTION_DOWN, 4, 4);
		assertTrue(activity.dlgSplash.isShowing());

		view = runOnTop(100, 5, 6);
		view.score = 110000;
		drag(1, 3, 0, 3);
		assertTrue(view.isWon);
		assertEquals(100, activity.data.getInt("HighestLevelUnlocked", 0));
	}

	@Test
	public void runningOutOfMovesFailsTheLevel() {
		GameView view = runOnTop(1, 5, 6);
		view.moves = 1;
		drag(1, 3, 0, 3);
		assertTrue(played(R.raw.sfx_level_fail));
		assertFalse(played(R.raw.sfx_level_won));
		assertTrue(view.isEnded);
		assertFalse(view.isWon);
		assertEquals(1, activity.level);
		assertFalse(activity.btnLevels[1].isEnabled());
		touch(MotionEvent.ACTION_DOWN, 1, 3);
		assertTrue(activity.dlgSplash.isShowing());
	}

	@Test
	public void boardWithNoPossibleMatchIsShuffled() {
		GameView view = runOnTop(1, 5, 6);
		view.jewels[6][5] = 2;
		drag(1, 3, 0, 3);
		// The shuffle must leave a swap to make but no run already standing.
		assertTrue(view.hasMove());
		assertFalse(view.hasRun());
	}
}
