/*
 * Binds one action to a target and an argument as a no-argument callback, chosen by kind. Kinds 0
 * to 6 route a UI choice: a tab id or slash command into a callback, a tab into a PaneController,
 * or a host, agent, session or task entry into a HostManager. Kind 7 reads HTTP/2 frames for an
 * Http2Connection and closes it with error codes that depend on how reading ended.
 */
package app.ui2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import okhttp3.internal.Util;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Http2Reader;
import app.core.AgentInfo;
import app.core.HerdrSessionInfo;
import app.core.ServerConfig;
import app.core.SlashCommand;
import app.core.TabInfo;
import app.core.TaskEntry;
import app.settings.AppSettings;
import app.upload.HostManager;
import app.upload.PaneController;

import java.io.IOException;

public final class TaskAction implements Function0 {
    public final Object arg;
    public final Object target;
    public final int kind;

    /**
     * target and arg must have the types invoke casts to for the given kind; any kind outside 0 to
     * 6 falls to the frame-reading branch, which expects an Http2Reader and an Http2Connection.
     */
    public TaskAction(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function1) this.target).invoke(((TabInfo) this.arg).id);
                return Unit.INSTANCE;
            case 1:
                ((PaneController) this.target).selectTab(((TabInfo) this.arg).id, null);
                return Unit.INSTANCE;
            case 2:
                ((HostManager) this.target).selectHost(((ServerConfig) this.arg).uid);
                return Unit.INSTANCE;
            case 3:
                ((HostManager) this.target).selectAgent((AgentInfo) this.arg);
                return Unit.INSTANCE;
            case 4:
                HostManager hostManager = (HostManager) this.target;
                HerdrSessionInfo herdrSessionInfo = (HerdrSessionInfo) this.arg;
                Boolean isDefault = herdrSessionInfo.isDefault;
                String sessionName = herdrSessionInfo.name;
                // The default session maps to the TUI session when that setting is on.
                if (Intrinsics.areEqual(isDefault, Boolean.TRUE) || sessionName.equals("default")) {
                    sessionName = hostManager.settings.tuiNative.getValue(AppSettings.settingProperties[7]) ? "tui:herdr" : "default";
                }
                // A session that is neither flagged default nor named default keeps its own name.
                hostManager.setSessionId(sessionName);
                return Unit.INSTANCE;
            case 5:
                ((Function1) this.target).invoke((SlashCommand) this.arg);
                return Unit.INSTANCE;
            case 6:
                HostManager hostManager2 = (HostManager) this.target;
                TaskEntry taskEntry = (TaskEntry) this.arg;
                String hostId = taskEntry.hostId;
                AgentInfo agent = taskEntry.agent;
                hostManager2.getClass();
                // Both checks throw on null before any host state changes, so a bad entry leaves
                // the selection as it was.
                Intrinsics.checkNotNullParameter(hostId, "hostId");
                Intrinsics.checkNotNullParameter(agent, "agent");
                // The host is chosen before the agent, and reconnectPending is raised only after
                // both selections.
                hostManager2.selectHost(hostId);
                hostManager2.selectAgent(agent);
                hostManager2.reconnectPending = true;
                return Unit.INSTANCE;
            default:
                Http2Connection connection = (Http2Connection) this.arg;
                Http2Reader reader = (Http2Reader) this.target;
                // Reads frames until the reader reports the end of input.
                try {
                    // The first frame is read with true; a false result raises an IOException that
                    // the catch below turns into a PROTOCOL_ERROR close.
                    if (!reader.nextFrame(true, this)) {
                        throw new IOException("Required SETTINGS preface not received");
                    }
                    // The loop body is empty because nextFrame does the reading; the loop ends
                    // when it returns false.
                    while (reader.nextFrame(false, this)) {
                    }
                } catch (IOException e3) {
                    // An I/O failure closes with PROTOCOL_ERROR, keeps the exception as the cause,
                    // and returns Unit instead of rethrowing.
                    connection.close$okhttp(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR, e3);
                    Util.closeQuietly(reader);
                    return Unit.INSTANCE;
                } catch (Throwable th) {
                    // Any other throwable closes with INTERNAL_ERROR and no cause, and is rethrown
                    // after the reader is closed.
                    connection.close$okhttp(ErrorCode.INTERNAL_ERROR, ErrorCode.INTERNAL_ERROR, null);
                    Util.closeQuietly(reader);
                    throw th;
                }
                // Normal end of input reports 1, 9. On every path the reader goes to Util.closeQuietly.
                connection.close$okhttp(ErrorCode.NO_ERROR, ErrorCode.CANCEL, null);
                Util.closeQuietly(reader);
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets kind 7, storing the connection in arg and the reader in target.
     */
    public TaskAction(Http2Connection connection, Http2Reader reader) {
        this.kind = 7;
        this.arg = connection;
        this.target = reader;
    }
}
