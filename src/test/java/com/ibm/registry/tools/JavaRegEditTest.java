/*
 * Starts JavaRegEdit once for the whole class on a registry filled from a sample import, then
 * drives it the way a user does. Helpers open menus and click items on the event dispatch thread,
 * answer dialogs by polling for the JDialog that is showing, and set tree and table selections
 * directly. Results are checked three ways: through the editor's tree, table and status text;
 * through registry nodes read in this JVM; and through a JavaReg export run as a separate process.
 * All tests share the one frame and editor, and each works on a sample key of its own.
 */
package com.ibm.registry.tools;

import static org.junit.Assert.*;
import static org.junit.Assume.assumeFalse;

import com.ibm.registry.Registry;
import com.ibm.registry.RegistryNode;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * JavaRegEdit as it is started, driven through its menu bar and popup
 * menus; what it changes is checked with a JavaReg export in another run.
 * It needs a display (CI runs it under Xvfb).
 */
public class JavaRegEditTest
{
  /**
   * Import text in JavaReg format: a header, then one section per key with "name"=value lines.
   * HKEY_CLASSES_ROOT maps to the Application namespace and HKEY_LOCAL_MACHINE to Platform, as the
   * status texts below show. The two Find keys match the search once in value data and once in a
   * value name.
   */
  static final String SAMPLE =
      "JAVAREG VERSION=\"2.0\"\nAPPLICATION=\"Edit\"\n\n"
    + "[HKEY_CLASSES_ROOT\\Modify]\n\"Count\"=int:-42\n\"Title\"=\"old\"\n"
    + "[HKEY_CLASSES_ROOT\\Rename]\n\"before\"=\"value\"\n"
    + "[HKEY_CLASSES_ROOT\\Rename\\OldKey]\n\"kept\"=int:1\n"
    + "[HKEY_CLASSES_ROOT\\Delete]\n\"gone\"=\"value\"\n\"stays\"=\"value\"\n"
    + "[HKEY_CLASSES_ROOT\\Delete\\GoneKey]\n"
    + "[HKEY_CLASSES_ROOT\\Refresh]\n"
    + "[HKEY_CLASSES_ROOT\\Sort]\n\"name\"=\"y\"\n\"#tag\"=\"x\"\n"
    + "[HKEY_CLASSES_ROOT\\Export]\n\"e\"=\"exported\"\n"
    + "[HKEY_LOCAL_MACHINE\\Find\\Alpha]\n\"x\"=\"needle one\"\n"
    + "[HKEY_LOCAL_MACHINE\\Find\\Beta]\n\"needle\"=\"two\"\n";

  /**
   * Holds the config folder, the sample, and every file that the tests export or import.
   */
  static File theDir;
  static JFrame theFrame;
  static JavaRegEdit theEditor;
  static JavaRegEditMenuBar theMenuBar;
  /**
   * Filled by the window listener that replaces the editor's own; the Exit test expects exactly
   * one entry.
   */
  static List<String> theWindowEvents = new ArrayList<String>();

  @BeforeClass
  public static void startTheEditor() throws Exception
  {
    // On a headless JVM the whole class is skipped rather than failed.
    assumeFalse("JavaRegEdit needs a display", GraphicsEnvironment.isHeadless());
    theDir = Files.createTempDirectory("javaregedit").toFile();
    System.setProperty("APPLICATION", "class=com.ibm.registry.ApplicationRegistry;config_path="
                       + new File(theDir, "config") + ";");
    File sample = new File(theDir, "sample.jreg");
    Files.write(sample.toPath(), SAMPLE.getBytes(StandardCharsets.UTF_8));
    // Fills the registry before the editor starts, so its tree opens on the sample keys.
    JavaReg.processImport(sample, null);

    // main returns once the window is shown, so the frame is then looked up among all frames by
    // its title.
    JavaRegEdit.main(new String[] {"-properties", "APPLICATION=Edit"});
    for (Frame frame : Frame.getFrames())
      if (frame.isShowing() && frame.getTitle().equals("Java Registry Editor"))
        theFrame = (JFrame) frame;
    // The editor is the first component of the frame's content pane.
    theEditor = (JavaRegEdit) theFrame.getContentPane().getComponent(0);
    theMenuBar = (JavaRegEditMenuBar) theFrame.getJMenuBar();

    // The program exits when its window closes: the test only records it.
    for (WindowListener listener : theFrame.getWindowListeners())
      theFrame.removeWindowListener(listener);
    // With the frame's listeners removed and the default close action turned off, File > Exit
    // leaves the frame showing, so later tests can still use it.
    theFrame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    theFrame.addWindowListener(new WindowAdapter()
      {
      public void windowClosing(WindowEvent e) { theWindowEvents.add("closing"); }
      });
  }

