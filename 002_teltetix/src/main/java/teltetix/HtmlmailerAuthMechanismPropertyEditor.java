package teltetix;

/**
 * Property editor for the authMechanism property of the Htmlmailer bean: used when connecting to
 * the mail server. The values are those of ImapAuthMechanismPropertyEditor, a list shared by the
 * mail beans (it holds APOP next to the IMAP mechanisms).
 */
public class HtmlmailerAuthMechanismPropertyEditor extends ImapAuthMechanismPropertyEditor {
}
