/*
 * Checks InvariantCheck as a fold function over coroutine contexts built around one SafeCollector.
 * A context holding the collector's job and a ThrowableContext folds to 2. A ScopeCoroutine over
 * that context folds to 1. A ThrowableContext with a null throwable folds to Integer.MIN_VALUE. An
 * unrelated Job throws IllegalStateException starting "Flow invariant is violated". The second
 * test checks that EmitAdapter.emitFunction passes the value to the collector's emit and returns
 * its result.
 */
package coroutine;

import static org.junit.Assert.*;

import flow.FlowCollector;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;

import org.junit.Test;

public class InvariantCheckTest {
    @Test
    public void emissionMustComeFromTheCollectingJob() {
        Job collectJob = JobKt.Job(null);
        ThrowableContext error = new ThrowableContext(new RuntimeException("x"));
        // Combining the job and the error gives a two-element context, which is why the first fold
        // below ends at 2 when it starts from 0.
        CoroutineContext collectContext = collectJob.plus(error);
        SafeCollector<Object> collector = new SafeCollector<>((v, c) -> null, collectContext);
        InvariantCheck check = new InvariantCheck(collector);

        // The cast makes both sides Objects, so assertEquals compares the boxed fold result, not
        // int against Object.
        assertEquals((Object) 2, collectContext.fold(0, check));
        ScopeCoroutine<Object> scope = new ScopeCoroutine<>(collectContext, EmptyContinuation.INSTANCE);
        assertEquals((Object) 1, scope.fold(0, check));
        assertEquals((Object) Integer.MIN_VALUE, new ThrowableContext(null).fold(0, check));
        IllegalStateException e = assertThrows(IllegalStateException.class,
                () -> JobKt.Job(null).fold(0, check));
        assertTrue(e.getMessage().startsWith("Flow invariant is violated"));
        // Both lookups show that folding never changed collectContext: each element is still the
        // same instance.
        assertSame(error, collectContext.get(ThrowableContext.KEY));
        assertSame(collectJob, collectContext.minusKey(ThrowableContext.KEY));
    }

    @Test
    public void emitFunctionCallsEmit() {
        StringBuilder got = new StringBuilder();
        FlowCollector<Object> collector = (value, continuation) -> got.append(value);
        // The return value is whatever emit returned, here got, so assertSame also proves the call
        // went through.
        assertSame(got, EmitAdapter.emitFunction.invoke(collector, "v", EmptyContinuation.INSTANCE));
        assertEquals("v", got.toString());
    }
}
