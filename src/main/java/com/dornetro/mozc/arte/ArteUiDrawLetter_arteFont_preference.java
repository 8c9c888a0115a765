/*
 * Draws the letter labels of the romaji-input keyboard onto a Canvas. The constructor loads
 * typefaces from the assets of the running service or settings activity and picks colors from
 * Arte.skinType. It derives cell sizes from Arte.virtualWidth and Arte.virtualHeight, then
 * computes a percentage scale. It publishes that scale to Arte.fontScale, together with the panel
 * side lengths and orientation. paintDrawUiLetter then places each label: isCurrentX and
 * isCurrentY give the cell position, fontSizeScale gives the size, and font metrics center the
 * glyph vertically. The Arte display and skin fields must be set before construction, because all
 * sizes are computed once there.
 */
package com.dornetro.mozc.arte;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;

import org.dorsabex.android.inputmethod.japanese.MozcService;
import org.dorsabex.android.inputmethod.japanese.preference.MozcProxyActivity;

//ローマ字入力キーボードの文字描画クラス
public class ArteUiDrawLetter_arteFont_preference {
    /**
     * Only Nove802 and Roboto are loaded, in the constructor; both stay null when neither
     * MozcService nor MozcProxyActivity has an instance.
     */
    Typeface typeface_Nove802;
    Typeface typeface_Nove105_kaisetu;
    Typeface typeface_Roboto;
    Typeface Roboto_Light;
    Typeface typeface_TT0851;

    public static final int DRAW_FLAT = 3; //フラットデザイン用
    public static final int DRAW_MATERIAL = 2; //マテリアルデザイン用
    public static final int DRAW_CELL = 1; //セルデザイン用

    public final int META_DRAW_MIXTURE=0;

    public final int META_DRAW_ALL_CELL=10;
    public final int META_DRAW_ALL_MATERIAL=20;
    public final int META_DRAW_ALL_FLAT=30;

    /**
     * paintDrawUiLetter draws only when jeMode equals KANA, and jeMode starts at 0, which is KANA.
     */
    public static final int KANA=0;
    public static final int L_ENG=1;
    public static final int SUJI=2;
    public static final int KIGO=3;
    public static final int MARK=4;
    public static final int KAKKO=5;
    public static final int KIGO2=6;
    public static final int S_ENG=10;//small

    static boolean landscape;

    int tanpen=0;//画面の短辺

    Paint textPaint;
    /**
     * mainfontSize is overwritten with 33 at the start of each paintDrawUiLetter call, so this
     * initial value is not what drawing uses.
     */
    float mainfontSize=36.3f;
    float subfontSize=19;
    float subShiftfontSize=18.4f;

    /**
     * Percentage applied by fontSizeScale; 100 corresponds to a virtual keyboard 480 units wide.
     */
    float scale=100;//表示スケール
    float scale_by_CellHeight=100;
    /**
     * Scratch value, reassigned by measureText before every drawText in paintDrawUiLetter.
     */
    float textWidth=0;
    float scaleCoefficient=1.0f;

    /**
     * Set by setCellHeight_etc and read by isCurrentX and isCurrentY to place letters.
     */
    private int cellHeight;
    private int cellWidth;
    private int sideCellWidth;

    int jeMode=0;
    private int upperMargin;

    private int indicate_color_on=0;
    private int indicate_color_off=0;
    protected int sideColor=0;//サイドキー帯の色
    static final int SIDECOLOR_GRAY=0;
    static final int SIDECOLOR_AO=1;
    static final int SIDECOLOR_KI=2;
    static final int SIDECOLOR_SAKURA=3;
    static final int SIDECOLOR_AZUKI=4;
    /**
     * Used both as the side letter color for some skins and as the text color for skins outside
     * the material light group.
     */
    private int neoWhite=Color.argb(255,240,240,240);
    private int neoBlack;
    private int neoBlack_thin;
    private int sideLetter_Color;
    private int english_blue;
    private int flicLetterColor;

