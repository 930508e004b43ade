/*
 * Builds a Swing editor for a registry. It shows a key tree on the left, an attribute table on the
 * right and a status label below. The constructor splits the data source property string into a
 * type ID and a display root, then wires the tree, table, popups, key bindings and a rename
 * listener around one shared table model. Menu and popup actions call the package-private methods,
 * which act on the current tree selection and table row. Search keeps a depth-first work stack
 * between calls, and startWorking/stopWorking calls must be paired because they push and pop the
 * cursor on a stack.
 */
package com.ibm.registry.tools;

import com.ibm.registry.Registry;
import com.ibm.registry.RegistryException;
import com.ibm.registry.RegistryNode;
import com.ibm.ui.util.UtCommandLineArguments;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * JavaRegEdit Main UI
 */

public class JavaRegEdit extends JPanel
{
  /**
   * Message texts are loaded once when the class loads and reused as dialog titles and messages by
   * every action below.
   */
  private final static String REGEDIT_ATTRIBUTE_ALREADY_EXISTS = ToolsResourceLoader
      .getString("regeditAttributeAlreadyExists");
  private final static String REGEDIT_CONTINUE_EXPORT = ToolsResourceLoader
      .getString("regeditContinueExport");
  private final static String REGEDIT_CONTINUE_IMPORT = ToolsResourceLoader
      .getString("regeditContinueImport");
  private final static String REGEDIT_EXPORT = ToolsResourceLoader
      .getString("regeditExport");
  private final static String REGEDIT_EXPORT_ERROR = ToolsResourceLoader
      .getString("regeditExportError");
  private final static String REGEDIT_FILE_ALREADY_EXISTS = ToolsResourceLoader
      .getString("regeditFileAlreadyExists");
  private final static String REGEDIT_FILE_NOT_FOUND = ToolsResourceLoader
      .getString("regeditFileNotFound");
  private final static String REGEDIT_FIND = ToolsResourceLoader
      .getString("regeditFind");
  private final static String REGEDIT_FIND_TITLE = ToolsResourceLoader
      .getString("regeditFindTitle");
  private final static String REGEDIT_FIND_WHAT = ToolsResourceLoader
      .getString("regeditFindWhat");
  private final static String REGEDIT_IMPORT = ToolsResourceLoader
      .getString("regeditImport");
  private final static String REGEDIT_IMPORT_ERROR = ToolsResourceLoader
      .getString("regeditImportError");
  private final static String REGEDIT_MAIN_TITLE = ToolsResourceLoader
      .getString("regeditMainTitle");
  private final static String REGEDIT_RENAME = ToolsResourceLoader
      .getString("regeditRename");
  private final static String REGEDIT_SEARCH_STRING_NOT_FOUND = ToolsResourceLoader
      .getString("regeditSearchStringNotFound");
  private final static String REGEDIT_STRING_VALUE = ToolsResourceLoader
      .getString("regeditStringValue");
  private final static String REGEDIT_VALUE_DELETE_PROMPT = ToolsResourceLoader
      .getString("regeditValueDeletePrompt");
  private final static String REGEDIT_VALUE_DELETE_TITLE = ToolsResourceLoader
      .getString("regeditValueDeleteTitle");
  private final static String REGEDIT_KEY_DELETE_PROMPT = ToolsResourceLoader
      .getString("regeditKeyDeletePrompt");
  private final static String REGEDIT_KEY_DELETE_TITLE = ToolsResourceLoader
      .getString("regeditKeyDeleteTitle");
  private Registry theRegistry;
  /**
   * Raw data source property string as passed in; the constructor requires at least one '=' in it.
   */
  private String theDataSourceProps;
  /**
   * Text before the first '=' of theDataSourceProps; for "abc=xyz" this is "abc".
   */
  private String theTypeID;
  /**
   * Value that Registry.extractPropertyValue returns for theTypeID; shown as the status text and
   * compared against the header of imported files.
   */
  private String theDisplayRoot;
  JSplitPane theSplitPane;
  JavaRegEditTree theTreePane;
  JTable theTable;
  JavaRegEditTableModel theTableModel;
  JLabel theStatus;
  /**
   * Pending FindContainer entries for the search; it outlives each call so that findNext continues
   * where the previous match left off.
   */
  private Stack findStack = new Stack();
  /**
   * Last non-empty search text; set by find(String, node) and read by findNext(boolean).
   */
  String findString;
  private Cursor defaultCursor = Cursor.getDefaultCursor();
  private Cursor waitCursor = Cursor
      .getPredefinedCursor(Cursor.WAIT_CURSOR);
  /**
   * Cursors saved by startWorking; each stopWorking pops one, so nested pairs restore the cursor
   * that was active before the outermost call.
   */
  private Stack cursorStack = new Stack();

