/*
 * Opens SecretDiary.db and maps Settings and Diary objects to and from its two tables: settings,
 * keyed by an integer id, and diary, keyed by its date text. Each insert, update and delete copies
 * all object fields into ContentValues, writes through getWritableDatabase and then closes the
 * database; the read methods rebuild objects from a cursor by column name. readListDiary and
 * readSmilesDiary instead return open cursors, with rowid aliased as _id for list adapters, and do
 * not close the database. readSettings needs an existing row, and countSettings tells a caller
 * whether one exists; countDiaryDate likewise tells whether a date already has an entry.
 */
package com.talraro.secretdiary;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class JCGSQLiteHelper extends SQLiteOpenHelper {

	private static final String TAG = "SECRET";
	
	// Database Version
	private static final int DATABASE_VERSION = 1;
	
	// Database Name
	private static final String DATABASE_NAME = "SecretDiary.db";
	
	// Table names
	private static final String TABLE_SETTINGS = "settings";
	private static final String TABLE_DIARY = "diary";
	
	// Table column names
	private static final String SETTINGS_COL_ID = "id";
	private static final String SETTINGS_COL_BOOT = "boot";
	private static final String SETTINGS_COL_PASSWORD = "password";
	private static final String SETTINGS_COL_FONTSIZE = "fontsize";
	private static final String SETTINGS_COL_FONTTYPE = "fonttype";
	private static final String SETTINGS_COL_FONTCOLOR = "fontcolor";
	private static final String SETTINGS_COL_BGTRASPARENCY = "bgtrasparency";
	private static final String SETTINGS_COL_NOTIFICATION = "notification";
	private static final String SETTINGS_COL_NOTHOUR = "nothour";
	private static final String SETTINGS_COL_NOTMIN = "notmin";
	private static final String SETTINGS_COL_BACKGROUND = "background";
	private static final String SETTINGS_COL_PAPER = "paper";
	private static final String SETTINGS_COL_NICKNAME = "nickname";	
	private static final String SETTINGS_COL_AVATAR = "avatar";
	
	private static final String DIARY_COL_ID = "id";
	private static final String DIARY_COL_DATE = "date";
	private static final String DIARY_COL_RATE = "rate";
	private static final String DIARY_COL_TITLETXT = "titletxt";
	private static final String DIARY_COL_BODYTXT = "bodytxt";
	private static final String DIARY_COL_SMILE = "smile";
	private static final String DIARY_COL_CATEGORY = "category";
	private static final String DIARY_COL_AUDIO = "audio";
	private static final String DIARY_COL_IMAGE = "image";
	
	
	private static final String[] COLUMNS_SETTINGS = {SETTINGS_COL_ID,SETTINGS_COL_BOOT,SETTINGS_COL_PASSWORD,SETTINGS_COL_FONTSIZE,SETTINGS_COL_FONTTYPE,SETTINGS_COL_FONTCOLOR,SETTINGS_COL_BGTRASPARENCY,SETTINGS_COL_NOTIFICATION,SETTINGS_COL_NOTHOUR,SETTINGS_COL_NOTMIN,SETTINGS_COL_BACKGROUND,SETTINGS_COL_PAPER,SETTINGS_COL_NICKNAME,SETTINGS_COL_AVATAR};
	private static final String[] COLUMNS_DIARY = {DIARY_COL_ID,DIARY_COL_DATE,DIARY_COL_RATE,DIARY_COL_TITLETXT,DIARY_COL_BODYTXT,DIARY_COL_SMILE,DIARY_COL_CATEGORY,DIARY_COL_AUDIO,DIARY_COL_IMAGE};
	
	// ************************************************************** OPEN

	public JCGSQLiteHelper(Context context) {
		// A null CursorFactory gives default cursors; onUpgrade runs only when DATABASE_VERSION is
		// raised above the version stored in the file.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// ************************************************************** CREATE

	@Override
	public void onCreate(SQLiteDatabase db) {

        // The id column is INTEGER PRIMARY KEY, so it aliases the rowid and no two settings rows
        // can share an id.
        String CREATE_SETTINGS_TABLE = "CREATE TABLE " + TABLE_SETTINGS + "("
        		+ SETTINGS_COL_ID + " INTEGER PRIMARY KEY," + SETTINGS_COL_BOOT + " INTEGER,"
				+ SETTINGS_COL_PASSWORD + " TEXT,"
				+ SETTINGS_COL_FONTSIZE + " INTEGER,"
				+ SETTINGS_COL_FONTTYPE + " INTEGER,"
				+ SETTINGS_COL_FONTCOLOR + " INTEGER,"
				+ SETTINGS_COL_BGTRASPARENCY + " INTEGER,"
				+ SETTINGS_COL_NOTIFICATION + " INTEGER,"
				+ SETTINGS_COL_NOTHOUR + " INTEGER,"
				+ SETTINGS_COL_NOTMIN + " INTEGER,"
				+ SETTINGS_COL_BACKGROUND + " INTEGER,"
				+ SETTINGS_COL_PAPER + " INTEGER,"
				+ SETTINGS_COL_NICKNAME + " TEXT," 
				+ SETTINGS_COL_AVATAR + " INTEGER" + ")";
		db.execSQL(CREATE_SETTINGS_TABLE);
        
        
        
        // The date text is the primary key, so the diary holds at most one entry per date string;
        // id is a plain integer with no uniqueness, which is why the list queries use rowid as
        // _id.
        String CREATE_DIARY_TABLE = "CREATE TABLE " + TABLE_DIARY + "("
        		+ DIARY_COL_ID + " INTEGER," + DIARY_COL_DATE + " TEXT PRIMARY KEY,"
				+ DIARY_COL_RATE + " INTEGER,"
				+ DIARY_COL_TITLETXT + " TEXT,"
				+ DIARY_COL_BODYTXT + " TEXT,"
				+ DIARY_COL_SMILE + " INTEGER,"
				+ DIARY_COL_CATEGORY + " INTEGER,"
				+ DIARY_COL_AUDIO + " TEXT,"
				+ DIARY_COL_IMAGE + " TEXT"				
				+ ")";
		db.execSQL(CREATE_DIARY_TABLE);

	}

	// ************************************************************** UPGRADE
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SETTINGS);
		// Upgrading drops both tables before onCreate recreates them empty, so all stored entries
		// and settings are lost on a version change.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_DIARY);

		// Create tables again
		onCreate(db);
	}

	// ************************************************************** INSERT
	public void insertSettings(Settings settings) {

 
		SQLiteDatabase db = getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(SETTINGS_COL_ID, settings.getId());
		values.put(SETTINGS_COL_BOOT, settings.getBoot());
		values.put(SETTINGS_COL_PASSWORD, settings.getPassword());//put password
		values.put(SETTINGS_COL_FONTSIZE, settings.getFontsize());
		values.put(SETTINGS_COL_FONTTYPE, settings.getFonttype());
		values.put(SETTINGS_COL_FONTCOLOR, settings.getFontcolor());
		values.put(SETTINGS_COL_BGTRASPARENCY, settings.getBgtrasparency());
		values.put(SETTINGS_COL_NOTIFICATION, settings.getNotification());
		values.put(SETTINGS_COL_NOTHOUR, settings.getNotificationHour());
		values.put(SETTINGS_COL_NOTMIN, settings.getNotificationMin());
        values.put(SETTINGS_COL_BACKGROUND, settings.getOwnBackground());
		values.put(SETTINGS_COL_PAPER, settings.getPaper());
		values.put(SETTINGS_COL_NICKNAME, settings.getNickname());//put nickname
        values.put(SETTINGS_COL_AVATAR, settings.getAvatar());
        
        // SQLiteDatabase.insert reports a conflict such as an existing id by returning -1 rather
        // than throwing; that result is not checked here, so an existing row stays as it was.
        db.insert(TABLE_SETTINGS, // table
				null, //nullColumnHack
				values); // key/value -> keys = column names/ values = column
		// values

		// 4. close
		db.close();

	}

	public void insertDiary(Diary diary) {

	 
		SQLiteDatabase db = getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(DIARY_COL_ID, diary.getDiaryId());
		values.put(DIARY_COL_DATE, diary.getDiaryDate());//put date
		values.put(DIARY_COL_RATE, diary.getRate());
		values.put(DIARY_COL_TITLETXT, diary.getTitleTxt());//put title
		values.put(DIARY_COL_BODYTXT, diary.getBodyTxt());
		values.put(DIARY_COL_SMILE, diary.getSmile());
		values.put(DIARY_COL_CATEGORY, diary.getCategory());
		values.put(DIARY_COL_AUDIO, diary.getAudio());
        values.put(DIARY_COL_IMAGE, diary.getOwnImage());
       
		// A date that is already stored makes this insert return -1 and leaves the old entry
		// untouched; changing an existing date's entry goes through updateDiary.
		db.insert(TABLE_DIARY, // table
				null, //nullColumnHack
				values); // key/value -> keys = column names/ values = column
		// values

		// 4. close
		db.close();

	}	
		
	// ************************************************************** READxxx

		//************************************************** Keep USER SETTINGS
		
	public Settings readSettings(int id) {

		// The int id is concatenated straight into the query, which can only add digits to the
		// SQL.
		SQLiteDatabase db = getReadableDatabase();

    	// 2. build query
		String selectQuery = "SELECT * FROM " + TABLE_SETTINGS + " WHERE "
				+ SETTINGS_COL_ID + " = " + id;
    	
    	Cursor c = db.rawQuery(selectQuery, null);
    	Settings settings = new Settings();
    	
		// With no matching row, moveToFirst returns false and the getInt calls below throw, so a
		// caller needs countSettings(id) greater than 0 first.
		if (c != null)
            c.moveToFirst();
		
    	// Columns are looked up by name, so their order in the table does not matter to these
    	// reads.
    	settings.setId(c.getInt(c.getColumnIndex(SETTINGS_COL_ID)));
    	settings.setBoot(c.getInt(c.getColumnIndex(SETTINGS_COL_BOOT)));
    	settings.setPassword(c.getString(c.getColumnIndex(SETTINGS_COL_PASSWORD)));
    	settings.setFontsize(c.getInt(c.getColumnIndex(SETTINGS_COL_FONTSIZE)));
    	settings.setFonttype(c.getInt(c.getColumnIndex(SETTINGS_COL_FONTTYPE)));
    	settings.setFontcolor(c.getInt(c.getColumnIndex(SETTINGS_COL_FONTCOLOR)));
    	settings.setBgtrasparency(c.getInt(c.getColumnIndex(SETTINGS_COL_BGTRASPARENCY)));
    	settings.setNotification(c.getInt(c.getColumnIndex(SETTINGS_COL_NOTIFICATION)));
    	settings.setNotificationHour(c.getInt(c.getColumnIndex(SETTINGS_COL_NOTHOUR)));
    	settings.setNotificationMin(c.getInt(c.getColumnIndex(SETTINGS_COL_NOTMIN)));
    	settings.setOwnBackground(c.getInt(c.getColumnIndex(SETTINGS_COL_BACKGROUND)));
    	settings.setPaper(c.getInt(c.getColumnIndex(SETTINGS_COL_PAPER)));
    	settings.setNickname(c.getString(c.getColumnIndex(SETTINGS_COL_NICKNAME)));
    	settings.setAvatar(c.getInt(c.getColumnIndex(SETTINGS_COL_AVATAR)));
    	c.close();
    	
		return settings;
	}
	//************************************************** Keep DIARY
	public Diary readDiary(String date) {

		SQLiteDatabase db = getReadableDatabase();

    	// 2. build query
		String selectQuery = "SELECT * FROM " + TABLE_DIARY + " WHERE "
				+ DIARY_COL_DATE + " = ?";
    	
    	// The date is passed as a bound argument, so quotes in it cannot change the query.
    	Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(date) });
    	// When no entry has this date, this freshly built Diary is returned with none of its
    	// setters called.
    	Diary diary = new Diary();
		if (c != null && c.getCount() > 0){
			try {
		        c.moveToFirst();
		        
				diary.setDiaryId(c.getInt(c.getColumnIndex(DIARY_COL_ID)));
				diary.setDiaryDate(c.getString(c.getColumnIndex(DIARY_COL_DATE)));
				diary.setRate(c.getInt(c.getColumnIndex(DIARY_COL_RATE)));
				diary.setTitleTxt(c.getString(c.getColumnIndex(DIARY_COL_TITLETXT)));
				diary.setBodyTxt(c.getString(c.getColumnIndex(DIARY_COL_BODYTXT)));
				diary.setSmile(c.getInt(c.getColumnIndex(DIARY_COL_SMILE)));
				diary.setCategory(c.getInt(c.getColumnIndex(DIARY_COL_CATEGORY)));
				diary.setAudio(c.getString(c.getColumnIndex(DIARY_COL_AUDIO)));
				diary.setOwnImage(c.getString(c.getColumnIndex(DIARY_COL_IMAGE)));
				
			} catch (SQLiteConstraintException se) {
			}
		}
		// Only the cursor is closed; the database handle stays open for later calls.
		c.close();
		return diary;
       
	}

	// ************************************************************** UPDATE

	// ************************************************************** UPDATE Keep USERS CONFIGURATIONS

	public int updateSettings(Settings settings) {

		SQLiteDatabase db = getWritableDatabase();

		// 2. create ContentValues to add key "column"/value
		ContentValues values = new ContentValues();
		// The id written here is the same value the WHERE clause matches, so the row keeps its
		// key.
		values.put(SETTINGS_COL_ID, settings.getId());
		values.put(SETTINGS_COL_BOOT, settings.getBoot());
		values.put(SETTINGS_COL_PASSWORD, settings.getPassword());//put password
		values.put(SETTINGS_COL_FONTSIZE, settings.getFontsize());
		values.put(SETTINGS_COL_FONTTYPE, settings.getFonttype());
		values.put(SETTINGS_COL_FONTCOLOR, settings.getFontcolor());
		values.put(SETTINGS_COL_BGTRASPARENCY, settings.getBgtrasparency());
		values.put(SETTINGS_COL_NOTIFICATION, settings.getNotification());
		values.put(SETTINGS_COL_NOTHOUR, settings.getNotificationHour());
		values.put(SETTINGS_COL_NOTMIN, settings.getNotificationMin());
        values.put(SETTINGS_COL_BACKGROUND, settings.getOwnBackground());
		values.put(SETTINGS_COL_PAPER, settings.getPaper());
		values.put(SETTINGS_COL_NICKNAME, settings.getNickname());//put nickname
        values.put(SETTINGS_COL_AVATAR, settings.getAvatar());

		// 3. updating row
		int i = 1; 
		// i stays at 1 when update throws SQLiteConstraintException, so that case returns 1.
		try {
			// Returns how many rows matched the id: 0 when no settings row with that id exists,
			// otherwise 1, since id is the key.
			i = db.update(TABLE_SETTINGS, //table
					values, // column/value
					SETTINGS_COL_ID + " = ?", // selections
					new String[] { String.valueOf(settings.getId()) }); //selection args

			// 4. close
			db.close();

		} catch (SQLiteConstraintException se) {
		}

		return i;

	}

	// ************************************************************** UPDATE Keep DIARY
	public int updateDiary(Diary diary) {

		SQLiteDatabase db = getWritableDatabase();

		// 2. create ContentValues to add key "column"/value
		ContentValues values = new ContentValues();

				// The date both selects the row and is written back unchanged, so moving an entry
				// to another date needs deleteDiary plus insertDiary.
				values.put(DIARY_COL_ID, diary.getDiaryId());
				values.put(DIARY_COL_DATE, diary.getDiaryDate());
				values.put(DIARY_COL_RATE, diary.getRate());
				values.put(DIARY_COL_TITLETXT, diary.getTitleTxt());
				values.put(DIARY_COL_BODYTXT, diary.getBodyTxt());
				values.put(DIARY_COL_SMILE, diary.getSmile());
				values.put(DIARY_COL_CATEGORY, diary.getCategory());
				values.put(DIARY_COL_AUDIO, diary.getAudio());
		        values.put(DIARY_COL_IMAGE, diary.getOwnImage());
 

		// 3. updating row
		int i = db.update(TABLE_DIARY, //table
				values, // column/value
				DIARY_COL_DATE + " = ?", // selections
				new String[] { String.valueOf(diary.getDiaryDate()) }); //selection args

		// 4. close
		db.close();

		// Number of rows changed, 0 or 1 because date is the primary key.
		return i;

	}
			

	// ************************************************************** COUNT ROWS


	public int countDiary() {
		

		int numRows;

		// 2. build query
		String selectQuery = "SELECT COUNT(*) FROM " + TABLE_DIARY ;

		SQLiteDatabase db = getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		// COUNT(*) yields one row even for an empty table, so getInt(0) reads a value, 0 in that
		// case.
		c.moveToFirst();
		numRows = c.getInt(0);
		c.close();

		return numRows;

	}
	public int countSettings(int id) {

		int numRows;

		// 2. build query
		String selectQuery = "SELECT COUNT(*) FROM " + TABLE_SETTINGS + " WHERE "
		+ SETTINGS_COL_ID + " = ?";

		SQLiteDatabase db = getReadableDatabase();
		// Returns 0 or 1 because id is the primary key of the settings table.
		Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(id) });
		c.moveToFirst();
		numRows = c.getInt(0);
		c.close();

		return numRows;

	}
	/**
	 * rowid is aliased as _id because CursorAdapter requires that column. Sorting the date text in
	 * descending order returns the 31 highest keys, which matches date order for fixed-width keys
	 * like the eight-digit ones createDateKey builds. The caller owns the returned cursor and must
	 * close it.
	 */
	public Cursor readListDiary(){
		
		SQLiteDatabase db = getWritableDatabase();
		// 2. build query
		Cursor cursor =
				db.rawQuery("SELECT rowid _id,* FROM " + 
				    TABLE_DIARY + " ORDER BY " + DIARY_COL_DATE + " DESC LIMIT 31" ,null);
		return cursor;
	}
	/**
	 * Returns every entry with only _id, date and smile, in ascending date-text order; the caller
	 * owns and closes the cursor.
	 */
	public Cursor readSmilesDiary(){
		
		SQLiteDatabase db = getWritableDatabase();
		// 2. build query
		Cursor cursor =
				db.rawQuery("SELECT rowid _id, " + DIARY_COL_DATE + "," + DIARY_COL_SMILE + " FROM " + 
				    TABLE_DIARY + " ORDER BY " + DIARY_COL_DATE,null);
		return cursor;
	}
	public int countDiaryDate(String date) {
		

		int numRowsDate;

		// 2. build query
		String selectQuery = "SELECT COUNT(*) FROM " + TABLE_DIARY + " WHERE "
		+ DIARY_COL_DATE + " = ?";

		SQLiteDatabase db = getReadableDatabase();
		// Returns 0 or 1 because date is the primary key, telling a caller whether insertDiary
		// would conflict for this date.
		Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(date) });
		if (c != null)
	    	c.moveToFirst();
		numRowsDate = c.getInt(0);
		c.close();

		return numRowsDate;

	}
	
	// ************************************************************** DELETE
	public void deleteSettings(Settings settings) {

		// 1. get reference to writable DB
		SQLiteDatabase db = getWritableDatabase();

		// 2. delete
		db.delete(TABLE_SETTINGS, //table name
				SETTINGS_COL_ID + " = ?", // selections
				new String[] { String.valueOf(settings.getId()) }); //selection args

		// 3. close
		db.close();

	}

	/**
	 * Only the Diary's date is used; its other fields play no part in which row is removed.
	 */
	public void deleteDiary(Diary diary) {

		// 1. get reference to writable DB
		SQLiteDatabase db = getWritableDatabase();

		// 2. delete
		db.delete(TABLE_DIARY, //table name
				DIARY_COL_DATE + " = ?", // selections
				new String[] { String.valueOf(diary.getDiaryDate()) }); //selection args

		// 3. close
		db.close();

	}





}
