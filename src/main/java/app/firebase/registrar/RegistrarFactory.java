/*
 * Builds one of two component objects from a dependency container, chosen by the kind fixed at
 * construction; the two shared instances at the bottom cover kind 0 and kind 1.
 */
package app.firebase.registrar;

import android.content.Context;

import com.google.firebase.datatransport.TransportRegistrar;

import components.CheckedDependencyContainer;
import components.DependencyContainer;
import components.DependencyFactory;

import core.AppInstance;

import heartbeat.HeartbeatConsumer;

import platform.UserAgentPublisher;

public final class RegistrarFactory implements DependencyFactory {

    public final int kind;

    public RegistrarFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object create(DependencyContainer container) {
        // Only 0 selects the transport path; every other kind, not just 1, falls to the default
        // branch.
        switch (kind) {
            case 0:
                return TransportRegistrar.a(container);
            default: {
            // The cast throws ClassCastException if the container passed in is not a
            // CheckedDependencyContainer.
            CheckedDependencyContainer checkedContainer = (CheckedDependencyContainer) container;
            return new com.google.firebase.heartbeatinfo.a_2(
                    (Context) checkedContainer.get(Context.class), ((AppInstance) checkedContainer.get(AppInstance.class)).getKey(), checkedContainer.getProvider(HeartbeatConsumer.class), checkedContainer.getSetProvider(UserAgentPublisher.class));
                }
        }
    }


    public static final RegistrarFactory transportInstance = new RegistrarFactory(0);
    public static final RegistrarFactory heartbeatInstance = new RegistrarFactory(1);
}
