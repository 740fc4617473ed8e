package concept.structure;

/**
 * An entry in chair person's system.
 * Describes the link to the session and the serial number.
 */
public class ChairmanDuty
{
    /**
     * Until set, the duty has no session (null) and order number 0.
     */
    private Session sessionLink = null;
    private int orderNumber = 0;

    public ChairmanDuty(int orderNumber, Session link)
    {
        setOrderNumber(orderNumber);
        setSessionLink(link);
    }

    public void setSessionLink(Session link)
    {
        sessionLink = link;
    }

    public Session getSessionLink()
    {
        return sessionLink;
    }

    public void setOrderNumber(int value)
    {
        orderNumber = value;
    }

    public int getOrderNumber()
    {
        return orderNumber;
    }
}
