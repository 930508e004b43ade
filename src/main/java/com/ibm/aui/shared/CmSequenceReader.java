package com.ibm.aui.shared;

import java.io.IOException;
import java.io.Reader;
import java.util.Enumeration;
import java.util.Vector;

/** A class for concatenating a sequence of readers.
 */

class CmSequenceReader extends Reader {

//----------------------------------------------------------------------------

  Enumeration		m_readers;
  Reader		m_current;
  boolean		m_open = true;

//----------------------------------------------------------------------------

/** Contructor for when the streams are in an Enumeration.
*/

  public CmSequenceReader(Enumeration i)
    {
    m_readers = i;
    try
      { nextReader(); }
    catch (IOException ignore) // Cannot be thrown.
      {}
    }

//----------------------------------------------------------------------------

  public CmSequenceReader (Reader first, Reader second)
    {
    // Not the most efficient implementation in the world.
    // We could store the two streams into separate
    // variables, or even copy the streams from the
    // enumeration as we use up the earlier ones.
    Vector v = new Vector(2);
    v.addElement(first);
    v.addElement(second);
    m_readers = v.elements();
    try
      { nextReader(); }
    catch (IOException ignore) // Cannot be thrown.
      {}
    }

//----------------------------------------------------------------------------

  public int read (char[] cbuf, int off, int len)
      throws IOException
    {
    if (!m_open)
      throw new IOException();

    for (;;)
      {
      // A null current reader means every reader has been used up, which ends the stream.
      if (m_current == null)
        return -1;

      if (cbuf == null)
        throw new NullPointerException("cbuf");

      if (off < 0 || off > cbuf.length || len < 0 ||
          off + len > cbuf.length || off + len < 0)
        throw new IndexOutOfBoundsException();
      else if (len == 0)
        return 0;

      int n = m_current.read(cbuf, off, len);
      // A reader at its end, or one returning 0, is closed and the loop moves to the next.
      if (n <= 0)
        {
        nextReader();
        continue;
        }
      else if (n < len)
        {
        // Runs at most once. One recursive read fills the rest of the buffer from the following
        // readers. For example, with len 10 and 4 chars read, it asks for 6 at off + 4.
        for (;;)
          {
          // Fill the rest of the buffer; read() moves on to the next
          // stream once this one is at its end.

          int n2 = read(cbuf, off + n, len - n);
          if (n2 == -1)
            break;	// That's it. No more reads.
          n += n2;
          break;
          }
        }
      return n;
      }
    }

//----------------------------------------------------------------------------

  public boolean ready ()
      throws IOException
    {
    if (!m_open)
      throw new IOException();
    // Reader's default ready() always answers false, so callers must rely on read().
    return super.ready();
    }

//----------------------------------------------------------------------------

  public void close ()
      throws IOException
    {
    // Closes the current reader and every unread one. Any read after this throws IOException.
    do
      { nextReader(); }
      while (m_current != null);
    m_open = false;
    }

//----------------------------------------------------------------------------

/** Move to the next inputstream.
*/

  private final void nextReader ()
      throws IOException
    {
    if (m_current != null)
      m_current.close();

    if (m_readers.hasMoreElements())
      {
      m_current = (Reader)m_readers.nextElement();
      // A null entry in the enumeration is rejected.
      if (m_current == null)
        throw new NullPointerException();
      }
    else // No more readers in enumeration.
      m_current = null;
    }
  }
