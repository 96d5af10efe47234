/*
 * Stream contract: collect pushes each value into the collector and may return
 * COROUTINE_SUSPENDED, resuming through the continuation.
 */
package flow;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

/**
 * flow接口
 */
public interface Flow<T> {
    Object collect(FlowCollector<? super T> collector, Continuation<? super Unit> continuation);
}
