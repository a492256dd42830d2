/*
 * An RxJava Function for a map step: each User's names, email, phone, image path and id are copied
 * into a new ContactItem marked PRILATIA_CONTACTS.
 */
package prilatia.net.optixapp.user

import io.reactivex.functions.Function

import prilatia.net.optixapp.bookings.activity.comfirmation.contacts.ContactItem
import prilatia.net.optixapp.bookings.activity.comfirmation.contacts.ContactItemType
import prilatia.net.optixapp.dataModels.User

/**
 * Turns the members found by a search into contact rows, in server order.
 */
object ContactListMapper : Function<ArrayList<User>, ArrayList<ContactItem>> {

    override fun apply(users: ArrayList<User>): ArrayList<ContactItem> {
        // A new list is built on each call and the input is only read; an empty input gives an
        // empty list.
        val contacts = ArrayList<ContactItem>()
        users.forEach { user ->
            contacts.add(ContactItem().apply {
                type = ContactItemType.PRILATIA_CONTACTS
                firstname = user.firstname
                lastname = user.lastname
                emailAddress = user.email
                phoneNumber = user.phone
                imagePath = user.imagePath
                userId = user.userId
            })
        }
        return contacts
    }
}
