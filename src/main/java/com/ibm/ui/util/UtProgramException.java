/*
 * Unchecked exception that either carries a message or wraps another exception, so the cause can
 * pass through methods with no throws clause. Printing and toString report the wrapped exception
 * under this class's name.
 */
package com.ibm.ui.util;

import java.io.PrintStream;
import java.io.PrintWriter;

public class UtProgramException extends RuntimeException
{
    private Exception theException;

    public UtProgramException(String s)
    {
        super(s);
    }

    public UtProgramException(Exception ex)
    {
        // The message is taken from the wrapped exception, so a null argument throws
        // NullPointerException here.
        super(ex.getMessage());
        theException = ex;
    }

    public Exception getException()
    {
        return (theException != null) ? theException : this;
    }


    public void printStackTrace()
    {
        printStackTrace(System.err);
    }

    public void printStackTrace(PrintStream ps)
    {
        // Locking the stream keeps the class-name prefix and the wrapped trace together when other
        // threads print to it.
        synchronized (ps)
        {
            if (theException != null)
            {
                ps.print(getClass().getName()+": ");
                theException.printStackTrace(ps);
            }
            else
            {
                super.printStackTrace(ps);
            }
        }
    }

    public void printStackTrace(PrintWriter pw)
    {
        synchronized (pw)
        {
            if (theException != null)
            {
                pw.print(getClass().getName()+": ");
                theException.printStackTrace(pw);
            }
            else
            {
                super.printStackTrace(pw);
            }
        }

    }

    public String toString()
    {
            // With nothing wrapped, getException returns this, so the default form is used.
            // Wrapping an IOException gives this class's name, a colon, then the IOException's own
            // text.
            if (getException().getClass().equals(getClass()))
            {
                return super.toString();
            }
            return getClass().getName() + ": " + getException();
    }

}
