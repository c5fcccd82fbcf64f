/*
 * Loads the app's preferences from the "hmob.settings" SharedPreferences when it is built and
 * exposes them to the UI. Boolean flags become Setting objects that share the same prefs. Font
 * sizes, home layout and download limit become Compose snapshot state, so the UI that reads them
 * recomposes on change. Each setter updates the state first and then writes the same value back
 * through apply. Defaults depend on whether the screen is large. Stored values are checked on
 * load: the terminal font is clamped to 8 to 20, the home layout must match a ScreenMode key, and
 * the download limit must be one of the SizeLimits steps.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.ScreenMode;
import app.core.SizeLimits;

import app.ui2.ScreenUtils;

import app.selbevik.herdrmobile.HmobApp;

import common.Setting;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.PropertyReference1Impl;

import kotlin.ranges.RangesKt;

import kotlin.reflect.KProperty;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;

/** Persisted app settings. */
public final class AppSettings {
    /**
     * Shared by every Setting built here and by all the setters, so all values live in one
     * preferences file.
     */
    public final SharedPreferences prefs;
    /**
     * Computed once at construction. It only changes the font size defaults, not values that are
     * already stored.
     */
    public final boolean isLargeScreen;

    public final Setting keepAwake;
    public final Setting toolbarExpanded;
    public final Setting herdrSingleColumn;
    public final Setting showCacheDirs;
    public final Setting notifyBlocked;
    public final Setting notifyDone;
    public final Setting askedNotificationPermission;
    public final Setting tuiNative;
    public final Setting coreKeysExpanded;
    public final MutableState homeLayout;
    public final MutableIntState uiFontSize;
    public final MutableIntState fontSizeState;
    public final MutableIntState downloadLimit;
    public final MutableIntState viewerFontSize;
    public final Setting viewerWrap;

    public AppSettings(HmobApp app) {
        this.prefs = app.getSharedPreferences("hmob.settings", Context.MODE_PRIVATE);
        this.isLargeScreen = ScreenUtils.isLargeScreen(app);

        // Each Setting receives the shared prefs, its key and a default value.
        this.keepAwake = createSetting("settings.keepAwake", true);
        this.toolbarExpanded = createSetting("settings.toolbarExpanded", false);
        this.herdrSingleColumn = createSetting("settings.herdrSingleColumn", false);
        this.showCacheDirs = createSetting("settings.showCacheDirs", false);
        this.notifyBlocked = createSetting("settings.notifyBlocked", true);
        this.notifyDone = createSetting("settings.notifyDone", true);
        this.askedNotificationPermission = createSetting("settings.askedNotifications", false);
        this.tuiNative = createSetting("settings.tuiNative", true);
        this.coreKeysExpanded = createSetting("core.keysExpanded", false);
        // The default is 13 on a large screen and 11 otherwise. A stored 30 loads as 20 and a
        // stored 5 loads as 8.
        this.fontSizeState = SnapshotIntStateKt.mutableIntStateOf(RangesKt.coerceIn(prefs.getInt(
                "core.fontSize", isLargeScreen ? 13 : 11), 8, 20));

        // Unknown or missing layout keys fall back to the hosts screen.
        String homeLayoutKey = prefs.getString("settings.homeLayout", null);
        // String.equals returns false for a null argument, so a missing preference leaves homeMode
        // null.
        ScreenMode homeMode = null;
        Iterator iterator = ScreenMode.getEntries().iterator();
        while (iterator.hasNext()) {
            ScreenMode mode = (ScreenMode) iterator.next();
            if (mode.key.equals(homeLayoutKey)) {
                homeMode = mode;
                break;
            }
        }
        // With the structural equality policy, setting a value equal to the current one does not
        // notify readers.
        this.homeLayout = SnapshotStateKt.mutableStateOf(homeMode == null ? ScreenMode.HOSTS : homeMode, SnapshotStateKt.structuralEqualityPolicy());
        // The default is 16 on a large screen and 13 otherwise.
        this.uiFontSize = SnapshotIntStateKt.mutableIntStateOf(prefs.getInt("settings.fontSize", isLargeScreen ? 16 : 13));
        this.viewerWrap = createSetting("viewer.wrap", true);
        this.viewerFontSize = SnapshotIntStateKt.mutableIntStateOf(prefs.getInt("viewer.fontSize", 15));

        // Falls back to 200 MB when the stored limit is not one of the allowed steps.
        int storedLimit = prefs.getInt("settings.downloadLimitMB", 200);
        this.downloadLimit = SnapshotIntStateKt.mutableIntStateOf(
                SizeLimits.sizeStepsMb.contains(storedLimit)
                        ? storedLimit : 200);
    }

