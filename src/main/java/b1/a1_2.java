package b1;

public final class a1_2 implements q7.c_2 {
    public final r7.u_2 O;
    public final float P;
    public final h_2 Q;
    public final m_2 R;
    public final q7.c_2 S;

    public a1_2(r7.u_2 ref, float startValue, h_2 spec, m_2 timer, q7.c_2 onUpdate) {
        this.O = ref;
        this.P = startValue;
        this.Q = spec;
        this.R = timer;
        this.S = onUpdate;
    }

    @Override
    public final Object h(Object obj) {
        long longValue = ((Long)obj).longValue();
        Object scope = this.O.P;
        r7.j_2.b(scope);

        e_2.j((k_2)scope, longValue, this.P, this.Q, this.R, this.S);
        return d7.y_2.a;
    }
}
