/*
 * Draws fixed letter glyphs onto a keyboard canvas: a "c" in the left column of the five-column
 * layout, or "c", "?" and "!" at set points of the QWERTY layout. paintDrawUiLetter drives each
 * pass. It first calls setCellHeight_etc, which copies key sizes from the shared Arte statics and
 * then calls setFontScale to derive a font scale from the display's short side and the key height.
 * It then picks a colour from the skin and draws. setFontScale reads cellHeight and writes
 * orientation and panel sizes back into Arte, so the geometry fields must be set before it runs.
 */
package com.dornetro.mozc.arte;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

public class ArteUiDrawLetter_GODANandQWERTY extends View {

    Paint textPaint;

    int tanpen =0;
    float mainfontSize = 36.3f;
    float subfontSize = 19f;
    float subShiftfontSize = 18.4f;
    /**
     * Percentage multiplier used by fontSizeScale; 100 leaves a base size unchanged.
     */
    float scale = 100f;
    /**
     * Ratio of the key height to the key height expected for the short side; below 1 it shrinks
     * scale.
     */
    float scale_by_CellHeight = 100f;
    static boolean landscape;

    /**
     * 描画する文字の種類*/
    public static final int KANA = 0;
    public static final int L_ENG = 1;
    public static final int SUJI = 2;
    public static final int KIGO = 3;
    public static final int MARK = 4;
    public static final int KAKKO = 5;
    public static final int KIGO2 = 6;
    public static final int S_ENG = 10;

    public final int META_DRAW_MIXTURE = 0;
    public final int META_DRAW_ALL_CELL = 10;
    public final int META_DRAW_ALL_MATERIAL = 20;
    public final int META_DRAW_ALL_FLAT = 30;

    static final int SIDECOLOR_GRAY = 0;
    static final int SIDECOLOR_AO = 1;
    static final int SIDECOLOR_KI = 2;
    static final int SIDECOLOR_SAKURA = 3;
    static final int SIDECOLOR_AZUKI = 4;

    /**
     * 描画方式のフラグ*/
    public static final int DRAW_CELL = 1;
    public static final int DRAW_MATERIAL = 2;
    public static final int DRAW_FLAT = 3;

    Typeface typeface_Nove802;
    Typeface typeface_Nove105_kaisetu;
    Typeface Roboto_Light;
    float textWidth = 0f;
    int jeMode = 0;

    protected int sideColor = 0;

    Paint.FontMetrics fontMetrics;

    private int indicate_color_on = 0;
    private int indicate_color_off = 0;
    private int neoBlack;
    private int neoBlack_thin;
    private int neoWhite = 0;
    private int english_blue;
    private int sideLetter_Color;
    private int flicLetterColor;

    /**
     * Gap between cells used by isCurrentX and isCurrentY; it stays 0, so cells sit edge to edge.
     */
    private int lineWidth = 0;
    private int hp;
    private int cellHeight;
    private int cellWidth;
    private int eijiHenkanKey_Qwerty_midX;
    private int eijiHenkanKey_Qwerty_Jq_midX;
    private int eijiHenkanKey_Qwerty_Eq_midX;
    private int eijiHenkanKey_Qwerty_JEe_midX;
    private int sideCellWidth;
    private int upperMargin;
    private int upperMarginQwerty;
    private int cellHeightQwerty;
    private int endMarginQwerty;
    private int qwerty2danmeKaishi;


    /**
     * neoWhite must be set before setUiLetterColor, which copies it into sideLetter_Color.
     */
    public ArteUiDrawLetter_GODANandQWERTY(Context context) {
        super(context);
        neoWhite = Color.argb(255,240,240,240);
        typeface_Nove802 = Typeface.createFromAsset(context.getAssets(),"Novecentowide-Medium802.otf");
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTypeface(typeface_Nove802);
        setUiLetterColor();
    }

    float scaleCoefficient = 1.0f;

