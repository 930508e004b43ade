/*
 * Runs one AUIML data group through three stages: reading it (the root's children with captions
 * and values, plus one element's hint, style, attributes, help and a formatted date), changing it
 * (values, selections, and an element that is created and then destroyed), and writing it out as
 * XML. Every call goes through the same CmDataDefinition, so the XML printed at the end reflects
 * the changes made before it. hasValue and names are printing helpers only.
 */
import com.ibm.aui.DataElement;
import com.ibm.aui.shared.CmDataDefinition;
import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmResourceSupplier;

import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Locale;

/**
 * An example of the AUIML data model: it loads the data group Order from
 * the resource Order.auiml (with its bundle Order.properties), reads and
 * changes it, and writes it out as XML.
 *
 * Run it from the project's root, after the build:
 *   java -cp "target/classes:target/lib/*:examples" examples/AuimlExample.java
 */
public class AuimlExample
{
  public static void main(String[] args) throws Exception
  {
    // Any failure while loading the definition propagates out of main, which declares throws
    // Exception.
    CmDataDefinition order = new CmDataDefinition("Order", "Order", null);

    System.out.println("== What the document holds");
    DataElement[] items = order.getChildElements(order.getRootElement());
    // Only the direct children of the root are listed. The value part is printed only when
    // hasValue reports that getValue did not throw for that element.
    for (int i = 0; i < items.length; i++)
      System.out.println(order.getTagName(items[i]) + " " + items[i].getName()
                         + ": caption \"" + order.getCaptionText(items[i]) + "\""
                         + (hasValue(order, items[i]) ? ", value \"" + order.getValue(items[i]) + "\"" : ""));
    DataElement customer = order.getElement("customer");
    System.out.println("customer hint: " + order.getHintText(customer));
    System.out.println("customer style: font-weight " + order.getStyleProperty(customer, "font-weight")
                       + ", color " + order.getStyleProperty(customer, "color"));
    System.out.println("image source: " + order.getAttribute(order.getElement("logo"), "SRC")
                       + ", audio source: " + order.getAttribute(order.getElement("jingle"), "SRC"));
    // The cast assumes the element returned for terms is a CmDataElement; any other DataElement
    // type fails here with ClassCastException.
    System.out.println("help of terms, as HTML: "
                       + ((CmDataElement) order.getElement("terms")).getHelpElement().getTextInHTML());
    // Locale.US affects only the printed form; the stored value read by getValue is not changed.
    System.out.println("ship date for Locale.US: "
                       + CmResourceSupplier.formatISODate(order.getValue(order.getElement("shipDate")), Locale.US));

    System.out.println();
    System.out.println("== What it changes");
    order.setValue(customer, "John Smith");
    // Values are set as strings, so the quantity goes in as the text "5".
    order.setValue(order.getElement("quantity"), "5");
    System.out.println("customer: " + order.getValue(customer) + ", quantity: " + order.getValue(order.getElement("quantity")));

    DataElement shipping = order.getElement("shipping");
    order.setSelected(order.getElement("air"), true);
    System.out.println("shipping (SINGLE) selected: " + names(order.selectedElements(shipping)));

    DataElement table = order.getElement("items");
    // This picks the choice by its position in the table, not by its name.
    order.setSelected(order.getSelectableElementAt(table, 1), true);
    System.out.println("items (MULTIPLE) selected: " + names(order.selectedElements(table)));

    DataElement express = order.createBooleanElementAfter(shipping, order.getElement("air"), "express");
    order.setCaptionText(express, "Express");
    // The count is printed after the creation and again after the destroy, so the two numbers show
    // express joining and then leaving the shipping choices.
    System.out.println("created: " + express.getName() + "; shipping choices: " + order.getSelectableElementCount(shipping));
    order.destroyDataElement(express);
    // Looking express up again shows whether its name still resolves after it was destroyed.
    System.out.println("destroyed: express; shipping choices: " + order.getSelectableElementCount(shipping)
                       + ", element express: " + order.getElement("express"));

    try
      {
      // The catch prints the message instead of ending main, so the XML stage still runs.
      order.setSelected(order.getElement("ok"), true);
      }
    catch (Exception e)
      {
      System.out.println("selecting an action of buttons: " + e.getMessage());
      }

    System.out.println();
    System.out.println("== The data group as XML");
    StringWriter xml = new StringWriter();
    order.writeXML(xml);
    System.out.print(xml);
  }

  static boolean hasValue(CmDataDefinition order, DataElement element)
  {
    try
      {
      // The returned value is thrown away; only whether the call throws matters, and an exception
      // of any kind counts as no value.
      order.getValue(element);
      return true;
      }
    catch (Exception e)
      {
      return false;
      }
  }

  static String names(Enumeration elements) throws Exception
  {
    StringBuffer names = new StringBuffer();
    // The separator is added only when the buffer already holds a name, so two elements a and b
    // give "a, b" and an empty enumeration gives "". Each element is cast to DataElement and fails
    // with ClassCastException if it is not one.
    while (elements.hasMoreElements())
      names.append(names.length() > 0 ? ", " : "").append(((DataElement) elements.nextElement()).getName());
    return names.toString();
  }
}
