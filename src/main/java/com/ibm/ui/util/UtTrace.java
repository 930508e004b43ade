package com.ibm.ui.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Date;
import java.util.Hashtable;

/**
 * The UtTrace class contains the methods to handle all traces in 
 * Component Library.
 */
public class UtTrace
{
  /**
   * The name and path of the trace properties file.
   */
  private static final String TRACE_PROPERTIES_FILE_NAME = "trace.properties";

  /**
   * The property for enabling trace output.
   */
  private static final String TRACE_ON = "com.ibm.ui.util.trace.on";

  /**
   * The property for logging informational messages.
   */
  private static final String TRACE_INFORMATION = "com.ibm.ui.util.trace.information";
  
  /**
   * The property for logging diagnostic messages.
   */
  private static final String TRACE_DIAGNOSTIC = "com.ibm.ui.util.trace.diagnostic";
  
  /**
   * The property for logging warning messages.
   */
  private static final String TRACE_WARNING = "com.ibm.ui.util.trace.warning";
  
  /**
   * The property for logging error messages.
   */
  private static final String TRACE_ERROR = "com.ibm.ui.util.trace.error";
  
  /**
   * The property for logging thread information.
   */
  private static final String TRACE_THREAD = "com.ibm.ui.util.trace.thread";

  /**
   * The version banner printed when trace is turned on.
   */
  private static final String TOOLKIT_VERSION = "CSA Toolkit Version 1 Release 2\r\n(c) Copyright Acme Software 2001. All rights reserved.";

  /**
   * The full trace file name. 
   */
  private String m_logFileName = null;
  
   /**
   * The trace name.
   */
  private Object m_logName;

  /**
   * The trace output stream. 
   */
  private OutputStream m_outputStream = System.out;

  /**
   * The print writer for trace output.
   */
  private PrintWriter m_printWriter = new PrintWriter(System.out, true);

  /**
   * Flag for enabling trace output.
   */
  private static boolean m_traceOn;

  /**
   * Flag for logging informational messages.
   */
  private static boolean m_traceInformation;
  
  /**
   * Flag for logging diagnostic messages.
   */
  private static boolean m_traceDiagnostic;
  
  /**
   * Flag for logging warning messages.
   */
  private static boolean m_traceWarning;
  
  /**
   * Flag for logging error messages.
   */
  private static boolean m_traceError;
  
  /**
   * Flag for logging thread information.
   */
  private static boolean m_traceThread;
  
  private static Hashtable m_instances = new Hashtable();

  /**
   * Creates the default, unnamed trace. 
   */
   UtTrace()
   {
    this(null);
   }

  /**
   * Creates a trace with the given trace name. 
   */
   UtTrace(Object logName)
   {
    m_logName = logName;
   }

  /**
   * Returns the full log file name. 
   */
  public static String getLogFileName()
  {
    return getInstance().getLogFileName0();
  }

  /**
   * Returns the full log file name for the given trace name.
   */
  public static String getLogFileName(Object logName)
  {
    return getInstance(logName).getLogFileName0();
  }

  /**
   * Sets the log file name using the path and file name. 
   */
  public static void setLogFileName(String logFileName) throws IOException
  {
    getInstance().setLogFileName0(logFileName);
  }

  /**
   * Sets the file name for the given trace name using the path and file
   * name.
   */
  public static void setLogFileName(String logFileName, Object logName) throws IOException
  {
    getInstance(logName).setLogFileName0(logFileName);
  }

  /**
   * Sets the output stream. 
   */
  public static void setOutputStream(OutputStream outputStream) throws IOException
  {
    getInstance().setOutputStream0(outputStream);
  }

  /**
   * Sets the output stream for the given trace name.
   */
  public static void setOutputStream(OutputStream outputStream, Object logName) throws IOException
  {
    getInstance(logName).setOutputStream0(outputStream);
  }

  /**
   * Returns the output stream. 
   */
  public static OutputStream getOutputStream()
  {
    return getInstance().getOutputStream0();
  }

  /**
   * Returns the output stream for the given trace name.
   */
  public static OutputStream getOutputStream(Object logName)
  {
    return getInstance(logName).getOutputStream0();
  }

  /**
   * Returns the full file name. 
   */
  String getLogFileName0()
  {
    return m_logFileName;
  }

