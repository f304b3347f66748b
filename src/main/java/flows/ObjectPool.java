/*
 * A growable, synchronized pool of slots that subscribers acquire and release, with an optional
 * subscription counter. acquire creates the slot array on first use and doubles it when count has
 * reached its length. It then scans round-robin from nextIndex, creating missing slots and taking
 * the first one whose tryAcquire succeeds. release lowers the count and resumes the waiters the
 * slot hands back. The counter is only created by getSubscriptionCount, and both paths update it
 * outside the lock.
 */
package flows;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

import runtime.Intrinsics;

public abstract class ObjectPool<S extends PoolSlot<?>> {
    public int count;
    public S[] slots;
    public SubscriptionCount subscriptionCount;
    public int nextIndex = 0;

    public abstract S createItem();

    public abstract PoolSlot[] createSlots();

    public final S acquire() {
        int index;
        S slot;
        SubscriptionCount counter;
        synchronized (this) {
            S[] slotArray = this.slots;
            if (slotArray == null) {
                slotArray = (S[]) createSlots();
                this.slots = slotArray;
            } else if (this.count >= slotArray.length) {
                Object[] copyOf = Arrays.copyOf(slotArray, slotArray.length * 2);
                Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(this, newSize)");
                slotArray = (S[]) ((PoolSlot[]) copyOf);
                this.slots = slotArray;
            }
            int current = this.nextIndex;
            // Walks the slots round-robin until one of them can be taken.
            while (true) {
                slot = slotArray[current];
                if (slot == null) {
                    slot = createItem();
                    slotArray[current] = slot;
                }
                // The next index wraps to 0 past the end; with length 4, a slot taken at index 3
                // leaves nextIndex at 0.
                index = current + 1;
                if (index >= slotArray.length) {
                    index = 0;
                }
                boolean acquired = ((PoolSlot) slot).tryAcquire(this);
                current = index;
                if (acquired) {
                    break;
                }
            }
            this.nextIndex = index;
            this.count++;
            counter = this.subscriptionCount;
        }
        if (counter != null) {
            counter.increment(1);
        }
        return slot;
    }

    public final void release(S slot) {
        SubscriptionCount counter;
        Continuation<Unit>[] resumeWaiters;
        synchronized (this) {
            int remaining = this.count - 1;
            this.count = remaining;
            if (remaining == 0) {
                // Once no slots are held, the next scan starts again from position 0.
                this.nextIndex = 0;
            }
            counter = this.subscriptionCount;
            resumeWaiters = ((PoolSlot) slot).getResumeWaiters(this);
        }
        // Waiters are resumed after the lock is released, so their resumption does not run while
        // this pool's lock is held.
        for (Continuation<Unit> continuation : resumeWaiters) {
            if (continuation != null) {
                continuation.resumeWith(Unit.INSTANCE);
            }
        }
        if (counter != null) {
            counter.increment(-1);
        }
    }

    public final StateFlow<Integer> getSubscriptionCount() {
        SubscriptionCount counter;
        synchronized (this) {
            counter = this.subscriptionCount;
            if (counter == null) {
                // A new counter starts from the current count, so it includes slots acquired
                // before it existed.
                counter = new SubscriptionCount(this.count);
                this.subscriptionCount = counter;
            }
        }
        return counter;
    }
}
