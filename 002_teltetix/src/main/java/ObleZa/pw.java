package ObleZa;

/**
 * RuntimeLicense under the short name the JSON files call it by.
 */
public class pw extends RuntimeLicense {
}
