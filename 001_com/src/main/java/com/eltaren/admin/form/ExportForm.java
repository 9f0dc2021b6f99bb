/*
 * Copies a data source's bytes into a file on a background thread while this dialog shows a
 * progress bar, an estimated time left and a Cancel button. export builds an ExportThread,
 * localizes and centres the dialog, starts the thread and then shows the dialog. The thread reads
 * fixed-size chunks from the SNFileDataSource at rising offsets and writes them out, checking
 * _cancel between chunks. On success it turns the button into Close and makes the label open the
 * written file when clicked. The two volatile flags are the only state the button handler and the
 * worker share.
 */
package com.eltaren.admin.form;

import com.eltaren.admin.antialias.AAButton;
import com.eltaren.admin.antialias.AALabel;
import com.eltaren.admin.datasource.SNFileDataSource;
import com.eltaren.admin.exception.SystemFatalException;
import com.eltaren.admin.util.GlobalPreferences;
import com.eltaren.admin.util.Interval;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.SafeSwing;
import com.eltaren.presentation.listeners.action.SafeActionListener;
import com.eltaren.util.Timer;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class ExportForm extends JDialog  {
  private static final long serialVersionUID = 2771222856119110387L;
	private JProgressBar progressBar;
	private AALabel lblMessage;
	private AAButton cancelButton;
	/**
	 * Set on the event thread by the button and read by the worker between chunks; volatile so the
	 * worker sees the change without locking.
	 */
	private volatile boolean _cancel = false;
	/**
	 * Set by the worker in its finally block, so also after a cancel or a failure; from then on
	 * the button hides the dialog instead of only flagging a cancel.
	 */
	private volatile boolean _complete = false;
	/**
	 * Create the dialog
	 */
	public ExportForm(Frame parentFrame) {
		super(parentFrame);
    // When the root frame is the IMConsole, this dialog is registered with it as a popup.
    JFrame frm = Utils.getRootFrame();
    if (frm instanceof IMConsole) {
      ((IMConsole) frm).registerPopup(this);
    }
    
	  
		setTitle("[frm.export]");
		
    // The bar and label stretch across from a preferred width of 472, and the button sits
    // right-aligned; in the vertical group the flexible gap above the button takes any extra
    // height.
    org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout((JComponent) this.getContentPane());
    getContentPane().setLayout(layout);
		{
			progressBar = new JProgressBar();
		}
		{
			lblMessage = new AALabel();
			lblMessage.setText("[lbl.start.export]");
		}
		{
			cancelButton = new AAButton();
			cancelButton.addActionListener(new SafeActionListener(new ActionListener() {public void actionPerformed(ActionEvent e) {cancel();}}));
			cancelButton.setText("[btn.cancel]");
		}
    layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, progressBar, GroupLayout.DEFAULT_SIZE, 472, Short.MAX_VALUE).add(GroupLayout.TRAILING, lblMessage, GroupLayout.DEFAULT_SIZE, 472, Short.MAX_VALUE).add(GroupLayout.TRAILING, cancelButton)).addContainerGap()));
    layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(lblMessage).addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(cancelButton).addContainerGap()));
		pack();
	}

	/**
	 * While the export runs, a click only sets the flag and the dialog stays open; once _complete
	 * is set, the same click hides it.
	 */
	private void cancel() {
	  _cancel = true;
	  if (_complete) {
	    setVisible(false);
	  }
  }

	/**
	 * The label is set before localizeComponents runs so that its bracketed key is translated too,
	 * and the worker is started before the dialog is shown.
	 */
	public void export(String filename, SNFileDataSource dataSource) {
		ExportThread t = new ExportThread(filename, dataSource);
		lblMessage.setText("[lbl.exporting]");
		Utils.localizeComponents(this);
		Utils.centreWindow(this);
		lblMessage.invalidate();
		t.start();
		this.setVisible(true);
	}
	
	protected class ExportThread extends Thread {
		private SNFileDataSource _datasource;
		private String _filename;
		
		public ExportThread(String filename, SNFileDataSource dataSource) {
	    super();
			setName("ExportThread");
	    _filename = filename;
	    _datasource = dataSource;
    }
		
		public void run() {
			try {
        File file = new File(_filename);
				
        // An existing file is removed first; if createNewFile still fails, the
        // SystemFatalException is caught below and handed to SafeSwing.
        if (file.exists()) file.delete();
        
        if (!file.createNewFile()) {
          String message = Utils.localizeCaption("[error.create.file]", _filename);
	        throw new SystemFatalException(message);
        }

        // Work out how to read the data into memory..
        int offset = 0;
        // Chunk size comes from the ExportBlockSize preference, defaulting to 65536 bytes.
        int blocksize = GlobalPreferences.get("ExportBlockSize", 65536L).intValue();
        // The first chunk is read before the loop; if it is null nothing is written, the file
        // stays empty and the run still counts as complete.
        byte[] block = _datasource.getChunkBytes(offset, blocksize);
        // Update the progress bar..
				progressBar.setMaximum((int) _datasource.getSize());
				FileOutputStream fos = new FileOutputStream(file);
				try {
        if (block != null) {
        	fos.write(block);
        	// The offset advances by the full block size whatever the chunk length. For example,
        	// with a size of 100000 and blocks of 65536, the offset goes 65536 and then 131072,
        	// and the loop ends after two writes.
        	offset += blocksize;
        	progressBar.setValue(offset);
        	
        	// The loop stops at the data source size, on cancel, or when a chunk comes back null.
        	while (offset < _datasource.getSize() && !_cancel) {
        		Timer timer = new Timer("Export Block");
        		byte[] b = _datasource.getChunkBytes(offset, blocksize);
        		if (b == null) break;
        		fos.write(b);
        		offset += blocksize;
        		progressBar.setValue(offset);
        		timer.stop();
        		// Based on how long this one chunk took, so the estimate follows the latest
        		// throughput.
        		long remaining = predictDuration(timer.getElapsedMillis(), blocksize, (int) _datasource.getSize(), offset);
        		Interval interval = new Interval(remaining);
        		String lblMessageText = Utils.localizeCaption("[msg.time.remaining]", interval.toString());
        		lblMessage.setText(lblMessageText);
        	}
        }
        fos.flush();
				} finally {
        fos.close();
				}
        
        // After a cancel the partly written file is left in place and a warning is shown.
        if (_cancel) {
        	String msg = Utils.localizeCaption("[lbl.export.cancelled]");
        	JOptionPane.showMessageDialog(ExportForm.this, msg, Utils.localizeCaption("[frm.exportcancelled.title]"), JOptionPane.WARNING_MESSAGE);
        }
        else {
        	_complete = true;
        	lblMessage.setText("<html>Export complete. Click <a href=\"\">here</a> to open.</html>");
        	cancelButton.setText(Utils.localizeCaption("[btn.close]"));
        	String caption = Utils.localizeCaption("[lbl.export.complete]");
        	lblMessage.setText(caption);
        	// The label acts as a link: finger cursor, and a click launches the exported file with
        	// its absolute path.
        	Utils.cursorFinger(lblMessage);
        	lblMessage.addMouseListener(new MouseAdapter() {
        		public void mouseClicked(MouseEvent e) {
        			Utils.launchFile(file.getAbsolutePath());
        		}
        	});
        }
			}
			catch (Exception e) {
	      // Every exception from this run, including the create-file failure, is reported through
	      // SafeSwing rather than escaping the thread.
	      new SafeSwing().handleException(e);
			}
			finally {
				_complete = true;
			}
		}

		/**
		 * Milliseconds per byte of the last chunk times the bytes still left, plus one second. For
		 * example, 200 ms for 65536 bytes, a size of 1000000 and an offset of 131072 give 868928 ×
		 * 200 / 65536 ≈ 2651.8, plus 1000, cast to 3651 ms.
		 */
		private long predictDuration(long timerTime, int chunkSize, int size, int offset) {
			double multiplier = ((double) timerTime) / chunkSize;
			return (long) (((size - offset) * multiplier) + 1000);
    }

		
	}
	
}
