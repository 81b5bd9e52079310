/*
 * Lazily builds one Room AppDatabase and keeps it in a static singleton, with migrations from
 * versions 1 and 2 registered. Callers use getInstance and then getAppDatabase to reach the DAOs.
 */
package si.tellenia.livemining.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class DatabaseClient {
    private final Context mCtx;
    private final AppDatabase appDatabase;
    private static DatabaseClient mInstance;

    private DatabaseClient(Context mCtx) {
        this.mCtx = mCtx;

        // Room applies Migration(1,2) and then Migration(2,3) in order when it opens an older
        // file. Each step only adds columns, so existing rows keep their data.
        appDatabase = Room.databaseBuilder(mCtx, AppDatabase.class, "livemining_aed_db")
                .addMigrations(new Migration(1, 2) {
                    @Override
                    public void migrate(@NonNull SupportSQLiteDatabase database) {
                        database.execSQL("ALTER TABLE aed_table ADD COLUMN szAddress TEXT");
                        database.execSQL("ALTER TABLE aed_table ADD COLUMN szCity TEXT");
                        database.execSQL("ALTER TABLE aed_table ADD COLUMN szOpisLokacije TEXT");
                        database.execSQL("ALTER TABLE aed_table ADD COLUMN szTimeAvailable TEXT");
                        database.execSQL("ALTER TABLE aed_table ADD COLUMN szPhoneNumber TEXT");
                    }
                }, new Migration(2, 3) {
                    @Override
                    public void migrate(@NonNull SupportSQLiteDatabase database) {
                        database.execSQL("ALTER TABLE rescuer_permissions ADD COLUMN dtStartTime LONG");
                        database.execSQL("ALTER TABLE rescuer_permissions ADD COLUMN dtEndTime LONG");
                    }
                })
                .fallbackToDestructiveMigration()
                .build();
    }

    /**
     * synchronized stops two threads from building two databases at once. The Context from the
     * first call is kept for the life of the process, and later arguments are ignored.
     */
    public static synchronized DatabaseClient getInstance(Context mCtx) {
        if (mInstance == null) {
            mInstance = new DatabaseClient(mCtx);
        }
        return mInstance;
    }

    public AppDatabase getAppDatabase() {
        return appDatabase;
    }
}
