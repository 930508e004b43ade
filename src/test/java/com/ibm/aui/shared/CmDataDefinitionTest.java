/*
 * Tests of the AUIML data model, run against the Sample resource and against AUIML held in
 * strings. Each test builds its own CmDataDefinition through load or read, then asserts values,
 * selection, validity, styles, structure changes, the written XML and the library's error
 * messages. The failure helper turns an expected error into its message so that it can be compared
 * as text. Two tests touch state beyond a single definition: one writes a serialized data group
 * onto the class path and deletes it afterwards, and one shortens the document cache timeout and
 * sets it back to 5 afterwards.
 */
package com.ibm.aui.shared;

import static org.junit.Assert.*;

import com.ibm.aui.DataElement;
import com.ibm.aui.DataException;
import com.ibm.aui.WhenElement;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilterReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

/**
 * The AUIML data model, on the document Sample.auiml beside this class
 * (with its bundle Sample.properties).
 */
public class CmDataDefinitionTest
{
  /**
   * The serialized file name below is built from this, giving
   * "com.ibm.aui.shared.Sample.Saved.auiml.ser" for the Saved group.
   */
  static final String RESOURCE = "com.ibm.aui.shared.Sample";

  /**
   * Loads the named data group of the Sample resource, passing null as the third argument.
   */
  static CmDataDefinition load(String group) throws CmException
  {
    return new CmDataDefinition(RESOURCE, group, null);
  }

  /**
   * Parses the data group from AUIML held in a string, so a test can state a whole document
   * inline.
   */
  static CmDataDefinition read(String xml, String group) throws CmException
  {
    return new CmDataDefinition(new StringReader(xml), group, null);
  }

  /**
   * Drains the enumeration, so it can be used only once, and casts each item to DataElement to
   * collect its name; the names keep the enumeration's order.
   */
  static List<String> names(Enumeration elements) throws DataException
  {
    List<String> names = new ArrayList<String>();
    while (elements.hasMoreElements())
      names.add(((DataElement) elements.nextElement()).getName());
    return names;
  }

  /**
   * Lets the anonymous classes in the tests throw checked exceptions into failure.
   */
  interface Call { void run() throws Exception; }

  /**
   * Runs the call and returns the message of the DataException or CmException it throws. Any other
   * exception passes through to the test, and a call that succeeds fails the test; the return of
   * null after fail is never reached and is there only to satisfy the compiler.
   */
  static String failure(Call call) throws Exception
  {
    try
      {
      call.run();
      }
    catch (DataException e)
      {
      return e.getMessage();
      }
    catch (CmException e)
      {
      // A CmException that wraps a cause reports the cause's message, which is where parse errors
      // such as the unknown element below carry their text.
      return e.getException() != null ? e.getException().getMessage() : e.getMessage();
      }
    fail("no error");
    return null;
  }

  @Test
  public void aDataGroupLoadsFromAResourceAndFromAReader() throws Exception
  {
    CmDataDefinition sample = load("Sample");
    assertEquals("Sample", sample.getRootElement().getName());
    assertEquals("1.2", sample.getDocumentVersion());
    // The data group's root has no parent, because the definition holds a copy of the container
    // with its parent cut off.
    assertNull(sample.getParentElement(sample.getRootElement()));

    CmDataDefinition fromReader = read("<AUIML VERSION=\"1.2\"><DATA-GROUP NAME=\"R\"><STRING NAME=\"s\"><VALUE>v</VALUE></STRING>"
                                       + "</DATA-GROUP></AUIML>", "R");
    assertEquals("v", fromReader.getValue(fromReader.getElement("s")));

    assertEquals("Sample", new CmDataDefinition("auiml://" + RESOURCE + "/Sample", null, (CmUser) null).getDataGroup());

    // a reader that hands out a few characters at a time is read to its end
    Reader slow = new FilterReader(new StringReader("<AUIML VERSION=\"1.2\"><DATA-GROUP NAME=\"Slow\"><STRING NAME=\"s\">"
                                                    + "<VALUE>all of it</VALUE></STRING></DATA-GROUP></AUIML>")) {
      public int read(char[] buffer, int offset, int length) throws IOException
      {
        // Caps each read at 5 characters, so the parse only yields "all of it" if the reader is
        // read until it ends.
        return super.read(buffer, offset, Math.min(length, 5));
      }
    };
    CmDataDefinition fromSlowReader = new CmDataDefinition(slow, "Slow", null);
    assertEquals("all of it", fromSlowReader.getValue(fromSlowReader.getElement("s")));

    // a user's handler parses the document at the address it is given
    File document = File.createTempFile("address", ".auiml");
    try
      {
      FileOutputStream out = new FileOutputStream(document);
      // The AUIML header bytes come first, and the document follows in ISO-8859-1.
      out.write(CmResourceSupplier.getAUIMLHeaderBytes());
      out.write("<AUIML VERSION=\"1.2\"><DATA-GROUP NAME=\"A\"/></AUIML>".getBytes("ISO-8859-1"));
      out.close();
      CmDataSaxDocumentHandler handler = new CmDataSaxDocumentHandler("address", new CmUser());
      handler.parseDocument(document.toURI().toString());
      // getSubtree hands back a copy of the parsed group named A.
      assertEquals("A", new CmDataDocument(handler).getSubtree("A").getName());
      }
    finally
      {
      // Deleting in finally removes the temporary file even when an assertion fails.
      document.delete();
      }
  }

