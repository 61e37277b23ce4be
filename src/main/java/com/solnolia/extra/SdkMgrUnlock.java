/*
 * Bridges the game to the UnlockSDK singleton for login, payment, event reports, sharing, ads,
 * screen recording and invites. One shared instance holds the activity, the debug flag and the
 * game and server names, and each public method forwards to UnlockSDK. Results come back later
 * through callbacks that build a LuaTable tagged with a Callback_Type such as UnlockLogin or
 * UnlockPay plus a numeric code. In most of them code 1 means success, 2 failure and 3 cancel, and
 * the table string is passed to UnityUtils.call as onSdkCallback. init must run before nearly
 * every other method because they read curActivity, and setGameInfo should come before pay and the
 * reports, which send mGameName.
 */
package com.solnolia.extra;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.belvilio.UnlockInterface;
import com.belvilio.UnlockSDK;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Currency;

import org.json.JSONException;
import org.json.JSONObject;

import tools.LuaTable;

/**
 * @brief sdk统一管理类
 */
public class SdkMgrUnlock{
	
	/**
	 * Created on the first getInstance call; every later call returns this same object, so the
	 * fields below are shared by all callers.
	 */
	private static SdkMgrUnlock _instance = null;	
	private boolean isSDKInitSuccess = false;	
	/**
	 * Passed to every UnlockSDK call and used for toasts and package lookups; it stays null until
	 * init, and showMsg skips the toast while it is null.
	 */
	private Activity curActivity = null;
	/**
	 * Starts true, then init replaces it with isDemo and setIsDebug can change it; when true,
	 * showMsg toasts and pay and submitData print their arguments.
	 */
	private boolean isDebug = true;
	
	private String mUserId = "";
	/**
	 * Written only by submitData when DataTypeIndex is 1 and read by shareUrlEx, so an invite link
	 * built before any server entry carries an empty server name.
	 */
	private String mServerName = "";
	/**
	 * Sent as the game name with every pay and report call; it stays empty until setGameInfo is
	 * called.
	 */
	private String mGameName = "";
	
	// 唯一实例
	public static SdkMgrUnlock getInstance(){
		// Lazy creation here means no instance exists until a caller first asks for one.
		if(_instance == null){
			_instance = new SdkMgrUnlock();
		}
		return _instance;
	}
	
	/**
	 * Always prints; the toast is posted with runOnUiThread so that calls from SDK callbacks on
	 * other threads can still show it, and it appears only in debug mode after init.
	 */
	public void showMsg(String msg){
		System.out.println("~~~~~~~~~sdk unlock:  "+msg);
		if(isDebug && curActivity != null){
			curActivity.runOnUiThread(new Runnable() {
	            @Override
	            public void run() {
	            	Toast.makeText(curActivity, msg, Toast.LENGTH_SHORT).show();
	            }
	        });
		}		
	}
	
	public void setIsDebug(boolean _isDebug){
		isDebug = _isDebug;
	}
	public void setUserId(String userId){
		mUserId = userId;
	}
	public void setGameInfo(String game_Name){		
		mGameName = game_Name;
	}

	//初始化
	public void init(Activity _activity, boolean isDemo){	
	
		// Runs before curActivity is set, so on the first init this message is only printed and no
		// toast appears.
		showMsg("init");
		curActivity = _activity;
		// isDemo doubles as the debug switch and overrides any earlier setIsDebug call.
		isDebug = isDemo;	
		
		isSDKInitSuccess = true;
	}
	
	public void doSplash(){	
		UnlockSDK.getInstance().splash(curActivity, true);
	}	
	
	public void login(){	

		// The game hears only through onSdkCallback with UnlockLogin: code 1 carries token, code 2
		// carries msg and error_state, and code 3 carries no extra fields.
		UnlockSDK.getInstance().login(curActivity, new UnlockInterface.Callback<String>() {
			@Override
			public void onSuccess(String token) {
				LuaTable luaTbl = new LuaTable();
	        	luaTbl.Set("Callback_Type","UnlockLogin");
	        	luaTbl.Set("code", 1);
				luaTbl.Set("token", token);				
				UnityUtils.call("onSdkCallback", luaTbl.GetTableString());
			}

			@Override
			public void onCancel() {
				LuaTable luaTbl = new LuaTable();
	        	luaTbl.Set("Callback_Type","UnlockLogin");
	        	luaTbl.Set("code", 3);				
				UnityUtils.call("onSdkCallback", luaTbl.GetTableString());
			}

			@Override
			public void onFail(int error_state, String error_msg) {
				LuaTable luaTbl = new LuaTable();
	        	luaTbl.Set("Callback_Type","UnlockLogin");
	        	luaTbl.Set("code", 2);	
	        	luaTbl.Set("msg", error_msg);	
	        	luaTbl.Set("error_state", error_state);	
				UnityUtils.call("onSdkCallback", luaTbl.GetTableString());
			}
 
		});
	}
	
