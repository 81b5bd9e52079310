// Stand-in for timeit (not served here): a stopwatch on SystemClock.elapsedRealtime() that can be
// paused and resumed.
package com.yashovardhan99.timeit;

import android.os.SystemClock;
import android.util.Log;

public class Stopwatch {
    private boolean debugMode;
    private boolean running;
    private boolean paused;
    private long startedAt;
    private long accumulated;

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public synchronized void start() {
        accumulated = 0;
        startedAt = SystemClock.elapsedRealtime();
        running = true;
        paused = false;
        debug("start");
    }

    public synchronized void pause() {
        if (!running || paused) return;
        accumulated += SystemClock.elapsedRealtime() - startedAt;
        paused = true;
        debug("pause");
    }

    public synchronized void resume() {
        if (!running || !paused) return;
        startedAt = SystemClock.elapsedRealtime();
        paused = false;
        debug("resume");
    }

    public synchronized void stop() {
        if (!running) return;
        accumulated = getElapsedTime();
        running = false;
        paused = false;
        debug("stop");
    }

    /** Milliseconds counted while running; after stop, the final total. */
    public synchronized long getElapsedTime() {
        if (!running || paused) return accumulated;
        return accumulated + SystemClock.elapsedRealtime() - startedAt;
    }

    private void debug(String event) {
        if (debugMode) Log.d("Stopwatch", event + " at " + getElapsedTime() + " ms");
    }
}
