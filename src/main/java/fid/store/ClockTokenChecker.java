/*
 * Decides whether a stored installation auth token should be treated as expired. It adds the
 * token's creation time to its lifetime and compares the result with the current wall-clock time
 * pushed one hour ahead. getInstance() lazily builds one shared checker, creating the shared
 * WallClock first if none exists. isTokenExpired() takes its time readings through
 * currentTimeSeconds(), which in turn uses currentTimeMillis().
 */
package fid.store;

import android.text.TextUtils;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import time.WallClock;

public final class ClockTokenChecker {

    /**
     * One hour, which is 3600 seconds, used as the safety margin added to now in isTokenExpired().
     */
    public static final long expiryDurationSeconds = TimeUnit.HOURS.toSeconds(1);
    /**
     * Matches only the whole input: a leading A followed by exactly 38 letters, digits,
     * underscores or hyphens, so 39 characters in all.
     */
    public static final Pattern AUTH_TOKEN_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");

    public static ClockTokenChecker instance;

    public final WallClock clock;

    public ClockTokenChecker(
            WallClock clock) {
        this.clock = clock;
    }

    /**
     * Builds WallClock.instance when it is absent, then builds this checker once around it. Later
     * calls return the same checker even if WallClock.instance is replaced afterwards.
     */
    public static ClockTokenChecker getInstance() {
        if (WallClock.instance == null) {
            WallClock.instance = new WallClock();
        }
        WallClock clock = WallClock.instance;
        if (instance == null) instance = new ClockTokenChecker(clock);
        return instance;
    }

    /**
     * Throws NullPointerException when the checker was built with a null clock; the reading itself
     * comes from System.currentTimeMillis().
     */
    public final long currentTimeMillis() {
        Objects.requireNonNull(clock);
        return System.currentTimeMillis();
    }

    /**
     * The conversion truncates, so 1999 ms gives 1 second.
     */
    public final long currentTimeSeconds() {
        return TimeUnit.MILLISECONDS.toSeconds(currentTimeMillis());
    }

    public final boolean isTokenExpired(com.google.firebase.installations.local.PersistedInstallationEntry persistedInstallation) {
        String token = persistedInstallation.getAuthToken();
        // A null or empty token counts as expired before any timestamp is read.
        if (TextUtils.isEmpty(token)) {
            return true;
        }
        long expiresInSecs = persistedInstallation.getExpiresInSecs();
        long secondsToBeAccepted = persistedInstallation.getTokenCreationEpochInSecs() + expiresInSecs;
        // Counts a token as expired if it lapses within the next hour. E.g. getTokenCreationEpochInSecs()=1000 and getExpiresInSecs()=3600
        // gives 4600; at now=1100 the test is 4600 < 4700, so it is expired.
        long now = currentTimeSeconds() + expiryDurationSeconds;
        return secondsToBeAccepted < now;
    }
}
