/*
 * Writes messages to android.util.Log at verbose, debug, info, warning and error level, but only
 * when the "isLog" switch, read once when the class loads, is on. Each tag-and-message method cuts
 * the text into consecutive pieces of at most LOG_MAXLENGTH characters and logs them in order
 * under the same tag. The shorter forms use the tag "LogUtil" and delegate to those methods.
 */
package com.xy.utils;

import android.util.Log;

import com.xy.httpreq.HttpjsonUtils;

/**
 * Log统一管理类
 */
public class XLog
{

    // 是否需要打印log，由配置项"isLog"决定
    private static boolean isPrintLog = HttpjsonUtils.getInstance().isopen("isLog");

    /**
     * Piece size in characters; a 4500-character message is logged as pieces of 2000, 2000 and
     * 500.
     */
    private static int LOG_MAXLENGTH = 2000;

    /**
     * 默认tag的函数
     */
    public static void v (String msg)
    {
        // Checking the switch here as well avoids the delegated call when logging is off.
        if (XLog.isPrintLog)
            v("LogUtil", msg);
    }

    public static void v (String tag, String msg)
    {
        if (XLog.isPrintLog)
        {
            // A null msg throws NullPointerException here; an empty one takes the else branch and
            // logs one empty entry.
            int strLength = msg.length();
            int start = 0;
            int end = LOG_MAXLENGTH;
            // The loop runs at most 100 times, so at most 100 pieces (200000 characters) are
            // logged and any text beyond that is dropped.
            for (int i = 0; i < 100; i++)
            {
                // 剩下的文本还是大于规定长度则继续重复截取并输出
                if (strLength > end)
                {
                    Log.v(tag, msg.substring(start, end));
                    // The next piece starts where this one ended, so pieces neither overlap nor
                    // skip characters.
                    start = end;
                    end = end + LOG_MAXLENGTH;
                }
                else
                {
                    // The last piece ends at strLength because end may lie past the string, where
                    // substring would throw; a message of exactly 2000 characters comes here at
                    // once as a single piece.
                    Log.v(tag, msg.substring(start, strLength));
                    break;
                }
            }
        }
    }

    public static void d (String msg)
    {
        if (XLog.isPrintLog)
            d("LogUtil", msg);
    }

    public static void d (String tag, String msg)
    {
        if (XLog.isPrintLog)
        {
            // Same splitting as v(tag, msg), logged at debug level.
            int strLength = msg.length();
            int start = 0;
            int end = LOG_MAXLENGTH;
            for (int i = 0; i < 100; i++)
            {
                // 剩下的文本还是大于规定长度则继续重复截取并输出
                if (strLength > end)
                {
                    Log.d(tag, msg.substring(start, end));
                    start = end;
                    end = end + LOG_MAXLENGTH;
                }
                else
                {
                    Log.d(tag, msg.substring(start, strLength));
                    break;
                }
            }
        }
    }

    public static void i (String msg)
    {
        if (XLog.isPrintLog)
            i("LogUtil", msg);
    }

    public static void i (String tag, String msg)
    {
        if (XLog.isPrintLog)
        {
            // Same splitting as v(tag, msg), at info level.
            int strLength = msg.length();
            int start = 0;
            int end = LOG_MAXLENGTH;
            for (int i = 0; i < 100; i++)
            {
                // 剩下的文本还是大于规定长度则继续重复截取并输出
                if (strLength > end)
                {
                    Log.i(tag, msg.substring(start, end));
                    start = end;
                    end = end + LOG_MAXLENGTH;
                }
                else
                {
                    Log.i(tag, msg.substring(start, strLength));
                    break;
                }
            }

        }
    }

    public static void w (String msg)
    {
        if (XLog.isPrintLog)
            w("LogUtil", msg);
    }

    public static void w (String tag, String msg)
    {
        if (XLog.isPrintLog)
        {
            // Same splitting as v(tag, msg), at warning level.
            int strLength = msg.length();
            int start = 0;
            int end = LOG_MAXLENGTH;
            for (int i = 0; i < 100; i++)
            {
                // 剩下的文本还是大于规定长度则继续重复截取并输出
                if (strLength > end)
                {
                    Log.w(tag, msg.substring(start, end));
                    start = end;
                    end = end + LOG_MAXLENGTH;
                }
                else
                {
                    Log.w(tag, msg.substring(start, strLength));
                    break;
                }
            }

        }
    }

    public static void e (String msg, int position)
    {

        // Logs msg at error level under the tag LogUtil.
        if (XLog.isPrintLog)
            e("LogUtil", msg);

    }

    public static void e (String tag, String msg)
    {
        if (XLog.isPrintLog)
        {
            // Same splitting as v(tag, msg), at error level.
            int strLength = msg.length();
            int start = 0;
            int end = LOG_MAXLENGTH;
            for (int i = 0; i < 100; i++)
            {
                // 剩下的文本还是大于规定长度则继续重复截取并输出
                if (strLength > end)
                {
                    Log.e(tag, msg.substring(start, end));
                    start = end;
                    end = end + LOG_MAXLENGTH;
                }
                else
                {
                    Log.e(tag, msg.substring(start, strLength));
                    break;
                }
            }

        }
    }

}
