/*
 * Date text helpers built on SimpleDateFormat with the device's default locale and time zone.
 */
package com.xd.driver.util.time;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Timer {
    /**
     * Reads text with pattern from and writes it with pattern to, e.g. "2024-03-07 08:30:00" from
     * "yyyy-MM-dd HH:mm:ss" to "MM-dd HH:mm" gives "03-07 08:30". Text that does not parse comes
     * back unchanged (null as "").
     */
    public static String formatChange(String text, String from, String to) {
        try {
            // parse reads from the start and need not use all of the text, so text with extra
            // characters after the from pattern still converts.
            return new SimpleDateFormat(to).format(new SimpleDateFormat(from).parse(text));
        } catch (Exception e) {
            // A null text fails in parse and ends here too.
            return text == null ? "" : text;
        }
    }

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getTimerT() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
