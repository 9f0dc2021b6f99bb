/*
 * Provides the main window of the admin console: it logs a user in, builds the application tabs
 * and menus from server data, and handles logout, lost connections and closing. A frame built
 * without a session shows the login dialog when it first opens; a frame given a session shows and
 * builds at once. Building is queued on JobQueue: it creates the resource facade, glass pane,
 * server-driven menu bar, tab pane, key bindings, update scheduler and a background polling
 * thread. Session, resource facade, debug flag and the last-built frame are static, so other code
 * reaches them through the static getters. Popup windows registered here are tracked so they can
 * be hidden together.
 */
package com.eltaren.admin.form;

import com.jgoodies.forms.factories.DefaultComponentFactory;
import com.eltaren.admin.antialias.AAMenu;
import com.eltaren.admin.antialias.AAMenuBar;
import com.eltaren.admin.antialias.AAMenuItem;
import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.antialias.AATabbedPane;
import com.eltaren.admin.bean.StatusBar;
import com.eltaren.admin.bean.glasspane.SNGlassPane;
import com.eltaren.admin.exception.SystemFatalException;
import com.eltaren.admin.util.GlobalPreferences;
import com.eltaren.admin.util.UserPreferences;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.HelpDialogManager;
import com.eltaren.presentation.PresentationBuilderFacade;
import com.eltaren.presentation.ResourceFacade;
import com.eltaren.presentation.SafeSwing;
import com.eltaren.presentation.Server;
import com.eltaren.presentation.action.ActionDispatcher;
import com.eltaren.presentation.action.ActionObserver;
import com.eltaren.presentation.adapters.window.SafeWindowAdapter;
import com.eltaren.presentation.components.ComponentUpdateScheduler;
import com.eltaren.presentation.containers.ListTabGroup;
import com.eltaren.presentation.containers.SNApplication;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTabItem;
import com.eltaren.presentation.jobqueue.JobQueue;
import com.eltaren.presentation.jobqueue.QueuedJob;
import com.eltaren.presentation.listeners.action.ActionFactory;
import com.eltaren.presentation.listeners.action.SafeActionListener;
import com.eltaren.presentation.listeners.change.ChangeListenerFactory;
import com.eltaren.presentation.listeners.component.SafeComponentListener;
import com.eltaren.presentation.listeners.menu.SafeMenuListener;
import com.eltaren.sdk.service.NexusSession;

import de.dordatro.q.looknfeel.SNCloseTabbedPaneUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

public class IMConsole extends JFrame
{
    /**
     * The window gets this size before being maximized, so restoring it from maximized gives
     * 1024x768.
     */
    private static Dimension DEFAULT_STARTUP_SIZE = new Dimension(1024, 768);

    private static final long serialVersionUID = 2729876451953258532L;
    /**
     * Shared through getSession; it is set by the session constructor or by doLogin. While it is
     * null, opening the window starts the login dialog.
     */
    private static NexusSession _session;
    /**
     * Filled by _buildConsole in the same order as the tabs are added, so a tab index is also an
     * index into this list.
     */
    private List<SNApplication> _applications;
    /**
     * Points to the most recently constructed frame; every constructor overwrites it.
     */
    private static IMConsole _container;
    private StatusBar _statusBar;
    private AAPanel _topPanel;
    /**
     * Passed to getImConsoleData when the menu is built.
     */
    private String _loginParms;
    private JTabbedPane _appsTabPane;
    /**
     * Popups added by registerPopup; each is dropped when it closes, is hidden, or removePopups
     * runs.
     */
    private List<Window> _popupWindows;
    private static ResourceFacade _resourceFacade;
    private boolean _allowDynamicLayouts;
    private String _username;
    private String _password;
    private String _url;
    /**
     * Used only for the first login form, and only when the command-line constructor was used.
     */
    private boolean _usessl = true;
    private String _language;
    private static boolean _debug;

    /**
     * Null until the console is built; handleConnectionLost kills it if it exists.
     */
    protected ComponentUpdateScheduler _deltaScheduler;