    /* -------- UI font size -------- */

    public final void setUiFontSize(int value) {
        // Clamping before both writes keeps the state and the stored value equal. For example, 30
        // becomes 24 in both places.
        int clamped = RangesKt.coerceIn(value, 8, 24);
        uiFontSize.setValue(clamped);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // this call does not block.
        prefs.edit().putInt("settings.fontSize", clamped).apply();
    }

    /* -------- Terminal font size -------- */

    /** Sets the terminal font size, kept between 8 and 20 like the stored value on load. */
    public final void setFontSize(int value) {
        int clamped = RangesKt.coerceIn(value, 8, 20);
        fontSizeState.setValue(clamped);
        prefs.edit().putInt("core.fontSize", clamped).apply();
    }

    /* -------- Home layout -------- */

    /** Sets the screen the app opens on, stored under its key. */
    public final void setHomeLayout(ScreenMode mode) {
        // The stored key is the one the constructor matches against ScreenMode entries on the next
        // load.
        homeLayout.setValue(mode);
        prefs.edit().putString("settings.homeLayout", mode.key).apply();
    }

    /* -------- Download limit -------- */

    public final void adjustDownloadLimit(int direction) {
        List<Integer> mbSteps = SizeLimits.sizeStepsMb;
        // The current limit's step index is shifted by direction and clamped to the list's bounds,
        // so at the last step +1 stays there. indexOf returns -1 for a value not in the list, so
        // +1 then lands on the first step.
        int limit = mbSteps.get(RangesKt.coerceIn(
                mbSteps.indexOf(downloadLimit.getValue()) + direction,
                0,
                mbSteps.size() - 1
        ));
        if (!mbSteps.contains(limit)) {
            limit = 200;
        }
        downloadLimit.setValue(limit);
        prefs.edit().putInt("settings.downloadLimitMB", limit).apply();
    }

    /**
     * Kotlin property references, one for each Setting field and in the same order the constructor
     * creates them, each naming a boolean getter.
     */
    public static final KProperty[] settingProperties = {
            new PropertyReference1Impl(AppSettings.class, "keepAwake", "getKeepAwake()Z", 0),
            new PropertyReference1Impl(AppSettings.class, "toolbarExpanded", "getToolbarExpanded()Z", 0),
            new PropertyReference1Impl(AppSettings.class, "herdrSingleColumn", "getHerdrSingleColumn()Z", 0),
            new PropertyReference1Impl(AppSettings.class, "showCacheDirs", "getShowCacheDirs()Z", 0),
            new PropertyReference1Impl(AppSettings.class, "notifyBlocked", "getNotifyBlocked()Z", 0),
            new PropertyReference1Impl(AppSettings.class, "notifyDone", "getNotifyDone()Z", 0),
            new PropertyReference1Impl(AppSettings.class, "askedNotificationPermission", "getAskedNotificationPermission()Z", 0),
            new PropertyReference1Impl(AppSettings.class, "tuiNative", "getTuiNative()Z", 0),
            new PropertyReference1Impl(AppSettings.class, "coreKeysExpanded", "getCoreKeysExpanded()Z", 0),
            new PropertyReference1Impl(AppSettings.class, "viewerWrap", "getViewerWrap()Z", 0),
    };

    /* -------- Setting wrapper -------- */
    public final Setting createSetting(String key, boolean defaultValue) {
        // Every Setting shares this instance's prefs, so the flags and the numeric values go to
        // the same file.
        return new Setting(prefs, key, defaultValue);
    }
}
