package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Two-argument callback whose behaviour depends on mode. Modes 0 and 1 pass label to b, mode 2
 * draws it with HeaderText, and any other mode draws it with SubtitleText.
 */
public final class AgentActionHandler implements Function2 {
    public final int mode;
    public final String label;

    /**
     * The first argument is never stored or read, so this builds the same handler as the
     * two-argument constructor.
     */
    public AgentActionHandler(int unused, int mode, String label) {
        this.mode = mode;
        this.label = label;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (this.mode) {
            case 0: {
                g2.s_2 composer = (g2.s_2) o;
                int changed = (Integer) o1;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    long color = ColorPalette.accentYellow;
                    // This differs from mode 1 only in passing the yellow accent colour. Its final
                    // mask is 262138, which is 4 less than the 262142 used by mode 1.
                    d2.a4_2.b(this.label, null, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                g2.s_2 composer = (g2.s_2) o;
                int changed = (Integer) o1;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    d2.a4_2.b(this.label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                g2.s_2 composer = (g2.s_2) o;
                int flags = g2.b_2.x(1);
                AgentDialogsKt.HeaderText(this.label, composer, flags);
                break;
            }
            default: {
                g2.s_2 composer = (g2.s_2) o;
                int flags = g2.b_2.x(1);
                AgentDialogsKt.SubtitleText(this.label, composer, flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    public AgentActionHandler(int mode, String label) {
        this.mode = mode;
        this.label = label;
    }
}
