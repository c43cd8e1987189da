/*
 * Abstract base whose single method, project, maps an rd.e_2 value to A_2.
 */
package app.types;

import od.A_2;

public abstract class TypeProjector {

    public abstract A_2 project(rd.e_2 type);
}
