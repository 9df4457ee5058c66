/*
 * Converts between milliseconds, clock-style time strings and 0 to 100 progress percentages for a
 * player's position and duration.
 */
package ralnerio.vinternete.com.voicechangerfha;

public class Utilities {

    /**
     * Splits milliseconds into hours, minutes and seconds, pads only seconds to two digits and
     * shows hours only when above zero. Example: 3,725,000 ms gives 1 h, 2 min, 5 s, so "1:2:05";
     * 65,000 ms gives "1:05".
     */
    public String milliSecondsToTimer(long milliSeconds) {
        String finalTimerString = "";
        String secondsString = "";
        String minutesString = "";
        String hourString = "";
        // Convert total duration into time
        int hours = (int) (milliSeconds / (1000 * 60 * 60));
        int minutes = (int) (milliSeconds % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((milliSeconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);

        if (hours > 0) {
            hourString = hours + ":";
        }
        if (seconds < 10) {
            secondsString = "0" + seconds;
        } else {
            secondsString = "" + seconds;
        }
        finalTimerString = hourString + minutes + ":" + secondsString;
        // return timer string
        return finalTimerString;
    }

    /**
     * Both values are cut to whole seconds first: 30,500 of 120,000 ms gives 30 / 120 = 25. A
     * total under 1000 ms makes totalSeconds 0, and the division then returns 0 or
     * Integer.MAX_VALUE.
     */
    public int getProgressPercentage(long currentDuration, long totalDuration) {
        Double percentage = (double) 0;
        long currentSeconds = (int) (currentDuration / 1000);
        long totalSeconds = (int) (totalDuration / 1000);
        // calculating percentage
        percentage = (((double) currentSeconds / totalSeconds) * 100);
        // return percentage
        return percentage.intValue();
    }

    /**
     * Integer division cuts the duration to whole seconds first: progress 25 of 125,500 ms gives
     * 125 s, 31.25, then 31, returned as 31000 ms.
     */
    public int progressToTimer(int progress, int totalDuration) {
        double totalSeconds = totalDuration / 1000;
        double progressDouble = progress;
        int currentSeconds = (int) ((progressDouble / 100) * totalSeconds);
        // return current duration in milliseconds
        return currentSeconds * 1000;
    }
}
