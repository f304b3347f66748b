/*
 * An Integer state flow built on a shared flow that replays one value and drops the oldest on
 * overflow. increment and getValue each work under this object's lock. increment passes on the
 * current number plus the delta and returns the resulting boolean.
 */
package flows;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowImpl;
import kotlinx.coroutines.flow.StateFlow;

public final class SubscriptionCount extends SharedFlowImpl<Integer> implements StateFlow<Integer> {
    public SubscriptionCount(int initial) {
        super(1, Integer.MAX_VALUE, BufferOverflow.DROP_OLDEST);
        o(initial);
    }

    public final boolean increment(int delta) {
        boolean emitted;
        synchronized (this) {
            // The read and the update share one lock, so concurrent +1 and -1 calls cannot
            // interleave between reading and writing.
            emitted = o(((Number) s()).intValue() + delta);
        }
        return emitted;
    }

    @Override // kotlinx.coroutines.flow.StateFlow
    public final Integer getValue() {
        synchronized (this) {
            return Integer.valueOf(((Number) s()).intValue());
        }
    }
}
