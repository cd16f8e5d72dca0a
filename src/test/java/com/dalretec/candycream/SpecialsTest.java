/*
 * Checks special jewels: a swap makes a run of four, a T or five in a line, and runDownFrom then
 * sets the special off with a column run through (4, 2). The test then compares the board with the
 * copy that was taken before that drag.
 */
package com.dalretec.candycream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SpecialsTest extends GameTestCase {

	// a column run of 5s down from (4, 2), from the swap of (5, 1) right to (5, 2); returns the
	// board as it was before
	int[][] runDownFrom(GameView view) {
		// (4, 2) must already hold a 5, and with these two the swap lines up rows 4 to 6 of column
		// 2.
		view.jewels[5][1] = view.jewels[6][2] = 5;
		int[][] before = new int[MainActivity.NUM_OF_JEWELS_Y][];
		// Each row is cloned so that later changes to the board's rows do not reach the copy.
		for (int i = 0; i < before.length; i++) {
			before[i] = view.jewels[i].clone();
		}
		drag(5, 1, 5, 2);
		return before;
	}

	@Test
	public void rowOfFourMakesAStripedJewelThatClearsItsRow() {
		GameView view = play(1, 5, 6);
		view.jewels[4][0] = view.jewels[4][1] = view.jewels[4][3] = view.jewels[3][2] = 5;
		drag(3, 2, 4, 2);
		assertEquals(5, view.jewels[4][2]);
		assertEquals(GameView.STRIPED_ROW, view.specials[4][2]);
		assertTrue(played(R.raw.sfx_4_match));
		assertTrue(played(R.raw.sfx_special_create));
		// The run has four jewels, but the striped one stays, so three score at 60.
		assertEquals(3 * 60, view.score);

		int[][] before = runDownFrom(view);
		// every column of row 4 was cleared: what stood above fell one cell
		for (int j = 0; j < MainActivity.NUM_OF_JEWELS_X; j++) {
			// Column 2 lost three cells, rows 4 to 6, so its row 3 jewel lands at row 6.
			assertEquals(before[3][j], view.jewels[j == 2 ? 6 : 4][j]);
		}
	}

	@Test
	public void tShapeMakesAWrappedJewelThatClearsItsThreeByThree() {
		GameView view = play(1, 5, 6);
		view.jewels[2][0] = view.jewels[1][1] = view.jewels[2][2] = view.jewels[3][2] = view.jewels[4][2] = 5;
		drag(1, 1, 2, 1);
		assertTrue(played(R.raw.sfx_t_and_l_shape));
		assertTrue(played(R.raw.sfx_special_create));
		assertFalse(played(R.raw.sfx_4_match));
		// The T has five jewels, less the wrapped one that stays, so four score at 60.
		assertEquals(4 * 60, view.score);
		// the wrapped jewel fell from (2, 2) to (4, 2)
		assertEquals(5, view.jewels[4][2]);
		assertEquals(GameView.WRAPPED, view.specials[4][2]);

		int[][] before = runDownFrom(view);
		// rows 3 to 5 of columns 1 to 3 were cleared, and nothing beside them
		assertEquals(before[2][1], view.jewels[5][1]);
		assertEquals(before[2][3], view.jewels[5][3]);
		assertEquals(before[5][0], view.jewels[5][0]);
		assertEquals(before[5][4], view.jewels[5][4]);
	}

	@Test
	public void fiveInALineMakeASuperspecialThatClearsAColour() {
		GameView view = play(1, 5, 6);
		view.jewels[4][0] = view.jewels[4][1] = view.jewels[4][3] = view.jewels[4][4] = view.jewels[3][2] = 5;
		drag(3, 2, 4, 2);
		assertEquals(GameView.SUPER, view.jewels[4][2]);
		assertTrue(played(R.raw.sfx_superspecial_create));
		assertEquals(4 * 60, view.score);

		int color = view.jewels[4][3];
		// Swapping the superspecial with a neighbour clears that colour everywhere, and two valid
		// moves take level 1 from 10 moves to 8.
		drag(4, 2, 4, 3);
		assertTrue(played(R.raw.sfx_superspecial_destroy));
		assertEquals(8, view.moves);
		for (int[] row : view.jewels) {
			for (int jewel : row) {
				assertTrue(jewel != color && jewel != GameView.SUPER);
			}
		}
	}

	@Test
	public void blastThatReachesAnotherSpecialSetsItOff() {
		GameView view = play(1, 5, 6);
		view.jewels[4][2] = 5;
		view.specials[4][2] = GameView.STRIPED_ROW;
		// The row blast from (4, 2) reaches this column-striped jewel at (4, 7).
		view.specials[4][7] = GameView.STRIPED_COLUMN;
		runDownFrom(view);
		// column 7 was cleared down to its bottom
		assertTrue(view.jewels[8][7] >= 5);
	}
}
