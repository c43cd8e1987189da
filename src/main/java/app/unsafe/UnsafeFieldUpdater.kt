/*
 * Implements AtomicReferenceFieldUpdater over sun.misc.Unsafe: the constructor resolves the named
 * field's offset once, and each operation then reads or writes that offset on the given target.
 * The shared Unsafe is fetched from UnsafeHolder on first use of the class, so class
 * initialisation fails when it cannot be obtained.
 */
package app.unsafe

import sun.misc.Unsafe
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.reflect.KClass

class UnsafeFieldUpdater<T : Any, V : Any>
constructor(fieldName: String?, targetClass: KClass<*>) :
    AtomicReferenceFieldUpdater<T, V>() {
    /**
     * getDeclaredField sees only fields declared on targetClass itself, and throws for a null
     * fieldName or an inherited field.
     */
    val offset: Long = unsafe.objectFieldOffset(targetClass.java.getDeclaredField(fieldName))

    override fun compareAndSet(target: T, expect: V?, update: V?): Boolean {
        return unsafe.compareAndSwapObject(target, offset, expect, update)
    }

    /**
     * Delegating to the strong compare-and-swap still meets the weaker contract.
     */
    override fun weakCompareAndSet(target: T, expect: V?, update: V?): Boolean {
        return compareAndSet(target, expect, update)
    }

    override fun set(target: T, newValue: V?) {
        unsafe.putObjectVolatile(target, offset, newValue)
    }

    /**
     * An ordered store may be seen late by other threads, unlike set's volatile write.
     */
    override fun lazySet(target: T, newValue: V?) {
        unsafe.putOrderedObject(target, offset, newValue)
    }

    @Suppress("UNCHECKED_CAST")
    override fun get(target: T): V {
        return unsafe.getObjectVolatile(target, offset) as V
    }

    companion object {
        val unsafe: Unsafe = UnsafeHolder.getUnsafe()
    }
}
