package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * One class serves two sheet calls. mode is fixed by whichever constructor ran, and payload's type
 * depends on it.
 */
public final
class SwitchingComposable implements Function2 {
    public final int mode;
    public final String key;
    public final Function0 onClick;
    public final String title;
    public final Object payload;
    public final Function3 content;
    public final int changedFlags;
    public final int defaultFlags;

    public SwitchingComposable(String key, Function0 onClick, String title, String payload, Function3 content, int changedFlags, int defaultFlags) {
        mode = 0;
        this.key = key;
        this.onClick = onClick;
        this.title = title;
        this.payload = payload;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each cast of payload relies on mode matching the constructor. Mode 0 stores a String,
        // mode 1 stores an o2.c_2 icon.
        switch (mode) {
            case 0:
                String str = (String) payload;
                g2.s_2 composer = (g2.s_2) obj;
                ((Integer) obj2).getClass();
                int updatedFlags1 = g2.b_2.x(changedFlags | 1);
                // sheet takes the string before content, while iconSheet below takes content
                // before the icon.
                AgentDialogsKt.sheet(key, onClick, title, str, content, composer, updatedFlags1, defaultFlags);
                break;
            default:
                o2.c_2 icon = (o2.c_2) payload;
                g2.s_2 composer2 = (g2.s_2) obj;
                ((Integer) obj2).getClass();
                // As in mode 0, bit 0 of changedFlags is set before x, and the Integer argument is
                // only type-checked.
                int updatedFlags2 = g2.b_2.x(changedFlags | 1);
                AgentDialogsKt.iconSheet(key, onClick, title, content, icon, composer2, updatedFlags2, defaultFlags);
                break;
        }
        return Unit.INSTANCE;
    }

    public SwitchingComposable(String key, Function0 onClick, String title, Function3 content, o2.c_2 icon, int changedFlags, int defaultFlags) {
        mode = 1;
        this.key = key;
        this.onClick = onClick;
        this.title = title;
        this.content = content;
        this.payload = icon;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
