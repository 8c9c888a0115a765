/*
 * Classifies a touch drag on the keyboard into a flick direction by comparing the pointer's offset
 * from the press point (downX, downY) with thresholds built from the cell sizes and the
 * KeyboardView's flick sensitivity. Each call to flicDirection reads and updates shared fields.
 * flicDirection_global holds the result, and fixFlick locks it so that later calls return at once.
 * flick_right_once lets keys 83 and 78 go through a two-stage rightward gesture. The cell sizes,
 * press point and tapDownCode must be set before the first call, because every threshold and the
 * branch taken depend on them.
 */
package com.dornetro.mozc.arte;

import org.dorsabex.android.inputmethod.japanese.keyboard.KeyboardView;

public class ArteEventConverter_copy {
  KeyboardView mkv;

  /**
   * Every threshold is built from these sizes. While they stay 0, the thresholds fall back to the
   * sensitivity alone, and the upward test, which needs |vector_y| below twice the height, can
   * never pass.
   */
  private int cellHeight_addLine = 0;
  private int cellWidth_addLine = 0;
  
  /**
   * Result values: 0 none, 1 up, 2 down, 3 right, 4 left, and 5 for a further rightward stage on
   * keys 83 and 78.
   */
  private int flicDirection_global = 0; // int (flick方向)

  // タップダウン時のキー
  private int tapDownCode;

  /**
   * Origin of the drag vector that every threshold is measured against.
   */
  int downX = 0;
  int downY = 0;

  /**
   * While true, flicDirection returns before any geometry is done. Within this method, only the
   * key 65 upward branch sets it back to false.
   */
  private boolean fixFlick; // boolean(一度、検知してreturn)
  // 右フリックを一度検知したか
  private boolean flick_right_once;
  /**
   * Set true only when key 83 makes its second rightward stage while turnHorT is 72.
   */
  private boolean isInputSH = false;
  
  private boolean moveInKinouKey = false;
  private int turnHorT = 0; // 初期値0
  private boolean via_X;

