/*
 * Interface with one shared n_2 instance and one boolean test on an f2_2 item.
 */
package b0;

import a9.n_2;

import f0.f2_2;

public interface b_2 {
    n_2 a = new n_2();

    boolean b(f2_2 item);
}
