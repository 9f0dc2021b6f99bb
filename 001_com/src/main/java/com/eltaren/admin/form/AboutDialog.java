/*
 * Builds an About window entirely in the constructor. It stacks centered rows for the icon,
 * application name, version, session details and license lines, then adds a heap-usage bar and
 * buttons for license text, system properties and closing. Each row goes through addItemPanel,
 * which wraps it in padded white space. License lines come from a server call; if that call
 * throws, the error is printed and the dialog is built without them. Memory figures are read once
 * and don't refresh while the dialog is open.
 */
package com.eltaren.admin.form;

import com.eltaren.admin.antialias.AAButton;
import com.eltaren.admin.antialias.AALabel;
import com.eltaren.admin.util.Utils;
import com.eltaren.admin.util.Version;
import com.eltaren.presentation.SafeSwing;
import com.eltaren.presentation.Server;
import com.eltaren.sdk.service.NexusSession;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;

public class AboutDialog extends JDialog
{

	private static final long serialVersionUID = -1858320536251697817L;

	public AboutDialog (Frame parent, boolean modal)
	{
		super(parent, modal);
		JPanel pFormFields = new JPanel();
		pFormFields.setLayout(new BoxLayout(pFormFields, BoxLayout.Y_AXIS));
		getContentPane( ).setLayout(new BorderLayout( ) );
		getContentPane( ).add(
				pFormFields, BorderLayout.CENTER
		);		
		// The dialog is registered as a popup only when the root frame is an IMConsole.
		JFrame root = Utils.getRootFrame();
		if (root instanceof IMConsole) {
			IMConsole imc = (IMConsole) root;
			imc.registerPopup(this);
		}
		pFormFields.setBackground(Color.WHITE);
		setBackground(Color.WHITE);
		setTitle( "[frm.about.title]" );
		this.setResizable(true);
		
		AALabel lblIcon = new AALabel(); 
		lblIcon.setBorder(new EmptyBorder(0, 6, 0, 0));
		lblIcon.setIcon(IMConsole.getResourceFacade().getIcon("Icons/Other/im_fc_small.png"));
		lblIcon.setHorizontalAlignment(JLabel.CENTER);
		// The returned wrapper lets the icon row drop the default 5-pixel padding.
		this.addItemPanel(pFormFields, lblIcon).
		setBorder(new EmptyBorder(0, 0, 0, 0));
		
		AALabel lblAppName = new AALabel();
		lblAppName.setText("[lbl.application.name]");
		lblAppName.setForeground(new Color(100, 94, 102));
		lblAppName.setFont(new Font("", Font.BOLD, 18));
		lblAppName.setHorizontalAlignment(JLabel.CENTER);
		this.addItemPanel(pFormFields, lblAppName);
		
		AALabel lblVersion = new AALabel();
		lblVersion.setHorizontalAlignment( JLabel.CENTER );
		lblVersion.setText(Utils.localizeCaption("[lbl.version]", 
				Version.getMajor(),
				Version.getMinor(),
				Version.getRevision(),
				Version.getBuild()
		));
		this.addItemPanel(pFormFields, lblVersion);
		
		AALabel lblServerInfo = new AALabel();
		lblServerInfo.setHorizontalAlignment( JLabel.CENTER );
		NexusSession sess = IMConsole.getSession();
		lblServerInfo.setText(
				Utils.localizeCaption("[lbl.sessioninfo]", 
						sess.getServer(),
						sess.getPort() + "",
						sess.getUsername(),
						Version.getServerInfo()
				)
		);
		this.addItemPanel(pFormFields, lblServerInfo);
		JPanel pLicStatus = new JPanel();
		pLicStatus.setLayout(new BoxLayout(pLicStatus, BoxLayout.Y_AXIS));
		try
		{
			// Each entry of the unchecked list becomes one label with zero padding. The license
			// panel is added only after the loop ends, so a failure midway drops every license
			// line.
			for (String license : (List<String>) (List) Server.runAPI("GetLicenseAbout")) {
				addLabel(license, pLicStatus, 0);
			}
			this.addItemPanel(pFormFields, pLicStatus);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		JPanel pnlBottom = new JPanel( new BorderLayout() );
		JPanel pnlgrdbtns = new JPanel();
		pnlgrdbtns.setLayout(new FlowLayout());
		pnlBottom.add(pnlgrdbtns, BorderLayout.CENTER);
		
		JPanel pnlMemUse = new JPanel();
		pnlMemUse.setLayout(new BorderLayout(10, 10));
		JPanel pnlMiddle = new JPanel();
		pnlMemUse.add(new JSeparator(), BorderLayout.NORTH);
		// The bar runs from 0 to 100, so it takes the percentage from getMemUsage as it is.
		JProgressBar pgMem = new JProgressBar();
		pgMem.setMaximum(100);
		pgMem.setMinimum(0);		
		pgMem.setValue(getMemUsage());
		pnlMiddle.add(new AALabel("[lbl.java.heap.usage]"));
		pnlMiddle.add(pgMem);
		pnlMiddle.add(new AALabel(getMemUsagesStr()));		
		pnlMemUse.add(pnlMiddle, BorderLayout.CENTER);
		pnlBottom.add(pnlMemUse, BorderLayout.NORTH);
		
		pFormFields.add(pnlBottom);
		AAButton btnLicInfo = new AAButton();
		btnLicInfo.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e)
			{
				AboutDialog.this.ShowLicenseInfo();
			}
			
		});
		btnLicInfo.setText("[btn.license.info]");
		pnlgrdbtns.add( btnLicInfo );
		AAButton btnProps = new AAButton();
		btnProps.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e)
			{
				AboutDialog.this.ShowSystemProperties();
			}
			
		});
		btnProps.setText("[btn.java.properties]");
		pnlgrdbtns.add( btnProps );
		AAButton btnClose = new AAButton();
		btnClose.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e)
			{
				AboutDialog.this.dispose();
			}	
		});
		btnClose.setText("[btn.close]");
		pnlgrdbtns.add( btnClose );
		// Localization runs once all components exist and before pack, so the sizing sees the
		// processed captions.
		Utils.localizeComponents(this);
		pack();
	}
	
	/**
	 * Used heap is total minus free memory, taken as a share of the maximum and truncated to a
	 * whole percent: 256 MB used of 1024 MB gives 25.
	 */
	private int getMemUsage()
	{
		Runtime rt = Runtime.getRuntime();
		long USED_MEM = rt.totalMemory() - rt.freeMemory();
		return (int) (((double) USED_MEM /rt.maxMemory()) * 100);
	}
	
	/**
	 * Formats used and maximum heap in megabytes to one decimal, such as "256.0MB / 1024.0MB". The
	 * runtime is read again here, so the text can differ slightly from the bar.
	 */
	private String getMemUsagesStr()
	{
		Runtime rt = Runtime.getRuntime();
		long USED_MEM = rt.totalMemory() - rt.freeMemory();	
		return String.format("%.01fMB / %.01fMB", bytesToMB(USED_MEM), bytesToMB(rt.maxMemory()));
	}
	
	/**
	 * Divides by 1024 twice in floating point, so 268435456 bytes gives 256.0.
	 */
	private double bytesToMB(long b)
	{
		double d = b;
		d /= 1024;
		d /= 1024;
		return d;
	}
	
	/**
	 * Opens the license page in a modal HTMLDialog owned by this dialog. Any failure, including a
	 * malformed URL, is passed to SafeSwing together with the root frame.
	 */
	protected void ShowLicenseInfo()
	{
		try
		{
			HTMLDialog dialog = new HTMLDialog(new URL("snhelp:///license.html"), "[lbl.license.info]", this, true);
			dialog.setVisible(true);
		}
		catch (Exception e)
		{
			JFrame root = Utils.getRootFrame();
			new SafeSwing().handleException(root, e);
		}
	}
	
	private void addLabel(String str, JPanel c, int pad) {
		AALabel lblTemp = new AALabel();
		lblTemp.setText(str);
		lblTemp.setHorizontalAlignment(JLabel.CENTER);
		this.addItemPanel(c, lblTemp, pad);		
	}
	
	private JPanel addItemPanel(JPanel pFormFields, JComponent pnl) {		
		return addItemPanel(pFormFields, pnl, 5);
	}
	
	/**
	 * Puts the component inside a white BorderLayout panel with equal empty padding on all sides,
	 * adds it to the target panel and returns that wrapper.
	 */
	private JPanel addItemPanel(JPanel pFormFields, JComponent pnl, int pad) {
		JPanel p = new JPanel(new BorderLayout( ));
		p.setBackground(Color.white);
		p.setBorder(new EmptyBorder(pad, pad, pad, pad));
		p.add(pnl);
		pFormFields.add(p);
		return p;
	}
	
	/**
	 * The form is modal and owned by this dialog, so this call returns only after the form closes.
	 */
	private void ShowSystemProperties()
	{
		SystemPropertiesForm config = new SystemPropertiesForm(AboutDialog.this, true);
		config.setVisible(true);
	}

}