    /**
     * True only through the command-line constructor; doLogin reads it only for the startup login,
     * so a later re-login shows an empty form.
     */
    private boolean _cmdLineLoginArguments = false;

    /**
     * initComponents runs again when logout rebuilds the window; without this flag a second window
     * listener would be added and closing would be handled twice.
     */
    private boolean _windowListenerAdded = false;

    public static final String APPLICATION_ICON = "application.png";

    public static NexusSession getSession()
    {
        return _session;
    }

    /**
     * Leaves the session null and does not show the frame; once the caller shows it, windowOpened
     * sees no session and starts the login.
     */
    public IMConsole(boolean debug)
    {
        initComponents();
        setIconImage(Utils.xxx_createImage("application.png"));
        _popupWindows = new ArrayList<Window>();
        _container = this;
        _debug = debug;
        _cmdLineLoginArguments = false;
    }

    /**
     * Stores credentials that are prefilled into the first login form; the window still waits for
     * windowOpened before logging in.
     */
    public IMConsole(String username, String password, String url, int port, boolean usessl, String language, boolean debug)
    {
        initComponents();
        setIconImage(Utils.xxx_createImage("application.png"));
        _popupWindows = new ArrayList<Window>();
        _container = this;
        _debug = debug;
        _username = username;
        _password = password;
        _url = url;
        _usessl = usessl;
        _language = language;
        _cmdLineLoginArguments = true;
    }

    public IMConsole(NexusSession session, String loginParms, boolean debug)
    {
        // The session must be set before displayWindow: showing the frame fires windowOpened,
        // which skips the login dialog only when a session exists.
        _session = session;
        _loginParms = loginParms;
        initComponents();
        setIconImage(Utils.xxx_createImage("application.png"));
        _popupWindows = new ArrayList<Window>();
        _container = this;
        // Shows the frame maximized, then queues the build; _loginParms was stored above because
        // buildMenu reads it.
        displayWindow();
        buildConsole();
        _debug = debug;
    }

    public static IMConsole getContainer()
    {
        return _container;
    }

    public static ResourceFacade getResourceFacade()
    {
        return _resourceFacade;
    }

    /**
     * Programatically select a tab
     */
    public void selectApplication(SNApplication application)
    {
        // Before the console is built there is no tab pane and the request is ignored; application
        // must be one whose container was added as a tab.
        if (_appsTabPane != null)
        {
            _appsTabPane.setSelectedComponent(application.getContainer());
        }
    }

    public boolean allowDynamicLayouts()
    {
        return _allowDynamicLayouts;
    }

    /**
     * Maps the selected tab to the application at the same list index; for example, with the third
     * tab selected the index is 2 and _applications.get(2) is returned. With no tab pane or no
     * selection (index -1) it falls back to the first application, and it returns null when there
     * are no applications.
     */
    public SNApplication getSelectedApplication()
    {
        if (_applications == null || _applications.isEmpty())
        {
            return null;
        }

        if (_appsTabPane != null && _appsTabPane.getSelectedIndex() >= 0)
        {
            return _applications.get(_appsTabPane.getSelectedIndex());
        }
        else
        {
            return _applications.get(0);
        }
    }

    /**
     * Searches every application's layouts in order and returns the first whose id equals id, or
     * null. It iterates _applications directly, so it must only be called after the console has
     * been built.
     */
    public SNLayout findLayout(String id)
    {
        for (SNApplication application : _applications)
        {
            for (SNLayout layout : application.getLayouts())
            {
                if (layout.getId().equals(id))
                {
                    return layout;
                }
            }
        }
        return null;
    }

