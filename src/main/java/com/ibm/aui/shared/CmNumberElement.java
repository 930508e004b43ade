package com.ibm.aui.shared;

import com.ibm.ui.util.UtTrace;

import java.io.IOException;
import java.io.Writer;

/**
 * This class is used for encoding all the Numeric Elements<br>
 * <UL>
 * <LI>Decrementer</LI>
 * <LI>Incrementer</LI>
 * </UL><br>
 */
public class CmNumberElement extends CmEnumerationElement {
/**
 * This method is used to set the Copyright Owner of this code.
 * @return java.lang.String holding the Copyright Owner.
 */
private static String getCopyright() {
	return "(C)Copyright IBM Corp. 2000, 2001";
}
    /**
	 * NOMIN constant
	 */
	public static final double NOMIN = Double.NEGATIVE_INFINITY;
	
	/**
	 * NOMAX constant
	 */
	public static final double NOMAX = Double.POSITIVE_INFINITY;
	
	/**
	 * NOMIN_STRING constant
	 */
	private static String NOMIN_STRING = "-Infinity";

	/**
	 * NOMAX_STRING constant
	 */
	private static String NOMAX_STRING = "Infinity";
	
	/**
	 * The Increment for this Number Element.
	 */
	protected double increment    = -1;

	/**
	 * The precision for this Number Element.
	 */
	protected String precision;

	/**
	 * The min for this Number Element.
	 */
	protected double min = NOMIN;

	/**
	 * The max for this Number Element.
	 */
	protected double max = NOMAX;

    public CmNumberElement(int type) {
        super(type);
    }

public void writeAttributes(Writer writer) throws IOException
{
    super.writeAttributes(writer);
    // Infinite bounds mean no limit and are not written. A negative increment means none and is
    // skipped. NaN fails the < 0 test and is written as "NaN".
    if (getMin() != NOMIN)
        writeStringAttribute(writer, CmDataTags.MIN, getAttribute(CmDataTags.MIN));
    if (getMax() != NOMAX)
        writeStringAttribute(writer, CmDataTags.MAX, getAttribute(CmDataTags.MAX));
    if (! (getIncrement() < 0))
        writeStringAttribute(writer, CmDataTags.INCREMENT, getAttribute(CmDataTags.INCREMENT));

    if (getPrecision() != null)
        writeStringAttribute(writer, CmDataTags.PRECISION, getAttribute(CmDataTags.PRECISION));
}
/**
 * This method is used to set the Minimum increment for this Number Element.
 * @param inc double containing the minimum increment used by this Element.
 * A negative value means that no increment is specified.
 */
public void setIncrement(double inc)    {
    increment = inc;
}
/**
 * This method is used to obtain the Increment for this Number Element.
 * @return double containing the increment used within this element, a
 * negative value indicates there is no increment specified.
 */
public double getIncrement()    {
    return increment;
}
/**
 * This method is used to set the precision for this Number Element.
 * @param prec String that identifies the Precision to be used.
 */
public void setPrecision(String prec)    {
    precision = prec;
}
/**
 * This Method allows to obtain the precision for this Number Element.
 * @return String with the precision that describes the precision used within
 * this element.
 */
public String getPrecision()    {
    return precision;
}
/**
 * This method is used to set the Minimum Number that is allowed on this
 * Number Element.
 * @param minNumber double indicating the minimum for this element.
 */
public void setMin(double minNumber) {
    min = minNumber;
}
/**
 * This Method allows to obtain the Minimum value that is allowed within
 * this Number Element.
 * @return double with the minimum.
 */
public double getMin() {
    return min;
}
/**
 * This method is used to set the Maximum Number that is allowed on this
 * Number Element.
 * @param maxNumber double indicating the maximum for this element.
 */
public void setMax(double maxNumber) {
    max = maxNumber;
}
/**
 * This Method allows to obtain the Maximum value that is allowed within
 * this Number Element.
 * @return double with the maximum.
 */
public double getMax() {
    return max;
}
/**
 * This method allows to assign the attributes supported by this element
 * and forward the ones that are not known by this element to its father's
 * method.
 * @param attr int which is the index within the table that corresponds to the
 *  attribute.
 * @param value String that sets the characteristic identified by the
 * attr index in the tables.
 * @return boolean true if the attribute was handled by this Element.
 */
public boolean handleAttribute(int attr, String value) {
    
    switch(attr) {

        case CmDataTags.INCREMENT:
            try {
                // A malformed number is logged and the previous increment stays. The attribute
                // still counts as handled.
                setIncrement(new Double(value).doubleValue());
            } catch (NumberFormatException nbe) { // this is ok, will use default increment
            	UtTrace.logWarning(nbe);
            }
            break;

        case CmDataTags.PRECISION:
            setPrecision(value);
            break;
            
        case CmDataTags.MIN:
            try  {
				// Double parsing accepts only the exact spelling "-Infinity". This check also
				// takes any case, for example "-INFINITY".
				if (value != null && value.equalsIgnoreCase(NOMIN_STRING)) 
					setMin(NOMIN);
				else 
	                setMin(new Double(value).doubleValue());
            } catch (NumberFormatException nbe) { // this is ok, will use default value
            	UtTrace.logWarning(nbe);
            }
        break;

        case CmDataTags.MAX:
            try  {
				if (value != null && value.equalsIgnoreCase(NOMAX_STRING)) 
					setMax(NOMAX);
				else 
		            setMax(new Double(value).doubleValue());
            } catch (NumberFormatException nbe) { // this is ok, will use default value
            	UtTrace.logWarning(nbe);
            } 
        break;
      
         default:
               return super.handleAttribute(attr,value);
    }
    
    return true;  
}
/**
 * Allows to obtain the current value used for an specific attribute.
 * @return String attribute value requested, if doesn't find return null.
 * @param attr int Index of the table for the attribute. 
 * @see CmDataElement#getAttribute(int attr)
 */ 
public String getAttribute(int attr) {
    String value = null;
    
    switch(attr) {
        case CmDataTags.INCREMENT:
			double increm = getIncrement();
			// Whole values print without ".0": 5.0 gives "5" and 2.5 gives "2.5".
			if (!hasFraction(increm))
				value = ""+(long)increm;
			else value = ""+increm;
            break;
            
        case CmDataTags.PRECISION:
            value = getPrecision();
            break;
            
         case CmDataTags.MIN:
			// An unbounded min makes hasFraction return true and prints "-Infinity", which
			// handleAttribute reads back as NOMIN.
			double min = getMin();
			if (!hasFraction(min))
				value = ""+(long)min;
			else value = ""+min;
         break;

        case CmDataTags.MAX:
           double max = getMax();
			if (!hasFraction(max))
				value = ""+(long)max;
			else value = ""+max;
        break;
         
         default:
              value = super.getAttribute(attr);
    }
    
    return value;
}
/**
 * Helper method to verify the values passed and discard the unnecessary fractions (.0000)
 * @return true if the Double passed has a fraction.
 */

	boolean hasFraction(double num) {
	   double floor = Math.floor(num); //gets the integer part
	   // For infinities and NaN the delta is NaN, so both count as having a fraction. For -2.5 the
	   // floor is -3 and the delta is 0.5.
	   double delta = num - floor; 
	   if (delta == 0.0) return false; //has no fractional part
	   else return true;
	}

}
