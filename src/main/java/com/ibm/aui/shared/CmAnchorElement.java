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
        return(type == 7);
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

    public boolean handleAttribute(int id, String value) {
        switch (id) {
            case 33:
                setHref(value);
                break;
            case 36:
                setTarget(value);
                break;
            default:
                return(super.handleAttribute(id, value));
        }
        return(true);
    }

    public String getAttribute(int id) {
        switch (id) {
            case 33:
                return(getHref());
            case 36:
                return(getTarget());
            default:
                return(super.getAttribute(id));
        }
    }

    public void writeAttributes(Writer writer) throws IOException {
        super.writeAttributes(writer);
        writeStringAttribute(writer, 33, getHref());
        writeStringAttribute(writer, 36, getTarget());
    }

    /**
    * Converts the anchor to an HTML link around its text.
    */
    public String toHTML() {
        StringBuffer result = new StringBuffer("<a href=\"");
        result.append(getHref() == null ? "" : getHref());
        result.append("\"");
        if (getTarget() != null) {
            result.append(" target=\"").append(getTarget()).append("\"");
        }
        result.append(">").append(getText()).append("</a>");
        return(result.toString());
    }
}