  @Test
  public void elementsAreFoundAndTheirCaptionsAndTextsRead() throws Exception
  {
    CmDataDefinition sample = load("Sample");
    DataElement root = sample.getRootElement();
    List<String> children = new ArrayList<String>();
    for (DataElement child : sample.getChildElements(root))
      children.add(child.getName());
    // The children come back in document order, 11 of them.
    assertEquals(Arrays.asList("name", "count", "day", "flag", "note", "single", "multiple", "rows", "text",
                               "picture", "sound"), children);
    assertEquals("Sample data", sample.getCaptionText(root));
    assertEquals('N', ((CmDataElement) sample.getElement("name")).getCaptionMnemonic());
    assertSame(root, sample.getParentElement(sample.getElement("name")));
    // The anchor keeps the raw & inside its href, and target is written because the anchor has
    // one.
    assertEquals("See <a href=\"http://example.com/?a=1&b=2\" target=\"_top\">here</a> now.",
                 ((CmDataElement) sample.getElement("text")).getHelpElement().getTextInHTML());
    assertEquals("p.gif", sample.getAttribute(sample.getElement("picture"), "SRC"));
    assertEquals("sounds/sample.wav", sample.getAttribute(sample.getElement("sound"), "SRC"));
    // the unnamed ROW-STRUCTURE comes before the rows
    assertSame(sample.getElement("r1"), ((CmElement) sample.getElement("rows")).getChild("r1"));

    CmDataDefinition saved = load("Saved");
    assertEquals("My plot", saved.getCaptionText(saved.getRootElement()));
    ((CmDataElement) saved.getRootElement()).getCaptionElement().getMetaTextElement().setNlSrc("resource://otherTitle");
    assertEquals("Other plot", saved.getCaptionText(saved.getRootElement()));

    // a node's help for a state, set a second time, stays
    CmNodeElement node = (CmNodeElement) load("Tree").getElement("n1");
    CmMetaElement help = new CmMetaElement(2);
    help.setState("CLOSED");
    help.setText("Node help");
    node.setHelpElement(help);
    // Setting the same help element a second time must not lose the text held for the CLOSED
    // state.
    node.setHelpElement(help);
    assertEquals("Node help", node.getHelpTextForState("CLOSED"));
  }

  @Test
  public void valuesAreReadAndSet() throws Exception
  {
    final CmDataDefinition sample = load("Sample");
    DataElement count = sample.getElement("count");
    assertEquals("3", sample.getValue(count));
    sample.setValue(count, "4");
    assertEquals("4", sample.getValue(count));
    // Reading the value of an AUDIO element fails, because the element holds only attributes.
    assertEquals("A AUDIO element can't have a value", failure(new Call() { public void run() throws Exception {
      sample.getValue(sample.getElement("sound")); } }));
  }

