/*
 * Decides whether the product may run, either from a runtime key string the caller passes in or
 * from a registry-style license file. That file is looked for next to the installer's jar or class
 * directory, then in the user's home, then as a class-path resource. checkRuntimeKey verifies the
 * runtime key first and otherwise falls back to checkMachineKey, which goes through
 * checkLicenseInstance and readLicenseEntry to parse the file and check the key's signature for
 * this node, its version, build limit and expiry. Every nonzero result becomes a RuntimeException
 * whose message carries a code letter and the node id. The found file path is cached in a static
 * field, and getLicenseInfo reuses the same checks to build a readable summary.
 */
package ObleZa;

import teltetix.ArticleInfo;
import teltetix.ArticleInfoList;
import teltetix.AtomChannel;
import teltetix.AtomChannelList;
import teltetix.CertExtension;
import teltetix.CertExtensionList;
import teltetix.Certificate;
import teltetix.Connection;
import teltetix.ConnectionMap;
import teltetix.DefaultIpdaemonEventListener;
import teltetix.DefaultIpinfoEventListener;
import teltetix.DefaultRexecEventListener;
import teltetix.DefaultSnppEventListener;
import teltetix.DefaultSyslogEventListener;
import teltetix.DefaultTftpEventListener;
import teltetix.DefaultUdpportEventListener;
import teltetix.DefaultWhoisEventListener;
import teltetix.Firewall;
import teltetix.FirewallList;
import teltetix.FormVar;
import teltetix.FormVarList;
import teltetix.GroupInfo;
import teltetix.GroupInfoList;
import teltetix.HTMLImage;
import teltetix.HTMLImageList;
import teltetix.HTTPCookie;
import teltetix.HTTPCookieList;
import teltetix.Header;
import teltetix.HeaderList;
import teltetix.TelteTixV20LicenseInstaller;
import teltetix.JSONElement;
import teltetix.JSONElementList;
import teltetix.LDAPAttribute;
import teltetix.LDAPAttributeList;
import teltetix.LDAPReference;
import teltetix.LDAPReferenceList;
import teltetix.MIMEPart;
import teltetix.OAuthParam;
import teltetix.OAuthParamList;
import teltetix.ODataEntryLink;
import teltetix.ODataEntryLinkList;
import teltetix.ODataEntryProperty;
import teltetix.ODataEntryPropertyList;
import teltetix.ODataSchemaAssociation;
import teltetix.Proxy;
import teltetix.ProxyList;
import teltetix.RSSChannel;
import teltetix.RSSChannelList;
import teltetix.SMPPRecipient;
import teltetix.SMPPRecipientList;
import teltetix.SOAPParam;
import teltetix.SOAPParamList;
import teltetix.XMLAttribute;
import teltetix.XMLAttributeList;
import teltetix.XMLDeclaration;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;

public class RuntimeLicense extends LicenseBase {

  // seed values are placeholders
  static void fillSeedBytes(byte[] s, int pos) {
    // Writes the first 16 bytes of s, so a shorter array throws ArrayIndexOutOfBoundsException.
    // When pos is nonzero, the bytes are then passed through scrambleSeed with two fixed
    // arguments. Any bytes past index 15 are left as they were.
    int i=0;
    s[i++] = (byte)0x00;
    s[i++] = (byte)0x00;
    s[i++] = (byte)0x00;
    s[i++] = (byte)0x00;
    s[i++] = (byte)0x00;
    s[i++] = (byte)0x00;
    s[i++] = (byte)0x00;
    s[i++] = (byte)0x00;
    s[i++] = (byte)0x00;
    s[i++] = (byte)0x00;
    s[i++] = (byte)0x00;
    s[i++] = (byte)0x00;
    s[i++] = (byte)0x00;
    s[i++] = (byte)0x00;
    s[i++] = (byte)0x00;
    s[i++] = (byte)0x00;
    if (pos != 0) {
      scrambleSeed(s, (byte)74, (byte)86);
    }
  }

  /**
   * Both values are passed to the version and build checks for runtime keys and machine keys, and
   * PROD_VER_INT is also printed as the current build in the build-limit messages.
   */
  public static final char PROD_VER_MAJ = 'F';
  public static final int PROD_VER_INT = 7350;

