/*
 * Runs a match-three board: startGame copies a level's settings and its ice, chocolate and coin
 * layouts from the activity, fills the remaining board cells with random colours, and shuffles
 * until no run stands but a move exists. Touches become swaps, either by tapping a neighbour of
 * the selected cell or by dragging more than half a cell. move() then resolves each swap in order:
 * a superspecial clear, rounds of clearRuns and gravity until the board is still, chocolate
 * growth, a reshuffle when stuck, and the goal check. The jewels, specials and ice grids are
 * shared by all these steps and by onDraw.
 */
package com.dalretec.candycream;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The game board: a header with the level's texts and under it a square board of
 * NUM_OF_JEWELS_Y x NUM_OF_JEWELS_X cells. The level that MainActivity.initLevel() set up is
 * copied in by startGame(); the activity's frame loop repaints the view.
 */
public class GameView extends View {

	// masks of the maps MAP_DEFAULT ... MAP_32: '#' a board cell, '.' a hole
	final static String[][] MAPS = {
		{ "#########", "#########", "#########", "#########", "#########", "#########", "#########", "#########", "#########" }, // MAP_DEFAULT
		{ ".#######.", "#########", "#########", "#########", "#########", "#########", "#########", "#########", ".#######." }, // MAP_1
		{ ".###.###.", ".###.###.", "#########", "#########", "#########", "#########", "#########", ".###.###.", ".###.###." }, // MAP_2
		{ "..#####..", ".#######.", "#########", "#########", "#########", "#########", "#########", ".#######.", "..#####.." }, // MAP_3
		{ "...###...", "..#####..", ".#######.", "#########", "#########", "#########", ".#######.", "..#####..", "...###..." }, // MAP_4
		{ ".######..", ".#######.", ".########", ".#######.", ".######..", ".#######.", ".########", ".#######.", ".######.." }, // MAP_5
		{ ".........", ".#####...", "#######..", "########.", "#########", "########.", "#######..", ".#####...", "........." }, // MAP_6
		{ "#######..", "#########", "#########", "#########", "#########", "#########", "#########", "#########", "#######.." }, // MAP_7
		{ "#######..", "########.", "########.", "######...", "######...", "######...", "########.", "########.", "#######.." }, // MAP_8
		{ "####.####", "#########", "#########", "#########", ".#######.", "#########", "#########", "#########", "####.####" }, // MAP_9
		{ ".###.###.", ".###.###.", ".###.###.", "#########", "#########", "#########", ".###.###.", ".###.###.", ".###.###." }, // MAP_10
		{ "..#####..", "..#####..", "#########", "#########", "#########", "#########", "#########", "..#####..", "..#####.." }, // MAP_11
		{ "#########", "#########", "#########", ".#######.", ".#######.", ".#######.", "#########", "#########", "#########" }, // MAP_12
		{ "#########", "#########", "#########", "#######..", "#######..", "#######..", "#########", "#########", "#########" }, // MAP_13
		{ "...###...", "...###...", "...###...", "#########", "#########", "#########", "...###...", "...###...", "...###..." }, // MAP_14
		{ "#########", "#########", "##.###.##", "#########", "#########", "#########", "##.###.##", "#########", "#########" }, // MAP_15
		{ "...###...", ".#######.", "#########", "#########", "#########", "#########", "#########", ".#######.", "...###..." }, // MAP_16
		{ "#########", "#########", "#########", "####.####", "####.####", "####.####", "#########", "#########", "#########" }, // MAP_17
		{ ".########", ".########", "#########", "########.", "########.", "########.", "#########", ".########", ".########" }, // MAP_18
		{ ".#######.", "#########", "#########", "#########", "######...", "#########", "#########", "#########", ".#######." }, // MAP_19
		{ "....#....", "...###...", "..#####..", ".#######.", "#########", ".#######.", "..#####..", "...###...", "....#...." }, // MAP_20
		{ "#########", "#########", "#########", "###...###", "###...###", "###...###", "#########", "#########", "#########" }, // MAP_21
		{ ".........", "..#####..", ".#######.", ".#######.", ".#######.", ".#######.", ".#######.", "..#####..", "........." }, // MAP_22
		{ "####.####", "####.####", "####.####", "#########", "#########", "#########", "####.####", "####.####", "####.####" }, // MAP_23
		{ ".........", "...###...", "..#####..", ".#######.", ".#######.", ".#######.", "..#####..", "...###...", "........." }, // MAP_24
		{ "#########", ".#######.", "..#####..", "...###...", "...###...", "...###...", "..#####..", ".#######.", "#########" }, // MAP_25
		{ "#########", "#########", "#########", "#########", ".#.#.#.#.", "#########", "#########", "#########", "#########" }, // MAP_26
		{ ".#######.", "########.", "#########", "#########", "#########", "#########", "#########", "########.", ".#######." }, // MAP_27
		{ "#########", "#########", "#########", "######..#", "#########", "######..#", "#########", "#########", "#########" }, // MAP_28
		{ ".#######.", "########.", "########.", "#########", "#########", "#########", "#########", ".########", ".#######." }, // MAP_29
		{ ".######..", ".#######.", ".########", ".########", ".########", ".########", ".########", ".#######.", ".######.." }, // MAP_30
		{ ".#######.", "#########", "#########", "#########", "####.####", "#########", "#########", "#########", ".#######." }, // MAP_31
		{ "######...", ".######..", "#######..", ".#######.", "########.", ".#######.", "#######..", ".######..", "######..." }, // MAP_32
	};

