/*
 * A flow collector that forwards each emitted value to a send channel, suspending while the
 * channel cannot accept it.
 */
package flows;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.channels.SendChannel;
import kotlinx.coroutines.flow.FlowCollector;

public final class SuspendingCollectorAdapter<T> implements FlowCollector<T> {
    public final SendChannel<T> collector;

    public SuspendingCollectorAdapter(SendChannel<? super T> channel) {
        this.collector = (SendChannel<T>) channel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(T value, Continuation<? super Unit> continuation) {
        Object result = this.collector.send(value, continuation);
        // The suspended marker is passed up untouched; otherwise the send has finished and Unit is
        // returned.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
