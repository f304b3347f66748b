/*
 * A CoroutineContext that holds a Throwable next to another context and forwards all four context
 * operations to that wrapped context. Lookups, folding and combining therefore behave exactly as
 * on the wrapped context, and the exception is only kept in its field. plus and minusKey return
 * the wrapped context's results, so the exception is not carried into them.
 */
package flows;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ContextWithException implements CoroutineContext {
    public final Throwable exception;
    public final CoroutineContext context;

    public ContextWithException(Throwable th, CoroutineContext coroutineContext) {
        this.exception = th;
        this.context = coroutineContext;
    }

    @Override // kotlin.coroutines.CoroutineContext
    public final <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return this.context.fold(initial, operation);
    }

    @Override // kotlin.coroutines.CoroutineContext
    public final <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return this.context.get(key);
    }

    @Override // kotlin.coroutines.CoroutineContext
    public final CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return this.context.minusKey(key);
    }

    @Override // kotlin.coroutines.CoroutineContext
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return this.context.plus(coroutineContext);
    }
}
