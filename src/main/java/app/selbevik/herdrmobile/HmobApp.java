/*
 * Application class that sets up process-wide state once in onCreate. It exposes itself and its
 * context through statics and loads the terminal color scheme. It also starts the relay client on
 * a background thread and registers the agents notification channel. Finally it builds the
 * HostManager that the rest of the app reads through getState, then attaches an
 * AppLifecycleObserver to the process lifecycle. The statics stay null until onCreate runs.
 */
package app.selbevik.herdrmobile;

import app.core.RelayClient;
import app.events.EventSink;
import app.util.AppHandle;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Handler;
import android.os.Build;
import android.os.Looper;
import android.content.Context;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.termux.terminal.TerminalColors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

import app.settings.AppSettings;

import app.ui2.ColorPalette;

import app.upload.AppLifecycleObserver;
import app.upload.HostManager;

public final class HmobApp extends Application
{
    public static HmobApp instance;
    /**
     * Bound to the main looper and created when the class loads, before onCreate.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final EventSink eventSink = new EventSink();
    /** The same sink, under the name that the terminal code reads. */
    public static final EventSink client = eventSink;
    /** The application context, set at the start of onCreate. */
    public static Context context;

    public static Context context() {
        return context;
    }

    /** Builds the relay's shared HTTP client off the main thread, so that the first connection doesn't wait for it. */
    private void warmUp() {
        RelayClient.clientLazy.getValue();
    }

    /** The name this phone gives itself when it pairs with a host. */
    public final String deviceName() {
        return Build.MODEL;
    }

    public HostManager state;

    /**
     * Throws UninitializedPropertyAccessException if called before onCreate has assigned state.
     */
    public final HostManager getState() {
        HostManager hostManager = this.state;
        if (hostManager != null) {
            return hostManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("state");
        throw null;
    }

    @Override
    public final void onCreate() {

        super.onCreate();
        // Set before any other setup, so everything that onCreate constructs later can already
        // reach instance and context.
        instance = this;
        context = this;

/* ---------------------------- Colors setup -------------------------- */
        ArrayList colors     = ColorPalette.colors;
        Properties props     = new Properties();
        int index            = 0;
        // Each hex code becomes a property named colorN after its position; a list of three codes
        // gives color0, color1 and color2.
        for (Iterator it     = ColorPalette.colorHexCodes.iterator(); it.hasNext(); ) {
            Object item      = it.next();
            int next         = index + 1;

            // index goes negative only if the int counter overflows, which throwIndexOverflow
            // reports.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            props.put("color" + index, (String)item);
            index            = next;
        }
        // Fixed foreground, background and cursor colors are added after the palette entries, and
        // then updateWith applies the whole set at once.
        props.put("foreground", "#D8DEE9");
        props.put("background", "#242933");
        props.put("cursor",     "#88C0D0");
        TerminalColors.COLOR_SCHEME.updateWith(props);

        new Thread(this::warmUp).start();

        AppHandle appAction = new AppHandle(9, this);

        // Create the notification channel for agent notifications.
        String notificationChannel = getString(R.string.notify_channel);

        // Notifications posted with the channel id agents land in this channel at high importance.
        NotificationChannel channel = new NotificationChannel("agents", notificationChannel, NotificationManager.IMPORTANCE_HIGH);

        String note  = getString(R.string.notify_channel_description);
        channel.setDescription(note);
        Object system = getSystemService(NotificationManager.class);
        NotificationManager notifyMan = (NotificationManager)system;
        notifyMan.createNotificationChannel(channel);

        AppHandle appContext = new AppHandle(this);
        AppSettings appSettings = new AppSettings(this);

        // The SupervisorJob keeps a failure in one child coroutine from cancelling the others in
        // appScope, which runs on the main dispatcher.
        kotlinx.coroutines.CompletableJob exceptionHandler = SupervisorKt.SupervisorJob(null);
        CoroutineDispatcher ioDispatcher = Dispatchers.getDefault();
        CoroutineScope appScope = CoroutineScopeKt.CoroutineScope(exceptionHandler.plus(Dispatchers.getMain()));

        Function0<String> deviceNameRef = this::deviceName;
        EventSink eventSink = HmobApp.eventSink;

        // HostManager gets two AppHandle objects (one built with 9, one without), the settings,
        // the scope and the shared event sink. It also gets a reference to deviceName, so the
        // model name is read each time that function is called.
        this.state = new HostManager(appContext, appSettings, appScope, eventSink, deviceNameRef, appAction);

        // Registered only after state is assigned, so the observer can call getState without it
        // throwing.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleObserver(this));
    }
}
