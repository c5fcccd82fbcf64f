package app.ui2;

import app.core.InboxGroup;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Static colour constants. Each long goes through z2.b0_2.d before use.
 */
public abstract class ColorPalette {

    public static final long accentBlue;
    public static final long accentCyan;
    public static final long accentGreen;
    public static final long accentPurple;
    public static final long accentRed;
    public static final long accentYellow;
    public static final ArrayList colors;
    public static final List colorHexCodes;
    public static final long mutedColor;
    public static final long primaryColor;
    public static final long secondaryColor;
    public static final long surfaceColor;
    public static final long tertiaryColor;

    public static long getErrorColor() {
        return accentRed;
    }

    public static long getMutedColor() {
        return mutedColor;
    }

    public static long getPrimaryColor() {
        return accentYellow;
    }

    /**
     * Chooses a colour by ordinal, so reordering InboxGroup constants changes the colour each
     * status gets. Only ordinals 0 to 4 are handled. Any other ordinal throws a5.b_2.
     */
    public static long getStatusColor(InboxGroup status) {
        r7.j_2.e(status, "status");
        int ordinal = status.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal != 4) {
                            throw new a5.b_2();
                        }
                        // This is the same input value that accentBlue is built from. Ordinal 2
                        // matches accentPurple and ordinal 1 matches accentCyan.
                        return z2.b0_2.d(4283192938L);
                    }
                    return z2.b0_2.d(4286685633L);
                }
                return z2.b0_2.d(4288921228L);
            }
            return z2.b0_2.d(4290732394L);
        }
        return z2.b0_2.d(4293643147L);
    }

    static {
        primaryColor = z2.b0_2.d(4281218112L);
        secondaryColor = z2.b0_2.d(4282073682L);
        tertiaryColor = z2.b0_2.d(4282600542L);
        accentBlue = z2.b0_2.d(4283192938L);
        accentRed = z2.b0_2.d(4293718004L);
        accentYellow = z2.b0_2.d(4288325049L);
        accentGreen = z2.b0_2.d(4287152336L);
        // surfaceColor is built from the same value as primaryColor.
        surfaceColor = z2.b0_2.d(4281218112L);
        accentPurple = z2.b0_2.d(4288921228L);
        accentCyan = z2.b0_2.d(4290732394L);
        mutedColor = z2.b0_2.d(4280559923L);
        // colors holds six entries in this order, each converted by z2.b0_2.d and wrapped in
        // z2.o_2.
        Iterable asList = t7.a_2.h0(new Long[]{
                4287152336L,
                4290023085L,
                4288921228L,
                4291856240L,
                4287610043L,
                4284383660L
        });
        ArrayList arrayList = new ArrayList<>(e7.n_2.z0(asList, 10));
        Iterator it2 = asList.iterator();
        while (it2.hasNext()) {
            long color = z2.b0_2.d(((Number) it2.next()).longValue());
            arrayList.add(new z2.o_2(color));
        }
        colors = arrayList;
        // 16-entry palette as hex strings.
        colorHexCodes = t7.a_2.h0(new String[]{
                "#3B4252",
                "#BF616A",
                "#A3BE8C",
                "#EBCB8B",
                "#81A1C1",
                "#B48EAD",
                "#88C0D0",
                "#E5E9F0",
                "#4C566A",
                "#BF616A",
                "#A3BE8C",
                "#EBCB8B",
                "#81A1C1",
                "#B48EAD",
                "#8FBCBB",
                "#ECEFF4"
        });
    }
}
