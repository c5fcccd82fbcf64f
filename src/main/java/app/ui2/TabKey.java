package app.ui2;

import app.core.TabInfo;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 16 of {@link ScreenContent} on its own (that class stays out): the key of a tab in the tab
 * strip, its id.
 */
public final class TabKey implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
                int intValue = (Integer) obj;
                // The Integer argument is ignored; only the tab's id is returned.
                TabInfo tab = (TabInfo) obj2;
                Intrinsics.checkNotNullParameter(tab, "tab");
                return tab.id;
    }
}
