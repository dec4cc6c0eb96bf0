// Stand-in for the game framework's game info (stubs/: a plain stand-in, not the real framework).
package jp.ac.nagoya_u.is.ss.kishii.usui.system.game;

import java.util.Map;

public class GameInfo {

	private final Map<PlayerInfo, Board> boards;

	/** The host keeps the map and puts each player's board in it as the game goes on. */
	public GameInfo(Map<PlayerInfo, Board> boards) {
		this.boards = boards;
	}

	public Board getBoard(PlayerInfo playerInfo) {
		return boards.get(playerInfo);
	}
}
