/*
 * Appends timestamped log lines to fixed files on external storage. logErr, logOut and logWarning
 * prefix a level letter and write to goetc.txt, while logDump and logTest write the raw text to
 * their own files. The three-argument doLog does the work: it deletes a file larger than 1 MiB
 * before appending, so the log restarts instead of growing, and it opens, writes and closes the
 * file on every call.
 */
package etc.obu.util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class XLogger 
{
	public static void logErr(String logStr)
	{
		String logFinal = "e | " + logStr;
		doLog(logFinal, "e");
	}
	
	public static void logOut(String logStr)
	{
		String logFinal = "i | " + logStr;
		doLog(logFinal, "i");
	}
	
	public static void logWarning(String logStr)
	{
		String logFinal = "w | " + logStr;
		doLog(logFinal, "w");
	}	
	
	public static void logDump(String logStr)
	{
		String dumpFileName = "/mnt/sdcard/goetc_dump.txt";
		
		doLog(dumpFileName, logStr, "");
	}
	
	public static void logTest(String logStr)
	{
		String testFileName = "/mnt/sdcard/goetc_test.txt";
		
		doLog(testFileName, logStr, "");
	}
	
	private static void doLog(String logStr, String type)
	{
		String logPath = "/mnt/sdcard/goetc.txt";		
		
		doLog(logPath, logStr, type);
	}
	
	private static void doLog(String logPath, String logStr, String type)
	{
		//日志文件超过1MB时删除重写
		File logFile = new File(logPath);
		
		// The size check runs before the write, so a file can exceed 1 MiB by one line; it is then
		// cleared on the next call.
		if (logFile.exists() && logFile.isFile())
		{
			if (logFile.isFile())
			{
				if (logFile.length() > (1024 * 1024))
				{
					logFile.delete();
				}
			}
		}
		
		FileWriter fwStream = null;
		
		String logFinal = "";
		
		try 
		{
			// An empty message writes only a line break, without a timestamp.
			if (logStr.length() > 0)
			{
				String time = XTimer.datetimeString("yyyy/MM/dd HH:mm:ss.SSS");		
				logFinal = "<" + time + "> " + logStr + "\r\n";
			}
			else
			{
				logFinal = "\r\n";
			}
			
			
			fwStream = new FileWriter(logPath, true);
			fwStream.write(logFinal);
			fwStream.flush();
			fwStream.close();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
	}
	
}
