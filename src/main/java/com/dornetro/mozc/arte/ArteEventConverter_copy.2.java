/*
 * Turns a flick stroke on the keyboard into romaji letters or a kana, and holds the geometry tests
 * that place a touch point in a grid cell or in a cut-off region of one. solveStrokeChar takes the
 * key code where the finger was lifted and the code where it went down. It rewrites some special
 * down codes to plain vowels, and it can switch to the mini ten-key mode by committing composing
 * text through MozcService. It also leaves flags (youonNoY, youonNoH, tapUpCode,
 * isOnTouchMiniTenkey) for callers to read, and it reads preUpCode, isNn and u_for_YUE, which it
 * never sets itself. The geometry helpers read the cell-size fields or Arte's key sizes, so those
 * must hold real sizes before any helper runs.
 */
package com.dornetro.mozc.arte;

import org.dorsabex.android.inputmethod.japanese.MozcService;
import org.dorsabex.android.inputmethod.japanese.keyboard.KeyboardView;

public class ArteEventConverter_copy {

	private int preUpCode = 0;
	/**
	 * Pixel sizes of the grid. While cellHeight_addLine is 0, solveRow throws ArithmeticException
	 * for any downY above upperMargin.
	 */
	private int cellHeight_addLine=0, sideCellWidth_addLine=0, cellWidth_addLine=0, upperMargin=0;
	/**
	 * Start point of the stroke, used by isDistinguishFlick_M_N as the first end of its dividing
	 * line.
	 */
	int downX = 0;
	int downY = 0;


	/**
	 * Used only when the mini ten-key opens, so it must be non-null by then.
	 */
	KeyboardView mkv;

	//for yue, youin
	boolean youonNoY = false;
	/**
	 * Set when S or T is lifted after going down on H.
	 */
	boolean youonNoH = false;
	boolean isNn = false;
	/**
	 * Set to 85, 69 or 79 when a down code of 997, 998 or 999 stands for a U, E or O tap. Set to
	 * 65 when a special code is rewritten to A.
	 */
	int tapUpCode = 0;
	/**
	 * Set true on the mini ten-key switch and never reset here.
	 */
	public boolean isOnTouchMiniTenkey = false;

	/**
	 * Vowel code (65, 79 or 85) of an earlier Y stroke. While nonzero, a Y lift over a different
	 * down key gives a three-letter Y combination.
	 */
	private int u_for_YUE = 0;

