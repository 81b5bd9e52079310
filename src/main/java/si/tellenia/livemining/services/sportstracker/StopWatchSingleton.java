/*
 * Process-wide stopwatch for the sports tracker that runs two timers in step and publishes its
 * state. start, pause, resume and stop each set status, forward the call to both the commons-lang
 * StopWatch and the timeit Stopwatch, and post the new status to liveStatus for observers. getTime
 * reads only the timeit timer. MutableLiveData.setValue must run on the main thread, so these
 * methods and the first getInstance call belong on that thread.
 */
package si.tellenia.livemining.services.sportstracker;

import androidx.lifecycle.MutableLiveData;

import com.yashovardhan99.timeit.Stopwatch;

import org.apache.commons.lang3.time.StopWatch;

import si.tellenia.livemining.utils.Logger;

public class StopWatchSingleton {
    private static StopWatchSingleton INSTANCE;
    private Status status;

    public MutableLiveData<Status> liveStatus = new MutableLiveData<>();

    /**
     * Its start, suspend and resume throw IllegalStateException in the wrong state, for example
     * suspend while the timer is not running.
     */
    private StopWatch stopWatch;


    /**
     * Supplies getTime's elapsed value, with the library's debug logging turned on.
     */
    private Stopwatch alt;

    private StopWatchSingleton() {
        status = Status.Stopped;
        liveStatus.setValue(status);
        stopWatch = new StopWatch();

        alt = new Stopwatch();
        alt.setDebugMode(true);
    }

    /**
     * The method-level lock already serialises creation; the inner double check adds a second lock
     * on the same class object.
     */
    public static synchronized StopWatchSingleton getInstance() {
        if (INSTANCE == null) {
            synchronized (StopWatchSingleton.class) {
                if (INSTANCE == null)
                    INSTANCE = new StopWatchSingleton();
            }
        }
        return INSTANCE;
    }

    public void stop() {
        Logger.debug("GPSTracker", "Stopwatch stop");
        status = Status.Stopped;
        liveStatus.setValue(status);
        try {
            stopWatch.stop();
            // reset() lets the commons timer be started again. Exceptions from stopping an idle
            // timer are swallowed, and status is already Stopped by then.
            stopWatch.reset();
            alt.stop();
        } catch (Exception ignored) {}
    }

    public void pause() {
        Logger.debug("GPSTracker", "Stopwatch pause");
        status = Status.Paused;
        stopWatch.suspend();
        alt.pause();
        liveStatus.setValue(status);
    }


    public void resume() {
        Logger.debug("GPSTracker", "Stopwatch resume");
        status = Status.Running;
        stopWatch.resume();
        alt.resume();
        liveStatus.setValue(status);
    }

    public void start() {
        Logger.debug("GPSTracker", "Stopwatch start");
        status = Status.Running;
        stopWatch.start();
        alt.start();
        liveStatus.setValue(status);
    }

    public long getTime() {
        return alt.getElapsedTime();
    }

    public Status getStatus() {
        return status;
    }

    public enum Status {
        Running,
        Paused,
        Stopped
    }
}
