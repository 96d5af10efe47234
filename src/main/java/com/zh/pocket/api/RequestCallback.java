/*
 * Generic two-outcome callback: onSuccess gets the typed data and onFailure gets the causing
 * Throwable.
 */
package com.zh.pocket.api;

/**
 * Receives the outcome of an ApiClient request on the main thread: the parsed "data" of a
 * successful answer, or the failure.
 */
public interface RequestCallback<T> {
    void onSuccess(T data);

    void onFailure(Throwable error);
}
