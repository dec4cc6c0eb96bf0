package com.gmail.yosida0111;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jp.ac.nagoya_u.is.ss.kishii.usui.system.game.Action;
import jp.ac.nagoya_u.is.ss.kishii.usui.system.game.Board;
import jp.ac.nagoya_u.is.ss.kishii.usui.system.game.Field;
import jp.ac.nagoya_u.is.ss.kishii.usui.system.game.GameInfo;
import jp.ac.nagoya_u.is.ss.kishii.usui.system.game.PlayerInfo;
import jp.ac.nagoya_u.is.ss.kishii.usui.system.game.Puyo;
import jp.ac.nagoya_u.is.ss.kishii.usui.system.game.Puyo.PuyoDirection;
import jp.ac.nagoya_u.is.ss.kishii.usui.system.game.Puyo.PuyoNumber;
import jp.ac.nagoya_u.is.ss.kishii.usui.system.storage.PuyoType;

/** What the player does, played as the host plays it: both boards handed in, then doMyTurn(). */
class FukudaDesuTest {

	/**
	 * A single empty row: '.' matches no type letter, so every cell is null and the field is
	 * empty.
	 */
	private static final Field EMPTY = field("......");
	/** Six puyos that make no group, for an enemy that matters little. */
	private static final Field ENEMY = field("GBYRGB");
	/** 12 ojama from the third row up. */
	private static final Field TWELVE_OJAMA = field("OOOOOO", "OOOOOO", "RGBYRG", "GBYRGB");
	/** Chains: a pair erases 16 if green, 15 if blue and yellow, 12 if blue, 11 if blue and red. */
	private static final Field CHAINS = field(".GR.R.", ".GG.B.", ".RR.R.", ".YBBG.", "RRBRG.", "YRYRYB");

	/**
	 * PlayerInfo has no equals of its own, so me and enemy are two keys told apart by identity.
	 */
	private final Map<PlayerInfo, Board> boards = new HashMap<PlayerInfo, Board>();
	private final PlayerInfo me = new PlayerInfo();
	private final PlayerInfo enemy = new PlayerInfo();
	/**
	 * JUnit makes a new instance for each test, so whatever the player remembers never carries
	 * from one test to the next.
	 */
	private final FukudaDesu player = new FukudaDesu("FukudaDesu");
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	/**
	 * Taken before any test swaps System.out, so the restore puts back the real stream.
	 */
	private final PrintStream standardOut = System.out;

	@BeforeEach
	void handTheGameInfo() {
		// The map is still empty here; turn() fills it, so the player reads whatever boards were
		// put last.
		player.setGameInfo(new GameInfo(boards), me, enemy);
		// Autoflush, so everything the player prints is in the buffer by the time doMyTurn
		// returns.
		System.setOut(new PrintStream(printed, true, UTF_8));
	}

	@AfterEach
	void restoreSystemOut() {
		System.setOut(standardOut);
	}

	/** Rows from the top down, a letter a cell: R, B, G, Y, O for ojama, anything else empty. */
	static Field field(String... rows) {
		// The last row given becomes row 0. For example, field("R.....", "RRG...") has R, R, G on
		// row 0 and one R above column 0.
		PuyoType[][] cells = new PuyoType[6][rows.length];
		for (int y = 0; y < rows.length; y++) {
			for (int x = 0; x < 6; x++) {
				cells[x][y] = type(rows[rows.length - 1 - y].charAt(x));
			}
		}
		return new Field(cells);
	}

	private static PuyoType type(char letter) {
		for (PuyoType type : PuyoType.values()) {
			// Each type name starts with a different letter, so one letter can stand for a type; a
			// letter that matches none gives null, an empty cell.
			if (type.name().charAt(0) == letter) {
				return type;
			}
		}
		return null;
	}

	private static Board board(Field field, String pairs) {
		// Six letters, two per pair: letters 2i and 2i+1 are FIRST and SECOND of pair i. A shorter
		// string throws.
		Puyo[] puyos = new Puyo[3];
		for (int i = 0; i < 3; i++) {
			Map<PuyoNumber, PuyoType> types = new EnumMap<PuyoNumber, PuyoType>(PuyoNumber.class);
			types.put(PuyoNumber.FIRST, type(pairs.charAt(2 * i)));
			types.put(PuyoNumber.SECOND, type(pairs.charAt(2 * i + 1)));
			puyos[i] = new Puyo(types);
		}
		return new Board(field, puyos[0], puyos[1], puyos[2]);
	}

	/** Hands in both boards, with pairs as letters (current, next, next-next), and plays one turn. */
	private Action turn(Field myField, String myPairs, Field enemyField, String enemyPairs) {
		boards.put(me, board(myField, myPairs));
		boards.put(enemy, board(enemyField, enemyPairs));
		// Cleared before the turn, so printed() sees only this turn's output.
		printed.reset();
		return player.doMyTurn();
	}

