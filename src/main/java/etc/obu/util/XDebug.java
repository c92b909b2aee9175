/*
 * Wraps Android Log: print and log_d go to Logcat only, while log_i, log_w and log_e also pass a
 * line prefixed with "[tag] " to XLogger, which appends it to the log file with a level marker and
 * a timestamp. The private instance helpers and the test methods only call these static entry
 * points.
 */
package etc.obu.util;

import android.util.Log;

public class XDebug 
{
	private static final String TAG = "XDebugger";	
	
	private void logOut(String logStr)
	{
		XDebug.log_i(TAG, logStr);
	}
	
	private void logErr(String logStr)
	{
		XDebug.log_e(TAG, logStr);
	}
	
    protected Class<?> theClass()
    {
        return XDebug.class; 
    }
    
    public static void print(String logStr)
	{
		Log.i("goetc", logStr);
	}
	
	public static void log_d(String tag, String logStr)
	{
		Log.d(tag, logStr);
	}
	
	public static void log_i(String tag, String logStr)
	{
		Log.i(tag, logStr);
		
		String logStrOut = "[" + tag + "] " + logStr;	
		XLogger.logOut(logStrOut);
	}
	
	public static void log_e(String tag, String logStr)
	{		
		Log.e(tag, logStr);
		
		String logStrOut = "[" + tag + "] " + logStr;
		XLogger.logErr(logStrOut);
	}
	
	public static void log_w(String tag, String logStr)
	{		
		Log.w(tag, logStr);
		
		String logStrOut = "[" + tag + "] " + logStr;		
		XLogger.logWarning(logStrOut);
	}		
	
	public static String getMethodName()
    {
         StackTraceElement[] ste = Thread.currentThread().getStackTrace();
         // Takes frame 1 of the current thread's stack and appends "() "; which method that frame
         // names depends on how the runtime fills the stack trace.
         String methodName = ste[1].getMethodName();       
         return methodName + "() ";
    }
	
	public static void test()
	{
		//不打印到文件，只是显示
		XDebug.print("Debug: print");
		
		//使用标准log
		XDebug.log_d("Debug", "debug");
		
		//使用增强的log,可以打印到文件
		XDebug.log_i("Debug", "info");
		XDebug.log_w("Debug", "warn");
		XDebug.log_e("Debug", "error");
	}
	
	public static void testThread()
	{			
		Thread thread = new Thread(new Runnable()
		{
			@Override
			public void run() 
			{
				
			}
		});
		thread.start();
	}
}
