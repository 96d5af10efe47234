/*
 * Builds a thread pool whose queue orders waiting work by PrioritizedRunnable.compareTo. ApiClient
 * creates the single instance lazily and submits each request task to executor. Threads are named
 * "ya-executor-" plus a counter shared by the whole pool.
 */
package ads.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class AdThreadPool {
    public static volatile AdThreadPool instance = null;
    public final AtomicLong sequence;
    public final ThreadPoolExecutor executor;
    public final ReentrantLock lock;
    public final Condition notEmpty;

    public AdThreadPool() {
        this.lock = new ReentrantLock();
        this.sequence = new AtomicLong();
        // With 4 processors this gives 5 core threads and a maximum of 11. ThreadPoolExecutor adds
        // threads beyond the core count only when the queue refuses an offer, and this queue is
        // unbounded, so work beyond 5 running tasks waits in the queue.
        int corePoolSize = Runtime.getRuntime().availableProcessors() + 1;
        ThreadFactory threadFactory = new ThreadFactory() {
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable);
                StringBuilder name = TextBuilders.newBuilder("ya-executor-");
                thread.setName(name.append(sequence.getAndIncrement()).toString());
                return thread;
            }
        };
        // Queued elements are cast in compareTo, so each submission must be a PrioritizedRunnable,
        // as every one in this code is.
        PriorityBlockingQueue<Runnable> queue = new PriorityBlockingQueue<>();
        this.executor = new ThreadPoolExecutor(corePoolSize, corePoolSize * 2 + 1, 30, TimeUnit.SECONDS, queue, threadFactory) {
            public void beforeExecute(Thread thread, Runnable runnable) {
            }

            public void afterExecute(Runnable runnable, Throwable throwable) {
            }
        };
        this.notEmpty = this.lock.newCondition();
        new Handler(Looper.getMainLooper());
        // This runnable has no task, so its run does nothing; the call only starts the first core
        // thread.
        this.executor.execute(new PrioritizedRunnable());
    }

}
