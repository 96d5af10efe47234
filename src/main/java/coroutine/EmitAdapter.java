package coroutine;

import coroutines.Continuation;

import flow.FlowCollector;

import functions.TriFunction;

import jvm.FunctionChecks;
import jvm.MethodReference;

import runtime.Unit;

/**
 * Holds a function reference to FlowCollector.emit.
 */
public final class EmitAdapter {
    public static final TriFunction<FlowCollector<Object>, Object, Continuation<? super Unit>, Object> emitFunction;

    static {
        // Wraps FlowCollector.emit as a three-argument function taking the collector, the value
        // and the continuation.
        final class EmitReference extends MethodReference implements TriFunction {
            @Override
            public Object invoke(Object collector, Object value, Object continuation) {
                return ((FlowCollector) collector).emit(value, (Continuation) continuation);
            }

            public EmitReference() {
                // Arity 3 counts the receiver, and the descriptor string must match emit's JVM
                // signature.
                super(3, FlowCollector.class, "emit",
                        "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
            }
        }
        EmitReference reference = new EmitReference();
        // Arity is checked once at class initialisation, before the unchecked cast to TriFunction.
        FunctionChecks.checkArity(reference, 3);
        emitFunction = (TriFunction) reference;
    }
}