    public ArteUiDrawLetter_arteFont_preference() {
        // Prefers the input method service's context and falls back to the settings activity's;
        // either one supplies the asset manager for the font files.
        if (MozcService.getInstance()!= null) {
            Context clacContext = MozcService.getInstance().getApplicationContext();
            typeface_Roboto  = Typeface.createFromAsset(clacContext.getAssets(), "Roboto-Regular.ttf");
            typeface_Nove802 = Typeface.createFromAsset(clacContext.getAssets(), "Novecentowide-Medium802.otf");
        } else if (MozcProxyActivity.getInstance()!= null) {
            Context clacContext = MozcProxyActivity.getInstance().getApplicationContext();
            typeface_Roboto  = Typeface.createFromAsset(clacContext.getAssets(), "Roboto-Regular.ttf");
            typeface_Nove802 = Typeface.createFromAsset(clacContext.getAssets(), "Novecentowide-Medium802.otf");
        }
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        setUiLetterColor();
        textPaint.setTypeface(typeface_Roboto);

        // Cell sizes must exist before the scale is computed, because scale_by_CellHeight divides
        // by cellHeight.
        setCellHeight_etc();

        final int height;
        // The shorter display side becomes tanpen and the longer one becomes height; equal sides
        // take the else branch, so a square display counts as landscape.
        if (Arte.realDisplayWidth < Arte.realDisplayHeight) {
            tanpen = Arte.realDisplayWidth;
            height = Arte.realDisplayHeight;
            Arte.landscape=false;
        } else {
            tanpen = Arte.realDisplayHeight;
            height = Arte.realDisplayWidth;
            Arte.landscape=true;
        }

        Arte.tanpenPanelWidth = tanpen;
        Arte.tyouhenPanelWidth = height;

        // Example: virtualWidth 1080 gives scale 225.
        scale = (Arte.virtualWidth*100) / (480.0f);
        // The divisor is the cell height expected for this width; with virtualHeight 480,
        // cellHeight is 120 against 1080*0.12685186 ≈ 137, a ratio of about 0.876.
        scale_by_CellHeight = cellHeight / ((Arte.virtualWidth) * 0.12685186f);

        // The height check can only shrink the scale: a ratio of 1 or more keeps the width-based
        // value, a smaller one multiplies it, giving about 197 in the example above.
        if (scale_by_CellHeight>=1) {
            scale = scale;
        } else {
            scale = scale*scale_by_CellHeight;
        }
        Arte.fontScale = scale;//キーボードスケール保存

        // The returned size is discarded, so this call leaves the paint unchanged.
        fontSizeScale(36.1f, scale);
    }

    public void setCellHeight_etc() {
        // Integer division, so the four rows can fall up to 3 px short of virtualHeight.
        cellHeight = Arte.virtualHeight / 4;
        // The widths add up to the full width, 2*0.173 + 3*0.218 = 1.0: one side cell at each end
        // and three middle cells. The casts truncate, so width 1080 gives 186 and 235, leaving 3
        // px unused.
        sideCellWidth = (int) ((Arte.virtualWidth *0.173f   ));
        cellWidth = (int) (Arte.virtualWidth * 0.218f);

        upperMargin = (int) ((Arte.virtualHeight * 0.01f ));
    }

    protected void setUiLetterColor() {
        indicate_color_on = Color.argb(255,124,231,255);
        indicate_color_off = Color.argb(255,200,200,200);
        sideColor = SIDECOLOR_GRAY;//標準（灰色）

        // Arte.skinType must not be null here, since equals is called on it. Skins not listed keep
        // sideLetter_Color at its previous value, 0 on the first call.
        if(Arte.skinType.equals("BLUE_LIGHTGRAY")){
            sideLetter_Color=neoWhite;
        }else if(Arte.skinType.equals("LIGHTGRAY_AO")){
            sideLetter_Color=neoWhite;
        }else if(Arte.skinType.equals("LIGHTGRAY_KI")){
            indicate_color_on = Color.argb(255,0,145,255);
            indicate_color_off = Color.argb(220,165,165,165);
            sideLetter_Color = Color.argb(210,2,2,50);
        }
        else if(Arte.skinType.equals("LIGHTGRAY_SAKURA")){
            sideLetter_Color = Color.argb(230,40,26,73);
            indicate_color_on = Color.argb(255,0,145,255);
            indicate_color_off = Color.argb(220,165,165,165);
        }else if(Arte.skinType.equals("LIGHTGRAY_AKA")){
            sideLetter_Color=neoWhite;
        }

        neoBlack = Color.argb(255,3,20,35);
        neoBlack_thin = Color.argb(245,3,20,35);
        english_blue = Color.argb(255, 6,61,183);
        flicLetterColor = Color.argb(200,0,0,0);
    }

    private int lineWidth=0;//セル間の線幅

    //列番号(1〜5)から文字をセル中央に置くx座標
    protected float isCurrentX(int ki,float textWidth) {
        final float x;
        if (ki==1) {
            x = 0 + sideCellWidth - (sideCellWidth) / 2;
        } else if (ki<5) {
            x = 0 + sideCellWidth + (cellWidth+lineWidth) * (ki - 1) - (cellWidth ) / 2;
        } else if (ki==5) {
            x = 0 + sideCellWidth + (cellWidth+lineWidth) * (3 ) + lineWidth + (sideCellWidth) / 2 ;
        } else {
            x=0;
        }
        // The cast truncates to whole pixels before the value is returned as a float.
        return (int) (x - (textWidth) / 2.0f);
    }

