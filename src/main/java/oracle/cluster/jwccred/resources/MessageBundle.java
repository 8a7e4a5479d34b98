package oracle.cluster.jwccred.resources;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Reads the messages of a facility from its resource bundle, <facility>Msg in this package, for
 * the default locale.
 */
public class MessageBundle
{
    /**
     * The facilities that have a message bundle.
     */
    public enum Facility { Cskm }

    private final Facility m_facility;

    private final ResourceBundle m_bundle;

    private MessageBundle(Facility facility)
    {
        m_facility = facility;
        m_bundle = ResourceBundle.getBundle(MessageBundle.class.getPackage().getName() + "."
                                            + facility.name() + "Msg");
    }

    public static MessageBundle getMessageBundle(Facility facility)
    {
        return new MessageBundle(facility);
    }

    public String getMessage(String id)
    {
        return getMessage(id, Collections.<String>emptyList());
    }

    /**
     * Returns the message text, the first string of the row. The text is a MessageFormat pattern
     * only when arguments are given: the bundles double the apostrophes of the rows that take {0}
     * and keep single ones in the rows that take none.
     */
    public String getMessage(String id, List<String> args)
    {
        String text = ((String[]) m_bundle.getObject(id))[0];
        return args.isEmpty() ? text : MessageFormat.format(text, args.toArray());
    }

    public String getErrorMessage(String id)
    {
        return getErrorMessage(id, Collections.<String>emptyList());
    }

    public String getErrorMessage(String id, String arg)
    {
        return getErrorMessage(id, Arrays.asList(arg));
    }

    /**
     * Returns the message after the facility code and id, e.g. "CSKM-1110: error while ...".
     */
    public String getErrorMessage(String id, List<String> args)
    {
        return m_facility.name().toUpperCase(Locale.ROOT) + "-" + id + ": " + getMessage(id, args);
    }
}
