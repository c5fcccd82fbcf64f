package app.ui2;

import android.content.Context;

import androidx.compose.foundation.layout.FillElement;

import app.compose.ContextLambdas;
import app.compose.PairLambdas;
import app.settings.AppSettings;
import app.upload.DoneState;
import app.upload.HostManager;
import app.upload.UploadTask;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Content of the open-in-app bottom sheet. It has a header row with cancel and title, then a body
 * column with the file details, the actions and the terminal content.
 */
public final class BottomSheetContent implements Function3 {
    public final Function0 onCancel;
    public final DoneState config;
    public final UploadTask session;
    public final Context context;
    public final HostManager sheetData;
    public final d.j_2 launcher;
    public final TerminalInput content;
    public final g2.a1_2 isEnabled;

    public BottomSheetContent(Function0 callback, DoneState doneState, UploadTask uploadTask, Context context, HostManager hostManager, d.j_2 launcher, TerminalInput terminalInput, g2.a1_2 enabledState) {
        this.onCancel = callback;
        this.config = doneState;
        this.session = uploadTask;
        this.context = context;
        this.sheetData = hostManager;
        this.launcher = launcher;
        this.content = terminalInput;
        this.isEnabled = enabledState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        UploadTask uploadTask = this.session;
        g2.h1_2 remainingBytes = uploadTask.remainingBytes;
        i1.s_2 columnScope = (i1.s_2) obj;
        g2.s_2 composer = (g2.s_2) obj2;
        int changed = (Integer) obj3;
        Intrinsics.checkNotNullParameter(columnScope, "$this$ModalBottomSheet");
        // Bit 0 and the 0x11 mask of the change flags decide whether anything is emitted. When the
        // test fails, only composer.V() runs.
        if (composer.S(changed & 1, (changed & 0x11) != 16)) {
            s2.r_2 baseModifier = AgentDialogsKt.clearFocusModifier();
            FillElement fillMaxWidth = androidx.compose.foundation.layout.c_2.a;
            s2.r_2 sheetModifier = androidx.compose.ui.platform.a_2.a(s2.a_2.a(baseModifier.f(fillMaxWidth), new i1.a1_2(1)), "open.sheet");
            i1.r_2 columnPolicy = i1.p_2.a(i1.i_2.b, s2.c_2.a0, composer, 0);
            int keyHash = Long.hashCode(composer.T);
            g2.p1_2 locals = composer.l();
            s2.r_2 materialized = s2.a_2.c(composer, sheetModifier);
            q3.j_2.N.getClass();
            q3.a0_2 constructor = q3.i_2.b;
            // The column, the header row and the body column each repeat this order: e0, then k or
            // o0 depending on S, then measure policy, locals, key hash and modifier. Each is
            // closed by a composer.p(true) after its children, so adding a child between them
            // shifts that pairing.
            composer.e0();
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.o0();
            }
            q3.h_2 setMeasurePolicy = q3.i_2.e;
            g2.b_2.u(composer, columnPolicy, setMeasurePolicy);
            q3.h_2 setLocals = q3.i_2.d;
            g2.b_2.u(composer, locals, setLocals);
            q3.h_2 setKeyHash = q3.i_2.f;
            // The key hash is written only when S is set or the stored value differs from it.
            if (composer.S || !Intrinsics.areEqual(composer.P(), keyHash)) {
                a1.a_2.q(keyHash, composer, keyHash, setKeyHash);
            }
            q3.h_2 setModifier = q3.i_2.c;
            g2.b_2.u(composer, materialized, setModifier);
            // Header row: cancel button and title
            s2.r_2 headerModifier = androidx.compose.foundation.layout.b_2.i(androidx.compose.foundation.a_2.a(fillMaxWidth, AppColors.surface,
                    z2.b0_2.a), 6, 0.0F, 2);
            s2.i_2 centerVertically = s2.c_2.Y;
            i1.q0_2 rowPolicy = i1.p0_2.a(i1.i_2.a, centerVertically, composer, 48);
            int headerKeyHash = Long.hashCode(composer.T);
            g2.p1_2 headerLocals = composer.l();
            s2.r_2 headerMaterialized = s2.a_2.c(composer, headerModifier);
            composer.e0();
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.o0();
            }
            g2.b_2.u(composer, rowPolicy, setMeasurePolicy);
            g2.b_2.u(composer, headerLocals, setLocals);
            if (composer.S || !Intrinsics.areEqual(composer.P(), headerKeyHash)) {
                a1.a_2.q(headerKeyHash, composer, headerKeyHash, setKeyHash);
            }
            g2.b_2.u(composer, headerMaterialized, setModifier);
            s2.o_2 modifier = s2.o_2.a;
            s2.r_2 cancelModifier = androidx.compose.ui.platform.a_2.a(modifier, "open.cancel");
            DoneState config;
            // config is kept in a local here because it is checked again below. The actions are
            // enabled only when it is non-null.
            o2.c_2 cancelContent = o2.h_2.d(1196385334, new c8.g_2(5, config = this.config), composer);
            d2.y2_2.e(this.onCancel, cancelModifier, false, null, null, null, cancelContent, composer, 805306416, 508);
            String title = i3.c_2.R(app.selbevik.herdrmobile.R.string.open_in_app, composer);
            long textColor = AppColors.textPrimary;
            f4.k_2 weight = f4.k_2.S;
            d2.a4_2.b(title, null, textColor, h0.i_2.A(17), weight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058);
            composer.p(true);
            // Body: file icon, name, size and actions
            s2.r_2 bodyModifier = androidx.compose.foundation.layout.b_2.g(fillMaxWidth, 24);
            s2.h_2 centerHorizontally = s2.c_2.b0;
            float spacing = 12;
            i1.r_2 bodyPolicy = i1.p_2.a(i1.i_2.g(spacing), centerHorizontally, composer, 54);
            int bodyKeyHash = Long.hashCode(composer.T);
            g2.p1_2 bodyLocals = composer.l();
            s2.r_2 bodyMaterialized = s2.a_2.c(composer, bodyModifier);
            composer.e0();
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.o0();
            }
            g2.b_2.u(composer, bodyPolicy, setMeasurePolicy);
            g2.b_2.u(composer, bodyLocals, setLocals);
            if (composer.S || !Intrinsics.areEqual(composer.P(), bodyKeyHash)) {
                a1.a_2.q(bodyKeyHash, composer, bodyKeyHash, setKeyHash);
            }
            g2.b_2.u(composer, bodyMaterialized, setModifier);
            d2.a4_2.b("\ud83d\udcc4", null, 0L, h0.i_2.A(34), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                    24582, 0, 262126);
            String path = uploadTask.path;
            String fileName = StringsKt.substringAfterLast(path, '/', path);
            long fontSize = h0.i_2.A(15);
            m4.k_2 textAlign = new m4.k_2(3);
            d2.a4_2.b(fileName, null, textColor, fontSize, weight, f4.p_2.c, 0L, textAlign, 0L, 5, false, 2, 0, null, composer, 1597440, 24960, 240426);
            long size = remainingBytes.g();
            Context context = this.context;
            // The size line appears only for a positive remaining byte count. Each branch opens
            // with its own b0 key, and both end at the shared composer.p(false).
            if (size > 0L) {
                composer.b0(-2108884712);
                d2.a4_2.b(AgentDialogsKt.formatFileSize(context, remainingBytes.g()), null, AppColors.textSecondary, h0.i_2.A(12), null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 24576, 0, 262122);
            } else {
                composer.b0(-958429449);
            }
            composer.p(false);
            AppSettings settings = this.sheetData.settings;
            g2.r2_2 enabledState = this.isEnabled;
            // Both conditions must hold: config present and enabledState true. A null config
            // disables the actions whatever the state says.
            boolean enabled = config != null && (Boolean) enabledState.getValue();
            boolean contextChanged = composer.h(context);
            Object enabledCallback = composer.P();
            g2.v0_2 empty = g2.n_2.a;
            // The handler is rebuilt only when context reports a change or the stored value is
            // still the empty marker. Otherwise the earlier instance is reused.
            if (contextChanged || enabledCallback == empty) {
                enabledCallback = new ContextStateLambdas(1, context, enabledState);
                composer.l0(enabledCallback);
            }
            Function1 onEnabledAction = (Function1) enabledCallback;
            boolean contextChanged2 = composer.h(context);
            Object contextCallback = composer.P();
            if (contextChanged2 || contextCallback == empty) {
                contextCallback = new ContextLambdas(14, context);
                composer.l0(contextCallback);
            }
            Function1 onContextAction = (Function1) contextCallback;
            d.j_2 launcher = this.launcher;
            // The single | makes both checks run on every pass, even when the first is already
            // true.
            boolean launcherChanged = composer.h(launcher) | composer.f(uploadTask);
            Object launchCallback = composer.P();
            if (launcherChanged || launchCallback == empty) {
                launchCallback = new PairLambdas(24, launcher, uploadTask);
                composer.l0(launchCallback);
            }
            AgentDialogsKt.SheetActions(uploadTask, settings, enabled, onEnabledAction, onContextAction, (Function0) launchCallback, composer, 0);
            // Terminal content sits inside the body column, below the actions.
            this.content.Content(modifier, composer, 54);
            composer.p(true);
            // The trailing element reuses the 12-unit body spacing after the body column closes.
            i1.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, spacing));
            composer.p(true);
        } else {
            composer.V();
        }
        return Unit.INSTANCE;
    }
}
