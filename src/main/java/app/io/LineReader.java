package app.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/*-
 * The [LineReader] class is a utility class that performs the task of reading lines from a given input stream.
 * It provides a customized way of reading data from the input stream by calling the [readLine] method.
 * 
 * The constructor of [LineReader] accepts an input stream and the supported character set which are required
 * to create an instance of the class. This class also maintains internal state that keeps track of the buffer's
 * position, buffer's length, and the buffer itself.
 * 
 * The [readLine] method is responsible for reading the next line from the input stream and returning the data as a string.
 * It performs several checks such as validating the state of the internal buffer and checking if the end of file has been reached.
 * It also takes care of special character handling by checking for the newline character in the internal byte buffer.
 * 
 * The method iterates over the internal byte buffer until it finds the newline character, reads data up to the specified index,
 * and returns the string representation of the collected data. In case the newline character is not found in the current buffer,
 * the method reads more data from the input stream and repeats the search for the newline character in the new buffer.
 * 
 * Finally, the [close] method is used to close the input stream and release the buffer.
 */
public final class LineReader implements Closeable
{
	/**
	 * Always IoUtil.CHARSET; the constructor rejects every other charset.
	 */
	public final Charset charset;

	public byte[] buffer;

	/**
	 * Invariant: buffer[readPos, readEnd) holds bytes read but not yet returned; readPos >=
	 * readEnd means the buffer must be refilled.
	 */
	public int readEnd;

	public int readPos;

	public final InputStream stream;

	/**
	 * Lines longer than the buffer continue in the ByteArrayOutputStream path below.
	 */
	private static final int BUFFER_SIZE = 8192;

	public LineReader(final FileInputStream inputStream, final Charset charset)
	{
		super();
		if (charset == null)
		{
			throw new NullPointerException();
		}

		// An equal charset object is required; any other charset, even a compatible one, gets
		// IllegalArgumentException.
		if (!charset.equals(IoUtil.CHARSET))
		{
			throw new IllegalArgumentException("Unsupported encoding");
		}

		stream = inputStream;
		this.charset = charset;
		buffer = new byte[BUFFER_SIZE];
	}

	public final String readLine() throws IOException
    {
	    /* Throws exception if one of the following conditions are met:
	     * (1) stream or buffer is closed.
	     * (2) the end of the stream is reached before a newline.
	     */
		synchronized (stream)
		{
			if (buffer == null)
			{
				throw new IOException("LineReader is closed");
			}

			if (readPos >= readEnd)
			{
				final int limit = buffer.length;
				final int bytesRead = stream.read(buffer, 0, limit);

				if (bytesRead == -1)
				{
					throw new EOFException();
				}

				readPos = 0;
				readEnd = bytesRead;
			}

			/* This section of code performs a search for the newline (`\n`)
			 * character within a buffer of bytes.
			 */
			for (int i = readPos; i != readEnd; ++i)
			{
				if (buffer[i] == (byte) 10)
				{
					int end;
					// The i != readPos guard keeps a '\r' before readPos, which belongs to the
					// previous line, from being stripped. Example: "ab\r\n" at readPos 0 has '\n'
					// at 3, so end is 2, the line is "ab" and readPos becomes 4.
					if (i != readPos && buffer[i - 1] == (byte) 13) {

						// line ends on `\r\n`, we dont count `\r` for it
						end = i - 1;
					}
					else {
						// line ends only on `\n`
						end = i;
					}
					String str = new String(buffer, readPos, end - readPos, charset.name());
					// Skips past the '\n', so the next call starts on the following line.
					readPos = i + 1;

					return str;
				}

			}


			/* This creates a new `ByteArrayOutputStream` with an initial size of
			 * `readEnd - readPos + 80`, using an anonymous inner class that overrides the `toString()`
			 * method of the `ByteArrayOutputStream` class.
			 *
			 * The `toString()` override decodes the collected bytes with the reader's charset
			 * and drops a trailing carriage return.
			 */
			final ByteArrayOutputStream outputStream = new ByteArrayOutputStream(readEnd - readPos + 80) {
				@Override
				public final String toString() {
					int length;
					// Covers a "\r\n" split across a refill: the '\r' ends one buffer and the '\n'
					// starts the next.
					if (count > 0 && buf[count - 1] == (byte) 13) {
						length = count - 1;
					} else {
						length = count;
					}
					try {
						return new String(buf, 0, length, LineReader.this.charset.name());
					} catch (UnsupportedEncodingException e) {
						throw new AssertionError(e);
					}
				}
			};

			do {
				outputStream.write(buffer, readPos, readEnd - readPos);
				// If the read below throws, readPos >= readEnd holds, so the next call refills
				// instead of returning bytes already copied.
				readEnd = -1;
				final int byteReaded = stream.read(buffer, 0, buffer.length);
				if (byteReaded == -1) {
					throw new EOFException();
				}

				readPos = 0;
				readEnd = byteReaded;

				// The buffer was refilled from index 0, so the search starts there.
				int i = 0;

				while (i != readEnd) {
					if (buffer[i] == (byte) 10) {

						// line ends on `\n`
						if (i != readPos) outputStream.write(buffer, readPos, i - readPos);
						readPos = i + 1;

						return outputStream.toString();
					}

					i++;
				}
			} while (true);
		}
	}

	@Override
	public final void close() throws IOException
	{
		synchronized (stream)
		{
			// A second close does nothing; after close, readLine throws IOException.
			if (buffer != null)
			{
				buffer = null;
				stream.close();
			}
		}
	}
}
