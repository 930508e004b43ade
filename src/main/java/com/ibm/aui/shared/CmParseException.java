/*
 * Carries a SAX parse error plus added messages, and writes the error's own message, each added
 * message in order, and a count summary to the error log.
 */
package com.ibm.aui.shared;

import com.ibm.ui.util.UtTrace;

import java.util.Vector;

import org.xml.sax.SAXException;

public class CmParseException extends SAXException
{
/**
 * This method is used to determine the Copyright Holder
 * @return java.lang.String
 */
private static String getCopyright() {
	return "(C)Copyright IBM Corp. 2000, 2001";
}

    Vector m_messages = new Vector();
    
    public CmParseException(String e)
    {
        super(e);
    }

    public void addMessage(String msg)
    {
        m_messages.add(msg);
    }

    public void reportErrors()
    {
        UtTrace.logError(getMessage());
        int len = m_messages.size();
        for (int i=0; i<len; i++)
           UtTrace.logError((String)m_messages.elementAt(i));

        // Only a count of exactly one uses the singular text; zero also takes the count-formatted
        // text.
        if (len==1)
           UtTrace.logError(CmResourceSupplier.format("oneParseError")); //$NON-NLS-1$
        else           
           UtTrace.logError(CmResourceSupplier.format("manyParseErrors", new Object[] {new Integer(len)})); //$NON-NLS-1$
    }
}
