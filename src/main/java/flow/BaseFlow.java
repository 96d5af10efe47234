/*
 * Base for flows whose collect passes the collector and continuation straight to collectSafely and
 * returns its result unchanged, so subclasses implement only collectSafely.
 */
package flow;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

/**
 * Base of the flows built here: collect hands the collector on to collectSafely.
 */
public abstract class BaseFlow<T> implements Flow<T> {
    @Override
    public Object collect(FlowCollector<? super T> collector, Continuation<? super Unit> continuation) {
        return collectSafely(collector, continuation);
    }

    public abstract Object collectSafely(FlowCollector<? super T> collector, Continuation<? super Unit> continuation);
}
