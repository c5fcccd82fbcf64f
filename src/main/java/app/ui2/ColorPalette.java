/*
 * Holds the app's fixed colours, all built once in the static initializer by turning packed long
 * values into Compose colour longs with ColorKt.Color, and exposes some of them through getters.
 * getStatusColor maps each InboxGroup to a colour by its ordinal, colors keeps six boxed colours
 * made through GraphicsAdapters.boxColor, and colorHexCodes keeps a list of hex strings.
 */
package app.ui2;

import app.compose.GraphicsAdapters;
import app.core.InboxGroup;
import androidx.compose.ui.graphics.ColorKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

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
     * status gets. Only ordinals 0 to 4 are handled. Any other ordinal throws NoWhenBranchMatchedException.
     */
    public static long getStatusColor(InboxGroup status) {
        Intrinsics.checkNotNullParameter(status, "status");
        // Each call builds its colour anew through ColorKt.Color instead of reading a field.
        // Example: ordinal 2 gets the same packed value as accentPurple, ordinal 1 the same as
        // accentCyan, and ordinal 4 the same as accentBlue.
        int ordinal = status.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal != 4) {
                            throw new NoWhenBranchMatchedException();
                        }
                        return ColorKt.Color(4283192938L);
                    }
                    return ColorKt.Color(4286685633L);
                }
                return ColorKt.Color(4288921228L);
            }
            return ColorKt.Color(4290732394L);
        }
        return ColorKt.Color(4293643147L);
    }

    static {
        // primaryColor and surfaceColor are given the same packed value, so they compare equal.
        primaryColor = ColorKt.Color(4281218112L);
        secondaryColor = ColorKt.Color(4282073682L);
        tertiaryColor = ColorKt.Color(4282600542L);
        accentBlue = ColorKt.Color(4283192938L);
        accentRed = ColorKt.Color(4293718004L);
        accentYellow = ColorKt.Color(4288325049L);
        accentGreen = ColorKt.Color(4287152336L);
        surfaceColor = ColorKt.Color(4281218112L);
        accentPurple = ColorKt.Color(4288921228L);
        accentCyan = ColorKt.Color(4290732394L);
        mutedColor = ColorKt.Color(4280559923L);
        // The first and third source values equal those of accentGreen and accentPurple, so those
        // two colours also appear in colors.
        Iterable asList = CollectionsKt.listOf(new Long[]{
                4287152336L,
                4290023085L,
                4288921228L,
                4291856240L,
                4287610043L,
                4284383660L
        });
        // collectionSizeOrDefault returns the list's size, 6, because the source is a Collection;
        // the default of 10 applies only to other iterables.
        ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(asList, 10));
        Iterator it2 = asList.iterator();
        while (it2.hasNext()) {
            long color = ColorKt.Color(((Number) it2.next()).longValue());
            arrayList.add(GraphicsAdapters.boxColor(color));
        }
        colors = arrayList;
        // 16-entry palette as hex strings.
        colorHexCodes = CollectionsKt.listOf(new String[]{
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
