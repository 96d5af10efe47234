/*
 * Keeps a coroutine continuation's context and lazily caches the continuation that the context's
 * interceptor wraps around it. intercepted() builds the wrapper on its first call and stores it in
 * interceptedContinuation. releaseIntercepted() hands that wrapper back to the interceptor and
 * replaces the cache with a completed marker, so it belongs after intercepted(). The one-argument
 * constructor takes the context from the completion, or null when there is no completion.
 */
package coroutine2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.CompletedContinuation;
import kotlin.jvm.internal.Intrinsics;

/**
 * Continuation base that keeps its context and caches the continuation intercepted by the
 * context's interceptor.
 */
public abstract class ContinuationImpl extends BaseContinuationImpl {

    public final CoroutineContext context;

    /**
     * Has three states: null before intercepted() runs, this or the interceptor's wrapper after
     * it, and CompletedContinuation.INSTANCE after release.
     */
    public transient Continuation<Object> interceptedContinuation;

    public ContinuationImpl(Continuation<Object> completion, CoroutineContext context) {
        super(completion);
        this.context = context;
    }

    public ContinuationImpl(Continuation<Object> completion) {
        this(completion, completion != null ? completion.getContext() : null);
    }

    @Override
    public CoroutineContext getContext() {
        CoroutineContext _context = context;
        Intrinsics.checkNotNull(_context);
        return _context;
    }

    @Override
    public void releaseIntercepted() {
        Continuation<Object> intercepted = interceptedContinuation;
        // Skipped when nothing was intercepted or the cache is this object itself, because then no
        // interceptor-owned wrapper exists to give back.
        if (intercepted != null && intercepted != this) {
            CoroutineContext.Element element = getContext().get(ContinuationInterceptor.Key);
            Intrinsics.checkNotNull(element);
            ((ContinuationInterceptor)element).releaseInterceptedContinuation(intercepted);
        }

        // Set even when nothing was released; a later intercepted() then sees a non-null cache and
        // returns this marker instead of intercepting again.
        this.interceptedContinuation = CompletedContinuation.INSTANCE;
    }

    public final Continuation<Object> intercepted() {
        Continuation<Object> intercepted = this.interceptedContinuation;
        if (intercepted == null) {
            ContinuationInterceptor interceptor = getContext().get(ContinuationInterceptor.Key);
            // Falls back to this when the context has no interceptor or the interceptor returns
            // null.
            if (interceptor == null || (intercepted = interceptor.interceptContinuation(this)) == null) {
                intercepted = this;
            }

            this.interceptedContinuation = intercepted;
        }
        return intercepted;
    }
}