  // ---------------------------------------------------------------- helpers

  static void onEdt(Runnable r) throws Exception
  {
    // invokeAndWait wraps anything thrown by the runnable in an InvocationTargetException, so
    // assertions made on the EDT still fail the calling test.
    SwingUtilities.invokeAndWait(r);
  }

  static <T> T onEdt(final Callable<T> c) throws Exception
  {
    // An anonymous Runnable cannot return a value, so the result goes out through this reference;
    // checked exceptions are rethrown as RuntimeException.
    final AtomicReference<T> result = new AtomicReference<T>();
    onEdt(new Runnable() { public void run() { try { result.set(c.call()); } catch (Exception e) { throw new RuntimeException(e); } } });
    return result.get();
  }

  /** The first showing component of a type (and text, if given) in the windows or under a container. */
  static <T extends Component> T find(Class<T> type, String text, Container... in)
  {
    // With no containers given, every window is searched; the search is depth-first in component
    // order and stops at the first match.
    for (Container c : in.length > 0 ? in : Window.getWindows())
      {
      // Only top-level windows are skipped when hidden; below a given container, hidden components
      // are searched too.
      if (in.length == 0 && !c.isShowing())
        continue;
      if (type.isInstance(c) && (text == null || text.equals(textOf(c))))
        return type.cast(c);
      // A JMenu keeps its items in its popup, so they are reached through getMenuComponents rather
      // than getComponents.
      Component[] children = c instanceof JMenu ? ((JMenu) c).getMenuComponents() : c.getComponents();
      for (Component child : children)
        if (child instanceof Container)
          {
          T found = find(type, text, (Container) child);
          if (found != null)
            return found;
          }
        else if (type.isInstance(child))
          return type.cast(child);
      }
    // Callers assert on null when nothing matched.
    return null;
  }

  static String textOf(Component c)
  {
    // Only buttons, menu items among them, have text to match; any other component matches only
    // when no text is asked for.
    return c instanceof AbstractButton ? ((AbstractButton) c).getText() : null;
  }

  /** A menu bar item: its menus open (which sets what is enabled), the item is looked up under them. */
  static JMenuItem menuItem(final String... path) throws Exception
  {
    return onEdt(new Callable<JMenuItem>()
      {
      public JMenuItem call()
        {
        JMenuItem item = null;
        // Finds the top menu by its text; the loop stops at the first match.
        for (int i = 0; i < theMenuBar.getMenuCount() && item == null; i++)
          if (theMenuBar.getMenu(i).getText().equals(path[0]))
            item = theMenuBar.getMenu(i);
        List<JMenu> opened = new ArrayList<JMenu>();
        for (int depth = 1; depth < path.length; depth++)
          {
          // Each level except the last must be a JMenu, or the cast fails.
          JMenu menu = (JMenu) item;
          menu.setSelected(true);
          // Added at the front, so the menus are later deselected innermost first.
          opened.add(0, menu);
          item = null;
          // If two items share a text, the later one wins.
          for (Component c : menu.getMenuComponents())
            if (c instanceof JMenuItem && ((JMenuItem) c).getText().equals(path[depth]))
              item = (JMenuItem) c;
          }
        for (JMenu menu : opened)
          menu.setSelected(false);
        // The message names the whole path, so a failure shows which item was not found.
        assertNotNull(Arrays.toString(path), item);
        return item;
        }
      });
  }