	// upCode and downCode are character codes ('K' = 75, 'A' = 65, ...) or special stroke codes
    String solveStrokeChar(int upCode, int downCode) {

		// This marker is returned unchanged on the mini ten-key path. It is also returned when
		// upCode is 997 or more and downCode is in 0..996, for example up 997, down 65.
		String IchiMoji = "rturnFlag";

	   	// For the K, S, T, N, H and R keys, some special down codes are rewritten to plain vowels
	   	// so that the kana tables below can match them. For example, up 75 with down -305 becomes
	   	// down 65, giving "か".
	   	if (upCode==75||upCode==83||upCode==84
	   			||upCode==78||upCode==72||upCode==82) {
			//いきなり上げた
	    	if (downCode==-305) {tapUpCode = 65; downCode = 65;}
			else if (downCode==-218) {tapUpCode = 89; downCode = 89;}
			else if (downCode==-219) {tapUpCode = 73; downCode = 73;}
			else if (downCode==-215) {tapUpCode = 85; downCode = 85;}

			else if (downCode==650) {
		    	tapUpCode = 65;
		    	downCode = 65;
		    }
		}

			//mini tenkey
		   	if(Arte.useMiniTenkey&&!Arte.isDrawMiniTenkey){
		    	// Lifting on S after going down on K (or on 750) while the mini ten-key is enabled
		    	// but hidden commits any composing text, resets conversion and returns early, so
		    	// no kana is made.
		    	if(upCode==83&&( downCode==75||downCode==750)){
		    		String s = MozcService.getInstance().getComposingText_forArte();
		    		if(!s.equals("")) {
		    			MozcService.getInstance().commitText_forArte(s, 0);
		    			MozcService.getInstance().mArteEijiHenkan.resetALL();
		    		}
					mkv.mArtePopUp_TEST.initPopup();

		    		// Setting isDrawMiniTenkey keeps later calls out of this branch until
		    		// something outside clears it.
		    		Arte.isDrawMiniTenkey = true;
		    		isOnTouchMiniTenkey = true;
		    		return IchiMoji;

		    	}
	    	}



	    // This branch is checked before the whole else-if chain. A pair it does not list leaves
	    // "", and the Y table below may fill that in. For example, u_for_YUE 79 with down 85 gives
	    // "ゆ", while down 78 with u_for_YUE 85 ends as "".
	    if(   u_for_YUE != 0&&upCode==89
	     && downCode != u_for_YUE )
	    {

	    	IchiMoji = "";
	    	if (downCode == 69){
	    		if      (u_for_YUE==79)  return "YOE";
	    		else if (u_for_YUE==85)  return "YUE";
	    		else if (u_for_YUE==65)  return "YAE";

	    	} else if (downCode == 73){
	    		if      (u_for_YUE==65)  return "YAI";
	    		else if (u_for_YUE==85)  return "YUI";
	    		else if (u_for_YUE==79)  return "YOI";

	    	} else if (downCode == 78){
	    		if      (u_for_YUE==65)  return "YAN";

	    	} else if (downCode == 85){
	    		if      (u_for_YUE==65)  return "YAU";

	    	} else if (downCode == 79){
	    		if      (u_for_YUE==65)  return "YAO";
	    		else if (u_for_YUE==85)  return "YUO";

	    	} else if (downCode == 65){
	    		if      (u_for_YUE==79)  return "YOA";
	    		else if (u_for_YUE==85)  return "YUA";
	    	}

	    }


		else if(upCode==75&&downCode==89){youonNoY=true;IchiMoji="K";}
	    else if(upCode==85&&downCode==997){tapUpCode=85;IchiMoji="";}
	    else if(upCode==69&&downCode==998){tapUpCode=69;IchiMoji="";}
	    else if(upCode==79&&downCode==999){tapUpCode=79;IchiMoji="";}

	    else if(upCode<997||downCode<0||downCode>=997)
	    {
	    	// Reached unless upCode is 997 or more and downCode is in 0..996. S, T, N, H and R
	    	// lifted over Y give the bare consonant, with youonNoY set.
	    	if (upCode==83&&downCode==89){youonNoY=true;IchiMoji="S";}
		    else if (upCode==84&&downCode==89){youonNoY=true;IchiMoji="T";}
		    else if (upCode==78&&downCode==89){youonNoY=true;IchiMoji="N";}
		    else if (upCode==72&&downCode==89){youonNoY=true;IchiMoji="H";}
		    else if (upCode==82&&downCode==89){youonNoY=true;IchiMoji="R";}
		    else if (upCode==83&&downCode==72){youonNoH=true;IchiMoji="S";}
		    else if (upCode==84&&downCode==72){youonNoH=true;IchiMoji="T";}

		    else if (upCode==79&&downCode==85){IchiMoji="OU";}
		    else if (upCode==69&&downCode==85){IchiMoji="";}

		    //Y + I
		    else if (upCode==89&&downCode==73)
		    {

				if( (preUpCode<=0)
		  	    	|| preUpCode==65
		  	    	|| preUpCode==73
		  	    	|| preUpCode==85
		  	    	|| preUpCode==69
		  	    	|| preUpCode==79
		  	    	|| isNn
		  	    )
					{IchiMoji="Y";}
		  	    else {IchiMoji="";}
		    }
		    else {IchiMoji="";}
	    }



	    // The kana tables run after the chain and replace what it set. For example, up 75 with
	    // down 65 is "" from the chain, then "か".
	    if (upCode==75){

	    	if (downCode==65){IchiMoji="か";}
	    	else if (downCode==69){IchiMoji="け";}
	    	else if (downCode==73){IchiMoji="き";}
	    	else if (downCode==79){IchiMoji="こ";}
	    	else if (downCode==85){IchiMoji="く";}

	    	else if (downCode==997)
		    {tapUpCode = 85;IchiMoji="く";}

	    	else if (downCode==998){IchiMoji="け";tapUpCode = 69;}
	    	else if (downCode==999){IchiMoji="こ";tapUpCode = 79;}

	    }
	    else if (upCode==83)
	    {

	    	if (downCode==65){IchiMoji="さ";}
	    	else if (downCode==69){IchiMoji="せ";}
	    	else if (downCode==73){IchiMoji="し";}
	    	else if (downCode==79){IchiMoji="そ";}
	    	else if (downCode==85){IchiMoji="す";}

	    	else if (downCode==997)
	    	{IchiMoji="す";tapUpCode = 85;}

	    	else if (downCode==998){IchiMoji="せ";tapUpCode = 69;}
	    	else if (downCode==999){IchiMoji="そ";tapUpCode = 79;}

	    }
	    else if (upCode==84)
	    {

	    	if (downCode==65){IchiMoji="た";}
	    	else if (downCode==69){IchiMoji="て";}
	    	else if (downCode==73){IchiMoji="ち";}
	    	else if (downCode==79){IchiMoji="と";}
	    	else if (downCode==85){IchiMoji="つ";}

	    	else if (downCode==997)
	    	{IchiMoji="つ";tapUpCode = 85;}

	    	else if (downCode==998){IchiMoji="て";tapUpCode = 69;}
	    	else if (downCode==999){IchiMoji="と";tapUpCode = 79;}

	    }
	    else if (upCode==78)
	    {

	    	if (downCode==65){IchiMoji="な";}
	    	else if (downCode==69){IchiMoji="ね";}
	    	else if (downCode==73){IchiMoji="に";}
	    	else if (downCode==79){IchiMoji="の";}
	    	else if (downCode==85){IchiMoji="ぬ";}

	    	else if (downCode==997)
	    	{IchiMoji="ぬ";tapUpCode = 85;}

	    	else if (downCode==998){IchiMoji="ね";tapUpCode = 69;}
	    	else if (downCode==999){IchiMoji="の";tapUpCode = 79;}

	    }
	    else if (upCode==72)
	    {

	    	if (downCode==65){IchiMoji="は";}
	    	else if (downCode==69){IchiMoji="へ";}
	    	else if (downCode==73){IchiMoji="ひ";}
	    	else if (downCode==79){IchiMoji="ほ";}
	    	else if (downCode==85){IchiMoji="ふ";}

	    	else if (downCode==997)
	    	{IchiMoji="ふ";tapUpCode = 85;}

	    	else if (downCode==998){IchiMoji="へ";tapUpCode = 69;}
	    	else if (downCode==999){IchiMoji="ほ";tapUpCode = 79;}

	    }
	    else if (upCode==82)
	    {

	    	if (downCode==65){IchiMoji="ら";}
	    	else if (downCode==69){IchiMoji="れ";}
	    	else if (downCode==73){IchiMoji="り";}
	    	else if (downCode==79){IchiMoji="ろ";}
	    	else if (downCode==85){IchiMoji="る";}

	    	else if (downCode==997)
	    	{IchiMoji="る";tapUpCode = 85;}

	    	else if (downCode==998){IchiMoji="れ";tapUpCode = 69;}
	    	else if (downCode==999){IchiMoji="ろ";tapUpCode = 79;}

	    }
	    else if (upCode==89)
	    {
	    	if (downCode==65){IchiMoji="や";}
	    	else if (downCode==79){IchiMoji="よ";}
	    	else if (downCode==85){IchiMoji="ゆ";}

			else if (downCode==997)
	    	{tapUpCode = 85;IchiMoji="ゆ";}

	    	else if (downCode==999){IchiMoji="よ";tapUpCode = 79;}

	    }

	    else if (upCode==73&&downCode==997)
	    {tapUpCode = 85; IchiMoji="う";}


		return IchiMoji;

	}




