/*
 * Stores and reads user records in the SQLite table user_table through Room. The constructor
 * prepares two reusable statements on the given database: an INSERT OR REPLACE adapter that binds
 * 33 User fields by position, and a shared DELETE that empties the table. insert and deleteAll
 * each run their statement inside a transaction that commits only if the statement finishes
 * without throwing. getUser runs a one-shot SELECT by ClientID and copies the first row onto a new
 * User. getUserLiveData runs the same row mapping inside a Callable that Room's invalidation
 * tracker re-runs while the LiveData is observed and user_table changes.
 */
package si.tellenia.livemining.database.user;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements UserDao against one RoomDatabase; the three final fields are set once in the
 * constructor and shared by every call. The column order in the INSERT, the bind indexes and the
 * read-back blocks in both query methods must stay in step with the user_table schema.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  // Database that every statement and query here runs against; both statement helpers are built
  // from it, so all reads and writes share its connections and invalidation tracker.
  private final RoomDatabase __db;

  // Compiled once and reused for each insert call; the adapter supplies the SQL text and fills the
  // placeholders from a User before executing.
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  // Pooled DELETE statement; every acquire must be paired with a release so later deleteAll calls
  // can reuse the compiled statement instead of preparing a new one.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only builds the statement helpers; no SQL is executed until one of the DAO methods is called.
  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // The 33 backquoted column names map positionally onto the 33 placeholders, and bind fills
        // indexes 1 to 33 in this same order. Adding a column means adding its name here, one more
        // ?, and a bind call at the matching index. With OR REPLACE, SQLite deletes any existing
        // row that clashes on a unique or primary key and writes the new one instead of failing.
        return "INSERT OR REPLACE INTO `user_table` (`ClientID`,`szName`,`szSurname`,`dtBirthDate`,`szEmail`,`szMobileNumber`,`szAddress`,`szCity`,`szPostalCode`,`iIncludePersonalData`,`szRegion`,`szGender`,`szBloodType`,`iIncludeHealthData`,`bHasPeacemaker`,`szQualificationLevel`,`iWeight`,`iHeight`,`iSubscriptionHELPRange`,`iCognitiveDisabilities`,`iHearingSensoryDisabilities`,`iPhysicallyDisabled`,`iVisualSensoryDisabilities`,`rScore`,`iUserValidated`,`szFaceBookTag`,`iAcceptAlarmNotifications`,`iAcceptAlarmSMS`,`iAcceptReminders`,`iAcceptNews`,`iAcceptTips`,`iAcceptPrizes`,`iAcceptAds`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Text fields pass through a null check and become SQL NULL when absent, because bindString
      // does not accept a Java null. Numeric fields go straight to bindLong with no check. For
      // example, a User with no ClientID binds NULL at index 1 and its name at index 2.
      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        if (value.getClientId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getClientId());
        }
        if (value.getSzName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSzName());
        }
        if (value.getSzSurname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSzSurname());
        }
        if (value.getDtBirthDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDtBirthDate());
        }
        if (value.getSzEmail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSzEmail());
        }
        if (value.getSzMobileNumber() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSzMobileNumber());
        }
        if (value.getSzAddress() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSzAddress());
        }
        if (value.getSzCity() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSzCity());
        }
        if (value.getSzPostalCode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSzPostalCode());
        }
        // Index 10 is the first numeric column; numeric and text columns are interleaved, so the
        // index numbers, not the getter order, decide which column each value lands in.
        stmt.bindLong(10, value.getIncludePersonalData());
        if (value.getSzRegion() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSzRegion());
        }
        if (value.getSzGender() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSzGender());
        }
        if (value.getSzBloodType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSzBloodType());
        }
        stmt.bindLong(14, value.getIncludeHealthData());
        // SQLite has no boolean type, so bHasPeacemaker is stored as an integer like the
        // neighbouring columns and read back later with getInt.
        stmt.bindLong(15, value.getHasPeacemaker());
        if (value.getSzQualificationLevel() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSzQualificationLevel());
        }
        // Weight and height are bound as integers; for example, a weight of 70 is written as 70 at
        // index 17 and comes back as 70 through getInt.
        stmt.bindLong(17, value.getWeight());
        stmt.bindLong(18, value.getHeight());
        stmt.bindLong(19, value.getISubscriptionHELPRange());
        stmt.bindLong(20, value.getICognitiveDisabilities());
        stmt.bindLong(21, value.getIHearingSensoryDisabilities());
        stmt.bindLong(22, value.getIPhysicallyDisabled());
        stmt.bindLong(23, value.getIVisualSensoryDisabilities());
        // rScore is written with bindLong but read back with getInt, so a stored value round-trips
        // unchanged only if it fits in an int.
        stmt.bindLong(24, value.getRScore());
        stmt.bindLong(25, value.getIUserValidated());
        // Index 26 is the last text column; every later index is numeric and bound without a null
        // check.
        if (value.getSzFaceBookTag() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getSzFaceBookTag());
        }
        // Indexes 27 to 33 take the seven accept flags; index 33 is the final placeholder,
        // matching the count of ? in the INSERT.
        stmt.bindLong(27, value.getIAcceptAlarmNotifications());
        stmt.bindLong(28, value.getIAcceptAlarmSMS());
        stmt.bindLong(29, value.getIAcceptReminders());
        stmt.bindLong(30, value.getIAcceptNews());
        stmt.bindLong(31, value.getIAcceptTips());
        stmt.bindLong(32, value.getIAcceptPrizes());
        stmt.bindLong(33, value.getIAcceptAds());
      }
    };
    // Shared statement for clearing the table; its SQL has no placeholders, so nothing needs to be
    // bound before it runs.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in user_table is removed.
        final String _query = "DELETE FROM user_table";
        return _query;
      }
    };
  }

  // Writes one User as a single row. assertNotSuspendingTransaction throws if the caller is inside
  // a suspending Room transaction. If the adapter throws, setTransactionSuccessful is skipped and
  // endTransaction rolls the write back.
  @Override
  public void insert(final User userList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(userList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Clears the table inside a transaction. The statement is acquired before the transaction starts
  // and released in the finally block after endTransaction, so it goes back to the pool even when
  // the delete throws. The affected-row count from executeUpdateDelete is not passed on to the
  // caller.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Runs synchronously on the calling thread without a transaction and returns a fully populated
  // User, or null when no row has the given ClientID.
  @Override
  public User getUser(final String id) {
    final String _sql = "SELECT * from user_table where ClientID = ?";
    // Borrows a pooled query object sized for one argument; it is handed back in the finally block
    // at the end of this method.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, and ClientID = NULL is never true in SQL, so a null id always
    // yields an empty cursor and a null result.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // The false argument asks for the cursor not to be copied into memory first, and the null
    // argument means no cancellation signal, so the query runs to completion once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read, so the order of
      // columns returned by SELECT * does not matter. getColumnIndexOrThrow throws if any named
      // column is absent, which makes a schema mismatch fail here rather than during mapping.
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "ClientID");
      final int _cursorIndexOfSzName = CursorUtil.getColumnIndexOrThrow(_cursor, "szName");
      final int _cursorIndexOfSzSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "szSurname");
      final int _cursorIndexOfDtBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dtBirthDate");
      final int _cursorIndexOfSzEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "szEmail");
      final int _cursorIndexOfSzMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "szMobileNumber");
      final int _cursorIndexOfSzAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "szAddress");
      final int _cursorIndexOfSzCity = CursorUtil.getColumnIndexOrThrow(_cursor, "szCity");
      final int _cursorIndexOfSzPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "szPostalCode");
      final int _cursorIndexOfIncludePersonalData = CursorUtil.getColumnIndexOrThrow(_cursor, "iIncludePersonalData");
      final int _cursorIndexOfSzRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "szRegion");
      final int _cursorIndexOfSzGender = CursorUtil.getColumnIndexOrThrow(_cursor, "szGender");
      final int _cursorIndexOfSzBloodType = CursorUtil.getColumnIndexOrThrow(_cursor, "szBloodType");
      final int _cursorIndexOfIncludeHealthData = CursorUtil.getColumnIndexOrThrow(_cursor, "iIncludeHealthData");
      final int _cursorIndexOfHasPeacemaker = CursorUtil.getColumnIndexOrThrow(_cursor, "bHasPeacemaker");
      final int _cursorIndexOfSzQualificationLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "szQualificationLevel");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "iWeight");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "iHeight");
      final int _cursorIndexOfISubscriptionHELPRange = CursorUtil.getColumnIndexOrThrow(_cursor, "iSubscriptionHELPRange");
      final int _cursorIndexOfICognitiveDisabilities = CursorUtil.getColumnIndexOrThrow(_cursor, "iCognitiveDisabilities");
      final int _cursorIndexOfIHearingSensoryDisabilities = CursorUtil.getColumnIndexOrThrow(_cursor, "iHearingSensoryDisabilities");
      final int _cursorIndexOfIPhysicallyDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "iPhysicallyDisabled");
      final int _cursorIndexOfIVisualSensoryDisabilities = CursorUtil.getColumnIndexOrThrow(_cursor, "iVisualSensoryDisabilities");
      final int _cursorIndexOfRScore = CursorUtil.getColumnIndexOrThrow(_cursor, "rScore");
      final int _cursorIndexOfIUserValidated = CursorUtil.getColumnIndexOrThrow(_cursor, "iUserValidated");
      final int _cursorIndexOfSzFaceBookTag = CursorUtil.getColumnIndexOrThrow(_cursor, "szFaceBookTag");
      final int _cursorIndexOfIAcceptAlarmNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "iAcceptAlarmNotifications");
      final int _cursorIndexOfIAcceptAlarmSMS = CursorUtil.getColumnIndexOrThrow(_cursor, "iAcceptAlarmSMS");
      final int _cursorIndexOfIAcceptReminders = CursorUtil.getColumnIndexOrThrow(_cursor, "iAcceptReminders");
      final int _cursorIndexOfIAcceptNews = CursorUtil.getColumnIndexOrThrow(_cursor, "iAcceptNews");
      final int _cursorIndexOfIAcceptTips = CursorUtil.getColumnIndexOrThrow(_cursor, "iAcceptTips");
      final int _cursorIndexOfIAcceptPrizes = CursorUtil.getColumnIndexOrThrow(_cursor, "iAcceptPrizes");
      final int _cursorIndexOfIAcceptAds = CursorUtil.getColumnIndexOrThrow(_cursor, "iAcceptAds");
      final User _result;
      // Only the first row is mapped; if several rows share the ClientID, the rest are ignored. An
      // empty cursor skips straight to the null result.
      if (_cursor.moveToFirst()) {
        _result = new User();
        final String _tmpClientId;
        // Each text column is checked with isNull before getString, so SQL NULL reliably becomes
        // Java null instead of depending on what the cursor returns for NULL.
        if (_cursor.isNull(_cursorIndexOfClientId)) {
          _tmpClientId = null;
        } else {
          _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
        }
        _result.setClientId(_tmpClientId);
        final String _tmpSzName;
        if (_cursor.isNull(_cursorIndexOfSzName)) {
          _tmpSzName = null;
        } else {
          _tmpSzName = _cursor.getString(_cursorIndexOfSzName);
        }
        _result.setSzName(_tmpSzName);
        final String _tmpSzSurname;
        if (_cursor.isNull(_cursorIndexOfSzSurname)) {
          _tmpSzSurname = null;
        } else {
          _tmpSzSurname = _cursor.getString(_cursorIndexOfSzSurname);
        }
        _result.setSzSurname(_tmpSzSurname);
        final String _tmpDtBirthDate;
        if (_cursor.isNull(_cursorIndexOfDtBirthDate)) {
          _tmpDtBirthDate = null;
        } else {
          _tmpDtBirthDate = _cursor.getString(_cursorIndexOfDtBirthDate);
        }
        _result.setDtBirthDate(_tmpDtBirthDate);
        final String _tmpSzEmail;
        if (_cursor.isNull(_cursorIndexOfSzEmail)) {
          _tmpSzEmail = null;
        } else {
          _tmpSzEmail = _cursor.getString(_cursorIndexOfSzEmail);
        }
        _result.setSzEmail(_tmpSzEmail);
        final String _tmpSzMobileNumber;
        if (_cursor.isNull(_cursorIndexOfSzMobileNumber)) {
          _tmpSzMobileNumber = null;
        } else {
          _tmpSzMobileNumber = _cursor.getString(_cursorIndexOfSzMobileNumber);
        }
        _result.setSzMobileNumber(_tmpSzMobileNumber);
        final String _tmpSzAddress;
        if (_cursor.isNull(_cursorIndexOfSzAddress)) {
          _tmpSzAddress = null;
        } else {
          _tmpSzAddress = _cursor.getString(_cursorIndexOfSzAddress);
        }
        _result.setSzAddress(_tmpSzAddress);
        final String _tmpSzCity;
        if (_cursor.isNull(_cursorIndexOfSzCity)) {
          _tmpSzCity = null;
        } else {
          _tmpSzCity = _cursor.getString(_cursorIndexOfSzCity);
        }
        _result.setSzCity(_tmpSzCity);
        final String _tmpSzPostalCode;
        if (_cursor.isNull(_cursorIndexOfSzPostalCode)) {
          _tmpSzPostalCode = null;
        } else {
          _tmpSzPostalCode = _cursor.getString(_cursorIndexOfSzPostalCode);
        }
        _result.setSzPostalCode(_tmpSzPostalCode);
        // Integer columns are read with getInt and no isNull check, unlike the text columns around
        // them.
        _result.setIncludePersonalData(_cursor.getInt(_cursorIndexOfIncludePersonalData));
        final String _tmpSzRegion;
        if (_cursor.isNull(_cursorIndexOfSzRegion)) {
          _tmpSzRegion = null;
        } else {
          _tmpSzRegion = _cursor.getString(_cursorIndexOfSzRegion);
        }
        _result.setSzRegion(_tmpSzRegion);
        final String _tmpSzGender;
        if (_cursor.isNull(_cursorIndexOfSzGender)) {
          _tmpSzGender = null;
        } else {
          _tmpSzGender = _cursor.getString(_cursorIndexOfSzGender);
        }
        _result.setSzGender(_tmpSzGender);
        final String _tmpSzBloodType;
        if (_cursor.isNull(_cursorIndexOfSzBloodType)) {
          _tmpSzBloodType = null;
        } else {
          _tmpSzBloodType = _cursor.getString(_cursorIndexOfSzBloodType);
        }
        _result.setSzBloodType(_tmpSzBloodType);
        _result.setIncludeHealthData(_cursor.getInt(_cursorIndexOfIncludeHealthData));
        // bHasPeacemaker comes back as a plain int, so whatever integer was stored is passed to
        // setHasPeacemaker unchanged.
        _result.setHasPeacemaker(_cursor.getInt(_cursorIndexOfHasPeacemaker));
        final String _tmpSzQualificationLevel;
        if (_cursor.isNull(_cursorIndexOfSzQualificationLevel)) {
          _tmpSzQualificationLevel = null;
        } else {
          _tmpSzQualificationLevel = _cursor.getString(_cursorIndexOfSzQualificationLevel);
        }
        _result.setSzQualificationLevel(_tmpSzQualificationLevel);
        _result.setWeight(_cursor.getInt(_cursorIndexOfWeight));
        _result.setHeight(_cursor.getInt(_cursorIndexOfHeight));
        _result.setISubscriptionHELPRange(_cursor.getInt(_cursorIndexOfISubscriptionHELPRange));
        _result.setICognitiveDisabilities(_cursor.getInt(_cursorIndexOfICognitiveDisabilities));
        _result.setIHearingSensoryDisabilities(_cursor.getInt(_cursorIndexOfIHearingSensoryDisabilities));
        _result.setIPhysicallyDisabled(_cursor.getInt(_cursorIndexOfIPhysicallyDisabled));
        _result.setIVisualSensoryDisabilities(_cursor.getInt(_cursorIndexOfIVisualSensoryDisabilities));
        // Narrowed to int on the way back; see the matching bindLong at index 24 in the insert
        // adapter.
        _result.setRScore(_cursor.getInt(_cursorIndexOfRScore));
        _result.setIUserValidated(_cursor.getInt(_cursorIndexOfIUserValidated));
        final String _tmpSzFaceBookTag;
        if (_cursor.isNull(_cursorIndexOfSzFaceBookTag)) {
          _tmpSzFaceBookTag = null;
        } else {
          _tmpSzFaceBookTag = _cursor.getString(_cursorIndexOfSzFaceBookTag);
        }
        // After the last text column, the seven accept flags follow as plain ints, mirroring bind
        // indexes 27 to 33.
        _result.setSzFaceBookTag(_tmpSzFaceBookTag);
        _result.setIAcceptAlarmNotifications(_cursor.getInt(_cursorIndexOfIAcceptAlarmNotifications));
        _result.setIAcceptAlarmSMS(_cursor.getInt(_cursorIndexOfIAcceptAlarmSMS));
        _result.setIAcceptReminders(_cursor.getInt(_cursorIndexOfIAcceptReminders));
        _result.setIAcceptNews(_cursor.getInt(_cursorIndexOfIAcceptNews));
        _result.setIAcceptTips(_cursor.getInt(_cursorIndexOfIAcceptTips));
        _result.setIAcceptPrizes(_cursor.getInt(_cursorIndexOfIAcceptPrizes));
        _result.setIAcceptAds(_cursor.getInt(_cursorIndexOfIAcceptAds));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs whether mapping succeeds or throws: the cursor is closed first, then the pooled query
      // is returned, and neither is used after this point.
      _cursor.close();
      _statement.release();
    }
  }

  // The argument is bound once, up front, and the same statement object is reused on every re-run,
  // so the LiveData always tracks the id passed here. No query runs during this call; the Callable
  // runs later when the LiveData becomes active.
  @Override
  public LiveData<User> getUserLiveData(final String id) {
    final String _sql = "SELECT * from user_table where ClientID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Same null rule as getUser: a null id binds SQL NULL, matches no row, and the LiveData only
    // ever emits null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The table array tells the invalidation tracker which table to watch, and false means the
    // Callable is not wrapped in a transaction. Example: after deleteAll commits, user_table is
    // invalidated, the Callable re-runs, moveToFirst finds no row, and observers receive null.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_table"}, false, new Callable<User>() {
      @Override
      public User call() throws Exception {
        // A fresh cursor is opened on each run and closed in this method's finally block, but the
        // statement is not released here, because later runs reuse it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Same by-name column lookup as getUser, repeated on every run, so a missing column
          // throws inside the Callable rather than at the point of subscription.
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "ClientID");
          final int _cursorIndexOfSzName = CursorUtil.getColumnIndexOrThrow(_cursor, "szName");
          final int _cursorIndexOfSzSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "szSurname");
          final int _cursorIndexOfDtBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dtBirthDate");
          final int _cursorIndexOfSzEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "szEmail");
          final int _cursorIndexOfSzMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "szMobileNumber");
          final int _cursorIndexOfSzAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "szAddress");
          final int _cursorIndexOfSzCity = CursorUtil.getColumnIndexOrThrow(_cursor, "szCity");
          final int _cursorIndexOfSzPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "szPostalCode");
          final int _cursorIndexOfIncludePersonalData = CursorUtil.getColumnIndexOrThrow(_cursor, "iIncludePersonalData");
          final int _cursorIndexOfSzRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "szRegion");
          final int _cursorIndexOfSzGender = CursorUtil.getColumnIndexOrThrow(_cursor, "szGender");
          final int _cursorIndexOfSzBloodType = CursorUtil.getColumnIndexOrThrow(_cursor, "szBloodType");
          final int _cursorIndexOfIncludeHealthData = CursorUtil.getColumnIndexOrThrow(_cursor, "iIncludeHealthData");
          final int _cursorIndexOfHasPeacemaker = CursorUtil.getColumnIndexOrThrow(_cursor, "bHasPeacemaker");
          final int _cursorIndexOfSzQualificationLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "szQualificationLevel");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "iWeight");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "iHeight");
          final int _cursorIndexOfISubscriptionHELPRange = CursorUtil.getColumnIndexOrThrow(_cursor, "iSubscriptionHELPRange");
          final int _cursorIndexOfICognitiveDisabilities = CursorUtil.getColumnIndexOrThrow(_cursor, "iCognitiveDisabilities");
          final int _cursorIndexOfIHearingSensoryDisabilities = CursorUtil.getColumnIndexOrThrow(_cursor, "iHearingSensoryDisabilities");
          final int _cursorIndexOfIPhysicallyDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "iPhysicallyDisabled");
          final int _cursorIndexOfIVisualSensoryDisabilities = CursorUtil.getColumnIndexOrThrow(_cursor, "iVisualSensoryDisabilities");
          final int _cursorIndexOfRScore = CursorUtil.getColumnIndexOrThrow(_cursor, "rScore");
          final int _cursorIndexOfIUserValidated = CursorUtil.getColumnIndexOrThrow(_cursor, "iUserValidated");
          final int _cursorIndexOfSzFaceBookTag = CursorUtil.getColumnIndexOrThrow(_cursor, "szFaceBookTag");
          final int _cursorIndexOfIAcceptAlarmNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "iAcceptAlarmNotifications");
          final int _cursorIndexOfIAcceptAlarmSMS = CursorUtil.getColumnIndexOrThrow(_cursor, "iAcceptAlarmSMS");
          final int _cursorIndexOfIAcceptReminders = CursorUtil.getColumnIndexOrThrow(_cursor, "iAcceptReminders");
          final int _cursorIndexOfIAcceptNews = CursorUtil.getColumnIndexOrThrow(_cursor, "iAcceptNews");
          final int _cursorIndexOfIAcceptTips = CursorUtil.getColumnIndexOrThrow(_cursor, "iAcceptTips");
          final int _cursorIndexOfIAcceptPrizes = CursorUtil.getColumnIndexOrThrow(_cursor, "iAcceptPrizes");
          final int _cursorIndexOfIAcceptAds = CursorUtil.getColumnIndexOrThrow(_cursor, "iAcceptAds");
          final User _result;
          // As in getUser, only the first matching row is mapped; an empty result emits null
          // instead of throwing.
          if (_cursor.moveToFirst()) {
            _result = new User();
            final String _tmpClientId;
            // Text columns keep the isNull guard so SQL NULL becomes Java null, exactly as in
            // getUser.
            if (_cursor.isNull(_cursorIndexOfClientId)) {
              _tmpClientId = null;
            } else {
              _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            }
            _result.setClientId(_tmpClientId);
            final String _tmpSzName;
            if (_cursor.isNull(_cursorIndexOfSzName)) {
              _tmpSzName = null;
            } else {
              _tmpSzName = _cursor.getString(_cursorIndexOfSzName);
            }
            _result.setSzName(_tmpSzName);
            final String _tmpSzSurname;
            if (_cursor.isNull(_cursorIndexOfSzSurname)) {
              _tmpSzSurname = null;
            } else {
              _tmpSzSurname = _cursor.getString(_cursorIndexOfSzSurname);
            }
            _result.setSzSurname(_tmpSzSurname);
            final String _tmpDtBirthDate;
            if (_cursor.isNull(_cursorIndexOfDtBirthDate)) {
              _tmpDtBirthDate = null;
            } else {
              _tmpDtBirthDate = _cursor.getString(_cursorIndexOfDtBirthDate);
            }
            _result.setDtBirthDate(_tmpDtBirthDate);
            final String _tmpSzEmail;
            if (_cursor.isNull(_cursorIndexOfSzEmail)) {
              _tmpSzEmail = null;
            } else {
              _tmpSzEmail = _cursor.getString(_cursorIndexOfSzEmail);
            }
            _result.setSzEmail(_tmpSzEmail);
            final String _tmpSzMobileNumber;
            if (_cursor.isNull(_cursorIndexOfSzMobileNumber)) {
              _tmpSzMobileNumber = null;
            } else {
              _tmpSzMobileNumber = _cursor.getString(_cursorIndexOfSzMobileNumber);
            }
            _result.setSzMobileNumber(_tmpSzMobileNumber);
            final String _tmpSzAddress;
            if (_cursor.isNull(_cursorIndexOfSzAddress)) {
              _tmpSzAddress = null;
            } else {
              _tmpSzAddress = _cursor.getString(_cursorIndexOfSzAddress);
            }
            _result.setSzAddress(_tmpSzAddress);
            final String _tmpSzCity;
            if (_cursor.isNull(_cursorIndexOfSzCity)) {
              _tmpSzCity = null;
            } else {
              _tmpSzCity = _cursor.getString(_cursorIndexOfSzCity);
            }
            _result.setSzCity(_tmpSzCity);
            final String _tmpSzPostalCode;
            if (_cursor.isNull(_cursorIndexOfSzPostalCode)) {
              _tmpSzPostalCode = null;
            } else {
              _tmpSzPostalCode = _cursor.getString(_cursorIndexOfSzPostalCode);
            }
            _result.setSzPostalCode(_tmpSzPostalCode);
            _result.setIncludePersonalData(_cursor.getInt(_cursorIndexOfIncludePersonalData));
            final String _tmpSzRegion;
            if (_cursor.isNull(_cursorIndexOfSzRegion)) {
              _tmpSzRegion = null;
            } else {
              _tmpSzRegion = _cursor.getString(_cursorIndexOfSzRegion);
            }
            _result.setSzRegion(_tmpSzRegion);
            final String _tmpSzGender;
            if (_cursor.isNull(_cursorIndexOfSzGender)) {
              _tmpSzGender = null;
            } else {
              _tmpSzGender = _cursor.getString(_cursorIndexOfSzGender);
            }
            _result.setSzGender(_tmpSzGender);
            final String _tmpSzBloodType;
            if (_cursor.isNull(_cursorIndexOfSzBloodType)) {
              _tmpSzBloodType = null;
            } else {
              _tmpSzBloodType = _cursor.getString(_cursorIndexOfSzBloodType);
            }
            _result.setSzBloodType(_tmpSzBloodType);
            // The integer columns from here to the last accept flag are read with getInt and no
            // null check, mirroring the synchronous mapping.
            _result.setIncludeHealthData(_cursor.getInt(_cursorIndexOfIncludeHealthData));
            _result.setHasPeacemaker(_cursor.getInt(_cursorIndexOfHasPeacemaker));
            final String _tmpSzQualificationLevel;
            if (_cursor.isNull(_cursorIndexOfSzQualificationLevel)) {
              _tmpSzQualificationLevel = null;
            } else {
              _tmpSzQualificationLevel = _cursor.getString(_cursorIndexOfSzQualificationLevel);
            }
            _result.setSzQualificationLevel(_tmpSzQualificationLevel);
            _result.setWeight(_cursor.getInt(_cursorIndexOfWeight));
            _result.setHeight(_cursor.getInt(_cursorIndexOfHeight));
            _result.setISubscriptionHELPRange(_cursor.getInt(_cursorIndexOfISubscriptionHELPRange));
            _result.setICognitiveDisabilities(_cursor.getInt(_cursorIndexOfICognitiveDisabilities));
            _result.setIHearingSensoryDisabilities(_cursor.getInt(_cursorIndexOfIHearingSensoryDisabilities));
            _result.setIPhysicallyDisabled(_cursor.getInt(_cursorIndexOfIPhysicallyDisabled));
            _result.setIVisualSensoryDisabilities(_cursor.getInt(_cursorIndexOfIVisualSensoryDisabilities));
            // Same int narrowing of rScore as in getUser.
            _result.setRScore(_cursor.getInt(_cursorIndexOfRScore));
            _result.setIUserValidated(_cursor.getInt(_cursorIndexOfIUserValidated));
            final String _tmpSzFaceBookTag;
            if (_cursor.isNull(_cursorIndexOfSzFaceBookTag)) {
              _tmpSzFaceBookTag = null;
            } else {
              _tmpSzFaceBookTag = _cursor.getString(_cursorIndexOfSzFaceBookTag);
            }
            _result.setSzFaceBookTag(_tmpSzFaceBookTag);
            _result.setIAcceptAlarmNotifications(_cursor.getInt(_cursorIndexOfIAcceptAlarmNotifications));
            _result.setIAcceptAlarmSMS(_cursor.getInt(_cursorIndexOfIAcceptAlarmSMS));
            _result.setIAcceptReminders(_cursor.getInt(_cursorIndexOfIAcceptReminders));
            _result.setIAcceptNews(_cursor.getInt(_cursorIndexOfIAcceptNews));
            _result.setIAcceptTips(_cursor.getInt(_cursorIndexOfIAcceptTips));
            _result.setIAcceptPrizes(_cursor.getInt(_cursorIndexOfIAcceptPrizes));
            _result.setIAcceptAds(_cursor.getInt(_cursorIndexOfIAcceptAds));
          } else {
            _result = null;
          }
          // The returned User becomes the LiveData's next value; each run builds a new object
          // rather than updating the previous one.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled statement only when the garbage collector finalizes this Callable, so
      // the statement stays borrowed for as long as the Callable is reachable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reports that no type converters are needed, since every column maps directly through String or
  // int; Collections.emptyList returns an immutable empty list.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
