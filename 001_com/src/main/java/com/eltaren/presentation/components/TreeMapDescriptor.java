package com.eltaren.presentation.components;

import com.eltaren.admin.antialias.AAMenu;
import com.eltaren.admin.bean.visualisation.AbstractVisualisationWidget;
import com.eltaren.admin.bean.visualisation.ColorSchemeRenderStrategy;
import com.eltaren.admin.bean.visualisation.TreeNode;
import com.eltaren.admin.bean.visualisation.TreeNodeResolver;
import com.eltaren.admin.bean.visualisation.TreeVisualisationListener;
import com.eltaren.admin.bean.visualisation.Visualisation;
import com.eltaren.admin.form.IMConsole;
import com.eltaren.admin.snbean.SNBean;
import com.eltaren.admin.snbean.SNTreeMap;
import com.eltaren.presentation.PresentationBuilderFacade;
import com.eltaren.presentation.TreeMapHelper;
import com.eltaren.presentation.action.ActionDispatcher;
import com.eltaren.presentation.action.ActionObserver;
import com.eltaren.presentation.containers.SNApplication;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;
import com.eltaren.presentation.jobqueue.JobQueue;
import com.eltaren.presentation.jobqueue.QueuedJob;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

/**
 * Tree map filled from a handle. The get API returns the handle, or a map holding it under
 * "handle" together with the "colorschemes" list; the rows are read by TreeMapHelper. Clicks call
 * the "LeftClick", "RightClick" and "DoubleClick" APIs with the component's arguments, the node
 * path (the labels from the top, without the empty label of a synthetic root, as
 * TreeMapCommandAction takes it) and the node's aux data, and dispatch the returned actions with
 * the tree map as their component. Children not loaded yet come from the "Children" API (a key
 * of its own: "Expand" is SNComponent's fill-the-space flag), which gets the arguments and the
 * node path and returns a handle of the new children. The value is
 * the list of the selected node paths; a selection change is published.
 */
public class TreeMapDescriptor extends SNComponent implements TreeVisualisationListener, TreeNodeResolver {

	private String _leftClickApi;
	private String _rightClickApi;
	private String _doubleClickApi;
	private String _childrenApi;
	/**
	 * The map TreeMapHelper reads the colour schemes from: the get result when it is a map,
	 * otherwise this component's data.
	 */
	private Map<String, Object> _bean;
	/**
	 * Path of the displayed branch as "/"-joined labels, so that a repopulate shows it again.
	 */
	private String _displayedPath = null;
	private JComboBox _schemeSelector = null;
	private List<List<String>> _populatedSelection = new ArrayList<List<String>>();

	public TreeMapDescriptor(SNLayout layout, SNTab tab, SNContainer container, Map<String, Object> data) {
		super(layout, tab, container, data);
		_leftClickApi = get(data, "LeftClick");
		_rightClickApi = get(data, "RightClick");
		_doubleClickApi = get(data, "DoubleClick");
		_childrenApi = get(data, "Children");
		_bean = data;
	}

	@Override
	protected SNBean getSNBean() {
		SNTreeMap bean = new SNTreeMap(this);
		AbstractVisualisationWidget widget = ((Visualisation)bean.getBean()).getWidget();
		widget.setRenderStrategy(new ColorSchemeRenderStrategy());
		widget.addVisualisationListener(this);
		return bean;
	}

	private Visualisation getVisualisation() {
		return (Visualisation)getComponent();
	}

	private AbstractVisualisationWidget getWidget() {
		return getVisualisation().getWidget();
	}

	/**
	 * Builds the model from the handle and shows it, zoomed to the branch shown before when it
	 * still exists. A null result keeps the map shown.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void populateJComponent(boolean forceOverwrite) {
		Object result = getApiResult(0);
		if (result == null) {
			return;
		}
		String handle;
		if (result instanceof Map) {
			_bean = (Map<String, Object>)result;
			handle = (String)_bean.get("handle");
		} else {
			_bean = getData();
			handle = result.toString();
		}
		String shownPath = _displayedPath;
		AbstractVisualisationWidget widget = getWidget();
		widget.setModel(TreeMapHelper.buildModelFromHandle(handle, _bean));
		if (widget.getModel() != null && shownPath != null) {
			TreeNode shown = widget.findNode(shownPath, this);
			if (!shown.isLeaf()) {
				widget.getZoom().zoomTo(shown);
			}
		}
		if (_schemeSelector == null) {
			_schemeSelector = TreeMapHelper.createColorSchemeSelector((List<Map<String, Object>>)_bean.get("colorschemes"), getVisualisation(), "Colour scheme:");
		}
		_populatedSelection = getSelectedPaths();
	}

	/**
	 * The path TreeMapCommandAction's NodePath names the node with.
	 */
	private List<String> getNodePath(TreeNode node) {
		List<String> path = node.getPath();
		TreeNode top = node;
		while (top.getParent() != null) {
			top = top.getParent();
		}
		if (top.getMode() == -1) {
			path.remove(0);
		}
		return path;
	}

