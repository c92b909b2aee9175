/*
 * Static helpers for byte packing, hex and GBK text conversion, MAC-string checks, timestamped
 * file logging, and small file and time utilities used by the BLE protocol code. The integer
 * helpers come in two byte orders. bytesToInt and intToBytes are little-endian, with the least
 * significant byte first. bigBytesToInt and bigIntToBytes are big-endian. No method keeps state,
 * and the file helpers open, write and close the file on every call, reporting an IOException only
 * through printStackTrace.
 */
package com.lannovio.bluetooth.manage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MyUtil
{
	/**
	 * Zeroes only the first lenTarget bytes; lenTarget must not exceed target.length or an
	 * ArrayIndexOutOfBoundsException is thrown.
	 */
	public static void memset(byte[] target,int lenTarget)
	{
		for(int i = 0;i < lenTarget;i ++)
			target[i] = 0;
	}
	
	/**
	 * Reads len little-endian bytes, starting from the last index so that in[0] ends up in the
	 * lowest bits; e.g. {0x34,0x12} with len 2 gives 0x1234. A len outside 1..4 returns 0, which
	 * cannot be told apart from a real zero.
	 */
	public static int bytesToInt(byte[] in,int len)
	{
		int cnt = 0;
		if(len <= 0 || len > 4)
			return 0;
		
		for(int i = len-1;i >= 0;i --)
		{
			cnt <<= 8;
			// Masking with 0xff keeps a negative byte from sign-extending into the upper bits.
			cnt |= (int)(0xff&in[i]);
		}
		
		return cnt;
	}
	
	/**
	 * Big-endian counterpart, where in[0] is the most significant byte, so {0x12,0x34} with len 2
	 * gives 0x1234.
	 */
	public static int bigBytesToInt(byte[] in,int len)
	{
		int cnt = 0;
		
		if(len <= 0 || len > 4)
			return 0;
		
		for(int i = 0;i < len;i ++)
		{
			cnt <<= 8;
			cnt |= (int)(0xff&in[i]);
		}
		
		return cnt;
	}
	
	/**
	 * Little-endian, so 0x12345678 becomes {0x78,0x56,0x34,0x12}.
	 */
	public static byte[] intToBytes(int value)
	{
		byte[] src = new byte[4];
		
		src[0] = (byte)(value&0xff);
		src[1] = (byte)((value&0xff00) >> 8);
		src[2] = (byte)((value&0xff0000) >> 16);
		src[3] = (byte)(((value&0xff000000) >> 24));
		
		return src;
	}
	
	/**
	 * Same little-endian layout, spread over all eight bytes of a long.
	 */
	public static byte[] longToBytes(long value)
	{
		byte[] src = new byte[8];  

        for (int i = 0; i < 8; i++) 
        {
        	src[i] = (byte) ((value >> 8 * i) & 0xff);
        }
        
		return src;
	}
	
	/**
	 * Big-endian, so 0x12345678 becomes {0x12,0x34,0x56,0x78}.
	 */
	public static byte[] bigIntToBytes(int value)
	{
		byte[] src = new byte[4];
		
		src[3] = (byte)(value&0xff);
		src[2] = (byte)((value&0xff00) >> 8);
		src[1] = (byte)((value&0xff0000) >> 16);
		src[0] = (byte)(((value&0xff000000) >> 24));
		
		return src;
	}
	
	/**
	 * Parses hex digits two per byte, in either case. It returns null for null, for a string
	 * shorter than two characters, or for any non-hex character. With an odd length the final
	 * digit is read but never stored, because buf has only length/2 slots; e.g. "1A2" yields
	 * {0x1A}.
	 */
	public static byte[] hexToBin(String s) 
	{ 
		if(s==null)return null;
		
		int len = s.length() / 2;
		
		if(len == 0)return null; 
		byte[] buf = new byte[len]; 
		int pos,ch,cnt; 
		byte hex;
		
		cnt = 1; 
		len = 0;
		pos = 0;
		hex = 0;
		
		while (len < s.length()) 
		{ 
			// cnt toggles 0,1,0,1 starting from 1, so even positions set the high nibble and odd
			// positions complete a byte.
			cnt ^= 1; 
			ch = s.charAt(len); 
			if (ch >= '0' && ch <= '9') 
			{ 
				ch -= '0'; 
			} 
			else if (ch >= 'a' && ch <= 'f') 
			{ 
				ch -= 'a'; 
				ch += 10; 
			} 
			else if (ch >= 'A' && ch <= 'F') 
			{ 
				ch -= 'A'; 
				ch += 10; 
			} 
			else 
			{ 
				return null; 
			} 
			// every second digit completes a byte, the previous digit is the high nibble
			if (cnt != 0) 
			{ 
				buf[pos++] = (byte)(ch | (hex << 4)); 
			} 
			else 
			{ 
				hex = (byte)ch;
			} 
			len++; 
		} 
		return buf; 
	} 
	
	/**
	 * Renders len bytes of bin, starting at start, as uppercase hex with two characters per byte,
	 * and prints the result to standard output; e.g. {0x0A,0xFF} gives "0AFF". A len of zero or
	 * less returns null.
	 */
	public static String binToHex(byte[] bin, int start,int len) 
	{
        byte[] tbuf = new byte[len*2];
        int bbuf = start;
        int cnt = 0;
        int bpos;
        String reString = null;
        byte[] index ={'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'};
        if(len <= 0)
        	return null;
        for(int i = 0; i < len; i++) 
        {
        	// Both branches yield the unsigned 0..255 value of the byte, whose high and low
        	// nibbles then index the digit table.
        	if(bin[bbuf]>= 0)
        		bpos = (0x0ff & bin[bbuf]);
        	else
        		bpos = (0x0ff & (bin[bbuf]+256));
        	
        	bbuf++;
            tbuf[cnt++] = index[bpos >> 4];
            tbuf[cnt++] = index[bpos & 0xf];
            
        }
        try 
        {
			reString = new String(tbuf, "GBK");
		} 
        catch (UnsupportedEncodingException e) 
        {
			e.printStackTrace();
		}
        
    	System.out.println("binToHex:" + reString);
        return reString;
    }
	
	/**
	 * Decodes a NUL-terminated GBK string at offset, reading at most iMaxLen bytes, and returns
	 * null when the first byte is already NUL. Without a NUL inside iMaxLen the string is cut at
	 * iMaxLen bytes, so offset+iMaxLen must then stay inside the array.
	 */
	public static String byteToString(byte[] bytes,int offset,int iMaxLen)
	{
		int len = 0;
		String data = null;
		byte[] bCh = null;
	  
		if(bytes[offset] == '\0')
		{
			return null;
		}
			
		while(len < iMaxLen)
		{
			if(bytes[offset + len] == '\0')
			{
				break;
			}
			else
			{
				len ++;
			}
		}
		
	    bCh = new byte[len];
	    
	    System.arraycopy(bytes, offset, bCh, 0, len);
	    
	    try
	    {
            data = new String(bCh, "gbk");
        }
        catch (UnsupportedEncodingException e) 
        {
            e.printStackTrace();
            data = null;
        }
	    

        return data;
	 }
	
	/**
	 * Encodes the string as GBK and prints its byte count to standard output; data must not be
	 * null.
	 */
	public static byte[] stringToByte(String data)
	{
		byte[] bStr = null;
		
		try 
		{
			bStr = data.getBytes("GBK");
		}
		catch (UnsupportedEncodingException e) 
		{
			e.printStackTrace();
			bStr = null;
		}
		
		System.out.println("stringToByte:" + data + ",length=" + bStr.length);
		
		return bStr;
	}
	
	
	/**
	 * Accepts exactly "XX:XX:XX:XX:XX:XX": 17 characters, with colons at indexes 2, 5, 8, 11 and
	 * 14 and hex digits of either case everywhere else. Null returns false.
	 */
	public static boolean judgeMac(String esn)
	{
		if(esn == null || esn.length() != 17)
		{
			return false;
		}
		
		for(int i = 0;i < 17;i ++)
		{
			char c = esn.charAt(i);
			if( i == 2 || i == 5 || i == 8 || i == 11 || i == 14)
			{
				if(c != ':')
				{
					return false;
				}
			}
			else
			{
				if((c < '0' || c > '9') && 
				   (c < 'A' || c > 'F') && 
				   (c < 'a' || c > 'f'))
				{
					return false;
				}
			}
		}
		
		return true;
	}
	
	/**
	 * Appends one line "yyyy/MM/dd HH:mm:ss.SSS : message" ending in CRLF to ble_log.txt on
	 * external storage, opening and closing the file on each call. It always returns 0, even when
	 * the write fails.
	 */
	public static int writeLog(String strLog)
	{
		
		final Date now = new Date();     
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS");
	    String currentTime = formatter.format(now);
	    try 
	    {
			FileWriter file = new FileWriter("/mnt/sdcard/ble_log.txt",true);

			
			file.write(currentTime + " : " + strLog + "\r\n");
			file.flush();
			file.close();
		} 
	    catch (IOException e) 
		{
			e.printStackTrace();
		}
		
		return 0;
	}
	
	/**
	 * Same append pattern into auth_log.txt, without a timestamp; it always returns 0.
	 */
	public static int writeLog1(String strLog)
	{
		try 
	    {
			FileWriter file = new FileWriter("/mnt/sdcard/auth_log.txt",true);

			file.write(strLog + "\r\n");
			
			file.flush();
			file.close();
		} 
	    catch (IOException e) 
		{
			e.printStackTrace();
		}
		
		return 0;
	}
	
	/**
	 * Creates an empty file under /mnt/sdcard/ only if none exists yet; an existing file is left
	 * as it is.
	 */
	public static void CreateFile(String fileName)
	{
		File file;
		String filePath = "/mnt/sdcard/" + fileName;
		
		file = new File(filePath);
		if(!file.exists())
		{
			try 
			{
				file.createNewFile();
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Removes the separators from the formatted time by fixed positions, yielding a 14-digit
	 * yyyyMMddHHmmss string. The substring offsets depend on the exact pattern above.
	 */
	public static String getDate()
	{
		final Date now = new Date();     
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	    String currentTime = formatter.format(now);
	    String editTime = currentTime.substring(0,4);
	    editTime += currentTime.substring(5,7);
	    editTime += currentTime.substring(8,10);
	    editTime += currentTime.substring(11,13);
	    editTime += currentTime.substring(14,16);
	    editTime += currentTime.substring(17);
	    return editTime;
	}
	
	/**
	 * Sleeps t milliseconds on the calling thread; an interrupt ends the wait early and is only
	 * printed.
	 */
	public static void delayms(int t)
	{
		try 
		{
			Thread.sleep(t);
		} 
		catch (InterruptedException e) 
		{
			e.printStackTrace();
		}
	}

	/**
	 * Sums the bytes as unsigned values and returns the bitwise complement of the int sum. E.g.
	 * {0x01,0xFF} sums to 256 and gives ~256 = -257 (0xFFFFFEFF), so a caller needing one byte
	 * must mask it.
	 */
	public static int GetCheckSum(byte[] buf,int len)
	{
		int sum = 0;
		for(int i = 0;i < len;i ++)
		{
			sum += (buf[i]&0xff);
		}
		sum = ~sum;
		return sum;
	}
	
	/**
	 * Returns the whole file as bytes, or null when the file does not exist or cannot be opened.
	 * The buffer is sized by available() and filled with a single read call.
	 */
	public static byte[] readFile(String fileName)
	{
		File file = new File(fileName);
		if(!file.exists())
		{
			return null;
		}
		byte[] readBuffer = null;
		try 
		{
			FileInputStream fis = new FileInputStream(fileName);
			try {
				readBuffer = new byte[fis.available()];
				
				fis.read(readBuffer);
				fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		  
		return readBuffer;
	}
}