  static boolean enabled(String... path) throws Exception
  {
    // The enabled state was set when menuItem opened the menus, and is read after they are closed.
    return menuItem(path).isEnabled();
  }

  /** Clicks the item as a user does; a dialog it opens does not stop the test. */
  static void click(final JMenuItem item) throws Exception
  {
    // A click on a disabled item would do nothing silently; this turns it into a named failure.
    assertTrue(item.getText() + " is enabled", item.isEnabled());
    // invokeLater rather than invokeAndWait: an item that opens a modal dialog blocks inside
    // doClick until the dialog closes, and the test thread must stay free to answer it.
    SwingUtilities.invokeLater(new Runnable() { public void run() { item.doClick(0); } });
    // Waits until the click has been handled; while a modal dialog is open, its own event loop
    // runs this empty task, so the wait still ends.
    onEdt(new Runnable() { public void run() { } });
  }

  static void choose(String... path) throws Exception
  {
    click(menuItem(path));
  }

  /** The item of the popup menu that a right click at (x, y) on a component shows. */
  static JMenuItem popupItem(final Component on, final int x, final int y, final String... path) throws Exception
  {
    onEdt(new Runnable()
      {
      public void run()
        {
        // A right-button press with popupTrigger set to true, so a listener that checks
        // isPopupTrigger shows its menu.
        on.dispatchEvent(new MouseEvent(on, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                                        InputEvent.BUTTON3_DOWN_MASK, x, y, 1, true, MouseEvent.BUTTON3));
        }
      });
    // Looked up off the EDT, after the press has been fully dispatched.
    final JPopupMenu popup = find(JPopupMenu.class, null);
    assertNotNull("a popup menu is shown", popup);
    return onEdt(new Callable<JMenuItem>()
      {
      public JMenuItem call()
        {
        // The popup is hidden first; the returned item's action still runs through doClick.
        popup.setVisible(false);
        JMenuItem item = null;
        Component[] items = popup.getComponents();
        for (String name : path)
          {
          for (Component c : items)
            if (c instanceof JMenuItem && ((JMenuItem) c).getText().equals(name))
              item = (JMenuItem) c;
          // A submenu's items become the list searched for the next name in the path.
          if (item instanceof JMenu)
            items = ((JMenu) item).getMenuComponents();
          }
        return item;
        }
      });
  }

  static JDialog awaitDialog() throws Exception
  {
    // Polls for up to about five seconds, 200 tries of 25 ms, because the dialog opens from an
    // action queued with invokeLater.
    for (int i = 0; i < 200; i++)
      {
      for (Window w : Window.getWindows())
        if (w instanceof JDialog && w.isShowing())
          return (JDialog) w;
      Thread.sleep(25);
      }
    fail("no dialog was shown");
    // fail throws, so this return only satisfies the compiler.
    return null;
  }

  /** Answers the option pane of the dialog that is shown, and returns its message. */
  static String answer(final Object value, final Object input) throws Exception
  {
    final JOptionPane pane = find(JOptionPane.class, null, awaitDialog());
    String message = onEdt(new Callable<String>()
      {
      public String call()
        {
        // For input dialogs such as Find, the typed text is set before the value, which closes the
        // dialog.
        if (input != null)
          pane.setInputValue(input);
        pane.setValue(value);
        // String.valueOf also handles a message that is not a String.
        return String.valueOf(pane.getMessage());
        }
      });
    // Lets the action that opened the dialog finish after the dialog closes.
    onEdt(new Runnable() { public void run() { } });
    return message;
  }

  /** Sets the data of the value dialog that is shown, in hexadecimal or not, and presses OK. */
  static void enterValue(final String data, final boolean hexadecimal) throws Exception
  {
    // The value editor is the editor's own dialog class, and its fields are used directly.
    final JavaRegEditDialog dialog = (JavaRegEditDialog) awaitDialog();
    onEdt(new Runnable()
      {
      public void run()
        {
        // Choosing hexadecimal before the text is set makes the data read in base 16, so "ff"
        // becomes 255.
        if (hexadecimal)
          dialog.hexRadio.doClick(0);
        dialog.textData.setText(data);
        // Looked up by its text, because the dialog exposes no field for this button.
        find(JButton.class, "OK", dialog).doClick(0);
        }
      });
    onEdt(new Runnable() { public void run() { } });
  }