  private ArticleInfo articleInfo = null;
  private ArticleInfoList articleInfoList = null;
  private AtomChannel atomChannel = null;
  private AtomChannelList atomChannelList = null;
  private CertExtension certExtension = null;
  private CertExtensionList certExtensionList = null;
  private Certificate certificate = null;
  private Connection connection = null;
  private ConnectionMap connectionMap = null;
  private Firewall firewall = null;
  private FirewallList firewallList = null;
  private FormVar formVar = null;
  private FormVarList formVarList = null;
  private GroupInfo groupInfo = null;
  private GroupInfoList groupInfoList = null;
  private Header header = null;
  private HeaderList headerList = null;
  private HTMLImage htmlImage = null;
  private HTMLImageList htmlImageList = null;
  private HTTPCookie httpCookie = null;
  private HTTPCookieList httpCookieList = null;
  private JSONElement jsonElement = null;
  private JSONElementList jsonElementList = null;
  private LDAPAttribute ldapAttribute = null;
  private LDAPAttributeList ldapAttributeList = null;
  private LDAPReference ldapReference = null;
  private LDAPReferenceList ldapReferenceList = null;
  private MIMEPart mimePart = null;
  private OAuthParam oauthParam = null;
  private OAuthParamList oauthParamList = null;
  private ODataEntryLink odataEntryLink = null;
  private ODataEntryLinkList odataEntryLinkList = null;
  private ODataEntryProperty odataEntryProperty = null;
  private ODataEntryPropertyList odataEntryPropertyList = null;
  private ODataSchemaAssociation odataSchemaAssociation = null;
  private Proxy proxy = null;
  private ProxyList proxyList = null;
  private RSSChannel rssChannel = null;
  private RSSChannelList rssChannelList = null;
  private SMPPRecipient smppRecipient = null;
  private SMPPRecipientList smppRecipientList = null;
  private SOAPParam soapParam = null;
  private SOAPParamList soapParamList = null;
  private XMLAttribute xmlAttribute = null;
  private XMLAttributeList xmlAttributeList = null;
  private XMLDeclaration xmlDeclaration = null;
  private DefaultIpdaemonEventListener ipdaemonListener = null;
  private DefaultIpinfoEventListener ipinfoListener = null;
  private DefaultRexecEventListener rexecListener = null;
  private DefaultSnppEventListener snppListener = null;
  private DefaultSyslogEventListener syslogListener = null;
  private DefaultTftpEventListener tftpListener = null;
  private DefaultUdpportEventListener udpportListener = null;
  private DefaultWhoisEventListener whoisListener = null;

  /**
   * Always scrambles (pos 1); checkMachineKey uses this to build the 16-byte seed for verifying
   * the signature in the license file.
   */
  static void fillSeedBytes(byte[] s) {
    fillSeedBytes(s, 1);
  }

  // seed values are placeholders
  static void fillAltSeedBytes(byte[] s, int pos) {
    // Same fill-then-scramble steps as fillSeedBytes, but this seed is the one used to verify
    // runtime keys and to generate them in checkMachineKey.
    int i=0;
    s[i++] = (byte)0x00;
    s[i++] = (byte)0x00;
    s[i++] = (byte)0x00;
    s[i++] = (byte)0x00;
    s[i++] = (byte)0x00;
    s[i++] = (byte)0x00;
    s[i++] = (byte)0x00;
    s[i++] = (byte)0x00;
    s[i++] = (byte)0x00;
    s[i++] = (byte)0x00;
    s[i++] = (byte)0x00;
    s[i++] = (byte)0x00;
    s[i++] = (byte)0x00;
    s[i++] = (byte)0x00;
    s[i++] = (byte)0x00;
    s[i++] = (byte)0x00;
    if (pos != 0) {
      scrambleSeed(s, (byte)74, (byte)86);
    }
  }

  static void fillAltSeedBytes(byte[] s) {
    fillAltSeedBytes(s,1);
  }

  public static void checkRuntimeKey(int key, Class myClass, String rtKey) {
    // Appends a NUL so the byte-level routines see a terminated string; a null key stays null,
    // which verifyRuntimeKey reports as 18.
    checkRuntimeKey(key, myClass, rtKey != null ? getBytes(rtKey + '\0') : null);
  }

