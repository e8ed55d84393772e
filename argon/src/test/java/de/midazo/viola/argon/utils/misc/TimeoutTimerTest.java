/*
 * Tests TimeoutTimer as a deadline counted from construction or reset, including that a thread
 * interrupt ends a wait early without clearing the interrupt.
 */
package de.midazo.viola.argon.utils.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TimeoutTimerTest {

  @Test
  public void deadlinePassesAfterItsTime() {
    TimeoutTimer timer = new TimeoutTimer(200);
    assertFalse(timer.isFinished());
    assertTrue(timer.getRemainder() > 0);
    // waitDelta returns true while the 200 ms deadline still lies ahead and false after it has
    // passed. syncWait blocks until the deadline.
    assertTrue(timer.waitDelta(10));
    timer.syncWait();
    assertTrue(timer.isFinished());
    assertEquals(0, timer.getRemainder());
    assertFalse(timer.waitDelta(10));

    timer.reset();
    assertFalse(timer.isFinished());
  }

  @Test
  public void anInterruptEndsTheWaitAndStaysSet() {
    TimeoutTimer timer = new TimeoutTimer(2000);
    // With the flag already set, syncWait returns long before 2000 ms and leaves the flag set.
    // Thread.interrupted() both checks the flag and clears it for the next step.
    Thread.currentThread().interrupt();
    timer.syncWait();
    assertFalse(timer.isFinished());
    assertTrue(Thread.interrupted());
    Thread.currentThread().interrupt();
    assertTrue(timer.waitDelta(100));
    assertTrue(Thread.interrupted());
  }
}
