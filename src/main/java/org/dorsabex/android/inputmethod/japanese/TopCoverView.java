/*
 * Draws a translucent frame over the keyboard area: a white fill below the button strip, a blue
 * border, corner brackets, bars at the edge midpoints and an inner outline. The frame spans the
 * full screen width unless Arte.keyboardAsideOnLeft or keyboardAsideOnRight is set. In that case
 * its edges come from the aside width and currentSpan, and are then shifted or stretched by the X
 * drag offset. Its bottom is the button-plus-input height adjusted by the Y drag offset. Only some
 * setters call invalidate, so the others must be set before one that redraws.
 */
package org.dorsabex.android.inputmethod.japanese;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.dornetro.mozc.arte.Arte;

public class TopCoverView extends View {
	int canvasWidth = 0;

	Resources res = getResources();
	/**
	 * Screen width read once at construction and used for the right-aside layout; onDraw rereads
	 * the width into screenW on each draw for clamping.
	 */
	float maxHaba = res.getDisplayMetrics().widthPixels;
	
	Paint paint = new Paint();
	RectF rectAll = new RectF();
	RectF rectBer = new RectF();

	float oldCurrentSpan = 0;
	
	float moveRightSpan_X = 0;
	float moveUpSpan_Y = 0;
	float currentSpan = 0;
    float buttonFrameHeight = 0;
    float buttonFrame_plus_inputFrameHeight = 0;
    
	/**
	 * Both values come from setIhIw: 0 and 0 select moving the whole cover, while -1 or 1 select
	 * which edge the drag offsets act on.
	 */
	int verticalAlign;
	int horizontalAlign;
	int allMarginGoukei = 0;
	int keyboardHaba_aSide = 0;
	/**
	 * Once this is false, resize mode clears moveRightSpan_X on the next draw.
	 */
	boolean isOnMove = false;

	public TopCoverView(Context context) {
		super(context);
		setWillNotDraw(false);

	}

