/*
 * Holds back UnityTestActivity until five runtime permissions are held. If isGrant already finds
 * them in onCreate, the next activity starts at once. Otherwise isGrant raises the system request,
 * and onRequestPermissionsResult picks the flow up when the dialog closes. Both paths end in
 * onGranted, which finishes this screen so back navigation skips it.
 */
package com.solnolia.extra;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

public class GrantActivity extends Activity {
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		System.out.println(">>GrantActivity 1");
		
		if(isGrant(this))
		{
			System.out.println(">>GrantActivity 2");
			onGranted();
		}
		
	}
	
	/**
	 * Below API 23 permissions come with the install, so it returns true without checking; from 23
	 * on it returns false if any one of the five is missing.
	 */
	@SuppressLint("NewApi")
	public static boolean isGrant(Activity context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            System.out.println(">>isGrant 1");
            if(context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED
                    || context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED 
                    || context.checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED 
                    || context.checkSelfPermission(Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED 
                    || context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED      
                    ){
				System.out.println(">>isGrant 2");
                // All five are requested together, not only the missing ones, and 888 is the code
                // onRequestPermissionsResult matches on.
                context.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.RECORD_AUDIO,Manifest.permission.CAMERA,Manifest.permission.READ_PHONE_STATE}, 888);
				return false;
			}
		}

    System.out.println(">>isGrant 3");
      return true;
  }
	
	public void onGranted()
	{
		System.out.println(">>onGranted 1");
		Intent intent = new Intent(this, UnityTestActivity.class);
		startActivity(intent);
		finish();
	}

	@SuppressLint("NewApi")
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		System.out.println(">>onRequestPermissionsResult 1");
        // grantResults is not read, so code 888 moves on even when some were denied; any other
        // code just closes the screen.
        if (requestCode == 888) {
			System.out.println(">>onRequestPermissionsResult 2");
            onGranted();
        }else
        {
        	System.out.println(">>onRequestPermissionsResult 3");
        	finish();
        }
    }
	
	

}
