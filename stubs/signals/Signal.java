package signals;

import java.util.concurrent.CountDownLatch;

/**
 * Stand-in for a one-shot signal under its renamed name: fire() releases everyone waiting in
 * await(); later fires do nothing.
 */
public class Signal {
    private final CountDownLatch latch = new CountDownLatch(1);

    public void fire() {
        latch.countDown();
    }

    public void await() throws InterruptedException {
        latch.await();
    }
}
