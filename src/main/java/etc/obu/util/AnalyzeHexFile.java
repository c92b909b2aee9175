/*
 * Reads an Intel HEX file and groups its data records into sections of consecutive addresses, each
 * kept as a start address plus an uppercase hex string. The constructor reads all lines, and parse
 * checks each record's shape and checksum while tracking the extended base address. A failed read
 * or parse empties both lists, so getSectionNum reports 0. The two lists are parallel and
 * index-aligned, and ConvertHexToBin rebuilds one byte image from them.
 */
package etc.obu.util;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Intel HEX 固件文件解析：按地址连续的数据分段（段起始地址 + 段内容十六进制文本），
 * 并可转换为从最低地址到最高地址的连续二进制（空隙填 0xFF）。
 */
public class AnalyzeHexFile 
{
	private final List<Integer> mSectionAddress = new ArrayList<Integer>();
	private final List<StringBuilder> mSectionContent = new ArrayList<StringBuilder>();
	private boolean mValid = false;

	/**
	 * 读取并解析 hex 文件；文件不存在或格式错误时段数为 0。
	 */
	public AnalyzeHexFile(String fileName)
	{
		BufferedReader reader = null;
		try
		{
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(fileName), "US-ASCII"));
			List<String> lines = new ArrayList<String>();
			String line;
			while ((line = reader.readLine()) != null) lines.add(line);
			// True only when every record is well-formed, an end-of-file record was seen and at
			// least one section exists.
			mValid = parse(lines);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			mValid = false;
		}
		finally
		{
			if (reader != null)
			{
				try { reader.close(); } catch (IOException e) { e.printStackTrace(); }
			}
		}
		// parse may have added sections before reaching a bad line, so both lists are cleared to
		// avoid exposing a partial image.
		if (!mValid)
		{
			mSectionAddress.clear();
			mSectionContent.clear();
		}
	}

	private boolean parse(List<String> lines)
	{
		int baseAddress = 0;
		// Marks where the current section ends. The isEmpty check below, not this initial value,
		// is what guarantees the first data record opens a section.
		int nextAddress = -1;
		boolean eof = false;
		
		for (String raw : lines)
		{
			String line = raw.trim();
			if (line.length() == 0) continue;
			// A record needs ':' plus at least 10 hex digits (count, two address bytes, type and
			// checksum) and an even number of digits, hence an odd total length.
			if (line.charAt(0) != ':' || line.length() < 11 || (line.length() % 2) != 1) return false;
			byte[] rec = XHex.toBytes(line.substring(1));
			if (rec == null) return false;
			int count = rec[0] & 0xFF;
			// count data bytes plus 5 bytes of header and checksum must account for the whole
			// record.
			if (rec.length != count + 5) return false;
			int sum = 0;
			for (byte b : rec) sum += (b & 0xFF);
			// All bytes including the checksum must sum to 0 modulo 256; for example, 01 00 00 00
			// 41 BE sums to 0x100.
			if ((sum & 0xFF) != 0) return false;
			int offset = ((rec[1] & 0xFF) << 8) | (rec[2] & 0xFF);
			int type = rec[3] & 0xFF;
			
			if (type == 0x00)
			{
				int address = baseAddress + offset;
				// A new section starts whenever a record does not continue exactly where the
				// previous one ended. For example, 16 bytes at 0x0000 set nextAddress to 0x0010; a
				// record at 0x0010 then extends that section, while one at 0x0100 opens another.
				// Data that stays contiguous across a type 02 or 04 change still joins one
				// section.
				if (address != nextAddress || mSectionContent.isEmpty())
				{
					mSectionAddress.add(address);
					mSectionContent.add(new StringBuilder());
				}
				StringBuilder sb = mSectionContent.get(mSectionContent.size() - 1);
				// Data hex starts at character 9, after ':' and the 8 digits of count, address and
				// type.
				sb.append(line.substring(9, 9 + count * 2).toUpperCase());
				nextAddress = address + count;
			}
			else if (type == 0x01)
			{
				eof = true;
				// Lines after the end-of-file record are ignored.
				break;
			}
			else if (type == 0x02)
			{
				if (count != 2) return false;
				// Segment address: the value times 16, so 1000 gives 0x10000.
				baseAddress = (((rec[4] & 0xFF) << 8) | (rec[5] & 0xFF)) << 4;
			}
			else if (type == 0x04)
			{
				if (count != 2) return false;
				// Upper 16 address bits, so 0800 gives 0x08000000. Values from 8000 upward make
				// baseAddress a negative int, which ConvertHexToBin undoes by masking.
				baseAddress = (((rec[4] & 0xFF) << 8) | (rec[5] & 0xFF)) << 16;
			}
			// 03/05 start address records carry no data
		}
		
		return eof && !mSectionAddress.isEmpty();
	}

	public int getSectionNum()
	{
		return mSectionAddress.size();
	}

	public int[] getSectionAddressList()
	{
		// Each call returns a new array; addresses at or above 0x80000000 appear as negative ints.
		int[] list = new int[mSectionAddress.size()];
		for (int i = 0; i < list.length; i++) list[i] = mSectionAddress.get(i);
		return list;
	}

	public String[] getSectionContentList()
	{
		String[] list = new String[mSectionContent.size()];
		for (int i = 0; i < list.length; i++) list[i] = mSectionContent.get(i).toString();
		return list;
	}

	/**
	 * 从最低段地址到最高数据地址的连续镜像，段间空隙填 0xFF；无数据时返回 null。
	 */
	public byte[] ConvertHexToBin()
	{
		if (mSectionAddress.isEmpty()) return null;
		
		long low = Long.MAX_VALUE;
		long high = Long.MIN_VALUE;
		for (int i = 0; i < mSectionAddress.size(); i++)
		{
			// Masking reads the int address as unsigned, so high flash addresses sort above low
			// ones.
			long start = mSectionAddress.get(i) & 0xFFFFFFFFL;
			// Two hex digits per byte, so end points one past the section's last byte.
			long end = start + mSectionContent.get(i).length() / 2;
			if (start < low) low = start;
			if (end > high) high = end;
		}
		// A span too large for an array length returns null rather than overflowing the cast.
		if (high - low > Integer.MAX_VALUE) return null;
		
		byte[] bin = new byte[(int) (high - low)];
		// Gaps stay 0xFF. For example, 4 bytes at 0x100 and 2 bytes at 0x108 give a 10-byte image
		// whose bytes 4..7 are 0xFF.
		for (int i = 0; i < bin.length; i++) bin[i] = (byte) 0xFF;
		for (int i = 0; i < mSectionAddress.size(); i++)
		{
			long start = mSectionAddress.get(i) & 0xFFFFFFFFL;
			byte[] data = XHex.toBytes(mSectionContent.get(i).toString());
			if (data == null) continue;
			// Sections are copied in file order, so where two overlap, the later one wins.
			System.arraycopy(data, 0, bin, (int) (start - low), data.length);
		}
		
		return bin;
	}

	private static class XHex
	{
		static byte[] toBytes(String hex)
		{
			// Returns null for an odd length or any non-hex digit; both letter cases are accepted.
			if ((hex.length() % 2) != 0) return null;
			byte[] out = new byte[hex.length() / 2];
			for (int i = 0; i < out.length; i++)
			{
				int hi = Character.digit(hex.charAt(i * 2), 16);
				int lo = Character.digit(hex.charAt(i * 2 + 1), 16);
				if (hi < 0 || lo < 0) return null;
				out[i] = (byte) ((hi << 4) | lo);
			}
			return out;
		}
	}
}
