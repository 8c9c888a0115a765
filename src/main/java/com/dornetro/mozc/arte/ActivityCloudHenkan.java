package com.dornetro.mozc.arte;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import org.dorsabex.android.inputmethod.japanese.MozcService;

/**
 * Explains the cloud conversion: a reading that the normal conversion can't convert is sent to the
 * web conversion service, and its candidates are offered.
 */
public class ActivityCloudHenkan extends ActivityA {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (MozcService.getInstance() != null) {
            MozcService.getInstance().timerCancelFlagOn();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_henkan);

        TextView descriptionA = (TextView) findViewById(R.id.descriptionA);
        TextView descriptionB = (TextView) findViewById(R.id.descriptionB);
        descriptionA.setTextColor(Color.rgb(60, 60, 60));
        descriptionA.setText("◆ クラウド変換\n\n"
                + "通常の変換では候補が出ない単語があっても、クラウド変換を使うと変換できる場合があります。\n\n"
                + "入力中に「改行」キーを上にフリックすると、入力中の読みをWebの変換サービスに送り、返ってきた変換候補を一覧で表示します。"
                + "一覧から候補にタッチすると、その候補が確定します。\n");
        descriptionB.setTextColor(Color.rgb(60, 60, 60));
        descriptionB.setText("* クラウド変換ではインターネットに接続します。送信されるのは入力中の読みだけです。\n");
    }
}
