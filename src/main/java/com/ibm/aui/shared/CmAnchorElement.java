package com.ibm.aui.shared;

import java.io.IOException;
import java.io.Writer;

/**
 * This class represents an anchor (A) within the text of a META-TEXT or P
 * element: a link with an HREF and a TARGET around its text.
 *
 * @see CmTextElement
 */
public class CmAnchorElement extends CmDataElement {

    private static String getCopyright() {
        return "(C)Copyright Example Corp. 2000, 2001";
    }

    protected String href = null;
    protected String target = null;

    /**
    * Public constructor.
    * @param type the element type.
    */
    public CmAnchorElement(int type) {
        super(type);
    }

    /**
    * An anchor may hold a mnemonic (MN) only.
    */
    public static boolean canContainType(int type) {
        return(type == CmDataTags.MN);
    }

    public boolean canContain(int type) {
        return(canContainType(type));
    }

    public void setHref(String value) {
        href = value;
    }

    public String getHref() {
        return(href);
    }

    public void setTarget(String value) {
        target = value;
    }

    public String getTarget() {
        return(target);
    }

    /**
     * Returns true when the attribute was taken. HREF and TARGET are kept here; any other id goes
     * to the superclass, and its answer is returned.
     */
    public boolean handleAttribute(int id, String value) {
        switch (id) {
            case CmDataTags.HREF:
                setHref(value);
                break;
            case CmDataTags.TARGET:
                setTarget(value);
                break;
            default:
                return(super.handleAttribute(id, value));
        }
        return(true);
    }

    public String getAttribute(int id) {
        switch (id) {
            case CmDataTags.HREF:
                return(getHref());
            case CmDataTags.TARGET:
                return(getTarget());
            default:
                return(super.getAttribute(id));
        }
    }

    /**
     * The superclass attributes are written first, then HREF and then TARGET, in that order.
     */
    public void writeAttributes(Writer writer) throws IOException {
        super.writeAttributes(writer);
        writeStringAttribute(writer, CmDataTags.HREF, getHref());
        writeStringAttribute(writer, CmDataTags.TARGET, getTarget());
    }

    /**
    * Converts the anchor to an HTML link around its text.
    */
    public String toHTML() {
        // A null HREF gives an empty href rather than the text "null". The href value is appended
        // as it is, so "?a=1&b=2" stays as written.
        StringBuffer result = new StringBuffer("<a href=\"");
        result.append(getHref() == null ? "" : getHref());
        result.append("\"");
        // A null TARGET leaves the target attribute out altogether.
        if (getTarget() != null) {
            result.append(" target=\"").append(getTarget()).append("\"");
        }
        result.append(">").append(getText()).append("</a>");
        return(result.toString());
    }
}
