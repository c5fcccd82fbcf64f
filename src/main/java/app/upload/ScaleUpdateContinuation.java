package app.upload;

/**
 * Coroutine body that applies one progress value to the controller as UploadingState.
 */
public final class ScaleUpdateContinuation extends j7.i_2 implements q7.e_2 {
    public final UploadController owner;
    public final int id;
    public final double scale;

    public ScaleUpdateContinuation(UploadController uploadController, int i, double d, h7.c_2 continuation) {
        super(2, continuation);
        this.owner = uploadController;
        this.id = i;
        this.scale = d;
    }

    @Override
    public final Object f(Object p1, Object p2) {
        c8.t_2 scope = (c8.t_2) p1;
        ScaleUpdateContinuation tab = (ScaleUpdateContinuation) n((h7.c_2) p2, scope);
        d7.y_2 unit = d7.y_2.a;
        tab.q(unit);
        return unit;
    }

    @Override
    public final h7.c_2 n(h7.c_2 continuation, Object obj) {
        int imageWidth = this.id;
        double componentWidth = this.scale;
        // Copy bound to the given continuation, carrying the same owner, id and scale.
        return new ScaleUpdateContinuation(this.owner, imageWidth, componentWidth, continuation);
    }

    @Override
    public final Object q(Object obj) {
        d7.a_2.e(obj);
        UploadController c = this.owner;
        // Applies only if the attempt is unchanged and the state is still Starting or Uploading.
        // Progress from an older or ended attempt is dropped.
        if (c.attempt == this.id && c.isDone()) {
            c.setState(new UploadingState(this.scale));
        }
        return d7.y_2.a;
    }
}
