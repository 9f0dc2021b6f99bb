/*
 * Converts the grant type between its stored int and a tag name using the parallel tags and values
 * arrays, where index i pairs a name with its number, so builder tools can show a choice list.
 */
package teltetix;

import java.beans.PropertyEditorSupport;

public class OauthGrantTypePropertyEditor extends PropertyEditorSupport {

	private static String[] tags = { "ogtAuthorizationCode","ogtImplicit","ogtPassword","ogtClientCredentials"};
	private static int[] values = { 0,1,2,3};

    public String[] getTags() {
        return tags;
    }
    
    public String getJavaInitializationString() {
        return getValue().toString();
    }

    public String getAsText() {
        int v = ((Integer) getValue()).intValue();
        for (int i=0;i<values.length;i++) {
            if (v==values[i]) return tags[i];
        }
        return "";
    }

    /**
     * Matching is exact and case-sensitive, e.g. "ogtPassword" sets 2; anything else throws.
     */
    public void setAsText(String s)
         throws IllegalArgumentException {
        for(int i=0;i<tags.length;i++) {
            if (s.equals(tags[i])) {
                setValue(new Integer(values[i]));
                return;
            }
        }
        throw new IllegalArgumentException("bad property value");
    }
}
