/*
 * Checks that FlowBuilder.collect runs its block with the given collector and continuation. It
 * returns Unit.INSTANCE whatever value the block returns, except that COROUTINE_SUSPENDED is
 * passed straight back to the caller.
 */
package flow;

import static org.junit.Assert.*;

import coroutine.EmptyContinuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import org.junit.Test;

public class FlowBuilderTest {
    @Test
    public void collectRunsTheBlockWithTheCollector() {
        StringBuilder got = new StringBuilder();
        FlowCollector<String> collector = (value, continuation) -> got.append(value);
        Flow<String> flow = new FlowBuilder<String>((c, cont) -> {
            c.emit("a", cont);
            // This value is discarded; collect still returns Unit, which the next assert checks.
            return "ignored";
        });
        assertSame(Unit.INSTANCE, flow.collect(collector, EmptyContinuation.INSTANCE));
        assertEquals("a", got.toString());

        // This block only reports suspension, so collect must forward that marker instead of
        // converting it to Unit.
        Flow<String> suspending = new FlowBuilder<String>((c, cont) -> CoroutineSingletons.COROUTINE_SUSPENDED);
        assertSame(CoroutineSingletons.COROUTINE_SUSPENDED, suspending.collect(collector, EmptyContinuation.INSTANCE));
    }
}
