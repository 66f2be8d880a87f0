/*
 * Converts playback times between milliseconds, an hh:mm:ss label and a 0 to 100 progress value,
 * so a seek bar and a time label can work from one duration.
 */
package solritro.encode.framework;

/**
 * Convert Time
 */

public class Utilities_Time {
    public String milliSecondsToTimer(long milliseconds) {
        String finalTimerString = "";
        String secondsString = "";
        String minutesString;
        String hoursString;

        // Worked example: 3,725,000 ms gives 1 hour, 2 minutes and 5 seconds, shown as 01:02:05.
        // Hours do not wrap at 24, so 100 hours prints three digits.
        final int hours = (int) (milliseconds / (1000 * 60 * 60));
        final int minutes = (int) (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        final int seconds = (int) ((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);
        if (hours < 10) {
            hoursString = 0 + "" + hours;
        } else {
            hoursString = "" + hours;
        }
        if (minutes < 10) {
            minutesString = 0 + "" + minutes;
        } else {
            minutesString = "" + minutes;
        }
        if (seconds < 10) {
            secondsString = 0 + "" + seconds;
        } else {
            secondsString = "" + seconds;
        }

        finalTimerString = hoursString + ":" + minutesString + ":" + secondsString;
        return finalTimerString;
    }

    public int getProgressPercentage(long currentDuration, long totalDuration) {
        Double percentage = (double) 0;

        // Both times are cut to whole seconds first, so 30,500 of 120,000 ms becomes 30/120 and
        // returns 25.
        long currentSeconds = (int) (currentDuration / 1000);
        long totalSeconds = (int) (totalDuration / 1000);

        percentage = (((double) currentSeconds) / totalSeconds) * 100;

        return percentage.intValue();
    }

    public int progressToTimer(int progress, int totalDuration) {
        int currentDuration = 0;
        // This also works in whole seconds: progress 25 with 120,500 ms gives 120 s, then 30 s,
        // returned as 30000 ms.
        totalDuration = totalDuration / 1000;
        currentDuration = (int) ((((double) progress) / 100) * totalDuration);
        return currentDuration * 1000;
    }
}
