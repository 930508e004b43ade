/*
 * A Swing text-field cell editor that refuses to start editing for any event except one whose
 * source is the string "Rename". Mouse events and null events never open editing. When editing
 * does start, the field gets the cell value's text, all of it selected, and the table is
 * repainted.
 */
package com.ibm.registry.tools;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 *
 * Used to edit the content of a table's cell; editing starts only
 * from a "Rename" request.
 * 
 **/

class JavaRegEditCellEditor extends DefaultCellEditor
{
         private final JavaRegEdit editor;

         JavaRegEditCellEditor(JavaRegEdit edit, JTextField field)
         {
            super(field);
            editor=edit;
         }
      
         public boolean isCellEditable(EventObject evt)
         {
            boolean isEditable = false;
            // Mouse events are refused here, so double clicks cannot begin an in-cell edit.
            if (evt instanceof MouseEvent)
            {
               isEditable = false;
            }
            else if (evt == null)
            {
               isEditable = false;
            }
            else if ("Rename".equals(evt.getSource()))
            {
               isEditable = true;
            }
            return isEditable;
         }

         /**
          * The value must not be null, because its toString text fills the field; selecting it all
          * lets typing replace the old text.
          */
         public Component getTableCellEditorComponent(JTable table, Object value,
                                         boolean isSelected, int row, int column) 
         {
            ((JTextField)editorComponent).setText(value.toString());
            ((JTextField)editorComponent).selectAll();

            table.repaint();
            return editorComponent;
         }
}
