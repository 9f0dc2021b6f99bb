/*
 * Checks what a bean builder reads through java.beans for each bean in BEANS. Every property the
 * bean's own BeanInfo declares must come back from Introspector with the same editor class, short
 * description and hidden flag, each declared editor must be creatable, and all four icons must
 * load. The check helper tests the enum editors' tag lists and the round trip between tag text and
 * integer value, and each bean's getAbout must equal AboutPropertyEditor's text.
 */
package teltetix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

/**
 * What a GUI builder reads about the beans: the BeanInfo descriptors through the Introspector, the
 * icons, the enum editors and the About editors.
 */
public class BeanInfoTest {

  /** Every bean that has a BeanInfo in the build. */
  private static final String[] BEANS = {
    "Atom", "Caldav", "Filemailer", "Ftp", "Htmlmailer", "Http", "Imap", "Ipdaemon", "Ipinfo", "Json", "Ldap", "Nntp", "Oauth", "Odata",
    "Pop", "Rest", "Rshell", "Rss", "Smpp", "Smtp", "Snpp", "Soap", "Syslog", "Telnet", "Tftp", "Webdav", "Webform", "Websocket",
    "Webupload", "Whois", "Xml", "Xmpp" };

  @Test
  public void introspectorGivesEachBeanInfosDescriptorsAndIcons() throws Exception {
    for (String name : BEANS) {
      Class<?> bean = Class.forName("teltetix." + name);
      // The BeanInfo is also built directly, so its own descriptors are the expected side and the
      // Introspector's are the actual side.
      BeanInfo own = (BeanInfo) Class.forName("teltetix." + name + "BeanInfo").getDeclaredConstructor().newInstance();
      // null means an accessor the BeanInfo names is missing on the bean
      PropertyDescriptor[] expected = own.getPropertyDescriptors();
      assertNotNull(name, expected);
      Map<String, PropertyDescriptor> found = new HashMap<>();
      // Indexed by property name, so each expected descriptor can be looked up regardless of
      // order.
      for (PropertyDescriptor pd : Introspector.getBeanInfo(bean).getPropertyDescriptors()) {
        found.put(pd.getName(), pd);
      }
      // A bean instance is passed to createPropertyEditor, which can use an editor constructor
      // that takes the bean.
      Object instance = bean.getDeclaredConstructor().newInstance();
      for (PropertyDescriptor pd : expected) {
        String where = name + "." + pd.getName();
        PropertyDescriptor got = found.get(pd.getName());
        assertNotNull(where, got);
        assertEquals(where, pd.getPropertyEditorClass(), got.getPropertyEditorClass());
        assertEquals(where, pd.getShortDescription(), got.getShortDescription());
        assertEquals(where, pd.isHidden(), got.isHidden());
        if (got.getPropertyEditorClass() != null) {
          assertNotNull(where, got.createPropertyEditor(instance));
        }
      }
      // the project holds a placeholder GIF at every path the BeanInfos name
      for (int kind = BeanInfo.ICON_COLOR_16x16; kind <= BeanInfo.ICON_MONO_32x32; kind++) {
        // Kinds run from ICON_COLOR_16x16 (1) to ICON_MONO_32x32 (4), which covers color and mono
        // at both sizes.
        assertNotNull(name + " icon " + kind, own.getIcon(kind));
      }
    }
  }

  @Test
  public void enumEditorsMapTagsToValues() {
    // sslExplicit is at index 2 of the tag list and is expected to map to the value 2.
    check(new FtpSSLStartModePropertyEditor(), new String[] { "sslAutomatic", "sslImplicit", "sslExplicit", "sslNone" }, "sslExplicit", 2);
    check(new HttpAuthSchemePropertyEditor(),
        new String[] { "authBasic", "authDigest", "authProprietary", "authNone", "authNtlm", "authNegotiate" }, "authNtlm", Proxy.authNtlm);
    // The SMTP and IMAP editors must offer the same tags, and amXOAUTH2 maps to 7.
    check(new SmtpAuthMechanismPropertyEditor(), new ImapAuthMechanismPropertyEditor().getTags(), "amXOAUTH2", 7);
  }

  private static void check(PropertyEditor editor, String[] tags, String tag, int value) {
    assertArrayEquals(tags, editor.getTags());
    editor.setAsText(tag);
    assertEquals(Integer.valueOf(value), editor.getValue());
    assertEquals(tag, editor.getAsText());
    editor.setValue(Integer.valueOf(99));
    // A value with no tag, such as 99, gives empty text rather than an exception.
    assertEquals("", editor.getAsText());
    try {
      // Unknown text must raise IllegalArgumentException, as the PropertyEditor contract for
      // setAsText requires.
      editor.setAsText("none of them");
      fail("unknown tag taken");
    }
    catch (IllegalArgumentException e) {
    }
  }

  @Test
  public void aboutEditorsShowTheProductText() throws Exception {
    assertEquals("TelteTix 2020 [Build 7350]", new FtpAboutPropertyEditor().getAsText());
    assertEquals("TelteTix 2020 [Build 7350]", new AtomAboutPropertyEditor().getAsText());
    // the stand-in beans repeat the text, as they cannot reach AboutPropertyEditor
    for (String name : BEANS) {
      Object bean = Class.forName("teltetix." + name).getDeclaredConstructor().newInstance();
      // getAbout is reached by reflection because the bean is only known as Object here.
      assertEquals(name, AboutPropertyEditor.getAboutText(), bean.getClass().getMethod("getAbout").invoke(bean));
    }
  }
}
