/*
 * Static helpers that ask Android system services about packages, tasks and processes. Each method
 * fetches a fresh list from PackageManager or ActivityManager and scans it in order, matching
 * names exactly. No state is kept between calls, so the methods can be called in any order.
 */
package com.xy.utils;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.List;

/**
 * 描述：系统帮助类
 */
public class SystemHelper
{
    public static boolean appIsExist (Context context, String packageNameTarget)
    {
        // A blank or whitespace-only name skips the scan and returns false; a null name throws
        // NullPointerException from trim.
        if (!"".equals(packageNameTarget.trim()))
        {
            final PackageManager packageManager = context.getPackageManager();
            // GET_UNINSTALLED_PACKAGES also lists packages that were removed but kept their data,
            // so such a package still counts as existing here.
            final List<PackageInfo> pinfo = packageManager.getInstalledPackages(
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            for (int i = 0; i < pinfo.size(); i++)
            {
                String pn = pinfo.get(i).packageName;

                // The match is exact and case-sensitive, and the first hit returns at once.
                if (pn.equals(packageNameTarget))
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 将应用程序切换到前台
     *
     * @param context
     */
    public static void setTopApp (Context context)
    {
        ActivityManager activityManager = (ActivityManager) (context.getSystemService(Context.ACTIVITY_SERVICE));
        // Only the first 100 running tasks are searched; if no task has this app's package as its
        // top activity, nothing happens.
        List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(100);
        for (RunningTaskInfo rti: taskInfo)
        {
            if (rti.topActivity.getPackageName().equals(context.getPackageName()))
            {
                // Only the first matching task is moved to the front.
                activityManager.moveTaskToFront(rti.id, 0);
                break;
            }
        }
    }

    /**
     *
     * @Title: killProcessByPid
     * @Description: 根据PID杀进程
     * @return void
     */
    public static void killProcessByPid (Context context, String pname)
    {
        ActivityManager actvityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> procList = actvityManager
                .getRunningAppProcesses();
        for (RunningAppProcessInfo appProcess: procList)
        {
            Log.e("================", appProcess.processName + "==");
            // Every process whose name equals pname is killed, not just the first one, and each
            // kill writes a log line first.
            if (pname.equals(appProcess.processName))
            {
                // The command runs through Runtime.exec with this app's own permissions, so the
                // kill works only on processes the app is allowed to signal.
                String cmd = "kill -9 " + appProcess.pid + "\n";
                Runtime r = Runtime.getRuntime();
                try
                {
                    Process process = r.exec(cmd);
                    // waitFor blocks the calling thread until the shell command ends; a non-zero
                    // exit is printed, not thrown.
                    if (process.waitFor() != 0)
                    {
                        System.err.println("exit value = " + process.exitValue());
                    }
                }
                catch (Exception e)
                {
                    // A failure is logged and the loop goes on with the remaining processes.
                    Log.e("==========", e.toString());
                }
            }
        }
    }

    public static boolean isRunningForeground (Context context)
    {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcessInfo: appProcessInfos)
        {
            Log.e("===========", appProcessInfo.processName + "ppp");
            // Both tests must pass: foreground importance and a name equal to the app's main
            // process name. Another process of this app that is in the foreground therefore does
            // not count.
            if (appProcessInfo.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
            {
                if (appProcessInfo.processName.equals(context.getApplicationInfo().processName))
                {
                    return true;
                }
            }
        }
        return false;
    }
}