  /**
   * Sets the log file name using the path and file name. 
   */
  synchronized void setLogFileName0(String logFileName) throws IOException
  {
    // Open the new log file first, so that a failure leaves the old one in use.
    OutputStream newStream = (logFileName != null) ? new FileOutputStream(logFileName, new File(logFileName).exists()) : null;

    // Pending output is flushed to the old target before the switch.
    if (m_printWriter != null)
    {
      m_printWriter.flush();
    }

    // Only a writer over a file opened here is closed. System.out and caller-supplied streams are
    // left open.
    if (m_logFileName != null)
    {
      m_printWriter.close();
    }

    m_logFileName = logFileName;

    // A null file name sends output back to the console.
    if (m_logFileName != null)
    {
      // The log file, opened above in the append mode if it exists.
      // Otherwise, a new file was created.
      m_outputStream = newStream;
      // Autoflush makes each println reach the file immediately.
      m_printWriter = new PrintWriter(m_outputStream, true);
    }
    else
    {
      // Send trace to the console.
      m_outputStream = System.out;
      m_printWriter = new PrintWriter(System.out, true);
    }
  }

  /**
   * Returns the output stream. 
   */
  OutputStream getOutputStream0()
  {
    return m_outputStream;
  }

  /**
   * Sets the output stream. 
   */
  synchronized void setOutputStream0(OutputStream outputStream) throws IOException
  {
    m_printWriter.flush();

    // A stream passed in by the caller is never closed here, because the file name is cleared
    // below.
    if (m_logFileName != null)
    {
      m_printWriter.close();
    }

    // Clearing the name records that the new stream belongs to the caller. A later switch will
    // then flush it but not close it.
    m_logFileName = null;

    if (outputStream != null)
    {
      m_outputStream = outputStream;
      m_printWriter = new PrintWriter(m_outputStream, true);
    }
    else
    {
      // Send trace to the console.
      m_outputStream = System.out;
      m_printWriter = new PrintWriter(System.out, true);
    }
  }

  /**
   * Returns the trace status. 
   */
  public static boolean isTraceOn()
  {
    return m_traceOn;
  }

  /**
   * Sets the trace status. 
   */
  public static void setTraceOn(boolean traceOn)
  {
    m_traceOn = traceOn;

    // The banner always goes to System.out, whatever stream is configured, and it repeats on every
    // call with true.
    if (m_traceOn == true)
    {
      System.out.println(TOOLKIT_VERSION);
    }
  }

  /**
   * Returns the status for logging informational messages.
   */
  public static boolean isInformationTraceEnabled()
  {
    // Each level is also gated by the master switch. Thread inclusion at isThreadInfoIncluded is
    // not.
    return isTraceOn() && m_traceInformation;
  }

  /**
   * Sets the status for logging informational messages.
   */
  public static void setInformationTraceEnabled(boolean flag)
  {
    m_traceInformation = flag;
  }

  /**
   * Returns the status for logging diagnostic messages.
   */
  public static boolean isDiagnosticTraceEnabled()
  {
    return isTraceOn() && m_traceDiagnostic;
  }

  /**
   * Sets the status for logging diagnostic messages.
   */
  public static void setDiagnosticTraceEnabled(boolean flag)
  {
    m_traceDiagnostic = flag;
  }

  /**
   * Returns the status for logging warning messages.
   */
  public static boolean isWarningTraceEnabled()
  {
    return isTraceOn() && m_traceWarning;
  }

  /**
   * Sets the status for logging warning messages.
   */
  public static void setWarningTraceEnabled(boolean flag)
  {
    m_traceWarning = flag;
  }

  /**
   * Returns the status for logging error messages.
   */
  public static boolean isErrorTraceEnabled()
  {
    return isTraceOn() && m_traceError;
  }

  /**
   * Sets the status for logging error messages.
   */
  public static void setErrorTraceEnabled(boolean flag)
  {
    m_traceError = flag;
  }

  /**
   * Returns the thread information inclusion status.
   */
  public static boolean isThreadInfoIncluded()
  {
    return m_traceThread;
  }

  /**
   * Sets the thread information inclusion status.
   */
  public static void setThreadInfoIncluded(boolean flag)
  {
    m_traceThread = flag;
  }

  /**
   * Logs information data.
   */
  public static void logInformation(String text)
  {
    getInstance().logInformation0(text);
  }

