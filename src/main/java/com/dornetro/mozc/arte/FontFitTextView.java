/*
 * Shrinks a TextView's font after each layout until its text fits the view's width on one line,
 * one pixel at a time, never below MIN_TEXT_SIZE pixels.
 */
package com.dornetro.mozc.arte;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class FontFitTextView extends TextView {

    public FontFitTextView(Context context) {
        super(context);
    }
    
    public FontFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        this.resize();
    }

	private static final float MIN_TEXT_SIZE = 10;

    private void resize() {

        // A separate Paint measures candidate sizes, so the view changes only once the final size
        // is known.
        Paint paint = new Paint();

        int totalWidth = getWidth();
        float textSize = getTextSize();

        paint.setTextSize(textSize);
        float textWidth = paint.measureText(getText().toString()); 

        // Example: width 200 and text 260 wide at 30px; the size drops to 29, 28 and so on until
        // the width is 200 or less, or the floor is hit.
        while(totalWidth < textWidth ) {
            if(MIN_TEXT_SIZE >= textSize) {
                textSize = MIN_TEXT_SIZE;
                break;
            }

            --textSize;
            paint.setTextSize(textSize);
            textWidth = paint.measureText(getText().toString());
        }

        // Pixels match the unit of getTextSize, so no density conversion happens.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }
    
}
