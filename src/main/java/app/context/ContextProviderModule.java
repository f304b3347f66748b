/*
 * Returns the Context stored in the given ContextHolder from both context() and the
 * InstanceProvider get(); each reads the holder's field on every call and passes it to
 * ListUtils.requireNonNull first.
 */
package app.context;

import android.content.Context;

import provider.InstanceProvider;
import util.ListUtils;

public final class ContextProviderModule implements InstanceProvider {

    public final ContextHolder module;

    public ContextProviderModule(ContextHolder contextHolder) {
        this.module = contextHolder;
    }

    public final Context context() {
        Context context = module.context;
        ListUtils.requireNonNull(context);
        return context;
    }

    @Override
    public final Object get() {
        Context context = module.context;
        ListUtils.requireNonNull(context);
        return context;
    }
}
