package de.midazo.viola.argon.utils.misc;

/**
 * Deadline timer based on wall-clock time, so a system clock change moves the deadline as well.
 */
public final class TimeoutTimer {

    long millis;

    long start;

    long end;

    /**
     * Mean for a simple timer that counts the milli-seconds of an timeout event.
     *
     * @param millis
     */

    public TimeoutTimer(long millis) {
        this.millis = millis;
        reset();
    }

    /**
     * Reset the Timer.
     */
    public void reset() {
        start = System.currentTimeMillis();
        // The deadline is fixed here; isFinished, getRemainder and the wait methods all measure
        // against end, never against start.
        end = start + millis;
    }

    /**
     * Query if the timeout timer is finished.
     * @return
     */
    public boolean isFinished() {
        return System.currentTimeMillis() >= end;
    }

    public long getRemainder(){
        long now = System.currentTimeMillis();
        long delta = Math.max(0, end - now);

        return delta;
    }

    /**
     * Wait for a delta time.
     * @param maxDelta
     * @return
     */
    public boolean waitDelta(long maxDelta){
        long now = System.currentTimeMillis();
        // Sleeps at most maxDelta, e.g. maxDelta 100 with 40 ms left sleeps only 40.
        long delta = Math.min(maxDelta, end - now);
        if(delta > 0){
            try {
                Thread.sleep(delta);
            } catch (InterruptedException e) {
                e.printStackTrace();
                // Keeps the interrupt, so the caller's loop can see it.
                Thread.currentThread().interrupt();
            }
        }
        // True while time remains, so this can drive a polling loop.
        return !isFinished();
    }

    /**
     * Waits till the remainer is zero.
     */
    public void syncWait(){
        long now = System.currentTimeMillis();

        // Loops until the deadline; an interrupt ends the wait early and stays set for the caller.
        while(now < end){
            try {
                Thread.sleep(end - now);
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
                return;
            }
            now = System.currentTimeMillis();
        }
    }



}
