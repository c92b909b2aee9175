/*
 * Lenient conversions used across the app: string and integer parsing, money formatting between
 * fen and yuan, key lookup in query strings and flat JSON text, padding, hex-to-GBK decoding, and
 * simple format checks for phone numbers and SMS codes. Nearly every method catches its own
 * exceptions, logs through XDebug.log_e and falls back to a default such as 0, "" or "0.00".
 * Callers therefore never see a parse failure and must treat those defaults as possible error
 * results.
 */
package etc.obu.util;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class XData 
{
	private static final String TAG = "DataFormatter"; 

	private static void logErr(String logStr)
	{
		XDebug.log_e(TAG, logStr);
	}
	
	public static boolean strValid(String s)
	{
		if (s != null && s.length() != 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Null, empty and unparseable input all give 0, but only the unparseable case is logged, e.g.
	 * "12a" logs and returns 0.
	 */
	public static int str_to_int(String s)
	{
		int ret = 0;
		
		if (s == null)
		{
			return 0;
		}
		
		if (s.length() == 0)
		{
			return 0;
		}
		
		try 
		{
			ret = Integer.parseInt(s);
		} 
		catch (Exception e) 
		{
			logErr("str_to_int s=" + s);
		}

		return ret;
	}
	
	public static String int_to_str(int i)
	{
		String str = "";
		
		try 
		{
			str = String.valueOf(i);
		} 
		catch (Exception e) 
		{
			logErr("int_to_str i=" + i);
		}

		return str;
	}

	//保留两位小数
	public static String stringMoneyFormatYuan(String srcFen)
	{
		String dstYuan = "0.00";		
		if (srcFen == null || srcFen.length() == 0)
		{
			logErr("stringMoneyFormatYuan s=" + srcFen);
			return "0.00";
		}
		
		try 
		{
			// Formats the parsed number as it is, without dividing by 100, so "12.5" gives "12.50"
			// and "1234" gives "1234.00".
			double dStrYuan = Double.parseDouble(srcFen);
            DecimalFormat df = new DecimalFormat("0.00");
    		dstYuan = df.format(dStrYuan);
		} 
		catch (Exception e) 
		{
			logErr("stringMoneyFormatYuan s=" + srcFen);
		}
		
		return dstYuan;
	}
	
	public static String stringMoneyFormatYuan(double srcYuan)
	{
		String dstYuan = "0.00";
		
		try 
		{
            DecimalFormat df = new DecimalFormat("0.00");
    		dstYuan = df.format(srcYuan);
		} 
		catch (Exception e) 
		{
			logErr("stringMoneyFormatYuan yuan=" + srcYuan);
		}
		
		return dstYuan;
		
	}
	
	public static String stringMoneyCentToYuan(int srcFen)
	{
		String dstYuan = "0.00";
		// Dividing by 100 turns fen into yuan, e.g. 1234 becomes "12.34" and -5 becomes "-0.05".
		double dStrYuan = ((double)(srcFen)/100.0);
		
		try 
		{
            DecimalFormat df = new DecimalFormat("0.00");
    		dstYuan = df.format(dStrYuan);
		} 
		catch (Exception e) 
		{
			logErr("stringMoneyCentToYuan cent=" + srcFen);
		}
		
		return dstYuan;
	}
	
	public static String stringMoneyCentToYuan(String srcFenString)
	{
		String dstYuan = "0.00";		
		if (srcFenString == null || srcFenString.length() == 0)
		{
			return "0.00";
		}
		
		try 
		{
			// Integer.parseInt accepts only whole fen, so "12.5" fails, is logged and yields
			// "0.00".
			int nStrInt = Integer.parseInt(srcFenString);
			double dStrYuan = ((double)(nStrInt)/100.0);
            DecimalFormat df = new DecimalFormat("0.00");
    		dstYuan = df.format(dStrYuan);
		} 
		catch (Exception e) 
		{
			logErr("stringMoneyCentToYuan sCent=" + srcFenString);
		}
		
		return dstYuan;
	}
	
	//将金额从分转换为字符串
	public static String stringMoneyCentString(int cent)
	{
		String cent_s = "";	
		
		try 
		{
            cent_s = String.valueOf(cent);//把整型转换成字符串
		} 
		catch (Exception e) 
		{
			logErr("stringMoneyCentString cent=" + cent);
		}
		
		return cent_s;
	}
	
	public static int stringMoneyYuanToCent(String srcYuanString)
	{
		int dstFen = 0;
		
		try 
		{
			// Rounding after the multiplication absorbs binary error, e.g. 0.29 * 100 is 28.999...
			// and rounds to 29. Null or non-numeric input leaves 0.
			dstFen = (int)Math.round(Double.parseDouble(srcYuanString) * 100.0);
		} 
		catch (Exception e) 
		{
			logErr("stringMoneyYuanToCent s=" + srcYuanString);
		}
		
		return dstFen;
	}
	
	public static String urlFindValueByKey(String url, String nameKey)
	{
		String id = "";	
    	try 
    	{						
    	    // Without a '?', indexOf gives -1, so start + 1 is 0 and the whole string is read as
    	    // parameters.
    	    int start = url.indexOf("?");

    	    String urllast=url.substring(start+1,url.length());

    	    String[] urlparameters=urllast.split("&");

    	    for(int i=0;i<urlparameters.length;i++)
    	    {
    	      // Only the text between the first and second '=' is taken as the value. A parameter
    	      // with no '=' throws ArrayIndexOutOfBoundsException, which ends the search and
    	      // returns "" even if the key comes later.
    	      String[] parameterValuePair=urlparameters[i].split("=");
    	      String name=parameterValuePair[0];
    	      String value=parameterValuePair[1];

    	      if(name.equals(nameKey))
    	      {
    	    	  id = value;
    	    	  break;
    	      }   
    	    }
		} 
		catch (Exception e) 
		{
			logErr("urlFindValueByKey url=" + url);
		}
    	
    	return id;
	}
	
	public static String jsonFindValueByKey(String url, String nameKey)
	{
		String id = "";	
		String bs2 = url;
    	try 
    	{						
			// Strips every quote and brace, then splits on commas and colons, so only flat objects
			// whose keys and values contain none of those characters work, e.g. {"a":"1","b":"2"}
			// with key b gives 2.
			String bs = url.replace("\"", "");
    	    String bs1 = bs.replace("{", "");
    	    bs2 = bs1.replace("}", "");
    	    
    	    int start = bs2.length();
    	    String urllast=bs2.substring(0,start);                
    	    String[] urlparameters=urllast.split(",");

    	    for(int i=0;i<urlparameters.length;i++)
    	    {
    	      String[] parameterValuePair=urlparameters[i].split(":");
    	      String name=parameterValuePair[0];
    	      String value=parameterValuePair[1];

    	      if(name.equals(nameKey))
    	      {
    	    	  id = value;
    	    	  break;
    	      }   
    	    }
		} 
		catch (Exception e) 
		{
			logErr("jsonFindValueByKey url=" + bs2);
		}
    	
    	return id;
	}
	
	public static String jsonGetString(JSONObject obj, String key)
	{
		String v = "";
		
		try 
		{
			if (obj.has(key))
			{
				v = obj.getString(key);
			}
			else
			{
				// A missing key is logged unless the key is empty or "valid_from"; either way the
				// result is "". Only JSONException is caught here.
				if (strValid(key) && (key.equals("valid_from") == false))
				{
					logErr("jsonGetString key(" + key + ") not found");
				}
			}
		} catch (JSONException e) 
		{
			e.printStackTrace();
		}
		
		if (v == null)
		{
			v = "";
		}
		
		return v;
	}
	
	public static String historyDateFormat(String str)
	{
		String retStr = str;		
 
	    try 
	    {
	    	//2016-05-10T04:47:29.000+0800 to 2016-05-10 04:47:29.000
	    	retStr = retStr.replace("T", " ");
	    	// Only the +0800 offset is stripped, so any other offset stays in the result; every
	    	// 'T' in the string becomes a space.
	    	retStr = retStr.replace("+0800", "");
		} 
	    catch (Exception e) 
	    {
			logErr("historyDateFormat str=" + str);
		} 					
	    
	    return retStr;
	}
	
	public static String stringFillRight(String str, int len)
	{		
		String s = str;	
		
		try 
		{
			int c = s == null ? 0 : s.length();
			
			// Pads with '0' on the right until the length reaches len, e.g. "12" with 5 gives
			// "12000"; longer strings are returned untruncated.
			while (c < len)
			{
				s = new StringBuffer().append(s).append("0").toString();
				c = s.length();
			}
		} 
		catch (Exception e) 
		{
			logErr("stringFillRight str=" + str);
		}
			
		return s;	
	}
	
	//生成没有意义的阿拉伯数字组成的字节数组
	public static byte[] getRadomBytes(int nNum)
	{
		byte[] bit = new byte[nNum];
		for(int i=0;i<nNum;i++)
		{
			 // Every byte is the code of the character '0', so nNum = 3 gives three identical
			 // bytes rather than random digits.
			 bit[i] = "0".getBytes()[0];		 
		}
	
		return bit;		
	}
			
	//生成没有意义的阿拉伯数字组成的String
	public static String getRadomString(int nNum)
	{
		byte[] bit = new byte[nNum];
		for(int i=0;i<nNum;i++)
		{
			 bit[i] = "0".getBytes()[0];		 
		}
		
		String str = "0";
		try 
		{
			str = new String(bit,"UTF-8");
		} 
		catch (UnsupportedEncodingException e) 
		{
			e.printStackTrace();
		}

		return str;		
	}
		
	//十六进制表示的GBK编码字符串转为字符串
	public static String gbk2Unicode(String gbkSrc)
    {
		try
		{
	        byte[] bs=new byte[gbkSrc.length() / 2];             

	        int c = 0;
			// Reads two hex digits per byte, e.g. "B0A1" becomes the two bytes 0xB0 and 0xA1
			// before GBK decoding. An odd length or a non-hex pair throws, and the input is
			// returned unchanged.
			for(int i = 0;i < gbkSrc.length();i+=2)
	        {  
				bs[c] = Integer.decode("0X"+ gbkSrc.substring(i, i+2)).byteValue();
				c++;
			}
			         
			String ret = new String(bs, "gbk");
	        return ret;       
		}
		catch(Exception e)
		{
			e.printStackTrace(); 
		}
		
		return gbkSrc;
    }
	
	public static boolean isMobileNo(String mobiles)
	{
		if (mobiles == null) return false;
		
		// Comparing the encoded byte count with the character count rejects any character that the
		// default charset encodes in more than one byte. The digits themselves are not checked, so
		// any 8 to 12 single-byte characters pass.
		if (mobiles.getBytes().length != mobiles.length())
		{
			return false;
		}
		
		if (mobiles.getBytes().length < 8 || mobiles.getBytes().length > 12) //只接受8-12位
		{
			return false;
		}
			
		return true;
	}
	
	public static boolean isSmsCode(String smsCode)
	{
		if (smsCode == null) return false;
		
		// Length is counted in encoded bytes, so this checks for six bytes, not six digits.
		if (smsCode.getBytes().length != 6)
		{
			return false;
		}
			
		return true;
	}
}
