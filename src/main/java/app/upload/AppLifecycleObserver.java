/*
 * Ties the app's HostManager to lifecycle start and stop events. On start it marks the manager
 * started and clears its last sync time. When a host is selected, it also refreshes through the
 * relay link if one exists, restarts the relay watch and launches a HostManagerTask in the
 * manager's scope. On stop it clears the flag, queues a ConnectionTask on the link's executor, and
 * cancels and forgets the relay job.
 */
package app.upload;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.selbevik.herdrmobile.HmobApp;

import app.core.ConnectionTask;
import app.core.RelayClient;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import java.util.concurrent.CancellationException;

public final class AppLifecycleObserver implements DefaultLifecycleObserver {
    public final HmobApp app;

    public AppLifecycleObserver(HmobApp app) {
        this.app = app;
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        HostManager hostStateManager = this.app.getState();
        hostStateManager.started = true;
        hostStateManager.lastSyncTime = null;
        // With no selected host only the flag and sync time change; no refresh, watch or task is
        // started.
        if (hostStateManager.getSelectedHostId() == null) {
            return;
        }
        RelayClient link = hostStateManager.link;
        if (link != null) {
            hostStateManager.startRefresh();
            link.executor.execute(new ConnectionTask(4, link));
        }
        hostStateManager.startRelayWatch();
        BuildersKt.launch(hostStateManager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HostManagerTask(hostStateManager, null, 1));
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        HostManager hostStateManager = this.app.getState();
        hostStateManager.started = false;
        RelayClient link = hostStateManager.link;
        if (link != null) {
            link.executor.execute(new ConnectionTask(3, link));
        }
        Job job = hostStateManager.relayJob;
        if (job != null) {
            job.cancel((CancellationException) null);
        }
        hostStateManager.relayJob = null;
    }
}