	public TopCoverView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);

	}

	public TopCoverView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setWillNotDraw(false);
	}

	public void setKeyboardCenterFameWidth(int w) {
		this.canvasWidth = w;

	}

	@Override
	public void onDraw(Canvas canvas) {
        Log.d("SSS", "ーーーーーーーーーーーーーーーーーーーーーーーーーーーーーー");
        Log.d("SSS", "a トップカバー　★onDraw  isOnMove?= " + isOnMove );

		super.onDraw(canvas);
		int screenW = res.getDisplayMetrics().widthPixels;

		float W = 0;

		float left = 0;
		float top = 0;
		float right = 0;

		
		// With neither aside flag set, the cover spans the full current screen width.
		if ( ! (Arte.keyboardAsideOnLeft || Arte.keyboardAsideOnRight) ) {
			Log.d("SSS", "トップカバー　全幅！");

			left = 0;
			right = screenW;
			
		}else {
			if ( ! isOnMove) {
				oldCurrentSpan = currentSpan;
			}
			
			if ( Arte.keyboardAsideOnLeft ) {
				left  = currentSpan;
				right = keyboardHaba_aSide+currentSpan;

			}else 
			if ( Arte.keyboardAsideOnRight ) {
				// The right aside is measured back from maxHaba: with maxHaba 1080, aside width
				// 700 and currentSpan 50, left is 330 and right is 1030.
				W = maxHaba-keyboardHaba_aSide;
				left = W-currentSpan;
				right = maxHaba-currentSpan;
				
			}

			// In a whole-frame move both edges shift by the X offset, and clamping at either
			// screen edge keeps the width at canvasWidth: with canvasWidth 600 and right 1100 on a
			// 1080 screen, the cover spans 480 to 1080.
			if ( verticalAlign == 0 && horizontalAlign == 0 ) {
					left += moveRightSpan_X;
					right += moveRightSpan_X;
				if (left < 0) {
					left = 0;
					right = canvasWidth;
				}
				if (right > screenW) {
					right = screenW;
					left = right - canvasWidth;
				}
			}else {
				// In resize mode, once the drag ends the stored X offset is cleared, so later
				// draws start from the unshifted edges.
				if (! isOnMove) {
					moveRightSpan_X = 0;
				}

				// A value of -1 drags only the left edge, clamped at 0; a value of 1 drags only
				// the right edge, clamped at the screen width.
				if ( horizontalAlign == -1 ) {
					left += moveRightSpan_X;
					if (left < 0) {
						left = 0;
					}
				}
				
				if ( horizontalAlign == 1 ) {
					right += moveRightSpan_X;
					
					if ( right > screenW ) {
						right = screenW;
					}					
				}
			}
			
		}

		float rectHeight = buttonFrame_plus_inputFrameHeight;

		Log.d("SSS", "トップカバー　ih  = " + verticalAlign);

		Log.d("SSS", "a トップカバー　前rectHeight  = " + rectHeight);
		// For the bottom edge, -1 adds the Y offset and 1 subtracts it: a base of 800 with offset
		// 40 gives 840 or 760, and 0 keeps 800.
		if (verticalAlign == -1) {
			rectHeight = buttonFrame_plus_inputFrameHeight + moveUpSpan_Y;
		}
		if (verticalAlign == 1) {
			rectHeight = buttonFrame_plus_inputFrameHeight + moveUpSpan_Y*-1;
		}

		Log.d("SSS", "a トップカバー　buttonFrame_plus_inputFrameHeight  = " + buttonFrame_plus_inputFrameHeight);
		Log.d("SSS", "a トップカバー　moveUpSpan_Y  = " + moveUpSpan_Y);
		Log.d("SSS", "a トップカバー　後rectHeight  = " + rectHeight);
		paint.setColor(Color.argb(220, 255, 255, 255));
		paint.setStyle(Paint.Style.FILL);

		// The fill starts below the button strip, but the border drawn next starts at the top;
		// both are inset by 2 px.
		rectAll.set(left+2, top+buttonFrameHeight+2, right-2, rectHeight-2);
		canvas.drawRect(rectAll, paint);


		paint.setColor(Color.argb(140, 61, 153, 255));
		paint.setStrokeWidth(4);
		paint.setStyle(Paint.Style.STROKE);
		rectBer.set(left+2, top, right-2, rectHeight-2);
		canvas.drawRect(rectBer, paint);
		
		// Brackets sit 70 px inside each corner. Each horizontal stroke overshoots the corner by 9
		// px and each vertical stroke starts 9 px past it, which is half the 18 px stroke width,
		// so the strokes join without a notch.
		float moveAsiato_X = 9;
		float moveAsiato_Y = moveAsiato_X;
		
		paint.setStrokeWidth(18);
		paint.setColor(Color.argb(200, 61, 153, 255));
		paint.setStyle(Paint.Style.STROKE);

		canvas.drawLine(
				left + 70 - moveAsiato_X,
				top + buttonFrameHeight + 70,
				left + 66 + 70,
				top + buttonFrameHeight + 70,
				paint);

		canvas.drawLine(
				left + 70,
				top + buttonFrameHeight + 70 + moveAsiato_Y,
				left + 70,
				top + buttonFrameHeight + 70 + 66,
				paint);

		canvas.drawLine(right - 66 - 70 ,
				top + buttonFrameHeight + 70,
				right + moveAsiato_X - 70,
				top + buttonFrameHeight + 70,
				paint);

		canvas.drawLine(
				right - 70,
				top + buttonFrameHeight + 70 + moveAsiato_Y,
				right - 70,
				top + buttonFrameHeight + 70 + 66,
				paint);

		canvas.drawLine(	
				left + 70 - moveAsiato_X,
				top + rectHeight - 70,
				left + 66 + 70,
				top + rectHeight - 70,
				paint);

		canvas.drawLine(
				left + 70,
				top + rectHeight - 66 - 70,
				left + 70,
				top + rectHeight - 70 - moveAsiato_Y,
				paint);

		canvas.drawLine(
				right - 66 - 70,
				top + rectHeight - 70,
				right + moveAsiato_X - 70,
				top + rectHeight - 70,
				paint);
		
		canvas.drawLine(
				right - 70,
				top + rectHeight - 66 - 70,
				right - 70,
				top + rectHeight - 70 - moveAsiato_Y,
				paint);
		
		float top_bar_midX = left + (float) ((right - left) * 0.5);
		canvas.drawLine(
				top_bar_midX - 42,
				top + buttonFrameHeight + 70,
				top_bar_midX + 42,
				top + buttonFrameHeight + 70,
				paint);

		canvas.drawLine(
				top_bar_midX - 42,
				top + rectHeight - 70,
				top_bar_midX + 42,
				top + rectHeight - 70,
				paint);
		
		// Vertical centre of the filled area, between the button strip and the bottom edge, used
		// for the side bars.
		float yoko_bar_midY = buttonFrameHeight + (float) ((rectHeight - buttonFrameHeight) * 0.5);

		canvas.drawLine(
				left + 70,
				yoko_bar_midY - 40,
				left + 70,
				yoko_bar_midY + 40,
				paint);

		canvas.drawLine(
				right - 70,
				yoko_bar_midY - 40,
				right - 70,
				yoko_bar_midY + 40,
				paint);

		// The style is still STROKE, so this faint rectangle is an outline through the bracket
		// corners.
		paint.setStrokeWidth(10);
		paint.setColor(Color.argb(30, 61, 153, 255));

		rectAll.set(left + 70, top + buttonFrameHeight + 70,
				right - 70, top + rectHeight - 70);

		canvas.drawRect(rectAll, paint);
		
		
	}

	public void setMovingWidthSpan(float mx) {
		Log.d("XXX", "a あたい入れ　setMovingWidthSpan  = " + mx);
		moveRightSpan_X = mx;

		

		invalidate();

	}

	public void setMovingHeightSpan(float my) {
		Log.d("VVV", "＝＝＝＝ a あたい入れ　setMovingHeightSpan  = " + my);

			moveUpSpan_Y = my;

		invalidate();

	}

	public void setCurrentSpan(float val) {
		Log.d("XXX", " a あたい入れ　seCurrentSpan＝　" + val);
		currentSpan = val;
		invalidate();

	}

	public void setButtonFrameHeight(float val) {
		buttonFrameHeight = val;
	}

	public void setButtonFrame_plus_InputFrameHeight(float val) {
		Log.d("VVV", "a >>> あたい入れ　buttonFrame_plus_inputFrameHeight  = " + val);
		buttonFrame_plus_inputFrameHeight = val;
		invalidate();
	}

	/**
	 * Stores the pair that onDraw reads, without redrawing.
	 */
	public void setIhIw(int ih, int iw) {
		Log.d("SSS", "a あたい入れ　setIh  = " + ih);
		verticalAlign = ih;
		horizontalAlign = iw;
	}


	public void setAllMarginGoukei(int val) {
		this.allMarginGoukei = val;
	}
	
	public void setYosetaKeyboardHaba(int val) {
		Log.d("XXX", "a あたい入れ　setYosetaKeyboardHaba  = " + val);
		keyboardHaba_aSide = val;
	}

	public void setIsOnMove(boolean val) {
		this.isOnMove = val;
	}
}
