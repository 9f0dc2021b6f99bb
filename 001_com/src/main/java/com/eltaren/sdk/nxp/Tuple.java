/*
 * An ArrayList subtype that unmarshalling creates for text in parentheses.
 */
package com.eltaren.sdk.nxp;

import java.util.ArrayList;

public class Tuple<E> extends ArrayList<E>
{
	private static final long serialVersionUID = 1L;
}
