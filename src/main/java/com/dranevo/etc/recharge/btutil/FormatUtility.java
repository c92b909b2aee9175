package com.dranevo.etc.recharge.btutil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 各种数据/字符串的格式转换工具类
 */
public class FormatUtility {

    /**
     * 字节数组转换字符串
     * @param bytes 字节数组数据
     * @param start 开始转换的起始索引
     * @param count 要转换的长度
     * @param digits 每隔几个字节添加一个空格，0表示不添加空格
     * @param prefix 是否添加每个字节的0x前缀，true表示添加
     * @param upperCase  是否要大写，true表示大写
     * @return 格式化好的字符串
     */
    public static String bytes2HexString(byte[] bytes, int start, int count, int digits,boolean prefix, boolean upperCase){
        StringBuilder sb=new StringBuilder();
        for(int i=start;i<start+count;i++){
            if(prefix) {
                // The byte is masked with 0xFF before formatting, so a negative byte such as
                // (byte)0xAB prints as "ab" and not as a sign-extended value.
                sb.append(String.format("%1$#02x", bytes[i]&0xFF));//必须为&0xFF,否则大于0x80会错误 FF FF FF...
            }else{
                sb.append(String.format("%1$02x", bytes[i]&0xFF));//必须为&0xFF,否则大于0x80会错误 FF FF FF...
            }
            // Adds a space after every digits bytes, counted from start, but never after the last
            // byte. A digits value of 0 or less adds no spaces.
            if(digits>0)
                if((i-start+1)%digits==0)
                    if(i<start+count-1)
                        sb.append(" ");
        }
        // Case is applied to the whole result, so with prefix and upperCase each prefix becomes
        // "0X".
        return upperCase? sb.toString().toUpperCase(): sb.toString().toLowerCase();
    }

    /**
     * 字节数组转换字符串
     * @param bytes 字节数组数据
     * @return 格式化好的字符串
     */
    public static String bytes2HexString(byte[] bytes){
        // The default is one space between bytes, in upper case. For example {0x0A,(byte)0xFF}
        // gives "0A FF". A null array throws.
        return bytes2HexString(bytes,0,bytes.length,1,false,true);
    }

    /**
     *单个字节转换成字符串
     * @param value 要转换的字节
     * @return 两位小写十六进制字符串
     */
    public static String byte2HexString(byte value){
        return String.format("%1$02x", value&0xFF);//必须为&0xFF,否则大于0x80会错误 FF FF FF...
    }
    /**
     * 对原来的字符串修改，修改成指定长度。使用字符填充
     * @param str 原来的字符串
     * @param destLength 目标长度
     * @param ch 填充用的字符
     * @return 最终返回的字符串
     */
    public static String padStart(String str, int destLength, char ch) {
        // When str is already at or beyond destLength, len is not positive, so str comes back
        // unchanged and is never truncated.
        int len=destLength-str.length();
        StringBuffer sb=new StringBuffer();
        for (int i=0;i<len;i++)sb.append(ch);
        return sb.toString()+str;
    }

    public static String padEnd(String str, int destLength, char ch) {
        int len=destLength-str.length();
        StringBuffer sb=new StringBuffer();
        for (int i=0;i<len;i++)sb.append(ch);
        return str+sb.toString();
    }

    /**
     * 字符串格式转换成字节数组
     * @param pairString 数据字符串
     * @param start 开始转换的起始索引
     * @param count 要转换的长度
     * @param isBigEndian true表示按原顺序转换，false表示反转字节顺序
     * @return 字节数组
     */
    public static byte[] hexString2Bytes(String pairString,int start,int count,boolean isBigEndian){
        // start and count are character positions, not byte counts. An odd-length slice gets a
        // leading '0', so "ABC" becomes {0x0A,0xBC}. A non-hex character throws
        // NumberFormatException.
        pairString=pairString.substring(start,count+start);
        if(pairString.length()%2!=0)
            pairString=padStart(pairString,pairString.length()+1,'0');// 补充一个字节
        byte[] bytes=new byte[pairString.length()/2];
        for(int i=0;i<bytes.length;i++){
            if(isBigEndian) {
                bytes[i] = (byte) (Integer.parseInt(pairString.substring(i * 2, i * 2 + 2), 16) & 0xFF);//必须加&0xFF否则0x88ff
            }
            else{
                // Fills the array from the end, so "1234" gives {0x34,0x12}.
                bytes[bytes.length - i - 1] = (byte) (Integer.parseInt(pairString.substring(i * 2, i * 2 + 2), 16) & 0xFF);//必须加&0xFF否则0x88ff
            }
        }
        return bytes;
    }

    /**
     * 字符串格式转换成字节数组 （一般的格式转换，小端模式需要该函数之后手动反转）
     * @param pairString 数据字符串
     * @return 字节数组
     */
    public static byte[] hexString2Bytes(String pairString){
        return hexString2Bytes(pairString,0,pairString.length(),true);
    }

    /**
     * 对原来的字符串修改，修改成指定长度。在前面填充字符进行对齐, 支持中文对齐
     * @param str 原来的字符串
     * @param destLength 目标长度
     * @param ch 填充用的字符
     * @return 最终返回的字符串
     */
    public static String padLeftGBK(String str, int destLength, char ch) throws Exception{
        // len is the character count minus the GBK byte count, so each two-byte character lowers
        // it by one. For "京A" (2 chars, 3 bytes) with destLength 8, it pads to 7 chars, which is 8
        // GBK bytes.
        int len=str.length()-str.getBytes("GBK").length;//12个字符，如果中间有11个中文，那么这里len=11
        len=destLength+len;//len为需要填充的长度
        return padStart(str,len,ch);
    }

