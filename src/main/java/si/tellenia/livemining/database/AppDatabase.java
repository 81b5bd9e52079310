package si.tellenia.livemining.database;

import androidx.room.RoomDatabase;

import si.tellenia.livemining.database.analytics.AnalyticsDao;
import si.tellenia.livemining.database.eventhistory.EventHistoryItemDao;
import si.tellenia.livemining.database.feels.FeelsDao;
import si.tellenia.livemining.database.help.HelpModelDao;
import si.tellenia.livemining.database.medicalconditions.MedicalConditionTypeDao;
import si.tellenia.livemining.database.recognition.SportsTrackerActivityTransitionDao;
import si.tellenia.livemining.database.sportshistory.SportsHistoryItemDao;
import si.tellenia.livemining.database.sportstracker.SportsTrackerDao;
import si.tellenia.livemining.database.sportstype.EventActivityTypeDao;
import si.tellenia.livemining.database.sportstype.SensationsTypeDao;
import si.tellenia.livemining.database.sportstype.SportsTypeDao;
import si.tellenia.livemining.database.steps.StepsDao;
import si.tellenia.livemining.database.user.UserDao;

/**
 * Room database. Room generates the subclass that implements each abstract DAO getter below. It is
 * built by DatabaseClient under the file name "livemining_aed_db" together with its migrations. A
 * DAO added here is reachable through getAppDatabase() without further wiring.
 */
public abstract class AppDatabase extends RoomDatabase {
    //DAO methods
    public abstract
    SportsHistoryItemDao sportsHistoryItemDao();

    public abstract HelpModelDao helpModelDao();

    public abstract
    EventActivityTypeDao eventActivityTypeDao();

    public abstract
    SportsTrackerDao sportsTrackerDao();

    public abstract
    SensationsTypeDao sensationsTypeDao();

    public abstract
    SportsTypeDao sportsTypeDao();

    public abstract
    FeelsDao feelsDao();

    public abstract
    MedicalConditionTypeDao medicalConditionTypeDao();

    public abstract
    EventHistoryItemDao eventHistoryItemDao();

    public abstract
    AnalyticsDao analyticsDao();

    public abstract SportsTrackerActivityTransitionDao sportsTrackerActivityTransitionDao();

    public abstract
    UserDao userDao();

    public abstract
    StepsDao stepsDao();
}
