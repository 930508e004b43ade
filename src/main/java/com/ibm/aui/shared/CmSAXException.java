package com.ibm.aui.shared;

import org.xml.sax.SAXException;

/** A state exception thrown by the Cm packages SAX methods.
 */

public
class CmSAXException extends SAXException {

  //-------- Class attributes

  private static String getCopyright() {return "(C)Copyright Example Corp. 2000, 2001"; }
  private Exception	theException;

//----------------------------------------------------------------------------

/** Create a new CmSAXException.
 *
 * @param message The error or warning message.
 */
  public CmSAXException (String message)
    { super(message); }

//----------------------------------------------------------------------------

/** Create a new CmSAXException wrapping an existing exception.
 *
 * <p>The existing exception will be embedded in the new
 * one, and its message will become the default message for
 * the CmSAXException.</p>
 *
 * @param e The exception to be wrapped in a CmSAXException.
 */
  public CmSAXException (Exception e)
    {
    super(e.getMessage());
    theException = e;
    }

//----------------------------------------------------------------------------

/** Create a new CmSAXException from an existing exception.
 *
 * <p>The existing exception will be embedded in the new
 * one, but the new exception will have its own message.</p>
 *
 * @param string The detail message.
 * @param e The exception to be wrapped in a CmSAXException.
 */
  public CmSAXException (String string, Exception e)
    {
    super(string);
    theException = e;
    }

//----------------------------------------------------------------------------

/** Return the embedded exception, if any.
 *
 * @return The embedded exception, or this exception if there is none.
 */
  public Exception getException ()
    { return (theException != null) ? theException : this; }

//----------------------------------------------------------------------------

/** Output the stack trace.
 *
 * @see java.lang.Throwable#printStackTrace()
 */
  public void printStackTrace ()
    { this.printStackTrace(System.err); }

//----------------------------------------------------------------------------

/** Output the stack trace.
 *
 * @see java.lang.Throwable#printStackTrace()
 */
  public void printStackTrace (java.io.PrintStream s)
    {
    synchronized (s)
      {
      if (theException != null)
        {
        // we have an embedded exception, so print its stack trace
        // instead of our own.

        s.print(getClass().getName() + ": ");
        theException.printStackTrace(s);
        }
      else
        super.printStackTrace(s);
      }
    }

//----------------------------------------------------------------------------

/** Output the stack trace.
 *
 * @see java.lang.Throwable#printStackTrace()
 */
  public void printStackTrace (java.io.PrintWriter s)
    {
    synchronized (s)
      {
      if (theException != null)
        {
        // we have an embedded exception, so print its stack trace
        // instead of our own.

        s.print(getClass().getName() + ": ");
        theException.printStackTrace(s);
        }
      else
        super.printStackTrace(s);
      }
    }

//----------------------------------------------------------------------------

/** Create a string representation of the exception.
 * If an exception is embedded, its description is appended to our class name.
 */

  public String toString ()
    {
    Exception e = getException();
    if (e.getClass().equals(getClass()))
      return super.toString();

    return getClass().getName() + ": " + getException();
    }
  }
