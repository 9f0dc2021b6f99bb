/*
 * Holds the console's version fields and the version-control keyword strings as static values. At
 * class load, a placeholder table maps single letters to the name, the version numbers, the parsed
 * revision, the build and the URL. format and getFullVersion expand patterns through that table.
 * getServerInfo asks the server for its version over the API and reduces any failure to "unknown".
 */
package com.eltaren.admin.util;

import com.eltaren.presentation.Server;
import com.eltaren.util.PlaceholderFormatter;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Version
{
    private static String Name = "Fenrerex Console";
    private static String Major = "4";
    private static String Minor = "8";
    private static String Revision = "4";
    private static String Build = "0";
    private static String SVNRevision = "$Revision: 9384 $";
    private static String SVNURL = "$URL: svn://build.example/clients/swing/snconsole/branches/RB-FileCensus-4.8/src/com/eltaren/admin/util/Version.java $";
    private static final Pattern _svnurlregex = Pattern.compile(".*/branches/([^/]+)/.*");

    private Version()
    {
    }

    /**
     * Returns Build only when it is all digits. For example, "12" is returned as is, while "12a"
     * becomes "0".
     */
    public static String getBuild()
    {
        if (Build.matches("^\\d*$"))
        {
            return Build;
        }
        return "0";
    }

    /**
     * Returns the path segment right after "/branches/" in SVNURL, and "trunk" when the URL has no
     * such segment.
     */
    public static String getBranch()
    {
        Matcher m = _svnurlregex.matcher(SVNURL);
        if (m.matches())
        {
            return m.group(1);
        }
        return "trunk";
    }

    public static String getSVNURL()
    {
        return SVNURL;
    }

    public static String getName()
    {
        return Name;
    }

    public static String getMajor()
    {
        return Major;
    }

    public static String getMinor()
    {
        return Minor;
    }

    public static String getRevision()
    {
        return Revision;
    }

    public static String getFullVersion()
    {
        return format("%n %M.%m.%r.%R.%b");
    }

    /**
     * Returns the second space-separated token. For example, "$Revision: 9384 $" gives "9384".
     * When there is no space, it returns the whole string.
     */
    private static String parseSVNRevision(String version)
    {
        String[] bytes = version.split(" ");
        if (bytes.length > 1)
        {
            return bytes[1];
        }
        return version;
    }

    /**
     * Any missing field makes the joined string contain "null", and that is reported as "unknown".
     * Any Throwable, including a failed cast of the API result, also gives "unknown".
     */
    public static String getServerInfo()
    {
        try
        {
            HashMap<String, String> map = (HashMap<String, String>) Server.runAPI("SystemVersion");
            String version = map.get("Major") + "." + map.get("Minor") + "." + map.get("Revision") + "." + map.get("build");
            if (version.contains("null"))
            {
                return "unknown";
            }
            return version;
        }
        catch (final Throwable t)
        {
        }
        return "unknown";
    }

    /**
     * The table is filled once in the static block below, so format keeps the values captured at
     * class load. A later setSVNRevision call does not change the 'R' placeholder.
     */
    private static HashMap<Character, String> _placeholders;

    static
    {
        _placeholders = new HashMap<Character, String>();
        _placeholders.put('n', Name);
        _placeholders.put('M', Major);
        _placeholders.put('m', Minor);
        _placeholders.put('r', Revision);
        _placeholders.put('R', parseSVNRevision(SVNRevision));
        _placeholders.put('b', getBuild());
        _placeholders.put('u', getSVNURL());
    }

    public static String format(String format)
    {
        return PlaceholderFormatter.format(format, _placeholders);
    }

    /**
     * Returns the text between the first and last spaces of SVNRevision. The space after the
     * keyword is included.
     */
    public static String getSVNRevision()
    {
        return SVNRevision.substring(SVNRevision.indexOf(' '), SVNRevision.lastIndexOf(' '));
    }

    public static void setSVNRevision(String svnVersion)
    {
        SVNRevision = svnVersion;
    }
}
