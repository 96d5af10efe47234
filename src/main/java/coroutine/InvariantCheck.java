/*
 * Function for folding over an emission's coroutine context, comparing each element with the
 * collector's collectContext. A matching element adds one to the running count, and a mismatch
 * returns Integer.MIN_VALUE, which pushes the count negative. This lets the caller detect that
 * values are being emitted from a different context than the one collecting them. Job elements are
 * matched by ancestry, while every other element must be the same instance.
 */
package coroutine;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.Job;

import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;

public final class InvariantCheck extends Lambda implements Function2 {
    public final SafeCollector collector;



    @Override
    public final Object invoke(Object count, Object contextElement) {
        int intValue = ((Number) count).intValue();
        CoroutineContext.Element element = (CoroutineContext.Element) contextElement;
        CoroutineContext.Key key = element.getKey();
        CoroutineContext.Element collectElement = this.collector.collectContext.get(key);
        if (key != Job.Key) {
            // For example, a count of 2 with an identical dispatcher element gives 3, and a
            // different dispatcher gives MIN_VALUE.
            return element != collectElement ? Integer.MIN_VALUE : intValue + 1;
        }
        Job collectJob = (Job) collectElement;
        Job emissionParent = (Job) element;
        // walk up scoped jobs until the collecting job or a non-scoped job is reached
        while (true) {
            if (emissionParent != null && emissionParent != collectJob && emissionParent instanceof ScopeCoroutine) {
                emissionParent = (Job) ((ScopeCoroutine) emissionParent).getParent();
            } else {
                break;
            }
        }
        // If collectJob is null, the collect context has no Job to count, so a match returns the
        // count unchanged instead of adding one.
        if (emissionParent != collectJob) {
            throw new IllegalStateException("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + emissionParent + ", expected child of " + collectJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'");
        } else if (collectJob != null) {
            return intValue + 1;
        } else {
            return intValue;
        }
    }

    public InvariantCheck(SafeCollector collector) {
        super(2);
        this.collector = collector;
    }
}