  /**
   * Logs information data for the given trace name.
   */
  public static void logInformation(String text, Object logName)
  {
    UtTrace from = getInstance();
    UtTrace to = getInstance(logName);

    // If the unnamed and named traces write to different streams, the entry goes to both. If they
    // share one, it is written once through the named trace, so the name prefix appears. Both
    // start on System.out, so by default the entry is written once.
    if (!UtTrace.getOutputStream().equals(getOutputStream(logName)))
    {
      from.logInformation0(text);
    }

    to.logInformation0(text);
  }

  /**
   * Logs diagnostic data.
   */
  public static void logDiagnostic(String text)
  {
    getInstance().logDiagnostic0(text);
  }

  /**
   * Logs diagnostic data for the given trace name.
   */
  public static void logDiagnostic(String text, Object logName)
  {
    UtTrace from = getInstance();
    UtTrace to = getInstance(logName);

    if (!UtTrace.getOutputStream().equals(getOutputStream(logName)))
    {
      from.logDiagnostic0(text);
    }

    to.logDiagnostic0(text);
  }

  /**
   * Logs warning data.
   */
  public static void logWarning(String text)
  {
    getInstance().logWarning0(text, null);
  }

  /**
   * Logs warning data.
   */
  public static void logWarning(Throwable throwable)
  {
    getInstance().logWarning0(null, throwable);
  }

  /**
   * Logs warning data.
   */
  public static void logWarning(String text, Throwable throwable)
  {
    getInstance().logWarning0(text, throwable);
  }

  /**
   * Logs warning data for the given trace name.
   */
  public static void logWarning(String text, Object logName)
  {
    UtTrace from = getInstance();
    UtTrace to = getInstance(logName);

    if (!UtTrace.getOutputStream().equals(getOutputStream(logName)))
    {
      from.logWarning0(text, null);
    }

    to.logWarning0(text, null);
  }

  /**
   * Logs warning data for the given trace name.
   */
  public static void logWarning(Throwable throwable, Object logName)
  {
    UtTrace from = getInstance();
    UtTrace to = getInstance(logName);

    if (!UtTrace.getOutputStream().equals(getOutputStream(logName)))
    {
      from.logWarning0(null, throwable);
    }

    to.logWarning0(null, throwable);
  }

  /**
   * Logs warning data for the given trace name.
   */
  public static void logWarning(String text, Throwable throwable, Object logName)
  {
    UtTrace from = getInstance();
    UtTrace to = getInstance(logName);

    if (!UtTrace.getOutputStream().equals(getOutputStream(logName)))
    {
      from.logWarning0(text, throwable);
    }

    to.logWarning0(text, throwable);
  }

  /**
   * Logs error data.
   */
  public static void logError(String text)
  {
    getInstance().logError0(text, null);
  }

  /**
   * Logs error data.
   */
  public static void logError(Throwable throwable)
  {
    getInstance().logError0(null, throwable);
  }

  /**
   * Logs error data.
   */
  public static void logError(String text, Throwable throwable)
  {
    getInstance().logError0(text, throwable);
  }

  /**
   * Logs error data for the given trace name.
   */
  public static void logError(String text, Object logName)
  {
    // A throwable is attached so that the stack trace of the caller is logged.
    Throwable throwable = new Throwable(UtTrace.class.getName());
    UtTrace from = getInstance();
    UtTrace to = getInstance(logName);

    if (!UtTrace.getOutputStream().equals(getOutputStream(logName)))
    {
      from.logError0(text, throwable);
    }

    to.logError0(text, throwable);
  }

  /**
   * Logs error data for the given trace name.
   */
  public static void logError(Throwable throwable, Object logName)
  {
    UtTrace from = getInstance();
    UtTrace to = getInstance(logName);

    if (!UtTrace.getOutputStream().equals(getOutputStream(logName)))
    {
      from.logError0(null, throwable);
    }

    to.logError0(null, throwable);
  }

  /**
   * Logs error data for the given trace name.
   */
  public static void logError(String text, Throwable throwable, Object logName)
  {
    UtTrace from = getInstance();
    UtTrace to = getInstance(logName);

    if (!UtTrace.getOutputStream().equals(getOutputStream(logName)))
    {
      from.logError0(text, throwable);
    }

    to.logError0(text, throwable);
  }

  /**
   * Logs information data. 
   */
  void logInformation0(String text)
  {
    // The level flags are static and shared by every trace name, so enabling a level enables it
    // for all traces.
    if (m_traceOn && m_traceInformation)
    {
      logData("Info", text, null);
    }
  }

