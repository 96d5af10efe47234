/*
 * Base for continuations tied to the empty coroutine context. The constructor rejects a completion
 * with any other context, and getContext reports EmptyCoroutineContext.INSTANCE whatever the
 * completion was.
 */
package coroutine2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

/**
 * Base for restricted suspension continuations, which must run in the empty context.
 */
public abstract class RestrictedContinuationImpl extends BaseContinuationImpl {

    public RestrictedContinuationImpl(Continuation<Object> completion) {
        super(completion);
        // A null completion is accepted; the check compares by identity with the singleton.
        if (completion != null && completion.getContext() != EmptyCoroutineContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