  @Test
  public void selectionFollowsThePolicyOfTheChoiceTableOrActionGroup() throws Exception
  {
    final CmDataDefinition sample = load("Sample");
    DataElement single = sample.getElement("single");
    sample.setSelected(sample.getElement("b"), true);
    // Under the SINGLE policy only b remains selected after b is selected.
    assertEquals(Arrays.asList("b"), names(sample.selectedElements(single)));
    assertEquals(3, sample.getSelectableElementCount(single));

    DataElement multiple = sample.getElement("multiple");
    sample.setSelected(sample.getElement("y"), true);
    // Under MULTIPLE, y joins x, and the selected elements come back in document order.
    assertEquals(Arrays.asList("x", "y"), names(sample.selectedElements(multiple)));

    DataElement rows = sample.getElement("rows");
    // The index counts from zero, so 1 is the second row, r2.
    sample.setSelected(sample.getSelectableElementAt(rows, 1), true);
    assertEquals(Arrays.asList("r2"), names(sample.selectedElements(rows)));
    assertEquals(1, sample.getSelectedElementCount(rows));

    // The action group refuses selection, and go stays unselected after the failed call.
    assertEquals("Selection is not allowed in 'actions'", failure(new Call() { public void run() throws Exception {
      sample.setSelected(sample.getElement("go"), true); } }));
    assertFalse(sample.isSelected(sample.getElement("go")));
  }

  @Test
  public void validityIsKeptForDataItems() throws Exception
  {
    final CmDataDefinition sample = load("Sample");
    DataElement note = sample.getElement("note");
    // note starts out not valid.
    assertFalse(sample.isValid(note));
    sample.setValid(note, true);
    assertTrue(sample.isValid(note));
    assertEquals("There is no VALID attribute for a IMAGE element", failure(new Call() { public void run() throws Exception {
      sample.isValid(sample.getElement("picture")); } }));
  }

  @Test
  public void stylePropertiesComeFromTheClassAndThePresentationName() throws Exception
  {
    CmDataDefinition sample = load("Sample");
    // The colour comes from the element's style class and the width from its presentation name;
    // day matches neither, so its colour is null.
    assertEquals("red", sample.getStyleProperty(sample.getElement("name"), "color"));
    assertEquals("10", sample.getStyleProperty(sample.getElement("count"), "width"));
    assertNull(sample.getStyleProperty(sample.getElement("day"), "color"));
  }

  @Test
  public void elementsAreCreatedAndDestroyed() throws Exception
  {
    final CmDataDefinition sample = load("Sample");
    final DataElement single = sample.getElement("single");
    // Adds d after c, so the choice goes from 3 selectable items to 4.
    DataElement d = sample.createBooleanElementAfter(single, sample.getElement("c"), "d");
    assertSame(d, sample.getElement("d"));
    assertEquals(4, sample.getSelectableElementCount(single));
    DataElement r3 = sample.createRowElementAfter(sample.getElement("rows"), sample.getElement("r2"), "r3");
    // r3 goes after r2, so it sits at index 2 behind r1 and r2.
    assertSame(r3, sample.getSelectableElementAt(sample.getElement("rows"), 2));

    // an element moves to the end of its own parent
    CmElement a = (CmElement) sample.getElement("a");
    ((CmElement) single).insertElementAfter(a, null);
    // Inserting a after null moves it from the front of its own parent to the end: a, b, c, d
    // becomes b, c, d, a.
    assertEquals(Arrays.asList("b", "c", "d", "a"), names(((CmElement) single).elements()));
    assertSame(single, a.getParentElement());

    // Once d is destroyed, its name no longer resolves and the count drops back from 4 to 3.
    sample.destroyDataElement(d);
    assertNull(sample.getElement("d"));
    assertEquals(3, sample.getSelectableElementCount(single));

    // Names must be unique in the data group, so a second a is refused.
    assertEquals("The name 'a' is used twice in the data group 'Sample'", failure(new Call() { public void run() throws Exception {
      sample.createBooleanElementAfter(single, null, "a"); } }));
    assertEquals("The structure can't change: a STRING element can't be created or removed here",
                 failure(new Call() { public void run() throws Exception {
      sample.createStringElementAfter(sample.getRootElement(), null, "other"); } }));
  }

