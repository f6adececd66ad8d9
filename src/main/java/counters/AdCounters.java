package counters;

/**
 * Process-wide tap counters that decide when a full-screen ad is shown; created on first use.
 */
public final class AdCounters {
    public static AdCounters instance;
    // tab selections
    public int count;
    // set by AdsManager.resetCounters; kept apart from count
    public int bannerLimit;
    // conversion starts
    public int screenCount;
    // reader closes
    public int bannerCount;

    /**
     * Created on the first call, without locking. Counters start at 0 and last only as long as the
     * process.
     */
    public static AdCounters getInstance() {
        if (instance == null) {
            instance = new AdCounters();
        }
        return instance;
    }
}
