/*
 * Supplies random numbers from the calling thread's ThreadLocalRandom rather than from one shared
 * generator, so threads do not contend for it.
 */
package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class JvmRandomSource extends oc.a_2 {

	@Override
	public final int c(int from, int until) {
		// from is inclusive and until is exclusive; nextInt throws IllegalArgumentException when
		// from is not below until.
		return ThreadLocalRandom.current().nextInt(from, until);
	}

	@Override
	public final long e(long from, long until) {
		return ThreadLocalRandom.current().nextLong(from, until);
	}

	@Override
	public final Random f() {
		ThreadLocalRandom threadLocalRandom = ThreadLocalRandom.current();
		hb.d_2.F(threadLocalRandom, "current(...)");
		return threadLocalRandom;
	}
}