  /**
   * Logs diagnostic data. 
   */
  void logDiagnostic0(String text)
  {
    if (m_traceOn && m_traceDiagnostic)
    {
      logData("Diag", text, null);
    }
  }

  /**
   * Logs warning data. 
   */
  void logWarning0(String text, Throwable throwable)
  {
    if (m_traceOn && m_traceWarning)
    {
      logData("Warning", text, throwable);
    }
  }

  /**
   * Logs error data. 
   */
  void logError0(String text, Throwable throwable)
  {
    if (m_traceOn && m_traceError)
    {
      logData("Error", text, throwable);
    }
  }

  private static UtTrace getInstance()
  {
    return (UtTrace) m_instances.get("DEFAULT");
  }

  /**
   * Get-or-create is synchronized so two threads asking for the same new name share one instance.
   * Hashtable rejects null keys, so a null logName throws NullPointerException here.
   */
  private static synchronized UtTrace getInstance(Object logName)
  {
    // The name is the key as given: equal objects share a trace. The name "DEFAULT" returns the
    // unnamed trace.
    UtTrace instance = (UtTrace) m_instances.get(logName);

    if (instance != null)
    {
      return instance;
    }

    instance = new UtTrace(logName);
    m_instances.put(logName, instance);

    return instance;
  }

  /*
   * Static initialization code.
   */
  static
  {
    // This replaces the table created at the field declaration. That is harmless only because
    // nothing is stored before this block runs.
    m_instances = new Hashtable();

    // The unnamed trace must be registered before any static logging call, because getInstance()
    // does not create it.
    m_instances.put("DEFAULT", new UtTrace());

    // Load the trace properties from the default properties resource.
    UtProperties properties = new UtProperties();

    // A missing or unreadable properties file is ignored, and the defaults below apply instead.
    try
    {
      properties.setFileName(TRACE_PROPERTIES_FILE_NAME);
    }
    catch (IOException ioException)
    {
    }

    // Boolean.valueOf is true only for "true" in any case. A value such as "yes" or "1" turns the
    // flag off, while an absent key uses the default given here.
    m_traceOn = Boolean.valueOf(properties.getProperty(TRACE_ON, "true")).booleanValue();

    m_traceInformation = Boolean.valueOf(properties.getProperty(TRACE_INFORMATION, "true")).booleanValue();

    m_traceDiagnostic = Boolean.valueOf(properties.getProperty(TRACE_DIAGNOSTIC, "false")).booleanValue();

    m_traceWarning = Boolean.valueOf(properties.getProperty(TRACE_WARNING, "true")).booleanValue();

    m_traceError = Boolean.valueOf(properties.getProperty(TRACE_ERROR, "true")).booleanValue();

    m_traceThread = Boolean.valueOf(properties.getProperty(TRACE_THREAD, "false")).booleanValue();

    if (m_traceOn == true)
    {
      System.out.println(TOOLKIT_VERSION);
    }
  }

  // Log the specified data to the trace output stream.
  private synchronized void logData(String logType, String text, Throwable throwable)
  {
    // Log the time stamp.
    logTimeStamp(logType);

    // Log the diagnostic or error details.
    if (text != null)
    {
      // The header has no line end, so the text continues on the same line. With text null, the
      // stack trace starts on the header line. With both null, the next entry joins this line.
      m_printWriter.println(text);
    }

    if (throwable != null)
    {
      // The stack trace goes to the same writer, so it lands in the same file or stream as the
      // header.
      throwable.printStackTrace(m_printWriter);
    }
  }

  // Log the time stamp.
  private void logTimeStamp(String logType)
  {
    // Named traces prefix each entry with the name, for example "Orders [Error] ".
    if (m_logName != null)
      m_printWriter.print(m_logName.toString() + " ");

    // A timestamp follows the level tag for any stream other than System.out, including
    // caller-supplied streams.
    m_printWriter.print("[" + logType + "] ");

    // Include the timestamp only when not writing to the console.
    if (!m_outputStream.equals(System.out))
    {
      // Log the current date and time.
      m_printWriter.print(new Date().toString());
      m_printWriter.print(" ");
    }

    // The thread text ends without a space before the message text.
    if (m_traceThread)
    {
      m_printWriter.print("[" + Thread.currentThread().toString() + "]");
    }
  }

  // Returns the copyright text.
  private static String getCopyright()
  {
    return "(C)Copyright Acme Software 2000, 2001";
  }
}
