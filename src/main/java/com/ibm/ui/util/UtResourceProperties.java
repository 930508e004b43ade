/*
 * Loads a resource bundle, copies each of its key/value pairs into this Properties object, and
 * indexes qualifying keys twice. The first index is by the text between the first and last dot,
 * and the second by the text after the last dot. Each constructor builds both indexes before
 * returning, so the two lookup methods only read maps filled once.
 */
package com.ibm.ui.util;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

public class UtResourceProperties extends Properties
{
	String theBundleName;
  	ResourceBundle theResourceBundle;
	// Keys of the form <prefix>.<element>.<attribute>, indexed by element and by attribute.
	Map theElementMap;
	Map theAttributeMap;

	public UtResourceProperties (String bundleName)
	{ 
  		theElementMap = new HashMap();
  		theAttributeMap = new HashMap();

		theBundleName = bundleName;
		theResourceBundle = ResourceBundle.getBundle(bundleName);
		constructMaps();
	}

	public UtResourceProperties (String bundleName, Locale locale)
	{ 
  		theElementMap = new HashMap();
  		theAttributeMap = new HashMap();

		theBundleName = bundleName;
		if (locale == null) locale = Locale.getDefault();
		theResourceBundle = ResourceBundle.getBundle(bundleName, locale);
		constructMaps();
	}

	public UtResourceProperties (String bundleName, Locale locale, ClassLoader clsLoader)
	{ 
  		theElementMap = new HashMap();
  		theAttributeMap = new HashMap();

		theBundleName = bundleName;
		theResourceBundle = ResourceBundle.getBundle(bundleName, locale, clsLoader);
		constructMaps();
	}

	/**
	 * Returns the matching keys in the order the bundle enumerated them. An unknown element yields
	 * an empty array, never null, and the array is a copy, so callers cannot alter the index.
	 */
	public String[] getPropertiesForElement (String content)
	{
		String[] result = new String[0];

		Vector theVector = (Vector)theElementMap.get(content);

		if (theVector == null) return(result);

		result = new String[theVector.size()];

		theVector.copyInto(result);

		return(result);
	}

	/**
	 * Works like the element lookup, but keys are grouped by their last dot-separated segment.
	 */
	public String[] getPropertiesForType (String type)
	{
		String[] result = new String[0];

		Vector theVector = (Vector)theAttributeMap.get(type);

		if (theVector == null) return(result);

		result = new String[theVector.size()];

		theVector.copyInto(result);

		return(result);
	}

	private void constructMaps()
	{
		String	 content, type;
		Vector theVector;
		String key;

		Enumeration keys = theResourceBundle.getKeys();

        while (keys.hasMoreElements())
        {
			key = (String)keys.nextElement();

			// Every bundle key becomes a property here, including keys that are not indexed below.
			setProperty(key, theResourceBundle.getString(key)); // propagate to properties

			if (isPDMLTag(key)) 
			{
				content = getElementName(key);
				type = getAttributeName(key);

				theVector = (Vector)theElementMap.get(content);
				if (theVector == null)
				{
					theVector = new Vector();
					theElementMap.put(content, theVector);
				}

				theVector.add(key);

				theVector = (Vector)theAttributeMap.get(type);
				if (theVector == null)
				{
					theVector = new Vector();
					theAttributeMap.put(type, theVector);
				}

				theVector.add(key);
			}
     	}
	}

	/**
	 * "p.button.label" passes. "p.label" fails because its only dot is both first and last. Any
	 * key starting with "$AUIML" is excluded even if it has enough dots.
	 */
	private static boolean isPDMLTag (String key)
	{
		if (key.startsWith("$AUIML" )) return(false);

		int dot1 = key.indexOf('.');
		int dot2 = key.lastIndexOf('.');

		if (dot1 == -1 || dot1 == dot2)
		{
			return(false); // need at least 2 dots: <prefix>.<element>.<attribute>
		}

      	return(true);
	}


	private static String getElementName (String key)
	{
		int dot1 = key.indexOf('.');
		int dot2 = key.lastIndexOf('.');
		// "p.button.label" gives "button", while "p.a.b.c" gives "a.b" because inner dots stay in
		// the element.
		return key.substring(dot1+1,dot2);
	}

	private static String getAttributeName (String key)
	{
		int dot = key.lastIndexOf('.');
		// "p.button.label" gives "label".
		return key.substring(dot+1);
	}
}
