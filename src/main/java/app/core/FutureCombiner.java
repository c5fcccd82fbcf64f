/*
 * Bundles three deferred jobs into one Runnable, chosen by kind. Kind 0 reports that the relay
 * closed a connection, with its close code. Kind 1 streams a byte array to an open terminal as
 * frames. Every other kind stores one finished future's outcome in a numbered slot of an i0.m_2
 * aggregate and, when the last outstanding one arrives, hands over a copy of all collected values.
 * Kinds 0 and 1 first check that the listener generation or terminal number is still current, so
 * late callbacks do nothing.
 */
package app.core;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.collections.ArraysKt;
import text.StringFormat;

public final class FutureCombiner implements Runnable {
    public final int kind;
    public final Object source;
    public final Object target;
    public final int number;

    /**
     * Always kind 0; number holds the close code that ends up in the retry message.
     */
    public FutureCombiner(SessionSocketListener listener, RelayClient client, int code) {
        this.kind = 0;
        this.source = listener;
        this.target = client;
        this.number = code;
    }

    public FutureCombiner(Object target, int number, Object source, int kind) {
        this.kind = kind;
        this.target = target;
        this.number = number;
        this.source = source;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                SessionSocketListener listener = (SessionSocketListener) this.source;
                int generation = listener.generation;
                RelayClient client = (RelayClient) this.target;
                if (generation == client.generation) {
                    client.scheduleRetry(listener.generation, StringFormat.concat("The relay closed the connection (", this.number, ")"));
                    break;
                }
                break;
            }
            case 1: {
                byte[] data = (byte[]) this.source;
                RelayClient client = (RelayClient) this.target;
                // Data is sent only while number is still a key in client.terminals; otherwise it
                // is dropped without notice.
                if (client.terminals.containsKey(Integer.valueOf(this.number))) {
                    // Sends the data in frames of at most 16384 bytes.
                    int end;
                    for (int start = 0; start < data.length; start = end) {
                        // For 40000 bytes the loop sends 16384, 16384 and then 7232 bytes; an
                        // empty array sends nothing.
                        end = Math.min(start + 16384, data.length);
                        byte[] chunk = ArraysKt.copyOfRange(data, start, end);
                        client.sendFrame(ArraysKt.plus(new byte[]{}, chunk), null);
                    }
                    break;
                }
                break;
            }
            default: {
                i0.m_2 aggregateFuture = (i0.m_2) this.target;
                Future future = (f6.a_2) this.source;
                boolean allMustSucceed = aggregateFuture.Q;
                AtomicInteger remaining = aggregateFuture.R;
                ArrayList values = aggregateFuture.P;
                // If the aggregate is already done or its value list is null, this outcome is not
                // stored and the remaining counter is not decremented.
                if (aggregateFuture.isDone() || values == null) {
                    t7.a_2.K("Future was done before all dependencies completed", allMustSucceed);
                } else {
                    try {
                        t7.a_2.K("Tried to set value from future which is not done", future.isDone());
                        // Each source writes only to its own slot, number, so values keep the
                        // order of their inputs whatever order they finish in.
                        values.set(this.number, i0.i_2.b(future));
                    } catch (CancellationException e) {
                        if (allMustSucceed) {
                            aggregateFuture.cancel(false);
                        }
                    } catch (ExecutionException e) {
                        if (allMustSucceed) {
                            aggregateFuture.T.b(e.getCause());
                        }
                    } catch (RuntimeException e) {
                        if (allMustSucceed) {
                            aggregateFuture.T.b(e);
                        }
                    } catch (Error e) {
                        // An Error is always passed to T.b, whatever allMustSucceed is.
                        aggregateFuture.T.b(e);
                    } finally {
                        // The count drops even when the outcome failed, so the aggregate completes
                        // once every source has reported; with three sources, the third report
                        // sees left == 0.
                        int left = remaining.decrementAndGet();
                        t7.a_2.K("Less than 0 remaining futures", left >= 0);
                        if (left == 0) {
                            ArrayList currentValues = aggregateFuture.P;
                            if (currentValues != null) {
                                // A new ArrayList is handed over, so later writes to P do not
                                // change the delivered list.
                                aggregateFuture.T.a(new ArrayList<>(currentValues));
                            } else {
                                t7.a_2.K(null, aggregateFuture.isDone());
                            }
                        }
                    }
                }
                break;
            }
        }
    }
}
