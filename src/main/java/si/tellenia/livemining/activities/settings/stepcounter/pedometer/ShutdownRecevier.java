/*
 * Broadcast receiver that, when the device shuts down, sets a correct-shutdown flag in the private
 * pedometer preferences and then adds the current step count to the pedometer Database for today,
 * creating today's row if needed.
 */
package si.tellenia.livemining.activities.settings.stepcounter.pedometer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import si.tellenia.livemining.activities.settings.stepcounter.pedometer.util.Util;
import si.tellenia.livemining.utils.Logger;

public class ShutdownRecevier extends BroadcastReceiver {


    /**
     * Upon shutdown records that it was a correct shutdown
     * and saves the current steps for today.
     */
    @Override
    public void onReceive(final Context context, final Intent intent) {
        Logger.log("shutting down");

        // commit() writes the flag synchronously, so it is stored before the receiver returns and
        // the process stops.
        context.getSharedPreferences("pedometer", Context.MODE_PRIVATE)
                .edit().putBoolean("correctShutdown", true).commit();

        final Database db = Database.getInstance(context);

        // A result of Integer.MIN_VALUE is treated as no row for today; any other value sends the
        // steps to the last entry instead.
        if (db.getSteps(Util.getToday()) == Integer.MIN_VALUE) {
            //No entry for today
            int steps = db.getCurrentSteps();
            db.insertNewDay(Util.getToday(), steps);
        } else {
            db.addToLastEntry(db.getCurrentSteps());
        }

        db.close();
    }

}