	/** The field after the current pair is dropped as the action says, as the host does it. */
	private Field place(Field field, Action action) {
		// Sets the direction on the pair of the board handed in last, so call this right after the
		// turn that chose the action.
		Puyo current = boards.get(me).getCurrentPuyo();
		current.setDirection(action.getDirection());
		return field.getNextField(current, action.getColmNumber());
	}

	private boolean printed(String text) {
		return printed.toString(UTF_8).contains(text);
	}

	private static void assertAction(PuyoDirection direction, int column, Action action) {
		// Compared as one string, so a failure shows the direction and the column together.
		assertEquals(direction + " " + column, action.getDirection() + " " + action.getColmNumber());
	}

	@Test
	void gameStartShowsTheLastGameResultOnce() {
		// 21 ojama on its own field, and 21 from the enemy's third row up
		turn(field("OOO...", "OOOOOO", "OOOOOO", "OOOOOO"), "RGBYRG",
				field("OOO...", "OOOOOO", "OOOOOO", "OOOOOO", "RGBYRG", "GBYRGB"), "RGBYRG");
		turn(EMPTY, "RGBYRG", EMPTY, "RGBYRG");
		// (?s) lets .* cross line breaks, so the match needs WIN, then LOSE, then the start
		// notice, in that order.
		assertTrue(printed.toString(UTF_8).matches("(?s).*=WIN=.*=LOSE=.*ゲームスタート.*"));
		// A second start in a row must print the notice again but no result.
		turn(EMPTY, "RGBYRG", EMPTY, "RGBYRG");
		assertTrue(printed("ゲームスタート"));
		assertFalse(printed("WIN") || printed("LOSE"));
	}

	@Test
	void bannersNeedMoreThanTwentyOjama() {
		// 20 ojama on its own field; the enemy has 20 from its third row up and 12 below them
		turn(field("OO....", "OOOOOO", "OOOOOO", "OOOOOO"), "RGBYRG",
				field("OO....", "OOOOOO", "OOOOOO", "OOOOOO", "OOOOOO", "OOOOOO"), "RGBYRG");
		turn(EMPTY, "RGBYRG", EMPTY, "RGBYRG");
		assertTrue(printed("ゲームスタート"));
		assertFalse(printed("WIN") || printed("LOSE"));
	}

	@Test
	void opensUprightInColumnZero() {
		Action action = turn(field("...R..", "...GB."), "RGBYRG", ENEMY, "RGBYRG");
		assertAction(PuyoDirection.DOWN, 0, action);
		assertTrue(printed(action.toString()));
		// a pair of one colour too
		assertAction(PuyoDirection.DOWN, 0, turn(field("...R..", "...GB."), "YYBYRG", ENEMY, "RGBYRG"));
	}

	@Test
	void buildsTheBestScoringPlacementThatErasesNothing() {
		// Two reds beside the red column, a column apart: an upright red pair between them erases 7.
		Action action = turn(field("....R.", "....R.", "....R.", "..G.G."), "RRYGRB", ENEMY, "RGBYRG");
		assertAction(PuyoDirection.UP, 2, action);
	}

	@Test
	void plansAnAllClearOverTwoTurnsThenStops() {
		Field field = field("R.....", "RRG...");
		String pairs = "GRRGRGBYBYBY";
		String[] notices = {"全消し出来そう", "（ネクネク発火）", "（ネク発火）"};
		for (int i = 0; i < 3; i++) {
			// Each turn drops the pair just used from the front, as the host deals them, and the
			// field carries over through place().
			Action action = turn(field, pairs.substring(2 * i), ENEMY, "RGBYRG");
			assertTrue(printed(notices[i]), notices[i]);
			field = place(field, action);
		}
		// Zero puyos left means the three turns cleared the field.
		assertEquals(0, player.getPuyoNum(field));
		turn(field, pairs.substring(6), ENEMY, "RGBYRG");
		assertFalse(printed("発火"));
		// The plan again, then fields 11 high where its isEnable allows nothing: both turns answer no action.
		turn(field("R.....", "RRG..."), pairs, ENEMY, "RGBYRG");
		// Each row shifts the four-colour cycle by one. No cell touches another of its colour, so
		// nothing can erase, and column 0 reaches row 10.
		String[] rows = new String[11];
		for (int y = 0; y < rows.length; y++) {
			rows[y] = "RGBYRGBYR".substring(y % 4, y % 4 + 6);
		}
		assertNull(turn(field(rows), pairs, ENEMY, "RGBYRG"));
		assertNull(turn(field(rows), pairs, ENEMY, "RGBYRG"));
	}

