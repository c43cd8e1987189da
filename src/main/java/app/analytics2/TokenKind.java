/*
 * Supplies thirty fixed TokenKind instances as TokenVisitor marker values. The class defines no
 * fields or methods of its own, so each constant differs from the others only by object identity.
 */
package app.analytics2;

/**
 * The implicit public no-argument constructor lets further instances be created. Such an instance
 * never equals any constant, since equals is inherited unchanged from Object.
 */
public final class TokenKind implements TokenVisitor {
    /**
     * All thirty constants are created during class initialization, in declaration order. Being
     * static final, they are never reassigned, so a reference compared with == against one of them
     * stays valid for the life of the class.
     */
    public static final TokenKind TOKEN_01 = new TokenKind();
    public static final TokenKind TOKEN_02 = new TokenKind();
    public static final TokenKind TOKEN_03 = new TokenKind();
    public static final TokenKind TOKEN_04 = new TokenKind();
    public static final TokenKind TOKEN_05 = new TokenKind();
    public static final TokenKind TOKEN_06 = new TokenKind();
    public static final TokenKind TOKEN_07 = new TokenKind();
    public static final TokenKind TOKEN_08 = new TokenKind();
    public static final TokenKind TOKEN_09 = new TokenKind();
    public static final TokenKind TOKEN_10 = new TokenKind();
    public static final TokenKind TOKEN_11 = new TokenKind();
    public static final TokenKind TOKEN_12 = new TokenKind();
    public static final TokenKind TOKEN_13 = new TokenKind();
    public static final TokenKind TOKEN_14 = new TokenKind();
    public static final TokenKind TOKEN_15 = new TokenKind();
    public static final TokenKind TOKEN_16 = new TokenKind();
    public static final TokenKind TOKEN_17 = new TokenKind();
    public static final TokenKind TOKEN_18 = new TokenKind();
    public static final TokenKind TOKEN_19 = new TokenKind();
    public static final TokenKind TOKEN_20 = new TokenKind();
    public static final TokenKind TOKEN_21 = new TokenKind();
    public static final TokenKind TOKEN_22 = new TokenKind();
    public static final TokenKind TOKEN_23 = new TokenKind();
    public static final TokenKind TOKEN_24 = new TokenKind();
    public static final TokenKind TOKEN_25 = new TokenKind();
    public static final TokenKind TOKEN_26 = new TokenKind();
    public static final TokenKind TOKEN_27 = new TokenKind();
    public static final TokenKind TOKEN_28 = new TokenKind();
    public static final TokenKind TOKEN_29 = new TokenKind();
    public static final TokenKind TOKEN_30 = new TokenKind();
}