  public static void checkRuntimeKey(int key, Class myClass, byte[] rtKey) {
    // Any nonzero result, including 18 for a missing key, triggers the license-file check.
    // Whatever checkMachineKey throws is rewrapped, so callers only ever see a RuntimeException
    // carrying the same message.
    if (verifyRuntimeKey(key, myClass, rtKey) != 0) {
      try {
        checkMachineKey(key, myClass, new int[1]);
      }
      catch (Exception e) {
        throw new RuntimeException(e.getMessage());
      }
    }

  }



  static int verifyRuntimeKey(int key, Class myClass, String rtKey) {
 return verifyRuntimeKey(key, myClass, rtKey != null ? getBytes(rtKey + '\0') : null);
  }

  /**
   * Three checks run in order (signature against the alternate seed and key, then version letter,
   * then build number), each only when the previous one returned 0; the first nonzero result is
   * returned.
   */
  static int verifyRuntimeKey(int key, Class myClass, byte[] rtKey) {
    // 18 marks "no runtime key given", as distinct from a key that failed verification.
    if (rtKey == null) {
      return 18;
    }

    // One byte longer than the 16 that fillAltSeedBytes writes, so the last byte stays zero.
    byte[] seed = new byte[17];

    fillAltSeedBytes(seed);
    int r = LIC_VERIFY_RTKEY(rtKey, seed, key);

    if (r == 0) {
      r = LIC_CHECK_RTKEY_VERSION(rtKey, PROD_VER_MAJ);
    }

    if (r == 0) {
      r = LIC_CHECK_RTKEY_BLDDATE(rtKey, PROD_VER_INT);
      // A build-limit failure is thrown rather than returned, so checkRuntimeKey never falls back
      // to the license file in this case. The code letter is 'A' plus the result, for example r =
      // 14 gives 'O'.
      if (r != 0) {
        int i = LIC_DATE_TO_BUILD_NUM(rtKey);
        char c = (char)('A'+r);
        String nodeId = LIC_GETNODEID();
        String errorMsg = "TelteTix 2020";
        if (myClass !=null) {errorMsg += " (" + myClass.getName() + " bean)";}
        errorMsg +=
          ". The specified runtime license is only valid for use with TelteTix 2020" +
          " builds " + i + " and earlier. To use the current build (" + PROD_VER_INT + "), please" +
          " generate a new runtime license from a valid license key. For more information, please" +
          " visit www.license-vendor.example or email support@license-vendor.example [code: " +
          c + " nodeid: " + nodeId + "].";
        throw new RuntimeException(errorMsg);
      } 
    }
    return r;
  }


