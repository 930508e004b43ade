package com.ibm.aui.shared;

import com.ibm.ui.util.UtResourceLoader;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.StringTokenizer;

/**
 * Supplies internal component resources such as AUIML and PDML.
 */
public class CmResourceSupplier
{
/**
* Used for resource loading.
*/
private static UtResourceLoader m_packageLoader = new UtResourceLoader("com.ibm.aui.shared.CmMRI");

/**
* Debug flag. If false, debug messages are not written.
*/
private static boolean debugFlag = false;

/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
// Private Static Class Data
/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
/**
* Contains all resource bundles loaded in the current application context.
*/
private static Hashtable m_bundleCache = new Hashtable();

/**
* Name of the file that contains the AUIML inline header DTD.
*/
private final static String AUIML_HEADER_NAME = "dtds/AUIMLv12.inline.dtd";

/**
* Size of the buffer that is used to store the contents of the AUIML inline header DTD.
*/
private final static int AUIML_HEADER_BUFFER_SIZE = 20000;

/**
* Cached content of the AUIML header.
*/
private static byte[] m_auimlHeaderBytes;

/**
* Cached number of lines in the AUIML header.
*/
private static int m_auimlHeaderLineCount;

/**
* Name of the file that contains the PDML inline header DTD.
*/
private final static String PDML_HEADER_NAME = "dtds/PDML.inline.dtd";

/**
* Size of the buffer that is used to store the contents of the PDML inline header DTD.
*/
private final static int PDML_HEADER_BUFFER_SIZE = 12000;

/**
* Cached content of the PDML header.
*/
private static byte[] m_pdmlHeaderBytes;

/**
* Locale of the last resource found, and locale suffix of the last presentation found.
*/
private static String m_lastResourceLocale;
/**
 * Holds the suffix with its leading underscore, such as "_en_US" or "_en", or "" when the bare
 * name matched. Each PDML or serialized presentation lookup resets it to null first, so it stays
 * null after a failed search.
 */
private static String m_lastPresentationLocale;

/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
// Constructors
/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
/**
* Private constructor to prevent instantiation.
*/
private CmResourceSupplier()
{
}

/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
// Public Static Class Interface
/////////////////////////////////////////////////////////////////////////////////////////////////////////////////

/**
* Loads a resource by name, using the class loader of this class.
* @param name the name of the resource
* @param locale the locale of the client. If null, the default locale will be used.
* @return a <code>URL</code> to the loaded resource.
*/
final public static URL getResource(String name, Locale locale)
{
  return(privateGetResource(name, locale, getLoader()));
}

/**
* Loads a resource by name, using a user-provided classloader.
* @param name the name of the resource
* @param locale the locale of the client. If null, the default locale will be used.
* @param loader the classloader to use to load the resource.
* @return a <code>URL</code> to the loaded resource.
*/
final public static URL getResource(String name, Locale locale, ClassLoader loader)
{
  return(privateGetResource(name, locale, loader));
}

/**
* Returns a byte array containing the AUIML header. The AUIML header contains all DTD definitions
* for you to use inline. Please consult the AUIML DTD for details.
* @return a byte array containing the AUIML header.
*/
final public static byte[] getAUIMLHeaderBytes() throws MissingResourceException, IOException
{
  return(privateGetAUIMLHeaderBytes(getLoader()));
}

/**
* Returns a byte array containing the AUIML header. The AUIML header contains all DTD definitions
* for you to use inline. Please consult the AUIML DTD for details.
* @param loader the classloader to use to load the resource.
* @return a byte array containing the AUIML header.
*/
final public static byte[] getAUIMLHeaderBytes(ClassLoader loader) throws MissingResourceException, IOException
{
  return(privateGetAUIMLHeaderBytes(loader));
}

/**
* Returns the number of lines in the AUIML header.
* @return the number of lines in the AUIML header.
*/
final public static int getAUIMLHeaderLineCount()
{
  // Stays 0 until the AUIML header has been read through getAUIMLHeaderBytes. This getter is not
  // synchronized with that load.
  return(m_auimlHeaderLineCount);
}

/**
* Returns the AUIML document with the given name as a resource stream.
* The dots of the fully qualified name are turned into path separators and ".auiml" is appended.
* For example, the name "com.ibm.hello" is looked up as "com/ibm/hello.auiml".
* This method uses the class loader of this class.
* @param name the fully qualified name of the document
* @return an input stream to the AUIML document, or null if the document is empty.
* @exception MissingResourceException if the named AUIML is not found.
*/
final public static InputStream getAUIMLDocument(String name)
  throws MissingResourceException, IOException
{
  return(privateGetAUIMLDocument(name, getLoader()));
}

/**
* Returns the AUIML document with the given name as a resource stream.
* The dots of the fully qualified name are turned into path separators and ".auiml" is appended.
* For example, the name "com.ibm.hello" is looked up as "com/ibm/hello.auiml".
* This method uses a user-provided classloader.
* @param name the fully qualified name of the document
* @param loader the classloader to use to load the resource.
* @return an input stream to the AUIML document, or null if the document is empty.
* @exception MissingResourceException if the named AUIML is not found.
*/
final public static InputStream getAUIMLDocument(String name, ClassLoader loader)
  throws MissingResourceException, IOException
{
  return(privateGetAUIMLDocument(name, loader));
}
/**
* Returns the serialized data definition with the given name as a resource stream.
* The resource name is the given name followed by ".auiml.ser".
* This method uses the class loader of this class.
* @param name the name of the data definition
* @return an input stream to a serialized aui data definition.
* @exception MissingResourceException if the named data definition is not found.
*/
final public static InputStream getSerializedDataDefinition(String name) throws MissingResourceException
{
  return(privateGetSerializedDataDefinition(name, getLoader()));
}
/**
* Returns the serialized data definition with the given name as a resource stream.
* The resource name is the given name followed by ".auiml.ser".
* This method uses a user-provided classloader.
* @param name the name of the data definition
* @param loader the classloader to use to load the resource.
* @return an input stream to a serialized aui data definition.
* @exception MissingResourceException if the named data definition is not found.
*/
final public static InputStream getSerializedDataDefinition(String name, ClassLoader loader) throws MissingResourceException
{
  return(privateGetSerializedDataDefinition(name, loader));
}

/**
* Returns a byte array containing the PDML header. The PDML header contains all DTD definitions
* for you to use inline. Please consult the PDML DTD for details.
* @return a byte array containing the PDML header.
*/
final public static byte[] getPDMLHeaderBytes() throws MissingResourceException, IOException
{
  return(privateGetPDMLHeaderBytes(getLoader()));
}

/**
* Returns a byte array containing the PDML header. The PDML header contains all DTD definitions
* for you to use inline. Please consult the PDML DTD for details.
* @return a byte array containing the PDML header.
* @param loader the classloader to use to load the resource.
*/
final public static byte[] getPDMLHeaderBytes(ClassLoader loader) throws MissingResourceException, IOException
{
  return(privateGetPDMLHeaderBytes(loader));
}

/**
* Returns the pdml document with the given name as a resource stream.
* The dots of the fully qualified name are turned into path separators, and a locale-specific suffix is appended.
* For example, if the PDML name is "com.ibm.hello",
* the PDML document is looked up as "com/ibm/hello_en_US.pdml".
* This method uses the class loader of this class, and a locale of null.
* @param name the fully qualified name of the PDML document
* @return an input stream to a pdml file.
* @exception MissingResourceException if the named PDML document is not found.
*/
final public static InputStream getPDMLDocument(String name) throws MissingResourceException
{
  return(privateGetPDMLDocument(name, null, getLoader()));
}
/**
* Returns the pdml document with the given name as a resource stream.
* The dots of the fully qualified name are turned into path separators, and a locale-specific suffix is appended.
* For example, if the PDML name is "com.ibm.hello",
* the PDML document is looked up as "com/ibm/hello_en_US.pdml".
* This method uses the class loader of this class.
* @param name the fully qualified name of the PDML document
* @param locale the locale of the client. If null, the default locale will be used.
* @return an input stream to a pdml file.
* @exception MissingResourceException if the named PDML document is not found.
*/
final public static InputStream getPDMLDocument(String name, Locale locale) throws MissingResourceException
{
  return(privateGetPDMLDocument(name, locale, getLoader()));
}

/**
* Returns the pdml document with the given name as a resource stream.
* The dots of the fully qualified name are turned into path separators, and a locale-specific suffix is appended.
* For example, if the PDML name is "com.ibm.hello",
* the PDML document is looked up as "com/ibm/hello_en_US.pdml".
* This method uses a user-provided classloader.
* @param name the fully qualified name of the PDML document
* @param locale the locale of the client. If null, the default locale will be used.
* @param loader the classloader to use to load the resource.
* @return an input stream to a pdml file.
* @exception MissingResourceException if the named PDML document is not found.
*/
final public static InputStream getPDMLDocument(String name, Locale locale, ClassLoader loader) throws MissingResourceException
{
  return(privateGetPDMLDocument(name, locale, loader));
}

/**
* Returns the serialized presentation definition with the given name as a resource stream.
* The resource name is the given name followed by a locale-specific suffix and ".pdml.ser",
* for example "hello_en_US.pdml.ser".
* This method uses the class loader of this class.
* @param name the name of the presentation definition
* @return an input stream to a serialized aui presentation definition.
* @exception MissingResourceException if the named serialized presentation definition is not found.
*/
final public static InputStream getSerializedPresentationDefinition(String name) throws MissingResourceException
{
  return(privateGetSerializedPresentationDefinition(name, null, getLoader()));
}
/**
* Returns the serialized presentation definition with the given name as a resource stream.
* The resource name is the given name followed by a locale-specific suffix and ".pdml.ser",
* for example "hello_en_US.pdml.ser".
* This method uses the class loader of this class.
* @param name the name of the presentation definition
* @param locale the locale of the client. If null, the default locale will be used.
* @return an input stream to a serialized aui presentation definition.
* @exception MissingResourceException if the named serialized presentation definition is not found.
*/
final public static InputStream getSerializedPresentationDefinition(String name, Locale locale) throws MissingResourceException
{
  return(privateGetSerializedPresentationDefinition(name, locale, getLoader()));
}
/**
* Returns the serialized presentation definition with the given name as a resource stream.
* The resource name is the given name followed by a locale-specific suffix and ".pdml.ser",
* for example "hello_en_US.pdml.ser".
* This method uses a user-provided classloader.
* @param name the name of the presentation definition
* @param locale the locale of the client. If null, the default locale will be used.
* @param loader the classloader to use to load the resource.
* @return an input stream to a serialized aui presentation definition.
* @exception MissingResourceException if the named serialized presentation definition is not found.
*/
final public static InputStream getSerializedPresentationDefinition(String name, Locale locale, ClassLoader loader) throws MissingResourceException
{
  return(privateGetSerializedPresentationDefinition(name, locale, loader));
}

/**
* Returns the last locale suffix used to find a PDML document or serialized presentation definition.
* @return the last locale suffix used.
*/
final public static String getLastPresentationLocale()
{
  // Not synchronized and shared by all threads, so this reports whichever PDML or serialized
  // presentation lookup ran last. It is null if that lookup failed.
  return(m_lastPresentationLocale);
}

/**
* Returns the contents of a text resource given a URL. The URL may have one of the following formats:
* <ul>
* <li><code>resource://package/key</code>: message key in the given package
* <li><code>resource://key</code>: message key in the package passed as parameter
* </ul>
* Any other URL is only printed, and an empty string is returned.
* @param packageName package in which to search for the resource.
* @param locale the locale of the client. If null, the default locale will be used.
* @param url the URL of the resource to load.
* @return a string with the contents of the text resource
*/
final public static String getTextResource(String packageName, Locale locale, String url)
{
  if(url.startsWith("resource://") == true)
  {
    String urlSubPath = url.substring("resource://".length());
    if(urlSubPath.endsWith("/") == true)
      urlSubPath = urlSubPath.substring(0, urlSubPath.length() - 1);
    UtResourceLoader rl = null;
    String rn = null;
    String pn = null;
    int end = -1;
    if((end = urlSubPath.indexOf('/')) != -1)
    {
      pn = urlSubPath.substring(0, end);
      rn = urlSubPath.substring(end + 1);
    }
    else
    {
      pn = packageName;
      rn = urlSubPath;
    }
    // Loaders are cached per package and locale, so repeated lookups reuse one instance.
    rl = getResourceLoader(pn, locale);
    return(rl.format(rn));
  }
  else if(url.startsWith("http://"))
  {
    System.out.println("CmResourceSupplier: absolute URL=" + url);
    return("");
  }
  else
  {
    System.out.println("CmResourceSupplier: relative URL=" + url);
    return("");
  }
}
/**
* Returns a <code>UtResourceLoader</code> using a package as a source.
* Results are cached using <code>m_bundleCache</code>.
* @param packageName the name of the package containing the properties file (e.g. "com.ibm.aui.shared").
* @param locale the locale of the bundle to load. If null, use the default locale.
* @return a <code>UtResourceLoader</code> object.
*/
private static UtResourceLoader getResourceLoader(String packageName, Locale locale)
{
  UtResourceLoader rl = null;
  String pn = packageName;
  Locale l = locale;
  if(l == null)
    l = Locale.getDefault();
  // A null locale is keyed under the default locale's name, so it shares a cache entry with an
  // explicit call for that locale.
  String ln = l.toString();
  String key = pn + "_" + ln; // e.g. "com.xyz_en_US"
  if((rl = (UtResourceLoader)m_bundleCache.get(key)) == null)
  {
    rl = new UtResourceLoader(pn, l);
    m_bundleCache.put(key, rl);
  }
  return(rl);
}
/**
 *  Formats an ISO date (yyyy-mm-dd) in the short date style of the locale.
 */
public static String formatISODate(String isoDate, Locale locale)
{
  return(formatISODate(isoDate, locale, DateFormat.SHORT));
}
/**
 *  Formats an ISO date (yyyy-mm-dd) in the given date style of the locale.
 */
public static String formatISODate(String isoDate, Locale locale, int dateStyle)
{
  // Null or blank input returns null instead of throwing.
  if(isoDate == null)
    return(null);
    
  String trimmedDate = isoDate.trim();
  if(trimmedDate.length() == 0)
    return(null);
    
  // pull the date apart
  StringTokenizer st = new StringTokenizer(trimmedDate, "-");
  // At least three '-' separated numbers are required. Fewer throw NoSuchElementException,
  // non-numeric parts throw NumberFormatException, and extra fields are ignored. "2001-03-09"
  // gives year 2001, month 2 (Calendar months are zero-based) and day 9.
  int year = Integer.parseInt(st.nextToken().trim());
  int month = Integer.parseInt(st.nextToken().trim()) - 1;
  int day = Integer.parseInt(st.nextToken().trim());

  // setup the formatter
  Locale l = locale;
  if(l == null)
    l = Locale.getDefault();
  
  Calendar cal = new GregorianCalendar(l);
  // Only the date fields are set; the time of day keeps its value from construction, which a date
  // style does not print. The calendar is lenient, so "2001-02-30" rolls over to March 2.
  cal.set(year, month, day);
  DateFormat df = DateFormat.getDateInstance(dateStyle, l);
  
  // format the date
  return(df.format(cal.getTime()));
}
/**
 *  Formats an ISO time (hh:mm:ss) in the short time style of the locale.
 */
public static String formatISOTime(String isoTime, Locale locale)
{
  return(formatISOTime(isoTime, locale, DateFormat.SHORT));
}
/**
 *  Formats an ISO time (hh:mm:ss) in the given time style of the locale.
 */
public static String formatISOTime(String isoTime, Locale locale, int timeStyle)
{
  if(isoTime == null)
    return(null);
    
  String trimmedTime = isoTime.trim();
  if(trimmedTime.length() == 0)
    return(null);
  
  // pull the time apart
  StringTokenizer st = new StringTokenizer(trimmedTime, ":");
  // The parsing rules match formatISODate, so all three fields are required: "14:05" without
  // seconds throws NoSuchElementException.
  int hour = Integer.parseInt(st.nextToken().trim());
  int min = Integer.parseInt(st.nextToken().trim());
  int sec = Integer.parseInt(st.nextToken().trim());

  // setup the formatter
  Locale l = locale;
  if(l == null)
    l = Locale.getDefault();
  Calendar cal = new GregorianCalendar(l);
  // Month 1 is February in Calendar. Any fixed date works because a time style prints no date
  // fields.
  cal.set(100, 1, 1, hour, min, sec); // just return the time, so set the date arbitrarily
  DateFormat df = DateFormat.getTimeInstance(timeStyle, l);

  // format the time
  return(df.format(cal.getTime()));
}
/**
 *  This method will take a date string in the short date style of the locale
 *  and will return an ISO-formatted date: yyyy-mm-dd
 */
public static String parseLocalizedDate(String localizedDate, Locale locale)
  throws ParseException 
{
  return(parseLocalizedDate(localizedDate, locale, DateFormat.SHORT));
}
/**
 *  This method will take a date string in the given date style of the locale
 *  and will return an ISO-formatted date: yyyy-mm-dd
 */
public static String parseLocalizedDate(String localizedDate, Locale locale, int dateStyle)
  throws ParseException
{
  if(localizedDate == null)
    return(null);
    
  String trimmedDate = localizedDate.trim();
  if(trimmedDate.length() == 0)
    return(null);
  
  // get the formatter
  Locale l = locale;
  if(l == null)
    l = Locale.getDefault();
  // A new formatter is created on each call because DateFormat instances are not thread-safe and
  // this method is not synchronized. parse throws ParseException when the start of the text does
  // not match the style; text after a match is ignored.
  DateFormat df = DateFormat.getDateInstance(dateStyle, l);
  Calendar cal = new GregorianCalendar(l);

  // parse the date
  cal.setTime(df.parse(trimmedDate));

  // The year is appended unpadded; only month and day get a leading zero, so March 9, 2001 becomes
  // "2001-03-09".
  String year = String.valueOf(cal.get(Calendar.YEAR));
  String month = String.valueOf(cal.get(Calendar.MONTH)+1);
  String day = String.valueOf(cal.get(Calendar.DATE));
  
  // build ISO date - Calendar months are zero-based, so 1 was added to month
  StringBuffer sb = new StringBuffer();
  sb.append(year);
  sb.append("-");
  if(month.length() == 1)
    sb.append("0");  // pad with a "0" if it is only one digit (e.g. choose "01" rather than "1")
  sb.append(month);
  sb.append("-");
  if(day.length() == 1)
    sb.append("0");  // pad with a "0" if it is only one digit (e.g. choose "02" rather than "2")
  sb.append(day);

  return(sb.toString());
}
/**
 *  This method will take a time string in the short time style of the locale
 *  and returns an ISO-formatted time: hh:mm:ss
 */
public static String parseLocalizedTime(String localizedTime, Locale locale)
  throws ParseException
{
  return(parseLocalizedTime(localizedTime, locale, DateFormat.SHORT));
}
/**
 *  This method will take a time string in the given time style of the locale
 *  and returns an ISO-formatted time: hh:mm:ss
 */
public static String parseLocalizedTime(String localizedTime, Locale locale, int timeStyle)
  throws ParseException
{
  if(localizedTime == null)
    return(null);
    
  String trimmedTime = localizedTime.trim();
  if(trimmedTime.length() == 0)
    return(null);

  // get the formatter
  Locale l = locale;
  if(l == null)
    l = Locale.getDefault();
  DateFormat df = DateFormat.getTimeInstance(timeStyle, l);
  // The hour is read with HOUR_OF_DAY, 0 to 23, so the result is 24-hour even for AM/PM locales:
  // "2:05 PM" becomes "14:05:00". A style without seconds yields ":00".
  Calendar cal = new GregorianCalendar(l);  

  // parse the time
  cal.setTime(df.parse(trimmedTime));

  // build ISO time
  String hour = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
  String minute = String.valueOf(cal.get(Calendar.MINUTE));
  String second = String.valueOf(cal.get(Calendar.SECOND));
  
  StringBuffer sb = new StringBuffer();
  if(hour.length() == 1)
    sb.append("0"); // pad with a "0" if it is only one digit (e.g. choose "01" rather than "1")
  sb.append(hour);
  sb.append(":");
  if(minute.length() == 1)
    sb.append("0"); // pad with a "0" if it is only one digit (e.g. choose "01" rather than "1")
  sb.append(minute);
  sb.append(":");
  if(second.length() == 1)
    sb.append("0"); // pad with a "0" if it is only one digit (e.g. choose "01" rather than "1")
  sb.append(second);

  return(sb.toString());
}
/**
* Returns a formatted message based on the key.
* @param key the key of the message. Example: "noFirstName".
*/
final public static String format(String key)
{
  return(m_packageLoader.format(key));
}

/**
* Returns a formatted message based on the key and a list of parameters.
* @param key the key of the message. Example: "wrongSize".
* @param parms the parameters to use when formatting the message. Example: { nextNode, parentNode }.
*/
final public static String format(String key, Object parms[])
{
  return(m_packageLoader.format(key, parms));
}
/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
// Helper Static Private Class Methods
/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
/**
* Returns a URL pointing to the resource having the specified Locale.
* The resource is first looked up as <code>locale_string/name</code>; on each miss the trailing
* component of <code>locale_string</code> is removed and the lookup is repeated.
* As a last resort the name is looked up without any locale prefix.
* @param name the resource name, without the Locale.
* @param locale the Locale of the resource. If null, the current locale will be used.
* @param loader the <code>ClassLoader</code> to use to find the resource.
* @return a URL pointing to the resource.
*/
private static synchronized URL privateGetResource(String name, Locale locale, ClassLoader loader)
{
  URL url = null;
  String resourceName = null;
  Locale l = locale;
  if(l == null)
    l = Locale.getDefault();
  String actualName = l.toString();
  String localePrefix = actualName + "/";
  // Cleared first so a failed search leaves null. On success it holds the matching locale name, or
  // "" for the unprefixed match.
  m_lastResourceLocale = null;
  do
  {
    // For en_US and "x.gif" the order is "en_US/x.gif", then "en/x.gif", then "x.gif" after the
    // loop. Components are stripped from the right at each '_', so a locale variant adds one more
    // step.
    resourceName = localePrefix + name;
    debug("Searching for resource " + resourceName);
    url = loader.getResource(resourceName);
    if(url != null)
    {
      m_lastResourceLocale = actualName;
      return(url);
    }
    // get the next locale
    int index = -1;
    if((index = actualName.lastIndexOf('_')) != -1)
    {
      actualName = actualName.substring(0, index);
      localePrefix = actualName + "/";
    }
    else // no more locale components
      break;
  } while(true);

  // look using no prefix as a last resort
  url = loader.getResource(name);
  if(url != null)
  {
    m_lastResourceLocale = "";
    return(url);
  }
  else
  {
    // The message shows the most specific path tried, and the key joins name and full locale, for
    // example "x.gif_en_US".
    throw(new MissingResourceException(m_packageLoader.format("resourceNotFound", new Object[] {l.toString() + "/" + name}), CmResourceSupplier.class.getName(), name + "_" + l));
  }
}
/**
* Returns a byte array containing the AUIML header, reading and caching it on first use.
* The number of lines of the header is counted at the same time.
* @param loader the classloader to use to load the resource.
* @return a byte array containing the AUIML header.
*/
private static synchronized byte[] privateGetAUIMLHeaderBytes(ClassLoader loader) throws MissingResourceException, IOException
{
  // The header is read once and then served from the cache to all callers, so later loader
  // arguments are ignored. If reading throws, the field stays null and the next call retries.
  if(m_auimlHeaderBytes == null)
  {
    InputStream is = loader.getResourceAsStream(AUIML_HEADER_NAME);
    if(is == null)
    {
      throw(new MissingResourceException(m_packageLoader.format("auimlHeaderNotFound", new Object[] {AUIML_HEADER_NAME}), CmResourceSupplier.class.getName(), AUIML_HEADER_NAME));
    }
    BufferedInputStream bis = new BufferedInputStream(is);
    
    // The constant is only the initial capacity; the stream grows, so a larger file is still read
    // completely.
    ByteArrayOutputStream baos = new ByteArrayOutputStream(AUIML_HEADER_BUFFER_SIZE);
    int b = -1;
    try
    {
      b = bis.read();
      while(b != -1)
      {
        baos.write(b);
        b = bis.read();
      }
    }
    finally
    {
      // Closing in finally releases the stream even when a read throws.
      bis.close();
    }
    m_auimlHeaderBytes = baos.toByteArray();
    
    // Lines are counted from the cached bytes using the platform default charset, and a last line
    // without a terminator still counts. The count only grows inside the null check, so it is
    // added once.
    LineNumberReader lnr = new LineNumberReader(new InputStreamReader(new ByteArrayInputStream(m_auimlHeaderBytes)));
    String line = lnr.readLine();
    while(line != null)
    {
      m_auimlHeaderLineCount++;
      line = lnr.readLine();
    }
  }
  return(m_auimlHeaderBytes);
}
/**
* Returns the AUIML document with the given name as a resource stream.
* The dots of the fully qualified name are turned into path separators and ".auiml" is appended.
* @param name the fully qualified name of the document.
* @param loader the classloader to use to load the resource.
* @return an input stream to the AUIML document, or null if the document is empty.
*/
private static synchronized InputStream privateGetAUIMLDocument(String name, ClassLoader loader) throws MissingResourceException, IOException
{
  String resourceName = null;
  // Dots become slashes, so "com.ibm.hello" is looked up as "com/ibm/hello.auiml".
  resourceName = name.replace('.', '/') + ".auiml";
  debug("Searching for AUIML document " + resourceName);
  
  InputStream is = loader.getResourceAsStream(resourceName);
  if(is != null)
  {
    // if the auiml file is empty, return null
    if(is.read() == -1)
    {
      is.close();
      return(null);
    }
    
    // reopen so that the first byte is not lost
    is.close();
    is = null;
    is = loader.getResourceAsStream(resourceName);
    return(new BufferedInputStream(is));
  }
  else
  {
    throw(new MissingResourceException(m_packageLoader.format("auimlNotFound", new Object[] {name}), CmResourceSupplier.class.getName(), name));
  }
}
/**
* Returns the serialized data definition with the given name as a resource stream.
* The resource name is the given name followed by ".auiml.ser".
* @param name the name of the data definition
* @param loader the classloader to use to load the resource.
* @return an input stream to a serialized aui data definition.
*/
private static synchronized InputStream privateGetSerializedDataDefinition(String name, ClassLoader loader) throws MissingResourceException
{
  String resourceName = null;
  // Unlike the AUIML document lookup, dots are kept, so the name must already be in resource path
  // form.
  resourceName = name + ".auiml.ser";
  debug("Searching for serialized data definition " + resourceName);

  InputStream is = loader.getResourceAsStream(resourceName);
  if(is != null)
  {
    return(new BufferedInputStream(is));
  }
  else
  {
    throw(new MissingResourceException(m_packageLoader.format("serializedDataGroupNotFound", new Object[] {name}), CmResourceSupplier.class.getName(), name));
  }
}
/**
* Returns a byte array containing the PDML header, reading and caching it on first use.
* @return a byte array containing the PDML header.
* @param loader the classloader to use to load the resource.
*/
private static synchronized byte[] privateGetPDMLHeaderBytes(ClassLoader loader) throws MissingResourceException, IOException
{
  // The caching rule is the same as for the AUIML header, but no line count is kept.
  if(m_pdmlHeaderBytes == null)
  {
    InputStream is = loader.getResourceAsStream(PDML_HEADER_NAME);
    if(is == null)
    {
      throw(new MissingResourceException(m_packageLoader.format("pdmlHeaderNotFound", new Object[] {PDML_HEADER_NAME}), CmResourceSupplier.class.getName(), PDML_HEADER_NAME));
    }
    BufferedInputStream bis = new BufferedInputStream(is);
    ByteArrayOutputStream baos = new ByteArrayOutputStream(PDML_HEADER_BUFFER_SIZE);
    int b = -1;
    try
    {
      b = bis.read();
      while(b != -1)
      {
        baos.write(b);
        b = bis.read();
      }
    }
    finally
    {
      bis.close();
    }
    m_pdmlHeaderBytes = baos.toByteArray();
  }
  return(m_pdmlHeaderBytes);
}
/**
* Returns the pdml document with the given name as a resource stream.
* The dots of the fully qualified name are turned into path separators, and a locale suffix
* followed by ".pdml" is appended; on each miss the trailing component of the locale suffix is removed.
* @param name the fully qualified name of the output presentation
* @param locale the locale of the client. If null, the default locale will be used.
* @param loader the classloader to use to load the resource.
* @return an input stream to the PDML document.
* @exception MissingResourceException if the named PDML document is not found.
*/
private static synchronized InputStream privateGetPDMLDocument(String name, Locale locale, ClassLoader loader) throws MissingResourceException
{
  String resourceName = null;
  String actualName = name.replace('.', '/');
  Locale l = locale;
  if(l == null)
    l = Locale.getDefault();
  // For "com.ibm.hello" and en_US the candidates are "com/ibm/hello_en_US.pdml", then
  // "com/ibm/hello_en.pdml", and only when locale is null also "com/ibm/hello.pdml".
  String localeSuffix = "_" + l.toString();
  m_lastPresentationLocale = null;
  do
  {
    resourceName = actualName + localeSuffix + ".pdml";
    debug("Searching for PDML document " + resourceName);
    InputStream is = loader.getResourceAsStream(resourceName);
    if(is != null)
    {
      BufferedInputStream bis = new BufferedInputStream(is);
      // The suffix is recorded with its leading underscore, or as "" when the bare name matched.
      m_lastPresentationLocale = localeSuffix;
      return(bis);
    }
    else
    {
      int index = -1;
      index = localeSuffix.lastIndexOf('_');
      // Index 0 means one component is left, such as "_en". With an explicit locale the search
      // stops there. With a null locale the suffix drops to "" for one last try, and index -1 then
      // ends the search.
      if(    ((index == 0) && (locale != null))
          || (index == -1)
        )
      {
        throw(new MissingResourceException(m_packageLoader.format("pdmlNotFound", new Object[] {name + "_" + l}), CmResourceSupplier.class.getName(), name + "_" + l));
      }
      localeSuffix = localeSuffix.substring(0, index);
    }
  } while(true);
}
/**
* Returns the serialized presentation definition with the given name as a resource stream.
* The resource name is the given name followed by a locale suffix and ".pdml.ser";
* on each miss the trailing component of the locale suffix is removed.
* @param name the name of the presentation definition
* @param locale the locale of the client. If null, the default locale will be used.
* @param loader the classloader to use to load the resource.
* @return an input stream to a serialized aui presentation definition.
* @exception MissingResourceException if the named serialized presentation definition is not found.
*/
private static synchronized InputStream privateGetSerializedPresentationDefinition(String name, Locale locale, ClassLoader loader) throws MissingResourceException
{
  String resourceName = null;
  // The name is used as given; dots are not turned into slashes.
  String actualName = name;
  Locale l = locale;
  if(l == null)
    l = Locale.getDefault();
  String localeSuffix = "_" + l.toString();
  m_lastPresentationLocale = null;
  do
  {
    resourceName = actualName + localeSuffix + ".pdml.ser";
    debug("Searching for serialized presentation definition " + resourceName);

    InputStream is = loader.getResourceAsStream(resourceName);
    if(is != null)
    {
      BufferedInputStream bis = new BufferedInputStream(is);
      m_lastPresentationLocale = localeSuffix;
      return(bis);
    }
    else
    {
      int index = -1;
      index = localeSuffix.lastIndexOf('_');
      // The stopping rule matches privateGetPDMLDocument, so the bare name is tried only when
      // locale is null.
      if(    ((index == 0) && (locale != null))
          || (index == -1)
        )
      {
        throw(new MissingResourceException(m_packageLoader.format("serializedPresGroupNotFound", new Object[] {name + "_" + l}), CmResourceSupplier.class.getName(), name + "_" + l));
      }
      localeSuffix = localeSuffix.substring(0, index);
    }
  } while(true);
}

/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
// Protected Static Private Class Interface
/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
/**
* Returns the class loader of this class, or a new <code>SystemClassLoader</code>
* if this class was loaded by the boot loader.
*/
private static ClassLoader getLoader()
{
  debug("SecurityManager=" + System.getSecurityManager());
  // Classes loaded by the boot loader report a null class loader, and the lookups above need a
  // loader to call.
  ClassLoader cl = CmResourceSupplier.class.getClassLoader();
  if(cl == null)
    cl = new SystemClassLoader();
  debug("getLoader returning " + cl);
  return(cl);
}

/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
// Debug Static Private Class Interface
/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
/**
* Prints a debug message.
* @param message the message to print.
*/
private static void debug(String message)
{
  if(debugFlag)
    System.out.println("CmResourceSupplier: " + message);
}

/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
// Private Static Class Utilities
/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
/**
* Returns the copyright string.
* @return the copyright string
*/
private static String getCopyright()
{
  return("(C)Copyright Example Corp. 2000, 2001");
}

}
