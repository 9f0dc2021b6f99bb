/*
 * Abstract base for a screen component whose behaviour comes from a settings map read once in the
 * constructor. It builds lists of API calls per category: get calls read data, set calls write the
 * current value, and delta calls pass the time of the last update. Each call's arguments come from
 * the layout or top-level poly panel plus the values of named peer components. It records which
 * noun it was last populated for, fills its Swing bean on the event thread, and reports API errors
 * with a speech bubble. It also publishes and receives messages through its container or tab. One
 * static lock is shared by every instance, so population, delta handling, bean creation and dirty
 * checks run one at a time across all components.
 */
package com.eltaren.presentation.components;

import com.eltaren.admin.bean.SpeechBubble;
import com.eltaren.admin.form.DataDirtyWarning;
import com.eltaren.admin.form.IMConsole;
import com.eltaren.admin.form.IMConsoleThread;
import com.eltaren.admin.form.InfoViewer;
import com.eltaren.admin.form.SNLayoutViewer;
import com.eltaren.admin.snbean.SNBean;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.PresentationBuilderFacade;
import com.eltaren.presentation.RhinoHelper;
import com.eltaren.presentation.SafeSwing;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;
import com.eltaren.presentation.help.HelpItem;
import com.eltaren.presentation.jobqueue.CommitTabChangesQueuedJob;
import com.eltaren.presentation.jobqueue.PopulateTabQueuedJob;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * Subclasses supply the bean, population, commit, dirty test and value; this base handles
 * settings, API lists, error state and messaging.
 */
public abstract class SNComponent implements HelpItem {
    /**
     * Settings keys whose Long values become the margins _left, _right, _top and _bottom.
     */
    public static final String BORDER_LEFT = "Left";
    public static final String BORDER_RIGHT = "Right";
    public static final String BORDER_TOP = "Top";
    public static final String BORDER_BOTOM = "Bottom";

    private String _id;
    private String _label;
    protected int _labelWidth;
    private String _getApi;
    private String _setApi;
    private String _deltaApi;
    /**
     * From "DeltaPeriod"; 10 when the key is missing or its value cannot be parsed.
     */
    public long _deltaPeriod;
    private String _extern;
    private String _decorator;
    /**
     * Set to the current time in milliseconds when a populate is scheduled, and sent as the last
     * argument of every delta API call.
     */
    public long _timeLastUpdated;
    /**
     * _canUpdate becomes true when either the Set or the Remove API is non-empty.
     * _hasManualPopulate comes from "Lazy" and blocks any populate that is not forced.
     */
    private boolean _fillContainer, _fillGutter, _canUpdate, _hasManualPopulate;
    private SNBean _theComponent;
    /**
     * A copy-on-write list, so callers can iterate over it while another thread adds components.
     */
    protected List<Component> _focusableComponents = new CopyOnWriteArrayList<Component>();
    private SNLayout _layout;
    private String _tab;
    private String _removeApi;
    private String _help;
    private boolean _currentHelpItem;
    private String _grouping;
    private boolean _debug, _hidelabel;
    private Map<String, Object> _data;
    private long _maxWidth = 0;
    private SNTab _ownertab;
    private SNContainer _container;
    /**
     * Static, so it is shared by all components rather than held one per instance.
     */
    private static final Object lock = new Object();
    /**
     * Rebuilt by each call to getApis(boolean, ApiCategory); checkError scans whatever list was
     * built last.
     */
    private List<SNComponentApi> _apis;
    private boolean _volatile;
    protected boolean _ignoreLayoutArgs;
    private boolean _inError;
    /**
     * Index of the first API with an error, or the list size when there is none.
     */
    private int _errorInd;
    protected boolean _ignoreParentCompsForArgs;
    protected boolean _ignoreDataLostWarning;
    /**
     * Names of components on the same tab whose values are appended to the arguments, and which
     * must be populated before a non-forced populate.
     */
    protected List<String> _CompsForArgs;
    protected String _subscribeTo;
    protected boolean _publisher;
    protected String _toolTip;
    protected String _statusBarMsg;
    /**
     * The layout's current noun at the last populate, compared by hasPopulatedForCurrentNoun.
     */
    private String _populatedForNoun;
    protected boolean _disabled, _noScroll, _populatedAtLeastOnce;
    private boolean _dontShowSaveButton;
    private String _align;
    protected boolean _visible = true;
    protected int _left, _right, _top, _bottom;
    protected Dimension _preferredSize;
    private boolean _alwaysSave;
    private boolean _refreshAfterSave;
    private List<String> _interestingMenuItems;

