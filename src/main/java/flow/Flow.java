package flow;

import coroutines.Continuation;

import runtime.Unit;

/**
 * flow接口
 */
public interface Flow<T> {
    /**
     * May return COROUTINE_SUSPENDED and finish later through the continuation.
     */
    Object collect(FlowCollector<? super T> collector, Continuation<? super Unit> continuation);
}