	private List<List<String>> getSelectedPaths() {
		List<List<String>> paths = new ArrayList<List<String>>();
		if (getComponent() != null) {
			for (TreeNode node : getWidget().getSelectedNodes()) {
				paths.add(getNodePath(node));
			}
		}
		return paths;
	}

	private List<Object> getNodeArguments(TreeNode node) {
		List<Object> args = getArguments();
		args.add(getNodePath(node));
		return args;
	}

	/**
	 * Only the mouseClicked event of a click is used; the same click also arrives on release.
	 */
	@Override
	public void nodeClicked(final MouseEvent e, TreeNode node) {
		if (e.getID() != MouseEvent.MOUSE_CLICKED || node == null) {
			return;
		}
		final String api;
		if (e.getButton() == MouseEvent.BUTTON3) {
			api = _rightClickApi;
		} else if (e.getButton() == MouseEvent.BUTTON1 && e.getClickCount() == 2) {
			api = _doubleClickApi;
		} else if (e.getButton() == MouseEvent.BUTTON1 && e.getClickCount() == 1) {
			api = _leftClickApi;
		} else {
			api = null;
		}
		if (api == null || api.equals("")) {
			return;
		}
		final List<Object> args = getNodeArguments(node);
		args.add(node.getAuxData() != null ? node.getAuxData() : new HashMap<Object, Object>());
		final Point clickPoint = SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), getComponent());
		JobQueue.pushJob(new QueuedJob() {
			@SuppressWarnings("unchecked")
			@Override
			public void execute() {
				List<Map<String, Object>> actions = (List<Map<String, Object>>)PresentationBuilderFacade.getInstance().getObject(api, args);
				if (actions != null) {
					new ActionDispatcher(actions, createObserver(clickPoint)).dispatch();
				}
			}
		});
	}

	private ActionObserver createObserver(final Point clickPoint) {
		return new ActionObserver() {
			@Override public Point getClickPoint() {return clickPoint;}
			@Override public Component getComponent() {return TreeMapDescriptor.this.getComponent();}
			@Override public void refresh() {populateMe();}
			@Override public AAMenu getMenu() {return null;}
			@Override public SNLayout getSNLayout() {return TreeMapDescriptor.this.getLayout();}
			@Override public SNApplication getApplication() {return IMConsole.getContainer().getSelectedApplication();}
		};
	}

	/**
	 * Asks the children API on the job queue, then merges the children on the Swing thread.
	 */
	@Override
	public void requireMoreData(final TreeNode node) {
		if (_childrenApi == null || _childrenApi.equals("")) {
			return;
		}
		final List<Object> args = getNodeArguments(node);
		JobQueue.pushJob(new QueuedJob() {
			@Override
			public void execute() {
				final Object handle = PresentationBuilderFacade.getInstance().getObject(_childrenApi, args);
				if (handle != null) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							TreeMapHelper.mergeTreeMap(node, handle.toString(), _bean);
							getVisualisation().forceRepaint();
						}
					});
				}
			}
		});
	}

	/**
	 * Loads the node's missing children at once, for findNode.
	 */
	@Override
	public void resolveNode(TreeNode node) {
		if (_childrenApi == null || _childrenApi.equals("")) {
			return;
		}
		Object handle = PresentationBuilderFacade.getInstance().getObject(_childrenApi, getNodeArguments(node));
		if (handle != null) {
			TreeMapHelper.mergeTreeMap(node, handle.toString(), _bean);
		}
	}

	@Override
	public void displayRootChanged(TreeNode node) {
		// A synthetic root's empty label makes the path start with "/", which findNode accepts.
		_displayedPath = node == null ? null : String.join("/", node.getPath());
	}

	/**
	 * The tooltip names the node under the mouse and its weight.
	 */
	@Override
	public void mouseOverNode(TreeNode node) {
		getWidget().setToolTipText(node.getLabel() + " (" + node.getWeight() + ")");
	}

	@Override
	public void mouseExited(MouseEvent e) {
		getWidget().setToolTipText(getToolTip());
	}

	@Override
	public void selectionChanged(TreeNode node) {
		publish("");
	}

	@Override
	public Object getValue() {
		return getSelectedPaths();
	}

	@Override
	public void setValue(Object value) {
		// The selection is made on the map only.
	}

	@Override
	protected boolean commitJComponent() {
		_populatedSelection = getSelectedPaths();
		return true;
	}

	@Override
	protected boolean dirty() {
		return !_populatedSelection.equals(getSelectedPaths());
	}
}
