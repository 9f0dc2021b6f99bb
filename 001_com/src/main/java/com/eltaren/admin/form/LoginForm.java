/*
 * Builds a login dialog that collects a user name, password and server address, with a hidden
 * advanced panel for font, SSL and language choices, and runs the actual login on a background
 * thread. The constructors store any caller-supplied values and then call createLoginForm. That
 * method builds the widgets, fills the font list and calls fillCombos, which loads recently used
 * servers, users and settings from Java Preferences and may start a login at once when a password
 * was given. attemptLogin moves the chosen server to the head of the recent list, persists it
 * through saveMRU, splits off any text after '/' as login parameters, and starts LoginThread. That
 * thread parses host and port, builds the connection configuration, logs in and, on success,
 * switches the look and feel and hides the dialog. The session is handed back through a volatile
 * field that doLogin returns, and all status text is routed onto the event thread by message.
 */
package com.eltaren.admin.form;

import com.eltaren.admin.antialias.AAButton;
import com.eltaren.admin.antialias.AACheckBox;
import com.eltaren.admin.antialias.AAComboBox;
import com.eltaren.admin.antialias.AALabel;
import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.antialias.AATextField;
import com.eltaren.admin.antialias.AATextPane;
import com.eltaren.admin.util.Utils;
import com.eltaren.admin.util.Version;
import com.eltaren.presentation.PresentationBuilderFacade;
import com.eltaren.presentation.listeners.action.SafeActionListener;
import com.eltaren.presentation.listeners.focus.FocusListenerFactory;
import com.eltaren.sdk.exception.SystemException;
import com.eltaren.sdk.exception.TimeoutException;
import com.eltaren.sdk.nxp.NXPConfiguration;
import com.eltaren.sdk.service.NexusSession;

import de.dordatro.q.looknfeel.metal.QMetalLookAndFeel;
import de.dordatro.q.looknfeel.metal.themes.QWindowsXpTheme;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.prefs.Preferences;

import javax.swing.AbstractAction;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.jivesoftware.smack.XMPPException;

/**
 * LoginForm is a pop-up dialog that allows the user to 'log in' to a Nexus
 * platform.
 * 
 */
public class LoginForm extends JDialog {
    /**
     * Holds Font objects rather than names, drawn by FontListRenderer; fillFontCombo fills it and
     * both fillCombos and setCaptionFonts select entries in it.
     */
    private AAComboBox cmbFont;
    private AALabel lblfontLabel;
    private JScrollPane scrollPane;
    private AALabel lblLocale;
    private AAComboBox cmbLanguage;
    private AACheckBox chkUseSSL;
    /**
     * Languages offered besides the JVM default locale; any entry whose language matches the
     * default is skipped when the language combo is filled, so no language appears twice.
     */
    private static Locale[] SUPPORTED_LOCALES = { Locale.ENGLISH,
            Locale.JAPANESE};

    private static final long serialVersionUID = 1L;
    /**
     * The Preferences Key where the MRU (most recently used login) is persisted.
     */
    private static final String PREF_KEY = "fenrerex/console/mru";
    /**
     * Text Pane for displaying message to the user.
     */
    private AATextPane txtMessage;
    /**
     * Server DropDownList - Populated with the most recent Xmpp Servers used.
     */
    private AAComboBox cmbServer;
    /**
     * Sits in the centre of the credentials panel and hosts pnlBasic, which carries the user,
     * password and server rows.
     */
    private AAPanel panel_3;
    private AAButton btnCancel;
    private AAButton btnOK;
    private AAPanel credentialsPanel;
    private AALabel xmppServerLabel;
    private JPasswordField txtPassword;
    private AALabel lblPassword;
    /**
     * Username TextBox - Populated with the most recent Xmpp UserName used.
     */
    private AATextField txtUsername;
    private AALabel lblUsername;
    private AAPanel buttonPanel;
    /**
     * Single-column grid holding, in add order, the font row, the SSL row and the language row; it
     * starts hidden and optionsButton toggles it.
     */
    private AAPanel advancedPanel;
    private AAPanel pnlBasic;
    private AAButton optionsButton;
    private AALabel label;
    private AAPanel panel_1;
    /**
     * Sits on the west side of the credentials panel with a white background behind the logo icon.
     */
    private AALabel lblImage;
    /**
     * Populated once login is successful.
     */
    private volatile NexusSession _session;
    /**
     * Persisted MRU.
     */
    private ArrayList<String> _recentURLs;
    /**
     * Persisted Users.
     */
    private HashMap<String, String> _recentUsers;
    /**
     * XMPP resource, unique for each run of the console.
     */
    private static String _resource = "fenrerex_console_"
            + UUID.randomUUID().toString();
    /**
     * Text after the first '/' of the server entry, set by attemptLogin and sent to the server as
     * "connection-args" through getLoginParms; it stays null until a server containing '/' is
     * entered.
     */
    private String _loginparms;
    /**
     * True only when the argument constructor is used; fillCombos then keeps the caller's SSL flag
     * and skips the stored SSL and language preferences.
     */
    private boolean _cmdLineLoginArguments;
    /**
     * Caller-supplied user name; when non-null fillCombos uses it instead of the user remembered
     * for the selected server.
     */
    private String _username;
    /**
     * Caller-supplied password; when non-null fillCombos puts it in the password field and starts
     * a login straight away, before the dialog is shown.
     */
    private String _password;
    /**
     * Caller-supplied server; when non-null fillCombos selects it in the server combo even if it
     * is not among the recent entries.
     */
    private String _url;
    private boolean _useSSL;
    /**
     * Stored language code read by fillCombos, such as "en" or "ja", used to preselect a language
     * entry; null when no preference exists or when arguments were passed.
     */
    private String _language;
    /**
     * Font built from the stored or default font name and selected in the font combo by
     * fillCombos.
     */
    private Font _defaultfont;
    /**
     * Owner frame passed to LoginThread as the container for the login call; only the argument
     * constructor assigns it.
     */
    private JFrame _parent;

