/*
 * A pool entry that an owner claims with tryAcquire and frees through getResumeWaiters.
 */
package flows;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class PoolSlot<F> {
    public abstract Continuation<Unit>[] getResumeWaiters(F owner);

    public abstract boolean tryAcquire(F owner);
}