  /**
   * Falls back to an teltetix.lic resource on the installer's class path. Returns null when the
   * class has no class loader or the resource is missing; the caller closes the reader.
   */
  private static Reader openLicenseReader() {
    // The installer class is instantiated only to reach the class loader that loaded the library.
    TelteTixV20LicenseInstaller l = new TelteTixV20LicenseInstaller();

    ClassLoader classLoader = l.getClass().getClassLoader();
    if (classLoader == null) {
      return null;
    }
    InputStream is = classLoader.getResourceAsStream("teltetix.lic");
    if (is == null) {
      return null;
    }
    Reader r = new java.io.InputStreamReader(is);
    return r;
  }


  
  /**
   * Holds the last absolute path found. It is reused only while that file still exists, and it is
   * reset to null on each failed search so the next call searches again.
   */
  private static String licensePath = null;
  private static String findLicenseFile() {
    if (licensePath != null && new File(licensePath).exists()) {
      return licensePath;
    }

     int i;
    String lfile;
    String dir;
    Class myClass;
    String s;
    java.net.URLDecoder u;

    u = null;
    TelteTixV20LicenseInstaller l = new TelteTixV20LicenseInstaller();

    myClass = l.getClass();
    // The class's own resource path, for example a class a.b.C gives "/a/b/C.class"; it also
    // serves as the last-but-one fallback anchor below.
    s = "/".concat(myClass.getName().replace('.', '/').concat(".class"));

    java.net.URL p = myClass.getResource(s);

    if (p == null) {
      licensePath = null;
      return null;
    }

    // For a class loaded from a jar, the URL file part looks like
    // "file:/opt/lib/teltetix.jar!/teltetix/X.class". The "file:" prefix is skipped and the jar name
    // is searched only before the "!".
    String filePath = p.getFile();
    int pos = 0;
    int pos2 = 0;

    // pos2 = 5 makes the directory substring skip the "file:" prefix; otherwise the substring
    // starts at 0.
    if (filePath.startsWith("file:")) {
      pos2 = 5;
    }
    int spos= filePath.indexOf("!");
    if (spos < 0) {
      spos = filePath.length();
    }

    // Fallback order: the teltetix.jar name, then deploy.jar anywhere in the path, then the class
    // resource path, then the end of the string. The directory is whatever comes before the last
    // '/' at or before that spot, giving "/opt/lib" in the example above.
    pos = filePath.lastIndexOf("teltetix.jar", spos);
    if (pos < 0) { pos = filePath.lastIndexOf("deploy.jar", filePath.length()); }
    // For a class loaded from a directory such as "/app/classes/a/b/C.class", pos lands on the
    // leading '/' of the resource path, so the lastIndexOf below returns pos itself and the
    // directory becomes "/app/classes".
    if (pos < 0) { pos = filePath.lastIndexOf(s, filePath.length()); }
    if (pos < 0) { pos =filePath.length(); }

    // With no '/' at all no directory can be formed, and the search returns null without trying
    // the home directory.
    i = filePath.lastIndexOf("/", pos);
    if (i < 0) {
      licensePath = null;
      return null;
    }
    dir = filePath.substring(pos2, i);

    lfile = dir + "/teltetix.lic";
    // URL file parts are percent-encoded, so decoding turns "%20" back into a space, and it also
    // turns '+' into a space, before the file system is checked.
    File fle = new File(u.decode(lfile));
    if (fle.exists()) {
      licensePath = fle.getAbsolutePath();
      return licensePath;
    }

    //find it in the user's home dir
    String userDir = System.getProperty("user.home");
    if (userDir != null) {
      if (!userDir.endsWith(File.separator)) {
        userDir += File.separator;
      }
      // The home-directory fallback looks in a fixed hidden subfolder of user.home.
      lfile = userDir + ".nsoftware" + File.separator + "teltetix.lic";
      fle = new File(u.decode(lfile));
      if (fle.exists()) {
        licensePath = fle.getAbsolutePath();
        return licensePath;
      }
    }

    licensePath = null;
    return null;
  }

  private static String trimChars(String s, String chars) {
    // Strips any characters found in chars from both ends, for example "\"@\"" becomes "@". A
    // string made only of such characters becomes "", and the original string is returned when
    // nothing was stripped.
    char[] cs = s.toCharArray();
    int len = cs.length;
    int i=0;
    while (i<len && chars.indexOf(cs[i]) > -1) {
      i++;
    }
    while (i<len && chars.indexOf(cs[len-1]) > -1) {
      len--;
    }
    if (i>0 || len<cs.length) {
      return s.substring(i,len);
    }
    return s;
  }

