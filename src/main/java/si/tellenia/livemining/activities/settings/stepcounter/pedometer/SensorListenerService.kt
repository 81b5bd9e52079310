/*
 * Counts steps from the hardware step counter sensor in a started, sticky service and from time to
 * time pushes the steps gathered since the last save. onSensorChanged records the sensor's
 * cumulative count, sets a new baseline on the first reading and when the day changes, then calls
 * updateIfNecessary, which runs update at most once every 15 minutes. update pushes the difference
 * through the API service, and its callback refreshes the notification and stores the saved count.
 * The counters and timestamps live in the companion object, so all instances share them and they
 * persist across service restarts in the same process. onStartCommand registers the sensor
 * listener and the shutdown receiver, and onDestroy unregisters both.
 */
package si.tellenia.livemining.activities.settings.stepcounter.pedometer

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.IBinder
import java.text.NumberFormat
import java.util.Locale
import org.joda.time.DateTime
import si.tellenia.livemining.R
import si.tellenia.livemining.activities.settings.stepcounter.StepCounterActivity
import si.tellenia.livemining.activities.settings.stepcounter.pedometer.util.API26Wrapper
import si.tellenia.livemining.services.stepcounter.StepCounterApiService
import si.tellenia.livemining.services.stepcounter.StepCounterRepository
import si.tellenia.livemining.utils.Logger

/**
 * SensorListenerService
 *
 * Background service implementing a 'SensorEventListener'.
 *
 * Its responsibility is to register and un-register the step counter sensor
 * (Sensor.TYPE_STEP_COUNTER). It fires every time a new step count is reported, which then
 * calls updateIfNecessary().
 */

class SensorListenerService : Service(), SensorEventListener {

    /**
     * Receiver for ACTION_SHUTDOWN, registered in registerBroadcastReceiver and unregistered in
     * onDestroy.
     */
    private val shutdownReceiver: BroadcastReceiver = ShutdownRecevier()

