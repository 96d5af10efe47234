/*
 * Continuation whose context is empty and whose resumeWith discards any result or exception; one
 * shared INSTANCE serves all callers.
 */
package coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyContinuation implements Continuation<Object> {
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    public void resumeWith(Object obj) {
    }
}