  //reads the values of a registry-style section from the license file and verifies the key found there
  private static int readLicenseEntry(String entry, byte[] seed,
      int key, String[] machineKey, byte[][] rtKey, String[] sProdVers) throws IOException {

    // Return codes: 6 means no file or no "@" value, 7 an empty decoded key, 10 an invalid license
    // class, 8 a missing node entry or bad signature. Version and build failures return their own
    // code; otherwise the expiry check decides, and an accepted RTK value gives 0 early.
    String eol;
    String hklmStr;
    String line;
    BufferedReader bf;
    Reader rdr;

    // Starts as the "*" wildcard; only license classes that need activation replace it with the
    // machine's node id further down.
    byte[] nodeid = new byte[20];
    nodeid[0] = '*'; nodeid[1] = '\0';

    String lfile = findLicenseFile();

    rdr = null;

    // A license file on disk takes precedence over the class-path resource.
    if (lfile == null) {
      rdr = openLicenseReader();
    } else {
      rdr = new java.io.FileReader(lfile);
    }

    if(rdr == null) {
      return 6;
    }

    Hashtable licProps = new Hashtable();

    bf = new BufferedReader(rdr);

    try {
      String quotes = "\"";
      hklmStr = "[HKEY_LOCAL_MACHINE\\";
      // A line starting with the HKEY_LOCAL_MACHINE prefix opens a block of name=value lines that
      // ends at the first empty line or at end of file. Only the block whose header equals the
      // entry exactly is stored, while an IPJFV value is captured from any block, the last one
      // winning. A header not preceded by a blank line is read as a value line without '=' and
      // skipped, so its block is missed.
      while( (line = bf.readLine()) != null) {
        if (line.startsWith(hklmStr)) {
          eol = hklmStr + entry + "]";
          boolean match = line.equals(eol);

          while ((line = bf.readLine()) != null && line.length() != 0) {
            int equalsPos = line.indexOf("=");
            if (equalsPos < 0) {
              continue;
            }
            // For a line such as "@"="ABC", the name is @ and the value is ABC.
            String valueName = trimChars(line.substring(0, equalsPos), quotes);
            String valueString = trimChars(line.substring(equalsPos + 1), quotes);
            if (match) {
              licProps.put(valueName, valueString);
            }
            if (valueName.equals("IPJFV")) {
              sProdVers[0] = valueString;
            }
          }
        }
      }
    }
    finally {
      // Closing in finally releases the file even when readLine throws; the IOException still
      // propagates to the caller.
      bf.close();
    }

    if (!licProps.containsKey("@")) {
      return 6;
    }
    // The "@" value is the machine key. Its NUL-terminated bytes are decoded in place, and byte 5
    // is then read as the license class while bytes 6 and 7 are read as product-number digits in
    // checkLicenseInstance.
    machineKey[0] = (String)licProps.get("@");
    rtKey[0] = getBytes(machineKey[0] + '\0');
    decodeKey(rtKey[0],0);

    if (rtKey[0][0] == '\0') {
      return 7;
    }
    if (!LIC_CLASS_VALID(rtKey[0][5])) {
      return 10;
    }

    // An RTK value in the section is tried as a runtime key, and success returns 0 without the
    // node and signature checks. Other failures fall through silently, but a build-limit failure
    // throws from verifyRuntimeKey.
    if (licProps != null && licProps.containsKey("RTK")) {
      if (0 == verifyRuntimeKey(key, null, (String)licProps.get("RTK"))) {
        return 0;
     }
    }

    // Classes that need no activation look up the wildcard "*" entry; all others look up the entry
    // named after this machine's node id.
    if (LIC_CLASS_NOACTIVATION(rtKey[0][5])) {
      nodeid[0] = '*';
      nodeid[1] = '\0';
    } else {
      nodeid = getBytes(LIC_GETNODEID());
    }


    byte[] rk=null;
    try {
      String k;
      // The value name is built from the first 8 bytes of the node id, and a leading '*' collapses
      // it to "*". The value found under that name is the signature; if it is missing, or any
      // exception occurs while building it, the result is 8.
      k = getString(nodeid,0,8);
      if (k.charAt(0) == '*') { k = "*"; }
      if (licProps != null) {
        k = (String)licProps.get(k);
      }
      else {
        k = null;
      }
      if(k == null) { return 8; }
      rk = getBytes(k + "\0");
    } catch (Exception e) {
     return 8;
    }

    int ver;
    // The wildcard case is verified with a null node id, so the signature is not tied to a
    // machine.
    if (nodeid[0]=='*') {
    ver = LIC_VERSIG(rtKey[0],null,rk,seed);
    }
    else {
    ver = LIC_VERSIG(rtKey[0],nodeid,rk,seed);
    }

    // Version and build failures return their own codes, for example 14, which checkMachineKey
    // reports as a build limit; a failed signature is reported as 8.
    if(0 == ver) {
      ver = LIC_CHECK_DTKEY_VERSION(rtKey[0],PROD_VER_MAJ);
      if(ver != 0) { return ver; }
    }

    if (0 == ver) {
      ver = LIC_CHECK_DTKEY_BLDDATE(rtKey[0],PROD_VER_INT);
      if(ver != 0) { return ver; }
    }

    if(ver != 0) {
      return 8;
    }

    // Expiry is checked only after all other checks pass; checkMachineKey reports 9 from here as
    // an expired trial.
    return LIC_CHECK_EXPIRATION(rtKey[0]);
  }


