/*
 * Lets the user enter a numeric code that sets one of two flags in the "DataSave" preferences, and
 * shows whether a code is set. onCreate runs MozcService's timer cancel flag and purchase check
 * when an instance exists. It restricts input to digits and picks the status text from the saved
 * flags. onClick compares the entered text with two fixed codes, updates the flags and status
 * text, and commits them in one write.
 */
package com.dornetro.mozc.arte;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.dorsabex.android.inputmethod.japanese.MozcService;

public class ActivitySenkouCodeInput extends ActivityA implements View.OnClickListener {

    TextView description_Top;
    TextView descriptionB;
    TextView descriptionC;

    private Button mButton;
    private EditText mEditText;
    private SharedPreferences spX;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cancel Flag ON
        if(MozcService.getInstance() != null) {
            MozcService.getInstance().timerCancelFlagOn();

            // The purchase check runs inside the same null check and before the flags are read
            // further down.
            MozcService.getInstance().purchaseCheck_();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_senkou_code_input);

        description_Top = (TextView)findViewById(R.id.description_Top);
        descriptionB = (TextView)findViewById(R.id.descriptionB);
        descriptionC = (TextView)findViewById(R.id.descriptionC);

        mEditText = (EditText) findViewById(R.id.edit_text_code);
        // The entry is compared as a string, so leading zeros typed on the digit keyboard, as in
        // "0808", are kept.
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mButton = (Button) findViewById(R.id.button_code);
        mButton.setOnClickListener(this);

        descriptionC.setVisibility(View.VISIBLE);

        // Mode 0 opens the preferences file privately, and the same file is used by the onClick
        // write below.
        spX = getSharedPreferences("DataSave" , 0);

        //description_Top
        description_Top.setTextColor(Color.rgb(60, 60, 60));
        description_Top.setText(
                        "\n" +
                        "コードを下欄に入力し、設定ボタンを押してください。\n\n"
        );

        descriptionC.setTextColor(Color.rgb(60, 60, 60));
        descriptionB.setTextColor(Color.rgb(60, 60, 60));
        descriptionC.setText(
                        "\n" +
                        "サブスクリプション運用以前に戻すコード　2023　を設定した場合は、間を空けずに自動更新を停止してください。\n\n"
        );

        // Both flags default to false. If both are true, the first branch wins and the
        // management-code message is shown.
        boolean new_senkou_code = spX.getBoolean("new_senkou_code", false);
        boolean rinji_code = spX.getBoolean("rinji_code", false);
        if(new_senkou_code == true){
            descriptionB.setText("\n管理コードは設定済みです。再インストールまたはアプリのデータ削除を行うとコード入力前にリセットされます。\n\n");
        }else if(rinji_code == true){
            descriptionB.setText("\nコード　2023　は設定済みです。再インストールまたはアプリのデータ削除を行うとコード入力前にリセットされます。");
        }else{
            descriptionB.setText("\nコードは未設定です\n\n");
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.button_code:
                String Code = mEditText.getText().toString();
                SharedPreferences.Editor editor = spX.edit();
        // "0808" sets only new_senkou_code and leaves rinji_code unchanged. Entering 2023 and then
        // 0808 leaves both flags true.
        if(Code.equals("0808")) {
            editor.putBoolean("new_senkou_code", true);
            Toast.makeText(this, "コードをセットできました", Toast.LENGTH_LONG).show();
            descriptionB.setText("\nコードは設定済みです\n\n");
        }else if(Code.equals("2023")) {
            editor.putBoolean("rinji_code", true);
            Toast.makeText(this, "コードをセットできました", Toast.LENGTH_LONG).show();
            // Only the "2023" code also clears the static Arte.keyboard_ichi_size. That change
            // lasts for the running process, not in preferences.
            Arte.keyboard_ichi_size = false;
            descriptionB.setText("\nコードは設定済みです\n\n");
        }else{
             // Any other input, including an empty field, clears both flags, so a wrong entry
             // undoes a code set earlier.
             editor.putBoolean("new_senkou_code", false);
             editor.putBoolean("rinji_code", false);
            Toast.makeText(this, "コードが間違っています", Toast.LENGTH_LONG).show();
            descriptionB.setText("\nコードは未設定です\n\n");
        }
                                // commit writes synchronously before onClick returns, and all
                                // three branches share this single write.
                                editor.commit();
        }

    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        // Back finishes the screen and returns true. Other keys return false without calling the
        // superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
            default:
                return false;
        }
    }

}
