/*
 * Tests the registry through its public API. A class-level setup points the APPLICATION
 * implementation at a new temporary folder through a system property, and each test then gets the
 * registry from Registry.getInstance(). Persistence is checked by flushing, then reading through a
 * second ApplicationRegistryImpl built for the same application name, so values must come back
 * from the files rather than from the live nodes. Each persistent test sets its own application
 * name, which gives each one its own files; the session-root tests share one root and use distinct
 * node names.
 */
package com.ibm.registry;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.security.Permissions;
import java.util.Arrays;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The APPLICATION registry: values flushed to the files and read back,
 * node-change events, and the errors the API gives.
 */
public class RegistryTest
{
  /**
   * Shared by all tests; flushed files land directly in it, named application.namespace.ser as the
   * first test checks.
   */
  static File theConfigDir;

  @BeforeClass
  public static void pointConfigPathAtTemporaryFolder() throws Exception
  {
    // A new empty folder on each run, so the file-existence checks cannot pass on files left by an
    // earlier run.
    theConfigDir = Files.createTempDirectory("registry").toFile();
    // The value is a semicolon-separated list of key=value settings: class chooses the
    // implementation that getInstance returns, config_path the folder it writes to. It has to be
    // set before any test calls getInstance, which @BeforeClass ensures.
    System.setProperty("APPLICATION", "class=com.ibm.registry.ApplicationRegistry;config_path="
                       + theConfigDir + ";");
  }

  @Test
  public void valuesAreFlushedToTheFilesAndReadBack() throws Exception
  {
    // The cast holds only because the property above names ApplicationRegistry.
    ApplicationRegistry registry = (ApplicationRegistry) Registry.getInstance();
    registry.setApplicationName("RoundTrip");
    // A multi-level relative path; the removal test shows that intermediate nodes are created with
    // it.
    RegistryNode node = registry.getRoot(Registry.PLATFORM_ROOT).createNode("a/b/c");
    // The one-argument form sets the node's default value, read back by the no-argument getValue.
    node.putValue("default text");
    node.putValue("s", "text");
    node.putIntValue("i", -42);
    // 0xffffffffL is 4294967295, the largest unsigned 32-bit value; read back as a signed int it
    // would be -1, so equality shows the unsigned kind was kept.
    node.putUnsignedIntValue("u", 0xffffffffL);
    node.putBooleanValue("b", true);
    node.putByteValue("bytes", new byte[] {1, (byte) 0xa0, (byte) 0xff});
    registry.getRoot(Registry.USER_ROOT).createNode("prefs").putValue("theme", "dark");
    // Platform and User data go to separate files, so each root that was written is flushed before
    // the files are checked.
    node.flush();
    registry.getRoot(Registry.USER_ROOT).flush();

    assertTrue(new File(theConfigDir, "RoundTrip.Platform.ser").isFile());
    assertTrue(new File(theConfigDir, "RoundTrip.User.ser").isFile());

    // A second implementation of the same application reads the files.
    ApplicationRegistryImpl reader = new ApplicationRegistryImpl("RoundTrip", registry);
    // The reader builds its own nodes from the files, so assertNotSame shows that the values below
    // come from disk.
    RegistryNode read = reader.getRoot(Registry.PLATFORM_ROOT).getNode("a/b/c");
    assertNotSame(node, read);
    assertEquals("default text", read.getValue());
    assertEquals("text", read.getValue("s"));
    // The second argument is the fallback for an absent value; -42 shows that the sign survived.
    assertEquals(-42, read.getIntValue("i", 0));
    assertEquals(0xffffffffL, read.getUnsignedIntValue("u", 0L));
    assertTrue(read.getBooleanValue("b", false));
    assertArrayEquals(new byte[] {1, (byte) 0xa0, (byte) 0xff}, read.getByteValue("bytes", null));
    // The type queries show that the kind of each value, not only its data, survives the round
    // trip.
    assertTrue(read.isUnsignedInteger("u") && read.isInteger("i") && read.isByteArray("bytes"));
    assertEquals("dark", reader.getRoot(Registry.USER_ROOT).getNode("prefs").getValue("theme"));
    // Full names are relative to the namespace root and start with '/'.
    assertEquals("/prefs", reader.getRoot(Registry.USER_ROOT).getNode("prefs").getFullName());
  }

  @Test
  public void removedNodesAreGoneFromTheFilesAfterAFlush() throws Exception
  {
    ApplicationRegistry registry = (ApplicationRegistry) Registry.getInstance();
    registry.setApplicationName("Removal");
    RegistryNode root = registry.getRoot(Registry.APPLICATION_ROOT);
    root.createNode("keep/inner");
    root.createNode("drop/child");
    // The first flush writes all four nodes, so the removals below must be carried into the file.
    root.flush();
    // Removing keep/inner leaves its parent keep in place.
    assertTrue(root.removeNode("keep/inner"));
    assertFalse(root.nodeExists("keep/inner"));
    // Removing drop also takes drop/child with it.
    assertTrue(root.removeNode("drop"));
    assertFalse(root.nodeExists("drop"));
    root.flush();

    // A new reader sees only what the second flush wrote.
    RegistryNode read = new ApplicationRegistryImpl("Removal", registry).getRoot(Registry.APPLICATION_ROOT);
    assertTrue(read.nodeExists("keep"));
    assertFalse(read.nodeExists("keep/inner"));
    assertFalse(read.nodeExists("drop"));

    // created again before a flush, a removed node is a new, empty one
    root.createNode("again").putValue("old", "value");
    root.removeNode("again");
    // Created again under a removed name, the node starts empty; the value set before the removal
    // does not reappear.
    RegistryNode again = root.createNode("again");
    again.putValue("new", "value");
    assertNull(again.getValue("old"));
    root.flush();
    assertEquals("value", new ApplicationRegistryImpl("Removal", registry).getRoot(Registry.APPLICATION_ROOT)
                 .getNode("again").getValue("new"));
  }

