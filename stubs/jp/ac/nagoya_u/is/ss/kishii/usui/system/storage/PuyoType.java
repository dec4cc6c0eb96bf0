// Stand-in for the game framework's puyo types (stubs/: a plain stand-in, not the real framework).
package jp.ac.nagoya_u.is.ss.kishii.usui.system.storage;

/** The four colours, then the ojama puyo, which never makes a group of its own. */
public enum PuyoType {
	RED_PUYO, BLUE_PUYO, GREEN_PUYO, YELLOW_PUYO, OJAMA_PUYO
}
