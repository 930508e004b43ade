package com.ibm.aui.shared;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Exception Class that allows wrapping of another Exception for nesting.
 */
public class CmException extends Exception
{
  Exception  m_exception;

  /**
   * Creates an instance of CmException.
   */
  public CmException()
  {
    super();
  }

  /**
   * Creates an instance of CmException with a specific String message.
   */
  public CmException(String message)
  {
    super(message);
  }

  /**
   * Creates an instance of CmException with a specific Exception.
   */
  public CmException(Exception e)
  {
    super();

    m_exception  = e;
  }

  /**
   * Returns the nested Exception of this Exception.
   */
  public Exception getException()
  { return (m_exception); }

  public void printStackTrace()
  { printStackTrace(System.err); }

  public void printStackTrace(PrintStream  putEm)
  {
    synchronized (putEm)
    {
      if (m_exception != null)
      {
        putEm.print(getClass().getName() + ": ");
        m_exception.printStackTrace(putEm);
      }
      else
        super.printStackTrace(putEm);
    }
  }

  public void printStackTrace(PrintWriter  putEm)
  {
    synchronized (putEm)
    {
      if (m_exception != null)
      {
        putEm.print(getClass().getName() + ": ");
        m_exception.printStackTrace(putEm);
      }
      else
        super.printStackTrace(putEm);
    }
  }

  public String toString()
  {
    String rs;

    if (m_exception == null)
      rs = super.toString();
    else
      rs = super.toString() + "[" + getException() + "]";

    return (rs);
  }


} // class CmException
