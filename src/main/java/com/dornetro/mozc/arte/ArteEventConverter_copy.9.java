/*
 * Turns position numbers and character codes into synthetic taps on a keyboard view. setThis must
 * run first, because it stores the KeyboardView that both input methods send their events to.
 * inputCharsForSfi copies key sizes from Arte's static fields into this object's cell fields, maps
 * a position to a point and sends a down/up pair to onTouchEvent_ori. inputCharsForMozc maps a
 * character code to a point on a ten-column grid built from those same stored fields and sends the
 * pair to onTouchEvent2. Smaller helpers map region/row pairs to key codes, uppercase letters to
 * lowercase, and letter codes to digit strings.
 */
package com.dornetro.mozc.arte;

import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import org.dorsabex.android.inputmethod.japanese.keyboard.KeyboardView;

public class ArteEventConverter_copy{

	/**
	 * Set by setThis, together with mArteLetter.
	 */
	ArteUiDrawHanten mArteHanten;
	ArteUiDrawLetter mArteLetter;

	/**
	 * Holds the last code inputCharsForMozc handled, after the Z-to-S remap, including 0.
	 */
	private int preCode_forSokuon = 0;


	/**
	 * Key height, side-key width and middle-key width are copied from Arte on every
	 * inputCharsForSfi call; inputCharsForMozc reuses whatever values were stored last.
	 */
	private int cellHeight_addLine = 0;
	private int sideCellWidth_addLine = 0;
	private int cellWidth_addLine = 0;
	/**
	 * Vertical gap plus four key heights, added to every synthesized Y so the per-row offsets
	 * computed below are measured from that depth.
	 */
	private int offset_tapPoint_Y = 0;
	/**
	 * tapDownCode and tapUpCode are compared as a pair in inputCharsForMozc; tapUpCode has package
	 * access, so other classes in the package can set it.
	 */
	private int tapDownCode=0;
	int tapUpCode=0;

