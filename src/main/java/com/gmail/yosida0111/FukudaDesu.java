/*
 * Chooses each placement for a two-piece falling-block player by simulating drops with
 * Field.getNextField and measuring erasures as the drop in the board's piece count. doMyTurn
 * follows a fixed priority: first a delayed fire scheduled on an earlier turn, then a decision to
 * fire now based on the opponent's estimated reach, then emergency and chance searches, then a
 * scored search that builds without erasing. The helper methods score candidate boards, count
 * pieces and blocked cells, and simulate one, two or three placements ahead. Fields carry state
 * between turns: the two fire flags schedule a follow-up move, and the win/lose flags and previous
 * opponent count persist into later calls.
 */
package com.gmail.yosida0111;

import java.util.HashMap;
import java.util.Map;

import jp.ac.nagoya_u.is.ss.kishii.usui.system.game.AbstractPlayer;
import jp.ac.nagoya_u.is.ss.kishii.usui.system.game.Action;
import jp.ac.nagoya_u.is.ss.kishii.usui.system.game.Board;
import jp.ac.nagoya_u.is.ss.kishii.usui.system.game.Field;
import jp.ac.nagoya_u.is.ss.kishii.usui.system.game.Puyo;
import jp.ac.nagoya_u.is.ss.kishii.usui.system.game.Puyo.PuyoDirection;
import jp.ac.nagoya_u.is.ss.kishii.usui.system.game.Puyo.PuyoNumber;
import jp.ac.nagoya_u.is.ss.kishii.usui.system.storage.PuyoType;

/**
 * Extends AbstractPlayer, implementing doMyTurn plus the empty initialize and inputResult hooks.
 */
public class FukudaDesu extends AbstractPlayer {

	//必要な変数たち
	boolean victory;
	/**
	 * victory and lose are recomputed on every normal turn but read only when both boards are
	 * empty, where they print a banner and are cleared.
	 */
	boolean lose;
	/**
	 * When true, the next doMyTurn skips all analysis and plays the placement that erases most
	 * with the current pair; set by the emergency and chance searches and by the nextNextHakka
	 * branch.
	 */
	boolean nextHakka;
	/**
	 * When true, the next turn picks the best two-pair erasure and then sets nextHakka, so the
	 * fire lands one turn later.
	 */
	boolean nextNextHakka;
	Action NAction;
	Action NNAction;
	int currentEnemyPuyo;
	/**
	 * Opponent's piece count from the last turn that reached the normal branch; the delayed-fire
	 * branches return before it is updated.
	 */
	int preEnemyPuyo;
	
	public FukudaDesu(String playerName) {
		super(playerName);
		//クラス生成時に変数初期化
		victory=false;//勝ち状態
		lose=false;//負け状態
		nextHakka=false;//次のターンでネク発火する
		nextNextHakka=false;
		NAction=null;
		NNAction=null;
		currentEnemyPuyo=0;//今の敵のぷよ数
		preEnemyPuyo=0;
	}

