// Stand-in for the game framework's player base (stubs/: a plain stand-in, not the real framework).
package jp.ac.nagoya_u.is.ss.kishii.usui.system.game;

public abstract class AbstractPlayer {

	private final String playerName;
	private GameInfo gameInfo;
	private PlayerInfo myPlayerInfo;
	private PlayerInfo enemyPlayerInfo;

	public AbstractPlayer(String playerName) {
		this.playerName = playerName;
	}

	/** The host's call: the game info holding both boards, and which of them is this player's. */
	public void setGameInfo(GameInfo gameInfo, PlayerInfo myPlayerInfo, PlayerInfo enemyPlayerInfo) {
		this.gameInfo = gameInfo;
		this.myPlayerInfo = myPlayerInfo;
		this.enemyPlayerInfo = enemyPlayerInfo;
	}

	public String getPlayerName() {
		return playerName;
	}

	public GameInfo getGameInfo() {
		return gameInfo;
	}

	public PlayerInfo getMyPlayerInfo() {
		return myPlayerInfo;
	}

	public Board getMyBoard() {
		return gameInfo.getBoard(myPlayerInfo);
	}

	public Board getEnemyBoard() {
		return gameInfo.getBoard(enemyPlayerInfo);
	}

	public abstract Action doMyTurn();

	public abstract void initialize();

	public abstract void inputResult();
}
