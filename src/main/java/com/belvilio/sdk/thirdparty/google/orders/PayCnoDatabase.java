/*
 * Keeps a single-column SQLite table of order id strings, one row per successful insert. Each
 * method opens the writable database, does one query, insert or delete, and closes it through
 * DbUtil before returning. IabResubmitHelper reads the ids to decide whether a resubmit run is
 * needed and clears them after the inventory query.
 */
package com.belvilio.sdk.thirdparty.google.orders;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.belvilio.sdk.util.Logger;
import com.belvilio.sdk.util.db.DbUtil;

import java.util.ArrayList;

/**
 * Description: 存放私有的 CNO的数据库
 */
public class PayCnoDatabase extends SQLiteOpenHelper {
	private static final String DB_NAME = "pay_cno_db";

	private static final String TABLE_NAME = "pay_cno_table";
	private static final String COLUMN_CNO = "cno";
	/**
	 * The table is created on first open; onUpgrade does nothing, so raising this number would
	 * keep the old table unchanged.
	 */
	private static final int DB_VERSION = 1;

	/**
	 * 构造函数，调用了父类SQLiteOpenHelper的构造函数
	 * @param context 构建SQLiteOpenHelper对象时必要的参数
	 */
	public PayCnoDatabase(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	/**
	 * 从数据库中获取所有的订单并返回
	 */
	public ArrayList<String> getAllOrderIds() {
		ArrayList<String> orders = new ArrayList<String>();

		// The writable database is opened even for reading; a null database yields an empty list,
		// never null.
		SQLiteDatabase db = getWritableDatabase();
		if (db != null) {
			Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, null);
			if((cursor != null) && cursor.moveToFirst()){
				while (!cursor.isAfterLast()) {
					// A missing column skips the row instead of throwing, so the result can be
					// shorter than the row count.
					int index = cursor.getColumnIndex(COLUMN_CNO);
					if(index >= 0) {
						String orderId = cursor.getString(index);
						orders.add(orderId);
					}
					cursor.moveToNext();
				}
			}
			DbUtil.close(cursor);
			DbUtil.close(db);
		}
		return orders;
	}

	/**
	 * 将订单号数据落地
	 * 
	 * @param orderId
	 *            生成的CNO
	 */
	public boolean insertOrderId(String orderId) {
		boolean success = false;
		// Null or empty ids are rejected without opening the database; duplicates are not checked,
		// so the same id can be stored twice.
		if(!TextUtils.isEmpty(orderId)) {
			SQLiteDatabase db = getWritableDatabase();
			if(db != null) {
				ContentValues values = new ContentValues();
				values.put(COLUMN_CNO, orderId);
				long id = db.insert(TABLE_NAME, null, values);
				if (id > 0)
					Logger.info("a new order is inserted to db successfully");
				DbUtil.close(db);
				// SQLiteDatabase.insert returns -1 on failure, so success means a positive row id.
				success = (id > 0);
			}
		}
		return success;
	}

	/**
	 * 清空数据库中所有的订单ID
	 */
	public boolean clearOrderIds() {
		boolean success = false;
		SQLiteDatabase db = getWritableDatabase();
		if (db != null) {
			// A null where-clause deletes every row; on an already empty table the result is
			// false.
			long rows = db.delete(TABLE_NAME, null, null);
			if (rows > 0)
				Logger.info("all orders are deleted from db successfully");
			DbUtil.close(db);
			success = (rows > 0);
		}
		return success;
	}

	/**
	 * 删除一条订单记录通过订单号cno作为参数传入
	 * 
	 * @param orderId
	 *            生成的CNO
	 */
	public boolean deleteOrderId(String orderId) {
		boolean success = false;
		if(! TextUtils.isEmpty(orderId)) {
			SQLiteDatabase db = getWritableDatabase();
			if (db != null) {
				String where = COLUMN_CNO + "=?";
				// Removes every row with that id, so duplicates go together; true when at least
				// one row was deleted.
				long rows = db.delete(TABLE_NAME, where, new String[] { orderId });
				if (rows > 0)
					Logger.info("order is deleted from db successfully");
				DbUtil.close(db);
				success = (rows > 0);
			}
		}
		return success;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Logger.info("google order db onCreate() called");
		// There is no key or unique constraint on the column.
		String createTableSql = "create table if not exists " + TABLE_NAME + "(" + COLUMN_CNO + " varchar(512));";
		db.execSQL(createTableSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