  @Test
  public void whenElementsAreReadCreatedAndDestroyed() throws Exception
  {
    CmDataDefinition sample = load("Sample");
    WhenElement[] whens = sample.getWhenElements(sample.getElement("flag"));
    assertEquals(1, whens.length);
    // The single WHEN of flag names note as the item that changes.
    assertEquals(Arrays.asList("note"), Arrays.asList(((CmWhenElement) whens[0]).getItemNames()));

    DataElement b = sample.getElement("b");
    WhenElement created = sample.createWhenElement(b);
    assertEquals(1, sample.getWhenElements(b).length);
    // Destroying the WHEN created on b leaves b with none.
    sample.destroyWhenElement(created);
    assertEquals(0, sample.getWhenElements(b).length);
  }

  @Test
  public void theWrittenXmlLoadsAgainWithTheSameData() throws Exception
  {
    CmDataDefinition sample = load("Sample");
    sample.setValue(sample.getElement("name"), "John");
    sample.setSelected(sample.getElement("c"), true);
    sample.setSelected(sample.getElement("r2"), true);
    StringWriter xml = new StringWriter();
    // Writes the changed value, the selections and the rest of the group, then reads the result
    // back in.
    sample.writeXML(xml);

    CmDataDefinition again = read(xml.toString(), "Sample");
    assertEquals("John", again.getValue(again.getElement("name")));
    assertEquals("Name", again.getCaptionText(again.getElement("name")));
    assertEquals(Arrays.asList("c"), names(again.selectedElements(again.getElement("single"))));
    assertEquals(Arrays.asList("r2"), names(again.selectedElements(again.getElement("rows"))));
    assertEquals("p.gif", again.getAttribute(again.getElement("picture"), "SRC"));
    String help = ((CmDataElement) again.getElement("text")).getHelpElement().getTextInHTML();
    assertTrue(help, help.contains("href=\"http://example.com/?a=1&b=2\""));
    StringWriter xmlAgain = new StringWriter();
    again.writeXML(xmlAgain);
    // Writing the reloaded group gives the same text as the first write, so the round trip is
    // stable.
    assertEquals(xml.toString(), xmlAgain.toString());

    // an enabled group in a disabled one is written as enabled
    CmDataDefinition nested = read("<AUIML VERSION=\"1.2\"><DATA-GROUP NAME=\"N\"><GROUP NAME=\"outer\" ENABLED=\"FALSE\">"
                                   + "<GROUP NAME=\"inner\"><STRING NAME=\"s\"/></GROUP></GROUP></DATA-GROUP></AUIML>", "N");
    StringWriter nestedXml = new StringWriter();
    // inner has no ENABLED of its own, yet it sits inside a disabled outer group.
    nested.writeXML(nestedXml);
    CmDataDefinition nestedAgain = read(nestedXml.toString(), "N");
    nestedAgain.setAttribute(nestedAgain.getElement("outer"), "ENABLED", "TRUE");
    // After re-reading and enabling outer, inner reports TRUE, so the written XML did not store
    // inner as disabled.
    assertEquals("TRUE", nestedAgain.getAttribute(nestedAgain.getElement("inner"), "ENABLED"));
  }

  @Test
  public void aSerializedDataGroupIsLoadedInsteadOfTheDocument() throws Exception
  {
    CmDataDefinition saved = load("Saved");
    saved.setValue(saved.getElement("kept"), "serialized");
    assertEquals("My plot", saved.getCaptionText(saved.getRootElement()));
    // the serialized file is looked for on the class path
    File classPath = new File(CmDataDefinitionTest.class.getResource("/").toURI());
    File ser = new File(classPath, RESOURCE + ".Saved.auiml.ser");
    try
      {
      // Writes the Saved group, with its changed value, to a .ser file in the class path
      // directory.
      saved.serialize(classPath.getPath());
      assertTrue(ser.isFile());
      CmDataDefinition reloaded = load("Saved");
      // The fresh load returns the changed value, so the serialized file was read rather than the
      // document.
      assertEquals("serialized", reloaded.getValue(reloaded.getElement("kept")));
      assertEquals("My plot", reloaded.getCaptionText(reloaded.getRootElement()));
      }
    finally
      {
      // Deleting the file in finally means later loads of Saved read the document again.
      ser.delete();
      }
  }

