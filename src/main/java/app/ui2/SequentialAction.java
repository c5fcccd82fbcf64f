package app.ui2;

/** Two callbacks that run one after the other. */
public final class SequentialAction implements q7.a_2 {
    public final int variant;
    public final q7.a_2 first;
    public final q7.a_2 second;

    public SequentialAction(q7.a_2 first, q7.a_2 second, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    /** Invokes the ordered callback pair. */
    @Override
    public final Object a() {
        // Both variants call first and then second, so the variant never changes behaviour. An
        // exception from first skips second.
        switch (this.variant) {
            case 0:
                this.first.a();
                this.second.a();
                break;
            default:
                this.first.a();
                this.second.a();
                break;
        }
        return d7.y_2.a;
    }
}
