/*
 * Wraps a raw 4-byte flag. serialize copies it out unchanged, and deserialize reads it at a given
 * offset of a DataInputStream, then returns the stream to where it started.
 */
package com.beldevo.server.dvr3;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DVR3PackFlag 
{
	byte[]             flag = new byte[4];
	DVR3PackFlag()
	{
		
	}
	public static int GetStructSize() {
		
		return 4;
	}

	public byte[] serialize() throws IOException
	{
		// generate output stream
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		DataOutputStream dos = new DataOutputStream(baos);

        dos.write(this.flag);
			
		// Closing a ByteArrayOutputStream has no effect, so toByteArray below still returns the 4
		// written bytes.
		baos.close();
		dos.close();

		return baos.toByteArray();
		
	}

	public static DVR3PackFlag deserialize(DataInputStream dis, int iReadBefore) throws IOException
	{
		DVR3PackFlag daHead = new DVR3PackFlag();
		// The read limit is every remaining byte, so the reset below stays valid after the skip
		// and the 4-byte read, as long as iReadBefore + 4 fits in what is available.
		dis.mark(dis.available());
		
	
		dis.skip(iReadBefore);
		dis.read(daHead.flag, 0, 4);
		
		// This moves the stream back to the mark. For example, with iReadBefore 8, bytes 8 to 11
		// are copied into flag while the caller's read position ends where it began.
		dis.reset();
		
		return daHead;
	}

}
