package com.telriren.android;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Schema version 2; the database name and all SQL text are kept encoded and decoded when used.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context) {
		// Version 2 must match the last step in migrate, or a raised version would run no new
		// statements.
		super(context, DatabaseHelper.decodeWithKey("68765d4a71695255656e2f2c60", 58), null, 2);
	}

	/**
	 * Runs the encoded statement unless the lookup returns a row whose column equals name ignoring
	 * case, so repeated migrations add nothing twice. If the lookup throws, found stays false and
	 * the statement still runs.
	 */
	public static void insertIfMissing(SQLiteDatabase db, String name, String extra) {
		Cursor cursor = null;
		boolean found = false;
		try {
			cursor = db.rawQuery(DatabaseHelper.decodeWithKey("4c1504111d1b76430214191e2d21101f1e5053141f2f39130707075b", 75), null);
			if(cursor != null) {
				int columnIndex = cursor.getColumnIndex(DatabaseHelper.decodeWithKey("722b282c", 120));
				while(cursor.moveToNext()) {
					String current = columnIndex >= 0 ? cursor.getString(columnIndex) : null;
					if(name.equalsIgnoreCase(current)) {
						found = true;
						break;
					}
				}
			}
		}
		catch(Throwable e) {
		}

		if(cursor != null) {
			cursor.close();
		}

		if(found) {
			return;
		}

		db.execSQL(DatabaseHelper.decodeWithKey("5d5f4a4345202647515c5b371e515a6a7c564242421733575236315e514b4a513c", 14) + name + DatabaseHelper.decodeWithKey("3c", 101) + extra);
	}

	@Override  // android.database.sqlite.SQLiteOpenHelper
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL(DatabaseHelper.decodeWithKey("5f3432213034405130262b2c404c2a434b243e514038343f22225669262d1d0b21353535602d6428614c223f342727325755273e2129362e5c4e2b395c4431243e23222834322d2d2e3f5d297122764c223f34272732574b243e514b3e3c25452975343d30262b206151343829514b243e514b3e3c2540", 121));
	}

	@Override  // android.database.sqlite.SQLiteOpenHelper
	public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrade and downgrade share migrate, which looks only at oldVersion.
		DatabaseHelper.migrate(db, oldVersion);
	}

	@Override  // android.database.sqlite.SQLiteOpenHelper
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		DatabaseHelper.migrate(db, oldVersion);
	}

	/**
	 * Steps are cumulative: from 0 both run, from 1 only the second, from 2 or above none. All run
	 * in one transaction; any throwable skips setTransactionSuccessful, so endTransaction rolls
	 * everything back and nothing is rethrown.
	 */
	public static void migrate(SQLiteDatabase db, int oldVersion) {
		db.beginTransaction();
		try {
			if(oldVersion < 1) {
				// Same statement as onCreate.
				String createSql = DatabaseHelper.decodeWithKey("5f3432213034405130262b2c404c2a434b243e514038343f22225669262d1d0b21353535602d6428614c223f342727325755273e2129362e5c4e2b395c4431243e23222834322d2d2e3f5d297122764c223f34272732574b243e514b3e3c25452975343d30262b206151343829514b243e514b3e3c2540", 121);
				db.execSQL(createSql);
			}

			if(oldVersion < 2) {
				String upgradeSql = DatabaseHelper.decodeWithKey("5f0c0a19080c7869081e13147874127b731c066978000c071a1a6e511e152533190d0d0d58155c1059741a070c1f1f0a6f6d1f0619110e1664761301647c091c061b1a100c0a151516076511491a4e741a070c1f1f0a6f731c06697306041d7d114d0c05081e131859690c001169731c06697306041d78", 65);
				db.execSQL(upgradeSql);
				String encodedName = "6852";
				String firstName = DatabaseHelper.decodeWithKey(encodedName, 9);
				String firstExtra = DatabaseHelper.decodeWithKey("553e23283b3b2e4b5738224d57222039555d383a3e2d20214d29", 101);
				DatabaseHelper.insertIfMissing(db, firstName, firstExtra);
				DatabaseHelper.insertIfMissing(db, DatabaseHelper.decodeWithKey("6c5e575a4c414a", 19), DatabaseHelper.decodeWithKey("486e62730b117e640b1164667f131b7e7c786b66670b787f", 35));
			}

			db.setTransactionSuccessful();
		}
		catch(Throwable e) {
			if(!db.inTransaction()) {
				return;
			}

			db.endTransaction();
			return;
		}

		if(!db.inTransaction()) {
			return;
		}

		db.endTransaction();
	}

	// Decodes a hex string whose bytes are XOR-chained with the given key.
	public static String decodeWithKey(String encoded, int key) {
		try {
			int length = encoded.length() / 2;
			char[] chars = encoded.toCharArray();
			byte[] bytes = new byte[length];
			int i = 0;
			while(true) {
				if(i < length) {
					bytes[i] = ((byte)("0123456789abcdef".indexOf(chars[i * 2]) << 4 | "0123456789abcdef".indexOf(chars[i * 2 + 1])));
					++i;
					continue;
				}

				byte current = (byte)(bytes[0] ^ 28);
				bytes[0] = current;
				byte mask = (byte)(key ^ 92);
				for(i = 1; i < bytes.length; ++i) {
					current = (byte)(current ^ bytes[i] ^ mask);
					bytes[i] = current;
				}

				return new String(bytes, "UTF-8");
			}
		}
		catch(Exception e) {
			return "";
		}
	}
}
