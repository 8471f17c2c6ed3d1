/*
 * Runs queued dialog jobs one at a time. showNext runs the head's job without removing it. dismiss
 * removes the head only when its type matches, then shows whatever is first.
 */
package app.purchase;

import java.util.concurrent.LinkedBlockingQueue;

public abstract class DialogQueue {
    public static final LinkedBlockingQueue<TopInitialJob> queue = new LinkedBlockingQueue<>();

    public static void dismiss(int type) {
        LinkedBlockingQueue<TopInitialJob> linkedBlockingQueue = queue;
        // The isEmpty check guards first, which throws on an empty collection; on a type mismatch
        // the head stays and showNext runs its job again.
        if (!linkedBlockingQueue.isEmpty() && kotlin.collections.CollectionsKt.first(linkedBlockingQueue).type == type) {
            linkedBlockingQueue.poll();
        }
        showNext();
    }

    public static void showNext() {
        TopInitialJob next = queue.peek();
        if (next != null) {
            next.job.invoke();
        }
    }
}