    private void initComponents()
    {
        // The bracketed title is a localization key; localizeComponents at the end of this method
        // resolves it.
        setTitle( "[frm.storagenexusadmin]" );
        // Closing the window does nothing by itself, so formWindowClosing can keep the window open
        // when the user cancels over unsaved changes.
        setDefaultCloseOperation( WindowConstants.DO_NOTHING_ON_CLOSE );
        if ( !_windowListenerAdded )
        {
            _windowListenerAdded = true;
            // windowOpened starts the login when there is no session; windowClosing runs the
            // unsaved-changes check before the process exits.
            addWindowListener( new SafeWindowAdapter(
                    new WindowAdapter()
                    {
                        public void windowOpened( WindowEvent windowEvent )
                        {
                            onWindowOpened( windowEvent );
                        }

                        public void windowClosing( WindowEvent windowEvent )
                        {
                            IMConsole.this.formWindowClosing( windowEvent );
                        }
                    } ) );
        }

        // The status bar is created again on each call because a logout rebuild clears the content
        // pane. The width of 0 has no effect because the SOUTH slot of BorderLayout stretches it;
        // only the height of 25 matters.
        _statusBar = new StatusBar();
        _statusBar.setPreferredSize( new Dimension( 0, 25 ) );
        getContentPane().add( _statusBar, BorderLayout.SOUTH );

        Utils.localizeComponents( this );
    }

    /**
     * Logs out only when the session is valid and either ignoreChanges is true or the user
     * resolves all unsaved changes. Because of short-circuit evaluation, ignoreChanges skips the
     * prompt entirely. With rebuild, the window is reset to its initial state and the plain login
     * form is shown.
     */
    public void logout(boolean ignoreChanges, boolean rebuild)
    {
        // Make the changes check optional.

        if ((ignoreChanges || checkForChanges()) && getSession() != null && getSession().isValid())
        {
            // Preferences are saved before clearInstance discards them. If saving fails, the
            // thrown exception stops the logout before the Logout request is sent.
            savePreferences();
            UserPreferences.clearInstance();
            PresentationBuilderFacade.getInstance().getObject("Logout", new ArrayList<Object>());

            if (rebuild)
            {
                // The content pane and menu bar are cleared before initComponents adds a fresh
                // status bar. The window listener is not added again.
                getContentPane().removeAll();
                setJMenuBar(new AAMenuBar());
                initComponents();
                repaint();
                doLogin(false);
            }
        }
    }