  // ドラッグ量とキーコードからフリック方向を判定する
  protected void flicDirection(
      final int x,
      final int y,
      final int downTime,
      final int density,
      final int upKeyState) {
    
    int distanceThreshold = 0;

    // This is checked before the fixFlick return, so a negative upKeyState is recorded even after
    // the direction is locked.
    if (upKeyState < 0) {
      moveInKinouKey = true;
    }
    // 1回検知していたらreturn（2回検知しない）
    if (fixFlick ) {
      return;
    }
    
    // 角度・距離計算
    distanceThreshold = (int) mkv.getFlickSensitivityInDip();
    
    int mayDownKeyMidYpoint = 0;
    mayDownKeyMidYpoint = tapPontTo_midYpoint(density);

    final int vector_x = x - downX;
    final int vector_y = y - downY;
    // With cell width 100, cell height 90 and sensitivity 10, right needs more than 30 and left
    // more than 46 (36+10). Vertical needs more than 40, and an upward move must also stay under
    // 180. The left threshold adds the sensitivity only when it is positive.
    final int useDistance_Right = cellWidth_addLine/5 + distanceThreshold;
    final int useDistance_Left = (int)((float)cellWidth_addLine * 0.36f) + (distanceThreshold > 0 ? distanceThreshold : 0);
    final int useDistance_Right_up_down_tapDelay = cellHeight_addLine/3 + distanceThreshold;
    // タップダウンでフリック絞込
    switch (tapDownCode) {
      case 83:
        // フリック方向が縦横のどちらに寄っているか
        if(Math.abs(vector_x) > Math.abs(vector_y)) {

          // 右フリック
          if(vector_x >= 0 && (Math.abs(vector_x) > useDistance_Right) ) {

            // The first rightward crossing sets 3 without locking, so the gesture stays open. For
            // vector_x 60, a downward drift must be under 20 (integer 60/3) and an upward drift
            // under 60.
            if(flick_right_once == false) {
              if(vector_y >= 0 && vector_y < vector_x / 3) {
                flicDirection_global = 3;
                flick_right_once = true;
              }else if( vector_y < 0 && (Math.abs(vector_y) <  vector_x) ) {
                flicDirection_global = 3;
                flick_right_once = true;
              }
            }else {
              // 二度目の右フリック
              if(turnHorT == 72) {
                flicDirection_global = 5;
                fixFlick = true;
                isInputSH = true;
              }else {
                flicDirection_global = 3;
              }
            }
          }else {
            // This branch also catches short rightward moves and every leftward one. It sets a
            // locked 4 only when upKeyState is 89.
            if(flick_right_once == false && upKeyState == 89) {
              flicDirection_global = 4;
              fixFlick = true;
            }

          }
        }else {
          // 上下フリック
          // 上
          if(flick_right_once == false) {
            // Vertical moves count for key 83 only before any rightward stage. Up or down is also
            // judged against the midpoint from tapPontTo_midYpoint, not just the sign of vector_y.
            if(y < mayDownKeyMidYpoint && vector_y < 0) {
              if( 
                  Math.abs(vector_y) > useDistance_Right_up_down_tapDelay &&
                  Math.abs(vector_y) < cellHeight_addLine * 2
                ) { 
                if(vector_x >= 0 && vector_x < Math.abs(vector_y) / 3) {
                  fixFlick = true;
                }else if(vector_x < 0 && Math.abs(vector_x) <  Math.abs(vector_y) / 3) {
                  fixFlick = true;
                }
              }
            // 下
            }else {
              // Downward sets 2 without locking, so a later move can still replace it.
              if(y > mayDownKeyMidYpoint && vector_y > 0) {
                if(Math.abs(vector_y) > useDistance_Right_up_down_tapDelay) {
                  flicDirection_global = 2;
                }
              }
            }
          }
        }
        break;
      case 78:
        // When upKeyState is 73 or 85, the geometry is skipped and a locked left (4) is set at
        // once.
        if (upKeyState != 73 && upKeyState != 85) {
          // フリック方向が縦横のどちらに寄っているか
          if(Math.abs(vector_x) > Math.abs(vector_y)) {

            // Leftward moves for key 78 are also measured against useDistance_Right, not
            // useDistance_Left.
            if(Math.abs(vector_x) > useDistance_Right) {
              if(vector_x >= 0) {
                // 右フリック
                if(flick_right_once == false) {
                  if( vector_y < 0 && vector_y < vector_x / 3) {
                    flicDirection_global = 3;
                    fixFlick = true;

                  }else if( vector_y >= 0 && (Math.abs(vector_y) <  vector_x) ) {
                    // 3(up position)/5(bottom position)
                    if(isDistinguishFlick_M_N(x,y).equals("N")) {
                      flicDirection_global = 5;
                    }else {
                      flicDirection_global = 3;
                    }
                    flick_right_once = true;
                  }

                }else {
                  // 3(up position)/5(bottom position)
                  if(isDistinguishFlick_M_N(x,y).equals("M")) {
                    flicDirection_global = 3;
                    fixFlick = true;
                  }else {
                    flicDirection_global = 5;
                  }

                }
              }else {
                // 左フリック
                flicDirection_global = 4;
                fixFlick = true;
              }
            }
          }else {
            // 上下フリック
            
            // 上
            if(y < mayDownKeyMidYpoint && vector_y < 0) {
              if(
                  Math.abs(vector_y) > useDistance_Right_up_down_tapDelay &&
                  Math.abs(vector_y) < cellHeight_addLine * 2
                ) { 
                boolean isBoolFan = false;
                // The upward cone is narrower on the right than on the left. For vector_y -60,
                // vector_x may run from 0 to 19 or from -1 to -29.
                if(vector_x >= 0 && vector_x < Math.abs(vector_y) / 3) {
                  fixFlick = true;
                  isBoolFan = true;
                }else if(vector_x < 0 && (Math.abs(vector_x) <  (Math.abs(vector_y) / 2)) ) {
                  fixFlick = true;
                  isBoolFan = true;
                }
                if(isBoolFan) {
                  flicDirection_global = 1;
                  fixFlick = true;
                }
              }

            }else {
              // 下
              if(y > mayDownKeyMidYpoint && vector_y > 0) {
                if(Math.abs(vector_y) > useDistance_Right_up_down_tapDelay) {
                  boolean isFan_doFlick = false;
                  // For vector_y 50, the result becomes 2 only while |vector_x| is under 25. It is
                  // left unlocked.
                  if(vector_x >= 0 && vector_x < vector_y / 2) {
                    isFan_doFlick = true;
                  }else if(vector_x < 0 && (Math.abs(vector_x) <  (vector_y / 2)) ) {
                    isFan_doFlick = true;
                  }

                  // 下フリックは方向のみ設定し、確定はしない
                  if(isFan_doFlick) {
                    flicDirection_global = 2;
                  }
                }
              }
            }
          }
        }else {
          flicDirection_global = 4;
          fixFlick = true;
        }

        break;
      default:
        
        // フリック方向が縦横のどちらに寄っているか
        if(Math.abs(vector_x) > Math.abs(vector_y)) {

          // 右フリック
          if(vector_x >= 0 && Math.abs(vector_x) > useDistance_Right) {
            boolean isFan_doFlick = false;
            // For vector_x 60, a downward drift up to 19 or an upward drift up to 59 still counts
            // as right.
            if(vector_y >= 0 && vector_y < vector_x / 3) {
              isFan_doFlick = true;
              fixFlick = true;
            }else if( vector_y < 0 && Math.abs(vector_y) < vector_x ) {
              isFan_doFlick = true;
              fixFlick = true;
            }
            if(isFan_doFlick) {
              flicDirection_global = 3;
              fixFlick = true;
            }

          }else if( Math.abs(vector_x) > useDistance_Left && vector_x < 0 ) {
            // 左フリック
            if(
                Math.abs(vector_x) /*左距離*/ > useDistance_Left &&
                vector_x < 0
              ){
              boolean isFan_doFlick = false;
              // For vector_x -60, a downward drift under 60 or an upward drift under 30 counts as
              // left.
              if(vector_y >= 0 && vector_y < Math.abs(vector_x)) {
                isFan_doFlick = true;
                fixFlick = true;
              }else if( vector_y < 0 && (Math.abs(vector_y) <  (Math.abs(vector_x) / 2) ) ) {
                isFan_doFlick = true;
                fixFlick = true;
              }
              if(isFan_doFlick) {
                flicDirection_global = 4;
                fixFlick = true;
              }
            }
          }

        }else {
          // 上下フリック
          boolean isFan_doFlick = false;
          // 上
          if(y < mayDownKeyMidYpoint && vector_y < 0) {
            if(
                Math.abs(vector_y) > useDistance_Right_up_down_tapDelay &&
                Math.abs(vector_y) < cellHeight_addLine * 2
              ) { 
                if(vector_x >= 0 && vector_x < Math.abs(vector_y) / 3) {
                  isFan_doFlick = true;
                  fixFlick = true;
                }else if(vector_x < 0 && (Math.abs(vector_x) <  Math.abs(vector_y) / 2) ) {
                  isFan_doFlick = true;
                  fixFlick = true;
                }

              if(isFan_doFlick) {
                flicDirection_global = 1; 
                fixFlick = true; 
                // Key 65 cancels the upward result and unlocks, unless via_X is set, so later
                // moves are evaluated again.
                if(!via_X) {
                  // 上フリックを無効にするキー
                  if(
                    this.tapDownCode == 65
                  ) {
                    flicDirection_global = 0; 
                    fixFlick = false;
                  }
                }
              }
            }

          // 下
          }else {
            if(y > mayDownKeyMidYpoint && vector_y > 0) {
              if(Math.abs(vector_y) > useDistance_Right_up_down_tapDelay) {
                // The downward cone is symmetric: |vector_x| must stay under half of vector_y on
                // either side.
                if(vector_x >= 0 && vector_x < vector_y / 2) {
                  isFan_doFlick = true;
                  fixFlick = true;
                }else if(vector_x < 0 && (Math.abs(vector_x) <  (vector_y / 2) ) ) {
                  isFan_doFlick = true;
                  fixFlick = true;
                }

                if(isFan_doFlick) {
                  flicDirection_global = 2;
                  fixFlick = true;
                }
              }
            }
          }
        }
      break;
    } 
    
  }
}