	/**
	 * Draws a line from the down point to just below the bottom-right of row 3 in column 4. Screen
	 * y grows downward, so a point below that line gives "N" and any other point gives "M".
	 */
	private String isDistinguishFlick_M_N(int newX, int newY) {
		int endX  = sideCellWidth_addLine+cellWidth_addLine*3;
		int endY  = upperMargin+cellHeight_addLine*3 + cellHeight_addLine/12;
		int startX = downX;
		int startY = downY;
		float inclination = (float)(endY-startY)/(endX-startX);
		int checkPoint = (int)(startY+(newX-startX)*inclination);
		if(newY>checkPoint){return "N";}else{return "M";}
	}


	/**
	 * True when newX is left of x but right of the line from (x,y) to a fixed point near the
	 * column 3/4 boundary at the bottom of row 4.
	 */
	private boolean isThroughPartOf_OE_DOEorDE(int x, int y, int newX, int newY) {
		int endX  = sideCellWidth_addLine+cellWidth_addLine*2+cellWidth_addLine/9;
		int endY  = upperMargin+cellHeight_addLine*4;
		float inclination = (float)(x-endX)/(endY-y);
		int checkPoint = x-(int)((newY-y)*inclination);
		if(newX<x&&newX>checkPoint){return true;}else{return false;}
	}
	/**
	 * Same line test, with the end point a tenth of a cell left of that boundary. Only
	 * right-of-line is checked.
	 */
	private boolean isThroughPartOf_OE(int x, int y, int newX, int newY) {
		int endX  = sideCellWidth_addLine+cellWidth_addLine*2-cellWidth_addLine/10;
		int endY  = upperMargin+cellHeight_addLine*4;
		float inclination = (float)(x-endX)/(endY-y);
		int checkPoint = x-(int)((newY-y)*inclination);
		if(newX>checkPoint){return true;}else{return false;}
	}
	/**
	 * The line runs from (x,y) to the left grid edge at the bottom of row 1. At newY equal to y
	 * the limit is x, and at the end row it is sideCellWidth_addLine. True when newX is left of
	 * the line.
	 */
	private boolean isThroughPartOf_AY(int x, int y, int newX, int newY) {
		int endX  = sideCellWidth_addLine;
		int endY  = upperMargin+cellHeight_addLine;
		float inclination = (float)(x-endX)/(endY-y);
		int checkPoint = (x-endX)-(int)((newY-y)*inclination);
		if(newX<endX+checkPoint){return true;}else{return false;}
	}