	// what stands on a cell: a jewel colour 0 ... numOfColors-1, or one of these
	final static int NONE = -1, COIN = 7, CHOKO = 8, SUPER = 9;
	// what a jewel of a colour is besides
	final static int PLAIN = 0, STRIPED_ROW = 1, STRIPED_COLUMN = 2, WRAPPED = 3;
	/**
	 * Row and column offsets of the four orthogonal neighbours, used both to spread chocolate and
	 * to remove chocolate beside a cleared cell.
	 */
	final static int[][] NEIGHBOURS = { { -1, 0 }, { 1, 0 }, { 0, -1 }, { 0, 1 } };
	/**
	 * Indexed by colour values 0 to 6. COIN = 7 is the first value past them, which is why color()
	 * treats only values below COIN as colours.
	 */
	final static int[] COLORS = { Color.RED, Color.rgb(255, 140, 0), Color.YELLOW, Color.GREEN,
			Color.CYAN, Color.rgb(60, 90, 255), Color.MAGENTA };

	/**
	 * clearRuns plays entry step - 1, capped at the last entry, so cascade steps 10 and beyond all
	 * play the tenth sound.
	 */
	final static int[] MATCH_SOUNDS = { MainActivity.SOUND_SWAP_MATCH, MainActivity.SOUND_SWAP_MATCH2,
			MainActivity.SOUND_SWAP_MATCH3, MainActivity.SOUND_SWAP_MATCH4, MainActivity.SOUND_SWAP_MATCH5,
			MainActivity.SOUND_SWAP_MATCH6, MainActivity.SOUND_SWAP_MATCH7, MainActivity.SOUND_SWAP_MATCH8,
			MainActivity.SOUND_SWAP_MATCH9, MainActivity.SOUND_SWAP_MATCH10 };

	/**
	 * Set on the first non-zero size, so the splash dialog is shown only once.
	 */
	boolean isInitiated = false;
	// isRunning: swaps are taken; isEnded: the level is over and the next touch goes back to the menu
	boolean isRunning = false, isEnded = false, isWon = false;
	/**
	 * Copied from the activity by startGame. moves counts down by one per valid swap; score and
	 * coinsBroughtDown restart at 0 for each level.
	 */
	int level, map, numOfColors, moves, target, mode, numOfCoins, score, coinsBroughtDown;
	/**
	 * Set by clear when a chocolate beside a cleared cell goes. move() lets chocolate grow only
	 * when none went during the swap.
	 */
	boolean chocolateRemoved;
	/**
	 * Indexed [row i][column j]. jewels holds a colour or NONE/COIN/CHOKO/SUPER; ice holds the
	 * layers left, which are drawn thicker above 1; specials holds PLAIN or a stripe/wrap kind
	 * that matters only together with a colour jewel.
	 */
	int[][] jewels = new int[MainActivity.NUM_OF_JEWELS_Y][MainActivity.NUM_OF_JEWELS_X],
			ice = new int[MainActivity.NUM_OF_JEWELS_Y][MainActivity.NUM_OF_JEWELS_X],
			specials = new int[MainActivity.NUM_OF_JEWELS_Y][MainActivity.NUM_OF_JEWELS_X];
	/**
	 * selectedI = -1 means nothing is selected, and selectedJ is only read while selectedI >= 0.
	 */
	int selectedI = -1, selectedJ = -1;
	/**
	 * Not final, so it can be replaced; GameTestCase swaps in a Random whose nextInt(numOfColors)
	 * returns fixed colours.
	 */
	Random random = new Random();
	/**
	 * Pixel origin of the board and the side of one cell. They are set in onSizeChanged and used
	 * both to map touches to cells and to draw.
	 */
	float left, top, cell;
	/**
	 * Where the current gesture was pressed, used to measure how far it has been dragged.
	 */
	private float downX, downY;
	/**
	 * Whether the current gesture has already made a move, so that one drag yields at most one
	 * swap.
	 */
	private boolean swapped;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Assumes the view's context is MainActivity; the cast throws for any other context.
	 */
	MainActivity activity() {
		return (MainActivity) getContext();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A zero size would make cell 0, and onTouchEvent divides by cell.
		if (w == 0 || h == 0) {
			return;
		}
		// The header takes an eighth of the height. Cells fit NUM_OF_JEWELS_X across the smaller
		// of the width and the remaining height, and left centres the board. Example with 9
		// columns: w = 900, h = 1600 gives top = 200, cell = min(900, 1400) / 9 = 100 and left =
		// 0.
		top = h / 8f;
		cell = Math.min(w, h - top) / MainActivity.NUM_OF_JEWELS_X;
		left = (w - cell * MainActivity.NUM_OF_JEWELS_X) / 2;
		if (!isInitiated) {
			isInitiated = true;
			activity().dlgSplash.show();
		}
	}