  static void chooseFile(final File file) throws Exception
  {
    final JFileChooser chooser = find(JFileChooser.class, null, awaitDialog());
    // Shows that the editor installed its own filter on the chooser.
    assertTrue(chooser.getFileFilter() instanceof JavaRegEditFileFilter);
    // Selecting and approving has the same effect as typing a file name and pressing the approve
    // button.
    onEdt(new Runnable() { public void run() { chooser.setSelectedFile(file); chooser.approveSelection(); } });
    onEdt(new Runnable() { public void run() { } });
  }

  /** The path of the tree node with the given labels below the root, its parents opened (on the EDT). */
  static TreePath pathTo(String... labels)
  {
    // Reads Swing state, so it has to run on the EDT; callers call it from there.
    JTree tree = theEditor.theTreePane.getTree();
    JavaRegEditTreeNode node = theEditor.theTreePane.getRoot();
    for (String label : labels)
      {
      // Each parent is expanded, so the node it leads to is visible and has bounds for a click.
      tree.expandPath(new TreePath(node.getPath()));
      JavaRegEditTreeNode child = null;
      // Children are matched by their label; if two share one, the later child wins.
      for (int i = 0; i < node.getChildCount(); i++)
        if (node.getChildAt(i).toString().equals(label))
          child = (JavaRegEditTreeNode) node.getChildAt(i);
      assertNotNull(label, child);
      node = child;
      }
    // With no labels, the path is the root itself, which is how select() selects the top node.
    return new TreePath(node.getPath());
  }

  /** Selects the tree node with the given labels below the root, opening its parents. */
  static void select(final String... labels) throws Exception
  {
    onEdt(new Runnable()
      {
      public void run()
        {
        theEditor.theTreePane.getTree().setSelectionPath(pathTo(labels));
        // Clears any value row, so the menu state follows the key selection alone.
        theEditor.theTable.clearSelection();
        }
      });
  }

