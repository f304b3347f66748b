/*
 * A flow that can be fused with a given context, buffer capacity and overflow policy, returning
 * the resulting flow.
 */
package flows;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;

public interface FusableFlow<T> extends Flow<T> {
    Flow<T> fuse(CoroutineContext coroutineContext, int capacity, BufferOverflow bufferOverflow);
}
