package com.dornetro.mozc.arte;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import org.dorsabex.android.inputmethod.japanese.MozcService;

/**
 * For plugin buyers: how stopping the app's updates keeps the "お知らせ" dialog hidden once the
 * year after the purchase is over, instead of moving to the subscription (ActivityOshiraseSubs).
 */
public class ActivityOshiraseSubs02 extends ActivityA {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (MozcService.getInstance() != null) {
            MozcService.getInstance().timerCancelFlagOn();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oshirase_subs02);

        TextView descriptionA = (TextView) findViewById(R.id.descriptionA);
        TextView descriptionB = (TextView) findViewById(R.id.descriptionB);
        descriptionA.setTextColor(Color.rgb(60, 60, 60));
        descriptionA.setText("\n◆ 更新停止による「お知らせ」の非表示化\n\n"
                + "プラグインをご購入の場合、ご購入日から１年間はキーボード出現時の「お知らせ」のダイアログは非表示になります。\n\n"
                + "１年経過後もサブスクリプションに移行されない場合は、アルテの更新（アップデート）を停止していただくことで、"
                + "現在の状態のままご利用いただけます。期限（4/15）までに以下の手順で更新を停止してください。\n");
        descriptionB.setTextColor(Color.rgb(60, 60, 60));
        descriptionB.setText("①「Playストアアプリ」を開きます\n"
                + "② アルテを検索し、アプリのページを開きます\n"
                + "③ 右上のメニュー（︙）にタッチします\n"
                + "④「自動更新を有効にする」のチェックを外します\n");
    }
}