    /**
     * Constructor.
     * 
     * @param owner
     *            The parent Frame for this Dialog.
     * @param username
     *            UserName (used for login).
     * @param password
     *            Password of the user logging in.
     * @param url
     *            URL of the XMPP Server.
     * @param loginParms
     *            Not used.
     * @param usessl
     *            If true then connect will attempt to use SSL, otherwise not.
     */
    public LoginForm(JFrame owner, String username, String password,
            String url, String loginParms, boolean usessl) {
        super(owner);
        _parent = owner;
        _username = username;
        _password = password;
        _url = url;
        _useSSL = usessl;
        // Marks the values as coming from the caller, so fillCombos will not overwrite the SSL
        // flag with the stored one.
        _cmdLineLoginArguments = true;
        // Must run after the fields above are set, because fillCombos reads _url, _username and
        // _password and may start a login.
        createLoginForm();
    }

    /**
     * Constructor.
     */
    public LoginForm(JFrame owner) {
        super(owner);
        // With this false, fillCombos takes the SSL flag and language from the stored preferences.
        _cmdLineLoginArguments = false;
        createLoginForm();
    }

    /**
     * Creates every component, then fills the font combo before fillCombos, since fillCombos
     * selects the stored font in that list; the GroupLayout groups are attached only at the end,
     * once every component they reference exists.
     */
    public void createLoginForm() {
        setResizable(false);
        // The bracketed key is looked up by Utils and combined with the formatted version string;
        // changeLanguage rebuilds the title the same way after a locale switch.
        setTitle(Utils.localizeCaption(
                "[frm.login.title]",
                Version.format("%M.%m.%r.%R (build %b)")));
        credentialsPanel = new AAPanel();
        credentialsPanel.setPreferredSize(new Dimension(400, 150));
        credentialsPanel.setMaximumSize(new Dimension(400, 200));
        credentialsPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
        // Declared outside the block because its groups are set near the end of the method, after
        // the server label, buttons and fields exist.
        GroupLayout gl_pnlBasic;
        {
            // Build layout for Credentials panel.
            credentialsPanel.setLayout(new BorderLayout());
            lblImage = new AALabel();
            lblImage.setBorder(new EmptyBorder(15, 15, 0, 0));
            credentialsPanel.add(lblImage, BorderLayout.WEST);
            {
                // Layout company logo.
                lblImage.setOpaque(true);
                lblImage.setBackground(new Color(255, 255, 255));
                // The logo is loaded through Utils by resource name, with a description used as
                // the icon text.
                lblImage.setIcon(Utils.xxx_createImageIcon(
                        "Company_logo_small.png", "Company Logo"));
            }
            panel_1 = new AAPanel();
            panel_1.setPreferredSize(new Dimension(0, 40));
            panel_1.setLayout(new BorderLayout());
            label = new AALabel();
            label.setText("");
            panel_1.add(label);
            {
                advancedPanel = new AAPanel();
                advancedPanel.setLayout(new GridLayout(0, 1));
                advancedPanel.setPreferredSize(new Dimension(400, 40));
                advancedPanel.setMaximumSize(new Dimension(400, 0));
                // Hidden at start; its height only matters once the options button reveals it and
                // pack resizes the dialog.
                advancedPanel.setVisible(false);
            }
            {
                xmppServerLabel = new AALabel();
                xmppServerLabel.setHorizontalAlignment(SwingConstants.RIGHT);
                xmppServerLabel.setBackground(Color.WHITE);
                xmppServerLabel.setText("[lbl.server]");
            }
            {
                // Toggles the advanced panel by flipping the arrows in its own caption: a caption
                // ending in ">>", for example "Options >>", becomes "Options <<" and shows the
                // panel, and the reverse hides it; pack then resizes the dialog to fit.
                optionsButton = new AAButton();
                optionsButton.addActionListener(new SafeActionListener(
                        new ActionListener() {
                            public void actionPerformed(ActionEvent e) {
                                String s = optionsButton.getText();
                                // Clears any earlier status or error text whenever the panel is
                                // toggled.
                                message("");
                                if (s.endsWith(">>")) {
                                    advancedPanel.setVisible(true);
                                    optionsButton.setText(s.replace('>', '<'));
                                    pack();
                                } else {
                                    advancedPanel.setVisible(false);
                                    optionsButton.setText(s.replace('<', '>'));
                                    pack();
                                }
                            }
                        }));
                optionsButton.setText("[btn.options]");
            }
            buttonPanel = new AAPanel();
            buttonPanel.setMaximumSize(new Dimension(400, 0));
            buttonPanel.setPreferredSize(new Dimension(400, 50));
            {
                btnOK = new AAButton();
                btnOK.addActionListener(new SafeActionListener(
                        new ActionListener() {
                            public void actionPerformed(final ActionEvent e) {
                                // Runs on the event thread; attemptLogin only prepares values and
                                // hands the network work to LoginThread, so the dialog stays
                                // responsive.
                                attemptLogin();
                            }
                        }));
                btnOK.setText("[btn.ok]");
            }
            {
                btnCancel = new AAButton();
                btnCancel.addActionListener(new SafeActionListener(
                        new ActionListener() {
                            public void actionPerformed(final ActionEvent e) {
                                // Cancel ends the whole JVM with status 0 rather than only closing
                                // the dialog.
                                System.exit(0);
                            }
                        }));
                btnCancel.setText("[btn.cancel]");
            }
            {
                panel_3 = new AAPanel();
                panel_3.setLayout(new BorderLayout());
                credentialsPanel.add(panel_3);
                {
                    pnlBasic = new AAPanel();
                    panel_3.add(pnlBasic);
                    pnlBasic.setBackground(new Color(255, 255, 255));
                    pnlBasic.setPreferredSize(new Dimension(400, 0));
                    {
                        {
                            lblUsername = new AALabel();
                            lblUsername
                                    .setHorizontalAlignment(SwingConstants.RIGHT);
                            lblUsername.setText("[lbl.username]");
                        }
                        {
                            txtUsername = new AATextField();
                            // Starting value only; fillCombos replaces it with the caller's user
                            // name or the one remembered for the selected server.
                            txtUsername.setText("Administrator");
                            txtUsername.addFocusListener(FocusListenerFactory
                                    .createSelectAllFocusListener());
                        }
                        {
                            lblPassword = new AALabel();
                            lblPassword
                                    .setHorizontalAlignment(SwingConstants.RIGHT);
                            lblPassword.setText("[lbl.password]");
                        }
                        {
                            txtPassword = new JPasswordField();
                            // Selects the whole password when the field gains focus, so typing
                            // replaces it.
                            txtPassword.addFocusListener(FocusListenerFactory
                                    .createSelectAllFocusListener());
                        }
                        {
                            cmbServer = new AAComboBox();
                            // Editable so a new server can be typed; the typed value comes back
                            // from getSelectedItem as a String.
                            cmbServer.setEditable(true);
                            cmbServer.setFocusable(true);
                            cmbServer.setRequestFocusEnabled(true);
                            cmbServer.addFocusListener(FocusListenerFactory
                                    .createSelectAllFocusListener());
                            cmbServer
                                    .addItemListener(new ItemListener() {
                                        public void itemStateChanged(
                                                ItemEvent e) {
                                            // When a server is selected, the user remembered for
                                            // that server fills the user name field; if none is
                                            // stored the field keeps its current text. It also
                                            // fires when code selects an entry, as in fillCombos
                                            // and attemptLogin.
                                            if (e.getStateChange() == ItemEvent.SELECTED) {
                                                String rec = _recentUsers
                                                        .get(cmbServer
                                                                .getSelectedItem());
                                                if (rec != null) {
                                                    txtUsername.setText(rec);
                                                }
                                                return;
                                            }
                                        }
                                    });
                        }
                        // Only the layout object is created here; its horizontal and vertical
                        // groups are assigned further down.
                        gl_pnlBasic = new GroupLayout(pnlBasic);
                        pnlBasic.setLayout(gl_pnlBasic);
                    }
                }
            }
            // Fixed 30-pixel strip at the bottom of the credentials panel for status text, with no
            // horizontal scroll bar, so long messages wrap.
            scrollPane = new JScrollPane();
            scrollPane.setPreferredSize(new Dimension(400, 30));
            scrollPane.setMinimumSize(new Dimension(400, 30));
            scrollPane.setMaximumSize(new Dimension(400, 30));
            scrollPane.setBorder(new EmptyBorder(0, 0, 0, 0));
            scrollPane
                    .setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            credentialsPanel.add(scrollPane, BorderLayout.SOUTH);
            txtMessage = new AATextPane();
            scrollPane.setViewportView(txtMessage);
            txtMessage.setOpaque(true);
            txtMessage.setEditable(false);
            txtMessage.setBackground(Color.WHITE);
            // Centres the text and copies the pane's own font family and size into the paragraph
            // attributes; message rebuilds these attributes on each call.
            txtMessage.setForeground(new Color(255, 0, 0));
            SimpleAttributeSet attributes = new SimpleAttributeSet();
            StyleConstants.setAlignment(attributes,
                    StyleConstants.ALIGN_CENTER);
            StyleConstants.setFontFamily(attributes, txtMessage.getFont()
                    .getFamily());
            StyleConstants
                    .setFontSize(attributes, txtMessage.getFont().getSize());
            txtMessage.setParagraphAttributes(attributes, true);
        }
        JPanel panel_2 = new JPanel();
        panel_2.setBorder(new EmptyBorder(2, 0, 2, 0));
        // Added first, so the font row is the top cell of the advanced panel's one-column grid.
        advancedPanel.add(panel_2);
        {

            panel_2.setLayout(new BorderLayout());
            lblfontLabel = new AALabel();
            lblfontLabel.setBorder(new EmptyBorder(0, 0, 0, 2));
            lblfontLabel.setHorizontalAlignment(SwingConstants.RIGHT);
            panel_2.add(lblfontLabel);
            lblfontLabel.setText("[lbl.font]");
            {
                cmbFont = new AAComboBox();
                cmbFont.setBorder(new EmptyBorder(0, 0, 0, 13));
                cmbFont.setPreferredSize(new Dimension(180, 0));
                panel_2.add(cmbFont, BorderLayout.EAST);
                cmbFont.setRenderer(new FontListRenderer());
                // Each change of selection applies the chosen font to the dialog's captions and to
                // the root frame through setCaptionFonts.
                cmbFont.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        Font font = (Font) cmbFont.getSelectedItem();
                        setCaptionFonts(font);
                    }
                });
                // Type-ahead for the font list: the typed character is lower-cased and the first
                // font whose locale-specific name starts with it is selected, for example typing
                // 'T' picks the first listed font named "Tahoma..." or any other name starting
                // with "t". Exceptions from an entry are swallowed and the scan moves on.
                cmbFont.addKeyListener(new KeyAdapter() {
                    @Override
                    public void keyTyped(KeyEvent e) {
                        String key = new String(e.getKeyChar() + "")
                                .toLowerCase();
                        ListModel mdl = cmbFont.getModel();
                        for (int i = 0; i <= mdl.getSize(); i++) {
                            Font f = (Font) mdl.getElementAt(i);
                            try {
                                String name = f.getFontName(Locale.getDefault())
                                        .toLowerCase();
                                if (name.startsWith(key)) {
                                    cmbFont.setSelectedItem(f);
                                    return;
                                }
                            } catch (Exception ee) {

                            }
                        }
                    }
                });

            }
        }
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());

        advancedPanel.add(panel);
        {
            // Its ticked state is set by fillCombos from the caller's flag or the stored
            // preference, and attemptLogin reads it back before each login.
            chkUseSSL = new AACheckBox();
            chkUseSSL.setPreferredSize(new Dimension(180, 0));
            panel.add(chkUseSSL, BorderLayout.EAST);
            chkUseSSL.setText("[lbl.usessl]");
        }

        JPanel panel_4 = new JPanel();
        panel_4.setBorder(new EmptyBorder(2, 0, 2, 0));
        advancedPanel.add(panel_4);
        {

            panel_4.setLayout(new BorderLayout());
            lblLocale = new AALabel();
            lblLocale.setBorder(new EmptyBorder(0, 0, 0, 2));
            lblLocale.setHorizontalAlignment(SwingConstants.RIGHT);
            panel_4.add(lblLocale);
            lblLocale.setText("[lbl.language]");
            {
                cmbLanguage = new AAComboBox();
                cmbLanguage.setBorder(new EmptyBorder(0, 0, 0, 13));
                cmbLanguage.setPreferredSize(new Dimension(180, 0));
                panel_4.add(cmbLanguage, BorderLayout.EAST);
                // Any language change goes through changeLanguage, which relocalizes the whole
                // dialog.
                cmbLanguage.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        changeLanguage();
                    }
                });
                cmbLanguage.setFont(Font.getFont("Arial"));
                // The current default locale is added first and selected, so it is the initial
                // choice.
                cmbLanguage
                        .addItem(new LocaleWrapper(Locale.getDefault()));
                cmbLanguage.setSelectedIndex(0);
                // Adds each supported locale whose language differs from the default; with a
                // Japanese default, the list ends up as Japanese then English.
                for (Locale locale : SUPPORTED_LOCALES) {
                    if (!locale.getLanguage().equals(
                            Locale.getDefault().getLanguage())) {
                        cmbLanguage.addItem(new LocaleWrapper(locale));
                    }
                }

            }
        }
        // The content pane stacks the credentials panel, the advanced panel and the button row.
        GroupLayout gl_contentPane = new GroupLayout(
                (JComponent) getContentPane());
        GroupLayout gl_buttonPanel = new GroupLayout(buttonPanel);
        buttonPanel.setLayout(gl_buttonPanel);
        getContentPane().setLayout(gl_contentPane);

        // Fonts must be listed before fillCombos, which selects the stored font in this combo;
        // fillCombos may also start a login, so it runs only after every widget exists.
        fillFontCombo();
        fillCombos();

        gl_contentPane.setHorizontalGroup(gl_contentPane
                .createParallelGroup(GroupLayout.LEADING)
                .add(credentialsPanel, GroupLayout.DEFAULT_SIZE, 492,
                        Short.MAX_VALUE)
                .add(gl_contentPane.createSequentialGroup()
                        .addContainerGap()
                        .add(buttonPanel, GroupLayout.DEFAULT_SIZE, 470,
                                Short.MAX_VALUE)
                        .add(12, 12, 12))
                .add(advancedPanel, GroupLayout.DEFAULT_SIZE, 492,
                        Short.MAX_VALUE));
        // Vertical order is credentials, advanced panel at 97 pixels, then the button row at 41
        // pixels, with a stretchable gap below.
        gl_contentPane.setVerticalGroup(gl_contentPane
                .createParallelGroup(GroupLayout.LEADING)
                .add(gl_contentPane.createSequentialGroup()
                        .add(credentialsPanel, GroupLayout.PREFERRED_SIZE,
                                GroupLayout.DEFAULT_SIZE,
                                GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(advancedPanel, GroupLayout.PREFERRED_SIZE, 97,
                                GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(buttonPanel, GroupLayout.PREFERRED_SIZE, 41,
                                GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE,
                                Short.MAX_VALUE)));

        // Two columns: right-aligned labels in a trailing group and the input fields in a leading
        // group, each stretching to the panel width.
        gl_pnlBasic.setHorizontalGroup(gl_pnlBasic
                .createParallelGroup(GroupLayout.LEADING)
                .add(gl_pnlBasic.createSequentialGroup()
                        .addContainerGap()
                        .add(gl_pnlBasic.createParallelGroup(GroupLayout.TRAILING)
                                .add(xmppServerLabel, GroupLayout.DEFAULT_SIZE,
                                        69, Short.MAX_VALUE)
                                .add(lblPassword, GroupLayout.DEFAULT_SIZE, 69,
                                        Short.MAX_VALUE)
                                .add(lblUsername, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.DEFAULT_SIZE,
                                        Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(gl_pnlBasic.createParallelGroup(GroupLayout.LEADING)
                                .add(cmbServer, 0, 0, Short.MAX_VALUE)
                                .add(txtPassword, GroupLayout.DEFAULT_SIZE, 164,
                                        Short.MAX_VALUE)
                                .add(GroupLayout.TRAILING, txtUsername,
                                        GroupLayout.DEFAULT_SIZE, 164,
                                        Short.MAX_VALUE))
                        .addContainerGap()));
        // Rows run user name, password, then the server row at the bottom; the gap before the
        // server row absorbs extra height and 22 pixels follow it.
        gl_pnlBasic.setVerticalGroup(gl_pnlBasic
                .createParallelGroup(GroupLayout.LEADING)
                .add(gl_pnlBasic.createSequentialGroup()
                        .addContainerGap()
                        .add(gl_pnlBasic.createParallelGroup(GroupLayout.BASELINE)
                                .add(lblUsername, GroupLayout.PREFERRED_SIZE, 27,
                                        GroupLayout.PREFERRED_SIZE)
                                .add(txtUsername, GroupLayout.PREFERRED_SIZE, 27,
                                        GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(gl_pnlBasic.createParallelGroup(GroupLayout.BASELINE)
                                .add(txtPassword, GroupLayout.PREFERRED_SIZE, 27,
                                        GroupLayout.PREFERRED_SIZE)
                                .add(lblPassword, GroupLayout.PREFERRED_SIZE, 27,
                                        GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED,
                                GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(gl_pnlBasic.createParallelGroup(GroupLayout.BASELINE)
                                .add(cmbServer, GroupLayout.PREFERRED_SIZE, 26,
                                        GroupLayout.PREFERRED_SIZE)
                                .add(xmppServerLabel, GroupLayout.PREFERRED_SIZE,
                                        26, GroupLayout.PREFERRED_SIZE))
                        .add(22, 22, 22)));

        // Options button on the left, a stretchable gap of at least 127 pixels, then OK and Cancel
        // on the right.
        gl_buttonPanel.setHorizontalGroup(gl_buttonPanel
                .createParallelGroup(GroupLayout.TRAILING)
                .add(gl_buttonPanel.createSequentialGroup()
                        .addContainerGap()
                        .add(optionsButton, GroupLayout.PREFERRED_SIZE, 123,
                                GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED, 127,
                                Short.MAX_VALUE)
                        .add(btnOK, GroupLayout.PREFERRED_SIZE, 103,
                                GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(btnCancel, GroupLayout.PREFERRED_SIZE,
                                GroupLayout.DEFAULT_SIZE,
                                GroupLayout.PREFERRED_SIZE)
                        .addContainerGap()));
        gl_buttonPanel.setVerticalGroup(gl_buttonPanel
                .createParallelGroup(GroupLayout.LEADING)
                .add(gl_buttonPanel.createSequentialGroup()
                        .addContainerGap()
                        .add(gl_buttonPanel.createParallelGroup(GroupLayout.BASELINE)
                                .add(btnCancel, GroupLayout.PREFERRED_SIZE, 23,
                                        GroupLayout.PREFERRED_SIZE)
                                .add(btnOK, GroupLayout.PREFERRED_SIZE, 23,
                                        GroupLayout.PREFERRED_SIZE)
                                .add(optionsButton, GroupLayout.PREFERRED_SIZE,
                                        GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE,
                                Short.MAX_VALUE)));
        // Forces the three buttons to share one height.
        gl_buttonPanel.linkSize(new Component[] { btnCancel, btnOK,
                optionsButton }, GroupLayout.VERTICAL);
    }

    /**
     * Same as message but in red, used for every failure that LoginThread reports.
     */
    private void errorMessage(String caption) {
        this.message(caption, Color.red);
    }

    /**
     * Messages are asked for from both the Swing event thread and LoginThread, and are always
     * shown on the event thread.
     */
    private void message(String caption) {
        this.message(caption, Color.black);
    }

    /**
     * Displays a message, in the specified colour, on the message bar at the
     * bottom of the login panel.
     * 
     * @param caption
     *            Caption to display.
     * @param fg
     *            Colour to display the caption in.
     */
    private void message(String caption, Color fg) {
        // Calls from LoginThread are re-posted to the event queue with the same text and colour
        // and return at once, so the message shows later, in posting order.
        if (!SwingUtilities.isEventDispatchThread()) {
            final String text = caption;
            SwingUtilities.invokeLater(() -> message(text, fg));
            return;
        }
        this.txtMessage.setForeground(Color.red);
        // A null caption shows as empty, and surrounding spaces are trimmed, so "  Connecting  "
        // shows as "Connecting".
        if (caption == null) {
            caption = "";
        }
        caption = caption.trim();
        txtMessage.setText(caption);
        // Attributes are rebuilt and applied with replace set to true, so the colour of an earlier
        // message does not carry over.
        SimpleAttributeSet attributes = new SimpleAttributeSet();
        StyleConstants.setAlignment(attributes, StyleConstants.ALIGN_CENTER);
        StyleConstants
                .setFontFamily(attributes, txtMessage.getFont().getFamily());
        StyleConstants.setFontSize(attributes, txtMessage.getFont().getSize());
        StyleConstants.setForeground(attributes, fg);
        txtMessage.setParagraphAttributes(attributes, true);
        txtMessage.invalidate();
    }

    /**
     * Applies one font to the dialog's labels, fields and buttons and to the root frame, and
     * clears the message text. Selecting the font in the font combo keeps that list in step when
     * the font comes from changeLanguage rather than from the combo.
     */
    private void setCaptionFonts(Font font) {
        lblUsername.setFont(font);
        lblPassword.setFont(font);
        txtMessage.setText("");
        txtMessage.setFont(font);
        lblLocale.setFont(font);
        btnCancel.setFont(font);
        btnOK.setFont(font);
        chkUseSSL.setFont(font);
        txtPassword.setFont(font);
        txtUsername.setFont(font);

        xmppServerLabel.setFont(font);
        cmbServer.setFont(font);
        optionsButton.setFont(font);
        lblfontLabel.setFont(font);
        cmbFont.setFont(font);
        cmbFont.setSelectedItem(font);
        Utils.getRootFrame().setFont(font);

    }

    /**
     * Switches the JVM default locale to the chosen language, reloads the resource bundle, turns
     * captions back into their keys and relocalizes them, then refills the font list and applies a
     * fixed font. If the advanced panel is open, the freshly relocalized options caption has its
     * '>' turned to '<' to match, and the title is rebuilt.
     */
    private void changeLanguage() {
        LocaleWrapper wrapper = (LocaleWrapper) cmbLanguage
                .getSelectedItem();
        if (wrapper != null) {
            // Dialog plain 12 for any language other than English, Tahoma plain 12 for "en";
            // choosing Japanese, for example, gives Dialog.
            Font newfont = new Font("Dialog", Font.PLAIN, 12);
            if (wrapper.getLocale().getLanguage().equals("en")) {
                newfont = new Font("Tahoma", Font.PLAIN, 12);

            }
            // Changes the default for the whole JVM; saveMRU later stores
            // Locale.getDefault().getLanguage(), so this is how the language choice is persisted.
            Locale.setDefault(wrapper.getLocale());
            Utils.ReloadResourceBundle();
            Utils.revertCaptions(this);
            Utils.localizeComponents(this);
            // Refilled after the locale change because font family names are reported for the
            // default locale, and before setCaptionFonts so its selection lands in the new list.
            fillFontCombo();
            setCaptionFonts(newfont);
            this.invalidate();
            String s = optionsButton.getText();
            if (advancedPanel.isVisible()) {
                optionsButton.setText(s.replace('>', '<'));
                pack();
            }
            setTitle(Utils.localizeCaption(
                    "[frm.login.title]",
                    Version.format("%M.%m.%r.%R (build %b)")));
        }
    }

    /**
     * The basic routine that takes a client's user-name, password and xmpp
     * server url (as taken from the 'login' dialog-box) and attempts to log in
     * to the specified server.
     * 
     * @return The session used to communicate with the Nexus server (if the
     *         login was successful).
     */
    public NexusSession doLogin() {
        // Enter anywhere in the dialog presses OK.
        this.getRootPane().setDefaultButton(this.btnOK);
        // Escape is bound on the root pane for any focused descendant and ends the JVM, like
        // Cancel.
        AbstractAction escapeAction = new AbstractAction() {
            private static final long serialVersionUID = 1L;

            public void actionPerformed(ActionEvent ev) {
                System.exit(0);
            }
        };
        this.getRootPane().getActionMap()
                .put("EscapeQuitsAction", escapeAction);
        this.getRootPane()
                .getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
                .put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                        "EscapeQuitsAction");

        // Replaces the bracketed caption keys with text from the current resource bundle.
        Utils.localizeComponents(this);

        // Position this dialog box roughly splat in the middle of the screen.
        Utils.centreWindow(this, true);

        // If the user has already got a username then make the password field
        // the focus...
        if (this.txtUsername.getText() != null
                && this.txtUsername.getText().length() > 0) {
            // If a user name was already filled in by fillCombos, focus goes straight to the
            // password.
            this.txtPassword.requestFocus();
        } else {
            this.txtUsername.requestFocus();
        }

        this.setVisible(true);
        // Returns whatever session LoginThread has stored by the time setVisible returns; it stays
        // null until a login succeeds.
        return _session;
    }

    /**
     * Loads the persisted list of URL's/Users.
     */
    private void fillCombos() {
        // Stored layout: under PREF_KEY, "mru" is a string of single-letter keys in most-recent
        // order, and the child nodes "recentURLs" and "recentUsers" map each letter to a server
        // and its user. For example "ba" means server b comes before server a.
        Preferences recentPrefs = Preferences.userRoot().node(PREF_KEY);
        Preferences urlsPrefs = recentPrefs.node("recentURLs");
        Preferences usersPrefs = recentPrefs.node("recentUsers");
        String lastused = recentPrefs.get("mru", "");
        _recentURLs = new ArrayList<String>();
        _recentUsers = new HashMap<String, String>();

        // Each letter is looked up in both child nodes; empty server values are skipped, and each
        // non-empty user is stored against the server read under the same letter.
        for (char c : lastused.toCharArray()) {
            String s = urlsPrefs.get(c + "", "");
            if (!s.equals("")) {
                _recentURLs.add(s);
            }
            String u = usersPrefs.get(c + "", "");
            if (!u.equals("")) {
                _recentUsers.put(s, u);
            }
        }

        /*
         * If no usessl flag set by the command line arguments then use prefs
         */
        if (!_cmdLineLoginArguments) {
            // With no stored value, SSL defaults to on.
            _useSSL = recentPrefs.getBoolean("usessl", true);
            _language = recentPrefs.get("language", null);
        }
        chkUseSSL.setSelected(_useSSL);
        if (_language != null) {
            // Selects the entry whose language equals the stored code; entries are unique by
            // language, so at most one matches.
            for (int i = 0; i < cmbLanguage.getItemCount(); i++) {
                if (((LocaleWrapper) cmbLanguage
                        .getItemAt(i)).getLocale().getLanguage().equals(_language)) {
                    cmbLanguage.setSelectedIndex(i);
                }
            }

        }

        // Index 0 is the most recently used server, matching the order saved by saveMRU.
        cmbServer.setModel(new DefaultComboBoxModel<Object>(_recentURLs
                .toArray()));

        // An explicit server is selected even when it is not among the recent entries, which the
        // editable combo allows.
        if (_url != null) { // explicit url passed, set to it.
            cmbServer.setSelectedItem(_url);
        } else if (_recentURLs.size() > 0) { // otherwise use most recent.
            cmbServer.setSelectedIndex(0);
        }

        if (_username != null) {
            txtUsername.setText(_username);
        } else {
            // The user remembered for the selected server; with no entry this is null and the
            // field is emptied.
            String user = _recentUsers.get(cmbServer.getSelectedItem());

            txtUsername.setText(user);
        }

        String defaultFontName;
        // The stored font name wins; without one, Tahoma is used for English and Dialog.plain for
        // any other language.
        if (Locale.getDefault().getLanguage().equals("en")) {
            defaultFontName = recentPrefs.get("defaultfont", "Tahoma");
        } else {
            defaultFontName = recentPrefs.get("defaultfont", "Dialog.plain");
        }
        _defaultfont = new Font(defaultFontName, Font.PLAIN, 12);
        // Selection only changes if the font list holds an equal Font, for example the
        // Dialog.plain entry that fillFontCombo always appends.
        if (_defaultfont != null) {
            cmbFont.setSelectedItem(_defaultfont);
        }

        // Fire off a default login if the password was supplied.
        if (_password != null) {
            txtPassword.setText(_password);
            // Starts a login during construction, before doLogin shows the dialog, using the
            // server and user chosen above.
            attemptLogin();
        }
    }

    /**
     * Clears the list first so repeated calls from changeLanguage do not duplicate entries. A
     * family is listed only if the font can display its own name, since canDisplayUpTo returns -1
     * when every character can be drawn; a family whose name uses glyphs it lacks is left out.
     * Dialog.plain is always appended at the end.
     */
    private void fillFontCombo() {
        String[] fonts = GraphicsEnvironment.getLocalGraphicsEnvironment()
                .getAvailableFontFamilyNames();
        cmbFont.removeAllItems();
        for (String f : fonts) {
            Font font = new Font(f, Font.PLAIN, 12);
            if (font.canDisplayUpTo(f) == -1)
                cmbFont.addItem(font);
        }
        cmbFont.addItem(new Font("Dialog.plain", Font.PLAIN, 12));
    }

    /**
     * Persist the MRU, useSSL flag.
     */
    private void saveMRU() {
        // Does nothing until fillCombos has created the list. Otherwise it removes the old "mru"
        // value and all 26 letter keys, then writes the servers in list order under 'a', 'b' and
        // so on, so a list of two servers becomes keys a and b with "mru" = "ab".
        if (_recentURLs != null) {
            char c = 'a';
            Preferences recentPrefs = Preferences.userRoot().node(PREF_KEY);
            Preferences urlsPrefs = recentPrefs.node("recentURLs");
            Preferences usersPrefs = recentPrefs.node("recentUsers");
            recentPrefs.remove("mru");
            for (char f : "abcdefghijklmnopqrstuvwxyz".toCharArray()) {
                urlsPrefs.remove(f + "");
                usersPrefs.remove(f + "");
            }
            StringBuilder mru = new StringBuilder();
            for (String s : _recentURLs) {
                urlsPrefs.put(c + "", s);
                String user = _recentUsers.get(s);
                // A server with no remembered user is written as an empty string, which fillCombos
                // skips when reading.
                usersPrefs.put(c + "", user != null ? user : "");
                mru.append(c);
                // Stops after 'z', so at most 26 servers are kept.
                if (c == 'z') {
                    break;
                }
                c++;
            }
            recentPrefs.put("mru", mru.toString());
            recentPrefs.putBoolean("usessl", chkUseSSL.isSelected());
            recentPrefs.put("language", Locale.getDefault().getLanguage());
            // Also stores the SSL flag, the JVM default language and the selected font's name,
            // which fillCombos reads back on the next start.
            recentPrefs.put("defaultfont", ((Font) cmbFont.getSelectedItem())
                    .getName());
        }
    }

    /**
     * Attempts to log into the Nexus Platform using the specified Credentials.
     */
    private void attemptLogin() {

        // Wait cursor stays until LoginThread's finally block clears it on the event thread.
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // The user name is trimmed but the password is kept exactly as typed.
        String username = txtUsername.getText().trim();
        String password = new String(txtPassword.getPassword());
        String server = (String) cmbServer.getSelectedItem();
        if (server != null) {
            server = server.trim();
        }
        // A blank server is not recorded, but the login still goes ahead and LoginThread falls
        // back to "localhost".
        if (server != null && !server.equals("")) {

            // Removes an existing copy before inserting at the front, so each server appears once:
            // [b, a] with a chosen becomes [a, b].
            if (_recentURLs.contains(server)) { // remove it
                _recentURLs.remove(_recentURLs.indexOf(server));
            }
            _recentURLs.add(0, server); // top of the list.
            _recentUsers.put(server, username); // store user for this server.
            saveMRU();

            // Rebuilds the combo in the new order; selecting index 0 fires the item listener,
            // which refills the user name with the value just stored.
            cmbServer.setModel(new DefaultComboBoxModel<Object>(_recentURLs
                    .toArray()));
            cmbServer.setSelectedIndex(0);
        }

        // Splits on the first '/': "host:5300/extra" gives _loginparms "extra" and server
        // "host:5300".
        if (server != null && server.contains("/")) {
            _loginparms = server.substring(server.indexOf("/") + 1);
            server = server.substring(0, server.indexOf("/"));
        }

        // attempt a login...
        _useSSL = chkUseSSL.isSelected();
        // A new thread is started for each attempt, carrying copies of the values read here; the
        // thread itself disables OK and restores it when done.
        LoginThread thread = new LoginThread(_parent, server, username, password,
                _useSSL);
        thread.start();
    }

    /**
     * Read by LoginThread while building the login attributes; null until a server containing '/'
     * has been used.
     */
    public String getLoginParms() {
        return _loginparms;
    }

    /**
     * Used when a login attempt is performed. This allows the form to remain
     * responsive to the user during the login process.
     * 
     */
    class LoginThread extends Thread {

        /**
         * Snapshot of the inputs taken when the attempt started, so later edits in the dialog do
         * not affect this attempt.
         */
        private String _username;
        private String _password;
        private String _url;
        private boolean _usessl;
        private JFrame _container;

        /**
         * Constructor
         * 
         * @param parent
         *            The frame the login is performed for.
         * @param url
         *            The url of the server to log into.
         * @param username
         *            The username to use when logging in.
         * @param password
         *            The password to use when logging in.
         * @param usessl
         *            If true the use SSL connection, if false use a
         *            non-secure.
         */
        public LoginThread(JFrame parent, String url, String username,
                String password, boolean usessl) {
            super();
            setName("LoginThread");
            _username = username;
            _password = password;
            _url = url;
            _usessl = usessl;
            _container = parent;
        }

        /**
         * Gets the session that originated from a successful login.
         * 
         * @return The session.
         */
        public NexusSession getSession() {
            // Returns the enclosing dialog's shared session field, not a copy held by the thread.
            return _session;
        }

        /**
         * Parses host and port, reports progress, builds the configuration and attributes, then
         * logs in; every outcome ends in the finally block, which re-enables OK and resets the
         * cursor.
         */
        public void run() {

            NXPConfiguration configuration;
            String server = _url;
            // An empty or missing server means "localhost".
            if (server == null || server.equals("")) {
                server = "localhost";
            }

            try {
                message("");
                // OK is disabled on the event thread for the length of the attempt.
                SwingUtilities.invokeLater(() -> btnOK.setEnabled(false));

                // Parse out the url into the host port.
                String host = server;
                // The default port is 5223 with SSL and 5222 without. "host:5300" gives host
                // "host" and port 5300, while a non-numeric port such as "host:abc" raises an
                // exception carrying the localized invalid-port message, which the general handler
                // below shows.
                int port = _usessl ? 5223 : 5222;
                if (server.contains(":")) {
                    String[] parts = server.split(":");
                    host = parts[0];
                    try {
                        port = Integer.parseInt(parts[1]);
                    } catch (Exception e) {
                        throw new Exception(Utils.localizeCaption(
                                "[lbl.invalidport]", parts[1]));
                    }
                }

                message(Utils.localizeCaption("[lbl.connecting]", server));

                configuration = new NXPConfiguration();
                // 1500 * 10 = 15000, set on the configuration class rather than on this instance,
                // so it applies to every configuration.
                NXPConfiguration.setDefaultTimeout(1500 * 10);
                configuration.setXMPPServer(host);
                // Uses the resource fixed for this run, so repeated logins from one console share
                // it.
                configuration.setResource(_resource);
                configuration.setPort(port);
                configuration.setUseSSL(_usessl);

                // Extra attributes sent with the login, describing the console's language, version
                // and host.
                Map xmppAttributes = new HashMap();
                // include some useful 'context-sensitive' info in XMPP to the
                // bus.
                LocaleWrapper wrapper = (LocaleWrapper) cmbLanguage
                        .getSelectedItem();
                Locale locale;
                // Falls back to the JVM default locale when no language entry is selected.
                if (wrapper == null) {
                    locale = Locale.getDefault();
                } else {
                    locale = wrapper.getLocale();
                }

                xmppAttributes.put("language", locale.getLanguage());
                // The country part may be empty: Locale.ENGLISH and Locale.JAPANESE both give "".
                xmppAttributes.put("locale", locale.getCountry());
                xmppAttributes.put("connection-args", getLoginParms());
                xmppAttributes.put("console-major", Version.getMajor());
                xmppAttributes.put("console-minor", Version.getMinor());
                xmppAttributes.put("console-revision", Version.getRevision());
                xmppAttributes.put("console-build", Version.getBuild());
                xmppAttributes.put("console-host-os", Utils.getHostOS());
                xmppAttributes.put("console-jvm-version",
                        Utils.getJavaVersion());
                xmppAttributes.put("console-jvm-vendor",
                        System.getProperty("java.vm.vendor"));
                xmppAttributes.put("console-host-name",
                        Utils.getLocalHostName());

                // Attempt a login...
                _session = PresentationBuilderFacade.login(_container,
                        _username, _password, xmppAttributes, configuration);

                // Success!
                message(Utils.localizeCaption("[lbl.connectionok]"));

                // Read before the hand-off so the lambda uses the font chosen at this moment.
                Font font = (Font) cmbFont.getSelectedItem();

                // The look and feel is switched only after a successful login, using the font
                // chosen in the dialog. It and the dialog are changed on the event thread.
                SwingUtilities.invokeAndWait(() -> {
                    try {
                        UIManager.setLookAndFeel(new QMetalLookAndFeel(QWindowsXpTheme
                                .createInstance(font.getFontName(), null)));
                    } catch (UnsupportedLookAndFeelException e) {
                        // If the look and feel is refused, the error is shown and the dialog stays
                        // visible, although the session has already been stored.
                        errorMessage(e.getMessage());
                        return;
                    }
                    // The dialog's parent is its owner frame; only an IMConsole owner gets its
                    // status bar refreshed for the new look and feel.
                    Container parent = getParent();
                    if (parent instanceof IMConsole) {
                        SwingUtilities
                                .updateComponentTreeUI(((IMConsole) parent)
                                        .getStatusBar());
                    }

                    setVisible(false);
                });
            }

            catch (TimeoutException e1) {
                // A timeout shows a localized message; the return still passes through the finally
                // block.
                errorMessage(Utils
                        .localizeCaption("[msg.request.timeout]"));
                return;
            }

            catch (SystemException e) {

                // An XMPP error from the underlying cause is reported together with the server
                // text and the XMPP error; any other system failure shows its own message.
                if (e.getCause() instanceof XMPPException) {
                    XMPPException ce = (XMPPException) e.getCause();
                    errorMessage(Utils.localizeCaption("[lbl.xmpperror]",
                            server, ce.getXMPPError()));
                } else {
                    errorMessage(e.getMessage());
                }
                e.printStackTrace();

            } catch (Exception ex) {
                // Any other failure, including the invalid-port case above, shows the exception's
                // message in red.
                errorMessage(ex.getMessage());
                ex.printStackTrace();
            } finally {
                // Runs on every outcome, re-enabling OK and restoring the default cursor on the
                // event thread.
                SwingUtilities.invokeLater(() -> {
                    btnOK.setEnabled(true);
                    setCursor(null);
                });
            }
        }
    }
}
