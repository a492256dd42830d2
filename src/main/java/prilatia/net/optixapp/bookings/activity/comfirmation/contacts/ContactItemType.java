package prilatia.net.optixapp.bookings.activity.comfirmation.contacts;

/**
 * Kind of a row in the invitee search: a contact (venue member, phone contact, typed e-mail), a
 * separator or header between groups, or the "no result" row.
 */
public enum ContactItemType {
    /**
     * Adding or moving a constant changes the ordinal of every constant after it.
     */
    PRILATIA_CONTACTS,
    PHONE_CONTACTS,
    EMAIL,
    EMAIL_SEPARATOR,
    PHONE_SEPARATOR,
    NO_RESULT,
    SUGGESTION_HEADER,
    SUGGESTION_CONTACTS
}