    /**
     * Example: a short side of 1000 gives a base of 208.3 (1000*100/480); with cellHeight 115 the
     * ratio is 115/143.5 ≈ 0.80, so scale ≈ 166.9.
     */
    private void setFontScale() {
        int displayWidth = Arte.realDisplayWidth;
        int displayHeight = Arte.realDisplayHeight;
        int tyouhen;

        if(displayWidth<displayHeight) {
            //タンペン[通常]
            tanpen = displayWidth;
            tyouhen = displayHeight;
            Arte.landscape = false;
        } else {
            //チョウヘン
            tanpen = displayHeight;
            tyouhen = displayWidth;
            Arte.landscape = true;
        }
        Arte.tanpenPanelWidth = tanpen;
        Arte.tyouhenPanelWidth = tyouhen;

        //短辺480を基準とする
        float fontWidthBase = tanpen*100;
        fontWidthBase = fontWidthBase / 480f;
        //左右寄せレイアウトでは短辺500を基準とする
        if((Arte.pref_portrait_layout_adjustment_key.equals("RIGHT"))||(Arte.pref_portrait_layout_adjustment_key.equals("LEFT"))) {
            fontWidthBase = tanpen*100;
            fontWidthBase = fontWidthBase / 500f;
        }

        float isH = cellHeight/(tanpen*0.14351852f);
        float afterH;
        scale_by_CellHeight = isH;
        // A key at least as tall as expected keeps the width-based scale, and a shorter key scales
        // it down proportionally, so fonts never grow with taller keys.
        if(isH>=1f) {
            afterH = fontWidthBase;
        } else {
            afterH = fontWidthBase * isH;
        }
        scale = afterH;
        Arte.fontScale = afterH;
    }

    /**
     * Preview geometry from Arte's virtual size: five equal rows, side columns 17.3% and middle
     * columns 21.8% of the width; for example, 480×500 gives cellHeight 100, sideCellWidth 83 and
     * cellWidth 104.
     */
    public void setCellHeight_etc_forPreference() {
        //cellHeightは縦
        //cellWidthは横
        hp = Arte.virtualHeight;

        int wp = Arte.virtualWidth;

        cellHeight = hp / 5;
        sideCellWidth = (int) (wp * 0.173f);
        cellWidth = (int) (wp * 0.218f);
        upperMargin = 0;

        setFontScale();

        upperMarginQwerty = (int)(hp*0.02f);
        endMarginQwerty = upperMarginQwerty;
        cellHeightQwerty = (int)(hp * 0.21f);
        eijiHenkanKey_Qwerty_midX = (int)(wp*0.295f);
    }
    /**
     * 高さを初期化する*/
    public void setCellHeight_etc() {
        //cellHeightは縦
        //cellWidthは横

        cellHeight = Arte.Key_Height;
        sideCellWidth = Arte.key_firstWidth;
        cellWidth = Arte.key_secondWidth;
        upperMargin = Arte.key_VerticalGap;

        setFontScale();

        //キーボード全体の幅を左端キーの幅から求める
        int wp2 = 0;
        // QWERTY width is ten side keys, while the GODAN side key is 17.3% of the width, so
        // 1000/173 inverts that fraction; multiplying first keeps integer precision (side 100
        // gives 578). Any other specification leaves wp at 0, which puts every QWERTY centre at
        // x=0.
        if((Arte.keyboard_Specification.equals("QWERTY_KANA") || Arte.keyboard_Specification.equals("QWERTY_ALPHABET") || Arte.keyboard_Specification.equals("TWELVE_KEY_TOGGLE_QWERTY_ALPHABET") || Arte.keyboard_Specification.equals("TWELVE_KEY_TOGGLE_QWERTY_ALPHABET_CAPS")))
            wp2 = sideCellWidth*10;
        if((Arte.keyboard_Specification.equals("GODAN_KANA") || Arte.keyboard_Specification.equals("GODAN_ABC")))
            wp2 = sideCellWidth*1000/173;

        final int wp = wp2;
        upperMarginQwerty = (int)(Arte.imeWindowHeight*0.02f);
        endMarginQwerty = upperMarginQwerty;
        cellHeightQwerty = (int)(Arte.imeWindowHeight * 0.21f);
        eijiHenkanKey_Qwerty_midX = (int)(wp*0.295f);
        eijiHenkanKey_Qwerty_Jq_midX = (int)(wp*0.205f);
        eijiHenkanKey_Qwerty_Eq_midX = (int)(wp*0.335f);
        eijiHenkanKey_Qwerty_JEe_midX = (int)(wp*0.645f);
        qwerty2danmeKaishi = (int)(wp*0.126f);
    }


    /**
     * アプリの色設定*/
    protected void  setUiLetterColor() {
        indicate_color_on = Color.argb(255,124,231,255);
        indicate_color_off = Color.argb(255,200,200,200);
        sideColor = SIDECOLOR_GRAY;
        sideLetter_Color = neoWhite;
        neoBlack = Color.argb(255, 3, 20, 35);
        neoBlack_thin = Color.argb(245, 3, 20, 35);
        english_blue = Color.argb(255,6,61,183);
        flicLetterColor = Color.argb(200,0,0,0);
    }