    /**
     * Leaves every field at its default; _visible stays true and _apis stays null.
     */
    protected SNComponent() {
    }

    /**
     * String settings are cast directly and border and LabelWidth values are cast to Long, so a
     * value of another type under those keys throws ClassCastException.
     */
    public SNComponent(SNLayout layout, SNTab ownertab, SNContainer container, Map<String, Object> data) {
        _data = data;
        _layout = layout;
        _ownertab = ownertab;
        _container = container;
        _id = get(data, "Name");
        _label = get(data, "Label");

        // With no Label the label is hidden, whatever HideLabel says.
        if (_label == null) {
            _hidelabel = true;
        } else {
            _hidelabel = getBool(data, "HideLabel");
        }
        _getApi = get(data, "Get");
        _setApi = get(data, "Set");
        _deltaApi = get(data, "DeltaAPI");
        // Accepts a Long or parsable text: "30" gives 30, "abc" gives the default 10.
        _deltaPeriod = getLong(data, "DeltaPeriod", 10);
        // The help id falls back to the component's Name.
        _help = get(data, "Help", _id);
        _grouping = (String) data.get("Grouping");
        _debug = getBool(data, "Debug");
        _ignoreLayoutArgs = getBool(data, "IgnoreLayoutArgs");
        _ignoreDataLostWarning = getBool(data, "IgnoreDataLoss");
        _dontShowSaveButton = getBool(data, "DontShowSaveButton");
        _CompsForArgs = (List<String>) data.get("CompsForArgs");
        _ignoreParentCompsForArgs = getBool(data, "IgnoreParentCompsForArgs");
        _disabled = getBool(data, "Disabled");
        _alwaysSave = getBool(data, "AlwaysSave");
        _removeApi = get(data, "Remove");
        _hasManualPopulate = getBool(data, "Lazy");
        _refreshAfterSave = getBool(data, "RefreshAfterSave");
        _tab = get(data, "Tab");
        _fillContainer = getBool(data, "Expand");
        _fillGutter = getBool(data, "ExpandGutter");
        // An empty string counts as no API.
        if (_setApi != null && !_setApi.equals("")) {
            _canUpdate = true;
        }
        if (_removeApi != null && !_removeApi.equals("")) {
            _canUpdate = true;
        }
        // A missing MaxWidth gives 0.
        _maxWidth = getLong(_data, "MaxWidth", (long) 0);
        _volatile = getBool(data, "Volatile");
        _subscribeTo = get(data, "SubscribeTo", null);
        // Subscribes with the nearest owner: the container when there is one, otherwise the tab,
        // which must then be non-null.
        if (_subscribeTo != null) {
            if (getContainer() != null) {
                getContainer().addSubscriber(this);
            } else {
                getTab().addSubscriber(this);
            }
        }
        _publisher = getBool(data, "Publisher");
        _toolTip = Utils.markdown(get(data, "Tip"));
        _statusBarMsg = Utils.markdown(get(data, "StatusBar"));
        _align = get(data, "Align");
        _populatedAtLeastOnce = false;
        // Needs a Long; an Integer under this key would throw ClassCastException.
        if (data.containsKey(BORDER_LEFT)) {
            _left = ((Long) data.get(BORDER_LEFT)).intValue();
        }
        if (data.containsKey(BORDER_RIGHT)) {
            _right = ((Long) data.get(BORDER_RIGHT)).intValue();
        }
        if (data.containsKey(BORDER_TOP)) {
            _top = ((Long) data.get(BORDER_TOP)).intValue();
        }
        if (data.containsKey(BORDER_BOTOM)) {
            _bottom = ((Long) data.get(BORDER_BOTOM)).intValue();
        }
        if (data.containsKey("LabelWidth")) {
            _labelWidth = ((Long) data.get("LabelWidth")).intValue();
        }
        _decorator = get(data, "Decorator", null);
        _apis = new ArrayList<SNComponentApi>();
        // getInt gives -1 for a missing key, so the preferred size is set only when both values
        // are positive; Width 200 with no Height leaves it unset.
        int height = getInt(data, "Height");
        int width = getInt(data, "Width");
        if (height > 0 && width > 0) {
            _preferredSize = new Dimension(width, height);
        }
        // When the key is present, any value except exactly "False" makes the component visible.
        if (data.containsKey("Visible")) {
            _visible = getBool(data, "Visible");
        } else {
            _visible = true;
        }
        _extern = get(data, "External");

        _noScroll = getBool(data, "NoScroll");
        // NoScroll is pushed up to the container as well.
        if (getContainer() != null && _noScroll) {
            getContainer().setNoScroll(true);
        }

        _interestingMenuItems = (List<String>) data.get("InterestingMenuItems");
        if (_interestingMenuItems != null && !_interestingMenuItems.isEmpty()) {
            // Registers for each named menu item with the layout; performMenuAction and
            // interestedInMenuAction are the hooks subclasses override.
            for (String menuItemName : _interestingMenuItems) {
                getLayout().registerMenuItemListener(menuItemName, this);
            }
        }
    }

