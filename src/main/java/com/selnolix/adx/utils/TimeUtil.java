/*
 * Second timestamps, a minute difference between two times, and two public static timing settings.
 */
package com.selnolix.adx.utils;

import java.util.Date;

public class TimeUtil {

    /**
     * Held in minutes once setTIMEOUT has run.
     */
    public static long TIMEOUT = 30;
    public static long TIMEVAILD = 5;

    // 秒
    public static int getSecondTimestamp() {
        String timestamp = String.valueOf(new Date().getTime());
        int length = timestamp.length();
        // Drops the last three digits of the millisecond count, so 1234567 ms gives 1234 seconds;
        // three or fewer digits give 0.
        if (length > 3) {

            return Integer.valueOf(timestamp.substring(0, length - 3));
        } else {
            return 0;
        }
    }

    /**
     * Whole minutes between the two times. Times 2 h 5 min apart give 125.
     */
    public static long getTimeExpend(long nowTime, long futureTime) {
        LogUtil.d(nowTime + "========" + futureTime);
        long timediff = futureTime - nowTime;
        long hour = timediff / (60 * 60 * 1000);// 计算差多少小时
        // Integer division truncates toward zero; a futureTime before nowTime gives a negative
        // count.
        return timediff / (60 * 1000);

    }

    public static void setTIMEOUT(long timeout) {
        // Takes milliseconds and stores whole minutes: 1,800,000 gives 30.
        TIMEOUT = timeout / (60 * 1000);
    }

    public static void setTIMEVAILD(long timevaild) {
        TIMEVAILD = timevaild;
    }

}