	/**
	 * The SDK receives total_fee_1 as the amount in USD, merch_code as the trade number and
	 * product_fee as extra data; values such as total_fee_2, role_vip, merch_order_id and draw_url
	 * appear only in the debug log.
	 */
	public void pay(int total_fee_1, int total_fee_2 ,String product_fee ,
			String product_id ,String product_name,String product_desc ,
			String role_id ,int role_level ,String role_name ,String role_server_id 
			,String role_server_name,String role_vip ,String merch_code ,
			String merch_order_id,String draw_url,String productId,String productName, boolean dollar){				
		
		showMsg("pay");
		
		// A zero or negative price ends here with only showMsg, so the game gets no UnlockPay
		// callback for it.
		if(total_fee_1<=0){
			showMsg("price <= 0");
			return;
		}
		
		if(isDebug){
			System.out.println("============pay==============");
			System.out.println("price "+total_fee_1);
			System.out.println("curDiamondNum "+total_fee_2);
			System.out.println("extraInfo "+product_fee);
			System.out.println("productId "+product_id);
			System.out.println("productName "+product_name);		
			System.out.println("userId "+role_id);
			System.out.println("userLv "+role_level);
			System.out.println("userName "+role_name);
			System.out.println("serverId "+role_server_id);
			System.out.println("serverName "+role_server_name);
			System.out.println("vipLv "+role_vip);
			System.out.println("CpOrderId "+merch_code);
			System.out.println("orderId "+merch_order_id);
			System.out.println("payServerUrl "+draw_url);
		}
		
		
		// Currency.getInstance takes the ISO 4217 code, so every payment is tagged in US dollars
		// whatever the dollar flag says.
		Currency mMoney_type=Currency.getInstance("USD");
		String cp_trade_sn = merch_code;
		UnlockSDK.getInstance().pay(curActivity,
				total_fee_1,
				mMoney_type,
				mGameName,
				role_server_id,
				role_server_name,
				role_id,
				role_name,
				role_level,
				product_id,
				product_name,
				product_desc,
				productId,
				productName,
				cp_trade_sn,						
				product_fee,
				dollar,
				new UnlockInterface.Callback<String>() {
					@Override
					public void onSuccess(String data) {
						try {
							// If data is not valid JSON the exception is only printed and no
							// UnlockPay callback reaches the game.
							JSONObject json = new JSONObject(data);
							// optString yields an empty string when pay_type is absent, so the
							// game then receives an empty pay_type with code 1.
							String pay_type = json.optString("pay_type");
							if (pay_type.equals("google")) {
							}
							LuaTable luaTbl = new LuaTable();
							luaTbl.Set("Callback_Type","UnlockPay");
							luaTbl.Set("code", 1);
							luaTbl.Set("pay_type",pay_type);							
							UnityUtils.call("onSdkCallback", luaTbl.GetTableString());
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onCancel() {
						LuaTable luaTbl = new LuaTable();
						luaTbl.Set("Callback_Type","UnlockPay");
						luaTbl.Set("code", 3);						
						UnityUtils.call("onSdkCallback", luaTbl.GetTableString());
					}

					@Override
					public void onFail(int error_state, String error_msg) {
						// Unlike login, failure forwards only msg and not error_state.
						LuaTable luaTbl = new LuaTable();
						luaTbl.Set("Callback_Type","UnlockPay");
						luaTbl.Set("code", 2);	
						luaTbl.Set("msg", error_msg);						
						UnityUtils.call("onSdkCallback", luaTbl.GetTableString());
					}

				});
	}
	
	
	public void submitData(int curTime,int selfDiamondNum, String userId, String userName, String roleLevel
			, int curServerId, String curServerName, int vipLevel, int DataTypeIndex, String friendname_list,int
								   profession_id,String profession_name,String sex,int sceny_id,int team_id,String team_name,int team_position,String team_pos_name) {

		if (isDebug) {
			System.out.println("============submitData==============");
			System.out.println("roleCreateTime " + curTime);
			System.out.println("moneyNum " + selfDiamondNum);
			System.out.println("roleId " + userId);
			System.out.println("roleName " + userName);
			System.out.println("roleLv " + roleLevel);
			System.out.println("serverId " + curServerId);
			System.out.println("serverName " + curServerName);
			System.out.println("vipLv " + vipLevel);
			System.out.println("dataType " + DataTypeIndex);
			System.out.println("friendJson " + friendname_list);
			System.out.println("professionId " + profession_id);
			System.out.println("profession " + profession_name);
			System.out.println("gender " + sex);
			System.out.println("power " + sceny_id);
			System.out.println("partyid " + team_id);
			System.out.println("partyname " + team_name);
			System.out.println("partyroleid " + team_position);
			System.out.println("partyrolename " + team_pos_name);
		}
		
		// roleLevel arrives as text; a non-numeric value such as "" throws NumberFormatException
		// here, before any report is sent.
		int level = Integer.parseInt(roleLevel);
		// The numeric server id is turned into text for the SDK, for example 12 becomes "12".
		String sid =""+curServerId;
		// Only a server-entry event (type 1) stores the server name that shareUrlEx later reads.
		if(DataTypeIndex == 1){
			mServerName = curServerName;
		}
			
		// Passing true allows one retry; the diamonds, friends, profession, team and other fields
		// go only to the debug log.
		reportData(DataTypeIndex,true,sid,curServerName,userId,userName,level);
		
	}
	
	//上报数据，失败时重新上报一次
	public void reportData(final int dataType ,final boolean isReSend,final String sid,final String serverName,final String roleId,
			final String roleName,final int level){
		
	    // Captured once per call, so both the first send and its retry use whatever activity init
	    // last stored.
	    final Context context = curActivity;
	    // Each type from 1 to 6 calls one UnlockSDK report method with the same fields; any other
	    // value sends nothing and gives no callback.
	    switch (dataType) {
	        case 1: //进入服务器
	            UnlockSDK.getInstance().reportServerSelect(context,mGameName, sid, serverName, new UnlockInterface.Callback<String>() {
					
					@Override
					public void onSuccess(String data) {
					}
					
					@Override
					public void onFail(int error_state, String error_msg) {
						// The retry passes isReSend as false, so a failing report is sent at most
						// twice; success and cancel are ignored and nothing reaches the game.
						if(isReSend){
							reportData(dataType,false,sid,serverName,roleId,roleName,level);
						}
					}
					
					@Override
					public void onCancel() {
					}
				});
	            break;
	        case 2: //创建角色
	            UnlockSDK.getInstance().reportRoleCreate(context,mGameName, sid, serverName, roleId, roleName, level,new UnlockInterface.Callback<String>() {
					
					@Override
					public void onSuccess(String data) {
					}
					
					@Override
					public void onFail(int error_state, String error_msg) {
						// Same single-retry rule as the server-entry report.
						if(isReSend){
							reportData(dataType,false,sid,serverName,roleId,roleName,level);
						}
					}
					
					@Override
					public void onCancel() {
					}
				});
	            break;
	        case 3: //进入游戏
	            UnlockSDK.getInstance().reportRoleEnter(context,mGameName, sid, serverName, roleId, roleName, level,new UnlockInterface.Callback<String>() {
					
					@Override
					public void onSuccess(String data) {
					}
					
					@Override
					public void onFail(int error_state, String error_msg) {
						// Same single-retry rule as the server-entry report.
						if(isReSend){
							reportData(dataType,false,sid,serverName,roleId,roleName,level);
						}
					}
					
					@Override
					public void onCancel() {
					}
				});
	            break;
	        case 4: //游戏升级
	            UnlockSDK.getInstance().reportRoleLevelUp(context,mGameName, sid, serverName, roleId, roleName, level,new UnlockInterface.Callback<String>() {
					
					@Override
					public void onSuccess(String data) {
					}
					
					@Override
					public void onFail(int error_state, String error_msg) {
						// Same single-retry rule as the server-entry report.
						if(isReSend){
							reportData(dataType,false,sid,serverName,roleId,roleName,level);
						}
					}
					
					@Override
					public void onCancel() {
					}
				});
	            break;
	        case 5:
	            UnlockSDK.getInstance().reportRoleQuit(context,mGameName, sid, serverName, roleId, roleName, level,new UnlockInterface.Callback<String>() {
					
					@Override
					public void onSuccess(String data) {
					}
					
					@Override
					public void onFail(int error_state, String error_msg) {
						// Same single-retry rule as the server-entry report.
						if(isReSend){
							reportData(dataType,false,sid,serverName,roleId,roleName,level);
						}
					}
					
					@Override
					public void onCancel() {
					}
				});
	            break;
	        case 6://完成新手
	            UnlockSDK.getInstance().reportRoleCompleteNewbie(context, mGameName, sid, serverName, roleId, roleName, level,new UnlockInterface.Callback<String>() {
					
					@Override
					public void onSuccess(String data) {
					}
					
					@Override
					public void onFail(int error_state, String error_msg) {
						// Same single-retry rule as the server-entry report.
						if(isReSend){
							reportData(dataType,false,sid,serverName,roleId,roleName,level);
						}
					}
					
					@Override
					public void onCancel() {
					}
				});
	            break;
	        default:
	            break;
	    }
	}
	
	//app信息
	public String getAppInfo(){
		// Builds a table string synchronously with fixed Unlock and ChannelID values, the app
		// version and the package name; it needs init because curActivity is dereferenced.
		LuaTable tbl = new LuaTable();
		
		tbl.Set("Unlock", 1);
		tbl.Set("ChannelID", 100201);
		PackageManager packageManager = curActivity.getPackageManager();
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(curActivity.getPackageName(), 0);
			
			// versionCode is sent as text through +"", so a code of 57 reaches the game as "57".
			tbl.Set("versionCode", packageInfo.versionCode+"");		
			tbl.Set("versionName", packageInfo.versionName);		
			System.out.println("getAppInfo versionCode "+packageInfo.versionCode);
			System.out.println("getAppInfo versionName "+packageInfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {

			e.printStackTrace();
		}
		
		tbl.Set("packageName", curActivity.getPackageName());
		return tbl.GetTableString();
	}
	
	/**
	 * Reads the whole file into memory and returns null on any IOException, including a missing
	 * file; an empty file yields a zero-length array.
	 */
	public static byte[] File2Bytes(File file) {
		int byte_size = 1024;
		byte[] b = new byte[byte_size];
		try {
			FileInputStream fileInputStream = new FileInputStream(file);
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(
					byte_size);

			// read returns -1 at end of file and may return fewer than 1024 bytes, hence write
			// with length; a 2500-byte file is copied as 1024, 1024 and 452.
			for (int length; (length = fileInputStream.read(b)) != -1;) {
				byteArrayOutputStream.write(b, 0, length);
			}
			fileInputStream.close();
			byteArrayOutputStream.close();

			return byteArrayOutputStream.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}

	}
	//分享图片测试版
	public void shareImgTest(final String imgUrl,String shareUrl){

		
	}
	
	//分享图片
	public void shareImg(final String imgUrl,String shareUrl){
		System.out.println("share imgUrl "+imgUrl);
		File imgFile = new File(imgUrl);
		
		// A missing or unreadable file gives a null bitmap; the SDK then answers UnlockShare with code 2.
		byte[] bytes = File2Bytes(imgFile);
		System.out.println("share photo 1 "+(bytes == null ? -1 : bytes.length));
		// decodeByteArray also returns null when the bytes are not a decodable image, so a
		// readable non-image file takes the same null path.
		Bitmap bitmap = bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0,bytes.length);
		System.out.println("share photo 2 "+(bitmap == null ? -1 : bitmap.getByteCount()));

		String sharedContentUrl = shareUrl;
		System.out.println("share photo 3 "+sharedContentUrl);
		// The bitmap is passed even when null and the share URL as given; results reach the game
		// as UnlockShare codes 1, 2 and 3.
		UnlockSDK.getInstance().fbSharePhoto(curActivity, bitmap, sharedContentUrl, new UnlockInterface.Callback<String>() {
			@Override
			public void onSuccess(String response) {
				LuaTable luaTbl = new LuaTable();
				luaTbl.Set("Callback_Type","UnlockShare");
				luaTbl.Set("code", 1);							
				UnityUtils.call("onSdkCallback", luaTbl.GetTableString());
			}

			@Override
			public void onFail(int error_state, String error_msg) {		
				LuaTable luaTbl = new LuaTable();
				luaTbl.Set("Callback_Type","UnlockShare");
				luaTbl.Set("code", 2);	
				// Share failures put the message under the key error, not msg as login and pay do.
				luaTbl.Set("error", error_msg);								
				System.out.println("UnlockShare error "+error_state);	
				UnityUtils.call("onSdkCallback", luaTbl.GetTableString());
			}

			@Override
			public void onCancel() {	
				LuaTable luaTbl = new LuaTable();
				luaTbl.Set("Callback_Type","UnlockShare");
				luaTbl.Set("code", 3);								
				UnityUtils.call("onSdkCallback", luaTbl.GetTableString());
			}

		});
	}
	
	//分享图片：有图片名时用内置的 sharephoto 资源，否则读取 imgUrl 文件
	public void share(int shareType,final String title,String imgName, String message,String content,String packageName,final String shareUrl,final String imgUrl,int isbitmap) {

		// Only imgName's length, imgUrl and shareUrl shape the share; imgName must not be null,
		// since length() is called on it.
		Bitmap bitmap;
		if (imgName.length() > 0) {			
			int id = -1;
			System.out.println("share photo 1 ");
			// Whatever imgName holds, the image is always the drawable named sharephoto;
			// getIdentifier returns 0 when no such resource exists, replacing the initial -1.
			id = curActivity.getResources().getIdentifier("sharephoto", "drawable",
					curActivity.getPackageName());
			System.out.println("share photo : " + id);		
			bitmap = BitmapFactory.decodeResource(curActivity.getResources(), id);
		} else {
			System.out.println("share photo 2 imgUrl "+imgUrl);		

			// decodeFile returns null when the path is missing or not an image, and that null
			// bitmap is still handed to the SDK.
			bitmap = BitmapFactory.decodeFile(imgUrl);
		}

		String sharedContentUrl = shareUrl;
		System.out.println("share photo 3 "+sharedContentUrl);
		// Same UnlockShare callback table as shareImg, so the game cannot tell the two entry
		// points apart.
		UnlockSDK.getInstance().fbSharePhoto(curActivity, bitmap, sharedContentUrl, new UnlockInterface.Callback<String>() {
			@Override
			public void onSuccess(String response) {
				LuaTable luaTbl = new LuaTable();
				luaTbl.Set("Callback_Type","UnlockShare");
				luaTbl.Set("code", 1);							
				UnityUtils.call("onSdkCallback", luaTbl.GetTableString());
			}

			@Override
			public void onFail(int error_state, String error_msg) {		
				LuaTable luaTbl = new LuaTable();
				luaTbl.Set("Callback_Type","UnlockShare");
				luaTbl.Set("code", 2);	
				luaTbl.Set("error", error_msg);								
				System.out.println("UnlockShare error "+error_state);	
				UnityUtils.call("onSdkCallback", luaTbl.GetTableString());
			}

			@Override
			public void onCancel() {	
				LuaTable luaTbl = new LuaTable();
				luaTbl.Set("Callback_Type","UnlockShare");
				luaTbl.Set("code", 3);								
				UnityUtils.call("onSdkCallback", luaTbl.GetTableString());
			}

		});
	}
	
	public void shareUrlEx(String userId, String serverId, String roleId, String roleName, String roleLv, String guildName, String inviteCode,String _linkContentTitle,String _linkContentDescription,String _linkImageUrl){
		
			// roleLv must parse as an integer. The server name comes from mServerName, and
			// guildName is appended, URL-encoded, to the returned link as an extra query parameter.
			// An empty link (a field or the login missing) is not shared: the game gets
			// UnlockShareUrl code 2.
			String linkContentUrl = UnlockSDK.getInstance().getGameInviteShareLink(curActivity, serverId, mServerName, roleId, roleName, Integer.parseInt(roleLv), inviteCode);
			// An empty link is reported straight back as failure and no share is attempted.
			if (linkContentUrl.length() == 0) {
				LuaTable luaTbl = new LuaTable();
				luaTbl.Set("Callback_Type","UnlockShareUrl");
				luaTbl.Set("code", 2);
				luaTbl.Set("error", "invite link is empty");
				UnityUtils.call("onSdkCallback", luaTbl.GetTableString());
				return;
			}
			// Appended with an ampersand, so the link is assumed to already hold a query string; a
			// guild "A B" becomes "&guildName=A%20B".
			linkContentUrl+="&guildName="+Uri.encode(guildName);
			System.out.println("linkContentUrl = "+linkContentUrl);
			// Handing off to shareUrl means success or cancel arrives as UnlockShareUrl, the same
			// tag as the empty-link failure above.
			shareUrl(_linkContentTitle, linkContentUrl, _linkContentDescription, _linkImageUrl);		
	}
	
	//分享链接
	public void shareUrl(String _linkContentTitle,String _linkContentUrl,String _linkContentDescription,String _linkImageUrl){
		// Results come back as UnlockShareUrl with codes 1, 2 and 3; on failure the message goes
		// under error and error_state is only printed.
		UnlockSDK.getInstance().fbShareLink(curActivity, _linkContentTitle,_linkContentUrl,_linkContentDescription,_linkImageUrl,new UnlockInterface.Callback<String>() {
			@Override
			public void onSuccess(String response) {
				LuaTable luaTbl = new LuaTable();
				luaTbl.Set("Callback_Type","UnlockShareUrl");
				luaTbl.Set("code", 1);							
				UnityUtils.call("onSdkCallback", luaTbl.GetTableString());
			}

			@Override
			public void onFail(int error_state, String error_msg) {		
				LuaTable luaTbl = new LuaTable();
				luaTbl.Set("Callback_Type","UnlockShareUrl");
				luaTbl.Set("code", 2);	
				luaTbl.Set("error", error_msg);								
				System.out.println("UnlockShareUrl error "+error_state);	
				UnityUtils.call("onSdkCallback", luaTbl.GetTableString());
			}

			@Override
			public void onCancel() {	
				LuaTable luaTbl = new LuaTable();
				luaTbl.Set("Callback_Type","UnlockShareUrl");
				luaTbl.Set("code", 3);								
				UnityUtils.call("onSdkCallback", luaTbl.GetTableString());
			}

		});
	}
	//Facebook 主页点赞
	public void fbLike(String _likePageUrl) {

		// The success Bundle is ignored; the game gets UnlockFbLike with code 1, 2 plus error, or
		// 3.
		UnlockSDK.getInstance().fbLikePage(curActivity, _likePageUrl, new UnlockInterface.Callback<Bundle>() {
			@Override
			public void onSuccess(Bundle response) {
				LuaTable luaTbl = new LuaTable();
				luaTbl.Set("Callback_Type","UnlockFbLike");
				luaTbl.Set("code", 1);							
				UnityUtils.call("onSdkCallback", luaTbl.GetTableString());
			}

			@Override
			public void onFail(int error_state, String error_msg) {		
				LuaTable luaTbl = new LuaTable();
				luaTbl.Set("Callback_Type","UnlockFbLike");
				luaTbl.Set("code", 2);	
				luaTbl.Set("error", error_msg);								
				System.out.println("UnlockFbLike error "+error_state);	
				UnityUtils.call("onSdkCallback", luaTbl.GetTableString());
			}

			@Override
			public void onCancel() {	
				LuaTable luaTbl = new LuaTable();
				luaTbl.Set("Callback_Type","UnlockFbLike");
				luaTbl.Set("code", 3);								
				UnityUtils.call("onSdkCallback", luaTbl.GetTableString());
			}

		});
	}
	
	//广告视频事件
	public void doAdvertReady(){
		// Ad events use their own code scheme under UnlockAds: 1 ready with isReady, 2 error, 3
		// start, and 4 finish with isCompleted.
		UnlockSDK.getInstance().advertReady(curActivity, new UnlockInterface.AdsListener() {		

			@Override
			public void onAdsStart() {
				LuaTable luaTbl = new LuaTable();
				luaTbl.Set("Callback_Type","UnlockAds");
				luaTbl.Set("code", 3);							
				UnityUtils.call("onSdkCallback", luaTbl.GetTableString());
			}	

			@Override
			public void onAdsReady(boolean ready) {
				LuaTable luaTbl = new LuaTable();
				luaTbl.Set("Callback_Type","UnlockAds");
				// A readiness report still uses code 1 when ready is false, so the game must check
				// isReady.
				luaTbl.Set("code", 1);	
				luaTbl.Set("isReady",ready);	
				
				UnityUtils.call("onSdkCallback", luaTbl.GetTableString());
			}

			@Override
			public void onAdsFinish(boolean completed) {	
				LuaTable luaTbl = new LuaTable();
				luaTbl.Set("Callback_Type","UnlockAds");
				luaTbl.Set("isCompleted",completed);	
				luaTbl.Set("code", 4);	
				UnityUtils.call("onSdkCallback", luaTbl.GetTableString());
			}

			@Override
			public void onAdsError() {	
				LuaTable luaTbl = new LuaTable();
				luaTbl.Set("Callback_Type","UnlockAds");
				luaTbl.Set("code", 2);	
				UnityUtils.call("onSdkCallback", luaTbl.GetTableString());
			}

		});
	}	
	
	public void doAdvertShow(){
		UnlockSDK.getInstance().advertShow(curActivity);
	}
	
	//录屏视频事件
	public String doRecordScreenInit(){//视频录屏
		// Returns at once with UnlockRecordInit as the text "1" or "0", while recording events
		// arrive later under UnlockRecord: 1 start, 2 stop with file_path, 3 error.
		boolean isInit = UnlockSDK.getInstance().recordScreenInit(curActivity, new UnlockInterface.RecordListener() {
			
			@Override
			public void onRecordStop(String video_path) {
				LuaTable luaTbl = new LuaTable();
				luaTbl.Set("Callback_Type","UnlockRecord");
				luaTbl.Set("code", 2);	
				luaTbl.Set("file_path",video_path);	
				UnityUtils.call("onSdkCallback", luaTbl.GetTableString());
			}
			
			@Override
			public void onRecordStart() {
				LuaTable luaTbl = new LuaTable();
				luaTbl.Set("Callback_Type","UnlockRecord");
				luaTbl.Set("code",1);									
				UnityUtils.call("onSdkCallback", luaTbl.GetTableString());
			}
			
			@Override
			public void onRecordPause() {
			}
			
			@Override
			public void onRecordError() {
				LuaTable luaTbl = new LuaTable();
				luaTbl.Set("Callback_Type","UnlockRecord");
				luaTbl.Set("code",3);	
				UnityUtils.call("onSdkCallback", luaTbl.GetTableString());
			}
		});
		LuaTable tbl = new LuaTable();
		if(isInit){
			tbl.Set("UnlockRecordInit", "1");
		}else{
			tbl.Set("UnlockRecordInit", "0");
		}	
		return tbl.GetTableString();
	}
	
	public void doRecordScreen(){
		UnlockSDK.getInstance().recordScreenExecute(curActivity);
	}
	
	
	public void doOpenLinks(String page_url){//跳转网页
		UnlockSDK.getInstance().openLinks(curActivity, page_url);
	}
	
	public void doAppInvite(String _inviteAppLinkUrl,String _invitePreviewImageUrl,String _invitePromotionText,String _invitePromotionCode){
		System.out.println("doAppInvite inviteAppLinkUrl "+_inviteAppLinkUrl+",invitePreviewImageUrl "+_invitePreviewImageUrl);
		// Results come back as UnlockInvite codes 1, 2 and 3; a failure carries no message, and
		// the success Bundle is ignored.
		UnlockSDK.getInstance().fbAppInvite(curActivity, _inviteAppLinkUrl,_invitePreviewImageUrl,_invitePromotionText,_invitePromotionCode,new UnlockInterface.Callback<Bundle>() {
			@Override
			public void onSuccess(Bundle data) {		
				LuaTable luaTbl = new LuaTable();
				luaTbl.Set("Callback_Type","UnlockInvite");
				luaTbl.Set("code",1);	
				UnityUtils.call("onSdkCallback", luaTbl.GetTableString());
			}
			@Override
			public void onFail(int error_state, String error_msg) {		
				LuaTable luaTbl = new LuaTable();
				luaTbl.Set("Callback_Type","UnlockInvite");
				luaTbl.Set("code",2);								
				UnityUtils.call("onSdkCallback", luaTbl.GetTableString());
			}
			@Override
			public void onCancel() {	
				LuaTable luaTbl = new LuaTable();
				luaTbl.Set("Callback_Type","UnlockInvite");
				luaTbl.Set("code",3);									
				UnityUtils.call("onSdkCallback", luaTbl.GetTableString());
			}				
		});
	}
}
