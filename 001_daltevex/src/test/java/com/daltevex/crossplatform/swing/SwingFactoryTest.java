/*
 * Checks that a Swing factory timer with a 10 ms delay calls its listener. The latch lets the test
 * wait for that call.
 */
package com.daltevex.crossplatform.swing;

import com.daltevex.timer.CPTimer;
import com.daltevex.timer.CPTimerListener;
import org.junit.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;

public class SwingFactoryTest {

    @Test
    public void timerTellsItsListenerOnceTheDelayHasPassed() throws InterruptedException {
        final CountDownLatch fired = new CountDownLatch(1);
        SwingFactory.getInstance().createTimer("test", 10, false, new CPTimerListener() {
            public void timerFired(CPTimer timer) {
                fired.countDown();
            }
        });
        // await returns false if five seconds pass without the countdown, which fails the test.
        assertTrue(fired.await(5, TimeUnit.SECONDS));
    }
}
