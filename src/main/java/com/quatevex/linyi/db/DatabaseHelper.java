/*
 * Manages the on-device SQLite file that caches news items in one table, content_news; onCreate
 * builds the table and any version change drops and rebuilds it.
 */
package com.quatevex.linyi.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper
{
	private static final String DB_NAME = "linyi.db";

	/**
	 * Raising this number makes onUpgrade run on the next open, which discards every cached row.
	 */
	private static final int DB_VERSION = 3;

	
	public DatabaseHelper(Context context)
	{
		// 第3个参数为空，默认就行
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onOpen(SQLiteDatabase db)
	{
		super.onOpen(db);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		StringBuilder sql = new StringBuilder();
		// SQLite stores values by column affinity, so nid and the counts hold text; isreaded is
		// read elsewhere as the string "1" for a read item.
		sql.append("CREATE TABLE [content_news] ([nid] CHAR(10), [type] CHAR(10),")
				.append(" [title] CHAR(50), [digest] CHAR(100), [imgsrc] CHAR(255),")
				.append(" [url] CHAR(255), [replycount] CHAR(10), [source] CHAR(50),")
				.append(" [isreaded] BOOLEAN,[ptime] CHAR(20), [timeConsuming] CHAR(10),")
				.append("[mvurl] CHAR(255));");
		db.execSQL(sql.toString());
	}

	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion)
	{
		// The drop must come first, because CREATE TABLE without IF NOT EXISTS fails on an
		// existing table.
		DropTable(db);
		onCreate(db);
	}

	private void DropTable(SQLiteDatabase db)
	{
		StringBuilder sql = new StringBuilder();
		sql.append("DROP TABLE IF EXISTS content_news;");   
		db.execSQL(sql.toString());
	}
}