	/**
	 * Must run after the activity has set its level fields. The board is built and shuffled before
	 * isRunning becomes true, and because this method is synchronized with onTouchEvent, no touch
	 * can act on a half-built board.
	 */
	public synchronized void startGame() {
		MainActivity a = activity();
		level = a.level;
		map = a.map;
		numOfColors = a.numOfColors;
		moves = a.moves;
		target = a.target;
		mode = a.mode;
		numOfCoins = a.numOfCoins;
		score = 0;
		coinsBroughtDown = 0;
		selectedI = -1;
		for (int i = 0; i < MainActivity.NUM_OF_JEWELS_Y; i++) {
			for (int j = 0; j < MainActivity.NUM_OF_JEWELS_X; j++) {
				// Ice is copied for holes too; count() and iceLeft() look only at board cells.
				ice[i][j] = a.GeleeArray[i][j];
				specials[i][j] = PLAIN;
				// Holes get NONE, and chocolate takes precedence over a coin; every other cell
				// gets a random colour in 0 to numOfColors - 1.
				jewels[i][j] = !onBoard(i, j) ? NONE : a.ChokoArray[i][j] == 1 ? CHOKO
						: a.CoinArray[i][j] == 1 ? COIN : random.nextInt(numOfColors);
			}
		}
		// shuffle moves only colour jewels and superspecials, so chocolate and coins keep their
		// layout cells.
		shuffle();
		isRunning = true;
		isEnded = false;
		a.showAdvertisment_GameStart();
	}

	/**
	 * With isEnded false as well, touches do nothing until the next startGame.
	 */
	public synchronized void backToMenu() {
		isRunning = false;
		isEnded = false;
		selectedI = -1;
		activity().dlgSplash.show();
	}

	boolean onBoard(int i, int j) {
		// The bounds test comes first, so charAt is never reached with an index outside the grid.
		return i >= 0 && i < MainActivity.NUM_OF_JEWELS_Y && j >= 0 && j < MainActivity.NUM_OF_JEWELS_X
				&& MAPS[map][i].charAt(j) == '#';
	}

	// the colour that a cell matches with, or NONE
	int color(int i, int j) {
		// NONE is negative and COIN, CHOKO and SUPER are all at least COIN, so only the colour
		// values 0 to 6 can match.
		return onBoard(i, j) && jewels[i][j] >= 0 && jewels[i][j] < COIN ? jewels[i][j] : NONE;
	}

	// jewels of a colour, plain or special, and superspecials
	boolean isJewel(int i, int j) {
		// These are the cells that shuffle moves, blasts hit and chocolate can cover; coins and
		// chocolate are excluded.
		return color(i, j) != NONE || onBoard(i, j) && jewels[i][j] == SUPER;
	}

	boolean swappable(int i, int j) {
		// Coins and superspecials can be swapped, but holes and chocolate cannot.
		return onBoard(i, j) && jewels[i][j] != NONE && jewels[i][j] != CHOKO;
	}

	// length of the line of one colour through (i, j) in the direction (di, dj)
	int runLength(int i, int j, int di, int dj) {
		// n starts at 1 for the cell itself. A NONE colour stops both loops, so a non-colour cell
		// gives 1. Example: a row of five 3s at columns 0 to 4 gives runLength(i, 2, 0, 1) = 1 + 2
		// + 2 = 5.
		int c = color(i, j), n = 1;
		for (int k = 1; c != NONE && color(i + k * di, j + k * dj) == c; k++) {
			n++;
		}
		for (int k = 1; c != NONE && color(i - k * di, j - k * dj) == c; k++) {
			n++;
		}
		return n;
	}

	boolean inRun(int i, int j) {
		// The cell is in a run when at least 3 of its colour line up through it, either
		// horizontally or vertically.
		return color(i, j) != NONE && (runLength(i, j, 0, 1) >= 3 || runLength(i, j, 1, 0) >= 3);
	}

	boolean hasRun() {
		for (int i = 0; i < MainActivity.NUM_OF_JEWELS_Y; i++) {
			for (int j = 0; j < MainActivity.NUM_OF_JEWELS_X; j++) {
				if (inRun(i, j)) {
					return true;
				}
			}
		}
		return false;
	}

