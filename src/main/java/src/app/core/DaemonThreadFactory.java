/*
 * Thread factory whose kind picks the thread name. Kind 0 gives a relay-named thread and any other
 * kind gives a timer-named one. Every thread is a daemon, so it does not keep the JVM alive.
 */
package app.core;

import java.util.concurrent.ThreadFactory;

public final class DaemonThreadFactory implements ThreadFactory {
    public final int kind;

    public DaemonThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.kind) {
            case 0: {
                Thread t = new Thread(runnable, "hmob-relay");
                t.setDaemon(true);
                return t;
            }
            default: {
                Thread t2 = new Thread(runnable, "hmob-timer");
                t2.setDaemon(true);
                return t2;
            }
        }
    }
}