    /**
     * Appends the connection-lost suffix to the title only once. For example, "T" becomes "T - X"
     * on the first call and stays "T - X" on later calls. The menu bar is replaced by a single
     * Actions menu whose Exit item ends the process. The glass pane is hidden, and the session is
     * invalidated in the presentation builder.
     */
    public void handleConnectionLost()
    {
        if (!getTitle().endsWith(Utils.localizeCaption("[frm.connection.lost]")))
        {
            setTitle(getTitle() + " - " + Utils.localizeCaption("[frm.connection.lost]"));
        }
        getStatusBar().displayError(Utils.localizeCaption("[lbl.connection.lost]"), Utils.xxx_createImageIcon("warning.png", ""));

        AAMenuBar menuBar = new AAMenuBar();
        final AAMenu actionsMenu = new AAMenu(Utils.localizeCaption("[mnu.actions]"));
        final AAMenuItem exitItem = new AAMenuItem(Utils.localizeCaption("[mnu.exit]"));

        exitItem.addActionListener(new SafeActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                System.exit(0);
            }
        }));

        actionsMenu.addSeparator();
        actionsMenu.add(exitItem);
        menuBar.add(actionsMenu);
        setJMenuBar(menuBar);

        getGlassPane().setVisible(false);
        validate();

        PresentationBuilderFacade.getInstance().invalidateSession();
        if (_deltaScheduler != null)
        {
            _deltaScheduler.kill();
        }
    }

    public StatusBar getStatusBar()
    {
        return _statusBar;
    }

    /**
     * Checks each application whose current tab item is dirty and shows a warning for it. YES
     * commits that tab item and aborts the check if the commit fails. CANCEL aborts the check. Any
     * other answer continues and leaves the changes uncommitted. Returns true only when every
     * dirty application passes. Any Throwable, including the one raised when no applications are
     * built yet, yields true.
     */
    private boolean checkForChanges()
    {
        try
        {
            for (SNApplication application : _applications)
            {
                if (application.getCurrentTabItem() != null)
                {
                    if (application.componentsDirty())
                    {
                        int option = Utils.displayWarning(application.getCurrentTabItem().getContainer(), Utils.localizeCaption("[lbl.warning.data.maybe.lost]"));

                        if (option == JOptionPane.YES_OPTION)
                        {
                            if (!application.getCurrentTabItem().commitAllChildren())
                            {
                                return false;
                            }
                        }

                        if (option == JOptionPane.CANCEL_OPTION)
                        {
                            return false;
                        }
                    }
                }
            }
            return true;
        }
        catch (Throwable ex)
        {
            return true;
        }
    }

    private void formWindowClosing(WindowEvent windowEvent)
    {
        // When the user cancels, nothing happens and the window stays open because closing is set
        // to do nothing.
        if (checkForChanges())
        {
            try
            {
                // Changes were already resolved above, so logout is told to skip the prompt. A
                // failing logout is reported, but the exit still happens.
                logout(true, false);
            }
            catch (Exception ex)
            {
                ex.printStackTrace(System.err);
                new SafeSwing().handleException(ex);
            }
            // Waits for queued jobs, such as a pending console build, to finish before the process
            // ends.
            JobQueue.waitForQueueToEmpty();
            System.exit(0);
        }
    }

    /**
     * Any failure while saving is rethrown as SystemFatalException, which ends whatever logout
     * called it.
     */
    private void savePreferences()
    {
        try
        {
            UserPreferences.getInstance().savePreferences(_session);
        }
        catch (Exception ex)
        {
            throw new SystemFatalException(ex);
        }
    }

    /**
     * Runs only when no session exists. The frame is hidden and shown again maximized before the
     * modal login dialog opens over it.
     */
    private void onWindowOpened(WindowEvent windowEvent)
    {
        if (_session == null)
        {
            setVisible(false);
            displayWindow();
            doLogin(true);
        }
    }

    /**
     * The first login after startup uses the command-line values when they were given; re-logins
     * after a logout use an empty form. The modal dialog blocks until it finishes. A null session
     * from it ends the process; otherwise the login parameters are kept for buildMenu and the
     * console is built.
     */
    private void doLogin(boolean startup)
    {
        LoginForm loginForm;

        if (_cmdLineLoginArguments && startup)
        {
            loginForm = new LoginForm(this, _username, _password, _url, _language, _usessl);
        }
        else
        {
            loginForm = new LoginForm(this);
        }

        loginForm.setModal(true);
        _session = loginForm.doLogin();
        if (_session == null)
        {
            System.exit(0);
        }
        _loginParms = loginForm.getLoginParms();
        buildConsole();
    }

    private void displayWindow()
    {
        setSize(DEFAULT_STARTUP_SIZE);
        setExtendedState(JFrame.MAXIMIZED_BOTH);
        setVisible(true);
    }

    /**
     * Queues the build on JobQueue instead of running it directly, so the caller returns at once;
     * formWindowClosing waits for this queue before exiting.
     */
    private void buildConsole()
    {
        JobQueue.pushJob(new QueuedJob()
        {
            public void execute()
            {
                _buildConsole();
            }
        });
    }

    private void _buildConsole()
    {
        try
        {
            // The resource facade must exist before buildMenu, which precaches icons through it.
            _resourceFacade = new ResourceFacade(_session);

            _topPanel = new AAPanel();
            _topPanel.setLayout(new BorderLayout());

            // Create and init the glass pane.

            SNGlassPane glassPane = new SNGlassPane();
            // The glass pane is registered with three sources so that tab edits,
            // presentation-builder events and SafeSwing events all reach it.
            setGlassPane(glassPane);
            ListTabGroup.addNounEditObserver(glassPane);
            PresentationBuilderFacade.getInstance().addObserver(glassPane);
            SafeSwing.addObserver(glassPane);

            buildMenu();
            JComponent jComponent = DefaultComponentFactory.getInstance().createSeparator("");
            _topPanel.add(jComponent, BorderLayout.SOUTH);
            _applications = PresentationBuilderFacade.getInstance().getApplicationLevelTabs();
            // The top panel is added to the window only when the server returns applications;
            // otherwise the window shows just the menu and status bar.
            if (_applications != null && !_applications.isEmpty())
            {
                _appsTabPane = new AATabbedPane();
                _appsTabPane.setUI(new SNCloseTabbedPaneUI());
                // The same applications, typed as tab items and in tab order, are passed to the
                // tab change listener.
                List<SNTabItem> tabItems = new ArrayList<SNTabItem>();

                for (SNApplication application : _applications)
                {
                    _appsTabPane.addTab(application.getLabel(), application.getIcon(), application.getContainer());
                    tabItems.add(application);
                }

                _appsTabPane.addChangeListener(ChangeListenerFactory.createSNTabPaneListener(null, tabItems));
                _topPanel.add(_appsTabPane);

                getContentPane().add(_topPanel, BorderLayout.CENTER);

                // Only the first application is rendered and populated here, because it is the tab
                // shown first.
                _applications.get(0).render();
                _applications.get(0).populate();
            }

            // Key bindings come from global preferences, with an empty map, and so no bindings, as
            // the default.
            resetKeyMappings(GlobalPreferences.get("KeyMappings", new HashMap<String, String>()));
            _deltaScheduler = new ComponentUpdateScheduler(this);
            // Start a thread that periodically keeps the save button state up to date
            IMConsoleThread t = new IMConsoleThread();
            t.start();

        }
        catch (RuntimeException ex)
        {
            throw ex;
        }
    }

    /**
     * Each entry maps an action key to a keystroke string. For example, an entry "x" mapped to
     * "ctrl S" binds Ctrl+S to the key "x" and stores the keystroke action made for "x" under that
     * key. Bindings use WHEN_IN_FOCUSED_WINDOW, so they fire wherever focus is inside the frame.
     * Entries with the same key replace earlier ones; other existing bindings stay in place.
     */
    public void resetKeyMappings(Map<String, String> map)
    {
        ActionMap actionMap = getRootPane().getActionMap();
        InputMap inputMap = getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);

        Map<String, String> mappings = map;
        for (String key : mappings.keySet())
        {
            Action action = ActionFactory.createKeystrokeAction(key, this);

            String mapping = mappings.get(key);
            inputMap.put(KeyStroke.getKeyStroke(mapping), key);
            actionMap.put(key, action);
        }
    }

    public AAPanel getTopPanel()
    {
        return _topPanel;
    }

    /**
     * Reads a map with optional "Title" and "Menus" entries from the server. When that map is
     * null, the method returns early, leaving the title and menu bar unchanged. Each menu entry is
     * a map with a "Label" and an "Action". A menu's items are not built here: each time the menu
     * is selected, it is emptied and the result of running its action on the server is dispatched.
     */
    private void buildMenu()
    {
        Map menuData = PresentationBuilderFacade.getInstance().getImConsoleData(_loginParms);
        if (menuData == null)
        {
            return;
        }

        // Precache icons for commonly used directories.

        _resourceFacade.precache("icons/16x16/.*|icons/24x24/.*");

        String title = (String) menuData.get("Title");
        if (title != null)
        {
            setTitle(title);
        }

        List menus = (List) menuData.get("Menus");
        if (menus != null && !menus.isEmpty())
        {
            AAMenuBar menuBar = new AAMenuBar();
            for (Object menuObject : menus)
            {
                Map quickMap = (Map) menuObject;
                final AAMenu subMenu = new AAMenu();
                // Zero means no mnemonic; setMnemonic is called only when an '&' supplied a
                // character.
                char accelerator = 0;
                String label = (String) quickMap.get("Label");
                // An '&' marks the mnemonic and is removed from the text. For example, "&File"
                // shows "File" with mnemonic 'F'. The label must not be null, and an '&' must not
                // be its last character, or charAt fails.
                int index = label.indexOf('&');
                if (index >= 0)
                {
                    accelerator = label.charAt(index + 1);
                    label = label.substring(0, index) + label.substring(index + 1);

                }
                subMenu.setText(label);
                if (accelerator > 0)
                {
                    subMenu.setMnemonic(accelerator);
                }

                final String action = (String) quickMap.get("Action");
                subMenu.addMenuListener(new SafeMenuListener(new MenuListener()
                {
                    public void menuCanceled(MenuEvent e)
                    {
                    }

                    public void menuDeselected(MenuEvent e)
                    {
                    }

                    public void menuSelected(MenuEvent e)
                    {
                        // The menu is cleared on each opening so the server's current items
                        // replace the old ones instead of adding to them.
                        subMenu.removeAll();
                        List list = (List) Server.runAPI(action);
                        ActionObserver observer = new ActionObserver()
                        {
                            public Point getClickPoint()
                            {
                                return null; // This is an action from the menu.
                            }

                            public Component getComponent()
                            {
                                return IMConsole.getContainer();
                            }

                            public void refresh()
                            {
                            }

                            public AAMenu getMenu()
                            {
                                return subMenu;
                            }

                            // Returns the current tab item of the selected application only when
                            // it is an SNLayout; otherwise it returns null.
                            public SNLayout getSNLayout()
                            {
                                // The action may need the current tab item. Provide it.

                                if (!_applications.isEmpty())
                                {
                                    SNTabItem tabItem = getSelectedApplication().getCurrentTabItem();
                                    if (tabItem != null && tabItem instanceof SNLayout)
                                    {
                                        return (SNLayout) tabItem;
                                    }
                                }

                                return null;
                            }

                            public SNApplication getApplication()
                            {
                                return getContainer().getSelectedApplication();
                            }
                        };

                        ActionDispatcher dispatcher = new ActionDispatcher(list, observer);
                        dispatcher.dispatch();
                    }
                }));
                menuBar.add(subMenu);
            }
            setJMenuBar(menuBar);
        }
    }

    /**
     * Uses the selected application's help id as the help context, or null when no application
     * exists.
     */
    public void launchHelp()
    {
        String helpId = null;
        SNApplication application = getSelectedApplication();
        if (application != null)
        {
            helpId = application.getHelpId();
        }

        HelpDialog helpDialog = HelpDialogManager.getInstance().getHelpDialog(this);
        helpDialog.setContext(helpId);
        helpDialog.setVisible(true);
    }

    /**
     * Keeps popup in the list until it is closed or hidden. Both listeners remove it; whichever
     * fires second finds nothing to remove. thisPopup is a final copy so the anonymous listeners
     * can use it.
     */
    public void registerPopup(Window popup)
    {
        _popupWindows.add(popup);
        final Window thisPopup = popup;
        popup.addWindowListener(new WindowListener()
        {
            public void windowActivated(WindowEvent e)
            {
            }

            public void windowClosed(WindowEvent e)
            {
                _popupWindows.remove(thisPopup);
            }

            public void windowClosing(WindowEvent e)
            {
            }

            public void windowDeactivated(WindowEvent e)
            {
            }

            public void windowDeiconified(WindowEvent e)
            {
            }

            public void windowIconified(WindowEvent e)
            {
            }

            public void windowOpened(WindowEvent e)
            {
            }

        });

        popup.addComponentListener(new SafeComponentListener(new ComponentListener()
        {
            public void componentHidden(ComponentEvent e)
            {
                _popupWindows.remove(thisPopup);
            }

            public void componentMoved(ComponentEvent e)
            {
            }

            public void componentResized(ComponentEvent e)
            {
            }

            public void componentShown(ComponentEvent e)
            {
            }
        }));
    }

    /**
     * Hides every tracked popup and then empties the list. The hidden windows are collected and
     * removed after the loop, because removing elements from the list while iterating over it
     * would throw ConcurrentModificationException.
     */
    public void removePopups()
    {
        List<Window> removedWindows = new ArrayList<Window>();
        for (Window window : _popupWindows)
        {
            window.setVisible(false);
            removedWindows.add(window);
        }
        _popupWindows.removeAll(removedWindows);
    }

    public static boolean isDebug()
    {
        return _debug;
    }

    public void showTabInError()
    {
        SNApplication application = getSelectedApplication();
        if (application != null)
        {
            // The cast assumes the selected application's current tab item is an SNLayout.
            SNLayout layout = (SNLayout) application.getCurrentTabItem();
            if (layout != null)
            {
                layout.showTabInError();
            }
        }
    }

}
