// Stand-in for the game framework's action (stubs/: a plain stand-in, not the real framework).
package jp.ac.nagoya_u.is.ss.kishii.usui.system.game;

import jp.ac.nagoya_u.is.ss.kishii.usui.system.game.Puyo.PuyoDirection;

/** Where to drop the current pair: FIRST goes in the column, SECOND beside it by the direction. */
public class Action {

	private final PuyoDirection direction;
	private final int colmNumber;

	public Action(PuyoDirection direction, int colmNumber) {
		this.direction = direction;
		this.colmNumber = colmNumber;
	}

	public PuyoDirection getDirection() {
		return direction;
	}

	public int getColmNumber() {
		return colmNumber;
	}

	public String toString() {
		return "Action(" + colmNumber + "," + direction + ")";
	}
}
