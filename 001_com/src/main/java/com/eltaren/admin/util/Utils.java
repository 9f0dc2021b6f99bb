/*
 * Provides static helpers for the Swing console. Most of them deal with localization: captions
 * written as "[key]" are looked up in the captions resource bundle. localizeComponents walks a
 * component tree, swaps such captions in, and records each replaced caption so that revertCaptions
 * can restore it. Other helpers place windows relative to the main console frame from IMConsole
 * and load images with a fallback icon. displayWarning shows the data-dirty dialog unless
 * UserPreferences records an opt-out. There are also string utilities: a $-substitution and escape
 * expander, joins, Base64, markdown to HTML, and system or version reports.
 */
package com.eltaren.admin.util;

import com.petebevin.markdown.MarkdownProcessor;
import com.eltaren.admin.antialias.AAComboBox;
import com.eltaren.admin.exception.SystemFatalException;
import com.eltaren.admin.form.DataDirtyWarning;
import com.eltaren.admin.form.IMConsole;
import com.eltaren.presentation.SafeSwing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.MenuElement;

import org.jivesoftware.smack.util.StringUtils;

public class Utils
{
    private static ResourceBundle _resourceBundle;

    public static ResourceBundle getResourceBundle()
    {
        return _resourceBundle;
    }

    /**
     * Replaces the shared bundle, so captions localized after this call use the newly loaded
     * bundle.
     */
    public static synchronized void ReloadResourceBundle()
    {
        _resourceBundle = ResourceBundle.getBundle("com.eltaren.admin.resource.captions");
    }

    private static final String COM_ELTAREN_ADMIN_RESOURCE_IMAGES = "/com/eltaren/admin/resource/images/";
    public static final String EOL;
    /**
     * Maps each localized component to its pre-localization caption so revertCaptions can put it
     * back. Entries are added but never removed here.
     */
    private static Map<Component, CaptionDescriptor> ORIGINAL_CAPTIONS;

    /**
     * A failure to load the bundle here stops class initialization, so every later use of Utils
     * fails.
     */
    static
    {
        try
        {
            EOL = System.getProperty("line.separator");
            _resourceBundle = ResourceBundle.getBundle("com.eltaren.admin.resource.captions");
            ORIGINAL_CAPTIONS = new HashMap<Component, CaptionDescriptor>();
        }
        catch (Exception e)
        {
            throw new SystemFatalException(e);
        }
    }

    /**
     * Centres any kind of dialog inside the application window
     * @param dialog The dialog to centre
     * @param doPack set to true to pack the window first
     */
    public static void centreWindow(Dialog dialog, boolean doPack)
    {
        if (doPack)
        {
            dialog.pack();
        }
        centreWindow(dialog);
    }

    /**
     * Centres any kind of window 1/3rd of the way down the application window
     * @param window The window to centre
     */
    public static void centreWindow(Window window)
    {
        // The horizontal position is centred in the root frame. The vertical position puts one
        // third of the spare height above the window.
        JFrame w = getRootFrame();
        Dimension size = w.getSize();
        int x = w.getX() + (size.width - window.getWidth()) / 2;
        int y = w.getY();
        // Example: with the frame at y=100 and height 900 and a window of height 300, y = 100 +
        // 600/3 = 300.
        y += (size.height - window.getHeight()) / 3;
        // A window taller than the frame gives a negative offset. The top is then clamped to the
        // frame's top edge instead of rising above it.
        if (y < w.getY())
        {
            y = w.getY();
        }
        window.setLocation(x, y);
    }

    /**
     * Resolves path under the images resource folder. If the resource is missing or the ImageIcon
     * constructor throws, the document_error.png icon is returned instead, and null is returned
     * only when that fallback also throws.
     */
    public static ImageIcon xxx_createImageIcon(String path, String description)
    {
        String fullPath = COM_ELTAREN_ADMIN_RESOURCE_IMAGES + path;
        try
        {
            URL url = Utils.class.getResource(fullPath);
            if (url != null)
            {
                return new ImageIcon(url, description);
            }
            else
            {
                return new ImageIcon(
                        Utils.class.getResource(COM_ELTAREN_ADMIN_RESOURCE_IMAGES + "document_error.png"),
                        description);
            }
        }
        catch (Exception e)
        {
            try
            {
                return new ImageIcon(Utils.class.getResource(COM_ELTAREN_ADMIN_RESOURCE_IMAGES
                        + "document_error.png"), description);
            }
            catch (Exception e2)
            {
            }
        }
        return null;
    }

