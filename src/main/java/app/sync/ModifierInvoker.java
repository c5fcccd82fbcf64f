/*
 * Captures the modifier, shape, state, border, typography, colour, border width, elevation and
 * content padding for one ModifierRenderer.render call. It replays that call with the Composer
 * passed to invoke and returns Unit.
 */
package app.sync;

import animation.Shape;
import border.BorderStroke;
import drawing.Padding;
import graphics.Typography;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import runtime.Composer;
import runtime.ComposerUtil;
import runtime.MutableLiveData;
import ui.Modifier2;

public final class ModifierInvoker implements Function2 {
    public final long color;
    public final float elevation;
    public final float borderWidth;
    public final MutableLiveData state;
    public final Modifier2 modifier;
    public final Padding contentPadding;
    public final Shape shape;
    public final Typography typography;
    public final BorderStroke border;

    public ModifierInvoker(Modifier2 modifier, Shape shape, MutableLiveData state, BorderStroke border, Typography typography, long color, float borderWidth, float elevation, Padding contentPadding, int i) {
        this.modifier = modifier;
        this.shape = shape;
        this.state = state;
        this.border = border;
        this.typography = typography;
        this.color = color;
        this.borderWidth = borderWidth;
        this.elevation = elevation;
        this.contentPadding = contentPadding;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        // Unlike the other arguments, the changed flags are not captured. Every call passes
        // ComposerUtil.updateChangedFlags(385), and the callback's second argument is not read.
        ModifierRenderer.render(this.modifier, this.shape, this.state, this.border, this.typography, this.color, this.borderWidth, this.elevation, this.contentPadding, composer2, ComposerUtil.updateChangedFlags(385));
        return Unit.INSTANCE;
    }
}