	/**
	 * Positions 1–10 use the middle-key width for two rows of five keys (side key, three middle
	 * keys, side key). Positions 11–49 use a tenth of the full row width, so those rows hold ten
	 * equal columns. Position 0 returns after the cell fields are refreshed but before any event
	 * is sent. Any other value outside 1–49 still sends a tap at X 0 and Y offset_tapPoint_Y.
	 */
	public void inputCharsForSfi(int position){

		Log.d("ERR","public void inputCharsForSfi(int positionNum = "+position);

		int tapUpPointX = 0;
		int tapUpPointY = 0;
		cellHeight_addLine = Arte.Key_Height;
		sideCellWidth_addLine = Arte.key_firstWidth;
		cellWidth_addLine = Arte.key_secondWidth;
		offset_tapPoint_Y = Arte.key_VerticalGap +cellHeight_addLine*4;

		int cellWidth = cellWidth_addLine;
		// A full row is two side keys plus three middle keys, split into ten columns; with side
		// 150 and middle 100 that is (300+300)/10 = 60. Integer division drops the remainder, so
		// the last column can end a few pixels short of the right edge.
		if(position>10)cellWidth = ((sideCellWidth_addLine*2)+(cellWidth_addLine*3))/10;

		// The starting point is the center of the first column, one and a half key heights down;
		// each case shifts it by whole columns and whole rows.
		tapUpPointX = cellWidth/2;
		tapUpPointY = cellHeight_addLine+cellHeight_addLine/2;

		// Comes after the field loads, so a 0 still refreshes the geometry.
		if(position == 0){return;}
		switch(position){
		case 1:  tapUpPointX=sideCellWidth_addLine/2; break;
		case 2: tapUpPointX = tapUpPointX+sideCellWidth_addLine;break;
		case 3: tapUpPointX=tapUpPointX+sideCellWidth_addLine+cellWidth; break;

		// With side 150 and middle 100, position 3 gives X = 50 + 150 + 100 = 300, the center of
		// the second middle key.
		case 4:	tapUpPointX=tapUpPointX+sideCellWidth_addLine+cellWidth*2; break;
		// Position 5 drops the starting half width and centers on the right side key: three middle
		// keys plus one and a half side widths.
		case 5: tapUpPointX=cellWidth*3+sideCellWidth_addLine+(sideCellWidth_addLine/2); break;

		case 6: tapUpPointX=sideCellWidth_addLine/2;tapUpPointY = tapUpPointY+cellHeight_addLine ;break;
		case 7: tapUpPointX = tapUpPointX+sideCellWidth_addLine; tapUpPointY = tapUpPointY+cellHeight_addLine ;break;
		// Besides choosing a point, position 8 clears Arte.change_daku before the tap is sent.
		case 8: tapUpPointX = sideCellWidth_addLine+cellWidth + tapUpPointX ; tapUpPointY = tapUpPointY+cellHeight_addLine;Arte.change_daku=false; break;
		case 9: tapUpPointX = sideCellWidth_addLine+(cellWidth*2)+ tapUpPointX ; tapUpPointY = tapUpPointY+cellHeight_addLine;break;
		case 10:tapUpPointX = sideCellWidth_addLine+(cellWidth*3)+ tapUpPointX ; tapUpPointY = tapUpPointY+cellHeight_addLine;break;

		// Positions 11–49 advance ten per row: (position − 11) % 10 gives the column and each ten
		// adds one key height. With cellWidth 60 and height 100, position 13 gives X = 30 + 120 =
		// 150 and Y = 150 + 200 = 350, and 350 + offset_tapPoint_Y is what gets sent.
		case 11: tapUpPointY = tapUpPointY + cellHeight_addLine*2 ;break;
		case 12: tapUpPointX = tapUpPointX+cellWidth*1 ; tapUpPointY = tapUpPointY + cellHeight_addLine*2; break;
		case 13: tapUpPointX= tapUpPointX+cellWidth*2;tapUpPointY = tapUpPointY + cellHeight_addLine*2;  break;
		case 14: tapUpPointX= tapUpPointX+cellWidth*3;tapUpPointY = tapUpPointY + cellHeight_addLine*2;  break;
		case 15: tapUpPointX= tapUpPointX+cellWidth*4;tapUpPointY = tapUpPointY + cellHeight_addLine*2;  break;
		case 16: tapUpPointX= tapUpPointX+cellWidth*5 ;tapUpPointY = tapUpPointY + cellHeight_addLine*2;  break;
		case 17: tapUpPointX= tapUpPointX+cellWidth*6;tapUpPointY = tapUpPointY + cellHeight_addLine*2;  break;
		case 18: tapUpPointX= tapUpPointX+cellWidth*7;tapUpPointY = tapUpPointY + cellHeight_addLine*2;  break;
		case 19: tapUpPointX= tapUpPointX+cellWidth*8;tapUpPointY = tapUpPointY + cellHeight_addLine*2;  break;
		case 20: tapUpPointX= tapUpPointX+cellWidth*9;tapUpPointY = tapUpPointY + cellHeight_addLine*2;  break;
		case 21: tapUpPointY =tapUpPointY + cellHeight_addLine*3;break;
		case 22: tapUpPointX= tapUpPointX+cellWidth*1;tapUpPointY = tapUpPointY + cellHeight_addLine*3;  break;
		case 23: tapUpPointX=tapUpPointX+cellWidth*2;tapUpPointY = tapUpPointY + cellHeight_addLine*3;  break;
		case 24: tapUpPointX=tapUpPointX+cellWidth*3;tapUpPointY = tapUpPointY + cellHeight_addLine*3;  break;
		case 25: tapUpPointX=tapUpPointX+cellWidth*4;tapUpPointY = tapUpPointY + cellHeight_addLine*3;  break;
		case 26: tapUpPointX=tapUpPointX+cellWidth*5 ;tapUpPointY = tapUpPointY + cellHeight_addLine*3;  break;
		case 27: tapUpPointX=tapUpPointX+cellWidth*6;tapUpPointY = tapUpPointY + cellHeight_addLine*3;  break;
		case 28: tapUpPointX=tapUpPointX+cellWidth*7;tapUpPointY = tapUpPointY + cellHeight_addLine*3;  break;
		case 29: tapUpPointX=tapUpPointX+cellWidth*8;tapUpPointY = tapUpPointY + cellHeight_addLine*3;  break;
		case 30: tapUpPointX=tapUpPointX+cellWidth*9;tapUpPointY = tapUpPointY + cellHeight_addLine*3;  break;
		case 31: tapUpPointY =tapUpPointY + cellHeight_addLine*4;break;
		case 32: tapUpPointX= tapUpPointX+cellWidth;tapUpPointY = tapUpPointY + cellHeight_addLine*4;  break;
		case 33: tapUpPointX= tapUpPointX+cellWidth*2;tapUpPointY = tapUpPointY + cellHeight_addLine*4; break;
		case 34: tapUpPointX= tapUpPointX+cellWidth*3;tapUpPointY = tapUpPointY + cellHeight_addLine*4;  break;
		case 35: tapUpPointX= tapUpPointX+cellWidth*4;tapUpPointY = tapUpPointY + cellHeight_addLine*4;  break;
		case 36: tapUpPointX= tapUpPointX+cellWidth*5;tapUpPointY = tapUpPointY + cellHeight_addLine*4;  break;
		case 37: tapUpPointX= tapUpPointX+cellWidth*6 ;tapUpPointY = tapUpPointY + cellHeight_addLine*4; break;
		case 38: tapUpPointX= tapUpPointX+cellWidth*7;tapUpPointY = tapUpPointY + cellHeight_addLine*4;  break;
		case 39: tapUpPointX= tapUpPointX+cellWidth*8;tapUpPointY = tapUpPointY + cellHeight_addLine*4;  break;
		case 40: tapUpPointX= tapUpPointX+cellWidth*9;tapUpPointY = tapUpPointY + cellHeight_addLine*4;  break;
		case 41: tapUpPointY = tapUpPointY + cellHeight_addLine*5;break;
		case 42: tapUpPointX= tapUpPointX+cellWidth*1;tapUpPointY = tapUpPointY + cellHeight_addLine*5;break;
		case 43: tapUpPointX=tapUpPointX+ cellWidth*2;tapUpPointY = tapUpPointY + cellHeight_addLine*5;  break;
		case 44: tapUpPointX= tapUpPointX+cellWidth*3;tapUpPointY = tapUpPointY + cellHeight_addLine*5;  break;
		case 45: tapUpPointX= tapUpPointX+cellWidth*4 ;tapUpPointY = tapUpPointY + cellHeight_addLine*5;  break;
		case 46: tapUpPointX = tapUpPointX+cellWidth*5;tapUpPointY = tapUpPointY + cellHeight_addLine*5;  break;
		case 47: tapUpPointX = tapUpPointX+cellWidth*6;tapUpPointY = tapUpPointY + cellHeight_addLine*5;  break;
		case 48: tapUpPointX = tapUpPointX +cellWidth*7;tapUpPointY = tapUpPointY + cellHeight_addLine*5;  break;
		case 49: tapUpPointX = tapUpPointX +cellWidth*8;tapUpPointY = tapUpPointY + cellHeight_addLine*5;  break;
		// Unlisted positions still tap, at the left edge and at Y equal to offset_tapPoint_Y,
		// instead of returning.
		default: tapUpPointX = 0; tapUpPointY = 0; break;
		}
		// Each event gets its own obtain call, so each carries the clock at its own creation; the
		// added 10 ms only sets the event time and does not wait.
		long downTime = SystemClock.uptimeMillis();
		long eventTime = SystemClock.uptimeMillis() + 10;
		MotionEvent event = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_DOWN, tapUpPointX, offset_tapPoint_Y+ tapUpPointY, 0);
		// The down reaches onTouchEvent_ori before the up, so the view sees one complete tap at a
		// single point.
		mkv.onTouchEvent_ori(event);

