// Stand-in for the game framework's board (stubs/: a plain stand-in, not the real framework).
package jp.ac.nagoya_u.is.ss.kishii.usui.system.game;

/** One player's field and its current, next and next-next pairs. */
public class Board {

	private final Field field;
	private final Puyo currentPuyo;
	private final Puyo nextPuyo;
	private final Puyo nextNextPuyo;

	public Board(Field field, Puyo currentPuyo, Puyo nextPuyo, Puyo nextNextPuyo) {
		this.field = field;
		this.currentPuyo = currentPuyo;
		this.nextPuyo = nextPuyo;
		this.nextNextPuyo = nextNextPuyo;
	}

	public Field getField() {
		return field;
	}

	public Puyo getCurrentPuyo() {
		return currentPuyo;
	}

	public Puyo getNextPuyo() {
		return nextPuyo;
	}

	public Puyo getNextNextPuyo() {
		return nextNextPuyo;
	}
}