    /**
     * Used only inside the push callback to store the saved step count; the API service below is
     * given its own repository instance.
     */
    private val stepCounterRepository = StepCounterRepository()
    private val stepsCounterApiService = StepCounterApiService(StepCounterRepository())

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        Logger.log(sensor.name, " accuracy changed: $accuracy")
    }

    /**
     * Function of the SensorEventListener. Will be fired whenever the sensor reports a change.
     */
    override fun onSensorChanged(event: SensorEvent) {

        // Sensor values are floats, so a reading above the Int range is dropped here rather than
        // being cut down by toInt.
        if (event.values[0] > Integer.MAX_VALUE) {
            return
        }

        // The sensor reports a running total, so steps is cumulative and each save pushes the
        // difference from lastSaveSteps.
        steps = event.values[0].toInt()
        // A new baseline is taken on the first reading after the process starts, and when today's
        // day of month differs from the baseline's.
        if (initialSteps == null || DateTime().dayOfMonth() != initialDateTime.dayOfMonth()) {
            if (initialSteps != null) {
                // Push the steps not yet saved before the baseline moves to the new day.
                update()
            }
            // Both baselines take the current reading, so the unsaved difference starts at zero; a
            // reading of 5000 gives steps - lastSaveSteps = 0.
            initialSteps = event.values[0].toInt()
            lastSaveSteps = event.values[0].toInt()
            initialDateTime = DateTime()
        }

        Logger.debug(TAG, "Steps = $steps")

        updateIfNecessary()
        // The steps not yet saved, which the ShutdownRecevier adds to today's row.
        Database.getInstance(this).setCurrentSteps(steps - lastSaveSteps)
    }

    /**
     * Saves only when some steps have been seen and more than SAVE_OFFSET_TIME has passed since
     * lastSaveTime, and returns whether update ran.
     */
    private fun updateIfNecessary(): Boolean {
        if (steps > 0) {
            if (DateTime().millis > lastSaveTime.millis + SAVE_OFFSET_TIME) {
                return update()
            }
        }
        return false
    }

    // Save steps
    private fun update(): Boolean {
        // Steps since the last save: with steps at 1200 and lastSaveSteps at 1000, 200 are pushed.
        val currentSteps = (steps - lastSaveSteps).toLong()

        // The callback receives the count reported back by the API service, and the notification
        // and repository are updated only there.
        pushStepsData(currentSteps, DateTime().millis) { savedSteps ->
            updateNotification(savedSteps)

            stepCounterRepository.insertCurrentSteps(savedSteps)
        }

        // The baseline moves forward as soon as the push starts, not when the callback runs, so
        // the next save counts only steps taken after this point.
        lastSaveSteps = steps
        lastSaveTime = DateTime()
        return true
    }

    /**
     * On API 26 and later the notification is always posted through startForeground. Earlier
     * versions post it with NotificationManager only when the pedometer preference "notification"
     * is true, which is also its default.
     */
    private fun updateNotification(currentSteps: Long) {
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            startForeground(NOTIFICATION_ID, getNotification(this, currentSteps))
        } else if (getSharedPreferences("pedometer", Context.MODE_PRIVATE).getBoolean(
                "notification",
                true
            )
        ) {
            val mgr =
                (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            mgr.notify(NOTIFICATION_ID, getNotification(this, currentSteps))
        }
    }

    private fun pushStepsData(
        currentSteps: Long,
        timestamp: Long,
        callback: (currentSteps: Long) -> Unit
    ) {
        Logger.log("Pushing steps data")
        stepsCounterApiService.pushData(currentSteps, timestamp, callback)
    }

    /**
     * onStartCommand first place to which is directed when this Service is used.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Both helpers unregister before they register, so repeated start commands keep a single
        // registration.
        reRegisterSensor()
        registerBroadcastReceiver()
        // Shows the zero-step placeholder notification before any save, which on API 26 and later
        // also moves the service to the foreground.
        updateNotification(0)

        // Pushes at once; if nothing has been counted since the last save, the pushed difference
        // is 0.
        update()

        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onTaskRemoved(rootIntent: Intent) {
        super.onTaskRemoved(rootIntent)
    }

    /**
     * Once the service is killed we need to clean up our Receiver an un-register sensor.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The receiver is unregistered before the sensor listener inside a single try, so an
        // exception from the first call skips the second.
        try {
            val sm = getSystemService(Context.SENSOR_SERVICE) as SensorManager
            unregisterReceiver(shutdownReceiver)
            sm.unregisterListener(this)
        } catch (e: Exception) {
            Logger.log(e)
            e.printStackTrace()
        }
    }

    /**
     * This will register the ShutdownReceiver which listens to shutdown signal.
     */
    private fun registerBroadcastReceiver() {
        try {
            // Unregister first, so repeated start commands do not register the receiver twice.
            unregisterReceiver(shutdownReceiver)
        } catch (e: Exception) {
            // unregisterReceiver throws when the receiver is not registered, as happens on the
            // first start.
            Logger.debug(TAG, "Shutdown receiver was not registered")
        }
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SHUTDOWN)
        registerReceiver(shutdownReceiver, filter)
    }

    /**
     * This will register the step counter sensor to the listener with SENSOR_DELAY_NORMAL
     * (value of 3) and a maximum report latency of five minutes.
     */
    private fun reRegisterSensor() {
        val sm = getSystemService(Context.SENSOR_SERVICE) as SensorManager

        try {
            sm.unregisterListener(this)
        } catch (e: Exception) {
            Logger.log(e)
            e.printStackTrace()
        }

        //check if sensor support step counter
        if (sm.getSensorList(Sensor.TYPE_STEP_COUNTER).size < 1) {
            // With no step counter sensor, no listener is registered and onSensorChanged never
            // fires.
            return
        } // no step counter

        // The last argument is the maximum report latency in microseconds. 60000000 × 5 =
        // 300000000, which fits in an Int, so events may be batched for up to five minutes.
        sm.registerListener(
            this@SensorListenerService,
            sm.getDefaultSensor(Sensor.TYPE_STEP_COUNTER),
            SensorManager.SENSOR_DELAY_NORMAL,
            (MICROSECONDS_IN_ONE_MINUTE * 5).toInt()
        )
    }

    /**
     * @return Nothing since this service does not support binding.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    companion object {
        const val TAG: String = "SensorListenerService"
        const val NOTIFICATION_ID: Int = 1
        private const val MICROSECONDS_IN_ONE_MINUTE: Long = 60000000
        /**
         * 15 minutes in milliseconds: 1000 × 60 × 15 = 900000.
         */
        private const val SAVE_OFFSET_TIME: Long = 1000 * 60 * 15

        /**
         * steps is the latest sensor reading, initialSteps is the day's baseline and stays null
         * until the first reading, and lastSaveSteps is the reading taken at the last save.
         */
        private var steps: Int = 0
        private var initialSteps: Int? = null
        private var lastSaveSteps: Int = 0

        private var initialDateTime: DateTime = DateTime()
        private var lastSaveTime: DateTime = DateTime()

        @SuppressLint("InlinedApi")
        fun getNotification(context: Context, currentSteps: Long): Notification {
            // Daily goal from the pedometer preferences, 10000 when it is unset.
            val goal = context.getSharedPreferences("pedometer", Context.MODE_PRIVATE)
                .getInt("goal", 10000)

            val b = if (android.os.Build.VERSION.SDK_INT >= 26) {
                API26Wrapper.getNotificationBuilder(context)
            } else {
                Notification.Builder(context)
            }
            // With a positive count, the progress bar and texts use the goal. A goal of 10000 and
            // 2500 steps gives progress 2500/10000 and a remaining count of 7500 in the text. At
            // 10000 or more steps the goal-reached text is used.
            if (currentSteps > 0) {
                val nf = NumberFormat.getInstance(Locale.getDefault())
                b.setProgress(goal, currentSteps.toInt(), false)
                    .setContentText(
                        if (currentSteps >= goal) context.getString(
                            R.string.goal_reached_notification, nf.format(currentSteps)
                        ) else context.getString(
                            R.string.notification_text,
                            nf.format(goal - currentSteps)
                        )
                    )
                    .setContentTitle(
                        nf.format(currentSteps) + " " + context.getString(R.string.steps)
                    )
            } else {
                b.setContentText(context.getString(R.string.your_progress_will_be_shown_here_soon))
                    .setContentTitle(context.getString(R.string.notification_title))
            }

            // The content intent opens StepCounterActivity. FLAG_IMMUTABLE is added on API 23 and
            // later, and FLAG_UPDATE_CURRENT updates any existing pending intent with request code
            // 0.
            return b.setPriority(Notification.PRIORITY_MIN)
                .setShowWhen(false)
                .setContentIntent(
                    PendingIntent.getActivity(
                        context,
                        0,
                        Intent(context, StepCounterActivity::class.java),
                        (if (android.os.Build.VERSION.SDK_INT >= 23) PendingIntent.FLAG_IMMUTABLE else 0) or
                                PendingIntent.FLAG_UPDATE_CURRENT
                    )
                )
                .setSmallIcon(R.drawable.icon_vector_walking)
                .setOngoing(true)
                .build()
        }
    }
}