	@Test
	void crushesWhenItOutErasesTheEnemy() {
		// The green pair erases 16 against the enemy's 9.
		Action action = turn(CHAINS, "GGRYRY", field("...RRY", "RG.YRG"), "RGYRGY");
		assertTrue(printed("潰せそうなので撃つ"));
		assertAction(PuyoDirection.UP, 5, action);
	}

	@Test
	void crushNeedsMoreThanFifteenAndSixAboveTheEnemy() {
		// 16 against 10: one more enemy red
		turn(CHAINS, "GGRYRY", field("...RRY", "RGRYRG"), "RGYRGY");
		assertFalse(printed("潰せそう"));
		// the blue and yellow pair erases 15
		turn(CHAINS, "BYRYRY", ENEMY, "RGBYRG");
		assertFalse(printed("潰せそう"));
	}

	@Test
	void emergencyFiresWhenTheEnemyErases() {
		// Ten enemy puyos here and six in ENEMY on the next turn: four fewer.
		turn(CHAINS, "GGRRRR", field("RGBY..", "GBYRGB"), "RGBYRG");
		// four fewer enemy puyos: it fires the 16 at once, and not as a crush
		Action action = turn(CHAINS, "GGRRRR", ENEMY, "RGBYRG");
		assertTrue(printed("emergency"));
		assertTrue(printed("ツモぷよで16個撃つ（emergency）"));
		assertFalse(printed("潰せそう"));
		assertAction(PuyoDirection.UP, 5, action);
	}

	@Test
	void emergencyNeedsMoreThanThreeFewerAndEightToFire() {
		// 14 enemy puyos here, then 11 on the next turn.
		turn(CHAINS, "GGRRRR", field("YR....", "RGBYRG", "GBYRGB"), "RGBYRG");
		// three fewer
		turn(CHAINS, "GGRRRR", field("RGBYR.", "GBYRGB"), "RGBYRG");
		assertFalse(printed("emergency"));
		// four fewer, but only 7 to erase: it builds
		Field reds = field("R.....", "R.R...", "R.R...");
		// 11 enemy puyos last turn and 7 now.
		Action action = turn(reds, "RRGYBY", field("R.....", "GBYRGB"), "RGBYRG");
		assertTrue(printed("emergency"));
		// The five reds plus the red pair make 7, so seven left means nothing was erased.
		assertEquals(7, player.getPuyoNum(place(reds, action)));
		// four fewer and 8: the red pair that touches both red columns
		action = turn(field("R.R...", "R.R...", "R.R..."), "RRGYBY", field("GBY..."), "RGBYRG");
		assertTrue(printed("ツモぷよで8個撃つ（emergency）"));
		assertAction(PuyoDirection.RIGHT, 0, action);
	}

	@Test
	void chanceFiresWhenTheEnemyIsBuried() {
		// The blue pair erases 12.
		Action action = turn(CHAINS, "BBRRRR", TWELVE_OJAMA, "RGBYRG");
		assertTrue(printed("チャンス"));
		assertTrue(printed("ツモぷよで12個撃つ（チャンス）"));
		assertAction(PuyoDirection.UP, 3, action);
	}

	@Test
	void chanceNeedsMoreThanElevenOjamaAndMoreThanElevenErased() {
		// 11 from the enemy's third row up
		turn(CHAINS, "BBRRRR", field("OOOOO.", "OOOOOO", "OOOOOO", "OOOOOO"), "RGBYRG");
		assertFalse(printed("チャンス"));
		// the blue and red pair erases 11
		turn(CHAINS, "BRRRRR", TWELVE_OJAMA, "RGBYRG");
		assertTrue(printed("チャンス"));
		assertFalse(printed("撃つ（チャンス）"));
	}

	@Test
	void defaultActionIsRightAtTheLowestColumnLeftmostOnATie() {
		// Put straight into the map with no turn played. The column tops are 2, 2, 1, 2, 1, 2, so
		// columns 2 and 4 tie for lowest.
		boards.put(me, board(field("GB.R.Y", "RYGBRB"), "RGBYRG"));
		assertAction(PuyoDirection.RIGHT, 2, player.getDefaultAction());
	}

	@Test
	void neverPicksAColumnWithinTwoRowsOfTheDeadLine() {
		// The next pair can erase 12, so the next turn fires.
		turn(CHAINS, "BRGYGY", TWELVE_OJAMA, "RGBYRG");
		assertTrue(printed("ネクで12個撃つ（チャンス）"));
		// Nothing erases, so it takes the first placement that its isEnable allows: column 0 reaches row 10.
		Action action = turn(field("B.....", "Y.....", "G.....", "B.....", "Y.....", "G.....", "B.....", "Y.....",
				"G.....", "B.....", "Y....."), "RRRRRR", ENEMY, "RGBYRG");
		assertTrue(printed("（ネク発火）"));
		assertAction(PuyoDirection.UP, 1, action);
	}
}