	void swap(int i1, int j1, int i2, int j2) {
		// Specials travel with their jewel, so a striped or wrapped jewel keeps its kind when it
		// is swapped or falls.
		int v = jewels[i1][j1], special = specials[i1][j1];
		jewels[i1][j1] = jewels[i2][j2];
		jewels[i2][j2] = v;
		specials[i1][j1] = specials[i2][j2];
		specials[i2][j2] = special;
	}

	// whether a swap of (i1, j1) with (i2, j2) is a valid move
	boolean makesMatch(int i1, int j1, int i2, int j2) {
		if (!swappable(i1, j1) || !swappable(i2, j2)) {
			return false;
		}
		// Pairing a superspecial with any colour jewel, plain or special, is valid. Pairing it
		// with a coin or another superspecial is not, since color() gives NONE for both cells.
		if (jewels[i1][j1] == SUPER || jewels[i2][j2] == SUPER) {
			return color(i1, j1) != NONE || color(i2, j2) != NONE;
		}
		// Swaps, tests and swaps back, so the board is unchanged when this returns.
		swap(i1, j1, i2, j2);
		boolean match = inRun(i1, j1) || inRun(i2, j2);
		swap(i1, j1, i2, j2);
		return match;
	}

	boolean hasMove() {
		for (int i = 0; i < MainActivity.NUM_OF_JEWELS_Y; i++) {
			for (int j = 0; j < MainActivity.NUM_OF_JEWELS_X; j++) {
				// Testing only the right and lower neighbour covers every pair once, because a
				// swap is symmetric. Neighbours past the edge fail swappable().
				if (makesMatch(i, j, i, j + 1) || makesMatch(i, j, i + 1, j)) {
					return true;
				}
			}
		}
		return false;
	}

	// shuffles the jewels, not coins or chocolate, until no run stands and a move is possible
	void shuffle() {
		// Row-major cell indices i * NUM_OF_JEWELS_X + j of the cells that may be moved.
		int[] cells = new int[MainActivity.NUM_OF_JEWELS_Y * MainActivity.NUM_OF_JEWELS_X];
		int n = 0;
		for (int i = 0; i < MainActivity.NUM_OF_JEWELS_Y; i++) {
			for (int j = 0; j < MainActivity.NUM_OF_JEWELS_X; j++) {
				if (isJewel(i, j)) {
					cells[n++] = i * MainActivity.NUM_OF_JEWELS_X + j;
				}
			}
		}
		// Each round is a Fisher-Yates pass over the listed cells only. Rounds repeat until no run
		// stands and a move exists, for at most 100000 rounds.
		for (int tries = 0; tries < 100000 && (hasRun() || !hasMove()); tries++) {
			for (int k = n - 1; k > 0; k--) {
				int a = cells[k], b = cells[random.nextInt(k + 1)];
				swap(a / MainActivity.NUM_OF_JEWELS_X, a % MainActivity.NUM_OF_JEWELS_X,
						b / MainActivity.NUM_OF_JEWELS_X, b % MainActivity.NUM_OF_JEWELS_X);
			}
		}
	}

