/*
 * Value pair of a required pane id and an optional terminal, used as the flattened form of a
 * layout leaf. Equality and hashing use both fields, and a null terminal hashes as 0.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutPane {
    public final String paneId;
    public final String terminal;

    public LayoutPane(String id, String terminal) {
        // Rejects a null id at construction, which hashCode relies on when it dereferences paneId.
        Intrinsics.checkNotNullParameter(id, "");
        this.paneId = id;
        this.terminal = terminal;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LayoutPane)) {
            return false;
        }
        LayoutPane statementPane = (LayoutPane) other;
        if (!Intrinsics.areEqual(this.paneId, statementPane.paneId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.terminal, statementPane.terminal)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int i = this.paneId.hashCode() * 31;
        return i + (this.terminal == null ? 0 : this.terminal.hashCode());
    }

    public final String toString() {
        return "LayoutPane(id=" + this.paneId + ", terminal=" + this.terminal + ")";
    }
}