		event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis() + 10, MotionEvent.ACTION_UP, tapUpPointX, tapUpPointY+offset_tapPoint_Y, 0);
		mkv.onTouchEvent_ori(event);

	}


	/**
	 * Maps a character code to a key on a ten-column, four-row grid and taps it through
	 * onTouchEvent2. Column width and heights come from the cell fields as last stored, not
	 * reloaded from Arte. Code 0 still updates isPreUpShiin and preCode_forSokuon but sends
	 * nothing.
	 */
	public void inputCharsForMozc(int inputCode){
		if(Arte.isGoogleMessaging) {
			// When Arte.isGoogleMessaging is set, this blocks the calling thread for 110 ms before
			// anything else; an interrupt is swallowed and the method carries on.
			try {Thread.sleep(110);} catch (InterruptedException e) {}
		}

		// Only the uppercase vowel codes A, I, U, E, O and 0 clear the flag; every other code sets
		// it, lowercase vowels included.
		if(inputCode ==  65 || inputCode ==  73 || inputCode ==  85 ||inputCode ==  69||inputCode ==  79||inputCode ==  0) {
			isPreUpShiin = false;
		}else{
			isPreUpShiin = true;
		}

		// Z after an S-down / H-up tap is sent as S
		if(inputCode == 90 && tapDownCode==83 && tapUpCode==72){
			inputCode=83;
		}
		preCode_forSokuon = inputCode;

		int tapUpPointX = 0;
		int tapUpPointY = 0;


		// Same ten-column width that inputCharsForSfi uses for positions above 10.
		int cellWidth = ((sideCellWidth_addLine*2)+(cellWidth_addLine*3))/10;
		int halfCellWidth = cellWidth/2;
		int halfCellHeight = cellHeight_addLine/2;
		//横0
		tapUpPointX = halfCellWidth;
		//縦0
		tapUpPointY = cellHeight_addLine + halfCellHeight;


		if(inputCode != 0){

			// Every nonzero code clears Arte.inputAtMark; only the @ case sets it back to true.
			Arte.inputAtMark = false;
			// Upper- and lowercase letter codes fall through to the same point. The first three
			// rows hold the QWERTY letters, with -, newline and punctuation in the tenth column;
			// the fourth row holds symbols.
			switch(inputCode){

				// 1段目
				case 81: //Q
				case 113: //q
					tapUpPointX = halfCellWidth;
					break;
				case 87: //W
				case 119: //w
					tapUpPointX = tapUpPointX + cellWidth*1;
					break;
				case 69: //E
				case 101: //e
					tapUpPointX = tapUpPointX + cellWidth*2;
					break;
				case 82: //R
				case 114: //r
					tapUpPointX = tapUpPointX + cellWidth*3;
					break;
				case 84: //T
				case 116: //t
					tapUpPointX = tapUpPointX + cellWidth*4;
					break;
				case 89: //Y
				case 121: //y
					tapUpPointX = tapUpPointX + cellWidth*5;
					break;
				case 85: //U
				case 117: //u
					tapUpPointX = tapUpPointX + cellWidth*6;
					break;
				case 73: //I
				case 105: //i
					tapUpPointX = tapUpPointX + cellWidth*7;
					break;
				case 79: //O
				case 111: //o
					tapUpPointX = tapUpPointX + cellWidth*8;
					break;
				case 80: //P
				case 112: //p
					tapUpPointX = tapUpPointX + cellWidth*9;
					break;

				// 2段目
				case 65: //A
				case 97: //a
					tapUpPointX = halfCellWidth;
					tapUpPointY = tapUpPointY + cellHeight_addLine*1;
					break;
				// With column width 60 and height 100, S (83) gives X = 30 + 60 = 90 and Y = 150 +
				// 100 = 250 before offset_tapPoint_Y is added.
				case 83: //S
				case 115: //s
					tapUpPointX = tapUpPointX + cellWidth*1;
					tapUpPointY = tapUpPointY + cellHeight_addLine*1;
					break;
				case 68: //D
				case 100: //d
					tapUpPointX = tapUpPointX + cellWidth*2;
					tapUpPointY = tapUpPointY + cellHeight_addLine*1;
					break;
				case 70: //F
				case 102: //f
					tapUpPointX = tapUpPointX + cellWidth*3;
					tapUpPointY = tapUpPointY + cellHeight_addLine*1;
					break;
				case 71: //G
				case 103: //g
					tapUpPointX = tapUpPointX + cellWidth*4;
					tapUpPointY = tapUpPointY + cellHeight_addLine*1;
					break;
				case 72: //H
				case 104: //h
					tapUpPointX = tapUpPointX + cellWidth*5;
					tapUpPointY = tapUpPointY + cellHeight_addLine*1;
					break;
				case 74: //J
				case 106: //j
					tapUpPointX = tapUpPointX + cellWidth*6;
					tapUpPointY = tapUpPointY + cellHeight_addLine*1;
					break;
				case 75: //K
				case 107: //k
					tapUpPointX = tapUpPointX + cellWidth*7;
					tapUpPointY = tapUpPointY + cellHeight_addLine*1;
					break;
				case 76: //L
				case 108: //l
					tapUpPointX = tapUpPointX + cellWidth*8;
					tapUpPointY = tapUpPointY + cellHeight_addLine*1;
					break;
				case 45:// -
					tapUpPointX = tapUpPointX + cellWidth*9;
					tapUpPointY = tapUpPointY + cellHeight_addLine*1;
					break;

				// 3段目
				case 90: //Z
				case 122: //z
					tapUpPointX = halfCellWidth;
					tapUpPointY = tapUpPointY + cellHeight_addLine*2;
					break;
				case 88: //X
				case 120: //x
					tapUpPointX = tapUpPointX + cellWidth*1;
					tapUpPointY = tapUpPointY + cellHeight_addLine*2;
					break;
				case 67: //C
				case 99: //c
					tapUpPointX = tapUpPointX + cellWidth*2;
					tapUpPointY = tapUpPointY + cellHeight_addLine*2;
					break;
				case 86: //V
				case 118: //v
					tapUpPointX = tapUpPointX + cellWidth*3;
					tapUpPointY = tapUpPointY + cellHeight_addLine*2;
					break;
				case 66: //B
				case 98: //b
					tapUpPointX = tapUpPointX + cellWidth*4;
					tapUpPointY = tapUpPointY + cellHeight_addLine*2;
					break;
				case 78: //N
				case 110: //n
					tapUpPointX = tapUpPointX + cellWidth*5;
					tapUpPointY = tapUpPointY + cellHeight_addLine*2;
					break;
				case 77: //M
				case 109: //m
					tapUpPointX = tapUpPointX + cellWidth*6;
					tapUpPointY = tapUpPointY + cellHeight_addLine*2;
					break;
				case 44:// ,
					tapUpPointX = tapUpPointX + cellWidth*7;
					tapUpPointY = tapUpPointY + cellHeight_addLine*2;
					break;
				case 46: // .
					tapUpPointX = tapUpPointX + cellWidth*8;
					tapUpPointY = tapUpPointY + cellHeight_addLine*2;
					break;
				// Code 10, a line feed, maps to the tenth column of the third row.
				case 10: // 改行
					tapUpPointX = tapUpPointX + cellWidth*9;
					tapUpPointY = tapUpPointY + cellHeight_addLine*2;
					break;

				// 4段目
				case 33:// !
					tapUpPointX = halfCellWidth;
					tapUpPointY = tapUpPointY + cellHeight_addLine*3;
					break;
				case 63: // ?
					tapUpPointX = tapUpPointX + cellWidth*1;
					tapUpPointY = tapUpPointY + cellHeight_addLine*3;
					break;
				case 40: // (
					tapUpPointX = tapUpPointX + cellWidth*2;
					tapUpPointY = tapUpPointY + cellHeight_addLine*3;
					break;
				case 41: // )
					tapUpPointX = tapUpPointX + cellWidth*3;
					tapUpPointY = tapUpPointY + cellHeight_addLine*3;
					break;
				case 126: // ~
					tapUpPointX = tapUpPointX + cellWidth*4;
					tapUpPointY = tapUpPointY + cellHeight_addLine*3;
					break;
				case 95:// _
					tapUpPointX = tapUpPointX + cellWidth*5;
					tapUpPointY = tapUpPointY + cellHeight_addLine*3;
					break;
				case 39: // '
					tapUpPointX = tapUpPointX + cellWidth*6;
					tapUpPointY = tapUpPointY + cellHeight_addLine*3;
					break;
				case 64: // @
					Arte.inputAtMark = true;
					tapUpPointX = tapUpPointX + cellWidth*7;
					tapUpPointY = tapUpPointY + cellHeight_addLine*3;
					break;
				// -29 takes the ninth column of the fourth row; no code maps to the tenth column
				// of that row.
				case -29:
					tapUpPointX = tapUpPointX + cellWidth*8;
					tapUpPointY = tapUpPointY + cellHeight_addLine*3;
					break;

				// Unmapped codes still tap, at X 0 and Y equal to offset_tapPoint_Y, and have
				// already cleared inputAtMark.
				default:
					tapUpPointX = 0;
					tapUpPointY = 0;
					break;
			}
			long downTime = SystemClock.uptimeMillis();
			// This 1 ms gap is shorter than the 10 ms in inputCharsForSfi; it only sets the event
			// timestamps.
			long eventTime = SystemClock.uptimeMillis() + 1;
			MotionEvent event = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_DOWN, tapUpPointX, offset_tapPoint_Y+ tapUpPointY, 0);
			// Both events go to onTouchEvent2 with true, a different entry point from the one
			// inputCharsForSfi uses.
			mkv.onTouchEvent2(event,true);

			event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis() + 1, MotionEvent.ACTION_UP, tapUpPointX, tapUpPointY+offset_tapPoint_Y, 0);
			mkv.onTouchEvent2(event,true);

		}

	}

	/**
	 * Receives every synthesized event; it is set by setThis, and both input methods and
	 * timerStart call it without a null check.
	 */
	KeyboardView mkv;
	/**
	 * Rewritten by inputCharsForMozc on every call, code 0 included, before any tap is sent.
	 */
	private boolean isPreUpShiin = false;

	/**
	 * References are stored first because the calls that follow go through mkv. keyView must not
	 * be null, since getKey_Heigt_ByCoord is called on it before any null test. setCellSizeAndLine
	 * runs last, after the view is in place.
	 */
	public void setThis(KeyboardView keyView,ArteUiDrawLetter arteUiDrawLetter, ArteUiDrawHanten arteUiDrawHanten){
		mkv = keyView;
		mArteLetter = arteUiDrawLetter;
		mArteHanten = arteUiDrawHanten;
		mkv.getKey_Heigt_ByCoord(null);

		if(mkv!=null)mkv.getHeight();
		setCellSizeAndLine();
	}

	/**
	 * Guarded by a null check, so it does nothing before setThis has run.
	 */
	public void invalidateKeyboardView(){
		if(mkv!=null)mkv.invalidate();
	}
	/**
	 * Delegates to the view, so setThis must have run first.
	 */
	public void timerStart(){
		mkv.timerStart();
	}

	/**
	 * Maps region 0–5 and row 1–5 to a key code by exact match; any other pair returns 0, as does
	 * region 0 row 5. Region 0 gives 650 for rows 1–2 and 750 for rows 3–4. Regions 1–4 give
	 * uppercase letter codes in rows 2–4 and negative codes in rows 1 and 5. Region 5 shares its
	 * row 1 and row 5 codes with region 4 and gives 997–999 in rows 2–4.
	 */
	private int tapPointToKeycode(int regionNum, int row){

		int tappedKeyCode = 0;
		if(regionNum ==0 &&row==1||regionNum==0&&row==2){tappedKeyCode = 650;}
		else if(regionNum==0&&row==3||regionNum==0&&row==4){tappedKeyCode = 750; }
		else if(regionNum==0&&row==5){tappedKeyCode = 0; }
		else if(regionNum == 1 && row == 1){tappedKeyCode = -305;
		}
		else if(regionNum == 1 && row == 2){tappedKeyCode = 'A';
		}else if(regionNum == 1 && row == 3){tappedKeyCode = 'K';
		}else if(regionNum == 1 && row == 4){tappedKeyCode = 'H';
		}else if(regionNum == 1 && row == 5){tappedKeyCode=-214;
		}else if(regionNum == 2 && row == 1){tappedKeyCode = -218;
		}else if(regionNum == 2 && row == 2){tappedKeyCode = 'Y';
		}else if(regionNum == 2 && row == 3){tappedKeyCode = 'S';
		}else if(regionNum == 2 && row == 4){tappedKeyCode = 'T';
		}else if(regionNum == 2 && row == 5){tappedKeyCode=-217;
		}else if(regionNum == 3 && row == 1){tappedKeyCode = -219;
		}else if(regionNum == 3 && row == 2){tappedKeyCode = 'I';
		}else if(regionNum == 3 && row == 3){tappedKeyCode = 'N';
		}else if(regionNum == 3 && row == 4){tappedKeyCode = 'R';
		}else if(regionNum == 3 && row == 5){tappedKeyCode=-212;
		}else if(regionNum == 4 && row == 1){tappedKeyCode = -215;
		}else if(regionNum == 4 && row == 2){tappedKeyCode = 'U';
		}else if(regionNum == 4 && row == 3){tappedKeyCode = 'E';
		}else if(regionNum == 4 && row == 4){tappedKeyCode = 'O';
		}else if(regionNum == 4 && row == 5){tappedKeyCode=tappedKeyCode = -216;
		}else if(regionNum == 5 && row == 1){tappedKeyCode = -215;
		}else if(regionNum == 5 && row == 2){tappedKeyCode = 997;
		}else if(regionNum == 5 && row == 3){tappedKeyCode = 998;
		}else if(regionNum == 5 && row == 4){tappedKeyCode = 999;
		}else if(regionNum == 5 && row == 5){tappedKeyCode=-216;
		}
		return tappedKeyCode;
	}

	/**
	 * Shifts ASCII uppercase by 32 to lowercase, so 'K' (75) becomes 107, 'k'. Any other value is
	 * cast unchanged, so a negative code wraps into the char range, for example -1 becomes 65535.
	 */
	char komojiChar(int sutuKey) {
		if (sutuKey >='A' && sutuKey <= 'Z'){
			return (char)(sutuKey +(97-65));
		}else{
			return (char)sutuKey;
		}
	}

	/**
	 * Maps uppercase letter codes to a one-character digit or symbol string; lowercase and
	 * unlisted codes return "n". The order is not alphabetical: 'S' gives "6" while 'T' gives "5",
	 * and 'R' gives "9".
	 */
	public String solveSuuji(int suu){
		String halfSu = "n";
		switch(suu){
			case 'A': halfSu = "1"; break;
			case 'K': halfSu = "2"; break;
			case 'H': halfSu = "3"; break;
			case 'Y': halfSu = "4"; break;
			case 'S': halfSu = "6"; break;
			case 'T': halfSu = "5"; break;
			case 'I': halfSu = "7"; break;
			case 'N': halfSu = "8"; break;
			case 'R': halfSu = "9"; break;
			case 'E': halfSu = "0"; break;
			case 'O': halfSu = ":"; break;
			case 'U': halfSu = "/"; break;
		}
		return halfSu;
	}

	/**
	 * Pairs a char with an int; both start at 0.
	 */
	class CharAnaBSnum{
		char alphabetChar=0;
		int bSnum=0;
	}


}
