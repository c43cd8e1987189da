/*
 * A stateless class whose single shared object is INSTANCE.
 */
package metadata;

public final class ConstantHolder {
    public static final ConstantHolder INSTANCE = new ConstantHolder();
}
