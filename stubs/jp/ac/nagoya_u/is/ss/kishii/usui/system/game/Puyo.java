// Stand-in for the game framework's pair of puyos (stubs/: a plain stand-in, not the real framework).
package jp.ac.nagoya_u.is.ss.kishii.usui.system.game;

import java.util.EnumMap;
import java.util.Map;

import jp.ac.nagoya_u.is.ss.kishii.usui.system.storage.PuyoType;

public class Puyo {

	public enum PuyoNumber { FIRST, SECOND }

	/** Where SECOND sits beside FIRST: above, below, in the next column, in the one before. */
	public enum PuyoDirection { UP, DOWN, RIGHT, LEFT }

	private final Map<PuyoNumber, PuyoType> puyoTypes;
	private PuyoDirection direction = PuyoDirection.UP;

	public Puyo(Map<PuyoNumber, PuyoType> puyoTypes) {
		this.puyoTypes = new EnumMap<PuyoNumber, PuyoType>(puyoTypes);
	}

	public PuyoType getPuyoType(PuyoNumber number) {
		return puyoTypes.get(number);
	}

	public PuyoDirection getDirection() {
		return direction;
	}

	public void setDirection(PuyoDirection direction) {
		this.direction = direction;
	}
}