  /** Clicks the tree node with the given labels with the left button, as a user does, and checks that it is selected. */
  static void leftClick(final String... labels) throws Exception
  {
    onEdt(new Runnable()
      {
      public void run()
        {
        JTree tree = theEditor.theTreePane.getTree();
        TreePath path = pathTo(labels);
        // getPathBounds needs a visible path, which the expansion in pathTo provides.
        Rectangle r = tree.getPathBounds(path);
        // Press, release and click in turn, with the button-1 mask only on the press, just inside
        // the label's top-left corner.
        for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED})
          tree.dispatchEvent(new MouseEvent(tree, id, System.currentTimeMillis(), id == MouseEvent.MOUSE_PRESSED
                                            ? InputEvent.BUTTON1_DOWN_MASK : 0, r.x + 2, r.y + 2, 1, false, MouseEvent.BUTTON1));
        // Confirms that the dispatched mouse events reached the tree's selection.
        assertEquals(path, tree.getSelectionPath());
        }
      });
  }

  static void selectRow(final String name) throws Exception
  {
    onEdt(new Runnable()
      {
      public void run()
        {
        // A negative row means no value with that name is shown.
        int row = theEditor.theTableModel.getAttributeRow(name);
        assertTrue(name, row >= 0);
        theEditor.theTable.setRowSelectionInterval(row, row);
        }
      });
  }

  static List<String> valueNames() throws Exception
  {
    return onEdt(new Callable<List<String>>()
      {
      public List<String> call()
        {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < theEditor.theTableModel.getRowCount(); i++)
          names.add((String) theEditor.theTableModel.getRow(i)[1]);
        return names;
        }
      });
  }

  /** Ends the name editing that a new or renamed key or value started, with the name typed. */
  static void typeName(final String name) throws Exception
  {
    onEdt(new Runnable()
      {
      public void run()
        {
        JTree tree = theEditor.theTreePane.getTree();
        // A new or renamed key is edited in the tree, a value in the table.
        if (tree.isEditing())
          {
          ((JTextField) find(JTextField.class, null, tree)).setText(name);
          tree.stopEditing();
          }
        else
          {
          ((JTextField) theEditor.theTable.getEditorComponent()).setText(name);
          // stopCellEditing commits the typed name the way pressing Enter does.
          theEditor.theTable.getCellEditor().stopCellEditing();
          }
        }
      });
  }

  /** What a JavaReg export of a key, run as another program, writes after the key line. */
  static String exported(String namespace, String path) throws Exception
  {
    // The same file is overwritten by each call.
    File out = new File(theDir, "check.jreg");
    // A separate process can only see what the editor has saved, not this JVM's live nodes; "-n a"
    // selects the Application namespace.
    Process process = JavaRegTest.start(theDir, "com.ibm.registry.tools.JavaReg", new ArrayList<String>(),
                                        "export", out.getName(), "-n", namespace, "-p", path,
                                        "-prop", "APPLICATION=\"Edit\"");
    // stdout is drained so that the child cannot block on a full pipe before waitFor.
    process.getInputStream().readAllBytes();
    // stderr becomes the failure message if the exit code is not 0.
    assertEquals(new String(process.getErrorStream().readAllBytes()), 0, process.waitFor());
    String text = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
    // Drops the header before the first '[' and removes carriage returns, so comparisons use \n on
    // every platform.
    return text.substring(text.indexOf('[')).replace("\r", "");
  }

  static RegistryNode node(String path) throws Exception
  {
    // Reads the registry in this JVM, so a change made through the editor shows up here without an
    // export.
    return Registry.getInstance().getRoot(Registry.APPLICATION_ROOT).getNode(path);
  }

  // ------------------------------------------------------------------ tests

  @Test
  public void startsWithItsMenuBarAndTheNamespaceRoots() throws Exception
  {
    assertTrue(theFrame.isShowing());
    List<String> menus = new ArrayList<String>();
    for (int i = 0; i < theMenuBar.getMenuCount(); i++)
      menus.add(theMenuBar.getMenu(i).getText());
    assertEquals(Arrays.asList("File", "Edit", "View", "Help"), menus);
    JavaRegEditTreeNode root = theEditor.theTreePane.getRoot();
    // The root's label is the application name given with -properties.
    assertEquals("Edit", root.toString());
    // The four namespace roots come in a fixed order.
    assertEquals("[Application Root, Platform Root, Servers Root, User Root]", Arrays.toString(
      new Object[] {root.getChildAt(0), root.getChildAt(1), root.getChildAt(2), root.getChildAt(3)}));
    select("Application Root", "Modify");
    assertEquals(Arrays.asList("(default)", "Count", "Title"), valueNames());
    // The status text has the form application:Namespace[path].
    assertEquals("Edit:Application[/Modify]", theEditor.theStatus.getText());
    // the default value stays first
    select("Application Root", "Sort");
    // '#' sorts before letters, so "#tag" comes before "name".
    assertEquals(Arrays.asList("(default)", "#tag", "name"), valueNames());
  }

  @Test
  public void withoutPropertiesItPrintsTheUsageAndExits() throws Exception
  {
    Process process = JavaRegTest.start(theDir, "com.ibm.registry.tools.JavaRegEdit", new ArrayList<String>());
    String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    // Without -properties the editor prints its usage to stdout and exits with code 1.
    assertEquals(1, process.waitFor());
    assertTrue(out, out.contains("Usage: java com.ibm.registry.tools.JavaRegEdit [options]"));
  }

  @Test
  public void aNewKeyAndAValueOfEachTypeAreCreatedAndNamed() throws Exception
  {
    select("Application Root");
    // Creates the key and starts editing its name in the tree; typeName commits it.
    choose("Edit", "New", "Key");
    typeName("Fresh");
    assertEquals("Edit:Application[/Fresh]", theEditor.theStatus.getText());

    choose("Edit", "New", "String Value");
    typeName("s");
    choose("Edit", "New", "Binary Value");
    typeName("b");
    // The empty part of the right pane and the tree have popups with New too
    Component rightPane = theEditor.theTable.getParent().getParent();
    // (200, 250) is meant to fall below the few rows, so the empty-area popup appears.
    click(popupItem(rightPane, 200, 250, "New", "Integer Value"));
    typeName("i");
    click(popupItem(rightPane, 200, 250, "New", "Unsigned Integer Value"));
    typeName("u");
    JTree tree = theEditor.theTreePane.getTree();
    // Aims at the selected key's label, so the tree popup opens on that node.
    Point at = onEdt(new Callable<Point>() { public Point call() {
      java.awt.Rectangle r = theEditor.theTreePane.getTree().getPathBounds(theEditor.theTreePane.getTree().getSelectionPath());
      return new Point(r.x + 5, r.y + 5); } });
    click(popupItem(tree, at.x, at.y, "New", "Boolean Value"));
    typeName("bool");

    assertEquals(Arrays.asList("(default)", "b", "bool", "i", "s", "u"), valueNames());
    String key = exported("a", "/Fresh");
    assertTrue(key, key.startsWith("[HKEY_CLASSES_ROOT\\Fresh]\n"));
    // Defaults of new values: an empty string, one zero byte, int 0, dword 0, and false.
    for (String line : new String[] {"\"s\"=\"\"", "\"b\"=hex:00", "\"i\"=int:0", "\"u\"=dword:00000000", "\"bool\"=boolean:false"})
      assertTrue(line, key.contains("\n" + line + "\n"));
  }

  @Test
  public void anIntegerIsModifiedInDecimalAndInHexadecimal() throws Exception
  {
    select("Application Root", "Modify");
    selectRow("Count");
    choose("Edit", "Modify...");
    enterValue("7", false);
    assertEquals(7, node("/Modify").getIntValue("Count", 0));

    selectRow("Count");
    choose("Edit", "Modify...");
    // "ff" in base 16 is 255.
    enterValue("ff", true);
    assertEquals(255, node("/Modify").getIntValue("Count", 0));

    selectRow("Title");
    // Rows are (default), Count, Title, so a y of two row heights plus 2 falls inside row 2,
    // Title.
    JMenuItem modify = popupItem(theEditor.theTable, 5, theEditor.theTable.getRowHeight() * 2 + 2, "Modify...");
    click(modify);
    enterValue("new", false);
    String key = exported("a", "/Modify");
    // Count is still exported as int, not dword, after a hexadecimal edit.
    assertTrue(key, key.contains("\n\"Count\"=int:255\n") && key.contains("\n\"Title\"=\"new\"\n"));
  }

  @Test
  public void aValueAndAKeyAreRenamed() throws Exception
  {
    select("Application Root", "Rename");
    selectRow("before");
    choose("Edit", "Rename");
    typeName("after");
    assertEquals(Arrays.asList("(default)", "after"), valueNames());
    // the table's start-editing key does not edit a name
    selectRow("after");
    onEdt(new Runnable()
      {
      public void run()
        {
        // Column 1 is the name column; after the startEditing action, isEditing must stay false.
        theEditor.theTable.setColumnSelectionInterval(1, 1);
        theEditor.theTable.getActionMap().get("startEditing").actionPerformed(
          new ActionEvent(theEditor.theTable, ActionEvent.ACTION_PERFORMED, "startEditing"));
        assertFalse(theEditor.theTable.isEditing());
        }
      });

    select("Application Root", "Rename", "OldKey");
    choose("Edit", "Rename");
    typeName("NewKey");
    // The exact text: the renamed value, the renamed subkey with its value kept, and a blank line
    // after each section.
    assertEquals("[HKEY_CLASSES_ROOT\\Rename]\n\"after\"=\"value\"\n\n[HKEY_CLASSES_ROOT\\Rename\\NewKey]\n\"kept\"=int:1\n\n",
                 exported("a", "/Rename"));
  }

  @Test
  public void aValueAndAKeyAreDeletedOnlyAfterTheConfirmation() throws Exception
  {
    select("Application Root", "Delete");
    selectRow("gone");
    choose("Edit", "Delete");
    // Answering No keeps the value.
    assertEquals("Are you sure you want to delete this value?", answer(JOptionPane.NO_OPTION, null));
    assertTrue(valueNames().contains("gone"));
    selectRow("gone");
    choose("Edit", "Delete");
    answer(JOptionPane.YES_OPTION, null);
    assertEquals(Arrays.asList("(default)", "stays"), valueNames());

    select("Application Root", "Delete", "GoneKey");
    choose("Edit", "Delete");
    // The key is removed, and the export shows no GoneKey section.
    assertEquals("Are you sure you want to delete this key?", answer(JOptionPane.YES_OPTION, null));
    assertEquals("[HKEY_CLASSES_ROOT\\Delete]\n\"stays\"=\"value\"\n\n", exported("a", "/Delete"));
  }

  @Test
  public void findAndFindNextWalkThroughTheMatches() throws Exception
  {
    // Selects the top node, so the search starts at the beginning of the tree.
    select();
    choose("Edit", "Find...");
    // The upper-case text matches "needle one" in Alpha's data, so the search ignores case; the
    // matched value row is selected.
    answer(JOptionPane.OK_OPTION, "NEEDLE");
    assertEquals("Edit:Platform[/Find/Alpha]", theEditor.theStatus.getText());
    assertEquals("x", theEditor.theTableModel.getRow(theEditor.getSelectedRow())[1]);

    choose("Edit", "Find Next");
    // The next match is the value name "needle" under Beta.
    assertEquals("Edit:Platform[/Find/Beta]", theEditor.theStatus.getText());
    assertEquals("needle", theEditor.theTableModel.getRow(theEditor.getSelectedRow())[1]);

    choose("Edit", "Find Next");
    // With no match left, a message ends the search.
    assertEquals("Finished searching through the registry.", answer(JOptionPane.OK_OPTION, null));
  }

  @Test
  public void refreshShowsAChangeMadeOutsideTheEditor() throws Exception
  {
    select("Application Root", "Refresh");
    // The change is made through the API, not the editor: a new child key and a new value.
    node("/Refresh").createNode("Added").getParent().putValue("v", "new");
    // The table does not show the change until a refresh.
    assertEquals(Arrays.asList("(default)"), valueNames());
    choose("View", "Refresh");
    assertEquals(Arrays.asList("(default)", "v"), valueNames());
    // Selecting Added shows that the tree was refreshed as well.
    select("Application Root", "Refresh", "Added");

    select();
    // A refresh from the top node rebuilds the tree, and a left click on the key rebuilds the
    // table.
    choose("View", "Refresh");
    leftClick("Application Root", "Refresh");
    assertEquals(Arrays.asList("(default)", "v"), valueNames());
  }

  @Test
  public void exportWritesTheKeyOrTheWholeRegistryAndImportReadsItBack() throws Exception
  {
    select("Application Root", "Export");
    choose("File", "Export...");
    File key = new File(theDir, "key.jreg");
    chooseFile(key);
    // A key export writes the header, then that key alone.
    assertEquals("JAVAREG VERSION=\"2.0\"\nAPPLICATION=\"Edit\"\n\n[HKEY_CLASSES_ROOT\\Export]\n\"e\"=\"exported\"\n\n",
                 new String(Files.readAllBytes(key.toPath()), StandardCharsets.UTF_8));

    select();
    choose("File", "Export...");
    // Given without an extension; the file is read back as whole.jreg.
    File whole = new File(theDir, "whole");
    chooseFile(whole);
    String text = new String(Files.readAllBytes(new File(theDir, "whole.jreg").toPath()), StandardCharsets.UTF_8);
    // Namespace roots are written as sections whose path ends in a backslash.
    for (String line : new String[] {"[HKEY_CLASSES_ROOT\\]", "[HKEY_CLASSES_ROOT\\Export]", "[HKEY_LOCAL_MACHINE\\Find\\Beta]",
                                     "[HKEY_CURRENT_USER\\]"})
      assertTrue(line, text.contains("\n" + line + "\n"));

    File imported = new File(theDir, "import.jreg");
    Files.write(imported.toPath(), "JAVAREG VERSION=\"2.0\"\nAPPLICATION=\"Edit\"\n\n[HKEY_CLASSES_ROOT\\Imported]\n\"i\"=\"yes\"\n"
                .getBytes(StandardCharsets.UTF_8));
    choose("File", "Import...");
    chooseFile(imported);
    // The imported key is in the tree and can be clicked without a refresh.
    leftClick("Application Root", "Imported");
    assertEquals(Arrays.asList("(default)", "i"), valueNames());
    assertEquals("[HKEY_CLASSES_ROOT\\Imported]\n\"i\"=\"yes\"\n\n", exported("a", "/Imported"));
  }

  @Test
  public void aboutShowsTheVersionAndExitClosesTheWindow() throws Exception
  {
    choose("Help", "About JavaRegEdit...");
    assertEquals("JavaRegEdit Version 2.0", answer(JOptionPane.OK_OPTION, null));
    choose("File", "Exit");
    // Exit fires windowClosing, which is only recorded because of the listener set at startup.
    assertEquals(Arrays.asList("closing"), theWindowEvents);
  }

  @Test
  public void onlyWhatTheSelectionAllowsIsEnabled() throws Exception
  {
    // Clearing findString as well keeps Find Next disabled.
    onEdt(new Runnable() { public void run() { theEditor.theTreePane.getTree().clearSelection(); theEditor.findString = null; } });
    assertNull(theEditor.getSelectedNode());
    assertFalse(enabled("Edit", "New"));
    assertFalse(enabled("Edit", "Modify..."));
    assertFalse(enabled("Edit", "Delete"));
    assertFalse(enabled("Edit", "Rename"));
    assertFalse(enabled("Edit", "Find Next"));
    assertTrue(enabled("Edit", "Find..."));
    assertFalse(enabled("File", "Export..."));
    assertTrue(enabled("File", "Import..."));
    assertFalse(enabled("View", "Refresh"));

    select();
    // The top node is not a namespace, so New is disabled there while Export and Refresh are
    // enabled.
    assertFalse(enabled("Edit", "New"));
    assertTrue(enabled("File", "Export..."));
    assertTrue(enabled("View", "Refresh"));

    select("Application Root");
    // A namespace root accepts new keys but cannot be deleted or renamed.
    assertTrue(enabled("Edit", "New"));
    assertFalse(enabled("Edit", "Delete"));
    assertFalse(enabled("Edit", "Rename"));

    select("Application Root", "Modify");
    assertTrue(enabled("Edit", "Delete"));
    assertTrue(enabled("Edit", "Rename"));
    // Modify needs a selected value row.
    assertFalse(enabled("Edit", "Modify..."));
    selectRow("(default)");
    assertTrue(enabled("Edit", "Modify..."));
    // The default value can be modified, but not deleted or renamed.
    assertFalse(enabled("Edit", "Delete"));
    assertFalse(enabled("Edit", "Rename"));
    selectRow("Title");
    assertTrue(enabled("Edit", "Delete"));
    assertTrue(enabled("Edit", "Rename"));
  }

  @Test
  public void theFileFilterShowsFoldersAndJregFiles() throws Exception
  {
    JavaRegEditFileFilter filter = new JavaRegEditFileFilter();
    assertTrue(filter.accept(theDir));
    // The extension is matched regardless of case.
    assertTrue(filter.accept(new File(theDir, "a.JREG")));
    // The name must end in .jreg.
    assertFalse(filter.accept(new File(theDir, "a.jreg.txt")));
    assertEquals("Java Registry Files (*.jreg)", filter.getDescription());
  }
}
