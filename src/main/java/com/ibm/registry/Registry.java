package com.ibm.registry;

import com.ibm.ui.util.UtProperties;
import com.ibm.ui.util.UtResourceLoader;
import com.ibm.ui.util.UtTrace;

import java.util.Properties;

/**
 * Represents a store of configuration data for an application, organized as
 * a tree of {@link RegistryNode RegistryNode}s.
 * <p>
 * Implementations are obtained with {@link #getInstance(String) getInstance};
 * the available implementations are listed in the
 * <code>registry.properties</code> file.
 * <p>
 * The top-most <code>RegistryNode</code> of a namespace is returned by
 * {@link #getRoot(String) getRoot}. The supported namespaces are
 * PLATFORM, APPLICATION, USER, SERVERS and SESSION, all of which are defined
 * as constants in this class.
 * <p>
 * The data source of an implementation can be read and set by using
 * <code>getDataSourceProperties()</code> 
 * and <code>setDataSourceProperties()</code>.
 *
 * @see RegistryNode RegistryNode
 * @see RegistryException RegistryException
 */
public abstract class Registry
  {
  /**
   * The name of the resource file containing a list of the
   * registry implementations that are available: <code>registry.properties</code>.
   */
  private static final String REGISTRY_PROPERTIES_FILE_NAME = "registry.properties";
  
  /**
   * The default <code>Registry</code> implementation to use if another one wasn't
   * specified on the call to {@link #getInstance(String) getInstance}:
   * <code>APPLICATION</code>.
   *
   * @see #getInstance(String) getInstance
   */
  private static final String DEFAULT_IMPLEMENTATION = "APPLICATION";

  /**
   * The <code>String</code> that appears in the <code>registry.properties</code>
   * file before the class name for the implementation:
   * <code>class=</code>.
   *
   * @see #REGISTRY_PROPERTIES_FILE_NAME REGISTRY_PROPERTIES_FILE_NAME
   */
  private static final String CLASS_PROPERTY = "class=";
  
  /**
   * The contents of the <code>registry.properties</code> file.
   */
  private static UtProperties theProviderInformation;
  
  /**
   * The resource loader which contains the translated messages.
   */
  private static UtResourceLoader thePackageLoader =
    new UtResourceLoader("com.ibm.registry.RGMRI"); //$NON-NLS-1$
  
  /**
   * This block relies on thePackageLoader being declared above it. Static initializers run in text
   * order, so the format call in the catch would fail if the loader were declared below.
   */
  static
    {
    try
      {      
      // The field is assigned before setFileName runs. If the IOException comes from setFileName,
      // the field stays non-null. getInstance reports infoNotAvailable only when the field is
      // still null.
      theProviderInformation = new UtProperties();
      theProviderInformation.setFileName(REGISTRY_PROPERTIES_FILE_NAME);
      }
    catch (java.io.IOException ioe)
      {
      UtTrace.logWarning(format("cantReadRegProperties", //$NON-NLS-1$ 
                           new Object[] {REGISTRY_PROPERTIES_FILE_NAME}));
      }
    }

  /**
   * An object containing a cache of <code>Registry</code> instances.
   */
  private static java.util.Hashtable theInstances = new java.util.Hashtable();
  
  /**
   * The default value for {@link #thePlatformUser}: the value of the
   * <code>user.name</code> system property.
   */
  private static final String DEFAULT_USER = System.getProperty("user.name"); //$NON-NLS-1$
  
  /**
   * The user name used by the Platform namespace. 
   * This property can be set using {@link #setPlatformUser(String) setPlatformUser}.
   */
  private String thePlatformUser = DEFAULT_USER;
  
  /**
   * The namespace constant identifying this as the Platform namespace:
   * <code>Platform</code>.
   */
  public static final String PLATFORM_ROOT = "Platform";  //$NON-NLS-1$
  
  /**
   * The namespace constant identifying this as the Application namespace:
   * <code>Application</code>.
   */
  public static final String APPLICATION_ROOT = "Application";  //$NON-NLS-1$
  
  /**
   * The namespace constant identifying this as the User namespace:
   * <code>User</code>.
   */
  public static final String USER_ROOT = "User";   //$NON-NLS-1$
  
  /**
   * The namespace constant identifying this as the Servers namespace:
   * <code>Servers</code>.
   */
  public static final String SERVERS_ROOT = "Servers";  //$NON-NLS-1$
  
  /**
   * The namespace constant identifying this as the Sessions namespace:
   * <code>Session</code>.
   */
  public static final String SESSION_ROOT = "Session"; //$NON-NLS-1$
  
  /**
   * Constructs a <code>Registry</code> instance.
   * This constructor does nothing, and is intended for subclasses.
   *
   * @see #getInstance(String) getInstance
   */
  protected Registry()
    {
    }
  
  /**
   * Returns the <code>Registry</code> instance for the specified 
   * implementation.
   *
   * The <code>implName</code> parameter identifies the desired
   * <code>Registry</code> implementation. It can either be null or a 
   * <code>String</code> specifying the desired <b>implementation type</b>.
   * If <code>implName</code> is <code>null</code>, 
   * the default value  is "APPLICATION".
   * The mapping of <i>implementation</i> names to <i>implementation types</i> 
   * is defined in the properties file <code>registry.properties</code>, 
   * and the <i>implementation</i> is NOT case-sensitive.
   * Instances are created once and cached.
   *
   * @param implName              The <i>implementation name</i> of the
   *                              desired <code>Registry</code> implementation;
   *                              if a <code>null</code> value is specified
   *                              then {@link #DEFAULT_IMPLEMENTATION DEFAULT_IMPLEMENTATION}
   *                              is used
   */
  public static synchronized Registry getInstance(String implName)
                                  throws RegistryException
    {
    // This method is synchronized, so the cache check and the put act as one step and each name
    // gets a single instance.
    if (implName == null) implName = DEFAULT_IMPLEMENTATION;
    
    // The cache key and the properties lookup both use the upper-cased name. "application" and
    // "Application" therefore share one instance, and the keys in registry.properties must be
    // upper case to be found.
    String upperImplName = implName.toUpperCase();
    
    Registry instance = (Registry) theInstances.get(upperImplName);
    if (instance!=null) return (instance);
    
    if (theProviderInformation == null)
      {
      // Implementation information not available
      // for implementation <implName>.  Check resource settings in
      // file <REGISTRY_PROPERTIES_FILE_NAME>:
      Object[] args = new Object[]{implName, REGISTRY_PROPERTIES_FILE_NAME};
      throw new RegistryException(format("infoNotAvailable", //$NON-NLS-1$
                                          args));
      }
      
    String providerClassAndDataSources = theProviderInformation.getProperty(upperImplName); 
    
    if (providerClassAndDataSources == null)
      {
      // Implementation <implName> is not registered in
      // <REGISTRY_PROPERTIES_FILE_NAME>.
      Object[] args = new Object[]{implName, REGISTRY_PROPERTIES_FILE_NAME};
      throw new RegistryException(format("implNotRegistered", //$NON-NLS-1$
                                          args));
      }
  
    String className;
  
    // The search for "class=" is case-sensitive, unlike extractPropertyValue. With
    // "class=a.B;ds=x", classNameStart is 0, the ';' is at 9 and substring(6, 9) gives "a.B".
    int classNameStart = providerClassAndDataSources.indexOf(CLASS_PROPERTY);
    if (classNameStart==-1)
      {
      // Unable to find class name for implementation < implName > in file
      // <REGISTRY_PROPERTIES_FILE_NAME>.
      Object[] args = new Object[]{implName, REGISTRY_PROPERTIES_FILE_NAME};
      throw new RegistryException(format("classNameNotFound", //$NON-NLS-1$
                                          args));
      }
    int classNameEnd = providerClassAndDataSources.indexOf(';',classNameStart);
    // When no ';' follows, the class name runs to the end of the entry.
    if (classNameEnd == -1) classNameEnd = providerClassAndDataSources.length();
    className =
      providerClassAndDataSources.substring(classNameStart+CLASS_PROPERTY.length(),classNameEnd);
    
    try
      {
      // The class needs an accessible no-argument constructor. A class that is not a Registry
      // subclass makes the cast throw ClassCastException. That exception is unchecked, passes out
      // of this method and leaves nothing cached.
      Class providerClass = Class.forName(className);
      instance = (Registry) providerClass.newInstance();
      }
    catch (java.lang.ClassNotFoundException e)
      {
      throw new RegistryException(e);
      }
    catch (java.lang.IllegalAccessException e)
      {
      throw new RegistryException(e);
      }
    catch (java.lang.InstantiationException e)  
      {
      throw new RegistryException(e);
      }
    // The instance is cached only after it was built, so a failed lookup or creation is retried on
    // the next call.
    theInstances.put(upperImplName,instance);
    return(instance);
    }
  
    
  /**
   * Returns the default instance of a <code>Registry</code> for the 
   * <code>APPLICATION</code> implementation.
   * The default <code>Registry</code> is the implementation returned
   * by {@link #getInstance(String) getInstance} when it is called with
   * a <code>null</code> value for the implementation. 
   * So, this method returns an instance
   * of the same <code>Registry</code> as calling <code>getInstance(null);</code>.
   *
   * @see #getInstance(String) getInstance
   */
  public static Registry getInstance()
                              throws RegistryException
    {
    // Delegating keeps the default on the same cache as getInstance(null).
    return(getInstance(DEFAULT_IMPLEMENTATION));
    }
  
  // ****************************************************************************
  // ***************************Instance methods*********************************
  // ****************************************************************************
  
  /**
   * Sets the data source properties of this <code>Registry</code> to the
   * value specified by <code>id</code>. 
   * The format of the value is defined by the specific
   * <code>Registry</code> implementation.
   *
   * @param id                A <code>String</code> containing data source 
   *                          attributes.
   * @see #getDataSourceProperties getDataSourceProperties
   */
  public abstract void setDataSourceProperties(String id);
  
  /**
   * Gets the current data source as a <code>String</code>.
   * @see #setDataSourceProperties setDataSourceProperties
   */
  public abstract String getDataSourceProperties();
  
  /**
   * Returns an instance of a <code>RegistryNode</code> that is 
   * the top-most <code>RegistryNode</code> 
   * instance of the specified namespace.
   *
   * @param namespace The namespace of the <code>RegistryNode</code> 
   *                  returned.
   *
   * @see #getDataSourceProperties getDataSourceProperties
   * @see #setDataSourceProperties setDataSourceProperties
   */
  public abstract RegistryNode getRoot(String namespace)
                         throws RegistryException;
  
  /**
   * Flushes the descendants of a <code>RegistryNode</code>.
   *
   * <hr>
   * @param theParent  The parent <code>RegistryNode</code> to begin the flush
   */
  protected abstract void flushDescendants(RegistryNode theParent)
    throws RegistryException;
  
  /**
   * Sets the platform user: the default user for all Platform namespace 
   * operations.
   * The default value used is
   * <code>System.getProperty("user.name")</code>.
   * Passing <code>null</code> restores the default value.
   *
   * @param theUser The name of the user to be used.
   */
  public void setPlatformUser(String theUser)
    {
    if (theUser != null)
      {
      // thePlatformUser is per instance. Each cached Registry keeps its own user, while
      // DEFAULT_USER is read once when the class loads.
      thePlatformUser = theUser;
      }
    else
      {
      // Passing null restores the value read from user.name at class load, not the current system
      // property.
      thePlatformUser = DEFAULT_USER;
      }
    }
  
  /**
   * Obtains the user name that is being used for the Platform namespace.
   */
  public String getPlatformUser()
    {
    return thePlatformUser;
    }

  /**
   * Returns the default value for the Platform user:
   * <code>System.getProperty("user.name")</code>.
   */
  public String getDefaultPlatformUser()
    {
    return DEFAULT_USER;
    }

  /**
   * Extract the value of the specified property from the input String.
   *
   * @param value 	 The property string representation
   * @param property  The property identifier.
   *
   * @return The value of the requested property or null if the property was
   * not found.
   */
  public static String extractPropertyValue(String value, String property)
    {
    String theValue = null;
    if (value == null) return(theValue);
  
    // Remove a trailing ';'.
  
    if (value.endsWith(";")) //$NON-NLS-1$
      value = value.substring(0,value.length()-1);
  
    // Names match regardless of case, but the value keeps its case. If no occurrence sits at the
    // start or after ';' or ' ' with '=' right after it, valueStart keeps the first occurrence.
    // For example, "MaxPort=1" with property "Port" yields "1".
    int valueStart = value.toUpperCase().indexOf(property.toUpperCase());
    // prefer the property itself to one whose name only contains its name
    for (int i = valueStart; i != -1; i = value.toUpperCase().indexOf(property.toUpperCase(), i + 1))
      if ((i == 0 || value.charAt(i - 1) == ';' || value.charAt(i - 1) == ' ')
          && value.startsWith("=", i + property.length()))
        {
        valueStart = i;
        break;
        }
    if (valueStart == -1)
      {
      return(null);
      }
    else
      {
      theValue = value.substring(valueStart + property.length());
      }
  
    if (theValue != null)
      {
  
      // note that the property really starts with the '=' after the name
  
      if (!theValue.startsWith("="))  //$NON-NLS-1$
        // The string was badly formatted. The property string
        // should have the form <property>=value.
        throw(new java.lang.IllegalArgumentException(value));

      // Worked example: value "Server=a;Port=\"80\";" with property "port". The trailing ';' is
      // dropped, the match at index 9 is taken, "=\"80\"" has its '=' removed, and the quotes are
      // stripped, giving 80.
      theValue = theValue.substring(1);
  
      // If a ';' is in the string, terminate string at the ';'
  
      int semicolon = theValue.indexOf(';');  
      // The value is cut at ';' before the quote check, so a quoted value can never contain ';'.
      if (semicolon != -1) 
        theValue = theValue.substring(0,semicolon);
      
      // Check for the quoted string value. If we see a leading
      // and trailing '"' in the string, remove them.
  
      if (theValue.startsWith("\"") && theValue.endsWith("\""))  //$NON-NLS-1$ //$NON-NLS-2$
        theValue = theValue.substring(1,theValue.length() - 1);
      }
    return (theValue);
    }
  
  /**
   * Returns the current contents of the <code>registry.properties</code> file.
   *
   * @see #REGISTRY_PROPERTIES_FILE_NAME REGISTRY_PROPERTIES_FILE_NAME
   */
  protected static Properties getProviderInformation()
    {
    // The shared object is returned as is. Changes made through it affect later getInstance
    // lookups.
    return(theProviderInformation);
    }

  /**
   * Ensure that the namespace passed in is one of the standard
   * set -- if it isn't, a <code>RegistryException</code> is 
   * thrown.
   * 
   * @param namespace the namespace to check
   * @see #PLATFORM_ROOT PLATFORM_ROOT
   * @see #APPLICATION_ROOT APPLICATION_ROOT
   * @see #USER_ROOT USER_ROOT
   * @see #SERVERS_ROOT SERVERS_ROOT
   * @see #SESSION_ROOT SESSION_ROOT
   */
  protected static void checkNamespace(String namespace)
                                 throws RegistryException
    {
    // Namespace <namespace> is not supported.
    if (!((namespace.equals(PLATFORM_ROOT))||(namespace.equals(APPLICATION_ROOT))||
          (namespace.equals(USER_ROOT))||(namespace.equals(SERVERS_ROOT))||
          (namespace.equals(SESSION_ROOT))))
      throw(new RegistryException(format("invalidNamespace", //$NON-NLS-1$ 
                                         new Object[] {namespace})));


    }

  /**
   * Ensure that a string is a valid filename for a Registry element.
   * The name can't contain:
   * / * ? \ : | " < >
   * @param filename the string containing the name to check
   */
  protected static void checkFilename(String filename)
    {
    // An empty name passes. A bad name raises the unchecked IllegalArgumentException rather than
    // RegistryException, so callers declaring RegistryException do not see it in their signature.
    if (filename.indexOf('/')==-1 &&
        filename.indexOf('\\')==-1 &&
        filename.indexOf(':')==-1 &&
        filename.indexOf('*')==-1 &&
        filename.indexOf('?')==-1 &&
        filename.indexOf('"')==-1 &&
        filename.indexOf('<')==-1 &&
        filename.indexOf('>')==-1 &&
        filename.indexOf('|')==-1) return;

    // The name contains an illegal character.
    Object[] parms = new Object[] {filename};
    // The message is formatted through the resource loader with the rejected name as its only
    // argument.
    throw new IllegalArgumentException(format("invalidFilename", parms));  //$NON-NLS-1$
    }

  /**
   * Pass on the call to the resource loader to fetch a translated
   * string.
   */
  static String format(String theKey)
    {
    return(thePackageLoader.format(theKey));
    }

  /**
   * Pass on the call to the resource loader to fetch a translated
   * string.
   */
  static String format(String theKey, Object []theParms)
    {
    return(thePackageLoader.format(theKey, theParms));
    }

  /**
   * Returns the copyright string.
   */
  private static String getCopyright()
    {
    return "(C)Copyright Example Corp. 2000, 2001";
    }
  }
