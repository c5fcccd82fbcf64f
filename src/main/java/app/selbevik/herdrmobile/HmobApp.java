package app.selbevik.herdrmobile;

import app.util.j_2;

import a3.d_2;

import a9.l_2;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.g0_2;

import app.callbacks.d0_2;

import c8.i1_2;

import com.termux.terminal.TerminalColors;

import h8.c_2;
import h8.m_2;

import j8.e_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

import app.settings.AppSettings;

import t7.a_2;

import app.ui2.ColorPalette;

import app.upload.AppLifecycleObserver;
import app.upload.HostManager;

public final class HmobApp extends Application
{
    /**
     * Set at the start of onCreate. It stays null until then.
     */
    public static HmobApp instance;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final d_2 eventSink = new d_2(10);

    public HostManager state;

    /**
     * Throws instead of returning null when called before onCreate has assigned state.
     */
    public final HostManager getState() {
        HostManager hostManager = this.state;
        if (hostManager != null) {
            return hostManager;
        }
        r7.j_2.j("state");
        throw null;
    }

    @Override
    public final void onCreate() {

        super.onCreate();
        // Assigned first, so the thread and objects created below can already reach the instance.
        instance = this;

/* ---------------------------- Colors setup -------------------------- */
        ArrayList colors     = ColorPalette.colors;
        Properties props     = new Properties();
        int index            = 0;
        for (Iterator it     = ColorPalette.colorHexCodes.iterator(); it.hasNext(); ) {
            Object item      = it.next();
            int next         = index + 1;

            // Only reachable after the int index overflows. It throws rather than writing a
            // negative key.
            if (index < 0) {
                a_2.q0();
                throw null;
            }
            // Keys follow palette order: the third hex code is stored as "color2".
            props.put("color" + index, (String)item);
            index            = next;
        }
        props.put("foreground", "#D8DEE9");
        props.put("background", "#242933");
        props.put("cursor",     "#88C0D0");
        // The scheme is updated before the background thread starts.
        TerminalColors.COLOR_SCHEME.updateWith(props);

        new Thread(new e0_2(5, this)).start();

        j_2 appAction = new j_2(9, this);

        // Create the notification channel for agent notifications.
        String notificationChannel = getString(R.string.notify_channel);

        // The channel id "agents" must match the id used when posting. Recreating an existing
        // channel does not change its importance.
        NotificationChannel channel = new NotificationChannel("agents", notificationChannel, NotificationManager.IMPORTANCE_HIGH);

        String note  = getString(R.string.notify_channel_description);
        channel.setDescription(note);
        Object system = getSystemService(NotificationManager.class);
        NotificationManager notifyMan = (NotificationManager)system;
        notifyMan.createNotificationChannel(channel);

        j_2 appContext = new j_2(this);
        AppSettings appSettings = new AppSettings(this);

        i1_2 exceptionHandler = new i1_2(null);
        e_2 ioDispatcher = c8.e0_2.a;
        c_2 appScope = new c_2(l_2.H(exceptionHandler, m_2.a));

        d0_2 deviceNameRef = new d0_2(0, this, HmobApp.class, "deviceName",

            "deviceName()Ljava/lang/String;", 0, 0, 2);
        d_2 eventSink = HmobApp.eventSink;

        // state is assigned before the lifecycle observer is registered, so getState does not
        // throw if the observer reads it.
        this.state = new HostManager(appContext, appSettings, appScope, eventSink, deviceNameRef, appAction);

        g0_2.V.T.a(new AppLifecycleObserver(this));
    }
}
