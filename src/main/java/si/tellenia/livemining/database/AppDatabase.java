/*
 * Room database definition that gathers the app's entity tables into one SQLite file and exposes
 * an accessor for each DAO. DatabaseClient builds the only instance with its migrations. Callers
 * reach these DAOs through DatabaseClient.getAppDatabase rather than by creating this class
 * themselves.
 */
package si.tellenia.livemining.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import si.tellenia.livemining.database.analytics.AnalyticsDao;
import si.tellenia.livemining.database.analytics.AnalyticsModel;
import si.tellenia.livemining.database.eventhistory.EventHistoryItemDao;
import si.tellenia.livemining.database.eventhistory.EventHistoryItemModel;
import si.tellenia.livemining.database.eventtype.EventActivityTypeModel;
import si.tellenia.livemining.database.feels.FeelsDao;
import si.tellenia.livemining.database.feels.FeelsModel;
import si.tellenia.livemining.database.help.HelpCategoryModel;
import si.tellenia.livemining.database.help.HelpModel;
import si.tellenia.livemining.database.help.HelpModelDao;
import si.tellenia.livemining.database.medicalconditions.MedicalConditionType;
import si.tellenia.livemining.database.medicalconditions.MedicalConditionTypeDao;
import si.tellenia.livemining.database.recognition.SportsTrackerActivityTransition;
import si.tellenia.livemining.database.recognition.SportsTrackerActivityTransitionDao;
import si.tellenia.livemining.database.senstionstype.SensationsType;
import si.tellenia.livemining.database.sportshistory.ActivityHistoryItemSeverity;
import si.tellenia.livemining.database.sportshistory.SportsHistoryItemDao;
import si.tellenia.livemining.database.sportshistory.SportsHistoryItemModel;
import si.tellenia.livemining.database.sportstracker.SportsTrackerDao;
import si.tellenia.livemining.database.sportstracker.SportsTrackerModel;
import si.tellenia.livemining.database.sportstype.EventActivityTypeDao;
import si.tellenia.livemining.database.sportstype.SensationsTypeDao;
import si.tellenia.livemining.database.sportstype.SportsTypeDao;
import si.tellenia.livemining.database.sportstype.SportsTypeModel;
import si.tellenia.livemining.database.steps.StepsDao;
import si.tellenia.livemining.database.steps.StepsModel;
import si.tellenia.livemining.database.user.User;
import si.tellenia.livemining.database.user.UserDao;

/**
 * Room builds the schema from these fifteen entity classes. Raising the version requires a
 * matching Migration in DatabaseClient, or the destructive fallback there drops all data. With
 * exportSchema false, no schema file is written at build time.
 */
@Database(entities = {SportsHistoryItemModel.class, ActivityHistoryItemSeverity.class,
        HelpModel.class, HelpCategoryModel.class, EventActivityTypeModel.class, SportsTrackerModel.class,
        SensationsType.class, SportsTypeModel.class, FeelsModel.class, MedicalConditionType.class,
        EventHistoryItemModel.class, AnalyticsModel.class, SportsTrackerActivityTransition.class,
        User.class, StepsModel.class}, version = 3, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    //DAO methods
    public abstract
    SportsHistoryItemDao sportsHistoryItemDao();

    // Each abstract accessor is implemented by the subclass Room generates, and returns a DAO
    // bound to this database instance.
    public abstract HelpModelDao helpModelDao();

    public abstract
    EventActivityTypeDao eventActivityTypeDao();

    public abstract
    SportsTrackerDao sportsTrackerDao();

    // SensationsTypeDao and EventActivityTypeDao are imported from the sportstype package, while
    // their entity classes come from other packages.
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

    // All DAOs share this database's connection, so their writes belong to the same SQLite file
    // and can be combined in one Room transaction.
    public abstract SportsTrackerActivityTransitionDao sportsTrackerActivityTransitionDao();

    public abstract
    UserDao userDao();

    public abstract
    StepsDao stepsDao();
}
