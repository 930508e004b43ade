/*
 * On the table, a popup trigger selects the row under the pointer and shows the table menu. Every
 * press also resets the column selection to column 0. A double click passes the selected row to
 * the table model's inputData, then clears the selection and moves focus to the tree pane.
 */
package com.ibm.registry.tools;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/**
 *
 * Listens on the table for popup triggers and for double clicks
 * that edit the selected row.
 *
 **/


class JavaRegEditTableMouseListener extends MouseAdapter
{
   private final JPopupMenu tablePopup;
   private final JavaRegEdit editor;

   JavaRegEditTableMouseListener(JavaRegEdit edit, JPopupMenu popup)
   {
      editor=edit;
      tablePopup = popup;
   }
   
   public void mousePressed(MouseEvent evt)
   {
      ShowPopup(evt);
      editor.theTable.setColumnSelectionInterval(0,0);
      if (evt.getClickCount() == 2)
      {
         int currentRow = editor.theTable.getSelectedRow();
         editor.theTableModel.inputData(currentRow,editor,false);
         editor.theTable.clearSelection();
         editor.theTreePane.requestFocus();
      }
   }

   public void mouseReleased(MouseEvent evt)
   {
      ShowPopup(evt);
   }

   private void ShowPopup(MouseEvent evt)
   {
      if (evt.isPopupTrigger()
      &&  editor.getSelectedNode().getLevel()>0)
      {
         // The row under the pointer is added to the selection as both ends of the interval, so
         // the menu acts on the row that was clicked.
         editor.theTable.addRowSelectionInterval(editor.theTable.rowAtPoint(new Point(evt.getX(),evt.getY())),editor.theTable.rowAtPoint(new Point(evt.getX(),evt.getY())));
     
         tablePopup.show(evt.getComponent(),evt.getX(),evt.getY());
         tablePopup.requestFocus();
         editor.theTable.repaint();
      }
   }
}