	@Override
	public synchronized boolean onTouchEvent(MotionEvent event) {
		if (!isRunning) {
			if (isEnded && event.getAction() == MotionEvent.ACTION_DOWN) {
				backToMenu();
			}
			return true;
		}
		float x = event.getX(), y = event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// floor rather than an int cast, so a touch just above or left of the board maps to -1
			// and onBoard rejects it. Example: (y - top) / cell = -0.2 floors to -1, whereas a
			// cast would give 0.
			int i = (int) Math.floor((y - top) / cell), j = (int) Math.floor((x - left) / cell);
			downX = x;
			downY = y;
			// A press on an orthogonal neighbour of the selected cell, at Manhattan distance 1,
			// swaps the two cells. A diagonal cell is at distance 2 and becomes the new selection
			// instead.
			swapped = selectedI >= 0 && Math.abs(i - selectedI) + Math.abs(j - selectedJ) == 1;
			if (swapped) {
				move(selectedI, selectedJ, i, j);
			} else if (onBoard(i, j)) {
				selectedI = i;
				selectedJ = j;
			} else {
				selectedI = -1;
			}
		} else if (!swapped && selectedI >= 0 && Math.max(Math.abs(x - downX), Math.abs(y - downY)) > cell / 2) {
			swapped = true;
			if (Math.abs(x - downX) > Math.abs(y - downY)) {
				move(selectedI, selectedJ, selectedI, selectedJ + (x > downX ? 1 : -1));
			} else {
				move(selectedI, selectedJ, selectedI + (y > downY ? 1 : -1), selectedJ);
			}
		}
		return true;
	}

	// a player's swap of (i1, j1) with (i2, j2), resolved to a still board
	void move(int i1, int j1, int i2, int j2) {
		// The selection is cleared first, so even a rejected swap deselects.
		selectedI = -1;
		MainActivity a = activity();
		if (!swappable(i1, j1) || !swappable(i2, j2)) {
			return;
		}
		// A swap that makes no run costs no move.
		if (!makesMatch(i1, j1, i2, j2)) {
			a.playSound(MainActivity.SOUND_SWAP_INVALID);
			return;
		}
		a.playSound(MainActivity.SOUND_SWAP);
		swap(i1, j1, i2, j2);
		moves--;
		chocolateRemoved = false;
		// step counts cascade rounds. It multiplies the 60 points per cleared cell and selects the
		// match sound.
		int step = 1;
		if (jewels[i1][j1] == SUPER || jewels[i2][j2] == SUPER) {
			// the superspecial goes with every jewel of the colour it was swapped with
			int c = Math.max(color(i1, j1), color(i2, j2));
			boolean[][] cleared = new boolean[MainActivity.NUM_OF_JEWELS_Y][MainActivity.NUM_OF_JEWELS_X];
			for (int i = 0; i < MainActivity.NUM_OF_JEWELS_Y; i++) {
				for (int j = 0; j < MainActivity.NUM_OF_JEWELS_X; j++) {
					cleared[i][j] = color(i, j) == c;
				}
			}
			// Both swapped cells are always cleared, including the superspecial, which color()
			// leaves out.
			cleared[i1][j1] = cleared[i2][j2] = true;
			a.playSound(MainActivity.SOUND_SUPERSPECIAL_DESTROY);
			// step++ so the runs that follow count as the next step.
			clear(cleared, step++);
			gravity();
		}
		for (; hasRun(); step++) {
			// The swapped cells are passed so that a new special forms on a swapped cell lying in
			// its run.
			clearRuns(step, new int[] { i1, j1, i2, j2 });
			gravity();
		}
		if (!chocolateRemoved) {
			growChocolate();
		}
		if (!hasMove()) {
			shuffle();
		}
		// The goal is checked before moves, so a last move that meets the goal wins. Modes other
		// than the three named ones use the coin goal.
		boolean iceGone = iceLeft() == 0, scored = score >= target;
		if (mode == MainActivity.MODE_VALUE_SCORE ? scored : mode == MainActivity.MODE_VALUE_BLOCKED ? iceGone
				: mode == MainActivity.MODE_VALUE_BLOCKED_AND_SCORE ? iceGone && scored : coinsBroughtDown >= numOfCoins) {
			end(true);
		} else if (moves <= 0) {
			end(false);
		}
	}

	// how many board cells of the grid hold the value
	int count(int[][] grid, int value) {
		int n = 0;
		for (int i = 0; i < MainActivity.NUM_OF_JEWELS_Y; i++) {
			for (int j = 0; j < MainActivity.NUM_OF_JEWELS_X; j++) {
				// Holes count nothing, whatever the grid holds there.
				n += onBoard(i, j) && grid[i][j] == value ? 1 : 0;
			}
		}
		return n;
	}

	// cells with one or two layers of ice
	int iceLeft() {
		return count(ice, 1) + count(ice, 2);
	}

	// one chocolate spreads onto a jewel next to it
	void growChocolate() {
		// A jewel beside several chocolates is listed once per chocolate, which makes it likelier
		// to be picked.
		List<int[]> cells = new ArrayList<>();
		for (int i = 0; i < MainActivity.NUM_OF_JEWELS_Y; i++) {
			for (int j = 0; j < MainActivity.NUM_OF_JEWELS_X; j++) {
				for (int[] d : NEIGHBOURS) {
					if (jewels[i][j] == CHOKO && isJewel(i + d[0], j + d[1])) {
						cells.add(new int[] { i + d[0], j + d[1] });
					}
				}
			}
		}
		if (!cells.isEmpty()) {
			int[] cell = cells.get(random.nextInt(cells.size()));
			jewels[cell[0]][cell[1]] = CHOKO;
			// The special is reset so the covered cell is no longer drawn or blasted as a special.
			specials[cell[0]][cell[1]] = PLAIN;
			activity().playSound(MainActivity.SOUND_CHOKO_GROW);
		}
	}

	// one step: every run of 3 or more is cleared, and the runs make their specials
	void clearRuns(int step, int[] swapped) {
		MainActivity a = activity();
		boolean[][] cleared = new boolean[MainActivity.NUM_OF_JEWELS_Y][MainActivity.NUM_OF_JEWELS_X];
		// Each entry is {i, j, di, dj, length}; di = 0 is a row run, di = 1 a column run.
		List<int[]> runs = new ArrayList<>(); // first cell, direction and length of each run
		for (int i = 0; i < MainActivity.NUM_OF_JEWELS_Y; i++) {
			for (int j = 0; j < MainActivity.NUM_OF_JEWELS_X; j++) {
				for (int di = 0; di < 2; di++) {
					int dj = 1 - di, c = color(i, j), n = 1;
					// A run is recorded only at its first cell, where the previous cell has
					// another colour, so each run appears once.
					if (c == NONE || color(i - di, j - dj) == c) {
						continue;
					}
					while (color(i + n * di, j + n * dj) == c) {
						n++;
					}
					if (n >= 3) {
						runs.add(new int[] { i, j, di, dj, n });
						for (int k = 0; k < n; k++) {
							cleared[i + k * di][j + k * dj] = true;
						}
					}
				}
			}
		}
		// Example: step 1 plays entry 0, and step 12 plays entry min(12, 10) - 1 = 9.
		a.playSound(MATCH_SOUNDS[Math.min(step, MATCH_SOUNDS.length) - 1]);
		// Each entry is {i, j, jewel, special}; these are written after clear().
		List<int[]> made = new ArrayList<>(); // cell, jewel and special of each new special
		boolean[] used = new boolean[runs.size()];
		for (int r = 0; r < runs.size(); r++) {
			// Runs of 5 or more make a superspecial and are then used for nothing else.
			if (runs.get(r)[4] >= 5) {
				used[r] = true;
				made.add(specialCell(runs.get(r), swapped, SUPER, PLAIN));
				a.playSound(MainActivity.SOUND_SUPERSPECIAL_CREATE);
			}
		}
		for (int r = 0; r < runs.size(); r++) {
			for (int c = 0; c < runs.size(); c++) {
				int[] row = runs.get(r), column = runs.get(c);
				// A row run and a column run cross when the row's row lies within the column's
				// span and the column's column within the row's span. Example: a row run from (3,
				// 2) of length 3 and a column run from (1, 4) of length 3 cross at (3, 4), which
				// becomes wrapped in that cell's colour.
				if (!used[r] && !used[c] && row[2] == 0 && column[2] == 1 && row[0] >= column[0]
						&& row[0] < column[0] + column[4] && column[1] >= row[1] && column[1] < row[1] + row[4]) {
					used[r] = used[c] = true;
					made.add(new int[] { row[0], column[1], jewels[row[0]][column[1]], WRAPPED });
					a.playSound(MainActivity.SOUND_T_AND_L_SHAPE);
					a.playSound(MainActivity.SOUND_SPECIAL_CREATE);
				}
			}
		}
		for (int r = 0; r < runs.size(); r++) {
			int[] run = runs.get(r);
			// Only runs of exactly 4 not already used make a striped jewel; runs of 3 make
			// nothing.
			if (!used[r] && run[4] == 4) {
				made.add(specialCell(run, swapped, jewels[run[0]][run[1]], run[2] == 0 ? STRIPED_ROW : STRIPED_COLUMN));
				a.playSound(MainActivity.SOUND_4MATCH);
				a.playSound(MainActivity.SOUND_SPECIAL_CREATE);
			}
		}
		for (int[] special : made) {
			// The cells of new specials are spared from clearing, so their jewels and ice stay.
			cleared[special[0]][special[1]] = false;
		}
		clear(cleared, step);
		// These are written after clear(), which restores each new special even if a blast emptied
		// its cell.
		for (int[] special : made) {
			jewels[special[0]][special[1]] = special[2];
			specials[special[0]][special[1]] = special[3];
		}
	}

	// a run's special goes to the swapped cell that lies in the run, else to the run's middle
	int[] specialCell(int[] run, int[] swapped, int jewel, int special) {
		// The default is the middle index, length / 2: index 2 for a run of 4 or 5. If both
		// swapped cells lie in the run, the later one wins.
		int k = run[4] / 2;
		for (int n = 0; n < run[4]; n++) {
			int i = run[0] + n * run[2], j = run[1] + n * run[3];
			if (i == swapped[0] && j == swapped[1] || i == swapped[2] && j == swapped[3]) {
				k = n;
			}
		}
		return new int[] { run[0] + k * run[2], run[1] + k * run[3], jewel, special };
	}

	// clears the cells, and the blasts of the striped and wrapped jewels among them, which chain
	void clear(boolean[][] cleared, int step) {
		// Passes repeat until one marks no new cell, so blasts set off by blasts fire too.
		for (boolean blasts = true; blasts;) {
			blasts = false;
			for (int i = 0; i < MainActivity.NUM_OF_JEWELS_Y; i++) {
				for (int j = 0; j < MainActivity.NUM_OF_JEWELS_X; j++) {
					// A cleared cell's special is read and reset in the same pass, so each special
					// fires once.
					int special = cleared[i][j] ? specials[i][j] : PLAIN;
					specials[i][j] = cleared[i][j] ? PLAIN : specials[i][j];
					for (int bi = 0; special != PLAIN && bi < MainActivity.NUM_OF_JEWELS_Y; bi++) {
						for (int bj = 0; bj < MainActivity.NUM_OF_JEWELS_X; bj++) {
							// STRIPED_ROW hits row i, STRIPED_COLUMN hits column j, and WRAPPED
							// hits the 3x3 block around the cell. isJewel keeps coins, chocolate
							// and holes out.
							boolean hit = special == STRIPED_ROW ? bi == i : special == STRIPED_COLUMN ? bj == j
									: Math.abs(bi - i) <= 1 && Math.abs(bj - j) <= 1;
							if (hit && !cleared[bi][bj] && isJewel(bi, bj)) {
								cleared[bi][bj] = blasts = true;
							}
						}
					}
				}
			}
		}
		for (int i = 0; i < MainActivity.NUM_OF_JEWELS_Y; i++) {
			for (int j = 0; j < MainActivity.NUM_OF_JEWELS_X; j++) {
				if (cleared[i][j]) {
					// Example: each cell cleared at step 2 scores 120.
					score += 60 * step;
					jewels[i][j] = NONE;
					// Each clear removes one ice layer, never going below 0.
					ice[i][j] = Math.max(ice[i][j] - 1, 0);
					for (int[] d : NEIGHBOURS) {
						// Chocolate beside any cleared cell goes. When a second cleared cell
						// touches the same chocolate, it finds NONE there.
						if (onBoard(i + d[0], j + d[1]) && jewels[i + d[0]][j + d[1]] == CHOKO) {
							jewels[i + d[0]][j + d[1]] = NONE;
							chocolateRemoved = true;
							activity().playSound(MainActivity.SOUND_CHOKO_REMOVE);
						}
					}
				}
			}
		}
	}

	// the first cell at or above row i of column j that items fall into, or -1
	int fallCell(int i, int j) {
		// Holes and chocolate never move; items fall past them.
		while (i >= 0 && (!onBoard(i, j) || jewels[i][j] == CHOKO)) {
			i--;
		}
		return i;
	}

	// items fall to the lowest free cells, past holes and chocolate; new jewels fill the top, or a
	// coin while a coin level has fewer coins come and on the board than it asks for; a coin on
	// the lowest cell of its column is brought down
	void gravity() {
		boolean coinDropped = false;
		for (int j = 0; j < MainActivity.NUM_OF_JEWELS_X; j++) {
			int to = fallCell(MainActivity.NUM_OF_JEWELS_Y - 1, j);
			// Compacts the column downward. Example, from the bottom up: A, empty, B leaves A, B,
			// empty. The swap moves the special along with the item.
			for (int i = to; i >= 0; i = fallCell(i - 1, j)) {
				if (jewels[i][j] != NONE) {
					swap(i, j, to, j);
					to = fallCell(to - 1, j);
				}
			}
			for (; to >= 0; to = fallCell(to - 1, j)) {
				// At most one coin is added per gravity call, across all columns, and only while
				// coins on board plus coins brought down fall short of numOfCoins.
				boolean coin = !coinDropped && mode == MainActivity.MODE_VALUE_COLLECT_COINS
						&& coinsBroughtDown + count(jewels, COIN) < numOfCoins;
				jewels[to][j] = coin ? COIN : random.nextInt(numOfColors);
				coinDropped |= coin;
			}
		}
		boolean collected = false;
		for (int j = 0; j < MainActivity.NUM_OF_JEWELS_X; j++) {
			// After compaction, this finds the lowest cell of each column that items can reach.
			int i = fallCell(MainActivity.NUM_OF_JEWELS_Y - 1, j);
			if (i >= 0 && jewels[i][j] == COIN) {
				jewels[i][j] = NONE;
				coinsBroughtDown++;
				collected = true;
				activity().playSound(MainActivity.SOUND_COIN);
			}
		}
		if (collected) {
			// Refills the cells of collected coins and collects again; the recursion ends once a
			// pass brings no coin down.
			gravity();
		}
	}

	void end(boolean won) {
		MainActivity a = activity();
		// isRunning false stops swaps at once. isEnded makes the next press call backToMenu and
		// makes onDraw show the result overlay.
		isRunning = false;
		isEnded = true;
		isWon = won;
		if (won) {
			a.playSound(MainActivity.SOUND_LEVEL_WON);
			// The activity's level is advanced before setNewHighestLevel and setButtonBackgrounds
			// are called.
			a.level = level + 1;
			a.setNewHighestLevel();
			a.setButtonBackgrounds();
		} else {
			a.playSound(MainActivity.SOUND_LEVEL_FAIL);
		}
		a.closeAdvertismentNMusic();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setStyle(Paint.Style.FILL);
		// level is 0 until the first startGame, so no header is drawn before a level has begun.
		if (level > 0) {
			paint.setColor(Color.WHITE);
			paint.setTextSize(top / 3);
			canvas.drawText("Level " + level, left, top * 0.4f, paint);
			canvas.drawText("Moves " + moves, left + cell * 5, top * 0.4f, paint);
			canvas.drawText("Score " + score + " / " + target, left, top * 0.85f, paint);
			if (mode == MainActivity.MODE_VALUE_BLOCKED || mode == MainActivity.MODE_VALUE_BLOCKED_AND_SCORE) {
				canvas.drawText("Ice: " + iceLeft(), left + cell * 6, top * 0.85f, paint);
			} else if (mode == MainActivity.MODE_VALUE_COLLECT_COINS) {
				// Shows the coins still to be brought down.
				canvas.drawText("Coins: " + (numOfCoins - coinsBroughtDown), left + cell * 6, top * 0.85f, paint);
			}
		}
		for (int i = 0; i < MainActivity.NUM_OF_JEWELS_Y; i++) {
			for (int j = 0; j < MainActivity.NUM_OF_JEWELS_X; j++) {
				// Holes get no background, so the view behind shows through them.
				if (!onBoard(i, j)) {
					continue;
				}
				float x = left + j * cell, y = top + i * cell, cx = x + cell / 2, cy = y + cell / 2;
				paint.setColor(Color.rgb(70, 40, 90));
				canvas.drawRect(x + 1, y + 1, x + cell - 1, y + cell - 1, paint);
				if (ice[i][j] > 0) {
					// Ice above one layer is drawn more opaque, with alpha 170 against 90.
					paint.setColor(Color.argb(ice[i][j] > 1 ? 170 : 90, 120, 180, 255));
					canvas.drawRect(x + 1, y + 1, x + cell - 1, y + cell - 1, paint);
				}
				int v = jewels[i][j];
				if (v == CHOKO) {
					paint.setColor(Color.rgb(110, 60, 20));
					canvas.drawRect(x + cell * 0.1f, y + cell * 0.1f, x + cell * 0.9f, y + cell * 0.9f, paint);
				} else if (v == COIN) {
					paint.setColor(Color.rgb(120, 80, 0));
					canvas.drawCircle(cx, cy, cell * 0.4f, paint);
					paint.setColor(Color.rgb(255, 200, 0));
					canvas.drawCircle(cx, cy, cell * 0.3f, paint);
				} else if (v == SUPER) {
					paint.setColor(Color.WHITE);
					canvas.drawCircle(cx, cy, cell * 0.4f, paint);
					paint.setColor(Color.rgb(40, 20, 50));
					canvas.drawCircle(cx, cy, cell * 0.15f, paint);
				} else if (v != NONE) {
					// v is a colour 0 to 6 here, since the other values are handled above.
					paint.setColor(COLORS[v]);
					canvas.drawCircle(cx, cy, cell * 0.4f, paint);
					paint.setColor(Color.WHITE);
					float bar = cell * 0.08f, reach = cell * 0.35f;
					if (specials[i][j] == STRIPED_ROW) {
						canvas.drawRect(cx - reach, cy - bar, cx + reach, cy + bar, paint);
					} else if (specials[i][j] == STRIPED_COLUMN) {
						canvas.drawRect(cx - bar, cy - reach, cx + bar, cy + reach, paint);
					} else if (specials[i][j] == WRAPPED) {
						// The Paint is shared across draws, so the style is set back to FILL right
						// after the ring.
						paint.setStyle(Paint.Style.STROKE);
						paint.setStrokeWidth(bar);
						canvas.drawCircle(cx, cy, cell * 0.25f, paint);
						paint.setStyle(Paint.Style.FILL);
					}
				}
				if (i == selectedI && j == selectedJ) {
					paint.setStyle(Paint.Style.STROKE);
					paint.setColor(Color.WHITE);
					canvas.drawRect(x + 2, y + 2, x + cell - 2, y + cell - 2, paint);
					paint.setStyle(Paint.Style.FILL);
				}
			}
		}
		if (isEnded) {
			paint.setColor(Color.argb(170, 0, 0, 0));
			canvas.drawRect(left, top, left + cell * MainActivity.NUM_OF_JEWELS_X, top + cell * MainActivity.NUM_OF_JEWELS_Y, paint);
			paint.setColor(Color.WHITE);
			paint.setTextSize(cell * 0.8f);
			// Alignment is set back to LEFT because the header texts are drawn from left-aligned x
			// positions.
			paint.setTextAlign(Paint.Align.CENTER);
			float cx = left + cell * MainActivity.NUM_OF_JEWELS_X / 2, cy = top + cell * MainActivity.NUM_OF_JEWELS_Y / 2;
			canvas.drawText(isWon ? "Level complete!" : "Level failed!", cx, cy, paint);
			canvas.drawText("Tap to continue", cx, cy + cell * 1.5f, paint);
			paint.setTextAlign(Paint.Align.LEFT);
		}
	}
}
