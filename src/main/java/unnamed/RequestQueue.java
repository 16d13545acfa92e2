/*
 * Singleton queue that starts each enqueued Runnable on a new thread while fewer than 5 are
 * running, holding the rest in arrival order. Each task must call onTaskFinished with itself when
 * done, which frees its slot and starts the next pending task.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Queue where all requests being stored.
 *
 * Singelton; at most 5 tasks run at the same time, the rest wait in order.
 */
public class RequestQueue {

    private ArrayList runningTasks = new ArrayList();

    private ArrayList pendingTasks = new ArrayList();

    private static RequestQueue instance;

    /**
     * Lazily creates the single instance on first call, with no locking.
     */
    public static RequestQueue getInstance() {
        if (instance == null) {
            instance = new RequestQueue();
        }
        return instance;
    }

    public void enqueue(Runnable runnable) {
        this.pendingTasks.add(runnable);
        // Example: with 5 running, a sixth task stays pending until some onTaskFinished call
        // starts it.
        if (this.runningTasks.size() < 5) {
            startNextTask();
        }
    }

    private void startNextTask() {
        if (!this.pendingTasks.isEmpty()) {
            Runnable runnable = (Runnable) this.pendingTasks.get(0);
            this.pendingTasks.remove(0);
            this.runningTasks.add(runnable);
            new Thread(runnable).start();
        }
    }

    /**
     * Removal uses equals, so the caller must pass the same Runnable that was enqueued.
     */
    public void onTaskFinished(Runnable runnable) {
        this.runningTasks.remove(runnable);
        startNextTask();
    }
}
