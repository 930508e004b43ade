package com.ibm.ui.util;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.Vector;

/**
   <code>UtProperties</code> looks up properties in two places:
   System.properties, and its own property list, which can be filled
   from a Properties class (<code>setClassName</code>) or from a
   properties resource (<code>setFileName</code>).
   <p>
   These places are checked in the order above. That is, if the
   property is found in System.properties, it overrules any property
   found in the property list.
   <p>
   In addition, a property may be <i>masked</i>. This means that it is
   not returned by <code>getProperty</code>, even if
   System.properties or the property list defines it. Masks and unmasks
   can be used by components whose properties should not percolate
   down to nested components: the property is masked while the nested
   components are set up and restored afterwards.
   <p>
   A properties file and properties class are loaded with
   <code>loadPropertiesFromFile</code> and
   <code>loadPropertiesFromClass</code>, respectively.
*/
public class UtProperties extends Properties {

    // Set with setClassName(String).
    private String thePropertiesClassName;

    // Set with setFileName(String).
    private String thePropertiesFileName;

    // These are the properties we're masking. Note that this list
    // is initialized to empty at the start.
    private Vector theMasked = new Vector();

    // This changes when a security exception is thrown from an
    // attempt to access System.properties.
    private boolean theSystemPropertiesLoadFailed = false;

    /**
       Creates an empty property list with no defaults.
    */
    public UtProperties() {
    }

    /**
       Does the same as the no-arg constructor, but uses the arg to set the
       defaults.
    */
    public UtProperties(Properties defaults) {
	super(defaults);
    }

    /**
       Loads the given properties class.
    */
    public void setClassName(String propertiesClassName)
    throws ClassNotFoundException,
	   InstantiationException,
	   IllegalAccessException {
        // The name is stored before loading, so getClassName returns it even if the load throws.
        thePropertiesClassName = propertiesClassName;
        loadPropertiesFromClass();
    }

    /**
       Returns the class name last set through setClassName(String), or
       null if it has not been called.
    */
    public String getClassName() {
	return thePropertiesClassName;
    }

    /**
       Load the given text properties file.
    */
    public void setFileName(String propertiesFileName)
    throws IOException {
        // Stored before loading, so getFileName returns it even when no resource is found and
        // nothing is loaded.
        thePropertiesFileName = propertiesFileName;
        loadPropertiesFromFile();
    }

    /**
       Returns the file name last set through setFileName(String), or
       null if it has not been called.
    */
    public String getFileName() {
	return thePropertiesFileName;
    }

    /**
       Mask the specified property.

       @param propertyName the name of the property to be masked.
    */
    public void maskProperty (String propertyName)
    {
        if (UtTrace.isDiagnosticTraceEnabled())
            UtTrace.logDiagnostic("System property " + propertyName + " is being masked.");

        // The Vector keeps duplicates, so a name masked twice stays masked until it is restored
        // twice.
        theMasked.add(propertyName);
    }

    /**
       Unmask the specified property.

       @param propertyName the name of the property to be unmasked.
    */
    public void restoreProperty (String propertyName)
    {
        if (UtTrace.isDiagnosticTraceEnabled())
            UtTrace.logDiagnostic("System property " + propertyName + " is being restored.");

        // Removes only one occurrence. Restoring a name that was never masked does nothing.
        theMasked.remove(propertyName);
    }

    /**
       Tell us whether the named property is masked.

       @param propertyName The name of an AUIML property.
       @return true if the property is currently masked, false
               otherwise.
    */
    public boolean isPropertyMasked (String propertyName)
    {
        return theMasked.contains(propertyName);
    }

    /**
       <code>getProperty</code> considers two locations, in this
       order:

       <ol>

       <li>System.properties.
       <li>Properties obtained through <code>setClassName</code>,
           <code>setFileName</code> or set directly.

       </ol>

       If the property is masked, this version
       <code>getProperty</code> will look no further and will
       return null (discarding any value that may have been
       registered by a call to super.setProperty).
    */

    public String getProperty (String propertyName) {
	return getProperty(propertyName, null);
    }

    /**
       <code>getProperty</code> considers two locations, in this
       order:

       <ol>

       <li>System.properties.
       <li>Properties obtained through <code>setClassName</code>,
           <code>setFileName</code> or set directly.

       </ol>

       If the property is not found, the default value is returned.
       If the property is masked, this version
       <code>getProperty</code> will look no further and will
       return null, not the default value (discarding any value that
       may have been registered by a call to super.setProperty).
    */

