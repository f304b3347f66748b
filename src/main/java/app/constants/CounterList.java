/*
 * Shared, unsynchronized list of integer counts that any caller can change.
 */
package app.constants;

import java.util.ArrayList;

public final class CounterList {

    public static final CounterList INSTANCE = null;
    public static final ArrayList<Integer> counts = new ArrayList<>();
}
