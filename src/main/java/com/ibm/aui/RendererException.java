package com.ibm.aui;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Signals a problem with Renderer objects 
 */
public class RendererException extends Exception {

  private Throwable fThrown;

  /**
   * Constructs a RendererException exception with the specified detailed throwable and message.
   * @param t The Throwable cause for this exception.
   * @param msg The detailed message for this exception.
   */
  public RendererException(Throwable t, String msg) {
    super(msg);
    fThrown = t;
  }

  /**
   * Constructs a RendererException exception with the specified detailed message.
   * @param msg The detailed message for this exception.
   */
  public RendererException(String msg) {
    this((Throwable)null, msg);
  }

  /**
   * Returns the throwable cause of this RendererException.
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

}
