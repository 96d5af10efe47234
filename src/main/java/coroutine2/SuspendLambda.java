/*
 * Suspending lambda base that stores a fixed arity for FunctionBase and picks its string form by
 * whether it is bound to a completion. The one-argument constructor makes an unbound instance
 * whose completion, and so inherited context, is null.
 */
package coroutine2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

/**
 * Base for suspending lambdas with a fixed arity.
 */
public abstract class SuspendLambda extends ContinuationImpl implements FunctionBase<Object> {
    public final int arity;

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        String result;
        // An unbound lambda renders through Reflection as a lambda; a bound one uses the
        // continuation's own string.
        if (getCompletion() == null) {
            result = Reflection.renderLambdaToString(this);
        } else {
            result = super.toString();
        }

        return result;
    }

    public SuspendLambda(int arity) {
        this(arity, null);
    }

    public SuspendLambda(int arity, Continuation<Object> completion) {
        super(completion);
        this.arity = arity;
    }
}
