/*
 * Provides fourteen fixed ContainerKind instances that implement TokenVisitor. The class holds no
 * state and adds no methods, so the constants can only serve as marker values told apart by
 * reference.
 */
package app.analytics2;

public final class ContainerKind implements TokenVisitor {
    /**
     * These behave as singletons: the class overrides neither equals nor hashCode, so two kinds
     * match only when they are the same object, and == and equals give the same answer.
     */
    public static final ContainerKind KIND_01 = new ContainerKind();
    public static final ContainerKind KIND_02 = new ContainerKind();
    public static final ContainerKind KIND_03 = new ContainerKind();
    public static final ContainerKind KIND_04 = new ContainerKind();
    public static final ContainerKind KIND_05 = new ContainerKind();
    public static final ContainerKind KIND_06 = new ContainerKind();
    public static final ContainerKind KIND_07 = new ContainerKind();
    public static final ContainerKind KIND_08 = new ContainerKind();
    public static final ContainerKind KIND_09 = new ContainerKind();
    public static final ContainerKind KIND_10 = new ContainerKind();
    public static final ContainerKind KIND_11 = new ContainerKind();
    public static final ContainerKind KIND_12 = new ContainerKind();
    public static final ContainerKind KIND_13 = new ContainerKind();
    public static final ContainerKind KIND_14 = new ContainerKind();
}
