/*
 * Exposes FlowCollector.emit as a three-argument Kotlin function value taking (collector, value,
 * continuation), built once in the static initializer. The reference records arity 3, the owner
 * FlowCollector, the name "emit" and its JVM signature, which Kotlin uses to describe the
 * reference.
 */
package coroutine;

import kotlin.coroutines.Continuation;

import flow.FlowCollector;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.TypeIntrinsics;

import kotlin.Unit;

/**
 * Holds a function reference to FlowCollector.emit.
 */
public final class EmitAdapter {
    public static final Function3<FlowCollector<Object>, Object, Continuation<? super Unit>, Object> emitFunction;

    static {
        final class EmitReference extends FunctionReferenceImpl implements Function3 {
            @Override
            public Object invoke(Object collector, Object value, Object continuation) {
                // Casts each argument and forwards to emit. The result can be the
                // COROUTINE_SUSPENDED marker when emit suspends.
                return ((FlowCollector) collector).emit(value, (Continuation) continuation);
            }

            public EmitReference() {
                super(3, FlowCollector.class, "emit",
                        "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
            }
        }
        EmitReference reference = new EmitReference();
        // Arity is checked once at class initialisation, before the unchecked cast to Function3.
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(reference, 3);
        emitFunction = (Function3) reference;
    }
}
