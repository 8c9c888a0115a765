/*
 * Draws a gradient highlight over the touched key cell on a five-column grid. Both drawTapRect
 * variants store the cell's rectangle in rectTopX through rectEndY. The MotionEvent variant also
 * turns Arte.isRectDraw on for down and move and off for up and cancel, and paintDrawUiCanvas
 * fills the rectangle while that flag is on. Cell sizes are copied from Arte by setCellHeight_etc,
 * which painting and the coordinate variant call but the MotionEvent variant does not, so that
 * variant uses the sizes from the last such call.
 */
package com.dornetro.mozc.arte;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

public class ArteUiDrawCanvas extends View {

	Paint paintT;
	int dw;

	Paint paint_mid = new Paint();

	private Shader s_hanten;
	int gc1;
	int gc2;
	private int grBigin;
	private int grLast;

	int selectRect = 110;

	boolean landscape = false;

	private int cellHeight = 0;

	private int sideCellWidth = 0;
	private int cellWidth = 0;

	int bottomRectHeight = 80;

	private int upperMargin = 0;

	private int rectTopX = 0, rectTopY = 0, rectEndX = 0, rectEndY = 0;

	static final int SIDECOLOR_GRAY = 0;
	static final int SIDECOLOR_AO = 1;
	static final int SIDECOLOR_KI = 2;
	static final int SIDECOLOR_SAKURA = 3;
	static final int SIDECOLOR_AZUKI = 4;

	int sideColor = 3;


	int jeMode = 0;


	int gc3 = 0;
	int gPercent = 20;
	int r = 0, g = 0, b = 0;
	int r2 = 0, g2 = 0, b2 = 0;

	Paint paint;
	Typeface typeface_Nove801;

	public ArteUiDrawCanvas(Context context) {
		super(context);

	}

	public static final int KANA = 0;
	public static final int L_ENG = 1;
	public static final int SUJI = 2;
	public static final int KIGO = 3;
	public static final int MARK = 4;
	public static final int KAKKO = 5;  //カッコ　("")  [] {}
	public static final int KIGO2 = 6;
	public static final int PURCHASE = 7;
	public static final int FUNC_SELECTION = 8;
	public static final int S_ENG = 10;

	private void setCellHeight_etc(){
		//カーソル用矩形の描画サイズ取得
		cellHeight = Arte.Key_Height;
		sideCellWidth = Arte.key_firstWidth;
		cellWidth = Arte.key_secondWidth;

		upperMargin = Arte.key_VerticalGap;

	}

	public void paintDrawUiCanvas(Canvas canvas) {
		setCellHeight_etc();

		Paint paint = new Paint();
		Paint paint4 = new Paint();



		if (selectRect == 11) {

				r = 220;
				g = 220;
				b = 220;
				grBigin = Color.rgb(220, 220, 220);
				grLast = Color.rgb(r - 0, g - 0, b - 0);
				paint_mid.setColor(Color.argb(40, 255, 255, 255));

		}

		if (Arte.isRectDraw) {

			// The gradient runs from the top to the bottom of the rectangle between two
			// translucent blues, clamped outside that span.
			s_hanten = new LinearGradient(rectTopX, rectTopY, rectTopX, rectEndY, Color.argb(200,10,100,255), Color.argb(200,0,150,255), Shader.TileMode.CLAMP);

				paint.setShader(s_hanten);
				canvas.drawRect(new Rect(rectTopX, rectTopY, rectEndX, rectEndY), paint);

		}

	}

	/**
	 * Events with more than one pointer are ignored entirely, so the flag and the rectangle keep
	 * their previous values.
	 */
	public void drawTapRect(int new_column, int new_row, MotionEvent motionEvent) {

		int pointerCount = motionEvent.getPointerCount();
		if(pointerCount > 1) return;

		row = new_row;
		column = new_column;

		int action = motionEvent.getActionMasked();
			switch (action) {
				case MotionEvent.ACTION_DOWN:
				Arte.isRectDraw = true;
					break;
				case MotionEvent.ACTION_POINTER_DOWN:
					Arte.isRectDraw = true;
					break;
				case MotionEvent.ACTION_MOVE:
					Arte.isRectDraw = true;
					break;
				case MotionEvent.ACTION_UP:
					Arte.isRectDraw = false;
					break;
				case MotionEvent.ACTION_POINTER_UP:
					Arte.isRectDraw = false;
					break;
				case MotionEvent.ACTION_CANCEL:
					Arte.isRectDraw = false;
					break;
			}

		// Rows above 4 keep the previous rectangle, although the flag has already been set above.
		if(row > 4) return;

		// Columns 1 and 5 are side cells sideCellWidth wide, and columns 2 to 4 are cellWidth
		// wide. With side 60 and cell 100, column 3 spans x 160 to 260 and column 5 spans 360 to
		// 420.
		if(column == 1){
			rectTopX = 0;
			rectEndX = sideCellWidth;
		}
		else if(column < 5){
			rectTopX = sideCellWidth + ((column - 2) * cellWidth);
			rectEndX = sideCellWidth + ((column-2) * cellWidth) + cellWidth;
		}
		else if(column == 5){
			rectTopX = sideCellWidth + (3 * cellWidth);
			rectEndX = sideCellWidth + (3 * cellWidth) + sideCellWidth;
		}


		// Row 1 starts at upperMargin, so row 0 yields a rectangle one cell above the grid.
		rectTopY = upperMargin + ((row - 1) * cellHeight);
		rectEndY = rectTopY + cellHeight;



	}

	int row;
	int column;

	public void drawTapRect(float fx, float fy) {

		setCellHeight_etc();

		find_column_row((int)fx, (int)fy);

		if(row > 4) return;


		if(column == 1){
		 		rectTopX = 0;
				rectEndX = sideCellWidth;
		}
		else if(column < 5){
			rectTopX = sideCellWidth + ((column - 2) * cellWidth);
			rectEndX = sideCellWidth + ((column-2) * cellWidth) + cellWidth;
		}
		else if(column == 5){
			rectTopX = sideCellWidth + (3 * cellWidth);
			rectEndX = sideCellWidth + (3 * cellWidth) + sideCellWidth;
		}

		rectTopY = upperMargin + ((row - 1) * cellHeight);
		rectEndY = rectTopY + cellHeight;

	}
	/**
	 * Maps a point to a 1-based cell. With side 60 and cell 100, fx 250 falls in column 3 (250 ≤
	 * 260), and anything past 360 is column 5.
	 */
	private void find_column_row(int fx, int fy) {

		if(fx <= sideCellWidth) column = 1;
		else if(fx <= sideCellWidth + cellWidth) column = 2;
		else if(fx <= sideCellWidth + (cellWidth * 2)) column = 3;
		else if(fx <= sideCellWidth + (cellWidth * 3))column = 4;
		else  column = 5;


		row = solveRow(fy);
		// fy of 0 or less forces row 0, while solveRow already returns 0 for any fy above
		// upperMargin.
		if (fy <= 0) row = 0;
		return;
	}

	/**
	 * Example: upperMargin 10, cellHeight 80 and fy 170 give (170 - 10) / 80 = 2, so row 3. A
	 * cellHeight of 0 would divide by zero.
	 */
	private int solveRow(int fy) {

		int row_0index;
		if(fy < upperMargin) return 0;
		else row_0index = (fy - upperMargin) / cellHeight;
		return row_0index + 1;

	}
}
