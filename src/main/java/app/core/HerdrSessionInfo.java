/*
 * Value object for a session's name, running flag and optional default marker, with equality, hash
 * and text form over all three.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import app.util.ObjectUtils;

public final class HerdrSessionInfo {
    /**
     * Because it is nullable, the default marker has three states: true, false or null, and null
     * adds 0 to the hash.
     */
    public final Boolean isDefault;
    public final String name;
    public final boolean running;

    public HerdrSessionInfo(String name, boolean running, Boolean isDefault) {
        this.name = name;
        this.running = running;
        this.isDefault = isDefault;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HerdrSessionInfo)) {
            return false;
        }
        HerdrSessionInfo herdrSessionInfo = (HerdrSessionInfo) obj;
        if (!Intrinsics.areEqual(this.name, herdrSessionInfo.name)) {
            return false;
        }
        if (this.running != herdrSessionInfo.running) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isDefault, herdrSessionInfo.isDefault)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // name is dereferenced directly, so a null name makes hashCode throw NullPointerException.
        int hash = ObjectUtils.hashBoolean(this.name.hashCode() * 31, 31, this.running);
        Boolean isDefault = this.isDefault;
        return hash + (isDefault == null ? 0 : isDefault.hashCode());
    }

    @Override
    public final String toString() {
        return "HerdrSessionInfo(name=" + this.name + ", running=" + this.running + ", isDefault=" + this.isDefault + ")";
    }
}