    /**
     * Unlike xxx_createImageIcon, this switches to the fallback image only when an exception is
     * thrown, because the looked-up URL is passed to getImage without a null check.
     */
    public static Image xxx_createImage(String path)
    {
        String fullPath = COM_ELTAREN_ADMIN_RESOURCE_IMAGES + path;
        try
        {
            URL url = Utils.class.getResource(fullPath);
            return Toolkit.getDefaultToolkit().getImage(url);
        }
        catch (Exception e)
        {
            try
            {
                return Toolkit
                        .getDefaultToolkit()
                        .getImage(
                                Utils.class
                                        .getResource(COM_ELTAREN_ADMIN_RESOURCE_IMAGES + "document_error.png"));
            }
            catch (Exception e2)
            {
            }
        }
        return null;
    }

    /**
     * Reads the current caption and writes the localized one through the supplied reflective
     * getter and setter. All exceptions are swallowed, so one component that fails to localize
     * does not stop the tree walk.
     */
    @SuppressWarnings("rawtypes")
    private static void localizeComponent(Component component, Method getCaption, Method setCaption, Object... args)
    {
        try
        {
            String originalCaption = (String) getCaption.invoke(component, (Object[]) null);
            String localizedCaption = localizeCaption(originalCaption, args);
            // A null result means the caption was not in "[key]" form, so the component is left
            // alone and not recorded. For the same reason, localizing a component a second time
            // does not overwrite its first recorded original, because the caption no longer has
            // brackets.
            if (localizedCaption != null)
            {
                CaptionDescriptor descriptor = new CaptionDescriptor(component, setCaption, originalCaption);
                ORIGINAL_CAPTIONS.put(component, descriptor);
                setCaption.invoke(component, localizedCaption);
            }
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * Localizes a component and then recurses into its children. Titles are used for Dialog and
     * Frame. Tab titles are handled for JTabbedPane. Any other component is handled through public
     * getText/setText methods when its class has both.
     */
    public static void localizeComponents(Component component, Object... args)
    {
        try
        {
            @SuppressWarnings("rawtypes")
            Class clz = component.getClass();
            Method get = null;
            Method set = null;
            if ((component instanceof Dialog) || (component instanceof Frame))
            {
                // These lookups are not wrapped in their own try block, so a failure here reaches
                // the outer catch and becomes a SystemFatalException.
                get = clz.getMethod("getTitle", (Class[]) null);
                set = clz.getMethod("setTitle", new Class[]
                    { java.lang.String.class });
            }
            else if (component instanceof JTabbedPane)
            {
                JTabbedPane tp = (JTabbedPane) component;
                // Tab titles are changed in place without a CaptionDescriptor, so revertCaptions
                // does not restore them.
                for (int i = 0; i < tp.getTabCount(); ++i)
                {
                    String orig = tp.getTitleAt(i);
                    String captionId = localizeCaption(orig, args);
                    if (captionId != null)
                    {
                        tp.setTitleAt(i, captionId);
                    }
                }
            }
            else
            {
                try
                {
                    get = clz.getMethod("getText", (Class[]) null);
                    set = clz.getMethod("setText", new Class[]
                        { java.lang.String.class });
                }
                catch (Exception e)
                {
                    // A component without a public getText/setText pair is skipped, and its
                    // children are still visited below.
                    get = null;
                    set = null;
                }
            }
            if ((get != null) && (set != null))
            {
                localizeComponent(component, get, set, args);
            }
            // Menu elements are checked before Container so that items are reached through
            // getSubElements. Each sub-element is cast to Component, and that cast throws for any
            // element that is not a Component.
            if (component instanceof MenuElement)
            {
                MenuElement[] elements = ((MenuElement) component).getSubElements();
                for (MenuElement me : elements)
                {
                    localizeComponents((Component) me, args);
                }
            }
            else if (component instanceof Container)
            {
                Component[] components = ((Container) component).getComponents();
                for (Component component2 : components)
                {
                    // Only children that are Containers are visited, so plain AWT components that
                    // are not Containers are never localized.
                    if (component2 instanceof Container)
                    {
                        localizeComponents((Container) component2, args);
                    }
                }
            }
        }
        catch (Exception ex)
        {
            throw new SystemFatalException(ex);
        }
    }

    public static void cursorWait(Component component)
    {
        component.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    public static void cursorDefault(Component component)
    {
        component.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public static void errorDialog(String message, String title)
    {
        JOptionPane.showMessageDialog(null, message, title, JOptionPane.WARNING_MESSAGE);
    }

    /**
     * Walks up the parent chain to the nearest JFrame. If there is none, including for a null
     * component, it falls back to the console's main frame.
     */
    public static JFrame getParentFrame(Component component)
    {
        Component c = component;
        while (c != null)
        {
            if (c instanceof JFrame)
            {
                return (JFrame) c;
            }
            c = c.getParent();
        }
        return IMConsole.getContainer();
    }

    public static JFrame getRootFrame()
    {
        return IMConsole.getContainer();
    }

    /**
     * A null argument restores every recorded caption. Otherwise only descriptors whose
     * getParentFrame() is the same object as the argument are restored. Restored entries stay in
     * the map.
     */
    public static void revertCaptions(Component parentFrame)
    {
        for (CaptionDescriptor descriptor : ORIGINAL_CAPTIONS.values())
        {
            if (parentFrame == null)
            {
                descriptor.restoreCaption();
            }
            else
            {
                if (parentFrame == descriptor.getParentFrame())
                {
                    descriptor.restoreCaption();
                }
            }
        }
    }

    public static String localizeCaption(String caption)
    {
        return localizeCaption(caption, (Object[]) null);
    }

    /**
     * Only captions wrapped in square brackets are localized. For example, "[lbl.version]" looks
     * up key lbl.version and fills its MessageFormat placeholders from args.
     */
    public static String localizeCaption(String captionId, Object... args)
    {
        if (captionId.startsWith("[") && captionId.endsWith("]"))
        {
            String key = captionId.substring(1, captionId.length() - 1);
            try
            {
                return MessageFormat.format(_resourceBundle.getString(key), args);
            }
            catch (Exception e)
            {
                // A missing key or a bad pattern returns the bracketed id unchanged, so the raw
                // key shows on screen instead of raising an error.
                System.err.println("Failed to get localized caption for " + captionId);
                return captionId;
            }
        }
        // Null tells callers the caption is literal text that should be left as it is.
        return null;
    }

    public static int displayWarning(JComponent component, String warning)
    {
        return displayWarning(component, warning, false);
    }

    /**
     * Returns DataDirtyWarning.DONT_SAVE without showing anything once the user has opted out.
     * The opt-out chosen in the dialog updates the in-memory preferences only.
     */
    public static int displayWarning(JComponent component, String warning, boolean allowCancel)
    {
        //If the user in a prior session asked to never show this again, just go ahead
        if (UserPreferences.getInstance().dontBotherWithDataDirtyWarning())
        {
            return DataDirtyWarning.DONT_SAVE;
        }

        //display the warning dialog - check what's pressed and act accordingly
        DataDirtyWarning dataDirtyWarning = new DataDirtyWarning(getParentFrame(component), true, allowCancel);
        Utils.centreWindow(dataDirtyWarning);
        dataDirtyWarning.setText(warning);
        dataDirtyWarning.setVisible(true);

        //Save the "don't bother me" action
        UserPreferences.getInstance().setDontBotherWithShowDataDirtyWarning(dataDirtyWarning.dontBotherMe());

        return dataDirtyWarning.getActionPerformed();
    }

    /**
     * Returns the index of the last item equal to value, or -1 when none match. An item that is
     * null throws a NullPointerException.
     */
    public static int getIndexfromCombo(String value, AAComboBox combo)
    {
        int index = -1;
        for (int i = 0; i < combo.getItemCount(); i++)
        {
            if (combo.getItemAt(i).equals(value))
            {
                index = i;
            }
        }
        return index;
    }

    /**
     * Writes each system property as key=value. It then writes JVM memory figures in bytes and the
     * processor count, and flushes the writer. The caller keeps ownership of the writer and must
     * close it.
     */
    public static void dumpSystemProperties(Writer writer) throws IOException
    {
        final Properties properties = System.getProperties();

        writer.write("System Properties" + EOL);
        writer.write("=================" + EOL);
        for (final Object object : properties.keySet())
        {
            final String value = properties.getProperty(object.toString());
            writer.write(object.toString());
            writer.write("=");
            writer.write(value);
            writer.write(EOL);
        }
        writer.write("Runtime Attributes" + EOL);
        writer.write("==================" + EOL);
        {
            Runtime runtime = Runtime.getRuntime();
            writer.write("Max Memory        : " + runtime.maxMemory() + EOL);
            writer.write("Free Memory       : " + runtime.freeMemory() + EOL);
            writer.write("Total Memory      : " + runtime.totalMemory() + EOL);
            writer.write("Avail. Processors : " + runtime.availableProcessors() + EOL);
        }

        writer.flush();
    }

    /**
     * Expands one string in a single pass. "$$" becomes "$". "$(name)" and "$name" are replaced
     * with the map value for name, where a bare name is a run of letters or digits. A name missing
     * from the map is written as the bare name without the "$". Backslash escapes \\ \n \r \t \"
     * \' \xHH and three-digit octal \OOO are also decoded. A "$" or "\" at the very end, or an
     * escape cut short, throws StringIndexOutOfBoundsException from charAt.
     */
    public static String substitute(String v, Map<String, Object> map)
    {
        StringBuffer r = new StringBuffer();
        int ESC_CHAR = '\\';
        int SUBST_CHAR = '$';
        char c;
        int len = v.length();

        for (int i = 0; i < len; i++)
        {
            c = v.charAt(i);
            if (c == SUBST_CHAR)
            {
                c = v.charAt(++i); // get next character.

                if (c == SUBST_CHAR)
                {
                    r.append((char) SUBST_CHAR);
                }
                else
                {
                    String delimeter = "";

                    if (c == '(')
                    {
                        // Read all the characters till the parenthesis is closed.
                        c = v.charAt(++i);
                        // After this loop, i sits on the closing parenthesis, and the outer i++
                        // skips it. An unclosed "$(" consumes the rest of the string as the name.
                        while (i < len && c != ')')
                        {
                            delimeter += c;
                            if (++i < len)
                            {
                                c = v.charAt(i);
                            }
                        }
                    }
                    else
                    {

                        // Read all the characters till the delimeter is found.
                        while (i < len && Character.isLetterOrDigit(c))
                        {
                            delimeter += c;
                            if (++i < len)
                            {
                                c = v.charAt(i);
                            }
                        }
                        // The character that ended the name has not been used yet, so i steps back
                        // and the outer loop reads it next. For example, "$ab." with ab mapped to
                        // 5 gives "5.".
                        --i; // put back last character.
                    }

                    // Example: "$(user id)" allows characters that a bare name cannot contain,
                    // such as the space, and looks up the key "user id".
                    if (map.containsKey(delimeter))
                    {
                        Object obj = map.get(delimeter);
                        r.append(obj);
                    }
                    else
                    {
                        r.append(delimeter);
                    }
                }
            }
            else if (c == ESC_CHAR)
            {
                c = v.charAt(++i);

                switch (c)
                {
                case '\\':
                    r.append('\\');
                    break;
                case 'n':
                    r.append('\n');
                    break;
                case 'r':
                    r.append('\r');
                    break;
                case 't':
                    r.append('\t');
                    break;
                case '"':
                    r.append('"');
                    break;
                case '\'':
                    r.append('\'');
                    break;
                // Exactly two hex digits are required. For example, "\x41" gives (4 << 4) + 1 =
                // 65, which is 'A'.
                case 'x':
                    // \xHH - Represent the character have the hex value HH
                    int H1, H2;
                    c = v.charAt(++i);
                    H1 = c;
                    c = v.charAt(++i);
                    H2 = c;
                    if (H1 >= '0' && H1 <= '9')
                    {
                        H1 = H1 - '0';
                    }
                    else if (H1 >= 'A' && H1 <= 'F')
                    {
                        H1 = H1 - 'A' + 10;
                    }
                    else if (H1 >= 'a' && H1 <= 'f')
                    {
                        H1 = H1 - 'a' + 10;
                    }
                    else
                    {
                        throw new RuntimeException("Syntax error in format string!");
                    }

                    if (H2 >= '0' && H2 <= '9')
                    {
                        H2 = H2 - '0';
                    }
                    else if (H2 >= 'A' && H2 <= 'F')
                    {
                        H2 = H2 - 'A' + 10;
                    }
                    else if (H2 >= 'a' && H2 <= 'f')
                    {
                        H2 = H2 - 'a' + 10;
                    }
                    else
                    {
                        throw new RuntimeException("Syntax error in format string!");
                    }

                    r.append((char) ((H1 << 4) + H2));
                    break;
                default:
                    // Exactly three octal digits are read. For example, "\101" gives (1 << 6) + (0
                    // << 3) + 1 = 65, which is 'A'. A digit 8 or 9 throws the syntax error.
                    if (Character.isDigit(c))
                    {
                        int O1, O2, O3;

                        O1 = c;
                        if (O1 < '0' || O1 > '7')
                        {
                            throw new RuntimeException("Syntax error in format string!");
                        }

                        c = v.charAt(++i);
                        O2 = c;
                        if (O2 < '0' || O2 > '7')
                        {
                            throw new RuntimeException("Syntax error in format string!");
                        }

                        c = v.charAt(++i);
                        O3 = c;
                        if (c < '0' || O3 > '7')
                        {
                            throw new RuntimeException("Syntax error in format string!");
                        }
                        // \OOO - the first digit is the most significant
                        r.append((char) ((((O1 - '0') << 6) + ((O2 - '0') << 3) + (O3 - '0'))));
                    }
                    else
                    {
                        throw new RuntimeException("Unrecognized escape character following \\ - '" + c + "'");
                    }
                }
            }
            else
            {
                r.append(c);
            }
        }
        return r.toString();
    }

    public static void cursorFinger(JComponent component)
    {
        component.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    /**
     * Delegates to Smack's StringUtils. encChunking controls whether the encoder breaks the output
     * into lines.
     */
    public static String encodeBase64(byte[] base64, boolean encChunking)
    {
        return StringUtils.encodeBase64(base64, encChunking);
    }

    public static String encodeBase64(byte[] base64)
    {
        return encodeBase64(base64, true);
    }

    /**
     * The decoded bytes become text in the platform's default charset, so non-ASCII content
     * depends on the host.
     */
    public static String decodeBase64(String base64)
    {
        return new String(StringUtils.decodeBase64(base64));
    }

    /**
     * Opens the file with its associated application through rundll32, which only happens on
     * Windows. On any other OS, and for any exec failure, the exception goes to SafeSwing's
     * handler instead of the caller.
     */
    public static void launchFile(String filename)
    {
        try
        {
            String os = System.getProperty("os.name");
            if (os.matches(".*[Ww]indows.*"))
            {
                Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler \"" + filename + "\"");
            }
            else
            {
                throw new RuntimeException("Not supported on this platform - " + os);
            }
        }
        catch (Exception e)
        {
            new SafeSwing().handleException(e);
        }
    }

    /**
     * Null elements are skipped, and the delimiter goes only between the elements that remain. For
     * example, ["a", null, "b"] joined with "," gives "a,b". A null list gives an empty result.
     */
    public static String join(List<? extends Object> strings, String delimeter)
    {
        if ((null == strings))
        {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (int i = 0; i < strings.size(); i++)
        {
            Object either = strings.get(i);
            if (null == either)
            {
                continue;
            }
            if (!first)
            {
                sb.append(delimeter);
            }
            first = false;
            sb.append(either.toString());
        }
        return sb.toString();
    }

    public static Map<String, String> buildVersionMap()
    {
        Map<String, String> map = new HashMap<String, String>();
        map.put("Major", Version.getMajor());
        map.put("Minor", Version.getMinor());
        map.put("Revision", Version.getRevision());
        map.put("Build", Version.getBuild());
        // The "Version" entry is the localized lbl.version pattern filled with major, minor,
        // revision and build as arguments 0 to 3.
        map.put(
                "Version",
                localizeCaption("[lbl.version]", Version.getMajor(), Version.getMinor(), Version.getRevision(),
                        Version.getBuild()));
        return map;
    }

    private static MarkdownProcessor MARKDOWN_PROCESSOR = new MarkdownProcessor();

    /**
     * Wrapping in html tags makes Swing components render the converted markdown as HTML. A null
     * input is returned as is.
     */
    public static String markdown(String input)
    {
        if (null != input && null != Utils.MARKDOWN_PROCESSOR)
        {
            return "<html>" + Utils.MARKDOWN_PROCESSOR.markdown(input) + "</html>";
        }
        return input;
    }

    public static String getHostOS()
    {
        return String.format("%s (%s) %s",
                System.getProperty("os.name"),
                System.getProperty("os.arch"),
                System.getProperty("os.version"));
    }

    /**
     * Returns "(unknown)" when the local host name cannot be resolved.
     */
    public static String getLocalHostName()
    {
        try
        {
            return java.net.InetAddress.getLocalHost().getHostName();
        }
        catch (UnknownHostException e)
        {
            return "(unknown)";
        }
    }

    public static String getJavaVersion()
    {
        return String.format("%s (%s)",
                System.getProperty("java.version"),
                System.getProperty("java.vm.version"));
    }

    /**
     * Prefixes the current thread's name and writes to standard error. The format follows
     * String.format rules, so its placeholders must match args.
     */
    public static void println(String format, Object... args)
    {
        System.err.println(String.format("[%s] %s", Thread.currentThread().getName(), String.format(format, args)));
    }

    /**
     * Same skipping rules as the List overload, but returns the String typed as Object. A null
     * array throws a NullPointerException instead of giving an empty result.
     */
    public static Object join(Object[] strings, String delimeter)
    {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (int i = 0; i < strings.length; i++)
        {
            Object either = strings[i];
            if (null == either)
            {
                continue;
            }
            if (!first)
            {
                sb.append(delimeter);
            }
            first = false;
            sb.append(either.toString());
        }
        return sb.toString();
    }

    public static boolean isEmpty(String typed)
    {
        return null == typed || 0 == typed.length();
    }
}
