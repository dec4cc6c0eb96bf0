// Stand-in for the game framework's player info (stubs/: a plain stand-in, not the real framework).
package jp.ac.nagoya_u.is.ss.kishii.usui.system.game;

/** Stands for one player: the key under which the game info holds its board. */
public class PlayerInfo {
}
