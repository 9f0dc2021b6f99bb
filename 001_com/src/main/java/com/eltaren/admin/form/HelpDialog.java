/*
 * Shows a help browser with a table-of-contents tree on the left and an XHTML topic view on the
 * right, both filled from the server's GetHelpContents result. updateContents rebuilds the tree
 * and the url-to-node map only when the returned toc changes. setContext or setContextToTitle then
 * clear the history and show a first page. Tree clicks and link clicks go through setCurrentTopic
 * and append the url to pageHistory, with pagehistoryindex marking the current entry; back and
 * forward move that index and toggle the buttons. init must run before any context call, because
 * resetPageHistory uses the buttons it creates.
 */
package com.eltaren.admin.form;

import com.eltaren.admin.antialias.AAButton;
import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.bean.HTMLViewerBean;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.SafeSwing;
import com.eltaren.presentation.Server;
import com.eltaren.presentation.listeners.action.SafeActionListener;
import com.eltaren.presentation.listeners.mouse.SafeMouseListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.xhtmlrenderer.swing.BasicPanel;
import org.xhtmlrenderer.swing.CursorListener;
import org.xhtmlrenderer.swing.HoverListener;
import org.xhtmlrenderer.swing.LinkListener;

/**
 * This class is the main window for the help feature.
 * The left panel is the tree view of the table of contents.
 * The right panel is the XHTML panel with the topic data.
 * There are 3 navigation buttons, back, forward, and close.
 */
public class HelpDialog extends JDialog {
	private static final long serialVersionUID = -1858320536251697817L;
	private AAPanel panel;
	private HTMLViewerBean htmlViewer;
	private javax.swing.JTabbedPane tabbedPane;
	private javax.swing.JSplitPane splitPane;
	private javax.swing.JTree topicsView;
	private AAButton backButton;
	private AAButton forwardButton;
	private AAButton closeButton;
	/**
	 * Visited topic urls in visiting order; entries after pagehistoryindex form the forward
	 * history and are dropped when a new page is visited.
	 */
	private List<String> pageHistory;
	private HelpTopic toc;
	/**
	 * Position in pageHistory of the page shown now; it is 0 after resetPageHistory, even while
	 * the list is still empty.
	 */
	private int pagehistoryindex;
	/**
	 * Maps each toc node's url to its tree node; setCurrentTopic uses it to select the node for a
	 * url, and the tree click handler searches it by title.
	 */
	private Map<String, HelpTopic> topics;
	/**
	 * Smallest size the resize listener allows; as a mutable static it is shared by every dialog.
	 */
	protected static Dimension MIN_SIZE = new Dimension(900, 500);
	/**
	 * The toc map last used to build the tree; each fresh server result is compared with it so an
	 * unchanged toc keeps the existing tree and selection.
	 */
	private Map<String, Object> _helpContents;
	private String _windowTitle;
	
	/**
	 * Builds the dialog, then loads the contents and opens the page for the given topic name.
	 */
	public HelpDialog(String context, JFrame owner) {
		this(owner);
		this.setContext(context);
	}
	public HelpDialog(String context, JDialog owner) {
		this(owner);
		this.setContext(context);
	}	
	public HelpDialog(JDialog owner) {
		super(owner);
		init();
		
	}	
	public HelpDialog(JFrame owner) {
		super(owner);
		init();		
		
	}
	
