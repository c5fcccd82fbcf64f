/*
 * Restart lambda that calls Sections.section again with a captured title, spec, values map and
 * change callback. kind picks one of three branches, but all three make the same call, so every
 * kind gives the same result. The flags constructor argument is not stored.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SectionContent implements Function2 {
    public final int kind;
    public final String title;
    public final SectionSpec spec;
    public final Map values;
    public final Function1 onChange;

    public SectionContent(String title, SectionSpec spec, Map values, Function1 onChange, int flags, int kind) {
        this.kind = kind;
        this.title = title;
        this.spec = spec;
        this.values = values;
        this.onChange = onChange;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The incoming Integer is only dereferenced. A fixed value of 1 goes through
                // updateChangedFlags in place of the caller's flags.
                int updated = RecomposeScopeImplKt.updateChangedFlags(1);
                String title = this.title;
                SectionSpec spec = this.spec;
                Map values = this.values;
                Function1 onChange = this.onChange;
                // The values map and onChange are passed by reference, so the section sees the
                // map's contents at call time.
                Sections.section(title, spec, values, onChange, composer, updated);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updated2 = RecomposeScopeImplKt.updateChangedFlags(1);
                String title2 = this.title;
                SectionSpec spec2 = this.spec;
                Map values2 = this.values;
                Function1 onChange2 = this.onChange;
                Sections.section(title2, spec2, values2, onChange2, composer2, updated2);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updated3 = RecomposeScopeImplKt.updateChangedFlags(1);
                String title3 = this.title;
                SectionSpec spec3 = this.spec;
                Map values3 = this.values;
                Function1 onChange3 = this.onChange;
                Sections.section(title3, spec3, values3, onChange3, composer3, updated3);
                return Unit.INSTANCE;
        }
    }
}
