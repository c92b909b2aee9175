package com.lannovio.bluetooth.manage;

/**
 * Fixed 2048-byte circular byte queue with one write position and one read position, plus a saved
 * read state for peeking. keepReadPoint marks the current read position and size, and
 * restoreReadPoint returns to them, so a partly parsed message can be read again once more bytes
 * arrive.
 */
public class RingBuf
{
	private int max = 2048;
	private byte[] buffer = new byte[max];
	private int size = 0;
	private int writePointer = 0;
	private int readPointer = 0;
	private int keepReadPointer = 0;
	private int keepSize = 0;

	public void initRing()
	{
		this.size = 0;
		this.writePointer = 0;
		this.readPointer = 0;
		this.keepReadPointer = 0;
		this.keepSize = 0;
	}
	
	/**
	 * Appends length bytes from data at offset, wrapping at the end of the array; length must not
	 * exceed 2048. A write larger than the free space overwrites unread bytes without moving the
	 * read pointer, and size and keepSize are capped at 2048.
	 */
	public void ringWrite(byte[] data,int offset,int length)
	{
		if(data == null || length == 0)
			return;
		
		if (this.writePointer + length >= this.max)
		{
			int tail = this.max - this.writePointer;
			System.arraycopy(data, offset, this.buffer, this.writePointer, tail);
			System.arraycopy(data, offset + tail, this.buffer, 0, length - tail);
			
			this.writePointer = (length - tail);
		}
		else
		{
			System.arraycopy(data, offset, this.buffer, this.writePointer, length);
			this.writePointer += length;
		}
		
		this.size += length;
		
		if (this.size > this.max)
		{
			this.size = this.max;
		}
		
		// keepSize grows with each write, so a later restoreReadPoint also counts bytes written
		// after the mark.
		this.keepSize += length;
		
		if (this.keepSize > this.max)
		{
			this.keepSize = this.max;
		}
	}
	
	public int ringSize()
	{
		return this.size;
	}
	
	/**
	 * Copies up to length bytes, fewer if fewer are held, advances the read pointer and returns
	 * the count copied.
	 */
	public int ringRead(byte[] output,int offset, int length)
	{
		if(output == null || length == 0)
			return 0;
		
		if (length > this.size)
		{
			length = this.size;
		}
		
		// E.g. readPointer 2040 and length 20 copy 8 bytes from the end of the array and 12 from
		// its start, leaving readPointer at 12.
		if (this.readPointer + length >= this.max)
		{
			int tail = this.max - this.readPointer;
			System.arraycopy(this.buffer, this.readPointer, output, offset, tail);
			System.arraycopy(this.buffer, 0, output, offset + tail, length - tail);
			this.readPointer = (length - tail);
		}
		else
		{
			System.arraycopy(this.buffer, this.readPointer, output, offset, length);
			this.readPointer += length;
		}
		
		this.size -= length;
		
		return length;
	}
	
	public void keepReadPoint()
	{
		this.keepReadPointer = this.readPointer;
		this.keepSize = this.size;
	}
	
	public void restoreReadPoint()
	{
		this.readPointer = this.keepReadPointer;
		this.size = this.keepSize;
	}
}
