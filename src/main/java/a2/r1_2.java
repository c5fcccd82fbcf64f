/*
 * Holds static values that are built once when the class loads.
 */
package a2;

public abstract class r1_2 {
    public static final b1.o_2 a = new b1.o_2(Float.NaN, Float.NaN);
    public static final b1.r1_2 b;
    public static final long c;
    public static final b1.v0_2 d;

    static {
        l1_2 toVector = new l1_2(0);
        l1_2 fromVector = new l1_2(1);
        b = new b1.r1_2(toVector, fromVector);
        // Both packed halves hold 0.01f.
        c = (long) Float.floatToRawIntBits(0.01F) << 32 | Float.floatToRawIntBits(0.01F) & 0xffffffffL;
        // d wraps c, so c has to be assigned earlier in this block.
        d = new b1.v0_2(3, new y2.a_2(c));
    }
}
