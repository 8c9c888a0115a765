/*
 * Decides whether a once-a-day task has already run since the most recent occurrence of a fixed
 * hour and minute. executeTimeSpamp records the current time and marks the controller as run.
 * isDoneDaily asks calculateThresholdDate for the latest threshold not after now, then checks that
 * the recorded time is later. The state lives only in this object, so each new instance starts as
 * not run.
 */
package com.dornetro.mozc.arte;

import android.util.Log;

import java.util.Calendar;

/*
 * ■1日1回の処理タイミング調整コントローラー■
 * 時刻（何時何分）をしきい値として、その日の処理が実行済みかどうかを判定します。
 * 使い方:
 *  dailyEventController = new DailyEventController(8, 30);
 * でしきい時刻（24h表記）を設定し、
 * 処理実行時に executeTimeSpamp() で実行時刻を保存、
 * isDoneDaily() で直近のしきい時刻以降に実行済みかを判定します。
 */

public class DailyEventController {

    /**
     * False until executeTimeSpamp runs; isDoneDaily reads executeTime only after this is true,
     * since executeTime is null before that.
     */
    private boolean isDone = false;
    int thresholdHour = 0;
    int thresholdMinute = 0;
    public Calendar executeTime;

    public DailyEventController(int thresholdHourParam, int thresholdMinuteParam) {
        this.thresholdHour = thresholdHourParam;
        this.thresholdMinute = thresholdMinuteParam;
    }
    /*
     * 保存した実行時刻が直近のしきい時刻より後かどうかを判定する。
     */
    public boolean isDoneDaily() {
        if (!isDone) {
            return false;
        }

        // With a threshold of 8:30: at 7:00 the threshold is yesterday 8:30, so a run yesterday at
        // 9:00 counts as done. At 10:00 the threshold is today 8:30, and the same run does not
        // count. A run at exactly the threshold instant is not after it, so it gives false.
        Calendar thresholdTime = calculateThresholdDate(thresholdHour, thresholdMinute, Calendar.getInstance());

        Log.d("APPR", "DailyEventController 比較時の　executeTime  is: " + (executeTime.get(Calendar.MONTH) + 1) + "/" + executeTime.get(Calendar.DATE) + " " + executeTime.get(Calendar.HOUR_OF_DAY) + ":" + executeTime.get(Calendar.MINUTE));
        Log.d("APPR", "DailyEventController executeTimeと比較の　thresholdTime  is: " + (thresholdTime.get(Calendar.MONTH) + 1) + "/" + thresholdTime.get(Calendar.DATE) + " " + thresholdTime.get(Calendar.HOUR_OF_DAY) + ":" + thresholdTime.get(Calendar.MINUTE));

        return executeTime.after(thresholdTime);
    }

    /*
     *　時刻を保存しておき、下の方のthresholdTimeと比較する。
     */
    public void executeTimeSpamp(){

        Log.d("ADV", "executeTimeSpampに到達");
        Calendar exeTim = Calendar.getInstance();
        if (exeTim != null) {
            this.executeTime = exeTim;
            this.isDone = true;
        }

            Log.d("ADV", "executeTimeでisDone　＝　" + isDone);

            Log.d("ADV", "保存時の　executeTime  is: " + (exeTim.get(Calendar.MONTH) + 1) + "/" + exeTim.get(Calendar.DATE) + " " + exeTim.get(Calendar.HOUR_OF_DAY) + ":" + exeTim.get(Calendar.MINUTE));

    }

    /*
     * 指定時刻のしきい日時を求める。現在時刻より未来になる場合は一日前にずらす。
     */
    public Calendar calculateThresholdDate(int hourThreshold, int minThreshold, Calendar calendar) {
        // Hour and minute are replaced, but seconds and milliseconds are kept from the passed
        // calendar, which is cloned so the caller's value stays unchanged.
        Calendar thresholdCalendar = (Calendar) calendar.clone();
        thresholdCalendar.set(Calendar.HOUR_OF_DAY, hourThreshold);
        thresholdCalendar.set(Calendar.MINUTE, minThreshold);
        // If today's threshold is still ahead of the given time, stepping back one day gives the
        // latest threshold that has already passed.
        if (calendar.before(thresholdCalendar)) {
            thresholdCalendar.add(Calendar.DATE, -1);
            Log.d("ADV", "しきい日時が現在時刻より未来になってしまった　一日前に");
        } else {
            Log.d("ADV", "そのまま");
        }
        Log.d("ADV", "調整後のthreshold time is: " + (thresholdCalendar.get(Calendar.MONTH) + 1) + "/" + thresholdCalendar.get(Calendar.DATE) + " " + thresholdCalendar.get(Calendar.HOUR_OF_DAY) + ":" + thresholdCalendar.get(Calendar.MINUTE));

        return thresholdCalendar;
    }


    public void subsCheckTest() {
    }
}