    protected List<SNComponentApi> getApis() {
        return _apis;
    }

    protected void setApis(List<SNComponentApi> apis) {
        _apis = apis;
    }

    protected void addApi(SNComponentApi api) {
        _apis.add(api);
    }

    /**
     * Returns null when resultNo is past the end of the list; a negative index throws.
     */
    protected Object getApiResult(int resultNo) {
        SNComponentApi api = getApi(resultNo);
        if (api != null) {
            return api.getResult();
        }
        return null;
    }

    protected SNComponentApi getApi(int resultNo) {
        if (resultNo < _apis.size()) {
            return _apis.get(resultNo);
        } else {
            return null;
        }
    }

    /**
     * Default hooks: ignore actions and report no interest.
     */
    public void performMenuAction(String action) {
    }

    public boolean interestedInMenuAction(String action) {
        return false;
    }

    public SNTab getTab() {
        return _ownertab;
    }

    protected Map<String, Object> getData() {
        return _data;
    }

    /**
     * A null value gives the default, a Long is used as is, and anything else is parsed from its
     * text. An Integer 5 parses as "5" and gives 5, while unparsable text gives the default.
     */
    private long getLong(Map<String, ? extends Object> data, String name, long defaultItem) {
        Object item = data.get(name);
        if (item == null) {
            return defaultItem;
        } else if (item instanceof Long) {
            return ((Long) item).longValue();
        } else {
            try {
                return Long.parseLong(item.toString());
            } catch (Exception e) {
                return defaultItem;
            }
        }
    }

    /**
     * Does nothing if getComponent never created the bean.
     */
    public void dispose() {
        if (_theComponent != null) {
            _theComponent.dispose();
        }
    }

    public void setContainer(SNContainer container) {
        _container = container;
    }

    public void setNoScroll(boolean noScroll) {
        _noScroll = noScroll;
    }

