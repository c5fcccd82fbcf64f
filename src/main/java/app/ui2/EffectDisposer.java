/*
 * Undoes work started by a composition effect when that effect is disposed. Kind 0 hands a screen
 * observer to the object in first and cancels a pane controller's job. Kind 1 hands a listener to
 * the object in first and stops a host repository. Any other kind saves a state registry's values
 * into its owning holder.
 */
package app.ui2;

import java.util.Map;

import app.core.HostRepository;
import app.callbacks.LifecycleListener;
import app.upload.PaneController;
import kotlinx.coroutines.Job;
import g2.DisposableResult;
import p2.StateHolderRegistry;
import p2.StateRegistryImpl;
import y0.KeyedMap;

public final class EffectDisposer implements DisposableResult {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public EffectDisposer(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void dispose() {
        switch (kind) {
            case 0:
                {
                    ((androidx.lifecycle.v_2) first).f((ScreenLifecycleObserver) second);
                    // The job is cancelled and the field then set to null, so the controller holds
                    // no job after disposal.
                    PaneController controller = (PaneController) third;
                    Job job = controller.job;
                    if (job != null) {
                        job.cancel(null);
                    }
                    controller.job = null;
                    return;
                }
            case 1:
                ((androidx.lifecycle.v_2) first).f((LifecycleListener) second);
                ((HostRepository) third).stop();
                return;
            default:
                {
                    StateHolderRegistry holder = (StateHolderRegistry) first;
                    KeyedMap registries = holder.registries;
                    Object key = second;
                    Object current = registries.get(key);
                    StateRegistryImpl registry = (StateRegistryImpl) third;
                    // Only the registry still bound to this key saves its state.
                    if (current == registry) {
                        Map savedStates = holder.savedStates;
                        Map saved = registry.performSave();
                        // An empty save removes the key rather than storing an empty map, so a
                        // registry with nothing to save leaves no entry under its key.
                        if (saved.isEmpty()) {
                            savedStates.remove(key);
                        } else {
                            savedStates.put(key, saved);
                        }
                    }
                    return;
                }
        }
    }
}
