/*
 * Shows a greeting, then opens the sport tracker screen after a three-second timer or as soon as
 * the user taps the main or upgrade area. onCreate picks the greeting text from the intent extra
 * and stored preferences, then starts the timer. onRestart starts it again and onStop cancels it,
 * so the timed hand-off only fires while the screen is in use. startTimer, cancelTimer and
 * openMainActivity share the one timer field, and openMainActivity cancels it first, so a tap also
 * drops the pending timed task.
 */
package si.tellenia.livemining.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Timer;
import java.util.TimerTask;

import si.tellenia.livemining.R;
import si.tellenia.livemining.sportstracker.activityrecognition.MainSportTrackerActivity;
import si.tellenia.livemining.utils.preferences.PreferenceManager;

public class GreetingActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Intent extra key for choosing the greeting; reading it defaults to true when the extra is
     * absent.
     */
    public static final String EXTRA_REGISTER = "register";

    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_greeting);

        boolean isRegister = false;
        if (getIntent() != null) {
            // The default is true, so an intent without this extra shows the register text; only
            // an explicit false shows the login text with the stored client name.
            isRegister = getIntent().getBooleanExtra(EXTRA_REGISTER, true);
        }

        TextView textGreeting = findViewById(R.id.text_greeting);
        if (isRegister) {
            textGreeting.setText(R.string.greeting_register);
        } else {
            String firstName = new PreferenceManager(GreetingActivity.this).getStringPrefs("client_full_name");
            textGreeting.setText(getString(R.string.greeting_login, firstName));
        }

        findViewById(R.id.layout_main).setOnClickListener(this);
        findViewById(R.id.layout_upgrade).setOnClickListener(this);
        startTimer();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        startTimer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        cancelTimer();
    }

    private void startTimer() {
        // Cancelling first means repeated starts, such as onCreate followed later by onRestart,
        // never leave two timers scheduled.
        cancelTimer();
        timer = new Timer();
        // Fires once after 3000 ms on the timer's thread; a tap or leaving the screen cancels it.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                openMainActivity();
            }
        },3000);
    }

    private synchronized void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onClick(View view) {
        openMainActivity();
    }

    private void openMainActivity() {
        cancelTimer();
        Intent intentMain = new Intent(GreetingActivity.this, MainSportTrackerActivity.class);
        // Clearing the task and starting a new one leaves the greeting off the back stack after
        // the hand-off.
        intentMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intentMain);
    }
}
