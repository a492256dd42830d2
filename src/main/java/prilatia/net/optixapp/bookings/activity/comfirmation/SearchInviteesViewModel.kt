/*
 * Searches for people to invite by merging server member search results with device contacts that
 * match the typed text. Query text enters through searchVenues into a PublishSubject, and
 * initiateBus, started on each attach, debounces it, switches to a combined search for the newest
 * query and pushes the merged list to the attached view. onViewDetached disposes that subscription
 * and drops the view, so queries sent while detached are lost. An error in one search is reported
 * to the view and swallowed, so the pipeline keeps serving later queries.
 */
package prilatia.net.optixapp.bookings.activity.comfirmation

import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.ContactsContract

import androidx.core.content.ContextCompat

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.bookings.activity.comfirmation.contacts.ContactItem
import prilatia.net.optixapp.bookings.activity.comfirmation.contacts.ContactItemType
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.teams.TeamRepository
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.Lifecycle

class SearchInviteesViewModel (
    private val app: PrilatiaApplication,
    private val userRepository : UserRepository,
    private val teamRepository : TeamRepository
) : SearchInviteesLifecycle.ViewModel {

    /**
     * Set on attach and cleared on detach; every call goes through ?. so results or errors
     * arriving after detach are dropped.
     */
    private var view : SearchInviteesLifecycle.View? = null

    /**
     * Columns returned by the contacts filter query; contactSearch reads only the id and PHOTO_URI
     * columns from it.
     */
    private val PROJECTION = arrayOf(
        ContactsContract.Contacts._ID,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            ContactsContract.Contacts.DISPLAY_NAME
        else
            ContactsContract.CommonDataKinds.Phone.NUMBER,
        ContactsContract.Contacts.PHOTO_ID,
        ContactsContract.Contacts.PHOTO_URI
    )

    /**
     * clear() rather than dispose() is used on detach, which keeps this container usable so the
     * next attach can add a fresh subscription.
     */
    private val disposable = CompositeDisposable()
    /**
     * A PublishSubject does not replay, so a query emitted before initiateBus subscribes is never
     * searched.
     */
    private val bus = PublishSubject.create<String>()
    /**
     * Resolved once when the view model is built; teamSearch uses its memberId.
     */
    private val user: User = APIAuthService.getAuthenticatedUser(app)
    override fun onViewAttached(callback: Lifecycle.View) {
        this.view = callback as SearchInviteesLifecycle.View
        // Each attach adds a new subscription, which pairs with the clear() in onViewDetached.
        initiateBus()
    }

    override fun onViewDetached() {
        disposable.clear()
        this.view = null
    }

    private fun initiateBus(){
        // BUFFER keeps every query; debounce then emits only the last one after 400 ms of quiet,
        // so "a", "an", "ann" typed quickly trigger one search for "ann". switchMap disposes the
        // older search when a newer query arrives, so stale results never reach the view, and
        // errors inside it become an empty stream so the outer subscription stays alive.
        disposable.add(
            bus.toFlowable(BackpressureStrategy.BUFFER)
                // wait for typing to pause before searching
                .debounce(400L, TimeUnit.MILLISECONDS)
                .switchMap { filter ->
                    combineSearch(filter)
                        .doOnError { handleErrors(it) }
                        .onErrorResumeNext(Flowable.empty())
                }
                .subscribe (
                    { it ->
                        view?.showContactList(it)
                    },
                    { handleErrors(it) }
                )
        )
    }

    /**
     * Only pushes the text onto the bus; the search itself runs in the debounced pipeline.
     */
    override fun searchVenues(filter: String) {
        bus.onNext(filter)
    }


    /**
     * Loads the signed-in member, then the members of that member's first organization, wrapping
     * each user as a ContactItem; a member with no organization yields an empty list.
     */
    private fun teamSearch(): Flowable<ArrayList<ContactItem>> {
        return userRepository.getMember(user.memberId, true)
            .flatMap {
                // Only the first organization is consulted even when several exist.
                if (it.organizationArrayList.size > 0) {
                    teamRepository.getTeamMember(it.organizationArrayList.get(0).organizationId)
                } else
                    Flowable.just(arrayListOf())
            }
            .map { users ->
                val userList = arrayListOf<ContactItem>()
                users.forEach { userList.add(ContactItem(it)) }
                userList
            }
    }

    /**
     * Synchronous content resolver queries run on the calling thread; an empty list comes back
     * when READ_CONTACTS is not granted, the cursor is null or the filter is empty.
     */
    private fun contactSearch(filter: String): ArrayList<ContactItem> {
        val items = arrayListOf<ContactItem>()
        if (ContextCompat.checkSelfPermission(app, android.Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) return items

        // The filter URI matches contacts by name against the encoded search text.
        val uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_FILTER_URI, Uri.encode(filter))
        var phones = app.contentResolver.query(
            uri, PROJECTION, null, null, null
        ) ?: return items

        if (filter.isEmpty()) {
            return items
        } else {
            while (phones.moveToNext()) {
                // Phone._ID and Contacts._ID both name the BaseColumns "_id" column, so this reads
                // the contact id from the projection.
                var id = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID))

                var item = ContactItem()
                item.type = ContactItemType.PHONE_CONTACTS

                var nameCur =
                    app.contentResolver.query(
                        ContactsContract.Data.CONTENT_URI,
                        null,
                        ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?",
                        arrayOf(id, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE),
                        null
                    )

                nameCur?.let {
                    if (it.moveToNext()) {
                        item.firstname = it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME))
                        item.lastname = it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME))
                    }

                    it.close()
                }

                // Names default to empty strings so the copies made per e-mail and later display
                // never see null.
                if (item.firstname == null) item.firstname = ""
                if (item.lastname == null) item.lastname = ""

                // PHOTO_URI is null for contacts without a photo, in which case imagePath is left
                // as ContactItem sets it.
                val photo = phones.getString(phones.getColumnIndex(ContactsContract.Contacts.PHOTO_URI))
                photo?.let {
                    item.imagePath = it
                }

                var emailCur =
                    app.contentResolver.query(
                        ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                        arrayOf(id),
                        null
                    )


                // one entry per e-mail address of the contact
                emailCur?.let {
                    // The first address fills the original item; each further address gets a new
                    // item with the same type and names, so two addresses give two entries and a
                    // contact with no address gives none.
                    var count = 0

                    while (it.moveToNext()){
                        if (count == 0) {
                            item.emailAddress =
                                it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA))
                            items.add(item)
                        } else {
                            var newItem = ContactItem()
                            newItem.type = item.type
                            newItem.firstname = item.firstname
                            newItem.lastname = item.lastname
                            newItem.emailAddress =
                                it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA))
                            items.add(newItem)
                        }

                        count++
                    }

                    it.close()
                }
            }

            phones.close()
        }

        return items
    }


    /**
     * An empty filter short-circuits to one empty list without hitting the network or contacts.
     * Otherwise contactSearch runs immediately while the zip is being built, and zip pairs it with
     * the first member result, so at most one merged list is emitted, members first, then
     * contacts.
     */
    private fun combineSearch(filter: String): Flowable<ArrayList<ContactItem>> {
        return if (filter.isEmpty()) {
            Flowable.just(arrayListOf())
        } else {
            Flowable.zip(
                userRepository.searchMember(filter),
                Flowable.just(contactSearch(filter)),
                BiFunction<ArrayList<ContactItem>, ArrayList<ContactItem>, ArrayList<ContactItem>> { members, contacts ->
                    val contactList = arrayListOf<ContactItem>()
                    contactList.addAll(members)
                    contactList.addAll(contacts)
                    contactList
                }
            )
        }
    }

    /**
     * ApiRequestException carries its own code and messages; any other throwable is shown with the
     * fixed code -999.
     */
    private fun handleErrors(t: Throwable) {
        if (t is ApiRequestException) {
            view?.showError(t.code, t.errorMessage, t.detail)
        } else {
            view?.showError(-999, "Error on setting retrieval", "Error occurred while retrieve user settings")
        }
    }
}
