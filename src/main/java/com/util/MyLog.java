package com.util;

import android.util.Log;

import com.callevex.sdk.Configure;

/**
 * 日志记录
 */
public class MyLog {
	public static void d(String tag,String msg){
		if("".equals(tag))tag="DefaultLog";
		
		if(Configure.LOG_ON)Log.d(tag, msg);
		
	}
	
	
	
	public static void d(String tag,String msg,Throwable e){
		if("".equals(tag))tag="DefaultLog";
		
		if(Configure.LOG_ON)Log.d(tag, msg,e);
		
	}
}
