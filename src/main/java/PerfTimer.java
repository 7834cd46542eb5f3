/**
 * <p>Title: Performance Timer</p>
 * <p>Description: a static timer class to measure performances</p>
 */

final class PerfTimer {

    /**
     * Shared by all callers, so timings from overlapping measurements overwrite each other.
     */
    private static long startTime, elapsedTime;

    public static long setStartTime() {
        return startTime = System.currentTimeMillis();
    }

    public static void showElapsedTime(String title) {
        elapsedTime = System.currentTimeMillis() - startTime;
        // Converts milliseconds to seconds: 1500 ms prints 1.5.
        double secs = elapsedTime / 1000.0;
        System.err.println("Timer for " + title + " : " + secs);
    }

    public static void showElapsedTime(String title, long start) {
        // Replaces the shared start time with the given one before printing.
        startTime = start;
        showElapsedTime(title);
    }

}