  /**
   * Throws ToolsRegistryException when the property string has no '=' or when no value can be
   * extracted for its type ID, so every later method can rely on theTypeID and theDisplayRoot
   * being set.
   */
  JavaRegEdit(Registry proxy, String dsProperties) throws RegistryException
  {
    super();
    theRegistry = proxy;
    theDataSourceProps = dsProperties;
    int equalSign = theDataSourceProps.indexOf('=');
    if (equalSign == -1)
    {
      String[] inserts = {theDataSourceProps};
      throw new ToolsRegistryException(ToolsResourceLoader.format(
          "regeditPropertiesStringNotValid", inserts));
    }
    // Everything before the first '=' becomes the type ID, e.g. "abc=xyz" gives "abc", which is
    // then used as the key for the value lookup.
    theTypeID = theDataSourceProps.substring(0, equalSign);
    theDisplayRoot = Registry.extractPropertyValue(theDataSourceProps,
        theTypeID);
    // A null result from the lookup is treated like a missing '=': the string cannot name a root
    // to display.
    if (theDisplayRoot == null)
    {
      String[] inserts = {theDataSourceProps};
      throw new ToolsRegistryException(ToolsResourceLoader.format(
          "regeditPropertiesStringNotValid", inserts));
    }
    // The table model is created before the tree because the tree pane is given the same model to
    // fill when keys are selected.
    theTableModel = new JavaRegEditTableModel();
    theTable = new JTable(theTableModel);
    theTreePane = new JavaRegEditTree(theRegistry, theDisplayRoot,
        theTableModel);
    theTreePane.getTree().addTreeSelectionListener(
        new TreeSelectionListener()
        {
          // Uses theStatus, which is only assigned further down in this constructor, so no
          // selection change may reach this listener before then.
          public void valueChanged(TreeSelectionEvent tse)
          {
            JavaRegEditTreeNode selectedNode = (JavaRegEditTreeNode) theTreePane
                .getTree().getLastSelectedPathComponent();
            if (selectedNode != null)
            {
              RegistryNode theRegistryNode = selectedNode.getRegistryNode();
              if (theRegistryNode != null)
              {
                // Status text takes the form root:namespace[fullName]; for root "R", namespace
                // "Application" and full name "/a/b" it reads "R:Application[/a/b]".
                theStatus.setText(theDisplayRoot + ":"
                    + theRegistryNode.getNamespace() + "["
                    + theRegistryNode.getFullName() + "]");
              }
              else
              {
                // Tree nodes that carry no RegistryNode show only the display root.
                theStatus.setText(theDisplayRoot);
              }
            }
          }
        });
    JScrollPane theScrollPane = new JScrollPane(theTable);
    theScrollPane.getViewport().setBackground(Color.white);
    theSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
        theTreePane, theScrollPane);
    theTable.setShowGrid(false);
    theTable.getSelectionModel().setSelectionMode(
        ListSelectionModel.SINGLE_SELECTION);
    // Column 0 is pinned to 20–25 pixels; columns 1 and 2 hold the attribute name and value, which
    // is what find and the rename editor read.
    theTable.getColumnModel().getColumn(0).setMinWidth(20);
    theTable.getColumnModel().getColumn(0).setMaxWidth(25);
    theTable.getColumnModel().getColumn(0).setPreferredWidth(25);
    theTable.getColumnModel().getColumn(1).setPreferredWidth(150);
    theTable.getColumnModel().getColumn(2).setPreferredWidth(425);
    theTable.getTableHeader().setReorderingAllowed(false);
    // Don't want the shared color for selection.
    theTable.setSelectionBackground(UIManager
        .getColor("Table.selectionBackground"));
    theTable.setSelectionForeground(UIManager
        .getColor("Table.selectionForeground"));
    // Remove F2 key from tree so that JavaRegEdit can use it.
    theTreePane.getTree().unregisterKeyboardAction(
        KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));
    // Remove F2 key from table so that JavaRegEdit can use it for renaming
    // attributes.
    theTable.unregisterKeyboardAction(KeyStroke.getKeyStroke(
        KeyEvent.VK_F2, 0));
    // Remove ENTER key from table so that JavaRegEdit can use it for editing
    // an attribute.
    theTable.unregisterKeyboardAction(KeyStroke.getKeyStroke(
        KeyEvent.VK_ENTER, 0));
    // Remove RIGHT key from table.
    theTable.unregisterKeyboardAction(KeyStroke.getKeyStroke(
        KeyEvent.VK_RIGHT, 0));
    // Remove LEFT key from table.
    theTable.unregisterKeyboardAction(KeyStroke.getKeyStroke(
        KeyEvent.VK_LEFT, 0));
    // Remove TAB key from table so that JavaRegEdit can use it for moving
    // focus to the tree.
    theTable.unregisterKeyboardAction(KeyStroke.getKeyStroke(
        KeyEvent.VK_TAB, 0));
    // setting splitter location
    theSplitPane.setDividerLocation(250);
    // setting minimum sizes of panels
    theTreePane.setMinimumSize(new Dimension(175, 50));
    // Minimum sizes stop the divider from shrinking the tree below 175 pixels or the table below
    // 500 pixels wide.
    theScrollPane.setMinimumSize(new Dimension(500, 50));
    // setting initial size of registry editor window
    theSplitPane.setPreferredSize(new Dimension(900, 300));
    // adding components to main panel
    this.setLayout(new BorderLayout());
    this.add(BorderLayout.CENTER, theSplitPane);
    // Status label starts with the display root and is updated by the tree selection listener
    // above.
    theStatus = new JLabel(theDisplayRoot);
    theStatus.setBorder(new BevelBorder(BevelBorder.LOWERED));
    this.add(BorderLayout.SOUTH, theStatus);
    // The tree popup is given this panel so its menu items can call the action methods below.
    theTreePane.createPopupMenu(this);
    // Kept for the scroll-pane mouse listener added at the end of the constructor, which shows it
    // when clicking empty space beside the table.
    JavaRegEditRightPanePopupMenu theRightPanePopupMenu = new JavaRegEditRightPanePopupMenu(
        this);
    // Add shortcut key so TAB in the tree selects the first row in the
    // table.
    theTreePane.unregisterKeyboardAction(KeyStroke.getKeyStroke(
        KeyEvent.VK_TAB, 0));
    // TAB in the tree selects the first table row, but only when there is one, because
    // setRowSelectionInterval(0, 0) throws IllegalArgumentException on an empty table.
    theTreePane.getTree().registerKeyboardAction(new ActionListener()
    {
      public void actionPerformed(ActionEvent ae)
      {
        if (theTable.getRowCount() > 0)
          theTable.setRowSelectionInterval(0, 0);
      }
    }, KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0),
        JComponent.WHEN_FOCUSED);
    JavaRegEditTablePopupMenu theTablePopupMenu = new JavaRegEditTablePopupMenu(
        this);
    // Add shortcut key so ENTER opens dialog box for editing attributes
    theTable.registerKeyboardAction(new ActionListener()
    {
      public void actionPerformed(ActionEvent ae)
      {
        // ENTER opens the same edit dialog as modifyAttribute, passing the selected row and false.
        theTableModel.inputData(theTable.getSelectedRow(),
            JavaRegEdit.this, false);
      }
    }, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
        JComponent.WHEN_FOCUSED);
    // Add shortcut key so TAB key moves focus from the table
    // to the tree.
    theTable.registerKeyboardAction(new ActionListener()
    {
      public void actionPerformed(ActionEvent ae)
      {
        // TAB in the table moves focus back to the tree, drops the row selection and cancels any
        // open cell edit so no half-typed name is kept.
        theTreePane.getTree().requestFocus();
        theTable.clearSelection();
        theTable.editingCanceled(new ChangeEvent(this));
      }
    }, KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0),
        JComponent.WHEN_FOCUSED);
    // Add shortcut key so F2 starts renaming the selected attribute
    theTable.registerKeyboardAction(new ActionListener()
    {
      public void actionPerformed(ActionEvent ae)
      {
        renameAttribute();
      }
    }, KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0),
        JComponent.WHEN_FOCUSED);
    // The mouse listener receives the table popup so right-clicks on rows can show it.
    theTable.addMouseListener(new JavaRegEditTableMouseListener(this, theTablePopupMenu));
    // make the table cells(Actually column 1) editable
    JavaRegEditCellEditor tableEditor = new JavaRegEditCellEditor(this,
        new JTextField());
    // After a name cell edit ends, a fresh model is loaded from the same source to see where the
    // new name already exists. If it is nowhere (-1), the change is committed. If it sits at
    // another row, the rename is rejected and the table is reloaded. If it sits at the edited row
    // itself, nothing happens. Example: renaming row 2 to the name stored at row 0 gives 0 != 2,
    // so an error is shown.
    tableEditor.addCellEditorListener(new CellEditorListener()
    {
      public void editingStopped(ChangeEvent ce)
      {
        Object[] row = theTableModel.getRow(theTable.getSelectedRow());
        JavaRegEditTableModel theModel2 = new JavaRegEditTableModel();
        theModel2.setAttributes(theTableModel.getRegistry());
        if (theModel2.getAttributeRow((String) row[1]) == -1)
        {
          theTableModel.updateNameChange(theTable.getSelectedRow());
          theTable.clearSelection();
        }
        else if (theModel2.getAttributeRow((String) row[1]) != theTable
            .getSelectedRow())
        {
          theTreePane.displayError(REGEDIT_RENAME,
              REGEDIT_ATTRIBUTE_ALREADY_EXISTS);
          theTableModel.setAttributes();
        }
      }

      public void editingCanceled(ChangeEvent ce)
      { /* do nothing */
      }
    });
    // Only the name column gets this editor, so only names are edited in place; values go through
    // inputData.
    theTable.getColumnModel().getColumn(1).setCellEditor(tableEditor);
    // Clicks on the empty area of the scroll pane, outside the rows, go to the right-pane popup.
    theScrollPane.addMouseListener(new JavaRegEditRightPaneMouseListener(this,
        theRightPanePopupMenu));
    theTreePane.getTree().addMouseListener(new JavaRegEditTreeMouseListener(this));
  }

  /**
   * deleteAttribute
   */
  void deleteAttribute()
  {
    // Acts only when the selected index is above 0; no selection returns -1 and is ignored.
    int theRow = theTable.getSelectedRow();
    if (theRow > 0)
    {
      // failsafe
      if (JOptionPane.showConfirmDialog(this, REGEDIT_VALUE_DELETE_PROMPT,
          REGEDIT_VALUE_DELETE_TITLE, JOptionPane.YES_NO_OPTION,
          JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION)
      {
        return;
      }
      else
      {
        // Selection is cleared and focus returned to the tree after deleting, so a stale row index
        // is not used by later keys.
        theTableModel.deleteRow(theRow);
        theTable.clearSelection();
        theTreePane.requestFocus();
      }
    }
  }

  /**
   * deleteKey
   */
  void deleteKey()
  {
    JavaRegEditTreeNode theNode = getSelectedNode();
    // Keys at depth 0 (the root) and depth 1 are never deleted; only nodes at level 2 or deeper
    // are, after the user confirms.
    if (theNode != null && !theNode.isRoot() && theNode.getLevel() >= 2)
    {
      // failsafe
      if (JOptionPane.showConfirmDialog(this, REGEDIT_KEY_DELETE_PROMPT,
          REGEDIT_KEY_DELETE_TITLE, JOptionPane.YES_NO_OPTION,
          JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION)
      {
        return;
      }
      theTreePane.removeNode(theNode);
    }
  }

  /**
   * exportRegistry
   */
  void exportRegistry()
  {
    // Every exit path below calls stopWorking once to balance this call.
    startWorking();
    JFileChooser browser = new JFileChooser();
    browser.setCurrentDirectory(new File(System.getProperty("user.dir")));
    browser.setFileFilter(new JavaRegEditFileFilter());
    String name = "Root";
    JavaRegEditTreeNode selNode = getSelectedNode();
    // With nothing selected there is nothing to export, so the cursor is restored and the method
    // returns.
    if (selNode == null)
    {
      stopWorking();
      return;
    }
    if (!selNode.isRoot())
    {
      // The selected node's name goes into the dialog title; the root is shown as "Root".
      name = selNode.getRegistryNode().getName();
    }
    browser.setDialogTitle(ToolsResourceLoader.format(
        "regeditExportNode", new Object[]{name}));
    int state = browser.showSaveDialog(this);
    if (state == JFileChooser.APPROVE_OPTION)
    {
      File outfile = browser.getSelectedFile();
      // ".jreg" is appended unless the name already ends with it in any letter case: "data"
      // becomes "data.jreg", while "DATA.JREG" is kept.
      if (!outfile.toString().toLowerCase().endsWith(".jreg"))
      {
        outfile = new File(outfile.toString() + ".jreg");
      }
      // An existing file is overwritten only if the user confirms.
      if (outfile.isFile())
      {
        if (JOptionPane.showConfirmDialog(this, REGEDIT_FILE_ALREADY_EXISTS
            + " " + REGEDIT_CONTINUE_EXPORT, REGEDIT_EXPORT_ERROR,
            JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
        {
          stopWorking();
          return;
        }
      }
      // dump the entire registry
      if (selNode.isRoot())
      {
        // A root export writes each of the four namespaces to its own temporary file in the
        // working directory and then merges them into the chosen file.
        File[] privateFiles = {new File("appRoot.tmp"),
            new File("pltRoot.tmp"), new File("srvRoot.tmp"),
            new File("usrRoot.tmp")};
        try
        {
          JavaReg.processExport(privateFiles[0], theTypeID, null, theDataSourceProps,
              "Application", "/");
          JavaReg.processExport(privateFiles[1], theTypeID, null, theDataSourceProps,
              "Platform", "/");
          JavaReg.processExport(privateFiles[2], theTypeID, null, theDataSourceProps,
              "Servers", "/");
          JavaReg.processExport(privateFiles[3], theTypeID, null, theDataSourceProps,
              "User", "/");
          String newLine = System.getProperty("line.separator");
          BufferedWriter bufferedWriter = new BufferedWriter(
              new FileWriter(outfile));
          BufferedReader bufferedReader = new BufferedReader(new FileReader(
              privateFiles[0]));
          // The two header lines are copied once, from the first temporary file only.
          bufferedWriter.write(bufferedReader.readLine() + newLine);
          bufferedWriter.write(bufferedReader.readLine() + newLine);
          // Each temporary file is read from the start again, its two header lines are skipped,
          // and every remaining line is copied except lines equal to the literal "[null\\]".
          for (int i = 0; i < privateFiles.length; ++i)
          {
            // On the first pass this closes the reader opened for the header and reopens file 0,
            // so its header is skipped like the others.
            bufferedReader.close();
            bufferedReader = new BufferedReader(new FileReader(
                privateFiles[i]));
            bufferedReader.readLine();
            bufferedReader.readLine();
            while (bufferedReader.ready())
            {
              String theLine = bufferedReader.readLine();
              if (!theLine.equals("[null\\]"))
              {
                bufferedWriter.write(theLine + newLine);
              }
            }
          }
          bufferedReader.close();
          bufferedWriter.flush();
          bufferedWriter.close();
        }
        catch (java.lang.Exception e)
        {
          theTreePane.displayError(REGEDIT_MAIN_TITLE, REGEDIT_EXPORT_ERROR);
        }
        // Temporary files are deleted after the merge whether it succeeded or failed.
        for (int i = 0; i < privateFiles.length; ++i)
        {
          privateFiles[i].delete();
        }
      }
      // dump a subtree
      else
      {
        try
        {
          // A subtree export writes straight into the chosen file, limited to the node's namespace
          // and full name.
          JavaReg.processExport(outfile, theTypeID, null, theDataSourceProps,
              selNode.getRegistryNode().getNamespace(), selNode
                  .getRegistryNode().getFullName());
        }
        catch (java.lang.Exception e)
        {
          theTreePane.displayError(REGEDIT_EXPORT, REGEDIT_EXPORT_ERROR);
        }
      }
      stopWorking();
      return;
    }
    else
    {
      stopWorking();
      return;
    }
  }

  /**
   * find
   */
  void find()
  {
    startWorking();
    // A cancelled dialog returns null, which find(String, node) ignores along with empty text; the
    // search always starts from the tree root.
    find(JOptionPane
        .showInputDialog(this, REGEDIT_FIND_WHAT, REGEDIT_FIND_TITLE,
            JOptionPane.QUESTION_MESSAGE), theTreePane.getRoot());
    stopWorking();
  }

  /**
   * findNext
   */
  void findNext()
  {
    startWorking();
    // Continues from the entries left on findStack by the previous match.
    findNext(true);
    stopWorking();
  }

  /**
   * Get the selected key
   * 
   * @return the selected key
   */
  RegistryNode getSelectedKey()
  {
    JavaRegEditTreeNode theNode = getSelectedNode();
    // Returns a RegistryNode only for tree nodes at level 2 or deeper, matching the levels
    // deleteKey and renameKey accept; otherwise null.
    if (theNode != null && theNode.getLevel() >= 2)
    {
      return theNode.getRegistryNode();
    }
    return null;
  }

  /**
   * Get the selected tree node
   * 
   * @return the selected tree node
   */
  JavaRegEditTreeNode getSelectedNode()
  {
    // The cast relies on every node in this tree being a JavaRegEditTreeNode.
    return (JavaRegEditTreeNode) theTreePane.getTree()
        .getLastSelectedPathComponent();
  }

  /**
   * Get the selected row
   * 
   * @return the selected row
   */
  int getSelectedRow()
  {
    return theTable.getSelectedRow();
  }

  /**
   * importRegistry
   */
  void importRegistry()
  {
    // The finally block restores the cursor on every path, including the early return after a
    // direct import.
    startWorking();
    try
    {
      JFileChooser browser = new JFileChooser();
      browser.setCurrentDirectory(new File(System.getProperty("user.dir")));
      browser.setFileFilter(new JavaRegEditFileFilter());
      int state = browser.showOpenDialog(this);
      if (state == JFileChooser.APPROVE_OPTION)
      {
        File source = browser.getSelectedFile();
        if (source.isFile())
        {
          BufferedReader bufferedReader = null;
          BufferedWriter bufferedWriter = null;
          FileReader inRaw = null;
          File tmpFile = null;
          String version = null;
          String dataSourceProps = null;
          String theLine = null;
          inRaw = new FileReader(source);
          bufferedReader = new BufferedReader(inRaw);
          // read first two lines of export file
          version = bufferedReader.readLine();
          theLine = bufferedReader.readLine();
          // The second header line loses its first 13 characters and its last character, and the
          // rest is compared with this editor's display root.
          dataSourceProps = theLine.substring(13, theLine.length()
              - 1);
          // A file already aimed at this root is imported as it is, then the tree is reloaded.
          if (dataSourceProps.equals(theDisplayRoot))
          {
            bufferedReader.close();
            JavaReg.processImport(source, null);
            theTreePane.refresh();
            return;
          }
          // adjust the header
          tmpFile = new File("tempOut.jreg");
          bufferedWriter = new BufferedWriter(new FileWriter(tmpFile));
          bufferedWriter.write(version + "\n");
          bufferedWriter.write(theRegistry.getDataSourceProperties() + "\n");
          // dump the rest
          while (bufferedReader.ready())
          {
            bufferedWriter.write(bufferedReader.readLine() + "\n");
          }
          bufferedReader.close();
          bufferedWriter.flush();
          bufferedWriter.close();
          JavaReg.processImport(tmpFile, null);
          theTreePane.refresh();
          tmpFile.delete();
        }
        else
        {
          theTreePane.displayError(REGEDIT_IMPORT, REGEDIT_FILE_NOT_FOUND);
        }
      }
    }
    catch (RegistryException re)
    {
      // Registry errors show their own message; any other failure is printed and reported with the
      // generic import error.
      theTreePane.displayError(REGEDIT_MAIN_TITLE, re.getMessage());
    }
    catch (Exception e)
    {
      e.printStackTrace();
      theTreePane.displayError(REGEDIT_MAIN_TITLE, REGEDIT_IMPORT_ERROR);
    }
    finally
    {
      stopWorking();
    }
  }

  /**
   * modifyAttribute
   */
  void modifyAttribute()
  {
    int row = theTable.getSelectedRow();
    if (row >= 0)
    {
      // Opens the edit dialog only for a selected row; -1 means no selection.
      theTableModel.inputData(row, this, false);
    }
  }

  /**
   * newBinaryValue
   */
  void newBinaryValue()
  {
    // Adds a byte[] attribute under any selected non-root key, then selects the new row and starts
    // editing its name so the user types it at once; the rename listener then checks it for
    // duplicates.
    DefaultMutableTreeNode theNode = getSelectedNode();
    EventObject eo = new EventObject("Rename");
    if (theNode != null && !theNode.isRoot())
    {
      // The class passed to insertNewValue sets the value type of the new row; the sibling methods
      // below pass Boolean, Integer, String and Long.
      int newrow = theTableModel.insertNewValue(byte[].class);
      theTable.setRowSelectionInterval(newrow, newrow);
      theTable.editCellAt(newrow, 1, eo);
      theTable.getEditorComponent().requestFocus();
    }
  }

  /**
   * newBooleanValue
   */
  void newBooleanValue()
  {
    DefaultMutableTreeNode theNode = getSelectedNode();
    EventObject eo = new EventObject("Rename");
    if (theNode != null && !theNode.isRoot())
    {
      // Same flow as newBinaryValue with a Boolean value.
      int newrow = theTableModel.insertNewValue(Boolean.class);
      theTable.setRowSelectionInterval(newrow, newrow);
      theTable.editCellAt(newrow, 1, eo);
      theTable.getEditorComponent().requestFocus();
    }
  }

  /**
   * newIntegerValue
   */
  void newIntegerValue()
  {
    DefaultMutableTreeNode theNode = getSelectedNode();
    EventObject eo = new EventObject("Rename");
    if (theNode != null && !theNode.isRoot())
    {
      // Same flow as newBinaryValue with an Integer value.
      int newrow = theTableModel.insertNewValue(Integer.class);
      theTable.setRowSelectionInterval(newrow, newrow);
      theTable.editCellAt(newrow, 1, eo);
      theTable.getEditorComponent().requestFocus();
    }
  }

  /**
   * newKey
   */
  void newKey()
  {
    JavaRegEditTreeNode theNode = getSelectedNode();
    // New keys can be added under any selected node except the root.
    if (theNode != null && !theNode.isRoot())
    {
      theTreePane.insertKey(theNode);
    }
  }

  /**
   * newStringValue
   */
  void newStringValue()
  {
    DefaultMutableTreeNode theNode = getSelectedNode();
    EventObject eo = new EventObject("Rename");
    if (theNode != null && !theNode.isRoot())
    {
      // Same flow as newBinaryValue with a String value.
      int newrow = theTableModel.insertNewValue(String.class);
      theTable.setRowSelectionInterval(newrow, newrow);
      theTable.editCellAt(newrow, 1, eo);
      theTable.getEditorComponent().requestFocus();
    }
  }

  /**
   * newUnsignedIntegerValue
   */
  void newUnsignedIntegerValue()
  {
    DefaultMutableTreeNode theNode = getSelectedNode();
    EventObject eo = new EventObject("Rename");
    if (theNode != null && !theNode.isRoot())
    {
      // Unsigned integers are stored as Long.
      int newrow = theTableModel.insertNewValue(Long.class);
      theTable.setRowSelectionInterval(newrow, newrow);
      theTable.editCellAt(newrow, 1, eo);
      theTable.getEditorComponent().requestFocus();
    }
  }

  /**
   * refresh
   */
  void refresh()
  {
    JavaRegEditTreeNode theNode = getSelectedNode();
    // Reloads the selected node in the tree and then refills the table from its registry node.
    theTreePane.refreshNode(theNode);
    theTableModel.setAttributes(theNode.getRegistryNode());
  }

  /**
   * renameAttribute
   */
  void renameAttribute()
  {
    int row = theTable.getSelectedRow();
    if (row >= 0)
    {
      // Starts an in-place edit of the name column, so finishing it passes through the
      // duplicate-name check in the constructor.
      EventObject eo = new EventObject("Rename");
      theTable.editCellAt(row, 1, eo);
      theTable.getEditorComponent().requestFocus();
    }
  }

  /**
   * renameKey
   */
  void renameKey()
  {
    DefaultMutableTreeNode theNode = getSelectedNode();
    if (theNode != null && !theNode.isRoot() && theNode.getLevel() >= 2)
    {
      // Starts an in-place tree edit on the selected key, allowed only from level 2 down, as with
      // deleteKey.
      theTreePane.getTree().startEditingAtPath(
          new TreePath(theNode.getPath()));
    }
  }

  /**
   * Start the jregedit
   */
  public static void main(String[] inputArgs) throws RegistryException
  {
    // Prints the version, checks the options, configures a Registry from them and opens the editor
    // window.
    System.out.println(ToolsResourceLoader.format("regeditVersion"));
    System.out.println();
    Vector validOptions = new Vector();
    validOptions.addElement("-type");
    validOptions.addElement("-user");
    validOptions.addElement("-properties");
    Hashtable optionSynonyms = new Hashtable();
    // "-prop" is accepted as a short form of "-properties".
    optionSynonyms.put("-prop", "-properties");
    UtCommandLineArguments theArguments = new UtCommandLineArguments(
        inputArgs, validOptions, optionSynonyms);
    String type = theArguments.getOptionValue("-type");
    String user = theArguments.getOptionValue("-user");
    String properties = theArguments.getOptionValue("-properties");
    // "-properties" is required; without it usage is printed and the process exits with status 1.
    if (properties == null)
    {
      dumpUsage();
      System.exit(1);
    }
    // Check for unrecognized parameters or options.
    StringBuffer resultBuffer = new StringBuffer();
    // Loose parameters and unknown options are gathered into one space-separated string; if it is
    // not empty, it is reported and the process exits with status 1.
    for (int i = 0; i < theArguments.getParameterCount(); i++)
    {
      resultBuffer.append(theArguments.getParameter(i));
      resultBuffer.append(' ');
    }
    for (Enumeration extraOptions = theArguments.getExtraOptions(); extraOptions
        .hasMoreElements();)
    {
      resultBuffer.append((String) extraOptions.nextElement());
      resultBuffer.append(' ');
    }
    String unrecognizedOptions = resultBuffer.toString().trim();
    if (unrecognizedOptions.length() > 0)
    {
      String[] inserts = {unrecognizedOptions};
      System.err.println(ToolsResourceLoader.format(
          "regeditUnrecognizedOptions", inserts));
      dumpUsage();
      System.exit(1);
    }
    // getting instance of registry proxy
    Registry proxy = Registry.getInstance(type);
    // Properties and user must be set on the proxy before the panel is built, because the tree
    // reads the registry during construction.
    proxy.setDataSourceProperties(properties);
    proxy.setPlatformUser(user);
    // setting look and feel of ui
    try
    {
      // If the system look and feel cannot be set, Swing keeps its default.
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    }
    catch (Exception e)
    { /* default Java look and feel */
    }
    // creating main window
    JFrame window = new JFrame(REGEDIT_MAIN_TITLE);
    window.setIconImage(ToolsResourceLoader.getImageResource(
        "javaregedit.gif").getImage());
    // Closing or disposing the window ends the process with status 0.
    window.addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent we)
      {
        System.exit(0);
      }

      public void windowClosed(WindowEvent we)
      {
        System.exit(0);
      }
    });
    // populating main window
    JavaRegEdit thePanel = new JavaRegEdit(proxy, properties);
    window.getContentPane().setLayout(new BorderLayout());
    window.getContentPane().add(BorderLayout.CENTER, thePanel);
    window.setJMenuBar(new JavaRegEditMenuBar(thePanel));
    // displaying main window
    window.pack();
    // Row height is set after pack and before the window is shown.
    thePanel.theTable.setRowHeight(17);
    window.setVisible(true);
  }

  /**
   * Display a usage statement.
   */
  private static void dumpUsage()
  {
    System.out.println(ToolsResourceLoader.format("regeditUsage10"));
    System.out.println();
    System.out.println(ToolsResourceLoader.format("regeditUsage20"));
    System.out.println(ToolsResourceLoader.format("regeditUsage30"));
    System.out.println(ToolsResourceLoader.format("regeditUsage40"));
    System.out.println(ToolsResourceLoader.format("regeditUsage50"));
    System.out.println();
  }

  /**
   * find utility
   */
  private void find(String theString, JavaRegEditTreeNode theNode)
  {
    // Null or empty text leaves the previous search untouched; otherwise the stack is reset to a
    // single root entry whose row -1 means its name has not yet been tested.
    if (theString != null && !theString.equals(""))
    {
      findString = theString;
      FindContainer theCont = new FindContainer(theNode, -1);
      findStack.removeAllElements();
      findStack.push(theCont);
      findNext();
    }
  }

  /**
   * findNext utility
   */
  private void findNext(boolean fromTop)
  {
    // Walks the tree depth-first in pre-order, one entry at a time. On a match it selects the hit,
    // pushes a resume point and returns, so repeated calls step through hits in tree order.
    while (!findStack.isEmpty())
    {
      FindContainer theCont = (FindContainer) findStack.pop();
      JavaRegEditTreeNode theNode = theCont.node;
      int theRowNumber = theCont.row;
      // The node is refreshed before its name, attributes and children are inspected.
      theNode.refresh();
      if (theRowNumber == -1)
      {
        // Matching is a case-insensitive substring test on the node's text.
        if (theNode.toString().toLowerCase().indexOf(
            findString.toLowerCase()) > -1)
        {
          theTreePane.reloadTreeModel();
          theTreePane.selectNode(theNode);
          FindContainer tmpCont = new FindContainer(theNode, 0);
          findStack.push(tmpCont);
          return;
        }
      }
      // A separate model is filled for the scan so the visible table keeps its content until a
      // match selects the node.
      JavaRegEditTableModel theTableModel2 = new JavaRegEditTableModel();
      theTableModel2.setAttributes(theNode.getRegistryNode());
      // Scans rows after theRowNumber and matches on name (column 1) or value (column 2). A hit at
      // row 3 pushes (node, 3), so the next call resumes at row 4.
      for (int i = theRowNumber + 1; i < theTableModel2.getRowCount(); ++i)
      {
        Object[] row = theTableModel2.getRow(i);
        if ((row[1].toString().toLowerCase().indexOf(
            findString.toLowerCase()) > -1)
            || (row[2].toString().toLowerCase().indexOf(
                findString.toLowerCase()) > -1))
        {
          FindContainer tmpCont = new FindContainer(theNode, i);
          findStack.push(tmpCont);
          theTreePane.reloadTreeModel();
          theTreePane.selectNode(theNode);
          theTable.setRowSelectionInterval(i, i);
          return;
        }
      }
      // Children are pushed last-first so that child 0 is popped next, which keeps the search in
      // tree order.
      for (int i = theNode.getChildCount() - 1; i >= 0; --i)
      {
        FindContainer tmpCont = new FindContainer(
            (JavaRegEditTreeNode) theNode.getChildAt(i), -1);
        findStack.push(tmpCont);
      }
    }
    // Reached only when the stack is empty, so later findNext calls repeat this message until a
    // new find starts.
    JOptionPane.showMessageDialog(this, REGEDIT_SEARCH_STRING_NOT_FOUND,
        REGEDIT_MAIN_TITLE, JOptionPane.INFORMATION_MESSAGE);
  }

  /**
   * Turn the wait cursor on and save the current cursor.
   */
  private void startWorking()
  {
    // The current cursor is saved before switching, so nested calls such as find wrapping findNext
    // restore correctly.
    cursorStack.push(this.getCursor());
    setCursor(waitCursor);
  }

  /**
   * Turn the wait cursor off and restore the previous cursor.
   */
  private void stopWorking()
  {
    // An unbalanced stopWorking falls back to the default cursor instead of failing on an empty
    // stack.
    if ( !cursorStack.empty())
    {
      Cursor previous = (Cursor) cursorStack.pop();
      setCursor(previous);
    }
    else
    {
      setCursor(defaultCursor);
    }
  }

  /**
   * JavaRegEdit FindContainer
   */
  class FindContainer
  {
    /**
     * A search resume point: a row of -1 means the node's own name is still to be tested; 0 or
     * more means the attribute rows up to that index are done.
     */
    JavaRegEditTreeNode node;
    int row;

    FindContainer(JavaRegEditTreeNode theNode, int theRow)
    {
      super();
      node = theNode;
      row = theRow;
    }
  }
}