  @Test
  public void isoDatesAndTimesAreFormattedAndParsedForALocale() throws Exception
  {
    // The US short date is month/day/two-digit year; the German one, below, is day.month.two-digit
    // year.
    assertEquals("6/30/01", CmResourceSupplier.formatISODate("2001-06-30", Locale.US));
    assertEquals("2001-06-30", CmResourceSupplier.parseLocalizedDate("6/30/01", Locale.US));
    assertEquals("30.06.01", CmResourceSupplier.formatISODate("2001-06-30", Locale.GERMANY));
    String time = CmResourceSupplier.formatISOTime("14:05:09", Locale.US);
    assertTrue(time, time.startsWith("2:05"));
    // The time is shown on a 12-hour clock, 2:05 for 14:05, and parsing it back yields 14:05:00,
    // so the seconds are not kept.
    assertEquals("14:05:00", CmResourceSupplier.parseLocalizedTime(time, Locale.US));
  }

  @Test
  public void definitionsFromOneDocumentAreIndependentAndOutliveTheCache() throws Exception
  {
    CmDataDefinition first = load("Tree");
    CmDataDefinition second = load("Tree");
    first.setValue(first.getElement("leaf"), "changed");
    // Each load gets its own copy of the cached document's group, so changing first leaves second
    // at "kept".
    assertEquals("kept", second.getValue(second.getElement("leaf")));
    for (CmDataDefinition tree : new CmDataDefinition[] {first, second})
      {
      assertEquals("Node one", tree.getCaptionText(tree.getElement("n1")));
      assertEquals("Node two", tree.getCaptionText(tree.getElement("n2")));
      }

    // The cache destroys the document when it is flushed.
    first.setDocumentCacheTimeout(1);
    try
      {
      Thread.sleep(2600);
      }
    finally
      {
      first.setDocumentCacheTimeout(5);
      }
    assertEquals("Node two", second.getCaptionText(second.getElement("n2")));
    // Both definitions still work after the document is destroyed, because each holds its own copy
    // of the group.
    assertEquals("changed", first.getValue(first.getElement("leaf")));
    // A fresh load parses the document again.
    assertEquals("Node one", load("Tree").getCaptionText(load("Tree").getElement("n1")));
  }

  @Test
  public void theDocumentCacheFindsItsValuesAndPrintsThem() throws Exception
  {
    CmTimeoutHash cache = new CmTimeoutHash();
    cache.put("key", "value");
    // Both containsValue and contains look at the values: "value" is found, "other" is not.
    assertTrue(cache.containsValue("value"));
    assertFalse(cache.contains("other"));
    assertEquals("{key=value}", cache.toString());
    cache.clear();
  }

  @Test
  public void mistakesInADocumentGiveTheLibrarysMessages() throws Exception
  {
    // An unknown child element is reported by name.
    assertEquals("A DATA-GROUP element can't contain a FOO element", failure(new Call() { public void run() throws Exception {
      read("<AUIML VERSION=\"1.2\"><DATA-GROUP NAME=\"G\"><FOO/></DATA-GROUP></AUIML>", "G"); } }));
    // An unknown attribute gives only the general parse message.
    assertEquals("The AUIML stream could not be parsed", failure(new Call() { public void run() throws Exception {
      read("<AUIML VERSION=\"1.2\"><DATA-GROUP NAME=\"G\" FOO=\"1\"/></AUIML>", "G"); } }));
    // A name used twice is refused even when the two elements have different types.
    assertEquals("The name 'a' is used twice in the data group 'G'", failure(new Call() { public void run() throws Exception {
      read("<AUIML VERSION=\"1.2\"><DATA-GROUP NAME=\"G\"><STRING NAME=\"a\"/><NUMBER NAME=\"a\"/></DATA-GROUP></AUIML>", "G"); } }));
    String missing = failure(new Call() { public void run() throws Exception { load("NoSuchGroup"); } });
    // A missing data group is reported together with the resource it was looked for in.
    assertEquals("The data group 'NoSuchGroup' was not found in the AUIML document '" + RESOURCE + "'", missing);
  }
}
