/*
 * Checks ice, coins and chocolate by planting runs over or beside them and reading the view's
 * counters and win state after each drag.
 */
package com.dalretec.candycream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class ObjectsTest extends GameTestCase {

	@Test
	public void runsOnIceTakeALayerEachAndTheLastIceWinsABlockedLevel() {
		GameView view = runOnTop(14, 5, 6);
		for (int[] row : view.ice) {
			Arrays.fill(row, 0);
		}
		// Only this cell keeps ice, two layers deep, so each run over it can be followed.
		view.ice[0][2] = 2;
		drag(1, 3, 0, 3);
		assertEquals(1, view.ice[0][2]);
		assertTrue(view.isRunning);
		view.jewels[0][1] = view.jewels[0][2] = view.jewels[1][3] = 5;
		view.jewels[0][3] = 3;
		drag(1, 3, 0, 3);
		assertEquals(0, view.ice[0][2]);
		// Removing the last ice wins level 14, while on level 36 below it leaves the level
		// running.
		assertTrue(view.isWon);
		assertTrue(played(R.raw.sfx_level_won));

		view = runOnTop(36, 5, 6);
		for (int[] row : view.ice) {
			Arrays.fill(row, 0);
		}
		view.ice[0][2] = 1;
		drag(1, 3, 0, 3);
		assertEquals(0, view.iceLeft());
		assertTrue(view.isRunning);
	}

	@Test
	public void coinsAreBroughtDownUntilTheLevelIsWon() {
		GameView view = play(18, 5, 6);
		assertEquals(GameView.COIN, view.jewels[4][2]);
		for (int coin = 1; coin <= 2; coin++) {
			// a column run under the coin, from the swap of (7, 3) left to (7, 2)
			view.jewels[5][2] = view.jewels[6][2] = view.jewels[7][3] = 5;
			view.jewels[7][2] = 2;
			drag(7, 3, 7, 2);
			// Each cleared run under the coin raises coinsBroughtDown by one, and the second ends
			// the level won.
			assertEquals(coin, view.coinsBroughtDown);
			assertTrue(played(R.raw.sfx_coin));
		}
		assertTrue(view.isWon);
	}

	@Test
	public void chocolateGoesNextToARunAndElseSpreads() {
		GameView view = play(11, 5, 6);
		view.jewels[3][0] = view.jewels[3][2] = view.jewels[2][1] = 5;
		drag(2, 1, 3, 1);
		assertTrue(played(R.raw.sfx_chokolate_remove));
		assertFalse(played(R.raw.sfx_chokolate_grow));
		// A run beside chocolate removes one piece and none grows, which leaves 3.
		assertEquals(3, view.count(view.jewels, GameView.CHOKO));

		view.jewels[0][1] = view.jewels[0][2] = view.jewels[1][3] = 5;
		view.jewels[0][3] = 3;
		drag(1, 3, 0, 3);
		assertTrue(played(R.raw.sfx_chokolate_grow));
		// A run with no chocolate beside it makes the chocolate spread by one, to 4.
		assertEquals(4, view.count(view.jewels, GameView.CHOKO));
	}
}