  @Test
  public void aRenamedNodeIsFoundUnderItsNewName() throws Exception
  {
    RegistryNode root = Registry.getInstance().getRoot(Registry.SESSION_ROOT);
    RegistryNode node = root.createNode("before");
    node.createNode("child");
    // The rename keeps the same object and moves its subtree with it, so the child's full name
    // follows the new name.
    node.rename("after");
    assertSame(node, root.getNode("after"));
    assertFalse(root.nodeExists("before"));
    assertEquals("/after/child", root.getNode("after/child").getFullName());
  }

  @Test
  public void readAndWriteGrantsForOnePathAreBothKept()
  {
    Permissions granted = new Permissions();
    granted.add(new RegistryPermission("application.name", "write"));
    granted.add(new RegistryPermission("application.name", "read"));
    // Each permission is checked on its own, so a write grant that replaced the read grant, or the
    // reverse, would fail one of these.
    assertTrue(granted.implies(new RegistryPermission("application.name", "read")));
    assertTrue(granted.implies(new RegistryPermission("application.name", "write")));
  }

  @Test
  public void nodeChangeListenersHearChildrenAddedAndRemoved() throws Exception
  {
    RegistryNode root = Registry.getInstance().getRoot(Registry.SESSION_ROOT);
    // Declared final so the anonymous listeners can append to it.
    final Vector heard = new Vector();
    root.addNodeChangeListener(new NodeChangeAdapter()
      {
      public void childAdded(NodeChangeEvent e) { heard.add("added " + e.getNodeName()); }
      public void childRemoved(NodeChangeEvent e) { heard.add("removed " + e.getNodeName()); }
      });
    final RegistryNode listened = root;
    // This listener removes itself during its first childAdded call; the third listener must still
    // hear that same event.
    root.addNodeChangeListener(new NodeChangeAdapter()
      {
      public void childAdded(NodeChangeEvent e) { listened.removeNodeChangeListener(this); }
      });
    root.addNodeChangeListener(new NodeChangeAdapter()
      {
      public void childAdded(NodeChangeEvent e) { heard.add("last heard " + e.getNodeName()); }
      });
    root.createNode("x");
    // Creating an existing node fires no childAdded; the expected list has a single "added x".
    root.createNode("x");
    root.removeNode("x");
    // "last heard x" appears once, so removing a listener during dispatch does not skip the
    // listeners after it.
    assertEquals(Arrays.asList("added x", "last heard x", "removed x"), heard);
  }

  @Test
  public void errorsCarryTheRegistryMessages() throws Exception
  {
    Registry registry = Registry.getInstance();
    try
      {
      Registry.getInstance("NOSUCH");
      fail();
      }
    catch (RegistryException e)
      {
      assertEquals("Registry: Implementation 'NOSUCH' is not registered in the file 'registry.properties'", e.getMessage());
      }
    try
      {
      registry.getRoot("Nowhere");
      fail();
      }
    catch (RegistryException e)
      {
      assertEquals("Registry: Namespace 'Nowhere' is not supported", e.getMessage());
      }
    RegistryNode root = registry.getRoot(Registry.SESSION_ROOT);
    try
      {
      // An absolute path is accepted here, and the message names the namespace the lookup ran in.
      root.getNode("/no/such");
      fail();
      }
    catch (NodeNotFoundException e)
      {
      assertEquals("Registry: Node '/no/such' does not exist in the Session namespace", e.getMessage());
      }
    try
      {
      root.createNode("bad:name");
      fail();
      }
    catch (IllegalArgumentException e)
      {
      assertEquals("Registry: The path 'bad:name' is not valid", e.getMessage());
      }
    try
      {
      // "/" resolves to the root, which cannot be removed through its own removeNode.
      root.removeNode("/");
      fail();
      }
    catch (IllegalArgumentException e)
      {
      assertEquals("Registry: The root node can't be removed", e.getMessage());
      }
    try
      {
      // A negative value has no unsigned meaning and is rejected; only the exception type is
      // checked.
      root.putUnsignedIntValue("u", -1);
      fail();
      }
    catch (IllegalArgumentException e)
      {
      }
    RegistryNode gone = root.createNode("gone");
    root.removeNode("gone");
    try
      {
      // The object removed above is still referenced; any write through it throws, and the message
      // shows the namespace in upper case with the path.
      gone.putValue("x");
      fail();
      }
    catch (IllegalStateException e)
      {
      assertEquals("Registry: The node SESSION[/gone] has been removed", e.getMessage());
      }
  }

  @Test
  public void theApplicationNameMustBeAFileName() throws Exception
  {
    // The application name becomes part of the file names, so a '/' in it is rejected when the
    // data source properties are set.
    try
      {
      ((ApplicationRegistry) Registry.getInstance()).setDataSourceProperties("APPLICATION=\"a/b\"");
      fail();
      }
    catch (IllegalArgumentException e)
      {
      assertEquals("Registry: The name 'a/b' contains a character that is not valid in a file name", e.getMessage());
      }
  }
}
