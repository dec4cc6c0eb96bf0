// Stand-in for the game framework's field (stubs/: a plain stand-in, not the real framework), with
// the real rules: a pair falls by gravity, then groups of four or more of one colour vanish, with
// the ojama beside them, what is left falls, and this repeats until nothing vanishes.
package jp.ac.nagoya_u.is.ss.kishii.usui.system.game;

import java.util.ArrayList;
import java.util.List;

import jp.ac.nagoya_u.is.ss.kishii.usui.system.game.Puyo.PuyoDirection;
import jp.ac.nagoya_u.is.ss.kishii.usui.system.game.Puyo.PuyoNumber;
import jp.ac.nagoya_u.is.ss.kishii.usui.system.storage.PuyoType;

public class Field {

	private static final int WIDTH = 6;
	private static final int DEAD_LINE = 12;
	/** The rows below the dead line, the dead line's row and one above it. */
	private static final int HEIGHT = DEAD_LINE + 2;
	private static final int[][] SIDES = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}};

	private final PuyoType[][] cells = new PuyoType[WIDTH][HEIGHT];

	/** cells[x][y], row 0 at the bottom; rows the array leaves out are empty. */
	public Field(PuyoType[][] cells) {
		for (int x = 0; x < WIDTH; x++) {
			System.arraycopy(cells[x], 0, this.cells[x], 0, cells[x].length);
		}
	}

	public int getWidth() {
		return WIDTH;
	}

	public int getDeadLine() {
		return DEAD_LINE;
	}

	/** The row of the highest puyo in column x, -1 when it is empty. */
	public int getTop(int x) {
		int y = HEIGHT - 1;
		while (y >= 0 && cells[x][y] == null) {
			y--;
		}
		return y;
	}

	/** Null for an empty cell and for any cell outside the field. */
	public PuyoType getPuyoType(int x, int y) {
		return x < 0 || x >= WIDTH || y < 0 || y >= HEIGHT ? null : cells[x][y];
	}

	public boolean isEnable(PuyoDirection dir, int x) {
		return hasRoom(x) && hasRoom(secondColumn(dir, x));
	}

	/** A new field with the pair dropped at x and resolved; this one is untouched. */
	public Field getNextField(Puyo puyo, int x) {
		Field next = new Field(cells);
		PuyoType first = puyo.getPuyoType(PuyoNumber.FIRST);
		PuyoType second = puyo.getPuyoType(PuyoNumber.SECOND);
		if (puyo.getDirection() == PuyoDirection.DOWN) {
			next.drop(x, second);
			next.drop(x, first);
		} else {
			next.drop(x, first);
			next.drop(secondColumn(puyo.getDirection(), x), second);
		}
		while (next.erase()) {
			next.fall();
		}
		return next;
	}

	private boolean hasRoom(int x) {
		return x >= 0 && x < WIDTH && getTop(x) < HEIGHT - 1;
	}

	private static int secondColumn(PuyoDirection dir, int x) {
		return dir == PuyoDirection.RIGHT ? x + 1 : dir == PuyoDirection.LEFT ? x - 1 : x;
	}

	/** A puyo that would land above the top, or outside the field, is lost. */
	private void drop(int x, PuyoType type) {
		if (hasRoom(x)) {
			cells[x][getTop(x) + 1] = type;
		}
	}

	/** Empties each group of four or more of one colour and the ojama beside it; false when none. */
	private boolean erase() {
		boolean[][] seen = new boolean[WIDTH][HEIGHT];
		List<int[]> gone = new ArrayList<int[]>();
		for (int x = 0; x < WIDTH; x++) {
			for (int y = 0; y < HEIGHT; y++) {
				if (cells[x][y] != null && cells[x][y] != PuyoType.OJAMA_PUYO && !seen[x][y]) {
					List<int[]> group = new ArrayList<int[]>();
					collect(x, y, cells[x][y], seen, group);
					if (group.size() >= 4) {
						gone.addAll(group);
					}
				}
			}
		}
		for (int[] cell : gone) {
			for (int[] side : SIDES) {
				if (getPuyoType(cell[0] + side[0], cell[1] + side[1]) == PuyoType.OJAMA_PUYO) {
					cells[cell[0] + side[0]][cell[1] + side[1]] = null;
				}
			}
		}
		for (int[] cell : gone) {
			cells[cell[0]][cell[1]] = null;
		}
		return !gone.isEmpty();
	}

	private void collect(int x, int y, PuyoType type, boolean[][] seen, List<int[]> group) {
		if (getPuyoType(x, y) != type || seen[x][y]) {
			return;
		}
		seen[x][y] = true;
		group.add(new int[] {x, y});
		collect(x + 1, y, type, seen, group);
		collect(x - 1, y, type, seen, group);
		collect(x, y + 1, type, seen, group);
		collect(x, y - 1, type, seen, group);
	}

	private void fall() {
		for (int x = 0; x < WIDTH; x++) {
			int to = 0;
			for (int y = 0; y < HEIGHT; y++) {
				PuyoType type = cells[x][y];
				cells[x][y] = null;
				if (type != null) {
					cells[x][to++] = type;
				}
			}
		}
	}
}
