/*
 * A panel that shows a search result table and lets the user export the search to a local file.
 * The constructor reads the handle, handler API name, exporter names, labels and extensions from
 * the pop data, and `fill()` builds the table, the export controls and the progress label, so
 * `fill()` must run before any export. Pressing export starts an `ExportFileThread`. That thread
 * asks the server to write the export and then downloads it chunk by chunk into the chosen file,
 * reporting progress on the shared label.
 */
package com.eltaren.admin.bean;

import com.eltaren.admin.antialias.AAButton;
import com.eltaren.admin.antialias.AAComboBox;
import com.eltaren.admin.antialias.AALabel;
import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.antialias.AATextField;
import com.eltaren.admin.datasource.SNTableDataSource;
import com.eltaren.admin.model.SNTableModel;
import com.eltaren.admin.util.GlobalPreferences;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.RhinoHelper;
import com.eltaren.presentation.SafeSwing;
import com.eltaren.presentation.Server;
import com.eltaren.presentation.components.RhinoDescriptor;
import com.eltaren.util.Base64;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileFilter;

public class SearchResults extends AAPanel
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Pop data keys read here are "handle", "handlerapi", "exporters", "exporterLabels",
	 * "exporterExtensions" and, in `fill()`, the optional "tableid".
	 */
	private Map<String, Object> _popdata;
	private String _handle;
	private String _handlerApi;
	private RhinoDescriptor _descriptor;
	private SNTable _table;
	private AAButton _btn;
	private AAComboBox _cmb;
	private AATextField _txtFilename;
	/**
	 * Created at the end of `fill()`; the export thread writes progress, errors and the final
	 * clickable message into it.
	 */
	private AALabel _progress;
	private Map<String, String> _captions;
	private List<String> _exporters;
	private Map<String, String> _exporterLabels;
	/**
	 * Maps an exporter name to the extensions offered as file filters in the save dialog.
	 */
	private Map<String, List<String>> _exporterExtensions;
	
	public SearchResults(RhinoDescriptor descriptor, Map<String, Object> popData, Map<String, String> captions)
	{
		_popdata = popData;
		_table = new SNTable();
		_handle = (String)_popdata.get("handle");
		_handlerApi = (String)_popdata.get("handlerapi");
		// `fill()` iterates this list unguarded, so the pop data must supply it.
		_exporters = (List<String>)_popdata.get("exporters");
		_exporterLabels = (Map<String, String>)_popdata.get("exporterLabels");
		_exporterExtensions = (Map<String, List<String>>)_popdata.get("exporterExtensions");
		_descriptor = descriptor;
		setLayout(new BorderLayout());
		_captions = captions;
	}
	
	public void fill()
		throws Exception
	{
		String tableid = null;
		if (_popdata.containsKey("tableid")) {
			tableid = (String)_popdata.get("tableid");
		}
		
		// A missing "tableid" key leaves the id null for both the data source and the model.
		SNTableDataSource ds = new SNTableDataSource(_handle, tableid, null);
		_table.setModel(new SNTableModel(tableid, ds), null, ds, false, false, true);
		
		if (_handlerApi != null) {
			// Row mouse handling is wired only when the pop data names a handler API.
			RhinoHelper.createSNTableMouseListener(_table, _descriptor, _handlerApi);
		}
		
		add(_table, BorderLayout.CENTER);
		
		AAPanel btnPanel = new AAPanel(new BorderLayout());
		
		AAPanel filterPanel = new AAPanel();
		_btn = new AAButton(getCaption("btn.export"));
		
		_cmb = new AAComboBox();
		// Keeps the export button enabled only while a real exporter, not the empty placeholder,
		// is selected.
		_cmb.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent itemEvent)
			{
				if (itemEvent.getStateChange() == ItemEvent.SELECTED)
				{
					_btn.setEnabled(false);
					if (itemEvent.getItem() != null)
					{
						_btn.setEnabled(!itemEvent.getItem().equals(""));
					}
				}
			}
		});
		// Adding this first item to the empty box selects it and fires the listener above, so the
		// export button starts disabled.
		_cmb.addItem("");
		
		for (String exporter : _exporters)
		{
			// `ExporterOption.toString()` returns the label, so the box shows labels while the
			// listener reads the exporter name.
			_cmb.addItem(new ExporterOption(exporter, _exporterLabels.get(exporter)));
		}
		
		filterPanel.add(new AALabel(getCaption("lbl.export.as"))); //$NON-NLS-1$
		filterPanel.add(_cmb);
		filterPanel.add(new AALabel(getCaption("lbl.to.file"))); //$NON-NLS-1$
		
		_txtFilename = new AATextField(40);
		filterPanel.add(_txtFilename);
		
		AAButton btnChooseFilename = new AAButton("..."); //$NON-NLS-1$
		btnChooseFilename.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				JFileChooser chooser = new JFileChooser();
				chooser.setCurrentDirectory(GlobalPreferences.getLastSaveAsFolder());
				Object selectedItem = _cmb.getSelectedItem();
				
				// With the placeholder selected the dialog gets no extension filters; otherwise
				// the item is an `ExporterOption`.
				if (!selectedItem.equals("")) //$NON-NLS-1$
				{
					String exporter = ((SearchResults.ExporterOption)selectedItem).getName();
					
					List<String> extensions = _exporterExtensions.get(exporter);
					for (String extension : extensions)
					{
						chooser.addChoosableFileFilter(new SearchResults.SingleExtensionFileFilter(extension));
					}
					
					// move the "all files" filter behind the exporter's own filters
					FileFilter tmp = chooser.getAcceptAllFileFilter();
					chooser.removeChoosableFileFilter(tmp);
					chooser.addChoosableFileFilter(tmp);
					
		            // After the reordering, index 0 is the exporter's first extension filter,
		            // which becomes the default.
		            chooser.setFileFilter(chooser.getChoosableFileFilters()[0]);
		            
		            chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
				}
				
				if (chooser.showSaveDialog(SearchResults.this) == JFileChooser.APPROVE_OPTION) {
					String absolutePath = chooser.getSelectedFile().getAbsolutePath();
					
					// A suffix is added only when the path has no dot with characters on both
					// sides and an extension filter is active; for example "/home/u/report" with
					// filter ".csv" becomes "/home/u/report.csv".
					if (!absolutePath.matches("^.+\\..+$"))
					{
						FileFilter filter = chooser.getFileFilter();
						if ((filter instanceof SearchResults.SingleExtensionFileFilter)) {
							absolutePath = absolutePath + filter.getDescription();
						}
					}
					_txtFilename.setText(absolutePath);
				}
			}
		});
		Dimension ps = new Dimension(30, 20);
		btnChooseFilename.setSize(ps);
		btnChooseFilename.setPreferredSize(ps);
		filterPanel.add(btnChooseFilename);
		_btn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				try {
					String file = _txtFilename.getText();
					// An empty name raises a captioned exception, which the same catch hands to
					// `SafeSwing` rather than starting a thread.
					if ((file != null) && (file.length() != 0)) {
						new SearchResults.ExportFileThread(_handle,
								((SearchResults.ExporterOption)_cmb.getSelectedItem()).getName(), _txtFilename.getText(), _progress).start();
					} else {
						throw new Exception(getCaption("lbl.no.file.selected.exception")); //$NON-NLS-1$
					}
				} catch (Exception ex) {
					new SafeSwing().handleException(ex);
				}
			}
		});
		filterPanel.add(_btn);
		
		ps = new Dimension(80, 20);
		_btn.setSize(ps);
		_btn.setPreferredSize(ps);
		
		btnPanel.add(filterPanel, BorderLayout.WEST);
		
		_progress = new AALabel();
		_progress.setHorizontalTextPosition(SwingConstants.RIGHT);
		btnPanel.add(_progress, BorderLayout.CENTER);
		add(btnPanel, BorderLayout.SOUTH);
	}
	
	/**
	 * Returns the caption for a key, or the key itself when the caption map has no entry for it.
	 */
	private String getCaption(String caption)
	{	
		if (_captions.containsKey(caption)) {
			return _captions.get(caption);
		}
		return caption;
	}
	
	public SNTable getTable()
	{
		return _table;
	}
	
	/**
	 * Save dialog filter for one extension; directories always pass so the user can navigate.
	 */
	private class SingleExtensionFileFilter
	extends FileFilter
	{
		private String _extension;
		
		public SingleExtensionFileFilter(String extension)
		{
			_extension = extension;
		}
		
		public boolean accept(File f)
		{
			return (f.getName().matches("^.+\\." + _extension + "$")) || (f.isDirectory());
		}
		
		public String getDescription()
		{
			// The description doubles as the suffix appended to a bare file name, so it must stay
			// "." plus the extension.
			return "." + _extension;
		}
	}

	private class ExporterOption
	{
		private String _name;
		private String _label;
		
		public ExporterOption(String name, String label)
		{
			_name = name;
			_label = label;
		}
		
		public String getName()
		{
			return _name;
		}
		
		public String getLabel()
		{
			return _label;
		}
		
		public String toString()
		{
			return _label;
		}
	}
	
	/**
	 * Runs one export. The constructor prepares the label and the target path on the caller's
	 * thread, and `run()` performs the server export and the download off that thread.
	 */
	class ExportFileThread
	extends Thread
	{
		private static final long serialVersionUID = 1L;
		private String _localfile;
		private String _searchhandle;
		private String _exporter;
		private AALabel _progress;
		/**
		 * Bytes requested per `UserFileLoadBase64` call.
		 */
		private static final int _chunksize = 16384;
		
		public ExportFileThread(String searchhandle, String exporter, String localfile, AALabel progress)
		{
			setName("ExportFileThread");
			
			// The stored handle is the result of running the query named by the panel's handle,
			// not the panel's handle itself.
			_searchhandle = ((String)Server.runAPI("RunQuery", new Object[] { searchhandle }));
			_exporter = exporter;
			_localfile = localfile;
			_progress = progress;
			
			MouseListener[] listeners = _progress.getMouseListeners();
			// Drops any click-to-open listener left on the label by an earlier export before this
			// one starts.
			for (MouseListener listener : listeners) {
				progress.removeMouseListener(listener);
			}
			Utils.cursorDefault(progress);
			progress.setText("");
			
			// a bare file name goes into the last used save folder
			if (!_localfile.contains(System.getProperty("file.separator")))
			{
				File saveFolder = GlobalPreferences.getLastSaveAsFolder();
				if (saveFolder == null) {
					// Falls back to the file chooser's default directory when no save folder has
					// been remembered yet.
					saveFolder = new JFileChooser().getCurrentDirectory();
				}
				_localfile = new File(saveFolder.getAbsolutePath(), _localfile).getAbsolutePath();
			}
		}
		
		public void run()
		{
			try {
				_progress.setText("");
				ImageIcon working = Utils.xxx_createImageIcon("working.gif", "");
				_progress.setIcon(working);
				
				// The response gives the server folder, the file name and the file size in bytes,
				// which drive the download loop.
				Map<String, Object> serverresponse = (Map<String, Object>)Server.runAPIBatch("ExportHandleToUserFile", new Object[] { _searchhandle, _exporter });
				String remotepath = (String)serverresponse.get("folder");
				Long remotesize = (Long)serverresponse.get("size");
				String remotefilename = (String)serverresponse.get("name");
				
				int remoteposition = 0;
				Map<String, Object> formatter = new HashMap<String, Object>();
				formatter.put("percent", Integer.valueOf(0));
				formatter.put("completed", Integer.valueOf(0));
				formatter.put("total", remotesize);
				_progress.setText(Utils.substitute(getCaption("lbl.downloading.file"), formatter));
				
				File outputFile = new File(_localfile);
				FileOutputStream fos = new FileOutputStream(outputFile);
				try {
					String chunk = (String)Server.runAPI("UserFileLoadBase64", new Object[] { remotefilename, remotepath, Integer.valueOf(remoteposition), Integer.valueOf(_chunksize) });
					// The loop ends when the server returns null. Each chunk is Base64-decoded and
					// appended, and the offset advances by the chunk size.
					while (chunk != null)
					{
						fos.write(Base64.decode(chunk));
						remoteposition += _chunksize;

						// With a 65536-byte file, after the first chunk the offset is 16384, so
						// percent is 25, completed is 16 and total is 64 (both in KB).
						formatter.put("percent", Long.valueOf((long)((double)remoteposition / remotesize.longValue() * 100.0D)));
						formatter.put("completed", Integer.valueOf(remoteposition / 1024));
						formatter.put("total", Long.valueOf(remotesize.longValue() / 1024L));
						_progress.setText(Utils.substitute(getCaption("lbl.downloading.file"), formatter));
						
						chunk = (String)Server.runAPI("UserFileLoadBase64",
								new Object[] { remotefilename, remotepath, Integer.valueOf(remoteposition), Integer.valueOf(_chunksize) });
					}
				} finally {
					// The stream is closed even when a chunk request or write fails, before the
					// outer handler reports the error.
					fos.close();
				}
				_progress.setText(getCaption("lbl.export.complete"));
				Utils.cursorFinger(_progress);
				// After success, clicking the label opens the downloaded file.
				_progress.addMouseListener(new MouseAdapter()
				{
					public void mouseClicked(MouseEvent e)
					{
						Utils.launchFile(_localfile);
					}
				});
				
				// Remembering the parent folder feeds both the next save dialog and the placement
				// of bare file names.
				GlobalPreferences.setLastSaveAsFolder(outputFile.getParentFile());
				return;
			} catch (Exception e) {
				_progress.setText(e.getLocalizedMessage());
				_progress.setIcon(null);
				
				new SafeSwing().handleException(e);
			} finally {
				// The working icon is cleared on both success and failure.
				_progress.setIcon(null);
			}
		}
	}
}