	/**
	 * Builds all components and listeners but loads no help contents, so a dialog made with an
	 * owner-only constructor shows none until setContext or setContextToTitle runs.
	 */
	private void init() {
		
		JFrame rootFrame = Utils.getRootFrame();
		// Registers with the console only when the root frame is an IMConsole.
		if(rootFrame instanceof IMConsole) {
			((IMConsole)rootFrame).registerPopup(this);
		}
		
		Dimension dim = new Dimension();
		Dimension containerSize = IMConsole.getContainer().getSize();
		// Starts at 90% of the console container, so 1000x600 gives 900x540; the listener below
		// then enforces MIN_SIZE.
		dim.setSize(containerSize.width * 0.90,containerSize.height * 0.90);
		this.setSize(dim);
		this.setBackground(Color.WHITE);
		this.setResizable(true);
		panel = new AAPanel();
		this.getContentPane().add(panel,BorderLayout.CENTER);
		
		// listen for component resizing to set minimum dimensions.
		addComponentListener(new ComponentAdapter() {

			@Override
			public void componentResized(ComponentEvent e) {
				// Clamps each side separately, so a 700x600 resize becomes 900x600; setSize is
				// called only when something changed, so the resize event it triggers does not
				// loop.
				Dimension dim = e.getComponent().getSize();
				boolean resize = false;
				if(dim.width < MIN_SIZE.width) {
					dim.width = MIN_SIZE.width;
					resize = true;
				}
				if(dim.height < MIN_SIZE.height) {
					dim.height = MIN_SIZE.height;		
					resize = true;
				}
				if(resize != false) {
					HelpDialog.this.setSize(dim);
				}
				
			}});
		
		htmlViewer = new HTMLViewerBean(true);
		htmlViewer.getXHTMLPanel().addMouseTrackingListener(new CursorListener());
		htmlViewer.getXHTMLPanel().addMouseTrackingListener(new HoverListener());
		htmlViewer.getXHTMLPanel().addMouseTrackingListener(new LinkListener() {
			public void linkClicked(BasicPanel panel, String uri) {
				try {
					
					// Link uris from the page are made absolute under the snhelp scheme, matching
					// the form used as keys elsewhere.
					String fullyQualifiedUri = "snhelp:///" + uri;
					HelpDialog.this.setCurrentTopic(fullyQualifiedUri);
					
					// more fun with forward/backward buttons
					HelpDialog.this.pageHistory = HelpDialog.this.pageHistory.subList(0, HelpDialog.this.pagehistoryindex + 1);
					HelpDialog.this.pageHistory.add(fullyQualifiedUri);					
					HelpDialog.this.pagehistoryindex++;
					if(HelpDialog.this.backButton.isEnabled() == false) {
						HelpDialog.this.backButton.setEnabled(true);
					}
					if(HelpDialog.this.forwardButton.isEnabled() == true) {
						HelpDialog.this.forwardButton.setEnabled(false);
					}
				} catch(Exception e) {
					new SafeSwing().handleException(e);					
				}
			}
		});
		htmlViewer.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, Color.GRAY));
		tabbedPane = new JTabbedPane();
		topicsView = new JTree();
		ImageIcon defaultLeafIcon = IMConsole.getResourceFacade().getIcon("Icons/16x16/document.png");
		ImageIcon defaultOpenIcon = IMConsole.getResourceFacade().getIcon("Icons/16x16/book_open2.png");
		ImageIcon defaultClosedIcon = IMConsole.getResourceFacade().getIcon("Icons/16x16/book_blue.png");
		DefaultTreeCellRenderer renderer = new DefaultTreeCellRenderer();
		topicsView.setCellRenderer(renderer);
		renderer.setLeafIcon(defaultLeafIcon);
		renderer.setClosedIcon( defaultClosedIcon);
		renderer.setOpenIcon(defaultOpenIcon);
		renderer.setLeafIcon(null);
		renderer.setClosedIcon(null);
		renderer.setOpenIcon( null);	
		UIManager.put("Tree.leafIcon", defaultLeafIcon);
		UIManager.put("Tree.openIcon", defaultOpenIcon);
		UIManager.put("Tree.closedIcon", defaultClosedIcon);		
		
		JScrollPane scrollPane = new JScrollPane();
		
		topicsView = new javax.swing.JTree();
		topicsView.addMouseListener(new SafeMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent evt) {
				int selRow = topicsView.getRowForLocation(evt.getX(), evt.getY());
				
				TreePath selPath = topicsView.getPathForLocation(evt.getX(), evt.getY());
				// Acts only on a single click over a real row; -1 means the press missed every
				// row.
				if(selRow != -1 && evt.getClickCount() == 1) {
					// Recovers the clicked node's url by matching its title against every topic's
					// title; with duplicate titles, HashMap iteration order decides which url is
					// used.
					String value = selPath.getLastPathComponent().toString();
					for (String key : topics.keySet()) {
						if(topics.get(key).toString().equals(value)) {
							if(!pageHistory.isEmpty() && key.equals(pageHistory.get(pagehistoryindex))) {
								continue; // don't reselect the same topic.
							}
							HelpDialog.this.setCurrentTopic(key);
							if(pageHistory.isEmpty()) {
								// first page of an empty history stays at index 0.
								pageHistory.add(key);
								break;
							}
							// more fun with forward/backward buttons.
							// chop off the redo history if necessary
							pageHistory = pageHistory.subList(0, pagehistoryindex + 1);
							pageHistory.add(key);
							pagehistoryindex++;
							if(backButton.isEnabled() == false) {
								backButton.setEnabled(true);
							}
							if(forwardButton.isEnabled() == true) {
								forwardButton.setEnabled(false);
							}
							break;
						}
					}

				} 
			}
		}));

		scrollPane.setViewportView(topicsView);
		

		tabbedPane.addTab("[lbl.helpdialog.content]", scrollPane);
		splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, tabbedPane,htmlViewer);
		splitPane.setResizeWeight(0);
		splitPane.setDividerLocation(-300);
		splitPane.setContinuousLayout(true);
		
		
		closeButton = new AAButton();
		closeButton.setText("[btn.close]");
		closeButton.addActionListener(new SafeActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent event) {								
				// Hides the dialog, then disposes it.
				HelpDialog.this.setVisible(false);
				HelpDialog.this.dispose();
			}
		}));				
		backButton = new AAButton();
		backButton.addActionListener(new SafeActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent event) {								
				// Keeps the index at 0 or above; reaching 0 disables back, and any step back makes
				// forward available, so [a,b,c] at index 2 moves to index 1 and shows b.
				if(pagehistoryindex > 0) {
					pagehistoryindex--;
					HelpDialog.this.setCurrentTopic(pageHistory.get(pagehistoryindex));
					if(pagehistoryindex == 0) {
						HelpDialog.this.backButton.setEnabled(false);
					}
					if(HelpDialog.this.forwardButton.isEnabled() != true) {
						HelpDialog.this.forwardButton.setEnabled(true);
					}
					
				}
			}
		}));
		backButton.setText("[btn.back]");	
		backButton.setEnabled(false);
		
		forwardButton = new AAButton();
		forwardButton.setText("[btn.forward]");
		forwardButton.setEnabled(false);
		forwardButton.addActionListener(new SafeActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent event) {								
				// Relies on the button being enabled only while a later entry exists; reaching the
				// last entry, as at index 2 of [a,b,c], disables forward, and back is enabled
				// because an earlier entry now exists.
				HelpDialog.this.pagehistoryindex++;
				HelpDialog.this.setCurrentTopic(pageHistory.get(pagehistoryindex));
				if(pagehistoryindex == pageHistory.size()) {
					HelpDialog.this.backButton.setEnabled(false);
				}
				if(HelpDialog.this.backButton.isEnabled() != true) {
					HelpDialog.this.backButton.setEnabled(true);
				}
				if(pagehistoryindex == pageHistory.size() - 1) {
					HelpDialog.this.forwardButton.setEnabled(false);
				}
			}
		}));
		
		// Back and forward share the top row, the split pane fills the middle and stretches both
		// ways, and close sits alone at the bottom right.
		GroupLayout panelLayout = new GroupLayout(panel);
		panelLayout.setHorizontalGroup(
			panelLayout.createParallelGroup(GroupLayout.TRAILING)
				.add(panelLayout.createSequentialGroup()
					.addContainerGap()
					.add(panelLayout.createParallelGroup(GroupLayout.TRAILING)
						.add(panelLayout.createSequentialGroup()
							.add(backButton, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE)
							.add(panelLayout.createParallelGroup(GroupLayout.LEADING)
								.add(panelLayout.createSequentialGroup()
									.addPreferredGap(LayoutStyle.RELATED, 708, Short.MAX_VALUE)
									.add(closeButton, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
								.add(panelLayout.createSequentialGroup()
									.addPreferredGap(LayoutStyle.RELATED)
									.add(forwardButton))))
						.add(splitPane, GroupLayout.DEFAULT_SIZE, 872, Short.MAX_VALUE))
					.addContainerGap())
		);
		panelLayout.setVerticalGroup(
			panelLayout.createParallelGroup(GroupLayout.LEADING)
				.add(panelLayout.createSequentialGroup()
					.addContainerGap()
					.add(panelLayout.createParallelGroup(GroupLayout.BASELINE)
						.add(backButton)
						.add(forwardButton))
					.addPreferredGap(LayoutStyle.RELATED)
					.add(splitPane, GroupLayout.DEFAULT_SIZE, 392, Short.MAX_VALUE)
					.addPreferredGap(LayoutStyle.RELATED)
					.add(closeButton)
					.add(12, 12, 12))
		);
		panel.setLayout(panelLayout);	
		Utils.localizeComponents(this);		
	}	
	
	public void setContextToTitle() {
		// Loads the contents and clears the history, then shows the root topic: the loop finds the
		// url registered for the root node and makes it the only history entry.
		this.updateContents();
		this.resetPageHistory();
		this.topicsView.setSelectionPath(toc.getTreePath());
		for (String key : topics.keySet()) {
			// Compares by object identity, since neither HelpTopic nor DefaultMutableTreeNode
			// overrides equals.
			if(topics.get(key).equals(toc)) {
				try {
					this.htmlViewer.setValueFromUri(key);
					pageHistory.add(key);
				} catch(Throwable t) {
					new SafeSwing().handleException(Utils.getRootFrame(), t);
				}
				return;
			}
		}
	}
	
	public void setContext(String topic) {
		
		this.updateContents();
		this.resetPageHistory();
		if(topic != null) {
			try {
				String uri = "snhelp:///" + topic + ".html";
				this.setCurrentTopic(uri);
				pageHistory.add(uri);
			} catch(Throwable t) {
				new SafeSwing().handleException(Utils.getRootFrame(), t);							
			}
		}
	}
	
	public void setCurrentTopic(String key) {
		// Urls that are not in the toc still load in the viewer but leave no tree node selected.
		if(topics.containsKey(key)) {
			this.topicsView.setSelectionPath(topics.get(key).getTreePath());
		} else {
			this.topicsView.clearSelection();
			
		}
		// Load failures are reported through SafeSwing instead of being thrown, so callers still
		// record the url in history.
		try {
			this.htmlViewer.setValueFromUri(key);
		} catch(Throwable t) {
			new SafeSwing().handleException(Utils.getRootFrame(), t);
		}		
	}
	
	@SuppressWarnings("unchecked")
	public void updateContents() {
		// Asks the server on every call; the result must hold a toc map under toc and a string
		// under title.
		Map<String, Object> tmpContents = (Map<String, Object>)Server.runAPI("GetHelpContents", "");
		Map<String, Object> toc = (Map<String, Object>)tmpContents.get("toc");	
		_windowTitle = (String) tmpContents.get("title");
		this.setTitle(_windowTitle);
		
		DefaultTreeModel treeModel = null;
		// Rebuilds only when the toc differs, by Map.equals, from the one last used; topics is
		// replaced before createTree fills it again.
		if(!toc.equals(_helpContents)) {
			_helpContents = toc;
			topics = new HashMap<String, HelpTopic>();
			this.toc = this.createTree(_helpContents);
			treeModel = new DefaultTreeModel(this.toc);
			this.topicsView.setModel(treeModel);
		}		
		
	}	
	
	// Builds the topic tree from a table of contents node and
	// registers each topic under its url.
	@SuppressWarnings("unchecked")
	public HelpTopic createTree(Map<String, Object> node) {
		// Each node needs a title; a missing url is reported but the node is still added, and
		// children, when present, must be a list of maps that is built recursively, depth first.
		HelpTopic retNode = new HelpTopic(node.get("title").toString());			
		try {
			topics.put(node.get("url").toString(), retNode);
		} catch(Throwable t) {
			new SafeSwing().handleException(Utils.getRootFrame(), t);
		}			
		if(node.get("children") != null) {
			for (Map<String,Object> map : (List<Map<String,Object>>)node.get("children")) {
				retNode.add(this.createTree(map));
			}
		}	
		
		return retNode;
	}
	
	public void resetPageHistory() {
		// Callers add the first page after this, so both buttons start disabled to match the empty
		// history.
		pageHistory = new ArrayList<String>(); 
		pagehistoryindex = 0;
		backButton.setEnabled(false);
		forwardButton.setEnabled(false);
	}
	
}