	// 自分のターンのときの処理
	public Action doMyTurn() {
		//手持ちのフィールド
		Field field = getMyBoard().getField();
		//ツモぷよ
		Puyo puyo = getMyBoard().getCurrentPuyo();	
		//ネクぷよ
		Puyo nextPuyo = getMyBoard().getNextPuyo();
		//ネクネクぷよ
		Puyo nextNextPuyo=getMyBoard().getNextNextPuyo();
		//ツモぷよの色
		PuyoType firstPuyo = puyo.getPuyoType(PuyoNumber.FIRST);
		PuyoType secondPuyo = puyo.getPuyoType(PuyoNumber.SECOND);

		//ツモぷよを置く場所と向き
		Action action = null;
		//盤面上のぷよの個数
		int puyoNum = getPuyoNum(field);
		boolean emergency = false;
		boolean chance = false;
		
		//敵フィールド
		Field enemyField = getEnemyBoard().getField();
		//敵の下から3段目以上のおじゃまぷよ数
		int enemyThirdUpOjamaNum = getThirdUpOjamaNum(enemyField);
		//おじゃまぷよ
		int ojamaNum = getOjamaNum(field);
		//敵のぷよ個数
		currentEnemyPuyo=getPuyoNum(enemyField);
		
		//ゲーム開始時の初期化
		if(puyoNum == 0 && currentEnemyPuyo == 0){
			// Both boards empty is taken as a new game, so any fire scheduled at the end of the
			// previous game is dropped here.
			nextHakka=false;
			nextNextHakka=false;
			emergency=false;
			chance=false;
			//前のゲームの結果の通知
			if(victory){
				System.out.println("======================");
				System.out.println("======================");
				System.out.println("======================");
				System.out.println("=========WIN==========");
				System.out.println("======================");
				System.out.println("======================");
				System.out.println("======================");
				victory=false;
			}
			//前のゲームの結果の通知
			if(lose){
				System.out.println("======================");
				System.out.println("======================");
				System.out.println("======================");
				System.out.println("========LOSE==========");
				System.out.println("======================");
				System.out.println("======================");
				System.out.println("======================");
				lose=false;
			}
			//ゲームの開始の通知
			System.out.println("ゲームスタート");
		}
		
		//ネク発火
		if(nextHakka){
			int maxnRensaNum=-1;
			// Only the one-pair search runs here: the pieces were set up on earlier turns, and the
			// highest RensaNum over every allowed column and direction is played, with ties
			// keeping the first found.
			for(int i=0;i<6;i++){
				for(PuyoDirection dir:PuyoDirection.values()){
					if(isEnable(dir,i)){
						int rensaNum=RensaNum(dir,i);
						if(maxnRensaNum < rensaNum){
							maxnRensaNum=rensaNum;
							action=new Action(dir,i);
						}
					}
				}
			}
			nextHakka=false;//ネク発火の解除
			// With no allowed placement null is returned, and the flag is already cleared, so
			// nothing carries over.
			if(action==null){return action;}
			//置くところセット
			PuyoDirection puyoDir=action.getDirection();
			int puyoColmNumber=action.getColmNumber();
			System.out.println("（"+puyoColmNumber+","+puyoDir+"）に置く");
			System.out.println("今"+maxnRensaNum+"個撃つ（ネク発火）");
			return action;//終了
		}
		else if(nextNextHakka){
			//ネクまでで一番多く消える置き方を選び、次のターンでネク発火する
			int maxnnRensaNum=-1;
			// Maximises the erasure reachable with the current and next pairs, then hands over to
			// the nextHakka branch so the next pair is the one that fires.
			for(int i=0;i<6;i++){
				for(PuyoDirection dir:PuyoDirection.values()){
					if(isEnable(dir,i)){
						int nextRensaNum=nextRensaNum(dir,i);
						if(maxnnRensaNum < nextRensaNum){
							maxnnRensaNum=nextRensaNum;
							action=new Action(dir,i);
						}
					}
				}
			}
			nextNextHakka=false;
			nextHakka=true;//次ターンでネク発火
			if(action==null){return action;}
			//置くところセット
			PuyoDirection puyoDir=action.getDirection();
			int puyoColmNumber=action.getColmNumber();
			System.out.println("（"+puyoColmNumber+","+puyoDir+"）に置く");
			System.out.println("次"+maxnnRensaNum+"個撃つ（ネクネク発火）");
			return action;
		}//通常処理
		else{
		
			// A fall of more than 3 in the opponent's count since the last normal turn is treated
			// as them having just erased: 40 then 35 triggers, 40 then 37 does not.
			if(currentEnemyPuyo<preEnemyPuyo-3){
				//相手も連鎖をしているのでemergencyスタート
				emergency=true;
			}
			//おじゃまが多ければ負け状態
			if(ojamaNum>20){
				lose=true;//負け状態
			}else{
				lose=false;//負け状態解除
			}
			// Updated before any return in this branch, so the next comparison is against this
			// turn's count.
			preEnemyPuyo=currentEnemyPuyo;
			//チャンス状態に対応
			if(enemyThirdUpOjamaNum>11){
				chance=true;
			}
			//勝ち状態に対応
			if(enemyThirdUpOjamaNum>20){
				victory=true;//勝ち状態
			}else{
				victory=false;
			}
			
			//連鎖で潰せるなら撃つ
			if(!emergency){
				//相手が2手後にぞろぷよで撃てる最大の消去数
				int enemyRensaNum2=0;
				// First estimate of the opponent's reply: every sequence of their current and next
				// placements, followed by the best same-colour vertical drop from
				// getZoroPuyoRensaNum.
				for(int i=0;i<6;i++){
					for(PuyoDirection dir:PuyoDirection.values()){
						if(enemyField.isEnable(dir,i)){
							Puyo epuyo= getEnemyBoard().getCurrentPuyo();
                			epuyo.setDirection(dir);
                			Field nEnemyField = enemyField.getNextField(epuyo, i);
							for(int j=0;j<6;j++){
            					for(PuyoDirection ndir:PuyoDirection.values()){
									if(nEnemyField.isEnable(ndir,j)){
										Puyo ePuyo=getEnemyBoard().getNextPuyo();
										ePuyo.setDirection(ndir);
										Field nnEnemyField = nEnemyField.getNextField(ePuyo,j);
										//相手の連鎖数
										int enemyRensaNum=getZoroPuyoRensaNum(nnEnemyField);
										if(enemyRensaNum2<enemyRensaNum){
											enemyRensaNum2=enemyRensaNum;
										}
									}
								}
							}
						}
					}
				}
				//相手の3手後に残るぷよ数の最小を求める
				int minEnemyPnum3=100;
				// Second estimate: smallest opponent count after their three known pairs, pruning
				// sequences where the first or second placement already erased, so only the third
				// placement may clear.
				for(int i=0;i<6;i++){
					for(PuyoDirection dir:PuyoDirection.values()){
						if(enemyField.isEnable(dir,i)){
							Puyo epuyo= getEnemyBoard().getCurrentPuyo();
                			epuyo.setDirection(dir);
                			Field nEnemyField = enemyField.getNextField(epuyo, i);
                			int enemyPnum0=getPuyoNum(enemyField);
                			int enemyPnum=getPuyoNum(nEnemyField);
                			if(enemyPnum0<=enemyPnum){
								Puyo enextPuyo=getEnemyBoard().getNextPuyo();
								for(int j=0;j<6;j++){
            						for(PuyoDirection ndir:PuyoDirection.values()){
										if(nEnemyField.isEnable(ndir,j)){
											enextPuyo.setDirection(ndir);
											Field nnEnemyField = nEnemyField.getNextField(enextPuyo,j);
											int enemyPnum2=getPuyoNum(nnEnemyField);
											if(enemyPnum<=enemyPnum2){
												Puyo ennextPuyo=getEnemyBoard().getNextNextPuyo();
												for(int k=0;k<6;k++){
            										for(PuyoDirection nndir:PuyoDirection.values()){
														if(nnEnemyField.isEnable(nndir,k)){
															ennextPuyo.setDirection(nndir);
															Field nnnEnemyField = nnEnemyField.getNextField(ennextPuyo,k);
															int enemyPnum3=getPuyoNum(nnnEnemyField);
															if(enemyPnum3<minEnemyPnum3){
																minEnemyPnum3=enemyPnum3;
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}//ツモに対して消せないぷよ数を計算終わり
				// Erased count from the smallest enemy total after three placements (up to 6
				// puyos). Example: 30 now, best 24 left gives 30+6-24=12. If no sequence
				// qualifies, minEnemyPnum3 stays 100 and the value comes out negative.
				int enemyRensaNum=currentEnemyPuyo+6-minEnemyPnum3;
				//大きいほうを相手の最大連鎖とする
				if(enemyRensaNum2<enemyRensaNum){
					enemyRensaNum2=enemyRensaNum;
				}
				//自分の連鎖を作る
				int maxNRensaNum=0;
				for(int i=0;i<6;i++){
					for(PuyoDirection dir:PuyoDirection.values()){
						if(isEnable(dir,i)){
							int rensaNum=RensaNum(dir,i);
							if(maxNRensaNum < rensaNum){
								maxNRensaNum=rensaNum;
								action=new Action(dir,i);
							}
						}
					}
				}
				//相手より十分多く撃てるなら撃つ
				if((maxNRensaNum > enemyRensaNum2+6) && (maxNRensaNum>15)){
					System.out.println("潰せそうなので撃つ");
					return action;
				}	
				else{
					// Clears the candidate so the later branches start from null when they find
					// nothing.
					action=null;
				}
			}
			if(emergency){
				System.out.println("emergency");
				int maxRensa=0;
				// Each placement is rated at three horizons; a later horizon replaces the pick
				// only when strictly larger, and the flags record which pair should fire.
				for(int i=0;i<6;i++){
					for(PuyoDirection dir:PuyoDirection.values()){
						if(isEnable(dir,i)){
							int rensaNum=RensaNum(dir,i);//2個までに発動する連鎖
							int nRensaNum=nextRensaNum(dir,i);//4個までに発動する連鎖
							int nnRensaNum=nextNextRensaNum(dir,i);//6個までに発動する連鎖
							if(maxRensa < rensaNum){
								maxRensa=rensaNum;
								action=new Action(dir,i);
								nextHakka=false;
								nextNextHakka=false;//ツモで発火
							}
							if(maxRensa < nRensaNum){
								maxRensa=nRensaNum;
								action=new Action(dir,i);
								nextHakka=true;
								nextNextHakka=false;//ネクのみ発火
							}
							if(maxRensa < nnRensaNum){
								maxRensa=nnRensaNum;
								action=new Action(dir,i);
								nextHakka=false;
								nextNextHakka=true;//ネクネク発火
							}
						}
					}
				}
				//8個未満なら撃たない
				if(maxRensa<8){
					nextHakka=false;
					nextNextHakka=false;//ネクネク連鎖しないようにフラグ無効化
					action=null;
				}
				if(!nextHakka&&!nextNextHakka){
					System.out.println("ツモぷよで"+maxRensa+"個撃つ（emergency）");
				}
				if(nextHakka){
					System.out.println("ネクで"+maxRensa+"個撃つ（emergency）");
				}
				if(nextNextHakka){
					System.out.println("ネクネクで"+maxRensa+"個撃つ（emergency）");
				}
				if(action!=null){
					return action;
				}
			}
			if(chance){
				System.out.println("チャンス");
				// The chance search escalates from the current pair to three pairs, stopping at
				// the first horizon where more than 11 erase.
				int maxRensa=0;
				for(int i=0;i<6;i++){
					for(PuyoDirection dir:PuyoDirection.values()){
						if(isEnable(dir,i)){
							int rensaNum=RensaNum(dir,i);//2個までに発動する連鎖
							if(maxRensa < rensaNum){
								maxRensa=rensaNum;
								action=new Action(dir,i);
							}
						}
					}
				}
				//即連鎖できるなら即連鎖狙い
				if(maxRensa>11){
					System.out.println("ツモぷよで"+maxRensa+"個撃つ（チャンス）");
					return action;
				}	
				//ネクまで
				maxRensa=0;
				for(int i=0;i<6;i++){
					for(PuyoDirection dir:PuyoDirection.values()){
						if(isEnable(dir,i)){
							int rensaNum=nextRensaNum(dir,i);
							if(maxRensa < rensaNum){
								maxRensa=rensaNum;
								action=new Action(dir,i);
							}
							//ネクに12以上連鎖を持ってくる処理
							if(maxRensa>11){
								nextHakka=true;
								System.out.println("ネクで"+maxRensa+"個撃つ（チャンス）");
								return action;
							}
						}
					}
				}		
				//ネクネクまで
				maxRensa=0;
				for(int i=0;i<6;i++){
					for(PuyoDirection dir:PuyoDirection.values()){
						if(isEnable(dir,i)){
							puyo.setDirection(dir);
							int rensaNum=nextNextRensaNum(dir,i);
							if(maxRensa < rensaNum){
								maxRensa=rensaNum;
								action=new Action(dir,i);
							}
							//ネクネクに12以上連鎖を持ってくる処理
							if(maxRensa>11){
								nextNextHakka=true;
								System.out.println("ネクネクで"+maxRensa+"個撃つ（チャンス）");
								return action;
							}
						}
					}
				}		
				//ダメなら普通に生活しよう
				action=null;
			}
			//ここから普通に生活を見る部分
			if(puyoNum < 4){	// 下に積む
				// With fewer than 4 pieces on the board, both colour cases play a vertical drop in
				// column 0.
				if (firstPuyo == secondPuyo) {
					action =  new Action(PuyoDirection.DOWN, 0);
					System.out.println(action);
					return action;
				} else {
					action =  new Action(PuyoDirection.DOWN, 0);
					System.out.println(action);
					return action;
				}
			}
			// maxScore starts at 0, so a sequence is chosen only if its score is positive;
			// otherwise action stays null and null is returned.
			int maxScore = 0;
			for(int i=0; i<6; i++){
				for(PuyoDirection dir : PuyoDirection.values()){
					if(isEnable(dir, i)){
						puyo.setDirection(dir);
						Field nField = field.getNextField(puyo, i);
						//二個目
						int nextPuyoNum=getPuyoNum(nField);
						// Placements that erase are skipped, so the build search only keeps
						// sequences that grow the board.
						if(nextPuyoNum < puyoNum){	// パス
							continue;
						}
						
						for(int j=0; j<6; j++){
							for(PuyoDirection ndir : PuyoDirection.values()){
								if(isEnable(ndir, j)){
									nextPuyo.setDirection(ndir);
									//三個目
									Field nnField = nField.getNextField(nextPuyo, j);
									int nextNextPuyoNum = getPuyoNum(nnField);
									if(nextNextPuyoNum < nextPuyoNum){	// パス
										continue;
									}
									// Each two-pair sequence is scored with getScore, but only the
									// first placement is returned; the next pair is searched again
									// on the following turn.
									int nextScore = getScore(nnField);
									if(maxScore < nextScore){
										maxScore = nextScore;
										action =  new Action(dir, i);
									}
									
									//ここからネクネク三個置くぞ
	                				for(int k=0;k<6;k++){
	            						for(PuyoDirection nndir:PuyoDirection.values()){
											if(isEnable(nndir,k)){
												nextNextPuyo.setDirection(nndir);
		                						Field nnnField = nnField.getNextField(nextNextPuyo,k);
		                						int nnextNextPuyoNum=getPuyoNum(nnnField);
		                						// An empty board after the third pair means
		                						// everything cleared; the first placement is played
		                						// and nextNextHakka hands the rest to the two
		                						// delayed-fire branches.
		                						if(nnextNextPuyoNum==0){
		                    						//ちぎれる連鎖も見れてないけどwww
		                    						System.out.println("全消し出来そう");
		                							action =  new Action(dir, i);
		                							nextNextHakka=true;//ネクネク発火フラグ
		                							return action;
		                						}
		                						// Erased count over three pairs: with 40 on board
		                						// and 10 left, 40+6-10=36 exceeds 31 and triggers
		                						// the delayed fire.
		                						int nextNextRensa=puyoNum+6-nnextNextPuyoNum;
		                						if(nextNextRensa>31){
	            									System.out.println("ネクネクで"+nextNextRensa+"個撃つ（飽和）");
	            									System.out.println("ネクは多分（"+j+","+ndir+"）に置く");
	        										System.out.println("ネクネクは多分（"+k+","+nndir+"）に置く");
													action =  new Action(dir, i);
		                							nextNextHakka=true;//ネクネク発火フラグ
		                							return action;
	        									}
											}
										}
									}
								}
							}
						}
						//三個目終わり
					}
				}
			}
			//二個目終わり
		}
		return action;
	}

	//ツモぷよの置き方が存在せんやつはfalseが帰ってくる
	private boolean isEnable(PuyoDirection dir, int i){
		Field field = getMyBoard().getField();
		if(!field.isEnable(dir, i)){
			return false;
		}
		if(dir==PuyoDirection.DOWN ||dir==PuyoDirection.UP){
			// Adds a two-row margin below getDeadLine on top of Field.isEnable; for sideways pairs
			// the neighbouring column (i+1 for RIGHT, i-1 for LEFT) must also stay below that
			// margin.
			if(field.getTop(i) >= field.getDeadLine() - 2){
				return false;
			}
		}
		else if(dir==PuyoDirection.RIGHT){
			if(field.getTop(i) >= field.getDeadLine() - 2 || field.getTop(i + 1) >= field.getDeadLine() - 2){return false;}
		}
		else if(dir==PuyoDirection.LEFT){
			if(field.getTop(i) >= field.getDeadLine() - 2 || field.getTop(i - 1) >= field.getDeadLine() - 2){return false;}
		}
		return true;
	}
	//盤面上のぷよ数を計算する関数
	int getPuyoNum(Field field){
		int num = 0;
		//getTopは各列の一番上のぷよの位置
		for(int i = 0; i<field.getWidth(); i++){
			// Counts by column height, getTop+1, rather than by scanning cells; every erasure
			// count in this class is a difference of these totals.
			int height=field.getTop(i)+1;
			num += height;
		}
		return num;
	}
	
	//一番低い列に右向きで置く手
	Action getDefaultAction() {
		Board board = getGameInfo().getBoard(this.getMyPlayerInfo());
		Field field = board.getField();
		int minIndex = 0;
		for (int i = 0; i < field.getWidth(); i++) {
			// The strict comparison keeps the leftmost of equally low columns.
			if (field.getTop(i) < field.getTop(minIndex)) {
				minIndex = i;
			}
		}// 一番低い列を探す
		Action action = new Action(PuyoDirection.RIGHT, minIndex);
		return action;
	}
	//二つ置いて消えるぷよ数を返す
	private int RensaNum(PuyoDirection dir, int i){
		if(!isEnable(dir,i)){return 0;
		}
		//手持ちのフィールド
		Field field = getMyBoard().getField();
		//ツモぷよ
		Puyo puyo = getMyBoard().getCurrentPuyo();
		//ツモぷよを打つ
		puyo.setDirection(dir);
		Field nField = field.getNextField(puyo, i);
		int puyoNum=getPuyoNum(field);
		int next=getPuyoNum(nField);
		// Erased count is before plus 2 placed minus after: 20 on board and 18 after gives
		// 20+2-18=4, while 0 means nothing erased.
		int RensaPuyoNum=puyoNum+2-next;
		
		return RensaPuyoNum;
	}
	//4つ置いて消えるぷよ数を返す
	private int nextRensaNum(PuyoDirection dir, int i){
		//手持ちのフィールド
		Field field = getMyBoard().getField();
		//ツモぷよ
		Puyo puyo = getMyBoard().getCurrentPuyo();
		//ツモぷよを打つ
		puyo.setDirection(dir);
		Field nField = field.getNextField(puyo, i);
		
		int max=0;
		int puyoNum=getPuyoNum(field);
		int next=getPuyoNum(nField);
		// Returns 0 when the current pair already erases, so this horizon only reports erasures
		// that start with the next pair.
		if(next < puyoNum){	// パス
			return 0;
		}
		for(int j=0; j<6; j++){
			for(PuyoDirection ndir : PuyoDirection.values()){
				if(nField.isEnable(ndir,j)){
					//ネクぷよ
					Puyo nextPuyo = getMyBoard().getNextPuyo();
					nextPuyo.setDirection(ndir);
					Field nnField = nField.getNextField(nextPuyo, j);
					int nextNextPuyoNum = getPuyoNum(nnField);
					// Counts four placed pieces: 30 before and 24 after both pairs gives
					// 30+4-24=10.
					int nextRensaPnum=puyoNum+4-nextNextPuyoNum;
					if(max<nextRensaPnum){
						max=nextRensaPnum;
					}
				}
			}
		}
		//返す
		return max;
	}
	//6つ置いて消えるぷよ数を返す
	private int nextNextRensaNum(PuyoDirection dir, int i){
		//手持ちのフィールド
		Field field = getMyBoard().getField();
		//ツモぷよ
		Puyo puyo = getMyBoard().getCurrentPuyo();
		//ツモぷよを打つ
		puyo.setDirection(dir);
		Field nField = field.getNextField(puyo, i);
		int puyoNum=getPuyoNum(field);
		int next=getPuyoNum(nField);
		if(puyoNum > next){	// パス
			return 0;
		}
		int minNNPuyoNum=100;
		Puyo Npuyo = getMyBoard().getNextPuyo();
		for(int j=0; j<6; j++){
        	for(PuyoDirection ndir : PuyoDirection.values()){
				if(isEnable(ndir,j)){
					Npuyo.setDirection(ndir);
					Field NField = nField.getNextField(Npuyo,j);
					int NPuyonum=getPuyoNum(NField);
					// Second-pair erasures are skipped, keeping the search to sequences where only
					// the third pair erases.
					if(next > NPuyonum){	// パス
						continue;
					}
					Puyo NNpuyo=getMyBoard().getNextNextPuyo();
					for(int k=0;k<6;k++){
            			for(PuyoDirection nndir:PuyoDirection.values()){
							if(isEnable(nndir,k)){
								NNpuyo.setDirection(nndir);
								Field NNField=NField.getNextField(NNpuyo,k);
								int NNPuyoNum=getPuyoNum(NNField);
								if(minNNPuyoNum > NNPuyoNum){
									minNNPuyoNum=NNPuyoNum;
								}
							}
						}
					}
				}
			}
		}
		// If no sequence is allowed, minNNPuyoNum stays 100 and the result comes out negative.
		int NNRensaPuyo=puyoNum+6-minNNPuyoNum;
		//返す
		return NNRensaPuyo;
	}
	
	//盤面上のおじゃまぷよ数を計算する関数
	private int getOjamaNum(Field field){
		int ojamaNum=0;
		for(int x=0;x<6;x++){
			// Scans columns 0 to 5 and rows 0 to 11 directly, counting every OJAMA_PUYO cell.
			for(int y=0;y<12;y++){
				PuyoType puyoType = field.getPuyoType(x,y);
				if(puyoType == PuyoType.OJAMA_PUYO){
					ojamaNum++;
				}
			}
		}
		return ojamaNum;
	}
	//盤面上の、下から3段目以上のおじゃまぷよ数を計算する
	private int getThirdUpOjamaNum(Field field){
		int ojamaNum=0;
		for(int x=0;x<6;x++){
			// Starting at row 2 leaves the bottom two rows out of the count.
			for(int y=2;y<12;y++){
				PuyoType puyoType = field.getPuyoType(x,y);
				if(puyoType == PuyoType.OJAMA_PUYO){
					ojamaNum++;
				}
			}
		}
		return ojamaNum;
	}
	
	private int getScore(Field field){
		int zoroRensa = getZoroPuyoRensaNum(field);
		int renketu = getRenketuScore(field);
		int boko = getBoko(field);
		//重みは適当
		int score = zoroRensa*28+renketu*5-boko*2;
		return score;
	}
	
	//ぞろぷよを縦に置いたときに消える最大のぷよ数
	private int getZoroPuyoRensaNum(Field field){
		int puyoNum=getPuyoNum(field);
		int max=0;
		Map<PuyoNumber, PuyoType> puyoTypesMap = new HashMap<PuyoNumber, PuyoType>();
		//おじゃまぷよ以外の種類
		for (PuyoType puyoType : PuyoType.values()) {
			if (puyoType != PuyoType.OJAMA_PUYO) {
				// Both pieces get the same type, forming a single-colour pair dropped vertically
				// in every column; the map entries are overwritten for each type.
				puyoTypesMap.put(Puyo.PuyoNumber.FIRST, puyoType);
				puyoTypesMap.put(Puyo.PuyoNumber.SECOND, puyoType);
				Puyo ttpuyo = new Puyo(puyoTypesMap);
				ttpuyo.setDirection(PuyoDirection.DOWN);//縦ぷよ
				for(int i=0; i<6; i++){
					Field nnField = field.getNextField(ttpuyo, i);
					int nextPuyoNum = getPuyoNum(nnField);
					// Same before-plus-2-minus-after count as RensaNum, kept as the maximum over
					// all types and columns.
					int nextRensaPnum=puyoNum+2-nextPuyoNum;
					if(max<nextRensaPnum){
						max=nextRensaPnum;
					}
				}
			}
		}
		//返す
		return max;
	}
	//同じ色のつながりを点数にする
	private int getRenketuScore(Field field) {
		int nirenCount = 0;
		int nirenPairs = 0;
		int sanrenPuyo = 0;
		for (int x = 0; x < 6; x++) {
			for (int y = 0; y < 12; y++) {// すべてのマスを見る
				PuyoType cell = field.getPuyoType(x, y);
				PuyoType right = field.getPuyoType(x + 1, y);
				PuyoType up = field.getPuyoType(x, y + 1);
				PuyoType left = field.getPuyoType(x - 1, y);
				PuyoType down = field.getPuyoType(x, y - 1);
				// Each matching neighbour adds one; each pair of matching neighbours caught by the
				// three checks below adds to sanrenPuyo and takes 4. A cell matching right and up
				// adds 2, then the first check adds 1 to sanrenPuyo and takes 4, for a net of -2.
				if (cell != null) {// 空マスは飛ばす
					if (cell == right) {
						nirenCount++;
					}
					if (cell == up) {
						nirenCount++;
					}
					if (cell == left) {
						nirenCount++;
					}
					if (cell == down) {
						nirenCount++;
					}
					if (cell == right && cell == up || cell == right && cell == left || cell == right && cell == down) {
						sanrenPuyo++;
						nirenCount -= 4;
					}
					if (cell == up && cell == left || cell == up && cell == down) {
						sanrenPuyo++;
						nirenCount -= 4;
					}
					if (cell == left && cell == down) {
						sanrenPuyo++;
						nirenCount -= 4;
					}
				}
			}
		}
		// nirenCount may be negative here; Java integer division truncates toward zero, so -3/2
		// gives -1.
		nirenPairs = nirenCount / 2;
		int score = nirenPairs * 2 + sanrenPuyo * 5;
		return score;
	}
	
	//ぼっこを計算する
	private int getBoko(Field field){
		int height=0;
		int max=0;
		int boko=0;
		for(int z = 0; z<6; z++){// z列目
			height=field.getTop(z)+1;
			if(max<height){
				max=height;
			}
		}//一番高い列の高さを計算する
		for(int i=0;i<6;i++){// i列目
			height=field.getTop(i)+1;
			// Sums each column's shortfall from the tallest: heights 3,5,2,5,4,1 give
			// 2+0+3+0+1+4=10.
			boko+=max-height;
		}
		return boko;
	}
	//AbstractPlayerの抽象メソッドの実装
	public void initialize() {}
	/**
	 * Empty; game results are tracked instead through the victory and lose fields inside doMyTurn.
	 */
	public void inputResult() {}

}
