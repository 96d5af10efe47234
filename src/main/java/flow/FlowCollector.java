/*
 * Receiving end of a Flow. emit may return COROUTINE_SUSPENDED and finish later through the
 * continuation.
 */
package flow;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

/**
 * flow收集接口
 */
public interface FlowCollector<T> {
    Object emit(T value, Continuation<? super Unit> continuation);
}
