/*
 * JUnit 4 tests of KeyValuePair.parse: a "Key=Value" string splits at the equals sign, and a
 * string without one yields the whole string as both key and value.
 */
import com.eltaren.util.KeyValuePair;

import org.junit.Assert;
import org.junit.Test;

public class KeyValuePairTest {

	@Test
	public void parseTest1() {
		KeyValuePair tuple = KeyValuePair.parse("Key1=Value1");
		Assert.assertEquals(tuple.getKey(), "Key1");
		Assert.assertEquals(tuple.getValue(), "Value1");
	}
	@Test
	public void parseTest2() {
		// With no '=', key and value are both "Value1".
		KeyValuePair tuple = KeyValuePair.parse("Value1");
		Assert.assertEquals(tuple.getKey(), "Value1");
		Assert.assertEquals(tuple.getValue(), "Value1");
	}
}
