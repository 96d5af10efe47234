/*
 * Coroutine context element that carries a Throwable under its own singleton KEY, so an exception
 * can be placed in a CoroutineContext and read back with get(KEY). fold, plus, get and minusKey
 * use the standard Element default behaviour.
 */
package coroutine;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function2;

public final class ThrowableContext implements CoroutineContext.Element {
    public static final Key KEY = new Key();
    public final Throwable throwable;

    public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    public CoroutineContext.Key<?> getKey() {
        return KEY;
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    public ThrowableContext(Throwable th){
        this.throwable = th;
    }

    /**
     * The private constructor leaves KEY as the only instance. Context keys are compared by
     * identity, so lookups must use ThrowableContext.KEY.
     */
    public static final class Key implements CoroutineContext.Key<ThrowableContext> {
        private Key() {
        }
    }
}