  private static int checkLicenseInstance(String entry, byte[] seed,
    int key, String[] machineKey, byte[][] rtKey,
    String[] sProdVers) throws IOException {

    // Reads the main entry first. For single-control license classes, the two-digit product number
    // in key bytes 6 and 7 must equal key, for example '4' and '2' give 42; when it differs, the
    // sub-entry "entry\key" is read.
    int ret_val;
    if((ret_val = readLicenseEntry(entry,seed, key, machineKey, rtKey, sProdVers)) != 0) {
      return ret_val;
    }

    if (rtKey[0] == null)
      return ret_val;

    if (!LIC_CLASS_SINGLECONTROL(rtKey[0][5])) {
      return ret_val;
    }
    if (key == (10 * (rtKey[0][6] - '0')) + (int)(rtKey[0][7] - '0')) {
      return 0;
    }

    //first entry checked was valid, but not for this product
    //  continue with the sub-keys for the control
    int oret = ret_val;
    // If the sub-entry fails with 5, the result already obtained from the main entry is returned;
    // any other failure propagates. rtKey[0] now holds the sub-entry's key.
    if ((ret_val = readLicenseEntry(entry + "\\" + key, seed, key, machineKey, rtKey, sProdVers)) != 0) {
      if (ret_val != 5) {
        return ret_val;
      }
      ret_val = oret;
      return ret_val;
    }
    // The sub-entry's key must itself be single-control (otherwise 10) and carry this product
    // number (otherwise 11).
    if (!LIC_CLASS_SINGLECONTROL(rtKey[0][5])) {
      return 10;
    }
    if (key != (10 * (rtKey[0][6] - '0')) + (int)(rtKey[0][7] - '0')) {
      return 11;
    }


    return 0;

  }


public static String checkMachineKey(int key, Class myClass, int[] errCode) throws Exception {
 // Same check as the full overload, but with generate set to true.
 return checkMachineKey(key, myClass, errCode, new String[1], true);
  }

  /**
   * On success with generate, returns a 128-character runtime key derived from the machine key, or
   * null for expiring or non-embeddable classes. Without generate, it returns a trial notice or
   * the machine key. Any failure throws a RuntimeException.
   */
  public static String checkMachineKey(int key, Class myClass, int[] errCode, String[] sLic, boolean generate) throws Exception {
String eol;
int days;
    byte[] seed = new byte[16];
    fillSeedBytes(seed);
    String entry = "SOFTWARE\\nsoftware\\RT\\IPJFV";
    byte[][] rtKey = new byte[1][];
    String errorMessage;

    errorMessage = "TelteTix 2020";
    if (myClass !=null) {errorMessage += " (" + myClass.getName() + " bean)";}
    errorMessage += ". ";

    errCode[0] = checkLicenseInstance(entry,seed, key, sLic, rtKey, new String[1]);
    // Code 8 on an expiring class is cleared when the App Engine URL fetch class can be loaded;
    // when it cannot, Class.forName throws, the exception is swallowed and the code stays 8.
    if(errCode[0] == 8 && LIC_CLASS_EXPIRING(rtKey[0][5])) {
      try {
        if (Class.forName("com.google.appengine.api.urlfetch.URLFetchService") != null) {errCode[0]=0;}
      } catch (Exception e) { }
    }

    if(errCode[0] != 0) {
      switch(errCode[0]) {
        case 8:
          eol = "This system contains a license for TelteTix 2020 that has been installed but ";
          eol += "not activated.  You must run setup in order to activate the license on this system";
          errorMessage += eol;
        break;

        case 9:
          eol = "This system contains a trial license for TelteTix 2020 that has expired.  Please visit ";
          eol += "www.license-vendor.example or email support@license-vendor.example for information on purchasing a license ";
          eol += "or extending your trial";
          errorMessage += eol;
        break;

        case 14:
          days = LIC_DATE_TO_BUILD_NUM(rtKey[0]);
          eol = "This system contains a license for TelteTix 2020 that is only valid for use with builds ";
          eol +=  days + " and earlier, but the current build is " + PROD_VER_INT + ". Please visit www.license-vendor.example ";
          eol += "or email support@license-vendor.example for more information";
          errorMessage += eol;
        break;

        default:
          eol = "Could not find a valid license for using TelteTix 2020 on ";
          eol += "this system.  To obtain a trial license, please visit www.license-vendor.example or email support@license-vendor.example";
          errorMessage += eol;
        break;
      }
      // The letter is 'A' plus the code, for example 8 gives 'I', 9 gives 'J' and 14 gives 'O'.
      char c =(char)( (char)65 + errCode[0]);
      String nodeId = LIC_GETNODEID();
      errorMessage += " [code: " + c + ", nodeid: " + nodeId + "].";
      throw new RuntimeException(errorMessage);
    }
    else {
      if (generate) {
        if (LIC_CLASS_EXPIRING(rtKey[0][5])) { return null; }
        if (!LIC_CLASS_EMBEDDABLE(rtKey[0][5])) { return null; }
        byte[] nkey = new byte[16];
        fillAltSeedBytes(nkey);
        byte[] key2 = new byte[129];
        // The machine key is padded with spaces and a NUL before the new runtime key is written
        // into key2, and the first 128 bytes of key2 are returned as the string.
        LIC_MAKE_RTKEY(key2, getBytes(sLic[0] + "                                           " + '\0'), nkey);
        return getString(key2,0,128);
      }

      // Expiring licenses report "EXPIRING TRIAL [n DAYS LEFT]" in place of the key.
      if (LIC_CLASS_EXPIRING(rtKey[0][5])) {
        return "EXPIRING TRIAL [" + LIC_DAYS_TO_EXPIRATION(rtKey[0]) + " DAYS LEFT]";
      }
      return sLic[0];
    }


  }

