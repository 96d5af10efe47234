/*
 * Tests ContinuationImpl behaviour through Block, a one-argument SuspendLambda whose invokeSuspend
 * echoes its input. Interceptor records each interceptContinuation call and each released
 * continuation, and always returns EmptyContinuation.INSTANCE. The first test checks three things.
 * intercepted consults the interceptor once and caches the result. releaseIntercepted hands that
 * cached value back to the interceptor and replaces it with CompletedContinuation.INSTANCE.
 * Without an interceptor, intercepted returns the block itself. It also checks toString and
 * getContext with a null completion. The second test checks that RestrictedContinuationImpl
 * rejects a completion whose context is not empty.
 */
package coroutine2;

import static org.junit.Assert.*;

import coroutine.EmptyContinuation;
import coroutine.ThrowableContext;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CompletedContinuation;
import kotlin.jvm.functions.Function1;

import org.junit.Test;

public class ContinuationImplTest {
    /**
     * Arity 1 is passed to the super constructor, which the Function1 prefix of toString reflects
     * when completion is null.
     */
    static class Block extends SuspendLambda implements Function1<Continuation<Object>, Object> {
        Block(Continuation<Object> completion) {
            super(1, completion);
        }

        @Override
        protected Object invokeSuspend(Object result) {
            return result;
        }

        @Override
        public Object invoke(Continuation<Object> continuation) {
            return null;
        }
    }

    /**
     * Registers under ContinuationInterceptor.Key, so a context made of this one element is found
     * by the interceptor lookup in intercepted.
     */
    static class Interceptor extends AbstractCoroutineContextElement implements ContinuationInterceptor {
        final List<Object> calls = new ArrayList<>();

        Interceptor() {
            super(ContinuationInterceptor.Key);
        }

        @Override
        public <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation) {
            calls.add("intercept");
            // Returning a fixed instance lets the test check with assertSame that intercepted
            // passes on exactly what the interceptor gave it.
            return (Continuation<T>) EmptyContinuation.INSTANCE;
        }

        @Override
        public void releaseInterceptedContinuation(Continuation<?> continuation) {
            // The released continuation itself is recorded, so the test can check that the cached
            // value was handed back.
            calls.add(continuation);
        }
    }

    /**
     * Builds a completion that only supplies a context and ignores resumeWith, since these tests
     * never resume.
     */
    static Continuation<Object> completion(CoroutineContext context) {
        return new Continuation<Object>() {
            public CoroutineContext getContext() {
                return context;
            }

            public void resumeWith(Object result) {
            }
        };
    }

    @Test
    public void interceptedOnceThenReleased() {
        Interceptor interceptor = new Interceptor();
        Block block = new Block(completion(interceptor));
        assertSame(EmptyContinuation.INSTANCE, block.intercepted());
        // The second call must hit the cache: the calls list below holds one intercept, not two.
        assertSame(EmptyContinuation.INSTANCE, block.intercepted());
        // Release must pass the cached EmptyContinuation to the interceptor and leave
        // CompletedContinuation in its place, as the next two asserts check.
        block.releaseIntercepted();
        assertEquals(List.of("intercept", EmptyContinuation.INSTANCE), interceptor.calls);
        assertSame(CompletedContinuation.INSTANCE, block.interceptedContinuation);

        Block plain = new Block(EmptyContinuation.INSTANCE);
        // EmptyContinuation's context has no interceptor, so intercepted returns the block itself.
        assertSame(plain, plain.intercepted());
        assertTrue(plain.toString().startsWith("Continuation at"));
        assertTrue(new Block(null).toString().startsWith("Function1<"));
        // With a null completion there is no context to return, so getContext throws
        // NullPointerException rather than returning null.
        assertThrows(NullPointerException.class, () -> new Block(null).getContext());
    }

    @Test
    public void restrictedNeedsTheEmptyContext() {
        // ThrowableContext(null) still makes a non-empty context, which the constructor rejects
        // with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new RestrictedContinuationImpl(
                completion(new ThrowableContext(null))) {
            protected Object invokeSuspend(Object result) {
                return result;
            }
        });
    }
}