    /**
     * Returns the left x that centres text of textWidth in column horizonIndex: 1 is the left side
     * column, 2–4 the middle columns and 5 the right side column; above 5 it centres on x=0, and 0
     * or below falls into the middle formula. Example: side 83, cell 104, index 3 gives 83+208−52
     * = 239.
     */
    protected float isCurrentX(int horizonIndex, float textWidth) {
        float cntX = 0;
        //A I
        if(horizonIndex==1) {
            cntX = 0 + sideCellWidth;
            cntX = cntX - (sideCellWidth/2);
            cntX = (int)(cntX);
        //U K S
        } else if (horizonIndex<5) {
            cntX = 0 + sideCellWidth + (cellWidth+lineWidth)*(horizonIndex-1) - cellWidth/2;
        //そのたに句読点他
        } else if (horizonIndex == 5) {
            cntX = 0 + sideCellWidth + (cellWidth+lineWidth)*3 + lineWidth + (sideCellWidth/2);
            cntX = (int)(cntX);
        }
        return (int)(cntX - (textWidth / 2f));
    }
    /**
     * Top y of row highTuneIndex counted from 0, with index 5 clamped to row 4.
     */
    protected float isCurrentY(int highTuneIndex) {
        float cntYlow = ((lineWidth + cellHeight) * (highTuneIndex)) + ((upperMargin));
        if(highTuneIndex == 5)
            cntYlow = ((lineWidth + cellHeight) * 4) + ((upperMargin)) + 0;
        return cntYlow;
    }

    public void paintDrawUiLetter(Canvas c, boolean inputBY_QWERTY) {

        setCellHeight_etc();

        if(Arte.skinType_material_light_group) {
            textPaint.setColor(Color.argb(153,55,71,79));
        } else if (Arte.skinType.equals("LIGHTGRAY_KI") || Arte.skinType.equals("LIGHTGRAY_SAKURA")) {
            textPaint.setColor(Color.argb(153,55,71,79));
        } else {
            textPaint.setColor(Color.WHITE);
        }

        // centerY = −(ascent+descent)/2 moves the baseline so the glyph's vertical middle, not its
        // baseline, sits on the target fraction of the frame height (ascent is negative).
        if(inputBY_QWERTY) {
            textPaint.setTypeface(typeface_Nove802);

            textPaint.setTextSize((fontSizeScale(26f, scale)));

            textWidth = textPaint.measureText("c");
            fontMetrics = textPaint.getFontMetrics();
            float baseline = ((endMarginQwerty+cellHeightQwerty))/2+(fontMetrics.ascent+fontMetrics.descent)/2;
            int keyboardFrameHeight = Arte.keyboardFrameHeight;
            float centerY = (fontMetrics.ascent+fontMetrics.descent)/-2f;
            if(Arte.keyboard_Specification.equals("QWERTY_KANA")) {
                //L-ENG
                c.drawText("c", eijiHenkanKey_Qwerty_midX - textWidth / 2, keyboardFrameHeight*0.87f + centerY, textPaint);
            }

            // Only the kana QWERTY layout adds "?" and "!", both on the line at 80% of the frame
            // height.
            if(Arte.keyboard_Specification.equals("QWERTY_KANA")) {
                textPaint.setTypeface(typeface_Nove802);
                textPaint.setTextSize((fontSizeScale(14f, scale)));
                textWidth = textPaint.measureText("?");
                fontMetrics = textPaint.getFontMetrics();
                baseline = ((endMarginQwerty+cellHeightQwerty))/2+(fontMetrics.ascent+fontMetrics.descent)/2;

                //"?"と"!"は自身のフォント情報で中心補正を行う
                float symbolY = keyboardFrameHeight*0.8f + (fontMetrics.ascent+fontMetrics.descent)/-2f;
                c.drawText("?", eijiHenkanKey_Qwerty_Jq_midX - textWidth/2, symbolY, textPaint);

                textWidth = textPaint.measureText("!");
                c.drawText("!", eijiHenkanKey_Qwerty_JEe_midX - textWidth/2, symbolY, textPaint);
            }
        } else {//GODAN/邊 sides/
            textPaint.setTypeface(typeface_Nove802);
            textPaint.setTextSize(fontSizeScale(30f,scale));
            textWidth = textPaint.measureText("c");
            fontMetrics = textPaint.getFontMetrics();
            // y = cellHeight − baseline puts the glyph's middle at the first row's middle plus
            // 0.7px; for example, cellHeight 120, ascent −30 and descent 8 give baseline 49 and y
            // 71.7.
            float baseline = cellHeight/2+(fontMetrics.ascent+fontMetrics.descent)/2;

            //左側
            String nowText = "c";
            c.drawText(nowText,isCurrentX(1,textWidth), cellHeight-baseline+0.7f, textPaint);
        }
    }

    /**
     * Converts scaled units to pixels: 30 at scale 166.9 gives about 50.1.
     */
    private float fontSizeScale(float orig_sizeMain, float orig_sizeScale) {
        float fontSize = (orig_sizeMain * orig_sizeScale)/100f;
        return fontSize;
    }

}
