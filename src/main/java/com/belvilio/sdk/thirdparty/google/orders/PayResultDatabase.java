/*
 * Caches payment results awaiting server confirmation, one row per OrderRecord with its original
 * purchase JSON, signature and order id. IabResubmitHelper inserts records it finds missing, and
 * PayResultSender reads all rows, sends each and deletes those the server accepted. Every method
 * opens the database for a single operation and closes it through DbUtil before returning.
 */
package com.belvilio.sdk.thirdparty.google.orders;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.belvilio.sdk.api.request.pay.OrderRecord;
import com.belvilio.sdk.util.Logger;
import com.belvilio.sdk.util.db.DbUtil;

import java.util.ArrayList;

/**
 * Description: 缓存支付成功数据的数据库
 */
public class PayResultDatabase extends SQLiteOpenHelper {
	public static final String DB_NAME = "unlock_iabs_result_db";

	public static final String TABLE_NAME = "unlock_iabs_results";
	// original pruchase json
	public static final String COLUMN_ORIGINAL_JSON = "original_json";
	// pruchase signature
	public static final String COLUMN_SIGNATURE = "pruchase_signature";
	// cno
	public static final String COLUMN_ORDER_ID = "order_id";

	public static final int DB_VERSION = 1;

	/**
	 * Kept so that rows can be rebuilt into OrderRecord objects, which take a context.
	 */
	private Context context;

	/**
	 * 构造函数，调用了父类SQLiteOpenHelper的构造函数
	 * @param context 构建SQLiteOpenHelper对象时必要的参数
	 */
	public PayResultDatabase(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		this.context = context;
	}

	/**
	 * 从数据库中获取所有的支付数据记录并返回
	 */
	public ArrayList<OrderRecord> getAllResults() {
		ArrayList<OrderRecord> results = new ArrayList<OrderRecord>();
		// Rows for which OrderRecord.fromCursor returns null are left out of the list but stay in
		// the table.
		SQLiteDatabase db = getWritableDatabase();
		if (db != null) {
			Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, null);
			if((cursor != null) && cursor.moveToFirst()) {

				while (!cursor.isAfterLast()) {
					OrderRecord result = OrderRecord.fromCursor(context, cursor);
					if(result != null) {
						results.add(result);
					}
					cursor.moveToNext();
				}
			}
			DbUtil.close(cursor);
			DbUtil.close(db);
		}

		return results;
	}

	/**
	 * 将该订单的支付数据记录入库落地
	 * 
	 * @param result
	 * 需要入库的OrderRecord对象(记录）
	 */
	public boolean insertResult(OrderRecord result) {
		boolean success = false;
		if(result != null) {
			SQLiteDatabase db = getWritableDatabase();
			if (db != null) {
				// No duplicate check is made here; IabResubmitHelper calls hasOrder before
				// inserting.
				long id = db.insert(TABLE_NAME, null, result.toContentValues());
				if (id > 0)
					Logger.info("a new pay result is inserted to db successfully");
				DbUtil.close(db);
				success = (id > 0);
			}
		}
		return success;
	}

	/**
	 * 使用cno号判断该订单支付数据是否在数据库里面，在则返回true，不在返回false
	 * @param orderId
	 *            cno，数据缓存中判断是否是重复订单的唯一依据
	 */
	public boolean hasOrder(String orderId) {
		boolean exist = false;
		String where = COLUMN_ORDER_ID + "=?";
		SQLiteDatabase db = getReadableDatabase();
		if (db != null) {
			Cursor cursor = db.query(TABLE_NAME, null, where, new String[] { orderId }, null, null, null);
			// On a fresh cursor moveToNext moves to the first row, so true here means at least one
			// row matched.
			if((cursor != null) && cursor.moveToNext()){
				exist = true;
				Logger.info("order = " + orderId + ", the pay is already in the db");
			}else{
				exist = false;
				Logger.info("order = " + orderId + ", the pay is not in the db");
			}
			DbUtil.close(cursor);
			DbUtil.close(db);
		}
		
		return exist;
	}

	/**
	 * 清空数据库中所有的支付数据
	 */
	public boolean clearResults() {
		boolean success = false;
		SQLiteDatabase db = this.getWritableDatabase();
		if (db != null) {
			// Returns false for an already empty table as well as on no deletion.
			int result = db.delete(TABLE_NAME, null, null);
			DbUtil.close(db);
			success = (result > 0);
		}

		return success;
	}

	/**
	 * 删除一条支支付订单记录，以数据库中的OrderRecord对象作为参数传入
	 * 
	 * @param order
	 *            需要从数据库中删除的订单Record(支付数据）
	 */
	public boolean deleteResult(OrderRecord order) {
		boolean deleted = false;
		if(order != null) {
			String orderId = order.getOrderId();
			if (! TextUtils.isEmpty(orderId)) {
				SQLiteDatabase db = getWritableDatabase();
				if (db != null) {
					String where = COLUMN_ORDER_ID + "=?";
					// Deletes every row with that order id, so a duplicate insert is removed in
					// one call.
					long rows = db.delete(TABLE_NAME, where, new String[] { orderId });
					if (rows > 0) {
						Logger.info("a pay result is deleted from db successfully");
					}
					DbUtil.close(db);
					deleted = (rows > 0);
				}
			}
		}
		return deleted;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Logger.info("google pay result db onCreate() called");
		// SQLite does not enforce varchar lengths, so longer values are still stored.
		String createTableSql = "create table if not exists " + TABLE_NAME + "(" + COLUMN_ORIGINAL_JSON + " varchar(1024),"
				+ COLUMN_SIGNATURE + " varchar(1024)," + COLUMN_ORDER_ID + " varchar(512));";
		db.execSQL(createTableSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only logs, leaving the table unchanged across versions.
		Logger.info("google pay result db onUpgrade() called");
	}

}