  /**
   * License errors are swallowed here, so this never throws for a missing or invalid license and
   * the affected fields fall back to n/a or None; sBeta must not be null because equals is called
   * on it.
   */
  public static String getLicenseInfo(int key, Class myClass, String rtKey, String sBeta) {
    String licInfo = "       Product : TelteTix 2020";
    if (myClass !=null) {licInfo += " (" + myClass.getName() + ")";}
    licInfo += "\r\n";

    int foo[] = new int[1];
    String[] sLic = new String[1];
    try {
      checkMachineKey(key, myClass, foo, sLic, false);
    } catch (Exception e) {
    }


    //a runtime key shorter than 128 hex chars is ignored and the machine key is used instead
    if (rtKey != null && rtKey.length() < 128){rtKey = null;}
    // With no runtime key and no machine key, this encodes "null\0", which is 5 bytes, so lic_byte
    // below becomes 0 and the type shows as None. For a runtime key, zeroing byte 64 ensures the
    // product key shown stops by that byte.
    byte[] keySlic = rtKey != null ? LIC_HEX2RAW(getBytes(rtKey + "\0"), 128) : getBytes(sLic[0] + "\0");
    if (rtKey != null) { keySlic[64] = 0; }

    licInfo += "   Product Key : ";
    if (rtKey != null && rtKey.length() > 0) {
      String k = new String(keySlic);
      licInfo += k.substring(0, k.indexOf("\0"));
    } else if (sLic[0] != null && sLic[0].length() > 0) {
      licInfo += sLic[0];
    } else {
      licInfo += "n/a";
    }
    licInfo += "\r\n";
    licInfo += "License Source : ";
    if (rtKey != null && rtKey.length() > 0) {
      licInfo += "RuntimeLicense";
    } else {
      // Reports "License File" whenever a file or resource can be found, whether or not its
      // contents validated.
      if (findLicenseFile() == null && openLicenseReader() == null ) {
        licInfo += "n/a";
      } else {
       licInfo += "License File";
      }
    }
    licInfo += "\r\n";
    licInfo += "  License Type : ";
    // Byte 5 is the license class, the same position readLicenseEntry checks.
    byte lic_byte = keySlic.length > 5 ? keySlic[5] : 0;
    if (!sBeta.equals("")){
      licInfo += "Beta (Expires on " + sBeta + ")";
    } else if (lic_byte != '\0') {
      licInfo += LIC_CLASS_TYPE(lic_byte);
      if (LIC_CLASS_EXPIRING(lic_byte)) {
        // The expiry date is today plus the days left, printed with %tD as month/day/two-digit
        // year.
        Calendar c = Calendar.getInstance();
        Date d = new Date();
        c.setTime(d);
        int days = LIC_DAYS_TO_EXPIRATION(keySlic);
        c.add(Calendar.DATE, days);
        Date d1 = c.getTime();
        licInfo += " (Expires on " + String.format("%tD", d1) + ")";
      }
    } else {
        licInfo +=
          "None (No license could be found for using TelteTix 2020 on this system.)";
    }

    licInfo += "\r\n";
    return licInfo;
  }

}
