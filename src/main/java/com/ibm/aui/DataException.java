package com.ibm.aui;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Signals a problem with data objects 
 */
public class DataException extends Exception {

  private Throwable fThrown;

  /**
   * Constructs a DataException exception with the specified detailed throwable and message.
   * @param t The Throwable cause for this exception.
   * @param msg The detailed message for this exception.
   */
  public DataException(Throwable t, String msg) {
    super(msg);
    fThrown = t;
  }

  /**
   * Constructs a DataException exception with the specified detailed throwable exception.
   * @param t The Throwable cause for this exception.
   */
  public DataException(Throwable t) {
    this(t, (String)null);
  }

  /**
   * Constructs a DataException exception with the specified detailed message.
   * @param msg The detailed message for this exception.
   */
  public DataException(String msg) {
    this((Throwable)null, msg);
  }

  /**
   * Constructs an DataException object with no throwable and no detailed message.
   */
  public DataException() {
    this((Throwable)null, null);
  }

  /**
   * Returns the throwable cause of this DataException.
   * @return Thrown if any, or null.
   */
  public Throwable getException() {
    return fThrown;
  }

  /**
   * Outputs the error message to System.err. If a throwable exception was specified,
   * that is output as well.
   */
  public void printStackTrace() {
    printStackTrace(System.err);
  }

  /**
   * Outputs the error message to the specified PrintStream.
   * @param ps The PrintStream to receive the output.
   */
  public void printStackTrace(PrintStream ps) {
    synchronized(ps) {
      if (fThrown != null) {
        // Preface the cause's trace with this exception's description
        ps.print(this+": ");
        fThrown.printStackTrace(ps);
      } else {
        super.printStackTrace(ps);
      }
    }
  }

  /**
   * Outputs the error message to the specified PrintWriter.
   * @param pw The PrintWriter to receive the output.
   */
  public void printStackTrace(PrintWriter pw) {
    synchronized(pw) {
      if (fThrown != null) {
        pw.print(this+": ");
        fThrown.printStackTrace(pw);
      } else {
        super.printStackTrace(pw);
      }
    }
  }

  /**
   * Returns a short description of this Throwable object.
   * If a throwable cause was specified, it is appended in brackets.
   * @return A short description of the Throwable object.
   */
  public String toString() {
    return fThrown == null ? super.toString() :
      super.toString() + "[" + getException() + "]";
  }


}