    public String getProperty (String propertyName, String deflt)
    {
        if (UtTrace.isDiagnosticTraceEnabled())
            UtTrace.logDiagnostic("Getting property \"" + propertyName + "\".");

        String result = null;

	// See if it's masked.
        if (theMasked.contains(propertyName))
        {
            // A masked name yields null even when a default was passed, so callers cannot tell
            // masked from absent by passing a default.
            return null;
        }

        // See if it's in System.properties, then in this property list.
	if (!theSystemPropertiesLoadFailed) {
	    try {
		result = System.getProperty(propertyName);
		if (UtTrace.isDiagnosticTraceEnabled()) {
		    if (result != null) {
			UtTrace.logDiagnostic("Found in system properties: " + result + ".");
		    }
		}
	    }
	    catch (SecurityException excp) {
		// The flag is never reset, so after one SecurityException every later lookup in this
		// instance skips System properties and reads only this list.
		theSystemPropertiesLoadFailed = true;
		if (UtTrace.isErrorTraceEnabled()) {
		    UtTrace.logError("Browser security exception", excp);
		}

		// Doesn't recover!
	    }
	}

	if (result == null) {
	    // Reached when the system lookup found nothing, was skipped, or threw. This also consults
	    // the defaults passed to the constructor.
	    result = super.getProperty(propertyName);
	    if (UtTrace.isDiagnosticTraceEnabled()) {
		if (result != null) {
		    UtTrace.logDiagnostic("Found in Properties class: " + result);
		}
	    }
	}

        if (UtTrace.isDiagnosticTraceEnabled()) {
	    if (result == null) {
		UtTrace.logDiagnostic("Not found.");
	    }
	}

        if ( result != null ) {
            return result;
        }

        // The default is returned only when neither System properties nor this list (including its
        // defaults) holds the name.
        return deflt;

    }

    /**
       Instantiate the class named by thePropertiesClassName,
       which must be a Properties subclass, and copy its
       properties into this list.
    */
    private void loadPropertiesFromClass ()
    throws ClassNotFoundException, InstantiationException,
	   IllegalAccessException {
        if (UtTrace.isDiagnosticTraceEnabled())
            UtTrace.logDiagnostic("Loading properties class " + thePropertiesClassName + ".");

	// First, instantiate the given class.
	Object propClassObject = null;
	Properties myProps = null;
   	try
    	{
            propClassObject = Class.forName(thePropertiesClassName).newInstance();
	    // A class that is not a Properties subclass fails here with a ClassCastException, which is
	    // not among the declared exceptions.
	    myProps = (Properties) propClassObject;
	}
	catch (ClassFormatError e) {
	    // A malformed class file is reported as a missing class.
	    throw new ClassNotFoundException(thePropertiesClassName, e);
	}
	// Copies the instance's own entries, not its defaults, into this list. Existing keys with the
	// same names are overwritten, and other keys are kept.
	this.putAll(myProps);
    }

    /**
       Load the properties file described by
       thePropertiesFileName.
    */
    private void loadPropertiesFromFile ()
    throws IOException {
        if (UtTrace.isDiagnosticTraceEnabled())
            UtTrace.logDiagnostic("Loading properties file " + thePropertiesFileName + ".");

	InputStream	in = null;

     	try {
	    in = UtProperties.class.getClassLoader().getResourceAsStream(thePropertiesFileName);

        if (UtTrace.isDiagnosticTraceEnabled())
            UtTrace.logDiagnostic("Trying with getClassLoader().getResourceAsStream(): "+(in != null));

	    // The class's own loader is tried first. The system loader is only a fallback when that
	    // finds nothing.
	    if(in == null)
	    {
	        in = ClassLoader.getSystemResourceAsStream(thePropertiesFileName);

                if (UtTrace.isDiagnosticTraceEnabled())
                    UtTrace.logDiagnostic("Trying with ClassLoader.getSystemResourceAsStream(): "+(in != null));
	    }
	    if(in == null)
	    {
                // A missing resource is not an error: the list stays as it was, and no exception
                // reaches the caller.
                if (UtTrace.isDiagnosticTraceEnabled())
                    UtTrace.logDiagnostic("Load of " + thePropertiesFileName + " failed.");
	    }
	    else
	    {
		try {
		    // Loaded entries are added to this list, replacing keys with the same names.
		    load(new BufferedInputStream(in));
		} finally {
		    // Closed in finally so the stream is released even when load throws IOException.
		    in.close();
		}
	    }
	} catch (SecurityException e) {
	    // Swallowed. Whatever was loaded before the exception stays, and the caller gets no
	    // exception.
	    if (UtTrace.isErrorTraceEnabled()) {
		UtTrace.logError("Browser security exception", e);
	    }
		// Doesn't recover!
	}
    }

    private static String getCopyright() {
	return "(C)Copyright Sample Corp. 2000, 2001";
    }
}
