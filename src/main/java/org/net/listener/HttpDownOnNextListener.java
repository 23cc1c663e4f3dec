package org.net.listener;

/**
 * Callbacks of a download started with HttpDownManager, all on the main thread.
 */
public abstract class HttpDownOnNextListener<T> {

    /**
     * The download finished and the file is complete at its save path.
     */
    public abstract void onNext(T t);

    /**
     * The download is about to start.
     */
    public abstract void onStart();

    /**
     * The download ended successfully, after onNext.
     */
    public abstract void onComplete();

    /**
     * Bytes read so far and the whole length (-1 when the server does not tell it).
     */
    public abstract void updateProgress(long readLength, long countLength);

    /**
     * The download failed; the partial file is deleted.
     */
    public void onError(Throwable e) {

    }
}
