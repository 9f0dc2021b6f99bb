package com.eltaren.admin.form;

import com.eltaren.admin.bean.visualisation.BannerRenderer;
import com.eltaren.admin.util.ImageSource;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.SafeSwing;
import com.eltaren.util.IProgressListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

/**
 * Saves the picture of an ImageSource to a file. The user picks the file, whose extension gives
 * the format (png when it names none that ImageIO writes), and the size (the source's own size by
 * default). The picture is drawn on a background thread with the banner,
 * if any, across the top and the source below it, while a progress bar follows the source's
 * progress reports. The dialog closes when the file is written.
 */
public class SaveImageDialog extends JDialog implements IProgressListener {

	private static final long serialVersionUID = -5180513944377010262L;
	private static final String DEFAULT_FORMAT = "png";

	private ImageSource _source;
	private BannerRenderer _banner;
	private JTextField _txtFile = new JTextField(25);
	private JSpinner _spWidth;
	private JSpinner _spHeight;
	private JProgressBar _progress = new JProgressBar();
	private JButton _btnSave = new JButton(Utils.localizeCaption("[btn.save]"));

	/**
	 * Creates the dialog.
	 * 
	 * @param owner The console window.
	 * @param source What to draw.
	 * @param banner The banner drawn above the picture; null for none.
	 */
	public SaveImageDialog(JFrame owner, ImageSource source, BannerRenderer banner) {
		super(owner, Utils.localizeCaption("[frm.export]"));
		_source = source;
		_banner = banner;
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		Dimension size = source.getDefaultDimension();
		_spWidth = new JSpinner(new SpinnerNumberModel(Math.max(1, size.width), 1, 20000, 1));
		_spHeight = new JSpinner(new SpinnerNumberModel(Math.max(1, size.height), 1, 20000, 1));

		JButton btnBrowse = new JButton("...");
		btnBrowse.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JFileChooser chooser = new JFileChooser();
				if (chooser.showSaveDialog(SaveImageDialog.this) == JFileChooser.APPROVE_OPTION) {
					_txtFile.setText(chooser.getSelectedFile().getPath());
				}
			}
		});
		JPanel pnlFile = new JPanel(new BorderLayout(3, 0));
		pnlFile.add(_txtFile, BorderLayout.CENTER);
		pnlFile.add(btnBrowse, BorderLayout.EAST);

		JPanel pnlSize = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
		pnlSize.add(_spWidth);
		pnlSize.add(new JLabel("x"));
		pnlSize.add(_spHeight);

		JPanel pnlFields = new JPanel(new GridLayout(0, 2, 5, 5));
		pnlFields.add(new JLabel(Utils.localizeCaption("[lbl.name]")));
		pnlFields.add(pnlFile);
		pnlFields.add(new JLabel(Utils.localizeCaption("[lbl.size]")));
		pnlFields.add(pnlSize);
		pnlFields.setBorder(new EmptyBorder(10, 10, 5, 10));

		_btnSave.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				save();
			}
		});
		JButton btnCancel = new JButton(Utils.localizeCaption("[btn.cancel]"));
		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		pnlButtons.add(_btnSave);
		pnlButtons.add(btnCancel);

		JPanel pnlSouth = new JPanel(new BorderLayout());
		_progress.setStringPainted(true);
		_progress.setBorder(new EmptyBorder(0, 10, 0, 10));
		pnlSouth.add(_progress, BorderLayout.NORTH);
		pnlSouth.add(pnlButtons, BorderLayout.SOUTH);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(pnlFields, BorderLayout.CENTER);
		getContentPane().add(pnlSouth, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(owner);
	}

	/**
	 * Draws and writes the picture on a background thread. Without a file name nothing happens.
	 */
	private void save() {
		String name = _txtFile.getText().trim();
		if (name.equals("")) {
			return;
		}
		String format = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
		if (name.lastIndexOf('.') <= name.lastIndexOf(File.separatorChar) || !ImageIO.getImageWritersBySuffix(format).hasNext()) {
			format = DEFAULT_FORMAT;
			name += "." + format;
		}
		final String formatName = format;
		final File file = new File(name);
		final int width = ((Number) _spWidth.getValue()).intValue();
		final int height = ((Number) _spHeight.getValue()).intValue();
		_btnSave.setEnabled(false);

		new Thread("SaveImage") {
			public void run() {
				try {
					ImageIO.write(drawImage(width, height), formatName, file);
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							dispose();
						}
					});
				} catch (Throwable t) {
					new SafeSwing().handleException(t);
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							_btnSave.setEnabled(true);
						}
					});
				}
			}
		}.start();
	}

	/**
	 * Draws the banner and the source into an opaque image of the given size.
	 */
	private BufferedImage drawImage(int width, int height) {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		try {
			g.setColor(Color.white);
			g.fillRect(0, 0, width, height);
			int top = 0;
			if (_banner != null) {
				_banner.setFontSize(10);
				_banner.drawBanner(g, width, height);
				top = Math.min(_banner.getHeight(), height);
			}
			Graphics2D vg = (Graphics2D) g.create(0, top, width, height - top);
			try {
				_source.drawImage(vg, width, height - top, this);
			} finally {
				vg.dispose();
			}
		} finally {
			g.dispose();
		}
		return image;
	}

	/**
	 * Starts the progress bar for a task of the given size.
	 */
	public void progressStart(final String taskName, final long totalUnitsOfWork) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				_progress.setMaximum((int) Math.min(Integer.MAX_VALUE, Math.max(1, totalUnitsOfWork)));
				_progress.setValue(0);
				_progress.setString(taskName);
			}
		});
	}

	/**
	 * Moves the progress bar on by the units completed.
	 */
	public void progressTick(final String phaseName, final long unitsCompleted) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				_progress.setValue((int) Math.min(_progress.getMaximum(), _progress.getValue() + unitsCompleted));
				_progress.setString(phaseName);
			}
		});
	}

	/**
	 * Fills the progress bar.
	 */
	public void progressEnd(String taskName) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				_progress.setValue(_progress.getMaximum());
			}
		});
	}
}