	/**
	 * Same as isThroughPartOf_AY, but the end point lies halfway down row 3.
	 */
	private boolean isThroughPartOf_YI(int x, int y, int newX, int newY) {
		int endX  = sideCellWidth_addLine;
		int endY  = upperMargin+cellHeight_addLine*2+cellHeight_addLine*50/100;
		float inclination = (float)(x-endX)/(endY-y);
		int checkPoint = (x-endX)-(int)((newY-y)*inclination);
		if(newX<endX+checkPoint){return true;}else{return false;}
	}




	/**
	 * Boundary x is sideCellWidth_addLine + y*key_secondWidth/(3*Key_Height) + Key_Height/8. A
	 * point on or left of it counts.
	 */
	private boolean isThroughPartOf_Y_A_fromN(int x, int y) {
		float inclination = Arte.key_secondWidth/(float)(Arte.Key_Height*3);
		int checkPoint = (int)(y*inclination+Arte.Key_Height/8);
		if(x<=checkPoint+sideCellWidth_addLine){return true;}else{return false;}
	}
	/**
	 * Same form as isThroughPartOf_Y_A_fromN, with a steeper slope over two key heights.
	 */
	private boolean isThroughPartOf_Y_A_fromM(int x, int y) {
		float inclination = Arte.key_secondWidth/(Arte.Key_Height*2f);
		int checkPoint = (int)(y*inclination+Arte.Key_Height/8);
		if(x<=checkPoint+sideCellWidth_addLine){return true;}else{return false;}
	}
	/**
	 * Slope over 1.7 key heights and no Key_Height/8 offset.
	 */
	private boolean isThroughPartOf_Y_A_fromR(int x, int y) {
		float inclination = Arte.key_secondWidth/(Arte.Key_Height*1.7f);
		int checkPoint = (int)(y*inclination);
		if(x<=checkPoint+sideCellWidth_addLine){return true;}else{return false;}
	}
	/**
	 * Boundary starts one key height down, offset by a third of a cell.
	 */
	private boolean isThroughPartOf_Y_A_fromT(int x, int y) {
		float inclination = Arte.key_secondWidth/(float)Arte.Key_Height;
		int checkPoint = (int)((y-Arte.Key_Height)*inclination+cellWidth_addLine/3);
		if(x<=checkPoint+sideCellWidth_addLine){return true;}else{return false;}
	}
	/**
	 * Like isThroughPartOf_Y_A_fromT, with a slope 1.5 times as steep.
	 */
	private boolean isThroughPartOf_Y_A_fromD(int x, int y) {
		float inclination = Arte.key_secondWidth*1.5f/Arte.Key_Height;
		int checkPoint = (int)((y-Arte.Key_Height)*inclination+cellWidth_addLine/3);
		if(x<=checkPoint+sideCellWidth_addLine){return true;}else{return false;}
	}



	/**
	 * True when newX is left of the line from (x,y) to (key_firstWidth,
	 * Key_Height+key_VerticalGap).
	 */
	private boolean isThroughPartOf_Y_A(int x, int y, int newX, int newY) {
		float inclination = (float)(x-Arte.key_firstWidth)/(y-(Arte.Key_Height+Arte.key_VerticalGap));
		int checkPoint = (int)((newY-(Arte.Key_Height+Arte.key_VerticalGap))*inclination);
		if(newX<Arte.key_firstWidth+checkPoint){return true;}else{return false;}
	}

