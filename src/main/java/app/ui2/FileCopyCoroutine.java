/*
 * Runs one of three coroutine bodies chosen by kind. Kind 0 clears a pending selection and sets a
 * state to TRUE once a pane is ready. Kind 1 copies a File to a content Uri and reports success as
 * a Boolean. Kind 2 launches two SyncLambda jobs in the receiving scope. invoke obtains a fresh
 * instance from create and runs its invokeSuspend directly. None of the bodies suspends, so each
 * finishes in a single pass.
 */
package app.ui2;

import kotlin.coroutines.EmptyCoroutineContext;
import android.content.Context;
import android.net.Uri;

import app.upload.HostManager;
import app.upload.PaneController;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.functions.Function2;
import runtime.MutableValue;
import kotlin.io.CloseableKt;
import kotlin.io.ByteStreamsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import textinput.SyncLambda;
import textinput.SyncStore;
import workspace.WorkspaceSession;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;

public final class FileCopyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    /**
     * This field is not final because kind 2 gets its CoroutineScope from the receiver in create,
     * after construction.
     */
    public Object context;
    public final Object second;
    public final Object third;

    public FileCopyCoroutine(Object obj, Object obj2, Object obj3, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.context = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
		switch (kind) {
			case 0:
                CoroutineScope coroutineScope = (CoroutineScope) obj;
				FileCopyCoroutine coroutine = (FileCopyCoroutine) create(coroutineScope, (Continuation) obj2);
				Unit unit = Unit.INSTANCE;
				coroutine.invokeSuspend(unit);
				return unit;
			case 1:
                CoroutineScope coroutineScope2 = (CoroutineScope) obj;
				return ((FileCopyCoroutine) create(coroutineScope2, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
			default:
                CoroutineScope coroutineScope3 = (CoroutineScope) obj;
				return ((FileCopyCoroutine) create(coroutineScope3, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
		}
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
		switch (kind) {
			case 0:
				return new FileCopyCoroutine((HostManager) context, (PaneController) second, (MutableValue) third, continuation, 0);
			case 1:
				return new FileCopyCoroutine((Context) context, (File) second, (Uri) third, continuation, 1);
			default:
				FileCopyCoroutine coroutine = new FileCopyCoroutine((WorkspaceSession) second, (SyncStore) third, continuation);
				coroutine.context = obj;
				return coroutine;
		}
    }

	@Override
    public final Object invokeSuspend(Object obj) {
		int i = this.kind;
		// If openOutputStream returns null, this stays null and the method returns false.
		Long copiedBytes = null;
		switch (i) {
			case 0: {
				ResultKt.throwOnFailure(obj);
				HostManager hostManager = (HostManager) this.context;
				// Both conditions must hold. The pending flag is cleared before the state is set
				// to TRUE.
				if ((Boolean) hostManager.selectionPending.getValue() && ((PaneController) this.second).isReady()) {
					hostManager.setSelectionPending(false);
					MutableValue state = (MutableValue) this.third;
					float spacing = SheetDimens.spacing;
					state.setValue(Boolean.TRUE);
				}
				return Unit.INSTANCE;
			}
			case 1: {
				ResultKt.throwOnFailure(obj);
				Context context = (Context) this.context;
				File file = (File) this.second;
				Uri uri = (Uri) this.third;
				// Copies the file into the target URI; any exception makes the result false.
				try {
					OutputStream output = context.getContentResolver().openOutputStream(uri);
					if (output != null) {
						try {
							FileInputStream input = new FileInputStream(file);
							long count;
							try {
								// The copy uses an 8192-byte buffer and returns the number of
								// bytes written.
								count = ByteStreamsKt.copyTo(input, output, 8192);
							} catch (Throwable e) {
								// closeFinally closes the stream and, if closing also fails,
								// attaches that failure to e before e is rethrown.
								CloseableKt.closeFinally(input, e);
								throw e;
							}
							input.close();
							copiedBytes = count;
						} catch (Throwable e) {
							CloseableKt.closeFinally(output, e);
							throw e;
						}
						output.close();
					}
				} catch (Exception e) {
					// Any Exception, such as a missing file or a denied Uri, yields false. A
					// Throwable that is not an Exception is not caught here.
					return false;
				}
				// Even an empty file counts as success. For example, copying 0 bytes stores 0L,
				// and the check returns true.
				return copiedBytes != null;
			}
			default: {
				ResultKt.throwOnFailure(obj);
				CoroutineScope scope = (CoroutineScope) this.context;
				WorkspaceSession session = (WorkspaceSession) this.second;
				SyncStore store = (SyncStore) this.third;
				// UNDISPATCHED starts each child at once on the current thread until its first
				// suspension. Variant 1 starts before variant 2, and only the second Job is
				// returned.
				BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED, new SyncLambda(session, store, null, 1));
				return BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED, new SyncLambda(session, store, null, 2));
			}
		}
    }

	/**
	 * context stays null here and is filled in by create.
	 */
	public FileCopyCoroutine(WorkspaceSession workspaceSession, SyncStore syncStore, Continuation continuation) {
		super(2, continuation);
		this.kind = 2;
		this.second = workspaceSession;
		this.third = syncStore;
	}
}
