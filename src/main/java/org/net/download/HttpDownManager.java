/*
 * Runs file downloads on an IO thread and reports progress and the outcome to each download's
 * listener. startDown claims the url in the running set, subscribes an observable whose body calls
 * download, and frees the url when the download completes or fails. download streams the response
 * into the file and emits {read, total} pairs, which are delivered on the main thread.
 */
package org.net.download;

import org.net.db.DownInfo;
import org.net.http.BackendInterceptor;
import org.net.listener.HttpDownOnNextListener;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Downloads files with OkHttp: the body of DownInfo's url is written to its save path on an IO
 * thread, and its listener hears onStart, updateProgress, then onNext and onComplete (or onError)
 * on the main thread. A url already being downloaded is not started twice.
 */
public class HttpDownManager {

    /**
     * 8 KiB: the most read per loop and the smallest progress step.
     */
    private static final long SEGMENT = 8 * 1024;

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built
     * instance.
     */
    private volatile static HttpDownManager INSTANCE;

    private final OkHttpClient client;
    /**
     * Urls being downloaded now.
     */
    private final Set<String> running = new HashSet<>();

    private HttpDownManager() {
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new BackendInterceptor())
                .build();
    }

    public static HttpDownManager getInstance() {
        if (INSTANCE == null) {
            synchronized (HttpDownManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HttpDownManager();
                }
            }
        }
        return INSTANCE;
    }

    public void startDown(final DownInfo info) {
        // A null info or null url is ignored, with no callback.
        if (info == null || info.getUrl() == null) return;
        synchronized (running) {
            // add returns false when the url is already running, and the second request then gets
            // no callback at all.
            if (!running.add(info.getUrl())) return;
        }
        // Read once here, so a listener set on info later is not used by this download.
        final HttpDownOnNextListener listener = info.getListener();
        Observable.create(new Observable.OnSubscribe<long[]>() {
            @Override
            public void call(Subscriber<? super long[]> subscriber) {
                try {
                    download(info, subscriber);
                    subscriber.onCompleted();
                } catch (Throwable e) {
                    // Any failure from download, runtime errors included, goes to onError rather
                    // than escaping.
                    subscriber.onError(e);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                // Only the latest progress matters when the main thread lags behind.
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<long[]>() {
                    @Override
                    public void onStart() {
                        // Subscriber.onStart runs during subscribe, on the thread that calls
                        // startDown and before the IO work begins, not on the main thread.
                        if (listener != null) listener.onStart();
                    }

                    @Override
                    public void onNext(long[] progress) {
                        if (listener != null) listener.updateProgress(progress[0], progress[1]);
                    }

                    @Override
                    public void onCompleted() {
                        // The url is released before the listener runs, so the listener may start
                        // the same url again from its callbacks.
                        finish(info);
                        if (listener != null) {
                            listener.onNext(info);
                            listener.onComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        finish(info);
                        if (listener != null) listener.onError(e);
                    }
                });
    }

    private void finish(DownInfo info) {
        synchronized (running) {
            running.remove(info.getUrl());
        }
    }

    /**
     * Fetches the url into the save path, reporting {read, total} as it goes (total is -1 when
     * unknown); a failed download leaves no file behind.
     */
    private void download(DownInfo info, Subscriber<? super long[]> subscriber) throws IOException {
        // This check comes before the catch below, so no file is deleted here.
        if (info.getSavePath() == null || info.getSavePath().isEmpty()) {
            throw new IOException("no save path for " + info.getUrl());
        }
        File file = new File(info.getSavePath());
        File dir = file.getParentFile();
        // Missing parent folders are created, and a failure to create them ends the download.
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        Request request = new Request.Builder().url(info.getUrl()).build();
        // Blocking call on the IO thread; try-with-resources closes the response on every path.
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("download failed: HTTP " + response.code());
            }
            // -1 when the server gives no length.
            long total = body.contentLength();
            long read = 0;
            long reported = 0;
            // Progress is reported at most once per percent (or per 64 KiB when the length is
            // unknown), and always at the end.
            long step = total > 0 ? Math.max(total / 100, SEGMENT) : 8 * SEGMENT;
            // For example, a 10,000,000-byte file gives a step of 100,000, about 100 reports. A
            // 100,000-byte file gives 1,000, which is raised to 8,192, and an unknown length gives
            // 65,536. A first {0, total} is sent before any byte is read.
            subscriber.onNext(new long[]{0, total});
            try (BufferedSource source = body.source();
                 BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                // Reading straight into the sink's own buffer avoids a copy. emitCompleteSegments
                // then writes out whole segments and keeps partial ones for the next round.
                Buffer buffer = sink.getBuffer();
                long count;
                while ((count = source.read(buffer, SEGMENT)) != -1) {
                    sink.emitCompleteSegments();
                    read += count;
                    // Unsubscribing from outside stops the loop at the next chunk, and the
                    // exception deletes the partial file.
                    if (subscriber.isUnsubscribed()) {
                        throw new IOException("download cancelled");
                    }
                    if (read - reported >= step) {
                        reported = read;
                        subscriber.onNext(new long[]{read, total});
                    }
                }
            }
            // A short body with a known length counts as a failure, not a finished file.
            if (total > 0 && read != total) {
                throw new IOException("download incomplete: " + read + " of " + total);
            }
            // Sends the final count when the last step left it unreported, so listeners always see
            // the end.
            if (reported != read) {
                subscriber.onNext(new long[]{read, total});
            }
        } catch (IOException | RuntimeException e) {
            // Runs after both streams are closed; the partial or empty file is removed before the
            // error is passed on.
            file.delete();
            throw e;
        }
    }
}
