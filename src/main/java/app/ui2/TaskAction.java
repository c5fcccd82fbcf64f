package app.ui2;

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

public final class TaskAction implements q7.a_2 {
    public final Object arg;
    public final Object target;
    public final int kind;

    /**
     * Kinds 0 to 6 come from this constructor. Kind 7 is set only by the reader constructor below.
     */
    public TaskAction(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                ((q7.c_2) this.target).h(((TabInfo) this.arg).id);
                return d7.y_2.a;
            case 1:
                ((PaneController) this.target).selectTab(((TabInfo) this.arg).id, null);
                return d7.y_2.a;
            case 2:
                ((HostManager) this.target).selectHost(((ServerConfig) this.arg).uid);
                return d7.y_2.a;
            case 3:
                ((HostManager) this.target).selectAgent((AgentInfo) this.arg);
                return d7.y_2.a;
            case 4:
                HostManager hostManager = (HostManager) this.target;
                HerdrSessionInfo herdrSessionInfo = (HerdrSessionInfo) this.arg;
                // isDefault may be null. The name check then still catches "default".
                Boolean isDefault = herdrSessionInfo.isDefault;
                String sessionName = herdrSessionInfo.name;
                // The default session maps to the TUI session when that setting is on.
                if (r7.j_2.a(isDefault, Boolean.TRUE) || sessionName.equals("default")) {
                    sessionName = hostManager.settings.tuiSessionSetting.readBoolean(AppSettings.settingProperties[7]) ? "tui:herdr" : "default";
                }
                hostManager.setSessionId(sessionName);
                return d7.y_2.a;
            case 5:
                ((q7.c_2) this.target).h((SlashCommand) this.arg);
                return d7.y_2.a;
            case 6:
                HostManager hostManager2 = (HostManager) this.target;
                TaskEntry taskEntry = (TaskEntry) this.arg;
                String hostId = taskEntry.hostId;
                AgentInfo agent = taskEntry.agent;
                hostManager2.getClass();
                r7.j_2.e(hostId, "hostId");
                r7.j_2.e(agent, "agent");
                // The host is selected before the agent, and only after both is reconnectPending
                // set.
                hostManager2.selectHost(hostId);
                hostManager2.selectAgent(agent);
                hostManager2.reconnectPending = true;
                return d7.y_2.a;
            default:
                z8.n_2 connection = (z8.n_2) this.arg;
                z8.r_2 reader = (z8.r_2) this.target;
                // Reads frames until the reader reports the end of input.
                try {
                    // If the first read with true fails, this throws, and that takes the
                    // IOException path.
                    if (!reader.e(true, this)) {
                        throw new IOException("Required SETTINGS preface not received");
                    }
                    while (reader.e(false, this)) {
                    }
                } catch (IOException e3) {
                    // On an IOException the code reports 2, 2 and the exception, closes the
                    // reader, and returns normally.
                    connection.e(2, 2, e3);
                    t8.b_2.d(reader);
                    return d7.y_2.a;
                } catch (Throwable th) {
                    // Any other throwable is reported with 3, 3, and after the reader is closed it
                    // is rethrown.
                    connection.e(3, 3, null);
                    t8.b_2.d(reader);
                    throw th;
                }
                // Normal end of input reports 1, 9. On every path the reader goes to t8.b_2.d.
                connection.e(1, 9, null);
                t8.b_2.d(reader);
                return d7.y_2.a;
        }
    }

    public TaskAction(z8.n_2 connection, z8.r_2 reader) {
        this.kind = 7;
        this.arg = connection;
        this.target = reader;
    }
}
