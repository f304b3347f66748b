/*
 * A channel-flow operator that passes an upstream flow through unchanged, so context, capacity and
 * overflow settings can be fused onto it. create builds a copy with the new settings around the
 * same upstream. dropChannelOperators hands back the bare upstream, and flowCollect collects the
 * upstream straight into the downstream collector.
 */
package flows;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.ChannelFlow;
import kotlinx.coroutines.flow.internal.ChannelFlowOperator;

public final class FusedSharedFlow<T> extends ChannelFlowOperator<T, T> {
    public FusedSharedFlow(Flow<? extends T> flow, int capacity, BufferOverflow bufferOverflow) {
        // With no context given, the empty context is used, which adds nothing when combined with
        // the collector's context.
        this(flow, EmptyCoroutineContext.INSTANCE, capacity, bufferOverflow);
    }

    public FusedSharedFlow(Flow<? extends T> flow, CoroutineContext coroutineContext, int capacity, BufferOverflow bufferOverflow) {
        super(flow, coroutineContext, capacity, bufferOverflow);
    }

    @Override // kotlinx.coroutines.flow.internal.ChannelFlow
    public final ChannelFlow<T> create(CoroutineContext coroutineContext, int capacity, BufferOverflow bufferOverflow) {
        return new FusedSharedFlow<>(this.flow, coroutineContext, capacity, bufferOverflow);
    }

    @Override // kotlinx.coroutines.flow.internal.ChannelFlow
    public final Flow<T> dropChannelOperators() {
        // Returns the upstream without this operator's buffering settings.
        return this.flow;
    }

    @Override // kotlinx.coroutines.flow.internal.ChannelFlowOperator
    public final Object flowCollect(FlowCollector<? super T> flowCollector, Continuation<? super Unit> continuation) {
        Object collect = this.flow.collect(flowCollector, continuation);
        // A suspended collect returns the COROUTINE_SUSPENDED marker, which must be passed up
        // unchanged; any other result means collection finished, and that is reported as Unit.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
