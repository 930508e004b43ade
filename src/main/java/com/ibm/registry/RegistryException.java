package com.ibm.registry;

/**
 * The exception thrown for a general failure in the <code>Registry</code>.
 * It can wrap a <i>detail</i> exception that caused it.
 */
public class RegistryException extends Exception 
  {
  /**
   * The <code>Exception</code> that caused this exception; the "detail"
   * exception; this may be null.
   */
   private Exception theException;  

  /**
   * Creates a <code>RegistryException</code> with the specified detail 
   * message string.
   *
   * @param s    A <code>String</code> that contains the detail message. 
   */
  protected RegistryException(String s) {
    super(s);
    }


  /**
   *
   * Creates a <code>RegistryException</code> with the specified <i>detail</i> 
   * exception.
   * The message of the <i>detail</i> exception will be used.
   *
   * @param exception   The <i>detail</i> exception.
   *
   * @see #getException getException
   */
  protected RegistryException(Exception exception) {
    super(exception.getMessage());
    theException= exception;
    }


  /**
   *
   * Returns the <i>detail</i> exception, or <b>this</b> if none.
   */
  public Exception getException() {
    return theException == null? this: theException;
    }



  /**
   * Prints this <code>RegistryException</code>'s stack trace to 
   * <code>System.err</code>. 
   * If this <code>RegistryException</code> has a <i>detail</i> exception, print 
   * its stack trace instead. 
   *
   * @see Throwable#printStackTrace() Throwable.printStackTrace()
   */
  public void printStackTrace() {
    printStackTrace(System.err);
    }


  /**
   * 
   * Prints this <code>RegistryException</code>'s stack trace to the specified 
   * stream.
   * If this <code>RegistryException</code> has a <i>detail</i> exception, print 
   * its stack trace instead. 
   * 
   * @param s   The <code>java.io.PrintStream</code> object. 
   */
  public void printStackTrace(java.io.PrintStream s) {
    synchronized (s) {
      if (theException != null) {
        s.print(getClass().getName()+": "); //$NON-NLS-1$
        theException.printStackTrace(s);
        }
      else {
        super.printStackTrace(s);
        }
      }
    }


  /**
   * Prints this <code>RegistryException</code>'s stack trace to the specified 
   * stream.
   * If this <code>RegistryException</code> has a <i>detail</i> exception, print 
   * its stack trace instead. 
   *
   * @param w   The <code>java.io.PrintWriter</code> object. 
   */
  public void printStackTrace(java.io.PrintWriter w) {
    synchronized (w) {
      if (theException != null) {
        w.print(getClass().getName()+": "); //$NON-NLS-1$
        theException.printStackTrace(w);
        }
      else {
        super.printStackTrace(w);
        }
      }
    }


  /**
   * Returns a short description of this <code>RegistryException</code>. If this 
   * <code>RegistryException</code> has a <i>detail</i> exception, return its 
   * description prefixed with the name of this class.
   */
  public String toString() {
    if (getException().getClass().equals(getClass())) {
      return super.toString();
      }
    return getClass().getName()+": "+getException(); //$NON-NLS-1$
    }
  }
