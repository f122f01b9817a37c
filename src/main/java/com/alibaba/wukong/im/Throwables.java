package com.alibaba.wukong.im;

import com.alibaba.doraemon.utils.Preconditions;

public final class Throwables {
    private Throwables() {
    }

    /**
     * Throws {@code throwable} if unchecked (that is, if its class is {@link
     * Error} or a {@link RuntimeException}).
     */
    public static void rethrowUnchecked(Throwable throwable) {
        // The Error check comes first. A checked throwable passes both checks and returns
        // normally.
        rethrowAs(throwable, Error.class);
        rethrowAs(throwable, RuntimeException.class);
    }

    /**
     * If {@code throwable} is of the specified type, throws it. This method is
     * a convenient short-hand for:
     * <pre>
     * if (throwable instanceof X) throw (X) throwable;</pre>
     *
     * @param throwable the Throwable to potentially rethrow
     * @param type      the type to check for
     */
    public static <X extends Throwable> void rethrowAs(Throwable throwable, Class<X> type)
        throws X {
        // A null throwable is ignored.
        if (throwable != null && type.isInstance(throwable)) {
            throw type.cast(throwable);
        }
    }

    /**
     * Rethrow {@code throwable} as a {@link RuntimeException}, but if it is
     * unchecked (that is, if its class is an {@link Error} or a {@link
     * RuntimeException}), rethrow it as-is.
     *
     * @return a {@code RuntimeException} which {@code throwable} has been cast
     * to if it had to be wrapped, for convenience of throwing instead of
     * rethrowing. However, this method will never return.
     */
    public static RuntimeException propagate(Throwable throwable) {
        rethrowUnchecked(Preconditions.checkNotNull(throwable));
        // Reached only for checked throwables, which are wrapped as the cause. The return type
        // lets callers write "throw propagate(e)" so the compiler treats the path as ending.
        throw new RuntimeException(throwable);
    }

}
