// Stand-in for B4A's sql.SQL (+ResultSetWrapper): an SQLite database through android.database.sqlite.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class SQL extends AbsObjectWrapper<SQLiteDatabase> {
	public void Initialize(String dir, String fileName, boolean createIfNecessary) {
		setObject(SQLiteDatabase.openDatabase(new java.io.File(dir, fileName).toString(), null,
				(createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : 0) | SQLiteDatabase.NO_LOCALIZED_COLLATORS));
	}
	public Cursor ExecQuery(String query) { return getObject().rawQuery(query, null); }
	public Cursor ExecQuery2(String query, String[] args) { return getObject().rawQuery(query, args); }
	public void ExecNonQuery(String statement) { getObject().execSQL(statement); }
	public void ExecNonQuery2(String statement, List args) {
		getObject().execSQL(statement, args.getObject().toArray());
	}
	/** The first column of the first row, or null when there is no row. */
	public String ExecQuerySingleResult(String query) { return ExecQuerySingleResult2(query, null); }
	public String ExecQuerySingleResult2(String query, String[] args) {
		Cursor c = getObject().rawQuery(query, args);
		try { return c.moveToFirst() && c.getColumnCount() > 0 ? c.getString(0) : null; }
		finally { c.close(); }
	}

	public static class ResultSetWrapper extends AbsObjectWrapper<Cursor> {
		public boolean NextRow() { return getObject().moveToNext(); }
		public int GetInt(String column) { return getObject().getInt(getObject().getColumnIndexOrThrow(column)); }
		public Long GetLong(String column) { return getObject().getLong(getObject().getColumnIndexOrThrow(column)); }
		public String GetString(String column) { return getObject().getString(getObject().getColumnIndexOrThrow(column)); }
		public int getRowCount() { return getObject().getCount(); }
		public void Close() { getObject().close(); }
	}
}
