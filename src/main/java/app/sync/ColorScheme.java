/*
 * Holds sixteen colour values, each a long: the primary, secondary and tertiary roles with their
 * on- and container variants, plus inversePrimary, background, onBackground and surface. The class
 * gives the set value equality. equals compares every field through Color.equals and stops at the
 * first difference, and hashCode mixes the same sixteen fields in the same order. Every field is
 * final and none has a setter, so an instance's hash cannot change after construction.
 */
package app.sync;

import graphics.Color;
import app.util.ObjectUtils;

public final class ColorScheme {
    public final long background;
    public final long inversePrimary;
    public final long onBackground;
    public final long onPrimary;
    public final long onPrimaryContainer;
    public final long onSecondary;
    public final long onSecondaryContainer;
    public final long onTertiary;
    public final long onTertiaryContainer;
    public final long primary;
    public final long primaryContainer;
    public final long secondary;
    public final long secondaryContainer;
    public final long surface;
    public final long tertiary;
    public final long tertiaryContainer;

    /**
     * Arguments are taken by position in this order: primary, onPrimary, primaryContainer,
     * onPrimaryContainer, inversePrimary, then the four secondary values, the four tertiary
     * values, background, onBackground and surface. Because all sixteen are longs, swapping two
     * arguments still compiles, and it silently gives a different scheme.
     */
    public ColorScheme(long primary, long onPrimary, long primaryContainer, long onPrimaryContainer, long inversePrimary, long secondary, long onSecondary, long secondaryContainer, long onSecondaryContainer, long tertiary, long onTertiary, long tertiaryContainer, long onTertiaryContainer, long background, long onBackground, long surface) {
        this.primary = primary;
        this.onPrimary = onPrimary;
        this.primaryContainer = primaryContainer;
        this.onPrimaryContainer = onPrimaryContainer;
        this.inversePrimary = inversePrimary;
        this.secondary = secondary;
        this.onSecondary = onSecondary;
        this.secondaryContainer = secondaryContainer;
        this.onSecondaryContainer = onSecondaryContainer;
        this.tertiary = tertiary;
        this.onTertiary = onTertiary;
        this.tertiaryContainer = tertiaryContainer;
        this.onTertiaryContainer = onTertiaryContainer;
        this.background = background;
        this.onBackground = onBackground;
        this.surface = surface;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference returns true at once. Any object that is not a ColorScheme, null
        // included, fails the instanceof test and returns false.
        if (this == other) {
            return true;
        }
        if (!(other instanceof ColorScheme)) {
            return false;
        }
        ColorScheme is = (ColorScheme) other;
        // Fields are checked in constructor order, and the first mismatch returns false. All
        // sixteen are compared only when the two schemes turn out equal.
        if (!Color.equals(this.primary, is.primary)) {
            return false;
        }
        if (!Color.equals(this.onPrimary, is.onPrimary)) {
            return false;
        }
        if (!Color.equals(this.primaryContainer, is.primaryContainer)) {
            return false;
        }
        if (!Color.equals(this.onPrimaryContainer, is.onPrimaryContainer)) {
            return false;
        }
        if (!Color.equals(this.inversePrimary, is.inversePrimary)) {
            return false;
        }
        if (!Color.equals(this.secondary, is.secondary)) {
            return false;
        }
        if (!Color.equals(this.onSecondary, is.onSecondary)) {
            return false;
        }
        if (!Color.equals(this.secondaryContainer, is.secondaryContainer)) {
            return false;
        }
        if (!Color.equals(this.onSecondaryContainer, is.onSecondaryContainer)) {
            return false;
        }
        if (!Color.equals(this.tertiary, is.tertiary)) {
            return false;
        }
        if (!Color.equals(this.onTertiary, is.onTertiary)) {
            return false;
        }
        if (!Color.equals(this.tertiaryContainer, is.tertiaryContainer)) {
            return false;
        }
        if (!Color.equals(this.onTertiaryContainer, is.onTertiaryContainer)) {
            return false;
        }
        if (!Color.equals(this.background, is.background)) {
            return false;
        }
        if (!Color.equals(this.onBackground, is.onBackground)) {
            return false;
        }
        if (!Color.equals(this.surface, is.surface)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int a = Color.seed;
        int h = Long.hashCode(this.primary) * 31;
        h = ObjectUtils.combineHash(h, 31, this.onPrimary);
        h = ObjectUtils.combineHash(h, 31, this.primaryContainer);
        h = ObjectUtils.combineHash(h, 31, this.onPrimaryContainer);
        h = ObjectUtils.combineHash(h, 31, this.inversePrimary);
        h = ObjectUtils.combineHash(h, 31, this.secondary);
        h = ObjectUtils.combineHash(h, 31, this.onSecondary);
        h = ObjectUtils.combineHash(h, 31, this.secondaryContainer);
        h = ObjectUtils.combineHash(h, 31, this.onSecondaryContainer);
        h = ObjectUtils.combineHash(h, 31, this.tertiary);
        h = ObjectUtils.combineHash(h, 31, this.onTertiary);
        h = ObjectUtils.combineHash(h, 31, this.tertiaryContainer);
        h = ObjectUtils.combineHash(h, 31, this.onTertiaryContainer);
        h = ObjectUtils.combineHash(h, 31, this.background);
        h = ObjectUtils.combineHash(h, 31, this.onBackground);
        return Long.hashCode(this.surface) + h;
    }
}