    /**
     * 对原来的字符串修改，修改成指定长度。在后面填充字符进行对齐, 支持中文对齐
     * @param str 原来的字符串
     * @param destLength 目标长度
     * @param ch 填充用的字符
     * @return 最终返回的字符串
     */
    public static String padRightGBK(String str, int destLength, char ch) throws Exception{
        // Uses the same byte-width correction as padLeftGBK, but pads at the end.
        int len=str.length()-str.getBytes("GBK").length;//12个字符，如果中间有11个中文，那么这里len=11
        len=destLength+len;//len为需要填充的长度
        return padEnd(str,len,ch);
    }

    /**
     * 字符粘贴，使用指定的符号将字符串之间进行连接
     * @param sep 使用的符号
     * @param start 首部是否添加一个符号
     * @param end 尾部是否添加一个符号
     * @param items 使用符号进行连接的字符串
     * @return 连接好的字符串
     */
    public static String glueString(String sep,boolean start, boolean end,String... items){
        StringBuilder sb=new StringBuilder();
        for(int i=0;i< items.length;i++){
            // With no items the result is "", even when start or end is true.
            if(start && i==0) {
                sb.append(sep);
            }
            sb.append(items[i]);
            // A separator goes after every item except the last. When end is true, it also goes
            // after the last one.
            if(end || i!= items.length-1) {
                sb.append(sep);
            }
        }
        return sb.toString();
    }

    /**
     * 字符粘贴，使用指定的符号将字符串之间进行连接。两头不添加符号 （如bbb_ccc，b为items固定添加，c为sep分隔添加）
     * @param sep 使用的符号
     * @param items 使用符号进行连接的字符串
     * @return 连接好的字符串
     */
    public static String glueString(String sep,String... items){
        return glueString(sep, false, false,items);
    }

    /**
     * GBK字符串过滤特殊字符，只保留中文和字符串
     * @param str 原来的字符串
     * @return 过滤后的字符串
     */
    public static String GBKFilter(String str) {
        int length=str.length();
        StringBuilder builder = new StringBuilder(length);
        try {
            // A char up to 0xFF is kept unless it is an ISO control or ignorable character. Any
            // higher char is kept only if it encodes to two GBK bytes, with a lead byte from 0x81
            // to 0xFE and a trail byte from 0x40 to 0xFE other than 0x7F.
            for(char ch:str.toCharArray()){
                if(ch<=0xFF){
                    if(!Character.isIdentifierIgnorable(ch) && !Character.isISOControl(ch)){
                        builder.append(ch);
                    }
                }else{
                    String chstr=String.valueOf(ch);
                    byte[] bytes = chstr.getBytes("GBK");
                    if (bytes.length == 2) {
                        int nChar = (bytes[0] & 0xFF);
                        if(nChar>=0x81&&nChar<=0xFE){
                            nChar = (bytes[1] & 0xFF);
                            if(nChar>=0x40&&nChar<=0xFE && nChar!=0x7F){
                                builder.append(chstr);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // The exception is swallowed, and whatever was built so far is returned.
            e.printStackTrace();
        }
        return builder.toString();
    }


    /**
     * 车牌字符串只含字母、数字、下划线、空白和中文时原样返回，否则返回空字符串
     * @param str 车牌字符串
     * @return 原字符串或空字符串
     */
    public static String plateFilter(String str){
        // The repeated '_' inside the class adds nothing. An empty string matches, so "" is
        // returned either way.
        String allStr= "^[a-zA-Z_0-9_\\s_\u4e00-\u9fa5]*$";
        Pattern p = Pattern.compile(allStr);
        Matcher m = p.matcher(str);
        if(m.matches()){
            return str;
        }else{
            return "";
        }
    }

    /**
     * GBK编码过滤特殊字符，不支持的字符替换为空格
     * @param source 原始字节数组，直接在其上修改
     * @return 过滤后的字节数组
     */
    public static byte[] moneyDisplayerSupportFilterOld(byte[] source) {
        // The input array is overwritten in place and then returned. A null array is returned as
        // null.
        if (source == null) {
            return source;
        } else {
            int iOldLen = source.length;
            for(int i = 0; i < iOldLen; ++i) {
                // A lead byte from 0xA0 to 0xF0 followed by a byte of 0xA0 or more is kept as one
                // two-byte character. Any other byte of 0x80 or more becomes a space (0x20).
                if(i< iOldLen -1&&(source[i]&0xFF)>=0xA0 &&(source[i]&0xFF)<=0xF0 && (source[i+1]&0xFF)>=0xA0){
                    i++;//下一位合并起来表示一个汉字，所以直接i++跳过
                    continue;
                }
                if((source[i]&0xFF)>=0x80){
                    source[i]=0x20;
                }else{
                    char ch = (char)source[i];
                    // An ASCII byte is kept if it is a letter, a digit, a control character, or
                    // one of the listed punctuation or symbol categories. Anything else becomes a
                    // space.
                    if (!Character.isLetterOrDigit(ch) && !Character.isISOControl(ch) && Character.getType(ch) != 28 && Character.getType(ch) != 25 && Character.getType(ch) != 26 && Character.getType(ch) != 27 && Character.getType(ch) != 23 && Character.getType(ch) != 20 && Character.getType(ch) != 20 && Character.getType(ch) != 29 && Character.getType(ch) != 30 && Character.getType(ch) != 24 && Character.getType(ch) != 21 && Character.getType(ch) != 22) {
                        source[i] = 0x20;
                    }
                }
            }
            return source;
        }
    }

}
