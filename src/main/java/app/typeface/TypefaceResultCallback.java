/*
 * Passes a fetched typeface to a TypefaceConsumer. If fetching fails, it passes the fallback
 * typeface given at construction instead. Once cancelled is set, neither callback reaches the
 * consumer.
 */
package app.typeface;

import android.graphics.Typeface;

import androidx.annotation.RestrictTo;

import com.google.android.material.resources.TextAppearanceFontCallback;

/**
 * Forwards a typeface to a {@link TypefaceConsumer} unless cancelled.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class TypefaceResultCallback extends  TextAppearanceFontCallback {
    public final TypefaceConsumer listener;
    public final Typeface typeface;
    /**
     * Starts false and is set through this public field.
     */
    public boolean cancelled;

    public TypefaceResultCallback(TypefaceConsumer listener, Typeface typeface) {
        this.typeface = typeface;
        this.listener = listener;
    }


    @Override
    public void onFontRetrieved(Typeface typeface, boolean flag) {
        if (!cancelled) {
            this.listener.apply(typeface);
        }
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
        // The failure reason is ignored, and the consumer still receives the constructor's
        // fallback typeface.
        if (!cancelled) {
            this.listener.apply(typeface);
        }
    }

    public interface TypefaceConsumer {
        /**
         * Receives the typeface.
         */
        void apply(Typeface typeface);
    }
}
