/*
 * Supplies Kotlin's platform random abstraction with values drawn from the calling thread's
 * ThreadLocalRandom instead of a shared Random. Every override fetches ThreadLocalRandom.current()
 * again on each call rather than keeping an instance.
 */
package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.AbstractPlatformRandom;

public final class ThreadLocalRandomImpl extends AbstractPlatformRandom {

    @Override
    public Random getImpl() {
        Random random = ThreadLocalRandom.current();
        // Throws if current() returned null, naming the expression in the message, so getImpl
        // never returns null.
        Intrinsics.checkNotNullExpressionValue(random, "ThreadLocalRandom.current()");
        return random;
    }

    @Override
    public double nextDouble(double until) {
        double nd = ThreadLocalRandom.current().nextDouble(until);
        return nd;
    }


    @Override
    public int nextInt(int i, int i1) {
        // Bounds follow ThreadLocalRandom: i is inclusive and i1 is exclusive, and i >= i1 throws
        // IllegalArgumentException.
        int ni = ThreadLocalRandom.current().nextInt(i, i1);
        return ni;
    }

    @Override
    public long nextLong(long i1) {
        return ThreadLocalRandom.current().nextLong(i1);
    }

    @Override
    public long nextLong(long from, long until) {
        return ThreadLocalRandom.current().nextLong(from, until);
    }
}
