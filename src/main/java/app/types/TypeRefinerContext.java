/*
 * Extends rd.j_2 with commonSupertype, which takes two rd.f_2 values.
 */
package app.types;

import od.n0_2;

public interface TypeRefinerContext extends rd.j_2 {
    n0_2 commonSupertype(rd.f_2 first, rd.f_2 second);
}
