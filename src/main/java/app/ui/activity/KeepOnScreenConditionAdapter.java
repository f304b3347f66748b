/*
 * Turns a Kotlin no-argument function into a ScreenConditions.Condition. Each getValue call asks
 * that function again. The function is also exposed through FunctionAdapter, so equality and
 * hashing follow the wrapped function rather than the wrapper.
 */
package app.ui.activity;

import conditions.ScreenConditions;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class KeepOnScreenConditionAdapter implements ScreenConditions.Condition, FunctionAdapter {
    /**
     * Must be non-null, because hashCode dereferences it and getValue invokes it.
     */
    public final Function0 source;

    @Override
    public final boolean equals(Object other) {
        // Equal to any adapter wrapping an equal function, so two wrappers of the same lambda
        // count as one condition. hashCode agrees with this.
        return other instanceof ScreenConditions.Condition && other instanceof FunctionAdapter ? Intrinsics.areEqual(this.source, ((FunctionAdapter) other).getFunctionDelegate()) : false;
    }

    @Override
    public final int hashCode() {
        return this.source.hashCode();
    }

    /**
     * Stores the function as it is, and nothing is called until the first getValue.
     */
    public KeepOnScreenConditionAdapter(Function0 source) {
        this.source = source;
    }

    @Override // kotlin.jvm.internal.FunctionAdapter
    public final Function<?> getFunctionDelegate() {
        return this.source;
    }

    @Override
    public final boolean getValue() {
        // The function must return a non-null Boolean. Anything else throws on the cast or on
        // unboxing.
        return (Boolean) this.source.invoke();
    }
}
