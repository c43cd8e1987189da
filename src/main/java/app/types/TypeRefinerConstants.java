/*
 * Holds one shared TRACER built with the label KotlinTypeRefiner and 7.
 */
package app.types;

public abstract class TypeRefinerConstants {

    public static final androidx.emoji2.text.t_2 TRACER = new androidx.emoji2.text.t_2("KotlinTypeRefiner", 7);
}
