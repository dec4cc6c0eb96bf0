// Stand-in for the game framework's host (stubs/: a plain stand-in, not the real framework): it plays
// two FukudaDesu players through one match. No ojama is sent, no score is kept, no time is enforced.
package jp.ac.nagoya_u.is.ss.kishii.usui.system.game;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import com.gmail.yosida0111.FukudaDesu;

import jp.ac.nagoya_u.is.ss.kishii.usui.system.game.Puyo.PuyoNumber;
import jp.ac.nagoya_u.is.ss.kishii.usui.system.storage.PuyoType;

public class Runner {

	/** Arguments: the seed that deals the pairs, and the number of turns. */
	public static void main(String[] args) {
		Random random = new Random(Long.parseLong(args[0]));
		int turns = Integer.parseInt(args[1]);
		Map<PlayerInfo, Board> boards = new HashMap<PlayerInfo, Board>();
		GameInfo gameInfo = new GameInfo(boards);
		AbstractPlayer[] players = {new FukudaDesu("player1"), new FukudaDesu("player2")};
		PlayerInfo[] infos = {new PlayerInfo(), new PlayerInfo()};
		Field[] fields = new Field[2];
		List<List<Puyo>> pairs = List.of(new ArrayList<Puyo>(), new ArrayList<Puyo>());
		for (int p = 0; p < 2; p++) {
			fields[p] = new Field(new PuyoType[6][0]);
			for (int i = 0; i < 3; i++) {
				pairs.get(p).add(deal(random));
			}
			boards.put(infos[p], board(fields[p], pairs.get(p)));
		}
		for (int p = 0; p < 2; p++) {
			players[p].setGameInfo(gameInfo, infos[p], infos[1 - p]);
			players[p].initialize();
		}
		int loser = -1;
		for (int turn = 1; turn <= turns && loser < 0; turn++) {
			for (int p = 0; p < 2 && loser < 0; p++) {
				System.out.println("--- " + players[p].getPlayerName() + ", turn " + turn + " ---");
				Action action = players[p].doMyTurn();
				if (action == null || !fields[p].isEnable(action.getDirection(), action.getColmNumber())) {
					loser = p;
					break;
				}
				List<Puyo> own = pairs.get(p);
				Puyo puyo = own.remove(0);
				puyo.setDirection(action.getDirection());
				fields[p] = fields[p].getNextField(puyo, action.getColmNumber());
				own.add(deal(random));
				// The player's board for its next turn, and what the enemy sees meanwhile.
				boards.put(infos[p], board(fields[p], own));
				for (int x = 0; x < fields[p].getWidth(); x++) {
					if (fields[p].getTop(x) >= fields[p].getDeadLine()) {
						loser = p;
					}
				}
			}
		}
		for (int p = 0; p < 2; p++) {
			players[p].inputResult();
		}
		for (int p = 0; p < 2; p++) {
			System.out.println(players[p].getPlayerName() + "'s field:");
			for (int y = fields[p].getDeadLine() + 1; y >= 0; y--) {
				StringBuilder row = new StringBuilder();
				for (int x = 0; x < fields[p].getWidth(); x++) {
					PuyoType type = fields[p].getPuyoType(x, y);
					row.append(type == null ? '.' : type.name().charAt(0));
				}
				System.out.println(row);
			}
		}
		System.out.println(loser < 0 ? "draw: the turns are used up"
				: players[1 - loser].getPlayerName() + " wins, " + players[loser].getPlayerName() + " loses");
	}

	/** The field with the first three of the pairs still to come. */
	private static Board board(Field field, List<Puyo> pairs) {
		return new Board(field, pairs.get(0), pairs.get(1), pairs.get(2));
	}

	/** A pair of random colours; OJAMA_PUYO, the last type, is never dealt. */
	private static Puyo deal(Random random) {
		PuyoType[] colours = PuyoType.values();
		Map<PuyoNumber, PuyoType> types = new EnumMap<PuyoNumber, PuyoType>(PuyoNumber.class);
		for (PuyoNumber number : PuyoNumber.values()) {
			types.put(number, colours[random.nextInt(colours.length - 1)]);
		}
		return new Puyo(types);
	}
}