	/**
	 * Same as isThroughPartOf_Y_A, with the end point one key height lower.
	 */
	private boolean isThroughPartOf_I_Y(int x, int y, int newX, int newY) {
		float inclination = (float)(x-Arte.key_firstWidth)/(y-(Arte.Key_Height*2f+Arte.key_VerticalGap));
		int checkPoint = (int)((newY-(Arte.Key_Height*2f+Arte.key_VerticalGap))*inclination);
		if(newX<Arte.key_firstWidth+checkPoint){return true;}else{return false;}
	}

	//checks whether the point lies in one of the cut-off corners of the cell
	private boolean isThroughPartOfRect(int column, int row, int newX, int newY) {
		// Each corner is a right triangle with legs of a quarter of the cell height, used on both
		// axes. With a height of 100 the leg is 25, so a point (5,5) from the upper-left corner
		// counts (5<20) and (15,15) does not.
		int distance    = this.cellHeight_addLine *25/100;
		int startX      = sideCellWidth_addLine+   cellWidth_addLine*(column-2);
		int startY      = this.upperMargin+  cellHeight_addLine*(row-1);
		int startX_altr = sideCellWidth_addLine+   cellWidth_addLine*(column-2);
		int endY        = this.upperMargin+  cellHeight_addLine*(row);
		int endX        = sideCellWidth_addLine+   cellWidth_addLine*(column-1);
		int diffY       = startY;
		int endX_altr   = sideCellWidth_addLine+   cellWidth_addLine*(column-1);
		int diffY_altr  = startY+  cellHeight_addLine;
		//upper left
		if(      newY<startY+distance&&newX< startX+distance){
			if(            newX< startX+(distance-(newY-startY))){return true;}
		}
		//lower left
		else if( newY>endY -distance&&newX< startX_altr +distance){
			if(            newX< startX_altr +(distance-(endY-newY))){return true;}
		}
		//upper right
		else if( newY<diffY+   distance&&newX> endX-distance){
			if(           newX>endX   -(distance-(newY-diffY))){return true;}
		}
		//lower right
		else if( newY>diffY_altr -distance&&newX> endX_altr   -distance){
			if(            newX> endX_altr   -(distance-(diffY_altr-newY))){return true;}
		}
		return false;
	}

	/**
	 * The result depends only on x and y. It is true below row 4 and left of the second key's
	 * right edge. Otherwise it is true only in row 4 and between the second key's right edge and
	 * one key width further.
	 */
	private boolean isThroughPart_for_question(int x, int y, int newX, int newY) {
		int cellHeight = Arte.Key_Height ;
		int fistX      = Arte.key_firstWidth
		+ Arte.key_spacerWidth;
		int width      = Arte.key_secondWidth;
		int keyHeight  = Arte.key_VerticalGap;
		if(newX>=fistX){
			int endX = fistX+width;
		}
		if(y<=cellHeight*4||x>=fistX+width){
			if(y> cellHeight*3&&x>fistX+width&&x<width*2+fistX){return true;}
			else {return false;}
		}
		return true;
	}

	//行の中央のY座標を求める
	private int tapPontTo_midYpoint(int makeOptionPaneRow) {
		// With upperMargin 10 and a cell height of 100, row 2 gives 10+200-50=160.
		return upperMargin+cellHeight_addLine*makeOptionPaneRow-cellHeight_addLine/2;
	}

	/**
	 * Row 0 is at or above the margin. With margin 10 and height 100, y 250 gives 240/100+1=3, and
	 * y 110 gives 2, so a boundary line belongs to the lower row.
	 */
	private int solveRow(int downY) {
		int row = 0;
		if(downY<=upperMargin){row = 0;}
		else{
			int moreUpperMrgin = downY-upperMargin;
			row =moreUpperMrgin/cellHeight_addLine + 1;
		}
		return row;
	}
	/**
	 * With a side width of 50 and a cell width of 100, x 20→1, 120→2, 200→3, 260→4 and 350→5. The
	 * default of 3 covers the middle cell.
	 */
	private int solveColumn(int downX) {
		int column = 3;
		if(     downX< sideCellWidth_addLine){column = 1;}
		else if(downX< sideCellWidth_addLine+cellWidth_addLine){column = 2;}
		else if(downX>= sideCellWidth_addLine+cellWidth_addLine*2){
			if(     downX<sideCellWidth_addLine+cellWidth_addLine*3){column = 4;}
			else {column = 5;}
		}
		return column;
	}


}
