package com.ibm.registry.tools;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.event.ChangeEvent;

/**
 *
 * Listens for mouse presses that clear the table's selection and
 * cancel any cell editing.
 *
 **/

class JavaRegEditTreeMouseListener extends MouseAdapter
{
   private final JavaRegEdit editor;

   JavaRegEditTreeMouseListener(JavaRegEdit edit)
   {
      editor=edit;
   }

   /**
    * A press in the tree clears the table's selection and cancels any edit in progress, so no edit
    * is left open on a row of the node that was shown before.
    */
   public void mousePressed(MouseEvent evt)
   {
      editor.theTable.clearSelection();
      editor.theTable.editingCanceled(new ChangeEvent(this));
   }

   public void mouseReleased(MouseEvent evt)
   {
   }
}
