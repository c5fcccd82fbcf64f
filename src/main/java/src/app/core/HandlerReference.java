/*
 * Kotlin function reference whose invoke runs one of several unrelated handlers, chosen by kind.
 * Each handler casts both arg and the bound receiver to its own types. Kind 0 builds a resumable
 * download call for a HostClient. Kind 1 picks a source for a ServerConfig, starting a RelayClient
 * when relay settings are present. Kind 2 forwards an error to a job node, and kinds 3 to 5 drive
 * their receivers. Any other kind registers a listener function.
 */
package app.core;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import app.core2.TaggedHolder;
import app.upload.HostManager;
import app.upload.SourceFactory;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.JobNode;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.internal.connection.RealCall;

/**
 * invoke dispatches on kind. super.receiver is the bound receiver, and its type depends on kind.
 */
public final class HandlerReference extends FunctionReferenceImpl implements Function1 {
    public HandlerReference(int arity, Object receiver, Class ownerClass, String label, String name, int flags, int arity2, int kind) {
        super(arity, receiver, ownerClass, label, name, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                DownloadEntry entry = (DownloadEntry) arg;
                Intrinsics.checkNotNullParameter(entry, "p0");
                HostClient client = (HostClient) super.receiver;
                client.getClass();
                FileDownloadRequest downloadRequest = entry.config;
                DownloadState state = entry.getState();
                // The base URL carries the encoded path. Pane is appended only when it is
                // non-empty, and limit only when it is set; for example, limit 4096 adds
                // &limit=4096.
                String url = "/api/fs/download?path=".concat(HostClient.urlEncode(downloadRequest.path));
                String pane = downloadRequest.pane;
                if (pane != null && pane.length() != 0) {
                    url = a1.a_2.i(url, "&pane=", HostClient.urlEncode(pane));
                }

                Long limit = downloadRequest.limitBytes;
                if (limit != null) {
                    long resumeFrom = limit;
                    url = url + "&limit=" + resumeFrom;
                }

                Request.Builder request = HostClient.buildRequest(client, url, null, 14).newBuilder();
                request.header("Accept", "*/*");
                Intrinsics.checkNotNullParameter(state, "held");
                // Range headers are sent only when bytes were already received and an etag is
                // stored. With 1000 bytes and etag E, the request gets Range bytes=1000- and
                // If-Range E. Under HTTP rules, the server then sends either the remainder or the
                // whole file if the version changed. With no bytes received or no etag, the whole
                // file is requested.
                long received = state.received;
                String etag = state.etag;
                // Resume a partial download when the server still has the same version.
                if (received > 0L && etag != null) {
                    request.header("Range", "bytes=" + received + "-");
                    request.header("If-Range", etag);
                }

                OkHttpClient httpClient = (OkHttpClient) client.lazyJson.getValue();
                Request builtRequest = request.build();
                httpClient.getClass();
                // The call is only built here. Nothing goes over the network until the caller
                // executes or enqueues it.
                return new RealCall(httpClient, builtRequest, false);

            case 1:
                ServerConfig serverConfig = (ServerConfig) arg;
                Intrinsics.checkNotNullParameter(serverConfig, "p0");
                HostManager manager = (HostManager) super.receiver;
                manager.getClass();
                // A demo config gets a no-argument SourceFactory, even when it also has relay
                // settings. Only a config with both relayHost and rootSecret gets a RelayClient.
                // Every other config gets a SourceFactory bound to it.
                if (serverConfig.isDemo()) {
                    return new SourceFactory();
                }
                if (serverConfig.relayHost != null && serverConfig.rootSecret != null) {
                    try {
                        RelayClient relay = new RelayClient(serverConfig, manager.deliverer);
                        // The connection task runs on the relay's own executor, so this returns
                        // before any connection exists. An exception while creating the client or
                        // queuing the task yields null instead of a source.
                        relay.executor.execute(new ConnectionTask(1, relay));
                        return new TaggedHolder(relay);
                    } catch (Exception e) {
                        return null;
                    }
                } else {
                    return new SourceFactory(serverConfig);
                }
            case 2:
                Throwable error = (Throwable) arg;
                ((JobNode) super.receiver).invoke(error);
                return Unit.INSTANCE;
            case 3:
                boolean booleanValue = ((Boolean) arg).booleanValue();
                d1.f_2 filePicker = (d1.f_2) super.receiver;
                y0.a0_2 targets = filePicker.r0;
                // A true argument only calls S0(). A false one launches jobs if e0 is set, and
                // then always calls targets.a() and T0().
                if (booleanValue) {
                    filePicker.S0();
                    return Unit.INSTANCE;
                }
                if (filePicker.e0 != null) {
                    // Launch a job for every occupied slot of the set.
                    Object[] entries = targets.c;
                    // Each long in metadata packs eight one-byte slot tags. The element for slot s
                    // of group index sits in entries at index*8+s. A tag below 128 marks a slot
                    // whose element gets a job.
                    long[] metadata = targets.a;
                    int last = metadata.length - 2;
                    if (last >= 0) {
                        int index = 0;
                        while (true) {
                            long value = metadata[index];
                            // A group that fails this mask test is skipped whole, without reading
                            // its bytes.
                            if (((~value << 7) & value & (-9187201950435737472L)) != -9187201950435737472L) {
                                // Before the last group, index-last is negative, its complement is
                                // non-negative and the shift gives 0, so 8 slots are read. At
                                // index == last, ~0 >>> 31 is 1, so only 7 slots are read. For
                                // example, a metadata length of 4 gives last 2, so groups 0 and 1
                                // read 8 slots and group 2 reads 7.
                                int slotCount = 8 - ((~(index - last)) >>> 31);
                                for (int slot = 0; slot < slotCount; slot++) {
                                    if ((255 & value) < 128) {
                                        g1.k_2 downloadTarget = (g1.k_2) entries[(index << 3) + slot];
                                        BuildersKt.launch(filePicker.y0(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new d1.d_2(filePicker, downloadTarget, null, 0));
                                    }
                                    // Moves the next slot's tag into the low byte for the
                                    // below-128 test.
                                    value >>= 8;
                                }
                                if (slotCount != 8) {
                                    break;
                                }
                            }
                            if (index != last) {
                                index++;
                            } else {
                                break;
                            }
                        }
                    }
                }
                targets.a();
                filePicker.T0();
                return Unit.INSTANCE;
            case 4:
                KeyEvent rawEvent = ((i3.b_2) arg).a;
                p1.s0_2 composeState = (p1.s0_2) super.receiver;
                a2.h3_2 matcher = composeState.f;
                boolean isAnimating = composeState.d;
                g4.a_2 textEvent = null;
                // Only a key-down event (action 0) with a non-control character can produce text.
                // Every other event can only take the binding path below.
                if (rawEvent.getAction() == 0) {
                    if (!Character.isISOControl(rawEvent.getUnicodeChar())) {
                        // A dead key is remembered and combined with the next character.
                        p1.w_2 tracker = composeState.i;
                        tracker.getClass();
                        int unicode = rawEvent.getUnicodeChar();
                        Integer codePoint = null;
                        // A set sign bit in getUnicodeChar marks a dead accent, per Android's key
                        // map. The accent is stored without that bit, and this key press produces
                        // no text.
                        if ((Integer.MIN_VALUE & unicode) != 0) {
                            tracker.a = Integer.valueOf(unicode & Integer.MAX_VALUE);
                            codePoint = null;
                        } else if (((Integer) tracker.a) != null) {
                            Integer accent = tracker.a;
                            tracker.a = null;
                            // getDeadChar returns 0 when the accent cannot combine with this
                            // character. In that case the plain character is used, and the stored
                            // accent is dropped either way.
                            int composed = KeyCharacterMap.getDeadChar(((Integer) accent).intValue(), unicode);
                            if (composed != 0) {
                                codePoint = Integer.valueOf(composed);
                            }
                            codePoint = codePoint != null ? codePoint : unicode;
                        } else {
                            codePoint = unicode;
                        }

                        if (codePoint != null) {
                            int finalChar = codePoint;
                            textEvent = new g4.a_2(1,
                                    new StringBuilder().appendCodePoint(finalChar).toString());
                        }
                    }
                }

                boolean finalValue = false;
                // Text is consumed only while isAnimating. Text typed at other times returns false
                // and never reaches the bindings.
                if (textEvent != null) {
                    if (isAnimating) {
                        composeState.a(CollectionsKt.listOf(textEvent));
                        matcher.a = null;
                        finalValue = true;
                    }
                } else if (i3.c_2.x(rawEvent) == 2) {
                    p1.c0_2 binding = composeState.j.a(rawEvent);
                    if (binding != null) {
                        // A binding with O set runs only while isAnimating. The result is
                        // processed.element as left after the handler runs.
                        if (!binding.O || isAnimating) {
                            Ref.BooleanRef processed = new Ref.BooleanRef();
                            processed.element = true;
                            a2.x0_2 actionHandler = new a2.x0_2(binding, composeState, processed, 25);
                            g4.w_2 status = composeState.c;
                            a2.p2_2 textMatcher =
                                    new a2.p2_2(status, composeState.g,
                                            composeState.a.d(), matcher);

                            actionHandler.h(textMatcher);
                            // The updated value is sent to sink only when the handler left
                            // textMatcher's f or g different from the status values. Otherwise
                            // nothing is sent.
                            if (!b4.m0_2.b(textMatcher.f, status.b) || !Intrinsics.areEqual(textMatcher.g, status.a)) {
                                Function1 sink = composeState.k;
                                g4.w_2 applied =
                                        g4.w_2.a(status, textMatcher.g, textMatcher.f, 4);
                                sink.invoke(applied);
                            }
                            p1.e1_2 menu = composeState.h;
                            if (menu != null) {
                                menu.e = true;
                            }
                            finalValue = processed.element;
                        }
                    }
                }

                return Boolean.valueOf(finalValue);
            case 5:
                // A coroutine with a callback bound to this position is launched only when the
                // lookup through q3.f_2.i returns a w1.f_2. Otherwise nothing happens, and the
                // result is Unit in both cases.
                long position = ((y2.a_2) arg).a_3;
                v1.e_2 planner = (v1.e_2) super.receiver;
                planner.getClass();
                w1.f_2 pdfOperator = (w1.f_2) q3.f_2.i(planner,
                        w1.g_2.a);
                if (pdfOperator != null) {
                    v1.d_2 callback = new v1.d_2(planner, position);
                    BuildersKt.launch(planner.y0(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new a2.q1_2(planner, pdfOperator, callback, null, 26));
                }

                return Unit.INSTANCE;
            default:
                Function1 listener = (Function1) arg;
                ((r1.a_2) super.receiver).b.a(listener);
                return Unit.INSTANCE;
        }
    }

    /**
     * Selects the branch of invoke. The field is final, so it is set once in the constructor.
     */
    public final int kind;

}
