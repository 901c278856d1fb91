/*
 * Writes debug and warning messages to the Android log under the tag "LogUtil", and only while
 * SdkManager.debug is true.
 */
package com.sdk;

import android.util.Log;

/**
 * 
 * 渠道方debug控制类。
 *          debug时，输出日志
 *          非debug时 ，不输出日志  
 *        
 *
 */
public class LogUtil {
     public static void logDebug(String msg){
         if(SdkManager.debug)
             Log.d("LogUtil", msg);
     }
     
     public static void logWarn(String msg){
         if(SdkManager.debug){
             Log.w("LogUtil",msg);
         }
         
     }
     
         
}
