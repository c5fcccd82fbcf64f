/*
 * Value object that pairs a space's id and name with a tab's id and title and a SessionPath
 * status. equals, hashCode and toString cover all five fields.
 */
package app.core;

import common.HashUtils;
import kotlin.jvm.internal.Intrinsics;
import text.StringFormat;
import app.util.ObjectUtils;

public final class AttentionTab {
    public final SessionPath status;
    public final String spaceId;
    public final String spaceName;
    public final String tabId;
    public final String tabTitle;

    public AttentionTab(String spaceId, String spaceName, String tabId, String tabTitle, SessionPath status) {
        this.spaceId = spaceId;
        this.spaceName = spaceName;
        this.tabId = tabId;
        this.tabTitle = tabTitle;
        this.status = status;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AttentionTab)) {
            return false;
        }
        AttentionTab attentionTab = (AttentionTab) obj;
        if (!Intrinsics.areEqual(this.spaceId, attentionTab.spaceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.spaceName, attentionTab.spaceName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tabId, attentionTab.tabId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tabTitle, attentionTab.tabTitle)) {
            return false;
        }
        // status is compared by reference rather than with equals, so two tabs match only when
        // they hold the same SessionPath instance.
        if (this.status != attentionTab.status) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // spaceId and status are dereferenced directly, so hashCode throws NullPointerException if
        // either is null; the other three strings go through HashUtils.combine.
        int hash = this.status.hashCode() + HashUtils.combine(HashUtils.combine(HashUtils.combine(this.spaceId.hashCode() * 31, 31, this.spaceName), 31, this.tabId), 31, this.tabTitle);
        return hash;
    }

    @Override
    public final String toString() {
        // Output looks like AttentionTab(spaceId=a, spaceName=b, tabId=c, tabTitle=d, status=...).
        StringBuilder builder = StringFormat.builder("AttentionTab(spaceId=", this.spaceId, ", spaceName=", this.spaceName, ", tabId=");
        ObjectUtils.appendAll(builder, this.tabId, ", tabTitle=", this.tabTitle, ", status=");
        builder.append(this.status);
        builder.append(")");
        return builder.toString();
    }
}