    /**
     * Any string other than exactly "False" counts as true, including "false" and "". A non-String
     * value throws ClassCastException in get.
     */
    protected boolean getBool(Map<String, ? extends Object> data, String name) {
        String item = get(data, name);
        if (item == null || item.equals("False")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Gives -1 for a missing or unparsable value; a long outside int range is truncated by
     * intValue.
     */
    protected int getInt(Map<String, ? extends Object> data, String name) {
        return Long.valueOf(getLong(data, name, -1)).intValue();
    }

    public String getExtern() {
        return _extern;
    }

    protected String get(Map<String, ? extends Object> data, String name) {
        return get(data, name, (String) null);
    }

    /**
     * A key that is present with a null value returns null, not the default.
     */
    private String get(Map<String, ? extends Object> data, String name, String _default) {
        if (data.containsKey(name)) {
            return (String) data.get(name);
        } else {
            return _default;
        }
    }

    // Layout arguments are skipped when this component or any enclosing container ignores them;
    // arguments of the components named in CompsForArgs are always appended.
    public List<Object> getArguments() {
        List<Object> arguments = new ArrayList<Object>();
        // Walks up the container chain and stops at the first container that ignores layout
        // arguments.
        boolean ignoreINI = _ignoreLayoutArgs;
        SNContainer tempContainer = getContainer();
        while (tempContainer != null && !ignoreINI) {
            ignoreINI = tempContainer._ignoreLayoutArgs;
            tempContainer = tempContainer.getContainer();
        }
        if (!ignoreINI) {
            // Layout arguments from the outermost poly panel take priority over those of the
            // layout.
            if (getTopLevelPoly() != null && getTopLevelPoly().getLayoutArgs() != null) {
                arguments = getTopLevelPoly().getLayoutArgs();
            } else {
                arguments = getLayout().getArguments();
            }
        }
        // Peer values are appended even when layout arguments were skipped.
        addPeerArgs(arguments);
        return arguments;
    }

    /**
     * A missing peer is reported on standard error and skipped, so fewer arguments are passed.
     */
    private void addPeerArgs(List<Object> parentArgs) {
        if (_CompsForArgs == null || _CompsForArgs.isEmpty()) {
            return;
        }
        for (String name : _CompsForArgs) {
            SNComponent comp = getTab().getComponent(name);
            if (comp != null) {
                parentArgs.addAll(comp.getPeerArguments());
            } else {
                System.err.println("at least one 'CompsForArgs' was specified, but the component " + name + " could not be found. This is probably an error!");
            }
        }
    }

    /**
     * By default a peer contributes one argument: its current value.
     */
    protected List<Object> getPeerArguments() {
        List<Object> result = new ArrayList<Object>();
        result.add(this.getValue());
        return result;
    }

    /**
     * checkError runs before the lock is taken. When population is allowed, the populated flag,
     * the noun and the time are recorded at once, while the bean itself is filled later on the
     * event thread. Failures are passed to SafeSwing.
     */
    public void populateFromResult(final boolean forceOverride) {
        checkError();
        synchronized (lock) {
            try {
                if (canPopulate(forceOverride)) {
                    _populatedAtLeastOnce = true;
                    setPopulatedForNoun();
                    _timeLastUpdated = System.currentTimeMillis();
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            populateJComponent(forceOverride);
                        }
                    });
                    setInError(false);
                }
            } catch (Throwable t) {
                SafeSwing s = new SafeSwing();
                s.handleException(t);
            }
        }
    }

    // Applies the result of the delta API, which is called with the time of the last update.
    public void applyDeltaFromResult() {
        checkError();
        synchronized (lock) {
            try {
                // Deltas apply only after a populate for the current noun, as checked in
                // canReceiveDelta.
                if (canReceiveDelta()) {
                    applyDeltaToComponent();
                    setInError(false);
                }
            } catch (Throwable t) {
                SafeSwing s = new SafeSwing();
                s.handleException(t);
            }
        }
    }

    /**
     * Default does nothing; subclasses that use a delta API override it.
     */
    public void applyDeltaToComponent() {
    }

    /**
     * Counts _errorInd up to the first failing API. With three APIs and only the second failing,
     * _errorInd is 1. Only that first error is reported; when none fails, _errorInd ends equal to
     * the list size and the error flag is cleared.
     */
    protected boolean checkError() {
        _errorInd = 0;
        boolean found = false;
        for (SNComponentApi api : _apis) {
            if (api.getError() != null) {
                found = true;
                break;
            }
            _errorInd++;
        }
        if (found) {
            setInError(true);
            SafeSwing s = new SafeSwing();
            s.handleException(_apis.get(_errorInd).getError());
        } else {
            setInError(false);
        }
        return found;
    }

    /**
     * Reads the API at _errorInd, so it is only valid after checkError has found an error.
     */
    public String getErrorMessage() {
        return _apis.get(_errorInd).getError().getMessage();
    }

    protected boolean checkErrorInUpdate() {
        return checkError();
    }

    /**
     * On failure the error flag is set directly, not through setInError, so no speech bubble
     * appears. The component is still revealed in its poly panel, the error is reported, and
     * isDirty then returns true.
     */
    public boolean commit() {
        try {
            return commitJComponent();
        } catch (Throwable t) {
            _inError = true;
            if (getContainingPoly() != null) {
                getContainingPoly().showMe(this);
            }
            SafeSwing s = new SafeSwing();
            s.handleException(t);
        }
        return false;
    }

    public String getLabel() {
        return _label;
    }

    public void setLabel(String label) {
        _label = label;
    }

    public String getId() {
        return _id;
    }

    public void setId(String id) {
        _id = id;
    }

    public void setSetApi(String setApi) {
        _setApi = setApi;
    }

    public String getSetApi() {
        return _setApi;
    }

    public void setGetApi(String getApi) {
        _getApi = getApi;
    }

    public String getGetApi() {
        return _getApi;
    }

    public void setDeltaApi(String val) {
        _deltaApi = val;
    }

    public String getDeltaApi() {
        return _deltaApi;
    }

    public long getDeltaPeriod() {
        return _deltaPeriod;
    }

    public long getTimeLastUpdated() {
        return _timeLastUpdated;
    }

    public void setTimeLastUpdated(long val) {
        _timeLastUpdated = val;
    }

    public boolean fillContainer() {
        return _fillContainer;
    }

    public void setFillContainer(boolean val) {
        _fillContainer = val;
    }

    public void setFillGutter(boolean val) {
        _fillGutter = val;
    }

    public boolean fillGutter() {
        return _fillGutter;
    }

    public boolean canUpdate() {
        return _canUpdate;
    }

    /**
     * "DontShowSaveButton" hides the button even for an updatable component.
     */
    public boolean requiresSaveButton() {
        if (_dontShowSaveButton) {
            return false;
        } else {
            return canUpdate();
        }
    }

    public boolean hasDelayedPopulate() {
        return _hasManualPopulate;
    }

    /**
     * The bean is created once under the shared lock. Disabled state, preferred size and
     * visibility are applied only at that time.
     */
    public JComponent getComponent() {
        JComponent result;
        synchronized (lock) {
            if (_theComponent == null) {
                _theComponent = getSNBean();
                _theComponent.addbeanListener();
                if (_disabled) {
                    _theComponent.getBean().setEnabled(false);
                }
                if (_preferredSize != null) {
                    _theComponent.getBean().setPreferredSize(_preferredSize);
                }
                if (!_visible) {
                    _theComponent.getBean().setVisible(false);
                }
            }
            result = _theComponent.getBean();

            // A decorator is a script which attaches functionality to a component.
            if (_decorator != null) {
                // The decorator's create function runs on every call, not only when the bean is
                // first made.
                RhinoHelper.executeRhinoFunction(_decorator, "create", result, _theComponent);
            }
        }
        return result;
    }

    public SNLayout getLayout() {
        return _layout;
    }

    public void setLayout(SNLayout layout) {
        _layout = layout;
    }

    public String getTabName() {
        return _tab;
    }

    protected String getRemoveApi() {
        return _removeApi;
    }

    public String getHelpId() {
        return _help;
    }

    public boolean isCurrentHelpItem() {
        return _currentHelpItem;
    }

    /**
     * The flag is forwarded to the layout as well.
     */
    public void setCurrentHelpItem(boolean val) {
        _currentHelpItem = val;
        getLayout().setCurrentHelpItem(val);
    }

    public List<Component> getFocusableComponents() {
        return _focusableComponents;
    }

    public void addFocusableComponent(Component jComponent) {
        _focusableComponents.add(jComponent);
    }

    public String getGrouping() {
        return _grouping;
    }

    /**
     * Debug info is offered only for updatable components and, when the layout has nouns, only
     * while a noun is selected.
     */
    public boolean isDebug() {
        if (!_canUpdate) {
            return false;
        }
        if (getLayout().hasNouns()) {
            if (getLayout().getCurrentNoun() == null) {
                return false;
            }
        }
        return _debug;
    }

    public boolean hideLabel() {
        return _hidelabel;
    }

    protected void setHideLabel(boolean val) {
        _hidelabel = val;
    }

    public long getMaxWidth() {
        return _maxWidth;
    }

    public void setMaxWidth(long val) {
        _maxWidth = val;
    }

    /**
     * Shows every settings key and value in a two-column table. The bean must already exist; the
     * viewer is parented to the enclosing SNLayoutViewer when there is one, otherwise to
     * IMConsole's container.
     */
    public void displayDebugInfo(boolean headless) {
        if (isDebug()) {
            Vector<Vector<String>> data = new Vector<Vector<String>>();
            for (String k : _data.keySet()) {
                Object v = _data.get(k);
                Vector<String> row = new Vector<String>();
                row.add(k);
                row.add(String.valueOf(v));
                data.add(row);
            }

            Vector<String> columnNames = new Vector<String>();
            columnNames.add("Key");
            columnNames.add("value");

            JComponent c = _theComponent.getBean();
            SNLayoutViewer nv = (SNLayoutViewer) SwingUtilities.getAncestorOfClass(SNLayoutViewer.class, c);
            final InfoViewer itv;
            if (nv != null) {
                itv = new InfoViewer(new DefaultTableModel(data, columnNames), "Debug Information", nv);
            } else {
                JFrame frame = (JFrame) SwingUtilities.getAncestorOfClass(JFrame.class, c);
                if (frame == null) {
                    IMConsole.getContainer();
                }
                itv = new InfoViewer(new DefaultTableModel(data, columnNames), "Debug Information", IMConsole.getContainer());
            }
            Utils.centreWindow(itv);
            itv.setVisible(true);
        }
    }

    /**
     * A run button is offered only for lazy components, which do not populate by themselves.
     */
    public boolean canAddRunButtonToToolbar() {
        return hasDelayedPopulate();
    }

    public void addComponentSpecificButtonsToToolBar() {
    }

    // Builds the API calls for the given category. Get and delta APIs read; set APIs write the current value.
    public List<SNComponentApi> getApis(boolean forceUpdate, ApiCategory category) {
        // Replacing _apis here means getApi and checkError see only the calls of the last category
        // built.
        _apis = new ArrayList<SNComponentApi>();

        // Subscribers build no get calls unless forced; the returned list and _apis are both
        // empty.
        if (category == ApiCategory.GET && _subscribeTo != null && !forceUpdate) {
            return new ArrayList<SNComponentApi>();
        }
        if (category == ApiCategory.GET) {
            if (canPopulate(forceUpdate)) {
                for (String s : getApiNames(category)) {
                    // A null name, such as a missing Get API, adds no call.
                    if (s == null) {
                        continue;
                    }
                    _apis.add(new SNComponentApi(PresentationBuilderFacade.BuildApiMap(s, getArguments()), this));
                }
            }
        } else if (category == ApiCategory.DELTA) {
            List<String> apiNames = getApiNames(category);
            for (String s : apiNames) {
                List<Object> args = getArguments();
                // The delta call receives the layout and peer arguments followed by
                // _timeLastUpdated.
                args.add(getTimeLastUpdated());
                _apis.add(new SNComponentApi(PresentationBuilderFacade.BuildApiMap(s, args), this));
            }
        } else {
            // Any category other than GET and DELTA lands here. Calls are built only for an
            // updatable component that is dirty or set to AlwaysSave, and the current value is
            // appended last.
            if (canUpdate() && (isComponentDirty() || alwaysSave())) {
                for (String s : getApiNames(category)) {
                    if (s == null) {
                        continue;
                    }
                    List<Object> args = getArguments();
                    args.add(getValue());
                    _apis.add(new SNComponentApi(PresentationBuilderFacade.BuildApiMap(s, args), this));
                }
            }
        }

        return _apis;
    }

    /**
     * Returns one name per category; subclasses may override it to return several. Categories
     * other than GET, SET and DELTA throw.
     */
    protected List<String> getApiNames(ApiCategory category) {
        List<String> result = new ArrayList<String>();
        if (category == ApiCategory.GET) {
            result.add(_getApi);
        } else if (category == ApiCategory.SET) {
            result.add(_setApi);
        } else if (category == ApiCategory.DELTA) {
            result.add(_deltaApi);
        } else {
            throw new RuntimeException("Invalid API Category: " + category.name());
        }
        return result;
    }

    protected int getErrorInd() {
        return _errorInd;
    }

    /**
     * No Get API gives false and forcing gives true. Otherwise every peer named in CompsForArgs
     * must exist and be populated for the current noun, and the component must not be lazy. With
     * one peer not yet populated, the result is false.
     */
    public boolean canPopulate(boolean forceOverride) {
        if (getGetApi() == null) {
            return false;
        }
        if (forceOverride) {
            return true;
        }
        if (_CompsForArgs != null && _CompsForArgs.size() > 0) {
            for (String name : _CompsForArgs) {
                if (getTab().getComponent(name) == null) {
                    System.err.println("Cannot find component named " + name);
                    return false;
                }
                if (!getTab().getComponent(name).hasPopulatedForCurrentNoun()) {
                    return false;
                }
            }
            return !hasDelayedPopulate();
        } else {
            return !hasDelayedPopulate();
        }
    }

    /**
     * Needs a delta API and at least one populate; when the layout has nouns, that populate must
     * be for the current noun.
     */
    public boolean canReceiveDelta() {
        boolean result = false;
        if (getDeltaApi() == null) {
            result = false;
        } else {
            if (_populatedAtLeastOnce) {
                if (getLayout().hasNouns()) {
                    result = hasPopulatedForCurrentNoun();
                } else {
                    result = true;
                }
            }
        }
        return result;
    }

    public void clearContents() {
        // Does nothing unless this component is a TextValueInputDescriptor.
        if (this instanceof TextValueInputDescriptor) {
            ((TextValueInputDescriptor) this).clearContents();
        }
    }

    /**
     * Runs isDirty under the shared lock.
     */
    public boolean isComponentDirty() {
        boolean result = false;
        int n = 0;
        synchronized (lock) {
            result = isDirty();
        }
        return result;
    }

    public void setEnabled(boolean val) {
        if (_theComponent != null) {
            _theComponent.getBean().setEnabled(val);
        }
    }

    public boolean refreshAfterSave() {
        return _refreshAfterSave;
    }

    /**
     * A component that cannot update, or that has a Get API but nothing loaded for the current
     * noun, is never dirty. An error forces dirty so a failed commit is tried again; otherwise the
     * subclass's dirty decides. Dirty values are logged in console debug mode when not on the
     * console thread.
     */
    protected boolean isDirty() {
        boolean result = false;
        if (!canUpdate() || (getGetApi() != null && !hasPopulatedForCurrentNoun())) {
            return false;
        }
        if (_inError) {
            result = true;
        } else {
            result = dirty();
        }

        if (result && IMConsole.isDebug() && !IMConsoleThread.isIMConsoleThread()) {
            System.err.println(getId() + " is dirty, value = " + getValue());
        }
        return result;
    }

    /**
     * With nouns, the current noun must be non-null and equal the populated noun; without nouns,
     * one populate is enough.
     */
    protected boolean hasPopulatedForCurrentNoun() {
        if (getLayout().hasNouns()) {
            return getLayout().getCurrentNoun() != null && getLayout().getCurrentNoun().equals(getPopulatedForNoun());
        } else {
            return _populatedAtLeastOnce;
        }
    }

    protected String getPopulatedForNoun() {
        return _populatedForNoun;
    }

    protected abstract SNBean getSNBean();

    public abstract void populateJComponent(boolean forceOverwrite);

    protected abstract boolean commitJComponent();

    protected abstract boolean dirty();

    public abstract Object getValue();

    protected boolean isVolatile() {
        return _volatile;
    }

    /**
     * Setting true reveals the component in its poly panel and shows a speech bubble later on the
     * event thread. That needs the bean to exist and _errorInd to point at a failing API.
     */
    public void setInError(boolean flag) {
        _inError = flag;
        if (flag) {
            if (getContainingPoly() != null) {
                getContainingPoly().showMe(this);
            }
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    new SpeechBubble(_theComponent.getBean(), getErrorMessage());
                }
            });
        }
    }

    public boolean inError() {
        return _inError;
    }

    public boolean alwaysSave() {
        return _alwaysSave;
    }

    public boolean isPublisher() {
        return _publisher;
    }

    /**
     * Records the layout's current noun, which may be null.
     */
    protected void setPopulatedForNoun() {
        _populatedForNoun = getLayout().getCurrentNoun();
        _populatedAtLeastOnce = true;
    }

    protected void handleMessagePublished(String message) {
    }

    /**
     * A null message is ignored, and only publishers send, under this component's id, to the
     * container if there is one or else to the tab.
     */
    protected void publish(String message) {
        if (message == null) {
            return;
        }
        if (isPublisher()) {
            if (getContainer() != null) {
                getContainer().publish(getId(), message);
            } else {
                getTab().publish(getId(), message);
            }
        }
    }

    /**
     * Non-publishers always pass. A veto from the container or tab calls handleMessageCancelled
     * and returns false.
     */
    protected boolean prePublish(String message) {
        if (isPublisher()) {
            if (getContainer() != null) {
                if (!getContainer().prePublish(getId(), message)) {
                    handleMessageCancelled(message);
                    return false;
                }
            } else if (!getTab().prePublish(getId(), message)) {
                handleMessageCancelled(message);
                return false;
            }
        }
        return true;
    }

    protected void handleMessageCancelled(String message) {
    }

    /**
     * Asks about unsaved changes only when the tab is populated, the publisher is the one
     * subscribed to, ignoring case, and the component is dirty. SAVE commits the tab, DONT_SAVE
     * discards changes, and any other answer vetoes the message.
     */
    public boolean preMessagePublished(String publisher, String message) {
        if (getTab().isPopulated() && publisher.equalsIgnoreCase(_subscribeTo) && isDirty() && !_ignoreDataLostWarning) {
            int response = Utils.displayWarning(getComponent(), Utils.localizeCaption("[lbl.warning.data.lost]"));
            if (response == DataDirtyWarning.SAVE) {
                // Commits every component of the tab, not only this one.
                new CommitTabChangesQueuedJob(getTab().getSnComponents()).execute();
            } else if (response == DataDirtyWarning.DONT_SAVE) {
                getLayout().setDiscardChanges();
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Matches the publisher ignoring case; with no subscription, equalsIgnoreCase(null) is false
     * and nothing is handled.
     */
    public void messagePublished(final String publisher, final String message) {
        if (publisher.equalsIgnoreCase(_subscribeTo)) {
            handleMessagePublished(message);
        }
    }

    /**
     * Queues a populate job for this component alone.
     */
    public void populateMe() {
        List<SNComponent> list = new ArrayList<SNComponent>();
        list.add(this);
        new PopulateTabQueuedJob(getTab(), list, true).execute();
    }

    public SNContainer getContainer() {
        return _container;
    }

    public abstract void setValue(Object value);

    public String getToolTip() {
        return _toolTip;
    }

    public String getStatusBarMessage() {
        return _statusBarMsg;
    }

    /**
     * The "Align" setting, such as "Right"; null when not set.
     */
    public String getAlignment() {
        return _align;
    }

    /**
     * Defaults: Enter is not handled here and every input is accepted.
     */
    public boolean handleDefaultEnter() {
        return false;
    }

    public boolean validateInput() {
        return true;
    }

    /**
     * Returns the outermost poly panel. For a chain A (poly) inside B inside C (poly), the result
     * is C.
     */
    public PolyPanelDescriptor getTopLevelPoly() {
        SNContainer c = _container;
        PolyPanelDescriptor topPoly = null;
        while (c != null) {
            if (c instanceof PolyPanelDescriptor) {
                topPoly = (PolyPanelDescriptor) c;
            }
            c = c.getContainer();
        }
        return topPoly;
    }

    /**
     * Returns the innermost poly panel: A in the same chain.
     */
    public PolyPanelDescriptor getContainingPoly() {
        SNContainer c = _container;
        while (c != null) {
            if (c instanceof PolyPanelDescriptor) {
                return (PolyPanelDescriptor) c;
            }
            c = c.getContainer();
        }
        return null;
    }

    public int getTop() {
        return _top;
    }
}
