/*
 * Holds an activity and a message, and when run shows the message as a short toast on that
 * activity.
 */
package com.ixnofen.sdk.impl.jzimp.pay;

import android.app.Activity;
import android.widget.Toast;

final class ToastRunnable implements Runnable{
		
		final String mText;
		final Activity mActivity;
		
		ToastRunnable(Activity activity, String text){
			mActivity = activity;
			mText = text;
		}
		
		@Override
		public void run(){
			Toast.makeText(mActivity, mText, Toast.LENGTH_SHORT).show();
		}
	}