    //行番号から文字のy座標の基準
    protected float isCurrentY(int gyou) {
        final float y;
        if (gyou == 5) {
            y = 0 + ( cellHeight+lineWidth) * 4 + upperMargin;
        } else {
            y = ( cellHeight+lineWidth) * gyou + upperMargin;
        }
        return y;
    }

    Paint.FontMetrics fontMetrics;

    public void paintDrawUiLetter(Canvas canvas){//アルテローマ字入力
        mainfontSize = 33;
        // The order is size, then metrics, then letterY, so the vertical centering matches the
        // size in force when the metrics are read.
        textPaint.setTextSize(fontSizeScale(30f, scale));

        fontMetrics = textPaint.getFontMetrics();
        // Moves up half a cell from the row's bottom edge, then shifts by -(ascent+descent)/2 so
        // that the glyph's middle, not its baseline, sits at the cell center; cellHeight/2 is
        // integer division.
        float letterY = ((cellHeight / 2 * -1) + (fontMetrics.ascent + fontMetrics.descent) *-1.0f / 2.0f+0.1f);
        Log.d("ANL","アルテローマ字入力　Arte.skinType ="+Arte.skinType);

        if(Arte.skinType_material_light_group){
            Log.d("ANL","アルテローマ字入力 Arte.skinType_material_light_group)");
            textPaint.setColor(neoBlack);
        }
        else{
            Log.d("ANL","アルテローマ字入力 エルス");
            neoWhite = Color.argb(255,240,240,240);
            textPaint.setColor(neoWhite);
        }

        textPaint.setTypeface(typeface_Nove802);
        // "c" is drawn in Novecento at size 31 in column 1, row 1.
        if (jeMode==KANA){
            textPaint.setTextSize(fontSizeScale(mainfontSize-2, scale));
            textWidth = textPaint.measureText("c");
            canvas.drawText("c",isCurrentX(1,textWidth),letterY+isCurrentY(1)+0.7f, textPaint);
        }

        textPaint.setTypeface(typeface_Roboto);
        if (jeMode==KANA){
            // These metrics are read while the size is still 31 from the "c" step, before it
            // becomes 34 for the main letters.
            fontMetrics = textPaint.getFontMetrics();
            letterY = ((cellHeight / 2 * -1) + (fontMetrics.ascent + fontMetrics.descent) *-1.0f / 2.0f );

            // Main letters fill rows 1 to 4 across columns 2 to 4: A K H, Y S T, I N R, U E O.
            textPaint.setTextSize(fontSizeScale(34, scale));
            textWidth = textPaint.measureText("A");
            canvas.drawText("A",isCurrentX(2,textWidth),letterY+isCurrentY(1),textPaint);
            textWidth = textPaint.measureText("K");
            canvas.drawText("K",isCurrentX(3,textWidth),letterY+isCurrentY(1),textPaint);
            textWidth = textPaint.measureText("H");
            canvas.drawText("H",isCurrentX(4,textWidth),letterY+isCurrentY(1),textPaint);

            textWidth = textPaint.measureText("Y");
            canvas.drawText("Y",isCurrentX(2,textWidth),letterY+isCurrentY(2),textPaint);
            textWidth = textPaint.measureText("S");
            canvas.drawText("S",isCurrentX(3,textWidth),letterY+isCurrentY(2),textPaint);
            textWidth = textPaint.measureText("T");
            canvas.drawText("T",isCurrentX(4,textWidth),letterY+isCurrentY(2),textPaint);

            textWidth = textPaint.measureText("I");
            canvas.drawText("I",isCurrentX(2,textWidth),letterY+isCurrentY(3),textPaint);
            textWidth = textPaint.measureText("N");
            canvas.drawText("N",isCurrentX(3,textWidth),letterY+isCurrentY(3),textPaint);
            textWidth = textPaint.measureText("R");
            canvas.drawText("R",isCurrentX(4,textWidth),letterY+isCurrentY(3),textPaint);

            textWidth = textPaint.measureText("U");
            canvas.drawText("U",isCurrentX(2,textWidth),letterY+isCurrentY(4),textPaint);
            textWidth = textPaint.measureText("E");
            canvas.drawText("E",isCurrentX(3,textWidth),letterY+isCurrentY(4),textPaint);
            textWidth = textPaint.measureText("O");
            canvas.drawText("O",isCurrentX(4,textWidth),letterY+isCurrentY(4),textPaint);

            //フリック方向の小さい文字
            textPaint.setTextSize(fontSizeScale(subShiftfontSize-1, scale));
            // Size is subShiftfontSize-1, that is 17.4 before scaling, and the metrics are re-read
            // for it.
            fontMetrics = textPaint.getFontMetrics();
            letterY = ((cellHeight / 2 * -1) + (fontMetrics.ascent + fontMetrics.descent) *-1.0f / 2.0f+0.7f);
            textPaint.setColor(flicLetterColor);

            textWidth = textPaint.measureText("G");
            // cellWidth/5*2 uses integer division, so with cellWidth 235 the offset is 47*2 = 94
            // px right of the cell center; column 2 letters use the same offset to the left.
            canvas.drawText("G",isCurrentX(3,textWidth)+cellWidth/5*2,letterY+isCurrentY(1),textPaint);
            textWidth = textPaint.measureText("B");
            canvas.drawText("B",isCurrentX(4,textWidth)+cellWidth/5*2,letterY+isCurrentY(1),textPaint);
            textWidth = textPaint.measureText("Z");
            canvas.drawText("Z",isCurrentX(3,textWidth)+cellWidth/5*2,letterY+isCurrentY(2),textPaint);
            textWidth = textPaint.measureText("D");
            canvas.drawText("D",isCurrentX(4,textWidth)+cellWidth/5*2,letterY+isCurrentY(2),textPaint);

            textWidth = textPaint.measureText("C");
            canvas.drawText("C",isCurrentX(2,textWidth)-cellWidth/5*2,letterY+isCurrentY(1),textPaint);
            textWidth = textPaint.measureText("L");
            canvas.drawText("L",isCurrentX(2,textWidth)-cellWidth/5*2,letterY+isCurrentY(2),textPaint);
            textWidth = textPaint.measureText("Q");
            canvas.drawText("Q",isCurrentX(2,textWidth)-cellWidth/5*2,letterY+isCurrentY(3),textPaint);
            textWidth = textPaint.measureText("V");
            canvas.drawText("V",isCurrentX(2,textWidth)-cellWidth/5*2,letterY+isCurrentY(4),textPaint);

            textWidth = textPaint.measureText("-");
            canvas.drawText("-",isCurrentX(4,textWidth)+cellWidth/5*2,letterY+isCurrentY(4),textPaint);
            textWidth = textPaint.measureText("M");
            canvas.drawText("M",isCurrentX(3,textWidth)+cellWidth/5*2,letterY+isCurrentY(3),textPaint);
            textWidth = textPaint.measureText("W");
            canvas.drawText("W",isCurrentX(4,textWidth)+cellWidth/5*2,letterY+isCurrentY(3),textPaint);

            // Baseline recomputed without the 0.7 nudge, still from the 17.4 metrics, for the
            // punctuation that follows.
            letterY = ((cellHeight / 2 * -1) + (fontMetrics.ascent + fontMetrics.descent) *-1.0f / 2.0f);

            textPaint.setTextSize(fontSizeScale(19.5f, scale));
            textWidth = textPaint.measureText("。");
            // The extra 5 px is fixed and does not follow the scale.
            canvas.drawText("。",isCurrentX(2,textWidth)+cellWidth*2/5+5f,letterY+isCurrentY(4),textPaint);

            textPaint.setTextSize(fontSizeScale(22.9f, scale));
            textWidth = textPaint.measureText(",");
            canvas.drawText(",",isCurrentX(3,textWidth)+cellWidth /5*2,letterY+isCurrentY(4),textPaint);

            //セル上部の小さい文字
            textPaint.setTextSize(fontSizeScale(17.40f, scale));
            // Uses 7/8 of the cell height above the bottom edge to place the baseline near the top
            // of the cell; the metrics still come from the 17.4 size.
            letterY = ((cellHeight * 7/8 * -1) + (fontMetrics.ascent + fontMetrics.descent)*-1.0f/2.0f);

            textWidth = textPaint.measureText("P");
            canvas.drawText("P",isCurrentX(4,textWidth),letterY+isCurrentY(1),textPaint);

            textWidth = textPaint.measureText("J");
            canvas.drawText("J",isCurrentX(4,textWidth),letterY+isCurrentY(3),textPaint);

            textWidth = textPaint.measureText("F");
            canvas.drawText("F",isCurrentX(3,textWidth),letterY+isCurrentY(1),textPaint);

            // X is drawn slightly smaller than P, J and F and 0.2 px higher.
            textPaint.setTextSize(fontSizeScale(16.60f, scale));
            textWidth = textPaint.measureText("X");
            canvas.drawText("X",isCurrentX(2,textWidth),letterY+isCurrentY(1)-0.2f,textPaint);
        }
    }

    /**
     * Example: size 30 with scale 225 gives 67.5 px.
     */
    private float fontSizeScale(float size, float sizeScale) {
        return size * sizeScale / 100.0f;
    }

}
